/*
 * Turns product records and bill data into label-printer command streams built with LabelCommand,
 * then delivers them either through a Wi-Fi port via WifiPrinterUtil or as Base64 text through a
 * GpService binder call. Product printing fills the shared mProdceTemp list and then renders it:
 * the paired paths flush after every second copy so two labels sit side by side on one wide sheet,
 * while the single-label path flushes after every copy. Bill printing draws one continuous receipt
 * whose height is computed from its line counts. Each Wi-Fi print opens the port, sends the
 * command bytes, asks for the pages and closes the port; a failed connect posts a toast through
 * handler and aborts that print. The isFirst flag adds a home command only to the first print
 * built after an entry point sets it.
 */
package com.synetec.handscannerupdate.basis.prints;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.widget.Toast;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.model.Produce;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.print.BillsPartsBean;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class WifiPrintStyleUtil {

    private Context context;
    /**
     * Created on the constructing thread, so that thread must own a Looper; worker threads post
     * their connection-failure toasts through it so the toasts run on that thread.
     */
    private Handler handler=new Handler();

    /**
     * Set by each public print entry point and cleared by the first command built afterward, so
     * the home step is emitted once per batch rather than once per flush. Worker threads read and
     * clear it too, so overlapping batches share it.
     */
    boolean isFirst;
    /**
     * Buffer of Produce entries, one entry per printed copy, that the setOnlyPrint variants lay
     * out; callers fill it, call a render method, then clear it. Every product print path reads
     * this same list, including those on threads started by this object.
     */
    List<Produce> mProdceTemp = new ArrayList<Produce>();
    private Dialog loadDialog;

    /**
     * Replaced by a new connection at the start of every Wi-Fi print; the open, send, print and
     * close calls within one method all go through the instance assigned there.
     */
    private WifiPrinterUtil printerUtils;

    public WifiPrintStyleUtil(Context context) {
        this.context = context;
    }

    /**
     * Runs on a new thread, so it returns at once. Each Produce contributes printNumber copies,
     * and every second copy triggers a print of the two buffered entries. Example: products with
     * printNumber 2 and 1 give counts 1, 2, 3; the print after count 2 holds two copies of the
     * first product, and the tail check below prints the single copy of the second.
     */
    public void printCode(final ArrayList<Produce> data, final PrinterBean printerBean, boolean isFirst) {
        this.isFirst = isFirst;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (Produce produce : data) {
                    for (int i = 0; i < produce.printNumber; i++) {
                        count++;
                        mProdceTemp.add(produce);
                        // isPowerOfTwo is true for any positive even count, so this flushes on
                        // every pair, not only at powers of two.
                        if (isPowerOfTwo(count)) {
                            setOnlyPrint(printerBean);
                            mProdceTemp.clear();
                        }
                    }
                }
                // Catches an odd total: the last copy is still in the buffer after the loop and is
                // printed alone, in the left column.
                if (count > 0 && mProdceTemp.size() > 0) {
                    setOnlyPrint(printerBean);
                    mProdceTemp.clear();
                }
            }
        }).start();
    }

    /**
     * Prints every copy as its own single-label job on a background thread: one entry is buffered,
     * rendered by setOnlyPrintYD, then cleared. A product with printNumber 3 opens and closes the
     * Wi-Fi port three times.
     */
    public void printCodeYD(final ArrayList<Produce> data, final PrinterBean printerBean, boolean isFirst) {
        this.isFirst = isFirst;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Produce produce : data) {
                    for (int i = 0; i < produce.printNumber; i++) {
                        mProdceTemp.add(produce);
                        setOnlyPrintYD(printerBean);
                        mProdceTemp.clear();
                    }
                }
            }
        }).start();
    }

    /**
     * Starts a background thread that asks the printer for its self-test page.
     */
    public void printOnlyPrintInspectionPage(final PrinterBean printerBean ) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setOnlyPrintInspectionPage(printerBean);
            }
        }).start();
    }


    /**
     * Same pairing as the Wi-Fi printCode, but it runs on the calling thread and each flush is a
     * blocking binder call through mGpService that passes id with the command. Any error toast is
     * shown from that same thread.
     */
    public void printCode(final int id, final  GpService mGpService,final ArrayList<Produce> data, boolean isFirst) {
        this.isFirst = isFirst;
        int count = 0;
        for (Produce produce : data) {
            for (int i = 0; i < produce.printNumber; i++) {
                count++;
                mProdceTemp.add(produce);
                if (isPowerOfTwo(count)) {
                    setOnlyPrint(id, mGpService);
                    mProdceTemp.clear();
                }
            }
        }
        if (count > 0 && mProdceTemp.size() > 0) {
            setOnlyPrint(id, mGpService);
            mProdceTemp.clear();
        }
    }

    /**
     * Starts a background thread that prints the bill receipt; isFirst is handed to the renderer,
     * which stores it in the field itself.
     */
    public void printDocno(final PrinterBean printerBean, final BillsPrintBean billsPrintBean, final boolean isFirst) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setOnlyMarkCodePrint(printerBean, billsPrintBean, isFirst);
            }
        }).start();
    }

    /**
     * Background-thread entry point for the shipment-list receipt, with the same hand-off of
     * isFirst as printDocno.
     */
    public void printDocnoLogistics(final PrinterBean printerBean, final BillsPrintBean billsPrintBean, final boolean isFirst) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setOnlyMarkCodePrintLogistics(printerBean, billsPrintBean, isFirst);
            }
        }).start();
    }

    /**
     * 按商品标签方式通过打印服务打印，每行左右两列标签
     */
    public void setOnlyPrint(final int id, final  GpService mGpService) {
        // Label dimensions are in millimetres; the coordinates below multiply them by 8 to get
        // printer dots. Each paper row holds two 50 × 30 mm labels with a 2 mm gap.
        int labelWidth = 50;
        Float labelHeight = 30f;
        Float gap = 2f;

        int len = 0;
        int prodceList = 0;
        // Counts the buffer entries, leaving prodceList equal to mProdceTemp.size(), or 0 if the
        // list is null.
        while (mProdceTemp != null && len < mProdceTemp.size()) {
            prodceList++;
            len++;
        }
        // Two labels share one page, so the page count rounds up: 2 entries give 1 page, 3 entries
        // give 1 + 1 = 2.
        int pagePrint = prodceList / 2 + prodceList % 2;
        LabelCommand tsc = new LabelCommand();
        // Page width is two labels plus one gap: 50 × 2 + 2 = 102 mm, height 30 mm.
        tsc.addSize((int) (labelWidth * 2 + gap * 1), labelHeight.intValue()); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(gap.intValue()); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addSpeed(LabelCommand.SPEED.SPEED4);//设置打印速度
        tsc.addDensity(LabelCommand.DENSITY.DNESITY6);//设置打印浓度
        tsc.addOffset(0);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); //设置打印方向
        tsc.addReference(0, 0);//设置原点坐标
        // The assignment writes the field, so only the first command built after an entry point
        // sets the flag gets the home step.
        if (isFirst) {//判断是否为第一个点打印
            tsc.addHome();
            isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        int x = 0; //当前列
        int y = 0; //当前行
        // Places entries left to right, two per row: x alternates 0, 1 and y advances after each
        // right-hand label.
        for (int i = 0; i < mProdceTemp.size(); i++) {
            Produce produce = mProdceTemp.get(i);
            // In dots, the left column starts at 20 and the right at (50 + 2) × 8 + 20 = 436; row
            // 0 starts at 10 and row 1 at (30 + 2) × 8 + 10 = 266. Text rows are upLocal = 30 × 8
            // / 6 = 40 dots apart, so the six lines sit at y 10 to 210. The QR code starts 158
            // dots in from the label's right and bottom edges, at y 240 − 158 + 10 = 92 on row 0.
            float printLeftLocal = (labelWidth + gap) * x * 8 + 20;// 标签左侧起点
            float printUpLocal = (labelHeight+gap) * y * 8 + 10; // 标签上侧起点
            float upLocal = labelHeight * 8 / 6;//行高
            //  x座标, y座标, 字体类型, 旋转角度, 水平放大倍数, 垂直放大倍数, 字符串
            tsc.addText((int) printLeftLocal, (int) printUpLocal, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.code, 20));
            // The store name shares the first row, starting 400 − 158 = 242 dots right of the
            // code, the same x as the QR code below it.
            tsc.addText((int) (printLeftLocal + labelWidth * 8 - 158), (int) printUpLocal, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.storename, 10));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.name, 34));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.fitcarname, 20));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal * 3), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.addressname, 20));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal * 4), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.drawingno, 20));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal * 5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.spec, 20));
            // addQRCode x座标, y座标, 纠错等级, 尺寸, 旋转角度, 二维码内容
            tsc.addQRCode((int) ((labelWidth * 8) - 158 + printLeftLocal), (int) ((labelHeight * 8) - 158 + printUpLocal), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, getDefaultimageUrl(produce.id, produce.code, AppContext.getInstance().getUserBean().xpartscompanyid));

            // Toggles between columns; after a right-hand label the next entry moves down a full
            // label height to the next row.
            if (x == 0) x++;
            else {//换到下一行
                y++;
                x = 0;
            }
        }

        // Asks for pagePrint pages with one copy each, then appends the cash-drawer command for
        // foot F5.
        tsc.addPrint(pagePrint, 1); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 指令数据
        // sendLabelCommand takes the command as Base64 text, so the Vector<Byte> is unboxed into a
        // byte array and encoded first.
        String str = Base64.encodeToString(GpUtils.ByteTo_byte(datas), Base64.DEFAULT);
        int rel = 0;
        try {
            rel = mGpService.sendLabelCommand(id, str);
            // The returned int is used as an ordinal of GpCom.ERROR_CODE; any value other than
            // SUCCESS is shown as a short toast with its error text.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(context, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * Wi-Fi counterpart of the service renderer above, with the same two-column layout. It is
     * called from the worker threads of printCode and reports a failed connect by posting to
     * handler rather than toasting directly.
     */
    public void setOnlyPrint(final PrinterBean printerBean ) {
        printerUtils = new WifiPrinterUtil();
        // The port is parsed from text, so a non-numeric value throws NumberFormatException before
        // any connection attempt.
        boolean result = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
        // Nothing is built or sent when the port cannot be opened; mProdceTemp is left for the
        // caller to clear.
        if(!result){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context,"连接不到打印机，请检查地址或者端口是否正确");
                }
            });
            return ;
        }
        int labelWidth = 50;
        Float labelHeight = 30f;
        Float gap = 2f;
        // Vertical gap between paper rows, kept separate from the horizontal gap between columns,
        // though both are 2 mm.
        Float gapY = 2f;
        int len = 0;
        int prodceList = 0;
        while (mProdceTemp != null && len < mProdceTemp.size()) {
            prodceList++;
            len++;
        }
        // Same round-up as the service version: pages = entries / 2, plus one for an odd leftover.
        int pagePrint = prodceList / 2 + prodceList % 2;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize((int) (labelWidth * 2 + gap * 1), labelHeight.intValue()); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(gapY.intValue()); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addSpeed(LabelCommand.SPEED.SPEED4);//设置打印速度
        tsc.addDensity(LabelCommand.DENSITY.DNESITY6);//设置打印浓度
        tsc.addOffset(0);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); //设置打印方向
        tsc.addReference(0, 0);//设置原点坐标
        if (isFirst) {//判断是否为第一个点打印
            tsc.addHome();
            isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        int x = 0; //当前列
        int y = 0; //当前行
        for (int i = 0; i < mProdceTemp.size(); i++) {
            Produce produce = mProdceTemp.get(i);
            float printLeftLocal = (labelWidth + gap) * x * 8 + 20;// 标签左侧起点
            float printUpLocal = (labelHeight+gapY) * y * 8 + 10; // 标签上侧起点
            float upLocal = labelHeight * 8 / 6;//行高
            //  x座标, y座标, 字体类型, 旋转角度, 水平放大倍数, 垂直放大倍数, 字符串
            tsc.addText((int) printLeftLocal, (int) printUpLocal, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.code, 20));
            tsc.addText((int) (printLeftLocal + labelWidth * 8 - 158), (int) printUpLocal, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.storename, 10));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.name, 34));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.fitcarname, 20));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal * 3), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.addressname, 20));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal * 4), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.drawingno, 20));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal * 5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.spec, 20));
            // addQRCode x座标, y座标, 纠错等级, 尺寸, 旋转角度, 二维码内容
            tsc.addQRCode((int) ((labelWidth * 8) - 158 + printLeftLocal), (int) ((labelHeight * 8) - 158 + printUpLocal), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, getDefaultimageUrl(produce.id, produce.code, AppContext.getInstance().getUserBean().xpartscompanyid));
            if (x == 0) x++;
            else {//换到下一行
                y++;
                x = 0;
            }
        }

        // The whole command stream, including the clear, texts and QR codes, is sent before
        // printlabel passes pagePrint pages and one copy; closing the port last ends the job.
        Vector<Byte> datas = tsc.getCommand(); // 指令数据
        byte[] bytes = GpUtils.ByteTo_byte(datas);
        printerUtils.sendcommand(bytes);
        printerUtils.printlabel(pagePrint,1);
        printerUtils.closeport();
    }
    /**
     * 按单据号方式打印单据小票
     */
    public void setOnlyMarkCodePrint(final PrinterBean printerBean, BillsPrintBean billsPrintBean, boolean isFirst) {
        // The parameter is copied into the field so the home step below is emitted once per
        // receipt batch.
        this.isFirst = isFirst;
        printerUtils = new WifiPrinterUtil();
        boolean result = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
        if(!result){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context,"连接不到打印机，请检查地址或者端口是否正确");
                }
            });
            return ;
        }
        String companyName = billsPrintBean.companyName;
        String companyTel = billsPrintBean.companyTel;

        // Header block of seven lines: separator, document number, customer, delivery, settlement,
        // remark, separator; each value passes through StringUtil.parseEmpty.
        ArrayList<String> preText = new ArrayList<>();
        preText.add("------------------------------------------------");
        preText.add("单号：" + StringUtil.parseEmpty(billsPrintBean.docno));
        preText.add("客户名称：" + StringUtil.parseEmpty(billsPrintBean.customerName));
        preText.add("送货方式：" + StringUtil.parseEmpty(billsPrintBean.delivery));
        preText.add("结算方式：" + StringUtil.parseEmpty(billsPrintBean.settlement));
        preText.add("备注：" + StringUtil.parseEmpty(billsPrintBean.remark));
        preText.add("------------------------------------------------");

        // Footer block of five lines: separators around the total, discount and receivable
        // amounts.
        ArrayList<String> sufText = new ArrayList<>();
        sufText.add("------------------------------------------------");
        sufText.add("合计：" + StringUtil.parseEmpty(billsPrintBean.tatalPrice));
        sufText.add("折让：" + StringUtil.parseEmpty(billsPrintBean.discountPrice));
        sufText.add("应收：" + StringUtil.parseEmpty(billsPrintBean.receivablePrice));
        sufText.add("------------------------------------------------");

        // Wraps the merchant remark into lines of at most 46 width units; an empty remark gives a
        // single empty line.
        ArrayList<String> shopRemark = getShopRemarks(billsPrintBean.merchantRemark, 46);

        //画图
        LabelCommand tsc = new LabelCommand();
        // The receipt is 72 mm wide and as tall as its content: every text line takes two 24-dot
        // rows, plus 7 rows of fixed space and 200 dots, divided by 8 for millimetres. Example: 7
        // header lines, 3 parts, 5 footer lines and 1 remark line give (14 + 7 + 6 + 10 + 2) × 24
        // + 200 = 1136 dots, or 142 mm.
        tsc.addSize(72, (int) (((preText.size() * 2 + 7 + billsPrintBean.parts.size() * 2 + sufText.size() * 2 + shopRemark.size() * 2) * 24 + 200) / 8)); // 设置标签尺寸，按照实际尺寸设置
        // Gap 0 for continuous paper, so the receipt length is set only by the size above.
        tsc.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);//设置打印方向
        // Shifts the origin 5 dots right and 30 dots down; all positions below are relative to it.
        tsc.addReference(5, 30);//设置原点坐标
        if (this.isFirst) {//判断是否为第一个点打印
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        tsc.addSpeed(LabelCommand.SPEED.SPEED4);//设置打印速度
        tsc.addDensity(LabelCommand.DENSITY.DNESITY10);//设置打印浓度

        //标题居中
        float title1Width = 12 * getStrCharLength(companyName);
        // Widths assume 12 dots per width unit, where getStrCharLength counts a CJK character as 2
        // units and an ASCII one as 1.
        float title2Width = 12 * getStrCharLength(companyTel);
        float showWidth = 566;
        // Centres each heading in a 566-dot line: a six-character Chinese name is 12 units, 144
        // dots, so it starts at (566 − 144) / 2 = 211. Headings wider than the line are clamped to
        // start at 0 below.
        int titleOX1 = (int) ((showWidth - title1Width) / 2);
        int titleOX2 = (int) ((showWidth - title2Width) / 2);
        if (titleOX1 < 0) titleOX1 = 0;
        tsc.addText(titleOX1, 0, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, companyName);
        if (titleOX2 < 0) titleOX2 = 0;
        // The telephone line starts at y 72, below the double-height name at 0.
        tsc.addText(titleOX2, (int) 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, companyTel);
        // Header lines start at y 120 and are 48 dots apart, so seven lines end at y 408.
        for (int i = 0; i < preText.size(); i++) {
            tsc.addText(0, (int) (120 + i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(preText.get(i)));
        }
        for (int i = 0; i < billsPrintBean.parts.size();i++){
            BillsPartsBean printBean = billsPrintBean.parts.get(i);
            // Builds the quantity-times-price text with minimum field widths 1 and 2, so a
            // one-character price gets a leading space.
            String a = String.format("%1sx%2s", printBean.number, printBean.price);
            // Right-aligns that text on the 566-dot line: "2x15.0" is 6 units, 72 dots, so it
            // starts at 494.
            int xa = (566 - (int)(getStrCharLength(a)*12));
            tsc.addText(xa, (int) ((preText.size() * 2 + 5)*24+ i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(a));
            // The numbered code and name are cut to (xa − 10) / 12 units so they stop before the
            // right-hand amount; with xa 494 that is 40 units. Parts start at (7 × 2 + 5) × 24 =
            // 456 dots, leaving a blank row after the header.
            tsc.addText(0, (int) ((preText.size() * 2 + 5)*24+ i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(cutOutStr(String.format("%1d  %2s %2s", i+1,printBean.code,printBean.name),(int)((xa-10)/12))));
        }
        // Footer lines follow the parts block, again two rows per line.
        for (int i = 0; i < sufText.size(); i++) {
            tsc.addText(0, (int) ((preText.size() * 2 + 5 + billsPrintBean.parts.size() * 2) * 24 + i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(sufText.get(i)));
        }
        // Remark lines come after the footer; their offset adds the footer's rows to the parts
        // offset.
        for (int i = 0; i < shopRemark.size(); i++) {//添加商户备注
            tsc.addText(0, (int) ((preText.size() * 2 + 5 + sufText.size() * 2 + billsPrintBean.parts.size() * 2) * 24 + i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(shopRemark.get(i)));
        }

        // The QR code goes at x 210 right after the last remark line; its payload combines the
        // document number, bill id and the user's company id.
        tsc.addQRCode(210, (int) ((preText.size() * 2 + 5 + +billsPrintBean.parts.size() * 2 + sufText.size() * 2 + shopRemark.size() * 2 ) * 24), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, getMarkDecnoCode(billsPrintBean.docno, billsPrintBean.id, AppContext.getInstance().getUserBean().xpartscompanyid));///x点坐标,y点坐标 , 纠错等级, 尺寸, 旋转角度, 二维码内容

        // Centres the caption within 520 dots: a caption 20 units wide is 240 dots and starts at
        // (520 − 240) / 2 = 140. It sits 150 dots below the top of the QR code.
        float desc_two_title_ox2 = 520 - 12 * getStrCharLength("微信扫一扫，手机查看");
        tsc.addText((int) (desc_two_title_ox2 / 2), (int) (24 * (preText.size() * 2 + 5 + +billsPrintBean.parts.size() * 2 + sufText.size() * 2 + shopRemark.size() * 2) + 150), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微信扫一扫，手机查看");

        Vector<Byte> datas = tsc.getCommand(); // 指令数据
        byte[] bytes = GpUtils.ByteTo_byte(datas);
        printerUtils.sendcommand(bytes);
        // One page, printed printNums times as copies.
        printerUtils.printlabel(1,billsPrintBean.printNums);
        printerUtils.closeport();
    }

    /**
     * Shipment-list receipt: a header with sender, carrier and totals, then one block per entry in
     * listDocons, then the sender name and date. It follows the same open, build, send, print,
     * close order as setOnlyMarkCodePrint.
     */
    public void setOnlyMarkCodePrintLogistics(final PrinterBean printerBean, BillsPrintBean billsPrintBean, boolean isFirst) {
        this.isFirst = isFirst;
        printerUtils = new WifiPrinterUtil();
        boolean result = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
        if(!result){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context,"连接不到打印机，请检查地址或者端口是否正确");
                }
            });
            return ;
        }

        ArrayList<String> preText = new ArrayList<>();
        preText.add("发货清单");
        preText.add(billsPrintBean.sendCompany);
        preText.add(billsPrintBean.logisticsname);
        // Telephone and address lines are added only when present, so the header length, and with
        // it every later offset, varies.
        if (!StringUtil.isEmpty(billsPrintBean.logisticsnameTel))
            preText.add(billsPrintBean.logisticsnameTel);
        // The address is wrapped by getShopRemarksOther, which prefixes each line with a resource
        // string and reserves its width.
        if (!StringUtil.isEmpty(billsPrintBean.logisticsnameAdress))
            preText.addAll(getShopRemarksOther(billsPrintBean.logisticsnameAdress, 46));
        preText.add(billsPrintBean.allCusAndQty);
        preText.add(billsPrintBean.allCusAndMoney);
        preText.add("货物清单");
        preText.add("=================================================");
        ArrayList<String> sufText = new ArrayList<>();
        sufText.add(billsPrintBean.sendName);
        sufText.add(billsPrintBean.senddate);

        //画图
        LabelCommand tsc = new LabelCommand();
        // Each list entry is budgeted 6 lines (5 fields and a separator), 12 rows of 24 dots. With
        // 9 header lines, 2 entries and 2 footer lines: (18 + 7 + 24 + 4) × 24 + 200 = 1472 dots,
        // or 184 mm.
        tsc.addSize(72, (int) (((preText.size() * 2 + 7 + billsPrintBean.listDocons.size() * 6 * 2 + sufText.size() * 2) * 24 + 200) / 8)); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        // Unlike the bill receipt, this one prints in BACKWARD direction.
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);//设置打印方向
        tsc.addReference(5, 30);//设置原点坐标
        if (this.isFirst) {//判断是否为第一个点打印
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        tsc.addSpeed(LabelCommand.SPEED.SPEED4);//设置打印速度
        tsc.addDensity(LabelCommand.DENSITY.DNESITY10);//设置打印浓度

        for (int i = 0; i < preText.size(); i++) {
            // The title line is drawn at twice the normal width; the rest at normal size.
            if (i == 0) {
                tsc.addText(0, (int) (120 + i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(preText.get(i)));
            } else
                tsc.addText(0, (int) (120 + i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(preText.get(i)));
        }
        // Counts 48-dot lines within the list block, which starts at (header lines × 2 + 5) × 24
        // dots.
        int lineIndex = 0;
        for (int i = 0; i < billsPrintBean.listDocons.size(); i++) {
            BillsPrintBean printBean = billsPrintBean.listDocons.get(i);
            tsc.addText(0, (int) ((preText.size() * 2 + 5) * 24 + lineIndex * 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printBean.customerName);
            lineIndex++;
            tsc.addText(0, (int) ((preText.size() * 2 + 5) * 24 + lineIndex * 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printBean.customerAdress);
            lineIndex++;
            tsc.addText(0, (int) ((preText.size() * 2 + 5) * 24 + lineIndex * 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printBean.receiver);
            lineIndex++;
            tsc.addText(0, (int) ((preText.size() * 2 + 5) * 24 + lineIndex * 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printBean.qty);
            lineIndex++;
            tsc.addText(0, (int) ((preText.size() * 2 + 5) * 24 + lineIndex * 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printBean.collection);
            lineIndex++;
            // Entries other than the last end with a short dashed separator and advance lineIndex.
            if (i + 1 != billsPrintBean.listDocons.size()) {
                tsc.addText(0, (int) ((preText.size() * 2 + 5) * 24 + lineIndex * 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "--------------------------");
                lineIndex++;
            } else {
                // The last entry ends with a double rule and lineIndex is not advanced, but the
                // footer position below already reserves six lines per entry.
                tsc.addText(0, (int) ((preText.size() * 2 + 5) * 24 + lineIndex * 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "=================================================");
            }
        }
        for (int i = 0; i < sufText.size(); i++) {
            // The footer starts after the reserved list space, computed from the entry count
            // rather than from lineIndex.
            tsc.addText(0, (int) ((preText.size() * 2 + 5 + billsPrintBean.listDocons.size() * 6 * 2) * 24 + i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(sufText.get(i)));
        }

        Vector<Byte> datas = tsc.getCommand(); // 指令数据
        byte[] bytes = GpUtils.ByteTo_byte(datas);
        printerUtils.sendcommand(bytes);
        // As for the bill receipt: one page, printNums copies.
        printerUtils.printlabel(1,billsPrintBean.printNums);
        printerUtils.closeport();
    }

    /**
     * Single-label layout, one 60 × 38 mm label per page, used by printCodeYD, which buffers one
     * entry per call.
     */
    public void setOnlyPrintYD(final PrinterBean printerBean ) {
        printerUtils = new WifiPrinterUtil();
        boolean result = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
        if(!result){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context,"连接不到打印机，请检查地址或者端口是否正确");
                }
            });
            return ;
        }
        int labelWidth = 60;
        Float labelHeight = 38f;
        Float gap = 2f;
        Float gapY = 2f;
        int len = 0;
        int prodceList = 0;
        while (mProdceTemp != null && len < mProdceTemp.size()) {
            prodceList++;
            len++;
        }
        // With one label per page the page count equals the entry count; the % 1 term is always 0.
        int pagePrint = prodceList / 1 + prodceList % 1;
        LabelCommand tsc = new LabelCommand();
        // 60 × 1 + 2 × 0 = 60 mm wide, 38 mm high.
        tsc.addSize((int) (labelWidth * 1 + gap * 0), labelHeight.intValue()); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(gapY.intValue()); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addSpeed(LabelCommand.SPEED.SPEED4);//设置打印速度
        tsc.addDensity(LabelCommand.DENSITY.DNESITY6);//设置打印浓度
        tsc.addOffset(0);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); //设置打印方向
        tsc.addReference(0, 0);//设置原点坐标
        if (isFirst) {//判断是否为第一个点打印
            tsc.addHome();
            isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        int x = 0; //当前列
        int y = 0; //当前行
        // Entries still step through two columns as in the paired layout, but printCodeYD passes
        // one entry per call, so only x = 0, y = 0 is used.
        for (int i = 0; i < mProdceTemp.size(); i++) {
            Produce produce = mProdceTemp.get(i);
            float printLeftLocal = (labelWidth + gap) * x * 8 + 20;// 标签左侧起点
            float printUpLocal = (labelHeight+gapY) * y * 8 + 10; // 标签上侧起点
            // Row spacing is 38 × 8 / 8 = 38 dots. At x = 0, y = 0 the name and quantity share y
            // 10, the code is at 48 and the fitted car at 86; the QR code starts at x 480 − 158 +
            // 20 = 342, y 48.
            float upLocal = labelHeight * 8 / 8;//行高
            //  x座标, y座标, 字体类型, 旋转角度, 水平放大倍数, 垂直放大倍数, 字符串
            tsc.addText((int) printLeftLocal, (int) printUpLocal, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.name, 30));
            tsc.addText((int) (printLeftLocal + labelWidth * 8 - 158), (int) printUpLocal, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.fqty, 10));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.code, 20));
            tsc.addText((int) (printLeftLocal), (int) (printUpLocal + upLocal * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.fitcarname, 20));
            //注意该行，旋转角度为270
            tsc.addText((int) (printLeftLocal), (int) ((labelHeight * 8 - upLocal) + printUpLocal-10-13), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(MyTimeUtils.getTime1(), 30));

            // The spec is indented by upLocal + 10 = 48 dots to clear the rotated time printed at
            // the left edge; it sits at y 10 + 114 = 124.
            tsc.addText((int) (printLeftLocal + upLocal + 10), (int) (printUpLocal + upLocal * 3), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.spec, 20));

            // Address and store name share a row two line heights above the bottom strip: (304 −
            // 38) + 10 − 76 = 200.
            tsc.addText((int) (printLeftLocal + upLocal + 10), (int) ((labelHeight * 8 - upLocal) + printUpLocal-upLocal*2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.addressname, 20));
            tsc.addText((int) ((labelWidth * 8) - 158 + printLeftLocal), (int) ((labelHeight * 8 - upLocal) + printUpLocal-upLocal*2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr(produce.storename, 10));
            // A 480 × 1 dot rule at x 0 and y 266 + 10 − 20 = 256 marks off the bottom strip.
            tsc.addBar((int) (printLeftLocal-20), (int) ((labelHeight * 8 - upLocal) + printUpLocal-10-10), (int) (labelWidth * 8), 1);
            // The fixed footer text starts at 480 / 2 − 84 = 156 dots and y 266, just under the
            // rule.
            tsc.addText((int) ((labelWidth * 8 ) / 2 - 84), (int) ((labelHeight * 8 - upLocal) + printUpLocal-10), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, cutOutStr("www.autoparts-shop.example", 40));
            // addQRCode x座标, y座标, 纠错等级, 尺寸, 旋转角度, 二维码内容
            tsc.addQRCode((int) ((labelWidth * 8) - 158 + printLeftLocal), (int) ( printUpLocal + upLocal), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, getDefaultimageUrl(produce.id, produce.code, AppContext.getInstance().getUserBean().xpartscompanyid));
            // Same column toggle; a second row would start (38 + 2) × 8 = 320 dots lower.
            if (x == 0) x++;
            else {//换到下一行
                y++;
                x = 0;
            }
        }
        Vector<Byte> datas = tsc.getCommand(); // 指令数据
        byte[] bytes = GpUtils.ByteTo_byte(datas);
        printerUtils.sendcommand(bytes);
        printerUtils.printlabel(pagePrint,1);
        printerUtils.closeport();
    }

    /**
     * Measures display width in units: each character adds its default-charset byte count, minus
     * one when that count is 3, so under Android's UTF-8 default ASCII counts 1 and a CJK
     * character 2. "AB中" gives 1 + 1 + 2 = 4. str must not be null.
     */
    private int getStrCharLength(String str) {
        int charLength = 0;
        String sNum = "";
        for (int i = 0; i < str.length(); i++) {
            sNum = str.substring(i, i + 1);
            charLength += sNum.getBytes().length;
            if (sNum.getBytes().length == 3) {
                charLength -= 1;
            }
        }
        return charLength;
    }

    /**
     * Shortens str to about showNum width units, counting 3-byte characters as 2; str must not be
     * null, since its length is read directly.
     */
    private String cutOutStr(String str, int showNum) {
        // Quick exit: when even an all-wide string of this length would be narrower than showNum,
        // it is returned whole. With showNum 20, any string of up to 9 characters passes.
        if (str.length() * 2 < showNum) return str;
        StringBuilder builder = new StringBuilder();

        int charLength = 0;
        String sNum = "";
        for (int i = 0; i < str.length(); i++) {
            sNum = str.substring(i, i + 1);
            builder.append(sNum);
            if (sNum.getBytes().length == 3) {
                charLength += 2;
            } else {
                charLength += sNum.getBytes().length;
            }
            // Stops once the width reaches showNum, so a final wide character can exceed it by
            // one: showNum 5 and "AB中中" run 1, 2, 4, 6 and keep all four characters at width 6.
            if (charLength >= showNum) break;
        }
        return builder.toString();
    }


    /**
     * context must be an Activity, since it is cast for the isFinishing check. The dialog is
     * created once and reused; later calls only change the message and show it again if hidden.
     */
    public void showLoadDialog(String msg) {
        if (loadDialog == null) {
            loadDialog = DialogUtil.createLoadingDialog(context, msg);
        }
        DialogUtil.setLoadingMsg(msg);
        if (loadDialog != null && !loadDialog.isShowing() && !((Activity) context).isFinishing()) {
            loadDialog.show();
        }
    }

    /**
     * Dismisses only while the dialog is showing and the Activity is not finishing.
     */
    public void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing() && !((Activity) context).isFinishing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * QR payload for a product label: the product id, code and company id are concatenated into
     * fixed query parameters as given.
     */
    public String getDefaultimageUrl(String pid, String pcd, String xid) {
        return "https://r.scanlink.example?a=p&pid=" + pid + "&pcd=" + pcd + "&xid=" + xid;
    }



    /**
     * QR payload for a bill receipt, built the same way from the document number, bill id and
     * company id.
     */
    public String getMarkDecnoCode(String c, String cid, String r) {
        return "https://r.scanlink.example?a=SS&c=" + c + "&cid=" + cid + "&r=" + r;
    }

    /**
     * 是否为正偶数，每满两个标签打印一次
     */
    public boolean isPowerOfTwo(int param) {
        // Despite the name, returns true for every positive even number (2, 4, 6 and so on) and
        // false for zero, negatives and odd numbers.
        if (param <= 0) {
            return false;
        }
        return param % 2 == 0;
    }

    /**
     * 获取商户备注，按宽度拆分成多行
     */
    public ArrayList<String> getShopRemarks(String merchantRemark, int nums) {
        // Width units count 3-byte characters as 2 and others by byte count; merchantRemark must
        // be non-null.
        ArrayList<String> preText = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        int charLength = 0;
        String sNum = "";
        for (int i = 0; i < merchantRemark.length(); i++) {
            sNum = merchantRemark.substring(i, i + 1);
            if (sNum.getBytes().length == 3) {
                charLength += 2;
            } else {
                charLength += sNum.getBytes().length;
            }
            // A line is emitted once the running width reaches or passes nums, then counting
            // restarts, carrying over a character that did not fit.
            if (charLength == nums) {
                // An exact fit keeps the character on the current line and starts the next line
                // empty.
                builder.append(sNum);
                preText.add(builder.toString());
                builder.delete(0, builder.toString().length());
                charLength = 0;
            } else if (charLength > nums) {
                // On overflow the current line is emitted without the character, which then starts
                // the next line with its own width: at nums 46, 45 ASCII characters followed by a
                // CJK character give a 45-character line and a new line at width 2.
                preText.add(builder.toString());
                builder.delete(0, builder.toString().length());
                builder.append(sNum);
                charLength = sNum.getBytes().length == 3 ? 2 : sNum.getBytes().length;
            } else {
                builder.append(sNum);
            }
        }
        // The remainder is always added, so an empty remark yields one empty line and an exact
        // final fit yields a trailing empty line.
        preText.add(builder.toString());
        return preText;
    }
    /**
     * 按宽度拆分成多行，每行加上缩进前缀
     */
    public ArrayList<String> getShopRemarksOther(String merchantRemark, int nums) {
        // Same wrapping as getShopRemarks, but every line gets a prefix from the four_chinese
        // string resource and the width of that prefix is reserved.
        ArrayList<String> preText = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // Starts at 9 to reserve the prefix width, so each line holds nums − 9 units of text: 37
        // for nums 46.
        int charLength = 9;
        String sNum = "";
        for (int i = 0; i < merchantRemark.length(); i++) {
            sNum = merchantRemark.substring(i, i + 1);
            if (sNum.getBytes().length == 3) {
                charLength += 2;
            } else {
                charLength += sNum.getBytes().length;
            }
            if (charLength == nums) {
                builder.append(sNum);
                preText.add(context.getResources().getString(com.synetec.fiveshuttlebus.R.string.four_chinese) +builder.toString());
                builder.delete(0, builder.toString().length());
                charLength = 9;
            } else  if (charLength > nums) {
                preText.add(context.getResources().getString(com.synetec.fiveshuttlebus.R.string.four_chinese) +builder.toString());
                builder.delete(0, builder.toString().length());
                builder.append(sNum);
                // The carried-over character starts the new line after the reserved 9 units.
                charLength = 9 + (sNum.getBytes().length == 3 ? 2 : sNum.getBytes().length);
            }
            else
            {
                builder.append(sNum);
            }
        }
        // As in getShopRemarks, the remainder is always added, so an empty input would still give
        // a prefix-only line; the logistics caller skips empty addresses before calling.
        preText.add(context.getResources().getString(com.synetec.fiveshuttlebus.R.string.four_chinese)+builder.toString());
        return preText;
    }

    /**
     * Opens the port, sends a self-test command, asks for one page and one copy, then closes the
     * port; a failed connect only posts the toast.
     */
    public void setOnlyPrintInspectionPage(final PrinterBean printerBean ) {
        printerUtils = new WifiPrinterUtil();
        boolean result = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
        if(!result){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(context,"连接不到打印机，请检查地址或者端口是否正确");
                }
            });
            return ;
        }
        LabelCommand tsc = new LabelCommand();
        tsc.addSelfTest();
        Vector<Byte> datas = tsc.getCommand(); // 指令数据
        byte[] bytes = GpUtils.ByteTo_byte(datas);
        printerUtils.sendcommand(bytes);
        printerUtils.printlabel(1, 1);
        printerUtils.closeport();
    }

}

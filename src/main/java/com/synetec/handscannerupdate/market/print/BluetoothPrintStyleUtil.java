/*
 * Builds printer command streams for shipping labels, logistics labels and receipts, then delivers
 * them in one of two ways: Base64-encoded through a bound GpService by printer index, or as raw
 * bytes over a socket that WifiPrinterUtil opens on a new background thread. Label layouts are
 * worked out in printer dots from the label size the caller passes in. Receipt layouts stack
 * 24-dot text rows, and the page height is derived from the row count. The instance field isFirst
 * decides whether a HOME command is added; each print method first overwrites it from its own
 * argument. Service errors and WiFi connection failures are reported to the user as short toasts.
 */
package com.synetec.handscannerupdate.market.print;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.widget.Toast;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.LabelCommand;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances keep a context for toasts and resources, a Handler for posting from worker threads,
 * and the isFirst flag, which every print method rewrites.
 */
public class BluetoothPrintStyleUtil {


    /**
     * Used to show Toasts and, in getShopRemarksOther, to resolve the R.string.four_chinese
     * prefix.
     */
    private Context mContext;
    /**
     * A Handler built with no Looper argument binds to the thread that constructs this object. The
     * WiFi workers post their connection-failure toasts through it. Constructing the object on a
     * thread without a Looper makes this initializer throw.
     */
    private Handler handler = new Handler();

    public BluetoothPrintStyleUtil(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Each print method sets this flag from its argument on entry. The label methods set it back
     * to false once a HOME command has been added.
     */
    boolean isFirst;

    /**
     * 蓝牙打印
     */
    public void sendLabel(int allNums, int mPrinter, GpService mGpService, PrintInfoModle printInfoModle, int wid, int hei, int beginY, boolean isFirst) {

        // The LabelCommand collects TSC commands in the order they are added. Nothing reaches the
        // printer until the bytes are sent at the end of the method.
        LabelCommand tsc = new LabelCommand();
        this.isFirst = isFirst;
        // 时间
        printInfoModle.time = MyTimeUtils.getTime1();
        // The same wid and hei drive two scales: times 10 for addSize and times 80 (minus 10) for
        // dot coordinates. For example, wid=10 and hei=8 give addSize(100, 80) and a drawing area
        // of 790 x 630 dots.
        int _width = wid;
        int _heigth = hei;
        tsc.addSize(_width * 10, _heigth * 10); // 设置标签尺寸，按照实际尺寸设置

        // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);
        // The direction and reference are set before any drawing, so every coordinate below is
        // measured from the reference point (10, 0) in BACKWARD orientation.
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 设置原点坐标
        tsc.addReference(10, 0);

        // HOME is added only when the caller passes true. The field is cleared, but the next call
        // overwrites it from its own argument, so the caller decides for each label.
        if (this.isFirst) {
            // 如果多次打印。则只有第一次全部设置。后面打印都不会进行设置
            tsc.addHome();//设置实际配封后直接回第一张标签的位置
            this.isFirst = false;
        }


        // CLS comes after the page setup and before any drawing, so the image buffer starts blank
        // for this label.
        tsc.addCls();// 清除打印缓冲区

        //************************空间分配********************************************************
        String chainname = printInfoModle.chainname;
        // The width of the shop name is estimated at 24 dots per character, whatever the kind of
        // character. It is used below to centre the name.
        int noneyWidth = 0;
        // With wid=10 and hei=8 this gives 790 x 630 dots. All later fractions are taken of these
        // two values.
        int printWidth = _width * 80 - 10;
        int printHeight = _heigth * 80 - 10;
        int x = 0;
        // beginY shifts the whole frame and every row down by the same amount.
        int y = beginY;

        noneyWidth = (int) (24 * chainname.length());

        // These are three column widths for a 790-dot label: a 79-dot left column for the vertical
        // captions, a 237-dot right part of the header for the contact line, and a 284.4-dot right
        // part of the remark band for the collection amount.
        double widthWhere = printWidth * 0.1;
        double widthWhere2 = printWidth * 0.3;
        double widthWhere3 = printWidth * 0.36;

        // This draws the outer frame of the label from (0, beginY) to (printWidth, beginY +
        // printHeight), one dot thick.
        tsc.addBox(x, y, x + printWidth, y + printHeight, 1);
        //--------------------------------------------------------------------

        // 第一个表格
        int count = 1;
        // The horizontal rules sit at 15%, 50%, 75% and 90% of the height. For a 630-dot label
        // that is 94, 315, 472 and 567. They divide the label into the header, receiver, remark,
        // logistics and notice bands.
        double headHeight = printHeight * 0.15;
        int a = (int) headHeight;
        tsc.addBar(x, y + a, x + printWidth, count);

        // 内容
        int b = (int) (printHeight * 0.5);
        tsc.addBar(x, y + b, x + printWidth, count);
        // 物流标签
        int c = (int) (printHeight * 0.75);
        tsc.addBar(x, y + c, x + printWidth, count);


        // 标签
        tsc.addBar(x, y + (int) (printHeight * 0.9), x + printWidth, count);


        // The left-column divider starts at the header rule and runs down c dots. For 630 that is
        // 94.5 + 472, which reaches the 90% rule near 567.
        tsc.addBar((int) widthWhere, (int) (y + headHeight), count, c);


        // The remark band is 25% of the height (157.5 dots for 630). The divider at printWidth -
        // widthWhere3 splits off the right part of the band, which holds the collection amount.
        double remarkHeight = printHeight * 0.25;
        tsc.addBar((int) (printWidth - widthWhere3), (int) (y + printHeight * 0.5), count, (int) remarkHeight);

        //店铺名 分离 空间属性
        double keWidth = printWidth - widthWhere2;
        //计算值
        double keWidthN = noneyWidth;
        // 48 dots is the height of text at double vertical scale on the 24-dot font. The header
        // rows are centred as (headHeight - 48) / 2, which is 23 dots down for a 94.5-dot header.
        // The shop name is centred in the left 70% of the header as (keWidth - 24 * length) / 2;
        // for 5 characters on 790 dots that is (553 - 120) / 2 = 216.
        double keHeightN = 48;

        //店铺名
        tsc.addText((int) ((keWidth - keWidthN) / 2), (int) (y + (headHeight - keHeightN) / 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, chainname);


        // The contact line is single height (24 dots) and is centred as if it were 9 characters
        // wide (216 dots) inside the 237-dot slot, giving x = 553 + 10 = 563.
        double idHeightN = 24;

        //ID 咨询  计算值
        tsc.addText(((int) (keWidth + (widthWhere2 - 24 * 9) / 2)), (int) (y + (headHeight - idHeightN) / 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1
                , "咨询:" + printInfoModle.mobile);
        // 收货信息分离
        double receiverHeight = printHeight * 0.35;
        // The receiver caption stands vertically in the left column. Its x is (79 - 24) / 2 = 27,
        // which centres a 24-dot glyph in the 79-dot column.
        String[] rece = {"收", "货", "人"};
        // The receiver band is 35% of the height (220.5 dots for 630). It starts at the header
        // rule a, and the helper spreads the three characters evenly over it.
        addVerticalTextWithArray(rece, (int) (((int) widthWhere - 24f) / 2f), y + a, (int) receiverHeight, tsc);

        // 备注信息分离
        String[] beizhu = {"备", "注"};
        addVerticalTextWithArray(beizhu, (int) (((int) widthWhere - 24f) / 2f), y + b, (int) remarkHeight, tsc);

        //物流信息分离
        String[] wuLiu = {"物", "流"};
        // The logistics band runs from 75% to 90%, which is 15% of the height, so the header
        // height a is reused as its height.
        addVerticalTextWithArray(wuLiu, (int) (((int) widthWhere - 24f) / 2f), y + c, a, tsc);

        //名字与电话分离
        //地址
        String pls = printInfoModle.adress;
        // The address is cut into at most three lines of 17 characters each. Characters after the
        // 51st are not printed. adress must not be null, because length() is called on it.
        String pinls = null;
        String lokls = null;
        // For example, a 40-character address becomes pls = chars 0-16, pinls = chars 17-33 and
        // lokls = chars 34-39. An address of exactly 17 characters stays on one line.
        if (printInfoModle.adress.length() > 17) {
            pls = printInfoModle.adress.substring(0, 17);
            pinls = printInfoModle.adress.substring(17);//截取剩余的字符串值
            if (printInfoModle.adress.length() > 34) {
                pinls = printInfoModle.adress.substring(17, 34);//截取新的字符串值
                lokls = printInfoModle.adress.substring(34);//截取剩余的字符串值
                if (printInfoModle.adress.length() > 51) {
                    lokls = printInfoModle.adress.substring(34, 51);//截取剩余的字符串值
                }


            }
        }


        // The second receiver line holds customername followed by two spaces, but only when it
        // differs from keName and is non-empty, then tel if that is non-empty. customername must
        // not be null, because equals is called on it before the emptiness check.
        StringBuilder s = new StringBuilder();
        if (!printInfoModle.customername.equals(printInfoModle.keName) && !StringUtil.isEmpty(printInfoModle.customername)) {
            s.append(printInfoModle.customername + "  ");
        }
        if (!StringUtil.isEmpty(printInfoModle.tel)) {
            s.append(printInfoModle.tel);
        }


        // keName is always the first receiver row, even when empty. The built second row is always
        // added too, even when it is empty.
        List<String> list = new ArrayList<>();
        list.add(printInfoModle.keName);
        list.add(s.toString());


        //地址
        List<String> list1 = new ArrayList<>();
        // The first address line is always added. The second and third are added only when
        // non-empty, so list1 holds 1 to 3 entries.
        list1.add(pls);
        if (!StringUtil.isEmpty(pinls))
            list1.add(pinls);
        if (!StringUtil.isEmpty(lokls))
            list1.add(lokls);

        // The receiver band is split evenly over all rows: n = 2 + the number of address lines.
        // With three address lines, 220.5 / 5 = 44.1 dots per row, and each 24-dot line sits (44.1
        // - 24) / 2 ≈ 10 dots below the top of its slot. The name rows use double width.
        for (int i = 0; i < list.size(); i++) {
            tsc.addText((int) (x + widthWhere) + 10, (int) (y + headHeight
                            + (receiverHeight / (list.size() + list1.size()) - 24) / 2 + i * (receiverHeight / (list.size() + list1.size()))),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_1, list.get(i));
        }


        // The address index starts at 2, so the address rows continue the row numbering after the
        // two name rows. list1.get(i - 2) maps the index back into the address list.
        for (int i = 2; i < list1.size() + 2; i++) {
            tsc.addText((int) (x + widthWhere) + 10, (int) (y + headHeight
                            + (receiverHeight / (list.size() + list1.size()) - 24) / 2 + i * (receiverHeight / (list.size() + list1.size()))),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, list1.get(i - 2));
        }


        // The QR code sits 130 dots left of the right edge (x = 660 for 790 dots) and 10 dots
        // under the header rule, at cell size 4 and error level L. It encodes a fixed prefix
        // followed by docno. Bilipling is the 120-dot drop from the top of the QR code to the
        // docno caption under it.
        int Bilipling = 120;

        //二维码
        tsc.addQRCode(x + printWidth - 120 - 10, (int) (y + headHeight + 10), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0,
                "https://r.labelprint.example?a=xb&c=" + printInfoModle.docno);
        // The docno caption starts 12 dots left of the QR code.
        tsc.addText(x + printWidth - 120 - 10 - 12, (int) (y + headHeight + 10 + Bilipling), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, printInfoModle.docno);


        //备注分离计算

        int N = (int) ((printWidth * 0.64 - x - (int) widthWhere - 20) / 24);
        // N is the number of remark characters per line, computed above as (printWidth * 0.64 -
        // widthWhere - 20) / 24. For 790 dots that is (505.6 - 79 - 20) / 24 = 16.9, truncated to
        // 16. remark must not be null.
        String p1 = printInfoModle.remark;
        String p2 = "";
        String p3 = "";
        String p4 = "";
        // The remark is cut into at most four lines of N characters, and anything past 4N
        // characters is dropped. For example, with N = 16 a 40-character remark becomes lines of
        // 16, 16 and 8 characters, and p4 stays empty.
        if (printInfoModle.remark.length() > N) {

            p1 = printInfoModle.remark.substring(0, N);
            p2 = printInfoModle.remark.substring(N);//截取剩余的字符串值

            //判断是否需要截取字符串
            if (printInfoModle.remark.length() > N * 2) {
                p2 = printInfoModle.remark.substring(N, N * 2);
                p3 = printInfoModle.remark.substring(N * 2);//截取剩余的字符串值
                //判断是否需要继续截取字符串
                if (printInfoModle.remark.length() > N * 3) {
                    p3 = printInfoModle.remark.substring(N * 2, N * 3);//截取新的字符串值
                    p4 = printInfoModle.remark.substring(N * 3);//截取剩余的字符串值
                    //判断是否需要继续截取字符串
                    if (printInfoModle.remark.length() > N * 4) {
                        p4 = printInfoModle.remark.substring(N * 3, N * 4);//截取剩余的字符串值
                    }
                }

            }
        }

        // p1 is always added, even when empty, so list3 is never empty. This keeps the divisions
        // by list3.size() below from ever dividing by zero.
        List<String> list3 = new ArrayList<>();
        list3.add(p1);
        if (!StringUtil.isEmpty(p2))
            list3.add(p2);
        if (!StringUtil.isEmpty(p3))
            list3.add(p3);
        if (!StringUtil.isEmpty(p4))
            list3.add(p4);
        // The remark rows share the 157.5-dot band evenly. With three lines each slot is 52.5
        // dots, and the text is offset (52.5 - 24) / 2 ≈ 14 dots inside its slot.
        for (int i = 0; i < list3.size(); i++) {
            tsc.addText((int) (x + widthWhere) + 10,
                    (int) (y + printHeight * 0.5 + (remarkHeight / list3.size() - 24) / 2 +
                            i * (remarkHeight / list3.size())),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, list3.get(i));
        }

        //代收货款
        tsc.addText((int) (printWidth - widthWhere3 + 5), (int) (y + printHeight * 0.5 + 5),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, "代收货款:"
        );

        //计算值
        if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {
            // The collection caption is drawn at the top of the right column. The amount is drawn
            // under it, at 59% of the height and double height, centred using 24 dots per
            // character of behalfamt; the ￥ prefix is not counted in that width. For example,
            // "120" on 790 dots gives x = 505.6 + 5 + (284.4 - 72) / 2 ≈ 616.
            double keWidth1 = widthWhere3;
            //计算
            double keWidthN1 = 24 * printInfoModle.behalfamt.length();
            tsc.addText((int) (printWidth - widthWhere3 + 5 + (keWidth1 - keWidthN1) / 2),
                    (int) (y + printHeight * 0.59),

                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_2, "￥" + printInfoModle.behalfamt);
        }


        // The logistics row is the name followed by three spaces, then the phone. Either part is
        // left out when empty, so the row can be blank.
        StringBuilder s1 = new StringBuilder();
        if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
            s1.append(printInfoModle.wuLiuName + "   ");
        }
        if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
            s1.append(printInfoModle.wuLiuPhone);
        }


        String wgxsx = s1.toString();

        // This row uses the same (headHeight - 48) / 2 vertical centring as the shop name,
        // measured from the 75% rule.
        tsc.addText((int) (x + widthWhere) + 10,
                (int) (y + printHeight * 0.75 + (headHeight - keHeightN) / 2),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, wgxsx);


        // The box-count cell is the right 26% of the logistics band (205.4 dots for 790). Its text
        // is centred as if it were 4 characters (96 dots) wide, so x = 584.6 + 54.7 ≈ 639. The
        // text reads the box number over allNums.
        double numWid = printWidth * 0.26;
        double numWidN = 24 * 4;


        //框
        tsc.addBar((int) (printWidth - numWid), (int) (y + printHeight * 0.75), count, a);
        //计算
        //箱号
        tsc.addText((int) (printWidth - numWid + (numWid - numWidN) / 2),
                (int) (y + (headHeight - keHeightN) / 2 + printHeight * 0.75)
                , LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "箱:" + printInfoModle.xiangHao + "/" + allNums);


        //加入注意事项
        double aa = printWidth * 0.1;
        // The notice's vertical offset is built from printWidth * 0.1 rather than from the band
        // height. For 790 x 630 it lands at 567 + (79 - 24) / 2 - 5 ≈ 589.
        int zhuyi = 24;
        tsc.addText(5, (int) (y + printHeight * 0.9 + (aa - zhuyi) / 2) - 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");
        // This prints one set of one copy, so one call produces exactly one label.
        tsc.addPrint(1, 1);
        // 打开钱箱
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        // getCommand returns the collected command bytes; they are flattened into a byte array and
        // Base64-encoded, because sendLabelCommand takes a String.
        byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
        String str = Base64.encodeToString(bytes, Base64.DEFAULT);

        int rel = 0;
        try {
            // The int that the service returns is used as an index into ERROR_CODE. Any result
            // other than SUCCESS is shown as a short toast. A RemoteException is only printed, so
            // the caller gets no failure signal.
            rel = mGpService.sendLabelCommand(mPrinter, str);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(mContext, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    //纵向打印
    private void addVerticalTextWithArray(String[] text, int x, int y, int height, LabelCommand tsc) {
        // The helper stacks one character per equal slice of height and centres each 24-dot glyph
        // in its slice. height / text.length is integer division. For example, "收货人" over 220 dots
        // gives 220 / 3 = 73, v = 24.5, and rows at y + 24, y + 97 and y + 170.
        float v = (height / text.length - 24f) / 2f;
        for (int i = 0; i < text.length; i++) {
            tsc.addText(x, (int) (y + v + i * height / text.length),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, text[i]);
        }
    }


    //发货物流标签 10*8
    public void sendLabelLogisitcs_10_8(int mPrinter, GpService mGpService,
                                        LogisticsPrintModle logisticsPrintModle,
                                        int wid, int hei, int beginY, boolean isFirst) {
        // This logistics label places its rows at fixed dot positions, and only printWidth depends
        // on wid. The rows sit at 34, 106 and 178 (72 apart, for double-size 48-dot text), a rule
        // at 250, rows at 274 and 346, a shared row at 418, a rule at 490, the hotline at 514 and
        // the notice at 586.
        LabelCommand tsc = new LabelCommand();
        this.isFirst = isFirst;
        int _width = wid;
        int _heigth = hei;
        // The page-setup sequence matches sendLabel: size, gap, direction, reference, an optional
        // HOME, then CLS before drawing.
        tsc.addSize(_width * 10, _heigth * 10); // 设置标签尺寸，按照实际尺寸设置

        // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);


        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);

        // 设置原点坐标
        tsc.addReference(10, 0);

        if (this.isFirst) {
            // 如果多次打印。则只有第一次全部设置。后面打印都不会进行设置
            tsc.addHome();//设置实际配封后直接回第一张标签的位置
            this.isFirst = false;
        }

        tsc.addCls();// 清除打印缓冲区


        // ************************空间分配****************************
        int printWidth = _width * 80 - 10;
        String company = "发货单位：" + logisticsPrintModle.company;

        String cus = "收货单位：" + logisticsPrintModle.custname;
        String mobile = "联系电话：" + logisticsPrintModle.customermobie;
        String codeDS = "DS编码：" + logisticsPrintModle.collectingamt;
        // The logistics row is the name followed by "tel/mobile" when a landline tel is present,
        // and the mobile alone otherwise.
        String logistis = "物流信息：" + logisticsPrintModle.logisticsname + " " +
                (!StringUtil.isEmpty(logisticsPrintModle.logisticstel) ? logisticsPrintModle.logisticstel + "/" + logisticsPrintModle.logisticsmobie :
                        logisticsPrintModle.logisticsmobie
                );

        String docno = "来源单号：" + logisticsPrintModle.docno;
        String amt = "件数：" + logisticsPrintModle.printNums;
        String line = "服务热线：" + logisticsPrintModle.companyTel;

        tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,
                company);

        tsc.addText(24, 34 + 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,
                cus);

        tsc.addText(24, 106 + 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,
                mobile);

        tsc.addBar(24, 250, printWidth - 24, 1);


        tsc.addText(24, 250 + 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,
                codeDS);

        tsc.addText(24, 250 + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,
                logistis);

        tsc.addText(24, 418, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2,
                docno);

        // The piece count starts 320 dots left of the right edge, for example x = 470 when wid is
        // 10. It shares row 418 with the source document number.
        tsc.addText((printWidth - 320), 418, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,
                amt);


        tsc.addBar(24, 418 + 72, printWidth - 24, 1);


        tsc.addText(144, 418 + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,
                line);


        tsc.addText(200, 418 + 168, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！"
        );


        // One buffer is printed printNums times through the copies argument, so every copy is
        // identical.
        tsc.addPrint(1, logisticsPrintModle.printNums);
        // 打开钱箱
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        int rel = 0;
        byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
        String str = Base64.encodeToString(bytes, Base64.DEFAULT);
        try {
            // Errors are handled as in sendLabel: the returned index is mapped to ERROR_CODE, a
            // non-success result shows a toast, and a RemoteException is only printed.
            rel = mGpService.sendLabelCommand(mPrinter, str);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(mContext, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //发货物流标签 10*8    wifi打印机
    public void sendLabelLogisitcs_10_8(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle,
                                        final int wid, final int hei, final int beginY, boolean isFirst) {
        // The flag is copied before the thread starts, so the worker reads the
        // caller's value.
        this.isFirst = isFirst;
        final boolean first = isFirst;
        // A fresh WifiPrinterUtil is made for each call. On the worker, openport, sendcommand,
        // printlabel and closeport all run on it in that order.
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        // Each call starts its own thread, so two calls made close together reach the printer in
        // whichever order their threads run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port string is parsed with Integer.valueOf, so a non-numeric port throws
                // NumberFormatException on the worker thread. A failed connection posts its toast
                // through the handler, so it appears on the thread that owns the handler.
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    //连接失败时提示
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    // The layout is the same as in the service-based 10x8 method. Here, however,
                    // the copy count goes to printlabel instead of addPrint, and no cash-drawer
                    // command is added.
                    LabelCommand tsc2 = new LabelCommand();

                    int _width = wid;
                    int _heigth = hei;
                    tsc2.addSize(_width * 10, _heigth * 10); // 设置标签尺寸，按照实际尺寸设置

                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc2.addGap(1);

                    tsc2.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);

                    // 设置原点坐标
                    tsc2.addReference(10, 0);

                    if (first) {
                        // 如果多次打印。则只有第一次全部设置。后面打印都不会进行设置
                        tsc2.addHome();//设置实际配封后直接回第一张标签的位置
                        // This clears the instance field from the worker thread. The HOME decision
                        // for this label already came from the copied value first.
                        BluetoothPrintStyleUtil.this.isFirst = false;
                    }

                    tsc2.addCls();// 清除打印缓冲区


                    // ************************空间分配****************************
                    int printWidth = _width * 80 - 10;
                    String company = "发货单位：" + logisticsPrintModle.company;

                    String cus = "收货单位：" + logisticsPrintModle.custname;
                    String mobile = "联系电话：" + logisticsPrintModle.customermobie;
                    String codeDS = "DS编码：" + logisticsPrintModle.collectingamt;
                    String logistis = "物流信息：" + logisticsPrintModle.logisticsname + " " +
                            (!StringUtil.isEmpty(logisticsPrintModle.logisticstel) ? logisticsPrintModle.logisticstel + "/" + logisticsPrintModle.logisticsmobie :
                                    logisticsPrintModle.logisticsmobie
                            );

                    String docno = "来源单号：" + logisticsPrintModle.docno;
                    String amt = "件数：" + logisticsPrintModle.printNums;
                    String line = "服务热线：" + logisticsPrintModle.companyTel;

                    tsc2.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,
                            company);

                    tsc2.addText(24, 34 + 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,
                            cus);

                    tsc2.addText(24, 106 + 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,
                            mobile);

                    tsc2.addBar(24, 250, printWidth - 24, 1);


                    tsc2.addText(24, 250 + 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,
                            codeDS);

                    tsc2.addText(24, 250 + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,
                            logistis);

                    tsc2.addText(24, 418, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2,
                            docno);

                    tsc2.addText((printWidth - 320), 418, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,
                            amt);


                    tsc2.addBar(24, 418 + 72, printWidth - 24, 1);


                    tsc2.addText(144, 418 + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,
                            line);


                    tsc2.addText(200, 418 + 168, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！"
                    );


                    // The bytes go over the socket as they are, without Base64. printlabel(1,
                    // printNums) then prints, and the port is closed afterwards.
                    byte[] bs = GpUtils.ByteTo_byte(tsc2.getCommand());
                    printerUtils.sendcommand(bs);
                    printerUtils.printlabel(1, logisticsPrintModle.printNums);
                    printerUtils.closeport();
                }
            }
        }).start();


    }

    //配件小票打印
    public void printBills(int mPrinter, GpService mGpService, BillsPrintBean billsPrintBean, boolean isFirst) {

        //店铺名
        String shopName = billsPrintBean.companyName;
        //店铺电话
        String shopTel = billsPrintBean.companyTel;

        //客户清单
        List<String> clientList = new ArrayList<>();
        // These are the seven client rows of the receipt, with a dashed rule before and after.
        // Every field passes through StringUtil.parseEmpty before being joined to its caption.
        clientList.add("------------------------------------------------");
        clientList.add("单号：" + StringUtil.parseEmpty(billsPrintBean.docno));
        clientList.add("客户名称：" + StringUtil.parseEmpty(billsPrintBean.customerName));
        clientList.add("送货方式：" + StringUtil.parseEmpty(billsPrintBean.delivery));
        clientList.add("结算方式：" + StringUtil.parseEmpty(billsPrintBean.settlement));
        clientList.add("备注：" + StringUtil.parseEmpty(billsPrintBean.remark));
        clientList.add("------------------------------------------------");


        //总金额
        List<String> moneyList = new ArrayList<>();
        // These are the five total rows of the receipt: total, discount and receivable between two
        // dashed rules.
        moneyList.add("------------------------------------------------");
        moneyList.add("合计：" + StringUtil.parseEmpty(billsPrintBean.tatalPrice));
        moneyList.add("折让：" + StringUtil.parseEmpty(billsPrintBean.discountPrice));
        moneyList.add("应收：" + StringUtil.parseEmpty(billsPrintBean.receivablePrice));
        moneyList.add("------------------------------------------------");

        //店铺备注
        String remark = billsPrintBean.merchantRemark;
        // The merchant remark is wrapped at 46 width units by getShopRemarks. merchantRemark must
        // not be null, because length() is called on it there.
        List<String> shopRemarksList = getShopRemarks(remark, 46);


        int orderTotalSize = 7;
        this.isFirst = isFirst;
        LabelCommand tsc2 = new LabelCommand();
        // The page height counts 24-dot row units and divides by 8, treating 8 dots as one
        // millimetre, then adds 25 for the header. For example, 3 parts and 2 remark lines give 14
        // + 7 + 6 + 10 + 4 = 41 units, and 41 * 24 / 8 + 25 = 148.
        tsc2.addSize(72, (int) ((clientList.size() * 2 + orderTotalSize + billsPrintBean.parts.size() * 2 + moneyList.size() * 2 + shopRemarksList.size() * 2) * 24 / 8 + 200 / 8)); // 设置标签尺寸，按照实际尺寸设置
        // A gap of 0 treats the paper as continuous, so the receipt can take any computed height.
        // The reference (5, 30) shifts all drawing down by 30 dots.
        tsc2.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc2.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc2.addReference(5, 30);// 设置原点坐标
        // HOME is added before CLS, as in the label methods, and only when the caller passes true.
        if (this.isFirst) {
            tsc2.addHome();//设置实际配封后直接回第一张标签的位置
            this.isFirst = false;
        }
        tsc2.addCls();// 清除打印缓冲区

        // 速度
        tsc2.addSpeed(LabelCommand.SPEED.SPEED4);

        // 设置打印密度
        tsc2.addDensity(LabelCommand.DENSITY.DNESITY10);


        // 566 dots is taken as the printable width, and 12 dots as one width unit from
        // getStrCharLength, so a CJK character takes 24 dots. For example, a shop name of 6 CJK
        // characters is 144 dots wide and starts at x = (566 - 144) / 2 = 211.
        float totalWidth = 566;
        int shopNameLine = (int) ((totalWidth - (12 * getStrCharLength(shopName))) / 2);
        int shopTelLine = (int) ((totalWidth - (12 * getStrCharLength(shopTel))) / 2);

        // When the shop name is too wide to centre, both the name and the phone start at x = 0,
        // even if the phone alone would fit.
        if (shopNameLine < 0) {
            shopNameLine = 0;
            shopTelLine = 0;
        }


        //24是字体大小
        tsc2.addText(shopNameLine, 0,//横向位置， 纵向位置
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,//旋转角度
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopName);//是否放大
        // The shop name is drawn at y = 0 in double height (48 dots), so the phone goes at y = 72,
        // below it.
        tsc2.addText(shopTelLine, 72,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, shopTel);

        // The client rows start at y = 120 and step 48 dots, two row units each. With seven rows
        // the last one sits at y = 408.
        for (int i = 0; i < clientList.size(); i++) {
            tsc2.addText(0, (int) (120 + i * (24 * 2)),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(clientList.get(i)));
        }

        // The part rows start at (clientList.size() * 2 + 5) * 24, which is 456 for seven client
        // rows, and step 48 dots.
        for (int i = 0; i < billsPrintBean.parts.size(); i++) {
            BillsPartsBean billsPartsBean = billsPrintBean.parts.get(i);
            // The format joins the number and the price with an "x", for example "2" and "15.00"
            // give "2x15.00".
            String priceNum = String.format("%1sx%2s", billsPartsBean.number, billsPartsBean.price);
            // The quantity and price text is right-aligned to 566. For example, "2x15.00" is 7
            // units, or 84 dots, so it starts at x = 482.
            int localX = 566 - (int) (12 * getStrCharLength(priceNum));
            tsc2.addText(localX,//数量， 单价
                    (int) ((clientList.size() * 2 + 5) * 24 +
                            (i * (24 * 2))),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(priceNum));

            // The left text is the row index, the code and the name, cut by cutOutStr to (localX -
            // 10) / 12 units so it stops before the price. For x = 482 that is 39 units.
            tsc2.addText(0,
                    (int) ((clientList.size() * 2 + 5) * 24 +
                            (i * (24 * 2))),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(cutOutStr(String.format("%1d  %2s %2s", (i + 1), billsPartsBean.code, billsPartsBean.name), (int) ((localX - 10) / 12f))));
        }


        // The totals start right after the part rows, at (clientList.size() * 2 + 5 + parts * 2) *
        // 24.
        for (int i = 0; i < moneyList.size(); i++) {
            tsc2.addText(0,
                    (int) ((clientList.size() * 2 + 5 + billsPrintBean.parts.size() * 2) * 24)
                            + (i * (24 * 2)),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(moneyList.get(i)));
        }


        // The remark rows start after the totals, 10 row units (5 rows × 2) further down.
        for (int i = 0; i < shopRemarksList.size(); i++) {
            tsc2.addText(0,
                    (int) ((clientList.size() * 2 + 5 + moneyList.size() * 2 + billsPrintBean.parts.size() * 2) * 24)
                            + (i * (24 * 2)),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(shopRemarksList.get(i)));
        }

        // 绘制二维码
        tsc2.addQRCode(210, (int) ((clientList.size() * 2 + 5 + moneyList.size() * 2 + shopRemarksList.size() * 2 + billsPrintBean.parts.size() * 2) * 24),
                LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0,
                this.getMarkDecnoCode(billsPrintBean.docno, billsPrintBean.id, AppContext.getInstance().getUserBean().xpartscompanyid));

        // The QR code above is placed at x = 210 after the remark rows, with its payload from
        // getMarkDecnoCode and the logged-in user's xpartscompanyid. The caption sits 150 dots
        // below the top of the QR code and is centred on 520 dots. Its 10 characters count 20
        // units, or 240 dots, so x = (520 - 240) / 2 = 140.
        tsc2.addText((int) ((520 - (12 * getStrCharLength("微信扫一扫，手机查看"))) / 2f), (int) (24 * (clientList.size() * 2 + 5 + moneyList.size() * 2 + shopRemarksList.size() * 2 + billsPrintBean.parts.size() * 2) + 150),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微信扫一扫，手机查看");

        // This prints printNums identical copies of the receipt from the one buffer.
        tsc2.addPrint(1, billsPrintBean.printNums);
        // 打开钱箱
        tsc2.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        int rel1 = 0;
        byte[] bytes1 = GpUtils.ByteTo_byte(tsc2.getCommand());
        String str1 = Base64.encodeToString(bytes1, Base64.DEFAULT);
        try {
            // Errors are handled as in sendLabel: a non-success index shows a toast, and a
            // RemoteException is only printed.
            rel1 = mGpService.sendLabelCommand(mPrinter, str1);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel1];

            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(mContext, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }


    }

    //发货清单打印
    public void printBillsLosistics(int mPrinter, GpService mGpService, BillsPrintBean billsPrintBean, boolean isFirst) {

        //头部清单
        List<String> headList = new ArrayList<>();
        // The head list always holds the title, sender, logistics name, the two summary rows, a
        // caption and a rule. The logistics phone and the wrapped, prefixed logistics address are
        // added only when they are non-empty.
        headList.add("发货清单");
        headList.add(billsPrintBean.sendCompany);
        headList.add(billsPrintBean.logisticsname);
        if (!StringUtil.isEmpty(billsPrintBean.logisticsnameTel)) {
            headList.add(billsPrintBean.logisticsnameTel);
        }
        if (!StringUtil.isEmpty(billsPrintBean.logisticsnameAdress)) {
            // The address wraps at 46 units, with 9 units of each line set aside for the prefix
            // that getShopRemarksOther adds.
            List<String> listRemarks = getShopRemarksOther(billsPrintBean.logisticsnameAdress, 46);
            headList.addAll(listRemarks);
        }

        headList.add(billsPrintBean.allCusAndQty);
        headList.add(billsPrintBean.allCusAndMoney);
        headList.add("货物清单");
        headList.add("=================================================");


        //尾部清单
        List<String> clientList = new ArrayList<>();
        // The tail is two rows: the sender's name and the send date.
        clientList.add(billsPrintBean.sendName);
        clientList.add(billsPrintBean.senddate);


        int orderTotalSize = 7;

        this.isFirst = isFirst;
        // The height counts each customer block as 6 rows of 2 units. For example, 9 head rows and
        // 2 customers give (18 + 7 + 24 + 4) * 24 / 8 + 25 = 184.
        LabelCommand tsc2 = new LabelCommand();
        //计算高度
        tsc2.addSize(72, (int) ((headList.size() * 2 + orderTotalSize + billsPrintBean.listDocons.size() * 6 * 2 + clientList.size() * 2) * 24 / 8 + (200 / 8)));
        tsc2.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc2.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc2.addReference(5, 30);// 设置原点坐标
        if (this.isFirst) {
            tsc2.addHome();//设置实际配封后直接回第一张标签的位置
            this.isFirst = false;
        }
        tsc2.addCls();// 清除打印缓冲区

        // 速度
        tsc2.addSpeed(LabelCommand.SPEED.SPEED4);

        // 设置打印密度
        tsc2.addDensity(LabelCommand.DENSITY.DNESITY10);


        //打印头部
        for (int i = 0; i < headList.size(); i++) {
            // The title row is drawn at double width and the other head rows at single width.
            // Every head row sits at 120 + 48i.
            if (i == 0) {//标题 字体加宽
                tsc2.addText(0, (int) (i * (24 * 2) + 120),//横向位置， 纵向位置
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,//中文
                        LabelCommand.ROTATION.ROTATION_0,//旋转角度
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, headList.get(i));//是否放大
            } else {
                tsc2.addText(0, (int) (i * (24 * 2) + 120),
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, headList.get(i));
            }

        }

        //打印客户清单，line 为已打印的行数
        int line = 0;
        // line counts the rows drawn so far from the block base at (headList.size() * 2 + 5) * 24.
        // Each customer adds five field rows plus a separator. The last customer's "=" rule is
        // drawn without moving line on.
        for (int i = 0; i < billsPrintBean.listDocons.size(); i++) {
            BillsPrintBean printBean = billsPrintBean.listDocons.get(i);

            tsc2.addText(0, (headList.size() * 2 + 5) * 24 + line * 48,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printBean.customerName);
            line++;
            tsc2.addText(0, (headList.size() * 2 + 5) * 24 + line * 48,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printBean.customerAdress);
            line++;

            tsc2.addText(0, (headList.size() * 2 + 5) * 24 + line * 48,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printBean.receiver);
            line++;
            tsc2.addText(0, (headList.size() * 2 + 5) * 24 + line * 48,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printBean.qty);
            line++;

            tsc2.addText(0, (headList.size() * 2 + 5) * 24 + line * 48,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printBean.collection);
            line++;

            // A short dashed rule separates the customers, and the longer "=" rule closes the list
            // after the last one.
            if (i + 1 != billsPrintBean.listDocons.size()) {//----------------
                tsc2.addText(0, (headList.size() * 2 + 5) * 24 + line * 48,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "--------------------------");
                line++;
            } else {
                tsc2.addText(0, (headList.size() * 2 + 5) * 24 + line * 48,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "=================================================");

            }

        }

        //打印尾部清单
        for (int i = 0; i < clientList.size(); i++) {
            // The tail rows start 12 units per customer below the block base. This matches the six
            // 48-dot rows each customer takes, so the tail falls below the last "=" rule.
            tsc2.addText(0,
                    (int) ((headList.size() * 2 + 5 + billsPrintBean.listDocons.size() * 6 * 2) * 24)
                            + (i * (24 * 2)),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(clientList.get(i)));
        }


        // This prints printNums identical copies, then sends the buffer and handles errors as in
        // printBills.
        tsc2.addPrint(1, billsPrintBean.printNums);
        // 打开钱箱
        tsc2.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        int rel1 = 0;
        byte[] bytes1 = GpUtils.ByteTo_byte(tsc2.getCommand());
        String str1 = Base64.encodeToString(bytes1, Base64.DEFAULT);
        try {
            rel1 = mGpService.sendLabelCommand(mPrinter, str1);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel1];

            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(mContext, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }


    }

    //发货清单打印ESC小票
    public void printBillsLosisticsESC(int mPrinter, GpService mGpService, BillsPrintBean billsPrintBean, boolean isFirst) {
        // This ESC/POS version prints the same content as printBillsLosistics as flowing receipt
        // text, so it needs no coordinates and no page height.
        this.isFirst = isFirst;

        //头部清单
        List<String> headList = new ArrayList<>();
        headList.add("发货清单");
        headList.add(billsPrintBean.sendCompany);
        headList.add(billsPrintBean.logisticsname);
        if (!StringUtil.isEmpty(billsPrintBean.logisticsnameTel)) {
            headList.add(billsPrintBean.logisticsnameTel);
        }
        if (!StringUtil.isEmpty(billsPrintBean.logisticsnameAdress)) {
            List<String> listRemarks = getShopRemarksOther(billsPrintBean.logisticsnameAdress, 46);
            headList.addAll(listRemarks);
        }

        headList.add(billsPrintBean.allCusAndQty);
        headList.add(billsPrintBean.allCusAndMoney);
        headList.add("货物清单");
        headList.add("===============================================");


        //尾部清单
        List<String> clientList = new ArrayList<>();
        clientList.add(billsPrintBean.sendName);
        clientList.add(billsPrintBean.senddate);
        // The EscCommand is built once here and reused for every copy below.
        EscCommand esc = new EscCommand();

        // The printer is initialised before anything else, so the receipt does not inherit
        // settings left by an earlier job. Two lines are fed before the first text.
        esc.addInitializePrinter();

        esc.addPrintAndFeedLines((byte) 2);

        headList.size();
        billsPrintBean.parts.size();
        clientList.size();

        //打印头部
        for (int i = 0; i < headList.size(); i++) {
            // The title uses double width and 80-dot line spacing. The other head rows use normal
            // size and 60-dot spacing.
            if (i == 0) {
                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);//左对齐
                esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_1);//设置打印字体大小
                esc.addSetLineSpacing(new Byte("80"));//设置行间距
                esc.addText(StringUtil.parseEmpty(headList.get(i)));//  打印内容
                esc.addPrintAndLineFeed();
            } else {
                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);//左对齐
                esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);//设置打印字体大小
                esc.addSetLineSpacing(new Byte("60"));//设置行间距
                esc.addText(StringUtil.parseEmpty(headList.get(i)));//  打印内容
                esc.addPrintAndLineFeed();
            }
        }

        //打印客户清单
        for (int i = 0; i < billsPrintBean.listDocons.size(); i++) {
            // Customer fields are added as they are, without StringUtil.parseEmpty, while the head
            // and tail rows go through it.
            BillsPrintBean printBean = billsPrintBean.listDocons.get(i);

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
            esc.addSetLineSpacing(new Byte("60"));
            esc.addText(printBean.customerName);
            esc.addPrintAndLineFeed();

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(printBean.customerAdress);
            esc.addPrintAndLineFeed();

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(printBean.receiver);
            esc.addPrintAndLineFeed();

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(printBean.qty);
            esc.addPrintAndLineFeed();

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(printBean.collection);
            esc.addPrintAndLineFeed();

            if (i + 1 != billsPrintBean.listDocons.size()) {
                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                esc.addText("--------------------------");
                esc.addPrintAndLineFeed();
            } else {
                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                esc.addText("===============================================");
                esc.addPrintAndLineFeed();
            }
        }

        //打印尾部清单
        for (int i = 0; i < clientList.size(); i++) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);//左对齐
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);//设置打印字体大小
            esc.addSetLineSpacing(new Byte("60"));//设置行间距
            esc.addText(StringUtil.parseEmpty(clientList.get(i)));//  打印内容
            esc.addPrintAndLineFeed();
        }

        // Five blank lines are fed after the tail.
        esc.addPrintAndFeedLines((byte) 5);

        // The same command is encoded and sent once per copy. Each failed send shows its own
        // toast, and a printNums of 0 sends nothing.
        for (int i = 0; i < billsPrintBean.printNums; i++) {
            String str = Base64.encodeToString(GpUtils.ByteTo_byte(esc.getCommand()), Base64.DEFAULT);
            int rel = 0;
            try {
                rel = mGpService.sendEscCommand(mPrinter, str);
                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                if (r != GpCom.ERROR_CODE.SUCCESS) {
                    Toast.makeText(mContext, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }


    }

    //计算显示宽度，三字节字符按2计
    private int getStrCharLength(String text) {
        // The display width is summed character by character from each character's byte length in
        // the platform default charset, which is UTF-8 on Android. A 3-byte character such as CJK
        // counts 2, and ASCII counts 1. For example, "Ab店" gives 1 + 1 + 2 = 4 units.
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            String sinText = text.substring(i, i + 1);
            int l = sinText.getBytes().length;
            if (l == 3) {
                l = 2;
            }
            length += l;
        }
        return length;
    }

    //按显示宽度截取字符串
    private String cutOutStr(String keName, int num) {
        // In the fast path, keName is returned whole when twice its character count is still below
        // num. Otherwise, characters are added until the running width reaches or passes num. The
        // character that crosses the limit is kept, so the result can be one unit over. For
        // example, with num = 5, "店店店" gives widths 2, 4, 6 and stops after all three.
        int x = 0;
        if (keName.length() * 2 < num) {
            return keName;
        } else {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < keName.length(); i++) {
                String sinText = keName.substring(i, i + 1);
                text.append(sinText);
                int l = sinText.getBytes().length;
                if (l == 3) {
                    l = 2;
                }
                x += l;
                if (x >= num) {
                    break;
                }
            }
            return text.toString();
        }

    }


    /*********************以下是WIFI打印机所用样式***************************/


    /**
     * WIFI打印机
     */
    public void sendLabel(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                          final int wid, final int hei, final int beginY, boolean isFirst) {
        // The flag is copied before the thread starts so the worker reads the caller's value.
        this.isFirst = isFirst;
        // This layout matches the service-based sendLabel, whose worked numbers apply here too.
        // The differences are that it runs on a worker thread with its own WifiPrinterUtil, and
        // that printInfoModle.time is set on that thread.
        final boolean first = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The connection check matches the WiFi logistics method: a non-numeric port
                // throws on the worker thread, and a failed connection posts a toast through the
                // handler.
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    //连接失败时提示
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    // 时间
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    int _width = wid;
                    int _heigth = hei;
                    tsc.addSize(_width * 10, _heigth * 10); // 设置标签尺寸，按照实际尺寸设置

                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);

                    // 设置原点坐标
                    tsc.addReference(10, 0);

                    if (first) {
                        // 如果多次打印。则只有第一次全部设置。后面打印都不会进行设置
                        tsc.addHome();//设置实际配封后直接回第一张标签的位置
                        // The shared field is cleared from the worker thread. This label's HOME
                        // decision already came from first.
                        BluetoothPrintStyleUtil.this.isFirst = false;
                    }

                    tsc.addCls();// 清除打印缓冲区

                    String chainname = printInfoModle.chainname;
                    int noneyWidth = 0;
                    int printWidth = _width * 80 - 10;
                    int printHeight = _heigth * 80 - 10;
                    int x = 0;
                    int y = beginY;

                    noneyWidth = (int) (24 * chainname.length());

                    double widthWhere = printWidth * 0.1;
                    double widthWhere2 = printWidth * 0.3;
                    double widthWhere3 = printWidth * 0.36;

                    tsc.addBox(x, y, x + printWidth, y + printHeight, 1);
                    //--------------------------------------------------------------------

                    // 第一个表格
                    int count = 1;
                    double headHeight = printHeight * 0.15;
                    int a = (int) headHeight;
                    tsc.addBar(x, y + a, x + printWidth, count);

                    // 内容
                    int b = (int) (printHeight * 0.5);
                    tsc.addBar(x, y + b, x + printWidth, count);
                    // 物流标签
                    int c = (int) (printHeight * 0.75);
                    tsc.addBar(x, y + c, x + printWidth, count);


                    // 标签
                    tsc.addBar(x, y + (int) (printHeight * 0.9), x + printWidth, count);


                    tsc.addBar((int) widthWhere, (int) (y + headHeight), count, c);


                    double remarkHeight = printHeight * 0.25;
                    tsc.addBar((int) (printWidth - widthWhere3), (int) (y + printHeight * 0.5), count, (int) remarkHeight);

                    //店铺名 分离 空间属性
                    double keWidth = printWidth - widthWhere2;
                    //计算值
                    double keWidthN = noneyWidth;
                    double keHeightN = 48;

                    //店铺名
                    tsc.addText((int) ((keWidth - keWidthN) / 2), (int) (y + (headHeight - keHeightN) / 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, chainname);


                    double idHeightN = 24;

                    //ID 咨询  计算值
                    tsc.addText(((int) (keWidth + (widthWhere2 - 24 * 9) / 2)), (int) (y + (headHeight - idHeightN) / 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1
                            , "咨询:" + printInfoModle.mobile);
                    // 收货信息分离
                    double receiverHeight = printHeight * 0.35;
                    String[] rece = {"收", "货", "人"};
                    addVerticalTextWithArray(rece, (int) (((int) widthWhere - 24f) / 2f), y + a, (int) receiverHeight, tsc);

                    // 备注信息分离
                    String[] beizhu = {"备", "注"};
                    addVerticalTextWithArray(beizhu, (int) (((int) widthWhere - 24f) / 2f), y + b, (int) remarkHeight, tsc);

                    //物流信息分离
                    String[] wuLiu = {"物", "流"};
                    addVerticalTextWithArray(wuLiu, (int) (((int) widthWhere - 24f) / 2f), y + c, a, tsc);

                    //名字与电话分离
                    //地址
                    String pls = printInfoModle.adress;
                    String pinls = null;
                    String lokls = null;
                    if (printInfoModle.adress.length() > 17) {
                        pls = printInfoModle.adress.substring(0, 17);
                        pinls = printInfoModle.adress.substring(17);//截取剩余的字符串值
                        if (printInfoModle.adress.length() > 34) {
                            pinls = printInfoModle.adress.substring(17, 34);//截取新的字符串值
                            lokls = printInfoModle.adress.substring(34);//截取剩余的字符串值
                            if (printInfoModle.adress.length() > 51) {
                                lokls = printInfoModle.adress.substring(34, 51);//截取剩余的字符串值
                            }


                        }
                    }


                    StringBuilder s = new StringBuilder();
                    if (!printInfoModle.customername.equals(printInfoModle.keName) && !StringUtil.isEmpty(printInfoModle.customername)) {
                        s.append(printInfoModle.customername + "  ");
                    }
                    if (!StringUtil.isEmpty(printInfoModle.tel)) {
                        s.append(printInfoModle.tel);
                    }


                    List<String> list = new ArrayList<>();
                    list.add(printInfoModle.keName);
                    list.add(s.toString());


                    //地址
                    List<String> list1 = new ArrayList<>();
                    list1.add(pls);
                    if (!StringUtil.isEmpty(pinls))
                        list1.add(pinls);
                    if (!StringUtil.isEmpty(lokls))
                        list1.add(lokls);

                    for (int i = 0; i < list.size(); i++) {
                        tsc.addText((int) (x + widthWhere) + 10, (int) (y + headHeight
                                        + (receiverHeight / (list.size() + list1.size()) - 24) / 2 + i * (receiverHeight / (list.size() + list1.size()))),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                                LabelCommand.FONTMUL.MUL_1, list.get(i));
                    }


                    for (int i = 2; i < list1.size() + 2; i++) {
                        tsc.addText((int) (x + widthWhere) + 10, (int) (y + headHeight
                                        + (receiverHeight / (list.size() + list1.size()) - 24) / 2 + i * (receiverHeight / (list.size() + list1.size()))),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_1, list1.get(i - 2));
                    }


                    int Bilipling = 120;

                    //二维码
                    tsc.addQRCode(x + printWidth - 120 - 10, (int) (y + headHeight + 10), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0,
                            "https://r.labelprint.example?a=xb&c=" + printInfoModle.docno);
                    tsc.addText(x + printWidth - 120 - 10 - 12, (int) (y + headHeight + 10 + Bilipling), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, printInfoModle.docno);


                    //备注分离计算

                    int N = (int) ((printWidth * 0.64 - x - (int) widthWhere - 20) / 24);
                    String p1 = printInfoModle.remark;
                    String p2 = "";
                    String p3 = "";
                    String p4 = "";
                    if (printInfoModle.remark.length() > N) {

                        p1 = printInfoModle.remark.substring(0, N);
                        p2 = printInfoModle.remark.substring(N);//截取剩余的字符串值

                        //判断是否需要截取字符串
                        if (printInfoModle.remark.length() > N * 2) {
                            p2 = printInfoModle.remark.substring(N, N * 2);
                            p3 = printInfoModle.remark.substring(N * 2);//截取剩余的字符串值
                            //判断是否需要继续截取字符串
                            if (printInfoModle.remark.length() > N * 3) {
                                p3 = printInfoModle.remark.substring(N * 2, N * 3);//截取新的字符串值
                                p4 = printInfoModle.remark.substring(N * 3);//截取剩余的字符串值
                                //判断是否需要继续截取字符串
                                if (printInfoModle.remark.length() > N * 4) {
                                    p4 = printInfoModle.remark.substring(N * 3, N * 4);//截取剩余的字符串值
                                }
                            }

                        }
                    }

                    List<String> list3 = new ArrayList<>();
                    list3.add(p1);
                    if (!StringUtil.isEmpty(p2))
                        list3.add(p2);
                    if (!StringUtil.isEmpty(p3))
                        list3.add(p3);
                    if (!StringUtil.isEmpty(p4))
                        list3.add(p4);
                    for (int i = 0; i < list3.size(); i++) {
                        tsc.addText((int) (x + widthWhere) + 10,
                                (int) (y + printHeight * 0.5 + (remarkHeight / list3.size() - 24) / 2 +
                                        i * (remarkHeight / list3.size())),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_1, list3.get(i));
                    }

                    //代收货款
                    tsc.addText((int) (printWidth - widthWhere3 + 5), (int) (y + printHeight * 0.5 + 5),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "代收货款:"
                    );

                    //计算值
                    if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {
                        double keWidth1 = widthWhere3;
                        //计算
                        double keWidthN1 = 24 * printInfoModle.behalfamt.length();
                        tsc.addText((int) (printWidth - widthWhere3 + 5 + (keWidth1 - keWidthN1) / 2),
                                (int) (y + printHeight * 0.59),

                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_2, "￥" + printInfoModle.behalfamt);
                    }


                    StringBuilder s1 = new StringBuilder();
                    if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
                        s1.append(printInfoModle.wuLiuName + "   ");
                    }
                    if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
                        s1.append(printInfoModle.wuLiuPhone);
                    }


                    String wgxsx = s1.toString();

                    tsc.addText((int) (x + widthWhere) + 10,
                            (int) (y + printHeight * 0.75 + (headHeight - keHeightN) / 2),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, wgxsx);


                    double numWid = printWidth * 0.26;
                    double numWidN = 24 * 4;


                    //框
                    tsc.addBar((int) (printWidth - numWid), (int) (y + printHeight * 0.75), count, a);
                    //计算
                    //箱号
                    tsc.addText((int) (printWidth - numWid + (numWid - numWidN) / 2),
                            (int) (y + (headHeight - keHeightN) / 2 + printHeight * 0.75)
                            , LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "箱:" + printInfoModle.xiangHao + "/" + allNums);


                    //加入注意事项
                    double aa = printWidth * 0.1;
                    int zhuyi = 24;
                    tsc.addText(5, (int) (y + printHeight * 0.9 + (aa - zhuyi) / 2) - 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");
                    // The raw bytes go over the socket, printlabel(1, 1) prints a single copy, and
                    // the port is closed. No cash-drawer command is added here.
                    byte[] bs = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bs);
                    printerUtils.printlabel(1, 1);

                    printerUtils.closeport();
                }
            }
        }).start();
    }

    /**
     * Builds the QR payload for receipts from a fixed prefix. code goes in c, id goes in the cid
     * parameter and cid goes in r, and a null argument becomes the text "null" through string
     * concatenation.
     */
    public String getMarkDecnoCode(String code, String id, String cid) {
        return "https://r.labelprint.example?a=SS&c=" + code + "&cid=" + id + "&r=" + cid;
    }

    //按显示宽度分行
    public ArrayList<String> getShopRemarks(String marketRemark, int hangSize) {
        // The text is wrapped into lines of at most hangSize width units, counting each 3-byte
        // character as 2. A character that lands exactly on the limit ends its line. A character
        // that would pass the limit starts the next line.
        ArrayList<String> list = new ArrayList<>();

        int hang = 0;
        StringBuilder text = new StringBuilder();

        // For example, with hangSize = 46, 23 CJK characters fill a line exactly. With 22 CJK
        // characters and one ASCII character already on a line (45 units), the next CJK character
        // would make 47, so it moves to a new line.
        for (int i = 0; i < marketRemark.length(); i++) {
            String sinText = marketRemark.substring(i, i + 1);
            int l = sinText.getBytes().length;
            if (l == 3) {
                l = 2;
            }
            hang += l;
            if (hang == hangSize) {
                text.append(sinText);
                list.add(text.toString());
                text.delete(0, text.toString().length());
                hang = 0;
            } else if (hang > hangSize) {
                list.add(text.toString());
                text.delete(0, text.toString().length());
                text.append(sinText);
                hang = l;

            } else {
                text.append(sinText);
            }

        }
        // The remaining text is always added, so an empty remark yields one empty line. A text
        // that ends exactly on the limit gets an extra empty last line.
        list.add(text.toString());

        return list;
    }

    //按显示宽度分行，每行带前缀，前缀宽度按9计
    public ArrayList<String> getShopRemarksOther(String marketRemark, int hangSize) {
        ArrayList<String> list = new ArrayList<>();

        // Each line's counter starts at 9 to set aside room for the resource prefix, which leaves
        // 37 units for the text. For example, 18 CJK characters reach 45; the 19th would make 47,
        // so the line is flushed and the counter restarts at 9 + 2.
        int hang = 9;
        StringBuilder text = new StringBuilder();

        for (int i = 0; i < marketRemark.length(); i++) {
            String sinText = marketRemark.substring(i, i + 1);
            int l = sinText.getBytes().length;
            if (l == 3) {
                l = 2;
            }
            hang += l;
            if (hang == hangSize) {
                text.append(sinText);
                // Every line, including the last and any empty one, gets the R.string.four_chinese
                // prefix, resolved through mContext.
                list.add(mContext.getResources().getString(R.string.four_chinese) + text.toString());
                text.delete(0, text.toString().length());
                hang = 9;
            } else if (hang > hangSize) {
                list.add(mContext.getResources().getString(R.string.four_chinese) + text.toString());
                text.delete(0, text.toString().length());
                text.append(sinText);
                hang = 9 + l;

            } else {
                text.append(sinText);
            }

        }
        list.add(mContext.getResources().getString(R.string.four_chinese) + text.toString());

        return list;
    }

}

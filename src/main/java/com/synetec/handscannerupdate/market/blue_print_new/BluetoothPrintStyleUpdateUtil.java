package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.market.DaBaoPrintActivity;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.market.print.BillsPartsBean;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.market.print.ThreadFactoryBuilder;
import com.synetec.handscannerupdate.mymodle.PackageInfoDataModle;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.tools.command.EscCommand;
import com.tools.command.EscCommand.ENABLE;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;
import com.tools.command.LabelCommand.DIRECTION;
import com.tools.command.LabelCommand.EEC;
import com.tools.command.LabelCommand.FONTMUL;
import com.tools.command.LabelCommand.FONTTYPE;
import com.tools.command.LabelCommand.FOOT;
import com.tools.command.LabelCommand.MIRROR;
import com.tools.command.LabelCommand.RESPONSE_MODE;
import com.tools.command.LabelCommand.ROTATION;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;

    private Handler handler = new Handler();

    public BluetoothPrintStyleUpdateUtil(Context mContext) {
        this.mContext = mContext;
    }

    boolean isFirst;

    /**
     * Builds one label for printInfoModle and sends it to the connection at
     * PrintDeviceUpdateActivity.id. allNum is printed as the box total, and line shifts every y
     * coordinate down.
     */
    public void sendLabel(int allNum, int printId, GpService mGpService, PrintInfoModle printInfoModle, int width, int hight, int line, boolean isFirst) {
        this.isFirst = isFirst;
        // This writes the current time into the caller's model object.
        printInfoModle.time = MyTimeUtils.getTime1();

        LabelCommand tsc = new LabelCommand();
        tsc.addSize(width * 10, hight * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);// 开启带Response的打印，用于连续打印
        int offset = 10; // 偏移量
        tsc.addReference(offset, 0);// 设置原点坐标
        tsc.addTear(ENABLE.ON); // 撕纸模式开启

        // Only the first label of a run gets the home command. Later labels start straight from
        // the gap.
        if (isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }

        tsc.addCls();// 清除打印缓冲区

        String shenban = printInfoModle.chainname;
        // al and ah are the frame size in dots, assuming 8 dots per mm. For example, width 10
        // gives addSize(100, ...) and al = 790. The 10 subtracted matches the reference offset, so
        // the frame stays on the label.
        int al = width * 80 - 10;
        int ah = hight * 80 - 10;
        // Each simplified Chinese character is taken as 24 dots wide. This is used to centre the
        // title left of the right 30% strip.
        int tlen = (int) (shenban.length() * 24f);
        int x = (int) (al * 0.1d);

        tsc.addBox(0, line, al, line + ah, 1);// 外框
        // The dividers at 15%, 50%, 75% and 90% of ah split the label into bands: title, receiver,
        // remark, logistics and footer.
        int hen1 = (int) (ah * 0.15d);
        tsc.addBar(0, line + hen1, al, 1);
        int hen2 = (int) (ah * 0.50d);
        tsc.addBar(0, line + hen2, al, 1);
        int hen3 = (int) (ah * 0.75d);
        tsc.addBar(0, line + hen3, al, 1);
        int hen4 = (int) (ah * 0.90d);
        tsc.addBar(0, line + hen4, al, 1);

        // // 竖线
        tsc.addBar(x, (int) (line + ah * 0.15d), 1, hen3);
        double shu4 = al * 0.36d;
        tsc.addBar((int) (al - shu4), (int) (line + ah * 0.50d), 1, (int) (ah * 0.25d));
        double shu3 = al * 0.30d;
        // Centres the double-height title (48 dots) within the top 15% band.
        double titleLine = line + (ah * 0.15d - 24f * 2) / 2d;
        tsc.addText((int) ((al - shu3 - tlen) / 2d), (int) titleLine, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_2, shenban);
        // The phone text is centred using a fixed width of 216 dots, not its measured length.
        int t = (int) (216f);
        tsc.addText((int) (al - shu3 + (shu3 - t) / 2d), (int) (line + (ah * 0.15d - 24f) / 2d),
                FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                "咨询:" + printInfoModle.mobile); //咨询电话

        String[] strings = new String[]{"收", "货", "人"};
        // The vertical captions are centred in the left column, which is x dots wide (10% of al).
        addVerticalTextWithArray(strings, (int) ((x - 24f) / 2f), line + hen1, (int) (ah * 0.35d), tsc);

        addVerticalTextWithArray(new String[]{"备", "注"}, (int) ((x - 24f) / 2f), line + (hen2), (int) (ah * 0.25d), tsc);
        addVerticalTextWithArray(new String[]{"物", "流"}, (int) ((x - 24f) / 2f), line + (hen3), (int) (ah * 0.15d), tsc);

        String address = printInfoModle.adress;//收货地址
        String address1 = null;
        String address2 = null;
        // The address is cut into at most three 17-character lines. Anything past 51 characters is
        // not printed.
        if (printInfoModle.adress.length() > 17) {
            address = printInfoModle.adress.substring(0, 17);
            address1 = printInfoModle.adress.substring(17);
            if (printInfoModle.adress.length() > 17 * 2) {
                address1 = printInfoModle.adress.substring(17, 17 * 2);
                address2 = printInfoModle.adress.substring(17 * 2);
                if (printInfoModle.adress.length() > 17 * 3) {
                    address2 = printInfoModle.adress.substring(17 * 2, 17 * 3);
                }
            }
        }

        StringBuilder moblieBuilder = new StringBuilder();
        // Customer name is shown only when it differs from keName. A null customername throws
        // here.
        if (!printInfoModle.customername.equals(printInfoModle.keName)) {
            if (!StringUtil.isEmpty(printInfoModle.customername)) {
                moblieBuilder.append(printInfoModle.customername + "  ");
            }
        }
        if (!StringUtil.isEmpty(printInfoModle.tel)) {
            moblieBuilder.append(printInfoModle.tel);
        }

        List<String> manList = new ArrayList<>();
        manList.add(printInfoModle.keName);
        manList.add(moblieBuilder.toString());

        List<String> addressList = new ArrayList<>();
        addressList.add(address);
        if (!StringUtil.isEmpty(address1)) {
            addressList.add(address1);
        }
        if (!StringUtil.isEmpty(address2)) {
            addressList.add(address2);
        }

        // The receiver band (35% of ah) is shared equally by all name and address rows. For
        // example, 2 + 3 rows gives each row ah * 0.07, with the text centred in its row.
        for (int i = 0; i < manList.size(); i++) {
            tsc.addText(x + offset,
                    (int) (line + ah * 0.15d + (ah * 0.35d / (manList.size() + addressList.size()) - 24f) / 2d
                            + i * (ah * 0.35d / (manList.size() + addressList.size()))),
                    FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, manList.get(i));
        }
        // The index continues from manList.size(), so address rows are placed below the name rows.
        for (int i = manList.size(); i < addressList.size() + manList.size(); i++) {
            tsc.addText(x + offset,
                    (int) (line + ah * 0.15d + (ah * 0.35d / (manList.size() + addressList.size()) - 24f) / 2d
                            + i * (ah * 0.35d / (manList.size() + addressList.size()))),
                    FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                    addressList.get(i - manList.size()));
        }

        double qrLine = line + ah * 0.15d + 10d;
        int qr = 120;
        // The QR code is placed assuming it is 120 dots wide, 10 dots in from the right edge.
        int qrX = al - qr - 10;
        tsc.addQRCode(qrX, (int) qrLine, EEC.LEVEL_L, 4, ROTATION.ROTATION_0, "https://r.labelcode.example?a=xb&c=" + printInfoModle.docno);
        tsc.addText(qrX - 12, (int) (qrLine + qr),
                FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, printInfoModle.docno);

        //备注
        String remark1 = printInfoModle.remark;
        String remark2 = "";
        String remark3 = "";
        String remark4 = "";
        // Characters per remark line = (remark cell width - x - 20 padding) / 24. For example, al
        // = 790 gives (505.6 - 79 - 20) / 24 = 16.
        int outRemarkLimit = (int) ((al * 0.64d - x - 20d) / 24d);
        // At most four remark lines are kept. Text beyond 4 × outRemarkLimit is dropped.
        if (printInfoModle.remark.length() > outRemarkLimit) {
            remark1 = printInfoModle.remark.substring(0, outRemarkLimit);
            remark2 = printInfoModle.remark.substring(outRemarkLimit);
            if (printInfoModle.remark.length() > outRemarkLimit * 2) {
                remark2 = printInfoModle.remark.substring(outRemarkLimit, outRemarkLimit * 2);
                remark3 = printInfoModle.remark.substring(outRemarkLimit * 2);
                if (printInfoModle.remark.length() > outRemarkLimit * 3) {
                    remark3 = printInfoModle.remark.substring(outRemarkLimit * 2, outRemarkLimit * 3);
                    remark4 = printInfoModle.remark.substring(outRemarkLimit * 3);
                    if (printInfoModle.remark.length() > outRemarkLimit * 4) {
                        remark4 = printInfoModle.remark.substring(outRemarkLimit * 3, outRemarkLimit * 4);
                    }
                }
            }
        }
        List<String> remarkList = new ArrayList<>();
        remarkList.add(remark1);
        if (!StringUtil.isEmpty(remark2)) {
            remarkList.add(remark2);
        }
        if (!StringUtil.isEmpty(remark3)) {
            remarkList.add(remark3);
        }
        if (!StringUtil.isEmpty(remark4)) {
            remarkList.add(remark4);
        }

        for (int i = 0; i < remarkList.size(); i++) {
            tsc.addText(x + offset,
                    (int) (line + ah * 0.50d + (ah * 0.25d / remarkList.size() - 24f) / 2d
                            + i * (ah * 0.25d / remarkList.size())),
                    FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, remarkList.get(i));
        }

        double kuang = al - shu4 + 5d;
        tsc.addText((int) kuang, (int) (line + ah * 0.50d + 5d), FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "代收货款:");
        if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {
            // Centres the amount in the right-hand cell, which is shu4 wide.
            double kuang2x = (shu4 - printInfoModle.behalfamt.length() * 24f) / 2d;
            tsc.addText((int) (kuang + kuang2x), (int) (line + ah * 0.59d), FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, "￥" + printInfoModle.behalfamt);
        }


        StringBuilder userMoblieBuilder = new StringBuilder();
        if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
            userMoblieBuilder.append(printInfoModle.wuLiuName + "   ");
        }
        if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
            userMoblieBuilder.append(printInfoModle.wuLiuPhone);
        }

        int yun = x + 10;
        double wuLiuLine = line + ah * 0.75d;
        tsc.addText(yun, (int) (wuLiuLine + (ah * 0.15d - 24f * 2) / 2d), FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_2, userMoblieBuilder.toString());

        double w = al * 0.26d;
        // The box-count divider spans hen1, the same 15% height as the logistics band.
        tsc.addBar((int) (al - w), (int) wuLiuLine, 1, hen1);
        tsc.addText((int) (al - w + (w - 24f * 4) / 2d), (int) (titleLine + ah * 0.75d),
                FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, "箱:" + printInfoModle.xiangHao + "/" + allNum);

        // 左下角文字
        String msg = "注意：提货时请当场验货，谢谢合作！";
        tsc.addText(5, (int) (line + ah * 0.90d + (al * 0.1d - 24f) / 2d) - 5, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, msg);

        tsc.addPrint(1, 1); // 打印标签
        tsc.addCashdrwer(FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 获取打印指令
        // With no connection at this id, the built commands are discarded without notice.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        } else {
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
        }
    }

    //蓝牙打印样式工具

    /**
     * 8 5
     */
    public void sendLabel_8_5(int allNums, int Live_tampPrintNum, GpService mGpService, PrintInfoModle printInfoModle, int WW, int HH, int Hogher, boolean isFirst) {
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        // The size is WW and HH times 10, so 8 and 5 give 80 by 50.
        tsc.addSize(WW * 10, HH * 10);
        // 页间间隔
        tsc.addGap(1);
        // 设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 打开打印机状态查询
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置原点坐标
        tsc.addReference(10, 0);
        // 撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON);
        // The feed to the start position is emitted only when the caller passes isFirst true,
        // since the field is reset from the parameter on every call.
        if (this.isFirst) {
            // 走纸到起始位置
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();
        int count = printInfoModle.chainname.length();

        //左侧区域横坐标，宽度
        int X1 = 10, Y1 = 5, width1;
        double height1;
        // Layout uses 80 dots per WW unit, so WW 8 gives a 630-dot-wide frame.
        width1 = 80 * WW - 10;
        // Heights are fractions of (HH + 1) * 80 - 10, shifted up by xgh. HH 5 gives 470 and xgh
        // 56.4, so the divider lines fall about 178, 296 and 366 dots below Hogher, inside the
        // outer box that ends at Hogher + 395.
        height1 = (HH + 1) * 80 - 10;

        //左侧标题栏的宽度
        int end_x = (int) (width1 * 0.1);
        double xgw = width1 * 0.36;
        double xgh = height1 * 0.12;

        /**
         *此处计算左侧的位置
         */
        //外边框
        tsc.addBox(X1, Y1, width1, Hogher + HH * 80 - 5, 1);
        //顶部的横线位置
        int remarkLineY = (int) (height1 * 0.5 - xgh) + Hogher;
        tsc.addBar(0, remarkLineY, width1, 1);
        //单号有横线的位置
        int logisticsLineY = Hogher + (int) (height1 * 0.75 - xgh);
        tsc.addBar(0, logisticsLineY, width1, 1);
        //最底下的横线的位置
        tsc.addBar(0, (int) (height1 * 0.9 - xgh) + Hogher, width1, 1);
        //收货人区域的顶部
        double end_y = Hogher + height1 * 0.15 - xgh;
        //左侧标题栏右边的竖线
        tsc.addBar(end_x, (int) end_y, 1, (int) (height1 * 0.75));
        //备注与代收货款之间的竖线
        double remarkX = width1 - xgw;
        double remarkY = height1 * 0.5 + Hogher - xgh;
        double remarkHeight = height1 * 0.25;
        int remarkBarHeight = (int) remarkHeight;
        tsc.addBar((int) remarkX, (int) remarkY, 1, remarkBarHeight);

        String ret[] = new String[]{"收", "货", "人"};

        // This centres one 24-dot character in the title column, so end_x 63 gives x 19.
        int ret_text_x = (int) ((end_x - 24.0F) / 2.0F);
        double receiverHeight = height1 * 0.35;
        addVerticalTextWithArray(ret, ret_text_x, (int) (height1 * 0.15 - xgh) + Hogher, (int) receiverHeight, tsc);


        String remarkRet[] = new String[]{"备", "注"};

        addVerticalTextWithArray(remarkRet, ret_text_x, remarkLineY, remarkBarHeight, tsc);

        String logisticsRet[] = new String[]{"物", "流"};

        int logisticsHeight = (int) (height1 * 0.15);
        addVerticalTextWithArray(logisticsRet, ret_text_x, logisticsLineY, logisticsHeight, tsc);


        String model_adress = "", model_adress2 = "", model_adress3 = "";
        // The address is cut into rows of at most 17 characters, and anything past 51 characters
        // is not printed.
        if (printInfoModle.adress.length() > 17) {
            model_adress = printInfoModle.adress.substring(0, 17);
            model_adress2 = printInfoModle.adress.substring(17);
            if (printInfoModle.adress.length() > 34) {
                model_adress2 = printInfoModle.adress.substring(17, 34);
                model_adress3 = printInfoModle.adress.substring(34);
                if (printInfoModle.adress.length() > 51) {
                    model_adress3 = printInfoModle.adress.substring(34, 51);
                }
            }
        } else {
            model_adress = printInfoModle.adress;
        }

        StringBuilder sb = new StringBuilder();

        // The customer name goes beside the phone only when it is non-empty and differs from
        // keName, which already has its own row.
        if (!(printInfoModle.customername.equals(printInfoModle.keName)) && !StringUtil.isEmpty(printInfoModle.customername)) {
            sb.append(printInfoModle.customername + "  ");
        }

        if (!StringUtil.isEmpty(printInfoModle.tel)) {
            sb.append(printInfoModle.tel);
        }

        List<String> nameAndTel = new ArrayList<>();
        nameAndTel.add(printInfoModle.keName);
        nameAndTel.add(sb.toString());

        List<String> adressList = new ArrayList<>();
        adressList.add(model_adress);

        if (!StringUtil.isEmpty(model_adress2)) {
            adressList.add(model_adress2);
        }

        if (!StringUtil.isEmpty(model_adress3)) {
            adressList.add(model_adress3);
        }

        /**
         * 第一部分
         */
        for (int i = 0; i < nameAndTel.size(); i++) {
            // The two name/phone rows and up to three address rows share the receiver band
            // equally. nameAndTel always has two entries and adressList at least one, so the
            // divisor is at least 3. HH 5 with one address line gives 164.5 / 3 = 54.8 per row.
            double line = receiverHeight / (nameAndTel.size() + adressList.size());
            double hhGap = (line - 24) / 2.0;
            tsc.addText(end_x + 10, (int) (end_y + hhGap + i * line),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, nameAndTel.get(i));
        }


        /**
         * 第二部分
         */
        for (int i = 2; i < adressList.size() + 2; i++) {
            // Starting at 2 continues the same row grid below the name and phone rows, and i - 2
            // indexes the address lines.
            double line = receiverHeight / (nameAndTel.size() + adressList.size());
            double hhGap = (line - 24) / 2.0;

            tsc.addText(end_x + 10, (int) (end_y + hhGap + i * line),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, adressList.get(i - 2));
        }

        //------------------先解决最右边的二维码跟单号---------------------------------

        int yunDanHeight = 120;
        int yunDanTextheight = 24;
        int bottomGap = 4;
        int danHaoWidth = 10;
        // The QR code is treated as a 120-dot square kept 10 dots from the right edge, and the
        // document number is printed 8 dots below it.
        int qrx = width1 - yunDanHeight - danHaoWidth;
        double qry = end_y + danHaoWidth;

        StringBuilder sbException = new StringBuilder("" +
                "https://r.labelscan.example?" +
                "a=" + "xb" +
                "&c=" + printInfoModle.docno);

        //二维码
        tsc.addQRCode(qrx, (int) qry, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, sbException.toString());
        //二维码的下方的位置
        tsc.addText(qrx - yunDanTextheight / 2, (int) (qry + yunDanHeight + bottomGap * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printInfoModle.docno);


        //每行备注可容纳的字数
        int lineNum = (int) ((width1 * 0.64 - end_x - 20.0) / 24);
        String one_line = "", two_line = "", three_line = "", four_line = "";

        if (printInfoModle.remark.length() > lineNum) {
            //第一行
            one_line = printInfoModle.remark.substring(0, lineNum);
            two_line = printInfoModle.remark.substring(lineNum);
            //第二行
            if (printInfoModle.remark.length() > lineNum * 2) {
                two_line = printInfoModle.remark.substring(lineNum, lineNum * 2);
                three_line = printInfoModle.remark.substring(lineNum * 2);

                //第三行
                if (printInfoModle.remark.length() > lineNum * 3) {
                    three_line = printInfoModle.remark.substring(lineNum * 2, lineNum * 3);
                    four_line = printInfoModle.remark.substring(lineNum * 3);

                    //第四行
                    if (printInfoModle.remark.length() > lineNum * 4) {
                        four_line = printInfoModle.remark.substring(lineNum * 3, lineNum * 4);
                    }
                }
            }

        } else {
            //就一行备注
            one_line = printInfoModle.remark;
        }

        List<String> remarkList = new ArrayList<>();
        // The first row is added even when empty, so remarkList is never empty and the row-height
        // division below never divides by zero.
        remarkList.add(one_line);

        if (!StringUtil.isEmpty(two_line)) {
            remarkList.add(two_line);
        }

        if (!StringUtil.isEmpty(three_line)) {
            remarkList.add(three_line);
        }

        if (!StringUtil.isEmpty(four_line)) {
            remarkList.add(four_line);
        }

        /**
         * 第三部分
         */
        for (int i = 0; i < remarkList.size(); i++) {
            double line = remarkHeight / remarkList.size();
            double hhGap = (line - 24) / 2.0;
            tsc.addText(end_x + 10, (int) (remarkY + hhGap + i * line),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remarkList.get(i));
        }


        int typeSize = 24;

        int temXpad = 5;
        int temYpad = 5;
        //--------------代收货款的位置-------------------
        double codX = remarkX + temXpad;
        tsc.addText((int) codX, (int) (remarkY + temYpad),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "代收货款:");

        if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {

            // The amount is centred in the xgw-wide column assuming 24 dots per character, and the
            // leading ￥ is not counted.
            double amountWidth = typeSize * printInfoModle.behalfamt.length();

            tsc.addText((int) (codX + (xgw - amountWidth) / 2.0), (int) (Hogher + 0.59 * height1 - xgh),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                    "￥" + printInfoModle.behalfamt);
        }


        StringBuilder logisticsSB = new StringBuilder();
        if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
            logisticsSB.append(printInfoModle.wuLiuName + "   ");
        }
        if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
            logisticsSB.append(printInfoModle.wuLiuPhone);
        }
        //---------------------物流---------------
        double logisticsY = Hogher + height1 * 0.75 - xgh;
        // This centres a double-height line (2 x 24 = 48 dots) in the logistics band. HH 5 gives
        // (70.5 - 48) / 2 = 11.25.
        double logisticsGap = (height1 * 0.15 - typeSize * 2) / 2.0;
        tsc.addText(10 + end_x, (int) (logisticsY + logisticsGap),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                logisticsSB.toString());

        //----------------箱号----------------------
        double boxWidth = width1 * 0.26;
        double boxX = width1 - boxWidth;
        tsc.addBar((int) boxX, (int) logisticsY, 1, logisticsHeight);

        // 96 dots is taken as the width of the box count text, four 24-dot cells, to centre it in
        // the right-hand column.
        tsc.addText((int) (boxX + (boxWidth - 96) / 2.0), (int) (Hogher + logisticsGap + height1 * 0.75 - xgh),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "箱:" + printInfoModle.xiangHao + "/" + allNums);


        int jinggaox = 15;
        // The notice sits just under the bottom divider, centring 24 dots in a band of width1 *
        // 0.1 and then lifting it 17 dots.
        int jinggaoy = (int) (Hogher + height1 * 0.9 - xgh + (width1 * 0.1 - 24) / 2.0);
        tsc.addText(jinggaox, jinggaoy - 5 - 12,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "注意：提货时请当场验货，谢谢合作！");

        // 打印标签
        tsc.addPrint(1, 1);
        //设置钱箱参数
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // 发送数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            // With no connection in this slot, the built command is dropped and nothing is sent.
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * 竖着排版文字
     *
     * @param ret    每行一个的文字
     * @param x      横坐标
     * @param y      区域顶部纵坐标
     * @param height 区域高度
     * @param tsc    标签指令
     */
    private void addVerticalTextWithArray(String[] ret, int x, int y, int height, LabelCommand tsc) {

        // Both divisions by ret.length are integer divisions, so slot height and offsets truncate.
        // For example, height 164 with three characters gives slots of 54, a 15-dot top gap, and
        // rows at y+15, y+69 and y+124. ret must not be empty.
        float restLittle = (float) (height / ret.length) - 24.0F;
        float lines = restLittle / 2;

        for (int index = 0; index < ret.length; index++) {
            tsc.addText(x,
                    (int) (y + lines +
                            index * height / ret.length),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, ret[index]);
        }
    }

    /**
    * Builds bill receipts either as TSPL label commands (printBills) or ESC/POS commands
    * (printBillsESC). Both send to the connection selected by PrintDeviceUpdateActivity.id.
    */

    /**
     * Lays out every line at absolute dot positions on a 72 mm label whose height grows with the
     * row count.
     */
    public void printBills(int viewIndex, GpService mGpService, BillsPrintBean billsPrintBean, boolean isFirst) {

        this.isFirst = isFirst;

        // 公司名称
        String COMPANY_NAME = billsPrintBean.companyName;
        // For rentid 50178 the phone line under the name is left blank. The fixed address and
        // phone lines are added to the footer at 57 instead.
        String COMPANY_TEL = StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50178")?"":billsPrintBean.companyTel;

        // 数量
        String totalQuantity = "";
        for (int i = 0; i < billsPrintBean.parts.size(); i++) {
            BillsPartsBean partsBean = billsPrintBean.parts.get(i);
            // Quantities stay strings and are summed with MyDoubleUtils.add, starting from an
            // empty string. The total is printed as-is.
            totalQuantity = MyDoubleUtils.add(totalQuantity, partsBean.number);
        }

        // 字行
        ArrayList<String> strArr0 = new ArrayList<String>();
        strArr0.add("------------------------------------------------");
        strArr0.add("单号：" + StringUtil.parseEmpty(billsPrintBean.docno));
        strArr0.add("客户名称：" + StringUtil.parseEmpty(billsPrintBean.customerName));
        strArr0.add("送货方式：" + StringUtil.parseEmpty(billsPrintBean.delivery));
        strArr0.add("结算方式：" + StringUtil.parseEmpty(billsPrintBean.settlement));
        strArr0.add("备注：" + StringUtil.parseEmpty(billsPrintBean.remark));
        strArr0.add("------------------------------------------------");

        // 标签数据
        ArrayList<String> strArr1 = new ArrayList<String>();
        strArr1.add("------------------------------------------------");
        strArr1.add("数量：" + totalQuantity);
        strArr1.add("金额：\uffe5" + StringUtil.parseEmpty(billsPrintBean.tatalPrice));
        strArr1.add("折让：\uffe5" + StringUtil.parseEmpty(billsPrintBean.discountPrice));
        strArr1.add("应收：\uffe5" + StringUtil.parseEmpty(billsPrintBean.receivablePrice));
        strArr1.add("------------------------------------------------");
        strArr1.add("业务开单：" + StringUtil.parseEmpty(billsPrintBean.creatername));

        strArr1.add("客户签名：");
        if(StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50178")){
            strArr1.add("地址:某市某区某路1号");
            strArr1.add("电话:0000-00000000     10000000000");
        }

        strArr1.add("------------------------------------------------");

        // 店铺备注
        ArrayList<String> strArr2 = getShopRemarks(billsPrintBean.merchantRemark, 46);

        LabelCommand tsc = new LabelCommand();
        // Each text row takes two 24-dot units (48 dots). The 7 covers the header space above the
        // first row. For example, 7 header rows, 3 parts, 9 footer rows and 2 remark rows give
        // 7+14+6+18+4 = 49 units.
        int count = 7 + strArr0.size() * 2 + billsPrintBean.parts.size() * 2 + strArr1.size() * 2 + strArr2.size() * 2;
        // The label height treats 8 dots as 1 mm. The +200 dots leave room for the QR code and its
        // caption, and +12 mm is a margin. With 49 units: (49*24+200)/8+12 = 184 mm.
        tsc.addSize(72, (int) ((count * 24.0f + 200) / 8) + 12);
        // A zero gap treats the media as continuous paper.
        tsc.addGap(0);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(5, 30);
        // The printer's home command is sent only when the caller passes isFirst. The flag is
        // reset, but every call overwrites it again at the top.
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        // Clears the image buffer before any drawing, so earlier content is not printed again.
        tsc.addCls();

        tsc.addSpeed(LabelCommand.SPEED.SPEED4);

        tsc.addDensity(LabelCommand.DENSITY.DNESITY10);

        // 文字
        float paperWidth = 566;
        // Centres the text across 566 dots, at 12 dots per counted unit. A length of 10 gives
        // (566-120)/2 = 223. Text that is too wide comes out negative and is clamped to 0 below.
        int COMPANY_NAME_X = (int) ((paperWidth - getStrCharLength(COMPANY_NAME) * 2 * 6.0f) / 2);
        int COMPANY_TEL_X = (int) ((paperWidth - getStrCharLength(COMPANY_TEL) * 2 * 6.0f) / 2);

        COMPANY_NAME_X = COMPANY_NAME_X < 0 ? 0 : COMPANY_NAME_X;
        tsc.addText(COMPANY_NAME_X, 0, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, COMPANY_NAME);

        COMPANY_TEL_X = COMPANY_TEL_X < 0 ? 0 : COMPANY_TEL_X;
        tsc.addText(COMPANY_TEL_X, (int) 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, COMPANY_TEL);

        // Body text starts at 120 dots (5 units). This sits below the double-height name at 0 and
        // the phone at 72. Each line then moves down 48 dots.
        int y = 120;
        for (int i = 0; i < strArr0.size(); i++) {
            tsc.addText(0, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    StringUtil.parseEmpty(strArr0.get(i)));

            y += 24 * 2;
        }

        for (int i = 0; i < billsPrintBean.parts.size(); i++) {
            BillsPartsBean partsBean = billsPrintBean.parts.get(i);

            // %1s and %2s are minimum widths, not argument positions, so the arguments are used in
            // order. The price always carries the ¥ prefix.
            String str0 = String.format("%1sx%2s", partsBean.number, "\uffe5" + partsBean.price);
            // 价格
            int COMPANY_LEFT_X = 566 - (int) (getStrCharLength(str0) * 2 * 6);
            int w = COMPANY_LEFT_X;
            // Part rows start below the 5-unit header plus two units per strArr0 row. They share
            // one y with the name text at 119.
            tsc.addText(w, (int) ((strArr0.size() * 2 + 5) * 24 + i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    StringUtil.parseEmpty(str0));

            // 名称与条形码
            String str1 = String.format("%1d  %2s %2s", i + 1, StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50198")?partsBean.spec:partsBean.code, partsBean.name);
            // Leaves a 10-dot gap before the price, then cuts the name to that many 12-dot units.
            // From x=422 that is 412/12 = 34 units.
            COMPANY_LEFT_X -= 10;
            tsc.addText(0, (int) ((strArr0.size() * 2 + 5) * 24 + i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    StringUtil.parseEmpty(cutOutStr(str1, (int) (COMPANY_LEFT_X / 2 / 6.0f))));
        }

        for (int i = 0; i < strArr1.size(); i++) {
            // Footer rows start right after the last part row, so their y depends on parts.size().
            tsc.addText(0, (int) ((strArr0.size() * 2 + 5 + billsPrintBean.parts.size() * 2) * 24 + i * 24 * 2),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    StringUtil.parseEmpty(strArr1.get(i)));
        }

        for (int i = 0; i < strArr2.size(); i++) {
            // Remark rows start after both the part rows and the footer rows. This must stay in
            // step with count at 68 and y2 at 138.
            tsc.addText(0, (int) ((strArr0.size() * 2 + 5 + strArr1.size() * 2 + billsPrintBean.parts.size() * 2) * 24 + i * 24 * 2),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    StringUtil.parseEmpty(strArr2.get(i)));
        }

        // This is the first free y after all text. The QR code is drawn here and the caption goes
        // 190 dots lower.
        int y2 = (strArr0.size() * 2 + 5 + billsPrintBean.parts.size() * 2 + strArr1.size() * 2 + strArr2.size() * 2) * 24;

        // 二维码
        tsc.addQRCode(210, y2, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0,
                getMarkDecnoCode(billsPrintBean));

        int wxX, wxY;
        if(StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50178")){
            wxX = 520 - (int) (getStrCharLength("微信、支付宝扫码付款") * 2 * 6);
            // The QR code gets 166 dots, and the caption sits one more 24-dot row below it.
            wxY = y2 + 166 + 24;
            tsc.addText(wxX/2+40, wxY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微信、支付宝扫码付款");
        }else {
            wxX = 520 - (int) (getStrCharLength("微信、支付宝扫码付款") * 2 * 6);
            wxY = y2 + 166 + 24;
            tsc.addText(wxX / 2, wxY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微信、支付宝扫码付款");
        }

        // Prints one set with printNums copies.
        tsc.addPrint(1, billsPrintBean.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();
        // Returns without printing when there is no connection at the selected id.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * Prints the same content as printBills, but line by line, with justification and feeds in
     * place of coordinates.
     */
    public void printBillsESC(int viewIndex, GpService mGpService, BillsPrintBean billsPrintBean, boolean isFirst) {

        this.isFirst = isFirst;

        // 公司名称
        String COMPANY_NAME = billsPrintBean.companyName;
        String COMPANY_TEL = StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50178")?"":billsPrintBean.companyTel;

        // 数量
        String totalQuantity = "";
        for (int i = 0; i < billsPrintBean.parts.size(); i++) {
            BillsPartsBean partsBean = billsPrintBean.parts.get(i);
            totalQuantity = MyDoubleUtils.add(totalQuantity, partsBean.number);
        }

        // 字行
        ArrayList<String> strArr0 = new ArrayList<String>();
        strArr0.add("------------------------------------------------");
        strArr0.add("单号：" + StringUtil.parseEmpty(billsPrintBean.docno));
        strArr0.add("客户名称：" + StringUtil.parseEmpty(billsPrintBean.customerName));
        strArr0.add("送货方式：" + StringUtil.parseEmpty(billsPrintBean.delivery));
        strArr0.add("结算方式：" + StringUtil.parseEmpty(billsPrintBean.settlement));
        strArr0.add("备注：" + StringUtil.parseEmpty(billsPrintBean.remark));
        strArr0.add("------------------------------------------------");

        // 标签数据
        ArrayList<String> strArr1 = new ArrayList<String>();
        strArr1.add("------------------------------------------------");
        strArr1.add("数量：" + totalQuantity);
        strArr1.add("金额：\uffe5" + StringUtil.parseEmpty(billsPrintBean.tatalPrice));
        strArr1.add("折让：\uffe5" + StringUtil.parseEmpty(billsPrintBean.discountPrice));
        strArr1.add("应收：\uffe5" + StringUtil.parseEmpty(billsPrintBean.receivablePrice));
        strArr1.add("------------------------------------------------");
        strArr1.add("业务开单：" + StringUtil.parseEmpty(billsPrintBean.creatername));

        strArr1.add("客户签名：");
        if(StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50178")){
            strArr1.add("地址:某市某区某路1号");
            strArr1.add("电话:0000-00000000     10000000000");
        }

        strArr1.add("------------------------------------------------");

        // 店铺备注
        ArrayList<String> strArr2 = getShopRemarks(billsPrintBean.merchantRemark, 46);
        
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 2);

        int a1 = strArr0.size();
        int a2 = billsPrintBean.parts.size();
        int a3 = strArr1.size();
        int a4 = strArr2.size();

        //店铺名称字体高度放大2倍
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // Double height makes the name take two lines, so two lines are fed after it.
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_2);
        esc.addText(COMPANY_NAME);
        esc.addPrintAndFeedLines((byte) 2);
        //电话正常字体
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addText(COMPANY_TEL);
        esc.addPrintAndLineFeed();

        // 文字
        for (int i = 0; i < strArr0.size(); i++) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(StringUtil.parseEmpty(strArr0.get(i)));
            esc.addPrintAndLineFeed();
        }

        for (int i = 0; i < billsPrintBean.parts.size(); i++) {
            BillsPartsBean partsBean = billsPrintBean.parts.get(i);

            String str0 = String.format("%1sx%2s", partsBean.number, "\uffe5" + partsBean.price);
            // 价格
            int COMPANY_LEFT_X = 566 - (int) (getStrCharLength(str0) * 2 * 6);

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

            // 名称与条形码
            String str1 = String.format("%1d  %2s %2s", i + 1, StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50198")?partsBean.spec:partsBean.code, partsBean.name);
            COMPANY_LEFT_X -= 10;
            esc.addText(StringUtil.parseEmpty(cutOutStr(str1, (int) (COMPANY_LEFT_X / 2 / 6.0f))));

            String str2 = String.format("%1d  %2s %2s", i + 1, partsBean.code, partsBean.name);
            String str3 = cutOutStr(str2, (int) (COMPANY_LEFT_X / 2 / 6.0f));
            // The name is fitted to the space left of the price, and then the price is added on
            // the same line before the feed.
            esc.addText(appendOutStr(str3, (int) ((COMPANY_LEFT_X - 3) / 2 / 6.0f)));
            esc.addText(StringUtil.parseEmpty(str0));

            esc.addPrintAndLineFeed();
        }

        for (int i = 0; i < strArr1.size(); i++) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(StringUtil.parseEmpty(strArr1.get(i)));
            esc.addPrintAndLineFeed();
        }

        for (int i = 0; i < strArr2.size(); i++) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(StringUtil.parseEmpty(strArr2.get(i)));
            esc.addPrintAndLineFeed();
        }

        //设置打印居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // 设置纠错等级
        esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
        //设置二维码模块
        esc.addSelectSizeOfModuleForQRCode((byte) 5);
        // 设置二维码内容
        esc.addStoreQRCodeData(getMarkDecnoCode(billsPrintBean));
        //打印二维码
        esc.addPrintQRCode();
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(StringUtil.parseEmpty("微信、支付宝扫码付款"));
        esc.addPrintAndLineFeed();

        //换3行
        esc.addPrintAndFeedLines((byte) 3);

        for (int i = 0; i < billsPrintBean.printNums; i++) {
            // GS r 1 asks the printer to transmit its paper sensor status.
            esc.addUserCommand(new byte[]{
                    0x1d,'r',0x01
            });

            // This is sent once per loop pass. A printNums of 0 sends nothing.
            Vector<Byte> datas = esc.getCommand();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
        }
    }


    public void printBillsLosistics(int id, GpService mGpService, BillsPrintBean mData, boolean isFirst) {
        this.isFirst = isFirst;
        ArrayList<String> shopRemarkss = new ArrayList<>();
        shopRemarkss.add("");
        shopRemarkss.add(mData.sendCompany);
        shopRemarkss.add(mData.logisticsname);
        if (!StringUtil.isEmpty(mData.logisticsnameTel)) {
            shopRemarkss.add(mData.logisticsnameTel);
        }
        if (!StringUtil.isEmpty(mData.logisticsnameAdress)) {
            ArrayList<String> contextL = getShopRemarksOther(mData.logisticsnameAdress, 46);
            shopRemarkss.addAll(contextL);
        }
        shopRemarkss.add(mData.allCusAndQty);
        shopRemarkss.add(mData.allCusAndMoney);
        shopRemarkss.add("");
        shopRemarkss.add("=================================================");
        ArrayList<String> shopRemarkss2 = new ArrayList<>();
        shopRemarkss2.add(mData.sendName);
        shopRemarkss2.add(mData.senddate);


        LabelCommand tsc = new LabelCommand();
        tsc.addSize(72, (int) ((200 + 24 * 7 + shopRemarkss.size() * 24 * 2 + mData.listDocons.size() * 24 * 6 * 2 + shopRemarkss2.size() * 24 * 2) / 8)); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(5, 30);// 设置原点坐标
        if(this.isFirst) {
            tsc.addHome();
            this.isFirst=false;
        }
        tsc.addCls();// 清除打印缓冲区
        tsc.addSpeed(LabelCommand.SPEED.SPEED4);
        tsc.addDensity(LabelCommand.DENSITY.DNESITY10);

        for (int j = 0; j < shopRemarkss.size(); j++) {
            if (j == 0) {
                tsc.addText(0, (int) (120 + j * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, shopRemarkss.get(j));// 绘制简体中文
            } else {
                tsc.addText(0, (int) (120 + j * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, shopRemarkss.get(j));// 绘制简体中文
            }
        }
        int offset = 0;
        for (int m = 0; m < mData.listDocons.size(); m++) {
            BillsPrintBean listDocon = mData.listDocons.get(m);
            tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, listDocon.customerName);
            offset++;
            tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, listDocon.customerAdress);
            offset++;
            tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, listDocon.receiver);
            offset++;
            tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, listDocon.qty);
            offset++;
            tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, listDocon.collection);
            offset++;
            if (m != mData.listDocons.size() - 1) {
                tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)),
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1, "--------------------------");
                offset++;
            } else {
                tsc.addText(0, (int) (48 * offset + 24 * (shopRemarkss.size() * 2 + 5)),
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1, "=================================================");
            }
        }

        for (int n = 0; n < shopRemarkss2.size(); n++) {
            tsc.addText(0, (int) ((5 + mData.listDocons.size() * 6 * 2 + shopRemarkss.size() * 2) * 24 + 24 * n * 2),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(shopRemarkss2.get(n)));// 绘制简体中文

        }
        tsc.addPrint(1, mData.printNums); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> data = tsc.getCommand();

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(data);
    }

    public void printBillsLosisticsJZGJ(int id, GpService mGpService, BillsPrintBean mData, boolean isFirst) {
        this.isFirst = isFirst;

        LabelCommand tsc = new LabelCommand();
        tsc.addSize(80, 180); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON);
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区

        tsc.addText(40, 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "");// 绘制简体中文

        tsc.addBox(10, 10, 620, 1420, 4);

        tsc.addPrint(1, mData.printNums); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> data = tsc.getCommand();

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(data);
    }

    public void printBillsLosisticsESC(int id, GpService mGpService, BillsPrintBean mData, boolean isFirst) {
        this.isFirst = isFirst;
        ArrayList<String> shopRemarkss = new ArrayList<>();
        shopRemarkss.add("");
        shopRemarkss.add(mData.sendCompany);
        shopRemarkss.add(mData.logisticsname);
        if (!StringUtil.isEmpty(mData.logisticsnameTel)) {
            shopRemarkss.add(mData.logisticsnameTel);
        }
        if (!StringUtil.isEmpty(mData.logisticsnameAdress)) {
            ArrayList<String> contextL = getShopRemarksOther(mData.logisticsnameAdress, 46);
            shopRemarkss.addAll(contextL);
        }
        shopRemarkss.add(mData.allCusAndQty);
        shopRemarkss.add(mData.allCusAndMoney);
        shopRemarkss.add("");
        shopRemarkss.add("===============================================");
        ArrayList<String> shopRemarkss2 = new ArrayList<>();
        shopRemarkss2.add(mData.sendName);
        shopRemarkss2.add(mData.senddate);
        com.gprinter.command.EscCommand esc = new com.gprinter.command.EscCommand();
        esc.addInitializePrinter();

        esc.addPrintAndFeedLines((byte) 2);
        shopRemarkss.size();
        mData.parts.size();
        shopRemarkss2.size();

        for (int j = 0; j < shopRemarkss.size(); j++) {
            if (j == 0) {
                esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
                esc.addSetCharcterSize(com.gprinter.command.EscCommand.WIDTH_ZOOM.MUL_2, com.gprinter.command.EscCommand.HEIGHT_ZOOM.MUL_1);
                esc.addSetLineSpacing(new Byte("80"));// 设置行间距
                esc.addText(StringUtil.parseEmpty(shopRemarkss.get(j)));
                esc.addPrintAndLineFeed();
            } else {
                esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
                esc.addSetCharcterSize(com.gprinter.command.EscCommand.WIDTH_ZOOM.MUL_1, com.gprinter.command.EscCommand.HEIGHT_ZOOM.MUL_1);
                esc.addSetLineSpacing(new Byte("60"));// 设置行间距
                esc.addText(StringUtil.parseEmpty(shopRemarkss.get(j)));
                esc.addPrintAndLineFeed();
            }
        }

        //中间的客户设置
        for (int ii = 0; ii < mData.listDocons.size(); ii++) {
            BillsPrintBean listDocon = mData.listDocons.get(ii);
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addSetCharcterSize(com.gprinter.command.EscCommand.WIDTH_ZOOM.MUL_1, com.gprinter.command.EscCommand.HEIGHT_ZOOM.MUL_1);
            esc.addSetLineSpacing(new Byte("60"));// 设置行间距
            esc.addText(listDocon.customerName);
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addText(listDocon.customerAdress);
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addText(listDocon.receiver);
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addText(listDocon.qty);
            esc.addPrintAndLineFeed();
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addText(listDocon.collection);
            esc.addPrintAndLineFeed();
            if (ii != mData.listDocons.size() - 1) {
                esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
                esc.addText("--------------------------");
                esc.addPrintAndLineFeed();
            } else {
                esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
                esc.addText("===============================================");
                esc.addPrintAndLineFeed();
            }
        }

        //发货人和日期
        for (int j = 0; j < shopRemarkss2.size(); j++) {
            esc.addSelectJustification(com.gprinter.command.EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addSetCharcterSize(com.gprinter.command.EscCommand.WIDTH_ZOOM.MUL_1, com.gprinter.command.EscCommand.HEIGHT_ZOOM.MUL_1);
            esc.addSetLineSpacing(new Byte("60"));// 设置行间距
            esc.addText(StringUtil.parseEmpty(shopRemarkss2.get(j)));
            esc.addPrintAndLineFeed();
        }
        //结束打印命令
        esc.addPrintAndFeedLines((byte) 5);
        int i = 0;
        while (i < mData.printNums) {
            esc.addUserCommand(new byte[]{});
            Vector<Byte> data = esc.getCommand();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(data);
            i++;
        }
    }

    public void printBillsPackInfo(int id, GpService mGpService, List<PackageInfoDataModle> packageInfoDatas, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        int linesTotal=0;
        for (int i = 0; i < packageInfoDatas.size(); i++) {
            PackageInfoDataModle mData=packageInfoDatas.get(i);
            linesTotal+=(int) (24 * (mData.listProds.size() * 2) / 8);
        }
        tsc.addSize(72, linesTotal+ (int) ((100 + 30 * (packageInfoDatas.size() * 2 ) ) / 8)); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(0); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(5, 30);// 设置原点坐标
        if(this.isFirst) {
            tsc.addHome();
            this.isFirst=false;
        }
        tsc.addCls();// 清除打印缓冲区
        tsc.addSpeed(LabelCommand.SPEED.SPEED4);
        tsc.addDensity(LabelCommand.DENSITY.DNESITY10);

        int start = 0;
        for (int i = 0; i < packageInfoDatas.size(); i++) {
            PackageInfoDataModle mData=packageInfoDatas.get(i);
            tsc.addText(0, start, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(mData.packagecode));//条码
            tsc.addText(360, start, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, mData.detailsAll+""+mData.qtyAll+""); //详情
            start += (int) (60 - 12);
            String qty="";
            for (int j = 0; j < mData.listProds.size(); j++) {//细则
                PackageInfoDataModle zw=mData.listProds.get(j);
                qty=zw.qty;
                String ww=qty;
                int offsetGwLength=(int) ((566-getStrCharLength(ww)*12)) ;
                tsc.addText(offsetGwLength, start, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                        StringUtil.parseEmpty(ww));// 数量右对齐

                tsc.addText(0, start, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, StringUtil.parseEmpty(cutOutStr(String.format("", j+1,zw.prodcode,zw.prodname,zw.drowingno,zw.spec), ((offsetGwLength-10)/12))));

                start += (int) (24 * 2);
            }
        }
        tsc.addPrint(1, 1); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> data = tsc.getCommand();

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(data);
    }

    public void printBillsESCPackInfo(int id, GpService mGpService, List<PackageInfoDataModle> packageInfoDatas, boolean isFirst) {
        this.isFirst = isFirst;
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 2);

        for (int i = 0; i < packageInfoDatas.size(); i++) {
            packageInfoDatas.get(i).listProds.size();
        }
        packageInfoDatas.size();
        for (int i = 0; i < packageInfoDatas.size(); i++) {
            PackageInfoDataModle mData=packageInfoDatas.get(i);
            //条码
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_1);
            esc.addSetLineSpacing(new Byte("100"));// 设置行间距
            esc.addText(StringUtil.parseEmpty(mData.packagecode));//条码
            esc.addPrintAndLineFeed();
            //详情
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
            esc.addSetLineSpacing(new Byte("70"));// 设置行间距
            esc.addText(mData.detailsAll+""+mData.qtyAll+"");
            esc.addPrintAndLineFeed();
            String qty="";
            for (int j = 0; j < mData.listProds.size(); j++) {//细则
                PackageInfoDataModle zw = mData.listProds.get(j);
                qty=zw.qty;
                String ww=qty;
                int offsetGwLength=(int) (getStrCharLength(ww)*12) ;

                esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);//设置打印左对齐
                esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
                esc.addSetLineSpacing(new Byte("70"));// 设置行间距
                esc.addText(StringUtil.parseEmpty(cutOutStr(String.format("", j + 1, zw.prodcode, zw.prodname, zw.drowingno, zw.spec), ((566 - offsetGwLength - 10) / 12))));
                esc.addText(appendOutStr(cutOutStr(String.format("", j + 1, zw.prodcode, zw.prodname), ((566 - offsetGwLength - 10) / 12)), ((566 - offsetGwLength - 10 - 3) / 12)));
                esc.addText(StringUtil.parseEmpty(qty));
                esc.addPrintAndLineFeed();
            }
        }
        esc.addPrintAndFeedLines((byte) 5);
        esc.addUserCommand(new byte[]{});
        Vector<Byte> data = esc.getCommand();
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(data);

    }

    // 字符宽度：多字节字符（如中文）计为2
    private int getStrCharLength(String value) {
        int valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            int q = value.substring(i, i + 1).getBytes().length;
            if (q == 3) {
                q = 2;
            }
            valueLength += q;
        }
        return valueLength;
    }

    private String cutOutStr(String  value, int length) {
        String make = "";
        if (value.length()*2 < length) {
            return value;
        } else {
            int valueLength = 0;
            for (int i = 0; i < value.length(); i++) {
                String temp = value.substring(i, i + 1);
                make+=temp;
                int q = temp.getBytes().length;
                if (q == 3) {
                    q = 2;
                }
                valueLength += q;
                if(valueLength>=length){
                    break;
                }
            }
        }
        return make;
    }

    private String appendOutStr(String  value, int length) {
        String make = "" ;
        int valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            int q = temp.getBytes().length;
            if (q == 3) {
                q = 2;
            }
            valueLength += q;
        }
        for (int i = 0; i < length-valueLength+1; i++) {
            make+=" ";
        }
        return make;
    }

    /**
    * Prints shipping labels. sendLabel builds the label layout and sends it to a network
    * printer on a worker thread.
    */

    public void sendLabel(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                          final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ports = StringUtil.isMatches(printerBean.port);
                if (!ports) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                // The port can only be parsed here because it has already passed the digits-only
                // check.
                boolean isopen = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!isopen) {
                    // The failure message is posted through the handler so it runs on the thread
                    // that created this object.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // HOME is sent only when the caller marks this as the first label, and the
                    // flag is cleared once used.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    // CLS clears the image buffer and must come before any drawing commands.
                    tsc.addCls();// 清除打印缓冲区

                    //店铺名称
                    String chainname = printInfoModle.chainname;

                    // Drawing coordinates use 80 per unit of _width/_height while addSize uses 10,
                    // which is 8 dots per size unit. With _width 10 the width is 790, leaving a
                    // 10-dot margin.
                    int width = _width * 80 - 10;
                    int height = _height * 80 - 10;
                    // This width estimate assumes 24 dots per character and is used only to centre
                    // the shop name.
                    int size = (int) (24 * chainname.length());

                    // The left column takes 10% of the width and holds the vertical headers. The
                    // vertical header bars and the inner text x-offsets are measured from it, e.g.
                    // 79 when the width is 790.
                    double qiyehuaTxt = width * 0.1;
                    // The bars at 15/50/75/90% of the height split the label into header,
                    // consignee, remark, logistics and notice bands. y shifts the whole layout
                    // down.
                    tsc.addBox(0, y, width, y + height, 1);
                    tsc.addBar(0, y + (int) (height * 0.15), width, 1);
                    tsc.addBar(0, y + (int) (height * 0.5), width, 1);
                    tsc.addBar(0, y + (int) (height * 0.75), width, 1);
                    tsc.addBar(0, y + (int) (height * 0.9), width, 1);
                    tsc.addBar((int) (qiyehuaTxt), y + (int) (height * 0.15), 1, (int) (height * 0.75));

                    tsc.addBar((int) (width - width * 0.36), y + (int) (height * 0.5), 1, (int) (height * 0.25));

                    //添加名称和电话 第一行
                    tsc.addText((int) ((width - width * 0.3 - size) / 2), (int) (y + height * 0.15 / 2 - 24), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, chainname);

                    int telSize = 216;//预估的咨询电话文字宽度

                    tsc.addText((int) ((width * 0.3 - telSize) / 2 + width - width * 0.3), (int) (y + (height * 0.15 - 24) / 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "咨询:" + printInfoModle.mobile);

                    String[] businessSends = {"收", "货", "人"};
                    addVerticalTextWithArray(businessSends, (int) ((qiyehuaTxt - 24) / 2), y + (int) (height * 0.15), (int) (height * 0.35), tsc);

                    String[] bingzhu = {"备", "注"};
                    addVerticalTextWithArray(bingzhu, (int) ((qiyehuaTxt - 24) / 2), y + (int) (height * 0.5), (int) (height * 0.25), tsc);

                    String[] wuliu = {"物", "流"};
                    addVerticalTextWithArray(wuliu, (int) ((qiyehuaTxt - 24) / 2), y + (int) (height * 0.75), (int) (height * 0.15), tsc);

                    double dataSize = 24;

                    //客户名称 , 客户电话或者业务员手机号
                    String cusNameTemp = printInfoModle.keName;
                    //客户地址
                    String aodrTemp = printInfoModle.adress;
                    String aodrTemp1 = null;
                    String aodrTemp2 = null;

                    //客户地址一行显示17个
                    if (printInfoModle.adress.length() > 17) {
                        // The address wraps every 17 characters onto at most three lines. Anything
                        // past character 51 is not printed.
                        aodrTemp = printInfoModle.adress.substring(0, 17);
                        aodrTemp1 = printInfoModle.adress.substring(17);
                        if (printInfoModle.adress.length() > 34) {
                            aodrTemp1 = printInfoModle.adress.substring(17, 34);
                            aodrTemp2 = printInfoModle.adress.substring(34);
                            if (printInfoModle.adress.length() > 51) {
                                aodrTemp2 = printInfoModle.adress.substring(34, 51);
                            }
                        }
                    }

                    String markTemp = printInfoModle.remark;
                    String markTemp1 = "";
                    String markTemp2 = "";
                    String markTemp3 = "";
                    //备注换行
                    int markNum = (int) ((width * 0.64 - qiyehuaTxt - 20) / dataSize);
                    if (printInfoModle.remark.length() > markNum) {
                        markTemp = printInfoModle.remark.substring(0, markNum);
                        markTemp1 = printInfoModle.remark.substring(markNum);
                        if (printInfoModle.remark.length() > markNum * 2) {
                            markTemp1 = printInfoModle.remark.substring(markNum, markNum * 2);
                            markTemp2 = printInfoModle.remark.substring(markNum * 2);
                            if (printInfoModle.remark.length() > markNum * 3) {
                                markTemp2 = printInfoModle.remark.substring(markNum * 2, markNum * 3);
                                markTemp3 = printInfoModle.remark.substring(markNum * 3);
                                if (printInfoModle.remark.length() > markNum * 4) {
                                    markTemp3 = printInfoModle.remark.substring(markNum * 3, markNum * 4);
                                }
                            }
                        }
                    }
                    //电话
                    StringBuilder teltemp = new StringBuilder();
                    // The customer name is printed next to the phone only when it differs from
                    // keName, so it is not repeated.
                    if (!printInfoModle.customername.equals(printInfoModle.keName) &&
                            !StringUtil.isEmpty(printInfoModle.customername)) {
                        teltemp.append(printInfoModle.customername + "  ");
                    }
                    if (!StringUtil.isEmpty(printInfoModle.tel)) {
                        teltemp.append(printInfoModle.tel);
                    }

                    // Both entries are always added, even when the phone text is empty, so two
                    // slots are always reserved for them.
                    ArrayList<String> custName = new ArrayList<>();
                    custName.add(cusNameTemp);
                    custName.add(teltemp.toString());

                    ArrayList<String> addrList = new ArrayList<>();
                    addrList.add(aodrTemp);
                    if (!StringUtil.isEmpty(aodrTemp1)) {
                        addrList.add(aodrTemp1);
                    }
                    if (!StringUtil.isEmpty(aodrTemp2)) {
                        addrList.add(aodrTemp2);
                    }


                    //名字和电话
                    for (int i = 0; i < custName.size(); i++) {
                        // The 35% consignee band is split into equal slots, one per name, phone
                        // and address line, and each 24-dot line is centred in its slot. With
                        // height 390 and one address line, the slot is 136.5 / 3 = 45.5.
                        tsc.addText(10 + (int) qiyehuaTxt,
                                (int) (y + height * 0.15 + ((height * 0.35 / (custName.size() + addrList.size())) - dataSize) / 2 + i * (height * 0.35 / (custName.size() + addrList.size()))),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0,
                                LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_2, //文字大小
                                custName.get(i));
                    }

                    //地址

                    for (int i = 0 + 2; i < addrList.size() + 2; i++) {
                        // The index starts at 2 so address lines take the slots after the two name
                        // and phone rows in the same grid.
                        tsc.addText(10 + (int) qiyehuaTxt,
                                (int) (y + height * 0.15 + ((height * 0.35 / (custName.size() + addrList.size())) - dataSize) / 2 + i * (height * 0.35 / (custName.size() + addrList.size()))),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0,
                                LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_1, //文字大小
                                addrList.get(i - 2));
                    }

                    // 设置二维码
                    int qrWith = 120;
                    // The QR code is right-aligned 10 dots from the edge, just below the header
                    // line. The order number is printed 120 dots lower, under it.
                    tsc.addQRCode(width - qrWith - 10, y + (int) (height * 0.15 + 10), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, "https://r.label-service.example?a=xb&c=" + printInfoModle.docno);

                    //订单号
                    tsc.addText(width - qrWith - 10 - 12, y + (int) (height * 0.15 + 10) + qrWith,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, //文字大小
                            printInfoModle.docno);

                    //备注内容
                    ArrayList<String> mark = new ArrayList<>();
                    // The first remark line is always added, so the list is never empty and the
                    // slot height below is always defined.
                    mark.add(markTemp);
                    if (!StringUtil.isEmpty(markTemp1)) {
                        mark.add(markTemp1);
                    }
                    if (!StringUtil.isEmpty(markTemp2)) {
                        mark.add(markTemp2);
                    }
                    if (!StringUtil.isEmpty(markTemp3)) {
                        mark.add(markTemp3);
                    }

                    for (int j = 0; j < mark.size(); j++) {
                        tsc.addText(10 + (int) qiyehuaTxt,
                                (int) (y + height * 0.5 + ((height * 0.25 / (mark.size())) - dataSize) / 2 + j * (height * 0.25 / (mark.size()))),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0,
                                LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_1, //文字大小
                                mark.get(j));
                    }

                    //代收款
                    tsc.addText((int) (width - width * 0.36 + 5),
                            (int) (y + height * 0.5 + 5),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, //文字大小
                            "代收货款:");
                    //代收款钱
                    if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {
                        // The amount is centred in the right 36% cell using a 24-dot-per-character
                        // estimate.
                        tsc.addText((int) ((width - width * 0.36 + 5) + (width * 0.36 - printInfoModle.behalfamt.length() * 24) / 2),
                                (int) (y + height * 0.59),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0,
                                LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_2, //文字大小
                                "￥" + printInfoModle.behalfamt);
                    }
                    //物流信息

                    StringBuilder wliuTemp = new StringBuilder();
                    if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
                        wliuTemp.append(printInfoModle.wuLiuName + "   ");
                    }
                    if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
                        wliuTemp.append(printInfoModle.wuLiuPhone);
                    }

                    // 48 is the height of double-height 24-dot text, so the line sits centred in
                    // the 15% logistics band.
                    tsc.addText(10 + (int) qiyehuaTxt,
                            (int) (y + height * 0.75 + (height * 0.15 - 48) / 2),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, //文字大小
                            wliuTemp.toString());
                    //添加第几箱 的 竖线
                    tsc.addBar((int) (width - width * 0.26), y + (int) (height * 0.75), 1, (int) (height * 0.15));
                    //第几箱
                    int numsize = 96;
                    // numsize is a fixed width estimate for centring the box count in the right
                    // 26% cell.
                    tsc.addText((int) (width - width * 0.26 + (width * 0.26 - numsize) / 2), (int) (y + (height * 0.15 - 48) / 2 + height * 0.75), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "箱:" + printInfoModle.xiangHao + "/" + allNums);


                    //注意
                    double zhuyiSize = (qiyehuaTxt - 24) / 2;

                    // The left column's centring offset is reused here as the vertical offset
                    // within the notice band.
                    tsc.addText(5, (int) (y + height * 0.9 + zhuyiSize) - 5,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");

                    byte[] dataEsc = GpUtils.ByteTo_byte(tsc.getCommand());

                    // The command is sent first and then the label is printed. The port opened for
                    // this call is closed afterwards.
                    printerUtils.sendcommand(dataEsc);
                    printerUtils.printlabel(1, 1);

                    printerUtils.closeport();
                }
            }
        }).start();

    }

    /**
    * Builds TSC label commands for logistics labels, sends them to a Wi-Fi printer, and splits text
    * into lines by display width.
    */

    /**
     * 通过WiFi打印机打印物流标签（收货人、备注、物流、箱号）
     */
    public void sendLabel_8_5(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int locationY, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil wifiPrinterUtil = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port must be all digits, otherwise Integer.valueOf below would throw
                // NumberFormatException.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!wifiPrinterUtil.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); //设置标签尺寸
                    tsc.addGap(1); //设置标签间隙
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);//设置打印方向
                    tsc.addReference(10, 0);//设置标签原点坐标
                    // HOME is emitted only on the first label of a run, and the flag is then
                    // cleared for later labels.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区
                    // 门店名称必须存在
                    printInfoModle.chainname.length();
                    int xPaddingLeft = 10;
                    int yPaddingLeft = 5;
                    // All layout is in dots at 80 per unit of size. The short side uses _height +
                    // 1. Example: _width 10 and _height 7 give long 790 and short 630.
                    int leftRimWidthLong = _width * 80 - xPaddingLeft;
                    int leftRimWidthShort = (_height + 1) * 80 - xPaddingLeft;
                    double l2WidthLen = leftRimWidthLong * 0.1;
                    int l2WidthLenInt = (int) l2WidthLen;
                    tsc.addBox(xPaddingLeft, yPaddingLeft, leftRimWidthLong, locationY +
                            _height * 80 - yPaddingLeft, 1);
                    // Horizontal rules sit at fractions of the short side, shifted up by 12% of
                    // it. Example: with short 630, the rules fall at 239.4, 396.9 and 491.4.
                    double line3HeightLen = leftRimWidthShort * 0.12;
                    double line2HeightLen = leftRimWidthShort * 0.50 - line3HeightLen;
                    int line2HeightLenInt = (int) line2HeightLen;
                    tsc.addBar(0, locationY + line2HeightLenInt, leftRimWidthLong, 1);
                    double line4HeightLen = leftRimWidthShort * 0.75 - line3HeightLen;
                    int line4HeightLenInt = (int) line4HeightLen;
                    tsc.addBar(0, locationY + line4HeightLenInt, leftRimWidthLong, 1);
                    double line5HeightLen = leftRimWidthShort * 0.90 - line3HeightLen;
                    tsc.addBar(0, locationY + (int) line5HeightLen, leftRimWidthLong, 1);
                    double l1Height = leftRimWidthShort * 0.15;
                    double l1HeightLen = l1Height - line3HeightLen;
                    // This vertical rule separates the 10% caption column from the content,
                    // starting at 18.9 for a short side of 630.
                    tsc.addBar(l2WidthLenInt, (int) (locationY +
                            l1HeightLen), 1, (int) (leftRimWidthShort * 0.75));
                    double l3WidthLen = leftRimWidthLong * 0.36;
                    double l4WidthLen = leftRimWidthLong - l3WidthLen;
                    double l3HeightLen = leftRimWidthShort * 0.25;
                    int l3HeightLenInt = (int) l3HeightLen;
                    // The amount cell takes the right 36% of the width. Its rule height of 25% of
                    // the short side spans from the second rule exactly to the third.
                    tsc.addBar((int) l4WidthLen, (int) (locationY + line2HeightLen), 1, l3HeightLenInt);
                    // Centres a 24-dot caption glyph in the caption column. Example: (79 - 24) / 2
                    // = 27.
                    double line3WidthLong = (l2WidthLenInt - 24) / 2f;
                    double line3WidthLongInt = (int) line3WidthLong;
                    double line3HeightShort = leftRimWidthShort * 0.35;
                    int line3HeightShortInt = (int) line3HeightShort;
                    addVerticalTextWithArray(new String[]{"收", "货", "人"}, (int) line3WidthLongInt
                            , locationY + (int) l1HeightLen, line3HeightShortInt, tsc);
                    addVerticalTextWithArray(new String[]{"备", "注"}, (int) line3WidthLongInt
                            , locationY + line2HeightLenInt, (int) l3HeightLen, tsc);
                    addVerticalTextWithArray(new String[]{"物", "流"}, (int) line3WidthLongInt
                            , locationY + (int) line4HeightLen, (int) l1Height, tsc);
                    String adress1 = printInfoModle.adress;
                    String adress2 = null;
                    String adress3 = null;
                    //地址截取
                    int maxCharLine = 17;
                    if (printInfoModle.adress.length() > maxCharLine) {
                        adress1 = printInfoModle.adress.substring(0, maxCharLine);
                        adress2 = printInfoModle.adress.substring(maxCharLine);
                        if (printInfoModle.adress.length() > maxCharLine * 2) {
                            adress2 = printInfoModle.adress.substring(maxCharLine, maxCharLine * 2);
                            adress3 = printInfoModle.adress.substring(maxCharLine * 2);
                            if (printInfoModle.adress.length() > maxCharLine * 3) {
                                adress3 = printInfoModle.adress.substring(maxCharLine * 2, maxCharLine * 3);
                            }
                        }
                    }
                    ArrayList<String> adressList = new ArrayList<>();
                    StringBuilder name_phone = new StringBuilder();
                    // The customer name is printed only when it differs from keName. A null
                    // customername throws here.
                    if (!printInfoModle.customername.equals(printInfoModle.keName) && !StringUtil.isEmpty(printInfoModle.customername)) {
                        name_phone.append(printInfoModle.customername + "  ");
                    }
                    if (!StringUtil.isEmpty(printInfoModle.tel))
                        name_phone.append(printInfoModle.tel);
                    ArrayList<String> nameAdressList = new ArrayList<>();
                    nameAdressList.add(printInfoModle.keName);
                    nameAdressList.add(name_phone.toString());
                    adressList.add(adress1);
                    if (!StringUtil.isEmpty(adress2))
                        adressList.add(adress2);
                    if (!StringUtil.isEmpty(adress3))
                        adressList.add(adress3);
                    int textsize = 24;
                    // The consignee area is split into equal slots, one per name or address line,
                    // and each 24-dot line is centred in its slot. Example: a height of 220.5 over
                    // 5 lines gives 44.1-dot slots with a 10.05 offset.
                    for (int i = 0; i < nameAdressList.size(); i++) {
                        tsc.addText(l2WidthLenInt + xPaddingLeft, (int) (locationY +
                                        l1HeightLen + (line3HeightShort / (nameAdressList.size() + adressList.size()) - textsize) / 2f +
                                        i * (line3HeightShort / (nameAdressList.size() + adressList.size()))
                                ), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_2, nameAdressList.get(i));
                    }
                    // Starts at 2 so the address lines take the slots after the two name rows.
                    // This relies on nameAdressList always holding exactly two entries.
                    for (int i = 2; i < adressList.size() + 2; i++) {
                        tsc.addText(l2WidthLenInt + xPaddingLeft, (int) (locationY +
                                        l1HeightLen + (line3HeightShort / (nameAdressList.size() + adressList.size()) - textsize) / 2f +
                                        i * (line3HeightShort / (nameAdressList.size() + adressList.size()))
                                ), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_1, adressList.get(i - 2));
                    }

                    // This reserves 120 dots plus a 10-dot margin at the right edge for the QR
                    // code. The doc number goes 8 dots below that area.
                    tsc.addQRCode(leftRimWidthLong - 120 - 10, (int) (locationY +
                                    l1HeightLen + 10), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0,
                            "https://r.vendor.example?a=xb" + "&c=" + printInfoModle.docno);
                    tsc.addText(leftRimWidthLong - 120 - 10 - 12, (int) (locationY +
                                    l1HeightLen + 10 + 120 + 8), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, printInfoModle.docno);
                    String shopRemark = printInfoModle.remark;
                    // Characters per remark line come from 64% of the width, minus the caption
                    // column and 20, divided by the 24-dot glyph width. Example: (790*0.64 - 79 -
                    // 20) / 24 = 16.
                    int maxCharNum = (int) ((leftRimWidthLong * 0.64 - l2WidthLenInt - 20) / 24);
                    String remark2 = "";
                    String remark3 = "";
                    String remark4 = "";
                    // The remark is cut into at most four lines, and text beyond maxCharNum * 4 is
                    // not printed. A null remark throws here.
                    if (printInfoModle.remark.length() > maxCharNum) {
                        shopRemark = printInfoModle.remark.substring(0, maxCharNum);
                        remark2 = printInfoModle.remark.substring(maxCharNum);
                        if (printInfoModle.remark.length() > maxCharNum * 2) {
                            remark2 = printInfoModle.remark.substring(maxCharNum, maxCharNum * 2);
                            remark3 = printInfoModle.remark.substring(maxCharNum * 2);
                            if (printInfoModle.remark.length() > maxCharNum * 3) {
                                remark3 = printInfoModle.remark.substring(maxCharNum * 2, maxCharNum * 3);
                                remark4 = printInfoModle.remark.substring(maxCharNum * 3);
                                if (printInfoModle.remark.length() > maxCharNum * 4) {
                                    remark4 = printInfoModle.remark.substring(maxCharNum * 3, maxCharNum * 4);
                                }
                            }
                        }
                    }
                    ArrayList<String> shopRemarkList = new ArrayList<>();
                    shopRemarkList.add(shopRemark);
                    if (!StringUtil.isEmpty(remark2))
                        shopRemarkList.add(remark2);
                    if (!StringUtil.isEmpty(remark3))
                        shopRemarkList.add(remark3);
                    if (!StringUtil.isEmpty(remark4))
                        shopRemarkList.add(remark4);
                    for (int j = 0; j < shopRemarkList.size(); j++) {
                        tsc.addText(l2WidthLenInt + xPaddingLeft, (int) (locationY +
                                        line2HeightLen + (l3HeightLen / shopRemarkList.size() - textsize) / 2f +
                                        j * (l3HeightLen / shopRemarkList.size())
                                ), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_1, shopRemarkList.get(j));
                    }

                    int textsize2 = 24;
                    tsc.addText((int) (l4WidthLen + 5), (int) (locationY +
                                    line2HeightLen + 5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "代收货款:");
                    // The amount is centred in its cell by counting 24 dots per character. The "￥"
                    // prefix is not counted.
                    if (!StringUtil.isEmpty(printInfoModle.behalfamt))
                        tsc.addText((int) (l4WidthLen + 5 + (l3WidthLen - textsize2 * printInfoModle.behalfamt.length()) / 2f), (int) (locationY +
                                        leftRimWidthShort * 0.59 - line3HeightLen)
                                , LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_2, "￥" + printInfoModle.behalfamt);
                    // Set to 48 so that MUL_2 text, at twice the 24-dot height, is centred
                    // vertically in its row.
                    int textsize3 = 48;
                    StringBuilder wuLiu = new StringBuilder();
                    if (!StringUtil.isEmpty(printInfoModle.wuLiuName))
                        wuLiu.append(printInfoModle.wuLiuName + "   ");
                    if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone))
                        wuLiu.append(printInfoModle.wuLiuPhone);
                    tsc.addText((int) (l2WidthLenInt + xPaddingLeft), (int) (locationY +
                                    line4HeightLen + (l1Height - textsize3) / 2f), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, wuLiu.toString());
                    double xiangZi = leftRimWidthLong * 0.26;
                    double xiangZiWidth = leftRimWidthLong - xiangZi;
                    tsc.addBar((int) xiangZiWidth, (int) (locationY + line4HeightLen), 1, (int) l1Height);
                    // The box text is centred assuming a width of 96 dots (2 * 48).
                    tsc.addText((int) (xiangZiWidth + (xiangZi - textsize3 * 2) / 2f), (int) (locationY +
                                    line4HeightLen + (l1Height - textsize3) / 2f)
                            , LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "箱:" + printInfoModle.xiangHao + "/" + allNums);
                    tsc.addText(15, (int) (locationY + line5HeightLen + (l2WidthLen - textsize) / 2f) - yPaddingLeft - 12,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");
                    // 这里执行发送
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    // The command buffer must be sent before printlabel, and the port is closed
                    // only after both calls.
                    wifiPrinterUtil.sendcommand(bytes);
                    wifiPrinterUtil.printlabel(1, 1);
                    wifiPrinterUtil.closeport();
                }
            }
        }).start();
    }

    /**
     * 获取shop包裹码 的内容
     *
     * @return 标记订单使用
     */
    public String getMarkDecnoCode(BillsPrintBean billsPrintBean) {
        // The no-check gathering URL takes priority, then the gathering URL. Only when both are
        // empty is a URL built from the bill.
        if (!StringUtil.isEmpty(billsPrintBean.nocheck_gathering_url)) {
            return billsPrintBean.nocheck_gathering_url;
        } else if (!StringUtil.isEmpty(billsPrintBean.gathering_url)) {
            return billsPrintBean.gathering_url;
        } else {
            // The id is turned into a string by concatenation. A null docno or company id would
            // appear as "null" in the URL.
            String cid = billsPrintBean.id + "";
            return "https://r.vendor.example?a=SS" + "&c=" + billsPrintBean.docno + "&cid=" + cid + "&r=" + AppContext.getInstance().getUserBean().xpartscompanyid;
        }
    }

    /**
     * 按byte长度拆分字符串  中文占两个byte 符号与字母占一个byte  byte长度为maxNumber
     *
     * @param shopRemark 要拆分的字符串
     * @param maxNumber  每行byte最大长度
     * @return 拆分后的字符串
     */
    public ArrayList<String> getShopRemarks(String shopRemark, int maxNumber) {
        ArrayList<String> shopRemarkList = new ArrayList<>();
        StringBuilder shopRemarkSt = new StringBuilder();
        int charLength = 0;
        for (int j = 0; j < StringUtil.parseEmpty(shopRemark).length(); j++) {
            //判断每个中文汉字或符号是否为3个字节
            String temp = StringUtil.parseEmpty(shopRemark).substring(j, j + 1);
            // getBytes uses the platform charset, which is UTF-8 on Android, so a CJK character
            // gives 3 bytes and is counted as 2 columns. ASCII counts as 1.
            int charByteSize = temp.getBytes().length;
            //为3字节的当两个字节
            if (charByteSize == 3) {
                charByteSize = 2;
            }
            charLength = charLength + charByteSize;
            // A line that fills exactly maxNumber is closed here. An overflowing character starts
            // the next line instead. Example: maxNumber 4 and "ab中文" gives "ab中" and "文".
            if (charLength == maxNumber) {
                shopRemarkSt.append(temp);
                shopRemarkList.add(shopRemarkSt.toString());
                shopRemarkSt.delete(0, shopRemarkSt.toString().length());
                charLength = 0;
            } else if (charLength > maxNumber) {
                shopRemarkList.add(shopRemarkSt.toString());
                shopRemarkSt.delete(0, shopRemarkSt.toString().length());
                shopRemarkSt.append(temp);
                charLength = charByteSize;
            } else {
                shopRemarkSt.append(temp);
            }
        }
        // The trailing buffer is always added, so empty input or an exactly filled last line
        // leaves an empty string at the end of the list.
        shopRemarkList.add(shopRemarkSt.toString());
        return shopRemarkList;
    }

    public ArrayList<String> getCharLengthOnlyTwo(String remark, int maxNumber) {
        ArrayList<String> charN = new ArrayList<>();
        StringBuffer charN1 = new StringBuffer();
        StringBuffer charN2 = new StringBuffer();
        int charLength = 0;
        for (int j = 0; j < remark.length(); j++) {
            //判断每个中文汉字或符号是否为3个字节
            String temp = remark.substring(j, j + 1);
            int charByteSize = temp.getBytes().length;
            //为3字节的当两个字节
            if (charByteSize == 3) {
                charByteSize = 2;
            }
            charLength = charLength + charByteSize;
            // charLength keeps growing after the first line fills, so characters past maxNumber *
            // 2 are dropped. Example: maxNumber 4 and "中文ab中" gives "中文" and "ab中".
            if (charLength <= maxNumber) {
                charN1.append(temp);
            } else if (charLength <= maxNumber * 2) {
                charN2.append(temp);
            }
        }
        // Empty parts are skipped, so empty input returns an empty list.
        if (!StringUtil.isEmpty(charN1.toString())) {
            charN.add(charN1.toString());
        }
        if (!StringUtil.isEmpty(charN2.toString())) {
            charN.add(charN2.toString());
        }
        return charN;
    }

    /**
    * 标签打印样式
    */

    /**
     * 8*5 标签  蓝牙打印
     */
    public void sendLabel_8_5_NC(int allXiangNum, int sendMode, GpService mGpService, PrintInfoModle printInfoModle, int width, int height, int xShift, boolean isfirst) {
        // Set on every call, so the home command is sent only when the caller passes true.
        this.isFirst= isfirst;

        printInfoModle.time =  MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(width * 10, height * 10); // 标签的宽度和高度（毫米测量）
        tsc.addGap(1); // 每张标签之间的间距（毫米测量）
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置标签原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启

        if(isFirst){
            tsc.addHome();
            isFirst=false;
        }
        tsc.addCls();// 清除打印缓冲区

        // The drawing area comes from the label size. Width 8 gives 630, and height 5 gives
        // (5+1)*80-10 = 470. This layout adds one unit of height; the 10×8 layout does not.
        int w_f=width*80-10;
        int h_f=(height+1)*80-10;

        String chainname = printInfoModle.chainname;

        // chainname must be non-null, or length() throws.
        int chainname_leng=chainname.length();

        StringBuilder sb_des=new StringBuilder();
        // customername must be non-null, since equals runs before the empty check. The name is
        // added only when it differs from keName, which already has its own row.
        if(!printInfoModle.customername.equals(printInfoModle.keName)&&!StringUtil.isEmpty(printInfoModle.customername)){
            sb_des.append(printInfoModle.customername+"  ");
        }
        if(!StringUtil.isEmpty(printInfoModle.tel)) {
            sb_des.append(printInfoModle.tel);
        }
        ArrayList<String> des_list = new ArrayList<>();
        des_list.add(printInfoModle.keName);
        des_list.add(sb_des.toString());
        // A zero amount still prints the caption, with nothing after it.
        des_list.add("代收货款:"+(MyIntegerUtils.parseDouble(printInfoModle.behalfamt)==0 ? "" : "￥"+printInfoModle.behalfamt));
        des_list.add("箱:"+(printInfoModle.xiangHao)+"/"+allXiangNum);
        des_list.add("物流公司:"+printInfoModle.wuLiuName);

        // 顶部留 3% 边距，其余 90% 高度平分 5 行
        for (int i = 0; i < des_list.size(); i++) {


            if(i==0){
                // Each row adds a growing offset (16, 32, 48) on top of its even fifth, because
                // the double and triple height fonts are taller than the slot. For h_f 470, row 0
                // lands at y 30 and row 1 at 130.
                tsc.addText(20,   (int)(0.03*h_f+i*(0.9*h_f/5.0)+16.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
            }else if(i==1){
                tsc.addText(20,  (int)(0.03*h_f+i*(0.9*h_f/5.0)+32.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
            }else if(i==2){
                tsc.addText(20,  (int)(0.03*h_f+i*(0.9*h_f/5.0)+48.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
            }
            else if(i==3){
                // The box count sits at the right edge, on row 2's baseline plus 96, so it shares
                // a band with the amount line. With width 8 and height 5 it lands at x 630-176 =
                // 454 and y (int)(14.1+169.2+96) = 279.
                tsc.addText(w_f-160-10-6,  (int)(0.03*h_f+0.9*h_f/5.0*2.0+48.0+48.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
            }
            else {
                // Only the last row reaches here. It uses slot i-1, which takes the left-hand row
                // that the box count left free. For h_f 470 that is (int)(14.1+3*84.6+64) = 331.
                tsc.addText(20,  (int)(0.03*h_f+(i-1)*(0.9*h_f/5.0)+64.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
            }
        }
        tsc.addPrint(1,1); // 打印标签

        // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 指令数据

        // With no connection at the selected id, the built command is dropped without any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()
                [PrintDeviceUpdateActivity.id]==null) {
            return ;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }







    /**
     * 8*5 标签  网络打印
     */
    public void sendLabel_8_5_NC(final int allXiangNum, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int width , final int height, final int xShift, boolean isfirst) {
        this.isFirst= isfirst;
        final WifiPrinterUtil wifiUtil = new WifiPrinterUtil();

        // Port parsing, opening the socket and sending all run off the caller's thread.
        new Thread(new Runnable() {

            public void run() {
                // This check runs first, so Integer.valueOf below never sees a non-numeric port.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                } else if (!wifiUtil.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The handler is bound to the looper of the thread that created this object,
                    // so this toast is shown there and not on the worker.
                    handler.post(new Runnable() {
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModle.time =  MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(width * 10, height * 10); // 标签的宽度和高度（毫米测量）
                    tsc.addGap(1); // 每张标签之间的间距（毫米测量）
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    tsc.addReference(10, 0);// 设置标签原点坐标

                    if(isFirst){
                        tsc.addHome();
                        isFirst=false;
                    }
                    tsc.addCls();// 清除打印缓冲区

                    int w_f=width*80-10;
                    int h_f=(height+1)*80-10;

                    String chainname = printInfoModle.chainname;

                    int chainname_leng=chainname.length();
                    StringBuilder sb_des=new StringBuilder();
                    if(!printInfoModle.customername.equals(printInfoModle.keName)&&!StringUtil.isEmpty(printInfoModle.customername)){
                        sb_des.append(printInfoModle.customername+"  ");
                    }
                    if(!StringUtil.isEmpty(printInfoModle.tel)) {
                        sb_des.append(printInfoModle.tel);
                    }
                    ArrayList<String> des_list = new ArrayList<>();
                    des_list.add(printInfoModle.keName);
                    des_list.add(sb_des.toString());
                    des_list.add("代收货款:"+(MyIntegerUtils.parseDouble(printInfoModle.behalfamt)==0 ? "" : "￥"+printInfoModle.behalfamt));
                    des_list.add("箱:"+(printInfoModle.xiangHao)+"/"+allXiangNum);
                    des_list.add("物流公司:"+printInfoModle.wuLiuName);

                    // 顶部留 3% 边距，其余 90% 高度平分 5 行
                    for (int i = 0; i < des_list.size(); i++) {


                        if(i==0){
                            tsc.addText(20,   (int)(0.03*h_f+i*(0.9*h_f/5.0)+16.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
                        }else if(i==1){
                            tsc.addText(20,  (int)(0.03*h_f+i*(0.9*h_f/5.0)+32.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
                        }else if(i==2){
                            tsc.addText(20,  (int)(0.03*h_f+i*(0.9*h_f/5.0)+48.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
                        }
                        else if(i==3){
                            // Same right-hand placement as the Bluetooth layout: 454, 279 for an
                            // 8×5 label.
                            tsc.addText(w_f-160-10-6,  (int)(0.03*h_f+0.9*h_f/5.0*2.0+48.0+48.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
                        }
                        else {
                            tsc.addText(20,  (int)(0.03*h_f+(i-1)*(0.9*h_f/5.0)+64.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
                        }
                    }

                    // This command has no addPrint, status query, tear mode or beep. Printing is
                    // triggered by printlabel after the layout is sent, and the port is closed
                    // last.
                    Vector<Byte> datas = tsc.getCommand(); // 指令数据
                    byte[] bytes = GpUtils.ByteTo_byte(datas);
                    wifiUtil.sendcommand(bytes);     //  print wifi
                    wifiUtil.printlabel(1,1);     // print labels
                    wifiUtil.closeport();
                }


            }
        }).start();
    }



    /**
     *
     *  10*8 标签   蓝牙打印
     * */
    public void sendLabel_10_8_RW1(int allXiangNum, int sendMode, GpService mGpService, PrintInfoModle printInfoModle, int width, int height, int xPoint_more, boolean isFirst) {
        this.isFirst= isFirst;

        printInfoModle.time =  MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(width * 10, height * 10); // 标签的宽度和高度（毫米测量）
        tsc.addGap(1); // 每张标签之间的间距（毫米测量）
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置标签原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启

        if(this.isFirst){
            tsc.addHome();
            this.isFirst=false;
        }
        tsc.addCls();// 清除打印缓冲区

        int w_f=width*80-10;
        // Unlike the 8×5 layout, no unit is added here. Height 8 gives 630, and num = 630/8 = 78
        // with integer division.
        int h_f=(height)*80-10;

        int rowAll=8;//可打印区域  /分行数

        int num = h_f / rowAll;//每行高度

        String chainname = printInfoModle.chainname;

        int marginLeft = 20;

        int codeHeight=60;

        // 右侧箱号框的左右边界
        int boxRight = w_f - 24;
        // The box number frame is 172 wide. Width 10 gives w_f 790, boxRight 766 and boxLeft 594.
        int boxLeft = boxRight - 172;


        String customername="";
        if(!StringUtil.isEmpty(printInfoModle.customername)){
            customername=printInfoModle.customername;
        }
        // A non-empty keName replaces customername.
        if(!StringUtil.isEmpty(printInfoModle.keName)){
            customername=printInfoModle.keName;
        }
        String tel=printInfoModle.tel;
        String saleManName=printInfoModle.wuLiuName;
        String saleOrderNo=printInfoModle.docno;
        String xiangHao=printInfoModle.xiangHao; //箱号
        String allBox=""+allXiangNum; //总 箱数目

        int x_xh_offset=0;
        int x_allbox_offset=0;

        // Longer box numbers shift left so the triple size text stays inside the frame: three or
        // more characters by 60, two by 15. xiangHao must be non-null.
        if(xiangHao.length()>=3){
            x_xh_offset=-60;
        } else if(xiangHao.length()>=2){
            x_xh_offset=-15;
        }

        // Totals of 100 or more shift left by 24.
        if(allBox.length()>=3){
            x_allbox_offset=-24;
        }

        // Cut to 25 characters so the double size name fits on one line.
        if(customername.length()>25){
            customername=customername.substring(0,25);
        }


        // Every later row is placed relative to this 96 dot top offset.
        int yPrintstart=96;//可打印区域距顶部的偏移
        // Outer frame. With num 78 its bottom is (int)(630-39)+96-40-16 = 631.
        tsc.addBox(0,111,w_f-5-20,(int)(h_f-0.5*num)+96-40-16,4);

        tsc.addText(10,111+15,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,customername);//客户名

        tsc.addText(10,  num+20+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2, tel); //电话

        tsc.addBar(10,(int)(1.65*num+20+4)+yPrintstart,w_f-12-marginLeft,4);
        tsc.addText(18,(int)(2.1*num+20+8)+yPrintstart,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2, "货运公司");//
        int xpoint_salernm=138;
        tsc.addText(xpoint_salernm,(int)(1.8*num+20+8)+yPrintstart+20,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2, saleManName);//快递公司

                tsc.addBar(xpoint_salernm,(int)(2.5*num+20+8)+yPrintstart+20, w_f-130-12-marginLeft,4);

        int y_behalf=(int)(3.1*num+20+2)+yPrintstart;
        tsc.addText(18,y_behalf,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2, "代收货款");
        tsc.addText(xpoint_salernm,y_behalf+20,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2, "");

        int y_xh=(int)(3.5*num+20+2)+yPrintstart;
        tsc.addBar(xpoint_salernm,y_xh+20, w_f-130-213-6-marginLeft*2,4);//
        // docno must be non-null for the barcode. With num 78 it starts at y 4*78+118 = 430.
        tsc.add1DBarcode(20,4*num+20+2+96,LabelCommand.BARCODETYPE.CODE128,num, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, codeHeight, saleOrderNo);//条形码这一行只打印条形码

        // Frame around the box number and total. With num 78 it runs from y 375 to 5*78+116 = 506.
        tsc.addBox(boxLeft-40,(int)(3.3*num+20+2)+yPrintstart,boxRight-40+12,num*5+10+10+96,4);
        int x_box=boxLeft+73-40;
        tsc.addText(x_box+x_xh_offset,y_xh,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, xiangHao);
        tsc.addText(boxLeft+10-40,(int)(4.6*num+20+2)+yPrintstart,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "共   箱");


        tsc.addText(x_box+x_allbox_offset,(int)(4.4*num+20+2)+yPrintstart,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, allBox);

        int y_shop=(int)(5.5*num+20+2)+yPrintstart;
        tsc.addText(10,y_shop-16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商行" );//店名

        int y_address=(int)(6.3*num+20+2)+yPrintstart-16;
        tsc.addText(10,y_address, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "示例街1号" );//地址

        int x_phone=boxLeft+2-40-40;
        tsc.addText(x_phone,(int)(5.7*num+20+2)+yPrintstart-16, LabelCommand.FONTTYPE.FONT_3, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "0000-0000 0001" );//店铺电话

        tsc.addText(x_phone,y_address, LabelCommand.FONTTYPE.FONT_3, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "0000-0000 0002" );//店铺电话

        // Divider between the shop name and the shop phones, (int)(1.3*num)-32 tall, which is 69
        // for num 78.
        tsc.addBar(boxLeft-10-40-40,y_shop,4,(int)(1.3*num)-32); //竖线




        tsc.addPrint(1,1); // 打印标签

        // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 指令数据

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()
                [PrintDeviceUpdateActivity.id]==null) {
            return ;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
    * Builds a TSC label for one box of a shipment and sends it to a label printer, either over WIFI
    * via WifiPrinterUtil or through the DeviceConnFactoryManager connection. Both methods use the
    * same layout, derived from the label size given in tenths.
    */


	//WIFI打印
	public void sendLabel_10_8_RW1(final int allNums, final PrinterBean printerBean,
								   final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
		// The flag lives in a field because the worker thread reads and clears it later. A HOME
		// command is only sent for the first label of a run.
		this.isFirst = isFirst;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Integer.valueOf below throws NumberFormatException on a non-numeric port, so the
				// thread stops here instead.
				if (!StringUtil.isMatches(printerBean.port)) {
					ToastUtil.showToast(mContext, "端口必须为纯数字！");
					return;
				}

				// The failure toast is posted through the handler so that it is shown on the
				// handler's thread, not on this worker thread.
				if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))){
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
						}
					});
				} else {
					printInfoModle.time = MyTimeUtils.getTime1();
					//使用TSC标签打印机指令集
					LabelCommand tsc = new LabelCommand();
					//设置标签尺寸，按照实际尺寸设置
					tsc.addSize(_width * 10, _height * 10);
					//设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
					tsc.addGap(1);
					//设置打印方向
					tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
					//设置原点坐标
					tsc.addReference(10, 0);
					if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
						//设置原点坐标
						tsc.addHome();
						BluetoothPrintStyleUpdateUtil.this.isFirst = false;
					}
					//清除打印缓冲区
					tsc.addCls();

					String chainname = printInfoModle.chainname;

					//绘制图形
					int _width_num = 80 * _width - 10;// 80宽度
					// Worked example for a 10 x 8 label: _width_num = 790 and _height_num = 630.
					// _t100 = 630 / 8 = 78, with the integer division dropping .75. _xByBox = 766
					// and _x = 594.
					int _height_num = 80 * _height - 10;// 80 高度
					int _t100 = _height_num / 8;//100
					int _xByBox = _width_num - 20 - 4;//矩形
					int _x = _xByBox - 152 - 20;//矩形
					String TEXTName = "";

					if (!StringUtil.isEmpty(printInfoModle.customername)) {
						TEXTName = printInfoModle.customername;
					}

					// keName overrides customername when both are non-empty.
					if (!StringUtil.isEmpty(printInfoModle.keName)) {
						TEXTName = printInfoModle.keName;
					}

					String TEL = printInfoModle.tel;
					String wuLiuName = printInfoModle.wuLiuName;
					String docno = printInfoModle.docno;
					String xiangHao = printInfoModle.xiangHao;
					String alllNums = "" + allNums;


					// 箱号界面 线的位置
////*******************************************************************************************************************************////
					int xh_x = -0;
					int xh_x2 = -0;
					// Longer box numbers are shifted left so they stay inside the box at triple
					// size. Three or more characters shift by 60, two characters by 15. xiangHao
					// must not be null.
					if (xiangHao.length() >= 3) {
						xh_x = -60;
					} else if (xiangHao.length() >= 2) {
						xh_x = -15;
					}

					// Box counts of three or more characters, such as 100, shift left by 24.
					if (alllNums.length() >= 3) {
						xh_x2 = -24;
					}

					// The name is capped at 25 characters so it fits on one double-size line
					// inside the border.
					if (TEXTName.length() > 25) {
						TEXTName = TEXTName.substring(0, 25);
					}

					// 客户名称
					tsc.addBox(0, 111, _width_num - 5 - 10 - 10, (int) (_height_num - _t100 * 0.5d) + 96 - 40 - 16, 4);
					tsc.addText(10, 0 + 126, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, TEXTName);

					//联系电话
					tsc.addText(10, _t100 + 20 + 0 + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, TEL);
					tsc.addBar(10, (int) (_t100 * 1.65d + 20 + 4 + 0) + 96, _width_num - 12 - 20, 4);
					tsc.addText(18, (int) (_t100 * 2.1d + 20 + 8 + 0) + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运公司");
					tsc.addText(138, (int) (_t100 * 1.8d + 20 + 8 + 0) + 96 + 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuName);
					tsc.addBar(138, (int) (_t100 * 2.5d + 20 + 8 + 0) + 96 + 20, (int) (_width_num - 130 - 12) - 20, 4);
					tsc.addText(18, (int) (_t100 * 3.1d + 20 + 2 + 0) + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收货款");
					tsc.addText(138, (int) (_t100 * 3.1d + 20 + 2 + 0) + 96 + 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "");
					tsc.addBar(138, (int) (_t100 * 3.5d + 20 + 2 + 0) + 96 + 20, (int) (_width_num - 130 - 213 - 6) - 40, 4);
					//条形码
					tsc.add1DBarcode(20, _t100 * 4 + 20 + 2 + 96, LabelCommand.BARCODETYPE.CODE128, _t100, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, docno);
					//箱号方框
					tsc.addBox(_x - 40, (int) (_t100 * 3.3d + 20 + 2 + 0) + 96, _xByBox - 40 + 12, _t100 * 5 + 10 + 10 + 96, 4);
					tsc.addText(_x + 5 + 68 - 40 + xh_x, (int) (_t100 * 3.5d + 20 + 2 + 0) + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, xiangHao);
					tsc.addText(10 + _x - 40, (int) (_t100 * 4.6d + 20 + 2 + 0) + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "共   箱");
					tsc.addText(_x + 5 + 68 - 40 + xh_x2, (int) (_t100 * 4.4d + 20 + 2 + 0) + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, alllNums);

//*******************************************************************************************************************************////


					tsc.addText(10, (int) (_t100 * 5.5d + 20 + 2 + 0) + 96 - 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商行");
					tsc.addText(10, (int) (_t100 * 6.3d + 20 + 2 + 0) + 96 - 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "示例地址");
					tsc.addText(_x + 2 - 40 - 40, (int) (_t100 * 5.7d + 20 + 2 + 0) + 96 - 16, LabelCommand.FONTTYPE.FONT_3, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "0000-0000 0001");
					tsc.addText(_x + 2 - 40 - 40, (int) (_t100 * 6.3d + 20 + 2 + 0) + 96 - 16, LabelCommand.FONTTYPE.FONT_3, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "0000-0000 0002");
					tsc.addBar(_x - 10 - 40 - 40, (int) (_t100 * 5.5d + 20 + 2 + 0) + 96, 4, (int) (_t100 * 1.3d) - 32);
					//发送标签
					byte[] buff = GpUtils.ByteTo_byte(tsc.getCommand());
					// The order is required: send the drawing commands, print one copy, then close
					// the port. The port is opened again for every label.
					printerUtils.sendcommand(buff);
					printerUtils.printlabel(1, 1);
					printerUtils.closeport();
				}
			}
		}).start();
	}


	/**
	 * Same layout as the WIFI method, but it runs on the caller's thread. It also turns on status
	 * return and tear mode.
	 */
	public void sendLabel_10_8_RW2(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width,
								   int _height, final int y, boolean isFirst) {
		this.isFirst = isFirst;
		printInfoModle.time = MyTimeUtils.getTime1();
		//使用TSC标签打印机指令集
		LabelCommand tsc = new LabelCommand();
		//设置标签尺寸，按照实际尺寸设置
		tsc.addSize(_width * 10, _height * 10);
		//设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addGap(1);
		//设置打印方向
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
		//打开打印机状态返回
		tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
		//设置原点坐标
		tsc.addReference(10, 0);
		//撕纸模式开启
		tsc.addTear(EscCommand.ENABLE.ON);
		// HOME is only issued on the first label. After that the flag stays cleared until the
		// caller passes true again.
		if (this.isFirst) {
			//设置原点坐标
			tsc.addHome();
			this.isFirst = false;
		}
		//清除打印缓冲区
		tsc.addCls();

		String chainname = printInfoModle.chainname;

		//绘制图形
		int _width_num = 80 * _width - 10;// 80宽度
		int _height_num = 80 * _height - 10;// 80 高度
		// For a 10 x 8 label this is 630 / 8 = 78, with integer division.
		int _t100 = _height_num / 8;//100
		int _xByBox = _width_num - 20 - 4;//矩形
		int _x = _xByBox - 152 - 20;//矩形
		String TEXTName = "";

		if (!StringUtil.isEmpty(printInfoModle.customername)) {
			TEXTName = printInfoModle.customername;
		}

		if (!StringUtil.isEmpty(printInfoModle.keName)) {
			TEXTName = printInfoModle.keName;
		}

		String TEL = printInfoModle.tel;
		String wuLiuName = printInfoModle.wuLiuName;
		String docno = printInfoModle.docno;
		String xiangHao = printInfoModle.xiangHao;
		String alllNums = "" + allNums;


		// 箱号界面 线的位置
////*******************************************************************************************************************************////
		int xh_x = -0;
		int xh_x2 = -0;
		// Centres longer box numbers, as in the WIFI method. xiangHao must not be null.
		if (xiangHao.length() >= 3) {
			xh_x = -60;
		} else if (xiangHao.length() >= 2) {
			xh_x = -15;
		}

		if (alllNums.length() >= 3) {
			xh_x2 = -24;
		}

		// Keeps the name on one double-size line.
		if (TEXTName.length() > 25) {
			TEXTName = TEXTName.substring(0, 25);
		}

		// 客户名称
		tsc.addBox(0, 111, _width_num - 5 - 10 - 10, (int) (_height_num - _t100 * 0.5d) + 96 - 40 - 16, 4);
		tsc.addText(10, 0 + 126, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, TEXTName);

		//联系电话
		tsc.addText(10, _t100 + 20 + 0 + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, TEL);
		tsc.addBar(10, (int) (_t100 * 1.65d + 20 + 4 + 0) + 96 + 40, _width_num - 12 - 20, 4);
		tsc.addText(18, (int) (_t100 * 2.1d + 20 + 8 + 0) + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运公司");
		tsc.addText(138, (int) (_t100 * 1.8d + 20 + 8 + 0) + 96 + 40 + 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuName);
		tsc.addBar(138, (int) (_t100 * 2.5d + 20 + 8 + 0) + 96 + 40 + 20, (int) (_width_num - 130 - 12) - 20, 4);
		tsc.addText(18, (int) (_t100 * 3.1d + 20 + 2 + 0) + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收货款");
		tsc.addText(138, (int) (_t100 * 3.1d + 20 + 2 + 0) + 96 + 40 + 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "");
		tsc.addBar(138, (int) (_t100 * 3.5d + 20 + 2 + 0) + 96 + 40 + 20, (int) (_width_num - 130 - 213 - 6) - 40, 4);
		//条形码
		tsc.add1DBarcode(20, _t100 * 4 + 20 + 2 + 96 + 60, LabelCommand.BARCODETYPE.CODE128, _t100, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, docno);
		//箱号方框
		tsc.addBox(_x - 40, (int) (_t100 * 3.3d + 20 + 2 + 0) + 96 + 40, _xByBox - 40 + 12, _t100 * 5 + 10 + 10 + 96 + 40, 4);
		tsc.addText(_x + 5 + 68 - 40 + xh_x, (int) (_t100 * 3.5d + 20 + 2 + 0) + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, xiangHao);
		tsc.addText(10 + _x - 40, (int) (_t100 * 4.6d + 20 + 2 + 0) + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "共   箱");
		tsc.addText(_x + 5 + 68 - 40 + xh_x2, (int) (_t100 * 4.4d + 20 + 2 + 0) + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, alllNums);

//*******************************************************************************************************************************////


		//发送标签
		tsc.addPrint(1, 1);
		// The PRINT command must follow all drawing commands, because the printer renders the
		// buffer at that point.
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

		Vector<Byte> command = tsc.getCommand();
		// If no connection exists for this id, the label is built but never sent, and nothing
		// tells the caller.
		if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
			return;
		}
		DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(command);
	}

    /**
    * Builds TSPL label commands for two fixed layouts. One is sent over a raw network socket and the
    * other through the connection manager slot. All coordinates are in printer dots and derived from
    * the label size the caller passes.
    */

    /**
     * 通过网络打印机
     */
    public void sendLabel_10_8_RW2(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width,
                                   final int _height, final int y, boolean _isFirst) {
        this.isFirst = _isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Opening, sending and closing the network port all happen off the calling thread. Every
        // step up to closeport runs inside this runnable.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                } else {
                    // Integer.valueOf is reached only when isMatches accepted the port, so the
                    // parse runs on checked input.
                    boolean openFlg = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                    if (openFlg) {
                        printInfoModle.time = MyTimeUtils.getTime1();
                        LabelCommand tsc = new LabelCommand();
                        // The same _width and _height feed the layout as _width * 80 dots below.
                        // For a 10 x 8 label, the outer width is 790 and the outer height is 630.
                        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                        tsc.addGap(1); // 设置标签间隙
                        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向

                        tsc.addReference(10, 0);

                        // addHome is emitted only when the caller passed true. The field is then
                        // cleared, but the next call overwrites it again from its parameter.
                        if (isFirst) {
                            tsc.addHome();
                            isFirst = false;

                        }

                        tsc.addCls();// 清除打印缓冲区
                        String chainname = printInfoModle.chainname;
                        int heightPadding = 10;// 外边框距离边缘的距离
                        int paddingHeightPadding = 20;// 内边框距离外边框的高度
                        int lineHeight = 8;
                        // 配置起始坐标
                        int recO_y = 96;// 起始的y坐标
                        // 配置外边框的坐标
                        int width = (_width * 80) - heightPadding;// 外边框宽度
                        int height = (_height * 80) - heightPadding;// 外边框高度
                        // 每一行的高度
                        int h1 = height / lineHeight;
                        int jj = width - 24;
                        // For width 790, jj is 766 and padding2 is 594. The right-hand box starts
                        // 40 dots further left than this.
                        int padding2 = jj - 172;// 右侧箱号框的左边
                        String cus;
                        if (!StringUtil.isEmpty(printInfoModle.customername)) {
                            cus = printInfoModle.customername;
                        } else {
                            cus = "";
                        }
                        // A non-empty keName wins over customername. The name is empty only when
                        // both are empty.
                        if (!StringUtil.isEmpty(printInfoModle.keName)) {
                            cus = printInfoModle.keName;
                        }
                        String phone = printInfoModle.tel;
                        String wuliuname = printInfoModle.wuLiuName;
                        String docno = printInfoModle.docno;
                        String xiangHao = printInfoModle.xiangHao;
                        String allbox = allNums + "";
                        // 位数越多，文字越往左移
                        int upx = xiangHao.length() >= 3 ? -60 : xiangHao.length() >= 2 ? -15 : 0;
                        int allupx = allbox.length() >= 3 ? -24 : 0;
                        // Caps the double-width name at 25 characters so it stays on one line
                        // inside the outer box.
                        if (cus.length() > 25) {
                            cus = cus.substring(0, 25);
                        }

                        // With h1 = 78 the bottom edge is (int)(630 - 39) + 96 - 56 = 631.
                        tsc.addBox(0, recO_y + 15, width - 5 - 20, (int) (height - 0.5 * h1) + recO_y - 40 - 16, 4);
                        tsc.addText(10, recO_y + 30, FONTTYPE.SIMPLIFIED_CHINESE,
                                ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, cus);
                        tsc.addText(10, h1 + paddingHeightPadding + recO_y + 40, FONTTYPE.SIMPLIFIED_CHINESE,
                                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, phone);
                        // 第一列第一根线的坐标
                        tsc.addBar(10, (int) (h1 * 1.65 + paddingHeightPadding + 4) + recO_y + 40, width - 12 - 20, 4);
                        tsc.addText(18, (int) (h1 * 2.1 + paddingHeightPadding + 8) + recO_y + 40, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                                FONTMUL.MUL_1, FONTMUL.MUL_2, "货运公司");
                        int sb = 138;
                        tsc.addText(sb, (int) (h1 * 1.8 + paddingHeightPadding + 8) + recO_y + 40 + 20, FONTTYPE.SIMPLIFIED_CHINESE,
                                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, wuliuname);
                        // 第一列第二根线的坐标
                        float barRight = width - 130.0F;
                        tsc.addBar(sb, (int) (h1 * 2.5 + paddingHeightPadding + 8) + recO_y + 40 + 20, (int) (barRight - 12.0F) - 20, 4);

                        // 第一列第三根线的坐标
                        int h7 = (int) (h1 * 3.1 + paddingHeightPadding + 2) + recO_y + 40;
                        tsc.addText(18, h7, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                                FONTMUL.MUL_1, FONTMUL.MUL_2, "代收货款");
                        // Prints an empty value beside the collection-amount caption, leaving the
                        // line below blank.
                        tsc.addText(sb, h7 + 20, FONTTYPE.SIMPLIFIED_CHINESE,
                                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, "");
                        // 第一列第四根线的坐标
                        int h8 = (int) (h1 * 3.5 + paddingHeightPadding + 2) + recO_y + 40;
                        tsc.addBar(sb, h8 + 20, (int) (barRight - 213.0F - 6.0F) - 40, 4);
                        // 以下为拼接docno
                        tsc.add1DBarcode(20, h1 * 4 + paddingHeightPadding + 2 + recO_y + 60,
                                LabelCommand.BARCODETYPE.CODE128, h1, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60,
                                docno);

                        // Moves the right edge in by 40 dots to match the 40-dot left shift
                        // applied to padding2 in the box and texts that follow.
                        jj -= 40;
                        tsc.addBox(padding2 - 40, (int) (h1 * 3.3 + paddingHeightPadding + 2) + recO_y + 40, jj + 12, h1 * 5 + 10 + 10 + recO_y + 40, 4);
                        int gg = padding2 + 73 - 40;
                        tsc.addText(gg + upx, h8, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                                FONTMUL.MUL_3, FONTMUL.MUL_3, xiangHao);
                        tsc.addText(10 + padding2 - 40, (int) (h1 * 4.6 + paddingHeightPadding + 2) + recO_y + 40, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                                FONTMUL.MUL_2, FONTMUL.MUL_1, "共   箱");
                        tsc.addText(gg + allupx, (int) (h1 * 4.4 + paddingHeightPadding + 2) + recO_y + 40, FONTTYPE.SIMPLIFIED_CHINESE,
                                ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, allbox);

                        // The socket takes a byte array, so the command Vector is flattened before
                        // sending.
                        byte[] data = GpUtils.ByteTo_byte(tsc.getCommand());
                        // The order is send, then print, then close. Closing before printlabel
                        // would lose the print request.
                        printerUtils.sendcommand(data);
                        printerUtils.printlabel(1, 1);
                        printerUtils.closeport();
                    } else {
                        //连接不到打印机，请检查地址或者端口是否正确
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                            }
                        });
                    }
                }
            }
        });
        t.start();
    }


    /**
     * 通过当前连接的打印设备打印
     */
    public void sendLabel_8_6_SLS(int allNums, int printId, final GpService mGpService, final PrintInfoModle printInfoModle, final int
            _width,
                                  final int _height, final int y, boolean _isFirst) {
        this.isFirst = _isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // Asks the printer to report status, and sets tear-off mode before homing and clearing.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON);
        if (isFirst) {
            tsc.addHome();
            isFirst = false;

        }

        tsc.addCls();// 清除打印缓冲区
        String chainname = printInfoModle.chainname;
        int x_10 = 10;
        int lineLen = 8;
        int tileLen = 48;
        // 以下为坐标原点
        int recO_x = 0;// 起始的x坐标
        int recO_y = 96;// 起始的y坐标
        // 配置外边框的坐标
        int width = (_width * 80) - x_10;// 外边框宽度
        int height = (_height * 80) - x_10;// 外边框高度
        String cus = !StringUtil.isEmpty(printInfoModle.customername) ? printInfoModle.customername : "";
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            cus = printInfoModle.keName;
        }
        String addres = printInfoModle.adress;
        String phone = printInfoModle.tel;
        // For xiangHao "3" and allNums 10 this gives "第3箱/共10箱".
        String boxno = "" + "第" + printInfoModle.xiangHao + "箱" + "/" + "共" + allNums + "箱";
        String printNo = printInfoModle.docno;
        //标题
        tsc.addText(recO_x + 192, recO_y - 86, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, "DEMO示例");
        tsc.addText(recO_x + 152, recO_y - 30, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, "全车系 轴承 球头 摆臂 橡胶件");

        //第一块
        tsc.addBox(recO_x + x_10, recO_y + 26, width - x_10, height - x_10, 1);
        tsc.addText(recO_x + 34, recO_y + 34 + (int) (lineLen * 0.5), FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "收货单位");
        tsc.addText(recO_x + 178, recO_y + 34 + (int) (lineLen * 0.5), FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, cus);
        //前四块标题与内容之间的竖线
        tsc.addBar(recO_x + 154, recO_y + 26, 1, tileLen * 4);
        //第二块
        tsc.addBar(recO_x + x_10, recO_y + 26 + tileLen, width - x_10 - x_10, 1);

        tsc.addText(recO_x + 34, recO_y + 34 + (int) (lineLen * 0.5) + 48, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "收货地址");
        tsc.addText(recO_x + 178, recO_y + 34 + (int) (lineLen * 0.5) + 48, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, addres);
        //第二块与第三块的线
        tsc.addBar(recO_x + x_10, recO_y + 26 + tileLen * 2, width - x_10 - x_10, 1);

        tsc.addText(recO_x + 34, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 2, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "收货电话");
        tsc.addText(recO_x + 178, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 2, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, phone);
        //第三块与第四块的线
        tsc.addBar(recO_x + x_10, recO_y + 26 + tileLen * 3, width - x_10 - x_10, 1);

        tsc.addText(recO_x + 34, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 3, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "件数");
        tsc.addText(recO_x + 178, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 3, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, boxno);
        //第四块起的竖线
        tsc.addBar(recO_x + 106, recO_y + 26 + tileLen * 3, 1, tileLen * 4);
        //第四块与第五块的线
        tsc.addBar(recO_x + x_10, recO_y + 26 + tileLen * 4, width - x_10 - x_10, 1);

        tsc.addText(recO_x + 34, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 4, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "箱号");
        tsc.addText(recO_x + 130, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 4, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, printNo);
        //第五块与第最后一块的线
        tsc.addBar(recO_x + x_10, recO_y + 26 + tileLen * 5, width - x_10 - x_10, 1);
        tsc.addText(recO_x + 18 + (int) (lineLen * 0.5), recO_y + 26 + tileLen * 5 + 24 + (int) (lineLen * 0.5), FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, "发货人");
        // 在竖线右侧的区域内居中
        int jj = width - x_10 - 106 - 192;
        tsc.addText(recO_x + 106 + jj / 2, recO_y + 26 + tileLen * 5 + 8 + (int) (lineLen * 0.5), FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, "示例直营店");
        int bb = width - x_10 - 106 - 296;
        tsc.addText(recO_x + 106 + bb / 2, recO_y + 26 + tileLen * 5 + 56 + (int) (lineLen * 0.5), FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, "示例科技园02012345678");


        // Print comes before the cash-drawer pulse, so the drawer opens after the label is issued.
        tsc.addPrint(1, 1);
        // 打开钱箱
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();

        // With no connection manager in this slot, the built command is dropped and nothing is
        // sent.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
                .sendDataImmediately(datas);
    }


    /**
     *
     * @param allNums	总箱数
     */
    public void sendLabel_8_6_SLS(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, int y, boolean isFirst) {

        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port is parsed with Integer.valueOf on the next line, so a non-numeric port
                // must stop here to avoid a NumberFormatException on the worker thread.
                if(!StringUtil.isMatches(printerBean.port)){
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }

                // Everything after the port opens runs on this worker thread. Only the failure
                // toast is posted back through handler.
                if (printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {

                    // This writes the print time into the caller's model as a side effect, from
                    // the worker thread.
                    printInfoModle.time = MyTimeUtils.getTime1();

                    LabelCommand tsc = new LabelCommand();
                    // 设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(_width * 10, _height * 10);
                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);
                    // 设置打印方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // 设置原点坐标
                    tsc.addReference(10, 0);

                    // The worker reads the field, not the parameter. So the home command goes only
                    // into the first label of a run, and later labels skip it until a caller
                    // passes true again.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    // 清除打印缓冲区
                    tsc.addCls();
                    int margin = 10;
                    // 文字在行内的纵向偏移
                    double padding = 8;
                    // _w and _h are eight times the size given to addSize. With _width 8, addSize
                    // gets 80 and _w is 640 dots.
                    int _w = _width * 80;
                    int _h = _height * 80;

                    // 电话
                    String tel = printInfoModle.tel;
                    // 发往地址
                    String adress = printInfoModle.adress;
                    // 件数 总件数
                    String pnum = "第" + printInfoModle.xiangHao + "箱/" + "共" + allNums + "箱";
                    // 联系人
                    String xingming = "";
                    // keName wins over customername when both are set. If both are empty, the
                    // contact prints blank.
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        xingming = printInfoModle.customername;
                    }

                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        xingming = printInfoModle.keName;
                    }

                    String chainname = printInfoModle.chainname;

                    String docNo = printInfoModle.docno;

                    tsc.addText(margin + 7 + 175, margin + 0, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, "ABCDE示例牌");

                    tsc.addText(margin + 7 + 135, margin + 56, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "全车系 轴承 球头 摆臂 橡胶件");

                    // The outer box runs from y 122 to _h - 20. With _height 6, that is 122 to
                    // 460.
                    tsc.addBox(margin + 0, margin + 112, _w - margin * 2, _h - margin * 2, 1);

                    tsc.addText(margin + 0 + 24, (int) (margin + 120 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "收货单位");

                    tsc.addText(margin + 0 + 168, (int) (margin + 120 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, xingming);
                    // 分割单位的竖线
                    tsc.addBar(margin + 144, margin + 112, 1, 192);

                    // 单行线
                    tsc.addBar(margin + 0, margin + 160, _w - margin * 3, 1);
                    // 单行字
                    tsc.addText(margin + 0 + 24, (int) (margin + 168 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "收货地址");
                    // 地址
                    tsc.addText(margin + 0 + 168, (int) (margin + 168 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, adress);
                    // 单行线
                    tsc.addBar(margin + 0, margin + 208, _w - margin * 3, 1);
                    // 单行字
                    tsc.addText(margin + 0 + 24, (int) (margin + 216 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "收货电话");

                    // 电话
                    tsc.addText(margin + 0 + 168, (int) (margin + 216 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, tel);
                    // 单行线
                    tsc.addBar(margin + 0, margin + 256, _w - margin * 3, 1);
                    // 单行字
                    tsc.addText(margin + 0 + 24, (int) (margin + 264 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "件数");
                    // 件数
                    tsc.addText(margin + 0 + 168, (int) (margin + 264 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, pnum);

                    // This vertical bar splits label from value for the rows from y 266 to 458.
                    tsc.addBar(margin + 0 + 96, margin + 256, 1, 192);

                    // 单行线
                    tsc.addBar(margin + 0, margin + 304, _w - margin * 3, 1);
                    // 单行字
                    tsc.addText(margin + 0 + 24, (int) (margin + 312 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "箱号");

                    // The box number value starts at x 130, left of the other values at 178, so it
                    // can hold a longer string.
                    tsc.addText(margin + 0 + 120, (int) (margin + 312 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, docNo);

                    // 页脚线
                    tsc.addBar(margin + 0, margin + 352, _w - margin * 3, 1);
                    // 发货人
                    tsc.addText((int) (margin + 8 + 0.5 * padding), (int) (margin + 376 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "发货人");
                    // This centres a 192-dot span between x 106 and the box's right edge at _w -
                    // 20. With _width 8, _w is 640 and x = 106 + (640 - 20 - 106 - 192) / 2 = 267.
                    tsc.addText(106 + (_w - margin * 2 - 106 - 192) / 2, (int) (margin + 360 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "示例门店");
                    // This uses the same centring with a 296-dot span. With _w 640, x = 106 + 109
                    // = 215.
                    tsc.addText(106 + (_w - margin * 2 - 106 - 296) / 2, (int) (margin + 408 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "示例园区000-00000000");

                    // The commands must reach the printer before printlabel asks for the label.
                    // The port is closed only after both, and it is opened again for each label.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, 1);
                    printerUtils.closeport();

                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    }); // 弹出提示框，连接不到打印机
                }
            }
        }).start();

    }

    public void sendLabel_10_8_HJ(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirst) {

        this.isFirst = isFirst;

        // This overwrites the model's time before building the label. The caller sees the new
        // value afterwards.
        printInfoModle.time = MyTimeUtils.getTime1();

        LabelCommand tsc = new LabelCommand();
        // 设置标签尺寸，按照实际尺寸设置
        tsc.addSize(_width * 10, _height * 10);
        // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);
        // 设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 添加状态查询
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);

        // 设置原点坐标
        tsc.addReference(10, 0);

        // 撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON);

        // Home is added only on the first label of a run. Clearing the field keeps later calls
        // from repeating it.
        if (this.isFirst) {
            tsc.addHome();
            BluetoothPrintStyleUpdateUtil.this.isFirst = false;
        }

        // 清除打印缓冲区
        tsc.addCls();

        // All coordinates below are absolute because margin adds nothing.
        int margin = 0;
        // 文字在行内的纵向偏移
        double padding = 8;
        // With margin 0 here, the 10-dot inset comes off the width and height instead. With _width
        // 10, _w is 790.
        int _w = _width * 80 - 10;
        int _h = _height * 80 - 10;

        String chainname = printInfoModle.chainname;// 商家名称
        String docno = printInfoModle.docno;// 单据号
        String wuLiuName = printInfoModle.wuLiuName;// 物流公司

        String billdate = "";
        String adress = "";
        String xingming = "";


        String _xianghao = "";
        String _xingming = "";



        _xianghao = "共 " + allNums + " 箱";
        _xingming = printInfoModle.xiangHao;
        adress = "地址："+printInfoModle.adress;
        // This reads the clock again, so it can differ slightly from printInfoModle.time.
        billdate = "打印信息："+MyTimeUtils.getTime1();

        // 联系人
        xingming = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            xingming = printInfoModle.customername;
        }

        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            xingming = printInfoModle.keName;
        }

        // 拼装
        String xingming1 = "";
        // This follows the same precedence as xingming, with the prefix added. If both names are
        // empty, the whole line stays blank, not a bare prefix.
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            xingming1 = "联系人：" + printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            xingming1 = "联系人：" + printInfoModle.keName;
        }

        // 箱号与总箱数的横坐标，按字数居中
        int w1 = 0, w2 = 0;
        // The box number is pushed right by fewer dots as it gets longer. One character adds 64 to
        // the box's left edge and two characters add 48. Anything longer leaves w1 at 0, the
        // label's left edge.
        if(StringUtil.parseEmpty(_xingming).length() <= 1){
            w1 = _w - 160 - 24 + 64;
        }else if(StringUtil.parseEmpty(_xingming).length() <= 2){
            w1 = _w - 160 - 24 + 48;
        }
        // Spaces are removed before counting, so "共 5 箱" counts 3 (offset 32) and "共 12 箱" counts
        // 4 (offset 24). A three-digit total leaves w2 at 0.
        if(StringUtil.parseEmpty(_xianghao).replaceAll(" ", "").length() <= 3){
            w2 = _w - 160 - 24 + 32;
        }else if(StringUtil.parseEmpty(_xianghao).replaceAll(" ", "").length() <= 4){
            w2 = _w - 160 - 24 + 24;
        }

        // 外围边框
        tsc.addBox(margin + 0, margin + 10, _w - margin * 2, _h - margin * 2, 1);
        // 单号区域
        tsc.add1DBarcode(_w - 248 - 24, margin + 34, LabelCommand.BARCODETYPE.CODE128, 80, LabelCommand.READABEL.DISABLE,
                LabelCommand.ROTATION.ROTATION_0, 2, 4, docno);
        // 联系人
        tsc.addText(margin + 24, margin + 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, xingming);
        // The document number shares x _w - 184 with the left side of the box-number frame below
        // it.
        tsc.addText(_w - 160 - 24, margin + 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, docno);

        // 箱号
        tsc.addText(w1, margin + 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, _xingming);
        tsc.addText(w2, margin + 282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, _xianghao);
        // 物流公司
        tsc.addText(margin + 24, margin + 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运公司：");
        tsc.addText(margin + 144, margin + 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuName+"  汽运");

        // 箱号 右侧边框
        tsc.addBox(_w - 160 - 24, margin + 210, _w - 24, margin + 346, 1);

        // 单行线
        tsc.addBar(margin + 0, margin + 370, _w , 1);

        // 联系人
        tsc.addText((int)(margin + 0 + 24), (int) (margin + 378 + 0.5 * padding),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, xingming1);

        // 地址
        tsc.addText((int)(margin + 0 + 24), (int) (margin + 426 + 0.5 * padding),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, adress);
        // 单行线
        tsc.addBar(margin + 0, margin + 466, _w, 1);
        String fahuoren = "发货人：示例商行   000-00000000";
        tsc.addText((int)(margin + 0 + 24), (int) (margin + 474 + 0.5 * padding),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, fahuoren);
        tsc.addText((int)(margin + 0 + 24), (int) (margin + 522 + 0.5 * padding),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, "地址：示例市示例区示例路1号");
        //单行线
        tsc.addBar(margin + 0, margin + 562, _w, 1);

        tsc.addText((int)(margin + 0 + 24), margin + 586,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, billdate);
        // The operator name is read from the logged-in user at print time.
        tsc.addText(margin + 344, margin + 586,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, "操作员："+  AppContext.getInstance().getUserBean().username);

        // Unlike the network path, the print command travels inside the command buffer here.
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // The connection is looked up by the slot in PrintDeviceUpdateActivity.id. An empty slot
        // drops the label silently, with no message shown.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }

    /**
    * Builds shipping label layouts and sends them to a Bluetooth or Wi-Fi printer.
    */

    //10*8
    public void sendLabel_10_8_HJ(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                                  final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Printer I/O runs on a new thread so the socket connect and send do not block the caller.
        // The thread reads the isFirst field, not the parameter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                String wuLiuName;
                // This writes the current time back into the caller's model as a side effect.
                printInfoModle.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD,
                        LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标


                // The home-feed command is sent only for the first label. The flag is then
                // cleared, but each call resets it from its argument.
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();// 走纸到起始位置
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls();// 清除打印缓冲区
                String chainname = printInfoModle.chainname;
                // 10 is taken off the full span. Example: _width 10 gives 790.
                int width = _width * 80 - 10;//上下距离偏移
                int higth = _height * 80 - 10;//左右距离偏移

                // 绘制简体中文
                String str = printInfoModle.docno;


                wuLiuName = printInfoModle.wuLiuName;
                String str7 = "共 " + allNums + " 箱";//打印箱数
                String str8 = printInfoModle.xiangHao;//打印箱号

                String str9 = "地址：" + printInfoModle.adress;
                String printTime = "打印信息：" + MyTimeUtils.getTime1();
                String operator = "操作员：" + AppContext.getInstance().getUserBean().username;


                String lxr = "";
                String customername = "";
                // keName wins over customername when both are set. If both are blank, the name and
                // contact lines print empty.
                if (!StringUtil.isEmpty(printInfoModle.customername)) {
                    customername = printInfoModle.customername;
                }
                if (!StringUtil.isEmpty(printInfoModle.keName)) {
                    customername = printInfoModle.keName;
                }
                if (!StringUtil.isEmpty(printInfoModle.customername)) {
                    lxr = "联系人：" + printInfoModle.customername;
                }
                if (!StringUtil.isEmpty(printInfoModle.keName)) {
                    lxr = "联系人：" + printInfoModle.keName;
                }


                int left60 = 160;

                // Right-aligns the box number inside its frame. Example with width 790: rightX is
                // 606, so one character prints at 670 and two at 654. Three or more characters
                // leave 0, which puts the text at the left edge.
                int xh_w = 0;//箱号横坐标，按位数居中
                if (StringUtil.parseEmpty(str8).length() <= 1) {
                    xh_w = width - left60 - 24 + 64;
                } else if (StringUtil.parseEmpty(str8).length() <= 2) {
                    xh_w = width - left60 - 24 + 48;
                }
                int gx = 0;//箱数单双位数横坐标

                // Spaces are removed first, so "共 5 箱" has length 3 and "共 12 箱" has length 4,
                // matching the unspaced text of the other layout. Three or more digits leave gx at
                // 0.
                if (StringUtil.parseEmpty(str7).replaceAll(" ", "").length() <= 3) {//单位数
                    gx = width - left60 - 24 + 32;
                } else if (StringUtil.parseEmpty(str7).replaceAll(" ", "").length() <= 4) {//双位数
                    gx = width - left60 - 24 + 24;
                }
                tsc.addBox(0, 10, width, higth, 1);//box  以左上角为单位

                // The barcode's left edge is width - 272, so it sits near the right side: 518 when
                // width is 790.
                tsc.add1DBarcode(width - 248 - 24, 34, LabelCommand.BARCODETYPE.CODE128, 80, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, str);
                tsc.addText(24, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customername);
                int rightX = width - left60 - 24;//右侧单号、箱号区域横坐标
                tsc.addText(rightX, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str);
                tsc.addText(xh_w, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str8);
                tsc.addText(gx, 282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str7);
                tsc.addText(24, 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运公司：");
                tsc.addText(144, 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuName + "  汽运");
                // Frames the box number and box count, from rightX to 24 dots short of the right
                // edge.
                tsc.addBox(rightX, 210, width - 24, 346, 1);//box  以左上角为单位
                // Bars at 370, 466 and 562 split the label into bands. Their text rows start 8 and
                // 56 dots below each bar.
                tsc.addBar(0, 370, width, 1);

                // (int) 4.0 is 4, so each text row below a bar starts 4 dots lower.
                double wh_5 = 8 * 0.5;
                tsc.addText(24, 378 + (int) wh_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, lxr);
                tsc.addText(24, 426 + (int) wh_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, str9);
                tsc.addBar(0, 466, width, 1);


                tsc.addText(24, 474 + (int) wh_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "发货人：样例商行   000-00000000");
                tsc.addText(24, 522 + (int) wh_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "地址：示例市示例区示例路1号");

                tsc.addBar(0, 562, width, 1);
                tsc.addText(24, 586, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printTime);
                tsc.addText(344, 586, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, operator);
                // The commands must be sent before printlabel(1, 1), and the port is closed only
                // after both.
                Vector<Byte> data = tsc.getCommand();
                byte[] bytes = GpUtils.ByteTo_byte(data);
                printerUtils.sendcommand(bytes);
                printerUtils.printlabel(1, 1);
                printerUtils.closeport();
            }
        }).start();


    }





    //10*15
    public void sendLabel_15_10_HJ(int allNums, int printId, final GpService mGpService, PrintInfoModle printInfoModle,
                                   final int _width, final int _height, int y, boolean isFirst) {
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();

        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD,
                LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // Asks the printer to report its status in response to this job.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON);



        // Read synchronously here, unlike the Wi-Fi path.
        if (this.isFirst) {
            tsc.addHome();// 走纸到起始位置
            this.isFirst = false;
        }

        tsc.addCls();// 清除打印缓冲区

        String chainname = printInfoModle.chainname;
        int width = _width * 80 - 10;//上下距离偏移
        int higth = _height * 80 - 10;//左右距离偏移

        // 绘制简体中文
        String str = printInfoModle.docno;
        String wuLiuName;
        wuLiuName = printInfoModle.wuLiuName + "        " + printInfoModle.deliver_typename;
        String str7 = "共" + allNums + "箱";//打印箱数
        String str8 = printInfoModle.xiangHao;//打印箱号

        String str9 = "地址：" + printInfoModle.adress;
        String printTime = "打印信息：" + MyTimeUtils.getTime1();
        String operator = "操作员：" + AppContext.getInstance().getUserBean().username;

        String lxr = "";
        String customername = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            customername = printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            customername = printInfoModle.keName;
        }
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            lxr = "联系人：" + printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            lxr = "联系人：" + printInfoModle.keName;
        }


        int left60 = 160;

        int xh_w = 0;//箱号位置，按位数居中
        if (StringUtil.parseEmpty(str8).length() <= 1) {
            xh_w = width - left60 - 24 + 64;
        } else if (StringUtil.parseEmpty(str8).length() <= 2) {
            xh_w = width - left60 - 24 + 48;
        }
        int gx = 0;//箱数单双位数位置

        if (StringUtil.parseEmpty(str7).replaceAll(" ", "").length() <= 3) {//单位数
            gx = width - left60 - 24 + 32;
        } else if (StringUtil.parseEmpty(str7).replaceAll(" ", "").length() <= 4) {//双位数
            gx = width - left60 - 24 + 24;
        }


        // The layout is rotated 270 degrees, so height and width swap here. The y offsets of the
        // 10*8 layout become x offsets.
        tsc.addBox(0, 10, higth, width, 1);//box  以左上角为单位

        // width - (width - 248 - 24) is always 272, whatever the width.
        tsc.add1DBarcode(34, width - (width - 248 - 24), LabelCommand.BARCODETYPE.CODE128, 80,
                LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_270, 2, 4, str);

        // Mirrors the x of 24 used for left-aligned text in the unrotated layout.
        int textY = width - 24;//旋转后文字起始位置
        tsc.addText(138, textY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, customername);
        // This always works out to 344.
        tsc.addText(138, width - (width - left60 - 24 - left60), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str);

        // One character gives 120 and two give 136. Three or more leave xh_w at 0, so the text
        // starts at width.
        tsc.addText(226, width - xh_w, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str8);
        // One digit gives 168 and two give 176.
        tsc.addText(282, width - gx + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str7);
        tsc.addText(250, textY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "货运公司：");//货运公司
        tsc.addText(250, width - 304, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuLiuName);
        tsc.addBox(216, 40, 336, 184, 1);//box  以左上角为单位


        // These are vertical bars at the same offsets as the horizontal bars of the 10*8 layout.
        tsc.addBar(370, 0, 1, width);
        double wh_5 = 8 * 0.5;
        tsc.addText(378 + (int) wh_5, textY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, lxr);
        tsc.addText(426 + (int) wh_5, textY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str9);
        tsc.addBar(466, 0, 1, width);

        tsc.addText(474 + (int) wh_5, textY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "发货人：样例商行   000-00000000");
        tsc.addText(522 + (int) wh_5, textY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址：示例市示例区示例路1号");

        tsc.addBar(562, 0, 1, width);
        tsc.addText(594, textY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, printTime);
        tsc.addText(594, width - 344, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, operator);
        //打印标签

        tsc.addPrint(1, 1);
        // Appended after the print command, so it travels in the same buffer.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // If no connection exists in the slot PrintDeviceUpdateActivity.id, the built commands are
        // dropped with no message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        // Sends right away on the connection held in that slot.
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }

    /**
    * Builds TSPL label commands with LabelCommand. The 15×10 label goes out over a network socket
    * through WifiPrinterUtil; the 10×8 label goes through the DeviceConnFactoryManager slot chosen by
    * PrintDeviceUpdateActivity.id.
    */

    /**
     * 15 *10小票标签
     *
     * @param allNums          总箱数
     * @param printInfoModle   打印信息
     * @param isFirst          是否是第一次打印
     */
    public void sendLabel_15_10_HJ(int allNums,final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, int y, boolean isFirst) {
        // The worker thread reads this field, not the parameter, so it must be stored before the
        // thread starts.
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Android does not allow socket I/O on the main thread, so connecting and sending happen
        // on a new thread per call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //(1)连接打印机
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }

                // The digits check above keeps Integer.valueOf from getting a non-numeric port.
                boolean isconect = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!isconect) {
                    //如果连接不上   提示错误信息
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    //取出打印信息里面的时间，设置为当前打印时间
                    printInfoModle.time = MyTimeUtils.getTime1();
                    //8.新建一个标签打印指令
                    LabelCommand labelCommand = new LabelCommand();
                    //9.添加纸张的大小
                    //参数1：标签的纸张高  单位是  一点 一点  10倍
                    //参数2：标签的纸张宽
                    labelCommand.addSize(_height * 10, _width * 10); // 設置標籤尺寸，按照實際尺寸設置
                    //10.添加纸张的间隙  固定写1就行了
                    labelCommand.addGap(1);
                    //11.添加标签纸打印的方向
                    labelCommand.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    //12.设置原点坐标
                    labelCommand.addReference(10, 0);
                    //13.判断是否是第一次打印   如果是就调用走纸指令
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        //14.定位
                        labelCommand.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    //清除标签上的内容
                    labelCommand.addCls(); // 清除打印缓冲区
                    //从打印信息实体类中去的对应的字段（多个）

                    //--------------------------------------------------------------
                    String tittle = printInfoModle.chainname;
                    // Dots are size × 10 × 8. For example, _width = 10 gives 800 dots and _height
                    // = 15 gives 1200 dots. Most rotated text below is placed from width - margin
                    // (790 for that example).
                    int width = _width * 8 * 10;        // label width (dots)
                    int height = _height * 8 * 10;      //label height (dots)
                    int margin = 10;                    //margin (dots)
                    int top = 10;                       //top margin (dots)
                    int left_figure = 24;               //left margin of north figure (dots)

                    // Together with the fixed 24, this puts the box number and count at a short
                    // distance along the rotated axis.
                    int w1 = 160;                       //width of north figure cell(dots)

                    String docno = printInfoModle.docno;
                    String wuliuName = printInfoModle.wuLiuName;
                    String deliver_typename = printInfoModle.deliver_typename;
                    String count = "共" + allNums + "箱";
                    String xiangHao = printInfoModle.xiangHao;//订单先选箱号
                    String adress = "地址：" + printInfoModle.adress;
                    String timeStr = "打印信息：" + MyTimeUtils.getTime1();
                    String username = "操作员：" + AppContext.getInstance().getUserBean().username;
                    String customername = "";
                    // keName is assigned after customername, so it wins when both are set. The
                    // result stays "" when both are empty.
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }
                    //有客户名字时优先使用客户名字
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        customername = printInfoModle.keName;
                    }
                    //如果联系人为空就写默认为空
                    String phone = "";
                    // The contact line uses the same two names with the same precedence, not a
                    // phone number. It stays "" when both are empty.
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        phone = "联系人：" + printInfoModle.customername;
                    }
                    //如果对方联系人不为空就写对方联系人
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        phone = "联系人：" + printInfoModle.keName;
                    }

                    //根据箱号的位数增加不同的距离
                    int jiou = 0;
                    // The resulting y is width - margin - jiou. One character gives 160 + 24 - 64
                    // = 120, and two characters give 136. Three or more leave jiou at 0, so y
                    // becomes width - margin.
                    if (StringUtil.parseEmpty(xiangHao).length() <= 1) {
                        jiou = width - margin - w1 - 24 + 64;
                    } else if (StringUtil.parseEmpty(xiangHao).length() <= 2) {
                        jiou = width - margin - w1 - 24 + 48;
                    }

                    int jiou1 = 0;
                    // count is "共" + allNums + "箱". A single-digit total (length 3) gives y = 184
                    // - 32 + 16 = 168, and two digits give 176. Three or more digits leave jiou1
                    // at 0, so y becomes width - margin + 16.
                    if (StringUtil.parseEmpty(count).replaceAll(" ", "").length() <= 3) {
                        jiou1 = width - margin - w1 - 24 + 32;
                    } else if (StringUtil.parseEmpty(count).replaceAll(" ", "").length() <= 4) {
                        jiou1 = width - margin - w1 - 24 + 24;
                    }

                    //外框
                    labelCommand.addBox(0, top, height - top, width - margin, 1); // 最外面的大框
                    // 北区

                    /**
                     * rotate:设置打印条形码方向 角度顺时针
                     */
                    labelCommand.add1DBarcode(34, 248 + 24, LabelCommand.BARCODETYPE.CODE128, 80, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_270, 2, 4, docno);

                    // With ROTATION_270, x runs across the label's short side and y along its long
                    // side. So each text's x picks its row, and y is where it starts.
                    labelCommand.addText(left_figure + 114, width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3,
                            customername);

                    // w1 * 2 + 24 = 344 dots along the rotated axis.
                    labelCommand.addText(left_figure + 114, w1 * 2 + 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            docno);


                    // Depends on the jiou value chosen above from the box-number length.
                    labelCommand.addText(226, width - margin - jiou, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            xiangHao);

                    labelCommand.addText(282, width - margin - jiou1 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            count);

                    labelCommand.addText(250, width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            "货运公司：");

                    // Starts 280 dots further along the rotated axis than the "货运公司：" caption on
                    // the same row.
                    labelCommand.addText(250, width - margin - 304, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            wuliuName + "        " + deliver_typename);


                    //小方框
                    labelCommand.addBox(216, 40, 336, 184, 1);
                    //中区
                    labelCommand.addBar(370, 0, 1, width - margin);
                    // 378 + 4 = 382, so the text sits 12 dots past the rule drawn at 370.
                    labelCommand.addText(378 + (int) (8 * 0.5), width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            phone);
                    labelCommand.addText(426 + (int) (8 * 0.5), width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            adress);
                    //南区
                    labelCommand.addBar(466, 0, 1, width - margin); // 南区，发货人及联系方式，上横线
                    // Same 12-dot gap below the rule at 466 as the rows in the middle band.
                    labelCommand.addText(474 + (int) (8 * 0.5), width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "发货人：示例商行   000-00000000");
                    labelCommand.addText(522 + (int) (8 * 0.5), width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "地址：示例市示例区示例路1号");

                    // 南区 发货人及联系方式，下横线
                    labelCommand.addBar(562, 0, 1, width - margin);
                    // Time and operator share row 594, with the operator starting 320 dots further
                    // along.
                    labelCommand.addText(594, width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                            timeStr);
                    labelCommand.addText(594, width - margin - 344, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                            username);

                    //将打印信息发送给打印机
                    //将LabelCommand实体类中的数据转成byte和数据发送给打印机
                    byte[] bytes = GpUtils.ByteTo_byte(labelCommand.getCommand());
                    //发送数据
                    printerUtils.sendcommand(bytes);
                    //打印第1页，共1页
                    printerUtils.printlabel(1, 1);
                    // Reached only after a successful openport, after the label has been sent and
                    // printed.
                    printerUtils.closeport();
                }
            }
        }).start();
    }

    /**
     * 10*8发货标签
     *
     * @param printInfoModle   打印信息实体类
     * @param isFirst          是否是第一次
     */
    public void sendLabel_10_8_RZ(int allNums, int printId,
                                  GpService mGpService, PrintInfoModle printInfoModle,
                                  final int _width, final int _height, int y, boolean isFirst) {
        // Unlike sendLabel_15_10_HJ, this method starts no thread. Everything here, including the
        // send, runs on the caller's thread.
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand labelCommand = new LabelCommand();
        // Width comes first here, unlike the 15×10 label, because all text below is unrotated.
        labelCommand.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        labelCommand.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        labelCommand.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        labelCommand.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        labelCommand.addReference(10, 0);// 设置原点坐标
        labelCommand.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            labelCommand.addHome(); // 打印标签后 自动走到下一张标签位置
            this.isFirst = false;
        }
        labelCommand.addCls();// 清除打印缓冲区
        // Draw borders 绘制边框
        String tittle = printInfoModle.chainname;
        // With _width = 10, width = 800 dots, which puts the right-hand divider at 800 - 20 - 400
        // = 380.
        int width = _width * 8 * 10;        // label width (dots)
        int height = _height * 8 * 10;      //label height (dots)
        int margin = 10;                    //margin (dots)
        int top = 10;                       //top margin (dots)

        // The printed text carries the "箱号：" prefix, but the barcode further down encodes the bare
        // printInfoModle.docno.
        String docno = "箱号：" + printInfoModle.docno;

        String orderno = "代收：" + printInfoModle.behalfamt;
        String tel = printInfoModle.tel;
        // Java string concatenation turns a null xiangHao into "第null箱". The same holds for
        // behalfamt and wuLiuPhone above.
        String count = "第" + printInfoModle.xiangHao + "箱";
        String countAll = "（共" + allNums + "箱）";

        String wuliuName = printInfoModle.wuLiuName;
        String wuliuTel = "物流电话：" + printInfoModle.wuLiuPhone;
        String username = "打包员：" + AppContext.getInstance().getUserBean().username;
        String customerName = "";
        //默认用客户名称
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            customerName = printInfoModle.customername;
        }
        //定义的客户名字（客户名字比较优先）
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            customerName = printInfoModle.keName;
        }
        //**********************************************************************标题
        labelCommand.addText(32, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2,
                tittle);
        labelCommand.addText(32, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                "长城 尼桑 五十铃 上汽大通 中兴");

        labelCommand.addText(0, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                "江淮帅铃 萨普拓路者 曙光 皮卡SUV");
        //***************************************************************************画大框(外面最大的一个边框)
        labelCommand.addBox(10, 202, width - 2 * margin, height - top - 112, 1);
        // 北区
        labelCommand.addBar(10 + 56, 202, 1, height - top - 112 - 202);                                       //创建框里面的小的格子
        // Set 8 dots right of the vertical bar at x = 66, which separates the narrow caption
        // column from the content.
        labelCommand.addText(10 + 56 + 8, 210 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                customerName);
        // This rule at 266 and the one at 330 split the north box into three 64-dot rows. The
        // single characters "接", "货", "人" sit one per row at 210, 274 and 338.
        labelCommand.addBar(10 + 56, 202 + 64, width - 3 * margin - 56, 1);                                  //右边的第一个格子最上面的一横线
        // 128 dots tall, so it runs from 266 to the south rule at 394. It splits only the lower
        // two north rows, putting the COD amount and box count on its right.
        labelCommand.addBar(width - 2 * margin - 400, 202 + 64, 1, 128);                                      //划竖线
        labelCommand.addText(width - 2 * margin - 400 + 8, 274 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                orderno);
        labelCommand.addText(width - 2 * margin - 400 + 8, 338 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                count);
        // Placed a fixed 40 dots right of count rather than after count's printed width.
        labelCommand.addText(width - 2 * margin - 400 + 8 + 40, 338 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                countAll);
        labelCommand.addText(10 + 56 + 8, 274 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                docno);

        labelCommand.addBar(10 + 56, 202+64+64, width - 3 * margin - 56, 1);
        labelCommand.addText(10 + 56 + 8, 338 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                tel);
        labelCommand.addText(10 + 16, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "接");
        labelCommand.addText(10 + 16, 210 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "货");
        labelCommand.addText(10 + 16, 210 + 64 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "人");
        // 南
        labelCommand.addBar(10, 394, width - 3 * margin, 1);                                      //南区上的一条线
        // "要" and "求" are stacked 64 dots apart, matching the two south rows split by the rule at
        // 458.
        labelCommand.addText(10 + 16, 394 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "要");
        labelCommand.addText(10 + 16, 394 + 8 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "求");
        labelCommand.addText(10 + 56 + 8, 394 + 8 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                wuliuName);
        labelCommand.addBar(10 + 56, 394 + 64, width - 3 * margin - 56, 1);
        labelCommand.addText(10 + 56 + 8, 394 + 64 + 8 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "样例商行电话：0000-0000000  0000001  0000002  0000003");
        // Same x as the north divider, but only 64 dots tall, so just the first south row gets a
        // right-hand cell for the carrier phone.
        labelCommand.addBar(width - 2 * margin - 400, 394, 1, 64);                                            //划竖线
        labelCommand.addText(width - 2 * margin - 400 + 8, 394 + 8 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                wuliuTel);

        //12.添加条形码
        /**
         * 参数1：从左边距开始的距离
         * 参数2：从上边距开始的距离
         * 参数3：条码类型
         * 参数4：条码的高度
         * 参数5：是否显示条码下方的文字
         * 参数6：条码旋转方向
         * 参数7：条码的粗细 若想条码扫描效果好   可设为4
         * 参数8：同参数7
         * 参数9：条码内容
         */
        labelCommand.add1DBarcode(34, 530, LabelCommand.BARCODETYPE.CODE128, 48, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, printInfoModle.docno);

        // For an 800-dot label this starts at x = 478.
        labelCommand.addText(width - margin - 312, 522 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                username);
        labelCommand.addText(194, 578 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "注意：提货时请当场验货，谢谢合作！");

        // Must come after all drawing commands. One set, one copy.
        labelCommand.addPrint(1, 1);
        // Added after the print command, so it is sent after the label is printed.
        labelCommand.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = labelCommand.getCommand(); // 取出指令数据
        // If there is no connection in this slot, the built label is dropped without any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
    * Builds label commands with LabelCommand for three layouts. Each label is sent either over a
    * per-call Wi-Fi connection on a worker thread or directly through the Bluetooth connection slot.
    */

    /**
     * 10 X 8 标签wifi打印
     *
     * @param allNums        总共箱数
     * @param printerBean
     * @param printInfoModle
     * @param _width
     * @param _height
     * @param y
     * @param isFirst
     */
    public void sendLabel_10_8_RZ(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                                  final int _width, final int _height, final int y, boolean
                                          isFirst) {
        // Prints one 10 x 8 label over Wi-Fi on a new thread and returns at once. Connection
        // errors appear only as toasts.
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        new Thread(new Runnable() {
            @Override
            public void run() {
                //连接打印机
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                // This runs only after the isMatches check, because Integer.valueOf throws
                // NumberFormatException on non-numeric text. A failed connection is reported
                // through handler and ends the job with nothing sent.
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                // Writes the current time into the caller's printInfoModle. This happens only once
                // the connection is open.
                printInfoModle.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(10 * _width, 10 * _height);// 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                // Inside the worker thread this reads the field, not the isFirst argument. Home is
                // queued at most once per flag, and the flag is cleared before addCls.
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false; // 设置归位
                }
                tsc.addCls();// 清除打印缓冲区

                String chainname = printInfoModle.chainname;//物流公司
                // Layout coordinates use 80 dots per _width/_height unit, while addSize receives
                // ten times the unit. With _width 10 and _height 8, the size is 100 x 80 and
                // tempW, tempH are 790 and 630.
                int tempW = _width * 80 - 10;//10-10 格子右边
                int tempH = _height * 80 - 10;//10-10 格子大线
                String docno = "箱号：" + printInfoModle.docno;//箱号
                String behalfamt = "代收：" + printInfoModle.behalfamt;//代收金额
                String arriveplace = printInfoModle.tel;//目的地联系方式
                String xiangHao = "第" + printInfoModle.xiangHao + "箱";
                String count = "（共" + allNums + "箱）";//总箱数
                String wuLiuName = printInfoModle.wuLiuName;
                String wuLiuTel = "物流电话：" + printInfoModle.wuLiuPhone;
                String packusername = "打包员：" + AppContext.getInstance().getUserBean().username;
                String keName = !StringUtil.isEmpty(printInfoModle.customername) ? printInfoModle.customername :
                        "";
                // A non-empty keName replaces customername. If both are empty, keName stays "".
                if (!StringUtil.isEmpty(printInfoModle.keName)) {
                    keName = printInfoModle.keName;
                }

                // 文字在行内的纵向偏移
                int textOffset = (int) (8 * 0.5);

                //第一块
                tsc.addText(32, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, chainname);
                tsc.addText(32, 34 + 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand
                        .ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL
                        .MUL_1, "长城 尼桑 五十铃 上汽大通 中兴");
                tsc.addText(0, 34 + 72 + 48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand
                        .ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL
                        .MUL_1, "江淮帅铃 萨普拓路者 曙光 皮卡SUV");
                //第二块
                tsc.addBox(10, 202, tempW - 10, tempH - 112, 1);// 绘制图形
                // The divider starts at the box top, 202, and its height tempH-112-202 ends it at
                // the box bottom. With tempH 630 it is 316 dots tall and ends at 518.
                tsc.addBar(10 + 56, 202, 1, tempH - 112 - 202);// 绘制直线条
                tsc.addText(10 + 64, 210 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand
                                .FONTMUL.MUL_2, keName);

                //第三块
                tsc.addBar(10 + 56, 266, tempW - 10 - 56 - 10, 1);// 绘制直线条
                // This column divider at tempW-410 is 128 dots tall and spans the two rows from
                // 266 to 394. It splits them into a left field and a right field holding behalfamt
                // and the box count. With tempW 790 it sits at x 380.
                tsc.addBar(tempW - 10 - 400, 266, 1, 128);// 绘制直线条
                tsc.addText(tempW - 10 - 400 + 8, 274 + textOffset,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand
                                .FONTMUL.MUL_2, behalfamt);
                tsc.addText(tempW - 10 - 400 + 8, 338 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand
                                .FONTMUL.MUL_2, xiangHao);
                tsc.addText(tempW - 10 - 400 + 8 + 40, 338 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand
                                .FONTMUL.MUL_2, count);
                tsc.addText(10 + 64, 274 + textOffset, LabelCommand.FONTTYPE
                                .SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand
                                .FONTMUL.MUL_2, docno);
                // Rows inside the box are 64 dots apart: 202, 266, 330, 394 and 458. Horizontal
                // rules start at x 66, right of the caption strip, and end at tempW-10, the right
                // edge of the box.
                tsc.addBar(10 + 56, 330, tempW - 10 - 56 - 10, 1);// 绘制直线条
                tsc.addText(10 + 64, 338 + textOffset, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand
                                .FONTMUL.MUL_2, arriveplace);
                //一个竖排文字
                tsc.addText(10 + 16, 210, LabelCommand.FONTTYPE
                                .SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "接");
                // "接", "货" and "人" sit one per 64-dot row in the 56-dot strip left of the divider
                // at x 66, so they read as a vertical caption.
                tsc.addText(10 + 16, 274, LabelCommand.FONTTYPE
                                .SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "货");
                tsc.addText(10 + 16, 338, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "人");
                //第四块
                tsc.addBar(10, 394, tempW - 10 - 10, 1);// 绘制直线条
                tsc.addText(10 + 16, 394 + 8, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "要");
                tsc.addText(10 + 16, 394 + 8 + 64, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "求");

                tsc.addText(10 + 64, 402 + textOffset, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_2, LabelCommand.FONTMUL.MUL_2, wuLiuName);
                tsc.addBar(10 + 56, 458, tempW - 10 -
                                56 - 10,
                        1);// 绘制直线条

                tsc.addText(10 + 64, 466 + textOffset, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "示例公司电话：0000-1000001  1000002  1000003  1000004");
                // Same x as the upper divider, but only 64 dots tall. It splits only the wuLiuName
                // row from 394 to 458 and leaves the phone row below at full width.
                tsc.addBar(tempW - 10 - 400, 394,
                        1, 256 / 4); // 绘制直线条
                tsc.addText(tempW - 10 - 400 + 8, 402 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand
                                .FONTMUL.MUL_2, wuLiuTel);
                //第五块
                tsc.add1DBarcode(34, 530,
                        LabelCommand.BARCODETYPE.CODE128, 48, LabelCommand
                                .READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, printInfoModle
                                .docno);

                tsc.addText(tempW - 312, 522 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand
                                .FONTMUL.MUL_2, packusername);
                tsc.addText(194, 578 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand
                                .FONTMUL.MUL_2, "注意：提货时请当场验货，谢谢合作！");

                // The Wi-Fi path puts no print command into tsc. printlabel(1, 1) after
                // sendcommand starts printing, and the port is closed after every label, so each
                // call opens its own connection.
                byte[] btsBox = GpUtils.ByteTo_byte(tsc.getCommand());
                printerUtils.sendcommand(btsBox);
                printerUtils.printlabel(1, 1);
                printerUtils.closeport();
            }
        }).start();

    }


    /**
     * 打印机 9 x 5 标签
     */

    public void sendLabel_9_5(final int allNums, final int printId, final GpService mGpService,
                              final PrintInfoModle printInfoModle,
                              final int _width, final int _height, final int y, boolean
                                      isFirst) {
        // Builds one 9 x 5 label and sends it through the Bluetooth connection at
        // PrintDeviceUpdateActivity.id on the caller's thread.
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(10 * _width, 10 * _height);// 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置打印机状态
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false; // 设置归位
        }
        tsc.addCls();// 清除打印缓冲区

        String chainname = printInfoModle.chainname;//物流公司
        int tempW = _width * 80 - 10;//10-10 格子右边
        int tempH = _height * 80 - 10;//10-10 格子大线
        String docno = "https://qr.label.example?a=xb&c=" + printInfoModle.docno;//二维码内容
        String wuLiuNamePhone = printInfoModle.wuLiuName + "   " + printInfoModle.wuLiuPhone;
        String arrivalplace = printInfoModle.arrivalplace;
        // Combines this box's index with the total. For example, xiangHao 2 and allNums 5 give
        // "第2箱/共5箱".
        String xiangHao = "第" + printInfoModle.xiangHao + "箱/共" + allNums + "箱";
        String pycode = !StringUtil.isEmpty(printInfoModle.pycode) ? printInfoModle.pycode : "";

        tsc.addBox(0, 10, tempW, tempH, 1);// 绘制图形

        tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, pycode);
        // The QR code sits 130 dots from the right edge. With _width 9, tempW is 710 and x is 580.
        // Its content is the fixed prefix followed by docno.
        tsc.addQRCode(tempW - 120 - 10, 34, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION
                .ROTATION_0, docno); // 绘制二维码
        tsc.addText(24, 34 + 128, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuNamePhone);
        tsc.addText(24, 34 + 208, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, arrivalplace);
        tsc.addText(tempW - 360, 338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand
                        .ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL
                        .MUL_2, xiangHao);

        // The Bluetooth variants put the print command into tsc itself, after every element, along
        // with the status query and tear mode set above.
        tsc.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 要发送的数据
        // With no connection in the slot for PrintDeviceUpdateActivity.id, the built commands are
        // dropped and the method returns without notice. sendDataImmediately is called on the
        // caller's thread.
        if (null == DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
                .sendDataImmediately(datas);

    }

    /**
     * 9X5标签wifi打印
     *
     * @param allNums
     * @param printerBean
     * @param printInfoModle
     * @param _width
     * @param _height
     * @param y
     * @param isFirst
     */
    public void sendLabel_9_5(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                              final int _width, final int _height, final int y, boolean isFirst) {
        // Wi-Fi counterpart of the 9 x 5 layout above, run on a new thread. Element positions are
        // the same, but there is no status query, tear mode or closing beep.
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //连接打印机
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                printInfoModle.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(10 * _width, 10 * _height);// 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false; // 设置归位
                }
                tsc.addCls();// 清除打印缓冲区

                String chainname = printInfoModle.chainname;//物流公司
                int tempW = _width * 80 - 10;//10-10 格子右边
                int tempH = _height * 80 - 10;//10-10 格子大线
                String docno = "https://qr.label.example?a=xb&c=" + printInfoModle.docno;//二维码内容
                String wuLiuNamePhone = printInfoModle.wuLiuName + "   " + printInfoModle.wuLiuPhone;
                String arrivalplace = printInfoModle.arrivalplace;
                String xiangHao = "第" + printInfoModle.xiangHao + "箱/共" + allNums + "箱";
                String pycode = !StringUtil.isEmpty(printInfoModle.pycode) ? printInfoModle.pycode : "";

                tsc.addBox(0, 10, tempW, tempH, 1);// 绘制图形

                tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                                .ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, pycode);
                tsc.addQRCode(tempW - 120 - 10, 34, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION
                        .ROTATION_0, docno); // 绘制二维码
                tsc.addText(24, 34 + 128, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                                .ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuNamePhone);
                tsc.addText(24, 34 + 208, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                                .ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, arrivalplace);
                tsc.addText(tempW - 360, 338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand
                                .ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL
                                .MUL_2, xiangHao);

                byte[] btsBox = GpUtils.ByteTo_byte(tsc.getCommand());
                printerUtils.sendcommand(btsBox);
                printerUtils.printlabel(1, 1);
                printerUtils.closeport();
            }
        }).start();
    }

    /**
     * 打印机 6 x 4 标签
     */

    public void sendLabel_6_4(final int allNums, final int printId, final GpService mGpService, final PrintInfoModle printInfoModle,
                              final int _width, final int _height, final int y, boolean isFirst) {
        // Builds one 6 x 4 label and sends it through the Bluetooth connection at
        // PrintDeviceUpdateActivity.id.
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(10 * _width, 10 * _height);// 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置打印机状态
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }// 设置归位
        tsc.addCls();// 清除打印缓冲区

        String chainname = printInfoModle.chainname;//物流公司
        int tempW = _width * 80 - 10;//10-10 格子右边
        int tempH = _height * 80 - 10;//10-10 格子大线
        String docno = "https://qr.label.example?a=xb&c=" + printInfoModle.docno;//二维码内容


        //电话
        String tel = printInfoModle.tel;

        String wuliu = printInfoModle.wuLiuName;

        // Shows only the total box count, not the per-box index used by the other layouts.
        String xiangHao = "箱数：" + allNums;

        String behalfamt = "代收：" + printInfoModle.behalfamt;


        String keName = !StringUtil.isEmpty(printInfoModle.customername) ? printInfoModle.customername : "";
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            keName = printInfoModle.keName;
        }
        // keName is cut to at most 14 characters; names of 14 or fewer pass unchanged.
        if (keName.length() >= 14) {
            keName = keName.substring(0, 14);
        }

        tsc.addBox(0, 10, tempW, tempH, 1);// 绘制图形

        //第一块
        tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, keName);
        // The QR code uses cell size 3 and sits 90 dots from the right edge. For a 6 x 4 label
        // tempW is 470, so x is 380.
        tsc.addQRCode(tempW - 80 - 10, 34, LabelCommand.EEC.LEVEL_L, 3, LabelCommand.ROTATION
                .ROTATION_0, docno); // 绘制二维码
        tsc.addText(24, 34 + 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, tel);
        // The bottom rows are anchored to tempH, so they move with the label height. With tempH
        // 310, wuliu is at y 238, the box count at 214 and behalfamt at 262.
        tsc.addText(24, tempH - 48 - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuliu);
        tsc.addText(tempW - 176, tempH - 48 - 48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL
                        .MUL_1, xiangHao);


        tsc.addText(tempW - 176, tempH - 24 - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL
                        .MUL_1, behalfamt);
        tsc.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 要发送的数据
        if (null == DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
                .sendDataImmediately(datas);

    }

    /**
    * Builds label print jobs for shipping labels and sends them either to a
    * Wi-Fi printer or through the Bluetooth device connection manager.
    */

    //6x4 打印
    public void sendLabel_6_4(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This check guards Integer.valueOf below, which throws NumberFormatException on a
                // non-numeric port.
                if(!StringUtil.isMatches(printerBean.port))
                {
                    ToastUtil.showToast(mContext,"端口必须为纯数字！");
                    return;
                }
                // On failure, the port is never opened, so no closeport call is needed on that
                // path.
                boolean falg = printerUtils.openport(printerBean.ip,Integer.valueOf(printerBean.port));
                if(!falg)
                {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                }else {
                    // This stamps the caller's model with the time of this print.
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // HOME is emitted only for a job started with isFirst true, and the flag is
                    // then cleared so later jobs on this object skip it until a caller passes true
                    // again.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区
                    //公司信息
                    String enterpriseName = printInfoModle.chainname;
                    // The box is 80 dots per unit of _width, minus 10 so it stays inside the
                    // label. For example, _width 6 and _height 4 give addSize(60, 40) and a 470 x
                    // 310 box.
                    int boxWidth = _width * 80 - 10;
                    int boxHeight = _height * 80 - 10;
                    String url = "https://r.labels.example?a=xb&c=" + printInfoModle.docno;
                    //联系电话
                    String customerphoneStr = printInfoModle.tel;
                    // 物流公司
                    String sendOutAddressStr = printInfoModle.wuLiuName;
                    //箱数
                    String xiangHaoStr = "箱数：" + allNums;
                    //代收
                    String behalfamtStr = "代收：" + printInfoModle.behalfamt;
                    //客户名称
                    String customername = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }
                    // When both names are set, keName wins over customername.
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        customername = printInfoModle.keName;
                    }

                    // 显示客户名称
                    if (customername.length() >= 14) {
                        // The name is limited to 14 characters here only. The 8x5 layouts print it
                        // in full.
                        customername = customername.substring(0, 14);
                    }
                    tsc.addBox(0, 10, boxWidth, boxHeight, 1);
                    tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, customername);
                    // The QR code sits 90 dots in from the box's right edge, at x 380 for a
                    // 470-wide box.
                    tsc.addQRCode(boxWidth - 80 - 10, 34, LabelCommand.EEC.LEVEL_L, 3, LabelCommand.ROTATION.ROTATION_0, url);
                    // The y value 106 puts the phone below the double-height name that starts at
                    // 34.
                    tsc.addText(24, 34 + 24 + 48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, customerphoneStr);
                    // The carrier line is anchored to the box bottom, at y 238 for a 310-high box,
                    // so it moves with _height.
                    tsc.addText(24, boxHeight - 48 - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, sendOutAddressStr);
                    // The box count and the collected amount share an x of boxWidth - 176 and sit
                    // 96 and 48 dots above the bottom.
                    tsc.addText(boxWidth - 240 + 64, boxHeight - 48 - 48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, xiangHaoStr);
                    tsc.addText(boxWidth - 240 + 64, boxHeight - 24 - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, behalfamtStr);

                    byte[] bytes  = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    // This command list has no addPrint, so nothing is printed until printlabel
                    // runs after the buffer is sent.
                    printerUtils.printlabel(1,1);
                    // Each call opens and closes its own connection, so one label is sent per
                    // connection.
                    printerUtils.closeport();
                }
            }
        }).start();

    }

    //8x5 打印
    public void sendLabel_8_5_GX(final int allNums, final int printId, GpService mGpService, PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
        // The flag is read and cleared synchronously here, not on a worker thread.
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // The status query and tear mode are added only in the Bluetooth variant. The Wi-Fi
        // layouts omit them.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        //公司信息
        String enterpriseName = printInfoModle.chainname;
        // For an 8 x 5 label, this gives addSize(80, 50), a 630 x 390 box, a right column from x
        // 470, the QR code at x 508 and the remarks at x 310.
        int boxWidth = _width * 80 - 10;
        int boxHeight = _height * 80 - 10;

        //联系电话
        String customerphoneStr = "电话：" + printInfoModle.tel;
        //收货地址
        String customerAddressStr ="收货地：" + printInfoModle.adress;
        String behalfamtStr = "代收：" + printInfoModle.behalfamt;

        //箱号
        String xiangHaoStr = "第" + printInfoModle.xiangHao + "箱/共" + allNums + "箱";
        // The document number is both encoded in the QR code and printed as text under the box
        // count.
        String url = printInfoModle.docno;
        // 发货地址
        String sendOutAddressStr ="发货地：" + printInfoModle.logisticsAddr;


        // 物流公司
        String logisticscompany ="物流公司：" + printInfoModle.wuLiuName;

        //物流公司电话
        String  wuLiuPhoneStr="物流电话：" + printInfoModle.wuLiuPhone;

        //打包
        String packing = "打包：" + AppContext.getInstance().getUserBean().username;
        //备注
        String remarks = "备注：" + printInfoModle.docRemarks;
        //客户名称
        String customername = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            customername = printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            customername = printInfoModle.keName;
        }
        tsc.addBox(0, 10, boxWidth, boxHeight, 1);
        tsc.addText(24, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customername);

        // This divider stops at the right column so the QR code area stays open.
        tsc.addBar(0, 66, boxWidth - 160, 1);
        tsc.addText(24, 66 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customerphoneStr);
        tsc.addText(24, 66 + 16 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customerAddressStr);
        tsc.addText(24, 66 + 16 + 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, behalfamtStr);

        // The rows are 40 dots apart. This bar at y 202 meets the bottom of the vertical column
        // bar, which is 10 + 192.
        tsc.addBar(0, 66 + 16 + 80 + 40, boxWidth, 1);
        tsc.addText(24, 66 + 16 + 80 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sendOutAddressStr);
        tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, logisticscompany);
        tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, wuLiuPhoneStr);

        // This bar at y 338 separates the packing and remarks row at y 354, which still fits
        // inside a 390-high box.
        tsc.addBar(0, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40, boxWidth, 1);


        tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, packing);
        tsc.addText(boxWidth - 160 - 160, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remarks);
        tsc.addQRCode(boxWidth - 120 - 10 + 8, 26, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, url);

        // This short bar at y 122 splits the right column into the QR code above and the box count
        // and document number below.
        tsc.addBar(boxWidth - 160, 66 + 16 + 40, 160, 1);
        tsc.addBar(boxWidth - 160, 10, 1, 192);
        tsc.addText(boxWidth - 160 + 8, 122 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, xiangHaoStr);
        tsc.addText(boxWidth - 160 + 8, 122 + 16 + 32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, url);

        // Unlike the Wi-Fi variants, the print command is embedded in the job, because
        // sendDataImmediately sends only these bytes.
        tsc.addPrint(1, 1); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();

        // If no connection manager exists at this slot, the built command is dropped silently and
        // nothing is sent.
        if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]==null)
        {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * 8*5热敏纸打印
     */
    public void sendLabel_8_5_GX(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(!StringUtil.isMatches(printerBean.port))
                {
                    ToastUtil.showToast(mContext,"端口必须为纯数字！");
                    return;
                }
                boolean falg = printerUtils.openport(printerBean.ip,Integer.valueOf(printerBean.port));
                if(!falg)
                {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                }else {
                    // The layout below matches the Bluetooth 8x5 method dot for dot. Keep the
                    // coordinates of the two in step.
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区
                    //公司信息
                    String enterpriseName = printInfoModle.chainname;

                    int boxWidth = _width * 80 - 10;
                    int boxHeight = _height * 80 - 10;

                    //联系电话
                    String customerphoneStr = "电话：" + printInfoModle.tel;
                    //收货地址
                    String customerAddressStr ="收货地：" + printInfoModle.adress;
                    String behalfamtStr = "代收：" + printInfoModle.behalfamt;

                    //箱号
                    String xiangHaoStr = "第" + printInfoModle.xiangHao + "箱/共" + allNums + "箱";
                    String url = printInfoModle.docno;
                    // 发货地址
                    String sendOutAddressStr ="发货地：" + printInfoModle.logisticsAddr;


                    // 物流公司
                    String logisticscompany ="物流公司：" + printInfoModle.wuLiuName;

                    //物流公司电话
                    String  wuLiuPhoneStr="物流电话：" + printInfoModle.wuLiuPhone;

                    //打包
                    String packing = "打包：" + AppContext.getInstance().getUserBean().username;
                    //备注
                    String remarks = "备注：" + printInfoModle.docRemarks;
                    //客户名称
                    String customername = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        customername = printInfoModle.keName;
                    }
                    tsc.addBox(0, 10, boxWidth, boxHeight, 1);
                    tsc.addText(24, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customername);

                    tsc.addBar(0, 66, boxWidth - 160, 1);
                    tsc.addText(24, 66 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customerphoneStr);
                    tsc.addText(24, 66 + 16 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customerAddressStr);
                    tsc.addText(24, 66 + 16 + 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, behalfamtStr);

                    tsc.addBar(0, 66 + 16 + 80 + 40, boxWidth, 1);
                    tsc.addText(24, 66 + 16 + 80 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sendOutAddressStr);
                    tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, logisticscompany);
                    tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, wuLiuPhoneStr);

                    tsc.addBar(0, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40, boxWidth, 1);


                    tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, packing);
                    tsc.addText(boxWidth - 160 - 160, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remarks);
                    tsc.addQRCode(boxWidth - 120 - 10 + 8, 26, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, url);

                    tsc.addBar(boxWidth - 160, 66 + 16 + 40, 160, 1);
                    tsc.addBar(boxWidth - 160, 10, 1, 192);
                    tsc.addText(boxWidth - 160 + 8, 122 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, xiangHaoStr);
                    tsc.addText(boxWidth - 160 + 8, 122 + 16 + 32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, url);


                    byte[] bytes  = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    // As in the 6x4 path, the print comes from printlabel because no addPrint is
                    // added to this command list.
                    printerUtils.printlabel(1,1);
                    printerUtils.closeport();
                }
            }
        }).start();

    }

    /**
    * Lays out 10x8 shipping labels for either a Bluetooth printer or a network printer.
    */


    /**
     * 蓝牙打印银川款10-8标签
     */
    public void sendLabel_10_8_YC(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirst) {
        this.isFirst = isFirst;
            // Writes the print time back into the caller's model as a side effect.
            printInfoModle.time = MyTimeUtils.getTime1();
            LabelCommand command = new LabelCommand();
            // 设置标签尺寸，按照实际尺寸设置
            command.addSize(_width * 10, _height * 10);
            // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
            command.addGap(1);
            // 设置打印方向
            command.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
            // 开启带Response的打印，用于连续打印
            command.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
            command.addReference(10, 0);
            // 设置打印撕纸模式，开启或关闭
            command.addTear(EscCommand.ENABLE.ON);
            // The home command goes only on the first label. Clearing the flag here stops later
            // labels in the same batch from re-homing the paper.
            if (this.isFirst) {
                command.addHome();
                this.isFirst = false;
            }
            // 撤销打印缓冲区命令
            command.addCls();
            //线路
        String routestartbstation = printInfoModle.chainname;
        // For a 10x8 label, hengex is 10*80-10 = 790 and shuy is 8*80-10 = 630. Every
        // right-aligned element is placed relative to these values, so a different size shifts
        // that whole column.
        int hengex = _width * 80 - 10;
        int shuy = _height * 80 - 10;
        String hengxian10_8 = "银川";
        String xianluString = hengxian10_8 + "—" + printInfoModle.adress;
        String yijianben = "共 " + allNums + " 件";
        String daishou = "代收：" + printInfoModle.behalfamt;
        String huoyunbu = "货运部：" + printInfoModle.wuLiuName;
        String songhuofangshi = "送货方式：" + printInfoModle.deliver_typename;
        String dadanhehao = printInfoModle.docno;
        String dabaoy = "打包员：" + AppContext.getInstance().getUserBean().username + " " + MyTimeUtils.getTime1SS();
        String shouhuoren1 = !StringUtil.isEmpty(printInfoModle.customername)?"收货人："+printInfoModle.customername:"";//门店
        // A non-empty keName overrides customername. If both are empty, an empty text line is
        // printed.
        shouhuoren1 = !StringUtil.isEmpty(printInfoModle.keName)?"收货人："+printInfoModle.keName:shouhuoren1;//客户
        //命令开始坐标参数
        int qidian1 = 24;
        int qidian2 = 138;
        int qidian3 = 242;
        int qidian4 = 354;
        int qidian5 = 434;
        // These are the y positions of the horizontal row dividers. The qidian values place each
        // text row about 30 dots below the divider above it, so moving one divider means moving
        // the matching text row too.
        int[] shuzuHeng = {0, 104, 208, 312, 520};
        // The outer frame ends 10 dots short of hengex and shuy. For 10x8 this is a 780 by 620 box
        // with a 6-dot line.
        command.addBox(0, 10, hengex - 10, shuy - 10, 6);
        command.addText(qidian1, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, xianluString);
        command.addText(hengex - 120, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, yijianben);
        command.addBar(0, shuzuHeng[1], hengex - 10, 3);
        command.addBar(hengex - 160, 10, 3, 96);
        // This vertical divider starts at the first row line (104) and is 208 tall, so it ends at
        // the third row line (312). It splits the two middle rows into left and right columns.
        command.addBar(hengex - 360, shuzuHeng[1], 3, shuzuHeng[2]);
        command.addBar(280, shuzuHeng[4], 3, 96);
        command.addText(qidian1, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shouhuoren1);
        command.addText(hengex - 320, qidian2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, daishou);//"代收："
        command.addBar(0, shuzuHeng[2], hengex - 10, 3);
        command.addText(qidian1, qidian3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, huoyunbu);//"货运部："
        command.addText(hengex - 320, qidian3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, songhuofangshi);//"送货方式："
        command.addBar(0, shuzuHeng[3], hengex - 10, 3);
        command.addText(qidian1, qidian4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例物流：000-0000000");//固定写死
        command.addText(hengex - 320, qidian4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "0000 000    0000000");
        command.addText(qidian1, qidian5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:示例省示例市示例路1号");//固定写死
        command.addBar(0, shuzuHeng[4], hengex - 10, 3);
        //条码打印
        command.add1DBarcode(qidian1, 554, LabelCommand.BARCODETYPE.CODE128, 50, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, dadanhehao);
        // For width 10 this text starts at x = 310, on the same line as the barcode, to the right
        // of it.
        command.addText(hengex - 480, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dabaoy);
        // 打印标签
        command.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        command.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        // This command already holds the print and beeper steps. The network path instead triggers
        // printing separately after sending.
        Vector<Byte> datas = command.getCommand();
        // 发送数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * 打印10-8标签（wifi 打印机）
     */
    public void sendLabel_10_8_YC(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Socket I/O runs off the calling thread. UI feedback is posted through handler, which
        // belongs to the thread that created this object.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port must be all digits before Integer.valueOf. Otherwise parsing would
                // throw inside the worker thread.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                boolean open = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!open) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand cm = new LabelCommand();
                    // 设置标签尺寸，按照实际尺寸设置
                    cm.addSize(_width * 10, _height * 10);
                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    cm.addGap(1);
                    // 设置打印方向
                    cm.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    cm.addReference(10, 0);
                    // The flag is read and cleared on the worker thread through the outer
                    // instance, because the local parameter of the same name shadows it.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        cm.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    // 撤销打印缓冲区命令
                    cm.addCls();
                    String routestartbstation = printInfoModle.chainname;
                    int hengex = _width * 80 - 10;
                    int shuy = _height * 80 - 10;
                    String hengxian10_8 = "银川";
                    String xianluString = hengxian10_8 + "—" + printInfoModle.adress;
                    String yijianben = "共 " + allNums + " 件";
                    String daishou = "代收：" + printInfoModle.behalfamt;
                    String huoyunbu = "货运部：" + printInfoModle.wuLiuName;
                    String songhuofangshi = "送货方式：" + printInfoModle.deliver_typename;
                    String dadanhehao = printInfoModle.docno;
                    String dabaoy = "打包员：" + AppContext.getInstance().getUserBean().username + " " + MyTimeUtils.getTime1SS();
                    String shouhuoren1 = !StringUtil.isEmpty(printInfoModle.customername) ? "收货人：" + printInfoModle.customername : "";//门店
                    shouhuoren1 = !StringUtil.isEmpty(printInfoModle.keName) ? "收货人：" + printInfoModle.keName : shouhuoren1;//客户
                    //命令开始坐标参数
                    int qidian1 = 24;
                    int qidian2 = 138;
                    int qidian3 = 242;
                    int qidian4 = 354;
                    int qidian5 = 434;
                    int[] shuzuHeng = {0, 104, 208, 312, 520};
                    cm.addBox(0, 10, hengex - 10, shuy - 10, 6);
                    cm.addText(qidian1, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, xianluString);
                    cm.addText(hengex - 120, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, yijianben);
                    cm.addBar(0, shuzuHeng[1], hengex - 10, 3);
                    cm.addBar(hengex - 160, 10, 3, 96);
                    cm.addBar(hengex - 360, shuzuHeng[1], 3, shuzuHeng[2]);
                    cm.addBar(280, shuzuHeng[4], 3, 96);
                    cm.addText(qidian1, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shouhuoren1);
                    cm.addText(hengex - 320, qidian2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, daishou);//"代收："
                    cm.addBar(0, shuzuHeng[2], hengex - 10, 3);
                    cm.addText(qidian1, qidian3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, huoyunbu);//"货运部："
                    cm.addText(hengex - 320, qidian3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, songhuofangshi);//"送货方式："
                    cm.addBar(0, shuzuHeng[3], hengex - 10, 3);
                    cm.addText(qidian1, qidian4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例物流：000-0000000");//固定写死
                    cm.addText(hengex - 320, qidian4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "0000 000    0000000");
                    cm.addText(qidian1, qidian5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:示例省示例市示例路1号");//固定写死
                    cm.addBar(0, shuzuHeng[4], hengex - 10, 3);
                    //条码打印
                    cm.add1DBarcode(qidian1, 554, LabelCommand.BARCODETYPE.CODE128, 50, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, dadanhehao);
                    cm.addText(hengex - 480, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dabaoy);
                    // The label bytes hold only layout; the print step is sent on its own just
                    // after.
                    byte[] datas = GpUtils.ByteTo_byte(cm.getCommand());
                    // 发送数据
                    printerUtils.sendcommand(datas);
                    printerUtils.printlabel(1, 1);
                    // A port is opened and closed for every label, so each call is one full
                    // connection cycle.
                    printerUtils.closeport();
                }
            }
        }).start();
    }

    /**
    * Builds one shipping label as TSC commands. One method sends it over Bluetooth through the
    * connection slot at PrintDeviceUpdateActivity.id; the other sends it over Wi-Fi.
    */

	/**
	 * 佳博标签打印，通过蓝牙连接发送。
	 *
	 * @param allnum 总箱数
	 */
	public void sendLabel_10_8_TZ(int allnum, int lableID, GpService localGpService, PrintInfoModle mInfo, int big, int small, int empty, boolean isFirst) {
		this.isFirst = isFirst;

		// Overwrites the caller's mInfo.time. The printed date below reads the clock separately,
		// so the two values can differ.
		mInfo.time = MyTimeUtils.getTime1();

		LabelCommand tsc = new LabelCommand();
		// 设置标签尺寸，按照实际尺寸设置
		tsc.addSize(big * 10, small * 10);
		// 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addGap(1);
		// 设置打印方向
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
		// 开启带Response的打印，用于连续打印
		tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
		// 设置原点坐标
		tsc.addReference(10, 0);
		// 撕纸模式开启
		tsc.addTear(EscCommand.ENABLE.ON);
		// 判断是否是第一张标签
		if (this.isFirst) {
			tsc.addHome();
			// Only the field is cleared. Each call resets it from its argument, so the caller
			// decides which label re-homes.
			this.isFirst = false;
		}
		// 清除打印缓冲区
		tsc.addCls();

		String sendName = mInfo.chainname;
		// Label size above is given in mm as big * 10, while coordinates use big * 80, i.e. 8 dots
		// per mm. With big = 10, len is 790 and RIGHT is 780.
		int len = big * 80 - 10;
		int len1 = small * 80 - 10;
		String orderId = mInfo.docno;
		String behalf = "代收：" + mInfo.behalfamt;
		String phone = mInfo.tel;
		// With xiangHao 3 and allnum 5 this prints 第3箱/共5箱.
		String thisPackage = "第" + mInfo.xiangHao + "箱/" + "共" + allnum + "箱";
		String deliveryName = mInfo.wuLiuName;
		String receiveAddr = "收货地：" + mInfo.adress;
		String date = MyTimeUtils.getTime1();
		String fahuoAddr = "发货地：" + mInfo.logisticsAddr;
		String wuLiuPhone = "物流电话：" + mInfo.wuLiuPhone;
		String bringUpMan = "打包员：" + AppContext.getInstance().getUserBean().username;
		String customerName = "";
		String KeName = "";
		if (!StringUtil.isEmpty(mInfo.customername)) {
			customerName = "" + mInfo.customername ;
		}
		// The shown name prefers keName, falls back to customername, and is empty when both are
		// empty.
		if (!StringUtil.isEmpty(mInfo.keName)) {
			KeName = mInfo.keName;
		} else {
			KeName = customerName;
		}
		int RIGHT = len - 10;

		// Title x for big = 10 is (780 - 432) / 2 - 136 = 38.
		tsc.addText((RIGHT - 432) / 2 - 136, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, "示例商贸行");
		tsc.addText(80, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "红岩、重汽、陕汽、全系配件");

		// len1 becomes the box's bottom edge: with small = 8 it is 630 - 168 = 462. The divider
		// below uses len1 - 146 as its height, so it ends exactly on that edge.
		len1 -= 168;
		tsc.addBox(10, 146, RIGHT, len1, 2);
		tsc.addBar(66, 146, 2, len1 - 146);
		// 文字在格子内的纵向偏移
		int cursor1 = (int) (8 * 0.5);
		tsc.addText(74, 154 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, KeName);

		// Width len - 20 - 56 runs from x = 66 to RIGHT. With big = 10 that is 66 + 714 = 780,
		// matching the box's right side.
		tsc.addBar(66, 210, len - 20 - 56, 2);

		// Vertical divider at RIGHT - 400 (380 when big = 10). It is 128 dots tall, covering the
		// two 64-dot rows between y = 210 and 338.
		tsc.addBar(RIGHT - 400, 210, 2, 128);

		tsc.addText(RIGHT - 400 + 8, 218 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, phone);
		tsc.addText(RIGHT - 400 + 8, 282 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "");
		tsc.addText(74, 218 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalf);
		tsc.addBar(66, 274, len - 20 - 56, 2);
		tsc.addText(74, 282 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, thisPackage);
		tsc.addText(26, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "接");
		tsc.addText(26, 218, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货");
		tsc.addText(26, 218 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人");
		// Full-width divider from x = 10 to RIGHT (10 + 770 = 780 when big = 10).
		tsc.addBar(10, 338, len - 20, 2);
		tsc.addText(26, 338 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "要");
		tsc.addText(26, 410, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "求");
		tsc.addText(74, 346 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, date);
		tsc.addBar(66, 402, len - 20 - 56, 2);
		tsc.addText(74, 410 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, receiveAddr);
		// Second vertical divider at the same x as the one above, spanning the rows from y = 338.
		tsc.addBar(RIGHT - 400, 338, 2, 128);
		tsc.addText(RIGHT - 400 + 8, 346 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, deliveryName);
		tsc.addText(RIGHT - 400 + 8, 410 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, fahuoAddr);
		// The right-hand footer starts at len - 312, which is 478 when big = 10.
		tsc.addText(len - 312, 482 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, wuLiuPhone);
		tsc.addText(10, 482 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, bringUpMan);
		tsc.addText(10, 522 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系热线：10000000   13800000000   10000001   13800000001");
		tsc.addText(194, 578 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");

		tsc.addPrint(1, 1);
		// 打印标签后 蜂鸣器响
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
		Vector<Byte> datas = tsc.getCommand();
		// The command is already built when this check runs. With no connection in this slot, the
		// label is dropped and no message is shown.
		if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null){
			return;
		}
	 DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
	}

	/**
	 * Wi-Fi variant of the same label. It runs on a new thread and returns at once. Unlike the
	 * Bluetooth method, it sends no status query or tear command, and it draws the outer box 1 dot
	 * thick instead of 2.
	 */
	public void sendLabel_10_8_TZ(final int allnum, final PrinterBean printerBean, final PrintInfoModle mInfo, final int big, final int small, final int empty, boolean isfirst) {
		this.isFirst = isfirst;
		final WifiPrinterUtil mWifiPrinterUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {

			@Override
			public void run() {

				// Integer.valueOf below would throw on a non-numeric port, so the port is checked
				// first.
				if (!StringUtil.isMatches(printerBean.port)) {
					ToastUtil.showToast(mContext, "端口必须为纯数字！");
					return;
				}
				if (!mWifiPrinterUtils.openport(printerBean.ip, (Integer.valueOf(printerBean.port)))) {
					// The connection attempt runs on the worker thread, so the failure toast is
					// posted through handler.
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");

						}

					});
				} else {
					mInfo.time = MyTimeUtils.getTime1();


					LabelCommand tsc = new LabelCommand();

					tsc.addSize(big * 10, small * 10);

					tsc.addGap(1);

					tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
					tsc.addReference(10, 0);


					// 判断是否是第一张标签
					if (isFirst) {
						tsc.addHome();

						isFirst = false;
					}
					tsc.addCls();


					String sendName = mInfo.chainname;
					int len = big * 80 - 10;
					int len1 = small * 80 - 10;
					String orderId = mInfo.docno;
					String behalf = "代收：" + mInfo.behalfamt;
					String phone = mInfo.tel;
					String thisPackage = "第" + mInfo.xiangHao + "箱/" + "共" + allnum + "箱";
					String deliveryName = mInfo.wuLiuName;
					String receiveAddr = "收货地：" + mInfo.adress;
					String date = MyTimeUtils.getTime1();
					String fahuoAddr = "发货地：" + mInfo.logisticsAddr;
					String wuLiuPhone = "物流电话：" + mInfo.wuLiuPhone;
					String bringUpMan = "打包员：" + AppContext.getInstance().getUserBean().username;
					String customerName = "";
					String KeName = "";
					if (!StringUtil.isEmpty(mInfo.customername)) {
						customerName = "" + mInfo.customername ;
					}
					if (!StringUtil.isEmpty(mInfo.keName)) {
						KeName = mInfo.keName;
					} else {
						KeName = customerName;
					}
					int RIGHT = len - 10;

					tsc.addText((RIGHT - 432) / 2 - 136, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, "示例商贸行");
					tsc.addText(80, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "红岩、重汽、陕汽、全系配件");


					len1 -= 168;
					tsc.addBox(10, 146, RIGHT, len1, 1);
					tsc.addBar(66, 146, 2, len1 - 146);
					// 文字在格子内的纵向偏移
					int cursor1 = (int) (8 * 0.5);
					tsc.addText(74, 154 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, KeName);

					tsc.addBar(66, 210, len - 20 - 56, 2);

					tsc.addBar(RIGHT - 400, 210, 2, 128);

					tsc.addText(RIGHT - 400 + 8, 218 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, phone);
					tsc.addText(RIGHT - 400 + 8, 282 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "");
					tsc.addText(74, 218 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalf);
					tsc.addBar(66, 274, len - 20 - 56, 2);
					tsc.addText(74, 282 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, thisPackage);
					tsc.addText(26, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "接");
					tsc.addText(26, 218, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货");
					tsc.addText(26, 218 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人");
					tsc.addBar(10, 338, len - 20, 2);
					tsc.addText(26, 338 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "要");
					tsc.addText(26, 410, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "求");
					tsc.addText(74, 346 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, date);
					tsc.addBar(66, 402, len - 20 - 56, 2);
					tsc.addText(74, 410 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, receiveAddr);
					tsc.addBar(RIGHT - 400, 338, 2, 128);
					tsc.addText(RIGHT - 400 + 8, 346 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, deliveryName);
					tsc.addText(RIGHT - 400 + 8, 410 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, fahuoAddr);
					tsc.addText(len - 312, 482 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, wuLiuPhone);
					tsc.addText(10, 482 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, bringUpMan);
					tsc.addText(10, 522 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系热线：10000000   13800000000   10000001   13800000001");
					tsc.addText(194, 578 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");
					Vector<Byte> data = tsc.getCommand();
					byte[] bytes = GpUtils.ByteTo_byte(data);
					mWifiPrinterUtils.sendcommand(bytes);

					// The command built above has no print step, so printing is triggered here
					// after the layout is sent. The port is then closed, so every call opens its
					// own connection.
					mWifiPrinterUtils.printlabel(1, 1);
					mWifiPrinterUtils.closeport();

				}
			}


		}).start();


	}

    // Builds shipping label print commands and sends them to a connected printer or a Wi-Fi printer.

    /**
     * Builds one label and sends it at once through the connection at
     * PrintDeviceUpdateActivity.id.
     */
    public void sendLabel_10_7_HL(int xiangAllNum, int job, GpService mGpService, PrintInfoModle modle, int _width, int _height, int y, boolean isFirst) {

        this.isFirst = isFirst;
        // Stamps the caller's model with the current time; this object is changed in place.
        modle.time = MyTimeUtils.getTime1();

        LabelCommand tsc = new LabelCommand();
        // The size values are the inputs times 10; for a 10 by 7 input this is 100 by 70.
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        // A gap of 1 is set; the existing note says 0 is for gapless paper.
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);

        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        // Clearing comes after the page setup and before any drawing, so text and lines from an
        // earlier label do not print on this one.
        tsc.addCls();

        String supplierName = modle.chainname;
        // Right edge for the outer box and the length of every horizontal rule; for _width 10 this
        // is 10 * 80 - 10 = 790.
        int rect_x = (_width * 80) - 10;
        String Salesitems = modle.receiver;
        String CustomName = modle.wuLiuName;
        String Mpaymentname = "电话：" + modle.receivemobile;
        String adress = "付款方式：" + modle.mpaymentname;
        String Datestr = modle.behalfamt;
        String studid = "收货地址：" + modle.adress;
        String tv_ClueNo = "备注：" + modle.docRemarks;
        String tv_SaleMoney = "合计件数：第" + modle.xiangHao + "箱，共" + xiangAllNum + "箱";
        String tv_PurchasingExpenses = "业务员：" + modle.salemanname + "  " + modle.salemobile;

        String str_customer = "";
        // When both names are present keName wins, because it is applied last; when both are empty
        // the field prints as an empty string.
        str_customer = !StringUtil.isEmpty(modle.customername) ? modle.customername : str_customer;
        str_customer = !StringUtil.isEmpty(modle.keName) ? modle.keName : str_customer;
        String CClass = "地址：样例市样例路1号";

        // receiver and wuLiuName must be non-null, since length() is called on them; both are cut
        // to 6 characters because they print at double width.
        if (Salesitems.length() > 6) {
            Salesitems = Salesitems.substring(0, 6);
        }

        if (CustomName.length() > 6) {
            CustomName = CustomName.substring(0, 6);
        }

        String Style = "主营：各种皮卡SUV长城中兴汽车配件";
        String Number = "各地电喷系统配件、易损汽车配件";
        String Property = "监督电话：赵先生：00000000000      售后服务热线：000 0000 000";

        tsc.addText(88, 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,
                "样例商行");

        // Outer frame from y 66 to y 306 (66 + 240); the rows inside are spaced 40 dots apart,
        // with text at y 74 + 40 * n.
        tsc.addBox(0, 66, rect_x, 66 + 240, 1);//外层边框
        tsc.addText(8 + 0, 8 + 66,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                "收货单位:");
        tsc.addText(48 + 64, 8 + 66,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1,
                str_customer);

        // Horizontal rules at y 106, 146, 186 and 266 sit 8 dots above the text of rows 1, 2, 3
        // and 5; the text baseline and the rule step must stay in step with the 40-dot spacing.
        tsc.addBar(0, 106, rect_x, 1);

        tsc.addText(8 + 0, 8 + 66 + 40,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                "收货人:");
        tsc.addText(88, 8 + 66 + 40,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1,
                Salesitems);

        tsc.addBar(0, 146, rect_x, 1);

        tsc.addText(8 + 0, 8 + 66 + 40 * 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                "物流公司:");
        tsc.addText(48 + 64, 8 + 66 + 40 * 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1,
                CustomName);

        tsc.addBar(0, 146 + 40, rect_x, 1);

        // Vertical divider at x 400 from y 106 to y 186, which splits rows 1 and 2 into two
        // columns; the right column text starts at x 408.
        tsc.addBar(400, 106, 1, 80);

        tsc.addText(8 + 400, 8 + 66 + 40,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                Mpaymentname);
        tsc.addText(8 + 400, 8 + 66 + 40 * 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                adress);

        // Printed at double width on the right of row 2, after the payment text at x 408.
        tsc.addText(672, 8 + 66 + 40 * 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1,
                Datestr);

        tsc.addText(8 + 0, 8 + 66 + 40 * 3,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                studid);
        tsc.addText(8 + 0, 8 + 66 + 40 * 4,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                tv_ClueNo);
        tsc.addBar(0, 146 + 40 * 3, rect_x, 1);

        tsc.addText(8 + 0, 8 + 66 + 40 * 5,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                tv_SaleMoney);
        tsc.addText(8 + 0, 8 + 66 + 40 * 6,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                tv_PurchasingExpenses);
        tsc.addText(8 + 0, 8 + 66 + 40 * 7,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                CClass);
        tsc.addText(8 + 0, 8 + 66 + 40 * 8,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                Style);
        tsc.addText(8 + 0, 8 + 66 + 40 * 9,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                Number);
        tsc.addText(8 + 0, 8 + 66 + 40 * 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                Property);

        // QR code of docno at (480, 354), level L with cell width 4, on the same row as the
        // address line at y 354.
        tsc.addQRCode(480, 8 + 66 + 40 * 7, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, modle.docno);

        // One set, one copy, for this label.
        tsc.addPrint(1, 1);

        // Appended after the print command, so it goes out in the same buffer once the label is
        // queued.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> vector = tsc.getCommand();
        // If no connection exists at PrintDeviceUpdateActivity.id, the built command is dropped
        // without any message.
        if (null == DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id])
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(vector);
    }

    /**
     * 打印多条标签
     */
    public void sendLabel_10_7_HL(final List<DaBaoPrintActivity.User> users, final ArrayList<PrintInfoModle> label_models,
                                  final int xiangAllNum, final PrinterBean models, final int _width,
                                  final int _height, final int job, boolean isFirst) {
        // Set here on the calling thread, but read later by the worker thread.
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        ThreadFactoryBuilder builder = new ThreadFactoryBuilder("MainActivity_sendContinuity_Timer");
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, builder);
        // The whole run happens on a single worker thread after a 1000 ms delay, so this method
        // returns before any label is sent and the caller's lists must not change in the meantime.
        executor.schedule(builder.newThread(new Runnable() {
            @Override
            public void run() {
                // The port is checked to be all digits first so that Integer.valueOf below gets a
                // parseable value; on a mismatch nothing is opened or printed.
                if (!StringUtil.isMatches(models.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!printerUtils.openport(models.ip, Integer.valueOf(models.port))) {
                    // The failure toast is posted through handler because this code runs on the
                    // worker thread, not on the thread that created handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });


                } else {

                    // users and label_models are matched by index: each checked users entry prints
                    // the label_models entry at the same position, so label_models needs an entry
                    // for every checked index.
                    for (int i = 0; i < users.size(); i++) {
                        final boolean isPrint = users.get(i).isCheck;
                        if (isPrint) {
                            // The model is taken by the same index as the checked users entry and
                            // is stamped with the current time in place.
                            final PrintInfoModle modle = label_models.get(i);
                            modle.time = MyTimeUtils.getTime1();
                            LabelCommand tsc = new LabelCommand();
                            tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                            tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                            tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                            // 设置打印方向
                            tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);

                            tsc.addReference(10, 0);// 设置原点坐标
                            // The flag is read through the outer instance, so only the first
                            // printed label of the run gets a home command, and a later call skips
                            // it unless it passes true again.
                            if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                                tsc.addHome();
                                BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                            }
                            tsc.addCls();

                            String supplierName = modle.chainname;
                            // Same right edge as the single-label path; for _width 10 it is 790.
                            int rect_x = (_width * 80) - 10;
                            String Salesitems = modle.receiver;
                            String CustomName = modle.wuLiuName;
                            String Mpaymentname = "电话：" + modle.receivemobile;
                            String adress = "付款方式：" + modle.mpaymentname;
                            String Datestr = modle.behalfamt;
                            String studid = "收货地址：" + modle.adress;
                            String tv_ClueNo = "备注：" + modle.docRemarks;
                            String tv_SaleMoney = "合计件数：第" + modle.xiangHao + "箱，共" + xiangAllNum + "箱";
                            String tv_PurchasingExpenses = "业务员：" + modle.salemanname + "  " + modle.salemobile;

                            String str_customer = "";
                            str_customer = !StringUtil.isEmpty(modle.customername) ? modle.customername : str_customer;
                            str_customer = !StringUtil.isEmpty(modle.keName) ? modle.keName : str_customer;
                            String CClass = "地址：样例市样例路1号";

                            // Same cut to 6 characters as the single-label path; receiver and
                            // wuLiuName must be non-null here too.
                            if (Salesitems.length() > 6) {
                                Salesitems = Salesitems.substring(0, 6);
                            }

                            if (CustomName.length() > 6) {
                                CustomName = CustomName.substring(0, 6);
                            }

                            String Style = "主营：各种皮卡SUV长城中兴汽车配件";
                            String Number = "各地电喷系统配件、易损汽车配件";
                            String Property = "监督电话：赵先生：00000000000      售后服务热线：000 0000 000";

                            tsc.addText(88, 10,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2,
                                    LabelCommand.FONTMUL.MUL_2,
                                    "样例商行");

                            tsc.addBox(0, 66, rect_x, 66 + 240, 1);//外层边框
                            tsc.addText(8 + 0, 8 + 66,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    "收货单位:");
                            tsc.addText(48 + 64, 8 + 66,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2,
                                    LabelCommand.FONTMUL.MUL_1,
                                    str_customer);

                            tsc.addBar(0, 106, rect_x, 1);

                            tsc.addText(8 + 0, 8 + 66 + 40,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    "收货人:");
                            tsc.addText(88, 8 + 66 + 40,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Salesitems);

                            tsc.addBar(0, 146, rect_x, 1);

                            tsc.addText(8 + 0, 8 + 66 + 40 * 2,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    "物流公司:");
                            tsc.addText(48 + 64, 8 + 66 + 40 * 2,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2,
                                    LabelCommand.FONTMUL.MUL_1,
                                    CustomName);

                            tsc.addBar(0, 146 + 40, rect_x, 1);

                            tsc.addBar(400, 106, 1, 80);

                            tsc.addText(8 + 400, 8 + 66 + 40,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Mpaymentname);
                            tsc.addText(8 + 400, 8 + 66 + 40 * 2,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    adress);

                            tsc.addText(672, 8 + 66 + 40 * 2,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Datestr);

                            tsc.addText(8 + 0, 8 + 66 + 40 * 3,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    studid);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 4,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    tv_ClueNo);
                            tsc.addBar(0, 146 + 40 * 3, rect_x, 1);

                            tsc.addText(8 + 0, 8 + 66 + 40 * 5,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    tv_SaleMoney);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 6,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    tv_PurchasingExpenses);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 7,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    CClass);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 8,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Style);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 9,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Number);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 10,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Property);

                            tsc.addQRCode(480, 8 + 66 + 40 * 7, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, modle.docno);

                            // Each label is sent as raw bytes and then printed with printlabel(1,
                            // 1) instead of an addPrint command inside the buffer; this path adds
                            // no tear or cash drawer command.
                            byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                            printerUtils.sendcommand(bytes);
                            printerUtils.printlabel(1, 1);

                        }

                    }
                    // The port is closed once after all checked labels are sent, and only on the
                    // path where it was opened.
                    printerUtils.closeport();
                }
            }

        }), 1000, TimeUnit.MILLISECONDS);

    }

    //蓝牙打印样式更新

    //10*7 标签
    public void sendLabel_10_7_HL(final int allNums, final PrinterBean printerBean, final PrintInfoModle bean, final int widthMil, final int heightMil, final int nGap, boolean isfirst) {
        isFirst = isfirst;
        final WifiPrinterUtil printerUtil = new WifiPrinterUtil();
        // The socket work runs off the calling thread. Results reach the UI through handler, which
        // binds to the Looper of the thread that built this object, so construct it on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtil.isMatches(printerBean.port)) {// 判断端口号是否是纯数字
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                boolean isopen = printerUtil.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!isopen) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    // The port was not opened, so there is nothing to close on this path.
                    return;
                }
                // This changes the caller's bean, from the worker thread.
                bean.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                // 设置标签尺寸，按照实际尺寸设置
                tsc.addSize(widthMil * 10, heightMil * 10);
                // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addGap(1);// Gap, 标签之间的高度
                // 设置打印方向
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);

                // 位图偏移量 ，用于决定偏移量，方便定位
                tsc.addReference(10, 0);

                if (isFirst) {
                    // 设置原点坐标
                    tsc.addHome();
                    isFirst = false;
                }
                // 清除打印缓冲区
                tsc.addCls();

                String chainname = bean.chainname;

                int left = 0;
                // Dots are 80 per unit of widthMil. For example, widthMil 10 gives right = 790.
                int right = widthMil * 80 - 10;
                int top = 66;
                int bottom = 306;
                int height = bottom - top;

                // Row pitch. Row lines fall at top+40, +80, +120 and +200. Address and remark sit
                // between +120 and +200 with no line between them.
                int itemhh = 40;

                String receiver = bean.receiver;
                String wuLiuName = bean.wuLiuName;
                String tel = "电话：" + bean.receivemobile;
                String payType = "付款方式：" + bean.mpaymentname;
                String payDekontering = bean.behalfamt;
                String addr = "收货地址：" + bean.adress;
                String remark = "备注：" + bean.docRemarks;
                String oilName = "合计件数：第" + bean.xiangHao + "箱，共" + allNums + "箱";
                String man = "业务员：" + bean.salemanname + "  " + bean.salemobile;

                // If both names are set, keName wins. If both are empty, the field prints blank.
                String customername = "";
                if (!StringUtil.isEmpty(bean.customername)) {
                    customername = bean.customername;
                }
                if (!StringUtil.isEmpty(bean.keName)) {
                    customername = bean.keName;
                }

                // Receiver and logistics name print at double width and must end before the
                // divider at x = 400. Both must be non-null.
                if (receiver.length() > 6) {
                    receiver = receiver.substring(0, 6);
                }

                if (wuLiuName.length() > 6) {
                    wuLiuName = wuLiuName.substring(0, 6);
                }
                //标题
                tsc.addText(88, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商贸有限公司");
                //线框
                tsc.addBox(left, top, right, bottom, 1);

                //收货单位
                tsc.addText(8, top + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货单位:");
                tsc.addText(88 + 24, top + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,customername);
                tsc.addBar(0, top + itemhh, right, 1);

                tsc.addText(8, top + itemhh + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货人:");
                tsc.addText(88, top + itemhh + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, receiver);
                tsc.addBar(0, top + itemhh * 2, right, 1);

                tsc.addText(8, top + itemhh * 2 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "物流公司:");
                tsc.addText(88 + 24, top + itemhh * 2 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, wuLiuName);
                tsc.addBar(0, top + itemhh * 3, right, 1);
               
                tsc.addBar(400, top + itemhh, 1, height / 3);
                tsc.addText(400 + 8, top + itemhh + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, tel);
                tsc.addText(400 + 8, top + itemhh + 8 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, payType);
                // x = 672, on the same line as payType.
                tsc.addText(400 + 8 + 264, top + itemhh + 8 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, payDekontering);
                tsc.addText(8, top + itemhh + 8 + 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, addr);
                tsc.addText(8, top + itemhh + 8 + 120, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remark);

                tsc.addBar(0, top + itemhh * 5, right, 1);
                tsc.addText(8, top + itemhh * 5 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, oilName);
                tsc.addText(8, top + itemhh * 5 + 8 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, man);//业务员

                //公司信息
                tsc.addText(8, top + itemhh * 5 + 8 + 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "地址：示例市示例路1号院内");
                tsc.addText(8, top + itemhh * 5 + 8 + 80 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "主营：各种皮卡SUV长城中兴汽车配件");
                tsc.addText(8, top + itemhh * 5 + 8 + 80 + 2 * 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "各地电喷系统配件、易损汽车配件");
                tsc.addText(8, top + itemhh * 5 + 8 + 80 + 3 * 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "监督电话：示例经理：13800000000      售后服务热线：400 000 0000");

                // x = 480, level with the company address line, so the QR code shares those rows
                // with the footer text.
                tsc.addQRCode(4 * 120, top + itemhh * 5 + 8 + 80, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, bean.docno);
                // 发送标签
                byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                // The command must reach the printer before printlabel and closeport.
                printerUtil.sendcommand(bytes);
                printerUtil.printlabel(1, 1);
                printerUtil.closeport();
            }
        }).start();

    }

    //10*8 标签
    public void sendLabel_10_8_YH(int allNums, int num, GpService mGpService, PrintInfoModle bean, int widthMil, int heightMil, int nGap, boolean isfirst) {
        isFirst = isfirst;
        bean.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        // 设置标签尺寸，按照实际尺寸设置
        tsc.addSize(widthMil * 10, heightMil * 10);
        // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);// Gap, 标签之间的高度
        // 设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 打印检测
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 位图偏移量 ，用于决定偏移量，方便定位
        tsc.addReference(10, 0);
        // 撕纸模式
        tsc.addTear(EscCommand.ENABLE.ON);
        if (isFirst) {
            // 设置原点坐标
            tsc.addHome();
            isFirst = false;
        }
        // 清除打印缓冲区
        tsc.addCls();
        String chainname = bean.chainname;

        int left = 10;
        int right = widthMil * 80 - 10;
        int top = 202;
        // Example: heightMil 8 gives bottom 518, so height = 316 with top 202.
        int bottom = heightMil * 80 - 10 - 112;
        int height = bottom - top;

        // Row lines fall at top+64, +128, +192 and +256, which is 266, 330, 394 and 458.
        int itemhh = 64;

        String box = "箱号：" + bean.docno;
        String daishou = "代收：" + bean.behalfamt;
        String tel = bean.tel;
        String sum = "共" + allNums + "箱";
        String man = "物流电话：" + bean.wuLiuPhone;

        String wuliu = bean.wuLiuName;
        String dabaoren = "打包员：" + AppContext.getInstance().getUserBean().username;
        String customername = "";
        if (!StringUtil.isEmpty(bean.customername)) {
            customername = bean.customername;
        }
        if (!StringUtil.isEmpty(bean.keName)) {
            customername = bean.keName;
        }

        //标题
        tsc.addText((right - left - 72 * 6) / 2, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, "示例汽配");

        tsc.addText(32, 100 + 6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "专营：别克 雪佛兰 凯油拉克");

        //线框
        tsc.addBox(left, top, right - 10, bottom, 1);

        // Left column from x 10 to 66. It holds the stacked single characters drawn at x 26.
        tsc.addBar(66, top, 1, height);

        // (int)(8 * 0.5) is 4, so text starts 12 dots below its row line.
        tsc.addText(10 + 64, top + 8 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customername);

        //水平线
        tsc.addBar(66, top + itemhh * 1, right - 10 - 10 - 56, 1);
        //竖直线
        tsc.addBar(right - 10 - 400, top + itemhh * 1, 1, itemhh * 2);
        tsc.addText(right - 10 - 400 + 8, top + itemhh * 1 + 8 +(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, daishou);
        tsc.addText(right - 10 - 400 + 8, top + itemhh * 2 + 8 +(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, sum);
        //box文本
        tsc.addText(10 + 64, top + itemhh * 1 + 8 +(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, box);
        //水平线
        tsc.addBar(66, top + itemhh * 2, right - 10 - 10 - 56, 1);
        //电话
        tsc.addText(10 + 64, top + itemhh * 2 + 8 +(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, tel);

        // One character per row, stacked in the left column to read vertically.
        tsc.addText(10 + 16, top + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "接");

        tsc.addText(10 + 16, top + itemhh + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货");

        tsc.addText(10 + 16, top + 2 * itemhh + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人");

        //物流名称
        tsc.addBar(10, top + itemhh * 3, (right - 10 - 10), 1);

        tsc.addText(10 + 16, top + itemhh * 3 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "要");

        tsc.addText(10 + 16, top + itemhh * 4 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "求");

        tsc.addText(10 + 64, top + itemhh * 3 + 8+(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuliu);
        //水平线
        tsc.addBar(66, top + itemhh * 4, right - 10 - 10 - 56, 1);
        tsc.addText(10 + 64, top + itemhh * 4 + 8+(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例汽配电话：00000000");
        //物流竖直线
        tsc.addBar(right - 10 - 400, top + itemhh * 3, 1, 64);
        tsc.addText(right - 10 - 400 + 8, top + itemhh * 3 + 8 +(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, man);

        //条形码
        tsc.add1DBarcode(10 + 24, top + itemhh * 3 + 136 , LabelCommand.BARCODETYPE.CODE128, 48, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, bean.docno);
        //打包员
        tsc.addText(right - 312, top + itemhh * 3 + 128+(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dabaoren);
        //注意
        tsc.addText(194, 656-78+(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意：提货时请当场验货，谢谢合作！");

        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // Without a connection in this slot the built command is dropped with no message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
    * Builds label command streams for two label layouts and sends them either over a network port or
    * through an already-open device connection.
    */


    /**
     * Label size is in cm: addSize gets labelX * 10 mm, while dot positions use labelX * 80, so 1
     * mm counts as 8 dots. Most positions below are fixed dots and only fit a 10 x 8 label. The
     * work runs on a new thread, so this returns before the label is printed.
     */
    public void sendLabel_10_8_YH(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfo, final int labelX,
                                  final int labelY, final int gap, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Integer.valueOf below would throw NumberFormatException on a non-numeric port,
                // so this check must stay before it.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                boolean res = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));

                if (!res) {
                    // The toast is posted through the Handler because this code runs on the worker
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {

                    // The print time is written into the caller's model before the label is built.
                    printInfo.time = MyTimeUtils.getTime1();

                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(labelX * 10, labelY * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    tsc.addReference(10, 0);
                    // Qualified because the parameter isFirst hides the field; the field is what
                    // must be cleared after HOME is added once.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区


                    // For labelX = 10 and labelY = 8: right = 790 and bottom = 630 dots.
                    int left = 10;
                    int right = labelX * 80 - 10;
                    int bottom = labelY * 80 - 10;

                    String sendCompany = printInfo.chainname;
                    String box = "箱号：" + printInfo.docno;
                    String price = "代收：" + printInfo.behalfamt;
                    String customerPhone = printInfo.tel;
                    String totalBoxs = "共" + allNums + "箱";
                    String logisticsCompany = printInfo.wuLiuName;
                    String logisticsPhone = "物流电话：" + printInfo.wuLiuPhone;
                    String packPerson = "打包员：" + AppContext.getInstance().getUserBean().username;

                    String str = "";
                    // keName wins over customername when both are set; if both are empty the line
                    // prints as an empty string.
                    str = StringUtil.isEmpty(printInfo.customername) ? str : printInfo.customername;
                    str = StringUtil.isEmpty(printInfo.keName) ? str : printInfo.keName;


//            标签宽右边界
                    int labelRight = right - left;

                    // Centred on a text width of 216 * 2 dots: (780 - 432) / 2 = 174.
                    tsc.addText((labelRight - 216 * 2) / 2, 34,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2,
                            "示例商行");

                    tsc.addText(32, 106,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            "专营：别克 雪佛兰 凯油拉克");

//                    内框，左范围预留10，右范围预留10
                    int innerLeft = left;       //内框左边距
                    int innerTop = 212 - 10;        //内框上边距
                    int innerRight = labelRight;//内框宽右边界
                    // 100 + 12 dots are kept below the box for the barcode and footer; for labelY
                    // = 8 that gives 630 - 112 = 518.
                    int innerBottom = bottom - 100 - 12;    //内框高右边界
                    tsc.addBox(innerLeft, innerTop, innerRight, innerBottom, 1);
                    // Divider at x = 66 between the one-character captions on the left and the
                    // value rows.
                    tsc.addBar(innerLeft + 56, innerTop, 1, innerBottom - innerTop);

                    // Works out to 4 dots, added to value rows to push them down.
                    double d = 8;
                    d *= 0.5;
                    int d_to_int = (int) (d);
//                    客户名称
                    tsc.addText(innerLeft + 64, innerTop + 8 + d_to_int,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            str);
                    // Length of the row rules from the divider to the right edge: for labelX = 10,
                    // 780 - 10 - 56 = 714 dots.
                    int big4thLineW = innerRight - innerLeft - 56;

//                    箱号
                    tsc.addBar(innerLeft + 56, innerTop + 64, big4thLineW, 1);

                    // Divider at labelRight - 400 (380 for labelX = 10), running 128 dots down
                    // through the box-number and phone rows.
                    tsc.addBar(labelRight - 400, innerTop + 64, 1, 128);

                    tsc.addText(labelRight - 400 + 8, innerTop + 72 + d_to_int,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            price);

                    tsc.addText(labelRight - 400 + 8, innerTop + 136 + d_to_int,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            totalBoxs);

                    tsc.addText(innerLeft + 64, innerTop + 72 + d_to_int,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            box);

//                    客户电话
                    tsc.addBar(innerLeft + 56, innerTop + 128, big4thLineW, 1);
                    tsc.addText(innerLeft + 64, innerTop + 136 + d_to_int,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            customerPhone);

//                    接、货、人
                    tsc.addText(innerLeft + 16, innerTop + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "接");
                    tsc.addText(innerLeft + 16, innerTop + 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "货");
                    tsc.addText(innerLeft + 16, innerTop + 136, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "人");

//                    要、求
                    tsc.addBar(innerLeft, innerTop + 192, innerRight - innerLeft, 1);
                    tsc.addText(innerLeft + 16, innerTop + 200, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "要");
                    tsc.addText(innerLeft + 16, innerTop + 200 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "求");

//                    物流公司
                    tsc.addText(innerLeft + 64, innerTop + 200 + d_to_int,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            logisticsCompany);

//                    店铺电话横线
                    tsc.addBar(innerLeft + 56, innerTop + 192 + 64, big4thLineW, 1);

//                    店铺电话
                    tsc.addText(innerLeft + 64, innerTop + 200 + 64 + d_to_int,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "示例商行电话：55550100");

                    tsc.addBar(labelRight - 400, innerTop + 192, 1, 64);

                    tsc.addText(labelRight - 400 + 8, innerTop + 200 + d_to_int,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            logisticsPhone);

                    // The barcode sits at fixed dots, below innerBottom (518) only when labelY is
                    // 8. It encodes docno without a readable line.
                    tsc.add1DBarcode(34, 530, LabelCommand.BARCODETYPE.CODE128, 48,
                            LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4,
                            printInfo.docno);

                    // 312 dots from the right edge: 478 for labelX = 10.
                    tsc.addText(right - 312, 522 + d_to_int,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            packPerson);
                    tsc.addText(194, 578 + d_to_int,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "注意：提货时请当场验货，谢谢合作！");

                    Vector<Byte> datas = tsc.getCommand();
                    byte[] bs = GpUtils.ByteTo_byte(datas);


                    // The stream holds no PRINT command, so printlabel(1, 1) must follow
                    // sendcommand to print one copy. The port is closed only after that.
                    printerUtils.sendcommand(bs);
                    printerUtils.printlabel(1, 1);
                    printerUtils.closeport();
                }
            }
        }).start();
    }

    /**
     * Builds the other layout and sends it right away on the calling thread through the connection
     * in slot PrintDeviceUpdateActivity.id. Unlike the first method, the print command is part of
     * the stream.
     */
    public void sendLabel_10_7_HLJJ(int allNums, int printerNum, GpService mGpService, PrintInfoModle printInfo, int labelX, int labelY, int gap, boolean isFirst) {

        this.isFirst = isFirst;

        printInfo.time = MyTimeUtils.getTime1();

        LabelCommand tsc = new LabelCommand();
        tsc.addSize(labelX * 10, labelY * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        // HOME is sent only when the caller flags the first label, then the flag is cleared.
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区


        // For labelX = 10 and labelY = 7: right = 790 and bottom = 550 dots.
        int top = 10;
        int right = labelX * 80 - 10;
        int bottom = labelY * 80 - 10;
        String sendCompany = printInfo.chainname;
        String receiver = printInfo.receiver;//收货人
        String logisticsCompany = printInfo.wuLiuName;
        String customerPhone = "电话：" + printInfo.receivemobile;//客户电话
        String payType = "付款方式：" + printInfo.mpaymentname;//付款方式
        String behalfamt = printInfo.behalfamt;
        String address = "收货地址：" + printInfo.adress;

        String remarks = "备注：" + printInfo.docRemarks;
        String totalBoxs = "合计件数：第" + printInfo.xiangHao + "箱，共" + allNums + "箱";

        String str = "";
        // keName takes precedence over customername; if both are empty, an empty string is
        // printed.
        str = StringUtil.isEmpty(printInfo.customername) ? str : printInfo.customername;
        str = StringUtil.isEmpty(printInfo.keName) ? str : printInfo.keName;

        // receiver and wuLiuName must not be null. Both are cut to 6 characters to fit the space
        // before the divider at x = 400.
        if (receiver.length() > 6) {
            receiver = receiver.substring(0, 6);
        }
        if (logisticsCompany.length() > 6) {
            logisticsCompany = logisticsCompany.substring(0, 6);
        }

        tsc.addBox(0, top, right, bottom, 1);
        // Second box spans from y = 66 to a fixed y = 306, whatever the label height.
        tsc.addBox(0, top + 56, right, 306, 1);
        tsc.addText(8, top + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "收货单位:");

        tsc.addText(112, top + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                str);


        tsc.addBar(0, top + 96, right, 1);
        tsc.addText(8, top + 104, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "收货人:");

        tsc.addText(88, top + 104, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                receiver);

        tsc.addBar(0, top + 136, right, 1);

        tsc.addText(8, top + 144, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "物流公司:");

        tsc.addText(112, top + 144, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                logisticsCompany);

        tsc.addBar(0, top + 176, right, 1);
        // Divider at x = 400 spans only the receiver and logistics rows (y = 106 to 186).
        tsc.addBar(400, top + 96, 1, 80);


        tsc.addText(400 + 8, top + 104, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                customerPhone);

        tsc.addText(400 + 8, top + 144, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                payType);


        // Fixed x = 672, printed at double width on the payment row; assumes a label about 10 cm
        // wide.
        tsc.addText(672, top + 144, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                behalfamt);


        tsc.addText(8, top + 184, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                address);

        tsc.addText(8, top + 224, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                remarks);

        tsc.addBar(0, top + 256, right, 1);
        tsc.addText(8, top + 264, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                totalBoxs);

        // The QR code at fixed y = 354 lies below the second box; it encodes docno.
        tsc.addQRCode(336, top + 344, LabelCommand.EEC.LEVEL_L, 6, LabelCommand.ROTATION.ROTATION_0,
                printInfo.docno);

        int n = 1;
        // One set, one copy.
        tsc.addPrint(n, n);// 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();

        // With no connection in that slot, the label is dropped without any message, but
        // printInfo.time has already been changed.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
                .sendDataImmediately(datas);

    }


    /**
     * 10x7 标签，通过 WiFi 打印机打印
     */
    public void sendLabel_10_7_HLJJ(final int allNum, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int canvasSize1, final int canvasSize2, final int setDistance, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Returns before opening the port when the check fails, so Integer.valueOf only
                // sees a value that passed it.
                boolean isNumeric = StringUtil.isMatches(printerBean.port);
                if (!isNumeric) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                boolean b = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!b) {
                    // Handler() binds to the looper of the thread that created this object, so
                    // this toast runs there and not on the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });

                } else {
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(canvasSize1 * 10, canvasSize2 * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区

                    String companyName = printInfoModle.chainname;
                    int left = 0;
                    int top = 10;
                    int width = canvasSize1 * 80 - 10;
                    int height = canvasSize2 * 80 - 10;
                    String shouhuoren = printInfoModle.receiver;
                    String wuliu = printInfoModle.wuLiuName;
                    String phone = "电话：" + printInfoModle.receivemobile;
                    String shouhuofangshi = "付款方式：" + printInfoModle.mpaymentname;
                    String daishoukuan = printInfoModle.behalfamt;
                    String shouhuodizhi = "收货地址：" + printInfoModle.adress;
                    String beizhu = "备注：" + printInfoModle.docRemarks;
                    String xiangma = "合计件数：第" + printInfoModle.xiangHao + "箱，共" + allNum + "箱";

                    String shouhuodanweiText = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        shouhuodanweiText = printInfoModle.customername;
                    }
                    // keName takes precedence over customername when both are non-empty.
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        shouhuodanweiText = printInfoModle.keName;
                    }
                    // Receiver and logistics names are cut to 6 characters to fit their cells.
                    // Both fields must not be null.
                    if (shouhuoren.length() > 6) {
                        shouhuoren = shouhuoren.substring(0, 6);
                    }

                    if (wuliu.length() > 6) {
                        wuliu = wuliu.substring(0, 6);
                    }

                    tsc.addBox(left, top, width, height, 1);
                    tsc.addBox(left, top + 56, width, 306, 1);
                    tsc.addText(left + 8, top + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货单位:");
                    tsc.addText(left + 8 + 104, top + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, shouhuodanweiText);

                    // Rows are 40 dots apart (text at 64, 104, 144, 184, 224, 264), and the
                    // dividers sit 8 dots above each text line.
                    tsc.addBar(left, top + 96, width, 1);
                    tsc.addText(left + 8, top + 104, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货人:");
                    tsc.addText(left + 8 + 80, top + 104, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, shouhuoren);

                    tsc.addBar(left, top + 136, width, 1);
                    tsc.addText(left + 8, top + 144, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "物流公司:");
                    tsc.addText(left + 8 + 104, top + 144, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, wuliu);
                    tsc.addBar(left, top + 176, width, 1);

                    // A 1-dot-wide bar is a vertical line. This one covers the receiver and
                    // logistics rows (96 to 176), so phone and payment print to its right.
                    tsc.addBar(left + 400, top + 96, 1, 80);
                    tsc.addText(left + 400 + 8, top + 104, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, phone);
                    tsc.addText(left + 400 + 8, top + 144, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, shouhuofangshi);
                    tsc.addText(left + 400 + 8 + 264, top + 144, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, daishoukuan);
                    tsc.addText(left + 8, top + 184, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, shouhuodizhi);

                    tsc.addText(left + 8, top + 224, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, beizhu);
                    tsc.addBar(left, top + 256, width, 1);
                    tsc.addText(left + 8, top + 264, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, xiangma);

                    tsc.addQRCode(336, top + 344, LabelCommand.EEC.LEVEL_L, 6, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);

                    Vector<Byte> datas = tsc.getCommand(); // 取出指令数据
                    byte[] bytes = GpUtils.ByteTo_byte(datas);
                    // The port is opened and closed for each label, so every call pays the
                    // connection cost.
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, 1);//标签模式
                    printerUtils.closeport();
                }

            }
        }).start();

    }


    /**
     * 标签打印：8x6
     *
     * @param mGpService
     * @param printInfoModle
     */
    public void sendLabel_8_6_FM(int allNum, int index, GpService mGpService, PrintInfoModle printInfoModle, int canvasSize1, int canvasSize2, int setDistance, boolean isFirst) {
        // This method runs on the caller's thread. The WiFi variant instead runs on a new thread.
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(canvasSize1 * 10, canvasSize2 * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // Asks the printer to report its status back after printing.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式
        // HOME is added only when isFirst was passed as true. The flag is then cleared, so one
        // call emits it at most once.
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区

        String companyName = printInfoModle.chainname;
        int left = 0;
        int top = setDistance;
        // Drawing uses 80 dots per size unit, less a 10-dot margin. For canvasSize1=8 and
        // canvasSize2=6 this gives width 630 and height 470, the numbers used in the examples
        // below.
        int width = canvasSize1 * 80 - 10;
        int height = canvasSize2 * 80 - 10;

        // Width is estimated at 24 dots per character at normal horizontal scale, for centring
        // only.
        int companyNamePixelLength = (int) (companyName.length() * 24f);
        double leftColumnExact = 0.1 * width;
        int leftColumnWidth = (int) leftColumnExact;

        //先画最外圈
        tsc.addBox(left, top, width, top + height, 1);

        //横线：分隔抬头、收货人、备注、物流和底部提示
        double headerHeightExact = 0.15 * height;
        int headerHeight = (int) headerHeightExact;
        int receiverTop = top + headerHeight;
        tsc.addBar(left, receiverTop, width, 1);
        double halfHeight = height * 0.5;
        int remarkTop = (int) halfHeight + top;
        tsc.addBar(left, remarkTop, width, 1);
        double threeQuarterHeight = height * 0.75;
        int logisticsOffset = (int) threeQuarterHeight;
        int logisticsTop = top + logisticsOffset;
        tsc.addBar(left, logisticsTop, width, 1);
        double footerOffset = height * 0.9;
        tsc.addBar(left, (int) footerOffset + top, width, 1);

        //左侧标题列的竖线
        double receiverTopExact = top + headerHeightExact;
        // The bar starts at the receiver line and is 0.75 × height long, so it ends at 0.9 ×
        // height, on the footer line. For 8x6 it runs from top+70 to top+422, with the footer at
        // top+423.
        tsc.addBar(leftColumnWidth, (int) receiverTopExact, 1, logisticsOffset);

        //代收货款框
        double amountColumnWidth = width * 0.36;
        double amountColumnLeft = width - amountColumnWidth;
        double remarkTopExact = halfHeight + top;
        double quarterHeight = height * 0.25;
        int quarterHeightInt = (int) quarterHeight;
        // This divider spans only the remark band, from 0.5 to 0.75 of the height.
        tsc.addBar((int) amountColumnLeft, (int) remarkTopExact, 1, quarterHeightInt);

        //第一行商铺名字，在电话栏左侧的区域内居中
        double phoneColumnWidth = 0.3 * width;
        double phoneColumnLeft = width - phoneColumnWidth;
        // The name is drawn at double height (48 dots), so this margin centres it in the header
        // band: (70.5 − 48) / 2 = 11.25. The logistics and box rows reuse it because their band is
        // also 0.15 × height tall.
        double headerTextMargin = (headerHeightExact - 48.0) / 2.0;
        double companyNameTop = top + headerTextMargin;
        tsc.addText((int) ((phoneColumnLeft - companyNamePixelLength) / 2.0), (int) companyNameTop, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, companyName);

        //第一行电话
        tsc.addText((int) (phoneColumnLeft + (phoneColumnWidth - 216.0) / 2.0), (int) (top + (headerHeightExact - 24.0) / 2.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "咨询:" + printInfoModle.mobile);

        String[] shouhuoren = {"收", "货", "人"};
        double receiverAreaHeight = height * 0.35;
        // Centres the 24-dot-wide column of single characters within the title column. For width
        // 630 this gives (63 − 24) / 2 = 19.
        int verticalTextLeft = (int) ((leftColumnWidth - 24f) / 2f);
        addVerticalTextWithArray(shouhuoren, verticalTextLeft, receiverTop, (int) receiverAreaHeight, tsc);
        String[] beizhu = {"备", "注"};
        addVerticalTextWithArray(beizhu, verticalTextLeft, remarkTop, quarterHeightInt, tsc);
        String[] wuliu = {"物", "流"};
        addVerticalTextWithArray(wuliu, verticalTextLeft, logisticsTop, headerHeight, tsc);

        //收货地址每行17个字，最多三行
        String line1, line2, line3;
        line1 = printInfoModle.adress;
        line2 = null;
        line3 = null;

        if (printInfoModle.adress.length() > 17) {
            line1 = printInfoModle.adress.substring(0, 17);
            line2 = printInfoModle.adress.substring(17);
            if (printInfoModle.adress.length() > 34) {
                line2 = printInfoModle.adress.substring(17, 34);
                line3 = printInfoModle.adress.substring(34);
                if (printInfoModle.adress.length() > 51) {
                    line3 = printInfoModle.adress.substring(34, 51);
                }
            }
        }


        StringBuilder oneall = new StringBuilder();
        // The customer name is printed only when it differs from keName and is not empty.
        // customername must not be null here.
        if (!printInfoModle.customername.equals(printInfoModle.keName) && !StringUtil.isEmpty(printInfoModle.customername)) {
            oneall.append(printInfoModle.customername + "  ");
        }


        // This list always holds two entries, even when the second is empty. That keeps the row
        // count at two or more and the divisors below above zero.
        List<String> oneStringsList = new ArrayList<>();
        oneStringsList.add(printInfoModle.keName);
        oneStringsList.add(oneall.toString());

        List<String> twoStringsList = new ArrayList<>();
        twoStringsList.add(line1);
        if (!StringUtil.isEmpty(line2)) {
            twoStringsList.add(line2);
        }

        if (!StringUtil.isEmpty(line3)) {
            twoStringsList.add(line3);
        }

        for (int i = 0; i < oneStringsList.size(); i++) {
            // Rows are laid out as the two name rows plus one to three address rows, sharing 0.35
            // × height. Each line is offset by (row height − 24) / 2 within its own row.
            tsc.addText(leftColumnWidth + 10, (int) (receiverTopExact + (receiverAreaHeight / (oneStringsList.size() + twoStringsList.size()) - 24.0) / 2.0 + i * (receiverAreaHeight / (oneStringsList.size() + twoStringsList.size())))//每一行在自己的行高内垂直居中
                    , LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, oneStringsList.get(i));
        }

        // The index starts at 2 so the address rows follow the two name rows without overlapping
        // them.
        for (int i = 2; i < twoStringsList.size() + 2; i++) {
            tsc.addText(leftColumnWidth + 10, (int) (receiverTopExact + (receiverAreaHeight / (oneStringsList.size() + twoStringsList.size()) - 24.0) / 2.0 + i * (receiverAreaHeight / (oneStringsList.size() + twoStringsList.size())))
                    , LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, twoStringsList.get(i - 2));
        }

        int width_qr = 120;
        // Assumes a 120-dot QR image placed 10 dots from the right edge. The document number is
        // printed directly below it.
        int qrLeft = width - width_qr - 10;
        double qrTop = receiverTopExact + 10.0;
        tsc.addQRCode(qrLeft, (int) qrTop, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, "https://r.label-print.example?a=xb&c=" + printInfoModle.docno);
        tsc.addText(qrLeft - 12, (int) (qrTop + width_qr), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printInfoModle.docno);


        String line1_remark = printInfoModle.remark, line2_remark = "", line3_remark = "", line4_remark = "";

        //备注每行能放下的字数，最多四行
        int rangeRow = (int) ((0.64 * width - leftColumnWidth - 20.0) / 24.0);
        if (printInfoModle.remark.length() > rangeRow) {
            line1_remark = printInfoModle.remark.substring(0, rangeRow);
            line2_remark = printInfoModle.remark.substring(rangeRow);
            if (printInfoModle.remark.length() > (rangeRow * 2)) {
                line2_remark = printInfoModle.remark.substring(rangeRow,  (rangeRow * 2));
                line3_remark = printInfoModle.remark.substring((rangeRow * 2));
                if (printInfoModle.remark.length() > (rangeRow * 3)) {
                    line3_remark = printInfoModle.remark.substring((rangeRow * 2), (rangeRow * 3));
                    line4_remark = printInfoModle.remark.substring((rangeRow * 3));
                    if (printInfoModle.remark.length() > (rangeRow * 4)) {
                        line4_remark = printInfoModle.remark.substring((rangeRow * 3), (rangeRow * 4));
                    }
                }
            }
        }

        // The first remark line is always added, even when empty, so the divisor in the loop below
        // is never zero. remark must not be null.
        List<String> threeStringsList = new ArrayList<>();
        threeStringsList.add(line1_remark);
        if (!StringUtil.isEmpty(line2_remark))
            threeStringsList.add(line2_remark);
        if (!StringUtil.isEmpty(line3_remark))
            threeStringsList.add(line3_remark);

        if (!StringUtil.isEmpty(line4_remark))
            threeStringsList.add(line4_remark);

        for (int i = 0; i < threeStringsList.size(); i++) {

            tsc.addText(leftColumnWidth + 10, (int) (remarkTopExact + (quarterHeight / threeStringsList.size() - 24.0) / 2.0 + i * (quarterHeight / threeStringsList.size()))
                    , LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, threeStringsList.get(i));
        }

        double amountTextLeft = amountColumnLeft + 5.0;
        tsc.addText((int) amountTextLeft, (int) (remarkTopExact + 5.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "代收货款:");

        if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {
            // The amount is roughly centred in its column using 24 dots per character, and sits at
            // 0.59 × height, inside the remark band (0.5 to 0.75).
            tsc.addText((int) (amountTextLeft + (amountColumnWidth - printInfoModle.behalfamt.length() * 24f) / 2.0), (int) (top + height * 0.59), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "￥" + printInfoModle.behalfamt);
        }

        StringBuilder wuliuall = new StringBuilder();
        if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
            wuliuall.append(printInfoModle.wuLiuName + "   ");
        }
        if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
            wuliuall.append(printInfoModle.wuLiuPhone);
        }
        double logisticsTopExact = top + threeQuarterHeight;
        tsc.addText(leftColumnWidth + 10, (int) (logisticsTopExact + headerTextMargin), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuliuall.toString());

        //箱号框
        double boxColumnWidth = 0.26 * width;
        double boxColumnLeft = width - boxColumnWidth;
        // This divider spans only the logistics band, which is headerHeight tall.
        tsc.addBar((int) boxColumnLeft, (int) logisticsTopExact, 1, headerHeight);
        // Centring assumes the box text is 96 dots wide.
        tsc.addText((int) (boxColumnLeft + (boxColumnWidth - 96.0) / 2.0), (int) (companyNameTop + threeQuarterHeight), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "箱:" + printInfoModle.xiangHao + "/" + allNum);
        tsc.addText(5, (int) (top + footerOffset + (leftColumnExact - 24.0) / 2.0) - 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");

        tsc.addPrint(1, 1); // 打印标签
        // The cash drawer pulse is appended after the print command, so it goes out in the same
        // data block.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 取出指令数据
        // When no connection exists at this index, the built commands are dropped and nothing is
        // sent.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
    * Builds TSC label commands for two layouts: one sent over a WiFi socket on a worker thread, one
    * through the DeviceConnFactoryManager slot picked by PrintDeviceUpdateActivity.id.
    */


    /**
     * 纯wifi打印
     */
    public void sendLabel_8_6_FM(int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, int width, int height, int printId,boolean isFirst) {
         // The worker thread reads this field, not the parameter, and clears it after adding HOME,
         // so only the first label of a run feeds to home.
         this.isFirst=isFirst;

        final int _width = width;
        final int _height = height;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        new Thread(new Runnable() {  //启动线程（打开端口、发送TSC指令、开始打印都在同一线程中连续执行）
            @Override
            public void run() {

                // The port must be all digits before Integer.valueOf, which would otherwise throw
                // NumberFormatException.
                if (!StringUtil.isMatches(printerBean.port)) {//端口不是纯数字
                    ToastUtil.showToast(mContext,"端口必须为纯数字！");
                    return;
                }
                //连接
                boolean isSucess = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!isSucess) {
                    //在线程中更新UI
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");

                        }
                    });


                    return;
                }


                printInfoModle.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();


                tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);

                tsc.addReference(10, 0);//设置坐标原点
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls(); //清除打印缓冲区
                // 绘制简体中文
                String title = printInfoModle.chainname;//标题
                // Worked example for an 8×6 label: width 630 and height 470 dots, with bands split
                // at y offsets 70, 235, 352 and 423.
                int width = _width * 80 - 10;
                int height = _height * 80 - 10;

                // Estimates the title width at 24 dots per character so the title can be centred
                // in the left 70%; at MUL_2 height it is 48 dots, hence the "- 48".
                int temp = (int) (title.length() * 24f);

                // Every y coordinate adds printId, so it shifts the whole layout down.
                tsc.addBox(0, printId, width, printId + height, 1);  //外框

                tsc.addBar(0, printId + (int) (height * 0.15), width, 1);
                tsc.addBar(0, printId + (int) (height * 0.5), width, 1); //各一条线分割区域边框
                tsc.addBar(0, printId + (int) (height * 0.75), width, 1);
                tsc.addBar(0, printId + (int) (height * 0.9), width, 1);

                tsc.addBar((int) (width * 0.1), (int) (printId + height * 0.15), 1, (int) (height * 0.75));  //画一竖线分割收货人

                tsc.addBar((int) (width - width * 0.36), (int) (printId + height * 0.5), 1, (int) (height * 0.25));  //画一竖线分割

                tsc.addText((int) ((width - width * 0.3 - temp) / 2.0), (int) (printId + (height * 0.15 - 48) / 2.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, title);  //根据名称长短打印

                // 216 dots is nine 24-dot characters, the assumed width of the phone text centred
                // in the right 30%.
                tsc.addText((int) (width - width * 0.3 + (width * 0.3 - 216) / 2.0), (int) (printId + (height * 0.15 - 24) / 2.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "咨询:" + printInfoModle.mobile);  //打印咨询电话


                // Centres one 24-dot character in the 10% column; with width 630 the column is 63
                // wide and x = 19.
                addVerticalTextWithArray(new String[]{"收", "货", "人"}, (int) (((int) (width * 0.1) - 24f) / 2f), printId + (int) (height * 0.15), (int) (height * 0.35), tsc);  //打印竖向标识
                addVerticalTextWithArray(new String[]{"备", "注"}, (int) (((int) (width * 0.1) - 24f) / 2f), printId + (int) (height * 0.5), (int) (height * 0.25), tsc);
                addVerticalTextWithArray(new String[]{"物", "流"}, (int) (((int) (width * 0.1) - 24f) / 2f), printId + (int) (height * 0.75), (int) (height * 0.15), tsc);  //打印竖向标识


                // 地址每行最多17个字，最多三行
                String buynameStr = printInfoModle.adress;
                String ProductsNameStr = null;
                String ProductsNameStr1 = null;
                // The address is cut into at most three 17-character lines, and anything past 51
                // characters is not printed. adress must not be null.
                if (printInfoModle.adress.length() > 17) {
                    buynameStr = printInfoModle.adress.substring(0, 17);
                    ProductsNameStr = printInfoModle.adress.substring(17);

                    if (printInfoModle.adress.length() > 17 * 2) {
                        ProductsNameStr = printInfoModle.adress.substring(17, 17 * 2);
                        ProductsNameStr1 = printInfoModle.adress.substring(17 * 2);

                        if (printInfoModle.adress.length() > 17 * 3) {
                            ProductsNameStr1 = printInfoModle.adress.substring(17 * 2, 17 * 3);
                        }
                    }
                }


                StringBuilder builder = new StringBuilder();
                // customername is shown only when it differs from keName. It must not be null
                // because equals is called on it.
                if (!printInfoModle.customername.equals(printInfoModle.keName) && !StringUtil.isEmpty(printInfoModle.customername)) {

                    builder.append(printInfoModle.customername + "  ");
                }


                List<String> stringList = new ArrayList<>();

                stringList.add(printInfoModle.keName);//构建
                stringList.add(builder.toString());

                List<String> stringList1 = new ArrayList<>();


                stringList1.add(buynameStr);//构建
                if (!StringUtil.isEmpty(ProductsNameStr)) {
                    stringList1.add(ProductsNameStr);
                }
                if (!StringUtil.isEmpty(ProductsNameStr1)) {
                    stringList1.add(ProductsNameStr1);
                }


                // The name and address rows share 0.35 of the height evenly. With 2 name rows and
                // 3 address rows on a 470-dot label, each row is about 32.9 dots.
                for (int i = 0; i < stringList.size(); i++) {
                    tsc.addText((int) (width * 0.1) + 10, (int) (printId + height * 0.15 + (height * 0.35 / (stringList.size() + stringList1.size()) - 24) / 2.0 + i * (height * 0.35 / (stringList.size() + stringList1.size()))), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, stringList.get(i));  //打印收货人名称


                }
                // The index starts at 2 because there are always two name rows, even when the
                // second is blank, so the address rows follow them in the same grid.
                for (int i = 2; i < stringList1.size() + 2; i++) {
                    tsc.addText((int) (width * 0.1) + 10, (int) (printId + height * 0.15 + (height * 0.35 / (stringList.size() + stringList1.size()) - 24) / 2.0 + i * (height * 0.35 / (stringList.size() + stringList1.size()))), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, stringList1.get(i - 2));  //打印地址
                }

                // Reserves 120 dots plus a 10-dot margin at the right edge for the QR code. The
                // order number is printed 120 dots below it.
                tsc.addQRCode(width - 120 - 10, (int) (printId + height * 0.15 + 10.0), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, "https://r.labelhost.example?a=xb&c=" + printInfoModle.docno); //打印二维码
                tsc.addText(width - 120 - 10 - 12, (int) (printId + height * 0.15 + 10.0 + 120), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printInfoModle.docno); // 打印单号


                //备注每行可打印的字数
                String pack = printInfoModle.remark;
                // Characters per remark line between the label column and the 64% split. For width
                // 630: (403.2 - 63 - 20) / 24 gives 13.
                int packlen = (int) ((width * 0.64 - (int) (width * 0.1) - 10 * 2) / 24.0);

                String ProductsNameStr3 = "";
                String ProductsNameStr4 = "";
                String ProductsNameStr5 = "";

                // The remark is cut into at most four lines of packlen characters, and the rest is
                // not printed. remark must not be null.
                if (packlen < printInfoModle.remark.length()) {
                    pack = printInfoModle.remark.substring(0, packlen);
                    ProductsNameStr3 = printInfoModle.remark.substring(packlen);
                    if (printInfoModle.remark.length() > packlen * 2) {
                        ProductsNameStr3 = printInfoModle.remark.substring(packlen, packlen * 2);
                        ProductsNameStr4 = printInfoModle.remark.substring(packlen * 2);

                        if (printInfoModle.remark.length() > packlen * 3) {
                            ProductsNameStr4 = printInfoModle.remark.substring(packlen * 2, packlen * 3);
                            ProductsNameStr5 = printInfoModle.remark.substring(packlen * 3);

                            if (printInfoModle.remark.length() > packlen * 4) {
                                ProductsNameStr5 = printInfoModle.remark.substring(packlen * 3, packlen * 4);

                            }
                        }
                    }


                }


                List<String> stringList2 = new ArrayList<>();
                stringList2.add(pack);
                if (!StringUtil.isEmpty(ProductsNameStr3)) {
                    stringList2.add(ProductsNameStr3);
                }
                if (!StringUtil.isEmpty(ProductsNameStr4)) {
                    stringList2.add(ProductsNameStr4);
                }
                if (!StringUtil.isEmpty(ProductsNameStr5)) {
                    stringList2.add(ProductsNameStr5);
                }

                // The remark lines are spread evenly over the 0.25-height band.
                for (int i = 0; i < stringList2.size(); i++) {

                    tsc.addText((int) (width * 0.1) + 10, (int) (printId + height * 0.5 + (height * 0.25 / stringList2.size() - 24) / 2.0 + i * (height * 0.25 / stringList2.size())), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, stringList2.get(i)); // 打印备注

                }


                double x = width - width * 0.36 + 5.0;

                tsc.addText((int) x, (int) (printId + height * 0.5 + 5.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "代收货款:"); // 打印代收贷款标题

                //如果没有代收货款不打印，否则居中打印
                if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {
                    // Centres the amount in the right 36% at 24 dots per character. The "￥" prefix
                    // is not counted.
                    double temp1 = printInfoModle.behalfamt.length() * 24f;

                    tsc.addText((int) (x + (width * 0.36 - temp1) / 2.0), (int) (printId + height * 0.59), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "￥" + printInfoModle.behalfamt);// 打印代收贷款金额
                }
                StringBuilder builder1 = new StringBuilder();

                if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
                    builder1.append(printInfoModle.wuLiuName + "   ");
                }
                if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
                    builder1.append(printInfoModle.wuLiuPhone);
                }


                tsc.addText((int) (width * 0.1) + 10, (int) (printId + height * 0.75 + (height * 0.15 - 48) / 2.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, builder1.toString());  //打印物流信息

                tsc.addBar((int) (width - width * 0.26), (int) (printId + height * 0.75), 1, (int) (height * 0.15));


                tsc.addText((int) (width - width * 0.26 + (width * 0.26 - 96) / 2.0), (int) (printId + (height * 0.15 - 48) / 2.0 + height * 0.75), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "箱:" + printInfoModle.xiangHao + "/" + allNums); // 打印箱号


                tsc.addText(5, (int) (printId + height * 0.9 + (width * 0.1 - 24) / 2.0) - 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！"); // 提示


                // getCommand returns a Vector<Byte>, which is converted to a byte[] for the socket
                // write.
                byte[] bt = GpUtils.ByteTo_byte(tsc.getCommand());
                printerUtils.sendcommand(bt); //发送指令给打印机制

                // The layout holds no PRINT command, so the label comes out only here. Closing the
                // port comes last.
                printerUtils.printlabel(1, 1);
                printerUtils.closeport();


            }
        }).start();
    }

    /**
     * Fixed-coordinate layout built and sent on the caller's thread. Coordinates ignore printId,
     * and the target device comes from PrintDeviceUpdateActivity.id.
     */
    public void sendLabel_8_6_FM1(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int id,boolean isFirst) {
        this.isFirst=isFirst;


        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();


        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);

        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);//设置坐标原点
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls(); //清除打印缓冲区
        String title = printInfoModle.chainname;//标题
        int width = _width * 80 - 10;
        int height = _height * 80 - 10;

        String kehu = printInfoModle.adress;

        String wuliu = "物流公司: " + printInfoModle.wuLiuName;
        String xiangHao = "第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";
        String corpName = "演示商贸行";


        String name = "";

        // When both names are non-empty, keName wins over customername.
        name = !StringUtil.isEmpty(printInfoModle.customername) ? printInfoModle.customername : name;

        name = !StringUtil.isEmpty(printInfoModle.keName) ? printInfoModle.keName : name;

        tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,

                corpName);

        // On a 6-unit-high label the box runs from y 90 to 470. The rows below it start at 138,
        // 186, 234, 282 and 330.
        tsc.addBox(0, 90, width, height, 4);  //外框


        tsc.addText(8, 102, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                "收货单位");

        // The name is double-width (MUL_2 horizontally) to stand out from the labels at x 8.
        tsc.addText(120, 102, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,

                name);


        tsc.addBar(0, 138, width, 3);  //横线

        tsc.addText(8, 150, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                "收货地址");

        tsc.addText(120, 150, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                kehu);


        tsc.addBar(112, 90, 3, 96);  //画一竖线分割
        tsc.addBar(0, 90 + 96, width, 3);

        tsc.addText(8, 90 + 96 + 12, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                wuliu);
        // This vertical bar runs from y 186 to 330 and fences off the 120-dot QR column on the
        // right.
        tsc.addBar(width - 120, 90 + 96, 3, 48 + 96);
        tsc.addQRCode(width - 120 + 16, 90 + 96 + 32, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);  //打印二维码
        tsc.addBar(0, 90 + 96 + 48, width - 120, 3); //横线
        tsc.addText(8, 90 + 96 + 48 + 12, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                "客户至上 专业创造价值");

        tsc.addBar(0, 90 + 96 + 48 + 48, width - 120, 3); //横线

        tsc.addText(8, 90 + 96 + 48 + 48 + 12, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                xiangHao);

        tsc.addBar(0, 90 + 96 + 48 + 48 + 48, width, 3); //横线
        tsc.addText(8, 90 + 96 + 48 + 48 + 48 + 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                "公司地址: 示例市示例区示例路1号");

        tsc.addText(8, 90 + 96 + 48 + 48 + 48 + 20 + 56, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                "公司电话: 0000-00000000 00000000");

        // Unlike the WiFi path, PRINT is part of the command stream here. The cash-drawer pulse is
        // appended after it.
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand(); //发送数据
        // If the slot has no connection, the built commands are dropped with no message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }

    /**
    * Builds label print jobs (one sent to a network printer, one sent to the
    * connected device) and dispatches them to the printer.
    */

    /**
     * Runs on a new background thread and returns at once. The TSPL job goes to the network
     * printer at printerBean's ip and port, which is opened and closed for each label.
     */
    public void  sendLabel_8_6_FM1(final int allNums, final PrinterBean printerBean,
                                   final PrintInfoModle model, final int _width, final int _height, int y , boolean isFirst){

        this.isFirst=isFirst;
        final WifiPrinterUtil wifiPrinterUtil=new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port must be all digits before Integer.valueOf parses it; otherwise no
                // connection is attempted.
                if(!StringUtil.isMatches(printerBean.port)){
                    ToastUtil.showToast(mContext,"端口必须为纯数字！");
                    return;
                }
                boolean openport = wifiPrinterUtil.openport(printerBean.ip,
                        Integer.valueOf(printerBean.port));

                if (!openport){
                    // Posted through the handler so the toast shows on the handler's thread, not
                    // this worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                // The caller's model is stamped with the time only once the port has opened.
                model.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                // The size is given in millimetres and drawing uses 80 dots per unit, so _width
                // and _height are in tens of millimetres. For example, _width 8 gives an 80 mm
                // label and a frame width of 8*80-10 = 630 dots.
                tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                // HOME is sent only when the caller passes isFirst true. It is cleared afterwards,
                // so it goes out once per call.
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls();// 清除打印缓冲区
                String chainname = model.chainname;
                int _2mm=10;
                int width=_width*80-_2mm;
                int height=_height*80-_2mm;
                String im=model.adress;
                String customername=StringUtil.isEmpty(model.customername)?"":model.customername;
                String keName=StringUtil.isEmpty(model.keName)?customername:model.keName;
                String s1 = "物流公司: "+ model.wuLiuName;//物流公司
                String s2="第" + model.xiangHao + "箱，共" + allNums + "箱";//件数
                tsc.addText(24, 0+_2mm+24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                        "示例商行");
                // The frame starts at y = 90, below the double-size title. Rows are 48 dots tall,
                // and each row's text sits 12 dots below its line.
                tsc.addBox(0, 0+_2mm+80,
                        width, height,4);
                tsc.addText(8, 0+_2mm+80+12, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"收货单位");
                tsc.addText(0+120, 0+_2mm+80+12, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_1, keName);
                //隔开客户
                tsc.addBar(0, 0+_2mm+80+48,width, 3);
                tsc.addText(8, 0+_2mm+80+60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"收货地址");
                tsc.addText(0+120, 0+_2mm+80+60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1, im);
                //隔开地址
                tsc.addBar(0+112, 0+_2mm+80,3, 96);
                tsc.addBar(0, 0+_2mm+80+48+48,width, 3);
                tsc.addText(8, 0+_2mm+80+60+48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, s1);
                //左侧数据 以物流跟箱号为基线，做分隔线
                tsc.addBar(0+width-120, 0+_2mm+80+48+48,3, 96+48);
                tsc.addQRCode(0+width-104, 0+_2mm+80+48+48+32, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, model.docno);//单号二维码
                tsc.addBar(0, 0+_2mm+80+48+48+48,width-120, 3);
                tsc.addText(8, 0+_2mm+80+60+48+48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "客户至上 专业创造价值");
                tsc.addBar(0, 0+_2mm+80+48+48+96,width-120, 3);
                tsc.addText(8, 0+_2mm+80+60+48+96,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, s2);
                tsc.addBar(0, 0+_2mm+80+48+48+96+48,width, 3);
                tsc.addText(8, 0+_2mm+80+48+48+96+48+20,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "公司地址: 示例路1号");
                tsc.addText(8, 0+_2mm+80+48+48+96+48+20+56,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "公司电话: 000-00000000 00000000");
                // The commands must reach the printer before printlabel triggers the print. The
                // port is closed only after both calls.
                wifiPrinterUtil.sendcommand(GpUtils.ByteTo_byte(tsc.getCommand()));
                wifiPrinterUtil.printlabel(1,1);
                wifiPrinterUtil.closeport();
            }
        }).start();
    }

    /**
     * Builds the same kind of label for the device connection at slot
     * PrintDeviceUpdateActivity.id. Rows are 40 dots tall, starting below a 65-dot header.
     */
    public  void sendLabel_10_7_YD(int allNums,  int printId,GpService mGpService, PrintInfoModle model, int _width, int _height, int y, boolean isFirst) {
        this.isFirst=isFirst;
        model.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // Asks the printer to return its status, so the connection can receive replies.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//打开打印机状态返回
        tsc.addReference(10, 0);// 设置原点坐标
        //        200dpi: 1mm约为8个点
        //        300dpi: 1mm约为12个点
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        String chainname = model.chainname;

        // For example, _width 10 gives 10*80-10 = 790 dots.
        int width=_width*80-10;//总宽度
        int gj=1;//分隔线粗细

        int xiang=65;
        int shang=40;//行高

        int start=0;//开始默认界
        int sx=8;//文字与上方分隔线的间距

        int itemSize=40;
        int miaoshu=40;
        String keName =(!StringUtil.isEmpty( model.customername)) ?model.customername :"";//客户
        keName=(!StringUtil.isEmpty( model.keName)) ?model.keName :keName;
        String recevier=model.receiver;// 收货人
        String wuliu=model.wuLiuName;//物流
        String rephone="电话："+ model.receivemobile;//电话
        String payway="付款方式："+ model.mpaymentname;//付款方式
        String behalfamt=model.behalfamt;//金额
        String adress="收货地址："+ model.adress;//地址
        String remark="备注："+ model.docRemarks;//备注
        String itemCount="合计件数：第" + model.xiangHao + "箱，共" + allNums + "箱";
        String salesmanname="业务员："+ model.salemanname;

        // model.receiver and model.wuLiuName must be non-null here. Names are cut to 6 characters
        // so the double-width text ends before the divider at x = 400.
        recevier= recevier.length()>6? recevier.substring(0,6): recevier;
        wuliu= wuliu.length()>6? wuliu.substring(0,6): wuliu;

        tsc.addText(88, start+10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                "样例商行");
        // This is the frame's bottom edge, not its height: 1+65+6*40 = 306. It encloses rows down
        // to the piece count. Salesman and footer lines print below it without a border.
        int boxHeight=start+gj+xiang+shang*6;
        tsc.addBox(start,start+gj+xiang, width, boxHeight, gj);
        //第一层格子
        //隔空线 相加
        tsc.addText(start+8, start+gj+xiang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, "收货单位:");
        tsc.addText(112, start+gj+xiang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1, keName);//客户
        tsc.addBar(start, start+gj+xiang+shang,width, 1);
        //隔空线 相加
        tsc.addText(start+8, start+gj+xiang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货人:");
        tsc.addText(88, start+gj+xiang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1, recevier);//收货人
        tsc.addBar(start, start+gj+xiang+shang+shang,width, 1);
        //隔空线 相加
        tsc.addText(start+8, start+gj+xiang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "物流公司:");
        tsc.addText(112, start+gj+xiang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1, wuliu);//物流公司
        tsc.addBar(start, start+gj+xiang+shang+shang+shang,width, 1);
        //第二层格子
        //以第一层为基线
        tsc.addBar(start+400, start+gj+xiang+shang, gj, shang+shang);
        tsc.addText(start+408, start+gj+xiang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, rephone);//电话
        tsc.addText(start+408, start+gj+xiang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, payway);//付款方式
        // The amount goes on the payment row at x = 672, in double width.
        tsc.addText(start+672, start+gj+xiang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, behalfamt);//代收
        //第三层格子
        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, adress);//地址
        //第四层空线
        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remark);//备注
        // Address and remark share one cell, and the only line is drawn after the remark, at y =
        // 266.
        tsc.addBar(start, start+gj+xiang+shang+shang+shang+shang+itemSize, width, 1);
        //第五层格子
        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,LabelCommand.FONTMUL.MUL_1, itemCount);//件数
        //第六层格子

        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, salesmanname);//业务员
        //第七层格子

        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+miaoshu+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "地址：示例路2号");//地址
        //第八层
        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+miaoshu+miaoshu+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "主营：各种皮卡SUV长城哈弗中兴等配件");//主营
        //第九层
        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+miaoshu+miaoshu+miaoshu+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "各种电喷系列配件，易损汽车配件等");//主营

        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+miaoshu+miaoshu+miaoshu+miaoshu+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "售后服务热线：000-00000000");
        // The QR code sits at x = 480, beside the footer lines, level with the second line under
        // the frame.
        tsc.addQRCode(480, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+miaoshu+sx, LabelCommand.EEC.LEVEL_L, 4,LabelCommand.ROTATION.ROTATION_0,  model.docno );//单号二维码

        // The print command and the cash-drawer pulse must be added before getCommand, or they are
        // left out of the data sent.
        tsc.addPrint(1, 1); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 获取指令数据
        // With no connection at this slot the job is dropped without notice. model.time has
        // already been overwritten.
        if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]==null){
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
    * Builds TSPL label commands with LabelCommand for two label layouts. The 10_7 layout prints over
    * a network port and the 10_8 layout through DeviceConnFactoryManager.
    */

    /**
     * Starts a worker thread and returns at once, so the caller gets no result. Each call opens
     * the port, sends one label and closes the port again. receiver and wuLiuName must be non-null
     * because their length is read.
     */
    public void sendLabel_10_7_YD(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                                  final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst=isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 端口必须为纯数字
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                // Integer.valueOf relies on the digits-only check above. A non-numeric port would
                // throw inside the worker thread.
                boolean ifOpenPort = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!ifOpenPort) {
                    // Posted to the handler so the toast runs on the thread that created this
                    // object, not on the worker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }

                // Writes the current time back into the shared model as a side effect.
                printInfoModle.time = MyTimeUtils.getTime1();

                LabelCommand tsc = new LabelCommand();
                // 设置标签尺寸
                tsc.addSize(_width * 10, _height * 10);
                // 设置标签间隙
                tsc.addGap(1);
                // 设置打印方向
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                // 设置原点坐标
                tsc.addReference(10, 0);

                // Qualified with the outer class because this code runs inside the anonymous
                // Runnable.
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                // 清除打印缓冲区
                tsc.addCls();

                String name = printInfoModle.chainname;
                int limit = 80;
                // Full printable width for the box and bars, for example _width 10 gives 10*80-10
                // = 790 dots.
                int widths = _width * limit - 10;

                String recivers = printInfoModle.receiver;
                String wuLiu = printInfoModle.wuLiuName;
                String recivetel = "电话：" + printInfoModle.receivemobile;
                String payment = "付款方式：" + printInfoModle.mpaymentname;
                String behalfamt = printInfoModle.behalfamt;
                String adress = "收货地址：" + printInfoModle.adress;
                String remark = "备注：" + printInfoModle.docRemarks;

                String count = "合计件数：第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";
                String yuanGong = "业务员：" + printInfoModle.salemanname;
                // If both are set, keName wins over customername. If both are empty, the field
                // prints blank.
                String keName = "";
                if (!StringUtil.isEmpty(printInfoModle.customername)) {
                    keName = printInfoModle.customername;
                }
                if (!StringUtil.isEmpty(printInfoModle.keName)) {
                    keName = printInfoModle.keName;
                }

                // Cut to at most 6 characters because these values are drawn at double width.
                if (recivers.length() > 6)
                    recivers = recivers.substring(0, 6);
                if (wuLiu.length() > 6)
                    wuLiu = wuLiu.substring(0, 6);

                tsc.addText(88, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商行");

                // The frame runs from y 66 to 306. The bars at 106, 146, 186 and 266 split it into
                // 40-dot rows.
                tsc.addBox(0,66, widths, 306, 1);
                tsc.addText(8, 74, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货单位:");
                tsc.addText(112, 74, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, keName);
                tsc.addBar(0,106, widths, 1);
                tsc.addText(8, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货人:");
                tsc.addText(88, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, recivers);
                tsc.addBar(0,146, widths, 1);
                tsc.addText(8, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "物流公司:");
                tsc.addText(112, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, wuLiu);
                tsc.addBar(0,186, widths, 1);
                // This vertical divider spans y 106 to 186, splitting the receiver and logistics
                // rows from phone and payment.
                tsc.addBar(400,106, 1, 80);
                tsc.addText(408, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, recivetel);
                tsc.addText(408, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, payment);
                tsc.addText(672, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, behalfamt);
                tsc.addText(8, 194, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, adress);
                tsc.addText(8, 234, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,remark);
                tsc.addBar(0,266, widths, 1);
                tsc.addText(8, 274, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, count);
                tsc.addText(8, 314, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, yuanGong);
                tsc.addText(8, 354, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "地址：示例市示例路1号");
                tsc.addText(8, 394, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "主营：各种皮卡SUV长城哈弗中兴等配件");
                tsc.addText(8, 434, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "各种电喷系列配件，易损汽车配件等");
                tsc.addText(8, 474, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "售后服务热线：000-00000000");
                tsc.addQRCode(480, 354, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);

                // 发送标签
                byte[] labelData = GpUtils.ByteTo_byte(tsc.getCommand());
                printerUtils.sendcommand(labelData);
                // Here the print is issued through the port helper, not with addPrint in the
                // command buffer.
                printerUtils.printlabel(1, 1);
                printerUtils.closeport();
            }
        }).start();

    }

    /** 打印10*8规格标签 */
    public void sendLabel_10_8_YD(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle,
                                  final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();

        LabelCommand tsc = new LabelCommand();
        // 设置标签尺寸
        tsc.addSize(_width * 10, _height * 10);
        // 设置标签间隙
        tsc.addGap(1);
        // 设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 开启带Response的打印，用于连续打印
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置原点坐标
        tsc.addReference(10, 0);
        // 撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON);

        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        // 清除打印缓冲区
        tsc.addCls();

        String name = printInfoModle.chainname;
        int limit = 80;
        int widths = _width * limit - 10;
        // With _width 10 and _height 8, widths is 790 and heights is 630, which puts the QR code
        // at (630, 486).
        int heights = _height * 80 - 10;

        // Despite its name, this holds chainname, not the receiver.
        String recivers = printInfoModle.chainname;
        String consigneeText = "收货人: " + printInfoModle.receiver;
        String phoneText = "电话: " + printInfoModle.receivemobile;
        String addressText = "收货地址: " + printInfoModle.adress;
        String payMentText = "付款方式: " + printInfoModle.mpaymentname;
        String behalfamt = printInfoModle.behalfamt;
        String wuLiu = printInfoModle.wuLiuName;
        // Falls back to docRemarks when remark is empty.
        String remarkText = "备注: " + (StringUtil.isEmpty(printInfoModle.remark) ? printInfoModle.docRemarks : printInfoModle.remark);
        String countText = "第" + printInfoModle.xiangHao + "箱,共" + allNums + "箱";
        String keName = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            keName = printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            keName = printInfoModle.keName;
        }

        // The 25-character limit includes the 4-character "备注: " prefix, so at most 21 characters
        // of the remark are printed.
        if (remarkText.length() > 25) {
            remarkText = remarkText.substring(0, 25);
        }

        tsc.addText(24, 42, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货单位:");

        tsc.addText(136, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, keName);
        tsc.addText(24, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                 LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, recivers);
        tsc.addText(24, 194, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, consigneeText);
        tsc.addText(24, 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, phoneText);
        tsc.addText(24, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, addressText);
        tsc.addText(24, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, payMentText);
        tsc.addText(400, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalfamt);
        tsc.addText(24, 434, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "物流公司:");//物流公司
        tsc.addText(136, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuLiu);
        tsc.addText(24, 498, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remarkText);
        tsc.addText(24, 562, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "合计件数:");
        tsc.addText(136, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, countText);

        tsc.addQRCode(widths - 160, heights - 144, LabelCommand.EEC.LEVEL_L, 6, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);

        // 打印标签
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // 发送数据
           if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
             return;
           // Sends the buffer straight away. The print command is already inside it via addPrint.
           DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }

    /**
    * Builds and sends label print jobs.
    */

    /**
     * wifi打印10 * 8标签
     */
    public void sendLabel_10_8_YD(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
        // Stored on the instance because the worker thread reads it through the outer reference,
        // not from the parameter.
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {// 判断端口号是否为纯数字，prot为端口号
                // The port must be all digits before Integer.valueOf, or it would throw
                // NumberFormatException.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    // Stamped only after the port opens, so a failed connection leaves the time
                    // unchanged.
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    // The size scales by 10, e.g. _width 10 and _height 8 give 100 x 80.
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    tsc.addReference(10, 0);//设置为原始打印点位置
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();//重置打印位置
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();
                    String dianPu = printInfoModle.chainname;//店铺
                    // Right and bottom limits in dots, e.g. _width 10 and _height 8 give x = 790
                    // and Y = 630.
                    int x = 80 * _width - 10, //宽度，减去右边空白10象素
                            Y = 80 * _height - 10;//高度，减去下边空白10象素
                    String logisticareaname = printInfoModle.chainname;
                    String receiver = "收货人: " + printInfoModle.receiver;//收货人
                    String mobile = "电话: " + printInfoModle.receivemobile;//电话
                    String adress = "收货地址: " + printInfoModle.adress;
                    String payName = "付款方式: " + printInfoModle.mpaymentname;
                    String daishou_price = printInfoModle.behalfamt;
                    String wuliugongsi = printInfoModle.wuLiuName;
                    // Falls back to docRemarks when remark is empty; the prefix is added
                    // afterwards either way.
                    String remark = StringUtil.isEmpty(printInfoModle.remark) ? printInfoModle.docRemarks : printInfoModle.remark;
                    remark = "备注: " + remark;
                    String ef = "第" + printInfoModle.xiangHao + "箱,共" + allNums + "箱";
                    String type_c = StringUtil.isEmpty(printInfoModle.customername) ? "" : printInfoModle.customername;
                    // keName wins over customername whenever it is non-empty; if both are empty
                    // the value is "".
                    type_c = StringUtil.isEmpty(printInfoModle.keName) ? type_c : printInfoModle.keName;//客户名称

                    // The limit counts the 4-character "备注: " prefix, so at most 21 characters of
                    // the remark body print.
                    if (remark.length() > 25) {
                        remark = remark.substring(0, 25);
                    }
                    // Coordinates are written as 2 * n. Double-size values sit 8 dots higher than
                    // their single-size captions.
                    tsc.addText(2 * 12, 2 * 21, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货单位:");
                    tsc.addText(2 * 68, 2 * 17, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, type_c);
                    tsc.addText(2 * 12, 2 * 57, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticareaname);
                    tsc.addText(2 * 12, 2 * 97, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, receiver);
                    tsc.addText(2 * 12, 2 * 125, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, mobile);
                    tsc.addText(2 * 12, 2 * 153, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, adress);
                    tsc.addText(2 * 12, 2 * 181, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, payName);
                    tsc.addText(2 * 200, 2 * 181, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, daishou_price);
                    tsc.addText(2 * 12, 2 * 217, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "物流公司:");
                    tsc.addText(2 * 68, 2 * 213, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuliugongsi);

                    tsc.addText(2 * 12, 2 * 249, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remark);
                    tsc.addText(2 * 12, 2 * 281, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "合计件数:");
                    tsc.addText(2 * 68, 2 * 277, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, ef);

                    // The QR code goes in the bottom-right corner, e.g. x = 790 and Y = 630 give
                    // (630, 486).
                    tsc.addQRCode(x - 80 * 2, Y - 80 * 2 + 16, LabelCommand.EEC.LEVEL_L, 6, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);//二维码
                    Vector<Byte> datas = tsc.getCommand(); // 发送数据
                    byte[] bytes = GpUtils.ByteTo_byte(datas);
                    // This command has no print step. printlabel(1, 1) triggers the print, and the
                    // port is closed only after both.
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, 1);
                    printerUtils.closeport();
                }
            }
        }).start();
    }

    /**
     * Runs on the calling thread. It sends nothing when no connection exists at
     * PrintDeviceUpdateActivity.id.
     */
    public void sendLabel_10_8_FM(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {

        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);//设置为原始打印点位置
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();//重置打印位置
            this.isFirst = false;
        }
        tsc.addCls();

        String dianPu = printInfoModle.chainname;//店铺
        int x = 80 * _width - 10, //宽度，减去右边空白10象素
                Y = 80 * _height - 10;//高度，减去下边空白10象素
        String adress = printInfoModle.adress;     // 收货地址
        String wuliugongsi = "物流公司: " + printInfoModle.wuLiuName; // 物流公司
        // Holds the behalfamt amount despite its name; it is printed after "代收金额:".
        String remark = printInfoModle.behalfamt;// 代收金额
        String ef = "第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";
        String ef2 = printInfoModle.logisticareaname;
        String daj = "打包员：" + AppContext.getInstance().getUserBean().username;// 打包员
        String type_c = StringUtil.isEmpty(printInfoModle.customername) ? "" : printInfoModle.customername;
        type_c = StringUtil.isEmpty(printInfoModle.keName) ? type_c : printInfoModle.keName;//客户名称
        String sendName = ef2;

        // Only non-empty names longer than 10 characters are cut; null or empty values pass
        // through unchanged.
        if (!StringUtil.isEmpty(sendName) && sendName.length() > 10) {
            sendName = sendName.substring(0, 10);
        }

        tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商贸公司");
        // The outer box spans from y 90 to Y. The bars below split it into rows at y 162, 234,
        // 306, 378 and 450.
        tsc.addBox(0, 90, x, Y, 4);//收货人box
        tsc.addText(8, 102, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货单位");
        tsc.addText(120, 94, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, type_c);
        tsc.addBar(0, 162, x, 3); //横线
        tsc.addText(8, 174, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货地址");
        tsc.addText(120, 174, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, adress);
        // Ends at 90 + 144 = 234, on the second horizontal bar. It separates the captions at x 8
        // from the values at x 120.
        tsc.addBar(112, 90, 3, 144); //竖线
        tsc.addBar(0, 234, x, 3); //横线

        tsc.addText(8, 246, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuliugongsi);
        // Runs from 234 to 450 at x - 168 (622 when x is 790), which marks off the QR column.
        tsc.addBar(x - 2 * 84, 234, 3, 108 * 2); //竖线
        tsc.addQRCode(x - 80 * 2 + 24, 290, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);//二维码
        // Stops at the QR column divider so the code area stays open.
        tsc.addBar(0, 306, x - 2 * 84, 3); //横线
        tsc.addText(8, 318, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收金额:");
        tsc.addText(120, 318, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, remark);
        tsc.addBar(0, 378, x - 2 * 84, 3); //横线

        tsc.addText(8, 382, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, ef);
        // Runs from 378 to 450, separating the box count from sendName.
        tsc.addBar(360, 378, 3, 24 * 3); //竖线
        tsc.addText(360 + 8, 390, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, sendName);
        tsc.addBar(0, 450, x, 3); //横线
        tsc.addText(8, 470, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "公司地址: 示例市示例区示例路1号");
        tsc.addText(8, 550, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "公司电话: 0000-00000000 00000000");
        // Placed 400 dots left of the right limit, e.g. 390 when x is 790.
        tsc.addText(x - 400, 550, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, daj);
        // The print command is part of this data, unlike in sendLabel_10_8_YD, where printlabel
        // sends it separately.
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        //判断打印机是否在线
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {

            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
    * Builds TSC label commands for shipping labels and sends them either over a network socket or
    * through a connected Bluetooth device. Label sizes are given in centimetres.
    */
		/**
		 * Prints one box label over the network on a new thread. It writes the current time into
		 * printInfoModle.time as a side effect.
		 */
		public void sendLabel_10_8_FM(final int allNums,final PrinterBean printerBean,final PrintInfoModle printInfoModle,
				final int _width,final int _height, final int y , boolean isFirst) {
			this.isFirst = isFirst;
			final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Checked before Integer.valueOf below, which would throw on a port that is
					// not numeric.
					if(!StringUtil.isMatches(printerBean.port)){
						ToastUtil.showToast(mContext, "端口必须为纯数字！");
						return;
					}
					if(!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))){
					handler.post(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
							}
						});
					}else {
					printInfoModle.time = MyTimeUtils.getTime1();
					LabelCommand tsc = new LabelCommand();
					// _width and _height are in centimetres. For example, _width 10 gives a 100 mm
					// label.
					tsc.addSize(_width*10, _height*10); //设置标签尺寸，按照实际尺寸设置   单位mm
					tsc.addGap(1); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
					tsc.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);//设置打印方向
					tsc.addReference(10, 0);//设置原点坐标
					// isFirst is overwritten by every call, so the false written here only lasts
					// until the next call. Home is sent only when the caller passes true.
					if(BluetoothPrintStyleUpdateUtil.this.isFirst){
					     tsc.addHome();//如果是第一次打印，就添加初始到原点  
					     BluetoothPrintStyleUpdateUtil.this.isFirst=false;
					}
					 // Clears the buffer after any home command and before anything is drawn.
					 tsc.addCls();// 清除打印缓冲区
					 String chainname = printInfoModle.chainname;
					 // The frame size is 80 dots per centimetre minus 10. For example, _width 10
					 // gives 790 and _height 8 gives 630.
					 int width = _width*80-10;
					 int height =_height*80-10;
					 String one = printInfoModle.adress;
					 String two = "物流公司: "+printInfoModle.wuLiuName;
					 String three = printInfoModle.behalfamt;//代收金额
					 String four = "第"+printInfoModle.xiangHao+"箱，共"+allNums+"箱";
					 String five = printInfoModle.logisticareaname;
					 String six = "打包员："+AppContext.getInstance().getUserBean().username;
					
					 // The name shown is keName if set, otherwise customername, otherwise empty.
					 String wuLiuNameSs = "" ;
					 if(!StringUtil.isEmpty(printInfoModle.customername))
						 {
						 	wuLiuNameSs = printInfoModle.customername;
						 }
				      String customernameSs = "" ;
					 if(!StringUtil.isEmpty(printInfoModle.keName))
						 {
						 	customernameSs = printInfoModle.keName;
						 }else{
							 customernameSs=wuLiuNameSs;
						 }
					 // Cut to 10 characters so the text fits the cell to the right of the bar at x
					 // 360.
					 if(!StringUtil.isEmpty(five)&&five.length()>10){
						 five = five.substring(0, 10);
					 }
							 tsc.addText(24, 34, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2,
									 FONTMUL.MUL_2, "样例企业");//打印公司名字
							 tsc.addBox(0,90,width,height,4);
							 tsc.addText(8, 102, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2,"收货单位" );  //打印内容
							 tsc.addText(120, 94, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2,
									 FONTMUL.MUL_3, customernameSs);//打印内容
							 tsc.addBar(0,162,width,3);//打印横线
							 tsc.addText(8, 174, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2, "收货地址");  //打印内容
							 tsc.addText(120, 174, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2,one);//打印内容
							 // Runs from y 90 to 234 and splits the caption column (x 8) from the
							 // value column (x 120) for the first two rows.
							 tsc.addBar(112,90,3,144);//打印竖线
							 tsc.addBar(0,234,width,3);//打印横线
							 
							 tsc.addText(8, 246, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2, two);  //打印内容
							 // Runs from y 234 to 450 and fences off a right column of 168 dots
							 // for the QR code. That is why the bars at 306 and 378 stop at
							 // width-168.
							 tsc.addBar(width-168,234,3,216);//打印竖线
							 tsc.addQRCode(width-136, 290, LabelCommand.EEC.LEVEL_L, 5, ROTATION.ROTATION_0, printInfoModle.docno);//打印二维码
							 tsc.addBar(0,306,width-168,3);//打印横线
							 tsc.addText(8, 318, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2, "代收金额:");  //打印内容
							 tsc.addText(120, 318, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2,
									 FONTMUL.MUL_2, three);//打印内容
							 tsc.addBar(0,378,width-168,3);//打印横线
							 tsc.addText(8, 382, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2,
									 FONTMUL.MUL_3, four);//打印内容
							 	tsc.addBar(360,378,3,72);//打印竖线
							 	tsc.addText(368, 390, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
							 				 FONTMUL.MUL_2, five);  //打印内容
							 tsc.addBar(0,450,width,3);//打印横线
							 tsc.addText(8, 470, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2,  "公司地址: 样例路100号");  //打印内容
							 tsc.addText(8, 550, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2,  "公司电话: 000-5550100 5550101");  //打印内容
							 tsc.addText(width-400, 550, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2,  six);
					 
					 // Turns the Vector<Byte> command into a byte array for the socket. The print
					 // itself is triggered by printlabel, not by an addPrint in the command.
					 byte[] gbks=GpUtils.ByteTo_byte(tsc.getCommand());
					 printerUtils.sendcommand(gbks);
					 printerUtils.printlabel(1, 1);  
					 // The port is opened and closed for every label.
					 printerUtils.closeport();
				}
				}
			}).start(); 
		}
	
		/**
		 * Sends one label through the Bluetooth connection in the slot at
		 * PrintDeviceUpdateActivity.id, on the caller's thread. Unlike the network version, the
		 * print, tear and status query commands travel inside the command itself.
		 */
		public void sendLabel_8_6_MW(final int allNums, final int printId,final GpService mGpService,final PrintInfoModle printInfoModle,
			final int _width,final int _height, final int y , boolean isFirst) {
		this.isFirst = isFirst;
				printInfoModle.time = MyTimeUtils.getTime1();
				 LabelCommand tsc = new LabelCommand();
				 tsc.addSize(_width*10, _height*10); //设置标签尺寸，按照实际尺寸设置   单位mm
				 tsc.addGap(1); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
				 tsc.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);
			        tsc.addQueryPrinterStatus(RESPONSE_MODE.ON);
				 tsc.addReference(10, 0);//设置原点坐标
			        tsc.addTear(EscCommand.ENABLE.ON);//撕纸模式
			        if(this.isFirst){
			        	tsc.addHome();//如果是第一次打印，就添加初始到原点  
			        	this.isFirst=false;
			        }
				 tsc.addCls();// 清除打印缓冲区
				       String chainname = printInfoModle.chainname;
					   int width = _width*80-10;
					   int height =_height*80-10;

					   String one = "共 "+allNums+" 件";
					   String two = "备注："+printInfoModle.docRemarks;
					   String three = "物流："+printInfoModle.wuLiuName;
					   String wuLiuNameSs = "" ;
					   if(!StringUtil.isEmpty(printInfoModle.customername))
					   {
					   	wuLiuNameSs = "收货单位：" + printInfoModle.customername;
					   }
					   String customernameSs = "" ;
					   if(!StringUtil.isEmpty(printInfoModle.keName))
					   {
					   	customernameSs = "收货单位：" + printInfoModle.keName;
					   }else{
					   customernameSs=wuLiuNameSs;
					   }
					   tsc.addBox(0,10,width,height,1);//打印框子
					   tsc.addText(72, 34, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, "示范仓储部");//打印公司名字
					   tsc.addBar(0,106,width,3);//打印横线

					   tsc.addText(24, 130, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
							   FONTMUL.MUL_1, FONTMUL.MUL_2,customernameSs);  //打印内容

					   // The item count sits right of the vertical bar at width-136, which spans y
					   // 106 to 202.
					   tsc.addText(width-120, 130, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2,one);//打印内容

					   tsc.addBar(width-136,106,3,96);//打印竖线
					   tsc.addBar(0,202,width,3);//打印横线
					   tsc.addText(24, 210, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, two);//打印内容
					   tsc.addBar(0,274,width,3);//打印横线
					   tsc.addText(24, 298, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, three);  //打印内容

					   tsc.addBar(0,370,width,3);//打印横线
					   tsc.addText(24, 394, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2,  "公司地址：示范街200号");  //打印内容
			        tsc.addPrint(1,1); 
			         tsc.addCashdrwer(FOOT.F5, 255, 255);
			        
			         Vector<Byte> datas = tsc.getCommand(); 
			        
			        // If no device is connected in that slot, it returns without a message.
			        if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) return;
		        	 DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
	}
	
	
		/**
		 * Network variant of the same 8×6 layout. The print is triggered by printlabel instead of
		 * addPrint, and there is no status query, tear or cash drawer command.
		 */
		public void sendLabel_8_6_MW(final int allNums,final PrinterBean printerBean,final PrintInfoModle printInfoModle,
			final int _width,final int _height, final int y , boolean isFirst) {
		this.isFirst = isFirst;
			final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
			new Thread(new Runnable() {
			@Override
			public void run() {
				if(!StringUtil.isMatches(printerBean.port)){
					ToastUtil.showToast(mContext, "端口必须为纯数字！");
					return;
				}
				// On failure the only feedback is a toast. Nothing is retried.
				if(!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))){
				handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
						}
					});
				}else {
				printInfoModle.time = MyTimeUtils.getTime1();
				 LabelCommand tsc = new LabelCommand();
				 tsc.addSize(_width*10, _height*10); //设置标签尺寸，按照实际尺寸设置   单位mm
				 tsc.addGap(1); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
				 tsc.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);
				 tsc.addReference(10, 0);//设置原点坐标
				        if(BluetoothPrintStyleUpdateUtil.this.isFirst){
				        	tsc.addHome();//如果是第一次打印，就添加初始到原点  
				        	BluetoothPrintStyleUpdateUtil.this.isFirst=false;
				        }
				 tsc.addCls();// 清除打印缓冲区
				       String chainname = printInfoModle.chainname;
					   int width = _width*80-10;
					   int height =_height*80-10;

					   String one = "共 "+allNums+" 件";
					   String two = "备注："+printInfoModle.docRemarks;
					   String three = "物流："+printInfoModle.wuLiuName;
					   String wuLiuNameSs = "" ;
					   if(!StringUtil.isEmpty(printInfoModle.customername))
					   {
						wuLiuNameSs = "收货单位：" + printInfoModle.customername;
					   }
					   String customernameSs = "" ;
					   if(!StringUtil.isEmpty(printInfoModle.keName))
					   {
						customernameSs = "收货单位：" + printInfoModle.keName;
					   }else{
						   customernameSs=wuLiuNameSs;
					   }
					   tsc.addBox(0,10,width,height,1);//打印框子
					   tsc.addText(72, 34, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, "示范仓储部");//打印公司名字
					   tsc.addBar(0,106,width,3);//打印横线

					   tsc.addText(24, 130, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
							   FONTMUL.MUL_1, FONTMUL.MUL_2,customernameSs);  //打印内容

					   tsc.addText(width-120, 130, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2,one);//打印内容

					   tsc.addBar(width-136,106,3,96);//打印竖线
					   tsc.addBar(0,202,width,3);//打印横线
					   tsc.addText(24, 210, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, two);//打印内容
					   tsc.addBar(0,274,width,3);//打印横线
					   tsc.addText(24, 298, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, three);  //打印内容

					   tsc.addBar(0,370,width,3);//打印横线
					   tsc.addText(24, 394, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2,  "公司地址："+"示范街200号"+"");  //打印内容
			         
			        
			         byte[] gbks=GpUtils.ByteTo_byte(tsc.getCommand());
			         printerUtils.sendcommand(gbks);
			         
			         printerUtils.printlabel(1, 1);  
			         printerUtils.closeport();
}
			}
		}).start(); 
	}

    /**
    * Prints shipping labels over Bluetooth and Wi-Fi.
    */

    /**
     * Builds one box label and sends it over Bluetooth through the connection stored at
     * PrintDeviceUpdateActivity.id, not through the id or mGpService arguments. Sets
     * xiangData.time on the caller's object even when nothing is sent.
     */
    public void sendLabel_10_8_SF(int allNums, int id, GpService mGpService, PrintInfoModle xiangData, int _width, int _height, int x_yu, boolean isfirst) {
        isFirst = isfirst;
        xiangData.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON); //缺纸
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON);
        if (isFirst) {
            tsc.addHome();//回顶部
            isFirst = false;
        }
        tsc.addCls();
        String chainname = xiangData.chainname;
        //线跨度
        int x_r = _width * 80 - 10;
        int y_r = _height * 80 - 10;
        String userChainName = AppContext.getInstance().getUserBean().chainname;

        // keName holds the address field here. customerName is the value read from
        // xiangData.keName.
        String keName = xiangData.adress;

        //物流公司
        String wuliuco = xiangData.wuLiuName;
        String behalfamt = xiangData.behalfamt;
        String line = "第" + xiangData.xiangHao + "箱，共" + allNums + "箱";
        String num = !StringUtil.isEmpty(xiangData.customername) ? xiangData.customername : "";
        // Uses the consignee unit when it has a value, otherwise the customer, otherwise an empty
        // string.
        String customerName = !StringUtil.isEmpty(xiangData.keName) ? xiangData.keName : num;//收货单位有就显示收货单位，没有就显示客户
        tsc.addText(24, 34,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                userChainName);
        tsc.addBox(0, 90, x_r, y_r, 4);
        tsc.addText(8, 116 + 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "收货单位");
        tsc.addText(120, 116 + 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
                customerName);
        tsc.addBar(0, 210, x_r, 3);
        tsc.addText(8, 238,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "收货地址");
        tsc.addText(120, 238,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                keName);
        // The vertical divider between the labels and the values runs from the box top at 90 down
        // to the line at 498, crossing all four middle rows.
        tsc.addBar(112, 90, 3, 408);
        tsc.addBar(0, 306, x_r, 3);
        tsc.addText(8, 334,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "物流公司");
        tsc.addText(120, 334,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, wuliuco);
        // Splits off a right-hand column from y 306 to 498 that holds the QR code. The line at 402
        // below stops at x_r - 168 so it does not cut through this column.
        tsc.addBar(x_r - 168, 306, 3, 192);
        // The QR code holds the document number and starts 32 to the right of the column divider.
        tsc.addQRCode(x_r - 136, 306 + 48, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, xiangData.docno);
        tsc.addBar(0, 402, x_r - 168, 3);
        // For this rentid the collection-amount row is left empty, but its frame lines are still
        // drawn.
        if (!StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "40098")) {
            tsc.addText(8, 430,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_2, "代收金额");
            tsc.addText(120, 430,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_2, behalfamt);
        }
        tsc.addBar(0, 498, x_r, 3);
        tsc.addText(8, 518,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_3, line);
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // The whole command is built before this check. If there is no connection in that slot,
        // the label is dropped without any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }


    //wifi
    public void sendLabel_10_8_SF(final int allNums, final PrinterBean printerBean, final PrintInfoModle xiangData, final int _width, final int _height, final int x_yu, boolean isfirst) {
        isFirst = isfirst;
        final WifiPrinterUtil wifiPrinterUtil = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port is checked as digits first so that Integer.valueOf below receives a
                // number.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!wifiPrinterUtil.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The handler belongs to the thread that created this object, so this toast
                    // runs there rather than on the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });

                    return;
                }
                xiangData.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(_width * 10, _height * 10);
                tsc.addGap(1);
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                // This command list has no status query, tear, print or cash drawer commands.
                // Printing is started separately by printlabel after the layout has been sent.
                tsc.addReference(10, 0);
                if (isFirst) {
                    tsc.addHome();//回顶部
                    isFirst = false;
                }
                tsc.addCls();
                String chainname = xiangData.chainname;
                //线跨度
                int x_r = _width * 80 - 10;
                int y_r = _height * 80 - 10;
                String userChainName = AppContext.getInstance().getUserBean().chainname;

                String keName = xiangData.adress;

                //物流公司
                String wuliuco = xiangData.wuLiuName;
                String behalfamt = xiangData.behalfamt;
                String line = "第" + xiangData.xiangHao + "箱，共" + allNums + "箱";
                String num = !StringUtil.isEmpty(xiangData.customername) ? xiangData.customername : "";
                String customerName = !StringUtil.isEmpty(xiangData.keName) ? xiangData.keName : num;//收货单位有就显示收货单位，没有就显示客户
                tsc.addText(24, 34,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                        userChainName);
                tsc.addBox(0, 90, x_r, y_r, 4);
                tsc.addText(8, 116 + 10,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "收货单位");
                tsc.addText(120, 116 + 2,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
                        customerName);
                tsc.addBar(0, 210, x_r, 3);
                tsc.addText(8, 238,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "收货地址");
                tsc.addText(120, 238,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        keName);
                tsc.addBar(112, 90, 3, 408);
                tsc.addBar(0, 306, x_r, 3);
                tsc.addText(8, 334,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_2, "物流公司");
                tsc.addText(120, 334,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_2, wuliuco);
                tsc.addBar(x_r - 168, 306, 3, 192);
                tsc.addQRCode(x_r - 136, 306 + 48, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, xiangData.docno);
                tsc.addBar(0, 402, x_r - 168, 3);
                if (!StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "40098")) {
                    tsc.addText(8, 430,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "代收金额");
                    tsc.addText(120, 430,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, behalfamt);
                }
                tsc.addBar(0, 498, x_r, 3);
                tsc.addText(8, 518,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_3, line);
                // The layout has to reach the printer before printlabel triggers the print, and
                // the port is closed only after both calls.
                byte[] datas1 = GpUtils.ByteTo_byte(tsc.getCommand()); // 发送数据
                wifiPrinterUtil.sendcommand(datas1);

                wifiPrinterUtil.printlabel(1, 1);
                wifiPrinterUtil.closeport();
            }
        }).start();
    }


    //10x8 标签，显示收货电话和门店电话
    public void sendLabel_10_8_SF_9(int allNums, int id, GpService mGpService, PrintInfoModle xiangData, int _width, int _height, int x_yu, boolean isfirst) {
        isFirst = isfirst;
        xiangData.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON); //缺纸
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON);
        if (isFirst) {
            tsc.addHome();//回顶部
            isFirst = false;
        }
        tsc.addCls();
        String chainname = xiangData.chainname;
        //线跨度
        int x_r = _width * 80 - 10;
        int y_r = _height * 80 - 10;
        String userChainName = AppContext.getInstance().getUserBean().chainname;

        //接收方电话
        String tel = xiangData.tel;

        //物流公司
        String wuliuco = xiangData.wuLiuName;

        String behalfamt = xiangData.behalfamt;

        String line = "第" + xiangData.xiangHao + "箱，共" + allNums + "箱";
        //门店电话
        String chaintel = AppContext.getInstance().getUserBean().chaintel;

        String num = !StringUtil.isEmpty(xiangData.customername) ? xiangData.customername : "";

        String customerName = !StringUtil.isEmpty(xiangData.keName) ? xiangData.keName : num;//收货单位有就显示收货单位，没有就显示客户

        tsc.addText(24, 34,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                userChainName);
        tsc.addBox(0, 90, x_r, y_r, 4);

        tsc.addText(8, 116 + 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "收货单位");
        tsc.addText(120, 116 + 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
                customerName);
        tsc.addBar(0, 210, x_r, 3);
        tsc.addText(8, 238,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "收货电话");
        tsc.addText(120, 238,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                tel);
        tsc.addBar(112, 90, 3, 408);
        tsc.addBar(0, 306, x_r, 3);
        tsc.addText(8, 334,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "物流公司");
        tsc.addText(120, 334,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, wuliuco);
        tsc.addBar(x_r - 168, 306, 3, 192);
        tsc.addQRCode(x_r - 136, 306 + 48, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, xiangData.docno);
        tsc.addBar(0, 402, x_r - 168, 3);
        tsc.addText(8, 430,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "代收金额");
        tsc.addText(120, 430,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, behalfamt);
        tsc.addBar(0, 498, x_r, 3);

        tsc.addText(8, 518,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_3, line);
        // Sits on the same bottom row as the box count, 16 lower and starting at x 408. A long
        // box-count text can run into it.
        tsc.addText(408, 534,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, chaintel);
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // If there is no connection in that slot, the method returns without sending anything or
        // telling the user.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
    * Builds label commands for the "10*8_SF_9" box mark and the "7_5_MZ" layout, and sends them to a
    * network printer (on a worker thread) or to a Bluetooth connection (on the calling thread).
    */

    //10*8_SF_9 箱唛
    public void sendLabel_10_8_SF_9(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                                    final int _width, final int _height, final int y, boolean is_first) {
        // Assigned before the thread starts so the worker reads the caller's value for this label.
        this.isFirst = is_first;
        final WifiPrinterUtil Util = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rejects a non-numeric port up front, so Integer.valueOf below does not throw
                // NumberFormatException on the worker thread.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }

                if (!Util.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    // Stamps the print time onto the caller's model object, which the caller can
                    // see after the send.
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    // 设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(10 * _width, 10 * _height);
                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);
                    // 设置打印方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // 设置原点坐标


                    tsc.addReference(10, 0);
                    // addHome goes only into the first label of a run. Later labels skip it and go
                    // straight to addCls.
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    // 清除打印缓冲区
                    tsc.addCls();

                    String supplyName = printInfoModle.chainname;
                    // The 80 per unit matches addSize taking 10 * _width. "height" comes from
                    // _width and is used as the right-hand x edge; "width" is the bottom y edge.
                    // For example, _width 10 and _height 8 give 790 and 630.
                    int height = (_width) * 80 - 10;
                    int width = _height * 80 - 10;
                    String shipName = AppContext.getInstance().getUserBean().chainname;
                    String consigneeMobile = printInfoModle.tel;//收货号码
                    String logisticeCompanyName = printInfoModle.wuLiuName;//物流名称
                    String behalfAmount = printInfoModle.behalfamt;//代收款
                    String printPageNumber = "第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";
                    String utmail = AppContext.getInstance().getUserBean().chaintel;
                    String customername = "";
                    // keName wins over customername when both are set. When both are empty, an
                    // empty string is printed.
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }

                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        customername = printInfoModle.keName;
                    }
                    tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shipName);
                    // Outer frame from y=90 down to the bottom edge. The shop name at y=34 sits
                    // above it.
                    tsc.addBox(0, 90, height, width, 4);
                    tsc.addText(8, 126, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货单位");

                    tsc.addText(120, 118, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, customername);


                    tsc.addBar(0, 210, height, 3);
                    tsc.addText(8, 238, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货电话");

                    tsc.addText(120, 238, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, consigneeMobile);

                    // Vertical divider at x=112 between the captions and the values. It runs from
                    // y=90 for 408 dots and ends at y=498, where the footer bar is drawn.
                    tsc.addBar(0 + 112, 90, 3, 408);

                    tsc.addBar(0, 306, height, 3);
                    tsc.addText(8, 334, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流公司");

                    tsc.addText(120, 334, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, logisticeCompanyName);

                    // Divider to the left of the QR column. It runs from y=306 for 192 dots, also
                    // ending at y=498.
                    tsc.addBar(0 + height - 168, 306, 3, 192);

                    // The QR code starts 32 dots to the right of that divider and encodes the
                    // document number.
                    tsc.addQRCode(height - 168 + 32, 354, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0,
                            printInfoModle.docno);

                    // This bar stops at the QR divider (height - 168), so it does not cut through
                    // the QR code.
                    tsc.addBar(0, 402, height - 168, 3);
                    tsc.addText(8, 430, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收金额");
                    tsc.addText(120, 430, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalfAmount);


                    tsc.addBar(0, 498, height, 3);

                    tsc.addText(8, 518, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, printPageNumber);

                    tsc.addText(408, 534, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, utmail);

                    // The network path leaves the print command out of the buffer. printlabel
                    // sends it after the drawing commands, and the port is closed only after both.
                    byte[] bs = GpUtils.ByteTo_byte(tsc.getCommand());
                    Util.sendcommand(bs);
                    Util.printlabel(1, 1);
                    Util.closeport();
                }
            }
        }).start();
    }

    /**
     * Bluetooth variant. It runs on the calling thread and embeds the print and buzzer commands in
     * the same buffer.
     */
    public void sendLabel_7_5_MZ(final int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle,
                                 final int _width, final int _height, final int y, boolean is_first) {
        this.isFirst = is_first;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        // 设置标签尺寸，按照实际尺寸设置
        tsc.addSize(10 * _width, 10 * _height);
        // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);

        // 设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // Only the Bluetooth variant asks the printer to report its status.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置原点坐标

        tsc.addReference(10, 0);
        // 撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON);

        if (isFirst) {
            tsc.addHome();
            isFirst = false;
        }
        // 清除打印缓冲区
        tsc.addCls();

        String supplyName = printInfoModle.chainname;
        int height = _width * 80 - 10;
        int width = _height * 80 - 10;
        String logo = "EAC";
        String xiangNumsAndTotoalNums = "мест" + printInfoModle.xiangHao + "/итог" + allNums;
        String waybillNumbers = printInfoModle.docno;//单号


        String customername = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            customername = printInfoModle.customername;
        }

        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            customername = printInfoModle.keName;
        }
        // Here the frame starts at y=10, because the first row (logo and customer) sits inside it.
        tsc.addBox(0, 10, height, width, 3);
        tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logo);

        tsc.addText(120, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customername);

        tsc.addBar(0, 106, height, 3);
        // Short divider between the logo and the customer name. It runs from y=10 for 96 dots and
        // ends on the bar at y=106.
        tsc.addBar(0 + 112, 10, 3, 96);
        tsc.addText(24, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "Отправитель");
        tsc.addBar(0, 154, height, 3);
        tsc.addText(24, 162, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "г.Улан-УдэООО<СеверТрансТорг>");


        // Second text line of the sender block, 24 dots below the first, still above the bar at
        // y=218.
        tsc.addText(24, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "сТорг>");

        tsc.addBar(0, 218, height, 3);
        tsc.addText(24, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, xiangNumsAndTotoalNums);

        // Document number on the same row as the box count, starting at x=344.
        tsc.addText(344, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                waybillNumbers);

        tsc.addBar(0, 266, height, 3);

        // 绘制图片
        Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_2);
        Bitmap bitmap3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_3);

        // Each image is placed after the previous one ends: 40 + 96 = 136 is before 216, and 216 +
        // 96 = 312 is before 448.
        tsc.addBitmapByMethod(40, 274, LabelCommand.BITMAP_MODE.XOR, 6 * 16, bitmap1);
        tsc.addBitmapByMethod(216, 274, LabelCommand.BITMAP_MODE.OR, 6 * 16, bitmap2);
        tsc.addBitmapByMethod(448, 274, LabelCommand.BITMAP_MODE.OVERWRITE, 7 * 8, bitmap3);


        // The print command has to follow every drawing command in the buffer. Anything added
        // after it is not part of this label.
        tsc.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        // The whole command, including the decoded bitmaps, is built before the connection is
        // checked.
        Vector<Byte> datas = tsc.getCommand();
        // 发送数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }

        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }


    /**
     * Network variant of the 7_5_MZ layout. The drawing steps match the Bluetooth one, but there
     * is no status query, tear or buzzer command, and the print command is sent through
     * printlabel.
     */
    public void sendLabel_7_5_MZ(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                                 final int _width, final int _height, final int y, boolean is_first) {
        this.isFirst = is_first;
        final WifiPrinterUtil Util = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }

                // When the port cannot be opened, nothing is built, and the model's time is not
                // updated.
                if (!Util.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    // 设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(10 * _width, 10 * _height);
                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);

                    // 设置打印方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // 设置原点坐标

                    tsc.addReference(10, 0);

                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    // 清除打印缓冲区
                    tsc.addCls();

                    String supplyName = printInfoModle.chainname;
                    int height = (_width) * 80 - 10;
                    int width = _height * 80 - 10;
                    String logo = "EAC";
                    String xiangNumsAndTotoalNums = "мест" + printInfoModle.xiangHao + "/итог" + allNums;
                    String waybillNumbers = printInfoModle.docno;//单号


                    String customername = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }

                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        customername = printInfoModle.keName;
                    }
                    tsc.addBox(0, 10, height, width, 3);
                    tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logo);

                    tsc.addText(120, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customername);

                    tsc.addBar(0, 106, height, 3);
                    tsc.addBar(0 + 112, 10, 3, 96);
                    tsc.addText(24, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "Отправитель");
                    tsc.addBar(0, 154, height, 3);
                    tsc.addText(24, 162, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "г.Улан-УдэООО<СеверТрансТорг>");


                    tsc.addText(24, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "сТорг>");

                    tsc.addBar(0, 218, height, 3);
                    tsc.addText(24, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, xiangNumsAndTotoalNums);

                    tsc.addText(344, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            waybillNumbers);

                    tsc.addBar(0, 266, height, 3);

                    // 绘制图片
                    Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_1);
                    Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_2);
                    Bitmap bitmap3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_3);

                    tsc.addBitmapByMethod(40, 274, LabelCommand.BITMAP_MODE.XOR, 6 * 16, bitmap1);
                    tsc.addBitmapByMethod(216, 274, LabelCommand.BITMAP_MODE.OR, 6 * 16, bitmap2);
                    tsc.addBitmapByMethod(448, 274, LabelCommand.BITMAP_MODE.OVERWRITE, 7 * 8, bitmap3);

                    byte[] bs = GpUtils.ByteTo_byte(tsc.getCommand());
                    Util.sendcommand(bs);
                    Util.printlabel(1, 1);
                    Util.closeport();
                }
            }
        }).start();
    }

    /**
    * This class builds one shipping label with a fixed layout in TSC commands. It sends it over the
    * Bluetooth connection list or over a network port.
    */
    /**
     * This is the Bluetooth path. The label is sent immediately to the connection at
     * PrintDeviceUpdateActivity.id.
     */
    public void sendLabel_10_8_XA(int Num, int printID, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirsta) {
        isFirst = isFirsta;
        // This overwrites time on the caller's model each time a label is built.
        printInfoModle.time = MyTimeUtils.getTime1();
        //创建一个TSC标签
        LabelCommand tsc = new LabelCommand();
        //设置标签尺寸，按照实际尺寸设置
        tsc.addSize(_width*10, _height*10);

        //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);
        // The print direction and the reference point (10, 0) shift every coordinate below.
        // Changing either moves the whole layout.
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        //查询打印机状态
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置打印开始点
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON);

        //首次打印时先回到标签起始位置
        if (isFirst) {
            // The printer returns to the label start only on the first print of a run. Later
            // labels continue from where feeding stopped.
            tsc.addHome();
            isFirst = false;
        }
        //清除打印缓冲区
        tsc.addCls();
        String linkman = printInfoModle.chainname;
        // _width and _height are in centimetres: addSize gets millimetres (x10), and the layout
        // works in dots at 80 per centimetre less a 10-dot margin. For example, _width 10 and
        // _height 8 give a 100 x 80 mm label with oneWidth 790 and oneHeight 630.
        int oneWidth = 80 * _width - 10;
        int oneHeight = 80 * _height - 10;
        String dvnappno = "箱号：" + printInfoModle.docno;
        String behalfamt = "代收：" + printInfoModle.behalfamt;
        String linkmantel = printInfoModle.tel;
        String fNums = "共" + Num + "箱";
        String wuliuname = printInfoModle.wuLiuName;
        String wuliutell = "物流电话：" + printInfoModle.wuLiuPhone;
        // The packer name comes from the logged-in user held by AppContext.
        String dvncreatorname = "打包员：" + AppContext.getInstance().getUserBean().username;
        String customername = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            customername = printInfoModle.customername;
        }
        // The recipient name falls back to customername, which is "" when empty, so the text is
        // never null from these two fields.
        String keName = "";
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            keName = printInfoModle.keName;
        } else {
            keName = customername;
        }
        int oy = 4;
        // This centres the shop title. With oneWidth 790, doubleSize is (790 - 432 - 10) / 2 =
        // 174, so the title starts at x 46. A label narrower than about 8 cm makes x negative.
        int doubleSize = (oneWidth - 432 - 10) / 2;
        tsc.addText(doubleSize - 128, 10 * 3 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, "示例配件商行");


        //categoryname
        tsc.addText(0, 10 + 32 * 3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "盖茨皮带涨紧轮 曼牌维克斯滤芯 华盖螺丝");
        tsc.addText(0, 10 + 32 * 4 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "丰宝离合器 协盛刹车片 陕汽重卡 潍柴动力");
        //方框
        tsc.addBox(0 + 10, 10 + 32 * 6, oneWidth - 10, oneHeight - 16 * 7, 1);
        //直线
        tsc.addBar(0 + 66, 10 + 32 * 6, 1, oneHeight - 16 * 7 - 10 - 32 * 6);
        //keName
        tsc.addText(0 + 74, 10 + 32 * 6 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, keName);

        // A horizontal rule starts at the left divider (x 66). Its width, oneWidth - 76, ends it
        // at oneWidth - 10, the right edge of the outer box.
        tsc.addBar(66, 10 + 32 * 8, oneWidth - 20 - 56, 1);
        //直线
        tsc.addBar(oneWidth - 10 - 400, 10 + 32 * 8, 1, 16 * 8);
        //代收
        tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 8 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalfamt);
        //箱数
        tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 10 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, fNums);

        //箱号
        tsc.addText(0 + 74, 10 + 32 * 8 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dvnappno);
        //直线
        tsc.addBar(66, 10 + 32 * 10, oneWidth - 20 - 56, 1);

        //收件人电话
        tsc.addText(0 + 74, 10 + 32 * 10 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, linkmantel);
        //接货人
        tsc.addText(0 + 26, 10 + 32 * 6 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "接");
        // "接", "货", "人" stack vertically in the 56-dot column between the box edge (10) and the
        // divider (66), one per 64-dot row.
        tsc.addText(0 + 26, 10 + 32 * 8 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货");
        tsc.addText(0 + 26, 10 + 32 * 10 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人");
        //直线
        tsc.addBar(10, 10 + 32 * 12, oneWidth - 20, 1);
        //要求
        tsc.addText(0 + 26, 10 + 32 * 12 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "要");
        // "要" and "求" label the two rows below the full-width rule at y 394.
        tsc.addText(0 + 26, 10 + 32 * 14 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "求");
        //wuliuname
        tsc.addText(0 + 74, 10 + 32 * 12 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuliuname);
        //直线
        tsc.addBar(0 + 66, 10 + 32 * 14, oneWidth - 20 - 56, 1);

        //公司电话
        tsc.addText(0 + 74, 10 + 32 * 14 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例配件商行电话：000-00000000 00000001");
        // This divider sits at oneWidth - 410 (380 on a 10 cm label). It spans 64 dots, the
        // logistics row only, and separates the carrier name from its phone.
        tsc.addBar(oneWidth - 10 - 400, 10 + 32 * 12, 1, 8 * 8);
        //wuliutell
        tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 12 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuliutell);
        //条型码 docno
        tsc.add1DBarcode(0 + 34, 10 + 32 * 16 + 8, LabelCommand.BARCODETYPE.CODE128, 6 * 8, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, printInfoModle.docno);
        //打包员
        tsc.addText(oneWidth - 312, 10 + 32 * 16 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dvncreatorname);
        //注意事项
        tsc.addText(24 * 8 + 2, 10 + 32 * 18 - 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意：提货时请当场验货，谢谢合作！");
        // This prints one label, one copy. Num appears only in the "共N箱" text and does not repeat
        // the print.
        tsc.addPrint(1, 1);
        // A cash-drawer pulse is appended after the print step in the same command.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();

        // If there is no connection at PrintDeviceUpdateActivity.id, the built command is dropped
        // without any feedback.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) return;
        //发送数据
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);


    }
    /**
     * This is the network path. All work runs on a new thread; it opens printerBean.ip and port,
     * sends the layout and prints one copy.
     */
    public void sendLabel_10_8_XA(final int Num, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirston) {
        isFirst = isFirston;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port is checked before Integer.valueOf parses it. A rejected port returns
                // before any connection is tried.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {

                    printInfoModle.time = MyTimeUtils.getTime1();
                    //创建一个TSC标签
                    LabelCommand tsc = new LabelCommand();
                    //设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(_width * 10, _height * 10);

                    //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);
                    // Unlike the Bluetooth path, this one asks for no printer status response.
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // 设置打印开始点
                    tsc.addReference(10, 0);

                    //首次打印时先回到标签起始位置
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    //清除打印缓冲区
                    tsc.addCls();
                    String chainname = printInfoModle.chainname;
                    int oneWidth = 80 * _width - 10;
                    int oneHeight = 80 * _height - 10;
                    String dvnappno = "箱号：" + printInfoModle.docno;
                    String behalfamt = "代收：" + printInfoModle.behalfamt;
                    String linkmantel = printInfoModle.tel;
                    String fNums = "共" + Num + "箱";
                    String wuliuname = printInfoModle.wuLiuName;
                    String wuliutell = "物流电话：" + printInfoModle.wuLiuPhone;
                    String dvncreatorname = "打包员：" + AppContext.getInstance().getUserBean().username;
                    String customername = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }
                    String keName = "";
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        keName = printInfoModle.keName;
                    } else {
                        keName = customername;
                    }
                    int oy = 4;
                    int doubleSize = (oneWidth - 432 - 10) / 2;
                    tsc.addText(doubleSize - 128, 10 * 3 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, "示例配件商行");


                    //categoryname
                    tsc.addText(0, 10 + 32 * 3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "盖茨皮带涨紧轮 曼牌维克斯滤芯 华盖螺丝");
                    tsc.addText(0, 10 + 32 * 4 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "丰宝离合器 协盛刹车片 陕汽重卡 潍柴动力");
                    //方框
                    tsc.addBox(0 + 10, 10 + 32 * 6, oneWidth - 10, oneHeight - 16 * 7, 1);
                    //直线
                    tsc.addBar(0 + 66, 10 + 32 * 6, 1, oneHeight - 16 * 7 - 10 - 32 * 6);
                    //keName
                    tsc.addText(0 + 74, 10 + 32 * 6 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, keName);

                    tsc.addBar(66, 10 + 32 * 8, oneWidth - 20 - 56, 1);
                    //直线
                    tsc.addBar(oneWidth - 10 - 400, 10 + 32 * 8, 1, 16 * 8);
                    //代收
                    tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 8 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalfamt);
                    //箱数
                    tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 10 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, fNums);

                    //箱号
                    tsc.addText(0 + 74, 10 + 32 * 8 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dvnappno);
                    //直线
                    tsc.addBar(66, 10 + 32 * 10, oneWidth - 20 - 56, 1);

                    //收件人电话
                    tsc.addText(0 + 74, 10 + 32 * 10 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, linkmantel);
                    //接货人
                    tsc.addText(0 + 26, 10 + 32 * 6 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "接");
                    tsc.addText(0 + 26, 10 + 32 * 8 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货");
                    tsc.addText(0 + 26, 10 + 32 * 10 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人");
                    //直线
                    tsc.addBar(10, 10 + 32 * 12, oneWidth - 20, 1);
                    //要求
                    tsc.addText(0 + 26, 10 + 32 * 12 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "要");
                    tsc.addText(0 + 26, 10 + 32 * 14 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "求");
                    //wuliuname
                    tsc.addText(0 + 74, 10 + 32 * 12 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuliuname);
                    //直线
                    tsc.addBar(0 + 66, 10 + 32 * 14, oneWidth - 20 - 56, 1);

                    //公司电话
                    tsc.addText(0 + 74, 10 + 32 * 14 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例配件商行电话：000-00000000 00000001");
                    tsc.addBar(oneWidth - 10 - 400, 10 + 32 * 12, 1, 8 * 8);
                    //wuliutell
                    tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 12 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuliutell);
                    //条型码 docno
                    tsc.add1DBarcode(0 + 34, 10 + 32 * 16 + 8, LabelCommand.BARCODETYPE.CODE128, 6 * 8, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, printInfoModle.docno);
                    //打包员
                    tsc.addText(oneWidth - 312, 10 + 32 * 16 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dvncreatorname);
                    //注意事项
                    tsc.addText(24 * 8 + 2, 10 + 32 * 18 - 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意：提货时请当场验货，谢谢合作！");
                    // This command holds no print step. The layout is sent first, then printlabel
                    // triggers one copy, then the port is closed. Keep this order.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, 1);
                    printerUtils.closeport();
                } else {
                    // The failure toast goes through the handler created with this object, so it
                    // runs on that handler's thread and not on the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                }
            }
        }).start();
    }

    /**
    * 蓝牙打印
    */

	//10x5 寄件卡
	public void  sendLabel_10_5_J(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirst)
	{
		this.isFirst=isFirst;

		// This writes the current time into the caller's model, and the caller sees the change.
		printInfoModle.time= MyTimeUtils.getTime1();
		LabelCommand tsc = new LabelCommand();
		tsc.addSize(_width*10, _height*10); // 设置标签尺寸，按照实际尺寸设置
		tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
		tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
		tsc.addReference(10,0);// 设置原点坐标
		tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
		// The home feed is sent only when the caller passes isFirst as true. The field is
		// overwritten on every call, so the flag lasts for one call only.
		if (this.isFirst) {
			tsc.addHome();
			this.isFirst=false;
		}

		tsc.addCls();// 清除打印缓冲区

		String lt=printInfoModle.chainname;

		// With _width=10 and _height=5 the label is set to 100x50 and the box corner lands at
		// (790, 390), which is 80 per size unit minus 10.
		int top_x=_width*80-10;
		int top_y=_height*80-10;
		String mobile=printInfoModle.tel;
		String xiaoHao="箱："+printInfoModle.xiangHao+"/"+allNums;
		String orderNo=printInfoModle.chainname;
		//收货人
		String recever="";
		if (!StringUtil.isEmpty(printInfoModle.customername)){
			recever=printInfoModle.customername;
		}
		//客户名称，为空时用收货人
		String kehu=recever;
		if (!StringUtil.isEmpty(printInfoModle.keName)){
			kehu=printInfoModle.keName;
		}


		tsc.addBox(0, 10, top_x, top_y, 1);

		tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_2,
				kehu);
		tsc.addText(24, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_2,
				mobile);

		// The box count is placed 200 dots left of the box's right edge, e.g. x=590 when
		// top_x=790.
		tsc.addText(top_x-200, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2,
				xiaoHao);


		tsc.addText(24, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_2,
				orderNo);



		tsc.addPrint(1,1); // 打印标签
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

		Vector<Byte> datas = tsc.getCommand();


		// If the slot chosen by PrintDeviceUpdateActivity.id holds no connection manager, the
		// built label is dropped without any message.
		if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
			return;
		}
		DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].
				sendDataImmediately(datas);
	}



	//10x5 寄件卡
	public void  sendLabel_10_5_J(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst)
	{

		this.isFirst=isFirst;
		// Each call opens its own network connection, sends one label and closes it, all on a new
		// thread.
		final WifiPrinterUtil printerUtils=new WifiPrinterUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {


				// The port text is checked before Integer.valueOf, which throws
				// NumberFormatException on non-numeric text.
				if(!StringUtil.isMatches(printerBean.port)){
					ToastUtil.showToast(mContext, "\u7aef\u53e3\u5fc5\u987b\u4e3a\u7eaf\u6570\u5b57\uff01");
				}else {

					if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
						// The failure toast is posted through handler, so it runs on the thread
						// that created this object.
						handler.post(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast(mContext, "\u8fde\u63a5\u4e0d\u5230\u6253\u5370\u673a\uff0c\u8bf7\u68c0\u67e5\u5730\u5740\u6216\u8005\u7aef\u53e3\u662f\u5426\u6b63\u786e");
							}
						});
					} else {


						printInfoModle.time = MyTimeUtils.getTime1();
						LabelCommand tsc = new LabelCommand();
						tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
						tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
						tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
						tsc.addReference(10, 0);// 设置原点坐标
						// Reads the flag set on the calling thread before this thread started.
						if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
							tsc.addHome();
							BluetoothPrintStyleUpdateUtil.this.isFirst = false;
						}

						tsc.addCls();// 清除打印缓冲区

						String lt = printInfoModle.chainname;

						int top_x = _width * 80 - 10;
						int top_y = _height * 80 - 10;
						String mobile = printInfoModle.tel;
						String xiaoHao = "箱：" + printInfoModle.xiangHao + "/" + allNums;
						String orderNo = printInfoModle.chainname;
						//收货人
						String recever = "";
						if (!StringUtil.isEmpty(printInfoModle.customername)) {
							recever = printInfoModle.customername;
						}
						//客户名称，为空时用收货人
						String kehu = recever;
						if (!StringUtil.isEmpty(printInfoModle.keName)) {
							kehu = printInfoModle.keName;
						}


						tsc.addBox(0, 10, top_x, top_y, 1);

						tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
								kehu);
						tsc.addText(24, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
								mobile);

						tsc.addText(top_x - 200, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
								xiaoHao);


						tsc.addText(24, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
								orderNo);


						// Printing is triggered by printlabel after the layout bytes are sent, not
						// by addPrint. This path sends no status query, tear mode or cash drawer
						// command.
						byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
						printerUtils.sendcommand(bytes);

						printerUtils.printlabel(1, 1);// 打印标签

						// The port is closed after every label, so a batch reconnects once per
						// label.
						printerUtils.closeport();

					}
				}
			}


		}).start();

	}







	public void  sendLabel_10_5_1(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirst)
	{
		// The home feed rule is the same as above: it is sent only if the caller passes true, and
		// only for this call.
		this.isFirst=isFirst;

		printInfoModle.time= MyTimeUtils.getTime1();
			LabelCommand tsc = new LabelCommand();
			tsc.addSize(_width*10, _height*10); // 设置标签尺寸，按照实际尺寸设置
			tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
			tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
			tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
			tsc.addReference(10,0);// 设置原点坐标
			tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
			if (this.isFirst) {
				tsc.addHome();
				this.isFirst=false;
			}

			tsc.addCls();// 清除打印缓冲区

			String lt=printInfoModle.chainname;

			// With _width=10 and _height=5: top_x=790, top_y=390.
			int top_x=_width*80-10;
			int top_y=_height*80-10;
			String mobile=printInfoModle.arrivalplace;
			String xiaoHao="物流区："+printInfoModle.logisticareaname;
		String goodsnum="件数："+printInfoModle.xiangHao+"/"+allNums;
			String orderNo=printInfoModle.docno;
			//收货人
			String recever="";
			// An empty receiver leaves the large top line blank.
			if (!StringUtil.isEmpty(printInfoModle.receiver)){
				recever=printInfoModle.receiver;
			}


			tsc.addBox(0, 10, top_x, top_y, 1);


			tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
					LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_3,
					recever);

		//地址
		tsc.addText(24, top_y-96-64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_2,
				mobile);
		//物流区 件数
		tsc.addText(24, top_y-48-32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_2,
				xiaoHao);
		// With top_y=390 the address is at y=230, and the logistics row and the piece count share
		// y=310. The count sits at x=630 when top_x=790. The QR code of docno follows at x=660,
		// y=130.
		tsc.addText(top_x-160, top_y-48-32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2,
				goodsnum);
		// 绘制二维码

			tsc.addQRCode(top_x-120-10, 130, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0,orderNo);




			tsc.addPrint(1,1); // 打印标签
			tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

			Vector<Byte> datas = tsc.getCommand();


			// If no connection manager exists in this slot, the label is silently not sent.
			if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
				return;
			}
			DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].
					sendDataImmediately(datas);
	}

	public void  sendLabel_10_5_1(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst)
	{
		// This sets the field before the thread starts, and the thread reads it when it runs.
		this.isFirst=isFirst;


		final WifiPrinterUtil printerUtils=new WifiPrinterUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {

				// The port must pass isMatches before Integer.valueOf parses it.
				if(!StringUtil.isMatches(printerBean.port)){
					ToastUtil.showToast(mContext, "\u7aef\u53e3\u5fc5\u987b\u4e3a\u7eaf\u6570\u5b57\uff01");
				}else {

					if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast(mContext, "\u8fde\u63a5\u4e0d\u5230\u6253\u5370\u673a\uff0c\u8bf7\u68c0\u67e5\u5730\u5740\u6216\u8005\u7aef\u53e3\u662f\u5426\u6b63\u786e");
							}
						});
					} else {


						printInfoModle.time = MyTimeUtils.getTime1();
						LabelCommand tsc = new LabelCommand();
						tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
						tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
						tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
						tsc.addReference(10, 0);// 设置原点坐标
						if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
							tsc.addHome();
							BluetoothPrintStyleUpdateUtil.this.isFirst = false;
						}

						tsc.addCls();// 清除打印缓冲区

						String lt = printInfoModle.chainname;

						// Same geometry as the direct-send overload, e.g. 790 and 390 for a 10x5
						// label.
						int top_x = _width * 80 - 10;
						int top_y = _height * 80 - 10;
						String mobile = printInfoModle.arrivalplace;
						String xiaoHao = "物流区：" + printInfoModle.logisticareaname;
						String goodsnum = "件数：" + printInfoModle.xiangHao + "/" + allNums;
						String orderNo = printInfoModle.docno;
						//收货人
						String recever = "";
						if (!StringUtil.isEmpty(printInfoModle.receiver)) {
							recever = printInfoModle.receiver;
						}


						tsc.addBox(0, 10, top_x, top_y, 1);


						tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
								recever);

						//地址
						tsc.addText(24, top_y - 96 - 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
								mobile);
						//物流区 件数
						tsc.addText(24, top_y - 48 - 32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
								xiaoHao);
						tsc.addText(top_x - 160, top_y - 48 - 32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
								goodsnum);
						// 绘制二维码

						tsc.addQRCode(top_x - 120 - 10, 130, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, orderNo);


						// The layout is sent first and printlabel then issues the print, followed
						// by closing the port.
						byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
						printerUtils.sendcommand(bytes);

						printerUtils.printlabel(1, 1);// 打印标签

						printerUtils.closeport();

					}
				}
			}


		}).start();

	}

    /**蓝牙打印机新增的打印样式*/
    /**
     * Builds one shipping label as a label-command stream and sends it over the Bluetooth
     * connection in slot PrintDeviceUpdateActivity.id. _width and _height are multiplied by 10 for
     * the size command and by 80 for dot positions, so one unit is 80 dots.
     */
    public  void sendLabel_10_8_11(int allNums,int printId,GpService mGpService,PrintInfoModle printInfoModle,int _width,int _height,int y,boolean check) {
        isFirst=check;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);// 开启带Response的打印，用于连续打印
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        // Home is emitted only for calls made with check true; otherwise the label starts straight
        // from the clear.
        if (isFirst) {
            tsc.addHome();
            isFirst = false;
        }

        tsc.addCls();


        String customername = printInfoModle.chainname;
        // Worked example for _width 10, _height 8: pap_width 790, pap_height 630, typeHight 78
        // (one eighth of the height, integer division), typeWidth 766, jumpType 594. Most rows
        // below sit at multiples of typeHight plus a fixed 96-dot top offset.
        int pap_width = _width * 80 - 10;
        int pap_height = _height * 80 - 10;
        int typeHight = pap_height / 8;
        int typeWidth = pap_width - 24;
        int jumpType = typeWidth - 172;
//收件人
        String receivername = "";
        // keName wins over customername when both are non-empty; if both are empty the receiver
        // line prints blank.
        if (!StringUtil.isEmpty(printInfoModle.customername)) { // customername
            receivername = printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) { // customername
            receivername = printInfoModle.keName;
        }
        String phone = printInfoModle.tel;
        String kc = printInfoModle.wuLiuName;
        String docno = printInfoModle.docno;
        String xiangHao = printInfoModle.xiangHao;
        String shu = allNums + "";
        String comchainname = printInfoModle.chainname;
        String comchainphone = AppContext.getInstance().getUserBean().chaintel ;
        String comchainadress = AppContext.getInstance().getUserBean().chainaddress ;
        int xiangHaoY = 0;
        // The box number is drawn at triple size, so longer values start further left to stay
        // inside its panel: 60 dots for three or more characters, 15 for two.
        if (xiangHao.length()>=3){
            xiangHaoY = -60;
        }else if (xiangHao.length()>=2){
            xiangHaoY = -15;
        }
        int duoWidth = 0;
        // Counts of three or more digits start 24 dots further left so the wider number still fits
        // in the gap of the 共   箱 caption.
        if (shu.length()>=3){
            duoWidth = -24;
        }
        // These caps keep the double-size receiver name and the company lines inside the frame;
        // longer values are cut, not wrapped.
        if (receivername.length()>25){
            receivername = receivername.substring(0,25);
        }
        if (comchainname.length()>20){
            comchainname = comchainname.substring(0,20);
        }
        if (comchainadress.length()>25){
            comchainadress  = comchainadress.substring(0,25);
        }




        // Outer frame; with the example sizes it spans x 0 to 765 and y 111 to 631.
        tsc.addBox(0, 111, pap_width - 5-20, (int) (pap_height - 0.5 * typeHight)+96-40-16, 4);// 添加图形-矩形

        int hight=20;
        //客户名

        tsc.addText(10, 126, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,receivername);// 绘制文字
        tsc.addText(10, typeHight+hight+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,phone);// 绘制文字
//电话
        tsc.addBar(10, (int) (1.65 * typeHight+hight+4)+96, pap_width - 12-20, 4);// 画横线
        tsc.addText(18, (int) (2.1 * typeHight+hight+8)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"货运公司");// 绘制文字
        tsc.addText(138, (int) (1.8 * typeHight+hight+8)+96+hight, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,kc);// 绘制文字
//快递公司
        tsc.addBar(138, (int) (2.5 * typeHight+hight+8)+96+hight, (int) (pap_width - 130-12)-20, 4);// 画横线
        tsc.addText(18, (int) (3.1 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"代收货款");// 绘制文字
        // The value beside 代收货款 is printed empty; only the underline below marks the field.
        tsc.addText(138, (int) (3.1 * typeHight+hight + 2)+96+hight, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"");// 绘制文字
//代收货款
        tsc.addBar(138,(int) (3.5 * typeHight+hight + 2)+96+hight, (int) (pap_width -130-213-6)-40, 4);// 画横线
//单号
        tsc.add1DBarcode(20, typeHight * 4+hight + 2+96, LabelCommand.BARCODETYPE.CODE128, typeHight,
                LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, docno);



        // Box-number panel on the right; with the example sizes it spans x 554 to 738 and y 375 to
        // 506.
        tsc.addBox(jumpType-40, (int) (3.3 * typeHight+hight + 2)+96, typeWidth-40 + 12, typeHight * 5 + 10 + 10+96,4);
        tsc.addText(jumpType+73-40+xiangHaoY, (int) (3.5 *typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, xiangHao);
        tsc.addText(jumpType + 10-40, (int) (4.6 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "共   箱");// 绘制文字
        tsc.addText(jumpType+73-40+duoWidth, (int) (4.4 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shu);// 绘制文字

        tsc.addText(10, (int) (5.5 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,comchainname );// 绘制文字
        tsc.addText(10, (int) (6.3 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,comchainadress );// 绘制文字
        tsc.addText(jumpType+2-40-40, (int) (5.7 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.FONT_3,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,comchainphone );// 绘制文字



        // Vertical divider between the company name and address on the left and the phone number
        // to its right; x 504 with the example sizes.
        tsc.addBar(jumpType-10-40-40, (int) (5.5 * typeHight+hight + 2)+96, 4, (int) (1.3 * typeHight)-32);// 画竖线

        tsc.addPrint(1, 1); // 打印
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // With no connection in that slot the method returns without a message and nothing is
        // sent.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }
    /**
     * Network variant: on a new thread it opens printerBean.ip and port through WifiPrinterUtil,
     * sends the same layout as the Bluetooth overload, then closes the port. Unlike that overload
     * it adds no response-mode or tear command, and the print command comes from printerUtils
     * rather than the stream.
     */
    public  void sendLabel_10_8_11(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean check) {
        isFirst=check;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port must be all digits before Integer.valueOf parses it; otherwise only the
                // message below is shown and nothing is sent.
                if (StringUtil.isMatches(printerBean.port)){
                    boolean issucccess = printerUtils.openport(printerBean.ip,Integer.valueOf(printerBean.port));
                    // When the port cannot be opened, no label is built or sent.
                    if (!issucccess){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");
                            }
                        });
                        return;
                    }
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);

                    // Same rule as the Bluetooth overload: home only when check was true.
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }

                    tsc.addCls();

                    String customername = printInfoModle.chainname;
                    int pap_width = _width * 80 - 10;
                    int pap_height = _height * 80 - 10;
                    int typeHight = pap_height / 8;
                    int typeWidth = pap_width - 24;
                    int jumpType = typeWidth - 172;
//收件人
                    String receivername = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) { // customername
                        receivername = printInfoModle.customername;
                    }
                    if (!StringUtil.isEmpty(printInfoModle.keName)) { // customername
                        receivername = printInfoModle.keName;
                    }
                    String phone = printInfoModle.tel;
                    String kc = printInfoModle.wuLiuName;
                    String docno = printInfoModle.docno;
                    String xiangHao = printInfoModle.xiangHao;
                    String shu = allNums + "";
                    String comchainname = printInfoModle.chainname;
                    String comchainphone = AppContext.getInstance().getUserBean().chaintel ;
                    String comchainadress = AppContext.getInstance().getUserBean().chainaddress ;
                    int xiangHaoY = 0;
                    // Same left shifts as the Bluetooth overload, because the box number is drawn
                    // at triple size.
                    if (xiangHao.length()>=3){
                        xiangHaoY = -60;
                    }else if (xiangHao.length()>=2){
                        xiangHaoY = -15;
                    }
                    int duoWidth = 0;
                    if (shu.length()>=3){
                        duoWidth = -24;
                    }
                    if (receivername.length()>25){
                        receivername = receivername.substring(0,25);
                    }
                    if (comchainname.length()>20){
                        comchainname = comchainname.substring(0,20);
                    }
                    if (comchainadress.length()>25){
                        comchainadress  = comchainadress.substring(0,25);
                    }



                    tsc.addBox(0, 111, pap_width - 5-20, (int) (pap_height - 0.5 * typeHight)+96-40-16, 4);// 添加图形-矩形

                    int hight=20;
                    //客户名


                    tsc.addText(10, 126, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,receivername);// 绘制文字





                    tsc.addText(10, typeHight+hight+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,phone);// 绘制文字
//电话
                    tsc.addBar(10, (int) (1.65 * typeHight+hight+4)+96, pap_width - 12-20, 4);// 画横线
                    tsc.addText(18, (int) (2.1 * typeHight+hight+8)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"货运公司");// 绘制文字
                    tsc.addText(138, (int) (1.8 * typeHight+hight+8)+96+hight, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,kc);// 绘制文字
//快递公司
                    tsc.addBar(138, (int) (2.5 * typeHight+hight+8)+96+hight, (int) (pap_width - 130-12)-20, 4);// 画横线
                    tsc.addText(18, (int) (3.1 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"代收货款");// 绘制文字
                    tsc.addText(138, (int) (3.1 * typeHight+hight + 2)+96+hight, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"");// 绘制文字
//代收货款
                    tsc.addBar(138,(int) (3.5 * typeHight+hight + 2)+96+hight, (int) (pap_width -130-213-6)-40, 4);// 画横线
//单号
                    tsc.add1DBarcode(20, typeHight * 4+hight + 2+96, LabelCommand.BARCODETYPE.CODE128, typeHight,
                            LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, docno);

                    tsc.addBox(jumpType-40, (int) (3.3 * typeHight+hight + 2)+96, typeWidth-40 + 12, typeHight * 5 + 10 + 10+96,4);




                    tsc.addText(jumpType+73-40+xiangHaoY, (int) (3.5 *typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, xiangHao);
                    tsc.addText(jumpType + 10-40, (int) (4.6 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "共   箱");// 绘制文字
                    tsc.addText(jumpType+73-40+duoWidth, (int) (4.4 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shu);// 绘制文字

                    tsc.addText(10, (int) (5.5 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,comchainname );// 绘制文字
                    tsc.addText(10, (int) (6.3 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,comchainadress );// 绘制文字
                    tsc.addText(jumpType+2-40-40, (int) (5.7 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.FONT_3,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,comchainphone );// 绘制文字
                    tsc.addBar(jumpType-10-40-40, (int) (5.5 * typeHight+hight + 2)+96, 4, (int) (1.3 * typeHight)-32);// 画竖线


                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    // Printing is requested only after the layout bytes are sent, and the port is
                    // closed after each label, so every call opens its own connection.
                    printerUtils.printlabel(1, 1);
                    printerUtils.closeport();
                }else {
                    ToastUtil.showToast(mContext,"端口必须为纯数字！");
                }

            }
        }).start();
    }

    /**
    * Prints shipping labels over Bluetooth and Wi-Fi.
    */

    //10*7蓝牙
    public void sendLabel_10_7_X2(int allNums, int printNum, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int _hSize, boolean isfirst) {
        // HOME is sent only when the caller passes true; the flag is then cleared.
        this.isFirst = isfirst;
        // This stamps the current time onto the caller's model object, so the caller sees the
        // change.
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(10 * _width, 10 * _height);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON);
        if (isFirst) {
            tsc.addHome();
            isFirst = false;
        }
        // Clearing the image buffer after setup makes sure nothing from a previous label is drawn
        // again.
        tsc.addCls();
        String chainname = printInfoModle.chainname;

        // This is the right edge shared by the frame and the full-width bars. For example, _width
        // 10 gives 790.
        int widthP = _width * 80 - 10;

        String ReceiverName = printInfoModle.receiver;
        String CarNo = printInfoModle.wuLiuName;
        String Tel = "电话：" + printInfoModle.receivemobile;
        String Adress = "收货地址：" + printInfoModle.adress;
        String Remark = "备注：" + printInfoModle.docRemarks;
        // For example, xiangHao 2 and allNums 5 give "合计件数：第2箱，共5箱".
        String xh = "合计件数：" + "第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";
        String Salmen = "业务员：" + printInfoModle.salemanname + "  " + printInfoModle.salemobile;
        String companyName = "";
        // If keName is non-empty it overrides customername. If both are empty, the company field
        // prints blank.
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            companyName = printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            companyName = printInfoModle.keName;
        }

        // receiver must not be null, or length() throws. Longer values are cut to their first 6
        // characters before being printed at double width.
        if (ReceiverName.length() > 6) {
            ReceiverName = ReceiverName.substring(0, 6);
        }
        // wuLiuName must not be null either; it is cut to 6 characters the same way.
        if (CarNo.length() > 6) {
            CarNo = CarNo.substring(0, 6);
        }

        tsc.addText(128, 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                "示例企业");
        tsc.addBox(0, 66, widthP, 306, 1);
        tsc.addText(8, 74,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "收货单位:");
        tsc.addText(112, 74,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                companyName);
        tsc.addBar(0, 106, widthP, 1);

        tsc.addText(8, 114,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "收货人:");
        tsc.addText(88, 114,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                ReceiverName);
        tsc.addBar(0, 146, widthP, 1);

        tsc.addText(8, 154,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "物流公司:");
        tsc.addText(112, 154,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                CarNo);
        tsc.addBar(0, 186, widthP, 1);
        // This vertical divider spans y 106 to 186. It splits the receiver and logistics rows from
        // the phone column, which starts at x 408.
        tsc.addBar(400, 106, 1, 80);
        tsc.addText(408, 114,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                Tel);
        tsc.addText(8, 194,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                Adress);
        tsc.addText(8, 234,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                Remark);
        tsc.addBar(0, 266, widthP, 1);
        tsc.addText(8, 274,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                xh);
        tsc.addText(8, 314,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                Salmen);
        tsc.addText(8, 354,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "地址：样例市样例区样例路8号"
        );
        tsc.addText(8, 394,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "主营：云内动力、潍柴动力、上柴动力、东风朝柴"

        );
        tsc.addText(8, 434,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "上汽依维柯红岩、东风商用车、一汽锡柴、安徽全柴"
        );
        tsc.addText(8, 474,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "东风康明斯、扬柴动力、中国重汽"
        );

        // This text shares y=474 with the line above. The leading spaces push the hotline to the
        // right so both sit on one printed row; changing either string's length can make them
        // overlap.
        tsc.addText(8, 474,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "                                 销售热线：12345678 87654321"
        );

        // The QR code encodes docno and sits beside the footer text block at x 640.
        tsc.addQRCode(640, 354, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);
        int position = 1;
        // This prints one set with one copy, i.e. a single label per call.
        tsc.addPrint(position, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据

        // The label is fully built before this check. If no connection exists in the slot for
        // PrintDeviceUpdateActivity.id, the label is dropped without any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    //wifi、网络
    public void sendLabel_10_7_X2(final int allNums, final PrinterBean bean, final PrintInfoModle printInfoModele, final int _width, final int _height, final int hSize, boolean isother) {
        this.isFirst = isother;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Opening, sending and closing the socket all run off the caller's thread, so the method
        // returns at once and reports nothing on success.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Integer.valueOf below needs a digits-only port. This check returns before any
                // connection attempt.
                if (!StringUtil.isMatches(bean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!printerUtils.openport(bean.ip, Integer.valueOf(bean.port))) {
                    // The toast is posted through the handler so it is shown on the handler's
                    // thread instead of the socket worker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModele.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(10 * _width, 10 * _height);
                    tsc.addGap(1);
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    tsc.addReference(10, 0);
                    // This reads the shared field from the worker thread, so overlapping calls can
                    // each see true or each see false.
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    tsc.addCls();

                    String chainname = printInfoModele.chainname;
                    int widthP = _width * 80 - 10;

                    String ReceiverName = printInfoModele.receiver;
                    String CarNo = printInfoModele.wuLiuName;
                    String Tel = "电话：" + printInfoModele.receivemobile;
                    String Adress = "收货地址：" + printInfoModele.adress;
                    String Remark = "备注：" + printInfoModele.docRemarks;
                    String xh = "合计件数：" + "第" + printInfoModele.xiangHao + "箱，共" + allNums + "箱";
                    String Salmen = "业务员：" + printInfoModele.salemanname + "  " + printInfoModele.salemobile;
                    String companyName = "";
                    if (!StringUtil.isEmpty(printInfoModele.customername)) {
                        companyName = printInfoModele.customername;
                    }
                    if (!StringUtil.isEmpty(printInfoModele.keName)) {
                        companyName = printInfoModele.keName;
                    }

                    if (ReceiverName.length() > 6) {
                        ReceiverName = ReceiverName.substring(0, 6);
                    }
                    if (CarNo.length() > 6) {
                        CarNo = CarNo.substring(0, 6);
                    }

                    tsc.addText(128, 10,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            "示例企业");
                    tsc.addBox(0, 66, widthP, 306, 1);
                    tsc.addText(8, 74,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            "收货单位:");
                    tsc.addText(112, 74,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                            companyName);
                    tsc.addBar(0, 106, widthP, 1);

                    tsc.addText(8, 114,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            "收货人:");
                    tsc.addText(88, 114,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                            ReceiverName);
                    tsc.addBar(0, 146, widthP, 1);

                    tsc.addText(8, 154,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            "物流公司:");
                    tsc.addText(112, 154,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                            CarNo);
                    tsc.addBar(0, 186, widthP, 1);
                    tsc.addBar(400, 106, 1, 80);
                    tsc.addText(408, 114,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            Tel);
                    tsc.addText(8, 194,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            Adress);
                    tsc.addText(8, 234,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            Remark);
                    tsc.addBar(0, 266, widthP, 1);
                    tsc.addText(8, 274,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            xh);
                    tsc.addText(8, 314,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            Salmen);
                    tsc.addText(8, 354,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            "地址：样例市样例区样例路8号"
                    );
                    tsc.addText(8, 394,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            "主营：云内动力、潍柴动力、上柴动力、东风朝柴"
                    );
                    tsc.addText(8, 434,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            "上汽依维柯红岩、东风商用车、一汽锡柴、安徽全柴"
                    );
                    tsc.addText(8, 474,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            "东风康明斯、扬柴动力、中国重汽"
                    );

                    tsc.addText(8, 474,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            "                                 销售热线：12345678 87654321"
                    );

                    tsc.addQRCode(640, 354, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, printInfoModele.docno);

                    Vector<Byte> labelCommand = tsc.getCommand();
                    // sendcommand takes a primitive byte array, so the Vector<Byte> is unboxed
                    // here.
                    byte[] temp = GpUtils.ByteTo_byte(labelCommand);

                    printerUtils.sendcommand(temp);

                    int num = 1;
                    // The label is only printed here, because this command list has no addPrint of
                    // its own. Sending the buffer without this call transfers data but prints
                    // nothing.
                    printerUtils.printlabel(1, num);

                    // The port is closed after every label, so each call opens a fresh connection.
                    printerUtils.closeport();
                }
            }
        }).start();
    }



    // 装箱标签，通过当前已连接的设备发送
    public void sendLabel_10_8_12(final int allNums, int printId, final GpService mGpService, PrintInfoModle printInfoModle, final int _width, final int _height, int y, boolean isFirst) {

        this.isFirst = isFirst;

        // Sets the caller's model time even when no device is connected below.
        printInfoModle.time = MyTimeUtils.getTime1();//获取当前时间

        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启

        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        // Clears the buffer after any home command, so every label starts from an empty image.
        tsc.addCls();// 清除打印缓冲区


        String str1 = printInfoModle.chainname;
        // Width is taken in centimetres. addSize gets millimetres (x10) and the layout uses 8 dots
        // per millimetre (x80), less 10 dots of margin. For _width 10 that is 100 mm and wid = 790
        // dots.
        int wid = _width * 80 - 10;
        int hid = _height * 80 - 10;
        String str2 = !StringUtil.isEmpty(printInfoModle.customername) ? "收货单位：" + printInfoModle.customername : "";//客户
        // A non-empty keName wins over customername. With both empty, this line prints blank.
        String str7 = !StringUtil.isEmpty(printInfoModle.keName) ? "收货单位：" + printInfoModle.keName : str2;//客户
        String str3 = "物流公司：" + printInfoModle.wuLiuName;//物流公司名
        String str4 = "第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";

        tsc.addBox(0, 10, wid, hid, 1);
        tsc.addText(16, 18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商行(样例车件)");

        tsc.addText(24, 98, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str7);
        tsc.addText(24, 178, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str3);
        tsc.addText(24, 258, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营：方向机、助力泵、拉杆");
        tsc.addText(96, 338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "弯直贝.前后桥   转向节");

        // The QR code starts 200 dots left of the box's right edge, so for _width 10 it sits at x
        // = 590, beside the lines from y = 258 down.
        tsc.addQRCode(wid - 200, 258, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);
        tsc.addText(24, 418, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "公司电话：0000-00000000   00000000");

        tsc.addText(144, 498, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "00000000");
        tsc.addText(wid - 200, 498, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str4);

        // 打印标签
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // 发送数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    // 同一装箱标签，通过网络打印机发送
    public void sendLabel_10_8_12(final int allNums,final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, int y, boolean isFirst) {

        this.isFirst = isFirst ;
        final WifiPrinterUtil printerUtils=new WifiPrinterUtil() ;
        // Socket work runs off the calling thread, and a new connection is opened and closed for
        // every label.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks the port before Integer.valueOf parses it. The message asks for digits
                // only.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                boolean openport = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (openport == false) {
                    // Posted through handler so the toast runs on the thread that created this
                    // object.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    // The caller's model gets the current time only once the connection has
                    // succeeded.
                    printInfoModle.time = MyTimeUtils.getTime1();//获取当前时间
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    tsc.addReference(10, 0);// 设置原点坐标

                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区

                    String str1 = printInfoModle.chainname;
                    int wid = _width * 80 - 10;
                    int hid = _height * 80 - 10;
                    String str2 = !StringUtil.isEmpty(printInfoModle.customername) ? "收货单位：" + printInfoModle.customername : "";//客户
                    String str7 = !StringUtil.isEmpty(printInfoModle.keName) ? "收货单位：" + printInfoModle.keName : str2;//客户
                    String str3 = "物流公司：" + printInfoModle.wuLiuName;//物流公司名
                    String str4 = "第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";

                    tsc.addBox(0, 10, wid, hid, 1);
                    tsc.addText(16, 18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商行(样例车件)");

                    tsc.addText(24, 98, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str7);
                    tsc.addText(24, 178, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str3);
                    tsc.addText(24, 258, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营：方向机、助力泵、拉杆");
                    tsc.addText(96, 338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "弯直贝.前后桥   转向节");

                    tsc.addQRCode(wid - 200, 258, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);
                    tsc.addText(24, 418, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "公司电话：0000-00000000   00000000");

                    tsc.addText(144, 498, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "00000000");
                    tsc.addText(wid - 200, 498, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str4);

                    // Here tsc holds no print command. printlabel sends it after the layout bytes,
                    // and then the port is closed.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());

                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, 1);

                    printerUtils.closeport();
                }
            }
        }).start();
    }

    // 收发货双方信息标签，通过当前已连接的设备发送
    public void sendLabel_10_10_1(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirst) {
        this.isFirst = isFirst;

        printInfoModle.time = MyTimeUtils.getTime1();//获取当前时间

        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启

        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }

        tsc.addCls();// 清除打印缓冲区

        String str1 = printInfoModle.chainname;
        int wid = _width * 80 - 10;
        int hid = _height * 80 - 10;
        String str2 = printInfoModle.chainname;
        String str3 = "收货人:" + printInfoModle.receiver;
        String str8 = "电话:" + printInfoModle.receivemobile;
        String str4 = "物流公司:" + printInfoModle.wuLiuName;//物流公司名
        String str5 = "代收:" + printInfoModle.behalfamt;
        String str6 = "件数:第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";

        String str7 = "地址:" + AppContext.getInstance().getUserBean().chainaddress;
        String str9 = "电话:" + AppContext.getInstance().getUserBean().chaintel;
        // Unlike the box label, the caption is kept even when no customer name exists, and keName
        // still takes precedence below.
        String str10=!StringUtil.isEmpty(printInfoModle.customername) ? "收货单位:" + printInfoModle.customername : "收货单位:";//客户
        String str11=!StringUtil.isEmpty(printInfoModle.keName) ? "收货单位:" + printInfoModle.keName : str10;//客户


        // The outer frame is 3 dots thick here, matching the dividers, while the box label uses 1.
        tsc.addBox(0, 10, wid, hid, 3);

        // Centres the chain name, assuming each character prints 48 dots wide at double size
        // (6*8). With wid 790 and a 5-character name, x = (790 - 240) / 2 = 275. A name longer
        // than wid/48 characters gives a negative x.
        int x = (wid - ((StringUtil.parseEmpty(str2).length()) * 6 * 8)) / 2;
        tsc.addText(x, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str2);

        tsc.addBar(0, 80, wid, 3);
        tsc.addText(104, 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str11);
        // Row dividers start at x = 80 so they do not cross the caption column. Rows are 80 dots
        // apart and each text sits 16 dots below its divider.
        tsc.addBar(80, 160, wid - 80, 3);
        tsc.addText(104, 176, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str3);
        tsc.addBar(80, 240, wid - 80, 3);
        tsc.addText(104, 256, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str8);
        tsc.addBar(80, 320, wid - 80, 3);
        tsc.addText(104, 336, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str4);
        tsc.addBar(80, 400, wid - 80, 3);
        tsc.addText(104, 416, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str5);
        // Shares the row with the collected amount, starting 240 dots to its right. A long amount
        // can run into this text.
        tsc.addText(344, 416, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str6);


        tsc.addBar(0, 480, wid, 3);
        tsc.addText(104, 496, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str7);
        tsc.addBar(80, 560, wid - 80, 3);
        tsc.addText(104, 576, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, str9);
        tsc.addBar(80, 624, wid - 80, 3);

        String str12 = "汽车起动机配件 发动机及配件 空调及配件";
        String str13 = "暖风机及配件 电瓶 电子电器 灯泡灯具";
        String str14 = "注意：提货时请当场验货，谢谢合作！";

        tsc.addText(200, 640, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str12);
        tsc.addText(232, 696, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str13);
        tsc.addBar(0, 744, wid, 3);
        tsc.addText(192, 752, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, str14);

        // Vertical divider at x = 80, running from y = 80 down to the bar at 744. It separates the
        // single caption characters at x = 24 from the fields that start at x = 104.
        tsc.addBar(80, 80, 3, 664);

        tsc.addText(24, 176, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "收");
        tsc.addText(24, 256, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "货");
        tsc.addText(24, 336, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "方");

        tsc.addText(24, 496, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "发");
        tsc.addText(24, 576, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "货");
        tsc.addText(24, 656, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "方");


        // 打印标签
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();
        // 发送数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /*
    * Builds label print jobs for shipping and logistics labels and sends them,
    * either to a network printer on a background thread or to a connected device.
    */
	/**
	 * Prints one shipping label for box xiangHao out of allNums over a network socket. The work
	 * runs on a new thread, and each call opens and closes its own connection.
	 */
	public void sendLabel_10_10_1(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
		this.isFirst = isFirst;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Only a port that passes this check reaches Integer.valueOf. Otherwise the toast
				// is shown and nothing is sent.
				if (StringUtil.isMatches(printerBean.port)) {
					if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");

							}
						});

					} else {
						printInfoModle.time = MyTimeUtils.getTime1();
						LabelCommand tsc = new LabelCommand();

						tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
						tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
						tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向

						tsc.addReference(10, 0);// 设置原点坐标
						// On the network paths the flag is read and cleared on the worker thread,
						// after the caller has already set it.
						if (BluetoothPrintStyleUpdateUtil.this.isFirst) {//发送了第一条指令之后不应该在继续添加
							tsc.addHome();
							BluetoothPrintStyleUpdateUtil.this.isFirst = false;
						}
						// CLS goes after the setup commands and before any drawing. Anything drawn
						// before it would be wiped from the buffer.
						tsc.addCls();// 清除打印缓冲区

						/*************************** text *****************************/
						final String chainname = printInfoModle.chainname;
						// The frame spans the label width in dots less 10, so _width 10 gives 790.
						// The 80 here is 10 times 8, matched to addSize's _width*10.
						int headLineWidth = _width * 80 - 10;
						int headLineHight = _height * 80 - 10;
						// Each character at MUL_2 is taken as 6*8 = 48 dots wide. With _width 10
						// and a 4-character name this gives 790 - 192 = 598.
						final int chainNameWidth = headLineWidth - StringUtil.parseEmpty(chainname).length()*6*8;

						//收货人
						String receiver = "收货人:" + printInfoModle.receiver;

						//电话
						String receivemobile = "电话:" + printInfoModle.receivemobile;

						//物流公司
						String wuLiuName = "物流公司:" + printInfoModle.wuLiuName;

						//代收
						String behalfamt = "代收:" + printInfoModle.behalfamt;

						//件数
						String jianshu = "件数:" + "第" + printInfoModle.xiangHao + "箱，" + "共" + allNums + "箱";

						//发货地址
						String cchainaddress = "地址:" + AppContext.getInstance().getUserBean().chainaddress;

						//发货电话
						String mCompanyTel = "电话:" + AppContext.getInstance().getUserBean().chaintel;

						//收货单位
						String companyName = "收货单位:";
						if(!StringUtil.isEmpty(printInfoModle.customername)){
							companyName+= printInfoModle.customername;
						}
						String keCustomerName = companyName;
						// keName, when present, replaces customername. With both empty, only the
						// "收货单位:" prefix prints.
						if(!StringUtil.isEmpty(printInfoModle.keName)){
							keCustomerName = "收货单位:" + printInfoModle.keName;
						}

						int gap = 80;
						//标题
						tsc.addBox(0, 10, headLineWidth, headLineHight, 3);

						// Halving the free width centres the title. For the 598 example, x = 299.
						tsc.addText(chainNameWidth/2, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, chainname);

						// Row n has its bar at startY + gap*n (80, 160, 240 …), and its text sits
						// margin (16) below that bar. Text starts at x = 104, right of the side
						// column.
						int startY = 80;
						int margin = 16;
						//收货单位
						tsc.addBar(0, startY, headLineWidth, 3);
						tsc.addText(24+margin*5, startY+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, keCustomerName);

						//收货人
						tsc.addBar(gap, startY+gap*1, headLineWidth-gap, 3);
						tsc.addText(24+margin*5, startY+gap*1+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, receiver);

						//手机号
						tsc.addBar(gap, startY+gap*2, headLineWidth-gap, 3);
						tsc.addText(24+margin*5, startY+gap*2+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, receivemobile);

						//物流公司
						tsc.addBar(gap, startY+gap*3, headLineWidth-gap, 3);
						tsc.addText(24+margin*5, startY+gap*3+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuLiuName);

						//代收
						tsc.addBar(gap, startY+gap*4, headLineWidth-gap, 3);
						tsc.addText(24+margin*5, startY+gap*4+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalfamt);
						// This shares row 4 with behalfamt, starting at x = 24 + 320 = 344.
						tsc.addText(24 + margin*20, startY+gap*4+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, jianshu);

						//发货地址
						tsc.addBar(0, startY+gap*5, headLineWidth, 3);
						tsc.addText(24+margin*5, startY+gap*5+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cchainaddress);

						//电话
						tsc.addBar(gap, startY+gap*6, headLineWidth-gap, 3);
						tsc.addText(24+margin*5, startY+gap*6+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, mCompanyTel);

						// These bars are raised by margin so the two smaller MUL_1 text lines fit
						// beneath them.
						tsc.addBar(gap, startY+gap*7-margin, headLineWidth-gap, 3);

						tsc.addText(200, startY+gap*7, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "汽车起动机配件 发动机及配件 空调及配件");
	                    tsc.addText(232, startY+gap*7+56, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "暖风机及配件 电瓶 电子电器 灯泡灯具");
	                    
	                    tsc.addBar(0, startY+gap*8-margin, headLineWidth, 3);
	                    
	                    tsc.addText(192, startY+gap*8-margin/2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意：提货时请当场验货，谢谢合作！");

						// This vertical divider at x = gap runs gap*8+24 = 664 dots down from
						// startY, ending at 744. That makes the left column for the side
						// characters.
						tsc.addBar(gap, startY, 3, gap*8+24);
						// These single characters stack "收货方" against rows 1–3 and "发货方" against
						// rows 5–7 in the column left of the divider.
						tsc.addText(24, startY+gap*1+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "收");
						tsc.addText(24, startY+gap*2+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "货");

						tsc.addText(24, startY+gap*3+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "方");

						tsc.addText(24, startY+gap*5+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "发");
						tsc.addText(24, startY+gap*6+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "货");

						tsc.addText(24, startY+gap*7+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "方");

						/*************************** print **********************************/
						Vector<Byte> commandData = tsc.getCommand();
						byte[] sendmsg = GpUtils.ByteTo_byte(commandData);
						printerUtils.sendcommand(sendmsg);
						// One copy per call; the caller sends each box as its own label.
						printerUtils.printlabel(1, 1);
						printerUtils.closeport();
					}
				} else {
					ToastUtil.showToast(mContext, "端口必须为纯数字！");
				}

			}

		}).start();
	}
	/**
	 * Builds the logistics label on the caller's thread and hands it to the connection at
	 * PrintDeviceUpdateActivity.id. The job prints printNums copies.
	 */
	public void sendLabelLogisitcs_10_8(final int printId,
                                        GpService mGpService, LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
		this.isFirst = isFirst;
		LabelCommand tsc = new LabelCommand();
		
		tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
		tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
	
		tsc.addReference(10, 0);// 设置原点坐标
		if(this.isFirst){//发送了第一条指令之后不应该在继续添加
			tsc.addHome();
			this.isFirst = false;
		}
		tsc.addCls();// 清除打印缓冲区
		
        int headLineWidth = _width*80 - 10;
        
        String title = "发货单位：" + logisticsPrintModle.company;
        String title1 = "收货单位：" + logisticsPrintModle.custname;
        String title2 = "联系电话：" + logisticsPrintModle.customermobie;
        String title3 = "DS编码：" + logisticsPrintModle.collectingamt;
        // With no landline only the mobile is shown; otherwise it prints "tel/mobile".
        String logistics = "物流信息：" + logisticsPrintModle.logisticsname + " "
        		+ (StringUtil.isEmpty(logisticsPrintModle.logisticstel)?logisticsPrintModle.logisticsmobie:(logisticsPrintModle.logisticstel+ "/" + logisticsPrintModle.logisticsmobie));
        String title4 = "来源单号：" + logisticsPrintModle.docno;
        String title5 = "件数：" + logisticsPrintModle.printNums;
        String title6 = "服务热线：" + logisticsPrintModle.companyTel;
        
        // Row positions come out as 34, 106, 178, then a rule at 250. After that come 274, 346,
        // 418, a rule at 490, and 514. The notice at y8 sits at 586.
        int x = 24;
        int y1 = 34;
        int y2 = y1+72;
        int y3 = y2+72;
        int lineY = y3+72;
        int y4 = lineY+24;
        int y5 = y4+72;
        int y6 = y5+72;
        int lineY1 = y6+72;
        int y7 = lineY1+24;
        
		tsc.addText(x, y1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title);
		tsc.addText(x, y2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title1);
		tsc.addText(x, y3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title2);
		tsc.addBar(x, lineY, headLineWidth-24, 1);
		tsc.addText(x, y4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title3);
		tsc.addText(x, y5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logistics);
		tsc.addText(x, y6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, title4);
		// With _width 10, title5 starts at 790 - 320 = 470 on the same row as title4. title4 uses
		// MUL_1 horizontally so the two fit side by side.
		tsc.addText(_width*80 - 10 - 320, y6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title5);
		
		tsc.addBar(x, lineY1, headLineWidth-24, 1);
		
		// x = 24 + 96 + 24 = 144.
		tsc.addText(x+12*8+24, y7, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title6);
		
		
		int y8 = y7+72;
		tsc.addText(200, y8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");
        
		// One set of printNums copies is embedded in the command stream itself.
		tsc.addPrint(1, logisticsPrintModle.printNums);
		
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
		Vector<Byte> commandData = tsc.getCommand();
		// Without a connection in that slot the method returns and the built commands are
		// discarded, with no message shown.
		if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]==null) return ;
		DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(commandData);
	}

	/**
	 * Network variant of the logistics label. Unlike the label method above, it parses the port
	 * without the digits check first, then prints printNums copies and closes the port.
	 */
	public void sendLabelLogisitcs_10_8(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
		this.isFirst = isFirst;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
					LabelCommand tsc = new LabelCommand();
					tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
					tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
					tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向

					tsc.addReference(10, 0);// 设置原点坐标

					if (BluetoothPrintStyleUpdateUtil.this.isFirst) {//发送了第一条指令之后不应该在继续添加
						tsc.addHome();
						BluetoothPrintStyleUpdateUtil.this.isFirst = false;
					}
					tsc.addCls();// 清除打印缓冲区

					final int headLineWidth = _width * 80 - 10;

					String title = "发货单位：" + logisticsPrintModle.company;
					String title1 = "收货单位：" + logisticsPrintModle.custname;
					String title2 = "联系电话：" + logisticsPrintModle.customermobie;
					String title3 = "DS编码：" + logisticsPrintModle.collectingamt;
					String logistics = "物流信息：" + logisticsPrintModle.logisticsname + " "
							+ (StringUtil.isEmpty(logisticsPrintModle.logisticstel) ? logisticsPrintModle.logisticsmobie : (logisticsPrintModle.logisticstel + "/" + logisticsPrintModle.logisticsmobie));
					String title4 = "来源单号：" + logisticsPrintModle.docno;
					String title5 = "件数：" + logisticsPrintModle.printNums;
					String title6 = "服务热线：" + logisticsPrintModle.companyTel;

					int x = 24;
					int y1 = 34;
					int y2 = y1 + 72;
					int y3 = y2 + 72;
					int lineY = y3 + 72;
					int y4 = lineY + 24;
					int y5 = y4 + 72;
					int y6 = y5 + 72;
					int lineY1 = y6 + 72;
					int y7 = lineY1 + 24;

					tsc.addText(x, y1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title);
					tsc.addText(x, y2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title1);
					tsc.addText(x, y3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title2);
					tsc.addBar(x, lineY, headLineWidth - 24, 1);
					tsc.addText(x, y4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title3);
					tsc.addText(x, y5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logistics);
					tsc.addText(x, y6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, title4);
					tsc.addText(_width * 80 - 10 - 320, y6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title5);

					tsc.addBar(x, lineY1, headLineWidth - 24, 1);

					tsc.addText(x + 12 * 8 + 24, y7, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title6);


					int y8 = y7 + 72;
					tsc.addText(200, y8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");

					byte[] sendmsg = GpUtils.ByteTo_byte(tsc.getCommand());
					printerUtils.sendcommand(sendmsg);
					// The copy count is passed to printlabel rather than built into the command
					// bytes.
					printerUtils.printlabel(1, logisticsPrintModle.printNums);
					printerUtils.closeport();

				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");

						}
					});
				}

			}

		}).start();

	}



    public void sendLabelLogisitcs_7_4(int id, GpService mGpService, LogisticsPrintModle data, int _width, int _height, int count, boolean isFirst){
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        // HOME is emitted only when the caller passes isFirst true. The flag is cleared here, but
        // every call overwrites it from its argument first.
        if(this.isFirst){
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();

        // The layout uses 80 dots per unit of width or height, minus a 10-dot margin. For 7×4 that
        // gives xPx = 550 and yPx = 310.
        int xPx = _width * 80 -10;
        int yPx = _height * 80 -10;

        String name = data.custname;
        String tel = "客户电话:" + data.customermobie;
        String faHuo = "发货单位:" + data.company;
        String phone = "电话:" + AppContext.getInstance().getUserBean().chaintel;
        String money = "代收款:" + data.collectingamt;
        String dayTime = "发货时间:" + MyTimeUtils.getTime1SS();

        String tempName = null;
        // Names longer than 9 characters are cut to their first 9, so the name fits to the right
        // of the divider at x = 120.
        if(StringUtil.isEmpty(name) == false && name.length() > 9){
            tempName = name.substring(0,9);
        }else {
            tempName = name;
        }

        //大框
        tsc.addBox(0,10,xPx,yPx, 3);

        //收货
        tsc.addText(8,40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,"收货");

        //客户名字 自适应
        if(StringUtil.parseEmpty(tempName).length() == 7){
            tsc.addText(168,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_2,tempName);
        }else if(StringUtil.parseEmpty(tempName).length() == 8){
            tsc.addText(136,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_2,tempName);
        }else if(StringUtil.parseEmpty(tempName).length() == 9){
            tsc.addText(128,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_2,tempName);
        }else {
            // Other lengths are centred in the area right of the divider, counting 48 dots per
            // character. For xPx = 550 and 4 characters: 120 + (550 - 120 - 192) / 2 = 239.
            tsc.addText(120+(xPx-90-30-tempName.length()*6*8)/2 ,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_2,tempName);
        }

        tsc.addText(120+8,74, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2,tel);

        //横线
        tsc.addBar(120,10,3,120);
        tsc.addBar(0,130,xPx,3);

        tsc.addText(8,138,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,faHuo);

        // 178 is the row at y = 138 plus a 26-dot text height and a 12-dot gap.
        tsc.addText(8,130+10+26+12,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,phone);
        tsc.addBar(0,210,xPx,3);

        tsc.addText(8,218,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,money);
        // The short vertical bar spans only the 40-dot row between y = 210 and y = 250, splitting
        // the amount cell from the box cell 240 dots from the right edge.
        tsc.addBar(xPx-240-8,210,3,40);
        tsc.addText(xPx-240,218,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,"箱数:" + 1);

        tsc.addBar(0,250,xPx,3);
        tsc.addText(8,266,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,dayTime);

        // 打印标签
        tsc.addPrint(1,data.printNums); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();

        // If no connection is registered in the slot, the command is built but nothing is sent,
        // and no error is reported.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }


    /**
     * Wi-Fi variant of the 7×4 label: the same layout, sent over a TCP port on a new thread so the
     * network calls stay off the calling thread.
     */
    public void sendLabelLogisitcs_7_4(final PrinterBean bean, final LogisticsPrintModle data, final int _width, final int _height, int count, boolean isFirst){
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Integer.valueOf throws on a non-numeric port, and that exception surfaces on
                // this worker thread.
                boolean openport = printerUtils.openport(bean.ip,Integer.valueOf(bean.port));
                if(!openport){
                    // The toast is posted through a Handler bound to the thread that built this
                    // object, because the worker thread cannot show UI itself.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                // The field is written on the caller's thread and read and cleared here, so a
                // second call can reset it before this thread runs.
                if(BluetoothPrintStyleUpdateUtil.this.isFirst){
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls();

                int xPx = _width * 80 -10;
                int yPx = _height * 80 -10;

                String name = data.custname;
                String tel = "客户电话:" + data.customermobie;
                String faHuo = "发货单位:" + data.company;
                String phone = "电话:" + AppContext.getInstance().getUserBean().chaintel;
                String money = "代收款:" + data.collectingamt;
                String dayTime = "发货时间:" + MyTimeUtils.getTime1SS();

                String tempName = null;
                if(StringUtil.isEmpty(name) == false && name.length() > 9){
                    tempName = name.substring(0,9);
                }else {
                    tempName = name;
                }

                //大框
                tsc.addBox(0,10,xPx,yPx, 3);

                //收货
                tsc.addText(8,40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_2,"收货");

                //客户名字 自适应
                if(StringUtil.parseEmpty(tempName).length() == 7){
                    tsc.addText(168,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,tempName);
                }else if(StringUtil.parseEmpty(tempName).length() == 8){
                    tsc.addText(136,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,tempName);
                }else if(StringUtil.parseEmpty(tempName).length() == 9){
                    tsc.addText(128,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,tempName);
                }else {
                    tsc.addText(120+(xPx-90-30-tempName.length()*6*8)/2 ,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,tempName);
                }

                tsc.addText(120+8,74, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_2,tel);

                //横线
                tsc.addBar(120,10,3,120);
                tsc.addBar(0,130,xPx,3);

                tsc.addText(8,138,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1,faHuo);

                tsc.addText(8,130+10+26+12,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1,phone);
                tsc.addBar(0,210,xPx,3);

                tsc.addText(8,218,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1,money);
                tsc.addBar(xPx-240-8,210,3,40);
                tsc.addText(xPx-240,218,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1,"箱数:" + 1);

                tsc.addBar(0,250,xPx,3);
                tsc.addText(8,266,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1,dayTime);

                Vector<Byte> datas = tsc.getCommand();
                // Print count and copies are not in this byte stream. printlabel sends them after
                // it, and the port is closed only after both are written.
                byte[] data1 = GpUtils.ByteTo_byte(datas);
                printerUtils.sendcommand(data1);
                printerUtils.printlabel(1,data.printNums);
                printerUtils.closeport();
            }
        });
        thread.start();
    }

    public void sendLabelLogisitcs_8_5(int id, GpService mGpService, LogisticsPrintModle data, int _width, int _height, int count, boolean isFirst){
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if(this.isFirst){
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();




        String chainname = AppContext.getInstance().getUserBean().chainname;
        int xPx = _width * 80 -10;
        // This layout uses _height + 1 in its height, so _height = 5 gives yPx = 470.
        int yPx = (_height+1) * 80 -10;
        double height = yPx;

        chainname.length();

        // The landline comes first when present, then the mobile, joined by "/"; otherwise the
        // mobile alone.
        String tel = null;
        // 客户电话
        if(StringUtil.isEmpty(data.customertel) == false){
            tel = data.customertel + "/" + data.customermobie;
        }else {
            tel = data.customermobie;
        }
        // The row pitch is 90% of the height shared among 5 rows. For yPx = 470 it is 84.6, and
        // the first row starts at 0.03 × 470 = 14.1.
        final double aaaa =  (0.9) * height / 5;

        final List<String> list = new ArrayList<>();
        list.add(data.custname);
        list.add(tel);
        list.add("代收货款：" + data.collectingamt);
        list.add("箱：1/1");
        list.add("物流公司：" + data.logisticsname);
        // The extra 16/32/48/64 offsets push each row down for the taller fonts above it. With yPx
        // = 470 the rows land at y = 30, 130, 231, 279 and 331.
        for (int i = 0; i < list.size(); i++) {
            if(i == 0){
                tsc.addText(20,(int) (0.03 * height + i*aaaa + 16),LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_3,StringUtil.isEmpty(list.get(i)) ? "" : list.get(i));
            }else if(i == 1){
                tsc.addText(20,(int) (0.03 * height + i*aaaa + 32),LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_3,StringUtil.isEmpty(list.get(i)) ? "" : list.get(i));
            }else if(i == 2){
                tsc.addText(20,(int) (0.03 * height + i*aaaa + 48),LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_2,StringUtil.isEmpty(list.get(i)) ? "" : list.get(i));
            }else if(i == 3){
                // The box count sits 48 dots below the collected-amount row, right-aligned 176
                // dots from xPx. With _width = 8 that is x = 454.
                tsc.addText(xPx - 80*2 - 10 -6,(int) (0.03 * height + (i-1)*aaaa + 48 + 48),LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_2,StringUtil.isEmpty(list.get(i)) ? "" : list.get(i));
            }else if(i == 4){
                tsc.addText(20,(int) (0.03 * height + (i-1)*aaaa + 64),LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_2,StringUtil.isEmpty(list.get(i)) ? "" : list.get(i));
            }
        }

        // 打印标签
        tsc.addPrint(1,data.printNums); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
    * 蓝牙打印工具类
    */


    /**
     * Builds a five-line logistics label and sends it over a Wi-Fi socket on a new thread. If the
     * port cannot be opened, a toast is posted and nothing is printed.
     */
    public void sendLabelLogisitcs_8_5(final PrinterBean bean, final LogisticsPrintModle modle, final int width,
                                       final int height, final int unit, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Integer.valueOf throws NumberFormatException on a non-numeric port, and that
                // ends the worker thread.
                if (!printerUtils.openport(bean.ip, Integer.valueOf(bean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(width * 10, height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                // The worker reads the field, not the parameter, so it sees whatever value the
                // field holds when the thread runs. The home command is sent only once, and the
                // field is then cleared.
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome(); // 回到原点
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls(); // 清除打印缓冲区

                // 只取门店名长度,结果未使用
                AppContext.getInstance().getUserBean().chainname.length();

                // Worked example: width 8 and height 5 give a label size of 80 x 50, bottom =
                // 6*80-10 = 470 and right = 8*80-10 = 630. All row positions below are fractions
                // of bottom, so they scale with the label height.
                int bottom = (height + 1) * 80 - 10;

                int right = width * 80 - 10;

                // With a landline the line reads "tel/mobile". Otherwise it shows the mobile only,
                // which may be empty.
                String mobie="";
                if (!StringUtil.isEmpty(modle.customertel)){
                    mobie=modle.customertel+"/"+modle.customermobie;
                }else {
                    mobie=modle.customermobie;
                }




                ArrayList<String> strings = new ArrayList<>();
                strings.add(modle.custname);
                strings.add(mobie);
                strings.add("代收货款：" + modle.collectingamt);
                strings.add("箱：1/1");
                strings.add("物流公司：" + modle.logisticsname);


                //左边距20
                for (int i = 0; i < strings.size(); i++) {
                    if (i == 0) {
                        // Each row's y is row*(0.9*bottom/5) + 0.03*bottom plus an offset that
                        // grows by 16 per row, leaving room for the taller fonts. With bottom 470,
                        // row 0 prints at y=30.
                        tsc.addText(20, (int) (i * (0.9 * bottom / 5) + 0.03 * bottom + 16), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
                                StringUtil.isEmpty(strings.get(i)) ? "" : strings.get(i));
                    } else if (i == 1) {
                        tsc.addText(20, (int) (i * (0.9 * bottom / 5) + 0.03 * bottom + 32), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
                                StringUtil.isEmpty(strings.get(i)) ? "" : strings.get(i));
                    } else if (i == 2) {
                        tsc.addText(20, (int) (i * (0.9 * bottom / 5) + 0.03 * bottom + 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                                StringUtil.isEmpty(strings.get(i)) ? "" : strings.get(i));
                    } else if (i == 3) {
                        // The box count sits at the right edge, under row 2 (y=279 when bottom is
                        // 470). Its x is 176 dots left of right, so it starts at 454 when right is
                        // 630.
                        tsc.addText(right - 80 * 2 - 10 - 6, (int) (2 * (0.9 * bottom / 5) + 0.03 * bottom + 48 + 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                                StringUtil.isEmpty(strings.get(i)) ? "" : strings.get(i));
                    } else if (i == 4) {
                        // This uses slot i-1 because the box count takes no left-hand slot. With
                        // bottom 470 it lands at y=331.
                        tsc.addText(20, (int) ((i - 1) * (0.9 * bottom / 5) + 0.03 * bottom + 64), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                                StringUtil.isEmpty(strings.get(i)) ? "" : strings.get(i));
                    }
                }


                // getCommand returns a Vector<Byte>, and the Wi-Fi port needs a byte[].
                byte[] datas = GpUtils.ByteTo_byte(tsc.getCommand());

                printerUtils.sendcommand(datas);

                // The copy count goes through printlabel after the layout has been sent. It is not
                // part of the command buffer, unlike the Bluetooth variant.
                printerUtils.printlabel(1, modle.printNums);

                printerUtils.closeport();

            }
        }).start();

    }

    /**
     * Bluetooth variant with a fixed 75 x 60 layout. It runs on the calling thread and sends
     * through the connection held at PrintDeviceUpdateActivity.id.
     */
    public void sendLabelLogisitcs_7_6_hkbf(int printId, GpService mGpService, LogisticsPrintModle modle, final int width,
                                            final int height, final int unit, boolean isFirst) {
        this.isFirst = isFirst;

        LabelCommand tsc = new LabelCommand();

        tsc.addSize(75, 60); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if (this.isFirst) {
            tsc.addHome(); // 回到原点
            this.isFirst = false;
        }
        tsc.addCls(); // 清除打印缓冲区


        String name = modle.custname;
        String mobie = StringUtil.isEmpty(modle.customermobie) ? "" : modle.customermobie;
        mobie = StringUtil.addblankinmiddle(mobie);

        String logisticName = "物流公司:" + modle.logisticsname;
        String number = "件数:"+modle.printNums;

        // 客户名最多拆成两行
        ArrayList<String> strings = getCharLengthOnlyTwo(name, 22);
        String line4;
        // If the split returns null or any other size, name stays as the raw custname and the
        // second line is left blank.
        if (null != strings && strings.size() == 1) {
            name = strings.get(0);
            line4 = "";
        } else if (null != strings && strings.size() == 2) {
            name = strings.get(0);
            line4 = strings.get(1);
        } else {
            line4 = "";
        }

        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.baofaqipei, null);
        // The logo is drawn 224 dots wide at the top left. The text starts at y=122.
        tsc.addBitmapByMethod(16, 16, LabelCommand.BITMAP_MODE.OVERWRITE, 224, logo);

        tsc.addText(8,122, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                name);
        tsc.addText(8,170, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                line4);
        tsc.addText(8,234, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                mobie);
        tsc.addText(8,290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                logisticName);
        tsc.addText(8,354, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "联系电话:");
        tsc.addText(8,410, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "5 5 5 5 0 0 0 0/1 0 0 0 0 0 0 0 0 0 0");
        tsc.addText(320,354, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                number);


        // Here the copy count is embedded in the command itself, followed by the cash-drawer
        // pulse.
        tsc.addPrint(1, modle.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();


        // With no connection in that slot the label is silently dropped.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }

    /**
     * Wi-Fi version of the same 75 x 60 layout. It differs in two ways: the label size comes from
     * width*10 by height*10, and the copy count is sent through printlabel.
     */
    public void sendLabelLogisitcs_7_6_hkbf(final PrinterBean bean, final LogisticsPrintModle modle, final int width,
                                            final int height, final int unit, boolean isFirst) {
        this.isFirst = isFirst;

        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!printerUtils.openport(bean.ip, Integer.valueOf(bean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                LabelCommand tsc = new LabelCommand();

                tsc.addSize(width * 10, height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome(); // 回到原点
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls(); // 清除打印缓冲区


                String name = modle.custname;
                String mobie = StringUtil.isEmpty(modle.customermobie) ? "" : modle.customermobie;
                mobie = StringUtil.addblankinmiddle(mobie);

                String logisticName = "物流公司:" + modle.logisticsname;
                String number = "件数:"+modle.printNums;

                // 客户名最多拆成两行
                ArrayList<String> strings = getCharLengthOnlyTwo(name, 22);
                String line4;
                if (null != strings && strings.size() == 1) {
                    name = strings.get(0);
                    line4 = "";
                } else if (null != strings && strings.size() == 2) {
                    name = strings.get(0);
                    line4 = strings.get(1);
                } else {
                    line4 = "";
                }

                Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.baofaqipei, null);
                tsc.addBitmapByMethod(16, 16, LabelCommand.BITMAP_MODE.OVERWRITE, 224, logo);

                tsc.addText(8,122, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                        name);
                tsc.addText(8,170, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                        line4);
                tsc.addText(8,234, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        mobie);
                tsc.addText(8,290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        logisticName);
                tsc.addText(8,354, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "联系电话:");
                tsc.addText(8,410, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "5 5 5 5 0 0 0 0/1 0 0 0 0 0 0 0 0 0 0");
                tsc.addText(320,354, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        number);



                byte[] datas = GpUtils.ByteTo_byte(tsc.getCommand());

                printerUtils.sendcommand(datas);

                printerUtils.printlabel(1, modle.printNums);

                printerUtils.closeport();

            }
        }).start();

    }

    /**
    * Builds TSPL label commands for logistics waybills and sends them over Bluetooth or to a network
    * printer. Sizes are in cm, so 8 means 80 mm, and layout positions use 80 dots per cm.
    */
	/**
	 * 打印物流面单
	 */
	public void sendLabelLogisitcs_8_5_1(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle, int _width,int  _height,int func, boolean firstPrint) {
		isFirst = firstPrint;
		LabelCommand tsc = new LabelCommand();
		tsc.addSize(_width*10,_height*10); // 设置标贴尺寸，按照实际尺寸设置 *10 为毫米
		tsc.addGap(1); // 设置标贴间隙
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
		tsc.addReference(10, 0); // 设置原点坐标
		// HOME is sent only when the caller marks this as the first label of a run. The flag is
		// reloaded from firstPrint on every call, so clearing it here affects nothing after this
		// call.
		if (isFirst) {
			tsc.addHome();
			isFirst = false;
		}

		tsc.addCls();

		String shopname = AppContext.getInstance().getUserBean().chainname;
		int lable_length = shopname.length();
		// Layout span in dots. For _height=5 it is 6*80-10 = 470, so each row step is 470*0.9/5 =
		// 84.6 and the top inset is 470*0.03 = 14.1.
		double height =  ((_height+1)*80-10);

		String custmobile = StringUtil.parseEmpty(logisticsPrintModle.customermobie);
		List<String> list = new ArrayList<String>();
		list.add(logisticsPrintModle.custname);
		list.add(custmobile);
		if(!StringUtil.isEmpty(logisticsPrintModle.docremarks)){
			list.addAll(getCharLengthOnlyTwo(logisticsPrintModle.docremarks,24));
		}
		list.add("物流公司："+logisticsPrintModle.logisticsname);
		// Exactly four lines means one remark line: name, mobile, remark, logistics. Rows then
		// land at y = 30, 130, 231 and 311 for _height=5. The last row reuses row 2's step plus
		// 64, keeping it clear of the MUL_3 lines above.
		if(list.size()==4){
			for(int i=0;i<list.size();i++){
				if(i==0){
					tsc.addText(20, (int) (16+ height * 0.9 /5 * i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==1) {
					tsc.addText(20, (int) (16+16+ height * 0.9 /5 * i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==2){
					tsc.addText(20, (int) (16+32+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==3){
					tsc.addText(20, (int) (16+48+ height * 0.9 /5* (i-1) + height * 0.03)+64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}
			}
		}else {
			// Three lines (no remarks) or five (two remark lines). Only indices 0 to 4 are drawn,
			// so any further remark lines are dropped.
			for(int i=0;i<list.size();i++){
				if(i==0){
					tsc.addText(20, (int) (16+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==1) {
					tsc.addText(20, (int) (16+16+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==2||i==3){
					// Rows 2 and 3 are pulled up by 20 and 44 dots to close the gap under the
					// taller MUL_3 lines. For _height=5 they land at 211 and 271.
					tsc.addText(20, (int) (16+32+ height * 0.9 /5* (i) + height * 0.03)-(i==2?20:44), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==4){
					// For the fifth line the step index is i-1, giving y = 64+253.8+14.1, about
					// 331, for _height=5.
					tsc.addText(20, (int) (16+48+ height * 0.9 /5* (i-1) + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}
			}
		}


		// Prints one set of printNums copies of the label described above. Text is added before
		// this, so it must stay the last layout command.
		tsc.addPrint(1, logisticsPrintModle.printNums);

		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
		Vector<Byte> datas = tsc.getCommand();

		// Without a connection manager in this slot the built command is dropped silently.
		if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
			return;
		}
		DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
				.sendDataImmediately(datas);
	}

	/**
	 * 通过网络打印机打印物流面单
	 */
	public void sendLabelLogisitcs_8_5_1(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int  _height, final int func, boolean firstPrint) {
		isFirst = firstPrint;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		// Opening the port and sending are network I/O, so they run off the calling thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				//打开打印机端口
				boolean isOpenPrinter = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
				if (!isOpenPrinter) {
					// The toast is posted through the Handler, which is bound to the thread that
					// created this object.
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");
						}
					});
				} else {
					LabelCommand tsc = new LabelCommand();
					tsc.addSize(_width*10,_height*10); // 设置标贴尺寸，按照实际尺寸设置 *10 为毫米
					tsc.addGap(1); // 设置标贴间隙
					tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
					tsc.addReference(10, 0); // 设置原点坐标
					if (isFirst) {
						tsc.addHome();
						isFirst = false;
					}

					tsc.addCls();

					String shopname = AppContext.getInstance().getUserBean().chainname;
					int lable_length = shopname.length();
					double height =  ((_height+1)*80-10);

					String custmobile = StringUtil.parseEmpty(logisticsPrintModle.customermobie);
					List<String> list = new ArrayList<String>();
					list.add(logisticsPrintModle.custname);
					list.add(custmobile);
					if(!StringUtil.isEmpty(logisticsPrintModle.docremarks)){
						list.addAll(getCharLengthOnlyTwo(logisticsPrintModle.docremarks,24));
					}
					list.add("物流公司："+logisticsPrintModle.logisticsname);
					if(list.size()==4){
						for(int i=0;i<list.size();i++){
							if(i==0){
								tsc.addText(20, (int) (16+ height * 0.9 /5 * i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==1){
								tsc.addText(20, (int) (16+16+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_3,StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==2){
								tsc.addText(20, (int) (16+32+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_2,StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==3){
								tsc.addText(20, (int) (16+48+ height * 0.9 /5* (i-1) + height * 0.03)+64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}
						}
					}else{
						for(int i=0;i<list.size();i++){
							if(i==0){
								tsc.addText(20, (int) (16+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_3,StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==1){
								tsc.addText(20, (int) (16+16+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==2||i==3){
								tsc.addText(20, (int) (16+32+ height * 0.9 /5* (i) + height * 0.03)-(i==2?20:44), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==4){
								tsc.addText(20, (int) (16+48+ height * 0.9 /5* (i-1) + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}
						}
					}


					//转化二进制
					byte[] bs = GpUtils.ByteTo_byte(tsc.getCommand());
					// The layout is sent first. Printing is then triggered separately with
					// printNums copies, because this path does not append a PRINT command.
					printerUtils.sendcommand(bs);

					printerUtils.printlabel(1, logisticsPrintModle.printNums);

					// 关闭端口
					printerUtils.closeport();
				}
			}
		}).start();

	}

	/**
	 * 打印物流（10*7标贴）
	 */
	public void sendLabelLogisitcs_10_7RSB(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle,int _width,int  _height, int y, boolean firstPrint) {
		isFirst = firstPrint;
		LabelCommand tsc = new LabelCommand();
		tsc.addSize(_width*10,_height*10); // 设置标贴尺寸，按照实际尺寸设置 *10 为毫米
		tsc.addGap(1); // 设置标贴间隙
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
		tsc.addReference(10, 0); // 设置原点坐标
		if (isFirst) {
			tsc.addHome();
			isFirst = false;
		}

		tsc.addCls();


		// This path draws fixed rows 80 dots apart at y = 26, 106, 186, 266, 346, 426. The shop
		// line sits at 482, indented to x=136.
		String name = "合肥---"+StringUtil.parseEmpty(logisticsPrintModle.custname);
		String logName = "物流："+logisticsPrintModle.logisticsname;
		String receiver = "收货人："+logisticsPrintModle.receiver;
		String mobile = "电话："+logisticsPrintModle.customermobie;
		// Null remarks and customer names print as the label alone. Other null fields are
		// concatenated as they are.
		String remark = "备注："+StringUtil.parseEmpty(logisticsPrintModle.docremarks);
		String collectingamt = "代收："+logisticsPrintModle.collectingamt;


		// Frame inset 10 dots from the label edge. A 10x7 label gives a box up to 790 by 550.
		tsc.addBox(0,10,_width*80-10,_height*80-10,3);

		tsc.addText(16, 10+16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, name);
		tsc.addText(16, 10+16+80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, logName);

		tsc.addText(16,  10+16+80+80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, receiver);
		tsc.addText(16,  10+16+80+80+80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, mobile);
		tsc.addText(16,  10+16+80+80+80+80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, remark);
		tsc.addText(16,  10+16+80+80+80+80+80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, collectingamt);


		tsc.addText(136,  10+16+80+80+80+80+80+56, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, "示例商行");



		tsc.addPrint(1, logisticsPrintModle.printNums);

		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
		Vector<Byte> datas = tsc.getCommand();

		if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
			return;
		}
		DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
				.sendDataImmediately(datas);
	}

    /**
    * Builds logistics labels with LabelCommand and sends them over a Wi-Fi socket or through a
    * connection from DeviceConnFactoryManager.
    */

    //WIFI打印 物流标签打印 (10*7)
    public void sendLabelLogisitcs_10_7RSB(final PrinterBean printerBean, final LogisticsPrintModle model, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Opening the socket and sending happen on a new thread, so the method returns before
        // printing finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A port string that is not a number throws NumberFormatException here on the
                // worker thread, and no toast is shown.
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The toast is posted to the Handler, whose looper is that of the thread that
                    // built this object, so it cannot be shown from the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    LabelCommand tsc = new LabelCommand();
                    // Size is set with _width * 10 and _height * 10, while the drawing below uses
                    // _width * 80 dots, so a size change moves both.
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标

                    // The worker reads the field when it runs, not the isFirst argument, so it
                    // sees whatever the latest call stored by then. HOME is sent only once, then
                    // the field is cleared so later labels skip it.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }

                    tsc.addCls();// 清除打印缓冲区
                    // Box coordinates are in dots at 80 per size unit, with 10 taken off to stay
                    // inside the edge. For a 10*7 label the box is 790 by 550 dots.
                    int box_width = _width * 80 - 10;
                    int box_height = _height * 80 - 10;
                    // Only custname and docremarks go through parseEmpty. The other fields are
                    // concatenated directly, so a null one prints as "null".
                    String cust = "合肥---" + StringUtil.parseEmpty(model.custname);
                    String logisitics = "物流：" + model.logisticsname;
                    String receiver = "收货人：" + model.receiver;
                    String phone = "电话：" + model.customermobie;
                    String remark = "备注：" + StringUtil.parseEmpty(model.docremarks);
                    String dh = "代收：" + model.collectingamt;

                    tsc.addBox(0, 10, box_width, box_height, 3);//画直角长方形
                    // Text rows are 80 dots apart, starting at y 26 inside the box, each at double
                    // width and height.
                    tsc.addText(16, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, cust);
                    tsc.addText(16, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, logisitics);
                    tsc.addText(16, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, receiver);
                    tsc.addText(16, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, phone);
                    tsc.addText(16, 346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, remark);
                    tsc.addText(16, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, dh);

                    tsc.addText(136, 482, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, "示例配件商行");

                    Vector<Byte> command = tsc.getCommand(); // 获取打印指令
                    byte[] bytes = GpUtils.ByteTo_byte(command);
                    // Order matters: send the drawing buffer, then print it, then close the port.
                    printerUtils.sendcommand(bytes);
                    // Unlike the 7*9 method, the copy count comes from printNums here, so one call
                    // prints every copy.
                    printerUtils.printlabel(1, model.printNums); // 打印标签
                    printerUtils.closeport();
                }
            }
        }).start();

    }

    //已连接设备打印 物流标签打印 (7*9)
    public void sendLabelLogisitcs_7_9QY(int id, GpService mGpService, LogisticsPrintModle model, int number, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标

        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }

        // Setup commands come first and CLS comes before any drawing, so the buffer starts empty
        // for this label.
        tsc.addCls();// 清除打印缓冲区
        // Box coordinates are in dots at 80 per size unit, less 10 for the edge. For a 7*9 label
        // the box is 550 by 710 dots, and the bars below split it into rows 104 dots apart.
        int box_width = _width * 80 - 10;

        String areaCode = "到货地：" + model.cusarea;
        String receiverStr = model.receiver;
        String mobileStr = model.receivemobile;
        String time = MyTimeUtils.getTime1();
        // number is zero based, so the first box of three prints "箱数：3-1".
        String printNum = "箱数：" + model.printNums + "-" + (number + 1);

        //画大的长方形
        tsc.addBox(0, 10, box_width, _height * 80 - 10, 3);//画直角长方形
        tsc.addText(16, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_3, areaCode);
        tsc.addBar(0, 114, box_width, 3);
        tsc.addBar(0, 218, box_width, 3);
        tsc.addBar(0, 322, box_width, 3);
        tsc.addBar(0, 426, box_width, 3);
        tsc.addBar(0, 530, box_width, 3);
        tsc.addBar(0, 634, box_width, 3);
        // This short vertical bar divides only the shipping-time row, from y 322 to 426, so the
        // box count can sit on the right of it.
        tsc.addBar(400, 322, 3, 104);

        //收货人
        tsc.addText(16, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "收货人：");

        tsc.addText(112, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, receiverStr);

        //收货电话
        tsc.addText(16, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "收货电话：");

        tsc.addText(136, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, mobileStr);

        //发货时间
        tsc.addText(16, 346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "发货时间：");

        tsc.addText(136, 346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, time);

        //箱数
        tsc.addText(box_width - 128, 346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, printNum);

        //重汽电话
        tsc.addText(16, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "重汽电话:");

        tsc.addText(136, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, "0000-0000001");

        //淮柴电话
        tsc.addText(16, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "淮柴电话：");

        tsc.addText(136, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, "0000-0000002");

        //地址
        tsc.addText(16, 642, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "地址：");

        tsc.addText(80, 634, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_3, "示例市示例区示例路1号");

        // The print command goes into the same buffer here, because this path sends the buffer
        // straight to the device instead of calling printlabel.
        tsc.addPrint(1, 1); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand(); // 获取打印指令

        // When no connection is stored at the slot for PrintDeviceUpdateActivity.id, the label is
        // built but nothing is sent.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    //网络打印 物流标签打印 (7*9)
    public void sendLabelLogisitcs_7_9QY(final PrinterBean printerBean, final LogisticsPrintModle model, final int number, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Opening the socket and sending happen on a new thread, so the method returns before
        // printing finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A port string that is not a number throws NumberFormatException here on the
                // worker thread, and no toast is shown.
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The toast is posted to the Handler, whose looper is that of the thread that
                    // built this object, so it cannot be shown from the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标

                    // The worker reads the field when it runs, not the isFirst argument, so it
                    // sees whatever the latest call stored by then. HOME is sent only once, then
                    // the field is cleared so later labels skip it.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }

                    tsc.addCls();// 清除打印缓冲区
                    int box_width = _width * 80 - 10;
                    int box_height = _height * 80 - 10;
                    String areaCode = "到货地：" + model.cusarea;
                    String receiverStr = model.receiver;
                    String mobileStr = model.receivemobile;
                    String time = MyTimeUtils.getTime1();
                    // number is zero based, so the first box of three prints "箱数：3-1".
                    String printNum = "箱数：" + model.printNums + "-" + (number + 1);

                    //画大的长方形
                    tsc.addBox(0, 10, box_width, box_height, 3);//画直角长方形
                    tsc.addText(16, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_3, areaCode);
                    tsc.addBar(0, 114, box_width, 3);
                    tsc.addBar(0, 218, box_width, 3);
                    tsc.addBar(0, 322, box_width, 3);
                    tsc.addBar(0, 426, box_width, 3);
                    tsc.addBar(0, 530, box_width, 3);
                    tsc.addBar(0, 634, box_width, 3);
                    tsc.addBar(400, 322, 3, 104);

                    //收货人
                    tsc.addText(16, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "收货人：");

                    tsc.addText(112, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, receiverStr);

                    //收货电话
                    tsc.addText(16, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "收货电话：");

                    tsc.addText(136, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, mobileStr);

                    //发货时间
                    tsc.addText(16, 346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "发货时间：");

                    tsc.addText(136, 346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, time);

                    //箱数
                    tsc.addText(box_width - 128, 346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, printNum);

                    //重汽电话
                    tsc.addText(16, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "重汽电话:");

                    tsc.addText(136, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, "0000-0000001");

                    //淮柴电话
                    tsc.addText(16, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "淮柴电话：");

                    tsc.addText(136, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, "0000-0000002");

                    //地址
                    tsc.addText(16, 642, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "地址：");

                    tsc.addText(80, 634, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_3, "示例市示例区示例路1号");


                    Vector<Byte> command = tsc.getCommand(); // 获取打印指令
                    byte[] bytes = GpUtils.ByteTo_byte(command);
                    // Order matters: send the drawing buffer, then print it, then close the port.
                    printerUtils.sendcommand(bytes);
                    // One copy per call. The caller passes a different number for each box, so
                    // each label shows its own box count.
                    printerUtils.printlabel(1, 1); // 打印标签
                    printerUtils.closeport();
                }
            }
        }).start();
    }

    /**
    * Builds fixed-layout logistics labels and sends them to a connected device or to a network
    * printer.
    */


    /**
     * Builds a TSC label command for one logistics label and sends it over an open device
     * connection. Text, rules and images use fixed coordinates, while the box and title offset
     * depend on _width and _height.
     */
    public void sendLabelLogisitcs_10_10DC(int id, GpService mGpService, final LogisticsPrintModle bean, int _width, int _height, int amount, boolean first) {

        this.isFirst = first;
        LabelCommand tsc = new LabelCommand();

        final int width = 80;

        // Size and gap must come before CLS and the drawing commands, since they set up the buffer
        // the drawing goes into.
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向

        // All coordinates below are relative to this origin.
        tsc.addReference(10, 0);// 设置原点坐标

        // HOME is sent only when the caller passes first = true. The flag is reset from the
        // argument on every call, so it does not carry over between calls.
        if (isFirst) {
            tsc.addHome();
            isFirst = false;
        }

        tsc.addCls();// 清除打印缓冲区
        // length and length2 are 80 per unit minus 10. For a 10×10 label, both are 790, so the
        // outer box ends at 780 on each side.
        int length = (_width * width) - 10;
        int length2 = (_height * width) - 10;

        String consignor = bean.custname;//客户
        String telephone = bean.cusmobie;//电话
        String withprice = bean.collectingamt;//代收
        // Only the remark goes through parseEmpty; name, phone and amount are passed to addText as
        // they are.
        String remark = StringUtil.parseEmpty(bean.docremarks);//备注

        int v = length - 10;
        tsc.addBox(0, 20, v, length2 - 10, 3);//表边框


        int y_t = 20 + 10;
        // Integer division. With length 790, this gives (790 - 576) / 2 + 40 = 147.
        int beforeMargin = (length - 576) / 2 + 40;

        tsc.addText(beforeMargin, y_t, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_4, LabelCommand.FONTMUL.MUL_4, "示例商行");
        tsc.addText(8, 20 + 157, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
        // The value is drawn 16 higher than its label because it uses triple scale while the label
        // uses double.
        tsc.addText(8 + 72, 20 + 141, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, consignor);
        tsc.addText(8, 20 + 246, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
        tsc.addText(8 + 136, 20 + 246, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, telephone);
        tsc.addText(8 + 552, 20 + 246, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(8 + 632, 20 + 246, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, withprice);
        tsc.addText(8, 20 + 326, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
        tsc.addText(8 + 72, 20 + 326, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, remark);
        tsc.addText(8, 20 + 406, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:");
        tsc.addText(8 + 72, 20 + 406, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例市示例路1-1");
        tsc.addText(8, 20 + 486, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
        tsc.addText(8 + 72, 20 + 486, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "13000000000 （微信同步）");
        tsc.addText(8, 20 + 566, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
        tsc.addText(8 + 72, 20 + 566, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "00000000 00000000");
        tsc.addText(8, 20 + 646, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营：吉利帝豪,英伦,力帆,江淮,瑞风,红旗,一汽奔腾,森雅，北汽，");
        tsc.addText(8, 20 + 702, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "北汽新能源，汉腾，永源飞碟，野马，英致，斯威");

        // The characters are stacked one per line, 32 apart, to form a vertical caption beside the
        // QR code.
        tsc.addText(480, 20 + 412, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "扫");
        tsc.addText(480, 20 + 444, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "码");
        tsc.addText(480, 20 + 476, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "添");
        tsc.addText(480, 20 + 508, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "加");
        tsc.addText(480, 20 + 540, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微");
        tsc.addText(480, 20 + 572, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "信");

        tsc.addText(16, 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "吉利汽车");


        //微信二维码
        Bitmap qrBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_dc, null);
        // The QR code is placed at x 544, y 424, with width 224, to the right of the rule at 520.
        tsc.addBitmapByMethod(32 + 512, 412 + 12, LabelCommand.BITMAP_MODE.OVERWRITE, 224, qrBitmap);
        //车标
        Bitmap dihaoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.dihaochebiao, null);
        tsc.addBitmapByMethod(32 - 24, 20 + 20, LabelCommand.BITMAP_MODE.OVERWRITE, 112, dihaoBitmap);


        tsc.addBar(0, 20 + 230, v, 3);
        tsc.addBar(0, 20 + 310, v, 3);
        tsc.addBar(0, 20 + 390, v, 3);
        // These two rules stop at 454, short of the vertical rule at 464, so they do not cross the
        // scan-text column or the QR code.
        tsc.addBar(0, 20 + 470, 454, 3);
        tsc.addBar(0, 20 + 550, 454, 3);
        tsc.addBar(0, 20 + 630, v, 3);
        tsc.addBar(0, 20 + 126, v, 3);

        // These two vertical rules run from y 410 to 650 and frame the one-character column drawn
        // at x 480.
        tsc.addBar(464, 20 + 390, 3, 240);
        tsc.addBar(520, 20 + 390, 3, 240);
        // This rule separates the logo, drawn at x 8 with width 112, from the title. It spans y 20
        // to 148, just past the rule at y 146.
        tsc.addBar(128, 20, 3, 128);
        // The number of copies comes from bean.printNums, with one set.
        tsc.addPrint(1, bean.printNums);// 打印标签
        // The drawer command follows the print command in the same buffer, so it is sent after the
        // print is queued.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // Only the connection slot at PrintDeviceUpdateActivity.id is used; if that slot is empty,
        // the method returns without sending, and the command built above is dropped.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }


    //通过网络打印机打印 10×10 物流标签
    public void sendLabelLogisitcs_10_10DC(final PrinterBean printerBean, final LogisticsPrintModle bean, final int _width, final int _height, final int amount, boolean first) {
        // The flag is set here on the calling thread but read and cleared later on the worker
        // thread.
        this.isFirst = first;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Opening the port and sending run on a new thread so the network I/O stays off the
        // calling thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //连接打印机
                boolean isBindport = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));

                //判断打印机是否连接成功
                if (!isBindport) {
                    // The failure toast is posted to the handler because this code runs on the
                    // worker thread. The handler is bound to the looper of the thread that
                    // constructed this object.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    LabelCommand tsc = new LabelCommand();

                    final int width = 80;

                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向

                    tsc.addReference(10, 0);// 设置原点坐标

                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }

                    tsc.addCls();// 清除打印缓冲区
                    int length = (_width * width) - 10;
                    int length2 = (_height * width) - 10;

                    String consignor = bean.custname;//客户
                    String telephone = bean.cusmobie;//电话
                    String withprice = bean.collectingamt;//代收
                    String remark = StringUtil.parseEmpty(bean.docremarks);//备注

                    int v = length - 10;
                    tsc.addBox(0, 20, v, length2 - 10, 3);//表边框


                    int y_t = 20 + 10;
                    int beforeMargin = (length - 576) / 2 + 40;

                    tsc.addText(beforeMargin, y_t, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_4, LabelCommand.FONTMUL.MUL_4, "示例商行");
                    tsc.addText(8, 20 + 157, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
                    tsc.addText(8 + 72, 20 + 141, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, consignor);
                    tsc.addText(8, 20 + 246, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
                    tsc.addText(8 + 136, 20 + 246, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, telephone);
                    tsc.addText(8 + 552, 20 + 246, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                    tsc.addText(8 + 632, 20 + 246, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, withprice);
                    tsc.addText(8, 20 + 326, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
                    tsc.addText(8 + 72, 20 + 326, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, remark);
                    tsc.addText(8, 20 + 406, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:");
                    tsc.addText(8 + 72, 20 + 406, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例市示例路1-1");
                    tsc.addText(8, 20 + 486, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
                    tsc.addText(8 + 72, 20 + 486, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "13000000000 （微信同步）");
                    tsc.addText(8, 20 + 566, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
                    tsc.addText(8 + 72, 20 + 566, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "00000000 00000000");
                    tsc.addText(8, 20 + 646, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营：吉利帝豪,英伦,力帆,江淮,瑞风,红旗,一汽奔腾,森雅，北汽，");
                    tsc.addText(8, 20 + 702, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "北汽新能源，汉腾，永源飞碟，野马，英致，斯威");

                    tsc.addText(480, 20 + 412, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "扫");
                    tsc.addText(480, 20 + 444, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "码");
                    tsc.addText(480, 20 + 476, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "添");
                    tsc.addText(480, 20 + 508, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "加");
                    tsc.addText(480, 20 + 540, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微");
                    tsc.addText(480, 20 + 572, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "信");

                    tsc.addText(16, 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "吉利汽车");


                    //微信二维码
                    Bitmap qrBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_dc, null);
                    tsc.addBitmapByMethod(32 + 512, 412 + 12, LabelCommand.BITMAP_MODE.OVERWRITE, 224, qrBitmap);
                    //车标
                    Bitmap dihaoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.dihaochebiao, null);
                    tsc.addBitmapByMethod(32 - 24, 20 + 20, LabelCommand.BITMAP_MODE.OVERWRITE, 112, dihaoBitmap);


                    tsc.addBar(0, 20 + 230, v, 3);
                    tsc.addBar(0, 20 + 310, v, 3);
                    tsc.addBar(0, 20 + 390, v, 3);
                    tsc.addBar(0, 20 + 470, 454, 3);
                    tsc.addBar(0, 20 + 550, 454, 3);
                    tsc.addBar(0, 20 + 630, v, 3);
                    tsc.addBar(0, 20 + 126, v, 3);

                    tsc.addBar(464, 20 + 390, 3, 240);
                    tsc.addBar(520, 20 + 390, 3, 240);
                    tsc.addBar(128, 20, 3, 128);


                    // No print command is added to this buffer. The layout is sent first, and
                    // printlabel below starts the print, so the send must come before it.
                    final byte[] datas = GpUtils.ByteTo_byte(tsc.getCommand()); // 发送数据

                    printerUtils.sendcommand(datas);
                    printerUtils.printlabel(1, bean.printNums);

                    // The port is opened per call and closed only after a successful open and
                    // send; the failure branch has nothing to close.
                    printerUtils.closeport();
                }
            }
        });
        thread.start();
    }

    /**
    * Builds 10 x 8 cm logistics label commands. The Bluetooth path sends them through
    * DeviceConnFactoryManager, and the WiFi path sends them through WifiPrinterUtil on a worker
    * thread.
    */


    /**
     * 物流标签  标签尺寸 10*8cm
     */
    public void sendLabelLogisitcs_10_8XX(final int printid, GpService mGpService, final LogisticsPrintModle billPrintItem, int width, int height, int gap, boolean isFirst) {
        // The caller's flag always decides whether the home command is added. The field is cleared
        // afterwards, but each call overwrites it.
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        // width and height are in cm, and the size is given in mm, so 10 x 8 becomes 100 x 80.
        tsc.addSize(width * 10, height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if (isFirst) {
            tsc.addHome();// 设置机器回到初始原点位置
            this.isFirst = false;
        }

        tsc.addCls();

        // Layout units are 80 dots per cm, with 10 taken off for the reference offset. Width 10
        // and height 8 give w = 790 and h = 630.
        int w = width * 80 - 10;
        int h = height * 80 - 10;
        String receiver = "收货人:" + billPrintItem.receiver;
        String customermobie = "电话:" + billPrintItem.customermobie;
        String docremarks = "备注:" + StringUtil.parseEmpty(billPrintItem.docremarks);
        String collectingamt = "代收:" + billPrintItem.collectingamt;
        String logisticsname = "物流:" + billPrintItem.logisticsname;

        tsc.addBox(0,  10,  w, h, 3);
        String shopname = "示例演示商行样本名称";
        // At MUL_2 each Chinese character is 2 x 24 = 48 dots wide. For 10 characters in a 790-dot
        // label, x = (790 - 480) / 2 = 155.
        int fontLen = 2,mHNum = fontLen*24;
        tsc.addText((w-mHNum*shopname.length())/2,34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shopname.trim());
        // Rows are 104 dots apart, with separator bars at 114, 218, 322, 426 and 530. Each line of
        // text starts 24 dots below its bar.
        tsc.addBar(0,114,  w, 3);

//        收货人
        tsc.addText(16,138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, receiver);
        tsc.addBar(0, 218,  w, 3);

//        电话
        tsc.addText(16,242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customermobie);
        tsc.addBar(0, 322,  w, 3);

//        备注
        tsc.addText(16,346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, docremarks);
        tsc.addBar(0, 426,  w, 3);

//        代收
        tsc.addText(16,450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);

//        物流
        tsc.addText(240,450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsname);

        tsc.addBar(0, 530,  w, 3);
        String addr = "主营：长城、哈佛、传琪";
        tsc.addText(16,554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, addr.trim());

        // One set is printed, with printNums copies.
        tsc.addPrint(1, billPrintItem.printNums); // 打印标签

        // 打印后发送钱箱脉冲指令
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 获取指令数据
        // With no connection in slot PrintDeviceUpdateActivity.id, the built command is dropped
        // and the method returns without any message to the user.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }

        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * 物流标签  标签尺寸 10*8cm
     */
    public void sendLabelLogisitcs_10_8XX(final PrinterBean printerBean, final LogisticsPrintModle billPrintItem, final int width, final int height, int gap, boolean isFirst) {
        this.isFirst = isFirst;

        //打印机IP
        final WifiPrinterUtil mPrinterUtils = new WifiPrinterUtil();
        Thread temp = new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = printerBean.ip;
                // The port string must parse as an integer; otherwise NumberFormatException ends
                // the worker thread before any toast is shown.
                int port = Integer.valueOf(printerBean.port);
                boolean state = mPrinterUtils.openport(ip, port);
                if (!state) {
                    // The toast is posted through handler, which binds to the Looper of the thread
                    // that built this object, so that object must be built on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    LabelCommand tsc = new LabelCommand();

                    tsc.addSize(width * 10, height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标

                    // The worker runs later, so it reads the field set on the caller's thread. A
                    // second call made before this point overwrites the value.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();// 设置机器回到初始原点位置
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }

                    tsc.addCls();

                    int w = width * 80 - 10;
                    int h = height * 80 - 10;
                    String receiver = "收货人:" + billPrintItem.receiver;
                    String customermobie = "电话:" + billPrintItem.customermobie;
                    String docremarks = "备注:" + StringUtil.parseEmpty(billPrintItem.docremarks);
                    String collectingamt = "代收:" + billPrintItem.collectingamt;
                    String logisticsname = "物流:" + billPrintItem.logisticsname;

                    tsc.addBox(0,  10,  w, h, 3);
                    String shopname = "示例演示商行样本名称";
                    int fontLen = 2,mHNum = fontLen*24;
                    tsc.addText((w-mHNum*shopname.length())/2,34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shopname.trim());
                    tsc.addBar(0,114,  w, 3);

//        收货人
                    tsc.addText(16,138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, receiver);
                    tsc.addBar(0, 218,  w, 3);

//        电话
                    tsc.addText(16,242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customermobie);
                    tsc.addBar(0, 322,  w, 3);

//        备注
                    tsc.addText(16,346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, docremarks);
                    tsc.addBar(0, 426,  w, 3);

//        代收
                    tsc.addText(16,450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);

//        物流
                    tsc.addText(240,450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsname);

                    tsc.addBar(0, 530,  w, 3);
                    String addr = "主营：长城、哈佛、传琪";
                    tsc.addText(16,554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, addr.trim());

                    // The Vector<Byte> command is turned into a byte array for the socket.
                    byte[] bs = GpUtils.ByteTo_byte(tsc.getCommand());
                    mPrinterUtils.sendcommand(bs);
                    // This path leaves addPrint out of the command, so the layout must be sent
                    // first and printlabel issues the print. No cash drawer pulse is sent here.
                    mPrinterUtils.printlabel(1, billPrintItem.printNums); // 打印标签
                    // The port is closed after every job, so each call opens a new connection.
                    mPrinterUtils.closeport();
                }
            }
        });
        temp.start();
    }

    /**
     * 物流标签  标签尺寸 10*8cm
     */
    public void sendLabelLogisitcs_10_8XX1(final int printid, GpService mGpService, final LogisticsPrintModle billPrintItem, int width, int height, int gap, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(width * 10, height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if (isFirst) {
            tsc.addHome();// 设置机器回到初始原点位置
            this.isFirst = false;
        }

        tsc.addCls();

        String scorereamed = "收货人:" + billPrintItem.address
                + " " +billPrintItem.custname;
        String customermobie = billPrintItem.customermobie;
        String collectingamt = billPrintItem.collectingamt;
        String logisticsname = billPrintItem.logisticsname;
        String docremarks = "备注:" + StringUtil.parseEmpty(billPrintItem.docremarks);

        int w = 80 * width - 10,h= 80*height - 10;
        String part1_until,part2;
        // 收货人信息过长时拆成两行打印
        ArrayList<String> mtempList = getCharLengthOnlyTwo(scorereamed,30);
        // One piece prints on one line and two pieces print on two lines. A null or any other size
        // prints the whole string on one line.
        if(mtempList != null && mtempList.size() == 1){
            part1_until = mtempList.get(0);
            part2 = "";
        }else if(mtempList != null && mtempList.size() == 2){
            part1_until = mtempList.get(0);
            part2 = mtempList.get(1);
        }else{
            part1_until = scorereamed;
            part2 = "";
        }


        tsc.addBox(0,  10,  w, h, 3);
        int fontLen = 2,mHNum = fontLen*24;
        String shopname = "示例演示商行样本名称";

        tsc.addText((w - mHNum*shopname.length())/2,26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, shopname.trim());

        shopname = "联系电话:0123-4567-8900";
        // The phone line is centred on a fixed width of 38 x 12 = 456 dots. At width 10 it starts
        // at x = (790 - 456) / 2 = 167.
        tsc.addText((w - 38 * 12)/2,106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());
        tsc.addBar(0,162,  w, 3);


        tsc.addText(8,170, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, part1_until);
        // The second receiver line sits 56 dots below the first. It is printed only when part2 is
        // non-empty.
        if(!StringUtil.isEmpty(part2)){
            tsc.addText(8,226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, part2);
        }

//        电话
        tsc.addBar(0, 274,  w, 3);

        shopname = "电话:";
        tsc.addText(8,282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());
        tsc.addText(88,282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customermobie);

//        代收
        tsc.addBar(0, 330,  592, 3);
        shopname = "代收:";
        tsc.addText(8,338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());
        tsc.addText(88,338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);


//        物流
        tsc.addBar(0, 386,  592, 3);
        shopname = "物流:";
        tsc.addText(8,394, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());
        tsc.addText(88,394, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsname);

//        备注
        tsc.addBar(0, 450,  w, 3);

        tsc.addText(8,450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, docremarks);

        tsc.addBar(0, 498,  w, 3);
        shopname = "主营：长城哈佛/魏派/坦克/国产皮卡";
        tsc.addText(8,506, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());

        shopname = "新增：广汽传祺/广汽埃安";
        tsc.addText(8,562, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());

        // This bar splits the business lines from "全车配件". It runs from y 498 to 626, which is just
        // inside the box bottom of 630 at height 8.
        tsc.addBar(w - 288, 498,  3, 128);

        shopname = "全车配件";
        tsc.addText(w - 240,538, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shopname.trim());

        // 右侧竖线与单号二维码
        tsc.addBar(w - 200, 274,  3, 176);
        // The QR code holds docno and sits right of the vertical bar at w - 200, which spans y 274
        // to 450. At width 10 that bar is at x = 590, where the 592-long phone, collection and
        // logistics bars end.
        tsc.addQRCode(w - 160,298, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, billPrintItem.docno);

        //打印份数
        tsc.addPrint(1, billPrintItem.printNums); // 打印标签

        // 打印后发送钱箱脉冲指令
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 获取指令数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }

        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    // Builds label print jobs for logistics documents and sends them to the printer,
    // either over Wi-Fi or through the connected device.

    // 通过已连接的设备发送，不经过 mGpService
    public void sendLabelLogisitcs_10_8XYD(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle, int _width,int _height,int y, boolean isFirst) {
        // Builds the 10x8 layout and sends it through the connection manager at
        // PrintDeviceUpdateActivity.id.
        this.isFirst=isFirst;
        LabelCommand tsc = new LabelCommand();
        // The size is ten times the arguments; for example, _width 10 and _height 8 give
        // addSize(100, 80).
        tsc.addSize(_width*10, _height*10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        // The home command must stay ahead of addCls and every drawing command.
        if(isFirst){
            tsc.addHome();
            this.isFirst=false;
        }
        tsc.addCls();// 清除打印缓冲区


        // Drawing area in dots is 80 per unit minus 10, the same amount as the x reference offset.
        // For 10x8 this gives width 790 and height 630, so the box spans x 0..790 and y 10..630.
        int width =_width* 80 - 10;
        int height;
        String worker;
        String phoneNumber;
        height =_height* 80 - 10;
        worker = logisticsPrintModle.custname;
        phoneNumber = logisticsPrintModle.receivemobile;

        String money;
        money = logisticsPrintModle.collectingamt;

        String remark = StringUtil.parseEmpty(logisticsPrintModle.docremarks);

        String title = "样例零件商店";
        tsc.addBox(0, 10, width, height, 3);// 绘制图形
        // Centers the title on the assumption that it renders 648 dots wide at MUL_3. For width
        // 790, x is (790-648)/2 = 71. Changing the title text or the multiplier needs this
        // constant changed too. With width below 648 (_width 8 or less), x goes negative.
        tsc.addText((width-648)/2, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3,title);// 绘制文字

        // Labels sit at x 8 and values at x 80 (x 120 after the wider 收件电话 label). Row y positions
        // are fixed from 106 to 514 and do not scale with _height. With _height 6 the box ends at
        // y 470, so the last row falls outside it.
        tsc.addText(8, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
        tsc.addText(80, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, worker);

        tsc.addText(8, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
        tsc.addText(120, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, phoneNumber);

        tsc.addText(480, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(560, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, money);

        tsc.addText(8, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
        tsc.addText(80, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, remark);

        tsc.addText(8, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
        // The phone, mobile, address and business lines are fixed text. Only customer, receiving
        // mobile, collecting amount and remarks come from logisticsPrintModle.
        tsc.addText(80, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "00000000");

        tsc.addText(8, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "手机:");
        tsc.addText(80, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "13000000000 13000000001");

        tsc.addText(8, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:");
        tsc.addText(80, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例大道1号");

        tsc.addText(8, 514, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营：奇瑞  宝骏  雪佛兰  捷途  星途  观致");// 绘制文字

        // One set of printNums copies. The cash drawer command is appended after the print
        // command.
        tsc.addPrint(1, logisticsPrintModle.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();

        // If no connection manager exists at that index, the built command is dropped. Nothing is
        // sent and nothing is reported.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;

        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }
    /**
     * Builds the receiver-focused 10x8 layout on a background thread and sends it to printerBean's
     * ip and port.
     */
    public void sendLabelLogisitcs_10_8XX1(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width,final int _height,final int y , boolean isFirst ) {
        this.isFirst=isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Integer.valueOf throws NumberFormatException for a null or non-numeric port.
                // That ends the worker thread before any toast is posted.
                if(printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))){
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width*10, _height*10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    if(BluetoothPrintStyleUpdateUtil.this.isFirst){
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst=false;
                    }
                    tsc.addCls();// 清除打印缓冲区


                    int width =_width* 80 - 10;
                    int height =_height* 80 - 10;
                    String receiverTxt = "收货人:";
                    String address = logisticsPrintModle.address;
                    String worker = logisticsPrintModle.custname;
                    // This layout reads customermobie, whereas both XYD layouts read
                    // receivemobile.
                    String phoneNumber = logisticsPrintModle.customermobie;

                    String money = logisticsPrintModle.collectingamt;
                    String logisticsName = logisticsPrintModle.logisticsname;

                    String remark = "备注:" + StringUtil.parseEmpty(logisticsPrintModle.docremarks);
                    //拼接收货人,分段
                    String address_worker = receiverTxt + address + " " + worker;
                    // Only a one- or two-piece result is used. A null result or any other size
                    // leaves the whole string on the first line and the second line empty, so the
                    // row at y 226 is skipped.
                    ArrayList<String> listWorker = getCharLengthOnlyTwo(address_worker, 30);
                    String address_worker1 = address_worker;
                    String address_worker2 = "";
                    if (listWorker != null && listWorker.size() == 1) {
                        address_worker1 = listWorker.get(0);
                    } else if (listWorker != null && listWorker.size() == 2) {
                        address_worker1 = listWorker.get(0);
                        address_worker2 = listWorker.get(1);
                    }


                    String title = "示例配件商行";
                    tsc.addBox(0, 10, width, height, 3);// 绘制图形
                    tsc.addText((width-480)/2, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,title);// 绘制文字
                    tsc.addText((width-456)/2, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"联系电话:000-0000-0000");// 绘制文字


                    //上横线
                    tsc.addBar(0, 162, width, 3);
                    // The two receiver lines at y 170 and 226 fit between the bars at 162 and 274.
                    tsc.addText(8, 170, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, address_worker1);
                    if (!StringUtil.isEmpty(address_worker2)) {
                        tsc.addText(8, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, address_worker2);
                    }
                    tsc.addBar(0, 274 , width, 3);


                    tsc.addText(8, 282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");// 绘制文字
                    tsc.addText(88, 282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, phoneNumber);// 绘制文字
                    // These short bars stop at x 592, meeting the vertical divider at width-200
                    // (590 for width 790). They line up only when _width is 10.
                    tsc.addBar(0, 330 , 592, 3);

                    tsc.addText(8, 338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");// 绘制文字
                    tsc.addText(88, 338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, money);// 绘制文字
                    tsc.addBar(0, 386 , 592, 3);

                    tsc.addText(8, 394, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流:");// 绘制文字
                    tsc.addText(88, 394, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsName);// 绘制文字
                    tsc.addBar(0, 450, width, 3);

                    tsc.addText(8, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, remark);// 绘制文字
                    tsc.addBar(0, 498, width, 3);


                    tsc.addText(8, 506, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营：长城哈佛/魏派/坦克/国产皮卡");// 绘制文字
                    tsc.addText(8, 562, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "新增：广汽传祺/广汽埃安");// 绘制文字
                    // The vertical bar at width-288 (502 for width 790) spans y 498 to 626, inside
                    // the box bottom at 630. It separates the business lines from the "全车配件" text
                    // at width-240.
                    tsc.addBar(width-144-144, 498, 3, 128);
                    tsc.addText( width-240,538, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "全车配件");// 绘制文字

                    // This divider runs from y 274 to 450, between the receiver bar and the bar at
                    // 450. The QR code at width-160 (630 for width 790) sits to its right and
                    // encodes docno.
                    tsc.addBar(width-120-80, 274, 3, 176);
                    tsc.addQRCode(width-120-40, 298,  LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, logisticsPrintModle.docno);



                    // The drawing goes out first, and printlabel issues the print separately, so
                    // this command carries no addPrint. It prints one set of printNums copies.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, logisticsPrintModle.printNums);


                    // The port is closed only on this path, because when openport fails nothing
                    // was opened.
                    printerUtils.closeport();



                }else
                    handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
						}
					});
            }
        }).start();
    }


	//网络打印============================================================================================================================================
	public void sendLabelLogisitcs_10_8XYD(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width,final int _height,final int y, boolean isFirst) {
		// Same layout as the connected-device XYD method, but sent to printerBean's ip and port on
		// a background thread. No cash drawer command is added.
		this.isFirst=isFirst;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))){
					LabelCommand tsc = new LabelCommand();
					tsc.addSize(_width*10, _height*10); // 设置标签尺寸，按照实际尺寸设置
					tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
					tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
					tsc.addReference(10, 0);// 设置原点坐标
					if(BluetoothPrintStyleUpdateUtil.this.isFirst){
						tsc.addHome();
						BluetoothPrintStyleUpdateUtil.this.isFirst=false;
					}
					tsc.addCls();// 清除打印缓冲区

					int width =_width* 80 - 10;
					int height =_height* 80 - 10;
					String worker = logisticsPrintModle.custname;
					String phoneNumber = logisticsPrintModle.receivemobile;

					String money = logisticsPrintModle.collectingamt;

					String remark = StringUtil.parseEmpty(logisticsPrintModle.docremarks);

					String title = "样例零件商店";
					tsc.addBox(0, 10, width, height, 3);// 绘制图形
					tsc.addText((width-648)/2, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3,title);// 绘制文字

					tsc.addText(8, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
					tsc.addText(80, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, worker);

					tsc.addText(8, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
					tsc.addText(120, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, phoneNumber);

					tsc.addText(480, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
					tsc.addText(560, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, money);

					tsc.addText(8, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
					tsc.addText(80, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, remark);

					tsc.addText(8, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
					tsc.addText(80, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "00000000");

					tsc.addText(8, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "手机:");
					tsc.addText(80, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "13000000000 13000000001");

					tsc.addText(8, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:");
					tsc.addText(80, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例大道1号");

					tsc.addText(8, 514, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营：奇瑞  宝骏  雪佛兰  捷途  星途  观致");// 绘制文字

					byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
					printerUtils.sendcommand(bytes);
					printerUtils.printlabel(1, logisticsPrintModle.printNums);


					printerUtils.closeport();



				}else
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
						}
					});
			}
		}).start();
	}

    /**
    * Builds the logistics label as label commands and sends it either to a Bluetooth connection slot
    * or to a WiFi printer socket.
    */

    //蓝牙打印面单
    public void sendLabelLogisitcs_10_10XYD(int id, GpService service, LogisticsPrintModle logisticsPrintModle,
                                                              int _width, int _height, int y, boolean isFirst) {
        // HOME is added only when this call asks for it. Clearing the flag afterwards does not
        // carry over, because each call overwrites it from its argument.
        this.isFirst =isFirst;
        LabelCommand tsc = new LabelCommand();
        //设置标签尺寸，按照实际尺寸设置
        tsc.addSize(_width * 10, _height * 10);
        //设置标签间隙
        tsc.addGap(1);
        //设置打印的方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        //设置打印起点的偏移量
        tsc.addReference(10, 0);
        if (this.isFirst) {
            //设置原点坐标
            tsc.addHome();
            this.isFirst = false;
        } //添加标签内容
        //清除打印缓冲区
        tsc.addCls();
        // The drawing area comes from the label size. For _width = 10 and _height = 10 both values
        // are 790, and the box below then spans 0 to 780.
        int width = _width * 80 - 10;
        int height = _height * 80 - 10;
        String custname = logisticsPrintModle.custname;
        String cusmobie = logisticsPrintModle.cusmobie;
        String collectingamt = logisticsPrintModle.collectingamt;
        // Only the remarks and the delivery name pass through StringUtil.parseEmpty. Name, phone
        // and amount are passed as they are.
        String remarks = StringUtil.parseEmpty(logisticsPrintModle.docremarks);
        String deliveryName = StringUtil.parseEmpty(logisticsPrintModle.delivename);
        tsc.addBox(0, 20, width - 10, height - 10, 3);
        // Centres the title over a 648-dot span. With width 790, x = (790 - 648) / 2 = 71.
        tsc.addText((width - 27 * 24) / 2, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, "示例商行");

        tsc.addText(8, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件人:");
        tsc.addText(120, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custname);
        tsc.addText(8, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
        tsc.addText(120, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cusmobie);
        tsc.addText(480, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:"); //代收
        tsc.addText(560, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);
        tsc.addText(8, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
        tsc.addText(80, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, remarks);

        tsc.addText(8, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "运输方式:"); //运输方式
        tsc.addText(120, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, deliveryName);

        tsc.addText(8, 474, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:"); //电话
        tsc.addText(80, 474, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "13800000001");

        tsc.addText(8, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "手机:"); //手机
        tsc.addText(80, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "13800000002");

        tsc.addText(8, 634, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营:");
        tsc.addText(8, 706, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "奇瑞  宝骏  雪佛兰  捷途  星途  观致");
        // Six characters are stacked 32 dots apart from y 480 to 640, forming a vertical caption
        // left of the bitmap.
        tsc.addText(504, 480, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "扫");
        tsc.addText(504, 480 + 32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "码");
        tsc.addText(504, 480 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "添");
        tsc.addText(504, 480 + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "加");
        tsc.addText(504, 480 + 128, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微");
        tsc.addText(504, 480 + 160, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "信");
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.wx_xyd, null);
        // The bitmap starts at x 544, y 464 and is 224 wide, so it ends at x 768, inside the 780
        // frame of a 10-unit label. The resource is decoded again on every call.
        tsc.addBitmapByMethod(544, 480 - 16, LabelCommand.BITMAP_MODE.OVERWRITE, 224, bitmap);
        //                                    add bar
        tsc.addBar(0, 216, width - 10, 3);
        tsc.addBar(0, 288, width - 10, 3);
        tsc.addBar(0, 368, width - 10, 3);
        tsc.addBar(0, 448, width - 10, 3);

        // Only the frame and the four full-width bars follow the label size. This lower split, the
        // right column and every text position are fixed, so a different size needs these numbers
        // changed as well.
        tsc.addBar(0, 608, 480, 3);
        // This vertical divider runs from y 448 to 688, and the next bar runs from x 480 to 790,
        // which matches a width of 10.
        tsc.addBar(480, 448, 3, 240);
        tsc.addBar(480, 688, 310, 3);
        // The cash drawer pulse comes after the print command.
        tsc.addPrint(1, logisticsPrintModle.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();

        // With no connection in the slot for PrintDeviceUpdateActivity.id, the built command is
        // dropped and the user sees no message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }

    //通过WIFI连接打印机打印面单
    public void sendLabelLogisitcs_10_10XYD(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle,
                                            final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst =isFirst;
        /**
         * 实例化printerUtils
         */

        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // All socket work runs on this new thread, so the method returns before anything is sent.
        new Thread(new Runnable() {

            @Override
            public void run() {

                // 开启打印机端口
                boolean BOOL = printerUtils.openport(
                        printerBean.ip, Integer.valueOf(printerBean.port));
                /**
                 * 如果端口打开失败。
                 */
                if (!BOOL) {
                    /**
                     * 端口打开失败。
                     */
                    handler.post(new Runnable() {
                        // 切换到主线程提示
                        public void run() {
                            ToastUtil.showToast(mContext,
                                    "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    /**
                     * 发送打印信息到打印机
                     */

                    LabelCommand tsc = new LabelCommand();
                    //设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(_width * 10, _height * 10);
                    //设置标签间隙
                    tsc.addGap(1);
                    //设置打印的方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    //设置打印起点的偏移量
                    tsc.addReference(10, 0);
                    // The worker thread reads the shared isFirst field when it runs, not when the
                    // call was made, so a later call that sets the field first decides whether
                    // HOME is sent.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        //设置原点坐标
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    //清除打印缓冲区
                    tsc.addCls();
                    int width = _width * 80 - 10;
                    int height = _height * 80 - 10;
                    String custname = logisticsPrintModle.custname;
                    String cusmobie = logisticsPrintModle.cusmobie;
                    String collectingamt = logisticsPrintModle.collectingamt;
                    String remarks = StringUtil.parseEmpty(logisticsPrintModle.docremarks);
                    String deliveryName = StringUtil.parseEmpty(logisticsPrintModle.delivename);

                    tsc.addBox(0, 20, width - 10, height - 10, 3);
                    // Same centring as the Bluetooth path, with 27 * 24 written out as 648.
                    tsc.addText((width - 648) / 2, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, "示例商行");

                    //                                      收件人
                    tsc.addText(8, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件人:");
                    tsc.addText(120, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custname);
                    //                                      收货电话
                    tsc.addText(8, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
                    tsc.addText(120, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cusmobie);
                    //                                      代收款
                    tsc.addText(480, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:"); //代收金额
                    tsc.addText(560, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);
                    //备注
                    tsc.addText(8, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
                    tsc.addText(80, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, remarks);
                    //                                      运输方式
                    tsc.addText(8, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "运输方式:"); //运输方式
                    tsc.addText(120, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, deliveryName);
                    //                                 电话
                    tsc.addText(8, 474, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:"); //电话
                    tsc.addText(80, 474, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "13800000001");
                    //                                 手机
                    tsc.addText(8, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "手机:"); //手机
                    tsc.addText(80, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "13800000002");
                    //                                  主营
                    tsc.addText(8, 634, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营:");
                    tsc.addText(8, 706, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "奇瑞  宝骏  雪佛兰  捷途  星途  观致");
                    //                              扫码添加微信
                    tsc.addText(504, 480, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "扫");
                    tsc.addText(504, 480 + 32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "码");
                    tsc.addText(504, 480 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "添");
                    tsc.addText(504, 480 + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "加");
                    tsc.addText(504, 480 + 128, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微");
                    tsc.addText(504, 480 + 160, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "信");

                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                            R.mipmap.wx_xyd, null);
                    tsc.addBitmapByMethod(544, 480 - 16, LabelCommand.BITMAP_MODE.OVERWRITE, 224, bitmap);
//                                    add bar
                    tsc.addBar(0, 216, width - 10, 3);
                    tsc.addBar(0, 288, width - 10, 3);
                    tsc.addBar(0, 368, width - 10, 3);
                    tsc.addBar(0, 448, width - 10, 3);

                    tsc.addBar(0, 608, 480, 3);
                    tsc.addBar(480, 448, 3, 240);
                    tsc.addBar(480, 688, 310, 3);
                    // 发送数据
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());

                    // The layout goes first, then printlabel sets the print count in place of
                    // addPrint, and closeport ends the connection. This path sends no cash drawer
                    // command.
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, logisticsPrintModle.printNums);
                    printerUtils.closeport();
                }
            }
        }).start();

    }

    //蓝牙打印面单
    public void sendLabelLogisitcs_10_8XYD1(int id, GpService service, LogisticsPrintModle logisticsPrintModle,
                                                              int _width, int _height, int y, boolean isFirst) {
        this.isFirst =isFirst;
        LabelCommand tsc = new LabelCommand();
        //设置标签尺寸
        tsc.addSize(_width * 10, _height * 10);
        //设置标签间隙
        tsc.addGap(1);
        //设置打印的方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        //设置打印起点的偏移量
        tsc.addReference(10, 0);
        if (this.isFirst) {
            //设置原点坐标
            tsc.addHome();
            this.isFirst = false;
        } //添加标签内容
        //清除打印缓冲区
        tsc.addCls();
        // Prints only three fields, with no frame, bars or static text.
        String custname = logisticsPrintModle.custname;
        // This layout reads customermobie, not cusmobie as the other two layouts do.
        String cusmobie = logisticsPrintModle.customermobie;
        String collectingamt = logisticsPrintModle.collectingamt;
        //收件人
        tsc.addText(240, 474, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custname);
        tsc.addText(240, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cusmobie);
        // For _width = 10 this gives x = 790 - 440 = 350.
        tsc.addText(_width * 80 - 10 - 440, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);

        tsc.addPrint(1, logisticsPrintModle.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();

        // 发送数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
    * Builds TSC label commands with LabelCommand for the logistics labels, sending them either over a
    * network socket or through a DeviceConnFactoryManager connection.
    */

    /**
     * Prints the 10_8XYD1 label over the network: name, phone and collected amount. Nothing is
     * sent unless the port opens.
     */
    public void sendLabelLogisitcs_10_8XYD1(final PrinterBean printerBean, final LogisticsPrintModle data, final int _width, final int _height, final int sspeed, boolean isheightfirst) {
        isFirst = isheightfirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Socket work runs on a new thread because Android does not allow network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port must parse as an integer; otherwise the exception ends this thread
                // before any toast is shown.
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The toast is posted through the handler because this worker thread cannot
                    // touch the UI.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {

                    LabelCommand tsc = new LabelCommand();
                    // The size is ten times the passed values; for example, 10 and 8 give 100 x
                    // 80.
                    tsc.addSize(_width * 10, _height * 10);
                    tsc.addGap(1);
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // Shifts the print origin 10 dots along x, so every x coordinate below is
                    // relative to that offset.
                    tsc.addReference(10, 0);
                    // HOME only goes out with the first label of a run.
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    // CLS must come after the setup commands and before any drawing, or the buffer
                    // is not cleared for the new label.
                    tsc.addCls();

                    // This is the label width in dots, 80 per unit minus a 10-dot margin; a width
                    // of 10 gives 790.
                    int width10 = _width * 80 - 10;
                    String custname = data.custname;
                    String customermobie = data.customermobie;
                    String payRepair = data.collectingamt;
                    tsc.addText(240, 474, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custname);
                    tsc.addText(240, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customermobie);
                    // The amount sits 440 dots left of the right edge; a width of 10 gives x =
                    // 350.
                    tsc.addText(width10 - 440, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, payRepair);

                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());

                    printerUtils.sendcommand(bytes);
                    // The command buffer holds no PRINT command, so printing is triggered
                    // separately after the layout is sent.
                    printerUtils.printlabel(1, data.printNums);

                    // The port is closed only on the path where it was opened.
                    printerUtils.closeport();
                }
            }
        }).start();
    }


    /**
     * Same 10 x 10 layout as the network variant, sent through the DeviceConnFactoryManager slot
     * at PrintDeviceUpdateActivity.id.
     */
    public void sendLabelLogisitcs_10_10QH(int printId, GpService mGpService, LogisticsPrintModle data, final int _width, final int _height, int sspeed, boolean isheightfirst) {
        isFirst = isheightfirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(10, 0);
        if (isFirst) {
            tsc.addHome();
            isFirst = false;
        }
        tsc.addCls();
        int width10 = _width * 80 - 10;
        String custname = data.custname;
        String mobie = data.cusmobie;
        String remarks = StringUtil.parseEmpty(data.docremarks);
        String delivenname = StringUtil.parseEmpty(data.delivename);
        String paymentname = StringUtil.parseEmpty(data.paymentname);
        String payRepair = data.collectingamt;

        // Box with 3-dot lines; for width and height 10 it runs from (0, 20) to (780, 780).
        tsc.addBox(0, 20, width10 - 10, _height * 80 - 10 - 10, 3);
        // 72 * 8 = 576 is the width reserved for the title. With width10 = 790 it gives (790 -
        // 576) / 2 + 40 = 147.
        tsc.addText(((width10) - (72 * 8)) / 2 + 40, 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_4, LabelCommand.FONTMUL.MUL_4, "示例商行");
        tsc.addText(8, 169, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");

        tsc.addText(80, 153, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custname);

        tsc.addText(8, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");

        tsc.addText(144, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, mobie);

        tsc.addText(8, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");

        tsc.addText(144, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, remarks);

        tsc.addText(8, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流方式:");
        tsc.addText(144, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, delivenname);
        tsc.addText(8, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "付款方式:");
        tsc.addText(144, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, paymentname);
        tsc.addText(328, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(416, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, payRepair);

        // Centred on 38 * 12 = 456 dots: (790 - 456) / 2 = 167. The next line uses 30 * 12 = 360,
        // which gives 215.
        tsc.addText(((width10) - (38 * 12)) / 2, 498, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例商行专营现代，起亚，华泰配件，平安");
        tsc.addText(((width10) - (30 * 12)) / 2, 562, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人供，直供配件商开思平台合作商");
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_qh, null);
        // The image goes at (576, 346) with a width of 144, to the right of the delivery and
        // payment rows.
        tsc.addBitmapByMethod(576, 346, LabelCommand.BITMAP_MODE.OVERWRITE, 144, bitmap);
        // TSC PRINT m,n: one set, with data.printNums copies of each label.
        tsc.addPrint(1, data.printNums);
        // The cash-drawer command follows PRINT, so it runs after the labels are printed.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> bytes2 = tsc.getCommand();

        // With no connection in that slot, the command is dropped without any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(bytes2);    }


    /**
     * Network variant of the 10 x 10 layout. Unlike the connection variant, it adds no cash-drawer
     * command.
     */
    public void sendLabelLogisitcs_10_10QH(final PrinterBean printerBean, final LogisticsPrintModle data, final int _width, final int _height, final int sspeed, boolean isheightfirst) {
        isFirst = isheightfirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {

                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10);
                    tsc.addGap(1);
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    tsc.addReference(10, 0);
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    tsc.addCls();
                    int width10 = _width * 80 - 10;
                    // Label height in dots, built like width10; a height of 10 gives 790.
                    int height10 = _height * 80 - 10;
                    String custname = data.custname;
                    String mobie = data.cusmobie;
                    String remarks = StringUtil.parseEmpty(data.docremarks);
                    String delivenname = StringUtil.parseEmpty(data.delivename);
                    String paymentname = StringUtil.parseEmpty(data.paymentname);
                    String payRepair = data.collectingamt;
                    tsc.addBox(0, 20, width10 - 10, height10 - 10, 3);
                    tsc.addText(((width10) - (72 * 8)) / 2 + 40, 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_4, LabelCommand.FONTMUL.MUL_4, "示例商行");
                    tsc.addText(8, 169, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");

                    tsc.addText(80, 153, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custname);

                    tsc.addText(8, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");

                    tsc.addText(144, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, mobie);

                    tsc.addText(8, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");

                    tsc.addText(144, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, remarks);

                    tsc.addText(8, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流方式:");
                    tsc.addText(144, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, delivenname);
                    tsc.addText(8, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "付款方式:");
                    tsc.addText(144, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, paymentname);
                    tsc.addText(328, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                    tsc.addText(416, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, payRepair);

                    tsc.addText(((width10) - (38 * 12)) / 2, 498, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例商行专营现代，起亚，华泰配件，平安");
                    tsc.addText(((width10) - (30 * 12)) / 2, 562, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人供，直供配件商开思平台合作商");
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_qh, null);
                    tsc.addBitmapByMethod(576, 346, LabelCommand.BITMAP_MODE.OVERWRITE, 144, bitmap);
                    // As with the other network label, the copy count is passed to printlabel
                    // rather than added to the command buffer.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, data.printNums);
                    printerUtils.closeport();

                }
            }
        }).start();
    }

    /**
    * 标签打印指令
    */

    public void sendLabelLogisitcs_10_10DC_X(int printId, GpService mGpService, final LogisticsPrintModle logisticsPrintModle,
                                                    final int _width, final int _height, final int y, boolean isFirst) {
        //区别是不是第一次打印
        this.isFirst = isFirst;
        // The connection slot is the one selected in PrintDeviceUpdateActivity.
        int id = PrintDeviceUpdateActivity.id;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸
        tsc.addGap(1); // 设置标签间隙
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // Shifts every coordinate below 10 dots to the right.
        tsc.addReference(10, 0);// 设置原点坐标
        if(this.isFirst) {
            tsc.addHome();// 首次打印时回到起始位置
            this.isFirst = false;
        }

        LabelCommand.FONTTYPE _bf2 = LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE;
        LabelCommand.ROTATION _0 = LabelCommand.ROTATION.ROTATION_0;
        LabelCommand.FONTMUL _Mul1 = LabelCommand.FONTMUL.MUL_1;
        LabelCommand.FONTMUL _Mul2 = LabelCommand.FONTMUL.MUL_2;
        LabelCommand.FONTMUL _Mul3 = LabelCommand.FONTMUL.MUL_3;

        // CLS wipes the image buffer, so every draw command must be added after it. The setup
        // commands above it are kept.
        tsc.addCls();// 清除打印缓冲区

        int w_mm = 80;
        int h_mm = 80;
        int padding_top = 0;

        // Worked example: _width 10 gives addSize 100 and ww 790, so the box ends at 780 and the
        // title starts at (790 - 576) / 2 + 40 = 147. The fixed coordinates below assume that
        // size; a smaller _width puts the right-hand items past the box.
        int ww = _width * w_mm - 10;
        int hh = _height * h_mm - 10;
        String p1_ = "收件人:";
        String p1 = logisticsPrintModle.custname;
        String p2_ = "收件电话:";
        String p2 = logisticsPrintModle.cusmobie;
        String p3_ = "代收:";
        String p3 = logisticsPrintModle.collectingamt;
        String p3_1 = logisticsPrintModle.collectingamt;
        String p4_ = "运输方式:";
        String p4 = StringUtil.parseEmpty(logisticsPrintModle.delivename);
        String p5_ = "备注:";
        String p5 = StringUtil.parseEmpty(logisticsPrintModle.docremarks);


        // 绘制图框
        int t_ = 20;
        //绘制方框
        tsc.addBox(0, t_ + padding_top, ww - 10, hh - 10, 3);
        //标题文字
        tsc.addText((ww - 576) / 2 + 40, 30 + padding_top, _bf2, _0, LabelCommand.FONTMUL.MUL_4, LabelCommand.FONTMUL.MUL_4, "示例商行");

        tsc.addText(16 + 168, 146, _bf2, _0, _Mul1, _Mul2, "联系电话:1 2 3 4 5 6 7 8 9 0 0 （微信同号）");

        tsc.addText(8, 225, _bf2, _0, _Mul1, _Mul2, p1_);
        tsc.addText(112, 217, _bf2, _0, _Mul3, _Mul3, p1);

        tsc.addText(8, 314, _bf2, _0, _Mul1, _Mul2, p2_);
        tsc.addText(16 + 128, 314, _bf2, _0, _Mul2, _Mul2, p2);

        tsc.addText(8, 394, _bf2, _0, _Mul1, _Mul2, p3_);
        tsc.addText(16 + 64, 394, _bf2, _0, _Mul1, _Mul2, p3_1);

        tsc.addText(8, 474, _bf2, _0, _Mul1, _Mul2, p4_);
        tsc.addText(16 + 128, 474, _bf2, _0, _Mul1, _Mul2, p4);

        tsc.addText(8, 554, _bf2, _0, _Mul1, _Mul2, p5_);
        tsc.addText(16 + 64, 554, _bf2, _0, _Mul1, _Mul2, p5);

        tsc.addText(32, 642, _bf2, _0, _Mul1, _Mul2, "主");
        tsc.addText(32, 722, _bf2, _0, _Mul1, _Mul2, "营");
        tsc.addText(208, 642, _bf2, _0, _Mul1, _Mul2, "吉 利 帝 豪/力 帆 枫 叶/北 京 汽 车");
        tsc.addText(232, 722, _bf2, _0, _Mul1, _Mul2, "一 汽 奔 腾·森 雅/江 淮 轿 车");


        // One character per line, 32 dots apart. From 320 to 480 the six characters stack between
        // the bars at 464 and 520, inside the 298 to 538 band.
        tsc.addText(480, 320, _bf2, _0, _Mul1, _Mul1, "扫");
        tsc.addText(480, 32 * 11, _bf2, _0, _Mul1, _Mul1, "码");
        tsc.addText(480, 32 * 12, _bf2, _0, _Mul1, _Mul1, "添");
        tsc.addText(480, 32 * 13, _bf2, _0, _Mul1, _Mul1, "加");
        tsc.addText(480, 32 * 14, _bf2, _0, _Mul1, _Mul1, "微");
        tsc.addText(480, 32 * 15, _bf2, _0, _Mul1, _Mul1, "信");

        //添加LOGO
        tsc.addText(16, 136, _bf2, _0, _Mul1, _Mul1, "吉利汽车");

        //微信图片
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_dc, null);
        // At x 544 and 224 wide the image ends at 768, right of the bar at 520 and inside the 780
        // box edge for a width of 10.
        tsc.addBitmapByMethod(544, 312, LabelCommand.BITMAP_MODE.OVERWRITE, 224, bitmap);

        //车标
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.dihaochebiao, null);
        tsc.addBitmapByMethod(8, 72, LabelCommand.BITMAP_MODE.OVERWRITE, 112, bitmap);

        tsc.addBar(0, 298, ww - 10, 3);
        // These rows stop at 462, just short of the vertical bar at 464, so they don't cross the
        // scan-code column.
        tsc.addBar(0, 378, 462, 3);
        tsc.addBar(0, 458, 462, 3);
        tsc.addBar(0, 538, ww - 10, 3);
        tsc.addBar(0, 618, ww - 10, 3);
        tsc.addBar(0, 202, ww - 10, 3);//1-2分割线

        // Each vertical bar runs from 298 to 538 (298 + 240), meeting the horizontal bars at those
        // two heights.
        tsc.addBar(464, 298, 3, 240);
        tsc.addBar(520, 298, 3, 240);
        // This bar runs from 20 to 204 and separates the logo (x 8, 112 wide, ending at 120) from
        // the header text.
        tsc.addBar(128, 20, 3, 160 + 24);

        // Runs from 618 down 160 dots to 778, dividing the 主营 column at x 32 from the brand lines.
        tsc.addBar(80, 618, 3, 80 * 2);

        // One set of printNums copies.
        tsc.addPrint(1, logisticsPrintModle.printNums); // 打印标签

        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        //发送打印指令给打印机
        Vector<Byte> datas = tsc.getCommand();
        // With no connection in this slot the built command is dropped and nothing tells the user.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].sendDataImmediately(datas);
    }

    /****************************************wifi标签打印***************************************************/


    /**
     * 通过WiFi打印机打印物流标签
     */
    public void sendLabelLogisitcs_10_10DC_X( final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle,
                                              final int _width, final int _height, final int y, boolean isFirst){
        //区别是不是第一次打印
        this.isFirst = isFirst;

        final  WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Socket I/O runs off the calling thread, because Android rejects network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //开启端口
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The toast goes through handler so it appears on the thread that built this
                    // object, not on the worker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    // This layout repeats the Bluetooth method coordinate for coordinate. Change
                    // both together.
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width*10, _height*10); // 设置标签尺寸
                    tsc.addGap(1); // 设置标签间隙
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // run() reads this field when the worker thread starts, not when the method
                    // was called, so it sees whatever the latest call stored.
                    if(BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();// 首次打印时回到起始位置
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }

                    LabelCommand.FONTTYPE _bf2 = LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE;
                    LabelCommand.ROTATION _0 = LabelCommand.ROTATION.ROTATION_0;
                    LabelCommand.FONTMUL _Mul1 = LabelCommand.FONTMUL.MUL_1;
                    LabelCommand.FONTMUL _Mul2 = LabelCommand.FONTMUL.MUL_2;
                    LabelCommand.FONTMUL _Mul3 = LabelCommand.FONTMUL.MUL_3;

                    tsc.addCls();// 清除打印缓冲区

                    int w_mm = 80;
                    int h_mm = 80;
                    int padding_top = 0;

                    int ww = _width * w_mm - 10 ;
                    int hh = _height*h_mm-10 ;
                    String p1_ = "收件人:";
                    String p1 = logisticsPrintModle.custname;
                    String p2_ = "收件电话:";
                    String p2 = logisticsPrintModle.cusmobie;
                    String p3_ = "代收:";
                    String p3 = logisticsPrintModle.collectingamt;
                    String p3_1 = logisticsPrintModle.collectingamt;
                    String p4_ = "运输方式:";
                    String p4 = StringUtil.parseEmpty(logisticsPrintModle.delivename);
                    String p5_ = "备注:";
                    String p5 = StringUtil.parseEmpty(logisticsPrintModle.docremarks);


                    // 绘制图框
                    int t_ = 20;
                    //绘制方框
                    tsc.addBox(0, t_ + padding_top, ww - 10, hh -10, 3);
                    //标题文字
                    tsc.addText((ww - 576) /2 + 40, 30 +padding_top, _bf2, _0, LabelCommand.FONTMUL.MUL_4, LabelCommand.FONTMUL.MUL_4, "示例商行");

                    tsc.addText(16 + 168, 146, _bf2, _0, _Mul1, _Mul2, "联系电话:1 2 3 4 5 6 7 8 9 0 0 （微信同号）");

                    tsc.addText(8, 225, _bf2, _0, _Mul1, _Mul2, p1_);
                    tsc.addText(112, 217, _bf2, _0, _Mul3, _Mul3, p1);

                    tsc.addText(8, 314, _bf2, _0, _Mul1, _Mul2, p2_);
                    tsc.addText(16 + 128, 314, _bf2, _0, _Mul2, _Mul2, p2);

                    tsc.addText(8, 394, _bf2, _0, _Mul1, _Mul2, p3_);
                    tsc.addText( 16+64, 394, _bf2, _0, _Mul1, _Mul2, p3_1);

                    tsc.addText(8, 474, _bf2, _0, _Mul1, _Mul2, p4_);
                    tsc.addText(16 + 128, 474,_bf2, _0, _Mul1, _Mul2,p4);

                    tsc.addText(8, 554, _bf2, _0, _Mul1, _Mul2, p5_);
                    tsc.addText(16+64,554, _bf2, _0, _Mul1, _Mul2, p5);

                    tsc.addText(32, 642,_bf2, _0, _Mul1, _Mul2, "主");
                    tsc.addText(32, 722,_bf2, _0, _Mul1, _Mul2, "营");
                    tsc.addText(208, 642,_bf2, _0, _Mul1, _Mul2, "吉 利 帝 豪/力 帆 枫 叶/北 京 汽 车");
                    tsc.addText(232, 722,_bf2, _0, _Mul1, _Mul2, "一 汽 奔 腾·森 雅/江 淮 轿 车");


                    tsc.addText(480,320 , _bf2, _0, _Mul1, _Mul1,"扫");
                    tsc.addText(480, 32 *11 , _bf2, _0, _Mul1, _Mul1,"码");
                    tsc.addText(480, 32 *12 , _bf2, _0, _Mul1, _Mul1,"添");
                    tsc.addText(480, 32 *13, _bf2, _0, _Mul1, _Mul1,"加");
                    tsc.addText(480,32 *14 , _bf2, _0, _Mul1, _Mul1,"微");
                    tsc.addText(480,32 *15 , _bf2, _0, _Mul1, _Mul1,"信");

                    //添加LOGO
                    tsc.addText(16, 136, _bf2, _0, _Mul1, _Mul1,"吉利汽车");

                    //微信图片
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_dc, null);
                    tsc.addBitmapByMethod(544, 312, LabelCommand.BITMAP_MODE.OVERWRITE, 224, bitmap);

                    //车标
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.dihaochebiao, null);
                    tsc.addBitmapByMethod(8, 72, LabelCommand.BITMAP_MODE.OVERWRITE, 112, bitmap);



                    tsc.addBar(0,298,ww-10,3);
                    tsc.addBar(0,378,462,3);
                    tsc.addBar(0,458,462,3);
                    tsc.addBar(0,538,ww-10,3);
                    tsc.addBar(0,618,ww-10,3);
                    tsc.addBar(0,202,ww-10,3);//1-2分割线

                    tsc.addBar(464,298,3,240);
                    tsc.addBar(520,298,3,240);
                    tsc.addBar(128,20,3,160+24);

                    tsc.addBar(80,618,3,80*2);

                    byte[] bytes_tsc = GpUtils.ByteTo_byte(tsc.getCommand());

                    // This command holds no print instruction. The drawing data must reach the
                    // printer before printlabel asks for the copies.
                    printerUtils.sendcommand(bytes_tsc);
                    printerUtils.printlabel(1, logisticsPrintModle.printNums);// 打印标签
                    // The port is closed after every label, so each call opens a fresh connection.
                    printerUtils.closeport();

                }
            }
        }).start();
    }

    /**
    * Builds one fixed logistics label layout as TSC commands. It sends the label either over a
    * Bluetooth connection or over a WiFi socket.
    */


    /**
     * 蓝牙打印物流标签
     */
    public void sendLabelLogisitcs_10_10XFQP(int printId, GpService mGpService, LogisticsPrintModle model, int _width, int _height, int type, boolean isFirst) {
        this.isFirst = isFirst;

        /**
         * 标签打印
         */
        LabelCommand tsc = new LabelCommand();
        int printType = 1;
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(printType); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标

        // HOME is sent only on the call that passes isFirst = true. The flag is then cleared, so
        // following labels in the run are not fed again.
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区


        // Label size in dots, at 80 dots per unit of _width/_height, minus a 10-dot margin. For
        // example, _width = 10 gives addSize(100, …) and w = 790, so the box and the full-width
        // bars end at x = 780.
        int w = _width * 80 - 10;
        int h = _height * 80 - 10;

        int corner = 10;
        int centerV = 20;// 头与起始线之间的空出的距离
        int serviceV = 16;//收件人名字比标签文字上移的距离
        // Text rows step by contentH and the separator bars step by sx, sx_222 and sx_444, all 96.
        // If one changes without the others, the text drifts off its cell.
        int contentH = 96;//每一行的高度

        String title = model.custname;
        String custphone = model.cusmobie;
        String monerty = model.collectingamt;
        String count = model.printNums + "";
        String contentA = model.paymentname;
        String contentB = model.delivename;
        String remark = model.docremarks;


        /**
         * 整体框框
         */
        tsc.addBox(0, centerV, w - corner, h - corner, 3);//打印边框 原点 结束点
        int headerW = 720; //标题占位
        // Centres a 720-dot title, then adds 40 dots. With w = 790 this gives x = 40 + 35 = 75. If
        // w drops below 720, the title moves left of 40.
        tsc.addText(80 / 2 + (w - headerW) / 2, 54, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, "示例商行");
        /**
         * 收件人行
         */
        int row_2 = 194;
        tsc.addText(8, row_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件人:");
        // Names longer than 9 characters keep triple height but drop to double width so they fit
        // the row. The name is raised by serviceV because it is taller than the double-height
        // caption beside it.
        if (title.length() > 9) {//判断名字是否比较长
            tsc.addText(96, row_2 - serviceV, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, title);
        } else {
            tsc.addText(96, row_2 - serviceV, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, title);
        }
        //收件电话框高
        int row_3 = contentH;//第三框高
        tsc.addText(8, row_2 + row_3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
        tsc.addText(128, row_2 + row_3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custphone);
        //代收 件数框高
        int row_4 = contentH;//第四框高
        tsc.addText(8, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(80, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, monerty);
        tsc.addText(280, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件数：");
        tsc.addText(352, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, count+"");
        //付件框高
        int row_5 = contentH;
        tsc.addText(8, row_2 + row_3 + row_4 + row_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, contentA);
        tsc.addText(280, row_2 + row_3 + row_4 + row_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, contentB);

        int row_6 = contentH;
        tsc.addText(8, row_2 + row_3 + row_4 + row_5 + row_6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
        tsc.addText(80, row_2 + row_3 + row_4 + row_5 + row_6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, remark);
        /**
         * 主营框高
         */
        int destance = 88;
        // y = 194 + 4 × 96 + 88 = 666, 16 dots below the bar at 650. The second line is 56 dots
        // lower, at 722.
        tsc.addText(24, row_2 + row_3 + row_4 + row_5 + row_6 + destance, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主");
        tsc.addText(200, row_2 + row_3 + row_4 + row_5 + row_6 + destance, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "丰田 本田 日产 马自达 别克 雪佛兰 ");
        int destance_2 = 56;
        tsc.addText(24, row_2 + row_3 + row_4 + row_5 + row_6 + destance + destance_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "营");
        tsc.addText(200, row_2 + row_3 + row_4 + row_5 + row_6 + destance + destance_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "福特  标志  雪铁龙   现代   起亚");


        int row_click = 32;
        int click_1 = 370;
        // One character per line, 32 dots apart, from y = 370 to 530. This stays inside the column
        // framed by the vertical bars.
        tsc.addText(480, click_1 + row_click * 0, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "扫");
        tsc.addText(480, click_1 + row_click * 1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "码");
        tsc.addText(480, click_1 + row_click * 2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "添");
        tsc.addText(480, click_1 + row_click * 3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "加");
        tsc.addText(480, click_1 + row_click * 4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微");
        tsc.addText(480, click_1 + row_click * 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "信");

        Bitmap img = BitmapFactory.decodeResource(this.mContext.getResources(), R.mipmap.wx_xf, null);
        // The picture and every text coordinate are fixed dots. Only the outer box and the
        // full-width bars follow _width and _height, so a smaller label cuts off the right-hand
        // and lower parts.
        tsc.addBitmapByMethod(576, 384, LabelCommand.BITMAP_MODE.OVERWRITE, 160, img);

        /**
         * 横线打印
         */
        int w_xaln = 3;
        // Separator bars sit at y = 170, 266, 362, 458, 562 and 650. Each text row starts 24 dots
        // below its bar (194, 290, 386, 482) so it lands inside the cell.
        int bar_1 = 170;
        tsc.addBar(0, bar_1, w - corner, w_xaln);
        int sx = 96;
        tsc.addBar(0, bar_1 + sx, w - corner, w_xaln);
        int sx_222 = 96;
        tsc.addBar(0, bar_1 + sx + sx_222, w - corner, w_xaln);
        int sx_444 = 96;
        // Ends at x = 464, where the vertical bar of the scan column starts, so it does not cross
        // that column or the picture.
        tsc.addBar(0, bar_1 + sx + sx_222 + sx_444, 464, w_xaln);//只画到二维码区域左边

        int sx_111 = 104;
        tsc.addBar(0, bar_1 + sx + sx_222 + sx_444 + sx_111, w - corner, w_xaln);
        int sx_333 = 88;
        tsc.addBar(0, bar_1 + sx + sx_222 + sx_444 + sx_111 + sx_333, w - corner, w_xaln);
        // Divides the two-line block below y = 650 into a label column (x < 80) and a text column.
        // It is 128 dots tall, ending at y = 778.
        tsc.addBar(80, bar_1 + sx + sx_222 + sx_444 + sx_111 + sx_333, w_xaln, 128);
        int click_2 = 464;
        int click_h = 200;
        // Two vertical bars at x = 464 and x = 520 run from y = 362 to 562. They frame the
        // one-character-wide column printed at x = 480.
        int click_h_123 = bar_1 + sx + sx_222;
        tsc.addBar(click_2, click_h_123, w_xaln, click_h);
        int click_2_123 = click_2 + 56;
        tsc.addBar(click_2_123, click_h_123, w_xaln, click_h);


        // One set, printed model.printNums times. The same number is shown in the 件数 field.
        tsc.addPrint(1, model.printNums);//打印标签  第一个参数代表第张，第二个参数代表打印个数
        // Appended after the print command, so it follows the labels in the same byte stream.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // With no connection at PrintDeviceUpdateActivity.id, the built command is dropped without
        // any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * WIFI 打印
     */
    public void sendLabelLogisitcs_10_10XFQP(final PrinterBean printerBean, final LogisticsPrintModle model, final int _width, final int _height, final int type, boolean isFirst) {
        this.isFirst = isFirst;

        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        // The connection and sending run on a worker thread because openport does network I/O,
        // which Android does not allow on the main thread. The only feedback to the caller is the
        // failure toast; success is silent.
        new Thread() {
            @Override
            public void run() {
                // printerBean.port must be a decimal string. Otherwise Integer.valueOf throws on
                // the worker thread before any connection is tried.
                boolean isSuccess = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!isSuccess) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    /**
                     * 标签打印
                     */
                    LabelCommand tsc = new LabelCommand();
                    int printType = 1;
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(printType); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标

                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区


                    int w = _width * 80 - 10;
                    int h = _height * 80 - 10;

                    int corner = 10;
                    int centerV = 20;// 头与起始线之间的空出的距离
                    int serviceV = 16;//收件人名字比标签文字上移的距离
                    int contentH = 96;//每一行的高度

                    String title = model.custname;
                    String custphone = model.cusmobie;
                    String monerty = model.collectingamt;
                    String count = model.printNums + "";
                    String contentA = model.paymentname;
                    String contentB = model.delivename;
                    String remark = model.docremarks;


                    /**
                     * 整体框框
                     */
                    tsc.addBox(0, centerV, w - corner, h - corner, 3);//打印边框 原点 结束点
                    int headerW = 720; //标题占位
                    tsc.addText(80 / 2 + (w - headerW) / 2, 54, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, "示例商行");
                    /**
                     * 收件人行
                     */
                    int row_2 = 194;
                    tsc.addText(8, row_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件人:");
                    if (title.length() > 9) {//判断名字是否比较长
                        tsc.addText(96, row_2 - serviceV, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, title);
                    } else {
                        tsc.addText(96, row_2 - serviceV, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, title);
                    }
                    //收件电话框高
                    int row_3 = contentH;//第三框高
                    tsc.addText(8, row_2 + row_3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
                    tsc.addText(128, row_2 + row_3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custphone);
                    //代收 件数框高
                    int row_4 = contentH;//第四框高
                    tsc.addText(8, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                    tsc.addText(80, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, monerty);
                    tsc.addText(280, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件数：");
                    tsc.addText(352, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, count+"");
                    //付件框高
                    int row_5 = contentH;
                    tsc.addText(8, row_2 + row_3 + row_4 + row_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, contentA);
                    tsc.addText(280, row_2 + row_3 + row_4 + row_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, contentB);

                    int row_6 = contentH;
                    tsc.addText(8, row_2 + row_3 + row_4 + row_5 + row_6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
                    tsc.addText(80, row_2 + row_3 + row_4 + row_5 + row_6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, remark);
                    /**
                     * 主营框高
                     */
                    int destance = 88;
                    tsc.addText(24, row_2 + row_3 + row_4 + row_5 + row_6 + destance, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主");
                    tsc.addText(200, row_2 + row_3 + row_4 + row_5 + row_6 + destance, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "丰田 本田 日产 马自达 别克 雪佛兰 ");
                    int destance_2 = 56;
                    tsc.addText(24, row_2 + row_3 + row_4 + row_5 + row_6 + destance + destance_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "营");
                    tsc.addText(200, row_2 + row_3 + row_4 + row_5 + row_6 + destance + destance_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "福特  标志  雪铁龙   现代   起亚");


                    int row_click = 32;
                    int click_1 = 370;
                    tsc.addText(480, click_1 + row_click * 0, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "扫");
                    tsc.addText(480, click_1 + row_click * 1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "码");
                    tsc.addText(480, click_1 + row_click * 2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "添");
                    tsc.addText(480, click_1 + row_click * 3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "加");
                    tsc.addText(480, click_1 + row_click * 4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微");
                    tsc.addText(480, click_1 + row_click * 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "信");
                    Bitmap img = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_xf, null);
                    tsc.addBitmapByMethod(576, 384, LabelCommand.BITMAP_MODE.OVERWRITE, 160, img);

                    /**
                     * 横线打印
                     */
                    int w_xaln = 3;
                    int bar_1 = 170;
                    tsc.addBar(0, bar_1, w - corner, w_xaln);
                    int sx = 96;
                    tsc.addBar(0, bar_1 + sx, w - corner, w_xaln);
                    int sx_222 = 96;
                    tsc.addBar(0, bar_1 + sx + sx_222, w - corner, w_xaln);
                    int sx_444 = 96;
                    tsc.addBar(0, bar_1 + sx + sx_222 + sx_444, 464, w_xaln);//只画到二维码区域左边

                    int sx_111 = 104;
                    tsc.addBar(0, bar_1 + sx + sx_222 + sx_444 + sx_111, w - corner, w_xaln);
                    int sx_333 = 88;
                    tsc.addBar(0, bar_1 + sx + sx_222 + sx_444 + sx_111 + sx_333, w - corner, w_xaln);
                    tsc.addBar(80, bar_1 + sx + sx_222 + sx_444 + sx_111 + sx_333, w_xaln, 128);
                    int click_2 = 464;
                    int click_h = 200;
                    int click_h_123 = bar_1 + sx + sx_222;
                    tsc.addBar(click_2, click_h_123, w_xaln, click_h);
                    int click_2_123 = click_2 + 56;
                    tsc.addBar(click_2_123, click_h_123, w_xaln, click_h);

                    // The WiFi path carries no print command in this buffer. Printing is triggered
                    // separately by printlabel below.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());//标签指令转换成字节数组
                    printerUtils.sendcommand(bytes);
                    // Must follow sendcommand, so that the layout is already in the printer buffer
                    // when printing starts.
                    printerUtils.printlabel(1, model.printNums);//打印标签  第一个参数代表第张，第二个参数代表打印个数

                    // The port is closed after every label, so each call opens its own connection.
                    printerUtils.closeport();
                }
            }
        }.start();
    }

    /**
    * 蓝牙打印模板
    */

    /**
     * Builds the logistics label as one command stream and sends it over the Bluetooth connection
     * held by DeviceConnFactoryManager. printId, mGpService and y are not read here. The print and
     * cash-drawer commands go into the stream, so one send prints everything.
     */
    public void sendLabelLogisitcs_10_10HX(int printId, GpService mGpService, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        // The home command goes only into the first label of a run. The flag is cleared so later
        // labels built by this instance skip it. Each call first overwrites the flag with its own
        // argument, so the caller decides when a run starts.
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }

        // Clear comes after the page setup and before any drawing, so nothing left in the printer
        // buffer prints under this label.
        tsc.addCls();// 清除打印缓冲区

        // Label size is given in units of 0.1 mm (_width * 10), while drawing uses dots at 8 per
        // mm. For _width = 10 that is 100 mm, and w = 8 * 10 * 10 - 10 = 790 dots. The 10-dot
        // margin keeps the right edge of the box on the label.
        final int w = (8 * 10 * _width - 10);
        final int h = (8 * 10 * _height - 10);
        final String cust_name = logisticsPrintModle.custname;
        final String cust_phone = logisticsPrintModle.receivemobile;
        final String payway_name = logisticsPrintModle.delivename;
        final String collectingamt = "代收:" + logisticsPrintModle.collectingamt;
        final String docremarks = "备注:" + logisticsPrintModle.docremarks;
        // Frame from y = 20 down to h - 10. For _height = 10, h = 790 and the frame ends at 780.
        tsc.addBox(0, 20, w - 10, h - 10, 3);
        // Centred with (w - 432) / 2. For w = 790 the title starts at x = 179. Changing the title
        // text or its multipliers moves it off centre unless 432 changes with it.
        tsc.addText((w - 432) / 2, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, "示例商贸公司");
        // Same centring with 144. For w = 790 the text starts at x = 323.
        tsc.addText((w - 144) / 2, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:13800000000(微信同号)");
        // Rows are 64 dots apart, which fits the double-height text used on each row.
        tsc.addText(8, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营:");
        tsc.addText(8, 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "现代 起亚");
        tsc.addText(8, 314, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
        tsc.addText(64, 314, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cust_name);
        tsc.addText(8, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货电话:");
        tsc.addText(120, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cust_phone);
        tsc.addText(8, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "送货方式:");
        tsc.addText(120, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, payway_name);
        tsc.addText(480, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);
        tsc.addText(8, 506, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, docremarks);
        tsc.addText(8, 578, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:示例市示例路1号");
        tsc.addText(8, 642, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:0000-00000000");
        tsc.addText(8, 706, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "QQ:10000      10001");
        Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tp1_hx, null);
        tsc.addBitmapByMethod(240, 176, LabelCommand.BITMAP_MODE.OVERWRITE, 240, bitmap1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tp2_hx, null);
        tsc.addBitmapByMethod(520, 160, LabelCommand.BITMAP_MODE.OVERWRITE, 200, bitmap2);
        Bitmap bitmap3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_hx, null);
        tsc.addBitmapByMethod(520, 568, LabelCommand.BITMAP_MODE.OVERWRITE, 200, bitmap3);
        // These two rules split the label into header, body and footer. The bitmaps are placed
        // between or beside them, so keep their y values in step.
        tsc.addBar(0, 170, w - 10, 3);
        tsc.addBar(0, 562, w - 10, 3);
        // printNums sets the copy count. It has to come after all drawing commands.
        tsc.addPrint(1, logisticsPrintModle.printNums); // 打印标签

        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();
        // Returns without sending and without notice when no connection is registered at the
        // selected index.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;

        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas); // 发送数据

    }

    /**
     * Same layout sent to a network printer by address and port. Socket work runs on a new thread
     * so the caller is not blocked.
     */
    public void sendLabelLogisitcs_10_10HX(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The toast is posted through the Handler. It runs on the thread that created
                    // this object, not on the worker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // The parameter cannot be read inside the Runnable because it is not final.
                    // The field, set before the thread starts, carries the value instead.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区
                    final int w = (8 * 10 * _width - 10);
                    final int h = (8 * 10 * _height - 10);
                    final String cust_name = logisticsPrintModle.custname;
                    final String cust_phone = logisticsPrintModle.receivemobile;
                    final String payway_name = logisticsPrintModle.delivename;
                    final String collectingamt = "代收:" + logisticsPrintModle.collectingamt;
                    final String docremarks = "备注:" + logisticsPrintModle.docremarks;
                    tsc.addBox(0, 20, w - 10, h - 10, 3);
                    tsc.addText((w - 432) / 2, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, "示例商贸公司");
                    tsc.addText((w - 144) / 2, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:13800000000(微信同号)");
                    tsc.addText(8, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营:");
                    tsc.addText(8, 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "现代 起亚");
                    tsc.addText(8, 314, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
                    tsc.addText(64, 314, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cust_name);
                    tsc.addText(8, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货电话:");
                    tsc.addText(120, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cust_phone);
                    tsc.addText(8, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "送货方式:");
                    tsc.addText(120, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, payway_name);
                    tsc.addText(480, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);
                    tsc.addText(8, 506, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, docremarks);
                    tsc.addText(8, 578, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:示例市示例路1号");
                    tsc.addText(8, 642, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:0000-00000000");
                    tsc.addText(8, 706, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "QQ:10000      10001");
                    Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tp1_hx, null);
                    tsc.addBitmapByMethod(240, 176, LabelCommand.BITMAP_MODE.OVERWRITE, 240, bitmap1);
                    Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tp2_hx, null);
                    tsc.addBitmapByMethod(520, 160, LabelCommand.BITMAP_MODE.OVERWRITE, 200, bitmap2);
                    Bitmap bitmap3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_hx, null);
                    tsc.addBitmapByMethod(520, 568, LabelCommand.BITMAP_MODE.OVERWRITE, 200, bitmap3);
                    tsc.addBar(0, 170, w - 10, 3);
                    tsc.addBar(0, 562, w - 10, 3);

                    // No print command is added here. The stream only draws the label, and
                    // printlabel below triggers printing with the copy count.
                    byte[] datas = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(datas);

                    printerUtils.printlabel(1, logisticsPrintModle.printNums);
                    // The port is closed only on the success path. A failed open posts the toast
                    // and leaves nothing to close.
                    printerUtils.closeport();
                }
            }
        }).start();


    }


    /**
     * 打印物流信息标签(蓝牙)
     */
    public void sendLabelLogisitcs_10_7JSL(int printId, GpService mGpService, final LogisticsPrintModle logisticsModle, int _width, int _height, int gap, boolean isFirst) {
        // Only the first label of a run sends HOME, which re-aligns the paper; the flag is cleared
        // so later labels built by this instance skip it.
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        // _width and _height are in centimetres and addSize takes millimetres, so 10 x 7 becomes
        // 100 x 70 mm.
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        // 80 dots per centimetre (8 dots/mm) gives the drawable size in dots, minus a 10-dot
        // margin; for a 10 x 7 label this is 790 x 550, and every fixed x/y below assumes roughly
        // that size.
        int specsPoint = _width * 80 - 10;
        int specsHeight = _height * 80 - 10;
        String custname = logisticsModle.custname;
        String linkman = logisticsModle.linkman;
        String customertel = logisticsModle.customertel;
        String delivename = logisticsModle.delivename;
        String collectingamt = logisticsModle.collectingamt;
        String docremarks = logisticsModle.docremarks;
        String centerName = "";
        // Only these two chain ids get a sender name; for any other id centerName stays empty and
        // its row prints blank.
        if (StringUtil.isSame(AppContext.getInstance().getUserBean().chainid, "11784")) {
            centerName = "示例甲部";
        } else if (StringUtil.isSame(AppContext.getInstance().getUserBean().chainid, "11825")) {
            centerName = "示例乙部";
        }
        String printType = "共" + logisticsModle.printNums + "件";

        //画边框
        tsc.addBox(0, 10, specsPoint, specsHeight, 3);
        //标题
        tsc.addText((specsPoint - 528) / 2, 18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                "示例汽车配件有限公司");
        // 672 is the assumed printed width of the second title line, so for width 10 it starts at
        // (790 - 672) / 2 = 59; change the width if the text changes.
        tsc.addText((specsPoint - 672) / 2, 82, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                "示例同业协会会员单位");
        //收货单位
        tsc.addText(8, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货单位:");
        // custname must be non-null, or length() throws before anything is sent; names over 12
        // characters drop to single width so they fit beside the label.
        if (custname.length() > 12) {
            tsc.addText(128, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                    custname);
        } else {
            tsc.addText(128, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                    custname);

        }

        //联系人
        tsc.addText(8, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系人:");
        // linkman must be non-null; the cut-off is 13 here because this value starts 16 dots
        // further left than the other values.
        if (linkman.length() > 13) {
            tsc.addText(112, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                    linkman);
        } else {
            tsc.addText(112, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                    linkman);
        }
        //联系电话
        tsc.addText(8, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");
        tsc.addText(128, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customertel);
        //货运方式&代收
        tsc.addText(8, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运方式:");
        tsc.addText(128, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, delivename);
        tsc.addText(480, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(576, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);
        //备注
        tsc.addText(8, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
        tsc.addText(96, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, docremarks);
        //发货单位&电话


        tsc.addText(8, 434, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, centerName);
        tsc.addText(8, 490, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "电话:55501234");
        tsc.addText(120, 522, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "55505678");
        //共几件
        tsc.addText(560, 490, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, printType);
        //图片
        Bitmap map = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_jsl, null);
        // mContext must be set before either method runs, or the resource lookup above throws.
        tsc.addBitmapByMethod(400, 424, LabelCommand.BITMAP_MODE.OVERWRITE, 128, map);

        //画横线
        tsc.addBar(0, 186, specsPoint - 10, 3);
        // These bars start right of the field labels, so the labels stay clear while the value
        // rows are underlined; only the bars at 186 and 426 span the full width.
        tsc.addBar(104, 250, specsPoint - 10, 3);
        tsc.addBar(144, 314, specsPoint - 10, 3);
        tsc.addBar(144, 370, specsPoint - 10, 3);
        tsc.addBar(0, 426, specsPoint - 10, 3);
        //打印
        tsc.addPrint(1, logisticsModle.printNums);
        // 开启钱箱
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // Without a connection in the active slot the label is dropped with no message; the
        // command bytes are already built by then.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * WiFi打印物流信息标签
     */
    public void sendLabelLogisitcs_10_7JSL(final PrinterBean printerBean, final LogisticsPrintModle logisticsModle, final int _width, final int _height, final int gap, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Socket work runs off the calling thread because Android does not allow network I/O on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port is stored as a string; a non-numeric value makes valueOf throw inside
                // this thread and nothing is printed.
                if (printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // This reads the field inside the background thread, so a call made before
                    // this thread runs can change it.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区
                    // Same dot arithmetic as the Bluetooth path; for 10 x 7 this gives 790 x 550
                    // dots.
                    int specsPoint = _width * 80 - 10;
                    int specsHeight = _height * 80 - 10;

                    String custname = logisticsModle.custname;
                    String linkman = logisticsModle.linkman;
                    String customertel = logisticsModle.customertel;
                    String delivename = logisticsModle.delivename;
                    String collectingamt = logisticsModle.collectingamt;
                    String docremarks = logisticsModle.docremarks;
                    String centerName = "";
                    if (StringUtil.isSame(AppContext.getInstance().getUserBean().chainid, "11784")) {
                        centerName = "示例甲部";
                    } else if (StringUtil.isSame(AppContext.getInstance().getUserBean().chainid, "11825")) {
                        centerName = "示例乙部";
                    }
                    String printType = "共" + logisticsModle.printNums + "件";

                    //画边框
                    tsc.addBox(0, 10, specsPoint, specsHeight, 3);
                    //标题
                    tsc.addText((specsPoint - 528) / 2, 18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            "示例汽车配件有限公司");
                    tsc.addText((specsPoint - 672) / 2, 82, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            "示例同业协会会员单位");
                    //收货单位
                    tsc.addText(8, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货单位:");
                    if (custname.length() > 12) {
                        tsc.addText(128, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                                custname);
                    } else {
                        tsc.addText(128, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                                custname);

                    }
                    //联系人
                    tsc.addText(8, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系人:");
                    if (linkman.length() > 13) {
                        tsc.addText(112, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                                linkman);
                    } else {
                        tsc.addText(112, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                                linkman);
                    }
                    //联系电话
                    tsc.addText(8, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");
                    tsc.addText(128, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customertel);
                    //货运方式&代收
                    tsc.addText(8, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运方式:");
                    tsc.addText(128, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, delivename);
                    tsc.addText(480, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                    tsc.addText(576, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);
                    //备注
                    tsc.addText(8, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
                    tsc.addText(96, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, docremarks);
                    //发货单位&电话


                    tsc.addText(8, 434, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, centerName);
                    tsc.addText(8, 490, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "电话:55501234");
                    tsc.addText(120, 522, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "55505678");
                    //共几件
                    tsc.addText(560, 490, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, printType);
                    //图片
                    Bitmap map = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_jsl, null);
                    tsc.addBitmapByMethod(400, 424, LabelCommand.BITMAP_MODE.OVERWRITE, 128, map);

                    //画横线
                    tsc.addBar(0, 186, specsPoint - 10, 3);
                    tsc.addBar(104, 250, specsPoint - 10, 3);
                    tsc.addBar(144, 314, specsPoint - 10, 3);
                    tsc.addBar(144, 370, specsPoint - 10, 3);
                    tsc.addBar(0, 426, specsPoint - 10, 3);
                    // This buffer holds no PRINT command; the copies are printed by printlabel
                    // after the layout is sent, so the send must come first.
                    byte[] data = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(data);
                    // printNums sets the copy count here, as addPrint does for Bluetooth.
                    printerUtils.printlabel(1, logisticsModle.printNums);
                    // Each call opens and closes its own connection, so no socket is left open
                    // between labels.
                    printerUtils.closeport();
                } else {
                    // 连接失败时回到主线程提示
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                }
            }
        }).start();
    }

    // Label-printing helpers that build logistics shipping labels and send them to a Bluetooth or Wi-Fi printer.




    //10*8标签
    public void sendLabelLogisitcs_10_8ZHTD(int printId, GpService mGpService, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        // The flag is copied into the shared field so HOME is sent only on the first label of a
        // run. Later calls passing false skip the re-homing.
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(10, 0);
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();
        // Printable width in dots is 80 per unit of _width, less 10; _width 10 gives 790. addSize
        // above takes the same unit times 10, so 10 becomes 100.
        final int width = 80 * _width - 10; //有效宽度

        String custname = logisticsPrintModle.custname; //客户
        String cusmobie = logisticsPrintModle.cusmobie; //联系电话
        String logisticsname = logisticsPrintModle.logisticsname; //物流
        String collectingamt = logisticsPrintModle.collectingamt; //代收
        String printNums = logisticsPrintModle.printNums + ""; //打印数量

        // This offset centres a 576-dot (24*24) run. With width 790 it is (790-576)/2 = 107. A
        // label narrower than 576 dots gives a negative x.
        int center = (width - 24 * 24) / 2; //居中

        tsc.addText(center, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例配件商行");
        tsc.addText(8, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货人:");
        tsc.addText(112, 98, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custname);
        tsc.addText(8, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
        tsc.addText(96, 194, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, cusmobie);
        tsc.addText(8, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流:");
        tsc.addText(96, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, logisticsname);
        tsc.addText(8, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(240, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "元");
        // Centres the amount in the 120-dot slot starting at x 96, which the bar at y 458
        // underlines, at 48 dots per character. One character gives 36 and two give 12. Three give
        // -12, so the text starts left of the slot.
        int repos_0 = (120 - collectingamt.length() * 6 * 8) / 2; //居中
        tsc.addText(96 + repos_0 , 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, collectingamt);
        tsc.addText(320, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "共");
        // The count follows the same rule, offset from x 368. Integer division rounds toward zero,
        // so an odd remainder loses one dot.
        int repos = (120 - printNums.length() * 6 * 8) / 2; //居中
        tsc.addText(368 + repos, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, printNums);
        tsc.addText(504, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件");
        tsc.addText(center, 482, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "服务热线:000-00000000");
        tsc.addText((width - 18 * 16) / 2, 570, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意:提货时请当场验货，谢谢合作！");

        tsc.addBar(96, 178, width, 3);

        tsc.addBar(96, 274, width, 3);

        tsc.addBar(96, 362, width, 3);

        tsc.addBar(96, 458, 120, 3);

        tsc.addBar(352, 458, 120, 3);

        // printNums is both the number shown on the label and the copy count. A count of 3 prints
        // three identical labels that each read 3.
        tsc.addPrint(1, logisticsPrintModle.printNums);

        // Appended after PRINT, so it follows the print job in the same command stream.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> command = tsc.getCommand();
        // The whole command is built before this check. With no connection in the current slot,
        // the method returns and nothing is sent or reported.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(command);

    }
    public void sendLabelLogisitcs_10_8ZHTD(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils=new WifiPrinterUtil();
        new Thread(new Runnable()
        {
            public void run()
            {
               // This runs on a new thread because opening the port is blocking I/O.
               // Integer.valueOf throws NumberFormatException on a non-numeric port, which ends
               // this thread before any toast is shown.
               boolean printerOpenSuccess= printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
               if(printerOpenSuccess==false)
               {
                   // The worker thread cannot show a toast itself. The message goes through
                   // handler, which is bound to the looper of the thread that created this object.
                   handler.post(new Runnable() {
                       @Override
                       public void run() {
                           ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                       }
                   });

               }
               else {

                   LabelCommand tsc = new LabelCommand();
                   tsc.addSize(_width * 10, _height * 10);
                   tsc.addGap(1);
                   tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                   tsc.addReference(10, 0);
                   // This reads the outer field, not the parameter. A later call that resets the
                   // flag before this thread runs decides whether HOME is sent.
                   if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                       tsc.addHome();
                       BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                   }
                   tsc.addCls();
                   final int width = 80 * _width - 10; //有效宽度

                   String custname = logisticsPrintModle.custname; //客户
                   String cusmobie = logisticsPrintModle.cusmobie; //联系电话
                   String logisticsname = logisticsPrintModle.logisticsname; //物流
                   String collectingamt = logisticsPrintModle.collectingamt; //代收
                   String printNums = logisticsPrintModle.printNums + ""; //打印数量

                   int center = (width - 24 * 24) / 2; //居中

                   tsc.addText(center, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例配件商行");
                   tsc.addText(8, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货人:");
                   tsc.addText(112, 98, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custname);
                   tsc.addText(8, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
                   tsc.addText(96, 194, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, cusmobie);
                   tsc.addText(8, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流:");
                   tsc.addText(96, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, logisticsname);
                   tsc.addText(8, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                   tsc.addText(240, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "元");
                   int repos_0 = (120 - collectingamt.length() * 6 * 8) / 2; //居中
                   tsc.addText(96 + repos_0, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, collectingamt);
                   tsc.addText(320, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "共");
                   int repos = (120 - printNums.length() * 6 * 8) / 2; //居中
                   tsc.addText(368 + repos, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, printNums);
                   tsc.addText(504, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件");
                   tsc.addText(center, 482, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "服务热线:000-00000000");
                   tsc.addText((width - 18 * 16) / 2, 570, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意:提货时请当场验货，谢谢合作！");

                   tsc.addBar(96, 178, width, 3);

                   tsc.addBar(96, 274, width, 3);

                   tsc.addBar(96, 362, width, 3);

                   tsc.addBar(96, 458, 120, 3);

                   tsc.addBar(352, 458, 120, 3);
                   // The TSC commands are flattened to a byte array for the socket. This buffer
                   // holds no PRINT; printlabel below supplies the copy count instead.
                   byte [] buffer= GpUtils.ByteTo_byte(tsc.getCommand());
                   printerUtils.sendcommand(buffer);
                   printerUtils.printlabel(1,logisticsPrintModle.printNums);


                   // The port is closed after each job, so every batch opens a new connection.
                   printerUtils.closeport();//关闭打印机端口
               }
            }
        }).start();
    }

    /********======================10*8标签 X1======================*********/

    //10*8标签，带方框和二维码
    public void sendLabelLogisitcs_10_8ZHTD_X1(int printId, GpService mGpService, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(10, 0);
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();
        final int width = 80 * _width - 10; //有效宽度

        String custname = logisticsPrintModle.custname; //客户
        String cusmobie = logisticsPrintModle.cusmobie; //联系电话
        String logisticsname = logisticsPrintModle.logisticsname; //物流
        String collectingamt = logisticsPrintModle.collectingamt; //代收
        String printNums = logisticsPrintModle.printNums + ""; //打印数量

        // The frame runs from (0,10) to width by 80*_height-10 with a 3-dot line. With _width 10
        // and _height 8 it is 790 by 630 dots.
        tsc.addBox(0, 10, width, 80 * _height - 10, 3); //方框

        int center = (width - 24 * 24) / 2; //居中
        tsc.addText(center, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例配件商行");
        tsc.addText(8, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
        tsc.addText(112, 98, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custname);
        tsc.addText(8, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");
        tsc.addText(112, 194, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, cusmobie);
        tsc.addText(8, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流:");
        tsc.addText(96, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, logisticsname);
        tsc.addText(8, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(240, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "元");
        int repos_0 = (120 - collectingamt.length() * 6 * 8) / 2; //居中
        tsc.addText(96 + repos_0, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, collectingamt);
        tsc.addText(320, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "共");
        int repos = (120 - printNums.length() * 6 * 8) / 2; //居中
        tsc.addText(368 + repos, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, printNums);
        tsc.addText(504, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件");
        tsc.addText(8, 482, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营:玉柴、淮柴、回天、秦燕、百能、侨园阁、等商用车配件批发。");
        tsc.addText((width - 18 * 16) / 2, 570, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意:提货时请当场验货，谢谢合作！");

        // mContext must be set before this call, since decodeResource reads its resources.
        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_zhtd, null);

        // The image is placed at x width-200 from y 290 and scaled to 160 dots wide, so it ends 40
        // dots from the right edge. OVERWRITE replaces whatever is drawn beneath it.
        tsc.addBitmapByMethod(width - 200, 290, LabelCommand.BITMAP_MODE.OVERWRITE, 160, mBitmap);

        tsc.addBar(96, 178, width, 3);

        tsc.addBar(112, 274, width, 3);

        // This bar is 240 dots shorter than the ones above and ends at x width-144, which is 646
        // for width 790.
        tsc.addBar(96, 362, width - 240, 3);

        tsc.addBar(96, 458, 120, 3);

        tsc.addBar(352, 458, 120, 3);

        tsc.addPrint(1, logisticsPrintModle.printNums);

        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> command = tsc.getCommand();
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(command);

    }

    /**
    * Label printing for logistics slips, sent either over a network connection or
    * through the device connection manager.
    */

    /**
     * Opens a network connection, builds one label and sends it on a worker thread. A failed
     * connection only shows a toast.
     */
    public void sendLabelLogisitcs_10_8ZHTD_X1(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network I/O stays off the calling thread. A port string that is not numeric
                // throws here, inside the worker, and no toast is shown.
                boolean openport = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!openport) {
                    // The toast goes through handler, which is bound to the looper of the thread
                    // that created this object. That thread must therefore have a looper.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {

                    LabelCommand tsc = new LabelCommand();

                    tsc.addSize(10 * _width, 10 * _height); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // This reads the field, not the parameter, because the worker runs after the
                    // method has returned.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }

                    byte[] command = null;

                    tsc.addCls();// 清除打印缓冲区
                    // The extents are in dots: the size passed to addSize (10 × _width) times 8,
                    // less 10. For example, _width 10 gives 10 × 10 × 8 − 10 = 790.
                    int _width1 = _width * 10 * 8 - 10;
                    int _height1 = _height * 10 * 8 - 10;

                    String custName = logisticsPrintModle.custname;
                    String phone = logisticsPrintModle.cusmobie;
                    String logisticsname = logisticsPrintModle.logisticsname;
                    String payment = logisticsPrintModle.collectingamt;
                    String number = logisticsPrintModle.printNums + "";

                    tsc.addBox(0, 10, _width1, _height1, 3);

                    // Centres the title by assuming it is 18 × 32 = 576 dots wide. With _width1
                    // 790 the text starts at (790 − 576) / 2 = 107.
                    tsc.addText((_width1 - 18 * 32) / 2, (int) (26), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,"示例商贸股份集团");

                    tsc.addText((int) (8), (int) (106), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
                    tsc.addText((int) (112), (int) (98), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custName);

                    tsc.addText((int) (8), (int) (210), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");
                    tsc.addText((int) (112), (int) (194), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, phone);

                    tsc.addText((int) (8), (int) (306), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流:");
                    tsc.addText((int) (96), (int) (290), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, logisticsname);

                    tsc.addText((int) (8), (int) (402), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                    tsc.addText((int) (240), (int) (402), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "元");
                    // Centres the amount in the 120-dot slot that starts at x 96, counting 6 × 8 =
                    // 48 dots per character. "100" gives 96 + (120 − 144) / 2 = 84, so text wider
                    // than the slot starts left of 96.
                    tsc.addText((int) (96 + (120 - payment.length() * 6 * 8) / 2), (int) (386), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, payment);

                    tsc.addText((int) (320), (int) (402), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "共");
                    // Same centring in the 120-dot slot at x 368, matching the underline drawn at
                    // 352.
                    tsc.addText((int) (368 + (120 - number.length() * 6 * 8) / 2), (int) (386), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, number);
                    tsc.addText((int) (504), (int) (402), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件");

                    tsc.addText((int) (8), (int) (482), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营:玉柴、淮柴、回天、秦燕、百能、侨园阁、等商用车配件批发。");

                    tsc.addText((int) (_width1 - 18 * 16) / 2, (int) (570), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意:提货时请当场验货，谢谢合作！");

                    Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_zhtd, null);
                    // The image sits 200 dots in from the right edge of the drawing area, drawn
                    // 160 dots wide.
                    tsc.addBitmapByMethod(_width1 - 200, (int) (290), LabelCommand.BITMAP_MODE.OVERWRITE,
                            80 * 2, bm);

                    tsc.addBar((int) (96), (int) (178), _width1, 3);
                    tsc.addBar((int) (112), (int) (274), _width1, 3);
                    tsc.addBar((int) (96), (int) (362), _width1 - 240, 3);
                    // The underlines beneath the amount and count slots are 120 dots wide, the
                    // same width the centring arithmetic uses.
                    tsc.addBar((int) (96), (int) (458), 120, 3);
                    tsc.addBar((int) (352), (int) (458), 120, 3);
                    // The whole label is built before the port is written, so nothing is sent for
                    // a job that fails partway through building.
                    command = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(command);
                    // The count comes from the same printNums value that is printed as the piece
                    // count.
                    printerUtils.printlabel(1, logisticsPrintModle.printNums);
                    // Every call opens and closes its own connection, so no connection is left
                    // held between jobs.
                    printerUtils.closeport();
                }
            }
        }).start();

    }


    /**
     * 物流
     */
    public void sendLabelLogisitcs_12_10TY(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        // Builds the same layout as the network overload below, but sends it through the
        // connection manager slot selected by PrintDeviceUpdateActivity.id.
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();

        tsc.addSize(10 * _width, 10 * _height); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }


        tsc.addCls();// 清除打印缓冲区
        int _width1 = _width * 10 * 8 - 10;
        // Only delivename goes through parseEmpty. A null in the other fields is concatenated as
        // the text "null".
        String custName = "客户:" + logisticsPrintModle.custname;
        String phone = "电话:" + logisticsPrintModle.cusmobie;
        String logisticsname = "物流方式:" + StringUtil.parseEmpty(logisticsPrintModle.delivename);
        String payment = "件数:" + logisticsPrintModle.printNums;
        String number = "代收金额:" + logisticsPrintModle.collectingamt;
        String beizhu = "备注:" + logisticsPrintModle.docremarks;

        int width = _width1 - 10;
        // Box height _height × 80 − 20 is the same as _height1 − 10 in the network overload. For
        // example, _height 10 gives 780.
        tsc.addBox(0, 20, width, _height * 80 - 10 - 10, 3);
        // Centres the title by assuming 3 × 9 × 16 = 432 dots. With _width1 790 it starts at (790
        // − 432) / 2 = 179.
        tsc.addText((int) ((_width1 - (3 * 9 * 16)) / 2), 36 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, "样例商贸集团");

        // Rows are 80 dots apart (130, 210, 290, …), and each row's text starts 16 dots below its
        // bar.
        tsc.addBar(0, 138 - 8, width, 3);
        tsc.addText(16, 154 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custName);

        tsc.addBar(0, 218 - 8, width, 3);
        tsc.addText(16, 234 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, phone);

        tsc.addBar(0, 298 - 8, width, 3);
        // This vertical divider spans one 80-dot row and splits the delivery method from the piece
        // count at x 656.
        tsc.addBar(640, 298 - 8, 3, 80);

        tsc.addText(16, 314 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsname);

        tsc.addText(656,314 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, payment);

        tsc.addBar(0, 378 - 8, width, 3);
        tsc.addText(16, 394 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, number);

        tsc.addBar(0, 458 - 8, width, 3);
        tsc.addText(16, 474 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, beizhu);


        // The 160-dot band between these two bars holds the three images below.
        tsc.addBar(0, 538 - 8, width, 3);
        tsc.addBar(0, 698 - 8, width, 3);

        // Assumes the service line is 16 × 3 × 16 = 768 dots wide. With _width1 790 it starts at
        // 11, so a shorter label pushes the start below zero.
        tsc.addText((int) ((_width1 - (16 * 3 * 16)) / 2), 706,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "服务电话：13800000000");

        Bitmap ty1Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty1, null);
        tsc.addBitmapByMethod(88 - 8, 546, LabelCommand.BITMAP_MODE.OVERWRITE,
                200, ty1Bitmap);
        Bitmap ty2Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty2, null);
        tsc.addBitmapByMethod(328 - 8, 538, LabelCommand.BITMAP_MODE.OVERWRITE,
                200, ty2Bitmap);
        Bitmap ty3Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty3, null);
        tsc.addBitmapByMethod(568 - 8, 538, LabelCommand.BITMAP_MODE.OVERWRITE,
                200, ty3Bitmap);

        // Here the print instruction is part of the command itself. The network overload sends it
        // separately through printlabel.
        tsc.addPrint(1, logisticsPrintModle.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // 发送标签

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }


    /**
     * The network counterpart of the overload above. It draws the same layout, opening a port on a
     * worker thread and closing it after sending.
     */
    public void sendLabelLogisitcs_12_10TY(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean openport = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!openport) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {

                    LabelCommand tsc = new LabelCommand();

                    tsc.addSize(10 * _width, 10 * _height); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }


                    byte[] command = null;

                    tsc.addCls();// 清除打印缓冲区
                    int _width1 = _width * 10 * 8 - 10;
                    // _height1 − 10 here equals _height × 80 − 20 in the overload above, so both
                    // boxes come out the same size.
                    int _height1 = _height * 10 * 8 - 10;
                    String custName = "客户:" + logisticsPrintModle.custname;
                    String phone = "电话:" + logisticsPrintModle.cusmobie;
                    String logisticsname = "物流方式:" + StringUtil.parseEmpty(logisticsPrintModle.delivename);
                    String payment = "件数:" + logisticsPrintModle.printNums;
                    String number = "代收金额:" + logisticsPrintModle.collectingamt;
                    String beizhu = "备注:" + logisticsPrintModle.docremarks;

                    int width = _width1 - 10;
                    tsc.addBox(0, 20, width, _height1 - 10, 3);
                    tsc.addText((int) ((_width1 - (3 * 9 * 16)) / 2), 36 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, "样例商贸集团");

                    tsc.addBar(0, 138 - 8, width, 3);
                    tsc.addText(16, 154 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custName);

                    tsc.addBar(0, 218 - 8, width, 3);
                    tsc.addText(16, 234 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, phone);

                    tsc.addBar(0, 298 - 8, width, 3);
                    tsc.addBar(640, 298 - 8, 3, 80);

                    tsc.addText(16, 314 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsname);

                    tsc.addText(656,314 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, payment);

                    tsc.addBar(0, 378 - 8, width, 3);
                    tsc.addText(16, 394 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, number);

                    tsc.addBar(0, 458 - 8, width, 3);
                    tsc.addText(16, 474 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, beizhu);


                    tsc.addBar(0, 538 - 8, width, 3);
                    tsc.addBar(0, 698 - 8, width, 3);

                    tsc.addText((int) ((_width1 - (16 * 3 * 16)) / 2), 706,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "服务电话：13800000000");

                    Bitmap ty1Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty1, null);
                    tsc.addBitmapByMethod(88 - 8, 546, LabelCommand.BITMAP_MODE.OVERWRITE,
                            200, ty1Bitmap);
                    Bitmap ty2Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty2, null);
                    tsc.addBitmapByMethod(328 - 8, 538, LabelCommand.BITMAP_MODE.OVERWRITE,
                            200, ty2Bitmap);
                    Bitmap ty3Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty3, null);
                    tsc.addBitmapByMethod(568 - 8, 538, LabelCommand.BITMAP_MODE.OVERWRITE,
                            200, ty3Bitmap);

                    command = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(command);
                    printerUtils.printlabel(1, logisticsPrintModle.printNums);
                    printerUtils.closeport();
                }
            }
        }).start();

    }

    /**
    * Builds label print jobs for logistics slips and area/customer labels, sent either over the open
    * Bluetooth connection or over a Wi-Fi socket.
    */

    /**
     * 物流单标签,蓝牙打印
     */
    public void sendLabelLogisitcs_10_12TY(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle, int _width, int _height, final int y, boolean isFirst) {
        // The home command is sent only while the flag is true and is then cleared, so a job
        // started with isFirst false skips it.
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        //设置标签尺寸，按照实际尺寸设置
        tsc.addSize(_width * 10, _height * 10);
        //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);
        //设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        //设置原点坐标
        tsc.addReference(10, 0);
        //撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();
        //绘制简体中文
        int contentWith = _width * 80 - 10;//批注 10是打印设置的间距
        int contentHeight = _height * 80 - 10;

        String custname = logisticsPrintModle.custname;
        String cusmobie = logisticsPrintModle.cusmobie;
        String delivename = StringUtil.parseEmpty(logisticsPrintModle.delivename);
        String printNums = logisticsPrintModle.printNums + "";
        String collectingamt = logisticsPrintModle.collectingamt;
        String docremarks = logisticsPrintModle.docremarks;
        //边框
        tsc.addBox(0, 20, contentWith - 10, contentHeight - 10, 3);

        // Centres a fixed width of 36 * 12 = 432 dots. With contentWith 790, x = (790 - 432) / 2 =
        // 179.
        tsc.addText((contentWith - 36 * 12) / 2, 44, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3,
                "示例配件商行");
        // Horizontal rules sit 80 dots apart (130, 210, 290, 370, 450, 530). Each row's text
        // starts 16 dots below its rule.
        tsc.addBar(0, 130, contentWith - 10, 3);

        tsc.addText(16, 146, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "客户:");

        tsc.addText(16 + 64, 146, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                custname);

        tsc.addBar(0, 210, contentWith - 10, 3);

        tsc.addText(16, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "电话:");

        tsc.addText(16 + 64, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                cusmobie);

        tsc.addBar(0, 290, contentWith - 10, 3);
        // Vertical divider at x = 480, 80 dots tall. It separates the logistics-method cell from
        // the piece-count cell in the 290–370 row.
        tsc.addBar(160 * 3, 290, 3, 80);

        tsc.addText(16, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "物流方式:");

        tsc.addText(128, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                delivename);

        tsc.addText(496, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "件数:");

        tsc.addText(552, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                printNums);

        tsc.addBar(0, 370, contentWith - 10, 3);

        tsc.addText(16, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "代收金额:");
        tsc.addText(128, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                collectingamt);

        tsc.addBar(0, 450, contentWith - 10, 3);

        tsc.addText(16, 466, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "备注:");
        tsc.addText(16 + 64, 466, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                docremarks);
        tsc.addBar(0, 530, contentWith - 10, 3);
        tsc.addBar(0, 690, contentWith - 10, 3);
        // Centres a fixed width of 32 * 24 = 768 dots. With contentWith 790, x = 11; a narrower
        // label gives a negative x.
        tsc.addText((contentWith - 32 * 24) / 2, 826, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                "服务电话：13000000000");

        // The three images share the 530–690 band. Each is scaled to 200 dots wide, and the last
        // two start 8 dots higher.
        Bitmap bmp_ty1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty1, null);
        tsc.addBitmapByMethod(16 * 3, 546,
                LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty1);
        Bitmap bmp_ty2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty2, null);
        tsc.addBitmapByMethod(288, 546 - 8,
                LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty2);
        Bitmap bmp_ty3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty3, null);
        tsc.addBitmapByMethod(528, 546 - 8,
                LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty3);
        // printNums sets both the copy count and the piece number printed on the label.
        tsc.addPrint(1, logisticsPrintModle.printNums);
        // Appended after the print command, so it goes out after the copies in the same byte
        // stream.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);


        Vector<Byte> datas = tsc.getCommand();
        // With no connection in the selected slot, the built command is dropped and nothing
        // reports it.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * 物流单 wifi
     */
    public void sendLabelLogisitcs_10_12TY(final PrinterBean wifi_printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width,
                                           final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Socket open, send and close all run off the calling thread. Only the failure toast is
        // posted back through handler, which runs on the looper of the thread that created this
        // object.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port string is parsed here. A non-numeric port throws on this worker thread
                // before any toast is shown.
                if (!printerUtils.openport(wifi_printerBean.ip, Integer.valueOf(wifi_printerBean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    LabelCommand tsc = new LabelCommand();
                    //设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(_width * 10, _height * 10);
                    //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);
                    //设置打印方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    //设置原点坐标
                    tsc.addReference(10, 0);
                    //撕纸模式开启
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();
                    //绘制简体中文
                    int contentWith = _width * 80 - 10;//批注 10是打印设置的间距
                    int contentHeight = _height * 80 - 10;
                    String custname = logisticsPrintModle.custname;
                    String cusmobie = logisticsPrintModle.cusmobie;
                    String delivename = StringUtil.parseEmpty(logisticsPrintModle.delivename);
                    String printNums = logisticsPrintModle.printNums + "";
                    String collectingamt = logisticsPrintModle.collectingamt;
                    String docremarks = logisticsPrintModle.docremarks;
                    //边框
                    tsc.addBox(0, 20, contentWith - 10, contentHeight - 10, 3);

                    tsc.addText((contentWith - 36 * 12) / 2, 44, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3,
                            "示例配件商行");
                    tsc.addBar(0, 130, contentWith - 10, 3);

                    tsc.addText(16, 146, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "客户:");

                    tsc.addText(16 + 64, 146, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            custname);

                    tsc.addBar(0, 210, contentWith - 10, 3);

                    tsc.addText(16, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "电话:");

                    tsc.addText(16 + 64, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            cusmobie);

                    tsc.addBar(0, 290, contentWith - 10, 3);
                    tsc.addBar(160 * 3, 290, 3, 80);

                    tsc.addText(16, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "物流方式:");

                    tsc.addText(128, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            delivename);

                    tsc.addText(496, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "件数:");

                    tsc.addText(552, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            printNums);

                    tsc.addBar(0, 370, contentWith - 10, 3);

                    tsc.addText(16, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "代收金额:");
                    tsc.addText(128, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            collectingamt);

                    tsc.addBar(0, 450, contentWith - 10, 3);

                    tsc.addText(16, 466, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "备注:");
                    tsc.addText(16 + 64, 466, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            docremarks);
                    tsc.addBar(0, 530, contentWith - 10, 3);
                    tsc.addBar(0, 690, contentWith - 10, 3);
                    tsc.addText((contentWith - 32 * 24) / 2, 826, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            "服务电话：13000000000");

                    Bitmap bmp_ty1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty1, null);
                    tsc.addBitmapByMethod(16 * 3, 546,
                            LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty1);
                    Bitmap bmp_ty2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty2, null);
                    tsc.addBitmapByMethod(288, 546 - 8,
                            LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty2);
                    Bitmap bmp_ty3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty3, null);
                    tsc.addBitmapByMethod(528, 546 - 8,
                            LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty3);




                    // The Wi-Fi path adds no print command to tsc. Copies are triggered separately
                    // by printlabel after the layout bytes are sent.
                    byte[] bytes_GB = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes_GB);

                    printerUtils.printlabel(1, logisticsPrintModle.printNums);
                    // Reached only when openport succeeded, so every opened port is closed here.
                    printerUtils.closeport();

                }

            }
        }).start();
    }

    /**
     * 区域及客户名标签,蓝牙打印
     */
    public void sendLabelLogisitcs_9_6RC(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle, int _width, int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        //设置标签尺寸，按照实际尺寸设置
        tsc.addSize(90, 65);
        //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);
        //设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        //设置原点坐标
        tsc.addReference(10, 0);
        //撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();

        String deliveryareaname = logisticsPrintModle.deliveryareaname;
        String custname = logisticsPrintModle.custname;
        String custname2 = "";
        //客户名过长时拆成两行
        ArrayList<String> listStrs = getCharLengthOnlyTwo(custname, 18);
        if (listStrs != null && listStrs.size() == 1) {
            custname = listStrs.get(0);
            custname2 = "";
        } else if (listStrs != null && listStrs.size() == 2) {
            custname = listStrs.get(0);
            custname2 = listStrs.get(1);
        }


        // One line of customer name uses rows 130 and 290. Two lines shift the layout up to 66,
        // 210 and 330.
        if (StringUtil.isEmpty(custname2)) {
            //绘制简体中文
            tsc.addText((710 - deliveryareaname.length() * 9 * 8) / 2, 130, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4,
                    deliveryareaname);
            tsc.addText((710 - 9 * custname.length() * 8) / 2, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4,
                    custname);


        } else {
            //绘制简体中文
            tsc.addText((710 - deliveryareaname.length() * 9 * 8) / 2, 66, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4,
                    deliveryareaname);
            tsc.addText((710 - custname.length() * 9 * 8) / 2, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4,
                    custname);
            tsc.addText((710 - 9 * custname2.length() * 8) / 2, 330, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4,
                    custname2);
        }


        tsc.addPrint(1, logisticsPrintModle.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }


	/**
	 * 物流
	 */
	public void sendLabelLogisitcs_9_6RC(final PrinterBean printerBean, final LogisticsPrintModle print_18RC, final int _width,
										 final int _height, final int y, boolean isFirst){
		this.isFirst = isFirst;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
					// The toast is posted through the handler because this code runs on the worker
					// thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
						}
					});
					return;
				}
				LabelCommand tsc = new LabelCommand();
				tsc.addSize(_width * 10, _height * 10);// 设置标签尺寸，按照实际尺寸设置
				tsc.addGap(1);// 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
				tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
				tsc.addReference(10, 0);// 设置原点坐标
				// The home command is sent only for the first label of a run. The flag is then
				// cleared on this instance, so later calls skip it unless they pass true again.
				if (BluetoothPrintStyleUpdateUtil.this.isFirst){
					tsc.addHome();
					BluetoothPrintStyleUpdateUtil.this.isFirst = false;
				}

				tsc.addCls();// 清除打印缓冲区

				String deliveryareaname = print_18RC.deliveryareaname;
				String custname = print_18RC.custname;
				String custname1 = custname;
				String custname2 = "";


				//超过9个字且没有字节 就拆分
				ArrayList<String> custnames = getCharLengthOnlyTwo(custname, 18);
				// Any other result keeps the whole name on one line.
				if (custnames != null && custnames.size() == 1) {//获取到一行
					custname1 = custnames.get(0);
				}else if (custnames != null && custnames.size() == 2) {//获取到两行
					custname1 = custnames.get(0);
					custname2 = custnames.get(1);
				}

				if (StringUtil.isEmpty(custname2)) {
					// Centres text on a 710-dot line at 72 dots per character. For example, 4
					// characters give (710 - 288) / 2 = 211. Past 9 characters x goes negative.
					tsc.addText((710 - deliveryareaname.length() * 9 * 8) / 2, 130, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, deliveryareaname);
					tsc.addText((710 - custname1.length() * 9 * 8) / 2, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, custname1);
				} else {
					tsc.addText((710 - deliveryareaname.length() * 9 * 8) / 2, 66, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, deliveryareaname);
					tsc.addText((710 - custname1.length() * 9 * 8) / 2, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, custname1);
					tsc.addText((710 - custname2.length() * 9 * 8) / 2, 330, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, custname2);
				}

				byte[] datas = GpUtils.ByteTo_byte(tsc.getCommand());
				printerUtils.sendcommand(datas);

				printerUtils.printlabel(1, print_18RC.printNums);
				//关闭端口
				printerUtils.closeport();
			}
		}).start();
	}
	/**
	 *超过nums个字节(含前面4个中文字)就拆分
	 */
	public ArrayList<String> getShopRemarksOther(String str, int nums){
		ArrayList<String> strings = new ArrayList<String>();
		StringBuilder result = new StringBuilder();//当前行的内容
		int num = 4 + 5;//前面的中文占4个字节。再加5个字节
		for (int i = 0; i < str.length(); i++) {
			String temp = str.substring(i,i+1);
			// Counts bytes in the platform charset, so a 3-byte character such as CJK in UTF-8
			// counts as 2.
			int len = (temp.getBytes().length == 3 ? 2 : temp.getBytes().length);//占3个字节的字符按2个字节计算
			num += len;
			// An exact fit closes the line including this character. The budget restarts at the
			// prefix's 9.
			if(num==nums){
				result.append(temp);
				strings.add(mContext.getResources().getString(R.string.four_chinese)+result.toString());
				//清空sb
				result.delete(0, result.toString().length());
				num = 4 + 5;//需要重新+4个字节的中文字节
				continue;
			}
			// An overflowing character starts the next line, and its width is counted there.
			if(num > nums){
				strings.add(mContext.getResources().getString(R.string.four_chinese)+result.toString());
				//清空sb
				result.delete(0, result.toString().length());
				num = 4 + 5 + len;//需要重新+4个字节的中文字节，再加上当前字符
			}
			result.append(temp);
		}
		// The remainder is always added. Empty input still yields one prefix-only line, and so
		// does input that ends exactly on a boundary.
		strings.add(mContext.getResources().getString(R.string.four_chinese)+result.toString());
		return strings;
	}
}

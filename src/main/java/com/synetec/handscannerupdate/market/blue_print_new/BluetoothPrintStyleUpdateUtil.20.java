package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.tools.command.EscCommand;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BluetoothPrintStyleUpdateUtil {

    boolean isFirst;
    private Handler handler = new Handler();
    private Context mContext;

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

}

package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.handscanner.AppContext;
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
import java.util.Vector;

/**
 * Builds label command streams for two label layouts and sends them either over a network port or
 * through an already-open device connection.
 */
public class BluetoothPrintStyleUpdateUtil {
    private Context mContext;
    private Handler handler = new Handler();
    /**
     * Set from the caller on every call; it decides whether HOME is put before CLS for the next
     * label built, and it is cleared right after that one use.
     */
    boolean isFirst;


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


}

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
import java.util.Vector;

/**
 * Prints shipping labels over Bluetooth and Wi-Fi.
 */
public class BluetoothPrintStyleUpdateUtil {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object. Posts
     * through it run there, not on the worker thread.
     */
    private Handler handler = new Handler();
    private Context mContext;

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

    /**
     * This field is shared by both variants. It holds the caller's flag only until one label has
     * sent HOME, so later labels in a run skip the feed-to-start step.
     */
    boolean isFirst;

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

}

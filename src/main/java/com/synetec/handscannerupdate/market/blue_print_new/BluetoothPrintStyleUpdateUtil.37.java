package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;
import java.util.Vector;

/**
 * Builds logistics labels with LabelCommand and sends them over a Wi-Fi socket or through a
 * connection from DeviceConnFactoryManager.
 */
public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    boolean isFirst;
    private Handler handler = new Handler();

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

}

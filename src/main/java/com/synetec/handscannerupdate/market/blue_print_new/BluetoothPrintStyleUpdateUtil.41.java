package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;
import java.util.Vector;

/**
 * Builds the logistics label as label commands and sends it either to a Bluetooth connection slot
 * or to a WiFi printer socket.
 */
public class BluetoothPrintStyleUpdateUtil {

    /**
     * Handler() binds to the looper of the thread that builds this object, so build it on the main
     * thread if the WiFi failure toast is to show there.
     */
    private Handler handler = new Handler();

    /**
     * Used to decode the bitmap resource and to show the toast, so it must be non-null before any
     * send method is called.
     */
    private Context mContext;
    boolean isFirst;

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
        tsc.addSize(1350, 850);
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

}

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
 * Builds fixed-layout logistics labels and sends them to a connected device or to a network
 * printer.
 */
public class BluetoothPrintStyleUpdateUtil {
    boolean isFirst;
    private Context mContext;
    private Handler handler = new Handler();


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
}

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
 * 标签打印指令
 */
public class BluetoothPrintStyleUpdateUtil {
    /**
     * Both methods read it for resources and toasts, so it must be set before either is called.
     */
    private Context mContext;
    /**
     * Bound to the constructing thread's Looper, so this object must be built on a thread that has
     * one.
     */
    private Handler handler = new Handler();

    /**
     * Shared by both methods. HOME goes out only with the first label built after a call passing
     * true; the flag is then cleared for later labels on this object.
     */
    boolean isFirst;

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
}

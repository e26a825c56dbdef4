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

public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    private Handler handler = new Handler();
    /**
     * Each send overwrites this with its own argument before use, so the home command goes out
     * only when the caller passes true.
     */
    boolean isFirst;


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
}

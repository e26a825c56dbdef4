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
 * Builds shipping label layouts and sends them to a Bluetooth or Wi-Fi printer.
 */
public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;

    boolean isFirst;
    /**
     * new Handler() binds to the Looper of the thread that builds this object, so posted toasts
     * run on that thread.
     */
    private Handler handler = new Handler();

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






}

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
 * Builds and sends label print jobs.
 */
public class BluetoothPrintStyleUpdateUtil {
    /**
     * Set from each call's argument; when true the next layout starts with a HOME command, and the
     * flag is then cleared.
     */
    boolean isFirst;
    private Context mContext;
    /**
     * Bound to the looper of the thread that creates this object; used to show toasts from the
     * print worker thread.
     */
    private Handler handler = new Handler();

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
}

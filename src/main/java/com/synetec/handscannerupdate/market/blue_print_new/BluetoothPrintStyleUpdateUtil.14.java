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
 * Builds label print jobs for shipping labels and sends them either to a
 * Wi-Fi printer or through the Bluetooth device connection manager.
 */
public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    /**
     * Handler() binds to the Looper of the thread that builds this object, so it must be created
     * on the main thread for the toasts posted from the worker threads to show.
     */
    private Handler handler = new Handler();
    boolean isFirst;

    //6x4 打印
    public void sendLabel_6_4(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This check guards Integer.valueOf below, which throws NumberFormatException on a
                // non-numeric port.
                if(!StringUtil.isMatches(printerBean.port))
                {
                    ToastUtil.showToast(mContext,"端口必须为纯数字！");
                    return;
                }
                // On failure, the port is never opened, so no closeport call is needed on that
                // path.
                boolean falg = printerUtils.openport(printerBean.ip,Integer.valueOf(printerBean.port));
                if(!falg)
                {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                }else {
                    // This stamps the caller's model with the time of this print.
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // HOME is emitted only for a job started with isFirst true, and the flag is
                    // then cleared so later jobs on this object skip it until a caller passes true
                    // again.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区
                    //公司信息
                    String enterpriseName = printInfoModle.chainname;
                    // The box is 80 dots per unit of _width, minus 10 so it stays inside the
                    // label. For example, _width 6 and _height 4 give addSize(60, 40) and a 470 x
                    // 310 box.
                    int boxWidth = _width * 80 - 10;
                    int boxHeight = _height * 80 - 10;
                    String url = "https://r.labels.example?a=xb&c=" + printInfoModle.docno;
                    //联系电话
                    String customerphoneStr = printInfoModle.tel;
                    // 物流公司
                    String sendOutAddressStr = printInfoModle.wuLiuName;
                    //箱数
                    String xiangHaoStr = "箱数：" + allNums;
                    //代收
                    String behalfamtStr = "代收：" + printInfoModle.behalfamt;
                    //客户名称
                    String customername = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }
                    // When both names are set, keName wins over customername.
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        customername = printInfoModle.keName;
                    }

                    // 显示客户名称
                    if (customername.length() >= 14) {
                        // The name is limited to 14 characters here only. The 8x5 layouts print it
                        // in full.
                        customername = customername.substring(0, 14);
                    }
                    tsc.addBox(0, 10, boxWidth, boxHeight, 1);
                    tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, customername);
                    // The QR code sits 90 dots in from the box's right edge, at x 380 for a
                    // 470-wide box.
                    tsc.addQRCode(boxWidth - 80 - 10, 34, LabelCommand.EEC.LEVEL_L, 3, LabelCommand.ROTATION.ROTATION_0, url);
                    // The y value 106 puts the phone below the double-height name that starts at
                    // 34.
                    tsc.addText(24, 34 + 24 + 48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, customerphoneStr);
                    // The carrier line is anchored to the box bottom, at y 238 for a 310-high box,
                    // so it moves with _height.
                    tsc.addText(24, boxHeight - 48 - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, sendOutAddressStr);
                    // The box count and the collected amount share an x of boxWidth - 176 and sit
                    // 96 and 48 dots above the bottom.
                    tsc.addText(boxWidth - 240 + 64, boxHeight - 48 - 48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, xiangHaoStr);
                    tsc.addText(boxWidth - 240 + 64, boxHeight - 24 - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, behalfamtStr);

                    byte[] bytes  = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    // This command list has no addPrint, so nothing is printed until printlabel
                    // runs after the buffer is sent.
                    printerUtils.printlabel(1,1);
                    // Each call opens and closes its own connection, so one label is sent per
                    // connection.
                    printerUtils.closeport();
                }
            }
        }).start();

    }

    //8x5 打印
    public void sendLabel_8_5_GX(final int allNums, final int printId, GpService mGpService, PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
        // The flag is read and cleared synchronously here, not on a worker thread.
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // The status query and tear mode are added only in the Bluetooth variant. The Wi-Fi
        // layouts omit them.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        //公司信息
        String enterpriseName = printInfoModle.chainname;
        // For an 8 x 5 label, this gives addSize(80, 50), a 630 x 390 box, a right column from x
        // 470, the QR code at x 508 and the remarks at x 310.
        int boxWidth = _width * 80 - 10;
        int boxHeight = _height * 80 - 10;

        //联系电话
        String customerphoneStr = "电话：" + printInfoModle.tel;
        //收货地址
        String customerAddressStr ="收货地：" + printInfoModle.adress;
        String behalfamtStr = "代收：" + printInfoModle.behalfamt;

        //箱号
        String xiangHaoStr = "第" + printInfoModle.xiangHao + "箱/共" + allNums + "箱";
        // The document number is both encoded in the QR code and printed as text under the box
        // count.
        String url = printInfoModle.docno;
        // 发货地址
        String sendOutAddressStr ="发货地：" + printInfoModle.logisticsAddr;


        // 物流公司
        String logisticscompany ="物流公司：" + printInfoModle.wuLiuName;

        //物流公司电话
        String  wuLiuPhoneStr="物流电话：" + printInfoModle.wuLiuPhone;

        //打包
        String packing = "打包：" + AppContext.getInstance().getUserBean().username;
        //备注
        String remarks = "备注：" + printInfoModle.docRemarks;
        //客户名称
        String customername = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            customername = printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            customername = printInfoModle.keName;
        }
        tsc.addBox(0, 10, boxWidth, boxHeight, 1);
        tsc.addText(24, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customername);

        // This divider stops at the right column so the QR code area stays open.
        tsc.addBar(0, 66, boxWidth - 160, 1);
        tsc.addText(24, 66 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customerphoneStr);
        tsc.addText(24, 66 + 16 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customerAddressStr);
        tsc.addText(24, 66 + 16 + 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, behalfamtStr);

        // The rows are 40 dots apart. This bar at y 202 meets the bottom of the vertical column
        // bar, which is 10 + 192.
        tsc.addBar(0, 66 + 16 + 80 + 40, boxWidth, 1);
        tsc.addText(24, 66 + 16 + 80 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sendOutAddressStr);
        tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, logisticscompany);
        tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, wuLiuPhoneStr);

        // This bar at y 338 separates the packing and remarks row at y 354, which still fits
        // inside a 390-high box.
        tsc.addBar(0, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40, boxWidth, 1);


        tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, packing);
        tsc.addText(boxWidth - 160 - 160, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remarks);
        tsc.addQRCode(boxWidth - 120 - 10 + 8, 26, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, url);

        // This short bar at y 122 splits the right column into the QR code above and the box count
        // and document number below.
        tsc.addBar(boxWidth - 160, 66 + 16 + 40, 160, 1);
        tsc.addBar(boxWidth - 160, 10, 1, 192);
        tsc.addText(boxWidth - 160 + 8, 122 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, xiangHaoStr);
        tsc.addText(boxWidth - 160 + 8, 122 + 16 + 32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, url);

        // Unlike the Wi-Fi variants, the print command is embedded in the job, because
        // sendDataImmediately sends only these bytes.
        tsc.addPrint(1, 1); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();

        // If no connection manager exists at this slot, the built command is dropped silently and
        // nothing is sent.
        if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]==null)
        {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * 8*5热敏纸打印
     */
    public void sendLabel_8_5_GX(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(!StringUtil.isMatches(printerBean.port))
                {
                    ToastUtil.showToast(mContext,"端口必须为纯数字！");
                    return;
                }
                boolean falg = printerUtils.openport(printerBean.ip,Integer.valueOf(printerBean.port));
                if(!falg)
                {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                }else {
                    // The layout below matches the Bluetooth 8x5 method dot for dot. Keep the
                    // coordinates of the two in step.
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区
                    //公司信息
                    String enterpriseName = printInfoModle.chainname;

                    int boxWidth = _width * 80 - 10;
                    int boxHeight = _height * 80 - 10;

                    //联系电话
                    String customerphoneStr = "电话：" + printInfoModle.tel;
                    //收货地址
                    String customerAddressStr ="收货地：" + printInfoModle.adress;
                    String behalfamtStr = "代收：" + printInfoModle.behalfamt;

                    //箱号
                    String xiangHaoStr = "第" + printInfoModle.xiangHao + "箱/共" + allNums + "箱";
                    String url = printInfoModle.docno;
                    // 发货地址
                    String sendOutAddressStr ="发货地：" + printInfoModle.logisticsAddr;


                    // 物流公司
                    String logisticscompany ="物流公司：" + printInfoModle.wuLiuName;

                    //物流公司电话
                    String  wuLiuPhoneStr="物流电话：" + printInfoModle.wuLiuPhone;

                    //打包
                    String packing = "打包：" + AppContext.getInstance().getUserBean().username;
                    //备注
                    String remarks = "备注：" + printInfoModle.docRemarks;
                    //客户名称
                    String customername = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        customername = printInfoModle.keName;
                    }
                    tsc.addBox(0, 10, boxWidth, boxHeight, 1);
                    tsc.addText(24, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customername);

                    tsc.addBar(0, 66, boxWidth - 160, 1);
                    tsc.addText(24, 66 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customerphoneStr);
                    tsc.addText(24, 66 + 16 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, customerAddressStr);
                    tsc.addText(24, 66 + 16 + 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, behalfamtStr);

                    tsc.addBar(0, 66 + 16 + 80 + 40, boxWidth, 1);
                    tsc.addText(24, 66 + 16 + 80 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, sendOutAddressStr);
                    tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, logisticscompany);
                    tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, wuLiuPhoneStr);

                    tsc.addBar(0, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40, boxWidth, 1);


                    tsc.addText(24, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, packing);
                    tsc.addText(boxWidth - 160 - 160, 66 + 16 + 80 + 40 + 16 + 40 + 40 + 40 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remarks);
                    tsc.addQRCode(boxWidth - 120 - 10 + 8, 26, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, url);

                    tsc.addBar(boxWidth - 160, 66 + 16 + 40, 160, 1);
                    tsc.addBar(boxWidth - 160, 10, 1, 192);
                    tsc.addText(boxWidth - 160 + 8, 122 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, xiangHaoStr);
                    tsc.addText(boxWidth - 160 + 8, 122 + 16 + 32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, url);


                    byte[] bytes  = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    // As in the 6x4 path, the print comes from printlabel because no addPrint is
                    // added to this command list.
                    printerUtils.printlabel(1,1);
                    printerUtils.closeport();
                }
            }
        }).start();

    }
}

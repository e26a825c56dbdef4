package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.fiveshuttlebus.R;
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
 * Builds label commands for the "10*8_SF_9" box mark and the "7_5_MZ" layout, and sends them to a
 * network printer (on a worker thread) or to a Bluetooth connection (on the calling thread).
 */
public class BluetoothPrintStyleUpdateUtil {

    /**
     * A no-argument Handler binds to the Looper of the thread that creates this object. It must be
     * created on a looper thread, usually the main one, so the failure toasts posted from the
     * worker thread run there.
     */
    private Handler handler = new Handler();
    private Context mContext;
    /**
     * Whether the next label is preceded by addHome. Every send call overwrites it from is_first,
     * and the label that emits addHome clears it.
     */
    boolean isFirst;

    //10*8_SF_9 箱唛
    public void sendLabel_10_8_SF_9(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                                    final int _width, final int _height, final int y, boolean is_first) {
        // Assigned before the thread starts so the worker reads the caller's value for this label.
        this.isFirst = is_first;
        final WifiPrinterUtil Util = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rejects a non-numeric port up front, so Integer.valueOf below does not throw
                // NumberFormatException on the worker thread.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }

                if (!Util.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    // Stamps the print time onto the caller's model object, which the caller can
                    // see after the send.
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    // 设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(10 * _width, 10 * _height);
                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);
                    // 设置打印方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // 设置原点坐标


                    tsc.addReference(10, 0);
                    // addHome goes only into the first label of a run. Later labels skip it and go
                    // straight to addCls.
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    // 清除打印缓冲区
                    tsc.addCls();

                    String supplyName = printInfoModle.chainname;
                    // The 80 per unit matches addSize taking 10 * _width. "height" comes from
                    // _width and is used as the right-hand x edge; "width" is the bottom y edge.
                    // For example, _width 10 and _height 8 give 790 and 630.
                    int height = (_width) * 80 - 10;
                    int width = _height * 80 - 10;
                    String shipName = AppContext.getInstance().getUserBean().chainname;
                    String consigneeMobile = printInfoModle.tel;//收货号码
                    String logisticeCompanyName = printInfoModle.wuLiuName;//物流名称
                    String behalfAmount = printInfoModle.behalfamt;//代收款
                    String printPageNumber = "第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";
                    String utmail = AppContext.getInstance().getUserBean().chaintel;
                    String customername = "";
                    // keName wins over customername when both are set. When both are empty, an
                    // empty string is printed.
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }

                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        customername = printInfoModle.keName;
                    }
                    tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shipName);
                    // Outer frame from y=90 down to the bottom edge. The shop name at y=34 sits
                    // above it.
                    tsc.addBox(0, 90, height, width, 4);
                    tsc.addText(8, 126, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货单位");

                    tsc.addText(120, 118, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, customername);


                    tsc.addBar(0, 210, height, 3);
                    tsc.addText(8, 238, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货电话");

                    tsc.addText(120, 238, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, consigneeMobile);

                    // Vertical divider at x=112 between the captions and the values. It runs from
                    // y=90 for 408 dots and ends at y=498, where the footer bar is drawn.
                    tsc.addBar(0 + 112, 90, 3, 408);

                    tsc.addBar(0, 306, height, 3);
                    tsc.addText(8, 334, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流公司");

                    tsc.addText(120, 334, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, logisticeCompanyName);

                    // Divider to the left of the QR column. It runs from y=306 for 192 dots, also
                    // ending at y=498.
                    tsc.addBar(0 + height - 168, 306, 3, 192);

                    // The QR code starts 32 dots to the right of that divider and encodes the
                    // document number.
                    tsc.addQRCode(height - 168 + 32, 354, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0,
                            printInfoModle.docno);

                    // This bar stops at the QR divider (height - 168), so it does not cut through
                    // the QR code.
                    tsc.addBar(0, 402, height - 168, 3);
                    tsc.addText(8, 430, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收金额");
                    tsc.addText(120, 430, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalfAmount);


                    tsc.addBar(0, 498, height, 3);

                    tsc.addText(8, 518, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, printPageNumber);

                    tsc.addText(408, 534, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, utmail);

                    // The network path leaves the print command out of the buffer. printlabel
                    // sends it after the drawing commands, and the port is closed only after both.
                    byte[] bs = GpUtils.ByteTo_byte(tsc.getCommand());
                    Util.sendcommand(bs);
                    Util.printlabel(1, 1);
                    Util.closeport();
                }
            }
        }).start();
    }

    /**
     * Bluetooth variant. It runs on the calling thread and embeds the print and buzzer commands in
     * the same buffer.
     */
    public void sendLabel_7_5_MZ(final int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle,
                                 final int _width, final int _height, final int y, boolean is_first) {
        this.isFirst = is_first;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        // 设置标签尺寸，按照实际尺寸设置
        tsc.addSize(10 * _width, 10 * _height);
        // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);

        // 设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // Only the Bluetooth variant asks the printer to report its status.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置原点坐标

        tsc.addReference(10, 0);
        // 撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON);

        if (isFirst) {
            tsc.addHome();
            isFirst = false;
        }
        // 清除打印缓冲区
        tsc.addCls();

        String supplyName = printInfoModle.chainname;
        int height = _width * 80 - 10;
        int width = _height * 80 - 10;
        String logo = "EAC";
        String xiangNumsAndTotoalNums = "мест" + printInfoModle.xiangHao + "/итог" + allNums;
        String waybillNumbers = printInfoModle.docno;//单号


        String customername = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            customername = printInfoModle.customername;
        }

        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            customername = printInfoModle.keName;
        }
        // Here the frame starts at y=10, because the first row (logo and customer) sits inside it.
        tsc.addBox(0, 10, height, width, 3);
        tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logo);

        tsc.addText(120, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customername);

        tsc.addBar(0, 106, height, 3);
        // Short divider between the logo and the customer name. It runs from y=10 for 96 dots and
        // ends on the bar at y=106.
        tsc.addBar(0 + 112, 10, 3, 96);
        tsc.addText(24, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "Отправитель");
        tsc.addBar(0, 154, height, 3);
        tsc.addText(24, 162, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "г.Улан-УдэООО<СеверТрансТорг>");


        // Second text line of the sender block, 24 dots below the first, still above the bar at
        // y=218.
        tsc.addText(24, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "сТорг>");

        tsc.addBar(0, 218, height, 3);
        tsc.addText(24, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, xiangNumsAndTotoalNums);

        // Document number on the same row as the box count, starting at x=344.
        tsc.addText(344, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                waybillNumbers);

        tsc.addBar(0, 266, height, 3);

        // 绘制图片
        Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_2);
        Bitmap bitmap3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_3);

        // Each image is placed after the previous one ends: 40 + 96 = 136 is before 216, and 216 +
        // 96 = 312 is before 448.
        tsc.addBitmapByMethod(40, 274, LabelCommand.BITMAP_MODE.XOR, 6 * 16, bitmap1);
        tsc.addBitmapByMethod(216, 274, LabelCommand.BITMAP_MODE.OR, 6 * 16, bitmap2);
        tsc.addBitmapByMethod(448, 274, LabelCommand.BITMAP_MODE.OVERWRITE, 7 * 8, bitmap3);


        // The print command has to follow every drawing command in the buffer. Anything added
        // after it is not part of this label.
        tsc.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        // The whole command, including the decoded bitmaps, is built before the connection is
        // checked.
        Vector<Byte> datas = tsc.getCommand();
        // 发送数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }

        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }


    /**
     * Network variant of the 7_5_MZ layout. The drawing steps match the Bluetooth one, but there
     * is no status query, tear or buzzer command, and the print command is sent through
     * printlabel.
     */
    public void sendLabel_7_5_MZ(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                                 final int _width, final int _height, final int y, boolean is_first) {
        this.isFirst = is_first;
        final WifiPrinterUtil Util = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }

                // When the port cannot be opened, nothing is built, and the model's time is not
                // updated.
                if (!Util.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    // 设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(10 * _width, 10 * _height);
                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);

                    // 设置打印方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // 设置原点坐标

                    tsc.addReference(10, 0);

                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    // 清除打印缓冲区
                    tsc.addCls();

                    String supplyName = printInfoModle.chainname;
                    int height = (_width) * 80 - 10;
                    int width = _height * 80 - 10;
                    String logo = "EAC";
                    String xiangNumsAndTotoalNums = "мест" + printInfoModle.xiangHao + "/итог" + allNums;
                    String waybillNumbers = printInfoModle.docno;//单号


                    String customername = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }

                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        customername = printInfoModle.keName;
                    }
                    tsc.addBox(0, 10, height, width, 3);
                    tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logo);

                    tsc.addText(120, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customername);

                    tsc.addBar(0, 106, height, 3);
                    tsc.addBar(0 + 112, 10, 3, 96);
                    tsc.addText(24, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "Отправитель");
                    tsc.addBar(0, 154, height, 3);
                    tsc.addText(24, 162, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "г.Улан-УдэООО<СеверТрансТорг>");


                    tsc.addText(24, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "сТорг>");

                    tsc.addBar(0, 218, height, 3);
                    tsc.addText(24, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, xiangNumsAndTotoalNums);

                    tsc.addText(344, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                            waybillNumbers);

                    tsc.addBar(0, 266, height, 3);

                    // 绘制图片
                    Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_1);
                    Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_2);
                    Bitmap bitmap3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.manzouli_3);

                    tsc.addBitmapByMethod(40, 274, LabelCommand.BITMAP_MODE.XOR, 6 * 16, bitmap1);
                    tsc.addBitmapByMethod(216, 274, LabelCommand.BITMAP_MODE.OR, 6 * 16, bitmap2);
                    tsc.addBitmapByMethod(448, 274, LabelCommand.BITMAP_MODE.OVERWRITE, 7 * 8, bitmap3);

                    byte[] bs = GpUtils.ByteTo_byte(tsc.getCommand());
                    Util.sendcommand(bs);
                    Util.printlabel(1, 1);
                    Util.closeport();
                }
            }
        }).start();
    }


}

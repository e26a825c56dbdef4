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

import java.util.ArrayList;
import java.util.Vector;

/**
 * Builds label print jobs for logistics slips and area/customer labels, sent either over the open
 * Bluetooth connection or over a Wi-Fi socket.
 */
public class BluetoothPrintStyleUpdateUtil {
    private Context mContext;

    //用于在主线程弹出提示
    private Handler handler = new Handler();

    /**
     * Overwritten from the caller's argument on every call. The reset to false below only affects
     * later reads of this field by this instance.
     */
    boolean isFirst;

    /**
     * 物流单标签,蓝牙打印
     */
    public void sendLabelLogisitcs_10_12TY(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle, int _width, int _height, final int y, boolean isFirst) {
        // The home command is sent only while the flag is true and is then cleared, so a job
        // started with isFirst false skips it.
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        //设置标签尺寸，按照实际尺寸设置
        tsc.addSize(_width * 10, _height * 10);
        //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);
        //设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        //设置原点坐标
        tsc.addReference(10, 0);
        //撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();
        //绘制简体中文
        int contentWith = _width * 80 - 10;//批注 10是打印设置的间距
        int contentHeight = _height * 80 - 10;

        String custname = logisticsPrintModle.custname;
        String cusmobie = logisticsPrintModle.cusmobie;
        String delivename = StringUtil.parseEmpty(logisticsPrintModle.delivename);
        String printNums = logisticsPrintModle.printNums + "";
        String collectingamt = logisticsPrintModle.collectingamt;
        String docremarks = logisticsPrintModle.docremarks;
        //边框
        tsc.addBox(0, 20, contentWith - 10, contentHeight - 10, 3);

        // Centres a fixed width of 36 * 12 = 432 dots. With contentWith 790, x = (790 - 432) / 2 =
        // 179.
        tsc.addText((contentWith - 36 * 12) / 2, 44, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3,
                "示例配件商行");
        // Horizontal rules sit 80 dots apart (130, 210, 290, 370, 450, 530). Each row's text
        // starts 16 dots below its rule.
        tsc.addBar(0, 130, contentWith - 10, 3);

        tsc.addText(16, 146, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "客户:");

        tsc.addText(16 + 64, 146, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                custname);

        tsc.addBar(0, 210, contentWith - 10, 3);

        tsc.addText(16, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "电话:");

        tsc.addText(16 + 64, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                cusmobie);

        tsc.addBar(0, 290, contentWith - 10, 3);
        // Vertical divider at x = 480, 80 dots tall. It separates the logistics-method cell from
        // the piece-count cell in the 290–370 row.
        tsc.addBar(160 * 3, 290, 3, 80);

        tsc.addText(16, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "物流方式:");

        tsc.addText(128, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                delivename);

        tsc.addText(496, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "件数:");

        tsc.addText(552, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                printNums);

        tsc.addBar(0, 370, contentWith - 10, 3);

        tsc.addText(16, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "代收金额:");
        tsc.addText(128, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                collectingamt);

        tsc.addBar(0, 450, contentWith - 10, 3);

        tsc.addText(16, 466, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "备注:");
        tsc.addText(16 + 64, 466, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                docremarks);
        tsc.addBar(0, 530, contentWith - 10, 3);
        tsc.addBar(0, 690, contentWith - 10, 3);
        // Centres a fixed width of 32 * 24 = 768 dots. With contentWith 790, x = 11; a narrower
        // label gives a negative x.
        tsc.addText((contentWith - 32 * 24) / 2, 826, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                "服务电话：13000000000");

        // The three images share the 530–690 band. Each is scaled to 200 dots wide, and the last
        // two start 8 dots higher.
        Bitmap bmp_ty1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty1, null);
        tsc.addBitmapByMethod(16 * 3, 546,
                LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty1);
        Bitmap bmp_ty2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty2, null);
        tsc.addBitmapByMethod(288, 546 - 8,
                LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty2);
        Bitmap bmp_ty3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty3, null);
        tsc.addBitmapByMethod(528, 546 - 8,
                LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty3);
        // printNums sets both the copy count and the piece number printed on the label.
        tsc.addPrint(1, logisticsPrintModle.printNums);
        // Appended after the print command, so it goes out after the copies in the same byte
        // stream.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);


        Vector<Byte> datas = tsc.getCommand();
        // With no connection in the selected slot, the built command is dropped and nothing
        // reports it.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * 物流单 wifi
     */
    public void sendLabelLogisitcs_10_12TY(final PrinterBean wifi_printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width,
                                           final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Socket open, send and close all run off the calling thread. Only the failure toast is
        // posted back through handler, which runs on the looper of the thread that created this
        // object.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port string is parsed here. A non-numeric port throws on this worker thread
                // before any toast is shown.
                if (!printerUtils.openport(wifi_printerBean.ip, Integer.valueOf(wifi_printerBean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    LabelCommand tsc = new LabelCommand();
                    //设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(_width * 10, _height * 10);
                    //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);
                    //设置打印方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    //设置原点坐标
                    tsc.addReference(10, 0);
                    //撕纸模式开启
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();
                    //绘制简体中文
                    int contentWith = _width * 80 - 10;//批注 10是打印设置的间距
                    int contentHeight = _height * 80 - 10;
                    String custname = logisticsPrintModle.custname;
                    String cusmobie = logisticsPrintModle.cusmobie;
                    String delivename = StringUtil.parseEmpty(logisticsPrintModle.delivename);
                    String printNums = logisticsPrintModle.printNums + "";
                    String collectingamt = logisticsPrintModle.collectingamt;
                    String docremarks = logisticsPrintModle.docremarks;
                    //边框
                    tsc.addBox(0, 20, contentWith - 10, contentHeight - 10, 3);

                    tsc.addText((contentWith - 36 * 12) / 2, 44, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3,
                            "示例配件商行");
                    tsc.addBar(0, 130, contentWith - 10, 3);

                    tsc.addText(16, 146, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "客户:");

                    tsc.addText(16 + 64, 146, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            custname);

                    tsc.addBar(0, 210, contentWith - 10, 3);

                    tsc.addText(16, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "电话:");

                    tsc.addText(16 + 64, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            cusmobie);

                    tsc.addBar(0, 290, contentWith - 10, 3);
                    tsc.addBar(160 * 3, 290, 3, 80);

                    tsc.addText(16, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "物流方式:");

                    tsc.addText(128, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            delivename);

                    tsc.addText(496, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "件数:");

                    tsc.addText(552, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            printNums);

                    tsc.addBar(0, 370, contentWith - 10, 3);

                    tsc.addText(16, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "代收金额:");
                    tsc.addText(128, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            collectingamt);

                    tsc.addBar(0, 450, contentWith - 10, 3);

                    tsc.addText(16, 466, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "备注:");
                    tsc.addText(16 + 64, 466, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            docremarks);
                    tsc.addBar(0, 530, contentWith - 10, 3);
                    tsc.addBar(0, 690, contentWith - 10, 3);
                    tsc.addText((contentWith - 32 * 24) / 2, 826, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            "服务电话：13000000000");

                    Bitmap bmp_ty1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty1, null);
                    tsc.addBitmapByMethod(16 * 3, 546,
                            LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty1);
                    Bitmap bmp_ty2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty2, null);
                    tsc.addBitmapByMethod(288, 546 - 8,
                            LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty2);
                    Bitmap bmp_ty3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty3, null);
                    tsc.addBitmapByMethod(528, 546 - 8,
                            LabelCommand.BITMAP_MODE.OVERWRITE, 200, bmp_ty3);




                    // The Wi-Fi path adds no print command to tsc. Copies are triggered separately
                    // by printlabel after the layout bytes are sent.
                    byte[] bytes_GB = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes_GB);

                    printerUtils.printlabel(1, logisticsPrintModle.printNums);
                    // Reached only when openport succeeded, so every opened port is closed here.
                    printerUtils.closeport();

                }

            }
        }).start();
    }

    /**
     * 区域及客户名标签,蓝牙打印
     */
    public void sendLabelLogisitcs_9_6RC(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle, int _width, int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        //设置标签尺寸，按照实际尺寸设置
        tsc.addSize(90, 65);
        //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);
        //设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        //设置原点坐标
        tsc.addReference(10, 0);
        //撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();

        String deliveryareaname = logisticsPrintModle.deliveryareaname;
        String custname = logisticsPrintModle.custname;
        String custname2 = "";
        //客户名过长时拆成两行
        ArrayList<String> listStrs = getCharLengthOnlyTwo(custname, 18);
        if (listStrs != null && listStrs.size() == 1) {
            custname = listStrs.get(0);
            custname2 = "";
        } else if (listStrs != null && listStrs.size() == 2) {
            custname = listStrs.get(0);
            custname2 = listStrs.get(1);
        }


        // One line of customer name uses rows 130 and 290. Two lines shift the layout up to 66,
        // 210 and 330.
        if (StringUtil.isEmpty(custname2)) {
            //绘制简体中文
            tsc.addText((710 - deliveryareaname.length() * 9 * 8) / 2, 130, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4,
                    deliveryareaname);
            tsc.addText((710 - 9 * custname.length() * 8) / 2, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4,
                    custname);


        } else {
            //绘制简体中文
            tsc.addText((710 - deliveryareaname.length() * 9 * 8) / 2, 66, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4,
                    deliveryareaname);
            tsc.addText((710 - custname.length() * 9 * 8) / 2, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4,
                    custname);
            tsc.addText((710 - 9 * custname2.length() * 8) / 2, 330, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4,
                    custname2);
        }


        tsc.addPrint(1, logisticsPrintModle.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }
}

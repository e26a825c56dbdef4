package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.AppContext;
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
 * 蓝牙打印工具类
 */

public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    //是否是首次链接,首次时打印前先回到原点
    boolean isFirst;


    /**
     * Created on the thread that builds this object and bound to that thread's Looper. Worker
     * threads post the toast through it so that it runs on that thread.
     */
    private Handler handler = new Handler();


    /**
     * Builds a five-line logistics label and sends it over a Wi-Fi socket on a new thread. If the
     * port cannot be opened, a toast is posted and nothing is printed.
     */
    public void sendLabelLogisitcs_8_5(final PrinterBean bean, final LogisticsPrintModle modle, final int width,
                                       final int height, final int unit, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Integer.valueOf throws NumberFormatException on a non-numeric port, and that
                // ends the worker thread.
                if (!printerUtils.openport(bean.ip, Integer.valueOf(bean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(width * 10, height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                // The worker reads the field, not the parameter, so it sees whatever value the
                // field holds when the thread runs. The home command is sent only once, and the
                // field is then cleared.
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome(); // 回到原点
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls(); // 清除打印缓冲区

                // 只取门店名长度,结果未使用
                AppContext.getInstance().getUserBean().chainname.length();

                // Worked example: width 8 and height 5 give a label size of 80 x 50, bottom =
                // 6*80-10 = 470 and right = 8*80-10 = 630. All row positions below are fractions
                // of bottom, so they scale with the label height.
                int bottom = (height + 1) * 80 - 10;

                int right = width * 80 - 10;

                // With a landline the line reads "tel/mobile". Otherwise it shows the mobile only,
                // which may be empty.
                String mobie="";
                if (!StringUtil.isEmpty(modle.customertel)){
                    mobie=modle.customertel+"/"+modle.customermobie;
                }else {
                    mobie=modle.customermobie;
                }




                ArrayList<String> strings = new ArrayList<>();
                strings.add(modle.custname);
                strings.add(mobie);
                strings.add("代收货款：" + modle.collectingamt);
                strings.add("箱：1/1");
                strings.add("物流公司：" + modle.logisticsname);


                //左边距20
                for (int i = 0; i < strings.size(); i++) {
                    if (i == 0) {
                        // Each row's y is row*(0.9*bottom/5) + 0.03*bottom plus an offset that
                        // grows by 16 per row, leaving room for the taller fonts. With bottom 470,
                        // row 0 prints at y=30.
                        tsc.addText(20, (int) (i * (0.9 * bottom / 5) + 0.03 * bottom + 16), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
                                StringUtil.isEmpty(strings.get(i)) ? "" : strings.get(i));
                    } else if (i == 1) {
                        tsc.addText(20, (int) (i * (0.9 * bottom / 5) + 0.03 * bottom + 32), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
                                StringUtil.isEmpty(strings.get(i)) ? "" : strings.get(i));
                    } else if (i == 2) {
                        tsc.addText(20, (int) (i * (0.9 * bottom / 5) + 0.03 * bottom + 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                                StringUtil.isEmpty(strings.get(i)) ? "" : strings.get(i));
                    } else if (i == 3) {
                        // The box count sits at the right edge, under row 2 (y=279 when bottom is
                        // 470). Its x is 176 dots left of right, so it starts at 454 when right is
                        // 630.
                        tsc.addText(right - 80 * 2 - 10 - 6, (int) (2 * (0.9 * bottom / 5) + 0.03 * bottom + 48 + 48), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                                StringUtil.isEmpty(strings.get(i)) ? "" : strings.get(i));
                    } else if (i == 4) {
                        // This uses slot i-1 because the box count takes no left-hand slot. With
                        // bottom 470 it lands at y=331.
                        tsc.addText(20, (int) ((i - 1) * (0.9 * bottom / 5) + 0.03 * bottom + 64), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                                StringUtil.isEmpty(strings.get(i)) ? "" : strings.get(i));
                    }
                }


                // getCommand returns a Vector<Byte>, and the Wi-Fi port needs a byte[].
                byte[] datas = GpUtils.ByteTo_byte(tsc.getCommand());

                printerUtils.sendcommand(datas);

                // The copy count goes through printlabel after the layout has been sent. It is not
                // part of the command buffer, unlike the Bluetooth variant.
                printerUtils.printlabel(1, modle.printNums);

                printerUtils.closeport();

            }
        }).start();

    }

    /**
     * Bluetooth variant with a fixed 75 x 60 layout. It runs on the calling thread and sends
     * through the connection held at PrintDeviceUpdateActivity.id.
     */
    public void sendLabelLogisitcs_7_6_hkbf(int printId, GpService mGpService, LogisticsPrintModle modle, final int width,
                                            final int height, final int unit, boolean isFirst) {
        this.isFirst = isFirst;

        LabelCommand tsc = new LabelCommand();

        tsc.addSize(75, 60); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if (this.isFirst) {
            tsc.addHome(); // 回到原点
            this.isFirst = false;
        }
        tsc.addCls(); // 清除打印缓冲区


        String name = modle.custname;
        String mobie = StringUtil.isEmpty(modle.customermobie) ? "" : modle.customermobie;
        mobie = StringUtil.addblankinmiddle(mobie);

        String logisticName = "物流公司:" + modle.logisticsname;
        String number = "件数:"+modle.printNums;

        // 客户名最多拆成两行
        ArrayList<String> strings = getCharLengthOnlyTwo(name, 22);
        String line4;
        // If the split returns null or any other size, name stays as the raw custname and the
        // second line is left blank.
        if (null != strings && strings.size() == 1) {
            name = strings.get(0);
            line4 = "";
        } else if (null != strings && strings.size() == 2) {
            name = strings.get(0);
            line4 = strings.get(1);
        } else {
            line4 = "";
        }

        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.baofaqipei, null);
        // The logo is drawn 224 dots wide at the top left. The text starts at y=122.
        tsc.addBitmapByMethod(16, 16, LabelCommand.BITMAP_MODE.OVERWRITE, 224, logo);

        tsc.addText(8,122, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                name);
        tsc.addText(8,170, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                line4);
        tsc.addText(8,234, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                mobie);
        tsc.addText(8,290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                logisticName);
        tsc.addText(8,354, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "联系电话:");
        tsc.addText(8,410, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "5 5 5 5 0 0 0 0/1 0 0 0 0 0 0 0 0 0 0");
        tsc.addText(320,354, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                number);


        // Here the copy count is embedded in the command itself, followed by the cash-drawer
        // pulse.
        tsc.addPrint(1, modle.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();


        // With no connection in that slot the label is silently dropped.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }

    /**
     * Wi-Fi version of the same 75 x 60 layout. It differs in two ways: the label size comes from
     * width*10 by height*10, and the copy count is sent through printlabel.
     */
    public void sendLabelLogisitcs_7_6_hkbf(final PrinterBean bean, final LogisticsPrintModle modle, final int width,
                                            final int height, final int unit, boolean isFirst) {
        this.isFirst = isFirst;

        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!printerUtils.openport(bean.ip, Integer.valueOf(bean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                LabelCommand tsc = new LabelCommand();

                tsc.addSize(width * 10, height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome(); // 回到原点
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls(); // 清除打印缓冲区


                String name = modle.custname;
                String mobie = StringUtil.isEmpty(modle.customermobie) ? "" : modle.customermobie;
                mobie = StringUtil.addblankinmiddle(mobie);

                String logisticName = "物流公司:" + modle.logisticsname;
                String number = "件数:"+modle.printNums;

                // 客户名最多拆成两行
                ArrayList<String> strings = getCharLengthOnlyTwo(name, 22);
                String line4;
                if (null != strings && strings.size() == 1) {
                    name = strings.get(0);
                    line4 = "";
                } else if (null != strings && strings.size() == 2) {
                    name = strings.get(0);
                    line4 = strings.get(1);
                } else {
                    line4 = "";
                }

                Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.baofaqipei, null);
                tsc.addBitmapByMethod(16, 16, LabelCommand.BITMAP_MODE.OVERWRITE, 224, logo);

                tsc.addText(8,122, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                        name);
                tsc.addText(8,170, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                        line4);
                tsc.addText(8,234, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        mobie);
                tsc.addText(8,290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        logisticName);
                tsc.addText(8,354, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "联系电话:");
                tsc.addText(8,410, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "5 5 5 5 0 0 0 0/1 0 0 0 0 0 0 0 0 0 0");
                tsc.addText(320,354, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        number);



                byte[] datas = GpUtils.ByteTo_byte(tsc.getCommand());

                printerUtils.sendcommand(datas);

                printerUtils.printlabel(1, modle.printNums);

                printerUtils.closeport();

            }
        }).start();

    }

}

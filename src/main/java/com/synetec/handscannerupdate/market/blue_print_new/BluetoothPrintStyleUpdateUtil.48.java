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
 * Label printing for logistics slips, sent either over a network connection or
 * through the device connection manager.
 */
public class BluetoothPrintStyleUpdateUtil {
    private Context mContext;

    /**
     * The caller passes true for the first label of a run, so only that job gets addHome. The flag
     * is cleared once the command is built.
     */
    boolean isFirst;

    private Handler handler = new Handler();

    /**
     * Opens a network connection, builds one label and sends it on a worker thread. A failed
     * connection only shows a toast.
     */
    public void sendLabelLogisitcs_10_8ZHTD_X1(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Network I/O stays off the calling thread. A port string that is not numeric
                // throws here, inside the worker, and no toast is shown.
                boolean openport = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!openport) {
                    // The toast goes through handler, which is bound to the looper of the thread
                    // that created this object. That thread must therefore have a looper.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {

                    LabelCommand tsc = new LabelCommand();

                    tsc.addSize(10 * _width, 10 * _height); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // This reads the field, not the parameter, because the worker runs after the
                    // method has returned.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }

                    byte[] command = null;

                    tsc.addCls();// 清除打印缓冲区
                    // The extents are in dots: the size passed to addSize (10 × _width) times 8,
                    // less 10. For example, _width 10 gives 10 × 10 × 8 − 10 = 790.
                    int _width1 = _width * 10 * 8 - 10;
                    int _height1 = _height * 10 * 8 - 10;

                    String custName = logisticsPrintModle.custname;
                    String phone = logisticsPrintModle.cusmobie;
                    String logisticsname = logisticsPrintModle.logisticsname;
                    String payment = logisticsPrintModle.collectingamt;
                    String number = logisticsPrintModle.printNums + "";

                    tsc.addBox(0, 10, _width1, _height1, 3);

                    // Centres the title by assuming it is 18 × 32 = 576 dots wide. With _width1
                    // 790 the text starts at (790 − 576) / 2 = 107.
                    tsc.addText((_width1 - 18 * 32) / 2, (int) (26), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,"示例商贸股份集团");

                    tsc.addText((int) (8), (int) (106), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
                    tsc.addText((int) (112), (int) (98), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custName);

                    tsc.addText((int) (8), (int) (210), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");
                    tsc.addText((int) (112), (int) (194), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, phone);

                    tsc.addText((int) (8), (int) (306), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流:");
                    tsc.addText((int) (96), (int) (290), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, logisticsname);

                    tsc.addText((int) (8), (int) (402), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                    tsc.addText((int) (240), (int) (402), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "元");
                    // Centres the amount in the 120-dot slot that starts at x 96, counting 6 × 8 =
                    // 48 dots per character. "100" gives 96 + (120 − 144) / 2 = 84, so text wider
                    // than the slot starts left of 96.
                    tsc.addText((int) (96 + (120 - payment.length() * 6 * 8) / 2), (int) (386), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, payment);

                    tsc.addText((int) (320), (int) (402), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "共");
                    // Same centring in the 120-dot slot at x 368, matching the underline drawn at
                    // 352.
                    tsc.addText((int) (368 + (120 - number.length() * 6 * 8) / 2), (int) (386), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, number);
                    tsc.addText((int) (504), (int) (402), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件");

                    tsc.addText((int) (8), (int) (482), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营:玉柴、淮柴、回天、秦燕、百能、侨园阁、等商用车配件批发。");

                    tsc.addText((int) (_width1 - 18 * 16) / 2, (int) (570), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意:提货时请当场验货，谢谢合作！");

                    Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_zhtd, null);
                    // The image sits 200 dots in from the right edge of the drawing area, drawn
                    // 160 dots wide.
                    tsc.addBitmapByMethod(_width1 - 200, (int) (290), LabelCommand.BITMAP_MODE.OVERWRITE,
                            80 * 2, bm);

                    tsc.addBar((int) (96), (int) (178), _width1, 3);
                    tsc.addBar((int) (112), (int) (274), _width1, 3);
                    tsc.addBar((int) (96), (int) (362), _width1 - 240, 3);
                    // The underlines beneath the amount and count slots are 120 dots wide, the
                    // same width the centring arithmetic uses.
                    tsc.addBar((int) (96), (int) (458), 120, 3);
                    tsc.addBar((int) (352), (int) (458), 120, 3);
                    // The whole label is built before the port is written, so nothing is sent for
                    // a job that fails partway through building.
                    command = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(command);
                    // The count comes from the same printNums value that is printed as the piece
                    // count.
                    printerUtils.printlabel(1, logisticsPrintModle.printNums);
                    // Every call opens and closes its own connection, so no connection is left
                    // held between jobs.
                    printerUtils.closeport();
                }
            }
        }).start();

    }


    /**
     * 物流
     */
    public void sendLabelLogisitcs_12_10TY(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        // Builds the same layout as the network overload below, but sends it through the
        // connection manager slot selected by PrintDeviceUpdateActivity.id.
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();

        tsc.addSize(10 * _width, 10 * _height); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }


        tsc.addCls();// 清除打印缓冲区
        int _width1 = _width * 10 * 8 - 10;
        // Only delivename goes through parseEmpty. A null in the other fields is concatenated as
        // the text "null".
        String custName = "客户:" + logisticsPrintModle.custname;
        String phone = "电话:" + logisticsPrintModle.cusmobie;
        String logisticsname = "物流方式:" + StringUtil.parseEmpty(logisticsPrintModle.delivename);
        String payment = "件数:" + logisticsPrintModle.printNums;
        String number = "代收金额:" + logisticsPrintModle.collectingamt;
        String beizhu = "备注:" + logisticsPrintModle.docremarks;

        int width = _width1 - 10;
        // Box height _height × 80 − 20 is the same as _height1 − 10 in the network overload. For
        // example, _height 10 gives 780.
        tsc.addBox(0, 20, width, _height * 80 - 10 - 10, 3);
        // Centres the title by assuming 3 × 9 × 16 = 432 dots. With _width1 790 it starts at (790
        // − 432) / 2 = 179.
        tsc.addText((int) ((_width1 - (3 * 9 * 16)) / 2), 36 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, "样例商贸集团");

        // Rows are 80 dots apart (130, 210, 290, …), and each row's text starts 16 dots below its
        // bar.
        tsc.addBar(0, 138 - 8, width, 3);
        tsc.addText(16, 154 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custName);

        tsc.addBar(0, 218 - 8, width, 3);
        tsc.addText(16, 234 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, phone);

        tsc.addBar(0, 298 - 8, width, 3);
        // This vertical divider spans one 80-dot row and splits the delivery method from the piece
        // count at x 656.
        tsc.addBar(640, 298 - 8, 3, 80);

        tsc.addText(16, 314 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsname);

        tsc.addText(656,314 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, payment);

        tsc.addBar(0, 378 - 8, width, 3);
        tsc.addText(16, 394 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, number);

        tsc.addBar(0, 458 - 8, width, 3);
        tsc.addText(16, 474 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, beizhu);


        // The 160-dot band between these two bars holds the three images below.
        tsc.addBar(0, 538 - 8, width, 3);
        tsc.addBar(0, 698 - 8, width, 3);

        // Assumes the service line is 16 × 3 × 16 = 768 dots wide. With _width1 790 it starts at
        // 11, so a shorter label pushes the start below zero.
        tsc.addText((int) ((_width1 - (16 * 3 * 16)) / 2), 706,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "服务电话：13800000000");

        Bitmap ty1Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty1, null);
        tsc.addBitmapByMethod(88 - 8, 546, LabelCommand.BITMAP_MODE.OVERWRITE,
                200, ty1Bitmap);
        Bitmap ty2Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty2, null);
        tsc.addBitmapByMethod(328 - 8, 538, LabelCommand.BITMAP_MODE.OVERWRITE,
                200, ty2Bitmap);
        Bitmap ty3Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty3, null);
        tsc.addBitmapByMethod(568 - 8, 538, LabelCommand.BITMAP_MODE.OVERWRITE,
                200, ty3Bitmap);

        // Here the print instruction is part of the command itself. The network overload sends it
        // separately through printlabel.
        tsc.addPrint(1, logisticsPrintModle.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // 发送标签

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }


    /**
     * The network counterpart of the overload above. It draws the same layout, opening a port on a
     * worker thread and closing it after sending.
     */
    public void sendLabelLogisitcs_12_10TY(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean openport = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!openport) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {

                    LabelCommand tsc = new LabelCommand();

                    tsc.addSize(10 * _width, 10 * _height); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }


                    byte[] command = null;

                    tsc.addCls();// 清除打印缓冲区
                    int _width1 = _width * 10 * 8 - 10;
                    // _height1 − 10 here equals _height × 80 − 20 in the overload above, so both
                    // boxes come out the same size.
                    int _height1 = _height * 10 * 8 - 10;
                    String custName = "客户:" + logisticsPrintModle.custname;
                    String phone = "电话:" + logisticsPrintModle.cusmobie;
                    String logisticsname = "物流方式:" + StringUtil.parseEmpty(logisticsPrintModle.delivename);
                    String payment = "件数:" + logisticsPrintModle.printNums;
                    String number = "代收金额:" + logisticsPrintModle.collectingamt;
                    String beizhu = "备注:" + logisticsPrintModle.docremarks;

                    int width = _width1 - 10;
                    tsc.addBox(0, 20, width, _height1 - 10, 3);
                    tsc.addText((int) ((_width1 - (3 * 9 * 16)) / 2), 36 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, "样例商贸集团");

                    tsc.addBar(0, 138 - 8, width, 3);
                    tsc.addText(16, 154 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custName);

                    tsc.addBar(0, 218 - 8, width, 3);
                    tsc.addText(16, 234 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, phone);

                    tsc.addBar(0, 298 - 8, width, 3);
                    tsc.addBar(640, 298 - 8, 3, 80);

                    tsc.addText(16, 314 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsname);

                    tsc.addText(656,314 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, payment);

                    tsc.addBar(0, 378 - 8, width, 3);
                    tsc.addText(16, 394 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, number);

                    tsc.addBar(0, 458 - 8, width, 3);
                    tsc.addText(16, 474 - 8,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, beizhu);


                    tsc.addBar(0, 538 - 8, width, 3);
                    tsc.addBar(0, 698 - 8, width, 3);

                    tsc.addText((int) ((_width1 - (16 * 3 * 16)) / 2), 706,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "服务电话：13800000000");

                    Bitmap ty1Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty1, null);
                    tsc.addBitmapByMethod(88 - 8, 546, LabelCommand.BITMAP_MODE.OVERWRITE,
                            200, ty1Bitmap);
                    Bitmap ty2Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty2, null);
                    tsc.addBitmapByMethod(328 - 8, 538, LabelCommand.BITMAP_MODE.OVERWRITE,
                            200, ty2Bitmap);
                    Bitmap ty3Bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ty3, null);
                    tsc.addBitmapByMethod(568 - 8, 538, LabelCommand.BITMAP_MODE.OVERWRITE,
                            200, ty3Bitmap);

                    command = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(command);
                    printerUtils.printlabel(1, logisticsPrintModle.printNums);
                    printerUtils.closeport();
                }
            }
        }).start();

    }

}

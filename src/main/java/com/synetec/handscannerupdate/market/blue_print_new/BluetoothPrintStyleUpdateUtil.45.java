package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;
import java.util.Vector;

/**
 * 蓝牙打印模板
 */

public class BluetoothPrintStyleUpdateUtil {
    private Context mContext;
    private Handler handler = new Handler();
    boolean isFirst;//首次打印时先发送回原点命令

    /**
     * Builds the logistics label as one command stream and sends it over the Bluetooth connection
     * held by DeviceConnFactoryManager. printId, mGpService and y are not read here. The print and
     * cash-drawer commands go into the stream, so one send prints everything.
     */
    public void sendLabelLogisitcs_10_10HX(int printId, GpService mGpService, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        // The home command goes only into the first label of a run. The flag is cleared so later
        // labels built by this instance skip it. Each call first overwrites the flag with its own
        // argument, so the caller decides when a run starts.
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }

        // Clear comes after the page setup and before any drawing, so nothing left in the printer
        // buffer prints under this label.
        tsc.addCls();// 清除打印缓冲区

        // Label size is given in units of 0.1 mm (_width * 10), while drawing uses dots at 8 per
        // mm. For _width = 10 that is 100 mm, and w = 8 * 10 * 10 - 10 = 790 dots. The 10-dot
        // margin keeps the right edge of the box on the label.
        final int w = (8 * 10 * _width - 10);
        final int h = (8 * 10 * _height - 10);
        final String cust_name = logisticsPrintModle.custname;
        final String cust_phone = logisticsPrintModle.receivemobile;
        final String payway_name = logisticsPrintModle.delivename;
        final String collectingamt = "代收:" + logisticsPrintModle.collectingamt;
        final String docremarks = "备注:" + logisticsPrintModle.docremarks;
        // Frame from y = 20 down to h - 10. For _height = 10, h = 790 and the frame ends at 780.
        tsc.addBox(0, 20, w - 10, h - 10, 3);
        // Centred with (w - 432) / 2. For w = 790 the title starts at x = 179. Changing the title
        // text or its multipliers moves it off centre unless 432 changes with it.
        tsc.addText((w - 432) / 2, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, "示例商贸公司");
        // Same centring with 144. For w = 790 the text starts at x = 323.
        tsc.addText((w - 144) / 2, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:13800000000(微信同号)");
        // Rows are 64 dots apart, which fits the double-height text used on each row.
        tsc.addText(8, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营:");
        tsc.addText(8, 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "现代 起亚");
        tsc.addText(8, 314, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
        tsc.addText(64, 314, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cust_name);
        tsc.addText(8, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货电话:");
        tsc.addText(120, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cust_phone);
        tsc.addText(8, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "送货方式:");
        tsc.addText(120, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, payway_name);
        tsc.addText(480, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);
        tsc.addText(8, 506, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, docremarks);
        tsc.addText(8, 578, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:示例市示例路1号");
        tsc.addText(8, 642, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:0000-00000000");
        tsc.addText(8, 706, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "QQ:10000      10001");
        Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tp1_hx, null);
        tsc.addBitmapByMethod(240, 176, LabelCommand.BITMAP_MODE.OVERWRITE, 240, bitmap1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tp2_hx, null);
        tsc.addBitmapByMethod(520, 160, LabelCommand.BITMAP_MODE.OVERWRITE, 200, bitmap2);
        Bitmap bitmap3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_hx, null);
        tsc.addBitmapByMethod(520, 568, LabelCommand.BITMAP_MODE.OVERWRITE, 200, bitmap3);
        // These two rules split the label into header, body and footer. The bitmaps are placed
        // between or beside them, so keep their y values in step.
        tsc.addBar(0, 170, w - 10, 3);
        tsc.addBar(0, 562, w - 10, 3);
        // printNums sets the copy count. It has to come after all drawing commands.
        tsc.addPrint(1, logisticsPrintModle.printNums); // 打印标签

        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();
        // Returns without sending and without notice when no connection is registered at the
        // selected index.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;

        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas); // 发送数据

    }

    /**
     * Same layout sent to a network printer by address and port. Socket work runs on a new thread
     * so the caller is not blocked.
     */
    public void sendLabelLogisitcs_10_10HX(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The toast is posted through the Handler. It runs on the thread that created
                    // this object, not on the worker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // The parameter cannot be read inside the Runnable because it is not final.
                    // The field, set before the thread starts, carries the value instead.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区
                    final int w = (8 * 10 * _width - 10);
                    final int h = (8 * 10 * _height - 10);
                    final String cust_name = logisticsPrintModle.custname;
                    final String cust_phone = logisticsPrintModle.receivemobile;
                    final String payway_name = logisticsPrintModle.delivename;
                    final String collectingamt = "代收:" + logisticsPrintModle.collectingamt;
                    final String docremarks = "备注:" + logisticsPrintModle.docremarks;
                    tsc.addBox(0, 20, w - 10, h - 10, 3);
                    tsc.addText((w - 432) / 2, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, "示例商贸公司");
                    tsc.addText((w - 144) / 2, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:13800000000(微信同号)");
                    tsc.addText(8, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营:");
                    tsc.addText(8, 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "现代 起亚");
                    tsc.addText(8, 314, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
                    tsc.addText(64, 314, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cust_name);
                    tsc.addText(8, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货电话:");
                    tsc.addText(120, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cust_phone);
                    tsc.addText(8, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "送货方式:");
                    tsc.addText(120, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, payway_name);
                    tsc.addText(480, 442, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);
                    tsc.addText(8, 506, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, docremarks);
                    tsc.addText(8, 578, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:示例市示例路1号");
                    tsc.addText(8, 642, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:0000-00000000");
                    tsc.addText(8, 706, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "QQ:10000      10001");
                    Bitmap bitmap1 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tp1_hx, null);
                    tsc.addBitmapByMethod(240, 176, LabelCommand.BITMAP_MODE.OVERWRITE, 240, bitmap1);
                    Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.tp2_hx, null);
                    tsc.addBitmapByMethod(520, 160, LabelCommand.BITMAP_MODE.OVERWRITE, 200, bitmap2);
                    Bitmap bitmap3 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_hx, null);
                    tsc.addBitmapByMethod(520, 568, LabelCommand.BITMAP_MODE.OVERWRITE, 200, bitmap3);
                    tsc.addBar(0, 170, w - 10, 3);
                    tsc.addBar(0, 562, w - 10, 3);

                    // No print command is added here. The stream only draws the label, and
                    // printlabel below triggers printing with the copy count.
                    byte[] datas = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(datas);

                    printerUtils.printlabel(1, logisticsPrintModle.printNums);
                    // The port is closed only on the success path. A failed open posts the toast
                    // and leaves nothing to close.
                    printerUtils.closeport();
                }
            }
        }).start();


    }
}

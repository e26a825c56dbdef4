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
 * Builds TSC label commands with LabelCommand for the logistics labels, sending them either over a
 * network socket or through a DeviceConnFactoryManager connection.
 */
public class BluetoothPrintStyleUpdateUtil {

    /**
     * When true, the next label starts with a HOME command; it is cleared once HOME has been
     * added.
     */
    boolean isFirst;

    /**
     * Prints the 10_8XYD1 label over the network: name, phone and collected amount. Nothing is
     * sent unless the port opens.
     */
    public void sendLabelLogisitcs_10_8XYD1(final PrinterBean printerBean, final LogisticsPrintModle data, final int _width, final int _height, final int sspeed, boolean isheightfirst) {
        isFirst = isheightfirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Socket work runs on a new thread because Android does not allow network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port must parse as an integer; otherwise the exception ends this thread
                // before any toast is shown.
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The toast is posted through the handler because this worker thread cannot
                    // touch the UI.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {

                    LabelCommand tsc = new LabelCommand();
                    // The size is ten times the passed values; for example, 10 and 8 give 100 x
                    // 80.
                    tsc.addSize(_width * 10, _height * 10);
                    tsc.addGap(1);
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // Shifts the print origin 10 dots along x, so every x coordinate below is
                    // relative to that offset.
                    tsc.addReference(10, 0);
                    // HOME only goes out with the first label of a run.
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    // CLS must come after the setup commands and before any drawing, or the buffer
                    // is not cleared for the new label.
                    tsc.addCls();

                    // This is the label width in dots, 80 per unit minus a 10-dot margin; a width
                    // of 10 gives 790.
                    int width10 = _width * 80 - 10;
                    String custname = data.custname;
                    String customermobie = data.customermobie;
                    String payRepair = data.collectingamt;
                    tsc.addText(240, 474, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custname);
                    tsc.addText(240, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customermobie);
                    // The amount sits 440 dots left of the right edge; a width of 10 gives x =
                    // 350.
                    tsc.addText(width10 - 440, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, payRepair);

                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());

                    printerUtils.sendcommand(bytes);
                    // The command buffer holds no PRINT command, so printing is triggered
                    // separately after the layout is sent.
                    printerUtils.printlabel(1, data.printNums);

                    // The port is closed only on the path where it was opened.
                    printerUtils.closeport();
                }
            }
        }).start();
    }


    /**
     * Same 10 x 10 layout as the network variant, sent through the DeviceConnFactoryManager slot
     * at PrintDeviceUpdateActivity.id.
     */
    public void sendLabelLogisitcs_10_10QH(int printId, GpService mGpService, LogisticsPrintModle data, final int _width, final int _height, int sspeed, boolean isheightfirst) {
        isFirst = isheightfirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(10, 0);
        if (isFirst) {
            tsc.addHome();
            isFirst = false;
        }
        tsc.addCls();
        int width10 = _width * 80 - 10;
        String custname = data.custname;
        String mobie = data.cusmobie;
        String remarks = StringUtil.parseEmpty(data.docremarks);
        String delivenname = StringUtil.parseEmpty(data.delivename);
        String paymentname = StringUtil.parseEmpty(data.paymentname);
        String payRepair = data.collectingamt;

        // Box with 3-dot lines; for width and height 10 it runs from (0, 20) to (780, 780).
        tsc.addBox(0, 20, width10 - 10, _height * 80 - 10 - 10, 3);
        // 72 * 8 = 576 is the width reserved for the title. With width10 = 790 it gives (790 -
        // 576) / 2 + 40 = 147.
        tsc.addText(((width10) - (72 * 8)) / 2 + 40, 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_4, LabelCommand.FONTMUL.MUL_4, "示例商行");
        tsc.addText(8, 169, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");

        tsc.addText(80, 153, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custname);

        tsc.addText(8, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");

        tsc.addText(144, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, mobie);

        tsc.addText(8, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");

        tsc.addText(144, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, remarks);

        tsc.addText(8, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流方式:");
        tsc.addText(144, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, delivenname);
        tsc.addText(8, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "付款方式:");
        tsc.addText(144, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, paymentname);
        tsc.addText(328, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(416, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, payRepair);

        // Centred on 38 * 12 = 456 dots: (790 - 456) / 2 = 167. The next line uses 30 * 12 = 360,
        // which gives 215.
        tsc.addText(((width10) - (38 * 12)) / 2, 498, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例商行专营现代，起亚，华泰配件，平安");
        tsc.addText(((width10) - (30 * 12)) / 2, 562, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人供，直供配件商开思平台合作商");
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_qh, null);
        // The image goes at (576, 346) with a width of 144, to the right of the delivery and
        // payment rows.
        tsc.addBitmapByMethod(576, 346, LabelCommand.BITMAP_MODE.OVERWRITE, 144, bitmap);
        // TSC PRINT m,n: one set, with data.printNums copies of each label.
        tsc.addPrint(1, data.printNums);
        // The cash-drawer command follows PRINT, so it runs after the labels are printed.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> bytes2 = tsc.getCommand();

        // With no connection in that slot, the command is dropped without any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(bytes2);    }


    /**
     * Network variant of the 10 x 10 layout. Unlike the connection variant, it adds no cash-drawer
     * command.
     */
    public void sendLabelLogisitcs_10_10QH(final PrinterBean printerBean, final LogisticsPrintModle data, final int _width, final int _height, final int sspeed, boolean isheightfirst) {
        isFirst = isheightfirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {

                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10);
                    tsc.addGap(1);
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    tsc.addReference(10, 0);
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    tsc.addCls();
                    int width10 = _width * 80 - 10;
                    // Label height in dots, built like width10; a height of 10 gives 790.
                    int height10 = _height * 80 - 10;
                    String custname = data.custname;
                    String mobie = data.cusmobie;
                    String remarks = StringUtil.parseEmpty(data.docremarks);
                    String delivenname = StringUtil.parseEmpty(data.delivename);
                    String paymentname = StringUtil.parseEmpty(data.paymentname);
                    String payRepair = data.collectingamt;
                    tsc.addBox(0, 20, width10 - 10, height10 - 10, 3);
                    tsc.addText(((width10) - (72 * 8)) / 2 + 40, 30, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_4, LabelCommand.FONTMUL.MUL_4, "示例商行");
                    tsc.addText(8, 169, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");

                    tsc.addText(80, 153, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custname);

                    tsc.addText(8, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");

                    tsc.addText(144, 242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, mobie);

                    tsc.addText(8, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");

                    tsc.addText(144, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, remarks);

                    tsc.addText(8, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流方式:");
                    tsc.addText(144, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, delivenname);
                    tsc.addText(8, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "付款方式:");
                    tsc.addText(144, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, paymentname);
                    tsc.addText(328, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                    tsc.addText(416, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, payRepair);

                    tsc.addText(((width10) - (38 * 12)) / 2, 498, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例商行专营现代，起亚，华泰配件，平安");
                    tsc.addText(((width10) - (30 * 12)) / 2, 562, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人供，直供配件商开思平台合作商");
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_qh, null);
                    tsc.addBitmapByMethod(576, 346, LabelCommand.BITMAP_MODE.OVERWRITE, 144, bitmap);
                    // As with the other network label, the copy count is passed to printlabel
                    // rather than added to the command buffer.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, data.printNums);
                    printerUtils.closeport();

                }
            }
        }).start();
    }


    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object, so the
     * object must be created on a Looper thread such as the main thread.
     */
    private Handler handler = new Handler();


    private Context mContext;
}

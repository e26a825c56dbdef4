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

// Label-printing helpers that build logistics shipping labels and send them to a Bluetooth or Wi-Fi printer.
public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;




    //10*8标签
    public void sendLabelLogisitcs_10_8ZHTD(int printId, GpService mGpService, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        // The flag is copied into the shared field so HOME is sent only on the first label of a
        // run. Later calls passing false skip the re-homing.
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(10, 0);
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();
        // Printable width in dots is 80 per unit of _width, less 10; _width 10 gives 790. addSize
        // above takes the same unit times 10, so 10 becomes 100.
        final int width = 80 * _width - 10; //有效宽度

        String custname = logisticsPrintModle.custname; //客户
        String cusmobie = logisticsPrintModle.cusmobie; //联系电话
        String logisticsname = logisticsPrintModle.logisticsname; //物流
        String collectingamt = logisticsPrintModle.collectingamt; //代收
        String printNums = logisticsPrintModle.printNums + ""; //打印数量

        // This offset centres a 576-dot (24*24) run. With width 790 it is (790-576)/2 = 107. A
        // label narrower than 576 dots gives a negative x.
        int center = (width - 24 * 24) / 2; //居中

        tsc.addText(center, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例配件商行");
        tsc.addText(8, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货人:");
        tsc.addText(112, 98, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custname);
        tsc.addText(8, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
        tsc.addText(96, 194, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, cusmobie);
        tsc.addText(8, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流:");
        tsc.addText(96, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, logisticsname);
        tsc.addText(8, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(240, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "元");
        // Centres the amount in the 120-dot slot starting at x 96, which the bar at y 458
        // underlines, at 48 dots per character. One character gives 36 and two give 12. Three give
        // -12, so the text starts left of the slot.
        int repos_0 = (120 - collectingamt.length() * 6 * 8) / 2; //居中
        tsc.addText(96 + repos_0 , 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, collectingamt);
        tsc.addText(320, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "共");
        // The count follows the same rule, offset from x 368. Integer division rounds toward zero,
        // so an odd remainder loses one dot.
        int repos = (120 - printNums.length() * 6 * 8) / 2; //居中
        tsc.addText(368 + repos, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, printNums);
        tsc.addText(504, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件");
        tsc.addText(center, 482, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "服务热线:000-00000000");
        tsc.addText((width - 18 * 16) / 2, 570, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意:提货时请当场验货，谢谢合作！");

        tsc.addBar(96, 178, width, 3);

        tsc.addBar(96, 274, width, 3);

        tsc.addBar(96, 362, width, 3);

        tsc.addBar(96, 458, 120, 3);

        tsc.addBar(352, 458, 120, 3);

        // printNums is both the number shown on the label and the copy count. A count of 3 prints
        // three identical labels that each read 3.
        tsc.addPrint(1, logisticsPrintModle.printNums);

        // Appended after PRINT, so it follows the print job in the same command stream.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> command = tsc.getCommand();
        // The whole command is built before this check. With no connection in the current slot,
        // the method returns and nothing is sent or reported.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(command);

    }
    /********======================10*8标签  wifi======================*********/

    private Handler handler = new Handler();
    public void sendLabelLogisitcs_10_8ZHTD(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils=new WifiPrinterUtil();
        new Thread(new Runnable()
        {
            public void run()
            {
               // This runs on a new thread because opening the port is blocking I/O.
               // Integer.valueOf throws NumberFormatException on a non-numeric port, which ends
               // this thread before any toast is shown.
               boolean printerOpenSuccess= printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
               if(printerOpenSuccess==false)
               {
                   // The worker thread cannot show a toast itself. The message goes through
                   // handler, which is bound to the looper of the thread that created this object.
                   handler.post(new Runnable() {
                       @Override
                       public void run() {
                           ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                       }
                   });

               }
               else {

                   LabelCommand tsc = new LabelCommand();
                   tsc.addSize(_width * 10, _height * 10);
                   tsc.addGap(1);
                   tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                   tsc.addReference(10, 0);
                   // This reads the outer field, not the parameter. A later call that resets the
                   // flag before this thread runs decides whether HOME is sent.
                   if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                       tsc.addHome();
                       BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                   }
                   tsc.addCls();
                   final int width = 80 * _width - 10; //有效宽度

                   String custname = logisticsPrintModle.custname; //客户
                   String cusmobie = logisticsPrintModle.cusmobie; //联系电话
                   String logisticsname = logisticsPrintModle.logisticsname; //物流
                   String collectingamt = logisticsPrintModle.collectingamt; //代收
                   String printNums = logisticsPrintModle.printNums + ""; //打印数量

                   int center = (width - 24 * 24) / 2; //居中

                   tsc.addText(center, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例配件商行");
                   tsc.addText(8, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货人:");
                   tsc.addText(112, 98, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custname);
                   tsc.addText(8, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
                   tsc.addText(96, 194, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, cusmobie);
                   tsc.addText(8, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流:");
                   tsc.addText(96, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, logisticsname);
                   tsc.addText(8, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                   tsc.addText(240, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "元");
                   int repos_0 = (120 - collectingamt.length() * 6 * 8) / 2; //居中
                   tsc.addText(96 + repos_0, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, collectingamt);
                   tsc.addText(320, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "共");
                   int repos = (120 - printNums.length() * 6 * 8) / 2; //居中
                   tsc.addText(368 + repos, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, printNums);
                   tsc.addText(504, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件");
                   tsc.addText(center, 482, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "服务热线:000-00000000");
                   tsc.addText((width - 18 * 16) / 2, 570, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意:提货时请当场验货，谢谢合作！");

                   tsc.addBar(96, 178, width, 3);

                   tsc.addBar(96, 274, width, 3);

                   tsc.addBar(96, 362, width, 3);

                   tsc.addBar(96, 458, 120, 3);

                   tsc.addBar(352, 458, 120, 3);
                   // The TSC commands are flattened to a byte array for the socket. This buffer
                   // holds no PRINT; printlabel below supplies the copy count instead.
                   byte [] buffer= GpUtils.ByteTo_byte(tsc.getCommand());
                   printerUtils.sendcommand(buffer);
                   printerUtils.printlabel(1,logisticsPrintModle.printNums);


                   // The port is closed after each job, so every batch opens a new connection.
                   printerUtils.closeport();//关闭打印机端口
               }
            }
        }).start();
    }

    /**
     * All three methods share this flag, and the Wi-Fi worker thread writes it too. Print calls on
     * one instance therefore see each other's value.
     */
    boolean isFirst;

    /********======================10*8标签 X1======================*********/

    //10*8标签，带方框和二维码
    public void sendLabelLogisitcs_10_8ZHTD_X1(int printId, GpService mGpService, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(10, 0);
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();
        final int width = 80 * _width - 10; //有效宽度

        String custname = logisticsPrintModle.custname; //客户
        String cusmobie = logisticsPrintModle.cusmobie; //联系电话
        String logisticsname = logisticsPrintModle.logisticsname; //物流
        String collectingamt = logisticsPrintModle.collectingamt; //代收
        String printNums = logisticsPrintModle.printNums + ""; //打印数量

        // The frame runs from (0,10) to width by 80*_height-10 with a 3-dot line. With _width 10
        // and _height 8 it is 790 by 630 dots.
        tsc.addBox(0, 10, width, 80 * _height - 10, 3); //方框

        int center = (width - 24 * 24) / 2; //居中
        tsc.addText(center, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例配件商行");
        tsc.addText(8, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
        tsc.addText(112, 98, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, custname);
        tsc.addText(8, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");
        tsc.addText(112, 194, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, cusmobie);
        tsc.addText(8, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流:");
        tsc.addText(96, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, logisticsname);
        tsc.addText(8, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(240, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "元");
        int repos_0 = (120 - collectingamt.length() * 6 * 8) / 2; //居中
        tsc.addText(96 + repos_0, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, collectingamt);
        tsc.addText(320, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "共");
        int repos = (120 - printNums.length() * 6 * 8) / 2; //居中
        tsc.addText(368 + repos, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, printNums);
        tsc.addText(504, 402, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件");
        tsc.addText(8, 482, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营:玉柴、淮柴、回天、秦燕、百能、侨园阁、等商用车配件批发。");
        tsc.addText((width - 18 * 16) / 2, 570, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意:提货时请当场验货，谢谢合作！");

        // mContext must be set before this call, since decodeResource reads its resources.
        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_zhtd, null);

        // The image is placed at x width-200 from y 290 and scaled to 160 dots wide, so it ends 40
        // dots from the right edge. OVERWRITE replaces whatever is drawn beneath it.
        tsc.addBitmapByMethod(width - 200, 290, LabelCommand.BITMAP_MODE.OVERWRITE, 160, mBitmap);

        tsc.addBar(96, 178, width, 3);

        tsc.addBar(112, 274, width, 3);

        // This bar is 240 dots shorter than the ones above and ends at x width-144, which is 646
        // for width 790.
        tsc.addBar(96, 362, width - 240, 3);

        tsc.addBar(96, 458, 120, 3);

        tsc.addBar(352, 458, 120, 3);

        tsc.addPrint(1, logisticsPrintModle.printNums);

        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> command = tsc.getCommand();
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(command);

    }

}

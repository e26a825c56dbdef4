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
 * Builds one fixed logistics label layout as TSC commands. It sends the label either over a
 * Bluetooth connection or over a WiFi socket.
 */
public class BluetoothPrintStyleUpdateUtil {
    private Context mContext;
    /**
     * Kept in a field, not a local, because the WiFi worker thread reads it after the call has
     * returned.
     */
    boolean isFirst;
    /**
     * The handler binds to the Looper of the thread that creates this object. The WiFi worker
     * posts its failure toast through it, so the toast runs on that thread.
     */
    private Handler handler = new Handler();


    /**
     * 蓝牙打印物流标签
     */
    public void sendLabelLogisitcs_10_10XFQP(int printId, GpService mGpService, LogisticsPrintModle model, int _width, int _height, int type, boolean isFirst) {
        this.isFirst = isFirst;

        /**
         * 标签打印
         */
        LabelCommand tsc = new LabelCommand();
        int printType = 1;
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(printType); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标

        // HOME is sent only on the call that passes isFirst = true. The flag is then cleared, so
        // following labels in the run are not fed again.
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区


        // Label size in dots, at 80 dots per unit of _width/_height, minus a 10-dot margin. For
        // example, _width = 10 gives addSize(100, …) and w = 790, so the box and the full-width
        // bars end at x = 780.
        int w = _width * 80 - 10;
        int h = _height * 80 - 10;

        int corner = 10;
        int centerV = 20;// 头与起始线之间的空出的距离
        int serviceV = 16;//收件人名字比标签文字上移的距离
        // Text rows step by contentH and the separator bars step by sx, sx_222 and sx_444, all 96.
        // If one changes without the others, the text drifts off its cell.
        int contentH = 96;//每一行的高度

        String title = model.custname;
        String custphone = model.cusmobie;
        String monerty = model.collectingamt;
        String count = model.printNums + "";
        String contentA = model.paymentname;
        String contentB = model.delivename;
        String remark = model.docremarks;


        /**
         * 整体框框
         */
        tsc.addBox(0, centerV, w - corner, h - corner, 3);//打印边框 原点 结束点
        int headerW = 720; //标题占位
        // Centres a 720-dot title, then adds 40 dots. With w = 790 this gives x = 40 + 35 = 75. If
        // w drops below 720, the title moves left of 40.
        tsc.addText(80 / 2 + (w - headerW) / 2, 54, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, "示例商行");
        /**
         * 收件人行
         */
        int row_2 = 194;
        tsc.addText(8, row_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件人:");
        // Names longer than 9 characters keep triple height but drop to double width so they fit
        // the row. The name is raised by serviceV because it is taller than the double-height
        // caption beside it.
        if (title.length() > 9) {//判断名字是否比较长
            tsc.addText(96, row_2 - serviceV, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, title);
        } else {
            tsc.addText(96, row_2 - serviceV, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, title);
        }
        //收件电话框高
        int row_3 = contentH;//第三框高
        tsc.addText(8, row_2 + row_3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
        tsc.addText(128, row_2 + row_3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custphone);
        //代收 件数框高
        int row_4 = contentH;//第四框高
        tsc.addText(8, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(80, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, monerty);
        tsc.addText(280, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件数：");
        tsc.addText(352, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, count+"");
        //付件框高
        int row_5 = contentH;
        tsc.addText(8, row_2 + row_3 + row_4 + row_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, contentA);
        tsc.addText(280, row_2 + row_3 + row_4 + row_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, contentB);

        int row_6 = contentH;
        tsc.addText(8, row_2 + row_3 + row_4 + row_5 + row_6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
        tsc.addText(80, row_2 + row_3 + row_4 + row_5 + row_6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, remark);
        /**
         * 主营框高
         */
        int destance = 88;
        // y = 194 + 4 × 96 + 88 = 666, 16 dots below the bar at 650. The second line is 56 dots
        // lower, at 722.
        tsc.addText(24, row_2 + row_3 + row_4 + row_5 + row_6 + destance, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主");
        tsc.addText(200, row_2 + row_3 + row_4 + row_5 + row_6 + destance, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "丰田 本田 日产 马自达 别克 雪佛兰 ");
        int destance_2 = 56;
        tsc.addText(24, row_2 + row_3 + row_4 + row_5 + row_6 + destance + destance_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "营");
        tsc.addText(200, row_2 + row_3 + row_4 + row_5 + row_6 + destance + destance_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "福特  标志  雪铁龙   现代   起亚");


        int row_click = 32;
        int click_1 = 370;
        // One character per line, 32 dots apart, from y = 370 to 530. This stays inside the column
        // framed by the vertical bars.
        tsc.addText(480, click_1 + row_click * 0, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "扫");
        tsc.addText(480, click_1 + row_click * 1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "码");
        tsc.addText(480, click_1 + row_click * 2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "添");
        tsc.addText(480, click_1 + row_click * 3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "加");
        tsc.addText(480, click_1 + row_click * 4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微");
        tsc.addText(480, click_1 + row_click * 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "信");

        Bitmap img = BitmapFactory.decodeResource(this.mContext.getResources(), R.mipmap.wx_xf, null);
        // The picture and every text coordinate are fixed dots. Only the outer box and the
        // full-width bars follow _width and _height, so a smaller label cuts off the right-hand
        // and lower parts.
        tsc.addBitmapByMethod(576, 384, LabelCommand.BITMAP_MODE.OVERWRITE, 160, img);

        /**
         * 横线打印
         */
        int w_xaln = 3;
        // Separator bars sit at y = 170, 266, 362, 458, 562 and 650. Each text row starts 24 dots
        // below its bar (194, 290, 386, 482) so it lands inside the cell.
        int bar_1 = 170;
        tsc.addBar(0, bar_1, w - corner, w_xaln);
        int sx = 96;
        tsc.addBar(0, bar_1 + sx, w - corner, w_xaln);
        int sx_222 = 96;
        tsc.addBar(0, bar_1 + sx + sx_222, w - corner, w_xaln);
        int sx_444 = 96;
        // Ends at x = 464, where the vertical bar of the scan column starts, so it does not cross
        // that column or the picture.
        tsc.addBar(0, bar_1 + sx + sx_222 + sx_444, 464, w_xaln);//只画到二维码区域左边

        int sx_111 = 104;
        tsc.addBar(0, bar_1 + sx + sx_222 + sx_444 + sx_111, w - corner, w_xaln);
        int sx_333 = 88;
        tsc.addBar(0, bar_1 + sx + sx_222 + sx_444 + sx_111 + sx_333, w - corner, w_xaln);
        // Divides the two-line block below y = 650 into a label column (x < 80) and a text column.
        // It is 128 dots tall, ending at y = 778.
        tsc.addBar(80, bar_1 + sx + sx_222 + sx_444 + sx_111 + sx_333, w_xaln, 128);
        int click_2 = 464;
        int click_h = 200;
        // Two vertical bars at x = 464 and x = 520 run from y = 362 to 562. They frame the
        // one-character-wide column printed at x = 480.
        int click_h_123 = bar_1 + sx + sx_222;
        tsc.addBar(click_2, click_h_123, w_xaln, click_h);
        int click_2_123 = click_2 + 56;
        tsc.addBar(click_2_123, click_h_123, w_xaln, click_h);


        // One set, printed model.printNums times. The same number is shown in the 件数 field.
        tsc.addPrint(1, model.printNums);//打印标签  第一个参数代表第张，第二个参数代表打印个数
        // Appended after the print command, so it follows the labels in the same byte stream.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // With no connection at PrintDeviceUpdateActivity.id, the built command is dropped without
        // any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * WIFI 打印
     */
    public void sendLabelLogisitcs_10_10XFQP(final PrinterBean printerBean, final LogisticsPrintModle model, final int _width, final int _height, final int type, boolean isFirst) {
        this.isFirst = isFirst;

        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        // The connection and sending run on a worker thread because openport does network I/O,
        // which Android does not allow on the main thread. The only feedback to the caller is the
        // failure toast; success is silent.
        new Thread() {
            @Override
            public void run() {
                // printerBean.port must be a decimal string. Otherwise Integer.valueOf throws on
                // the worker thread before any connection is tried.
                boolean isSuccess = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!isSuccess) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    /**
                     * 标签打印
                     */
                    LabelCommand tsc = new LabelCommand();
                    int printType = 1;
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(printType); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标

                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区


                    int w = _width * 80 - 10;
                    int h = _height * 80 - 10;

                    int corner = 10;
                    int centerV = 20;// 头与起始线之间的空出的距离
                    int serviceV = 16;//收件人名字比标签文字上移的距离
                    int contentH = 96;//每一行的高度

                    String title = model.custname;
                    String custphone = model.cusmobie;
                    String monerty = model.collectingamt;
                    String count = model.printNums + "";
                    String contentA = model.paymentname;
                    String contentB = model.delivename;
                    String remark = model.docremarks;


                    /**
                     * 整体框框
                     */
                    tsc.addBox(0, centerV, w - corner, h - corner, 3);//打印边框 原点 结束点
                    int headerW = 720; //标题占位
                    tsc.addText(80 / 2 + (w - headerW) / 2, 54, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, "示例商行");
                    /**
                     * 收件人行
                     */
                    int row_2 = 194;
                    tsc.addText(8, row_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件人:");
                    if (title.length() > 9) {//判断名字是否比较长
                        tsc.addText(96, row_2 - serviceV, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, title);
                    } else {
                        tsc.addText(96, row_2 - serviceV, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, title);
                    }
                    //收件电话框高
                    int row_3 = contentH;//第三框高
                    tsc.addText(8, row_2 + row_3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
                    tsc.addText(128, row_2 + row_3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, custphone);
                    //代收 件数框高
                    int row_4 = contentH;//第四框高
                    tsc.addText(8, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                    tsc.addText(80, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, monerty);
                    tsc.addText(280, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "件数：");
                    tsc.addText(352, row_2 + row_3 + row_4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, count+"");
                    //付件框高
                    int row_5 = contentH;
                    tsc.addText(8, row_2 + row_3 + row_4 + row_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, contentA);
                    tsc.addText(280, row_2 + row_3 + row_4 + row_5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, contentB);

                    int row_6 = contentH;
                    tsc.addText(8, row_2 + row_3 + row_4 + row_5 + row_6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
                    tsc.addText(80, row_2 + row_3 + row_4 + row_5 + row_6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, remark);
                    /**
                     * 主营框高
                     */
                    int destance = 88;
                    tsc.addText(24, row_2 + row_3 + row_4 + row_5 + row_6 + destance, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主");
                    tsc.addText(200, row_2 + row_3 + row_4 + row_5 + row_6 + destance, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "丰田 本田 日产 马自达 别克 雪佛兰 ");
                    int destance_2 = 56;
                    tsc.addText(24, row_2 + row_3 + row_4 + row_5 + row_6 + destance + destance_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "营");
                    tsc.addText(200, row_2 + row_3 + row_4 + row_5 + row_6 + destance + destance_2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "福特  标志  雪铁龙   现代   起亚");


                    int row_click = 32;
                    int click_1 = 370;
                    tsc.addText(480, click_1 + row_click * 0, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "扫");
                    tsc.addText(480, click_1 + row_click * 1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "码");
                    tsc.addText(480, click_1 + row_click * 2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "添");
                    tsc.addText(480, click_1 + row_click * 3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "加");
                    tsc.addText(480, click_1 + row_click * 4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微");
                    tsc.addText(480, click_1 + row_click * 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "信");
                    Bitmap img = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_xf, null);
                    tsc.addBitmapByMethod(576, 384, LabelCommand.BITMAP_MODE.OVERWRITE, 160, img);

                    /**
                     * 横线打印
                     */
                    int w_xaln = 3;
                    int bar_1 = 170;
                    tsc.addBar(0, bar_1, w - corner, w_xaln);
                    int sx = 96;
                    tsc.addBar(0, bar_1 + sx, w - corner, w_xaln);
                    int sx_222 = 96;
                    tsc.addBar(0, bar_1 + sx + sx_222, w - corner, w_xaln);
                    int sx_444 = 96;
                    tsc.addBar(0, bar_1 + sx + sx_222 + sx_444, 464, w_xaln);//只画到二维码区域左边

                    int sx_111 = 104;
                    tsc.addBar(0, bar_1 + sx + sx_222 + sx_444 + sx_111, w - corner, w_xaln);
                    int sx_333 = 88;
                    tsc.addBar(0, bar_1 + sx + sx_222 + sx_444 + sx_111 + sx_333, w - corner, w_xaln);
                    tsc.addBar(80, bar_1 + sx + sx_222 + sx_444 + sx_111 + sx_333, w_xaln, 128);
                    int click_2 = 464;
                    int click_h = 200;
                    int click_h_123 = bar_1 + sx + sx_222;
                    tsc.addBar(click_2, click_h_123, w_xaln, click_h);
                    int click_2_123 = click_2 + 56;
                    tsc.addBar(click_2_123, click_h_123, w_xaln, click_h);

                    // The WiFi path carries no print command in this buffer. Printing is triggered
                    // separately by printlabel below.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());//标签指令转换成字节数组
                    printerUtils.sendcommand(bytes);
                    // Must follow sendcommand, so that the layout is already in the printer buffer
                    // when printing starts.
                    printerUtils.printlabel(1, model.printNums);//打印标签  第一个参数代表第张，第二个参数代表打印个数

                    // The port is closed after every label, so each call opens its own connection.
                    printerUtils.closeport();
                }
            }
        }.start();
    }

}

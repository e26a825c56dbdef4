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
import java.util.Vector;

public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;

    /**
     * Created on the thread that builds this object, so posts run on that thread's looper; the
     * object must be built on a thread that has one.
     */
    private Handler handler = new Handler();
    //执行完毕，回到原点
    boolean isFirst;

    /**
     * 打印物流信息标签(蓝牙)
     */
    public void sendLabelLogisitcs_10_7JSL(int printId, GpService mGpService, final LogisticsPrintModle logisticsModle, int _width, int _height, int gap, boolean isFirst) {
        // Only the first label of a run sends HOME, which re-aligns the paper; the flag is cleared
        // so later labels built by this instance skip it.
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        // _width and _height are in centimetres and addSize takes millimetres, so 10 x 7 becomes
        // 100 x 70 mm.
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        // 80 dots per centimetre (8 dots/mm) gives the drawable size in dots, minus a 10-dot
        // margin; for a 10 x 7 label this is 790 x 550, and every fixed x/y below assumes roughly
        // that size.
        int specsPoint = _width * 80 - 10;
        int specsHeight = _height * 80 - 10;
        String custname = logisticsModle.custname;
        String linkman = logisticsModle.linkman;
        String customertel = logisticsModle.customertel;
        String delivename = logisticsModle.delivename;
        String collectingamt = logisticsModle.collectingamt;
        String docremarks = logisticsModle.docremarks;
        String centerName = "";
        // Only these two chain ids get a sender name; for any other id centerName stays empty and
        // its row prints blank.
        if (StringUtil.isSame(AppContext.getInstance().getUserBean().chainid, "11784")) {
            centerName = "示例甲部";
        } else if (StringUtil.isSame(AppContext.getInstance().getUserBean().chainid, "11825")) {
            centerName = "示例乙部";
        }
        String printType = "共" + logisticsModle.printNums + "件";

        //画边框
        tsc.addBox(0, 10, specsPoint, specsHeight, 3);
        //标题
        tsc.addText((specsPoint - 528) / 2, 18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                "示例汽车配件有限公司");
        // 672 is the assumed printed width of the second title line, so for width 10 it starts at
        // (790 - 672) / 2 = 59; change the width if the text changes.
        tsc.addText((specsPoint - 672) / 2, 82, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                "示例同业协会会员单位");
        //收货单位
        tsc.addText(8, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货单位:");
        // custname must be non-null, or length() throws before anything is sent; names over 12
        // characters drop to single width so they fit beside the label.
        if (custname.length() > 12) {
            tsc.addText(128, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                    custname);
        } else {
            tsc.addText(128, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                    custname);

        }

        //联系人
        tsc.addText(8, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系人:");
        // linkman must be non-null; the cut-off is 13 here because this value starts 16 dots
        // further left than the other values.
        if (linkman.length() > 13) {
            tsc.addText(112, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                    linkman);
        } else {
            tsc.addText(112, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                    linkman);
        }
        //联系电话
        tsc.addText(8, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");
        tsc.addText(128, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customertel);
        //货运方式&代收
        tsc.addText(8, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运方式:");
        tsc.addText(128, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, delivename);
        tsc.addText(480, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(576, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);
        //备注
        tsc.addText(8, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
        tsc.addText(96, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, docremarks);
        //发货单位&电话


        tsc.addText(8, 434, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, centerName);
        tsc.addText(8, 490, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "电话:55501234");
        tsc.addText(120, 522, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "55505678");
        //共几件
        tsc.addText(560, 490, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, printType);
        //图片
        Bitmap map = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_jsl, null);
        // mContext must be set before either method runs, or the resource lookup above throws.
        tsc.addBitmapByMethod(400, 424, LabelCommand.BITMAP_MODE.OVERWRITE, 128, map);

        //画横线
        tsc.addBar(0, 186, specsPoint - 10, 3);
        // These bars start right of the field labels, so the labels stay clear while the value
        // rows are underlined; only the bars at 186 and 426 span the full width.
        tsc.addBar(104, 250, specsPoint - 10, 3);
        tsc.addBar(144, 314, specsPoint - 10, 3);
        tsc.addBar(144, 370, specsPoint - 10, 3);
        tsc.addBar(0, 426, specsPoint - 10, 3);
        //打印
        tsc.addPrint(1, logisticsModle.printNums);
        // 开启钱箱
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // Without a connection in the active slot the label is dropped with no message; the
        // command bytes are already built by then.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * WiFi打印物流信息标签
     */
    public void sendLabelLogisitcs_10_7JSL(final PrinterBean printerBean, final LogisticsPrintModle logisticsModle, final int _width, final int _height, final int gap, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Socket work runs off the calling thread because Android does not allow network I/O on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port is stored as a string; a non-numeric value makes valueOf throw inside
                // this thread and nothing is printed.
                if (printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // This reads the field inside the background thread, so a call made before
                    // this thread runs can change it.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区
                    // Same dot arithmetic as the Bluetooth path; for 10 x 7 this gives 790 x 550
                    // dots.
                    int specsPoint = _width * 80 - 10;
                    int specsHeight = _height * 80 - 10;

                    String custname = logisticsModle.custname;
                    String linkman = logisticsModle.linkman;
                    String customertel = logisticsModle.customertel;
                    String delivename = logisticsModle.delivename;
                    String collectingamt = logisticsModle.collectingamt;
                    String docremarks = logisticsModle.docremarks;
                    String centerName = "";
                    if (StringUtil.isSame(AppContext.getInstance().getUserBean().chainid, "11784")) {
                        centerName = "示例甲部";
                    } else if (StringUtil.isSame(AppContext.getInstance().getUserBean().chainid, "11825")) {
                        centerName = "示例乙部";
                    }
                    String printType = "共" + logisticsModle.printNums + "件";

                    //画边框
                    tsc.addBox(0, 10, specsPoint, specsHeight, 3);
                    //标题
                    tsc.addText((specsPoint - 528) / 2, 18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            "示例汽车配件有限公司");
                    tsc.addText((specsPoint - 672) / 2, 82, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            "示例同业协会会员单位");
                    //收货单位
                    tsc.addText(8, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收货单位:");
                    if (custname.length() > 12) {
                        tsc.addText(128, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                                custname);
                    } else {
                        tsc.addText(128, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                                custname);

                    }
                    //联系人
                    tsc.addText(8, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系人:");
                    if (linkman.length() > 13) {
                        tsc.addText(112, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                                linkman);
                    } else {
                        tsc.addText(112, 202, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                                linkman);
                    }
                    //联系电话
                    tsc.addText(8, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系电话:");
                    tsc.addText(128, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customertel);
                    //货运方式&代收
                    tsc.addText(8, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运方式:");
                    tsc.addText(128, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, delivename);
                    tsc.addText(480, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
                    tsc.addText(576, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);
                    //备注
                    tsc.addText(8, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
                    tsc.addText(96, 378, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, docremarks);
                    //发货单位&电话


                    tsc.addText(8, 434, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, centerName);
                    tsc.addText(8, 490, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "电话:55501234");
                    tsc.addText(120, 522, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "55505678");
                    //共几件
                    tsc.addText(560, 490, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, printType);
                    //图片
                    Bitmap map = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wx_jsl, null);
                    tsc.addBitmapByMethod(400, 424, LabelCommand.BITMAP_MODE.OVERWRITE, 128, map);

                    //画横线
                    tsc.addBar(0, 186, specsPoint - 10, 3);
                    tsc.addBar(104, 250, specsPoint - 10, 3);
                    tsc.addBar(144, 314, specsPoint - 10, 3);
                    tsc.addBar(144, 370, specsPoint - 10, 3);
                    tsc.addBar(0, 426, specsPoint - 10, 3);
                    // This buffer holds no PRINT command; the copies are printed by printlabel
                    // after the layout is sent, so the send must come first.
                    byte[] data = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(data);
                    // printNums sets the copy count here, as addPrint does for Bluetooth.
                    printerUtils.printlabel(1, logisticsModle.printNums);
                    // Each call opens and closes its own connection, so no socket is left open
                    // between labels.
                    printerUtils.closeport();
                } else {
                    // 连接失败时回到主线程提示
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                }
            }
        }).start();
    }

}

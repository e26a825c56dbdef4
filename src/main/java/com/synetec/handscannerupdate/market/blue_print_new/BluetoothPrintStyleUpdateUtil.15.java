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
 * Lays out 10x8 shipping labels for either a Bluetooth printer or a network printer.
 */
public class BluetoothPrintStyleUpdateUtil {
    private Context mContext;
    private Handler handler = new Handler();
    /**
     * Carries the "first label" flag between calls, so the print-head home command is sent once
     * per run, not once per label. Each send method resets it from its argument first.
     */
    boolean isFirst;


    /**
     * 蓝牙打印银川款10-8标签
     */
    public void sendLabel_10_8_YC(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirst) {
        this.isFirst = isFirst;
            // Writes the print time back into the caller's model as a side effect.
            printInfoModle.time = MyTimeUtils.getTime1();
            LabelCommand command = new LabelCommand();
            // 设置标签尺寸，按照实际尺寸设置
            command.addSize(_width * 10, _height * 10);
            // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
            command.addGap(1);
            // 设置打印方向
            command.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
            // 开启带Response的打印，用于连续打印
            command.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
            command.addReference(10, 0);
            // 设置打印撕纸模式，开启或关闭
            command.addTear(EscCommand.ENABLE.ON);
            // The home command goes only on the first label. Clearing the flag here stops later
            // labels in the same batch from re-homing the paper.
            if (this.isFirst) {
                command.addHome();
                this.isFirst = false;
            }
            // 撤销打印缓冲区命令
            command.addCls();
            //线路
        String routestartbstation = printInfoModle.chainname;
        // For a 10x8 label, hengex is 10*80-10 = 790 and shuy is 8*80-10 = 630. Every
        // right-aligned element is placed relative to these values, so a different size shifts
        // that whole column.
        int hengex = _width * 80 - 10;
        int shuy = _height * 80 - 10;
        String hengxian10_8 = "银川";
        String xianluString = hengxian10_8 + "—" + printInfoModle.adress;
        String yijianben = "共 " + allNums + " 件";
        String daishou = "代收：" + printInfoModle.behalfamt;
        String huoyunbu = "货运部：" + printInfoModle.wuLiuName;
        String songhuofangshi = "送货方式：" + printInfoModle.deliver_typename;
        String dadanhehao = printInfoModle.docno;
        String dabaoy = "打包员：" + AppContext.getInstance().getUserBean().username + " " + MyTimeUtils.getTime1SS();
        String shouhuoren1 = !StringUtil.isEmpty(printInfoModle.customername)?"收货人："+printInfoModle.customername:"";//门店
        // A non-empty keName overrides customername. If both are empty, an empty text line is
        // printed.
        shouhuoren1 = !StringUtil.isEmpty(printInfoModle.keName)?"收货人："+printInfoModle.keName:shouhuoren1;//客户
        //命令开始坐标参数
        int qidian1 = 24;
        int qidian2 = 138;
        int qidian3 = 242;
        int qidian4 = 354;
        int qidian5 = 434;
        // These are the y positions of the horizontal row dividers. The qidian values place each
        // text row about 30 dots below the divider above it, so moving one divider means moving
        // the matching text row too.
        int[] shuzuHeng = {0, 104, 208, 312, 520};
        // The outer frame ends 10 dots short of hengex and shuy. For 10x8 this is a 780 by 620 box
        // with a 6-dot line.
        command.addBox(0, 10, hengex - 10, shuy - 10, 6);
        command.addText(qidian1, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, xianluString);
        command.addText(hengex - 120, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, yijianben);
        command.addBar(0, shuzuHeng[1], hengex - 10, 3);
        command.addBar(hengex - 160, 10, 3, 96);
        // This vertical divider starts at the first row line (104) and is 208 tall, so it ends at
        // the third row line (312). It splits the two middle rows into left and right columns.
        command.addBar(hengex - 360, shuzuHeng[1], 3, shuzuHeng[2]);
        command.addBar(280, shuzuHeng[4], 3, 96);
        command.addText(qidian1, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shouhuoren1);
        command.addText(hengex - 320, qidian2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, daishou);//"代收："
        command.addBar(0, shuzuHeng[2], hengex - 10, 3);
        command.addText(qidian1, qidian3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, huoyunbu);//"货运部："
        command.addText(hengex - 320, qidian3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, songhuofangshi);//"送货方式："
        command.addBar(0, shuzuHeng[3], hengex - 10, 3);
        command.addText(qidian1, qidian4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例物流：000-0000000");//固定写死
        command.addText(hengex - 320, qidian4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "0000 000    0000000");
        command.addText(qidian1, qidian5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:示例省示例市示例路1号");//固定写死
        command.addBar(0, shuzuHeng[4], hengex - 10, 3);
        //条码打印
        command.add1DBarcode(qidian1, 554, LabelCommand.BARCODETYPE.CODE128, 50, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, dadanhehao);
        // For width 10 this text starts at x = 310, on the same line as the barcode, to the right
        // of it.
        command.addText(hengex - 480, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dabaoy);
        // 打印标签
        command.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        command.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        // This command already holds the print and beeper steps. The network path instead triggers
        // printing separately after sending.
        Vector<Byte> datas = command.getCommand();
        // 发送数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * 打印10-8标签（wifi 打印机）
     */
    public void sendLabel_10_8_YC(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Socket I/O runs off the calling thread. UI feedback is posted through handler, which
        // belongs to the thread that created this object.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port must be all digits before Integer.valueOf. Otherwise parsing would
                // throw inside the worker thread.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                boolean open = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!open) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand cm = new LabelCommand();
                    // 设置标签尺寸，按照实际尺寸设置
                    cm.addSize(_width * 10, _height * 10);
                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    cm.addGap(1);
                    // 设置打印方向
                    cm.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    cm.addReference(10, 0);
                    // The flag is read and cleared on the worker thread through the outer
                    // instance, because the local parameter of the same name shadows it.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        cm.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    // 撤销打印缓冲区命令
                    cm.addCls();
                    String routestartbstation = printInfoModle.chainname;
                    int hengex = _width * 80 - 10;
                    int shuy = _height * 80 - 10;
                    String hengxian10_8 = "银川";
                    String xianluString = hengxian10_8 + "—" + printInfoModle.adress;
                    String yijianben = "共 " + allNums + " 件";
                    String daishou = "代收：" + printInfoModle.behalfamt;
                    String huoyunbu = "货运部：" + printInfoModle.wuLiuName;
                    String songhuofangshi = "送货方式：" + printInfoModle.deliver_typename;
                    String dadanhehao = printInfoModle.docno;
                    String dabaoy = "打包员：" + AppContext.getInstance().getUserBean().username + " " + MyTimeUtils.getTime1SS();
                    String shouhuoren1 = !StringUtil.isEmpty(printInfoModle.customername) ? "收货人：" + printInfoModle.customername : "";//门店
                    shouhuoren1 = !StringUtil.isEmpty(printInfoModle.keName) ? "收货人：" + printInfoModle.keName : shouhuoren1;//客户
                    //命令开始坐标参数
                    int qidian1 = 24;
                    int qidian2 = 138;
                    int qidian3 = 242;
                    int qidian4 = 354;
                    int qidian5 = 434;
                    int[] shuzuHeng = {0, 104, 208, 312, 520};
                    cm.addBox(0, 10, hengex - 10, shuy - 10, 6);
                    cm.addText(qidian1, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, xianluString);
                    cm.addText(hengex - 120, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, yijianben);
                    cm.addBar(0, shuzuHeng[1], hengex - 10, 3);
                    cm.addBar(hengex - 160, 10, 3, 96);
                    cm.addBar(hengex - 360, shuzuHeng[1], 3, shuzuHeng[2]);
                    cm.addBar(280, shuzuHeng[4], 3, 96);
                    cm.addText(qidian1, 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shouhuoren1);
                    cm.addText(hengex - 320, qidian2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, daishou);//"代收："
                    cm.addBar(0, shuzuHeng[2], hengex - 10, 3);
                    cm.addText(qidian1, qidian3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, huoyunbu);//"货运部："
                    cm.addText(hengex - 320, qidian3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, songhuofangshi);//"送货方式："
                    cm.addBar(0, shuzuHeng[3], hengex - 10, 3);
                    cm.addText(qidian1, qidian4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例物流：000-0000000");//固定写死
                    cm.addText(hengex - 320, qidian4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "0000 000    0000000");
                    cm.addText(qidian1, qidian5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:示例省示例市示例路1号");//固定写死
                    cm.addBar(0, shuzuHeng[4], hengex - 10, 3);
                    //条码打印
                    cm.add1DBarcode(qidian1, 554, LabelCommand.BARCODETYPE.CODE128, 50, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, dadanhehao);
                    cm.addText(hengex - 480, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dabaoy);
                    // The label bytes hold only layout; the print step is sent on its own just
                    // after.
                    byte[] datas = GpUtils.ByteTo_byte(cm.getCommand());
                    // 发送数据
                    printerUtils.sendcommand(datas);
                    printerUtils.printlabel(1, 1);
                    // A port is opened and closed for every label, so each call is one full
                    // connection cycle.
                    printerUtils.closeport();
                }
            }
        }).start();
    }
}

package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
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
 * Builds 10 x 8 cm logistics label commands. The Bluetooth path sends them through
 * DeviceConnFactoryManager, and the WiFi path sends them through WifiPrinterUtil on a worker
 * thread.
 */
public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    boolean isFirst;
    private Handler handler = new Handler();


    /**
     * 物流标签  标签尺寸 10*8cm
     */
    public void sendLabelLogisitcs_10_8XX(final int printid, GpService mGpService, final LogisticsPrintModle billPrintItem, int width, int height, int gap, boolean isFirst) {
        // The caller's flag always decides whether the home command is added. The field is cleared
        // afterwards, but each call overwrites it.
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        // width and height are in cm, and the size is given in mm, so 10 x 8 becomes 100 x 80.
        tsc.addSize(width * 10, height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if (isFirst) {
            tsc.addHome();// 设置机器回到初始原点位置
            this.isFirst = false;
        }

        tsc.addCls();

        // Layout units are 80 dots per cm, with 10 taken off for the reference offset. Width 10
        // and height 8 give w = 790 and h = 630.
        int w = width * 80 - 10;
        int h = height * 80 - 10;
        String receiver = "收货人:" + billPrintItem.receiver;
        String customermobie = "电话:" + billPrintItem.customermobie;
        String docremarks = "备注:" + StringUtil.parseEmpty(billPrintItem.docremarks);
        String collectingamt = "代收:" + billPrintItem.collectingamt;
        String logisticsname = "物流:" + billPrintItem.logisticsname;

        tsc.addBox(0,  10,  w, h, 3);
        String shopname = "示例演示商行样本名称";
        // At MUL_2 each Chinese character is 2 x 24 = 48 dots wide. For 10 characters in a 790-dot
        // label, x = (790 - 480) / 2 = 155.
        int fontLen = 2,mHNum = fontLen*24;
        tsc.addText((w-mHNum*shopname.length())/2,34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shopname.trim());
        // Rows are 104 dots apart, with separator bars at 114, 218, 322, 426 and 530. Each line of
        // text starts 24 dots below its bar.
        tsc.addBar(0,114,  w, 3);

//        收货人
        tsc.addText(16,138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, receiver);
        tsc.addBar(0, 218,  w, 3);

//        电话
        tsc.addText(16,242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customermobie);
        tsc.addBar(0, 322,  w, 3);

//        备注
        tsc.addText(16,346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, docremarks);
        tsc.addBar(0, 426,  w, 3);

//        代收
        tsc.addText(16,450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);

//        物流
        tsc.addText(240,450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsname);

        tsc.addBar(0, 530,  w, 3);
        String addr = "主营：长城、哈佛、传琪";
        tsc.addText(16,554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, addr.trim());

        // One set is printed, with printNums copies.
        tsc.addPrint(1, billPrintItem.printNums); // 打印标签

        // 打印后发送钱箱脉冲指令
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 获取指令数据
        // With no connection in slot PrintDeviceUpdateActivity.id, the built command is dropped
        // and the method returns without any message to the user.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }

        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * 物流标签  标签尺寸 10*8cm
     */
    public void sendLabelLogisitcs_10_8XX(final PrinterBean printerBean, final LogisticsPrintModle billPrintItem, final int width, final int height, int gap, boolean isFirst) {
        this.isFirst = isFirst;

        //打印机IP
        final WifiPrinterUtil mPrinterUtils = new WifiPrinterUtil();
        Thread temp = new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = printerBean.ip;
                // The port string must parse as an integer; otherwise NumberFormatException ends
                // the worker thread before any toast is shown.
                int port = Integer.valueOf(printerBean.port);
                boolean state = mPrinterUtils.openport(ip, port);
                if (!state) {
                    // The toast is posted through handler, which binds to the Looper of the thread
                    // that built this object, so that object must be built on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    LabelCommand tsc = new LabelCommand();

                    tsc.addSize(width * 10, height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标

                    // The worker runs later, so it reads the field set on the caller's thread. A
                    // second call made before this point overwrites the value.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();// 设置机器回到初始原点位置
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }

                    tsc.addCls();

                    int w = width * 80 - 10;
                    int h = height * 80 - 10;
                    String receiver = "收货人:" + billPrintItem.receiver;
                    String customermobie = "电话:" + billPrintItem.customermobie;
                    String docremarks = "备注:" + StringUtil.parseEmpty(billPrintItem.docremarks);
                    String collectingamt = "代收:" + billPrintItem.collectingamt;
                    String logisticsname = "物流:" + billPrintItem.logisticsname;

                    tsc.addBox(0,  10,  w, h, 3);
                    String shopname = "示例演示商行样本名称";
                    int fontLen = 2,mHNum = fontLen*24;
                    tsc.addText((w-mHNum*shopname.length())/2,34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shopname.trim());
                    tsc.addBar(0,114,  w, 3);

//        收货人
                    tsc.addText(16,138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, receiver);
                    tsc.addBar(0, 218,  w, 3);

//        电话
                    tsc.addText(16,242, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customermobie);
                    tsc.addBar(0, 322,  w, 3);

//        备注
                    tsc.addText(16,346, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, docremarks);
                    tsc.addBar(0, 426,  w, 3);

//        代收
                    tsc.addText(16,450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);

//        物流
                    tsc.addText(240,450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsname);

                    tsc.addBar(0, 530,  w, 3);
                    String addr = "主营：长城、哈佛、传琪";
                    tsc.addText(16,554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, addr.trim());

                    // The Vector<Byte> command is turned into a byte array for the socket.
                    byte[] bs = GpUtils.ByteTo_byte(tsc.getCommand());
                    mPrinterUtils.sendcommand(bs);
                    // This path leaves addPrint out of the command, so the layout must be sent
                    // first and printlabel issues the print. No cash drawer pulse is sent here.
                    mPrinterUtils.printlabel(1, billPrintItem.printNums); // 打印标签
                    // The port is closed after every job, so each call opens a new connection.
                    mPrinterUtils.closeport();
                }
            }
        });
        temp.start();
    }

    /**
     * 物流标签  标签尺寸 10*8cm
     */
    public void sendLabelLogisitcs_10_8XX1(final int printid, GpService mGpService, final LogisticsPrintModle billPrintItem, int width, int height, int gap, boolean isFirst) {
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(width * 10, height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if (isFirst) {
            tsc.addHome();// 设置机器回到初始原点位置
            this.isFirst = false;
        }

        tsc.addCls();

        String scorereamed = "收货人:" + billPrintItem.address
                + " " +billPrintItem.custname;
        String customermobie = billPrintItem.customermobie;
        String collectingamt = billPrintItem.collectingamt;
        String logisticsname = billPrintItem.logisticsname;
        String docremarks = "备注:" + StringUtil.parseEmpty(billPrintItem.docremarks);

        int w = 80 * width - 10,h= 80*height - 10;
        String part1_until,part2;
        // 收货人信息过长时拆成两行打印
        ArrayList<String> mtempList = getCharLengthOnlyTwo(scorereamed,30);
        // One piece prints on one line and two pieces print on two lines. A null or any other size
        // prints the whole string on one line.
        if(mtempList != null && mtempList.size() == 1){
            part1_until = mtempList.get(0);
            part2 = "";
        }else if(mtempList != null && mtempList.size() == 2){
            part1_until = mtempList.get(0);
            part2 = mtempList.get(1);
        }else{
            part1_until = scorereamed;
            part2 = "";
        }


        tsc.addBox(0,  10,  w, h, 3);
        int fontLen = 2,mHNum = fontLen*24;
        String shopname = "示例演示商行样本名称";

        tsc.addText((w - mHNum*shopname.length())/2,26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, shopname.trim());

        shopname = "联系电话:0123-4567-8900";
        // The phone line is centred on a fixed width of 38 x 12 = 456 dots. At width 10 it starts
        // at x = (790 - 456) / 2 = 167.
        tsc.addText((w - 38 * 12)/2,106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());
        tsc.addBar(0,162,  w, 3);


        tsc.addText(8,170, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, part1_until);
        // The second receiver line sits 56 dots below the first. It is printed only when part2 is
        // non-empty.
        if(!StringUtil.isEmpty(part2)){
            tsc.addText(8,226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, part2);
        }

//        电话
        tsc.addBar(0, 274,  w, 3);

        shopname = "电话:";
        tsc.addText(8,282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());
        tsc.addText(88,282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customermobie);

//        代收
        tsc.addBar(0, 330,  592, 3);
        shopname = "代收:";
        tsc.addText(8,338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());
        tsc.addText(88,338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, collectingamt);


//        物流
        tsc.addBar(0, 386,  592, 3);
        shopname = "物流:";
        tsc.addText(8,394, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());
        tsc.addText(88,394, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsname);

//        备注
        tsc.addBar(0, 450,  w, 3);

        tsc.addText(8,450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, docremarks);

        tsc.addBar(0, 498,  w, 3);
        shopname = "主营：长城哈佛/魏派/坦克/国产皮卡";
        tsc.addText(8,506, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());

        shopname = "新增：广汽传祺/广汽埃安";
        tsc.addText(8,562, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, shopname.trim());

        // This bar splits the business lines from "全车配件". It runs from y 498 to 626, which is just
        // inside the box bottom of 630 at height 8.
        tsc.addBar(w - 288, 498,  3, 128);

        shopname = "全车配件";
        tsc.addText(w - 240,538, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shopname.trim());

        // 右侧竖线与单号二维码
        tsc.addBar(w - 200, 274,  3, 176);
        // The QR code holds docno and sits right of the vertical bar at w - 200, which spans y 274
        // to 450. At width 10 that bar is at x = 590, where the 592-long phone, collection and
        // logistics bars end.
        tsc.addQRCode(w - 160,298, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, billPrintItem.docno);

        //打印份数
        tsc.addPrint(1, billPrintItem.printNums); // 打印标签

        // 打印后发送钱箱脉冲指令
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 获取指令数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }

        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }
}

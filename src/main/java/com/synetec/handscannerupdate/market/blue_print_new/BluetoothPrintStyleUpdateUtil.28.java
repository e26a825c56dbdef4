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
 * This class builds one shipping label with a fixed layout in TSC commands. It sends it over the
 * Bluetooth connection list or over a network port.
 */
public class BluetoothPrintStyleUpdateUtil {
    private Context mContext;
    private Handler handler = new Handler();//用以一些界面上的反馈
    /**
     * Each call sets this before building its label. The network overload reads it later on its
     * worker thread, so a newer call can change it first. Home is sent only while it is true, then
     * it is cleared.
     */
    boolean isFirst;
    /**
     * This is the Bluetooth path. The label is sent immediately to the connection at
     * PrintDeviceUpdateActivity.id.
     */
    public void sendLabel_10_8_XA(int Num, int printID, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirsta) {
        isFirst = isFirsta;
        // This overwrites time on the caller's model each time a label is built.
        printInfoModle.time = MyTimeUtils.getTime1();
        //创建一个TSC标签
        LabelCommand tsc = new LabelCommand();
        //设置标签尺寸，按照实际尺寸设置
        tsc.addSize(_width*10, _height*10);

        //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);
        // The print direction and the reference point (10, 0) shift every coordinate below.
        // Changing either moves the whole layout.
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        //查询打印机状态
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置打印开始点
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON);

        //首次打印时先回到标签起始位置
        if (isFirst) {
            // The printer returns to the label start only on the first print of a run. Later
            // labels continue from where feeding stopped.
            tsc.addHome();
            isFirst = false;
        }
        //清除打印缓冲区
        tsc.addCls();
        String linkman = printInfoModle.chainname;
        // _width and _height are in centimetres: addSize gets millimetres (x10), and the layout
        // works in dots at 80 per centimetre less a 10-dot margin. For example, _width 10 and
        // _height 8 give a 100 x 80 mm label with oneWidth 790 and oneHeight 630.
        int oneWidth = 80 * _width - 10;
        int oneHeight = 80 * _height - 10;
        String dvnappno = "箱号：" + printInfoModle.docno;
        String behalfamt = "代收：" + printInfoModle.behalfamt;
        String linkmantel = printInfoModle.tel;
        String fNums = "共" + Num + "箱";
        String wuliuname = printInfoModle.wuLiuName;
        String wuliutell = "物流电话：" + printInfoModle.wuLiuPhone;
        // The packer name comes from the logged-in user held by AppContext.
        String dvncreatorname = "打包员：" + AppContext.getInstance().getUserBean().username;
        String customername = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            customername = printInfoModle.customername;
        }
        // The recipient name falls back to customername, which is "" when empty, so the text is
        // never null from these two fields.
        String keName = "";
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            keName = printInfoModle.keName;
        } else {
            keName = customername;
        }
        int oy = 4;
        // This centres the shop title. With oneWidth 790, doubleSize is (790 - 432 - 10) / 2 =
        // 174, so the title starts at x 46. A label narrower than about 8 cm makes x negative.
        int doubleSize = (oneWidth - 432 - 10) / 2;
        tsc.addText(doubleSize - 128, 10 * 3 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, "示例配件商行");


        //categoryname
        tsc.addText(0, 10 + 32 * 3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "盖茨皮带涨紧轮 曼牌维克斯滤芯 华盖螺丝");
        tsc.addText(0, 10 + 32 * 4 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "丰宝离合器 协盛刹车片 陕汽重卡 潍柴动力");
        //方框
        tsc.addBox(0 + 10, 10 + 32 * 6, oneWidth - 10, oneHeight - 16 * 7, 1);
        //直线
        tsc.addBar(0 + 66, 10 + 32 * 6, 1, oneHeight - 16 * 7 - 10 - 32 * 6);
        //keName
        tsc.addText(0 + 74, 10 + 32 * 6 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, keName);

        // A horizontal rule starts at the left divider (x 66). Its width, oneWidth - 76, ends it
        // at oneWidth - 10, the right edge of the outer box.
        tsc.addBar(66, 10 + 32 * 8, oneWidth - 20 - 56, 1);
        //直线
        tsc.addBar(oneWidth - 10 - 400, 10 + 32 * 8, 1, 16 * 8);
        //代收
        tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 8 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalfamt);
        //箱数
        tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 10 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, fNums);

        //箱号
        tsc.addText(0 + 74, 10 + 32 * 8 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dvnappno);
        //直线
        tsc.addBar(66, 10 + 32 * 10, oneWidth - 20 - 56, 1);

        //收件人电话
        tsc.addText(0 + 74, 10 + 32 * 10 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, linkmantel);
        //接货人
        tsc.addText(0 + 26, 10 + 32 * 6 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "接");
        // "接", "货", "人" stack vertically in the 56-dot column between the box edge (10) and the
        // divider (66), one per 64-dot row.
        tsc.addText(0 + 26, 10 + 32 * 8 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货");
        tsc.addText(0 + 26, 10 + 32 * 10 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人");
        //直线
        tsc.addBar(10, 10 + 32 * 12, oneWidth - 20, 1);
        //要求
        tsc.addText(0 + 26, 10 + 32 * 12 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "要");
        // "要" and "求" label the two rows below the full-width rule at y 394.
        tsc.addText(0 + 26, 10 + 32 * 14 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "求");
        //wuliuname
        tsc.addText(0 + 74, 10 + 32 * 12 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuliuname);
        //直线
        tsc.addBar(0 + 66, 10 + 32 * 14, oneWidth - 20 - 56, 1);

        //公司电话
        tsc.addText(0 + 74, 10 + 32 * 14 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例配件商行电话：000-00000000 00000001");
        // This divider sits at oneWidth - 410 (380 on a 10 cm label). It spans 64 dots, the
        // logistics row only, and separates the carrier name from its phone.
        tsc.addBar(oneWidth - 10 - 400, 10 + 32 * 12, 1, 8 * 8);
        //wuliutell
        tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 12 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuliutell);
        //条型码 docno
        tsc.add1DBarcode(0 + 34, 10 + 32 * 16 + 8, LabelCommand.BARCODETYPE.CODE128, 6 * 8, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, printInfoModle.docno);
        //打包员
        tsc.addText(oneWidth - 312, 10 + 32 * 16 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dvncreatorname);
        //注意事项
        tsc.addText(24 * 8 + 2, 10 + 32 * 18 - 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意：提货时请当场验货，谢谢合作！");
        // This prints one label, one copy. Num appears only in the "共N箱" text and does not repeat
        // the print.
        tsc.addPrint(1, 1);
        // A cash-drawer pulse is appended after the print step in the same command.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();

        // If there is no connection at PrintDeviceUpdateActivity.id, the built command is dropped
        // without any feedback.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) return;
        //发送数据
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);


    }
    /**
     * This is the network path. All work runs on a new thread; it opens printerBean.ip and port,
     * sends the layout and prints one copy.
     */
    public void sendLabel_10_8_XA(final int Num, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirston) {
        isFirst = isFirston;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port is checked before Integer.valueOf parses it. A rejected port returns
                // before any connection is tried.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {

                    printInfoModle.time = MyTimeUtils.getTime1();
                    //创建一个TSC标签
                    LabelCommand tsc = new LabelCommand();
                    //设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(_width * 10, _height * 10);

                    //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);
                    // Unlike the Bluetooth path, this one asks for no printer status response.
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // 设置打印开始点
                    tsc.addReference(10, 0);

                    //首次打印时先回到标签起始位置
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }
                    //清除打印缓冲区
                    tsc.addCls();
                    String chainname = printInfoModle.chainname;
                    int oneWidth = 80 * _width - 10;
                    int oneHeight = 80 * _height - 10;
                    String dvnappno = "箱号：" + printInfoModle.docno;
                    String behalfamt = "代收：" + printInfoModle.behalfamt;
                    String linkmantel = printInfoModle.tel;
                    String fNums = "共" + Num + "箱";
                    String wuliuname = printInfoModle.wuLiuName;
                    String wuliutell = "物流电话：" + printInfoModle.wuLiuPhone;
                    String dvncreatorname = "打包员：" + AppContext.getInstance().getUserBean().username;
                    String customername = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }
                    String keName = "";
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        keName = printInfoModle.keName;
                    } else {
                        keName = customername;
                    }
                    int oy = 4;
                    int doubleSize = (oneWidth - 432 - 10) / 2;
                    tsc.addText(doubleSize - 128, 10 * 3 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, "示例配件商行");


                    //categoryname
                    tsc.addText(0, 10 + 32 * 3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "盖茨皮带涨紧轮 曼牌维克斯滤芯 华盖螺丝");
                    tsc.addText(0, 10 + 32 * 4 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "丰宝离合器 协盛刹车片 陕汽重卡 潍柴动力");
                    //方框
                    tsc.addBox(0 + 10, 10 + 32 * 6, oneWidth - 10, oneHeight - 16 * 7, 1);
                    //直线
                    tsc.addBar(0 + 66, 10 + 32 * 6, 1, oneHeight - 16 * 7 - 10 - 32 * 6);
                    //keName
                    tsc.addText(0 + 74, 10 + 32 * 6 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, keName);

                    tsc.addBar(66, 10 + 32 * 8, oneWidth - 20 - 56, 1);
                    //直线
                    tsc.addBar(oneWidth - 10 - 400, 10 + 32 * 8, 1, 16 * 8);
                    //代收
                    tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 8 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalfamt);
                    //箱数
                    tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 10 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, fNums);

                    //箱号
                    tsc.addText(0 + 74, 10 + 32 * 8 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dvnappno);
                    //直线
                    tsc.addBar(66, 10 + 32 * 10, oneWidth - 20 - 56, 1);

                    //收件人电话
                    tsc.addText(0 + 74, 10 + 32 * 10 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, linkmantel);
                    //接货人
                    tsc.addText(0 + 26, 10 + 32 * 6 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "接");
                    tsc.addText(0 + 26, 10 + 32 * 8 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货");
                    tsc.addText(0 + 26, 10 + 32 * 10 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人");
                    //直线
                    tsc.addBar(10, 10 + 32 * 12, oneWidth - 20, 1);
                    //要求
                    tsc.addText(0 + 26, 10 + 32 * 12 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "要");
                    tsc.addText(0 + 26, 10 + 32 * 14 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "求");
                    //wuliuname
                    tsc.addText(0 + 74, 10 + 32 * 12 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuliuname);
                    //直线
                    tsc.addBar(0 + 66, 10 + 32 * 14, oneWidth - 20 - 56, 1);

                    //公司电话
                    tsc.addText(0 + 74, 10 + 32 * 14 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例配件商行电话：000-00000000 00000001");
                    tsc.addBar(oneWidth - 10 - 400, 10 + 32 * 12, 1, 8 * 8);
                    //wuliutell
                    tsc.addText(oneWidth - 10 - 400 + 8, 10 + 32 * 12 + 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuliutell);
                    //条型码 docno
                    tsc.add1DBarcode(0 + 34, 10 + 32 * 16 + 8, LabelCommand.BARCODETYPE.CODE128, 6 * 8, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, printInfoModle.docno);
                    //打包员
                    tsc.addText(oneWidth - 312, 10 + 32 * 16 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dvncreatorname);
                    //注意事项
                    tsc.addText(24 * 8 + 2, 10 + 32 * 18 - 8 + oy, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意：提货时请当场验货，谢谢合作！");
                    // This command holds no print step. The layout is sent first, then printlabel
                    // triggers one copy, then the port is closed. Keep this order.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, 1);
                    printerUtils.closeport();
                } else {
                    // The failure toast goes through the handler created with this object, so it
                    // runs on that handler's thread and not on the worker thread.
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

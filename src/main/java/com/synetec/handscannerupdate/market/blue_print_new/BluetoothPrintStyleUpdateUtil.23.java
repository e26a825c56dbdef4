package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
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
 * Builds TSPL label commands with LabelCommand for two label layouts. The 10_7 layout prints over
 * a network port and the 10_8 layout through DeviceConnFactoryManager.
 */
public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    private Handler handler=new Handler();


    /**
     * Set from the caller's argument on every call. The label gets a HOME command only when the
     * caller passes true, and the flag is then cleared.
     */
    boolean isFirst;

    /**
     * Starts a worker thread and returns at once, so the caller gets no result. Each call opens
     * the port, sends one label and closes the port again. receiver and wuLiuName must be non-null
     * because their length is read.
     */
    public void sendLabel_10_7_YD(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                                  final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst=isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 端口必须为纯数字
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                // Integer.valueOf relies on the digits-only check above. A non-numeric port would
                // throw inside the worker thread.
                boolean ifOpenPort = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!ifOpenPort) {
                    // Posted to the handler so the toast runs on the thread that created this
                    // object, not on the worker.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }

                // Writes the current time back into the shared model as a side effect.
                printInfoModle.time = MyTimeUtils.getTime1();

                LabelCommand tsc = new LabelCommand();
                // 设置标签尺寸
                tsc.addSize(_width * 10, _height * 10);
                // 设置标签间隙
                tsc.addGap(1);
                // 设置打印方向
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                // 设置原点坐标
                tsc.addReference(10, 0);

                // Qualified with the outer class because this code runs inside the anonymous
                // Runnable.
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                // 清除打印缓冲区
                tsc.addCls();

                String name = printInfoModle.chainname;
                int limit = 80;
                // Full printable width for the box and bars, for example _width 10 gives 10*80-10
                // = 790 dots.
                int widths = _width * limit - 10;

                String recivers = printInfoModle.receiver;
                String wuLiu = printInfoModle.wuLiuName;
                String recivetel = "电话：" + printInfoModle.receivemobile;
                String payment = "付款方式：" + printInfoModle.mpaymentname;
                String behalfamt = printInfoModle.behalfamt;
                String adress = "收货地址：" + printInfoModle.adress;
                String remark = "备注：" + printInfoModle.docRemarks;

                String count = "合计件数：第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";
                String yuanGong = "业务员：" + printInfoModle.salemanname;
                // If both are set, keName wins over customername. If both are empty, the field
                // prints blank.
                String keName = "";
                if (!StringUtil.isEmpty(printInfoModle.customername)) {
                    keName = printInfoModle.customername;
                }
                if (!StringUtil.isEmpty(printInfoModle.keName)) {
                    keName = printInfoModle.keName;
                }

                // Cut to at most 6 characters because these values are drawn at double width.
                if (recivers.length() > 6)
                    recivers = recivers.substring(0, 6);
                if (wuLiu.length() > 6)
                    wuLiu = wuLiu.substring(0, 6);

                tsc.addText(88, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商行");

                // The frame runs from y 66 to 306. The bars at 106, 146, 186 and 266 split it into
                // 40-dot rows.
                tsc.addBox(0,66, widths, 306, 1);
                tsc.addText(8, 74, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货单位:");
                tsc.addText(112, 74, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, keName);
                tsc.addBar(0,106, widths, 1);
                tsc.addText(8, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货人:");
                tsc.addText(88, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, recivers);
                tsc.addBar(0,146, widths, 1);
                tsc.addText(8, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "物流公司:");
                tsc.addText(112, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, wuLiu);
                tsc.addBar(0,186, widths, 1);
                // This vertical divider spans y 106 to 186, splitting the receiver and logistics
                // rows from phone and payment.
                tsc.addBar(400,106, 1, 80);
                tsc.addText(408, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, recivetel);
                tsc.addText(408, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, payment);
                tsc.addText(672, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, behalfamt);
                tsc.addText(8, 194, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, adress);
                tsc.addText(8, 234, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,remark);
                tsc.addBar(0,266, widths, 1);
                tsc.addText(8, 274, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, count);
                tsc.addText(8, 314, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, yuanGong);
                tsc.addText(8, 354, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "地址：示例市示例路1号");
                tsc.addText(8, 394, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "主营：各种皮卡SUV长城哈弗中兴等配件");
                tsc.addText(8, 434, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "各种电喷系列配件，易损汽车配件等");
                tsc.addText(8, 474, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "售后服务热线：000-00000000");
                tsc.addQRCode(480, 354, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);

                // 发送标签
                byte[] labelData = GpUtils.ByteTo_byte(tsc.getCommand());
                printerUtils.sendcommand(labelData);
                // Here the print is issued through the port helper, not with addPrint in the
                // command buffer.
                printerUtils.printlabel(1, 1);
                printerUtils.closeport();
            }
        }).start();

    }

    /** 打印10*8规格标签 */
    public void sendLabel_10_8_YD(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle,
                                  final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();

        LabelCommand tsc = new LabelCommand();
        // 设置标签尺寸
        tsc.addSize(_width * 10, _height * 10);
        // 设置标签间隙
        tsc.addGap(1);
        // 设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 开启带Response的打印，用于连续打印
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置原点坐标
        tsc.addReference(10, 0);
        // 撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON);

        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        // 清除打印缓冲区
        tsc.addCls();

        String name = printInfoModle.chainname;
        int limit = 80;
        int widths = _width * limit - 10;
        // With _width 10 and _height 8, widths is 790 and heights is 630, which puts the QR code
        // at (630, 486).
        int heights = _height * 80 - 10;

        // Despite its name, this holds chainname, not the receiver.
        String recivers = printInfoModle.chainname;
        String consigneeText = "收货人: " + printInfoModle.receiver;
        String phoneText = "电话: " + printInfoModle.receivemobile;
        String addressText = "收货地址: " + printInfoModle.adress;
        String payMentText = "付款方式: " + printInfoModle.mpaymentname;
        String behalfamt = printInfoModle.behalfamt;
        String wuLiu = printInfoModle.wuLiuName;
        // Falls back to docRemarks when remark is empty.
        String remarkText = "备注: " + (StringUtil.isEmpty(printInfoModle.remark) ? printInfoModle.docRemarks : printInfoModle.remark);
        String countText = "第" + printInfoModle.xiangHao + "箱,共" + allNums + "箱";
        String keName = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            keName = printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            keName = printInfoModle.keName;
        }

        // The 25-character limit includes the 4-character "备注: " prefix, so at most 21 characters
        // of the remark are printed.
        if (remarkText.length() > 25) {
            remarkText = remarkText.substring(0, 25);
        }

        tsc.addText(24, 42, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货单位:");

        tsc.addText(136, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, keName);
        tsc.addText(24, 114, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                 LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, recivers);
        tsc.addText(24, 194, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, consigneeText);
        tsc.addText(24, 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, phoneText);
        tsc.addText(24, 306, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, addressText);
        tsc.addText(24, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, payMentText);
        tsc.addText(400, 362, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalfamt);
        tsc.addText(24, 434, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "物流公司:");//物流公司
        tsc.addText(136, 426, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuLiu);
        tsc.addText(24, 498, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remarkText);
        tsc.addText(24, 562, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "合计件数:");
        tsc.addText(136, 554, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, countText);

        tsc.addQRCode(widths - 160, heights - 144, LabelCommand.EEC.LEVEL_L, 6, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);

        // 打印标签
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // 发送数据
           if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
             return;
           // Sends the buffer straight away. The print command is already inside it via addPrint.
           DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }

}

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
 * Builds label commands with LabelCommand for three layouts. Each label is sent either over a
 * per-call Wi-Fi connection on a worker thread or directly through the Bluetooth connection slot.
 */
public class BluetoothPrintStyleUpdateUtil {

    /**
     * Overwritten by every call's isFirst argument. When it is true, a home command is queued
     * before the buffer is cleared, and the flag is then reset to false.
     */
    boolean isFirst;
    private Context mContext;
    /**
     * Handler() binds to the Looper of the thread that constructs this object, so that thread
     * needs a Looper. Connection failures from worker threads are posted there.
     */
    private Handler handler = new Handler();

    /**
     * 10 X 8 标签wifi打印
     *
     * @param allNums        总共箱数
     * @param printerBean
     * @param printInfoModle
     * @param _width
     * @param _height
     * @param y
     * @param isFirst
     */
    public void sendLabel_10_8_RZ(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                                  final int _width, final int _height, final int y, boolean
                                          isFirst) {
        // Prints one 10 x 8 label over Wi-Fi on a new thread and returns at once. Connection
        // errors appear only as toasts.
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        new Thread(new Runnable() {
            @Override
            public void run() {
                //连接打印机
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                // This runs only after the isMatches check, because Integer.valueOf throws
                // NumberFormatException on non-numeric text. A failed connection is reported
                // through handler and ends the job with nothing sent.
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                // Writes the current time into the caller's printInfoModle. This happens only once
                // the connection is open.
                printInfoModle.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(10 * _width, 10 * _height);// 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                // Inside the worker thread this reads the field, not the isFirst argument. Home is
                // queued at most once per flag, and the flag is cleared before addCls.
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false; // 设置归位
                }
                tsc.addCls();// 清除打印缓冲区

                String chainname = printInfoModle.chainname;//物流公司
                // Layout coordinates use 80 dots per _width/_height unit, while addSize receives
                // ten times the unit. With _width 10 and _height 8, the size is 100 x 80 and
                // tempW, tempH are 790 and 630.
                int tempW = _width * 80 - 10;//10-10 格子右边
                int tempH = _height * 80 - 10;//10-10 格子大线
                String docno = "箱号：" + printInfoModle.docno;//箱号
                String behalfamt = "代收：" + printInfoModle.behalfamt;//代收金额
                String arriveplace = printInfoModle.tel;//目的地联系方式
                String xiangHao = "第" + printInfoModle.xiangHao + "箱";
                String count = "（共" + allNums + "箱）";//总箱数
                String wuLiuName = printInfoModle.wuLiuName;
                String wuLiuTel = "物流电话：" + printInfoModle.wuLiuPhone;
                String packusername = "打包员：" + AppContext.getInstance().getUserBean().username;
                String keName = !StringUtil.isEmpty(printInfoModle.customername) ? printInfoModle.customername :
                        "";
                // A non-empty keName replaces customername. If both are empty, keName stays "".
                if (!StringUtil.isEmpty(printInfoModle.keName)) {
                    keName = printInfoModle.keName;
                }

                // 文字在行内的纵向偏移
                int textOffset = (int) (8 * 0.5);

                //第一块
                tsc.addText(32, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, chainname);
                tsc.addText(32, 34 + 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand
                        .ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL
                        .MUL_1, "长城 尼桑 五十铃 上汽大通 中兴");
                tsc.addText(0, 34 + 72 + 48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand
                        .ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL
                        .MUL_1, "江淮帅铃 萨普拓路者 曙光 皮卡SUV");
                //第二块
                tsc.addBox(10, 202, tempW - 10, tempH - 112, 1);// 绘制图形
                // The divider starts at the box top, 202, and its height tempH-112-202 ends it at
                // the box bottom. With tempH 630 it is 316 dots tall and ends at 518.
                tsc.addBar(10 + 56, 202, 1, tempH - 112 - 202);// 绘制直线条
                tsc.addText(10 + 64, 210 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand
                                .FONTMUL.MUL_2, keName);

                //第三块
                tsc.addBar(10 + 56, 266, tempW - 10 - 56 - 10, 1);// 绘制直线条
                // This column divider at tempW-410 is 128 dots tall and spans the two rows from
                // 266 to 394. It splits them into a left field and a right field holding behalfamt
                // and the box count. With tempW 790 it sits at x 380.
                tsc.addBar(tempW - 10 - 400, 266, 1, 128);// 绘制直线条
                tsc.addText(tempW - 10 - 400 + 8, 274 + textOffset,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand
                                .FONTMUL.MUL_2, behalfamt);
                tsc.addText(tempW - 10 - 400 + 8, 338 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand
                                .FONTMUL.MUL_2, xiangHao);
                tsc.addText(tempW - 10 - 400 + 8 + 40, 338 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand
                                .FONTMUL.MUL_2, count);
                tsc.addText(10 + 64, 274 + textOffset, LabelCommand.FONTTYPE
                                .SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand
                                .FONTMUL.MUL_2, docno);
                // Rows inside the box are 64 dots apart: 202, 266, 330, 394 and 458. Horizontal
                // rules start at x 66, right of the caption strip, and end at tempW-10, the right
                // edge of the box.
                tsc.addBar(10 + 56, 330, tempW - 10 - 56 - 10, 1);// 绘制直线条
                tsc.addText(10 + 64, 338 + textOffset, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand
                                .FONTMUL.MUL_2, arriveplace);
                //一个竖排文字
                tsc.addText(10 + 16, 210, LabelCommand.FONTTYPE
                                .SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "接");
                // "接", "货" and "人" sit one per 64-dot row in the 56-dot strip left of the divider
                // at x 66, so they read as a vertical caption.
                tsc.addText(10 + 16, 274, LabelCommand.FONTTYPE
                                .SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "货");
                tsc.addText(10 + 16, 338, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "人");
                //第四块
                tsc.addBar(10, 394, tempW - 10 - 10, 1);// 绘制直线条
                tsc.addText(10 + 16, 394 + 8, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "要");
                tsc.addText(10 + 16, 394 + 8 + 64, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "求");

                tsc.addText(10 + 64, 402 + textOffset, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_2, LabelCommand.FONTMUL.MUL_2, wuLiuName);
                tsc.addBar(10 + 56, 458, tempW - 10 -
                                56 - 10,
                        1);// 绘制直线条

                tsc.addText(10 + 64, 466 + textOffset, LabelCommand
                                .FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL
                                .MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "示例公司电话：0000-1000001  1000002  1000003  1000004");
                // Same x as the upper divider, but only 64 dots tall. It splits only the wuLiuName
                // row from 394 to 458 and leaves the phone row below at full width.
                tsc.addBar(tempW - 10 - 400, 394,
                        1, 256 / 4); // 绘制直线条
                tsc.addText(tempW - 10 - 400 + 8, 402 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand
                                .FONTMUL.MUL_2, wuLiuTel);
                //第五块
                tsc.add1DBarcode(34, 530,
                        LabelCommand.BARCODETYPE.CODE128, 48, LabelCommand
                                .READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, printInfoModle
                                .docno);

                tsc.addText(tempW - 312, 522 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand
                                .FONTMUL.MUL_2, packusername);
                tsc.addText(194, 578 + textOffset, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand
                                .FONTMUL.MUL_2, "注意：提货时请当场验货，谢谢合作！");

                // The Wi-Fi path puts no print command into tsc. printlabel(1, 1) after
                // sendcommand starts printing, and the port is closed after every label, so each
                // call opens its own connection.
                byte[] btsBox = GpUtils.ByteTo_byte(tsc.getCommand());
                printerUtils.sendcommand(btsBox);
                printerUtils.printlabel(1, 1);
                printerUtils.closeport();
            }
        }).start();

    }


    /**
     * 打印机 9 x 5 标签
     */

    public void sendLabel_9_5(final int allNums, final int printId, final GpService mGpService,
                              final PrintInfoModle printInfoModle,
                              final int _width, final int _height, final int y, boolean
                                      isFirst) {
        // Builds one 9 x 5 label and sends it through the Bluetooth connection at
        // PrintDeviceUpdateActivity.id on the caller's thread.
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(10 * _width, 10 * _height);// 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置打印机状态
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false; // 设置归位
        }
        tsc.addCls();// 清除打印缓冲区

        String chainname = printInfoModle.chainname;//物流公司
        int tempW = _width * 80 - 10;//10-10 格子右边
        int tempH = _height * 80 - 10;//10-10 格子大线
        String docno = "https://qr.label.example?a=xb&c=" + printInfoModle.docno;//二维码内容
        String wuLiuNamePhone = printInfoModle.wuLiuName + "   " + printInfoModle.wuLiuPhone;
        String arrivalplace = printInfoModle.arrivalplace;
        // Combines this box's index with the total. For example, xiangHao 2 and allNums 5 give
        // "第2箱/共5箱".
        String xiangHao = "第" + printInfoModle.xiangHao + "箱/共" + allNums + "箱";
        String pycode = !StringUtil.isEmpty(printInfoModle.pycode) ? printInfoModle.pycode : "";

        tsc.addBox(0, 10, tempW, tempH, 1);// 绘制图形

        tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, pycode);
        // The QR code sits 130 dots from the right edge. With _width 9, tempW is 710 and x is 580.
        // Its content is the fixed prefix followed by docno.
        tsc.addQRCode(tempW - 120 - 10, 34, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION
                .ROTATION_0, docno); // 绘制二维码
        tsc.addText(24, 34 + 128, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuNamePhone);
        tsc.addText(24, 34 + 208, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, arrivalplace);
        tsc.addText(tempW - 360, 338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand
                        .ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL
                        .MUL_2, xiangHao);

        // The Bluetooth variants put the print command into tsc itself, after every element, along
        // with the status query and tear mode set above.
        tsc.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 要发送的数据
        // With no connection in the slot for PrintDeviceUpdateActivity.id, the built commands are
        // dropped and the method returns without notice. sendDataImmediately is called on the
        // caller's thread.
        if (null == DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
                .sendDataImmediately(datas);

    }

    /**
     * 9X5标签wifi打印
     *
     * @param allNums
     * @param printerBean
     * @param printInfoModle
     * @param _width
     * @param _height
     * @param y
     * @param isFirst
     */
    public void sendLabel_9_5(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                              final int _width, final int _height, final int y, boolean isFirst) {
        // Wi-Fi counterpart of the 9 x 5 layout above, run on a new thread. Element positions are
        // the same, but there is no status query, tear mode or closing beep.
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //连接打印机
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                printInfoModle.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(10 * _width, 10 * _height);// 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false; // 设置归位
                }
                tsc.addCls();// 清除打印缓冲区

                String chainname = printInfoModle.chainname;//物流公司
                int tempW = _width * 80 - 10;//10-10 格子右边
                int tempH = _height * 80 - 10;//10-10 格子大线
                String docno = "https://qr.label.example?a=xb&c=" + printInfoModle.docno;//二维码内容
                String wuLiuNamePhone = printInfoModle.wuLiuName + "   " + printInfoModle.wuLiuPhone;
                String arrivalplace = printInfoModle.arrivalplace;
                String xiangHao = "第" + printInfoModle.xiangHao + "箱/共" + allNums + "箱";
                String pycode = !StringUtil.isEmpty(printInfoModle.pycode) ? printInfoModle.pycode : "";

                tsc.addBox(0, 10, tempW, tempH, 1);// 绘制图形

                tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                                .ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, pycode);
                tsc.addQRCode(tempW - 120 - 10, 34, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION
                        .ROTATION_0, docno); // 绘制二维码
                tsc.addText(24, 34 + 128, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                                .ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuNamePhone);
                tsc.addText(24, 34 + 208, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                                .ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, arrivalplace);
                tsc.addText(tempW - 360, 338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand
                                .ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL
                                .MUL_2, xiangHao);

                byte[] btsBox = GpUtils.ByteTo_byte(tsc.getCommand());
                printerUtils.sendcommand(btsBox);
                printerUtils.printlabel(1, 1);
                printerUtils.closeport();
            }
        }).start();
    }

    /**
     * 打印机 6 x 4 标签
     */

    public void sendLabel_6_4(final int allNums, final int printId, final GpService mGpService, final PrintInfoModle printInfoModle,
                              final int _width, final int _height, final int y, boolean isFirst) {
        // Builds one 6 x 4 label and sends it through the Bluetooth connection at
        // PrintDeviceUpdateActivity.id.
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(10 * _width, 10 * _height);// 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置打印机状态
        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }// 设置归位
        tsc.addCls();// 清除打印缓冲区

        String chainname = printInfoModle.chainname;//物流公司
        int tempW = _width * 80 - 10;//10-10 格子右边
        int tempH = _height * 80 - 10;//10-10 格子大线
        String docno = "https://qr.label.example?a=xb&c=" + printInfoModle.docno;//二维码内容


        //电话
        String tel = printInfoModle.tel;

        String wuliu = printInfoModle.wuLiuName;

        // Shows only the total box count, not the per-box index used by the other layouts.
        String xiangHao = "箱数：" + allNums;

        String behalfamt = "代收：" + printInfoModle.behalfamt;


        String keName = !StringUtil.isEmpty(printInfoModle.customername) ? printInfoModle.customername : "";
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            keName = printInfoModle.keName;
        }
        // keName is cut to at most 14 characters; names of 14 or fewer pass unchanged.
        if (keName.length() >= 14) {
            keName = keName.substring(0, 14);
        }

        tsc.addBox(0, 10, tempW, tempH, 1);// 绘制图形

        //第一块
        tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, keName);
        // The QR code uses cell size 3 and sits 90 dots from the right edge. For a 6 x 4 label
        // tempW is 470, so x is 380.
        tsc.addQRCode(tempW - 80 - 10, 34, LabelCommand.EEC.LEVEL_L, 3, LabelCommand.ROTATION
                .ROTATION_0, docno); // 绘制二维码
        tsc.addText(24, 34 + 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION
                        .ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, tel);
        // The bottom rows are anchored to tempH, so they move with the label height. With tempH
        // 310, wuliu is at y 238, the box count at 214 and behalfamt at 262.
        tsc.addText(24, tempH - 48 - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuliu);
        tsc.addText(tempW - 176, tempH - 48 - 48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL
                        .MUL_1, xiangHao);


        tsc.addText(tempW - 176, tempH - 24 - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL
                        .MUL_1, behalfamt);
        tsc.addPrint(1, 1);
        // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 要发送的数据
        if (null == DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
                .sendDataImmediately(datas);

    }


}

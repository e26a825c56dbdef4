package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.market.DaBaoPrintActivity;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.market.print.ThreadFactoryBuilder;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.tools.command.EscCommand;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Builds shipping label print commands and sends them to a connected printer or a Wi-Fi printer.
public class BluetoothPrintStyleUpdateUtil {
    /**
     * Set from the caller on every send; once a home command has been emitted it is cleared, so
     * only the first label of a run starts with home.
     */
    boolean isFirst;
    private Context mContext;
    private Handler handler = new Handler();

    /**
     * Builds one label and sends it at once through the connection at
     * PrintDeviceUpdateActivity.id.
     */
    public void sendLabel_10_7_HL(int xiangAllNum, int job, GpService mGpService, PrintInfoModle modle, int _width, int _height, int y, boolean isFirst) {

        this.isFirst = isFirst;
        // Stamps the caller's model with the current time; this object is changed in place.
        modle.time = MyTimeUtils.getTime1();

        LabelCommand tsc = new LabelCommand();
        // The size values are the inputs times 10; for a 10 by 7 input this is 100 by 70.
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        // A gap of 1 is set; the existing note says 0 is for gapless paper.
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);

        tsc.addReference(10, 0);// 设置原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        // Clearing comes after the page setup and before any drawing, so text and lines from an
        // earlier label do not print on this one.
        tsc.addCls();

        String supplierName = modle.chainname;
        // Right edge for the outer box and the length of every horizontal rule; for _width 10 this
        // is 10 * 80 - 10 = 790.
        int rect_x = (_width * 80) - 10;
        String Salesitems = modle.receiver;
        String CustomName = modle.wuLiuName;
        String Mpaymentname = "电话：" + modle.receivemobile;
        String adress = "付款方式：" + modle.mpaymentname;
        String Datestr = modle.behalfamt;
        String studid = "收货地址：" + modle.adress;
        String tv_ClueNo = "备注：" + modle.docRemarks;
        String tv_SaleMoney = "合计件数：第" + modle.xiangHao + "箱，共" + xiangAllNum + "箱";
        String tv_PurchasingExpenses = "业务员：" + modle.salemanname + "  " + modle.salemobile;

        String str_customer = "";
        // When both names are present keName wins, because it is applied last; when both are empty
        // the field prints as an empty string.
        str_customer = !StringUtil.isEmpty(modle.customername) ? modle.customername : str_customer;
        str_customer = !StringUtil.isEmpty(modle.keName) ? modle.keName : str_customer;
        String CClass = "地址：样例市样例路1号";

        // receiver and wuLiuName must be non-null, since length() is called on them; both are cut
        // to 6 characters because they print at double width.
        if (Salesitems.length() > 6) {
            Salesitems = Salesitems.substring(0, 6);
        }

        if (CustomName.length() > 6) {
            CustomName = CustomName.substring(0, 6);
        }

        String Style = "主营：各种皮卡SUV长城中兴汽车配件";
        String Number = "各地电喷系统配件、易损汽车配件";
        String Property = "监督电话：赵先生：00000000000      售后服务热线：000 0000 000";

        tsc.addText(88, 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,
                "样例商行");

        // Outer frame from y 66 to y 306 (66 + 240); the rows inside are spaced 40 dots apart,
        // with text at y 74 + 40 * n.
        tsc.addBox(0, 66, rect_x, 66 + 240, 1);//外层边框
        tsc.addText(8 + 0, 8 + 66,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                "收货单位:");
        tsc.addText(48 + 64, 8 + 66,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1,
                str_customer);

        // Horizontal rules at y 106, 146, 186 and 266 sit 8 dots above the text of rows 1, 2, 3
        // and 5; the text baseline and the rule step must stay in step with the 40-dot spacing.
        tsc.addBar(0, 106, rect_x, 1);

        tsc.addText(8 + 0, 8 + 66 + 40,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                "收货人:");
        tsc.addText(88, 8 + 66 + 40,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1,
                Salesitems);

        tsc.addBar(0, 146, rect_x, 1);

        tsc.addText(8 + 0, 8 + 66 + 40 * 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                "物流公司:");
        tsc.addText(48 + 64, 8 + 66 + 40 * 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1,
                CustomName);

        tsc.addBar(0, 146 + 40, rect_x, 1);

        // Vertical divider at x 400 from y 106 to y 186, which splits rows 1 and 2 into two
        // columns; the right column text starts at x 408.
        tsc.addBar(400, 106, 1, 80);

        tsc.addText(8 + 400, 8 + 66 + 40,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                Mpaymentname);
        tsc.addText(8 + 400, 8 + 66 + 40 * 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                adress);

        // Printed at double width on the right of row 2, after the payment text at x 408.
        tsc.addText(672, 8 + 66 + 40 * 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1,
                Datestr);

        tsc.addText(8 + 0, 8 + 66 + 40 * 3,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                studid);
        tsc.addText(8 + 0, 8 + 66 + 40 * 4,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                tv_ClueNo);
        tsc.addBar(0, 146 + 40 * 3, rect_x, 1);

        tsc.addText(8 + 0, 8 + 66 + 40 * 5,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                tv_SaleMoney);
        tsc.addText(8 + 0, 8 + 66 + 40 * 6,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                tv_PurchasingExpenses);
        tsc.addText(8 + 0, 8 + 66 + 40 * 7,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                CClass);
        tsc.addText(8 + 0, 8 + 66 + 40 * 8,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                Style);
        tsc.addText(8 + 0, 8 + 66 + 40 * 9,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                Number);
        tsc.addText(8 + 0, 8 + 66 + 40 * 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,
                Property);

        // QR code of docno at (480, 354), level L with cell width 4, on the same row as the
        // address line at y 354.
        tsc.addQRCode(480, 8 + 66 + 40 * 7, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, modle.docno);

        // One set, one copy, for this label.
        tsc.addPrint(1, 1);

        // Appended after the print command, so it goes out in the same buffer once the label is
        // queued.
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> vector = tsc.getCommand();
        // If no connection exists at PrintDeviceUpdateActivity.id, the built command is dropped
        // without any message.
        if (null == DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id])
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(vector);
    }

    /**
     * 打印多条标签
     */
    public void sendLabel_10_7_HL(final List<DaBaoPrintActivity.User> users, final ArrayList<PrintInfoModle> label_models,
                                  final int xiangAllNum, final PrinterBean models, final int _width,
                                  final int _height, final int job, boolean isFirst) {
        // Set here on the calling thread, but read later by the worker thread.
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        ThreadFactoryBuilder builder = new ThreadFactoryBuilder("MainActivity_sendContinuity_Timer");
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, builder);
        // The whole run happens on a single worker thread after a 1000 ms delay, so this method
        // returns before any label is sent and the caller's lists must not change in the meantime.
        executor.schedule(builder.newThread(new Runnable() {
            @Override
            public void run() {
                // The port is checked to be all digits first so that Integer.valueOf below gets a
                // parseable value; on a mismatch nothing is opened or printed.
                if (!StringUtil.isMatches(models.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!printerUtils.openport(models.ip, Integer.valueOf(models.port))) {
                    // The failure toast is posted through handler because this code runs on the
                    // worker thread, not on the thread that created handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });


                } else {

                    // users and label_models are matched by index: each checked users entry prints
                    // the label_models entry at the same position, so label_models needs an entry
                    // for every checked index.
                    for (int i = 0; i < users.size(); i++) {
                        final boolean isPrint = users.get(i).isCheck;
                        if (isPrint) {
                            // The model is taken by the same index as the checked users entry and
                            // is stamped with the current time in place.
                            final PrintInfoModle modle = label_models.get(i);
                            modle.time = MyTimeUtils.getTime1();
                            LabelCommand tsc = new LabelCommand();
                            tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                            tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                            tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                            // 设置打印方向
                            tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);

                            tsc.addReference(10, 0);// 设置原点坐标
                            // The flag is read through the outer instance, so only the first
                            // printed label of the run gets a home command, and a later call skips
                            // it unless it passes true again.
                            if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                                tsc.addHome();
                                BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                            }
                            tsc.addCls();

                            String supplierName = modle.chainname;
                            // Same right edge as the single-label path; for _width 10 it is 790.
                            int rect_x = (_width * 80) - 10;
                            String Salesitems = modle.receiver;
                            String CustomName = modle.wuLiuName;
                            String Mpaymentname = "电话：" + modle.receivemobile;
                            String adress = "付款方式：" + modle.mpaymentname;
                            String Datestr = modle.behalfamt;
                            String studid = "收货地址：" + modle.adress;
                            String tv_ClueNo = "备注：" + modle.docRemarks;
                            String tv_SaleMoney = "合计件数：第" + modle.xiangHao + "箱，共" + xiangAllNum + "箱";
                            String tv_PurchasingExpenses = "业务员：" + modle.salemanname + "  " + modle.salemobile;

                            String str_customer = "";
                            str_customer = !StringUtil.isEmpty(modle.customername) ? modle.customername : str_customer;
                            str_customer = !StringUtil.isEmpty(modle.keName) ? modle.keName : str_customer;
                            String CClass = "地址：样例市样例路1号";

                            // Same cut to 6 characters as the single-label path; receiver and
                            // wuLiuName must be non-null here too.
                            if (Salesitems.length() > 6) {
                                Salesitems = Salesitems.substring(0, 6);
                            }

                            if (CustomName.length() > 6) {
                                CustomName = CustomName.substring(0, 6);
                            }

                            String Style = "主营：各种皮卡SUV长城中兴汽车配件";
                            String Number = "各地电喷系统配件、易损汽车配件";
                            String Property = "监督电话：赵先生：00000000000      售后服务热线：000 0000 000";

                            tsc.addText(88, 10,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2,
                                    LabelCommand.FONTMUL.MUL_2,
                                    "样例商行");

                            tsc.addBox(0, 66, rect_x, 66 + 240, 1);//外层边框
                            tsc.addText(8 + 0, 8 + 66,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    "收货单位:");
                            tsc.addText(48 + 64, 8 + 66,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2,
                                    LabelCommand.FONTMUL.MUL_1,
                                    str_customer);

                            tsc.addBar(0, 106, rect_x, 1);

                            tsc.addText(8 + 0, 8 + 66 + 40,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    "收货人:");
                            tsc.addText(88, 8 + 66 + 40,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Salesitems);

                            tsc.addBar(0, 146, rect_x, 1);

                            tsc.addText(8 + 0, 8 + 66 + 40 * 2,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    "物流公司:");
                            tsc.addText(48 + 64, 8 + 66 + 40 * 2,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2,
                                    LabelCommand.FONTMUL.MUL_1,
                                    CustomName);

                            tsc.addBar(0, 146 + 40, rect_x, 1);

                            tsc.addBar(400, 106, 1, 80);

                            tsc.addText(8 + 400, 8 + 66 + 40,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Mpaymentname);
                            tsc.addText(8 + 400, 8 + 66 + 40 * 2,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    adress);

                            tsc.addText(672, 8 + 66 + 40 * 2,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Datestr);

                            tsc.addText(8 + 0, 8 + 66 + 40 * 3,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    studid);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 4,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    tv_ClueNo);
                            tsc.addBar(0, 146 + 40 * 3, rect_x, 1);

                            tsc.addText(8 + 0, 8 + 66 + 40 * 5,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    tv_SaleMoney);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 6,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    tv_PurchasingExpenses);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 7,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    CClass);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 8,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Style);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 9,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Number);
                            tsc.addText(8 + 0, 8 + 66 + 40 * 10,
                                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                    LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1,
                                    LabelCommand.FONTMUL.MUL_1,
                                    Property);

                            tsc.addQRCode(480, 8 + 66 + 40 * 7, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, modle.docno);

                            // Each label is sent as raw bytes and then printed with printlabel(1,
                            // 1) instead of an addPrint command inside the buffer; this path adds
                            // no tear or cash drawer command.
                            byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                            printerUtils.sendcommand(bytes);
                            printerUtils.printlabel(1, 1);

                        }

                    }
                    // The port is closed once after all checked labels are sent, and only on the
                    // path where it was opened.
                    printerUtils.closeport();
                }
            }

        }), 1000, TimeUnit.MILLISECONDS);

    }


}

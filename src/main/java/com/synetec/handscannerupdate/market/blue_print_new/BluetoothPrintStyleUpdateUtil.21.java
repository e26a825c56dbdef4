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

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Builds TSC label commands for two layouts: one sent over a WiFi socket on a worker thread, one
 * through the DeviceConnFactoryManager slot picked by PrintDeviceUpdateActivity.id.
 */
public class BluetoothPrintStyleUpdateUtil {



    private Context mContext;


    private Handler handler=new Handler();



    boolean isFirst;


    /**
     * 纯wifi打印
     */
    public void sendLabel_8_6_FM(int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, int width, int height, int printId,boolean isFirst) {
         // The worker thread reads this field, not the parameter, and clears it after adding HOME,
         // so only the first label of a run feeds to home.
         this.isFirst=isFirst;

        final int _width = width;
        final int _height = height;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        new Thread(new Runnable() {  //启动线程（打开端口、发送TSC指令、开始打印都在同一线程中连续执行）
            @Override
            public void run() {

                // The port must be all digits before Integer.valueOf, which would otherwise throw
                // NumberFormatException.
                if (!StringUtil.isMatches(printerBean.port)) {//端口不是纯数字
                    ToastUtil.showToast(mContext,"端口必须为纯数字！");
                    return;
                }
                //连接
                boolean isSucess = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!isSucess) {
                    //在线程中更新UI
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");

                        }
                    });


                    return;
                }


                printInfoModle.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();


                tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);

                tsc.addReference(10, 0);//设置坐标原点
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls(); //清除打印缓冲区
                // 绘制简体中文
                String title = printInfoModle.chainname;//标题
                // Worked example for an 8×6 label: width 630 and height 470 dots, with bands split
                // at y offsets 70, 235, 352 and 423.
                int width = _width * 80 - 10;
                int height = _height * 80 - 10;

                // Estimates the title width at 24 dots per character so the title can be centred
                // in the left 70%; at MUL_2 height it is 48 dots, hence the "- 48".
                int temp = (int) (title.length() * 24f);

                // Every y coordinate adds printId, so it shifts the whole layout down.
                tsc.addBox(0, printId, width, printId + height, 1);  //外框

                tsc.addBar(0, printId + (int) (height * 0.15), width, 1);
                tsc.addBar(0, printId + (int) (height * 0.5), width, 1); //各一条线分割区域边框
                tsc.addBar(0, printId + (int) (height * 0.75), width, 1);
                tsc.addBar(0, printId + (int) (height * 0.9), width, 1);

                tsc.addBar((int) (width * 0.1), (int) (printId + height * 0.15), 1, (int) (height * 0.75));  //画一竖线分割收货人

                tsc.addBar((int) (width - width * 0.36), (int) (printId + height * 0.5), 1, (int) (height * 0.25));  //画一竖线分割

                tsc.addText((int) ((width - width * 0.3 - temp) / 2.0), (int) (printId + (height * 0.15 - 48) / 2.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, title);  //根据名称长短打印

                // 216 dots is nine 24-dot characters, the assumed width of the phone text centred
                // in the right 30%.
                tsc.addText((int) (width - width * 0.3 + (width * 0.3 - 216) / 2.0), (int) (printId + (height * 0.15 - 24) / 2.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "咨询:" + printInfoModle.mobile);  //打印咨询电话


                // Centres one 24-dot character in the 10% column; with width 630 the column is 63
                // wide and x = 19.
                addVerticalTextWithArray(new String[]{"收", "货", "人"}, (int) (((int) (width * 0.1) - 24f) / 2f), printId + (int) (height * 0.15), (int) (height * 0.35), tsc);  //打印竖向标识
                addVerticalTextWithArray(new String[]{"备", "注"}, (int) (((int) (width * 0.1) - 24f) / 2f), printId + (int) (height * 0.5), (int) (height * 0.25), tsc);
                addVerticalTextWithArray(new String[]{"物", "流"}, (int) (((int) (width * 0.1) - 24f) / 2f), printId + (int) (height * 0.75), (int) (height * 0.15), tsc);  //打印竖向标识


                // 地址每行最多17个字，最多三行
                String buynameStr = printInfoModle.adress;
                String ProductsNameStr = null;
                String ProductsNameStr1 = null;
                // The address is cut into at most three 17-character lines, and anything past 51
                // characters is not printed. adress must not be null.
                if (printInfoModle.adress.length() > 17) {
                    buynameStr = printInfoModle.adress.substring(0, 17);
                    ProductsNameStr = printInfoModle.adress.substring(17);

                    if (printInfoModle.adress.length() > 17 * 2) {
                        ProductsNameStr = printInfoModle.adress.substring(17, 17 * 2);
                        ProductsNameStr1 = printInfoModle.adress.substring(17 * 2);

                        if (printInfoModle.adress.length() > 17 * 3) {
                            ProductsNameStr1 = printInfoModle.adress.substring(17 * 2, 17 * 3);
                        }
                    }
                }


                StringBuilder builder = new StringBuilder();
                // customername is shown only when it differs from keName. It must not be null
                // because equals is called on it.
                if (!printInfoModle.customername.equals(printInfoModle.keName) && !StringUtil.isEmpty(printInfoModle.customername)) {

                    builder.append(printInfoModle.customername + "  ");
                }


                List<String> stringList = new ArrayList<>();

                stringList.add(printInfoModle.keName);//构建
                stringList.add(builder.toString());

                List<String> stringList1 = new ArrayList<>();


                stringList1.add(buynameStr);//构建
                if (!StringUtil.isEmpty(ProductsNameStr)) {
                    stringList1.add(ProductsNameStr);
                }
                if (!StringUtil.isEmpty(ProductsNameStr1)) {
                    stringList1.add(ProductsNameStr1);
                }


                // The name and address rows share 0.35 of the height evenly. With 2 name rows and
                // 3 address rows on a 470-dot label, each row is about 32.9 dots.
                for (int i = 0; i < stringList.size(); i++) {
                    tsc.addText((int) (width * 0.1) + 10, (int) (printId + height * 0.15 + (height * 0.35 / (stringList.size() + stringList1.size()) - 24) / 2.0 + i * (height * 0.35 / (stringList.size() + stringList1.size()))), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, stringList.get(i));  //打印收货人名称


                }
                // The index starts at 2 because there are always two name rows, even when the
                // second is blank, so the address rows follow them in the same grid.
                for (int i = 2; i < stringList1.size() + 2; i++) {
                    tsc.addText((int) (width * 0.1) + 10, (int) (printId + height * 0.15 + (height * 0.35 / (stringList.size() + stringList1.size()) - 24) / 2.0 + i * (height * 0.35 / (stringList.size() + stringList1.size()))), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, stringList1.get(i - 2));  //打印地址
                }

                // Reserves 120 dots plus a 10-dot margin at the right edge for the QR code. The
                // order number is printed 120 dots below it.
                tsc.addQRCode(width - 120 - 10, (int) (printId + height * 0.15 + 10.0), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, "https://r.labelhost.example?a=xb&c=" + printInfoModle.docno); //打印二维码
                tsc.addText(width - 120 - 10 - 12, (int) (printId + height * 0.15 + 10.0 + 120), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printInfoModle.docno); // 打印单号


                //备注每行可打印的字数
                String pack = printInfoModle.remark;
                // Characters per remark line between the label column and the 64% split. For width
                // 630: (403.2 - 63 - 20) / 24 gives 13.
                int packlen = (int) ((width * 0.64 - (int) (width * 0.1) - 10 * 2) / 24.0);

                String ProductsNameStr3 = "";
                String ProductsNameStr4 = "";
                String ProductsNameStr5 = "";

                // The remark is cut into at most four lines of packlen characters, and the rest is
                // not printed. remark must not be null.
                if (packlen < printInfoModle.remark.length()) {
                    pack = printInfoModle.remark.substring(0, packlen);
                    ProductsNameStr3 = printInfoModle.remark.substring(packlen);
                    if (printInfoModle.remark.length() > packlen * 2) {
                        ProductsNameStr3 = printInfoModle.remark.substring(packlen, packlen * 2);
                        ProductsNameStr4 = printInfoModle.remark.substring(packlen * 2);

                        if (printInfoModle.remark.length() > packlen * 3) {
                            ProductsNameStr4 = printInfoModle.remark.substring(packlen * 2, packlen * 3);
                            ProductsNameStr5 = printInfoModle.remark.substring(packlen * 3);

                            if (printInfoModle.remark.length() > packlen * 4) {
                                ProductsNameStr5 = printInfoModle.remark.substring(packlen * 3, packlen * 4);

                            }
                        }
                    }


                }


                List<String> stringList2 = new ArrayList<>();
                stringList2.add(pack);
                if (!StringUtil.isEmpty(ProductsNameStr3)) {
                    stringList2.add(ProductsNameStr3);
                }
                if (!StringUtil.isEmpty(ProductsNameStr4)) {
                    stringList2.add(ProductsNameStr4);
                }
                if (!StringUtil.isEmpty(ProductsNameStr5)) {
                    stringList2.add(ProductsNameStr5);
                }

                // The remark lines are spread evenly over the 0.25-height band.
                for (int i = 0; i < stringList2.size(); i++) {

                    tsc.addText((int) (width * 0.1) + 10, (int) (printId + height * 0.5 + (height * 0.25 / stringList2.size() - 24) / 2.0 + i * (height * 0.25 / stringList2.size())), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, stringList2.get(i)); // 打印备注

                }


                double x = width - width * 0.36 + 5.0;

                tsc.addText((int) x, (int) (printId + height * 0.5 + 5.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "代收货款:"); // 打印代收贷款标题

                //如果没有代收货款不打印，否则居中打印
                if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {
                    // Centres the amount in the right 36% at 24 dots per character. The "￥" prefix
                    // is not counted.
                    double temp1 = printInfoModle.behalfamt.length() * 24f;

                    tsc.addText((int) (x + (width * 0.36 - temp1) / 2.0), (int) (printId + height * 0.59), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "￥" + printInfoModle.behalfamt);// 打印代收贷款金额
                }
                StringBuilder builder1 = new StringBuilder();

                if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
                    builder1.append(printInfoModle.wuLiuName + "   ");
                }
                if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
                    builder1.append(printInfoModle.wuLiuPhone);
                }


                tsc.addText((int) (width * 0.1) + 10, (int) (printId + height * 0.75 + (height * 0.15 - 48) / 2.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, builder1.toString());  //打印物流信息

                tsc.addBar((int) (width - width * 0.26), (int) (printId + height * 0.75), 1, (int) (height * 0.15));


                tsc.addText((int) (width - width * 0.26 + (width * 0.26 - 96) / 2.0), (int) (printId + (height * 0.15 - 48) / 2.0 + height * 0.75), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "箱:" + printInfoModle.xiangHao + "/" + allNums); // 打印箱号


                tsc.addText(5, (int) (printId + height * 0.9 + (width * 0.1 - 24) / 2.0) - 5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！"); // 提示


                // getCommand returns a Vector<Byte>, which is converted to a byte[] for the socket
                // write.
                byte[] bt = GpUtils.ByteTo_byte(tsc.getCommand());
                printerUtils.sendcommand(bt); //发送指令给打印机制

                // The layout holds no PRINT command, so the label comes out only here. Closing the
                // port comes last.
                printerUtils.printlabel(1, 1);
                printerUtils.closeport();


            }
        }).start();
    }

    /**
     * Fixed-coordinate layout built and sent on the caller's thread. Coordinates ignore printId,
     * and the target device comes from PrintDeviceUpdateActivity.id.
     */
    public void sendLabel_8_6_FM1(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int id,boolean isFirst) {
        this.isFirst=isFirst;


        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();


        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);

        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);//设置坐标原点
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls(); //清除打印缓冲区
        String title = printInfoModle.chainname;//标题
        int width = _width * 80 - 10;
        int height = _height * 80 - 10;

        String kehu = printInfoModle.adress;

        String wuliu = "物流公司: " + printInfoModle.wuLiuName;
        String xiangHao = "第" + printInfoModle.xiangHao + "箱，共" + allNums + "箱";
        String corpName = "演示商贸行";


        String name = "";

        // When both names are non-empty, keName wins over customername.
        name = !StringUtil.isEmpty(printInfoModle.customername) ? printInfoModle.customername : name;

        name = !StringUtil.isEmpty(printInfoModle.keName) ? printInfoModle.keName : name;

        tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,

                corpName);

        // On a 6-unit-high label the box runs from y 90 to 470. The rows below it start at 138,
        // 186, 234, 282 and 330.
        tsc.addBox(0, 90, width, height, 4);  //外框


        tsc.addText(8, 102, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                "收货单位");

        // The name is double-width (MUL_2 horizontally) to stand out from the labels at x 8.
        tsc.addText(120, 102, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,

                name);


        tsc.addBar(0, 138, width, 3);  //横线

        tsc.addText(8, 150, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                "收货地址");

        tsc.addText(120, 150, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                kehu);


        tsc.addBar(112, 90, 3, 96);  //画一竖线分割
        tsc.addBar(0, 90 + 96, width, 3);

        tsc.addText(8, 90 + 96 + 12, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                wuliu);
        // This vertical bar runs from y 186 to 330 and fences off the 120-dot QR column on the
        // right.
        tsc.addBar(width - 120, 90 + 96, 3, 48 + 96);
        tsc.addQRCode(width - 120 + 16, 90 + 96 + 32, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, printInfoModle.docno);  //打印二维码
        tsc.addBar(0, 90 + 96 + 48, width - 120, 3); //横线
        tsc.addText(8, 90 + 96 + 48 + 12, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                "客户至上 专业创造价值");

        tsc.addBar(0, 90 + 96 + 48 + 48, width - 120, 3); //横线

        tsc.addText(8, 90 + 96 + 48 + 48 + 12, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                xiangHao);

        tsc.addBar(0, 90 + 96 + 48 + 48 + 48, width, 3); //横线
        tsc.addText(8, 90 + 96 + 48 + 48 + 48 + 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                "公司地址: 示例市示例区示例路1号");

        tsc.addText(8, 90 + 96 + 48 + 48 + 48 + 20 + 56, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,

                "公司电话: 0000-00000000 00000000");

        // Unlike the WiFi path, PRINT is part of the command stream here. The cash-drawer pulse is
        // appended after it.
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand(); //发送数据
        // If the slot has no connection, the built commands are dropped with no message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }


}

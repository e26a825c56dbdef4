package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;

import java.util.ArrayList;

/**
 * Prints shipping labels. sendLabel builds the label layout and sends it to a network
 * printer on a worker thread.
 */
public class BluetoothPrintStyleUpdateUtil {


    private Context mContext;
    private Handler handler = new Handler();
    boolean isFirst = false;

    public void sendLabel(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle,
                          final int _width, final int _height, final int y, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ports = StringUtil.isMatches(printerBean.port);
                if (!ports) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                // The port can only be parsed here because it has already passed the digits-only
                // check.
                boolean isopen = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!isopen) {
                    // The failure message is posted through the handler so it runs on the thread
                    // that created this object.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    // HOME is sent only when the caller marks this as the first label, and the
                    // flag is cleared once used.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    // CLS clears the image buffer and must come before any drawing commands.
                    tsc.addCls();// 清除打印缓冲区

                    //店铺名称
                    String chainname = printInfoModle.chainname;

                    // Drawing coordinates use 80 per unit of _width/_height while addSize uses 10,
                    // which is 8 dots per size unit. With _width 10 the width is 790, leaving a
                    // 10-dot margin.
                    int width = _width * 80 - 10;
                    int height = _height * 80 - 10;
                    // This width estimate assumes 24 dots per character and is used only to centre
                    // the shop name.
                    int size = (int) (24 * chainname.length());

                    // The left column takes 10% of the width and holds the vertical headers. The
                    // vertical header bars and the inner text x-offsets are measured from it, e.g.
                    // 79 when the width is 790.
                    double qiyehuaTxt = width * 0.1;
                    // The bars at 15/50/75/90% of the height split the label into header,
                    // consignee, remark, logistics and notice bands. y shifts the whole layout
                    // down.
                    tsc.addBox(0, y, width, y + height, 1);
                    tsc.addBar(0, y + (int) (height * 0.15), width, 1);
                    tsc.addBar(0, y + (int) (height * 0.5), width, 1);
                    tsc.addBar(0, y + (int) (height * 0.75), width, 1);
                    tsc.addBar(0, y + (int) (height * 0.9), width, 1);
                    tsc.addBar((int) (qiyehuaTxt), y + (int) (height * 0.15), 1, (int) (height * 0.75));

                    tsc.addBar((int) (width - width * 0.36), y + (int) (height * 0.5), 1, (int) (height * 0.25));

                    //添加名称和电话 第一行
                    tsc.addText((int) ((width - width * 0.3 - size) / 2), (int) (y + height * 0.15 / 2 - 24), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, chainname);

                    int telSize = 216;//预估的咨询电话文字宽度

                    tsc.addText((int) ((width * 0.3 - telSize) / 2 + width - width * 0.3), (int) (y + (height * 0.15 - 24) / 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "咨询:" + printInfoModle.mobile);

                    String[] businessSends = {"收", "货", "人"};
                    addVerticalTextWithArray(businessSends, (int) ((qiyehuaTxt - 24) / 2), y + (int) (height * 0.15), (int) (height * 0.35), tsc);

                    String[] bingzhu = {"备", "注"};
                    addVerticalTextWithArray(bingzhu, (int) ((qiyehuaTxt - 24) / 2), y + (int) (height * 0.5), (int) (height * 0.25), tsc);

                    String[] wuliu = {"物", "流"};
                    addVerticalTextWithArray(wuliu, (int) ((qiyehuaTxt - 24) / 2), y + (int) (height * 0.75), (int) (height * 0.15), tsc);

                    double dataSize = 24;

                    //客户名称 , 客户电话或者业务员手机号
                    String cusNameTemp = printInfoModle.keName;
                    //客户地址
                    String aodrTemp = printInfoModle.adress;
                    String aodrTemp1 = null;
                    String aodrTemp2 = null;

                    //客户地址一行显示17个
                    if (printInfoModle.adress.length() > 17) {
                        // The address wraps every 17 characters onto at most three lines. Anything
                        // past character 51 is not printed.
                        aodrTemp = printInfoModle.adress.substring(0, 17);
                        aodrTemp1 = printInfoModle.adress.substring(17);
                        if (printInfoModle.adress.length() > 34) {
                            aodrTemp1 = printInfoModle.adress.substring(17, 34);
                            aodrTemp2 = printInfoModle.adress.substring(34);
                            if (printInfoModle.adress.length() > 51) {
                                aodrTemp2 = printInfoModle.adress.substring(34, 51);
                            }
                        }
                    }

                    String markTemp = printInfoModle.remark;
                    String markTemp1 = "";
                    String markTemp2 = "";
                    String markTemp3 = "";
                    //备注换行
                    int markNum = (int) ((width * 0.64 - qiyehuaTxt - 20) / dataSize);
                    if (printInfoModle.remark.length() > markNum) {
                        markTemp = printInfoModle.remark.substring(0, markNum);
                        markTemp1 = printInfoModle.remark.substring(markNum);
                        if (printInfoModle.remark.length() > markNum * 2) {
                            markTemp1 = printInfoModle.remark.substring(markNum, markNum * 2);
                            markTemp2 = printInfoModle.remark.substring(markNum * 2);
                            if (printInfoModle.remark.length() > markNum * 3) {
                                markTemp2 = printInfoModle.remark.substring(markNum * 2, markNum * 3);
                                markTemp3 = printInfoModle.remark.substring(markNum * 3);
                                if (printInfoModle.remark.length() > markNum * 4) {
                                    markTemp3 = printInfoModle.remark.substring(markNum * 3, markNum * 4);
                                }
                            }
                        }
                    }
                    //电话
                    StringBuilder teltemp = new StringBuilder();
                    // The customer name is printed next to the phone only when it differs from
                    // keName, so it is not repeated.
                    if (!printInfoModle.customername.equals(printInfoModle.keName) &&
                            !StringUtil.isEmpty(printInfoModle.customername)) {
                        teltemp.append(printInfoModle.customername + "  ");
                    }
                    if (!StringUtil.isEmpty(printInfoModle.tel)) {
                        teltemp.append(printInfoModle.tel);
                    }

                    // Both entries are always added, even when the phone text is empty, so two
                    // slots are always reserved for them.
                    ArrayList<String> custName = new ArrayList<>();
                    custName.add(cusNameTemp);
                    custName.add(teltemp.toString());

                    ArrayList<String> addrList = new ArrayList<>();
                    addrList.add(aodrTemp);
                    if (!StringUtil.isEmpty(aodrTemp1)) {
                        addrList.add(aodrTemp1);
                    }
                    if (!StringUtil.isEmpty(aodrTemp2)) {
                        addrList.add(aodrTemp2);
                    }


                    //名字和电话
                    for (int i = 0; i < custName.size(); i++) {
                        // The 35% consignee band is split into equal slots, one per name, phone
                        // and address line, and each 24-dot line is centred in its slot. With
                        // height 390 and one address line, the slot is 136.5 / 3 = 45.5.
                        tsc.addText(10 + (int) qiyehuaTxt,
                                (int) (y + height * 0.15 + ((height * 0.35 / (custName.size() + addrList.size())) - dataSize) / 2 + i * (height * 0.35 / (custName.size() + addrList.size()))),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0,
                                LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_2, //文字大小
                                custName.get(i));
                    }

                    //地址

                    for (int i = 0 + 2; i < addrList.size() + 2; i++) {
                        // The index starts at 2 so address lines take the slots after the two name
                        // and phone rows in the same grid.
                        tsc.addText(10 + (int) qiyehuaTxt,
                                (int) (y + height * 0.15 + ((height * 0.35 / (custName.size() + addrList.size())) - dataSize) / 2 + i * (height * 0.35 / (custName.size() + addrList.size()))),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0,
                                LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_1, //文字大小
                                addrList.get(i - 2));
                    }

                    // 设置二维码
                    int qrWith = 120;
                    // The QR code is right-aligned 10 dots from the edge, just below the header
                    // line. The order number is printed 120 dots lower, under it.
                    tsc.addQRCode(width - qrWith - 10, y + (int) (height * 0.15 + 10), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, "https://r.label-service.example?a=xb&c=" + printInfoModle.docno);

                    //订单号
                    tsc.addText(width - qrWith - 10 - 12, y + (int) (height * 0.15 + 10) + qrWith,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, //文字大小
                            printInfoModle.docno);

                    //备注内容
                    ArrayList<String> mark = new ArrayList<>();
                    // The first remark line is always added, so the list is never empty and the
                    // slot height below is always defined.
                    mark.add(markTemp);
                    if (!StringUtil.isEmpty(markTemp1)) {
                        mark.add(markTemp1);
                    }
                    if (!StringUtil.isEmpty(markTemp2)) {
                        mark.add(markTemp2);
                    }
                    if (!StringUtil.isEmpty(markTemp3)) {
                        mark.add(markTemp3);
                    }

                    for (int j = 0; j < mark.size(); j++) {
                        tsc.addText(10 + (int) qiyehuaTxt,
                                (int) (y + height * 0.5 + ((height * 0.25 / (mark.size())) - dataSize) / 2 + j * (height * 0.25 / (mark.size()))),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0,
                                LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_1, //文字大小
                                mark.get(j));
                    }

                    //代收款
                    tsc.addText((int) (width - width * 0.36 + 5),
                            (int) (y + height * 0.5 + 5),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, //文字大小
                            "代收货款:");
                    //代收款钱
                    if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {
                        // The amount is centred in the right 36% cell using a 24-dot-per-character
                        // estimate.
                        tsc.addText((int) ((width - width * 0.36 + 5) + (width * 0.36 - printInfoModle.behalfamt.length() * 24) / 2),
                                (int) (y + height * 0.59),
                                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0,
                                LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_2, //文字大小
                                "￥" + printInfoModle.behalfamt);
                    }
                    //物流信息

                    StringBuilder wliuTemp = new StringBuilder();
                    if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
                        wliuTemp.append(printInfoModle.wuLiuName + "   ");
                    }
                    if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
                        wliuTemp.append(printInfoModle.wuLiuPhone);
                    }

                    // 48 is the height of double-height 24-dot text, so the line sits centred in
                    // the 15% logistics band.
                    tsc.addText(10 + (int) qiyehuaTxt,
                            (int) (y + height * 0.75 + (height * 0.15 - 48) / 2),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, //文字大小
                            wliuTemp.toString());
                    //添加第几箱 的 竖线
                    tsc.addBar((int) (width - width * 0.26), y + (int) (height * 0.75), 1, (int) (height * 0.15));
                    //第几箱
                    int numsize = 96;
                    // numsize is a fixed width estimate for centring the box count in the right
                    // 26% cell.
                    tsc.addText((int) (width - width * 0.26 + (width * 0.26 - numsize) / 2), (int) (y + (height * 0.15 - 48) / 2 + height * 0.75), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "箱:" + printInfoModle.xiangHao + "/" + allNums);


                    //注意
                    double zhuyiSize = (qiyehuaTxt - 24) / 2;

                    // The left column's centring offset is reused here as the vertical offset
                    // within the notice band.
                    tsc.addText(5, (int) (y + height * 0.9 + zhuyiSize) - 5,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");

                    byte[] dataEsc = GpUtils.ByteTo_byte(tsc.getCommand());

                    // The command is sent first and then the label is printed. The port opened for
                    // this call is closed afterwards.
                    printerUtils.sendcommand(dataEsc);
                    printerUtils.printlabel(1, 1);

                    printerUtils.closeport();
                }
            }
        }).start();

    }

}

package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;

import java.util.ArrayList;

/**
 * Builds TSC label commands for logistics labels, sends them to a Wi-Fi printer, and splits text
 * into lines by display width.
 */
public class BluetoothPrintStyleUpdateUtil {

    /**
     * This is overwritten from the parameter on every call, and the worker thread clears it after
     * HOME is sent.
     */
    boolean isFirst;

    private Context mContext;
    /**
     * new Handler() binds to the looper of the thread that constructs this object. Toasts posted
     * through it run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * 通过WiFi打印机打印物流标签（收货人、备注、物流、箱号）
     */
    public void sendLabel_8_5(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int locationY, boolean isFirst) {
        this.isFirst = isFirst;
        final WifiPrinterUtil wifiPrinterUtil = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port must be all digits, otherwise Integer.valueOf below would throw
                // NumberFormatException.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!wifiPrinterUtil.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); //设置标签尺寸
                    tsc.addGap(1); //设置标签间隙
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);//设置打印方向
                    tsc.addReference(10, 0);//设置标签原点坐标
                    // HOME is emitted only on the first label of a run, and the flag is then
                    // cleared for later labels.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    tsc.addCls();// 清除打印缓冲区
                    // 门店名称必须存在
                    printInfoModle.chainname.length();
                    int xPaddingLeft = 10;
                    int yPaddingLeft = 5;
                    // All layout is in dots at 80 per unit of size. The short side uses _height +
                    // 1. Example: _width 10 and _height 7 give long 790 and short 630.
                    int leftRimWidthLong = _width * 80 - xPaddingLeft;
                    int leftRimWidthShort = (_height + 1) * 80 - xPaddingLeft;
                    double l2WidthLen = leftRimWidthLong * 0.1;
                    int l2WidthLenInt = (int) l2WidthLen;
                    tsc.addBox(xPaddingLeft, yPaddingLeft, leftRimWidthLong, locationY +
                            _height * 80 - yPaddingLeft, 1);
                    // Horizontal rules sit at fractions of the short side, shifted up by 12% of
                    // it. Example: with short 630, the rules fall at 239.4, 396.9 and 491.4.
                    double line3HeightLen = leftRimWidthShort * 0.12;
                    double line2HeightLen = leftRimWidthShort * 0.50 - line3HeightLen;
                    int line2HeightLenInt = (int) line2HeightLen;
                    tsc.addBar(0, locationY + line2HeightLenInt, leftRimWidthLong, 1);
                    double line4HeightLen = leftRimWidthShort * 0.75 - line3HeightLen;
                    int line4HeightLenInt = (int) line4HeightLen;
                    tsc.addBar(0, locationY + line4HeightLenInt, leftRimWidthLong, 1);
                    double line5HeightLen = leftRimWidthShort * 0.90 - line3HeightLen;
                    tsc.addBar(0, locationY + (int) line5HeightLen, leftRimWidthLong, 1);
                    double l1Height = leftRimWidthShort * 0.15;
                    double l1HeightLen = l1Height - line3HeightLen;
                    // This vertical rule separates the 10% caption column from the content,
                    // starting at 18.9 for a short side of 630.
                    tsc.addBar(l2WidthLenInt, (int) (locationY +
                            l1HeightLen), 1, (int) (leftRimWidthShort * 0.75));
                    double l3WidthLen = leftRimWidthLong * 0.36;
                    double l4WidthLen = leftRimWidthLong - l3WidthLen;
                    double l3HeightLen = leftRimWidthShort * 0.25;
                    int l3HeightLenInt = (int) l3HeightLen;
                    // The amount cell takes the right 36% of the width. Its rule height of 25% of
                    // the short side spans from the second rule exactly to the third.
                    tsc.addBar((int) l4WidthLen, (int) (locationY + line2HeightLen), 1, l3HeightLenInt);
                    // Centres a 24-dot caption glyph in the caption column. Example: (79 - 24) / 2
                    // = 27.
                    double line3WidthLong = (l2WidthLenInt - 24) / 2f;
                    double line3WidthLongInt = (int) line3WidthLong;
                    double line3HeightShort = leftRimWidthShort * 0.35;
                    int line3HeightShortInt = (int) line3HeightShort;
                    addVerticalTextWithArray(new String[]{"收", "货", "人"}, (int) line3WidthLongInt
                            , locationY + (int) l1HeightLen, line3HeightShortInt, tsc);
                    addVerticalTextWithArray(new String[]{"备", "注"}, (int) line3WidthLongInt
                            , locationY + line2HeightLenInt, (int) l3HeightLen, tsc);
                    addVerticalTextWithArray(new String[]{"物", "流"}, (int) line3WidthLongInt
                            , locationY + (int) line4HeightLen, (int) l1Height, tsc);
                    String adress1 = printInfoModle.adress;
                    String adress2 = null;
                    String adress3 = null;
                    //地址截取
                    int maxCharLine = 17;
                    if (printInfoModle.adress.length() > maxCharLine) {
                        adress1 = printInfoModle.adress.substring(0, maxCharLine);
                        adress2 = printInfoModle.adress.substring(maxCharLine);
                        if (printInfoModle.adress.length() > maxCharLine * 2) {
                            adress2 = printInfoModle.adress.substring(maxCharLine, maxCharLine * 2);
                            adress3 = printInfoModle.adress.substring(maxCharLine * 2);
                            if (printInfoModle.adress.length() > maxCharLine * 3) {
                                adress3 = printInfoModle.adress.substring(maxCharLine * 2, maxCharLine * 3);
                            }
                        }
                    }
                    ArrayList<String> adressList = new ArrayList<>();
                    StringBuilder name_phone = new StringBuilder();
                    // The customer name is printed only when it differs from keName. A null
                    // customername throws here.
                    if (!printInfoModle.customername.equals(printInfoModle.keName) && !StringUtil.isEmpty(printInfoModle.customername)) {
                        name_phone.append(printInfoModle.customername + "  ");
                    }
                    if (!StringUtil.isEmpty(printInfoModle.tel))
                        name_phone.append(printInfoModle.tel);
                    ArrayList<String> nameAdressList = new ArrayList<>();
                    nameAdressList.add(printInfoModle.keName);
                    nameAdressList.add(name_phone.toString());
                    adressList.add(adress1);
                    if (!StringUtil.isEmpty(adress2))
                        adressList.add(adress2);
                    if (!StringUtil.isEmpty(adress3))
                        adressList.add(adress3);
                    int textsize = 24;
                    // The consignee area is split into equal slots, one per name or address line,
                    // and each 24-dot line is centred in its slot. Example: a height of 220.5 over
                    // 5 lines gives 44.1-dot slots with a 10.05 offset.
                    for (int i = 0; i < nameAdressList.size(); i++) {
                        tsc.addText(l2WidthLenInt + xPaddingLeft, (int) (locationY +
                                        l1HeightLen + (line3HeightShort / (nameAdressList.size() + adressList.size()) - textsize) / 2f +
                                        i * (line3HeightShort / (nameAdressList.size() + adressList.size()))
                                ), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_2, nameAdressList.get(i));
                    }
                    // Starts at 2 so the address lines take the slots after the two name rows.
                    // This relies on nameAdressList always holding exactly two entries.
                    for (int i = 2; i < adressList.size() + 2; i++) {
                        tsc.addText(l2WidthLenInt + xPaddingLeft, (int) (locationY +
                                        l1HeightLen + (line3HeightShort / (nameAdressList.size() + adressList.size()) - textsize) / 2f +
                                        i * (line3HeightShort / (nameAdressList.size() + adressList.size()))
                                ), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_1, adressList.get(i - 2));
                    }

                    // This reserves 120 dots plus a 10-dot margin at the right edge for the QR
                    // code. The doc number goes 8 dots below that area.
                    tsc.addQRCode(leftRimWidthLong - 120 - 10, (int) (locationY +
                                    l1HeightLen + 10), LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0,
                            "https://r.vendor.example?a=xb" + "&c=" + printInfoModle.docno);
                    tsc.addText(leftRimWidthLong - 120 - 10 - 12, (int) (locationY +
                                    l1HeightLen + 10 + 120 + 8), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, printInfoModle.docno);
                    String shopRemark = printInfoModle.remark;
                    // Characters per remark line come from 64% of the width, minus the caption
                    // column and 20, divided by the 24-dot glyph width. Example: (790*0.64 - 79 -
                    // 20) / 24 = 16.
                    int maxCharNum = (int) ((leftRimWidthLong * 0.64 - l2WidthLenInt - 20) / 24);
                    String remark2 = "";
                    String remark3 = "";
                    String remark4 = "";
                    // The remark is cut into at most four lines, and text beyond maxCharNum * 4 is
                    // not printed. A null remark throws here.
                    if (printInfoModle.remark.length() > maxCharNum) {
                        shopRemark = printInfoModle.remark.substring(0, maxCharNum);
                        remark2 = printInfoModle.remark.substring(maxCharNum);
                        if (printInfoModle.remark.length() > maxCharNum * 2) {
                            remark2 = printInfoModle.remark.substring(maxCharNum, maxCharNum * 2);
                            remark3 = printInfoModle.remark.substring(maxCharNum * 2);
                            if (printInfoModle.remark.length() > maxCharNum * 3) {
                                remark3 = printInfoModle.remark.substring(maxCharNum * 2, maxCharNum * 3);
                                remark4 = printInfoModle.remark.substring(maxCharNum * 3);
                                if (printInfoModle.remark.length() > maxCharNum * 4) {
                                    remark4 = printInfoModle.remark.substring(maxCharNum * 3, maxCharNum * 4);
                                }
                            }
                        }
                    }
                    ArrayList<String> shopRemarkList = new ArrayList<>();
                    shopRemarkList.add(shopRemark);
                    if (!StringUtil.isEmpty(remark2))
                        shopRemarkList.add(remark2);
                    if (!StringUtil.isEmpty(remark3))
                        shopRemarkList.add(remark3);
                    if (!StringUtil.isEmpty(remark4))
                        shopRemarkList.add(remark4);
                    for (int j = 0; j < shopRemarkList.size(); j++) {
                        tsc.addText(l2WidthLenInt + xPaddingLeft, (int) (locationY +
                                        line2HeightLen + (l3HeightLen / shopRemarkList.size() - textsize) / 2f +
                                        j * (l3HeightLen / shopRemarkList.size())
                                ), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_1, shopRemarkList.get(j));
                    }

                    int textsize2 = 24;
                    tsc.addText((int) (l4WidthLen + 5), (int) (locationY +
                                    line2HeightLen + 5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "代收货款:");
                    // The amount is centred in its cell by counting 24 dots per character. The "￥"
                    // prefix is not counted.
                    if (!StringUtil.isEmpty(printInfoModle.behalfamt))
                        tsc.addText((int) (l4WidthLen + 5 + (l3WidthLen - textsize2 * printInfoModle.behalfamt.length()) / 2f), (int) (locationY +
                                        leftRimWidthShort * 0.59 - line3HeightLen)
                                , LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                                LabelCommand.FONTMUL.MUL_2, "￥" + printInfoModle.behalfamt);
                    // Set to 48 so that MUL_2 text, at twice the 24-dot height, is centred
                    // vertically in its row.
                    int textsize3 = 48;
                    StringBuilder wuLiu = new StringBuilder();
                    if (!StringUtil.isEmpty(printInfoModle.wuLiuName))
                        wuLiu.append(printInfoModle.wuLiuName + "   ");
                    if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone))
                        wuLiu.append(printInfoModle.wuLiuPhone);
                    tsc.addText((int) (l2WidthLenInt + xPaddingLeft), (int) (locationY +
                                    line4HeightLen + (l1Height - textsize3) / 2f), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, wuLiu.toString());
                    double xiangZi = leftRimWidthLong * 0.26;
                    double xiangZiWidth = leftRimWidthLong - xiangZi;
                    tsc.addBar((int) xiangZiWidth, (int) (locationY + line4HeightLen), 1, (int) l1Height);
                    // The box text is centred assuming a width of 96 dots (2 * 48).
                    tsc.addText((int) (xiangZiWidth + (xiangZi - textsize3 * 2) / 2f), (int) (locationY +
                                    line4HeightLen + (l1Height - textsize3) / 2f)
                            , LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "箱:" + printInfoModle.xiangHao + "/" + allNums);
                    tsc.addText(15, (int) (locationY + line5HeightLen + (l2WidthLen - textsize) / 2f) - yPaddingLeft - 12,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");
                    // 这里执行发送
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    // The command buffer must be sent before printlabel, and the port is closed
                    // only after both calls.
                    wifiPrinterUtil.sendcommand(bytes);
                    wifiPrinterUtil.printlabel(1, 1);
                    wifiPrinterUtil.closeport();
                }
            }
        }).start();
    }

    /**
     * 获取shop包裹码 的内容
     *
     * @return 标记订单使用
     */
    public String getMarkDecnoCode(BillsPrintBean billsPrintBean) {
        // The no-check gathering URL takes priority, then the gathering URL. Only when both are
        // empty is a URL built from the bill.
        if (!StringUtil.isEmpty(billsPrintBean.nocheck_gathering_url)) {
            return billsPrintBean.nocheck_gathering_url;
        } else if (!StringUtil.isEmpty(billsPrintBean.gathering_url)) {
            return billsPrintBean.gathering_url;
        } else {
            // The id is turned into a string by concatenation. A null docno or company id would
            // appear as "null" in the URL.
            String cid = billsPrintBean.id + "";
            return "https://r.vendor.example?a=SS" + "&c=" + billsPrintBean.docno + "&cid=" + cid + "&r=" + AppContext.getInstance().getUserBean().xpartscompanyid;
        }
    }

    /**
     * 按byte长度拆分字符串  中文占两个byte 符号与字母占一个byte  byte长度为maxNumber
     *
     * @param shopRemark 要拆分的字符串
     * @param maxNumber  每行byte最大长度
     * @return 拆分后的字符串
     */
    public ArrayList<String> getShopRemarks(String shopRemark, int maxNumber) {
        ArrayList<String> shopRemarkList = new ArrayList<>();
        StringBuilder shopRemarkSt = new StringBuilder();
        int charLength = 0;
        for (int j = 0; j < StringUtil.parseEmpty(shopRemark).length(); j++) {
            //判断每个中文汉字或符号是否为3个字节
            String temp = StringUtil.parseEmpty(shopRemark).substring(j, j + 1);
            // getBytes uses the platform charset, which is UTF-8 on Android, so a CJK character
            // gives 3 bytes and is counted as 2 columns. ASCII counts as 1.
            int charByteSize = temp.getBytes().length;
            //为3字节的当两个字节
            if (charByteSize == 3) {
                charByteSize = 2;
            }
            charLength = charLength + charByteSize;
            // A line that fills exactly maxNumber is closed here. An overflowing character starts
            // the next line instead. Example: maxNumber 4 and "ab中文" gives "ab中" and "文".
            if (charLength == maxNumber) {
                shopRemarkSt.append(temp);
                shopRemarkList.add(shopRemarkSt.toString());
                shopRemarkSt.delete(0, shopRemarkSt.toString().length());
                charLength = 0;
            } else if (charLength > maxNumber) {
                shopRemarkList.add(shopRemarkSt.toString());
                shopRemarkSt.delete(0, shopRemarkSt.toString().length());
                shopRemarkSt.append(temp);
                charLength = charByteSize;
            } else {
                shopRemarkSt.append(temp);
            }
        }
        // The trailing buffer is always added, so empty input or an exactly filled last line
        // leaves an empty string at the end of the list.
        shopRemarkList.add(shopRemarkSt.toString());
        return shopRemarkList;
    }

    public ArrayList<String> getCharLengthOnlyTwo(String remark, int maxNumber) {
        ArrayList<String> charN = new ArrayList<>();
        StringBuffer charN1 = new StringBuffer();
        StringBuffer charN2 = new StringBuffer();
        int charLength = 0;
        for (int j = 0; j < remark.length(); j++) {
            //判断每个中文汉字或符号是否为3个字节
            String temp = remark.substring(j, j + 1);
            int charByteSize = temp.getBytes().length;
            //为3字节的当两个字节
            if (charByteSize == 3) {
                charByteSize = 2;
            }
            charLength = charLength + charByteSize;
            // charLength keeps growing after the first line fills, so characters past maxNumber *
            // 2 are dropped. Example: maxNumber 4 and "中文ab中" gives "中文" and "ab中".
            if (charLength <= maxNumber) {
                charN1.append(temp);
            } else if (charLength <= maxNumber * 2) {
                charN2.append(temp);
            }
        }
        // Empty parts are skipped, so empty input returns an empty list.
        if (!StringUtil.isEmpty(charN1.toString())) {
            charN.add(charN1.toString());
        }
        if (!StringUtil.isEmpty(charN2.toString())) {
            charN.add(charN2.toString());
        }
        return charN;
    }

}

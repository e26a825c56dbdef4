package com.synetec.handscannerupdate.market.blue_print_new;

import com.gprinter.aidl.GpService;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.market.print.BillsPartsBean;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.tools.command.EscCommand;
import com.tools.command.LabelCommand;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Builds bill receipts either as TSPL label commands (printBills) or ESC/POS commands
 * (printBillsESC). Both send to the connection selected by PrintDeviceUpdateActivity.id.
 */
public class BluetoothPrintStyleUpdateUtil {

    boolean isFirst;

    /**
     * Lays out every line at absolute dot positions on a 72 mm label whose height grows with the
     * row count.
     */
    public void printBills(int viewIndex, GpService mGpService, BillsPrintBean billsPrintBean, boolean isFirst) {

        this.isFirst = isFirst;

        // 公司名称
        String COMPANY_NAME = billsPrintBean.companyName;
        // For rentid 50178 the phone line under the name is left blank. The fixed address and
        // phone lines are added to the footer at 57 instead.
        String COMPANY_TEL = StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50178")?"":billsPrintBean.companyTel;

        // 数量
        String totalQuantity = "";
        for (int i = 0; i < billsPrintBean.parts.size(); i++) {
            BillsPartsBean partsBean = billsPrintBean.parts.get(i);
            // Quantities stay strings and are summed with MyDoubleUtils.add, starting from an
            // empty string. The total is printed as-is.
            totalQuantity = MyDoubleUtils.add(totalQuantity, partsBean.number);
        }

        // 字行
        ArrayList<String> strArr0 = new ArrayList<String>();
        strArr0.add("------------------------------------------------");
        strArr0.add("单号：" + StringUtil.parseEmpty(billsPrintBean.docno));
        strArr0.add("客户名称：" + StringUtil.parseEmpty(billsPrintBean.customerName));
        strArr0.add("送货方式：" + StringUtil.parseEmpty(billsPrintBean.delivery));
        strArr0.add("结算方式：" + StringUtil.parseEmpty(billsPrintBean.settlement));
        strArr0.add("备注：" + StringUtil.parseEmpty(billsPrintBean.remark));
        strArr0.add("------------------------------------------------");

        // 标签数据
        ArrayList<String> strArr1 = new ArrayList<String>();
        strArr1.add("------------------------------------------------");
        strArr1.add("数量：" + totalQuantity);
        strArr1.add("金额：\uffe5" + StringUtil.parseEmpty(billsPrintBean.tatalPrice));
        strArr1.add("折让：\uffe5" + StringUtil.parseEmpty(billsPrintBean.discountPrice));
        strArr1.add("应收：\uffe5" + StringUtil.parseEmpty(billsPrintBean.receivablePrice));
        strArr1.add("------------------------------------------------");
        strArr1.add("业务开单：" + StringUtil.parseEmpty(billsPrintBean.creatername));

        strArr1.add("客户签名：");
        if(StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50178")){
            strArr1.add("地址:某市某区某路1号");
            strArr1.add("电话:0000-00000000     10000000000");
        }

        strArr1.add("------------------------------------------------");

        // 店铺备注
        ArrayList<String> strArr2 = getShopRemarks(billsPrintBean.merchantRemark, 46);

        LabelCommand tsc = new LabelCommand();
        // Each text row takes two 24-dot units (48 dots). The 7 covers the header space above the
        // first row. For example, 7 header rows, 3 parts, 9 footer rows and 2 remark rows give
        // 7+14+6+18+4 = 49 units.
        int count = 7 + strArr0.size() * 2 + billsPrintBean.parts.size() * 2 + strArr1.size() * 2 + strArr2.size() * 2;
        // The label height treats 8 dots as 1 mm. The +200 dots leave room for the QR code and its
        // caption, and +12 mm is a margin. With 49 units: (49*24+200)/8+12 = 184 mm.
        tsc.addSize(72, (int) ((count * 24.0f + 200) / 8) + 12);
        // A zero gap treats the media as continuous paper.
        tsc.addGap(0);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addReference(5, 30);
        // The printer's home command is sent only when the caller passes isFirst. The flag is
        // reset, but every call overwrites it again at the top.
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        // Clears the image buffer before any drawing, so earlier content is not printed again.
        tsc.addCls();

        tsc.addSpeed(LabelCommand.SPEED.SPEED4);

        tsc.addDensity(LabelCommand.DENSITY.DNESITY10);

        // 文字
        float paperWidth = 566;
        // Centres the text across 566 dots, at 12 dots per counted unit. A length of 10 gives
        // (566-120)/2 = 223. Text that is too wide comes out negative and is clamped to 0 below.
        int COMPANY_NAME_X = (int) ((paperWidth - getStrCharLength(COMPANY_NAME) * 2 * 6.0f) / 2);
        int COMPANY_TEL_X = (int) ((paperWidth - getStrCharLength(COMPANY_TEL) * 2 * 6.0f) / 2);

        COMPANY_NAME_X = COMPANY_NAME_X < 0 ? 0 : COMPANY_NAME_X;
        tsc.addText(COMPANY_NAME_X, 0, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, COMPANY_NAME);

        COMPANY_TEL_X = COMPANY_TEL_X < 0 ? 0 : COMPANY_TEL_X;
        tsc.addText(COMPANY_TEL_X, (int) 72, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, COMPANY_TEL);

        // Body text starts at 120 dots (5 units). This sits below the double-height name at 0 and
        // the phone at 72. Each line then moves down 48 dots.
        int y = 120;
        for (int i = 0; i < strArr0.size(); i++) {
            tsc.addText(0, y, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    StringUtil.parseEmpty(strArr0.get(i)));

            y += 24 * 2;
        }

        for (int i = 0; i < billsPrintBean.parts.size(); i++) {
            BillsPartsBean partsBean = billsPrintBean.parts.get(i);

            // %1s and %2s are minimum widths, not argument positions, so the arguments are used in
            // order. The price always carries the ¥ prefix.
            String str0 = String.format("%1sx%2s", partsBean.number, "\uffe5" + partsBean.price);
            // 价格
            int COMPANY_LEFT_X = 566 - (int) (getStrCharLength(str0) * 2 * 6);
            int w = COMPANY_LEFT_X;
            // Part rows start below the 5-unit header plus two units per strArr0 row. They share
            // one y with the name text at 119.
            tsc.addText(w, (int) ((strArr0.size() * 2 + 5) * 24 + i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    StringUtil.parseEmpty(str0));

            // 名称与条形码
            String str1 = String.format("%1d  %2s %2s", i + 1, StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50198")?partsBean.spec:partsBean.code, partsBean.name);
            // Leaves a 10-dot gap before the price, then cuts the name to that many 12-dot units.
            // From x=422 that is 412/12 = 34 units.
            COMPANY_LEFT_X -= 10;
            tsc.addText(0, (int) ((strArr0.size() * 2 + 5) * 24 + i * 24 * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    StringUtil.parseEmpty(cutOutStr(str1, (int) (COMPANY_LEFT_X / 2 / 6.0f))));
        }

        for (int i = 0; i < strArr1.size(); i++) {
            // Footer rows start right after the last part row, so their y depends on parts.size().
            tsc.addText(0, (int) ((strArr0.size() * 2 + 5 + billsPrintBean.parts.size() * 2) * 24 + i * 24 * 2),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    StringUtil.parseEmpty(strArr1.get(i)));
        }

        for (int i = 0; i < strArr2.size(); i++) {
            // Remark rows start after both the part rows and the footer rows. This must stay in
            // step with count at 68 and y2 at 138.
            tsc.addText(0, (int) ((strArr0.size() * 2 + 5 + strArr1.size() * 2 + billsPrintBean.parts.size() * 2) * 24 + i * 24 * 2),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                    StringUtil.parseEmpty(strArr2.get(i)));
        }

        // This is the first free y after all text. The QR code is drawn here and the caption goes
        // 190 dots lower.
        int y2 = (strArr0.size() * 2 + 5 + billsPrintBean.parts.size() * 2 + strArr1.size() * 2 + strArr2.size() * 2) * 24;

        // 二维码
        tsc.addQRCode(210, y2, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0,
                getMarkDecnoCode(billsPrintBean));

        int wxX, wxY;
        if(StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50178")){
            wxX = 520 - (int) (getStrCharLength("微信、支付宝扫码付款") * 2 * 6);
            // The QR code gets 166 dots, and the caption sits one more 24-dot row below it.
            wxY = y2 + 166 + 24;
            tsc.addText(wxX/2+40, wxY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微信、支付宝扫码付款");
        }else {
            wxX = 520 - (int) (getStrCharLength("微信、支付宝扫码付款") * 2 * 6);
            wxY = y2 + 166 + 24;
            tsc.addText(wxX / 2, wxY, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "微信、支付宝扫码付款");
        }

        // Prints one set with printNums copies.
        tsc.addPrint(1, billsPrintBean.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();
        // Returns without printing when there is no connection at the selected id.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * Prints the same content as printBills, but line by line, with justification and feeds in
     * place of coordinates.
     */
    public void printBillsESC(int viewIndex, GpService mGpService, BillsPrintBean billsPrintBean, boolean isFirst) {

        this.isFirst = isFirst;

        // 公司名称
        String COMPANY_NAME = billsPrintBean.companyName;
        String COMPANY_TEL = StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50178")?"":billsPrintBean.companyTel;

        // 数量
        String totalQuantity = "";
        for (int i = 0; i < billsPrintBean.parts.size(); i++) {
            BillsPartsBean partsBean = billsPrintBean.parts.get(i);
            totalQuantity = MyDoubleUtils.add(totalQuantity, partsBean.number);
        }

        // 字行
        ArrayList<String> strArr0 = new ArrayList<String>();
        strArr0.add("------------------------------------------------");
        strArr0.add("单号：" + StringUtil.parseEmpty(billsPrintBean.docno));
        strArr0.add("客户名称：" + StringUtil.parseEmpty(billsPrintBean.customerName));
        strArr0.add("送货方式：" + StringUtil.parseEmpty(billsPrintBean.delivery));
        strArr0.add("结算方式：" + StringUtil.parseEmpty(billsPrintBean.settlement));
        strArr0.add("备注：" + StringUtil.parseEmpty(billsPrintBean.remark));
        strArr0.add("------------------------------------------------");

        // 标签数据
        ArrayList<String> strArr1 = new ArrayList<String>();
        strArr1.add("------------------------------------------------");
        strArr1.add("数量：" + totalQuantity);
        strArr1.add("金额：\uffe5" + StringUtil.parseEmpty(billsPrintBean.tatalPrice));
        strArr1.add("折让：\uffe5" + StringUtil.parseEmpty(billsPrintBean.discountPrice));
        strArr1.add("应收：\uffe5" + StringUtil.parseEmpty(billsPrintBean.receivablePrice));
        strArr1.add("------------------------------------------------");
        strArr1.add("业务开单：" + StringUtil.parseEmpty(billsPrintBean.creatername));

        strArr1.add("客户签名：");
        if(StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50178")){
            strArr1.add("地址:某市某区某路1号");
            strArr1.add("电话:0000-00000000     10000000000");
        }

        strArr1.add("------------------------------------------------");

        // 店铺备注
        ArrayList<String> strArr2 = getShopRemarks(billsPrintBean.merchantRemark, 46);
        
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 2);

        int a1 = strArr0.size();
        int a2 = billsPrintBean.parts.size();
        int a3 = strArr1.size();
        int a4 = strArr2.size();

        //店铺名称字体高度放大2倍
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // Double height makes the name take two lines, so two lines are fed after it.
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_2);
        esc.addText(COMPANY_NAME);
        esc.addPrintAndFeedLines((byte) 2);
        //电话正常字体
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        esc.addText(COMPANY_TEL);
        esc.addPrintAndLineFeed();

        // 文字
        for (int i = 0; i < strArr0.size(); i++) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(StringUtil.parseEmpty(strArr0.get(i)));
            esc.addPrintAndLineFeed();
        }

        for (int i = 0; i < billsPrintBean.parts.size(); i++) {
            BillsPartsBean partsBean = billsPrintBean.parts.get(i);

            String str0 = String.format("%1sx%2s", partsBean.number, "\uffe5" + partsBean.price);
            // 价格
            int COMPANY_LEFT_X = 566 - (int) (getStrCharLength(str0) * 2 * 6);

            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);

            // 名称与条形码
            String str1 = String.format("%1d  %2s %2s", i + 1, StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50198")?partsBean.spec:partsBean.code, partsBean.name);
            COMPANY_LEFT_X -= 10;
            esc.addText(StringUtil.parseEmpty(cutOutStr(str1, (int) (COMPANY_LEFT_X / 2 / 6.0f))));

            String str2 = String.format("%1d  %2s %2s", i + 1, partsBean.code, partsBean.name);
            String str3 = cutOutStr(str2, (int) (COMPANY_LEFT_X / 2 / 6.0f));
            // The name is fitted to the space left of the price, and then the price is added on
            // the same line before the feed.
            esc.addText(appendOutStr(str3, (int) ((COMPANY_LEFT_X - 3) / 2 / 6.0f)));
            esc.addText(StringUtil.parseEmpty(str0));

            esc.addPrintAndLineFeed();
        }

        for (int i = 0; i < strArr1.size(); i++) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(StringUtil.parseEmpty(strArr1.get(i)));
            esc.addPrintAndLineFeed();
        }

        for (int i = 0; i < strArr2.size(); i++) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addText(StringUtil.parseEmpty(strArr2.get(i)));
            esc.addPrintAndLineFeed();
        }

        //设置打印居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // 设置纠错等级
        esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
        //设置二维码模块
        esc.addSelectSizeOfModuleForQRCode((byte) 5);
        // 设置二维码内容
        esc.addStoreQRCodeData(getMarkDecnoCode(billsPrintBean));
        //打印二维码
        esc.addPrintQRCode();
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(StringUtil.parseEmpty("微信、支付宝扫码付款"));
        esc.addPrintAndLineFeed();

        //换3行
        esc.addPrintAndFeedLines((byte) 3);

        for (int i = 0; i < billsPrintBean.printNums; i++) {
            // GS r 1 asks the printer to transmit its paper sensor status.
            esc.addUserCommand(new byte[]{
                    0x1d,'r',0x01
            });

            // This is sent once per loop pass. A printNums of 0 sends nothing.
            Vector<Byte> datas = esc.getCommand();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
        }
    }
}

package com.synetec.handscannerupdate.market.blue_print_new;

import com.gprinter.aidl.GpService;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.tools.command.EscCommand;
import com.tools.command.LabelCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

//蓝牙打印样式工具
public class BluetoothPrintStyleUpdateUtil {

    //  是否第一次
    boolean isFirst;

    /**
     * 8 5
     */
    public void sendLabel_8_5(int allNums, int Live_tampPrintNum, GpService mGpService, PrintInfoModle printInfoModle, int WW, int HH, int Hogher, boolean isFirst) {
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        // The size is WW and HH times 10, so 8 and 5 give 80 by 50.
        tsc.addSize(WW * 10, HH * 10);
        // 页间间隔
        tsc.addGap(1);
        // 设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 打开打印机状态查询
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 设置原点坐标
        tsc.addReference(10, 0);
        // 撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON);
        // The feed to the start position is emitted only when the caller passes isFirst true,
        // since the field is reset from the parameter on every call.
        if (this.isFirst) {
            // 走纸到起始位置
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();
        int count = printInfoModle.chainname.length();

        //左侧区域横坐标，宽度
        int X1 = 10, Y1 = 5, width1;
        double height1;
        // Layout uses 80 dots per WW unit, so WW 8 gives a 630-dot-wide frame.
        width1 = 80 * WW - 10;
        // Heights are fractions of (HH + 1) * 80 - 10, shifted up by xgh. HH 5 gives 470 and xgh
        // 56.4, so the divider lines fall about 178, 296 and 366 dots below Hogher, inside the
        // outer box that ends at Hogher + 395.
        height1 = (HH + 1) * 80 - 10;

        //左侧标题栏的宽度
        int end_x = (int) (width1 * 0.1);
        double xgw = width1 * 0.36;
        double xgh = height1 * 0.12;

        /**
         *此处计算左侧的位置
         */
        //外边框
        tsc.addBox(X1, Y1, width1, Hogher + HH * 80 - 5, 1);
        //顶部的横线位置
        int remarkLineY = (int) (height1 * 0.5 - xgh) + Hogher;
        tsc.addBar(0, remarkLineY, width1, 1);
        //单号有横线的位置
        int logisticsLineY = Hogher + (int) (height1 * 0.75 - xgh);
        tsc.addBar(0, logisticsLineY, width1, 1);
        //最底下的横线的位置
        tsc.addBar(0, (int) (height1 * 0.9 - xgh) + Hogher, width1, 1);
        //收货人区域的顶部
        double end_y = Hogher + height1 * 0.15 - xgh;
        //左侧标题栏右边的竖线
        tsc.addBar(end_x, (int) end_y, 1, (int) (height1 * 0.75));
        //备注与代收货款之间的竖线
        double remarkX = width1 - xgw;
        double remarkY = height1 * 0.5 + Hogher - xgh;
        double remarkHeight = height1 * 0.25;
        int remarkBarHeight = (int) remarkHeight;
        tsc.addBar((int) remarkX, (int) remarkY, 1, remarkBarHeight);

        String ret[] = new String[]{"收", "货", "人"};

        // This centres one 24-dot character in the title column, so end_x 63 gives x 19.
        int ret_text_x = (int) ((end_x - 24.0F) / 2.0F);
        double receiverHeight = height1 * 0.35;
        addVerticalTextWithArray(ret, ret_text_x, (int) (height1 * 0.15 - xgh) + Hogher, (int) receiverHeight, tsc);


        String remarkRet[] = new String[]{"备", "注"};

        addVerticalTextWithArray(remarkRet, ret_text_x, remarkLineY, remarkBarHeight, tsc);

        String logisticsRet[] = new String[]{"物", "流"};

        int logisticsHeight = (int) (height1 * 0.15);
        addVerticalTextWithArray(logisticsRet, ret_text_x, logisticsLineY, logisticsHeight, tsc);


        String model_adress = "", model_adress2 = "", model_adress3 = "";
        // The address is cut into rows of at most 17 characters, and anything past 51 characters
        // is not printed.
        if (printInfoModle.adress.length() > 17) {
            model_adress = printInfoModle.adress.substring(0, 17);
            model_adress2 = printInfoModle.adress.substring(17);
            if (printInfoModle.adress.length() > 34) {
                model_adress2 = printInfoModle.adress.substring(17, 34);
                model_adress3 = printInfoModle.adress.substring(34);
                if (printInfoModle.adress.length() > 51) {
                    model_adress3 = printInfoModle.adress.substring(34, 51);
                }
            }
        } else {
            model_adress = printInfoModle.adress;
        }

        StringBuilder sb = new StringBuilder();

        // The customer name goes beside the phone only when it is non-empty and differs from
        // keName, which already has its own row.
        if (!(printInfoModle.customername.equals(printInfoModle.keName)) && !StringUtil.isEmpty(printInfoModle.customername)) {
            sb.append(printInfoModle.customername + "  ");
        }

        if (!StringUtil.isEmpty(printInfoModle.tel)) {
            sb.append(printInfoModle.tel);
        }

        List<String> nameAndTel = new ArrayList<>();
        nameAndTel.add(printInfoModle.keName);
        nameAndTel.add(sb.toString());

        List<String> adressList = new ArrayList<>();
        adressList.add(model_adress);

        if (!StringUtil.isEmpty(model_adress2)) {
            adressList.add(model_adress2);
        }

        if (!StringUtil.isEmpty(model_adress3)) {
            adressList.add(model_adress3);
        }

        /**
         * 第一部分
         */
        for (int i = 0; i < nameAndTel.size(); i++) {
            // The two name/phone rows and up to three address rows share the receiver band
            // equally. nameAndTel always has two entries and adressList at least one, so the
            // divisor is at least 3. HH 5 with one address line gives 164.5 / 3 = 54.8 per row.
            double line = receiverHeight / (nameAndTel.size() + adressList.size());
            double hhGap = (line - 24) / 2.0;
            tsc.addText(end_x + 10, (int) (end_y + hhGap + i * line),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, nameAndTel.get(i));
        }


        /**
         * 第二部分
         */
        for (int i = 2; i < adressList.size() + 2; i++) {
            // Starting at 2 continues the same row grid below the name and phone rows, and i - 2
            // indexes the address lines.
            double line = receiverHeight / (nameAndTel.size() + adressList.size());
            double hhGap = (line - 24) / 2.0;

            tsc.addText(end_x + 10, (int) (end_y + hhGap + i * line),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, adressList.get(i - 2));
        }

        //------------------先解决最右边的二维码跟单号---------------------------------

        int yunDanHeight = 120;
        int yunDanTextheight = 24;
        int bottomGap = 4;
        int danHaoWidth = 10;
        // The QR code is treated as a 120-dot square kept 10 dots from the right edge, and the
        // document number is printed 8 dots below it.
        int qrx = width1 - yunDanHeight - danHaoWidth;
        double qry = end_y + danHaoWidth;

        StringBuilder sbException = new StringBuilder("" +
                "https://r.labelscan.example?" +
                "a=" + "xb" +
                "&c=" + printInfoModle.docno);

        //二维码
        tsc.addQRCode(qrx, (int) qry, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, sbException.toString());
        //二维码的下方的位置
        tsc.addText(qrx - yunDanTextheight / 2, (int) (qry + yunDanHeight + bottomGap * 2), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, printInfoModle.docno);


        //每行备注可容纳的字数
        int lineNum = (int) ((width1 * 0.64 - end_x - 20.0) / 24);
        String one_line = "", two_line = "", three_line = "", four_line = "";

        if (printInfoModle.remark.length() > lineNum) {
            //第一行
            one_line = printInfoModle.remark.substring(0, lineNum);
            two_line = printInfoModle.remark.substring(lineNum);
            //第二行
            if (printInfoModle.remark.length() > lineNum * 2) {
                two_line = printInfoModle.remark.substring(lineNum, lineNum * 2);
                three_line = printInfoModle.remark.substring(lineNum * 2);

                //第三行
                if (printInfoModle.remark.length() > lineNum * 3) {
                    three_line = printInfoModle.remark.substring(lineNum * 2, lineNum * 3);
                    four_line = printInfoModle.remark.substring(lineNum * 3);

                    //第四行
                    if (printInfoModle.remark.length() > lineNum * 4) {
                        four_line = printInfoModle.remark.substring(lineNum * 3, lineNum * 4);
                    }
                }
            }

        } else {
            //就一行备注
            one_line = printInfoModle.remark;
        }

        List<String> remarkList = new ArrayList<>();
        // The first row is added even when empty, so remarkList is never empty and the row-height
        // division below never divides by zero.
        remarkList.add(one_line);

        if (!StringUtil.isEmpty(two_line)) {
            remarkList.add(two_line);
        }

        if (!StringUtil.isEmpty(three_line)) {
            remarkList.add(three_line);
        }

        if (!StringUtil.isEmpty(four_line)) {
            remarkList.add(four_line);
        }

        /**
         * 第三部分
         */
        for (int i = 0; i < remarkList.size(); i++) {
            double line = remarkHeight / remarkList.size();
            double hhGap = (line - 24) / 2.0;
            tsc.addText(end_x + 10, (int) (remarkY + hhGap + i * line),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remarkList.get(i));
        }


        int typeSize = 24;

        int temXpad = 5;
        int temYpad = 5;
        //--------------代收货款的位置-------------------
        double codX = remarkX + temXpad;
        tsc.addText((int) codX, (int) (remarkY + temYpad),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "代收货款:");

        if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {

            // The amount is centred in the xgw-wide column assuming 24 dots per character, and the
            // leading ￥ is not counted.
            double amountWidth = typeSize * printInfoModle.behalfamt.length();

            tsc.addText((int) (codX + (xgw - amountWidth) / 2.0), (int) (Hogher + 0.59 * height1 - xgh),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                    "￥" + printInfoModle.behalfamt);
        }


        StringBuilder logisticsSB = new StringBuilder();
        if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
            logisticsSB.append(printInfoModle.wuLiuName + "   ");
        }
        if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
            logisticsSB.append(printInfoModle.wuLiuPhone);
        }
        //---------------------物流---------------
        double logisticsY = Hogher + height1 * 0.75 - xgh;
        // This centres a double-height line (2 x 24 = 48 dots) in the logistics band. HH 5 gives
        // (70.5 - 48) / 2 = 11.25.
        double logisticsGap = (height1 * 0.15 - typeSize * 2) / 2.0;
        tsc.addText(10 + end_x, (int) (logisticsY + logisticsGap),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                logisticsSB.toString());

        //----------------箱号----------------------
        double boxWidth = width1 * 0.26;
        double boxX = width1 - boxWidth;
        tsc.addBar((int) boxX, (int) logisticsY, 1, logisticsHeight);

        // 96 dots is taken as the width of the box count text, four 24-dot cells, to centre it in
        // the right-hand column.
        tsc.addText((int) (boxX + (boxWidth - 96) / 2.0), (int) (Hogher + logisticsGap + height1 * 0.75 - xgh),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "箱:" + printInfoModle.xiangHao + "/" + allNums);


        int jinggaox = 15;
        // The notice sits just under the bottom divider, centring 24 dots in a band of width1 *
        // 0.1 and then lifting it 17 dots.
        int jinggaoy = (int) (Hogher + height1 * 0.9 - xgh + (width1 * 0.1 - 24) / 2.0);
        tsc.addText(jinggaox, jinggaoy - 5 - 12,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,
                "注意：提货时请当场验货，谢谢合作！");

        // 打印标签
        tsc.addPrint(1, 1);
        //设置钱箱参数
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // 发送数据
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            // With no connection in this slot, the built command is dropped and nothing is sent.
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

    /**
     * 竖着排版文字
     *
     * @param ret    每行一个的文字
     * @param x      横坐标
     * @param y      区域顶部纵坐标
     * @param height 区域高度
     * @param tsc    标签指令
     */
    private void addVerticalTextWithArray(String[] ret, int x, int y, int height, LabelCommand tsc) {

        // Both divisions by ret.length are integer divisions, so slot height and offsets truncate.
        // For example, height 164 with three characters gives slots of 54, a 15-dot top gap, and
        // rows at y+15, y+69 and y+124. ret must not be empty.
        float restLittle = (float) (height / ret.length) - 24.0F;
        float lines = restLittle / 2;

        for (int index = 0; index < ret.length; index++) {
            tsc.addText(x,
                    (int) (y + lines +
                            index * height / ret.length),
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_1, ret[index]);
        }
    }

}

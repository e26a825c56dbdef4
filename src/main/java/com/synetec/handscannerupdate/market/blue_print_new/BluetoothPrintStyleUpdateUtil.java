package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.tools.command.EscCommand.ENABLE;
import com.tools.command.LabelCommand;
import com.tools.command.LabelCommand.EEC;
import com.tools.command.LabelCommand.FONTMUL;
import com.tools.command.LabelCommand.FONTTYPE;
import com.tools.command.LabelCommand.FOOT;
import com.tools.command.LabelCommand.ROTATION;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;

    private Handler handler = new Handler();

    public BluetoothPrintStyleUpdateUtil(Context mContext) {
        this.mContext = mContext;
    }

    boolean isFirst;

    /**
     * Builds one label for printInfoModle and sends it to the connection at
     * PrintDeviceUpdateActivity.id. allNum is printed as the box total, and line shifts every y
     * coordinate down.
     */
    public void sendLabel(int allNum, int printId, GpService mGpService, PrintInfoModle printInfoModle, int width, int hight, int line, boolean isFirst) {
        this.isFirst = isFirst;
        // This writes the current time into the caller's model object.
        printInfoModle.time = MyTimeUtils.getTime1();

        LabelCommand tsc = new LabelCommand();
        tsc.addSize(width * 10, hight * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);// 开启带Response的打印，用于连续打印
        int offset = 10; // 偏移量
        tsc.addReference(offset, 0);// 设置原点坐标
        tsc.addTear(ENABLE.ON); // 撕纸模式开启

        // Only the first label of a run gets the home command. Later labels start straight from
        // the gap.
        if (isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }

        tsc.addCls();// 清除打印缓冲区

        String shenban = printInfoModle.chainname;
        // al and ah are the frame size in dots, assuming 8 dots per mm. For example, width 10
        // gives addSize(100, ...) and al = 790. The 10 subtracted matches the reference offset, so
        // the frame stays on the label.
        int al = width * 80 - 10;
        int ah = hight * 80 - 10;
        // Each simplified Chinese character is taken as 24 dots wide. This is used to centre the
        // title left of the right 30% strip.
        int tlen = (int) (shenban.length() * 24f);
        int x = (int) (al * 0.1d);

        tsc.addBox(0, line, al, line + ah, 1);// 外框
        // The dividers at 15%, 50%, 75% and 90% of ah split the label into bands: title, receiver,
        // remark, logistics and footer.
        int hen1 = (int) (ah * 0.15d);
        tsc.addBar(0, line + hen1, al, 1);
        int hen2 = (int) (ah * 0.50d);
        tsc.addBar(0, line + hen2, al, 1);
        int hen3 = (int) (ah * 0.75d);
        tsc.addBar(0, line + hen3, al, 1);
        int hen4 = (int) (ah * 0.90d);
        tsc.addBar(0, line + hen4, al, 1);

        // // 竖线
        tsc.addBar(x, (int) (line + ah * 0.15d), 1, hen3);
        double shu4 = al * 0.36d;
        tsc.addBar((int) (al - shu4), (int) (line + ah * 0.50d), 1, (int) (ah * 0.25d));
        double shu3 = al * 0.30d;
        // Centres the double-height title (48 dots) within the top 15% band.
        double titleLine = line + (ah * 0.15d - 24f * 2) / 2d;
        tsc.addText((int) ((al - shu3 - tlen) / 2d), (int) titleLine, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_2, shenban);
        // The phone text is centred using a fixed width of 216 dots, not its measured length.
        int t = (int) (216f);
        tsc.addText((int) (al - shu3 + (shu3 - t) / 2d), (int) (line + (ah * 0.15d - 24f) / 2d),
                FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                "咨询:" + printInfoModle.mobile); //咨询电话

        String[] strings = new String[]{"收", "货", "人"};
        // The vertical captions are centred in the left column, which is x dots wide (10% of al).
        addVerticalTextWithArray(strings, (int) ((x - 24f) / 2f), line + hen1, (int) (ah * 0.35d), tsc);

        addVerticalTextWithArray(new String[]{"备", "注"}, (int) ((x - 24f) / 2f), line + (hen2), (int) (ah * 0.25d), tsc);
        addVerticalTextWithArray(new String[]{"物", "流"}, (int) ((x - 24f) / 2f), line + (hen3), (int) (ah * 0.15d), tsc);

        String address = printInfoModle.adress;//收货地址
        String address1 = null;
        String address2 = null;
        // The address is cut into at most three 17-character lines. Anything past 51 characters is
        // not printed.
        if (printInfoModle.adress.length() > 17) {
            address = printInfoModle.adress.substring(0, 17);
            address1 = printInfoModle.adress.substring(17);
            if (printInfoModle.adress.length() > 17 * 2) {
                address1 = printInfoModle.adress.substring(17, 17 * 2);
                address2 = printInfoModle.adress.substring(17 * 2);
                if (printInfoModle.adress.length() > 17 * 3) {
                    address2 = printInfoModle.adress.substring(17 * 2, 17 * 3);
                }
            }
        }

        StringBuilder moblieBuilder = new StringBuilder();
        // Customer name is shown only when it differs from keName. A null customername throws
        // here.
        if (!printInfoModle.customername.equals(printInfoModle.keName)) {
            if (!StringUtil.isEmpty(printInfoModle.customername)) {
                moblieBuilder.append(printInfoModle.customername + "  ");
            }
        }
        if (!StringUtil.isEmpty(printInfoModle.tel)) {
            moblieBuilder.append(printInfoModle.tel);
        }

        List<String> manList = new ArrayList<>();
        manList.add(printInfoModle.keName);
        manList.add(moblieBuilder.toString());

        List<String> addressList = new ArrayList<>();
        addressList.add(address);
        if (!StringUtil.isEmpty(address1)) {
            addressList.add(address1);
        }
        if (!StringUtil.isEmpty(address2)) {
            addressList.add(address2);
        }

        // The receiver band (35% of ah) is shared equally by all name and address rows. For
        // example, 2 + 3 rows gives each row ah * 0.07, with the text centred in its row.
        for (int i = 0; i < manList.size(); i++) {
            tsc.addText(x + offset,
                    (int) (line + ah * 0.15d + (ah * 0.35d / (manList.size() + addressList.size()) - 24f) / 2d
                            + i * (ah * 0.35d / (manList.size() + addressList.size()))),
                    FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, manList.get(i));
        }
        // The index continues from manList.size(), so address rows are placed below the name rows.
        for (int i = manList.size(); i < addressList.size() + manList.size(); i++) {
            tsc.addText(x + offset,
                    (int) (line + ah * 0.15d + (ah * 0.35d / (manList.size() + addressList.size()) - 24f) / 2d
                            + i * (ah * 0.35d / (manList.size() + addressList.size()))),
                    FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1,
                    addressList.get(i - manList.size()));
        }

        double qrLine = line + ah * 0.15d + 10d;
        int qr = 120;
        // The QR code is placed assuming it is 120 dots wide, 10 dots in from the right edge.
        int qrX = al - qr - 10;
        tsc.addQRCode(qrX, (int) qrLine, EEC.LEVEL_L, 4, ROTATION.ROTATION_0, "https://r.labelcode.example?a=xb&c=" + printInfoModle.docno);
        tsc.addText(qrX - 12, (int) (qrLine + qr),
                FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, printInfoModle.docno);

        //备注
        String remark1 = printInfoModle.remark;
        String remark2 = "";
        String remark3 = "";
        String remark4 = "";
        // Characters per remark line = (remark cell width - x - 20 padding) / 24. For example, al
        // = 790 gives (505.6 - 79 - 20) / 24 = 16.
        int outRemarkLimit = (int) ((al * 0.64d - x - 20d) / 24d);
        // At most four remark lines are kept. Text beyond 4 × outRemarkLimit is dropped.
        if (printInfoModle.remark.length() > outRemarkLimit) {
            remark1 = printInfoModle.remark.substring(0, outRemarkLimit);
            remark2 = printInfoModle.remark.substring(outRemarkLimit);
            if (printInfoModle.remark.length() > outRemarkLimit * 2) {
                remark2 = printInfoModle.remark.substring(outRemarkLimit, outRemarkLimit * 2);
                remark3 = printInfoModle.remark.substring(outRemarkLimit * 2);
                if (printInfoModle.remark.length() > outRemarkLimit * 3) {
                    remark3 = printInfoModle.remark.substring(outRemarkLimit * 2, outRemarkLimit * 3);
                    remark4 = printInfoModle.remark.substring(outRemarkLimit * 3);
                    if (printInfoModle.remark.length() > outRemarkLimit * 4) {
                        remark4 = printInfoModle.remark.substring(outRemarkLimit * 3, outRemarkLimit * 4);
                    }
                }
            }
        }
        List<String> remarkList = new ArrayList<>();
        remarkList.add(remark1);
        if (!StringUtil.isEmpty(remark2)) {
            remarkList.add(remark2);
        }
        if (!StringUtil.isEmpty(remark3)) {
            remarkList.add(remark3);
        }
        if (!StringUtil.isEmpty(remark4)) {
            remarkList.add(remark4);
        }

        for (int i = 0; i < remarkList.size(); i++) {
            tsc.addText(x + offset,
                    (int) (line + ah * 0.50d + (ah * 0.25d / remarkList.size() - 24f) / 2d
                            + i * (ah * 0.25d / remarkList.size())),
                    FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, remarkList.get(i));
        }

        double kuang = al - shu4 + 5d;
        tsc.addText((int) kuang, (int) (line + ah * 0.50d + 5d), FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "代收货款:");
        if (!StringUtil.isEmpty(printInfoModle.behalfamt)) {
            // Centres the amount in the right-hand cell, which is shu4 wide.
            double kuang2x = (shu4 - printInfoModle.behalfamt.length() * 24f) / 2d;
            tsc.addText((int) (kuang + kuang2x), (int) (line + ah * 0.59d), FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, "￥" + printInfoModle.behalfamt);
        }


        StringBuilder userMoblieBuilder = new StringBuilder();
        if (!StringUtil.isEmpty(printInfoModle.wuLiuName)) {
            userMoblieBuilder.append(printInfoModle.wuLiuName + "   ");
        }
        if (!StringUtil.isEmpty(printInfoModle.wuLiuPhone)) {
            userMoblieBuilder.append(printInfoModle.wuLiuPhone);
        }

        int yun = x + 10;
        double wuLiuLine = line + ah * 0.75d;
        tsc.addText(yun, (int) (wuLiuLine + (ah * 0.15d - 24f * 2) / 2d), FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_2, userMoblieBuilder.toString());

        double w = al * 0.26d;
        // The box-count divider spans hen1, the same 15% height as the logistics band.
        tsc.addBar((int) (al - w), (int) wuLiuLine, 1, hen1);
        tsc.addText((int) (al - w + (w - 24f * 4) / 2d), (int) (titleLine + ah * 0.75d),
                FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, "箱:" + printInfoModle.xiangHao + "/" + allNum);

        // 左下角文字
        String msg = "注意：提货时请当场验货，谢谢合作！";
        tsc.addText(5, (int) (line + ah * 0.90d + (al * 0.1d - 24f) / 2d) - 5, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, msg);

        tsc.addPrint(1, 1); // 打印标签
        tsc.addCashdrwer(FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 获取打印指令
        // With no connection at this id, the built commands are discarded without notice.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        } else {
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
        }
    }
}

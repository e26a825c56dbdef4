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
 * Prints shipping labels over Bluetooth and Wi-Fi.
 */
public class BluetoothPrintStyleUpdateUtil {
    /**
     * Reloaded from the isfirst argument at the start of every print call, so a HOME command goes
     * out only when the caller asks for it.
     */
    boolean isFirst;
    private Context mContext;
    private Handler handler = new Handler();

    /**
     * Builds one box label and sends it over Bluetooth through the connection stored at
     * PrintDeviceUpdateActivity.id, not through the id or mGpService arguments. Sets
     * xiangData.time on the caller's object even when nothing is sent.
     */
    public void sendLabel_10_8_SF(int allNums, int id, GpService mGpService, PrintInfoModle xiangData, int _width, int _height, int x_yu, boolean isfirst) {
        isFirst = isfirst;
        xiangData.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON); //缺纸
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON);
        if (isFirst) {
            tsc.addHome();//回顶部
            isFirst = false;
        }
        tsc.addCls();
        String chainname = xiangData.chainname;
        //线跨度
        int x_r = _width * 80 - 10;
        int y_r = _height * 80 - 10;
        String userChainName = AppContext.getInstance().getUserBean().chainname;

        // keName holds the address field here. customerName is the value read from
        // xiangData.keName.
        String keName = xiangData.adress;

        //物流公司
        String wuliuco = xiangData.wuLiuName;
        String behalfamt = xiangData.behalfamt;
        String line = "第" + xiangData.xiangHao + "箱，共" + allNums + "箱";
        String num = !StringUtil.isEmpty(xiangData.customername) ? xiangData.customername : "";
        // Uses the consignee unit when it has a value, otherwise the customer, otherwise an empty
        // string.
        String customerName = !StringUtil.isEmpty(xiangData.keName) ? xiangData.keName : num;//收货单位有就显示收货单位，没有就显示客户
        tsc.addText(24, 34,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                userChainName);
        tsc.addBox(0, 90, x_r, y_r, 4);
        tsc.addText(8, 116 + 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "收货单位");
        tsc.addText(120, 116 + 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
                customerName);
        tsc.addBar(0, 210, x_r, 3);
        tsc.addText(8, 238,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "收货地址");
        tsc.addText(120, 238,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                keName);
        // The vertical divider between the labels and the values runs from the box top at 90 down
        // to the line at 498, crossing all four middle rows.
        tsc.addBar(112, 90, 3, 408);
        tsc.addBar(0, 306, x_r, 3);
        tsc.addText(8, 334,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "物流公司");
        tsc.addText(120, 334,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, wuliuco);
        // Splits off a right-hand column from y 306 to 498 that holds the QR code. The line at 402
        // below stops at x_r - 168 so it does not cut through this column.
        tsc.addBar(x_r - 168, 306, 3, 192);
        // The QR code holds the document number and starts 32 to the right of the column divider.
        tsc.addQRCode(x_r - 136, 306 + 48, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, xiangData.docno);
        tsc.addBar(0, 402, x_r - 168, 3);
        // For this rentid the collection-amount row is left empty, but its frame lines are still
        // drawn.
        if (!StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "40098")) {
            tsc.addText(8, 430,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                    LabelCommand.FONTMUL.MUL_2, "代收金额");
            tsc.addText(120, 430,
                    LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                    LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_2, behalfamt);
        }
        tsc.addBar(0, 498, x_r, 3);
        tsc.addText(8, 518,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_3, line);
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // The whole command is built before this check. If there is no connection in that slot,
        // the label is dropped without any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }


    //wifi
    public void sendLabel_10_8_SF(final int allNums, final PrinterBean printerBean, final PrintInfoModle xiangData, final int _width, final int _height, final int x_yu, boolean isfirst) {
        isFirst = isfirst;
        final WifiPrinterUtil wifiPrinterUtil = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port is checked as digits first so that Integer.valueOf below receives a
                // number.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                if (!wifiPrinterUtil.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The handler belongs to the thread that created this object, so this toast
                    // runs there rather than on the worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });

                    return;
                }
                xiangData.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(_width * 10, _height * 10);
                tsc.addGap(1);
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                // This command list has no status query, tear, print or cash drawer commands.
                // Printing is started separately by printlabel after the layout has been sent.
                tsc.addReference(10, 0);
                if (isFirst) {
                    tsc.addHome();//回顶部
                    isFirst = false;
                }
                tsc.addCls();
                String chainname = xiangData.chainname;
                //线跨度
                int x_r = _width * 80 - 10;
                int y_r = _height * 80 - 10;
                String userChainName = AppContext.getInstance().getUserBean().chainname;

                String keName = xiangData.adress;

                //物流公司
                String wuliuco = xiangData.wuLiuName;
                String behalfamt = xiangData.behalfamt;
                String line = "第" + xiangData.xiangHao + "箱，共" + allNums + "箱";
                String num = !StringUtil.isEmpty(xiangData.customername) ? xiangData.customername : "";
                String customerName = !StringUtil.isEmpty(xiangData.keName) ? xiangData.keName : num;//收货单位有就显示收货单位，没有就显示客户
                tsc.addText(24, 34,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                        userChainName);
                tsc.addBox(0, 90, x_r, y_r, 4);
                tsc.addText(8, 116 + 10,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "收货单位");
                tsc.addText(120, 116 + 2,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
                        customerName);
                tsc.addBar(0, 210, x_r, 3);
                tsc.addText(8, 238,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        "收货地址");
                tsc.addText(120, 238,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                        keName);
                tsc.addBar(112, 90, 3, 408);
                tsc.addBar(0, 306, x_r, 3);
                tsc.addText(8, 334,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_2, "物流公司");
                tsc.addText(120, 334,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_2, wuliuco);
                tsc.addBar(x_r - 168, 306, 3, 192);
                tsc.addQRCode(x_r - 136, 306 + 48, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, xiangData.docno);
                tsc.addBar(0, 402, x_r - 168, 3);
                if (!StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "40098")) {
                    tsc.addText(8, 430,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "代收金额");
                    tsc.addText(120, 430,
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, behalfamt);
                }
                tsc.addBar(0, 498, x_r, 3);
                tsc.addText(8, 518,
                        LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_3, line);
                // The layout has to reach the printer before printlabel triggers the print, and
                // the port is closed only after both calls.
                byte[] datas1 = GpUtils.ByteTo_byte(tsc.getCommand()); // 发送数据
                wifiPrinterUtil.sendcommand(datas1);

                wifiPrinterUtil.printlabel(1, 1);
                wifiPrinterUtil.closeport();
            }
        }).start();
    }


    //10x8 标签，显示收货电话和门店电话
    public void sendLabel_10_8_SF_9(int allNums, int id, GpService mGpService, PrintInfoModle xiangData, int _width, int _height, int x_yu, boolean isfirst) {
        isFirst = isfirst;
        xiangData.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10);
        tsc.addGap(1);
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON); //缺纸
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON);
        if (isFirst) {
            tsc.addHome();//回顶部
            isFirst = false;
        }
        tsc.addCls();
        String chainname = xiangData.chainname;
        //线跨度
        int x_r = _width * 80 - 10;
        int y_r = _height * 80 - 10;
        String userChainName = AppContext.getInstance().getUserBean().chainname;

        //接收方电话
        String tel = xiangData.tel;

        //物流公司
        String wuliuco = xiangData.wuLiuName;

        String behalfamt = xiangData.behalfamt;

        String line = "第" + xiangData.xiangHao + "箱，共" + allNums + "箱";
        //门店电话
        String chaintel = AppContext.getInstance().getUserBean().chaintel;

        String num = !StringUtil.isEmpty(xiangData.customername) ? xiangData.customername : "";

        String customerName = !StringUtil.isEmpty(xiangData.keName) ? xiangData.keName : num;//收货单位有就显示收货单位，没有就显示客户

        tsc.addText(24, 34,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                userChainName);
        tsc.addBox(0, 90, x_r, y_r, 4);

        tsc.addText(8, 116 + 10,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "收货单位");
        tsc.addText(120, 116 + 2,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
                customerName);
        tsc.addBar(0, 210, x_r, 3);
        tsc.addText(8, 238,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "收货电话");
        tsc.addText(120, 238,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                tel);
        tsc.addBar(112, 90, 3, 408);
        tsc.addBar(0, 306, x_r, 3);
        tsc.addText(8, 334,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "物流公司");
        tsc.addText(120, 334,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, wuliuco);
        tsc.addBar(x_r - 168, 306, 3, 192);
        tsc.addQRCode(x_r - 136, 306 + 48, LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, xiangData.docno);
        tsc.addBar(0, 402, x_r - 168, 3);
        tsc.addText(8, 430,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2, "代收金额");
        tsc.addText(120, 430,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, behalfamt);
        tsc.addBar(0, 498, x_r, 3);

        tsc.addText(8, 518,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_3, line);
        // Sits on the same bottom row as the box count, 16 lower and starting at x 408. A long
        // box-count text can run into it.
        tsc.addText(408, 534,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2, chaintel);
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // If there is no connection in that slot, the method returns without sending anything or
        // telling the user.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }
}

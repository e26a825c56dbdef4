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
import com.tools.command.LabelCommand.FONTMUL;
import com.tools.command.LabelCommand.FONTTYPE;
import com.tools.command.LabelCommand.ROTATION;
import java.util.Vector;

/**
 * Builds TSPL label commands for two fixed layouts. One is sent over a raw network socket and the
 * other through the connection manager slot. All coordinates are in printer dots and derived from
 * the label size the caller passes.
 */
public class BluetoothPrintStyleUpdateUtil {
    private Context mContext;
    private Handler handler = new Handler();
    boolean isFirst;

    /**
     * 通过网络打印机
     */
    public void sendLabel_10_8_RW2(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width,
                                   final int _height, final int y, boolean _isFirst) {
        this.isFirst = _isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Opening, sending and closing the network port all happen off the calling thread. Every
        // step up to closeport runs inside this runnable.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                } else {
                    // Integer.valueOf is reached only when isMatches accepted the port, so the
                    // parse runs on checked input.
                    boolean openFlg = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                    if (openFlg) {
                        printInfoModle.time = MyTimeUtils.getTime1();
                        LabelCommand tsc = new LabelCommand();
                        // The same _width and _height feed the layout as _width * 80 dots below.
                        // For a 10 x 8 label, the outer width is 790 and the outer height is 630.
                        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                        tsc.addGap(1); // 设置标签间隙
                        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向

                        tsc.addReference(10, 0);

                        // addHome is emitted only when the caller passed true. The field is then
                        // cleared, but the next call overwrites it again from its parameter.
                        if (isFirst) {
                            tsc.addHome();
                            isFirst = false;

                        }

                        tsc.addCls();// 清除打印缓冲区
                        String chainname = printInfoModle.chainname;
                        int heightPadding = 10;// 外边框距离边缘的距离
                        int paddingHeightPadding = 20;// 内边框距离外边框的高度
                        int lineHeight = 8;
                        // 配置起始坐标
                        int recO_y = 96;// 起始的y坐标
                        // 配置外边框的坐标
                        int width = (_width * 80) - heightPadding;// 外边框宽度
                        int height = (_height * 80) - heightPadding;// 外边框高度
                        // 每一行的高度
                        int h1 = height / lineHeight;
                        int jj = width - 24;
                        // For width 790, jj is 766 and padding2 is 594. The right-hand box starts
                        // 40 dots further left than this.
                        int padding2 = jj - 172;// 右侧箱号框的左边
                        String cus;
                        if (!StringUtil.isEmpty(printInfoModle.customername)) {
                            cus = printInfoModle.customername;
                        } else {
                            cus = "";
                        }
                        // A non-empty keName wins over customername. The name is empty only when
                        // both are empty.
                        if (!StringUtil.isEmpty(printInfoModle.keName)) {
                            cus = printInfoModle.keName;
                        }
                        String phone = printInfoModle.tel;
                        String wuliuname = printInfoModle.wuLiuName;
                        String docno = printInfoModle.docno;
                        String xiangHao = printInfoModle.xiangHao;
                        String allbox = allNums + "";
                        // 位数越多，文字越往左移
                        int upx = xiangHao.length() >= 3 ? -60 : xiangHao.length() >= 2 ? -15 : 0;
                        int allupx = allbox.length() >= 3 ? -24 : 0;
                        // Caps the double-width name at 25 characters so it stays on one line
                        // inside the outer box.
                        if (cus.length() > 25) {
                            cus = cus.substring(0, 25);
                        }

                        // With h1 = 78 the bottom edge is (int)(630 - 39) + 96 - 56 = 631.
                        tsc.addBox(0, recO_y + 15, width - 5 - 20, (int) (height - 0.5 * h1) + recO_y - 40 - 16, 4);
                        tsc.addText(10, recO_y + 30, FONTTYPE.SIMPLIFIED_CHINESE,
                                ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, cus);
                        tsc.addText(10, h1 + paddingHeightPadding + recO_y + 40, FONTTYPE.SIMPLIFIED_CHINESE,
                                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, phone);
                        // 第一列第一根线的坐标
                        tsc.addBar(10, (int) (h1 * 1.65 + paddingHeightPadding + 4) + recO_y + 40, width - 12 - 20, 4);
                        tsc.addText(18, (int) (h1 * 2.1 + paddingHeightPadding + 8) + recO_y + 40, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                                FONTMUL.MUL_1, FONTMUL.MUL_2, "货运公司");
                        int sb = 138;
                        tsc.addText(sb, (int) (h1 * 1.8 + paddingHeightPadding + 8) + recO_y + 40 + 20, FONTTYPE.SIMPLIFIED_CHINESE,
                                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, wuliuname);
                        // 第一列第二根线的坐标
                        float barRight = width - 130.0F;
                        tsc.addBar(sb, (int) (h1 * 2.5 + paddingHeightPadding + 8) + recO_y + 40 + 20, (int) (barRight - 12.0F) - 20, 4);

                        // 第一列第三根线的坐标
                        int h7 = (int) (h1 * 3.1 + paddingHeightPadding + 2) + recO_y + 40;
                        tsc.addText(18, h7, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                                FONTMUL.MUL_1, FONTMUL.MUL_2, "代收货款");
                        // Prints an empty value beside the collection-amount caption, leaving the
                        // line below blank.
                        tsc.addText(sb, h7 + 20, FONTTYPE.SIMPLIFIED_CHINESE,
                                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, "");
                        // 第一列第四根线的坐标
                        int h8 = (int) (h1 * 3.5 + paddingHeightPadding + 2) + recO_y + 40;
                        tsc.addBar(sb, h8 + 20, (int) (barRight - 213.0F - 6.0F) - 40, 4);
                        // 以下为拼接docno
                        tsc.add1DBarcode(20, h1 * 4 + paddingHeightPadding + 2 + recO_y + 60,
                                LabelCommand.BARCODETYPE.CODE128, h1, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60,
                                docno);

                        // Moves the right edge in by 40 dots to match the 40-dot left shift
                        // applied to padding2 in the box and texts that follow.
                        jj -= 40;
                        tsc.addBox(padding2 - 40, (int) (h1 * 3.3 + paddingHeightPadding + 2) + recO_y + 40, jj + 12, h1 * 5 + 10 + 10 + recO_y + 40, 4);
                        int gg = padding2 + 73 - 40;
                        tsc.addText(gg + upx, h8, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                                FONTMUL.MUL_3, FONTMUL.MUL_3, xiangHao);
                        tsc.addText(10 + padding2 - 40, (int) (h1 * 4.6 + paddingHeightPadding + 2) + recO_y + 40, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                                FONTMUL.MUL_2, FONTMUL.MUL_1, "共   箱");
                        tsc.addText(gg + allupx, (int) (h1 * 4.4 + paddingHeightPadding + 2) + recO_y + 40, FONTTYPE.SIMPLIFIED_CHINESE,
                                ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, allbox);

                        // The socket takes a byte array, so the command Vector is flattened before
                        // sending.
                        byte[] data = GpUtils.ByteTo_byte(tsc.getCommand());
                        // The order is send, then print, then close. Closing before printlabel
                        // would lose the print request.
                        printerUtils.sendcommand(data);
                        printerUtils.printlabel(1, 1);
                        printerUtils.closeport();
                    } else {
                        //连接不到打印机，请检查地址或者端口是否正确
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                            }
                        });
                    }
                }
            }
        });
        t.start();
    }


    /**
     * 通过当前连接的打印设备打印
     */
    public void sendLabel_8_6_SLS(int allNums, int printId, final GpService mGpService, final PrintInfoModle printInfoModle, final int
            _width,
                                  final int _height, final int y, boolean _isFirst) {
        this.isFirst = _isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // Asks the printer to report status, and sets tear-off mode before homing and clearing.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON);
        if (isFirst) {
            tsc.addHome();
            isFirst = false;

        }

        tsc.addCls();// 清除打印缓冲区
        String chainname = printInfoModle.chainname;
        int x_10 = 10;
        int lineLen = 8;
        int tileLen = 48;
        // 以下为坐标原点
        int recO_x = 0;// 起始的x坐标
        int recO_y = 96;// 起始的y坐标
        // 配置外边框的坐标
        int width = (_width * 80) - x_10;// 外边框宽度
        int height = (_height * 80) - x_10;// 外边框高度
        String cus = !StringUtil.isEmpty(printInfoModle.customername) ? printInfoModle.customername : "";
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            cus = printInfoModle.keName;
        }
        String addres = printInfoModle.adress;
        String phone = printInfoModle.tel;
        // For xiangHao "3" and allNums 10 this gives "第3箱/共10箱".
        String boxno = "" + "第" + printInfoModle.xiangHao + "箱" + "/" + "共" + allNums + "箱";
        String printNo = printInfoModle.docno;
        //标题
        tsc.addText(recO_x + 192, recO_y - 86, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, "DEMO示例");
        tsc.addText(recO_x + 152, recO_y - 30, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, "全车系 轴承 球头 摆臂 橡胶件");

        //第一块
        tsc.addBox(recO_x + x_10, recO_y + 26, width - x_10, height - x_10, 1);
        tsc.addText(recO_x + 34, recO_y + 34 + (int) (lineLen * 0.5), FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "收货单位");
        tsc.addText(recO_x + 178, recO_y + 34 + (int) (lineLen * 0.5), FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, cus);
        //前四块标题与内容之间的竖线
        tsc.addBar(recO_x + 154, recO_y + 26, 1, tileLen * 4);
        //第二块
        tsc.addBar(recO_x + x_10, recO_y + 26 + tileLen, width - x_10 - x_10, 1);

        tsc.addText(recO_x + 34, recO_y + 34 + (int) (lineLen * 0.5) + 48, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "收货地址");
        tsc.addText(recO_x + 178, recO_y + 34 + (int) (lineLen * 0.5) + 48, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, addres);
        //第二块与第三块的线
        tsc.addBar(recO_x + x_10, recO_y + 26 + tileLen * 2, width - x_10 - x_10, 1);

        tsc.addText(recO_x + 34, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 2, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "收货电话");
        tsc.addText(recO_x + 178, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 2, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, phone);
        //第三块与第四块的线
        tsc.addBar(recO_x + x_10, recO_y + 26 + tileLen * 3, width - x_10 - x_10, 1);

        tsc.addText(recO_x + 34, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 3, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "件数");
        tsc.addText(recO_x + 178, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 3, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, boxno);
        //第四块起的竖线
        tsc.addBar(recO_x + 106, recO_y + 26 + tileLen * 3, 1, tileLen * 4);
        //第四块与第五块的线
        tsc.addBar(recO_x + x_10, recO_y + 26 + tileLen * 4, width - x_10 - x_10, 1);

        tsc.addText(recO_x + 34, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 4, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, "箱号");
        tsc.addText(recO_x + 130, recO_y + 34 + (int) (lineLen * 0.5) + 48 * 4, FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, printNo);
        //第五块与第最后一块的线
        tsc.addBar(recO_x + x_10, recO_y + 26 + tileLen * 5, width - x_10 - x_10, 1);
        tsc.addText(recO_x + 18 + (int) (lineLen * 0.5), recO_y + 26 + tileLen * 5 + 24 + (int) (lineLen * 0.5), FONTTYPE.SIMPLIFIED_CHINESE,
                ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, "发货人");
        // 在竖线右侧的区域内居中
        int jj = width - x_10 - 106 - 192;
        tsc.addText(recO_x + 106 + jj / 2, recO_y + 26 + tileLen * 5 + 8 + (int) (lineLen * 0.5), FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, "示例直营店");
        int bb = width - x_10 - 106 - 296;
        tsc.addText(recO_x + 106 + bb / 2, recO_y + 26 + tileLen * 5 + 56 + (int) (lineLen * 0.5), FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
                FONTMUL.MUL_1, FONTMUL.MUL_1, "示例科技园02012345678");


        // Print comes before the cash-drawer pulse, so the drawer opens after the label is issued.
        tsc.addPrint(1, 1);
        // 打开钱箱
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();

        // With no connection manager in this slot, the built command is dropped and nothing is
        // sent.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
                .sendDataImmediately(datas);
    }

}

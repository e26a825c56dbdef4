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

//蓝牙打印样式更新
public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    
    /**
     * Each send method overwrites this from its argument, so clearing it after addHome does not
     * carry over to the next call. The caller's flag decides whether HOME is sent.
     */
    boolean isFirst;
    private Handler handler = new Handler();

    //10*7 标签
    public void sendLabel_10_7_HL(final int allNums, final PrinterBean printerBean, final PrintInfoModle bean, final int widthMil, final int heightMil, final int nGap, boolean isfirst) {
        isFirst = isfirst;
        final WifiPrinterUtil printerUtil = new WifiPrinterUtil();
        // The socket work runs off the calling thread. Results reach the UI through handler, which
        // binds to the Looper of the thread that built this object, so construct it on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtil.isMatches(printerBean.port)) {// 判断端口号是否是纯数字
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }
                boolean isopen = printerUtil.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!isopen) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    // The port was not opened, so there is nothing to close on this path.
                    return;
                }
                // This changes the caller's bean, from the worker thread.
                bean.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                // 设置标签尺寸，按照实际尺寸设置
                tsc.addSize(widthMil * 10, heightMil * 10);
                // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addGap(1);// Gap, 标签之间的高度
                // 设置打印方向
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);

                // 位图偏移量 ，用于决定偏移量，方便定位
                tsc.addReference(10, 0);

                if (isFirst) {
                    // 设置原点坐标
                    tsc.addHome();
                    isFirst = false;
                }
                // 清除打印缓冲区
                tsc.addCls();

                String chainname = bean.chainname;

                int left = 0;
                // Dots are 80 per unit of widthMil. For example, widthMil 10 gives right = 790.
                int right = widthMil * 80 - 10;
                int top = 66;
                int bottom = 306;
                int height = bottom - top;

                // Row pitch. Row lines fall at top+40, +80, +120 and +200. Address and remark sit
                // between +120 and +200 with no line between them.
                int itemhh = 40;

                String receiver = bean.receiver;
                String wuLiuName = bean.wuLiuName;
                String tel = "电话：" + bean.receivemobile;
                String payType = "付款方式：" + bean.mpaymentname;
                String payDekontering = bean.behalfamt;
                String addr = "收货地址：" + bean.adress;
                String remark = "备注：" + bean.docRemarks;
                String oilName = "合计件数：第" + bean.xiangHao + "箱，共" + allNums + "箱";
                String man = "业务员：" + bean.salemanname + "  " + bean.salemobile;

                // If both names are set, keName wins. If both are empty, the field prints blank.
                String customername = "";
                if (!StringUtil.isEmpty(bean.customername)) {
                    customername = bean.customername;
                }
                if (!StringUtil.isEmpty(bean.keName)) {
                    customername = bean.keName;
                }

                // Receiver and logistics name print at double width and must end before the
                // divider at x = 400. Both must be non-null.
                if (receiver.length() > 6) {
                    receiver = receiver.substring(0, 6);
                }

                if (wuLiuName.length() > 6) {
                    wuLiuName = wuLiuName.substring(0, 6);
                }
                //标题
                tsc.addText(88, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商贸有限公司");
                //线框
                tsc.addBox(left, top, right, bottom, 1);

                //收货单位
                tsc.addText(8, top + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货单位:");
                tsc.addText(88 + 24, top + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,customername);
                tsc.addBar(0, top + itemhh, right, 1);

                tsc.addText(8, top + itemhh + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货人:");
                tsc.addText(88, top + itemhh + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, receiver);
                tsc.addBar(0, top + itemhh * 2, right, 1);

                tsc.addText(8, top + itemhh * 2 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "物流公司:");
                tsc.addText(88 + 24, top + itemhh * 2 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, wuLiuName);
                tsc.addBar(0, top + itemhh * 3, right, 1);
               
                tsc.addBar(400, top + itemhh, 1, height / 3);
                tsc.addText(400 + 8, top + itemhh + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, tel);
                tsc.addText(400 + 8, top + itemhh + 8 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, payType);
                // x = 672, on the same line as payType.
                tsc.addText(400 + 8 + 264, top + itemhh + 8 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, payDekontering);
                tsc.addText(8, top + itemhh + 8 + 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, addr);
                tsc.addText(8, top + itemhh + 8 + 120, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remark);

                tsc.addBar(0, top + itemhh * 5, right, 1);
                tsc.addText(8, top + itemhh * 5 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, oilName);
                tsc.addText(8, top + itemhh * 5 + 8 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, man);//业务员

                //公司信息
                tsc.addText(8, top + itemhh * 5 + 8 + 80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "地址：示例市示例路1号院内");
                tsc.addText(8, top + itemhh * 5 + 8 + 80 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "主营：各种皮卡SUV长城中兴汽车配件");
                tsc.addText(8, top + itemhh * 5 + 8 + 80 + 2 * 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "各地电喷系统配件、易损汽车配件");
                tsc.addText(8, top + itemhh * 5 + 8 + 80 + 3 * 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "监督电话：示例经理：13800000000      售后服务热线：400 000 0000");

                // x = 480, level with the company address line, so the QR code shares those rows
                // with the footer text.
                tsc.addQRCode(4 * 120, top + itemhh * 5 + 8 + 80, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, bean.docno);
                // 发送标签
                byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                // The command must reach the printer before printlabel and closeport.
                printerUtil.sendcommand(bytes);
                printerUtil.printlabel(1, 1);
                printerUtil.closeport();
            }
        }).start();

    }

    //10*8 标签
    public void sendLabel_10_8_YH(int allNums, int num, GpService mGpService, PrintInfoModle bean, int widthMil, int heightMil, int nGap, boolean isfirst) {
        isFirst = isfirst;
        bean.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        // 设置标签尺寸，按照实际尺寸设置
        tsc.addSize(widthMil * 10, heightMil * 10);
        // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);// Gap, 标签之间的高度
        // 设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 打印检测
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        // 位图偏移量 ，用于决定偏移量，方便定位
        tsc.addReference(10, 0);
        // 撕纸模式
        tsc.addTear(EscCommand.ENABLE.ON);
        if (isFirst) {
            // 设置原点坐标
            tsc.addHome();
            isFirst = false;
        }
        // 清除打印缓冲区
        tsc.addCls();
        String chainname = bean.chainname;

        int left = 10;
        int right = widthMil * 80 - 10;
        int top = 202;
        // Example: heightMil 8 gives bottom 518, so height = 316 with top 202.
        int bottom = heightMil * 80 - 10 - 112;
        int height = bottom - top;

        // Row lines fall at top+64, +128, +192 and +256, which is 266, 330, 394 and 458.
        int itemhh = 64;

        String box = "箱号：" + bean.docno;
        String daishou = "代收：" + bean.behalfamt;
        String tel = bean.tel;
        String sum = "共" + allNums + "箱";
        String man = "物流电话：" + bean.wuLiuPhone;

        String wuliu = bean.wuLiuName;
        String dabaoren = "打包员：" + AppContext.getInstance().getUserBean().username;
        String customername = "";
        if (!StringUtil.isEmpty(bean.customername)) {
            customername = bean.customername;
        }
        if (!StringUtil.isEmpty(bean.keName)) {
            customername = bean.keName;
        }

        //标题
        tsc.addText((right - left - 72 * 6) / 2, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, "示例汽配");

        tsc.addText(32, 100 + 6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "专营：别克 雪佛兰 凯油拉克");

        //线框
        tsc.addBox(left, top, right - 10, bottom, 1);

        // Left column from x 10 to 66. It holds the stacked single characters drawn at x 26.
        tsc.addBar(66, top, 1, height);

        // (int)(8 * 0.5) is 4, so text starts 12 dots below its row line.
        tsc.addText(10 + 64, top + 8 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, customername);

        //水平线
        tsc.addBar(66, top + itemhh * 1, right - 10 - 10 - 56, 1);
        //竖直线
        tsc.addBar(right - 10 - 400, top + itemhh * 1, 1, itemhh * 2);
        tsc.addText(right - 10 - 400 + 8, top + itemhh * 1 + 8 +(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, daishou);
        tsc.addText(right - 10 - 400 + 8, top + itemhh * 2 + 8 +(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, sum);
        //box文本
        tsc.addText(10 + 64, top + itemhh * 1 + 8 +(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, box);
        //水平线
        tsc.addBar(66, top + itemhh * 2, right - 10 - 10 - 56, 1);
        //电话
        tsc.addText(10 + 64, top + itemhh * 2 + 8 +(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, tel);

        // One character per row, stacked in the left column to read vertically.
        tsc.addText(10 + 16, top + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "接");

        tsc.addText(10 + 16, top + itemhh + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货");

        tsc.addText(10 + 16, top + 2 * itemhh + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人");

        //物流名称
        tsc.addBar(10, top + itemhh * 3, (right - 10 - 10), 1);

        tsc.addText(10 + 16, top + itemhh * 3 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "要");

        tsc.addText(10 + 16, top + itemhh * 4 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "求");

        tsc.addText(10 + 64, top + itemhh * 3 + 8+(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuliu);
        //水平线
        tsc.addBar(66, top + itemhh * 4, right - 10 - 10 - 56, 1);
        tsc.addText(10 + 64, top + itemhh * 4 + 8+(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例汽配电话：00000000");
        //物流竖直线
        tsc.addBar(right - 10 - 400, top + itemhh * 3, 1, 64);
        tsc.addText(right - 10 - 400 + 8, top + itemhh * 3 + 8 +(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, man);

        //条形码
        tsc.add1DBarcode(10 + 24, top + itemhh * 3 + 136 , LabelCommand.BARCODETYPE.CODE128, 48, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, bean.docno);
        //打包员
        tsc.addText(right - 312, top + itemhh * 3 + 128+(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, dabaoren);
        //注意
        tsc.addText(194, 656-78+(int)(8*0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意：提货时请当场验货，谢谢合作！");

        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();
        // Without a connection in this slot the built command is dropped with no message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }
}

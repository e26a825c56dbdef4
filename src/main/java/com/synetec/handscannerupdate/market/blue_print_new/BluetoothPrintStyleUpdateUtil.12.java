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
 * Builds TSPL label commands with LabelCommand. The 15×10 label goes out over a network socket
 * through WifiPrinterUtil; the 10×8 label goes through the DeviceConnFactoryManager slot chosen by
 * PrintDeviceUpdateActivity.id.
 */
public class BluetoothPrintStyleUpdateUtil {
    /**
     * Shared by both methods. Each call overwrites it, and it is cleared right after addHome is
     * added, so only the label built while it is true gets the home command.
     */
    boolean isFirst;
    private Context mContext;

    /**
     * 15 *10小票标签
     *
     * @param allNums          总箱数
     * @param printInfoModle   打印信息
     * @param isFirst          是否是第一次打印
     */
    public void sendLabel_15_10_HJ(int allNums,final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, int y, boolean isFirst) {
        // The worker thread reads this field, not the parameter, so it must be stored before the
        // thread starts.
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        // Android does not allow socket I/O on the main thread, so connecting and sending happen
        // on a new thread per call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //(1)连接打印机
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }

                // The digits check above keeps Integer.valueOf from getting a non-numeric port.
                boolean isconect = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
                if (!isconect) {
                    //如果连接不上   提示错误信息
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    //取出打印信息里面的时间，设置为当前打印时间
                    printInfoModle.time = MyTimeUtils.getTime1();
                    //8.新建一个标签打印指令
                    LabelCommand labelCommand = new LabelCommand();
                    //9.添加纸张的大小
                    //参数1：标签的纸张高  单位是  一点 一点  10倍
                    //参数2：标签的纸张宽
                    labelCommand.addSize(_height * 10, _width * 10); // 設置標籤尺寸，按照實際尺寸設置
                    //10.添加纸张的间隙  固定写1就行了
                    labelCommand.addGap(1);
                    //11.添加标签纸打印的方向
                    labelCommand.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    //12.设置原点坐标
                    labelCommand.addReference(10, 0);
                    //13.判断是否是第一次打印   如果是就调用走纸指令
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        //14.定位
                        labelCommand.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    //清除标签上的内容
                    labelCommand.addCls(); // 清除打印缓冲区
                    //从打印信息实体类中去的对应的字段（多个）

                    //--------------------------------------------------------------
                    String tittle = printInfoModle.chainname;
                    // Dots are size × 10 × 8. For example, _width = 10 gives 800 dots and _height
                    // = 15 gives 1200 dots. Most rotated text below is placed from width - margin
                    // (790 for that example).
                    int width = _width * 8 * 10;        // label width (dots)
                    int height = _height * 8 * 10;      //label height (dots)
                    int margin = 10;                    //margin (dots)
                    int top = 10;                       //top margin (dots)
                    int left_figure = 24;               //left margin of north figure (dots)

                    // Together with the fixed 24, this puts the box number and count at a short
                    // distance along the rotated axis.
                    int w1 = 160;                       //width of north figure cell(dots)

                    String docno = printInfoModle.docno;
                    String wuliuName = printInfoModle.wuLiuName;
                    String deliver_typename = printInfoModle.deliver_typename;
                    String count = "共" + allNums + "箱";
                    String xiangHao = printInfoModle.xiangHao;//订单先选箱号
                    String adress = "地址：" + printInfoModle.adress;
                    String timeStr = "打印信息：" + MyTimeUtils.getTime1();
                    String username = "操作员：" + AppContext.getInstance().getUserBean().username;
                    String customername = "";
                    // keName is assigned after customername, so it wins when both are set. The
                    // result stays "" when both are empty.
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        customername = printInfoModle.customername;
                    }
                    //有客户名字时优先使用客户名字
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        customername = printInfoModle.keName;
                    }
                    //如果联系人为空就写默认为空
                    String phone = "";
                    // The contact line uses the same two names with the same precedence, not a
                    // phone number. It stays "" when both are empty.
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        phone = "联系人：" + printInfoModle.customername;
                    }
                    //如果对方联系人不为空就写对方联系人
                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        phone = "联系人：" + printInfoModle.keName;
                    }

                    //根据箱号的位数增加不同的距离
                    int jiou = 0;
                    // The resulting y is width - margin - jiou. One character gives 160 + 24 - 64
                    // = 120, and two characters give 136. Three or more leave jiou at 0, so y
                    // becomes width - margin.
                    if (StringUtil.parseEmpty(xiangHao).length() <= 1) {
                        jiou = width - margin - w1 - 24 + 64;
                    } else if (StringUtil.parseEmpty(xiangHao).length() <= 2) {
                        jiou = width - margin - w1 - 24 + 48;
                    }

                    int jiou1 = 0;
                    // count is "共" + allNums + "箱". A single-digit total (length 3) gives y = 184
                    // - 32 + 16 = 168, and two digits give 176. Three or more digits leave jiou1
                    // at 0, so y becomes width - margin + 16.
                    if (StringUtil.parseEmpty(count).replaceAll(" ", "").length() <= 3) {
                        jiou1 = width - margin - w1 - 24 + 32;
                    } else if (StringUtil.parseEmpty(count).replaceAll(" ", "").length() <= 4) {
                        jiou1 = width - margin - w1 - 24 + 24;
                    }

                    //外框
                    labelCommand.addBox(0, top, height - top, width - margin, 1); // 最外面的大框
                    // 北区

                    /**
                     * rotate:设置打印条形码方向 角度顺时针
                     */
                    labelCommand.add1DBarcode(34, 248 + 24, LabelCommand.BARCODETYPE.CODE128, 80, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_270, 2, 4, docno);

                    // With ROTATION_270, x runs across the label's short side and y along its long
                    // side. So each text's x picks its row, and y is where it starts.
                    labelCommand.addText(left_figure + 114, width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3,
                            customername);

                    // w1 * 2 + 24 = 344 dots along the rotated axis.
                    labelCommand.addText(left_figure + 114, w1 * 2 + 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            docno);


                    // Depends on the jiou value chosen above from the box-number length.
                    labelCommand.addText(226, width - margin - jiou, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            xiangHao);

                    labelCommand.addText(282, width - margin - jiou1 + 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            count);

                    labelCommand.addText(250, width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            "货运公司：");

                    // Starts 280 dots further along the rotated axis than the "货运公司：" caption on
                    // the same row.
                    labelCommand.addText(250, width - margin - 304, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                            wuliuName + "        " + deliver_typename);


                    //小方框
                    labelCommand.addBox(216, 40, 336, 184, 1);
                    //中区
                    labelCommand.addBar(370, 0, 1, width - margin);
                    // 378 + 4 = 382, so the text sits 12 dots past the rule drawn at 370.
                    labelCommand.addText(378 + (int) (8 * 0.5), width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            phone);
                    labelCommand.addText(426 + (int) (8 * 0.5), width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            adress);
                    //南区
                    labelCommand.addBar(466, 0, 1, width - margin); // 南区，发货人及联系方式，上横线
                    // Same 12-dot gap below the rule at 466 as the rows in the middle band.
                    labelCommand.addText(474 + (int) (8 * 0.5), width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "发货人：示例商行   000-00000000");
                    labelCommand.addText(522 + (int) (8 * 0.5), width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                            "地址：示例市示例区示例路1号");

                    // 南区 发货人及联系方式，下横线
                    labelCommand.addBar(562, 0, 1, width - margin);
                    // Time and operator share row 594, with the operator starting 320 dots further
                    // along.
                    labelCommand.addText(594, width - margin - 24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                            timeStr);
                    labelCommand.addText(594, width - margin - 344, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_270, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                            username);

                    //将打印信息发送给打印机
                    //将LabelCommand实体类中的数据转成byte和数据发送给打印机
                    byte[] bytes = GpUtils.ByteTo_byte(labelCommand.getCommand());
                    //发送数据
                    printerUtils.sendcommand(bytes);
                    //打印第1页，共1页
                    printerUtils.printlabel(1, 1);
                    // Reached only after a successful openport, after the label has been sent and
                    // printed.
                    printerUtils.closeport();
                }
            }
        }).start();
    }

    /**
     * new Handler() binds to the Looper of the thread that constructs this object, and it throws
     * if that thread has none. Construct on the main thread so the posted toasts run there.
     */
    private Handler handler = new Handler();

    /**
     * 10*8发货标签
     *
     * @param printInfoModle   打印信息实体类
     * @param isFirst          是否是第一次
     */
    public void sendLabel_10_8_RZ(int allNums, int printId,
                                  GpService mGpService, PrintInfoModle printInfoModle,
                                  final int _width, final int _height, int y, boolean isFirst) {
        // Unlike sendLabel_15_10_HJ, this method starts no thread. Everything here, including the
        // send, runs on the caller's thread.
        this.isFirst = isFirst;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand labelCommand = new LabelCommand();
        // Width comes first here, unlike the 15×10 label, because all text below is unrotated.
        labelCommand.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        labelCommand.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        labelCommand.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        labelCommand.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        labelCommand.addReference(10, 0);// 设置原点坐标
        labelCommand.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            labelCommand.addHome(); // 打印标签后 自动走到下一张标签位置
            this.isFirst = false;
        }
        labelCommand.addCls();// 清除打印缓冲区
        // Draw borders 绘制边框
        String tittle = printInfoModle.chainname;
        // With _width = 10, width = 800 dots, which puts the right-hand divider at 800 - 20 - 400
        // = 380.
        int width = _width * 8 * 10;        // label width (dots)
        int height = _height * 8 * 10;      //label height (dots)
        int margin = 10;                    //margin (dots)
        int top = 10;                       //top margin (dots)

        // The printed text carries the "箱号：" prefix, but the barcode further down encodes the bare
        // printInfoModle.docno.
        String docno = "箱号：" + printInfoModle.docno;

        String orderno = "代收：" + printInfoModle.behalfamt;
        String tel = printInfoModle.tel;
        // Java string concatenation turns a null xiangHao into "第null箱". The same holds for
        // behalfamt and wuLiuPhone above.
        String count = "第" + printInfoModle.xiangHao + "箱";
        String countAll = "（共" + allNums + "箱）";

        String wuliuName = printInfoModle.wuLiuName;
        String wuliuTel = "物流电话：" + printInfoModle.wuLiuPhone;
        String username = "打包员：" + AppContext.getInstance().getUserBean().username;
        String customerName = "";
        //默认用客户名称
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            customerName = printInfoModle.customername;
        }
        //定义的客户名字（客户名字比较优先）
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            customerName = printInfoModle.keName;
        }
        //**********************************************************************标题
        labelCommand.addText(32, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2,
                tittle);
        labelCommand.addText(32, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                "长城 尼桑 五十铃 上汽大通 中兴");

        labelCommand.addText(0, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1,
                "江淮帅铃 萨普拓路者 曙光 皮卡SUV");
        //***************************************************************************画大框(外面最大的一个边框)
        labelCommand.addBox(10, 202, width - 2 * margin, height - top - 112, 1);
        // 北区
        labelCommand.addBar(10 + 56, 202, 1, height - top - 112 - 202);                                       //创建框里面的小的格子
        // Set 8 dots right of the vertical bar at x = 66, which separates the narrow caption
        // column from the content.
        labelCommand.addText(10 + 56 + 8, 210 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                customerName);
        // This rule at 266 and the one at 330 split the north box into three 64-dot rows. The
        // single characters "接", "货", "人" sit one per row at 210, 274 and 338.
        labelCommand.addBar(10 + 56, 202 + 64, width - 3 * margin - 56, 1);                                  //右边的第一个格子最上面的一横线
        // 128 dots tall, so it runs from 266 to the south rule at 394. It splits only the lower
        // two north rows, putting the COD amount and box count on its right.
        labelCommand.addBar(width - 2 * margin - 400, 202 + 64, 1, 128);                                      //划竖线
        labelCommand.addText(width - 2 * margin - 400 + 8, 274 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                orderno);
        labelCommand.addText(width - 2 * margin - 400 + 8, 338 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                count);
        // Placed a fixed 40 dots right of count rather than after count's printed width.
        labelCommand.addText(width - 2 * margin - 400 + 8 + 40, 338 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                countAll);
        labelCommand.addText(10 + 56 + 8, 274 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                docno);

        labelCommand.addBar(10 + 56, 202+64+64, width - 3 * margin - 56, 1);
        labelCommand.addText(10 + 56 + 8, 338 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                tel);
        labelCommand.addText(10 + 16, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "接");
        labelCommand.addText(10 + 16, 210 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "货");
        labelCommand.addText(10 + 16, 210 + 64 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "人");
        // 南
        labelCommand.addBar(10, 394, width - 3 * margin, 1);                                      //南区上的一条线
        // "要" and "求" are stacked 64 dots apart, matching the two south rows split by the rule at
        // 458.
        labelCommand.addText(10 + 16, 394 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "要");
        labelCommand.addText(10 + 16, 394 + 8 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "求");
        labelCommand.addText(10 + 56 + 8, 394 + 8 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                wuliuName);
        labelCommand.addBar(10 + 56, 394 + 64, width - 3 * margin - 56, 1);
        labelCommand.addText(10 + 56 + 8, 394 + 64 + 8 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "样例商行电话：0000-0000000  0000001  0000002  0000003");
        // Same x as the north divider, but only 64 dots tall, so just the first south row gets a
        // right-hand cell for the carrier phone.
        labelCommand.addBar(width - 2 * margin - 400, 394, 1, 64);                                            //划竖线
        labelCommand.addText(width - 2 * margin - 400 + 8, 394 + 8 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                wuliuTel);

        //12.添加条形码
        /**
         * 参数1：从左边距开始的距离
         * 参数2：从上边距开始的距离
         * 参数3：条码类型
         * 参数4：条码的高度
         * 参数5：是否显示条码下方的文字
         * 参数6：条码旋转方向
         * 参数7：条码的粗细 若想条码扫描效果好   可设为4
         * 参数8：同参数7
         * 参数9：条码内容
         */
        labelCommand.add1DBarcode(34, 530, LabelCommand.BARCODETYPE.CODE128, 48, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 4, printInfoModle.docno);

        // For an 800-dot label this starts at x = 478.
        labelCommand.addText(width - margin - 312, 522 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                username);
        labelCommand.addText(194, 578 + (int) (8 * 0.5), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
                "注意：提货时请当场验货，谢谢合作！");

        // Must come after all drawing commands. One set, one copy.
        labelCommand.addPrint(1, 1);
        // Added after the print command, so it is sent after the label is printed.
        labelCommand.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = labelCommand.getCommand(); // 取出指令数据
        // If there is no connection in this slot, the built label is dropped without any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }
}

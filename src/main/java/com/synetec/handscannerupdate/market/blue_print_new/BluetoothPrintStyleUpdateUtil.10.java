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

public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    /**
     * This flag is shared by both label methods. Each call overwrites it with its argument, and it
     * is cleared once the home command has been added.
     */
    boolean isFirst;

    /**
     *
     * @param allNums	总箱数
     */
    public void sendLabel_8_6_SLS(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, int y, boolean isFirst) {

        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port is parsed with Integer.valueOf on the next line, so a non-numeric port
                // must stop here to avoid a NumberFormatException on the worker thread.
                if(!StringUtil.isMatches(printerBean.port)){
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                }

                // Everything after the port opens runs on this worker thread. Only the failure
                // toast is posted back through handler.
                if (printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {

                    // This writes the print time into the caller's model as a side effect, from
                    // the worker thread.
                    printInfoModle.time = MyTimeUtils.getTime1();

                    LabelCommand tsc = new LabelCommand();
                    // 设置标签尺寸，按照实际尺寸设置
                    tsc.addSize(_width * 10, _height * 10);
                    // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addGap(1);
                    // 设置打印方向
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    // 设置原点坐标
                    tsc.addReference(10, 0);

                    // The worker reads the field, not the parameter. So the home command goes only
                    // into the first label of a run, and later labels skip it until a caller
                    // passes true again.
                    if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                    }
                    // 清除打印缓冲区
                    tsc.addCls();
                    int margin = 10;
                    // 文字在行内的纵向偏移
                    double padding = 8;
                    // _w and _h are eight times the size given to addSize. With _width 8, addSize
                    // gets 80 and _w is 640 dots.
                    int _w = _width * 80;
                    int _h = _height * 80;

                    // 电话
                    String tel = printInfoModle.tel;
                    // 发往地址
                    String adress = printInfoModle.adress;
                    // 件数 总件数
                    String pnum = "第" + printInfoModle.xiangHao + "箱/" + "共" + allNums + "箱";
                    // 联系人
                    String xingming = "";
                    // keName wins over customername when both are set. If both are empty, the
                    // contact prints blank.
                    if (!StringUtil.isEmpty(printInfoModle.customername)) {
                        xingming = printInfoModle.customername;
                    }

                    if (!StringUtil.isEmpty(printInfoModle.keName)) {
                        xingming = printInfoModle.keName;
                    }

                    String chainname = printInfoModle.chainname;

                    String docNo = printInfoModle.docno;

                    tsc.addText(margin + 7 + 175, margin + 0, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2, "ABCDE示例牌");

                    tsc.addText(margin + 7 + 135, margin + 56, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "全车系 轴承 球头 摆臂 橡胶件");

                    // The outer box runs from y 122 to _h - 20. With _height 6, that is 122 to
                    // 460.
                    tsc.addBox(margin + 0, margin + 112, _w - margin * 2, _h - margin * 2, 1);

                    tsc.addText(margin + 0 + 24, (int) (margin + 120 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "收货单位");

                    tsc.addText(margin + 0 + 168, (int) (margin + 120 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, xingming);
                    // 分割单位的竖线
                    tsc.addBar(margin + 144, margin + 112, 1, 192);

                    // 单行线
                    tsc.addBar(margin + 0, margin + 160, _w - margin * 3, 1);
                    // 单行字
                    tsc.addText(margin + 0 + 24, (int) (margin + 168 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "收货地址");
                    // 地址
                    tsc.addText(margin + 0 + 168, (int) (margin + 168 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, adress);
                    // 单行线
                    tsc.addBar(margin + 0, margin + 208, _w - margin * 3, 1);
                    // 单行字
                    tsc.addText(margin + 0 + 24, (int) (margin + 216 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "收货电话");

                    // 电话
                    tsc.addText(margin + 0 + 168, (int) (margin + 216 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, tel);
                    // 单行线
                    tsc.addBar(margin + 0, margin + 256, _w - margin * 3, 1);
                    // 单行字
                    tsc.addText(margin + 0 + 24, (int) (margin + 264 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "件数");
                    // 件数
                    tsc.addText(margin + 0 + 168, (int) (margin + 264 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, pnum);

                    // This vertical bar splits label from value for the rows from y 266 to 458.
                    tsc.addBar(margin + 0 + 96, margin + 256, 1, 192);

                    // 单行线
                    tsc.addBar(margin + 0, margin + 304, _w - margin * 3, 1);
                    // 单行字
                    tsc.addText(margin + 0 + 24, (int) (margin + 312 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "箱号");

                    // The box number value starts at x 130, left of the other values at 178, so it
                    // can hold a longer string.
                    tsc.addText(margin + 0 + 120, (int) (margin + 312 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, docNo);

                    // 页脚线
                    tsc.addBar(margin + 0, margin + 352, _w - margin * 3, 1);
                    // 发货人
                    tsc.addText((int) (margin + 8 + 0.5 * padding), (int) (margin + 376 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_2, "发货人");
                    // This centres a 192-dot span between x 106 and the box's right edge at _w -
                    // 20. With _width 8, _w is 640 and x = 106 + (640 - 20 - 106 - 192) / 2 = 267.
                    tsc.addText(106 + (_w - margin * 2 - 106 - 192) / 2, (int) (margin + 360 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "示例门店");
                    // This uses the same centring with a 296-dot span. With _w 640, x = 106 + 109
                    // = 215.
                    tsc.addText(106 + (_w - margin * 2 - 106 - 296) / 2, (int) (margin + 408 + 0.5 * padding),
                            LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                            LabelCommand.FONTMUL.MUL_1, "示例园区000-00000000");

                    // The commands must reach the printer before printlabel asks for the label.
                    // The port is closed only after both, and it is opened again for each label.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, 1);
                    printerUtils.closeport();

                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    }); // 弹出提示框，连接不到打印机
                }
            }
        }).start();

    }

    /**
     * new Handler() binds to the Looper of the thread that builds this object. This class must be
     * created on a thread that has a Looper, or construction throws.
     */
    private Handler handler = new Handler();

    public void sendLabel_10_8_HJ(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirst) {

        this.isFirst = isFirst;

        // This overwrites the model's time before building the label. The caller sees the new
        // value afterwards.
        printInfoModle.time = MyTimeUtils.getTime1();

        LabelCommand tsc = new LabelCommand();
        // 设置标签尺寸，按照实际尺寸设置
        tsc.addSize(_width * 10, _height * 10);
        // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addGap(1);
        // 设置打印方向
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        // 添加状态查询
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);

        // 设置原点坐标
        tsc.addReference(10, 0);

        // 撕纸模式开启
        tsc.addTear(EscCommand.ENABLE.ON);

        // Home is added only on the first label of a run. Clearing the field keeps later calls
        // from repeating it.
        if (this.isFirst) {
            tsc.addHome();
            BluetoothPrintStyleUpdateUtil.this.isFirst = false;
        }

        // 清除打印缓冲区
        tsc.addCls();

        // All coordinates below are absolute because margin adds nothing.
        int margin = 0;
        // 文字在行内的纵向偏移
        double padding = 8;
        // With margin 0 here, the 10-dot inset comes off the width and height instead. With _width
        // 10, _w is 790.
        int _w = _width * 80 - 10;
        int _h = _height * 80 - 10;

        String chainname = printInfoModle.chainname;// 商家名称
        String docno = printInfoModle.docno;// 单据号
        String wuLiuName = printInfoModle.wuLiuName;// 物流公司

        String billdate = "";
        String adress = "";
        String xingming = "";


        String _xianghao = "";
        String _xingming = "";



        _xianghao = "共 " + allNums + " 箱";
        _xingming = printInfoModle.xiangHao;
        adress = "地址："+printInfoModle.adress;
        // This reads the clock again, so it can differ slightly from printInfoModle.time.
        billdate = "打印信息："+MyTimeUtils.getTime1();

        // 联系人
        xingming = "";
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            xingming = printInfoModle.customername;
        }

        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            xingming = printInfoModle.keName;
        }

        // 拼装
        String xingming1 = "";
        // This follows the same precedence as xingming, with the prefix added. If both names are
        // empty, the whole line stays blank, not a bare prefix.
        if (!StringUtil.isEmpty(printInfoModle.customername)) {
            xingming1 = "联系人：" + printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) {
            xingming1 = "联系人：" + printInfoModle.keName;
        }

        // 箱号与总箱数的横坐标，按字数居中
        int w1 = 0, w2 = 0;
        // The box number is pushed right by fewer dots as it gets longer. One character adds 64 to
        // the box's left edge and two characters add 48. Anything longer leaves w1 at 0, the
        // label's left edge.
        if(StringUtil.parseEmpty(_xingming).length() <= 1){
            w1 = _w - 160 - 24 + 64;
        }else if(StringUtil.parseEmpty(_xingming).length() <= 2){
            w1 = _w - 160 - 24 + 48;
        }
        // Spaces are removed before counting, so "共 5 箱" counts 3 (offset 32) and "共 12 箱" counts
        // 4 (offset 24). A three-digit total leaves w2 at 0.
        if(StringUtil.parseEmpty(_xianghao).replaceAll(" ", "").length() <= 3){
            w2 = _w - 160 - 24 + 32;
        }else if(StringUtil.parseEmpty(_xianghao).replaceAll(" ", "").length() <= 4){
            w2 = _w - 160 - 24 + 24;
        }

        // 外围边框
        tsc.addBox(margin + 0, margin + 10, _w - margin * 2, _h - margin * 2, 1);
        // 单号区域
        tsc.add1DBarcode(_w - 248 - 24, margin + 34, LabelCommand.BARCODETYPE.CODE128, 80, LabelCommand.READABEL.DISABLE,
                LabelCommand.ROTATION.ROTATION_0, 2, 4, docno);
        // 联系人
        tsc.addText(margin + 24, margin + 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, xingming);
        // The document number shares x _w - 184 with the left side of the box-number frame below
        // it.
        tsc.addText(_w - 160 - 24, margin + 138, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, docno);

        // 箱号
        tsc.addText(w1, margin + 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, _xingming);
        tsc.addText(w2, margin + 282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, _xianghao);
        // 物流公司
        tsc.addText(margin + 24, margin + 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运公司：");
        tsc.addText(margin + 144, margin + 250, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuName+"  汽运");

        // 箱号 右侧边框
        tsc.addBox(_w - 160 - 24, margin + 210, _w - 24, margin + 346, 1);

        // 单行线
        tsc.addBar(margin + 0, margin + 370, _w , 1);

        // 联系人
        tsc.addText((int)(margin + 0 + 24), (int) (margin + 378 + 0.5 * padding),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, xingming1);

        // 地址
        tsc.addText((int)(margin + 0 + 24), (int) (margin + 426 + 0.5 * padding),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, adress);
        // 单行线
        tsc.addBar(margin + 0, margin + 466, _w, 1);
        String fahuoren = "发货人：示例商行   000-00000000";
        tsc.addText((int)(margin + 0 + 24), (int) (margin + 474 + 0.5 * padding),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, fahuoren);
        tsc.addText((int)(margin + 0 + 24), (int) (margin + 522 + 0.5 * padding),
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, "地址：示例市示例区示例路1号");
        //单行线
        tsc.addBar(margin + 0, margin + 562, _w, 1);

        tsc.addText((int)(margin + 0 + 24), margin + 586,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, billdate);
        // The operator name is read from the logged-in user at print time.
        tsc.addText(margin + 344, margin + 586,
                LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1, "操作员："+  AppContext.getInstance().getUserBean().username);

        // Unlike the network path, the print command travels inside the command buffer here.
        tsc.addPrint(1, 1);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // The connection is looked up by the slot in PrintDeviceUpdateActivity.id. An empty slot
        // drops the label silently, with no message shown.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)return;
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);

    }

}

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
import java.util.Vector;

/**
 * Builds label print jobs (one sent to a network printer, one sent to the
 * connected device) and dispatches them to the printer.
 */
public class BluetoothPrintStyleUpdateUtil {
    private Context mContext;
    boolean isFirst;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this class must
     * be created on a thread that has one; the posted toasts run on that thread.
     */
    private Handler handler= new Handler();

    /**
     * Runs on a new background thread and returns at once. The TSPL job goes to the network
     * printer at printerBean's ip and port, which is opened and closed for each label.
     */
    public void  sendLabel_8_6_FM1(final int allNums, final PrinterBean printerBean,
                                   final PrintInfoModle model, final int _width, final int _height, int y , boolean isFirst){

        this.isFirst=isFirst;
        final WifiPrinterUtil wifiPrinterUtil=new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port must be all digits before Integer.valueOf parses it; otherwise no
                // connection is attempted.
                if(!StringUtil.isMatches(printerBean.port)){
                    ToastUtil.showToast(mContext,"端口必须为纯数字！");
                    return;
                }
                boolean openport = wifiPrinterUtil.openport(printerBean.ip,
                        Integer.valueOf(printerBean.port));

                if (!openport){
                    // Posted through the handler so the toast shows on the handler's thread, not
                    // this worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                // The caller's model is stamped with the time only once the port has opened.
                model.time = MyTimeUtils.getTime1();
                LabelCommand tsc = new LabelCommand();
                // The size is given in millimetres and drawing uses 80 dots per unit, so _width
                // and _height are in tens of millimetres. For example, _width 8 gives an 80 mm
                // label and a frame width of 8*80-10 = 630 dots.
                tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                // HOME is sent only when the caller passes isFirst true. It is cleared afterwards,
                // so it goes out once per call.
                if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls();// 清除打印缓冲区
                String chainname = model.chainname;
                int _2mm=10;
                int width=_width*80-_2mm;
                int height=_height*80-_2mm;
                String im=model.adress;
                String customername=StringUtil.isEmpty(model.customername)?"":model.customername;
                String keName=StringUtil.isEmpty(model.keName)?customername:model.keName;
                String s1 = "物流公司: "+ model.wuLiuName;//物流公司
                String s2="第" + model.xiangHao + "箱，共" + allNums + "箱";//件数
                tsc.addText(24, 0+_2mm+24, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                        "示例商行");
                // The frame starts at y = 90, below the double-size title. Rows are 48 dots tall,
                // and each row's text sits 12 dots below its line.
                tsc.addBox(0, 0+_2mm+80,
                        width, height,4);
                tsc.addText(8, 0+_2mm+80+12, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"收货单位");
                tsc.addText(0+120, 0+_2mm+80+12, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_1, keName);
                //隔开客户
                tsc.addBar(0, 0+_2mm+80+48,width, 3);
                tsc.addText(8, 0+_2mm+80+60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,"收货地址");
                tsc.addText(0+120, 0+_2mm+80+60, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                        LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1, im);
                //隔开地址
                tsc.addBar(0+112, 0+_2mm+80,3, 96);
                tsc.addBar(0, 0+_2mm+80+48+48,width, 3);
                tsc.addText(8, 0+_2mm+80+60+48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, s1);
                //左侧数据 以物流跟箱号为基线，做分隔线
                tsc.addBar(0+width-120, 0+_2mm+80+48+48,3, 96+48);
                tsc.addQRCode(0+width-104, 0+_2mm+80+48+48+32, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, model.docno);//单号二维码
                tsc.addBar(0, 0+_2mm+80+48+48+48,width-120, 3);
                tsc.addText(8, 0+_2mm+80+60+48+48, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "客户至上 专业创造价值");
                tsc.addBar(0, 0+_2mm+80+48+48+96,width-120, 3);
                tsc.addText(8, 0+_2mm+80+60+48+96,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, s2);
                tsc.addBar(0, 0+_2mm+80+48+48+96+48,width, 3);
                tsc.addText(8, 0+_2mm+80+48+48+96+48+20,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "公司地址: 示例路1号");
                tsc.addText(8, 0+_2mm+80+48+48+96+48+20+56,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "公司电话: 000-00000000 00000000");
                // The commands must reach the printer before printlabel triggers the print. The
                // port is closed only after both calls.
                wifiPrinterUtil.sendcommand(GpUtils.ByteTo_byte(tsc.getCommand()));
                wifiPrinterUtil.printlabel(1,1);
                wifiPrinterUtil.closeport();
            }
        }).start();
    }

    /**
     * Builds the same kind of label for the device connection at slot
     * PrintDeviceUpdateActivity.id. Rows are 40 dots tall, starting below a 65-dot header.
     */
    public  void sendLabel_10_7_YD(int allNums,  int printId,GpService mGpService, PrintInfoModle model, int _width, int _height, int y, boolean isFirst) {
        this.isFirst=isFirst;
        model.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        // Asks the printer to return its status, so the connection can receive replies.
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);//打开打印机状态返回
        tsc.addReference(10, 0);// 设置原点坐标
        //        200dpi: 1mm约为8个点
        //        300dpi: 1mm约为12个点
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        if (this.isFirst) {
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();// 清除打印缓冲区
        String chainname = model.chainname;

        // For example, _width 10 gives 10*80-10 = 790 dots.
        int width=_width*80-10;//总宽度
        int gj=1;//分隔线粗细

        int xiang=65;
        int shang=40;//行高

        int start=0;//开始默认界
        int sx=8;//文字与上方分隔线的间距

        int itemSize=40;
        int miaoshu=40;
        String keName =(!StringUtil.isEmpty( model.customername)) ?model.customername :"";//客户
        keName=(!StringUtil.isEmpty( model.keName)) ?model.keName :keName;
        String recevier=model.receiver;// 收货人
        String wuliu=model.wuLiuName;//物流
        String rephone="电话："+ model.receivemobile;//电话
        String payway="付款方式："+ model.mpaymentname;//付款方式
        String behalfamt=model.behalfamt;//金额
        String adress="收货地址："+ model.adress;//地址
        String remark="备注："+ model.docRemarks;//备注
        String itemCount="合计件数：第" + model.xiangHao + "箱，共" + allNums + "箱";
        String salesmanname="业务员："+ model.salemanname;

        // model.receiver and model.wuLiuName must be non-null here. Names are cut to 6 characters
        // so the double-width text ends before the divider at x = 400.
        recevier= recevier.length()>6? recevier.substring(0,6): recevier;
        wuliu= wuliu.length()>6? wuliu.substring(0,6): wuliu;

        tsc.addText(88, start+10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
                "样例商行");
        // This is the frame's bottom edge, not its height: 1+65+6*40 = 306. It encloses rows down
        // to the piece count. Salesman and footer lines print below it without a border.
        int boxHeight=start+gj+xiang+shang*6;
        tsc.addBox(start,start+gj+xiang, width, boxHeight, gj);
        //第一层格子
        //隔空线 相加
        tsc.addText(start+8, start+gj+xiang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, "收货单位:");
        tsc.addText(112, start+gj+xiang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1, keName);//客户
        tsc.addBar(start, start+gj+xiang+shang,width, 1);
        //隔空线 相加
        tsc.addText(start+8, start+gj+xiang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "收货人:");
        tsc.addText(88, start+gj+xiang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1, recevier);//收货人
        tsc.addBar(start, start+gj+xiang+shang+shang,width, 1);
        //隔空线 相加
        tsc.addText(start+8, start+gj+xiang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "物流公司:");
        tsc.addText(112, start+gj+xiang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_1, wuliu);//物流公司
        tsc.addBar(start, start+gj+xiang+shang+shang+shang,width, 1);
        //第二层格子
        //以第一层为基线
        tsc.addBar(start+400, start+gj+xiang+shang, gj, shang+shang);
        tsc.addText(start+408, start+gj+xiang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, rephone);//电话
        tsc.addText(start+408, start+gj+xiang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, payway);//付款方式
        // The amount goes on the payment row at x = 672, in double width.
        tsc.addText(start+672, start+gj+xiang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, behalfamt);//代收
        //第三层格子
        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1,LabelCommand.FONTMUL.MUL_1, adress);//地址
        //第四层空线
        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, remark);//备注
        // Address and remark share one cell, and the only line is drawn after the remark, at y =
        // 266.
        tsc.addBar(start, start+gj+xiang+shang+shang+shang+shang+itemSize, width, 1);
        //第五层格子
        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,LabelCommand.FONTMUL.MUL_1, itemCount);//件数
        //第六层格子

        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, salesmanname);//业务员
        //第七层格子

        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+miaoshu+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "地址：示例路2号");//地址
        //第八层
        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+miaoshu+miaoshu+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "主营：各种皮卡SUV长城哈弗中兴等配件");//主营
        //第九层
        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+miaoshu+miaoshu+miaoshu+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "各种电喷系列配件，易损汽车配件等");//主营

        tsc.addText(start+8, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+miaoshu+miaoshu+miaoshu+miaoshu+sx, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "售后服务热线：000-00000000");
        // The QR code sits at x = 480, beside the footer lines, level with the second line under
        // the frame.
        tsc.addQRCode(480, start+gj+xiang+shang+shang+shang+shang+itemSize+itemSize+miaoshu+sx, LabelCommand.EEC.LEVEL_L, 4,LabelCommand.ROTATION.ROTATION_0,  model.docno );//单号二维码

        // The print command and the cash-drawer pulse must be added before getCommand, or they are
        // left out of the data sent.
        tsc.addPrint(1, 1); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 获取指令数据
        // With no connection at this slot the job is dropped without notice. model.time has
        // already been overwritten.
        if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]==null){
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

}

package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.handscanner.util.MyIntegerUtils;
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

import java.util.ArrayList;
import java.util.Vector;

/**
 * 标签打印样式
 */
public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    private Handler handler = new Handler();

    boolean isFirst;

    /**
     * 8*5 标签  蓝牙打印
     */
    public void sendLabel_8_5_NC(int allXiangNum, int sendMode, GpService mGpService, PrintInfoModle printInfoModle, int width, int height, int xShift, boolean isfirst) {
        // Set on every call, so the home command is sent only when the caller passes true.
        this.isFirst= isfirst;

        printInfoModle.time =  MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(width * 10, height * 10); // 标签的宽度和高度（毫米测量）
        tsc.addGap(1); // 每张标签之间的间距（毫米测量）
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置标签原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启

        if(isFirst){
            tsc.addHome();
            isFirst=false;
        }
        tsc.addCls();// 清除打印缓冲区

        // The drawing area comes from the label size. Width 8 gives 630, and height 5 gives
        // (5+1)*80-10 = 470. This layout adds one unit of height; the 10×8 layout does not.
        int w_f=width*80-10;
        int h_f=(height+1)*80-10;

        String chainname = printInfoModle.chainname;

        // chainname must be non-null, or length() throws.
        int chainname_leng=chainname.length();

        StringBuilder sb_des=new StringBuilder();
        // customername must be non-null, since equals runs before the empty check. The name is
        // added only when it differs from keName, which already has its own row.
        if(!printInfoModle.customername.equals(printInfoModle.keName)&&!StringUtil.isEmpty(printInfoModle.customername)){
            sb_des.append(printInfoModle.customername+"  ");
        }
        if(!StringUtil.isEmpty(printInfoModle.tel)) {
            sb_des.append(printInfoModle.tel);
        }
        ArrayList<String> des_list = new ArrayList<>();
        des_list.add(printInfoModle.keName);
        des_list.add(sb_des.toString());
        // A zero amount still prints the caption, with nothing after it.
        des_list.add("代收货款:"+(MyIntegerUtils.parseDouble(printInfoModle.behalfamt)==0 ? "" : "￥"+printInfoModle.behalfamt));
        des_list.add("箱:"+(printInfoModle.xiangHao)+"/"+allXiangNum);
        des_list.add("物流公司:"+printInfoModle.wuLiuName);

        // 顶部留 3% 边距，其余 90% 高度平分 5 行
        for (int i = 0; i < des_list.size(); i++) {


            if(i==0){
                // Each row adds a growing offset (16, 32, 48) on top of its even fifth, because
                // the double and triple height fonts are taller than the slot. For h_f 470, row 0
                // lands at y 30 and row 1 at 130.
                tsc.addText(20,   (int)(0.03*h_f+i*(0.9*h_f/5.0)+16.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
            }else if(i==1){
                tsc.addText(20,  (int)(0.03*h_f+i*(0.9*h_f/5.0)+32.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
            }else if(i==2){
                tsc.addText(20,  (int)(0.03*h_f+i*(0.9*h_f/5.0)+48.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
            }
            else if(i==3){
                // The box count sits at the right edge, on row 2's baseline plus 96, so it shares
                // a band with the amount line. With width 8 and height 5 it lands at x 630-176 =
                // 454 and y (int)(14.1+169.2+96) = 279.
                tsc.addText(w_f-160-10-6,  (int)(0.03*h_f+0.9*h_f/5.0*2.0+48.0+48.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
            }
            else {
                // Only the last row reaches here. It uses slot i-1, which takes the left-hand row
                // that the box count left free. For h_f 470 that is (int)(14.1+3*84.6+64) = 331.
                tsc.addText(20,  (int)(0.03*h_f+(i-1)*(0.9*h_f/5.0)+64.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
            }
        }
        tsc.addPrint(1,1); // 打印标签

        // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 指令数据

        // With no connection at the selected id, the built command is dropped without any message.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()
                [PrintDeviceUpdateActivity.id]==null) {
            return ;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }







    /**
     * 8*5 标签  网络打印
     */
    public void sendLabel_8_5_NC(final int allXiangNum, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int width , final int height, final int xShift, boolean isfirst) {
        this.isFirst= isfirst;
        final WifiPrinterUtil wifiUtil = new WifiPrinterUtil();

        // Port parsing, opening the socket and sending all run off the caller's thread.
        new Thread(new Runnable() {

            public void run() {
                // This check runs first, so Integer.valueOf below never sees a non-numeric port.
                if (!StringUtil.isMatches(printerBean.port)) {
                    ToastUtil.showToast(mContext, "端口必须为纯数字！");
                    return;
                } else if (!wifiUtil.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
                    // The handler is bound to the looper of the thread that created this object,
                    // so this toast is shown there and not on the worker.
                    handler.post(new Runnable() {
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                } else {
                    printInfoModle.time =  MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(width * 10, height * 10); // 标签的宽度和高度（毫米测量）
                    tsc.addGap(1); // 每张标签之间的间距（毫米测量）
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
                    tsc.addReference(10, 0);// 设置标签原点坐标

                    if(isFirst){
                        tsc.addHome();
                        isFirst=false;
                    }
                    tsc.addCls();// 清除打印缓冲区

                    int w_f=width*80-10;
                    int h_f=(height+1)*80-10;

                    String chainname = printInfoModle.chainname;

                    int chainname_leng=chainname.length();
                    StringBuilder sb_des=new StringBuilder();
                    if(!printInfoModle.customername.equals(printInfoModle.keName)&&!StringUtil.isEmpty(printInfoModle.customername)){
                        sb_des.append(printInfoModle.customername+"  ");
                    }
                    if(!StringUtil.isEmpty(printInfoModle.tel)) {
                        sb_des.append(printInfoModle.tel);
                    }
                    ArrayList<String> des_list = new ArrayList<>();
                    des_list.add(printInfoModle.keName);
                    des_list.add(sb_des.toString());
                    des_list.add("代收货款:"+(MyIntegerUtils.parseDouble(printInfoModle.behalfamt)==0 ? "" : "￥"+printInfoModle.behalfamt));
                    des_list.add("箱:"+(printInfoModle.xiangHao)+"/"+allXiangNum);
                    des_list.add("物流公司:"+printInfoModle.wuLiuName);

                    // 顶部留 3% 边距，其余 90% 高度平分 5 行
                    for (int i = 0; i < des_list.size(); i++) {


                        if(i==0){
                            tsc.addText(20,   (int)(0.03*h_f+i*(0.9*h_f/5.0)+16.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
                        }else if(i==1){
                            tsc.addText(20,  (int)(0.03*h_f+i*(0.9*h_f/5.0)+32.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
                        }else if(i==2){
                            tsc.addText(20,  (int)(0.03*h_f+i*(0.9*h_f/5.0)+48.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
                        }
                        else if(i==3){
                            // Same right-hand placement as the Bluetooth layout: 454, 279 for an
                            // 8×5 label.
                            tsc.addText(w_f-160-10-6,  (int)(0.03*h_f+0.9*h_f/5.0*2.0+48.0+48.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
                        }
                        else {
                            tsc.addText(20,  (int)(0.03*h_f+(i-1)*(0.9*h_f/5.0)+64.0), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                                    LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(des_list.get(i))?"":des_list.get(i));
                        }
                    }

                    // This command has no addPrint, status query, tear mode or beep. Printing is
                    // triggered by printlabel after the layout is sent, and the port is closed
                    // last.
                    Vector<Byte> datas = tsc.getCommand(); // 指令数据
                    byte[] bytes = GpUtils.ByteTo_byte(datas);
                    wifiUtil.sendcommand(bytes);     //  print wifi
                    wifiUtil.printlabel(1,1);     // print labels
                    wifiUtil.closeport();
                }


            }
        }).start();
    }



    /**
     *
     *  10*8 标签   蓝牙打印
     * */
    public void sendLabel_10_8_RW1(int allXiangNum, int sendMode, GpService mGpService, PrintInfoModle printInfoModle, int width, int height, int xPoint_more, boolean isFirst) {
        this.isFirst= isFirst;

        printInfoModle.time =  MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(width * 10, height * 10); // 标签的宽度和高度（毫米测量）
        tsc.addGap(1); // 每张标签之间的间距（毫米测量）
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(10, 0);// 设置标签原点坐标
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启

        if(this.isFirst){
            tsc.addHome();
            this.isFirst=false;
        }
        tsc.addCls();// 清除打印缓冲区

        int w_f=width*80-10;
        // Unlike the 8×5 layout, no unit is added here. Height 8 gives 630, and num = 630/8 = 78
        // with integer division.
        int h_f=(height)*80-10;

        int rowAll=8;//可打印区域  /分行数

        int num = h_f / rowAll;//每行高度

        String chainname = printInfoModle.chainname;

        int marginLeft = 20;

        int codeHeight=60;

        // 右侧箱号框的左右边界
        int boxRight = w_f - 24;
        // The box number frame is 172 wide. Width 10 gives w_f 790, boxRight 766 and boxLeft 594.
        int boxLeft = boxRight - 172;


        String customername="";
        if(!StringUtil.isEmpty(printInfoModle.customername)){
            customername=printInfoModle.customername;
        }
        // A non-empty keName replaces customername.
        if(!StringUtil.isEmpty(printInfoModle.keName)){
            customername=printInfoModle.keName;
        }
        String tel=printInfoModle.tel;
        String saleManName=printInfoModle.wuLiuName;
        String saleOrderNo=printInfoModle.docno;
        String xiangHao=printInfoModle.xiangHao; //箱号
        String allBox=""+allXiangNum; //总 箱数目

        int x_xh_offset=0;
        int x_allbox_offset=0;

        // Longer box numbers shift left so the triple size text stays inside the frame: three or
        // more characters by 60, two by 15. xiangHao must be non-null.
        if(xiangHao.length()>=3){
            x_xh_offset=-60;
        } else if(xiangHao.length()>=2){
            x_xh_offset=-15;
        }

        // Totals of 100 or more shift left by 24.
        if(allBox.length()>=3){
            x_allbox_offset=-24;
        }

        // Cut to 25 characters so the double size name fits on one line.
        if(customername.length()>25){
            customername=customername.substring(0,25);
        }


        // Every later row is placed relative to this 96 dot top offset.
        int yPrintstart=96;//可打印区域距顶部的偏移
        // Outer frame. With num 78 its bottom is (int)(630-39)+96-40-16 = 631.
        tsc.addBox(0,111,w_f-5-20,(int)(h_f-0.5*num)+96-40-16,4);

        tsc.addText(10,111+15,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,customername);//客户名

        tsc.addText(10,  num+20+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2, tel); //电话

        tsc.addBar(10,(int)(1.65*num+20+4)+yPrintstart,w_f-12-marginLeft,4);
        tsc.addText(18,(int)(2.1*num+20+8)+yPrintstart,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2, "货运公司");//
        int xpoint_salernm=138;
        tsc.addText(xpoint_salernm,(int)(1.8*num+20+8)+yPrintstart+20,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2, saleManName);//快递公司

                tsc.addBar(xpoint_salernm,(int)(2.5*num+20+8)+yPrintstart+20, w_f-130-12-marginLeft,4);

        int y_behalf=(int)(3.1*num+20+2)+yPrintstart;
        tsc.addText(18,y_behalf,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2, "代收货款");
        tsc.addText(xpoint_salernm,y_behalf+20,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2, "");

        int y_xh=(int)(3.5*num+20+2)+yPrintstart;
        tsc.addBar(xpoint_salernm,y_xh+20, w_f-130-213-6-marginLeft*2,4);//
        // docno must be non-null for the barcode. With num 78 it starts at y 4*78+118 = 430.
        tsc.add1DBarcode(20,4*num+20+2+96,LabelCommand.BARCODETYPE.CODE128,num, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, codeHeight, saleOrderNo);//条形码这一行只打印条形码

        // Frame around the box number and total. With num 78 it runs from y 375 to 5*78+116 = 506.
        tsc.addBox(boxLeft-40,(int)(3.3*num+20+2)+yPrintstart,boxRight-40+12,num*5+10+10+96,4);
        int x_box=boxLeft+73-40;
        tsc.addText(x_box+x_xh_offset,y_xh,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, xiangHao);
        tsc.addText(boxLeft+10-40,(int)(4.6*num+20+2)+yPrintstart,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "共   箱");


        tsc.addText(x_box+x_allbox_offset,(int)(4.4*num+20+2)+yPrintstart,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, allBox);

        int y_shop=(int)(5.5*num+20+2)+yPrintstart;
        tsc.addText(10,y_shop-16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商行" );//店名

        int y_address=(int)(6.3*num+20+2)+yPrintstart-16;
        tsc.addText(10,y_address, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "示例街1号" );//地址

        int x_phone=boxLeft+2-40-40;
        tsc.addText(x_phone,(int)(5.7*num+20+2)+yPrintstart-16, LabelCommand.FONTTYPE.FONT_3, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "0000-0000 0001" );//店铺电话

        tsc.addText(x_phone,y_address, LabelCommand.FONTTYPE.FONT_3, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "0000-0000 0002" );//店铺电话

        // Divider between the shop name and the shop phones, (int)(1.3*num)-32 tall, which is 69
        // for num 78.
        tsc.addBar(boxLeft-10-40-40,y_shop,4,(int)(1.3*num)-32); //竖线




        tsc.addPrint(1,1); // 打印标签

        // 打印标签后 蜂鸣器响
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand(); // 指令数据

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()
                [PrintDeviceUpdateActivity.id]==null) {
            return ;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }

}

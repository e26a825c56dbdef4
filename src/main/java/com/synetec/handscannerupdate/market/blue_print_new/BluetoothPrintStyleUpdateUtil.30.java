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

/**蓝牙打印机新增的打印样式*/
public class BluetoothPrintStyleUpdateUtil {

    private  Context mContext;

    /**
     * Only decides whether the current label starts with a home command; every call overwrites it
     * from the check argument.
     */
    boolean isFirst;
    /**
     * Builds one shipping label as a label-command stream and sends it over the Bluetooth
     * connection in slot PrintDeviceUpdateActivity.id. _width and _height are multiplied by 10 for
     * the size command and by 80 for dot positions, so one unit is 80 dots.
     */
    public  void sendLabel_10_8_11(int allNums,int printId,GpService mGpService,PrintInfoModle printInfoModle,int _width,int _height,int y,boolean check) {
        isFirst=check;
        printInfoModle.time = MyTimeUtils.getTime1();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);// 开启带Response的打印，用于连续打印
        tsc.addReference(10, 0);
        tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
        // Home is emitted only for calls made with check true; otherwise the label starts straight
        // from the clear.
        if (isFirst) {
            tsc.addHome();
            isFirst = false;
        }

        tsc.addCls();


        String customername = printInfoModle.chainname;
        // Worked example for _width 10, _height 8: pap_width 790, pap_height 630, typeHight 78
        // (one eighth of the height, integer division), typeWidth 766, jumpType 594. Most rows
        // below sit at multiples of typeHight plus a fixed 96-dot top offset.
        int pap_width = _width * 80 - 10;
        int pap_height = _height * 80 - 10;
        int typeHight = pap_height / 8;
        int typeWidth = pap_width - 24;
        int jumpType = typeWidth - 172;
//收件人
        String receivername = "";
        // keName wins over customername when both are non-empty; if both are empty the receiver
        // line prints blank.
        if (!StringUtil.isEmpty(printInfoModle.customername)) { // customername
            receivername = printInfoModle.customername;
        }
        if (!StringUtil.isEmpty(printInfoModle.keName)) { // customername
            receivername = printInfoModle.keName;
        }
        String phone = printInfoModle.tel;
        String kc = printInfoModle.wuLiuName;
        String docno = printInfoModle.docno;
        String xiangHao = printInfoModle.xiangHao;
        String shu = allNums + "";
        String comchainname = printInfoModle.chainname;
        String comchainphone = AppContext.getInstance().getUserBean().chaintel ;
        String comchainadress = AppContext.getInstance().getUserBean().chainaddress ;
        int xiangHaoY = 0;
        // The box number is drawn at triple size, so longer values start further left to stay
        // inside its panel: 60 dots for three or more characters, 15 for two.
        if (xiangHao.length()>=3){
            xiangHaoY = -60;
        }else if (xiangHao.length()>=2){
            xiangHaoY = -15;
        }
        int duoWidth = 0;
        // Counts of three or more digits start 24 dots further left so the wider number still fits
        // in the gap of the 共   箱 caption.
        if (shu.length()>=3){
            duoWidth = -24;
        }
        // These caps keep the double-size receiver name and the company lines inside the frame;
        // longer values are cut, not wrapped.
        if (receivername.length()>25){
            receivername = receivername.substring(0,25);
        }
        if (comchainname.length()>20){
            comchainname = comchainname.substring(0,20);
        }
        if (comchainadress.length()>25){
            comchainadress  = comchainadress.substring(0,25);
        }




        // Outer frame; with the example sizes it spans x 0 to 765 and y 111 to 631.
        tsc.addBox(0, 111, pap_width - 5-20, (int) (pap_height - 0.5 * typeHight)+96-40-16, 4);// 添加图形-矩形

        int hight=20;
        //客户名

        tsc.addText(10, 126, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,receivername);// 绘制文字
        tsc.addText(10, typeHight+hight+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,phone);// 绘制文字
//电话
        tsc.addBar(10, (int) (1.65 * typeHight+hight+4)+96, pap_width - 12-20, 4);// 画横线
        tsc.addText(18, (int) (2.1 * typeHight+hight+8)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"货运公司");// 绘制文字
        tsc.addText(138, (int) (1.8 * typeHight+hight+8)+96+hight, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,kc);// 绘制文字
//快递公司
        tsc.addBar(138, (int) (2.5 * typeHight+hight+8)+96+hight, (int) (pap_width - 130-12)-20, 4);// 画横线
        tsc.addText(18, (int) (3.1 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"代收货款");// 绘制文字
        // The value beside 代收货款 is printed empty; only the underline below marks the field.
        tsc.addText(138, (int) (3.1 * typeHight+hight + 2)+96+hight, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"");// 绘制文字
//代收货款
        tsc.addBar(138,(int) (3.5 * typeHight+hight + 2)+96+hight, (int) (pap_width -130-213-6)-40, 4);// 画横线
//单号
        tsc.add1DBarcode(20, typeHight * 4+hight + 2+96, LabelCommand.BARCODETYPE.CODE128, typeHight,
                LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, docno);



        // Box-number panel on the right; with the example sizes it spans x 554 to 738 and y 375 to
        // 506.
        tsc.addBox(jumpType-40, (int) (3.3 * typeHight+hight + 2)+96, typeWidth-40 + 12, typeHight * 5 + 10 + 10+96,4);
        tsc.addText(jumpType+73-40+xiangHaoY, (int) (3.5 *typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, xiangHao);
        tsc.addText(jumpType + 10-40, (int) (4.6 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "共   箱");// 绘制文字
        tsc.addText(jumpType+73-40+duoWidth, (int) (4.4 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shu);// 绘制文字

        tsc.addText(10, (int) (5.5 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,comchainname );// 绘制文字
        tsc.addText(10, (int) (6.3 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,comchainadress );// 绘制文字
        tsc.addText(jumpType+2-40-40, (int) (5.7 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.FONT_3,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,comchainphone );// 绘制文字



        // Vertical divider between the company name and address on the left and the phone number
        // to its right; x 504 with the example sizes.
        tsc.addBar(jumpType-10-40-40, (int) (5.5 * typeHight+hight + 2)+96, 4, (int) (1.3 * typeHight)-32);// 画竖线

        tsc.addPrint(1, 1); // 打印
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand(); // 发送数据
        // With no connection in that slot the method returns without a message and nothing is
        // sent.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }




    /**
     * Created on the thread that constructs this object, which must have a Looper;
     * connection-failure toasts are posted back to that thread.
     */
    private Handler handler=new Handler();
    /**
     * Network variant: on a new thread it opens printerBean.ip and port through WifiPrinterUtil,
     * sends the same layout as the Bluetooth overload, then closes the port. Unlike that overload
     * it adds no response-mode or tear command, and the print command comes from printerUtils
     * rather than the stream.
     */
    public  void sendLabel_10_8_11(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean check) {
        isFirst=check;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The port must be all digits before Integer.valueOf parses it; otherwise only the
                // message below is shown and nothing is sent.
                if (StringUtil.isMatches(printerBean.port)){
                    boolean issucccess = printerUtils.openport(printerBean.ip,Integer.valueOf(printerBean.port));
                    // When the port cannot be opened, no label is built or sent.
                    if (!issucccess){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");
                            }
                        });
                        return;
                    }
                    printInfoModle.time = MyTimeUtils.getTime1();
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);

                    // Same rule as the Bluetooth overload: home only when check was true.
                    if (isFirst) {
                        tsc.addHome();
                        isFirst = false;
                    }

                    tsc.addCls();

                    String customername = printInfoModle.chainname;
                    int pap_width = _width * 80 - 10;
                    int pap_height = _height * 80 - 10;
                    int typeHight = pap_height / 8;
                    int typeWidth = pap_width - 24;
                    int jumpType = typeWidth - 172;
//收件人
                    String receivername = "";
                    if (!StringUtil.isEmpty(printInfoModle.customername)) { // customername
                        receivername = printInfoModle.customername;
                    }
                    if (!StringUtil.isEmpty(printInfoModle.keName)) { // customername
                        receivername = printInfoModle.keName;
                    }
                    String phone = printInfoModle.tel;
                    String kc = printInfoModle.wuLiuName;
                    String docno = printInfoModle.docno;
                    String xiangHao = printInfoModle.xiangHao;
                    String shu = allNums + "";
                    String comchainname = printInfoModle.chainname;
                    String comchainphone = AppContext.getInstance().getUserBean().chaintel ;
                    String comchainadress = AppContext.getInstance().getUserBean().chainaddress ;
                    int xiangHaoY = 0;
                    // Same left shifts as the Bluetooth overload, because the box number is drawn
                    // at triple size.
                    if (xiangHao.length()>=3){
                        xiangHaoY = -60;
                    }else if (xiangHao.length()>=2){
                        xiangHaoY = -15;
                    }
                    int duoWidth = 0;
                    if (shu.length()>=3){
                        duoWidth = -24;
                    }
                    if (receivername.length()>25){
                        receivername = receivername.substring(0,25);
                    }
                    if (comchainname.length()>20){
                        comchainname = comchainname.substring(0,20);
                    }
                    if (comchainadress.length()>25){
                        comchainadress  = comchainadress.substring(0,25);
                    }



                    tsc.addBox(0, 111, pap_width - 5-20, (int) (pap_height - 0.5 * typeHight)+96-40-16, 4);// 添加图形-矩形

                    int hight=20;
                    //客户名


                    tsc.addText(10, 126, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,receivername);// 绘制文字





                    tsc.addText(10, typeHight+hight+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,phone);// 绘制文字
//电话
                    tsc.addBar(10, (int) (1.65 * typeHight+hight+4)+96, pap_width - 12-20, 4);// 画横线
                    tsc.addText(18, (int) (2.1 * typeHight+hight+8)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"货运公司");// 绘制文字
                    tsc.addText(138, (int) (1.8 * typeHight+hight+8)+96+hight, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,kc);// 绘制文字
//快递公司
                    tsc.addBar(138, (int) (2.5 * typeHight+hight+8)+96+hight, (int) (pap_width - 130-12)-20, 4);// 画横线
                    tsc.addText(18, (int) (3.1 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"代收货款");// 绘制文字
                    tsc.addText(138, (int) (3.1 * typeHight+hight + 2)+96+hight, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"");// 绘制文字
//代收货款
                    tsc.addBar(138,(int) (3.5 * typeHight+hight + 2)+96+hight, (int) (pap_width -130-213-6)-40, 4);// 画横线
//单号
                    tsc.add1DBarcode(20, typeHight * 4+hight + 2+96, LabelCommand.BARCODETYPE.CODE128, typeHight,
                            LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, docno);

                    tsc.addBox(jumpType-40, (int) (3.3 * typeHight+hight + 2)+96, typeWidth-40 + 12, typeHight * 5 + 10 + 10+96,4);




                    tsc.addText(jumpType+73-40+xiangHaoY, (int) (3.5 *typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, xiangHao);
                    tsc.addText(jumpType + 10-40, (int) (4.6 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "共   箱");// 绘制文字
                    tsc.addText(jumpType+73-40+duoWidth, (int) (4.4 * typeHight+hight + 2)+96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, shu);// 绘制文字

                    tsc.addText(10, (int) (5.5 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,comchainname );// 绘制文字
                    tsc.addText(10, (int) (6.3 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,comchainadress );// 绘制文字
                    tsc.addText(jumpType+2-40-40, (int) (5.7 * typeHight+hight + 2)+96-16, LabelCommand.FONTTYPE.FONT_3,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1,comchainphone );// 绘制文字
                    tsc.addBar(jumpType-10-40-40, (int) (5.5 * typeHight+hight + 2)+96, 4, (int) (1.3 * typeHight)-32);// 画竖线


                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    // Printing is requested only after the layout bytes are sent, and the port is
                    // closed after each label, so every call opens its own connection.
                    printerUtils.printlabel(1, 1);
                    printerUtils.closeport();
                }else {
                    ToastUtil.showToast(mContext,"端口必须为纯数字！");
                }

            }
        }).start();
    }



}

package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    boolean isFirst;

    private Handler handler = new Handler();


    public void sendLabelLogisitcs_7_4(int id, GpService mGpService, LogisticsPrintModle data, int _width, int _height, int count, boolean isFirst){
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        // HOME is emitted only when the caller passes isFirst true. The flag is cleared here, but
        // every call overwrites it from its argument first.
        if(this.isFirst){
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();

        // The layout uses 80 dots per unit of width or height, minus a 10-dot margin. For 7×4 that
        // gives xPx = 550 and yPx = 310.
        int xPx = _width * 80 -10;
        int yPx = _height * 80 -10;

        String name = data.custname;
        String tel = "客户电话:" + data.customermobie;
        String faHuo = "发货单位:" + data.company;
        String phone = "电话:" + AppContext.getInstance().getUserBean().chaintel;
        String money = "代收款:" + data.collectingamt;
        String dayTime = "发货时间:" + MyTimeUtils.getTime1SS();

        String tempName = null;
        // Names longer than 9 characters are cut to their first 9, so the name fits to the right
        // of the divider at x = 120.
        if(StringUtil.isEmpty(name) == false && name.length() > 9){
            tempName = name.substring(0,9);
        }else {
            tempName = name;
        }

        //大框
        tsc.addBox(0,10,xPx,yPx, 3);

        //收货
        tsc.addText(8,40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_2,
                LabelCommand.FONTMUL.MUL_2,"收货");

        //客户名字 自适应
        if(StringUtil.parseEmpty(tempName).length() == 7){
            tsc.addText(168,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_2,tempName);
        }else if(StringUtil.parseEmpty(tempName).length() == 8){
            tsc.addText(136,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_2,tempName);
        }else if(StringUtil.parseEmpty(tempName).length() == 9){
            tsc.addText(128,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_2,tempName);
        }else {
            // Other lengths are centred in the area right of the divider, counting 48 dots per
            // character. For xPx = 550 and 4 characters: 120 + (550 - 120 - 192) / 2 = 239.
            tsc.addText(120+(xPx-90-30-tempName.length()*6*8)/2 ,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                    LabelCommand.FONTMUL.MUL_2,
                    LabelCommand.FONTMUL.MUL_2,tempName);
        }

        tsc.addText(120+8,74, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_2,tel);

        //横线
        tsc.addBar(120,10,3,120);
        tsc.addBar(0,130,xPx,3);

        tsc.addText(8,138,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,faHuo);

        // 178 is the row at y = 138 plus a 26-dot text height and a 12-dot gap.
        tsc.addText(8,130+10+26+12,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,phone);
        tsc.addBar(0,210,xPx,3);

        tsc.addText(8,218,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,money);
        // The short vertical bar spans only the 40-dot row between y = 210 and y = 250, splitting
        // the amount cell from the box cell 240 dots from the right edge.
        tsc.addBar(xPx-240-8,210,3,40);
        tsc.addText(xPx-240,218,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,"箱数:" + 1);

        tsc.addBar(0,250,xPx,3);
        tsc.addText(8,266,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1,
                LabelCommand.FONTMUL.MUL_1,dayTime);

        // 打印标签
        tsc.addPrint(1,data.printNums); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();

        // If no connection is registered in the slot, the command is built but nothing is sent,
        // and no error is reported.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }


    /**
     * Wi-Fi variant of the 7×4 label: the same layout, sent over a TCP port on a new thread so the
     * network calls stay off the calling thread.
     */
    public void sendLabelLogisitcs_7_4(final PrinterBean bean, final LogisticsPrintModle data, final int _width, final int _height, int count, boolean isFirst){
        this.isFirst = isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Integer.valueOf throws on a non-numeric port, and that exception surfaces on
                // this worker thread.
                boolean openport = printerUtils.openport(bean.ip,Integer.valueOf(bean.port));
                if(!openport){
                    // The toast is posted through a Handler bound to the thread that built this
                    // object, because the worker thread cannot show UI itself.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
                        }
                    });
                    return;
                }
                LabelCommand tsc = new LabelCommand();
                tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
                tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                tsc.addReference(10, 0);// 设置原点坐标
                // The field is written on the caller's thread and read and cleared here, so a
                // second call can reset it before this thread runs.
                if(BluetoothPrintStyleUpdateUtil.this.isFirst){
                    tsc.addHome();
                    BluetoothPrintStyleUpdateUtil.this.isFirst = false;
                }
                tsc.addCls();

                int xPx = _width * 80 -10;
                int yPx = _height * 80 -10;

                String name = data.custname;
                String tel = "客户电话:" + data.customermobie;
                String faHuo = "发货单位:" + data.company;
                String phone = "电话:" + AppContext.getInstance().getUserBean().chaintel;
                String money = "代收款:" + data.collectingamt;
                String dayTime = "发货时间:" + MyTimeUtils.getTime1SS();

                String tempName = null;
                if(StringUtil.isEmpty(name) == false && name.length() > 9){
                    tempName = name.substring(0,9);
                }else {
                    tempName = name;
                }

                //大框
                tsc.addBox(0,10,xPx,yPx, 3);

                //收货
                tsc.addText(8,40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_2,"收货");

                //客户名字 自适应
                if(StringUtil.parseEmpty(tempName).length() == 7){
                    tsc.addText(168,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,tempName);
                }else if(StringUtil.parseEmpty(tempName).length() == 8){
                    tsc.addText(136,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,tempName);
                }else if(StringUtil.parseEmpty(tempName).length() == 9){
                    tsc.addText(128,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,tempName);
                }else {
                    tsc.addText(120+(xPx-90-30-tempName.length()*6*8)/2 ,18, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                            LabelCommand.FONTMUL.MUL_2,
                            LabelCommand.FONTMUL.MUL_2,tempName);
                }

                tsc.addText(120+8,74, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_2,tel);

                //横线
                tsc.addBar(120,10,3,120);
                tsc.addBar(0,130,xPx,3);

                tsc.addText(8,138,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1,faHuo);

                tsc.addText(8,130+10+26+12,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1,phone);
                tsc.addBar(0,210,xPx,3);

                tsc.addText(8,218,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1,money);
                tsc.addBar(xPx-240-8,210,3,40);
                tsc.addText(xPx-240,218,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1,"箱数:" + 1);

                tsc.addBar(0,250,xPx,3);
                tsc.addText(8,266,LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_1,dayTime);

                Vector<Byte> datas = tsc.getCommand();
                // Print count and copies are not in this byte stream. printlabel sends them after
                // it, and the port is closed only after both are written.
                byte[] data1 = GpUtils.ByteTo_byte(datas);
                printerUtils.sendcommand(data1);
                printerUtils.printlabel(1,data.printNums);
                printerUtils.closeport();
            }
        });
        thread.start();
    }

    public void sendLabelLogisitcs_8_5(int id, GpService mGpService, LogisticsPrintModle data, int _width, int _height, int count, boolean isFirst){
        this.isFirst = isFirst;
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        if(this.isFirst){
            tsc.addHome();
            this.isFirst = false;
        }
        tsc.addCls();




        String chainname = AppContext.getInstance().getUserBean().chainname;
        int xPx = _width * 80 -10;
        // This layout uses _height + 1 in its height, so _height = 5 gives yPx = 470.
        int yPx = (_height+1) * 80 -10;
        double height = yPx;

        chainname.length();

        // The landline comes first when present, then the mobile, joined by "/"; otherwise the
        // mobile alone.
        String tel = null;
        // 客户电话
        if(StringUtil.isEmpty(data.customertel) == false){
            tel = data.customertel + "/" + data.customermobie;
        }else {
            tel = data.customermobie;
        }
        // The row pitch is 90% of the height shared among 5 rows. For yPx = 470 it is 84.6, and
        // the first row starts at 0.03 × 470 = 14.1.
        final double aaaa =  (0.9) * height / 5;

        final List<String> list = new ArrayList<>();
        list.add(data.custname);
        list.add(tel);
        list.add("代收货款：" + data.collectingamt);
        list.add("箱：1/1");
        list.add("物流公司：" + data.logisticsname);
        // The extra 16/32/48/64 offsets push each row down for the taller fonts above it. With yPx
        // = 470 the rows land at y = 30, 130, 231, 279 and 331.
        for (int i = 0; i < list.size(); i++) {
            if(i == 0){
                tsc.addText(20,(int) (0.03 * height + i*aaaa + 16),LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_3,StringUtil.isEmpty(list.get(i)) ? "" : list.get(i));
            }else if(i == 1){
                tsc.addText(20,(int) (0.03 * height + i*aaaa + 32),LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_3,StringUtil.isEmpty(list.get(i)) ? "" : list.get(i));
            }else if(i == 2){
                tsc.addText(20,(int) (0.03 * height + i*aaaa + 48),LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_2,StringUtil.isEmpty(list.get(i)) ? "" : list.get(i));
            }else if(i == 3){
                // The box count sits 48 dots below the collected-amount row, right-aligned 176
                // dots from xPx. With _width = 8 that is x = 454.
                tsc.addText(xPx - 80*2 - 10 -6,(int) (0.03 * height + (i-1)*aaaa + 48 + 48),LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_1,
                        LabelCommand.FONTMUL.MUL_2,StringUtil.isEmpty(list.get(i)) ? "" : list.get(i));
            }else if(i == 4){
                tsc.addText(20,(int) (0.03 * height + (i-1)*aaaa + 64),LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                        LabelCommand.FONTMUL.MUL_2,
                        LabelCommand.FONTMUL.MUL_2,StringUtil.isEmpty(list.get(i)) ? "" : list.get(i));
            }
        }

        // 打印标签
        tsc.addPrint(1,data.printNums); // 打印标签
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
        Vector<Byte> datas = tsc.getCommand();

        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
            return;
        }
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }














}

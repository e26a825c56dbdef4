package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;

import java.util.ArrayList;
import java.util.Vector;

// Builds label print jobs for logistics documents and sends them to the printer,
// either over Wi-Fi or through the connected device.
public class BluetoothPrintStyleUpdateUtil {
    /**
     * Decides whether the next job starts with a home command. Every send method first overwrites
     * it with its isFirst argument, so the caller's argument decides. The job clears it once the
     * home command has been added.
     */
    boolean isFirst;

    // 通过已连接的设备发送，不经过 mGpService
    public void sendLabelLogisitcs_10_8XYD(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle, int _width,int _height,int y, boolean isFirst) {
        // Builds the 10x8 layout and sends it through the connection manager at
        // PrintDeviceUpdateActivity.id.
        this.isFirst=isFirst;
        LabelCommand tsc = new LabelCommand();
        // The size is ten times the arguments; for example, _width 10 and _height 8 give
        // addSize(100, 80).
        tsc.addSize(_width*10, _height*10); // 设置标签尺寸，按照实际尺寸设置
        tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
        tsc.addReference(10, 0);// 设置原点坐标
        // The home command must stay ahead of addCls and every drawing command.
        if(isFirst){
            tsc.addHome();
            this.isFirst=false;
        }
        tsc.addCls();// 清除打印缓冲区


        // Drawing area in dots is 80 per unit minus 10, the same amount as the x reference offset.
        // For 10x8 this gives width 790 and height 630, so the box spans x 0..790 and y 10..630.
        int width =_width* 80 - 10;
        int height;
        String worker;
        String phoneNumber;
        height =_height* 80 - 10;
        worker = logisticsPrintModle.custname;
        phoneNumber = logisticsPrintModle.receivemobile;

        String money;
        money = logisticsPrintModle.collectingamt;

        String remark = StringUtil.parseEmpty(logisticsPrintModle.docremarks);

        String title = "样例零件商店";
        tsc.addBox(0, 10, width, height, 3);// 绘制图形
        // Centers the title on the assumption that it renders 648 dots wide at MUL_3. For width
        // 790, x is (790-648)/2 = 71. Changing the title text or the multiplier needs this
        // constant changed too. With width below 648 (_width 8 or less), x goes negative.
        tsc.addText((width-648)/2, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3,title);// 绘制文字

        // Labels sit at x 8 and values at x 80 (x 120 after the wider 收件电话 label). Row y positions
        // are fixed from 106 to 514 and do not scale with _height. With _height 6 the box ends at
        // y 470, so the last row falls outside it.
        tsc.addText(8, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
        tsc.addText(80, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, worker);

        tsc.addText(8, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
        tsc.addText(120, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, phoneNumber);

        tsc.addText(480, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
        tsc.addText(560, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, money);

        tsc.addText(8, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
        tsc.addText(80, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, remark);

        tsc.addText(8, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
        // The phone, mobile, address and business lines are fixed text. Only customer, receiving
        // mobile, collecting amount and remarks come from logisticsPrintModle.
        tsc.addText(80, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "00000000");

        tsc.addText(8, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "手机:");
        tsc.addText(80, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "13000000000 13000000001");

        tsc.addText(8, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:");
        tsc.addText(80, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例大道1号");

        tsc.addText(8, 514, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营：奇瑞  宝骏  雪佛兰  捷途  星途  观致");// 绘制文字

        // One set of printNums copies. The cash drawer command is appended after the print
        // command.
        tsc.addPrint(1, logisticsPrintModle.printNums);
        tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

        Vector<Byte> datas = tsc.getCommand();

        // If no connection manager exists at that index, the built command is dropped. Nothing is
        // sent and nothing is reported.
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null)
            return;

        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
    }




    //网络打印============================================================================================================================================
    private Context mContext;
    /**
     * new Handler() binds to the looper of the thread that constructs this object, so build it on
     * the main thread for the failure toast to show there. On a thread without a looper the
     * constructor throws.
     */
    private Handler handler = new Handler();
    /**
     * Builds the receiver-focused 10x8 layout on a background thread and sends it to printerBean's
     * ip and port.
     */
    public void sendLabelLogisitcs_10_8XX1(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width,final int _height,final int y , boolean isFirst ) {
        this.isFirst=isFirst;
        final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Integer.valueOf throws NumberFormatException for a null or non-numeric port.
                // That ends the worker thread before any toast is posted.
                if(printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))){
                    LabelCommand tsc = new LabelCommand();
                    tsc.addSize(_width*10, _height*10); // 设置标签尺寸，按照实际尺寸设置
                    tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
                    tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
                    tsc.addReference(10, 0);// 设置原点坐标
                    if(BluetoothPrintStyleUpdateUtil.this.isFirst){
                        tsc.addHome();
                        BluetoothPrintStyleUpdateUtil.this.isFirst=false;
                    }
                    tsc.addCls();// 清除打印缓冲区


                    int width =_width* 80 - 10;
                    int height =_height* 80 - 10;
                    String receiverTxt = "收货人:";
                    String address = logisticsPrintModle.address;
                    String worker = logisticsPrintModle.custname;
                    // This layout reads customermobie, whereas both XYD layouts read
                    // receivemobile.
                    String phoneNumber = logisticsPrintModle.customermobie;

                    String money = logisticsPrintModle.collectingamt;
                    String logisticsName = logisticsPrintModle.logisticsname;

                    String remark = "备注:" + StringUtil.parseEmpty(logisticsPrintModle.docremarks);
                    //拼接收货人,分段
                    String address_worker = receiverTxt + address + " " + worker;
                    // Only a one- or two-piece result is used. A null result or any other size
                    // leaves the whole string on the first line and the second line empty, so the
                    // row at y 226 is skipped.
                    ArrayList<String> listWorker = getCharLengthOnlyTwo(address_worker, 30);
                    String address_worker1 = address_worker;
                    String address_worker2 = "";
                    if (listWorker != null && listWorker.size() == 1) {
                        address_worker1 = listWorker.get(0);
                    } else if (listWorker != null && listWorker.size() == 2) {
                        address_worker1 = listWorker.get(0);
                        address_worker2 = listWorker.get(1);
                    }


                    String title = "示例配件商行";
                    tsc.addBox(0, 10, width, height, 3);// 绘制图形
                    tsc.addText((width-480)/2, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,title);// 绘制文字
                    tsc.addText((width-456)/2, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,"联系电话:000-0000-0000");// 绘制文字


                    //上横线
                    tsc.addBar(0, 162, width, 3);
                    // The two receiver lines at y 170 and 226 fit between the bars at 162 and 274.
                    tsc.addText(8, 170, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, address_worker1);
                    if (!StringUtil.isEmpty(address_worker2)) {
                        tsc.addText(8, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                                LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, address_worker2);
                    }
                    tsc.addBar(0, 274 , width, 3);


                    tsc.addText(8, 282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");// 绘制文字
                    tsc.addText(88, 282, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, phoneNumber);// 绘制文字
                    // These short bars stop at x 592, meeting the vertical divider at width-200
                    // (590 for width 790). They line up only when _width is 10.
                    tsc.addBar(0, 330 , 592, 3);

                    tsc.addText(8, 338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");// 绘制文字
                    tsc.addText(88, 338, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, money);// 绘制文字
                    tsc.addBar(0, 386 , 592, 3);

                    tsc.addText(8, 394, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "物流:");// 绘制文字
                    tsc.addText(88, 394, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logisticsName);// 绘制文字
                    tsc.addBar(0, 450, width, 3);

                    tsc.addText(8, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, remark);// 绘制文字
                    tsc.addBar(0, 498, width, 3);


                    tsc.addText(8, 506, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营：长城哈佛/魏派/坦克/国产皮卡");// 绘制文字
                    tsc.addText(8, 562, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "新增：广汽传祺/广汽埃安");// 绘制文字
                    // The vertical bar at width-288 (502 for width 790) spans y 498 to 626, inside
                    // the box bottom at 630. It separates the business lines from the "全车配件" text
                    // at width-240.
                    tsc.addBar(width-144-144, 498, 3, 128);
                    tsc.addText( width-240,538, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
                            LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "全车配件");// 绘制文字

                    // This divider runs from y 274 to 450, between the receiver bar and the bar at
                    // 450. The QR code at width-160 (630 for width 790) sits to its right and
                    // encodes docno.
                    tsc.addBar(width-120-80, 274, 3, 176);
                    tsc.addQRCode(width-120-40, 298,  LabelCommand.EEC.LEVEL_L, 5, LabelCommand.ROTATION.ROTATION_0, logisticsPrintModle.docno);



                    // The drawing goes out first, and printlabel issues the print separately, so
                    // this command carries no addPrint. It prints one set of printNums copies.
                    byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
                    printerUtils.sendcommand(bytes);
                    printerUtils.printlabel(1, logisticsPrintModle.printNums);


                    // The port is closed only on this path, because when openport fails nothing
                    // was opened.
                    printerUtils.closeport();



                }else
                    handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
						}
					});
            }
        }).start();
    }


	//网络打印============================================================================================================================================
	public void sendLabelLogisitcs_10_8XYD(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width,final int _height,final int y, boolean isFirst) {
		// Same layout as the connected-device XYD method, but sent to printerBean's ip and port on
		// a background thread. No cash drawer command is added.
		this.isFirst=isFirst;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))){
					LabelCommand tsc = new LabelCommand();
					tsc.addSize(_width*10, _height*10); // 设置标签尺寸，按照实际尺寸设置
					tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
					tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
					tsc.addReference(10, 0);// 设置原点坐标
					if(BluetoothPrintStyleUpdateUtil.this.isFirst){
						tsc.addHome();
						BluetoothPrintStyleUpdateUtil.this.isFirst=false;
					}
					tsc.addCls();// 清除打印缓冲区

					int width =_width* 80 - 10;
					int height =_height* 80 - 10;
					String worker = logisticsPrintModle.custname;
					String phoneNumber = logisticsPrintModle.receivemobile;

					String money = logisticsPrintModle.collectingamt;

					String remark = StringUtil.parseEmpty(logisticsPrintModle.docremarks);

					String title = "样例零件商店";
					tsc.addBox(0, 10, width, height, 3);// 绘制图形
					tsc.addText((width-648)/2, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3,title);// 绘制文字

					tsc.addText(8, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "客户:");
					tsc.addText(80, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, worker);

					tsc.addText(8, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "收件电话:");
					tsc.addText(120, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, phoneNumber);

					tsc.addText(480, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收:");
					tsc.addText(560, 186, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, money);

					tsc.addText(8, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "备注:");
					tsc.addText(80, 266, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, remark);

					tsc.addText(8, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "电话:");
					tsc.addText(80, 322, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "00000000");

					tsc.addText(8, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "手机:");
					tsc.addText(80, 386, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "13000000000 13000000001");

					tsc.addText(8, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "地址:");
					tsc.addText(80, 450, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "示例大道1号");

					tsc.addText(8, 514, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "主营：奇瑞  宝骏  雪佛兰  捷途  星途  观致");// 绘制文字

					byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
					printerUtils.sendcommand(bytes);
					printerUtils.printlabel(1, logisticsPrintModle.printNums);


					printerUtils.closeport();



				}else
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
						}
					});
			}
		}).start();
	}



}

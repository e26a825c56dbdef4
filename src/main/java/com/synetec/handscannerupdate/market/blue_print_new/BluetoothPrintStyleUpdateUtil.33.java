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
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;
import java.util.Vector;

/*
 * Builds label print jobs for shipping and logistics labels and sends them,
 * either to a network printer on a background thread or to a connected device.
 */
public class BluetoothPrintStyleUpdateUtil {

	private Context mContext;
	/**
	 * new Handler() binds to the Looper of the thread that constructs this object, so construct it
	 * on a thread with a Looper. Failure toasts are posted back through it.
	 */
	private Handler handler = new Handler();
	/**
	 * Prints one shipping label for box xiangHao out of allNums over a network socket. The work
	 * runs on a new thread, and each call opens and closes its own connection.
	 */
	public void sendLabel_10_10_1(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
		this.isFirst = isFirst;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Only a port that passes this check reaches Integer.valueOf. Otherwise the toast
				// is shown and nothing is sent.
				if (StringUtil.isMatches(printerBean.port)) {
					if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");

							}
						});

					} else {
						printInfoModle.time = MyTimeUtils.getTime1();
						LabelCommand tsc = new LabelCommand();

						tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
						tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
						tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向

						tsc.addReference(10, 0);// 设置原点坐标
						// On the network paths the flag is read and cleared on the worker thread,
						// after the caller has already set it.
						if (BluetoothPrintStyleUpdateUtil.this.isFirst) {//发送了第一条指令之后不应该在继续添加
							tsc.addHome();
							BluetoothPrintStyleUpdateUtil.this.isFirst = false;
						}
						// CLS goes after the setup commands and before any drawing. Anything drawn
						// before it would be wiped from the buffer.
						tsc.addCls();// 清除打印缓冲区

						/*************************** text *****************************/
						final String chainname = printInfoModle.chainname;
						// The frame spans the label width in dots less 10, so _width 10 gives 790.
						// The 80 here is 10 times 8, matched to addSize's _width*10.
						int headLineWidth = _width * 80 - 10;
						int headLineHight = _height * 80 - 10;
						// Each character at MUL_2 is taken as 6*8 = 48 dots wide. With _width 10
						// and a 4-character name this gives 790 - 192 = 598.
						final int chainNameWidth = headLineWidth - StringUtil.parseEmpty(chainname).length()*6*8;

						//收货人
						String receiver = "收货人:" + printInfoModle.receiver;

						//电话
						String receivemobile = "电话:" + printInfoModle.receivemobile;

						//物流公司
						String wuLiuName = "物流公司:" + printInfoModle.wuLiuName;

						//代收
						String behalfamt = "代收:" + printInfoModle.behalfamt;

						//件数
						String jianshu = "件数:" + "第" + printInfoModle.xiangHao + "箱，" + "共" + allNums + "箱";

						//发货地址
						String cchainaddress = "地址:" + AppContext.getInstance().getUserBean().chainaddress;

						//发货电话
						String mCompanyTel = "电话:" + AppContext.getInstance().getUserBean().chaintel;

						//收货单位
						String companyName = "收货单位:";
						if(!StringUtil.isEmpty(printInfoModle.customername)){
							companyName+= printInfoModle.customername;
						}
						String keCustomerName = companyName;
						// keName, when present, replaces customername. With both empty, only the
						// "收货单位:" prefix prints.
						if(!StringUtil.isEmpty(printInfoModle.keName)){
							keCustomerName = "收货单位:" + printInfoModle.keName;
						}

						int gap = 80;
						//标题
						tsc.addBox(0, 10, headLineWidth, headLineHight, 3);

						// Halving the free width centres the title. For the 598 example, x = 299.
						tsc.addText(chainNameWidth/2, 26, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, chainname);

						// Row n has its bar at startY + gap*n (80, 160, 240 …), and its text sits
						// margin (16) below that bar. Text starts at x = 104, right of the side
						// column.
						int startY = 80;
						int margin = 16;
						//收货单位
						tsc.addBar(0, startY, headLineWidth, 3);
						tsc.addText(24+margin*5, startY+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, keCustomerName);

						//收货人
						tsc.addBar(gap, startY+gap*1, headLineWidth-gap, 3);
						tsc.addText(24+margin*5, startY+gap*1+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, receiver);

						//手机号
						tsc.addBar(gap, startY+gap*2, headLineWidth-gap, 3);
						tsc.addText(24+margin*5, startY+gap*2+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, receivemobile);

						//物流公司
						tsc.addBar(gap, startY+gap*3, headLineWidth-gap, 3);
						tsc.addText(24+margin*5, startY+gap*3+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, wuLiuName);

						//代收
						tsc.addBar(gap, startY+gap*4, headLineWidth-gap, 3);
						tsc.addText(24+margin*5, startY+gap*4+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalfamt);
						// This shares row 4 with behalfamt, starting at x = 24 + 320 = 344.
						tsc.addText(24 + margin*20, startY+gap*4+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, jianshu);

						//发货地址
						tsc.addBar(0, startY+gap*5, headLineWidth, 3);
						tsc.addText(24+margin*5, startY+gap*5+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, cchainaddress);

						//电话
						tsc.addBar(gap, startY+gap*6, headLineWidth-gap, 3);
						tsc.addText(24+margin*5, startY+gap*6+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, mCompanyTel);

						// These bars are raised by margin so the two smaller MUL_1 text lines fit
						// beneath them.
						tsc.addBar(gap, startY+gap*7-margin, headLineWidth-gap, 3);

						tsc.addText(200, startY+gap*7, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "汽车起动机配件 发动机及配件 空调及配件");
	                    tsc.addText(232, startY+gap*7+56, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "暖风机及配件 电瓶 电子电器 灯泡灯具");
	                    
	                    tsc.addBar(0, startY+gap*8-margin, headLineWidth, 3);
	                    
	                    tsc.addText(192, startY+gap*8-margin/2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "注意：提货时请当场验货，谢谢合作！");

						// This vertical divider at x = gap runs gap*8+24 = 664 dots down from
						// startY, ending at 744. That makes the left column for the side
						// characters.
						tsc.addBar(gap, startY, 3, gap*8+24);
						// These single characters stack "收货方" against rows 1–3 and "发货方" against
						// rows 5–7 in the column left of the divider.
						tsc.addText(24, startY+gap*1+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "收");
						tsc.addText(24, startY+gap*2+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "货");

						tsc.addText(24, startY+gap*3+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "方");

						tsc.addText(24, startY+gap*5+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "发");
						tsc.addText(24, startY+gap*6+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "货");

						tsc.addText(24, startY+gap*7+margin, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "方");

						/*************************** print **********************************/
						Vector<Byte> commandData = tsc.getCommand();
						byte[] sendmsg = GpUtils.ByteTo_byte(commandData);
						printerUtils.sendcommand(sendmsg);
						// One copy per call; the caller sends each box as its own label.
						printerUtils.printlabel(1, 1);
						printerUtils.closeport();
					}
				} else {
					ToastUtil.showToast(mContext, "端口必须为纯数字！");
				}

			}

		}).start();
	}
    /**
     * Shared by all three send methods. HOME is added only while it is true, and the first job
     * that adds it clears it. A later call's isFirst argument overwrites it before the job is
     * built.
     */
    boolean isFirst;
	/**
	 * Builds the logistics label on the caller's thread and hands it to the connection at
	 * PrintDeviceUpdateActivity.id. The job prints printNums copies.
	 */
	public void sendLabelLogisitcs_10_8(final int printId,
                                        GpService mGpService, LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
		this.isFirst = isFirst;
		LabelCommand tsc = new LabelCommand();
		
		tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
		tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
	
		tsc.addReference(10, 0);// 设置原点坐标
		if(this.isFirst){//发送了第一条指令之后不应该在继续添加
			tsc.addHome();
			this.isFirst = false;
		}
		tsc.addCls();// 清除打印缓冲区
		
        int headLineWidth = _width*80 - 10;
        
        String title = "发货单位：" + logisticsPrintModle.company;
        String title1 = "收货单位：" + logisticsPrintModle.custname;
        String title2 = "联系电话：" + logisticsPrintModle.customermobie;
        String title3 = "DS编码：" + logisticsPrintModle.collectingamt;
        // With no landline only the mobile is shown; otherwise it prints "tel/mobile".
        String logistics = "物流信息：" + logisticsPrintModle.logisticsname + " "
        		+ (StringUtil.isEmpty(logisticsPrintModle.logisticstel)?logisticsPrintModle.logisticsmobie:(logisticsPrintModle.logisticstel+ "/" + logisticsPrintModle.logisticsmobie));
        String title4 = "来源单号：" + logisticsPrintModle.docno;
        String title5 = "件数：" + logisticsPrintModle.printNums;
        String title6 = "服务热线：" + logisticsPrintModle.companyTel;
        
        // Row positions come out as 34, 106, 178, then a rule at 250. After that come 274, 346,
        // 418, a rule at 490, and 514. The notice at y8 sits at 586.
        int x = 24;
        int y1 = 34;
        int y2 = y1+72;
        int y3 = y2+72;
        int lineY = y3+72;
        int y4 = lineY+24;
        int y5 = y4+72;
        int y6 = y5+72;
        int lineY1 = y6+72;
        int y7 = lineY1+24;
        
		tsc.addText(x, y1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title);
		tsc.addText(x, y2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title1);
		tsc.addText(x, y3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title2);
		tsc.addBar(x, lineY, headLineWidth-24, 1);
		tsc.addText(x, y4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title3);
		tsc.addText(x, y5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logistics);
		tsc.addText(x, y6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, title4);
		// With _width 10, title5 starts at 790 - 320 = 470 on the same row as title4. title4 uses
		// MUL_1 horizontally so the two fit side by side.
		tsc.addText(_width*80 - 10 - 320, y6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title5);
		
		tsc.addBar(x, lineY1, headLineWidth-24, 1);
		
		// x = 24 + 96 + 24 = 144.
		tsc.addText(x+12*8+24, y7, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title6);
		
		
		int y8 = y7+72;
		tsc.addText(200, y8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");
        
		// One set of printNums copies is embedded in the command stream itself.
		tsc.addPrint(1, logisticsPrintModle.printNums);
		
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
		Vector<Byte> commandData = tsc.getCommand();
		// Without a connection in that slot the method returns and the built commands are
		// discarded, with no message shown.
		if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]==null) return ;
		DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(commandData);
	}

	/**
	 * Network variant of the logistics label. Unlike the label method above, it parses the port
	 * without the digits check first, then prints printNums copies and closes the port.
	 */
	public void sendLabelLogisitcs_10_8(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int _height, final int y, boolean isFirst) {
		this.isFirst = isFirst;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
					LabelCommand tsc = new LabelCommand();
					tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
					tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
					tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向

					tsc.addReference(10, 0);// 设置原点坐标

					if (BluetoothPrintStyleUpdateUtil.this.isFirst) {//发送了第一条指令之后不应该在继续添加
						tsc.addHome();
						BluetoothPrintStyleUpdateUtil.this.isFirst = false;
					}
					tsc.addCls();// 清除打印缓冲区

					final int headLineWidth = _width * 80 - 10;

					String title = "发货单位：" + logisticsPrintModle.company;
					String title1 = "收货单位：" + logisticsPrintModle.custname;
					String title2 = "联系电话：" + logisticsPrintModle.customermobie;
					String title3 = "DS编码：" + logisticsPrintModle.collectingamt;
					String logistics = "物流信息：" + logisticsPrintModle.logisticsname + " "
							+ (StringUtil.isEmpty(logisticsPrintModle.logisticstel) ? logisticsPrintModle.logisticsmobie : (logisticsPrintModle.logisticstel + "/" + logisticsPrintModle.logisticsmobie));
					String title4 = "来源单号：" + logisticsPrintModle.docno;
					String title5 = "件数：" + logisticsPrintModle.printNums;
					String title6 = "服务热线：" + logisticsPrintModle.companyTel;

					int x = 24;
					int y1 = 34;
					int y2 = y1 + 72;
					int y3 = y2 + 72;
					int lineY = y3 + 72;
					int y4 = lineY + 24;
					int y5 = y4 + 72;
					int y6 = y5 + 72;
					int lineY1 = y6 + 72;
					int y7 = lineY1 + 24;

					tsc.addText(x, y1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title);
					tsc.addText(x, y2, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title1);
					tsc.addText(x, y3, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title2);
					tsc.addBar(x, lineY, headLineWidth - 24, 1);
					tsc.addText(x, y4, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title3);
					tsc.addText(x, y5, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, logistics);
					tsc.addText(x, y6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, title4);
					tsc.addText(_width * 80 - 10 - 320, y6, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title5);

					tsc.addBar(x, lineY1, headLineWidth - 24, 1);

					tsc.addText(x + 12 * 8 + 24, y7, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, title6);


					int y8 = y7 + 72;
					tsc.addText(200, y8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");

					byte[] sendmsg = GpUtils.ByteTo_byte(tsc.getCommand());
					printerUtils.sendcommand(sendmsg);
					// The copy count is passed to printlabel rather than built into the command
					// bytes.
					printerUtils.printlabel(1, logisticsPrintModle.printNums);
					printerUtils.closeport();

				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");

						}
					});
				}

			}

		}).start();

	}
}

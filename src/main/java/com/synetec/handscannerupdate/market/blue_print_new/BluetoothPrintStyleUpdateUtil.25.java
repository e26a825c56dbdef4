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
import com.tools.command.LabelCommand.DIRECTION;
import com.tools.command.LabelCommand.FONTMUL;
import com.tools.command.LabelCommand.FONTTYPE;
import com.tools.command.LabelCommand.FOOT;
import com.tools.command.LabelCommand.MIRROR;
import com.tools.command.LabelCommand.RESPONSE_MODE;
import com.tools.command.LabelCommand.ROTATION;
import java.util.Vector;

/**
 * Builds TSC label commands for shipping labels and sends them either over a network socket or
 * through a connected Bluetooth device. Label sizes are given in centimetres.
 */
public class BluetoothPrintStyleUpdateUtil {
	  boolean isFirst;
	  /**
	   * Handler() binds to the looper of the thread that creates this object, so toasts posted
	   * through it leave the print thread.
	   */
	  private Handler handler = new Handler();
	  private Context mContext;
		/**
		 * Prints one box label over the network on a new thread. It writes the current time into
		 * printInfoModle.time as a side effect.
		 */
		public void sendLabel_10_8_FM(final int allNums,final PrinterBean printerBean,final PrintInfoModle printInfoModle,
				final int _width,final int _height, final int y , boolean isFirst) {
			this.isFirst = isFirst;
			final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Checked before Integer.valueOf below, which would throw on a port that is
					// not numeric.
					if(!StringUtil.isMatches(printerBean.port)){
						ToastUtil.showToast(mContext, "端口必须为纯数字！");
						return;
					}
					if(!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))){
					handler.post(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
							}
						});
					}else {
					printInfoModle.time = MyTimeUtils.getTime1();
					LabelCommand tsc = new LabelCommand();
					// _width and _height are in centimetres. For example, _width 10 gives a 100 mm
					// label.
					tsc.addSize(_width*10, _height*10); //设置标签尺寸，按照实际尺寸设置   单位mm
					tsc.addGap(1); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
					tsc.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);//设置打印方向
					tsc.addReference(10, 0);//设置原点坐标
					// isFirst is overwritten by every call, so the false written here only lasts
					// until the next call. Home is sent only when the caller passes true.
					if(BluetoothPrintStyleUpdateUtil.this.isFirst){
					     tsc.addHome();//如果是第一次打印，就添加初始到原点  
					     BluetoothPrintStyleUpdateUtil.this.isFirst=false;
					}
					 // Clears the buffer after any home command and before anything is drawn.
					 tsc.addCls();// 清除打印缓冲区
					 String chainname = printInfoModle.chainname;
					 // The frame size is 80 dots per centimetre minus 10. For example, _width 10
					 // gives 790 and _height 8 gives 630.
					 int width = _width*80-10;
					 int height =_height*80-10;
					 String one = printInfoModle.adress;
					 String two = "物流公司: "+printInfoModle.wuLiuName;
					 String three = printInfoModle.behalfamt;//代收金额
					 String four = "第"+printInfoModle.xiangHao+"箱，共"+allNums+"箱";
					 String five = printInfoModle.logisticareaname;
					 String six = "打包员："+AppContext.getInstance().getUserBean().username;
					
					 // The name shown is keName if set, otherwise customername, otherwise empty.
					 String wuLiuNameSs = "" ;
					 if(!StringUtil.isEmpty(printInfoModle.customername))
						 {
						 	wuLiuNameSs = printInfoModle.customername;
						 }
				      String customernameSs = "" ;
					 if(!StringUtil.isEmpty(printInfoModle.keName))
						 {
						 	customernameSs = printInfoModle.keName;
						 }else{
							 customernameSs=wuLiuNameSs;
						 }
					 // Cut to 10 characters so the text fits the cell to the right of the bar at x
					 // 360.
					 if(!StringUtil.isEmpty(five)&&five.length()>10){
						 five = five.substring(0, 10);
					 }
							 tsc.addText(24, 34, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2,
									 FONTMUL.MUL_2, "样例企业");//打印公司名字
							 tsc.addBox(0,90,width,height,4);
							 tsc.addText(8, 102, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2,"收货单位" );  //打印内容
							 tsc.addText(120, 94, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2,
									 FONTMUL.MUL_3, customernameSs);//打印内容
							 tsc.addBar(0,162,width,3);//打印横线
							 tsc.addText(8, 174, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2, "收货地址");  //打印内容
							 tsc.addText(120, 174, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2,one);//打印内容
							 // Runs from y 90 to 234 and splits the caption column (x 8) from the
							 // value column (x 120) for the first two rows.
							 tsc.addBar(112,90,3,144);//打印竖线
							 tsc.addBar(0,234,width,3);//打印横线
							 
							 tsc.addText(8, 246, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2, two);  //打印内容
							 // Runs from y 234 to 450 and fences off a right column of 168 dots
							 // for the QR code. That is why the bars at 306 and 378 stop at
							 // width-168.
							 tsc.addBar(width-168,234,3,216);//打印竖线
							 tsc.addQRCode(width-136, 290, LabelCommand.EEC.LEVEL_L, 5, ROTATION.ROTATION_0, printInfoModle.docno);//打印二维码
							 tsc.addBar(0,306,width-168,3);//打印横线
							 tsc.addText(8, 318, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2, "代收金额:");  //打印内容
							 tsc.addText(120, 318, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2,
									 FONTMUL.MUL_2, three);//打印内容
							 tsc.addBar(0,378,width-168,3);//打印横线
							 tsc.addText(8, 382, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2,
									 FONTMUL.MUL_3, four);//打印内容
							 	tsc.addBar(360,378,3,72);//打印竖线
							 	tsc.addText(368, 390, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
							 				 FONTMUL.MUL_2, five);  //打印内容
							 tsc.addBar(0,450,width,3);//打印横线
							 tsc.addText(8, 470, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2,  "公司地址: 样例路100号");  //打印内容
							 tsc.addText(8, 550, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2,  "公司电话: 000-5550100 5550101");  //打印内容
							 tsc.addText(width-400, 550, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1,
									 FONTMUL.MUL_2,  six);
					 
					 // Turns the Vector<Byte> command into a byte array for the socket. The print
					 // itself is triggered by printlabel, not by an addPrint in the command.
					 byte[] gbks=GpUtils.ByteTo_byte(tsc.getCommand());
					 printerUtils.sendcommand(gbks);
					 printerUtils.printlabel(1, 1);  
					 // The port is opened and closed for every label.
					 printerUtils.closeport();
				}
				}
			}).start(); 
		}
	
		/**
		 * Sends one label through the Bluetooth connection in the slot at
		 * PrintDeviceUpdateActivity.id, on the caller's thread. Unlike the network version, the
		 * print, tear and status query commands travel inside the command itself.
		 */
		public void sendLabel_8_6_MW(final int allNums, final int printId,final GpService mGpService,final PrintInfoModle printInfoModle,
			final int _width,final int _height, final int y , boolean isFirst) {
		this.isFirst = isFirst;
				printInfoModle.time = MyTimeUtils.getTime1();
				 LabelCommand tsc = new LabelCommand();
				 tsc.addSize(_width*10, _height*10); //设置标签尺寸，按照实际尺寸设置   单位mm
				 tsc.addGap(1); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
				 tsc.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);
			        tsc.addQueryPrinterStatus(RESPONSE_MODE.ON);
				 tsc.addReference(10, 0);//设置原点坐标
			        tsc.addTear(EscCommand.ENABLE.ON);//撕纸模式
			        if(this.isFirst){
			        	tsc.addHome();//如果是第一次打印，就添加初始到原点  
			        	this.isFirst=false;
			        }
				 tsc.addCls();// 清除打印缓冲区
				       String chainname = printInfoModle.chainname;
					   int width = _width*80-10;
					   int height =_height*80-10;

					   String one = "共 "+allNums+" 件";
					   String two = "备注："+printInfoModle.docRemarks;
					   String three = "物流："+printInfoModle.wuLiuName;
					   String wuLiuNameSs = "" ;
					   if(!StringUtil.isEmpty(printInfoModle.customername))
					   {
					   	wuLiuNameSs = "收货单位：" + printInfoModle.customername;
					   }
					   String customernameSs = "" ;
					   if(!StringUtil.isEmpty(printInfoModle.keName))
					   {
					   	customernameSs = "收货单位：" + printInfoModle.keName;
					   }else{
					   customernameSs=wuLiuNameSs;
					   }
					   tsc.addBox(0,10,width,height,1);//打印框子
					   tsc.addText(72, 34, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, "示范仓储部");//打印公司名字
					   tsc.addBar(0,106,width,3);//打印横线

					   tsc.addText(24, 130, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
							   FONTMUL.MUL_1, FONTMUL.MUL_2,customernameSs);  //打印内容

					   // The item count sits right of the vertical bar at width-136, which spans y
					   // 106 to 202.
					   tsc.addText(width-120, 130, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2,one);//打印内容

					   tsc.addBar(width-136,106,3,96);//打印竖线
					   tsc.addBar(0,202,width,3);//打印横线
					   tsc.addText(24, 210, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, two);//打印内容
					   tsc.addBar(0,274,width,3);//打印横线
					   tsc.addText(24, 298, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, three);  //打印内容

					   tsc.addBar(0,370,width,3);//打印横线
					   tsc.addText(24, 394, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2,  "公司地址：示范街200号");  //打印内容
			        tsc.addPrint(1,1); 
			         tsc.addCashdrwer(FOOT.F5, 255, 255);
			        
			         Vector<Byte> datas = tsc.getCommand(); 
			        
			        // If no device is connected in that slot, it returns without a message.
			        if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) return;
		        	 DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
	}
	
	
		/**
		 * Network variant of the same 8×6 layout. The print is triggered by printlabel instead of
		 * addPrint, and there is no status query, tear or cash drawer command.
		 */
		public void sendLabel_8_6_MW(final int allNums,final PrinterBean printerBean,final PrintInfoModle printInfoModle,
			final int _width,final int _height, final int y , boolean isFirst) {
		this.isFirst = isFirst;
			final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
			new Thread(new Runnable() {
			@Override
			public void run() {
				if(!StringUtil.isMatches(printerBean.port)){
					ToastUtil.showToast(mContext, "端口必须为纯数字！");
					return;
				}
				// On failure the only feedback is a toast. Nothing is retried.
				if(!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))){
				handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
						}
					});
				}else {
				printInfoModle.time = MyTimeUtils.getTime1();
				 LabelCommand tsc = new LabelCommand();
				 tsc.addSize(_width*10, _height*10); //设置标签尺寸，按照实际尺寸设置   单位mm
				 tsc.addGap(1); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
				 tsc.addDirection(DIRECTION.BACKWARD, MIRROR.NORMAL);
				 tsc.addReference(10, 0);//设置原点坐标
				        if(BluetoothPrintStyleUpdateUtil.this.isFirst){
				        	tsc.addHome();//如果是第一次打印，就添加初始到原点  
				        	BluetoothPrintStyleUpdateUtil.this.isFirst=false;
				        }
				 tsc.addCls();// 清除打印缓冲区
				       String chainname = printInfoModle.chainname;
					   int width = _width*80-10;
					   int height =_height*80-10;

					   String one = "共 "+allNums+" 件";
					   String two = "备注："+printInfoModle.docRemarks;
					   String three = "物流："+printInfoModle.wuLiuName;
					   String wuLiuNameSs = "" ;
					   if(!StringUtil.isEmpty(printInfoModle.customername))
					   {
						wuLiuNameSs = "收货单位：" + printInfoModle.customername;
					   }
					   String customernameSs = "" ;
					   if(!StringUtil.isEmpty(printInfoModle.keName))
					   {
						customernameSs = "收货单位：" + printInfoModle.keName;
					   }else{
						   customernameSs=wuLiuNameSs;
					   }
					   tsc.addBox(0,10,width,height,1);//打印框子
					   tsc.addText(72, 34, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_2, FONTMUL.MUL_2, "示范仓储部");//打印公司名字
					   tsc.addBar(0,106,width,3);//打印横线

					   tsc.addText(24, 130, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0,
							   FONTMUL.MUL_1, FONTMUL.MUL_2,customernameSs);  //打印内容

					   tsc.addText(width-120, 130, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2,one);//打印内容

					   tsc.addBar(width-136,106,3,96);//打印竖线
					   tsc.addBar(0,202,width,3);//打印横线
					   tsc.addText(24, 210, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, two);//打印内容
					   tsc.addBar(0,274,width,3);//打印横线
					   tsc.addText(24, 298, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2, three);  //打印内容

					   tsc.addBar(0,370,width,3);//打印横线
					   tsc.addText(24, 394, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_2,  "公司地址："+"示范街200号"+"");  //打印内容
			         
			        
			         byte[] gbks=GpUtils.ByteTo_byte(tsc.getCommand());
			         printerUtils.sendcommand(gbks);
			         
			         printerUtils.printlabel(1, 1);  
			         printerUtils.closeport();
}
			}
		}).start(); 
	}

}

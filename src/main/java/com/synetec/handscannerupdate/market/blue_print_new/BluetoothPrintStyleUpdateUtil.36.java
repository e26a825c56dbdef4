package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;

import com.gprinter.aidl.GpService;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.AppContext;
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

/**
 * Builds TSPL label commands for logistics waybills and sends them over Bluetooth or to a network
 * printer. Sizes are in cm, so 8 means 80 mm, and layout positions use 80 dots per cm.
 */
public class BluetoothPrintStyleUpdateUtil {
	private Context mContext;
	boolean isFirst;
	private Handler handler = new Handler();
	/**
	 * 打印物流面单
	 */
	public void sendLabelLogisitcs_8_5_1(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle, int _width,int  _height,int func, boolean firstPrint) {
		isFirst = firstPrint;
		LabelCommand tsc = new LabelCommand();
		tsc.addSize(_width*10,_height*10); // 设置标贴尺寸，按照实际尺寸设置 *10 为毫米
		tsc.addGap(1); // 设置标贴间隙
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
		tsc.addReference(10, 0); // 设置原点坐标
		// HOME is sent only when the caller marks this as the first label of a run. The flag is
		// reloaded from firstPrint on every call, so clearing it here affects nothing after this
		// call.
		if (isFirst) {
			tsc.addHome();
			isFirst = false;
		}

		tsc.addCls();

		String shopname = AppContext.getInstance().getUserBean().chainname;
		int lable_length = shopname.length();
		// Layout span in dots. For _height=5 it is 6*80-10 = 470, so each row step is 470*0.9/5 =
		// 84.6 and the top inset is 470*0.03 = 14.1.
		double height =  ((_height+1)*80-10);

		String custmobile = StringUtil.parseEmpty(logisticsPrintModle.customermobie);
		List<String> list = new ArrayList<String>();
		list.add(logisticsPrintModle.custname);
		list.add(custmobile);
		if(!StringUtil.isEmpty(logisticsPrintModle.docremarks)){
			list.addAll(getCharLengthOnlyTwo(logisticsPrintModle.docremarks,24));
		}
		list.add("物流公司："+logisticsPrintModle.logisticsname);
		// Exactly four lines means one remark line: name, mobile, remark, logistics. Rows then
		// land at y = 30, 130, 231 and 311 for _height=5. The last row reuses row 2's step plus
		// 64, keeping it clear of the MUL_3 lines above.
		if(list.size()==4){
			for(int i=0;i<list.size();i++){
				if(i==0){
					tsc.addText(20, (int) (16+ height * 0.9 /5 * i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==1) {
					tsc.addText(20, (int) (16+16+ height * 0.9 /5 * i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==2){
					tsc.addText(20, (int) (16+32+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==3){
					tsc.addText(20, (int) (16+48+ height * 0.9 /5* (i-1) + height * 0.03)+64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}
			}
		}else {
			// Three lines (no remarks) or five (two remark lines). Only indices 0 to 4 are drawn,
			// so any further remark lines are dropped.
			for(int i=0;i<list.size();i++){
				if(i==0){
					tsc.addText(20, (int) (16+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==1) {
					tsc.addText(20, (int) (16+16+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==2||i==3){
					// Rows 2 and 3 are pulled up by 20 and 44 dots to close the gap under the
					// taller MUL_3 lines. For _height=5 they land at 211 and 271.
					tsc.addText(20, (int) (16+32+ height * 0.9 /5* (i) + height * 0.03)-(i==2?20:44), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}else if(i==4){
					// For the fifth line the step index is i-1, giving y = 64+253.8+14.1, about
					// 331, for _height=5.
					tsc.addText(20, (int) (16+48+ height * 0.9 /5* (i-1) + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
							LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
							LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
				}
			}
		}


		// Prints one set of printNums copies of the label described above. Text is added before
		// this, so it must stay the last layout command.
		tsc.addPrint(1, logisticsPrintModle.printNums);

		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
		Vector<Byte> datas = tsc.getCommand();

		// Without a connection manager in this slot the built command is dropped silently.
		if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
			return;
		}
		DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
				.sendDataImmediately(datas);
	}

	/**
	 * 通过网络打印机打印物流面单
	 */
	public void sendLabelLogisitcs_8_5_1(final PrinterBean printerBean, final LogisticsPrintModle logisticsPrintModle, final int _width, final int  _height, final int func, boolean firstPrint) {
		isFirst = firstPrint;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		// Opening the port and sending are network I/O, so they run off the calling thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				//打开打印机端口
				boolean isOpenPrinter = printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port));
				if (!isOpenPrinter) {
					// The toast is posted through the Handler, which is bound to the thread that
					// created this object.
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext,"连接不到打印机，请检查地址或者端口是否正确");
						}
					});
				} else {
					LabelCommand tsc = new LabelCommand();
					tsc.addSize(_width*10,_height*10); // 设置标贴尺寸，按照实际尺寸设置 *10 为毫米
					tsc.addGap(1); // 设置标贴间隙
					tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
					tsc.addReference(10, 0); // 设置原点坐标
					if (isFirst) {
						tsc.addHome();
						isFirst = false;
					}

					tsc.addCls();

					String shopname = AppContext.getInstance().getUserBean().chainname;
					int lable_length = shopname.length();
					double height =  ((_height+1)*80-10);

					String custmobile = StringUtil.parseEmpty(logisticsPrintModle.customermobie);
					List<String> list = new ArrayList<String>();
					list.add(logisticsPrintModle.custname);
					list.add(custmobile);
					if(!StringUtil.isEmpty(logisticsPrintModle.docremarks)){
						list.addAll(getCharLengthOnlyTwo(logisticsPrintModle.docremarks,24));
					}
					list.add("物流公司："+logisticsPrintModle.logisticsname);
					if(list.size()==4){
						for(int i=0;i<list.size();i++){
							if(i==0){
								tsc.addText(20, (int) (16+ height * 0.9 /5 * i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==1){
								tsc.addText(20, (int) (16+16+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_3,StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==2){
								tsc.addText(20, (int) (16+32+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_2,StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==3){
								tsc.addText(20, (int) (16+48+ height * 0.9 /5* (i-1) + height * 0.03)+64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}
						}
					}else{
						for(int i=0;i<list.size();i++){
							if(i==0){
								tsc.addText(20, (int) (16+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_3,StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==1){
								tsc.addText(20, (int) (16+16+ height * 0.9 /5* i + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_3, StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==2||i==3){
								tsc.addText(20, (int) (16+32+ height * 0.9 /5* (i) + height * 0.03)-(i==2?20:44), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}else if(i==4){
								tsc.addText(20, (int) (16+48+ height * 0.9 /5* (i-1) + height * 0.03), LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
										LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
										LabelCommand.FONTMUL.MUL_2, StringUtil.isEmpty(list.get(i))?"":list.get(i));
							}
						}
					}


					//转化二进制
					byte[] bs = GpUtils.ByteTo_byte(tsc.getCommand());
					// The layout is sent first. Printing is then triggered separately with
					// printNums copies, because this path does not append a PRINT command.
					printerUtils.sendcommand(bs);

					printerUtils.printlabel(1, logisticsPrintModle.printNums);

					// 关闭端口
					printerUtils.closeport();
				}
			}
		}).start();

	}

	/**
	 * 打印物流（10*7标贴）
	 */
	public void sendLabelLogisitcs_10_7RSB(int printId, GpService mGpService, LogisticsPrintModle logisticsPrintModle,int _width,int  _height, int y, boolean firstPrint) {
		isFirst = firstPrint;
		LabelCommand tsc = new LabelCommand();
		tsc.addSize(_width*10,_height*10); // 设置标贴尺寸，按照实际尺寸设置 *10 为毫米
		tsc.addGap(1); // 设置标贴间隙
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
		tsc.addReference(10, 0); // 设置原点坐标
		if (isFirst) {
			tsc.addHome();
			isFirst = false;
		}

		tsc.addCls();


		// This path draws fixed rows 80 dots apart at y = 26, 106, 186, 266, 346, 426. The shop
		// line sits at 482, indented to x=136.
		String name = "合肥---"+StringUtil.parseEmpty(logisticsPrintModle.custname);
		String logName = "物流："+logisticsPrintModle.logisticsname;
		String receiver = "收货人："+logisticsPrintModle.receiver;
		String mobile = "电话："+logisticsPrintModle.customermobie;
		// Null remarks and customer names print as the label alone. Other null fields are
		// concatenated as they are.
		String remark = "备注："+StringUtil.parseEmpty(logisticsPrintModle.docremarks);
		String collectingamt = "代收："+logisticsPrintModle.collectingamt;


		// Frame inset 10 dots from the label edge. A 10x7 label gives a box up to 790 by 550.
		tsc.addBox(0,10,_width*80-10,_height*80-10,3);

		tsc.addText(16, 10+16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, name);
		tsc.addText(16, 10+16+80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, logName);

		tsc.addText(16,  10+16+80+80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, receiver);
		tsc.addText(16,  10+16+80+80+80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, mobile);
		tsc.addText(16,  10+16+80+80+80+80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, remark);
		tsc.addText(16,  10+16+80+80+80+80+80, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, collectingamt);


		tsc.addText(136,  10+16+80+80+80+80+80+56, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,
				LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2,
				LabelCommand.FONTMUL.MUL_2, "示例商行");



		tsc.addPrint(1, logisticsPrintModle.printNums);

		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
		Vector<Byte> datas = tsc.getCommand();

		if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
			return;
		}
		DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id]
				.sendDataImmediately(datas);
	}

}

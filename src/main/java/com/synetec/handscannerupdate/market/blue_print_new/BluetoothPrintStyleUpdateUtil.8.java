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
 * Builds a TSC label for one box of a shipment and sends it to a label printer, either over WIFI
 * via WifiPrinterUtil or through the DeviceConnFactoryManager connection. Both methods use the
 * same layout, derived from the label size given in tenths.
 */
public class BluetoothPrintStyleUpdateUtil {


	//WIFI打印
	public void sendLabel_10_8_RW1(final int allNums, final PrinterBean printerBean,
								   final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst) {
		// The flag lives in a field because the worker thread reads and clears it later. A HOME
		// command is only sent for the first label of a run.
		this.isFirst = isFirst;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Integer.valueOf below throws NumberFormatException on a non-numeric port, so the
				// thread stops here instead.
				if (!StringUtil.isMatches(printerBean.port)) {
					ToastUtil.showToast(mContext, "端口必须为纯数字！");
					return;
				}

				// The failure toast is posted through the handler so that it is shown on the
				// handler's thread, not on this worker thread.
				if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))){
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
						}
					});
				} else {
					printInfoModle.time = MyTimeUtils.getTime1();
					//使用TSC标签打印机指令集
					LabelCommand tsc = new LabelCommand();
					//设置标签尺寸，按照实际尺寸设置
					tsc.addSize(_width * 10, _height * 10);
					//设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
					tsc.addGap(1);
					//设置打印方向
					tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
					//设置原点坐标
					tsc.addReference(10, 0);
					if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
						//设置原点坐标
						tsc.addHome();
						BluetoothPrintStyleUpdateUtil.this.isFirst = false;
					}
					//清除打印缓冲区
					tsc.addCls();

					String chainname = printInfoModle.chainname;

					//绘制图形
					int _width_num = 80 * _width - 10;// 80宽度
					// Worked example for a 10 x 8 label: _width_num = 790 and _height_num = 630.
					// _t100 = 630 / 8 = 78, with the integer division dropping .75. _xByBox = 766
					// and _x = 594.
					int _height_num = 80 * _height - 10;// 80 高度
					int _t100 = _height_num / 8;//100
					int _xByBox = _width_num - 20 - 4;//矩形
					int _x = _xByBox - 152 - 20;//矩形
					String TEXTName = "";

					if (!StringUtil.isEmpty(printInfoModle.customername)) {
						TEXTName = printInfoModle.customername;
					}

					// keName overrides customername when both are non-empty.
					if (!StringUtil.isEmpty(printInfoModle.keName)) {
						TEXTName = printInfoModle.keName;
					}

					String TEL = printInfoModle.tel;
					String wuLiuName = printInfoModle.wuLiuName;
					String docno = printInfoModle.docno;
					String xiangHao = printInfoModle.xiangHao;
					String alllNums = "" + allNums;


					// 箱号界面 线的位置
////*******************************************************************************************************************************////
					int xh_x = -0;
					int xh_x2 = -0;
					// Longer box numbers are shifted left so they stay inside the box at triple
					// size. Three or more characters shift by 60, two characters by 15. xiangHao
					// must not be null.
					if (xiangHao.length() >= 3) {
						xh_x = -60;
					} else if (xiangHao.length() >= 2) {
						xh_x = -15;
					}

					// Box counts of three or more characters, such as 100, shift left by 24.
					if (alllNums.length() >= 3) {
						xh_x2 = -24;
					}

					// The name is capped at 25 characters so it fits on one double-size line
					// inside the border.
					if (TEXTName.length() > 25) {
						TEXTName = TEXTName.substring(0, 25);
					}

					// 客户名称
					tsc.addBox(0, 111, _width_num - 5 - 10 - 10, (int) (_height_num - _t100 * 0.5d) + 96 - 40 - 16, 4);
					tsc.addText(10, 0 + 126, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, TEXTName);

					//联系电话
					tsc.addText(10, _t100 + 20 + 0 + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, TEL);
					tsc.addBar(10, (int) (_t100 * 1.65d + 20 + 4 + 0) + 96, _width_num - 12 - 20, 4);
					tsc.addText(18, (int) (_t100 * 2.1d + 20 + 8 + 0) + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运公司");
					tsc.addText(138, (int) (_t100 * 1.8d + 20 + 8 + 0) + 96 + 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuName);
					tsc.addBar(138, (int) (_t100 * 2.5d + 20 + 8 + 0) + 96 + 20, (int) (_width_num - 130 - 12) - 20, 4);
					tsc.addText(18, (int) (_t100 * 3.1d + 20 + 2 + 0) + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收货款");
					tsc.addText(138, (int) (_t100 * 3.1d + 20 + 2 + 0) + 96 + 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "");
					tsc.addBar(138, (int) (_t100 * 3.5d + 20 + 2 + 0) + 96 + 20, (int) (_width_num - 130 - 213 - 6) - 40, 4);
					//条形码
					tsc.add1DBarcode(20, _t100 * 4 + 20 + 2 + 96, LabelCommand.BARCODETYPE.CODE128, _t100, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, docno);
					//箱号方框
					tsc.addBox(_x - 40, (int) (_t100 * 3.3d + 20 + 2 + 0) + 96, _xByBox - 40 + 12, _t100 * 5 + 10 + 10 + 96, 4);
					tsc.addText(_x + 5 + 68 - 40 + xh_x, (int) (_t100 * 3.5d + 20 + 2 + 0) + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, xiangHao);
					tsc.addText(10 + _x - 40, (int) (_t100 * 4.6d + 20 + 2 + 0) + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "共   箱");
					tsc.addText(_x + 5 + 68 - 40 + xh_x2, (int) (_t100 * 4.4d + 20 + 2 + 0) + 96, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, alllNums);

//*******************************************************************************************************************************////


					tsc.addText(10, (int) (_t100 * 5.5d + 20 + 2 + 0) + 96 - 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, "示例商行");
					tsc.addText(10, (int) (_t100 * 6.3d + 20 + 2 + 0) + 96 - 16, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "示例地址");
					tsc.addText(_x + 2 - 40 - 40, (int) (_t100 * 5.7d + 20 + 2 + 0) + 96 - 16, LabelCommand.FONTTYPE.FONT_3, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "0000-0000 0001");
					tsc.addText(_x + 2 - 40 - 40, (int) (_t100 * 6.3d + 20 + 2 + 0) + 96 - 16, LabelCommand.FONTTYPE.FONT_3, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "0000-0000 0002");
					tsc.addBar(_x - 10 - 40 - 40, (int) (_t100 * 5.5d + 20 + 2 + 0) + 96, 4, (int) (_t100 * 1.3d) - 32);
					//发送标签
					byte[] buff = GpUtils.ByteTo_byte(tsc.getCommand());
					// The order is required: send the drawing commands, print one copy, then close
					// the port. The port is opened again for every label.
					printerUtils.sendcommand(buff);
					printerUtils.printlabel(1, 1);
					printerUtils.closeport();
				}
			}
		}).start();
	}

	/**
	 * Created when this object is constructed, so it posts to that thread's looper. The object
	 * must be built on a thread that has a Looper, such as the main thread, or this constructor
	 * throws.
	 */
	private Handler handler = new Handler();

	boolean isFirst;

	private Context mContext;


	/**
	 * Same layout as the WIFI method, but it runs on the caller's thread. It also turns on status
	 * return and tear mode.
	 */
	public void sendLabel_10_8_RW2(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width,
								   int _height, final int y, boolean isFirst) {
		this.isFirst = isFirst;
		printInfoModle.time = MyTimeUtils.getTime1();
		//使用TSC标签打印机指令集
		LabelCommand tsc = new LabelCommand();
		//设置标签尺寸，按照实际尺寸设置
		tsc.addSize(_width * 10, _height * 10);
		//设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addGap(1);
		//设置打印方向
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
		//打开打印机状态返回
		tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
		//设置原点坐标
		tsc.addReference(10, 0);
		//撕纸模式开启
		tsc.addTear(EscCommand.ENABLE.ON);
		// HOME is only issued on the first label. After that the flag stays cleared until the
		// caller passes true again.
		if (this.isFirst) {
			//设置原点坐标
			tsc.addHome();
			this.isFirst = false;
		}
		//清除打印缓冲区
		tsc.addCls();

		String chainname = printInfoModle.chainname;

		//绘制图形
		int _width_num = 80 * _width - 10;// 80宽度
		int _height_num = 80 * _height - 10;// 80 高度
		// For a 10 x 8 label this is 630 / 8 = 78, with integer division.
		int _t100 = _height_num / 8;//100
		int _xByBox = _width_num - 20 - 4;//矩形
		int _x = _xByBox - 152 - 20;//矩形
		String TEXTName = "";

		if (!StringUtil.isEmpty(printInfoModle.customername)) {
			TEXTName = printInfoModle.customername;
		}

		if (!StringUtil.isEmpty(printInfoModle.keName)) {
			TEXTName = printInfoModle.keName;
		}

		String TEL = printInfoModle.tel;
		String wuLiuName = printInfoModle.wuLiuName;
		String docno = printInfoModle.docno;
		String xiangHao = printInfoModle.xiangHao;
		String alllNums = "" + allNums;


		// 箱号界面 线的位置
////*******************************************************************************************************************************////
		int xh_x = -0;
		int xh_x2 = -0;
		// Centres longer box numbers, as in the WIFI method. xiangHao must not be null.
		if (xiangHao.length() >= 3) {
			xh_x = -60;
		} else if (xiangHao.length() >= 2) {
			xh_x = -15;
		}

		if (alllNums.length() >= 3) {
			xh_x2 = -24;
		}

		// Keeps the name on one double-size line.
		if (TEXTName.length() > 25) {
			TEXTName = TEXTName.substring(0, 25);
		}

		// 客户名称
		tsc.addBox(0, 111, _width_num - 5 - 10 - 10, (int) (_height_num - _t100 * 0.5d) + 96 - 40 - 16, 4);
		tsc.addText(10, 0 + 126, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, TEXTName);

		//联系电话
		tsc.addText(10, _t100 + 20 + 0 + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, TEL);
		tsc.addBar(10, (int) (_t100 * 1.65d + 20 + 4 + 0) + 96 + 40, _width_num - 12 - 20, 4);
		tsc.addText(18, (int) (_t100 * 2.1d + 20 + 8 + 0) + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货运公司");
		tsc.addText(138, (int) (_t100 * 1.8d + 20 + 8 + 0) + 96 + 40 + 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, wuLiuName);
		tsc.addBar(138, (int) (_t100 * 2.5d + 20 + 8 + 0) + 96 + 40 + 20, (int) (_width_num - 130 - 12) - 20, 4);
		tsc.addText(18, (int) (_t100 * 3.1d + 20 + 2 + 0) + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "代收货款");
		tsc.addText(138, (int) (_t100 * 3.1d + 20 + 2 + 0) + 96 + 40 + 20, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "");
		tsc.addBar(138, (int) (_t100 * 3.5d + 20 + 2 + 0) + 96 + 40 + 20, (int) (_width_num - 130 - 213 - 6) - 40, 4);
		//条形码
		tsc.add1DBarcode(20, _t100 * 4 + 20 + 2 + 96 + 60, LabelCommand.BARCODETYPE.CODE128, _t100, LabelCommand.READABEL.DISABLE, LabelCommand.ROTATION.ROTATION_0, 2, 60, docno);
		//箱号方框
		tsc.addBox(_x - 40, (int) (_t100 * 3.3d + 20 + 2 + 0) + 96 + 40, _xByBox - 40 + 12, _t100 * 5 + 10 + 10 + 96 + 40, 4);
		tsc.addText(_x + 5 + 68 - 40 + xh_x, (int) (_t100 * 3.5d + 20 + 2 + 0) + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_3, xiangHao);
		tsc.addText(10 + _x - 40, (int) (_t100 * 4.6d + 20 + 2 + 0) + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "共   箱");
		tsc.addText(_x + 5 + 68 - 40 + xh_x2, (int) (_t100 * 4.4d + 20 + 2 + 0) + 96 + 40, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, alllNums);

//*******************************************************************************************************************************////


		//发送标签
		tsc.addPrint(1, 1);
		// The PRINT command must follow all drawing commands, because the printer renders the
		// buffer at that point.
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

		Vector<Byte> command = tsc.getCommand();
		// If no connection exists for this id, the label is built but never sent, and nothing
		// tells the caller.
		if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
			return;
		}
		DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(command);
	}
}

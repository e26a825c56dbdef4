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
 * 蓝牙打印
 */
public class BluetoothPrintStyleUpdateUtil {
	private Context mContext;
	private Handler handler =new Handler();


	boolean isFirst;

	//10x5 寄件卡
	public void  sendLabel_10_5_J(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirst)
	{
		this.isFirst=isFirst;

		// This writes the current time into the caller's model, and the caller sees the change.
		printInfoModle.time= MyTimeUtils.getTime1();
		LabelCommand tsc = new LabelCommand();
		tsc.addSize(_width*10, _height*10); // 设置标签尺寸，按照实际尺寸设置
		tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
		tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
		tsc.addReference(10,0);// 设置原点坐标
		tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
		// The home feed is sent only when the caller passes isFirst as true. The field is
		// overwritten on every call, so the flag lasts for one call only.
		if (this.isFirst) {
			tsc.addHome();
			this.isFirst=false;
		}

		tsc.addCls();// 清除打印缓冲区

		String lt=printInfoModle.chainname;

		// With _width=10 and _height=5 the label is set to 100x50 and the box corner lands at
		// (790, 390), which is 80 per size unit minus 10.
		int top_x=_width*80-10;
		int top_y=_height*80-10;
		String mobile=printInfoModle.tel;
		String xiaoHao="箱："+printInfoModle.xiangHao+"/"+allNums;
		String orderNo=printInfoModle.chainname;
		//收货人
		String recever="";
		if (!StringUtil.isEmpty(printInfoModle.customername)){
			recever=printInfoModle.customername;
		}
		//客户名称，为空时用收货人
		String kehu=recever;
		if (!StringUtil.isEmpty(printInfoModle.keName)){
			kehu=printInfoModle.keName;
		}


		tsc.addBox(0, 10, top_x, top_y, 1);

		tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_2,
				kehu);
		tsc.addText(24, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_2,
				mobile);

		// The box count is placed 200 dots left of the box's right edge, e.g. x=590 when
		// top_x=790.
		tsc.addText(top_x-200, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2,
				xiaoHao);


		tsc.addText(24, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_2,
				orderNo);



		tsc.addPrint(1,1); // 打印标签
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

		Vector<Byte> datas = tsc.getCommand();


		// If the slot chosen by PrintDeviceUpdateActivity.id holds no connection manager, the
		// built label is dropped without any message.
		if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
			return;
		}
		DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].
				sendDataImmediately(datas);
	}



	//10x5 寄件卡
	public void  sendLabel_10_5_J(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst)
	{

		this.isFirst=isFirst;
		// Each call opens its own network connection, sends one label and closes it, all on a new
		// thread.
		final WifiPrinterUtil printerUtils=new WifiPrinterUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {


				// The port text is checked before Integer.valueOf, which throws
				// NumberFormatException on non-numeric text.
				if(!StringUtil.isMatches(printerBean.port)){
					ToastUtil.showToast(mContext, "\u7aef\u53e3\u5fc5\u987b\u4e3a\u7eaf\u6570\u5b57\uff01");
				}else {

					if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
						// The failure toast is posted through handler, so it runs on the thread
						// that created this object.
						handler.post(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast(mContext, "\u8fde\u63a5\u4e0d\u5230\u6253\u5370\u673a\uff0c\u8bf7\u68c0\u67e5\u5730\u5740\u6216\u8005\u7aef\u53e3\u662f\u5426\u6b63\u786e");
							}
						});
					} else {


						printInfoModle.time = MyTimeUtils.getTime1();
						LabelCommand tsc = new LabelCommand();
						tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
						tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
						tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
						tsc.addReference(10, 0);// 设置原点坐标
						// Reads the flag set on the calling thread before this thread started.
						if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
							tsc.addHome();
							BluetoothPrintStyleUpdateUtil.this.isFirst = false;
						}

						tsc.addCls();// 清除打印缓冲区

						String lt = printInfoModle.chainname;

						int top_x = _width * 80 - 10;
						int top_y = _height * 80 - 10;
						String mobile = printInfoModle.tel;
						String xiaoHao = "箱：" + printInfoModle.xiangHao + "/" + allNums;
						String orderNo = printInfoModle.chainname;
						//收货人
						String recever = "";
						if (!StringUtil.isEmpty(printInfoModle.customername)) {
							recever = printInfoModle.customername;
						}
						//客户名称，为空时用收货人
						String kehu = recever;
						if (!StringUtil.isEmpty(printInfoModle.keName)) {
							kehu = printInfoModle.keName;
						}


						tsc.addBox(0, 10, top_x, top_y, 1);

						tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
								kehu);
						tsc.addText(24, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
								mobile);

						tsc.addText(top_x - 200, 226, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
								xiaoHao);


						tsc.addText(24, 298, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
								orderNo);


						// Printing is triggered by printlabel after the layout bytes are sent, not
						// by addPrint. This path sends no status query, tear mode or cash drawer
						// command.
						byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
						printerUtils.sendcommand(bytes);

						printerUtils.printlabel(1, 1);// 打印标签

						// The port is closed after every label, so a batch reconnects once per
						// label.
						printerUtils.closeport();

					}
				}
			}


		}).start();

	}







	public void  sendLabel_10_5_1(int allNums, int printId, GpService mGpService, PrintInfoModle printInfoModle, int _width, int _height, int y, boolean isFirst)
	{
		// The home feed rule is the same as above: it is sent only if the caller passes true, and
		// only for this call.
		this.isFirst=isFirst;

		printInfoModle.time= MyTimeUtils.getTime1();
			LabelCommand tsc = new LabelCommand();
			tsc.addSize(_width*10, _height*10); // 设置标签尺寸，按照实际尺寸设置
			tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
			tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
			tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
			tsc.addReference(10,0);// 设置原点坐标
			tsc.addTear(EscCommand.ENABLE.ON); // 撕纸模式开启
			if (this.isFirst) {
				tsc.addHome();
				this.isFirst=false;
			}

			tsc.addCls();// 清除打印缓冲区

			String lt=printInfoModle.chainname;

			// With _width=10 and _height=5: top_x=790, top_y=390.
			int top_x=_width*80-10;
			int top_y=_height*80-10;
			String mobile=printInfoModle.arrivalplace;
			String xiaoHao="物流区："+printInfoModle.logisticareaname;
		String goodsnum="件数："+printInfoModle.xiangHao+"/"+allNums;
			String orderNo=printInfoModle.docno;
			//收货人
			String recever="";
			// An empty receiver leaves the large top line blank.
			if (!StringUtil.isEmpty(printInfoModle.receiver)){
				recever=printInfoModle.receiver;
			}


			tsc.addBox(0, 10, top_x, top_y, 1);


			tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
					LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_3,
					recever);

		//地址
		tsc.addText(24, top_y-96-64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_2,
				mobile);
		//物流区 件数
		tsc.addText(24, top_y-48-32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_2 , LabelCommand.FONTMUL.MUL_2,
				xiaoHao);
		// With top_y=390 the address is at y=230, and the logistics row and the piece count share
		// y=310. The count sits at x=630 when top_x=790. The QR code of docno follows at x=660,
		// y=130.
		tsc.addText(top_x-160, top_y-48-32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE,LabelCommand.ROTATION.ROTATION_0,
				LabelCommand.FONTMUL.MUL_1 , LabelCommand.FONTMUL.MUL_2,
				goodsnum);
		// 绘制二维码

			tsc.addQRCode(top_x-120-10, 130, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0,orderNo);




			tsc.addPrint(1,1); // 打印标签
			tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);

			Vector<Byte> datas = tsc.getCommand();


			// If no connection manager exists in this slot, the label is silently not sent.
			if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null) {
				return;
			}
			DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].
					sendDataImmediately(datas);
	}

	public void  sendLabel_10_5_1(final int allNums, final PrinterBean printerBean, final PrintInfoModle printInfoModle, final int _width, final int _height, final int y, boolean isFirst)
	{
		// This sets the field before the thread starts, and the thread reads it when it runs.
		this.isFirst=isFirst;


		final WifiPrinterUtil printerUtils=new WifiPrinterUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {

				// The port must pass isMatches before Integer.valueOf parses it.
				if(!StringUtil.isMatches(printerBean.port)){
					ToastUtil.showToast(mContext, "\u7aef\u53e3\u5fc5\u987b\u4e3a\u7eaf\u6570\u5b57\uff01");
				}else {

					if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								ToastUtil.showToast(mContext, "\u8fde\u63a5\u4e0d\u5230\u6253\u5370\u673a\uff0c\u8bf7\u68c0\u67e5\u5730\u5740\u6216\u8005\u7aef\u53e3\u662f\u5426\u6b63\u786e");
							}
						});
					} else {


						printInfoModle.time = MyTimeUtils.getTime1();
						LabelCommand tsc = new LabelCommand();
						tsc.addSize(_width * 10, _height * 10); // 设置标签尺寸，按照实际尺寸设置
						tsc.addGap(1); // 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
						tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL); // 设置打印方向
						tsc.addReference(10, 0);// 设置原点坐标
						if (BluetoothPrintStyleUpdateUtil.this.isFirst) {
							tsc.addHome();
							BluetoothPrintStyleUpdateUtil.this.isFirst = false;
						}

						tsc.addCls();// 清除打印缓冲区

						String lt = printInfoModle.chainname;

						// Same geometry as the direct-send overload, e.g. 790 and 390 for a 10x5
						// label.
						int top_x = _width * 80 - 10;
						int top_y = _height * 80 - 10;
						String mobile = printInfoModle.arrivalplace;
						String xiaoHao = "物流区：" + printInfoModle.logisticareaname;
						String goodsnum = "件数：" + printInfoModle.xiangHao + "/" + allNums;
						String orderNo = printInfoModle.docno;
						//收货人
						String recever = "";
						if (!StringUtil.isEmpty(printInfoModle.receiver)) {
							recever = printInfoModle.receiver;
						}


						tsc.addBox(0, 10, top_x, top_y, 1);


						tsc.addText(24, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_3,
								recever);

						//地址
						tsc.addText(24, top_y - 96 - 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
								mobile);
						//物流区 件数
						tsc.addText(24, top_y - 48 - 32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2,
								xiaoHao);
						tsc.addText(top_x - 160, top_y - 48 - 32, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
								LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2,
								goodsnum);
						// 绘制二维码

						tsc.addQRCode(top_x - 120 - 10, 130, LabelCommand.EEC.LEVEL_L, 4, LabelCommand.ROTATION.ROTATION_0, orderNo);


						// The layout is sent first and printlabel then issues the print, followed
						// by closing the port.
						byte[] bytes = GpUtils.ByteTo_byte(tsc.getCommand());
						printerUtils.sendcommand(bytes);

						printerUtils.printlabel(1, 1);// 打印标签

						printerUtils.closeport();

					}
				}
			}


		}).start();

	}






}

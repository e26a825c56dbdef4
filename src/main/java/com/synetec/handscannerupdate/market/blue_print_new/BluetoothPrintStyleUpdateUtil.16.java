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

/**
 * Builds one shipping label as TSC commands. One method sends it over Bluetooth through the
 * connection slot at PrintDeviceUpdateActivity.id; the other sends it over Wi-Fi.
 */
public class BluetoothPrintStyleUpdateUtil {

	boolean isFirst;
	private Context mContext;
	/**
	 * This handler is bound to the looper of the thread that constructs this object, so anything
	 * posted to it runs on that thread.
	 */
	private Handler handler = new Handler();

	/**
	 * 佳博标签打印，通过蓝牙连接发送。
	 *
	 * @param allnum 总箱数
	 */
	public void sendLabel_10_8_TZ(int allnum, int lableID, GpService localGpService, PrintInfoModle mInfo, int big, int small, int empty, boolean isFirst) {
		this.isFirst = isFirst;

		// Overwrites the caller's mInfo.time. The printed date below reads the clock separately,
		// so the two values can differ.
		mInfo.time = MyTimeUtils.getTime1();

		LabelCommand tsc = new LabelCommand();
		// 设置标签尺寸，按照实际尺寸设置
		tsc.addSize(big * 10, small * 10);
		// 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
		tsc.addGap(1);
		// 设置打印方向
		tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
		// 开启带Response的打印，用于连续打印
		tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
		// 设置原点坐标
		tsc.addReference(10, 0);
		// 撕纸模式开启
		tsc.addTear(EscCommand.ENABLE.ON);
		// 判断是否是第一张标签
		if (this.isFirst) {
			tsc.addHome();
			// Only the field is cleared. Each call resets it from its argument, so the caller
			// decides which label re-homes.
			this.isFirst = false;
		}
		// 清除打印缓冲区
		tsc.addCls();

		String sendName = mInfo.chainname;
		// Label size above is given in mm as big * 10, while coordinates use big * 80, i.e. 8 dots
		// per mm. With big = 10, len is 790 and RIGHT is 780.
		int len = big * 80 - 10;
		int len1 = small * 80 - 10;
		String orderId = mInfo.docno;
		String behalf = "代收：" + mInfo.behalfamt;
		String phone = mInfo.tel;
		// With xiangHao 3 and allnum 5 this prints 第3箱/共5箱.
		String thisPackage = "第" + mInfo.xiangHao + "箱/" + "共" + allnum + "箱";
		String deliveryName = mInfo.wuLiuName;
		String receiveAddr = "收货地：" + mInfo.adress;
		String date = MyTimeUtils.getTime1();
		String fahuoAddr = "发货地：" + mInfo.logisticsAddr;
		String wuLiuPhone = "物流电话：" + mInfo.wuLiuPhone;
		String bringUpMan = "打包员：" + AppContext.getInstance().getUserBean().username;
		String customerName = "";
		String KeName = "";
		if (!StringUtil.isEmpty(mInfo.customername)) {
			customerName = "" + mInfo.customername ;
		}
		// The shown name prefers keName, falls back to customername, and is empty when both are
		// empty.
		if (!StringUtil.isEmpty(mInfo.keName)) {
			KeName = mInfo.keName;
		} else {
			KeName = customerName;
		}
		int RIGHT = len - 10;

		// Title x for big = 10 is (780 - 432) / 2 - 136 = 38.
		tsc.addText((RIGHT - 432) / 2 - 136, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, "示例商贸行");
		tsc.addText(80, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "红岩、重汽、陕汽、全系配件");

		// len1 becomes the box's bottom edge: with small = 8 it is 630 - 168 = 462. The divider
		// below uses len1 - 146 as its height, so it ends exactly on that edge.
		len1 -= 168;
		tsc.addBox(10, 146, RIGHT, len1, 2);
		tsc.addBar(66, 146, 2, len1 - 146);
		// 文字在格子内的纵向偏移
		int cursor1 = (int) (8 * 0.5);
		tsc.addText(74, 154 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, KeName);

		// Width len - 20 - 56 runs from x = 66 to RIGHT. With big = 10 that is 66 + 714 = 780,
		// matching the box's right side.
		tsc.addBar(66, 210, len - 20 - 56, 2);

		// Vertical divider at RIGHT - 400 (380 when big = 10). It is 128 dots tall, covering the
		// two 64-dot rows between y = 210 and 338.
		tsc.addBar(RIGHT - 400, 210, 2, 128);

		tsc.addText(RIGHT - 400 + 8, 218 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, phone);
		tsc.addText(RIGHT - 400 + 8, 282 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "");
		tsc.addText(74, 218 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalf);
		tsc.addBar(66, 274, len - 20 - 56, 2);
		tsc.addText(74, 282 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, thisPackage);
		tsc.addText(26, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "接");
		tsc.addText(26, 218, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货");
		tsc.addText(26, 218 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人");
		// Full-width divider from x = 10 to RIGHT (10 + 770 = 780 when big = 10).
		tsc.addBar(10, 338, len - 20, 2);
		tsc.addText(26, 338 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "要");
		tsc.addText(26, 410, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "求");
		tsc.addText(74, 346 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, date);
		tsc.addBar(66, 402, len - 20 - 56, 2);
		tsc.addText(74, 410 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, receiveAddr);
		// Second vertical divider at the same x as the one above, spanning the rows from y = 338.
		tsc.addBar(RIGHT - 400, 338, 2, 128);
		tsc.addText(RIGHT - 400 + 8, 346 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, deliveryName);
		tsc.addText(RIGHT - 400 + 8, 410 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, fahuoAddr);
		// The right-hand footer starts at len - 312, which is 478 when big = 10.
		tsc.addText(len - 312, 482 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, wuLiuPhone);
		tsc.addText(10, 482 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, bringUpMan);
		tsc.addText(10, 522 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系热线：10000000   13800000000   10000001   13800000001");
		tsc.addText(194, 578 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");

		tsc.addPrint(1, 1);
		// 打印标签后 蜂鸣器响
		tsc.addCashdrwer(LabelCommand.FOOT.F5, 255, 255);
		Vector<Byte> datas = tsc.getCommand();
		// The command is already built when this check runs. With no connection in this slot, the
		// label is dropped and no message is shown.
		if(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null){
			return;
		}
	 DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id].sendDataImmediately(datas);
	}

	/**
	 * Wi-Fi variant of the same label. It runs on a new thread and returns at once. Unlike the
	 * Bluetooth method, it sends no status query or tear command, and it draws the outer box 1 dot
	 * thick instead of 2.
	 */
	public void sendLabel_10_8_TZ(final int allnum, final PrinterBean printerBean, final PrintInfoModle mInfo, final int big, final int small, final int empty, boolean isfirst) {
		this.isFirst = isfirst;
		final WifiPrinterUtil mWifiPrinterUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {

			@Override
			public void run() {

				// Integer.valueOf below would throw on a non-numeric port, so the port is checked
				// first.
				if (!StringUtil.isMatches(printerBean.port)) {
					ToastUtil.showToast(mContext, "端口必须为纯数字！");
					return;
				}
				if (!mWifiPrinterUtils.openport(printerBean.ip, (Integer.valueOf(printerBean.port)))) {
					// The connection attempt runs on the worker thread, so the failure toast is
					// posted through handler.
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");

						}

					});
				} else {
					mInfo.time = MyTimeUtils.getTime1();


					LabelCommand tsc = new LabelCommand();

					tsc.addSize(big * 10, small * 10);

					tsc.addGap(1);

					tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);
					tsc.addReference(10, 0);


					// 判断是否是第一张标签
					if (isFirst) {
						tsc.addHome();

						isFirst = false;
					}
					tsc.addCls();


					String sendName = mInfo.chainname;
					int len = big * 80 - 10;
					int len1 = small * 80 - 10;
					String orderId = mInfo.docno;
					String behalf = "代收：" + mInfo.behalfamt;
					String phone = mInfo.tel;
					String thisPackage = "第" + mInfo.xiangHao + "箱/" + "共" + allnum + "箱";
					String deliveryName = mInfo.wuLiuName;
					String receiveAddr = "收货地：" + mInfo.adress;
					String date = MyTimeUtils.getTime1();
					String fahuoAddr = "发货地：" + mInfo.logisticsAddr;
					String wuLiuPhone = "物流电话：" + mInfo.wuLiuPhone;
					String bringUpMan = "打包员：" + AppContext.getInstance().getUserBean().username;
					String customerName = "";
					String KeName = "";
					if (!StringUtil.isEmpty(mInfo.customername)) {
						customerName = "" + mInfo.customername ;
					}
					if (!StringUtil.isEmpty(mInfo.keName)) {
						KeName = mInfo.keName;
					} else {
						KeName = customerName;
					}
					int RIGHT = len - 10;

					tsc.addText((RIGHT - 432) / 2 - 136, 34, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_2, "示例商贸行");
					tsc.addText(80, 106, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_1, "红岩、重汽、陕汽、全系配件");


					len1 -= 168;
					tsc.addBox(10, 146, RIGHT, len1, 1);
					tsc.addBar(66, 146, 2, len1 - 146);
					// 文字在格子内的纵向偏移
					int cursor1 = (int) (8 * 0.5);
					tsc.addText(74, 154 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, KeName);

					tsc.addBar(66, 210, len - 20 - 56, 2);

					tsc.addBar(RIGHT - 400, 210, 2, 128);

					tsc.addText(RIGHT - 400 + 8, 218 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, phone);
					tsc.addText(RIGHT - 400 + 8, 282 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "");
					tsc.addText(74, 218 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_2, LabelCommand.FONTMUL.MUL_2, behalf);
					tsc.addBar(66, 274, len - 20 - 56, 2);
					tsc.addText(74, 282 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, thisPackage);
					tsc.addText(26, 154, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "接");
					tsc.addText(26, 218, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "货");
					tsc.addText(26, 218 + 64, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "人");
					tsc.addBar(10, 338, len - 20, 2);
					tsc.addText(26, 338 + 8, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "要");
					tsc.addText(26, 410, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "求");
					tsc.addText(74, 346 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, date);
					tsc.addBar(66, 402, len - 20 - 56, 2);
					tsc.addText(74, 410 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, receiveAddr);
					tsc.addBar(RIGHT - 400, 338, 2, 128);
					tsc.addText(RIGHT - 400 + 8, 346 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, deliveryName);
					tsc.addText(RIGHT - 400 + 8, 410 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, fahuoAddr);
					tsc.addText(len - 312, 482 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, wuLiuPhone);
					tsc.addText(10, 482 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, bringUpMan);
					tsc.addText(10, 522 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_2, "联系热线：10000000   13800000000   10000001   13800000001");
					tsc.addText(194, 578 + cursor1, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0, LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, "注意：提货时请当场验货，谢谢合作！");
					Vector<Byte> data = tsc.getCommand();
					byte[] bytes = GpUtils.ByteTo_byte(data);
					mWifiPrinterUtils.sendcommand(bytes);

					// The command built above has no print step, so printing is triggered here
					// after the layout is sent. The port is then closed, so every call opens its
					// own connection.
					mWifiPrinterUtils.printlabel(1, 1);
					mWifiPrinterUtils.closeport();

				}
			}


		}).start();


	}

}

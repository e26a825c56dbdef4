package com.synetec.handscannerupdate.market.blue_print_new;

import android.content.Context;
import android.os.Handler;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.prints.PrinterBean;
import com.synetec.handscannerupdate.basis.prints.WifiPrinterUtil;
import com.tools.command.GpUtils;
import com.tools.command.LabelCommand;

import java.util.ArrayList;

public class BluetoothPrintStyleUpdateUtil {

    private Context mContext;
    boolean isFirst;
    private Handler handler = new Handler();

	/**
	 * 物流
	 */
	public void sendLabelLogisitcs_9_6RC(final PrinterBean printerBean, final LogisticsPrintModle print_18RC, final int _width,
										 final int _height, final int y, boolean isFirst){
		this.isFirst = isFirst;
		final WifiPrinterUtil printerUtils = new WifiPrinterUtil();
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!printerUtils.openport(printerBean.ip, Integer.valueOf(printerBean.port))) {
					// The toast is posted through the handler because this code runs on the worker
					// thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtil.showToast(mContext, "连接不到打印机，请检查地址或者端口是否正确");
						}
					});
					return;
				}
				LabelCommand tsc = new LabelCommand();
				tsc.addSize(_width * 10, _height * 10);// 设置标签尺寸，按照实际尺寸设置
				tsc.addGap(1);// 设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
				tsc.addDirection(LabelCommand.DIRECTION.BACKWARD, LabelCommand.MIRROR.NORMAL);// 设置打印方向
				tsc.addReference(10, 0);// 设置原点坐标
				// The home command is sent only for the first label of a run. The flag is then
				// cleared on this instance, so later calls skip it unless they pass true again.
				if (BluetoothPrintStyleUpdateUtil.this.isFirst){
					tsc.addHome();
					BluetoothPrintStyleUpdateUtil.this.isFirst = false;
				}

				tsc.addCls();// 清除打印缓冲区

				String deliveryareaname = print_18RC.deliveryareaname;
				String custname = print_18RC.custname;
				String custname1 = custname;
				String custname2 = "";


				//超过9个字且没有字节 就拆分
				ArrayList<String> custnames = getCharLengthOnlyTwo(custname, 18);
				// Any other result keeps the whole name on one line.
				if (custnames != null && custnames.size() == 1) {//获取到一行
					custname1 = custnames.get(0);
				}else if (custnames != null && custnames.size() == 2) {//获取到两行
					custname1 = custnames.get(0);
					custname2 = custnames.get(1);
				}

				if (StringUtil.isEmpty(custname2)) {
					// Centres text on a 710-dot line at 72 dots per character. For example, 4
					// characters give (710 - 288) / 2 = 211. Past 9 characters x goes negative.
					tsc.addText((710 - deliveryareaname.length() * 9 * 8) / 2, 130, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, deliveryareaname);
					tsc.addText((710 - custname1.length() * 9 * 8) / 2, 290, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, custname1);
				} else {
					tsc.addText((710 - deliveryareaname.length() * 9 * 8) / 2, 66, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, deliveryareaname);
					tsc.addText((710 - custname1.length() * 9 * 8) / 2, 210, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, custname1);
					tsc.addText((710 - custname2.length() * 9 * 8) / 2, 330, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
							LabelCommand.FONTMUL.MUL_3, LabelCommand.FONTMUL.MUL_4, custname2);
				}

				byte[] datas = GpUtils.ByteTo_byte(tsc.getCommand());
				printerUtils.sendcommand(datas);

				printerUtils.printlabel(1, print_18RC.printNums);
				//关闭端口
				printerUtils.closeport();
			}
		}).start();
	}
	/**
	 *超过nums个字节(含前面4个中文字)就拆分
	 */
	public ArrayList<String> getShopRemarksOther(String str, int nums){
		ArrayList<String> strings = new ArrayList<String>();
		StringBuilder result = new StringBuilder();//当前行的内容
		int num = 4 + 5;//前面的中文占4个字节。再加5个字节
		for (int i = 0; i < str.length(); i++) {
			String temp = str.substring(i,i+1);
			// Counts bytes in the platform charset, so a 3-byte character such as CJK in UTF-8
			// counts as 2.
			int len = (temp.getBytes().length == 3 ? 2 : temp.getBytes().length);//占3个字节的字符按2个字节计算
			num += len;
			// An exact fit closes the line including this character. The budget restarts at the
			// prefix's 9.
			if(num==nums){
				result.append(temp);
				strings.add(mContext.getResources().getString(R.string.four_chinese)+result.toString());
				//清空sb
				result.delete(0, result.toString().length());
				num = 4 + 5;//需要重新+4个字节的中文字节
				continue;
			}
			// An overflowing character starts the next line, and its width is counted there.
			if(num > nums){
				strings.add(mContext.getResources().getString(R.string.four_chinese)+result.toString());
				//清空sb
				result.delete(0, result.toString().length());
				num = 4 + 5 + len;//需要重新+4个字节的中文字节，再加上当前字符
			}
			result.append(temp);
		}
		// The remainder is always added. Empty input still yields one prefix-only line, and so
		// does input that ends exactly on a boundary.
		strings.add(mContext.getResources().getString(R.string.four_chinese)+result.toString());
		return strings;
	}


}

/*
 * Runs a two-step Wi-Fi setup. The activity's own layout shows the current Wi-Fi name and takes
 * the password, then a dialog sized to 90% of the screen width sends the UDP module scan.
 * printIsClient, called at the end of initView, creates both the handler and the UdpBroadcast, so
 * it must run in onCreate before onStart opens the socket. The broadcast callback decodes the
 * replies, keeps the first module's ip in mIP and posts message 1 (found) or 0 (none). On message
 * 1 the handler closes the socket and launches PrintSettingDialogActivity. A local broadcast
 * receiver refreshes the shown Wi-Fi name until onDestroy.
 */
package com.synetec.handscanner.wifidevice.setting;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.wifidevice.model.Module;
import com.synetec.handscanner.wifidevice.net.UdpBroadcast;
import com.synetec.handscanner.wifidevice.utils.Utils;

import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects the wifi name and password, then a second dialog starts a UDP scan. The first module
 * that replies is passed by ip, with the wifi name and password, to PrintSettingDialogActivity.
 */
public class PrintSearchDialogActivity extends BaseActivity {

	/**
	 * This field is reassigned to the dialog's TextView in lisnerItemSettingNext. After that, the
	 * receiver and the handler use the dialog's name field, not the activity's.
	 */
	TextView tv_wifiName;
	WifeBroadListener mWifeBroadcast;
	LocalBroadcastManager lbm;
	/**
	 * Set only after the first step's checks pass. The handler forwards it to the settings screen.
	 */
	String wifiPass = "";
	/**
	 * Written by the broadcast callback before message 1 is sent, and read by the handler when it
	 * runs.
	 */
	String mIP = "";
	public UdpBroadcast udpBroadcast;

	/**
	 * Time in ms of the last scan sent. It starts at 0, so the first tap always scans.
	 */
	private long lastTime;
	
	public Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_dialog);

		initView();
	}

	public void initView() {
		// 注册本地广播接收
		mWifeBroadcast = new WifeBroadListener();
		lbm = LocalBroadcastManager.getInstance(this);
		// Delivered only through LocalBroadcastManager, so the sender must use the same manager in
		// this process.
		IntentFilter filter = new IntentFilter("cn.wife.changelistener");
		lbm.registerReceiver(mWifeBroadcast, filter);

		tv_wifiName = (TextView) findViewById(R.id.tv_wifiName);
		TextView tv_cut = (TextView) findViewById(R.id.tv_cut);
		EditText et_wifiPass = (EditText) findViewById(R.id.et_wifiPass);
		TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_ok.setText("下一步");

		// Empty when the phone is not on Wi-Fi, as getWifiName returns "".
		tv_wifiName.setText(getWifiName());
		et_wifiPass.setText(wifiPass);

		tv_cut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
				startActivity(wifiSettingsIntent);
			}
		});
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order: connected to Wi-Fi, name not empty, password not empty.
				// Each failure shows a toast and stops without opening the dialog.
				Boolean isWifi = CommonUtil.isWifi(PrintSearchDialogActivity.this);
				if (!isWifi) {
					ToastUtil.showToast(PrintSearchDialogActivity.this, "还没有连接任何wifi");
					return;
				}
				String CT = tv_wifiName.getText().toString();

				if (StringUtil.isEmpty(CT)) {
					ToastUtil.showToast(PrintSearchDialogActivity.this, "wifi不能为空！");
					return;
				}

				if (StringUtil.isEmpty(et_wifiPass.getText().toString())) {
					ToastUtil.showToast(PrintSearchDialogActivity.this, "wifi密码不能为空！");
					return;
				}
				wifiPass = et_wifiPass.getText().toString();

				showNextDialog();
			}
		});
		printIsClient();
	}

	public void showNextDialog() {
		final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_u_setting_next, null);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		// Skips showing the dialog while the activity is finishing, because showing a dialog on a
		// finishing activity can fail.
		if (!dialog.isShowing() && (!isFinishing())) {
			dialog.show();
		}
		lisnerItemSettingNext(view, dialog);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// For example, a display 1080 px wide gives a dialog 972 px wide.
		params.width = (int) (display.getWidth() * 0.9);
		dialog.getWindow().setAttributes(params);
	}

	public void lisnerItemSettingNext(View view, final Dialog dialog) {
		// Rebinds the shared field to the dialog's own view (see the field note).
		tv_wifiName = (TextView) view.findViewById(R.id.tv_wifiName);
		TextView tv_cut = (TextView) view.findViewById(R.id.tv_cut);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);

		tv_cancle.setText("上一步");
		tv_ok.setText("下一步");

		tv_wifiName.setText(getWifiName());

		tv_cut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
				startActivity(wifiSettingsIntent);
			}
		});
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// "Previous step" only dismisses the dialog, which reveals the first-step layout
				// still underneath.
				if (dialog != null && dialog.isShowing() && (!isFinishing())) {
					dialog.dismiss();
				}
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Uses the same 5000 ms limit as the list screen. The loading dialog appears only
				// when a scan is actually sent.
				if (System.currentTimeMillis() - lastTime > 5 * 1000) {
					udpBroadcast.send(Utils.getCMDScanModules(PrintSearchDialogActivity.this));
					lastTime = System.currentTimeMillis();
					showLoadDialog("正在搜索打印机设备...");
				}
			}
		});
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// udpBroadcast is created in onCreate through initView and printIsClient, so it is already
		// set here.
		udpBroadcast.open();
	}

	@Override
	public void onStop() {
		super.onStop();
		udpBroadcast.close();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// 移除广播接收器
		if (null != mWifeBroadcast) {
			lbm.unregisterReceiver(mWifeBroadcast);
			mWifeBroadcast = null;
		}
	}

	/**
	 * 获取手机wifi名称
	 */
	public String getWifiName() {
		// The map is fetched before the Wi-Fi check, but it is used only when the phone is on
		// Wi-Fi; otherwise "" is returned.
		Map<String, Object> map = CommonUtil.geWifi(PrintSearchDialogActivity.this);
		boolean isWifi = CommonUtil.isWifi(PrintSearchDialogActivity.this);
		if (!isWifi) {
			return "";
		}
		String WifiName = StringUtil.getMapValue(map, "wifiming");

		return WifiName;
	}

	public class WifeBroadListener extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any intent matching the filter triggers a refresh; the intent's contents are
			// ignored.
			tv_wifiName.setText(getWifiName());
		}
	}

	public void printIsClient() {
		
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// what 0 means no module was found; what 1 means mIP holds the found ip.
				switch (msg.what) {
				case 0:
					ToastUtil.showToast(PrintSearchDialogActivity.this, "没有搜索到相关打印机设备，请确认无误在试！");
					break;
				case 1:
					ToastUtil.showToast(PrintSearchDialogActivity.this, "已经搜索到ip为 " + mIP + " 的打印机");
					// The socket is closed before the settings activity starts, ahead of the
					// onStop close.
					udpBroadcast.close();
					Intent intent = new Intent(PrintSearchDialogActivity.this, PrintSettingDialogActivity.class);
					intent.putExtra("ip", mIP);
					intent.putExtra("wifiName", tv_wifiName.getText().toString());
					intent.putExtra("wifiPass", wifiPass);
					startActivity(intent);
					showLoadDialog("正在初始化打印机...");
					break;

				default:
					break;
				}

			}
		};

		udpBroadcast = new UdpBroadcast() {

			@Override
			public void onReceived(List<DatagramPacket> packets) {
				// A null or empty packet list is reported as not found, the same as replies that
				// decode to no module.
				if (packets != null && packets.size() != 0) {
					List<Module> mModules = decodePackets(packets);
					if (mModules != null && mModules.size() != 0) {
						// Only the first decoded module is used. When several printers reply, the
						// earliest valid reply wins.
						mIP= mModules.get(0).getIp();
						mHandler.sendEmptyMessage(1);
					} else {
						mHandler.sendEmptyMessage(0);
					}
				} else {
					mHandler.sendEmptyMessage(0);
				}
			}

		};

	}

	/**
	 * Works the same as the list screen's decoder. Modules get contiguous ids from 1, although
	 * only getIp is read here.
	 */
	private List<Module> decodePackets(List<DatagramPacket> packets) {
		List<String> broadcasts = new ArrayList<String>();
		List<Module> modules = new ArrayList<Module>();
		int id = 1;
		// skip our own scan command echo and duplicate replies
		packetLoop:
		for (DatagramPacket packet : packets) {
			// The text is decoded with the platform default charset, up to getLength.
			String broadcast = new String(packet.getData(), 0, packet.getLength());
			if (broadcast.equals(Utils.getCMDScanModules(this))) {
				continue;
			}
			for (String broadcastInList : broadcasts) {
				if (broadcastInList.equals(broadcast)) {
					continue packetLoop;
				}
			}
			// The text is recorded before decoding, so a repeat of an undecodable reply is skipped
			// too.
			broadcasts.add(broadcast);
			Module module = Utils.decodeBroadcast2Module(broadcast);
			if (module != null) {
				module.setId(id);
				modules.add(module);
				id++;
			}
		}
		return modules;
	}
}

/*
 * Connects hand-held barcode scanners and one company setting lookup to the app. Two broadcast
 * receivers listen for many scanner intent actions. Each turns an intent's extras into a processed
 * code and a raw string, and passes both to a ResultCallback2 supplied at registration. Each
 * receiver has its own flag, so it is registered at most once until it is unregistered. getSld
 * returns a value cached in AppContext, or fetches it through ApiCaller2 and caches it along with
 * related values. The shared instance from getInstance makes both receivers use the context of its
 * first caller.
 */
package com.synetec.handscanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

public class Common {
	/**
	 * Context used to register and unregister receivers, send the scanner configuration broadcast
	 * and show toasts; in the shared instance it is the one passed to the first getInstance call.
	 */
	Context context;
	/**
	 * True while mScanReceiver is registered; registerScandBroadCast does nothing while it is set,
	 * so the first callback stays in place until unRegisterScanBroadCast2 clears it.
	 */
	private boolean mReceiverTag = false;
	/**
	 * Same guard for mScanReceiver_first, set by registerScandBroadCast_first and cleared by
	 * unRegisterScanBroadCast2_first.
	 */
	private boolean mReceiverTag1 = false;
	/**
	 * volatile so that the double-checked locking in getInstance never hands another thread a
	 * partly built instance.
	 */
	static volatile Common mCommon;

	public Common(Context context) {
		this.context = context;
	}

	/**
	 * Creates the instance once under the class lock; later calls return it and ignore their
	 * context argument. The public constructor still allows separate instances with their own
	 * receiver flags.
	 */
	public static Common getInstance(Context context) {
		if (mCommon == null) {
			synchronized (Common.class) {
				if (mCommon == null) {
					mCommon = new Common(context);
				}
			}
		}
		return mCommon;
	}

	/**
	 * Delivers the value stored under sldStr to resultCallback2 as its first argument, with an
	 * empty second argument. It reads the AppContext cache when a value is present and otherwise
	 * makes a network call. mUser is dereferenced only on the network path, so it may be null when
	 * a non-empty value is cached.
	 */
	public void getSld(User mUser, final ResultCallback2 resultCallback2) {
		Object sldStr = AppContext.getInstance().get("sldStr");
		// A cached null or empty value counts as missing and triggers a fresh request.
		if (sldStr!=null&&!StringUtil.isEmpty(sldStr.toString())){
			if (resultCallback2!=null){
				resultCallback2.sucess(sldStr.toString(),"");
			}
			return;
		}

		Paramats paramats = new Paramats("CompanyAction.GetSld",	mUser.rentid);
		paramats.setParameter("orderint", "");
		paramats.setParameter("company_id", mUser.xpartscompanyid);

		new ApiCaller2(new OnHttpListener() {
			@Override
			public void onResponseSuccess(String json) {
				// On success, Default, Passenger, Manufactor and Commercial are copied into
				// AppContext under lowercase keys, and sld under sldStr, which fills the cache
				// checked above before the callback runs.
				ReturnValue result = GsonUtil.getPerson(json, ReturnValue.class);
				String sldStr = result.getDataFieldValue("sld");
				String Default = result.getDataFieldValue("Default");
				String Passenger = result.getDataFieldValue("Passenger");
				String Manufactor = result.getDataFieldValue("Manufactor");
				String Commercial = result.getDataFieldValue("Commercial");
				result.getDataFieldValue("isScan");
				AppContext.getInstance().put("default", Default);
				AppContext.getInstance().put("passenger", Passenger);
				AppContext.getInstance().put("manufactor", Manufactor);
				AppContext.getInstance().put("commercial", Commercial);
				AppContext.getInstance().put("sldStr", sldStr);
				if (resultCallback2!=null){
					resultCallback2.sucess(sldStr,"");
				}
			}

			// Failure never calls resultCallback2; it only shows the server's Message, or the
			// server_error string when GsonUtil returns null.
			public void onResponseFailed(String json) {
				ReturnValue result = GsonUtil.getPerson(json, ReturnValue.class);
				if (result != null) {
					ToastUtil.showToast(context, result.Message);
				} else {
					ToastUtil.showToast(context,context.getString(R.string.server_error));
				}

			}

			public void onRequestPrepared() {
			}
		}).entrace("https://dc.vendor.example/appservice.asmx/", paramats, context, false);
	}

	/**
	 * The two generic decode actions; only one of them is added to a filter, chosen by SDK level,
	 * but both receivers handle either.
	 */
	private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
	private static final String SCAN_ACTION2 = "urovo.rcv.message";
	/**
	 * Callbacks stored at registration and read on every broadcast; unregistering does not clear
	 * them.
	 */
	ResultCallback2 mResultCallback2;
	ResultCallback2 mResultCallback_first;
	/**
	 * Turns a scan broadcast into two strings: scanResult_1 holds the raw text, and scanResult_2
	 * is the value passed through Constant.getBarcode. Both start empty, so an action it does not
	 * recognise still reaches the callback with empty strings.
	 */
	private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			String scanResult_1 = "";
			String scanResult_2 = "";

			// Decodes scan_result_one_bytes as UTF-8; if decoding throws, a toast is shown and
			// both results stay empty, because the copy below runs after the catch.
			if ("com.android.action.SEND_SCAN_RESULT".equals(action)) {
				byte scan_data_one[] = intent.getByteArrayExtra("scan_result_one_bytes");
				byte scan_data_two[] = intent.getByteArrayExtra("scan_result_two_bytes");

				try {
					String one_dimensional_code = null;
					if (scan_data_one != null) {
						one_dimensional_code = new String(scan_data_one, "utf-8");
					}

					if (scan_data_two != null) {
						// 解码结果不使用
						new String(scan_data_one, "utf-8");
					}

					if (one_dimensional_code != null) {
						scanResult_2 = one_dimensional_code;
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast(context, "data encode failed.");
				}
				scanResult_1 = scanResult_2;

			} else if (SCAN_ACTION.equals(action) || SCAN_ACTION2.equals(action)) { // 得到扫描结果

				byte[] barcode = intent.getByteArrayExtra("barcode");
				int length = intent.getIntExtra("length", 0);
				byte temp = intent.getByteExtra("barcodeType", (byte) 0);
				Log.i("debug", "----codetype--" + temp);
				if (barcode != null) {
					// Clamps the reported length to the array. A length extra of 20 with a 12-byte
					// barcode reads 12 bytes, and a negative or missing length gives an empty
					// string instead of an exception.
					length = Math.max(0, Math.min(length, barcode.length));
					scanResult_1 = new String(barcode, 0, length);
					scanResult_2 = new String(barcode, 0, length);
				}

			} else if (StringUtil.isSame(action, "com.jb.action.GET_SCANDATA")) {
				// This action and com.scanner.broadcast trim the data extra; the scannerdata, code
				// and com.synetec.scan extras are passed on untrimmed.
				if (!StringUtil.isEmpty(intent.getStringExtra("data")))
					scanResult_2 = intent.getStringExtra("data").trim();
				else
					scanResult_2 = "";
				scanResult_1 = scanResult_2;
			} else if ("com.android.server.scannerservice.broadcast"
					.equals(action)) {
				if (!StringUtil.isEmpty(intent.getStringExtra("scannerdata")))
					scanResult_2 = intent.getStringExtra("scannerdata");
				else
					scanResult_2 = "";
				scanResult_1 = scanResult_2;
			} else if (StringUtil.isSame(action, "com.scancode.resault")) {
				if (!StringUtil.isEmpty(intent.getStringExtra("code")))
					scanResult_2 = intent.getStringExtra("code");
				else
					scanResult_2 = "";
				scanResult_1 = scanResult_2;
			} else if (StringUtil.isSame(action, "com.synetec.scan")) {
				if (!StringUtil.isEmpty(intent.getStringExtra("data")))
					scanResult_2 = intent.getStringExtra("data");
				else
					scanResult_2 = "";
				scanResult_1 = scanResult_2;

			} else if (StringUtil.isSame(action, "android.intent.action.SCANRESULT")) {
				// The raw result is the extra with U+FEFF removed; when nothing is left a toast is
				// shown and scanResult_2 stays empty.
				scanResult_1 = StringUtil.parseEmpty(intent.getStringExtra("value")).replaceAll("\\ufeff", "");// 去掉特殊字符
				if (scanResult_1.length() > 0) {
					scanResult_2 = scanResult_1;
				} else {
					Toast.makeText(context, "解码失败！", Toast.LENGTH_SHORT).show();
				}

			} else if (StringUtil.isSame(action, "com.scanner.broadcast")) {
				if (!StringUtil.isEmpty(intent.getStringExtra("data")))
					scanResult_2 = intent.getStringExtra("data").trim();
				else
					scanResult_2 = "";
				scanResult_1 = scanResult_2;
			}
			// With no callback registered, the decoded scan is dropped.
			if (mResultCallback2 != null) {
				String barcode=Constant.getBarcode(scanResult_2);
				mResultCallback2.sucess(barcode, scanResult_1);
			}
		}

	};
	/**
	 * Decodes intents exactly as mScanReceiver does, but instead of Constant.getBarcode it pulls
	 * one query value out of scanned http links before calling mResultCallback_first.
	 */
	private BroadcastReceiver mScanReceiver_first = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			String scanResult_1 = "";
			String scanResult_2 = "";
			if ("com.android.action.SEND_SCAN_RESULT".equals(action)) {
				byte scan_data_one[] = intent.getByteArrayExtra("scan_result_one_bytes");
				byte scan_data_two[] = intent.getByteArrayExtra("scan_result_two_bytes");

				try {
					String one_dimensional_code = null;
					if (scan_data_one != null) {
						one_dimensional_code = new String(scan_data_one, "utf-8");
					}

					if (scan_data_two != null) {
						// 解码结果不使用
						new String(scan_data_one, "utf-8");
					}

					if (one_dimensional_code != null) {
						scanResult_2 = one_dimensional_code;
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast(context, "data encode failed.");
				}
				scanResult_1 = scanResult_2;

			} else if (SCAN_ACTION.equals(action) || SCAN_ACTION2.equals(action)) { // 得到扫描结果

				byte[] barcode = intent.getByteArrayExtra("barcode");
				int length = intent.getIntExtra("length", 0);
				byte temp = intent.getByteExtra("barcodeType", (byte) 0);
				Log.i("debug", "----codetype--" + temp);
				if (barcode != null) {
					length = Math.max(0, Math.min(length, barcode.length));
					scanResult_1 = new String(barcode, 0, length);
					scanResult_2 = new String(barcode, 0, length);
				}

			} else if (StringUtil.isSame(action, "com.jb.action.GET_SCANDATA")) {
				if (!StringUtil.isEmpty(intent.getStringExtra("data")))
					scanResult_2 = intent.getStringExtra("data").trim();
				else
					scanResult_2 = "";
				scanResult_1 = scanResult_2;
			} else if ("com.android.server.scannerservice.broadcast"
					.equals(action)) {
				if (!StringUtil.isEmpty(intent.getStringExtra("scannerdata")))
					scanResult_2 = intent.getStringExtra("scannerdata");
				else
					scanResult_2 = "";
				scanResult_1 = scanResult_2;
			} else if (StringUtil.isSame(action, "com.scancode.resault")) {
				if (!StringUtil.isEmpty(intent.getStringExtra("code")))
					scanResult_2 = intent.getStringExtra("code");
				else
					scanResult_2 = "";
				scanResult_1 = scanResult_2;
			} else if (StringUtil.isSame(action, "com.synetec.scan")) {
				if (!StringUtil.isEmpty(intent.getStringExtra("data")))
					scanResult_2 = intent.getStringExtra("data");
				else
					scanResult_2 = "";
				scanResult_1 = scanResult_2;

			} else if (StringUtil.isSame(action, "android.intent.action.SCANRESULT")) {
				scanResult_1 = StringUtil.parseEmpty(intent.getStringExtra("value")).replaceAll("\\ufeff", "");// 去掉特殊字符
				if (scanResult_1.length() > 0) {
					scanResult_2 = scanResult_1;
				} else {
					Toast.makeText(context, "解码失败！", Toast.LENGTH_SHORT).show();
				}

			} else if (StringUtil.isSame(action, "com.scanner.broadcast")) {
				if (!StringUtil.isEmpty(intent.getStringExtra("data")))
					scanResult_2 = intent.getStringExtra("data").trim();
				else
					scanResult_2 = "";
				scanResult_1 = scanResult_2;
			}
			if (mResultCallback_first != null) {
				String sacn = scanResult_2;
				// The three rewrites run in order, each on the result of the previous one. For pcd
				// the whole string is lower-cased and stripped of hyphens first, so http text
				// ending in PCD=Ab-12&t=1 becomes ab12. An ampersand only truncates when it is not
				// the first character.
				if (sacn.toLowerCase().contains("http") && sacn.toLowerCase().contains("pcd=")) {
					String sacn1 = sacn.toLowerCase().replace("-", "");
					sacn = sacn1.substring(sacn1.indexOf("pcd=") + 4);
					if (sacn.indexOf("&") > 0)
						sacn = sacn.substring(0, sacn.indexOf("&"));
				}
				// Here case is kept and only hyphens are removed; the value after the first
				// case-sensitive c= is taken, again up to the next ampersand.
				if (sacn.toLowerCase().contains("http") && sacn.toLowerCase().contains("a=xb")) {
					String sacn1 = sacn.replace("-", "");
					sacn = sacn1.substring(sacn1.indexOf("c=") + 2);
					if (sacn.indexOf("&") > 0)
						sacn = sacn.substring(0, sacn.indexOf("&"));
				}
				// Links containing this shop path are reduced the same way, to the value after c=.
				if (sacn.toLowerCase().contains("http") && sacn.toLowerCase().contains("shop.vendor.example/weidian/worder/")) {
					String sacn1 = sacn.replace("-", "");
					sacn = sacn1.substring(sacn1.indexOf("c=") + 2);
					if (sacn.indexOf("&") > 0)
						sacn = sacn.substring(0, sacn.indexOf("&"));
				}
				// The second argument is always the raw scanResult_1, untouched by these rewrites.
				mResultCallback_first.sucess(sacn, scanResult_1);
			}
		}

	};

	/**
	 * Stores the callback and registers mScanReceiver only when mReceiverTag is clear; a second
	 * call before unRegisterScanBroadCast2 keeps the earlier callback and ignores the new one.
	 */
	public void registerScandBroadCast(ResultCallback2 mResultCallback2) {
		if(!mReceiverTag){
			this.mResultCallback2 = mResultCallback2;
			mReceiverTag = true;
			IntentFilter filter = new IntentFilter();

			// Devices above JELLY_BEAN listen for SCAN_ACTION, older ones for SCAN_ACTION2.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
				filter.addAction(SCAN_ACTION);
			} else {
				filter.addAction(SCAN_ACTION2);
			}
			int version = android.os.Build.VERSION.SDK_INT;
			com.umeng.socialize.utils.Log.e("当前android的版本-----" + version);

			filter.addAction("com.android.action.SEND_SCAN_RESULT");
			// On device models whose name contains MT or NFT, a scanner configuration broadcast is
			// sent on every registration, before the receiver is added.
			if (StringUtil.isContain(android.os.Build.MODEL, "MT") || StringUtil.isContain(android.os.Build.MODEL, "NFT")) {
				Intent intent = new Intent("ACTION_BAR_SCANCFG");
				intent.putExtra("EXTRA_SCAN_MODE", 3);
				intent.putExtra("EXTRA_SCAN_AUTOENT", 0);
				context.sendBroadcast(intent);
			}

			filter.addAction("com.jb.action.GET_SCANDATA");
			filter.addAction("com.scancode.resault");
			filter.addAction("com.synetec.scan");
			filter.addAction("android.intent.action.SCANRESULT");
			filter.addAction("com.scanner.broadcast");
			filter.addAction("com.android.server.scannerservice.broadcast");
			
			// All actions share one filter, so one receiver serves every supported scanner type.
			context.registerReceiver(mScanReceiver, filter);
		}
	}

	/**
	 * 取消注册系统广播
	 */
	public synchronized void unRegisterScanBroadCast2() {
		// The flag is cleared before unregistering, so even if unregisterReceiver throws, the next
		// register call registers again; the exception is ignored.
		if (mReceiverTag) {
			mReceiverTag = false;
			if (mScanReceiver != null) {
				try {
					context.unregisterReceiver(mScanReceiver);
				} catch (Exception e) {
				}

			}
		}

	}

	/**
	 * Mirror of registerScandBroadCast for mScanReceiver_first, guarded by mReceiverTag1. Both
	 * receivers can be registered at once, and each then receives the same scan broadcast.
	 */
	public void registerScandBroadCast_first(ResultCallback2 mResultCallback22) {
		if(!mReceiverTag1){
			this.mResultCallback_first = mResultCallback22;
			IntentFilter filter = new IntentFilter();
			
			mReceiverTag1 = true;
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
				filter.addAction(SCAN_ACTION);
			} else {
				filter.addAction(SCAN_ACTION2);
			}
			int version = android.os.Build.VERSION.SDK_INT;
			com.umeng.socialize.utils.Log.e("当前android的版本-----" + version);

			filter.addAction("com.android.action.SEND_SCAN_RESULT");
			if (StringUtil.isContain(android.os.Build.MODEL, "MT") || StringUtil.isContain(android.os.Build.MODEL, "NFT")) {
				Intent intent = new Intent("ACTION_BAR_SCANCFG");
				intent.putExtra("EXTRA_SCAN_MODE", 3);
				intent.putExtra("EXTRA_SCAN_AUTOENT", 0);
				context.sendBroadcast(intent);
			}

			filter.addAction("com.jb.action.GET_SCANDATA");
			filter.addAction("com.scancode.resault");
			filter.addAction("com.synetec.scan");
			filter.addAction("android.intent.action.SCANRESULT");
			filter.addAction("com.scanner.broadcast");
			filter.addAction("com.android.server.scannerservice.broadcast");
			context.registerReceiver(mScanReceiver_first, filter);
		}
		
	}

	/**
	 * Mirror of unRegisterScanBroadCast2 for mScanReceiver_first: the flag is reset first and any
	 * exception from unregisterReceiver is ignored.
	 */
	public synchronized void unRegisterScanBroadCast2_first() {
		if (mReceiverTag1) {
			mReceiverTag1 = false;
			try {
				context.unregisterReceiver(mScanReceiver_first);
			} catch (Exception e) {
			}

		}

	}
}

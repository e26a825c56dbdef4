/*
 * Runs a camera barcode/QR scan screen and returns the decoded text to the calling activity as a
 * result. onCreate reads scan options from the launching Intent and the app-wide "isScan" value.
 * onResume opens the camera either at once or when surfaceCreated fires, and the
 * CaptureActivityHandler built there drives decoding and calls back into handleDecode.
 * handleDecode turns the raw text into a "productId" extra, either a URL parameter or a code with
 * its trailing quantity stripped, adds the untouched "originalCode", sets RESULT_OK and finishes.
 * onPause stops the handler and camera driver and resets the torch toggle, so each resume starts
 * from a fresh camera.
 */
package com.synetec.handscanner.hjui.stock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.zxing.camera.CameraManager;
import com.synetec.handscanner.zxing.decoding.CaptureActivityHandler;
import com.synetec.handscanner.zxing.decoding.InactivityTimer;
import com.synetec.handscanner.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback ,View.OnClickListener{

	/**
	 * Created only in initCamera after the camera opens, and set back to null in onPause, so it is
	 * null whenever the camera is closed.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * Tells onResume whether the preview surface still exists, which decides whether the camera
	 * opens at once or waits for surfaceCreated.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	/**
	 * The three Intent options default to 0 when the extra is absent; together with isScane they
	 * choose how handleDecode builds "productId".
	 */
	int isAddepcdata=0;
	/**
	 * Parsed from the app-wide "isScan" value; stays 0 when that value is empty, and only a value
	 * of exactly 1 changes handleDecode's choice.
	 */
	double isScane = 0;
	int morevalue=0;
	int ignorecomparenum=0;
	/**
	 * True means the torch is off, so the next tap passes true to setFlashLight to switch it on.
	 */
	private boolean isOpen = true;
	ImageView img_light ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_capture);
		// The stored value may be missing, so it is parsed only when non-empty.
		Object isScane2 = AppContext.getInstance().get("isScan");
		if(!StringUtil.isEmpty(isScane2)){
			isScane=StringUtil.parseDouble(isScane2.toString());
		}
		// Must run before onResume, because initCamera and onPause reach the camera through
		// CameraManager.get().
		CameraManager.init(getApplication());
		initData();
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		TextView tvTitle = (TextView) this.findViewById(com.kernal.smartvision.R.id.tv_title);
		img_light = (ImageView) this.findViewById(R.id.img_light);
		img_light.setOnClickListener(this);
		tvTitle.setText("二维码扫描");
		RelativeLayout rlBack = (RelativeLayout) this
				.findViewById(R.id.rl_back);
		rlBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();

			}
		});
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		initBeepSound();
	}

	private void initData() {
		Intent intent=getIntent();
		if (intent!=null) {
			isAddepcdata = intent.getIntExtra("addepcdata", 0);
			ignorecomparenum=intent.getIntExtra("ignorecomparenum", 0);
			morevalue = intent.getIntExtra("morevalue", 0);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// activity在paused时但不会stopped,因此surface仍旧存在；
			// surfaceCreated()不会调用，因此在这里初始化camera
			initCamera(surfaceHolder);
		} else {
			// 重置callback，等待surfaceCreated()来初始化camera
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// Both are cleared on every resume and handed unchanged to a newly built
		// CaptureActivityHandler.
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is suppressed in silent or vibrate ringer mode, while vibration stays enabled
		// in every mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Decoding is stopped before the driver closes, and the handler is cleared so that the
		// next initCamera builds a new one.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
		// The toggle and its icon are reset to "off" so they match the camera that reopens on
		// resume.
		if (!isOpen){
			isOpen = true;
			img_light.setImageResource(R.mipmap.guandeng);

		}


	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * 处理扫描结果
	 * 
	 * @param result
	 * @param barcode
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String resultString = result.getText();
		try {
			// An empty decode only shows a toast; the activity stays open and no result is set.
			if (resultString.equals("")) {
				Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
			} else {
				handler.sendEmptyMessage(R.id.restart_preview);
				Intent resultIntent = new Intent();
				if (morevalue==1){
					String mResultString = resultString;
					if (mResultString.toLowerCase().contains("http")&&mResultString.toLowerCase().contains("pcd=")){
						mResultString = mResultString.toLowerCase().replace("-","");
						mResultString = mResultString.substring(mResultString.indexOf("pcd=")+"pcd=".length());
						if (mResultString.indexOf("&")>0){
							mResultString = mResultString.substring(0,mResultString.indexOf("&"));
						}
					}
					if (mResultString.toLowerCase().contains("http")&&mResultString.toLowerCase().contains("a=xb")){
						mResultString = mResultString.replace("-","");
						mResultString = mResultString.substring(mResultString.indexOf("c=")+"c=".length());
						if (mResultString.indexOf("&")>0){
							mResultString = mResultString.substring(0,mResultString.indexOf("&"));
						}
					}
					if (mResultString.toLowerCase().contains("http")) {
							if (mResultString.toLowerCase().contains("shop.vendor.example/weidian/worder/")){
								mResultString = mResultString.replace("-","");
								mResultString = mResultString.substring(mResultString.indexOf("c=")+"c=".length());
								if (mResultString.indexOf("&")>0){
									mResultString = mResultString.substring(0,mResultString.indexOf("&"));
								}
							}
					}
					resultIntent.putExtra("productId",mResultString);
				}else {
					// In every other mode the code from Constant.getBarcode is used as-is when EPC
					// data is being added and isScan is not 1, or when ignorecomparenum is
					// positive. Otherwise confirmPick strips the quantity from it.
					if ((isAddepcdata == 1 && isScane != 1)
							|| StringUtil.isEmpty("https://dc.vendor.example/appservice.asmx/") || ignorecomparenum > 0) {
						resultIntent.putExtra("productId", Constant.getBarcode(resultString));
					} else {
						resultIntent.putExtra("productId", confirmPick(Constant.getBarcode(resultString)));
					}
				}
				resultIntent.putExtra("originalCode", resultString);
				this.setResult(RESULT_OK, resultIntent);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 去掉条码末尾的三位数量
	 *
	 * @param pickCode
	 *            拣货码
	 */
	private String confirmPick(String pickCode) {
		try {
			String localCode = "";
			if (StringUtil.isEmpty(pickCode)) {
				playSound(1, 0);
				ToastUtil.showmToast(getApplicationContext(), "条形码不能为空", Toast.LENGTH_LONG);
				return localCode;
			}
			String code = pickCode.trim();
			int length = code.length();

			if (length < 3) {
				return localCode;
			} else {
				if (code.indexOf(".") != -1) {
					int validateNum = code.indexOf(".") - 3;
					if (validateNum < 0) {
						ToastUtil.showToast(getApplicationContext(), "条码制定有问题，小数点前面的三位也是数量");
						return localCode;
					}
					if (code.substring(validateNum).indexOf(".") == -1) {
						return code.substring(0, code.indexOf(".") - 3);
					} else {
						return code.substring(0, code.indexOf(".") - 3);

					}


				} else {
					return  code.substring(0, length - 3);
				}
			}
		} catch (NumberFormatException e) {
			ToastUtil.showmToast(getApplicationContext(), "格式转化有问题", Toast.LENGTH_LONG);
		}
		return "";
	}

	/**
	 * If the camera fails to open, both exception types return before a handler exists, so no
	 * decoding runs until the next successful open.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard makes the first surface callback open the camera once; onResume handles later
		// resumes while the surface survives.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume register this callback again instead of
		// opening the camera directly.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null while the activity is paused, because onPause clears the handler.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_light:
				// The current isOpen value is passed before it flips, so true turns the torch on
				// and false turns it off. The icon follows the new state.
				CameraManager.get().setFlashLight(isOpen);
				if (isOpen) {
					isOpen = false;
					img_light.setImageResource(R.mipmap.kaideng);
				} else {
					isOpen = true;
					img_light.setImageResource(R.mipmap.guandeng);
				}
				break;
		}
	}
}

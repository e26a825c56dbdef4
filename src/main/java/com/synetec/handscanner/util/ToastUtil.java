/*
 * Shows short popup messages, mostly through one shared Toast that is reused across calls. The
 * first call creates it with the given context, and later calls only change its text, its duration
 * and sometimes its gravity. The integer-resource overloads build a new Toast each time.
 * showToast(String) keeps its own Toast and its own last-shown time.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.synetec.handscanner.AppContext;

public class ToastUtil {

	private static Toast mToast;
	
	public void initToast(View view) { 
	} 
	public  static void showmToast(Context mContext, String tips,int i){
		if(mToast ==null){
			mToast = Toast.makeText(mContext,tips, i);
		}else{
			// Gravity is not reset here, so after showToastBottom or the String showToast the
			// shared toast still appears at that earlier position.
			mToast.setText(tips);
			mToast.setDuration(i);
		}
		mToast.show();
	} 
	public  static void showmToast(Context mContext, String tips){
		if(mToast ==null){
			mToast = Toast.makeText(mContext,tips, 1);
		}else{
			mToast.setText(tips);
			// Duration 1 is the value of Toast.LENGTH_LONG.
			mToast.setDuration(1);
		}
		mToast.show();
	} 
	/**自定义吐司 */
	public static void showToast(Context mContext, String tips) {
		if (StringUtil.isEmpty(tips)) return;
		if (mToast == null) {
			mToast = Toast.makeText(mContext, tips, Toast.LENGTH_LONG);
		} else {
			mToast.setText(tips);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}
	/**自定义吐司 */
	public static void showToast(Context mContext, int textid) {
		Toast toast = Toast.makeText(mContext, textid, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showToast(Context mContext, int textid, int during) {
		Toast toast = Toast.makeText(mContext, textid, during);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	public  static void showToastBottom(Context mContext, String tips, int i){
		if(mToast ==null){
			mToast = Toast.makeText(mContext,tips, i);
		}else{
			mToast.setText(tips);
			mToast.setDuration(i);
		}
		mToast.setGravity(Gravity.BOTTOM, 0, 210);
		mToast.show();
	}

	private static  long beforeTime = 0;// 上次显示时间

	private static Toast t;

	public static void showToast(String string) {

		// Within 5000 ms of the previous call, the old toast is cancelled first, so quick repeated
		// calls replace the message instead of queuing behind it.
		if (System.currentTimeMillis() - beforeTime < 5000) {

			if (t != null) {

				t.cancel();

			}

		}

		t = Toast.makeText(AppContext.getInstance(), string, Toast.LENGTH_SHORT);

		t.show();

		beforeTime = System.currentTimeMillis();

	}
}

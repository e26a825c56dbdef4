/*
 * Shows a short toast centred horizontally near the bottom of the screen.
 */
package com.synetec.android.common.widget.datepicker.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 底部提示
 */
public class MyToastUtils {

	public static void toastBottomView(Context context, String msg) {
		if (context == null) return;
		Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		// A null context shows nothing; the y offset of 200 lifts the toast that many pixels above
		// the bottom edge.
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
		toast.show();
	}
}

/*
 * Starts an Activity of the given class, using the caller's Intent with its extras, or a blank
 * Intent.
 */
package com.synetec.android.common.widget.datepicker.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转
 */
public class MyAppUtils {

	/**
	 * 带着 intent 里的参数打开 cls 页面
	 */
	public static void startActivityDataWithIntent(Activity activity, Class<?> cls, Intent intent) {
		if (activity == null) return;
		// A non-null Intent is changed in place: setClass overwrites any component it already
		// named.
		Intent in = intent == null ? new Intent() : intent;
		in.setClass(activity, cls);
		activity.startActivity(in);
	}
}

/*
 * Helpers for activity layout and time text. resetTitle2Full makes the status bar translucent on
 * API 19 and later and pushes the title bar view down by an estimated status-bar height. The
 * context must be an Activity, because it is cast to one. The remaining methods turn Unix
 * timestamps in seconds into date strings or into a coarse "time ago" label.
 */
package com.synetec.handscanner.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.synetec.fiveshuttlebus.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToolUtils {

	public static void resetTitle2Full(Context context,View mView){
		//4.4以上设置透明状态栏
		if(Build.VERSION.SDK_INT > 18){
			((Activity)context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//标题栏下移状态栏高度
			LinearLayout customerTitle = (LinearLayout) mView.findViewById(R.id.title_bar_layout);
			// The title bar is looked up by id within mView. When it is absent nothing is moved,
			// though the translucent flag has already been set. Only RelativeLayout, LinearLayout
			// and FrameLayout params get the top margin; other parent types leave it unchanged.
			if(customerTitle!=null) {
				int statusbarHeight = LayoutParamentUtils.dip2px(context, 25);//状态栏高度按25dp估算
				ViewGroup.LayoutParams cparams = customerTitle.getLayoutParams();
				if (cparams instanceof RelativeLayout.LayoutParams) {
					((RelativeLayout.LayoutParams) cparams).topMargin = statusbarHeight;
				} else if (cparams instanceof LinearLayout.LayoutParams) {
					((LinearLayout.LayoutParams) cparams).topMargin = statusbarHeight;
				} else if (cparams instanceof FrameLayout.LayoutParams) {
					((FrameLayout.LayoutParams) cparams).topMargin = statusbarHeight;
				}
			}
		}
	}

	public static void resetTitle2Full(Context context){
		//4.4以上设置透明状态栏
		if(Build.VERSION.SDK_INT > 18){
			((Activity)context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//标题栏下移状态栏高度
			LinearLayout customerTitle = (LinearLayout) ((Activity)context).findViewById(R.id.title_bar_layout);
			// Same steps as the View overload, except that the title bar is searched for in the
			// whole activity's view hierarchy.
			if(customerTitle!=null) {
				int statusbarHeight = LayoutParamentUtils.dip2px(context, 25);//状态栏高度按25dp估算
				ViewGroup.LayoutParams cparams = customerTitle.getLayoutParams();
				if (cparams instanceof RelativeLayout.LayoutParams) {
					((RelativeLayout.LayoutParams) cparams).topMargin = statusbarHeight;
				} else if (cparams instanceof LinearLayout.LayoutParams) {
					((LinearLayout.LayoutParams) cparams).topMargin = statusbarHeight;
				} else if (cparams instanceof FrameLayout.LayoutParams) {
					((FrameLayout.LayoutParams) cparams).topMargin = statusbarHeight;
				}
			}
		}
	}


	/**
	 * 将时间戳转为字符串 yyyy-mm-dd
	 */
	public static String getStringYMD(int cc_time) {
		//cc_time 为秒，这里转为毫秒
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// Multiplying by 1000L makes the product a long. For 1,500,000,000 seconds, an int
		// multiplication by 1000 would overflow, while the long result is 1,500,000,000,000 ms.
		// Formatting uses the device's default time zone.
		long lcc_time = cc_time * 1000L;
		String times = formatter.format(new Date(lcc_time));
		return times;
	}
	/**
	 * 将时间戳转为字符串YMDHM  yyyy-mm-dd  HH:mm
	 */
	public static String getStringYMDHM(int cc_time) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long lcc_time = cc_time * 1000L;
		String times = formatter.format(new Date(lcc_time));
		return times;
	}

	/**
	 * 将时间戳转为字符串
	 */
	public static String getStringTime(int cc_time, String strPattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(strPattern);
		long lcc_time = cc_time * 1000L;
		String times = formatter.format(new Date(lcc_time));
		return times;
	}


	public static String convertTimeToFormat(long timeStamp) {

			// Both the current time and timeStamp are in seconds. Months count as 30 days and
			// years as 12 such months, or 360 days. For example, a difference of 100,000 s falls
			// in the day range and gives 100000/86400 = 1, so "1天前". A future timeStamp makes the
			// difference negative and falls to the final branch, which returns the same text as a
			// gap of under a minute.
			long curTime = System.currentTimeMillis() / (long) 1000;
			long time = curTime - timeStamp;

			if (time < 60 && time >= 0) {
				return "刚刚";
			} else if (time >= 60 && time < 3600) {
				return time / 60 + "分钟前";
			} else if (time >= 3600 && time < 3600 * 24) {
				return time / 3600 + "小时前";
			} else if (time >= 3600 * 24 && time < 3600 * 24 * 30) {
				return time / 3600 / 24 + "天前";
			} else if (time >= 3600 * 24 * 30 && time < 3600 * 24 * 30 * 12) {
				return time / 3600 / 24 / 30  + "个月前";
			} else if (time >= 3600 * 24 * 30 * 12) {
				return time / 3600 / 24 / 30 / 12 + "年前";
			} else {
				return "刚刚";
			}
		}

}

/*
 * Configures a shared title bar inside an activity by looking up fixed view ids for the back icon,
 * title text, right-hand text button and right-hand icon button. Each public method picks which
 * right-hand control is visible, fills the title and labels through MyTextUtils.setText, and
 * attaches click handlers. setCommonTitle and setCommonIconTitle always give the back icon a
 * default handler that returns RESULT_OK and finishes the activity, and setTitleBarAndHideButton
 * does so when it shows the icon. The other two methods only install a back handler the caller
 * supplies. Any exception, such as one from a missing view, is caught, printed and logged under
 * CommConstants.TAG_LOG, so the remaining steps are skipped.
 */
package com.synetec.android.common.widget.datepicker.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.common.R;

public class MyTitleBarUtils {

	public static void setCommonTitle(final Activity activity, String title, String rightTvTitle, View.OnClickListener clickListener)
	{
		if(activity ==null)return;
		try {
			initView(activity, title);
			TextView tvRightBtn = (TextView)activity.findViewById(R.id.tvRightBtn);

			ImageView ivRightBtn = (ImageView) activity.findViewById(R.id.ivRightBtn);
			// The icon is hidden when present so the text button is the only right-hand control;
			// the text button's own visibility is left unchanged.
			if(ivRightBtn!=null){
				ivRightBtn.setVisibility(View.GONE);
			}
			// A blank or "null" label gives empty text.
			MyTextUtils.setText(tvRightBtn, rightTvTitle);

			if(clickListener!=null){
				tvRightBtn.setOnClickListener(clickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(CommConstants.TAG_LOG, "setCommonTitle()："+e.toString());
		}
	}

	public static void setCommonIconTitle(final Activity activity, String title, int rightIcon, View.OnClickListener clickListener)
	{
		if(activity ==null)return;
		try {
			initView(activity, title);
			View tvRightBtn = activity.findViewById(R.id.tvRightBtn);
			tvRightBtn.setVisibility(View.GONE);
			ImageView ivRightBtn = (ImageView) activity.findViewById(R.id.ivRightBtn);
			ivRightBtn.setVisibility(View.VISIBLE);
			// -1 keeps whatever image the icon view already has.
			if(rightIcon!=-1){
				ivRightBtn.setImageResource(rightIcon);
			}
			if(clickListener!=null){
				ivRightBtn.setOnClickListener(clickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(CommConstants.TAG_LOG, "setCommonIconTitle()："+e.toString());
		}
	}
	
	/**
	 * Wires the default back behaviour; setResult runs before finish so the result is delivered
	 * when the activity closes.
	 */
	private static void initView(final Activity activity, String title) {
		ImageView ivBackBtn =(ImageView)activity.findViewById(R.id.ivBackBtn);
		//--TitleBar
		TextView tvTitle = (TextView)activity.findViewById(R.id.tvTitlebarTitle);
		MyTextUtils.setText(tvTitle, title);
		ivBackBtn.setOnClickListener(v -> {
            activity.setResult(Activity.RESULT_OK);
            activity.overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
            activity.finish();
        });
	}
	
	
	/**
	 * 设置自定义标题栏和左右两个Btn的点击事件
	 */
	public static void setTitleBarAndAllBtnClickListener(final Activity activity, String title, String rightTitle, View.OnClickListener backClickListene, View.OnClickListener rightClickListener)
	{
		if(activity ==null)return;
		try {
			ImageView ivBackBtn =(ImageView)activity.findViewById(R.id.ivBackBtn);
			TextView tvTitle = (TextView)activity.findViewById(R.id.tvTitlebarTitle);
			View ivRightBtn = activity.findViewById(R.id.ivRightBtn);
			ivRightBtn.setVisibility(View.GONE);
			TextView tvRightBtn = (TextView)activity.findViewById(R.id.tvRightBtn);
			//--TitleBar
			MyTextUtils.setText(tvTitle, title);
			// Without a listener the back icon keeps any handler it already had; no default finish
			// handler is installed here.
			if(backClickListene !=null){
				ivBackBtn.setOnClickListener(backClickListene);
			}
			// isEmpty lets whitespace through, so "  " reaches setText and becomes an empty label;
			// null or "" leaves the label untouched and attaches no listener.
			if(!TextUtils.isEmpty(rightTitle)){
				MyTextUtils.setText(tvRightBtn, rightTitle);
				if(rightClickListener ==null)return;
				tvRightBtn.setOnClickListener(rightClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(CommConstants.TAG_LOG, "setTitleBarAndAllBtnClickListener()："+e.toString());
		}
	}

	/**
	 * 设置自定义标题栏和左右两个Btn的点击事件  有图标的
	 */
	public static void setIconTitleBarAndAllBtnClickListener(final Activity activity, String title, int rightIcon, View.OnClickListener backClickListene, View.OnClickListener rightClickListener)
	{
		if(activity ==null)return;
		try {
			ImageView ivBackBtn =(ImageView)activity.findViewById(R.id.ivBackBtn);
			TextView tvTitle = (TextView)activity.findViewById(R.id.tvTitlebarTitle);
			View tvRightBtn = activity.findViewById(R.id.tvRightBtn);
			tvRightBtn.setVisibility(View.GONE);
			ImageView ivRightBtn = (ImageView) activity.findViewById(R.id.ivRightBtn);


			//--TitleBar
			MyTextUtils.setText(tvTitle, title);
			if(backClickListene !=null){
				ivBackBtn.setOnClickListener(backClickListene);
			}

			// The icon is shown even without a listener, in which case the early return below
			// skips attaching one.
			ivRightBtn.setVisibility(View.VISIBLE);
			if(rightIcon!=-1){
				ivRightBtn.setImageResource(rightIcon);
			}
			if(rightClickListener ==null)return;
			ivRightBtn.setOnClickListener(rightClickListener);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(CommConstants.TAG_LOG, "setIconTitleBarAndAllBtnClickListener()："+e.toString());
		}
	}
	
	/**
	 * 设置自定义标题栏和左右两个Btn的点击事件
	 */
	public static void setTitleBarAndHideButton(final Activity activity,String title,boolean isHideBack,boolean isHideRight,String rightTitle,View.OnClickListener rightClickListener)
	{
		if(activity ==null)return;
		try {
			ImageView ivBackBtn =(ImageView)activity.findViewById(R.id.ivBackBtn);
			TextView tvTitle = (TextView)activity.findViewById(R.id.tvTitlebarTitle);
			View ivRightBtn = activity.findViewById(R.id.ivRightBtn);
			ivRightBtn.setVisibility(View.GONE);
			TextView tvRightBtn = (TextView)activity.findViewById(R.id.tvRightBtn);
			//--TitleBar
			MyTextUtils.setText(tvTitle, title);
			// True shows the back icon with the same finish handler as initView; false hides it.
			if(isHideBack){
				ivBackBtn.setVisibility(View.VISIBLE);
				ivBackBtn.setOnClickListener(v -> {
					activity.setResult(Activity.RESULT_OK);
					activity.overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
					activity.finish();
				});
			}else{
				ivBackBtn.setVisibility(View.GONE);
			}

			// True shows the text button with rightTitle, while false hides it and ends the
			// method.
			if(!isHideRight) {
				tvRightBtn.setVisibility(View.GONE);
				return;
			}

			tvRightBtn.setVisibility(View.VISIBLE);
			MyTextUtils.setText(tvRightBtn, rightTitle);
			if(rightClickListener ==null)return;
			tvRightBtn.setOnClickListener(rightClickListener);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(CommConstants.TAG_LOG, "setTitleBarAndHideButton()："+e.toString());
		}
	}
}

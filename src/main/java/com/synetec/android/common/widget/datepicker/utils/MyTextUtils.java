/*
 * Helpers that put strings into TextView and EditText widgets, removing the literal text "null"
 * and falling back to empty text or a hint. Other helpers read trimmed input, forward text edits
 * and search-key presses to callbacks, and hide the soft keyboard. The setters return early on a
 * null widget, and several catch and print any exception instead of throwing. MyTitleBarUtils
 * relies on setText to fill its title-bar labels.
 */
package com.synetec.android.common.widget.datepicker.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.android.common.widget.datepicker.listener.OnTextChangedListener;

import org.apache.commons.lang3.StringUtils;

public class MyTextUtils {
	/**
	 * Literal text treated as no value; it is also removed wherever it appears inside a value.
	 */
	private static final String NULL = "null";

	public static  void setText(TextView tv,String html){
		if(tv ==null)return;
		try{
			// Every occurrence is removed, not just whole words, so "nullable" becomes "able";
			// blank input or exactly "null" clears the view.
			if(StringUtils.isNotBlank(html) && !NULL.equals(html)){
				if(html.contains(NULL)) {
					html = html.replace(NULL, "");
				}
				tv.setText(html);
			}else{
				tv.setText("");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Applies the same filtering, but an empty value falls back to setText(tv, hint), so the hint
	 * is written as real text and is itself filtered; a blank hint leaves the view empty.
	 */
	public static  void setText(TextView tv,String html,String hint){//有默认值的textView
		if(tv ==null)return;
		try{
			if(StringUtils.isNotBlank(html) && !NULL.equals(html)){
				if(html.contains(NULL)) {
					html = html.replace(NULL, "");
				}
				tv.setText(html);
			}else{
				setText(tv,hint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears the text so the hint attribute shows, rather than writing the hint as text.
	 */
	public static  void setTextOrHint(TextView tv,String html,String hint){//有默认值的textView
		if(tv ==null)return;
		try{
			if(StringUtils.isNotBlank(html) && !NULL.equals(html)){
				if(html.contains(NULL)) {
					html = html.replace(NULL, "");
				}
				tv.setText(html);
			}else{
				tv.setText("");
				tv.setHint(hint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

    public static  void sethtmlText(TextView tv,String res){
        if(tv ==null)return;
        tv.setText(Html.fromHtml(res));
    }
	
	/**
	 * Only blankness is checked here, so "null" becomes "" after replacement and the field is left
	 * empty; blank input writes the hint as real text.
	 */
	public static  void setEditText(EditText et,String html,String hint){
		if(et ==null)return;
		try{
			if(StringUtils.isNotBlank(html)){
				if(html.contains(NULL)) {
					html = html.replace(NULL, "");
				}
				// The selection is set after setText so that the index html.length() lies within
				// the new text.
				et.setText(html);
				et.setSelection(html.length());//将光标追踪到内容的最后
			}else{
				et.setText(hint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static  void setEditTextEmptyTextAndHint(EditText et,String html,String hint){
		if(et ==null)return;
		try{
			if(StringUtils.isNotBlank(html)){
				if(html.contains(NULL)) {
					html = html.replace(NULL, "");
				}
				et.setText(html);
				et.setSelection(html.length());//将光标追踪到内容的最后
			}else{
				et.setText("");
				et.setHint(hint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void setEditTextAndIsEnabled(EditText et,String html,String hint,boolean isEnabled){//有默认值的EditText
		if(et ==null)return;
		try{
			if(StringUtils.isNotBlank(html)){
				if(html.contains(NULL)) {
					html = html.replace(NULL, "");
				}
				et.setText(html);
				et.setSelection(html.length());//将光标追踪到内容的最后
			}else{
				et.setText(hint);
			}
			// Enabled state and touch focusability are applied in both branches, so the field can
			// be locked whatever text it received.
			et.setEnabled(isEnabled);
			et.setFocusableInTouchMode(isEnabled);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static String getEditText(EditText et) {
		if(et !=null){
			// Trimmed, so whitespace-only input reads as ""; a null field also yields "".
			return et.getText().toString().trim();
		}else{
			return "";
		}
	}
	
	public static void onEditTextChangedListener(final EditText et,final OnTextChangedListener mOnTextChangedListener) {
		if (et == null) return;
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Only afterTextChanged reports, once per edit, with surrounding whitespace
				// trimmed; programmatic setText calls also trigger it.
				mOnTextChangedListener.onchanged(s.toString().trim());
			}
		});
	}
	
	public static void onEditTextFocusChangeListener(final EditText et,final OnTextChangedListener mOnTextChangedListener) {
		if (et == null) return;
		et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
	}
	
	public static void setTextViewButtonStatus(TextView tv,boolean status){
		tv.setSelected(status);
		tv.setEnabled(status);
	}
	/**
	 * 绑定EditText搜索回车键
	 * @param context
	 * @param editext
	 * @param onSuccess
	 */
	public static void setOnEditorActionListener(final Context context, final EditText editext, final OnEditorActionListener onSuccess){
		if(editext ==null)return;
		editext.setOnEditorActionListener((v, actionId, event) -> {
			// Only the search action is consumed by returning true; other actions return false so
			// the widget's default handling still runs.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				InputMethodManager imm =(InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);   
				if(imm.isActive()) {
					imm.hideSoftInputFromWindow (v.getApplicationWindowToken(),0);
				}
				// The keyword is read untrimmed, after the keyboard has been hidden through the
				// view's own context and again through hiddenInput.
				String keyword = editext.getText().toString();
				hiddenInput(context, editext);
				onSuccess.onSuccess(keyword);
				return true;
			}
			return false;
		});
	}
	
	/**
	 * 隐藏键盘
	 * @param context
	 * @param et2
	 */
	public static void hiddenInput(Context context,View et2) {
		// Hides the keyboard attached to the given view's window.
		InputMethodManager imM = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imM.hideSoftInputFromWindow(et2.getWindowToken(), 0); 
	}
	
	/**
	 * Callback for setOnEditorActionListener, receiving the raw search text.
	 */
	public interface OnEditorActionListener {
		void onSuccess(String key);
	}
}

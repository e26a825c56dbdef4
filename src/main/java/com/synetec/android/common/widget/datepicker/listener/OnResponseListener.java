/*
 * Callback interface delivering a single string result through onResult.
 */
package com.synetec.android.common.widget.datepicker.listener;

public interface OnResponseListener{
	void onResult(String str);
}

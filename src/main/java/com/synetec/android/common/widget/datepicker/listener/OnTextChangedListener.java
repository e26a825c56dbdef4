/*
 * Callback that receives changed text; MyTextUtils passes it trimmed edit content.
 */
package com.synetec.android.common.widget.datepicker.listener;

public interface OnTextChangedListener {
	void onchanged(String text);
}

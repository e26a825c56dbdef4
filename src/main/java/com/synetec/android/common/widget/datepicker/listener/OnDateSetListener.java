/*
 * Receives a confirmed range from DateScrollerDialog: the dialog itself, then the start and the
 * end in epoch milliseconds.
 */
package com.synetec.android.common.widget.datepicker.listener;

import com.synetec.android.common.widget.datepicker.DateScrollerDialog;

/**
 * Called once when the user confirms the range: start and end as milliseconds.
 */
public interface OnDateSetListener {
	void onDateSet(DateScrollerDialog timePickerView, long milliSeconds, long milliFinishSeconds);
}

/*
 * Shows a dialog with two date wheels, one for a start date and one for an end date, and returns
 * both choices as epoch milliseconds. A Builder fills the fields before the dialog is shown.
 * onCreateView reads those fields once, to set the limits and the starting date on each picker.
 * The OK button converts each picker's date with getMilliseconds, passes the pair to the listener,
 * then dismisses; Cancel only dismisses.
 */
package com.synetec.android.common.widget.datepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.synetec.android.common.widget.datepicker.data.Type;
import com.synetec.android.common.widget.datepicker.listener.OnDateSetListener;
import com.synetec.common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期区间选择：开始日期、结束日期两组滚轮，确定后回调两个日期的毫秒值
 */
public class DateScrollerDialog extends DialogFragment {
	private Type mType = Type.YEAR_MONTH_DAY;
	private String mTitle = "";
	/**
	 * Zero, the default, means no lower limit, because initPicker applies the limit only when it
	 * is positive; the same holds for the upper limit below.
	 */
	private long mMinMilliseconds;
	private long mMaxMilliseconds;
	/**
	 * Both wheels open on the current day unless setCurMilliseconds replaces these values.
	 */
	private long mCurMilliseconds = System.currentTimeMillis();
	private long mCurFinishMilliseconds = System.currentTimeMillis();
	private OnDateSetListener mCallback;

	private DatePicker dp_start, dp_end;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getDialog() is null when the fragment is shown embedded rather than as a dialog, so the
		// title-bar request is skipped in that case.
		if (getDialog() != null) {
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		View view = inflater.inflate(R.layout.dialog_date_scroller, container, false);
		((TextView) view.findViewById(R.id.tv_title)).setText(mTitle);
		dp_start = (DatePicker) view.findViewById(R.id.dp_start);
		dp_end = (DatePicker) view.findViewById(R.id.dp_end);
		initPicker(dp_start, mCurMilliseconds);
		initPicker(dp_end, mCurFinishMilliseconds);
		view.findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
		view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
			if (mCallback != null) {
				// The start value always comes first and the end value second, each taken from its
				// own wheel exactly as picked.
				mCallback.onDateSet(this, getMilliseconds(dp_start), getMilliseconds(dp_end));
			}
			dismiss();
		});
		return view;
	}

	private void initPicker(DatePicker dp, long cur) {
		// The limits are set before updateDate, so the starting date is applied against the final
		// range.
		if (mMinMilliseconds > 0) dp.setMinDate(mMinMilliseconds);
		if (mMaxMilliseconds > 0) dp.setMaxDate(mMaxMilliseconds);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(cur);
		dp.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	private long getMilliseconds(DatePicker dp) {
		Calendar c = Calendar.getInstance();
		// clear() removes the current time of day, so any picked day gives 00:00:00.000 of that
		// day in the default time zone; DatePicker and Calendar both count months from 0, so no
		// offset is needed.
		c.clear();
		c.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
		return c.getTimeInMillis();
	}

	/**
	 * 毫秒值转 yyyy-MM-dd
	 */
	public static String getDateToString(long milliSeconds) {
		// Formats in the device's default time zone, using a new SimpleDateFormat on each call so
		// no formatter instance is shared between callers.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(milliSeconds));
	}

	public static class Builder {
		/**
		 * Every setter writes directly into this one instance, and build() returns the same
		 * instance; values must be set before the view is created, because onCreateView reads them
		 * only once.
		 */
		private final DateScrollerDialog dialog = new DateScrollerDialog();

		public Builder setType(Type type) {
			dialog.mType = type;
			return this;
		}

		public Builder setTitleStringId(String title) {
			dialog.mTitle = title;
			return this;
		}

		public Builder setMinMilliseconds(long milliseconds) {
			dialog.mMinMilliseconds = milliseconds;
			return this;
		}

		public Builder setMaxMilliseconds(long milliseconds) {
			dialog.mMaxMilliseconds = milliseconds;
			return this;
		}

		public Builder setCurMilliseconds(long milliseconds, long finishMilliseconds) {
			dialog.mCurMilliseconds = milliseconds;
			dialog.mCurFinishMilliseconds = finishMilliseconds;
			return this;
		}

		public Builder setCallback(OnDateSetListener callback) {
			dialog.mCallback = callback;
			return this;
		}

		public DateScrollerDialog build() {
			return dialog;
		}
	}
}

/*
 * Bottom popup for picking a date and a time. Confirming calls the registered listener with a
 * "yyyy-MM-dd HH:mm" string and then closes. The caller sets the initial date and the earliest
 * year, and the time starts at the current clock. backgroundAlpha is a separate helper that dims
 * or restores the host window; nothing here calls it on show or dismiss.
 */
package com.synetec.handscannerupdate.wheelview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.synetec.fiveshuttlebus.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择框，确定后回调 "yyyy-MM-dd HH:mm"
 */
public class DataPickerPopWindow extends PopupWindow {
    private final DatePicker dp_date;
    private final TimePicker tp_time;
    /**
     * Null until setOnBirthdayListener is called. Without a listener, confirm just closes the
     * popup.
     */
    private PopDataPickerWindow onBirthdayListener;

    public DataPickerPopWindow(Activity activity, int year, int month, int day, int minYear, String title) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_data_picker, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        dp_date = (DatePicker) view.findViewById(R.id.dp_date);
        tp_time = (TimePicker) view.findViewById(R.id.tp_time);
        Calendar min = Calendar.getInstance();
        // Clearing first sets the other fields to zero, so the minimum is exactly midnight on
        // January 1 of minYear.
        min.clear();
        min.set(minYear, Calendar.JANUARY, 1);
        dp_date.setMinDate(min.getTimeInMillis());
        // DatePicker months are zero-based, so callers pass month as 0 to 11.
        dp_date.updateDate(year, month, day);
        Calendar now = Calendar.getInstance();
        tp_time.setIs24HourView(true);
        // The starting time always comes from the device clock, never from the constructor
        // arguments.
        tp_time.setHour(now.get(Calendar.HOUR_OF_DAY));
        tp_time.setMinute(now.get(Calendar.MINUTE));
        view.findViewById(R.id.tv_cancle).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (onBirthdayListener != null) {
                // The month gets +1 because DatePicker counts from 0, so index 0 prints as "01".
                // %02d pads every part to two digits, and a fixed locale keeps the digits ASCII.
                onBirthdayListener.SaveData(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        dp_date.getYear(), dp_date.getMonth() + 1, dp_date.getDayOfMonth(),
                        tp_time.getHour(), tp_time.getMinute()));
            }
            // Closes on confirm whether or not a listener is set.
            dismiss();
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background drawable lets the back key and
        // touches outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setOnBirthdayListener(PopDataPickerWindow listener) {
        this.onBirthdayListener = listener;
    }

    /**
     * 设置页面背景透明度 0.0-1.0
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the whole window's alpha, for example 0.5 to dim and 1.0 to restore. This class
        // never restores it, so a caller that dims must reset it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface PopDataPickerWindow {
        void SaveData(String str);
    }
}

/*
 * Names the wheel layouts a DateScrollerDialog accepts; year-month-day is the only one.
 */
package com.synetec.android.common.widget.datepicker.data;

/**
 * Which fields the DateScrollerDialog wheels show.
 */
public enum Type {
	YEAR_MONTH_DAY
}

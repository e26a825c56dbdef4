/*
 * Provides date helpers built on Calendar and SimpleDateFormat. The named getters shift today by a
 * fixed number of days and format the result, while stringToDate, dateToString and stringToLong
 * convert between text, Date and epoch milliseconds for any pattern. A new formatter is created on
 * every call, so the calls share no state.
 */
package com.synetec.handscanner.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：日期都是 yyyy-MM-dd
 */
public class MyTimeUtils {

    /** 今天 */
    public static String getTime1() {
        return dayOffset(0);
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getTime1SS() {
        return dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** 昨天 */
    public static String getOld1Datas() {
        return dayOffset(-1);
    }

    /** 前天 */
    public static String getOld2Datas() {
        return dayOffset(-2);
    }

    /** 近三天的起始日（含今天共三天） */
    public static String getOld3Dates() {
        return dayOffset(-2);
    }

    /** 近七天的起始日（含今天共七天） */
    public static String getOld7Dates() {
        return dayOffset(-6);
    }

    /** 明天 */
    public static String getNew1Datas() {
        return dayOffset(1);
    }

    private static String dayOffset(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls the month and year over as needed, so stepping back one day from the
        // first of a month lands on the previous month's last day.
        c.add(Calendar.DAY_OF_MONTH, days);
        return dateToString(c.getTime(), "yyyy-MM-dd");
    }

    /** 按格式解析，失败时为 null */
    public static Date stringToDate(String str, String format) {
        if (StringUtil.isEmpty(str)) {
            return null;
        }
        try {
            // The formatter is lenient, so out-of-range fields roll over instead of failing, and
            // any text after a part that matches the pattern is ignored.
            return new SimpleDateFormat(format, Locale.CHINA).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** 按格式输出，date 为 null 时为 "" */
    public static String dateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** 按格式解析为毫秒，失败时为 0 */
    public static long stringToLong(String str, String format) {
        Date date = stringToDate(str, format);
        return date == null ? 0 : date.getTime();
    }
}

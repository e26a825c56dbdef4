/*
 * Delegates number parsing to StringUtil; parseInt truncates the parsed double toward zero, so
 * "3.9" gives 3 and "-3.9" gives -3.
 */
package com.synetec.handscanner.util;

/**
 * 数字解析，空或格式不对时为 0
 */
public class MyIntegerUtils {

    public static double parseDouble(Object str) {
        return StringUtil.parseDouble(str);
    }

    public static int parseInt(Object str) {
        return (int) StringUtil.parseDouble(str);
    }
}

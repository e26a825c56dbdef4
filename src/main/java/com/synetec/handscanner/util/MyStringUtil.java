/*
 * Passes through to StringUtil.subZeroAndDot, so "12.50" becomes "12.5" and null becomes "".
 */
package com.synetec.handscanner.util;

/**
 * 数字文本去掉小数末尾的 0 和小数点
 */
public class MyStringUtil {

    public static String SubZero(Object str) {
        return StringUtil.subZeroAndDot(str);
    }
}

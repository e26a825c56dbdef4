/*
 * Adds or subtracts two loosely typed values as exact decimals and returns plain text without
 * trailing zeros, so add("0.1", "0.2") gives "0.3" rather than a floating-point sum.
 */
package com.synetec.handscanner.util;

import java.math.BigDecimal;

/**
 * 精确的加减（BigDecimal），结果去掉多余的 0
 */
public class MyDoubleUtils {

    public static String add(Object a, Object b) {
        return MyStringUtil.SubZero(decimal(a).add(decimal(b)).toPlainString());
    }

    public static String sub(Object a, Object b) {
        return MyStringUtil.SubZero(decimal(a).subtract(decimal(b)).toPlainString());
    }

    /**
     * Null, blank or unparsable input counts as zero, so add("abc", "2") returns "2".
     */
    private static BigDecimal decimal(Object value) {
        if (StringUtil.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}

/*
 * Converts dp to pixels using the screen density, rounded to nearest: 11 dp at density 1.5 gives
 * (int)(16.5 + 0.5) = 17.
 */
package com.synetec.handscanner.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class LayoutParamentUtils {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

/*
 * Loads a drawable resource and shows it above a TextView's text at the image's intrinsic size.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * TextView 图标
 */
public class TextViewUtils {

    /** Puts the (tab) icon, at its own size, above the text. */
    public static void setTextDrawable(Context context, int drawableRes, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        // Compound drawables set this way draw only within their bounds, so the bounds are made
        // the image's own size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}

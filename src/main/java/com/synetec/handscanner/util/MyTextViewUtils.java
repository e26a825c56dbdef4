/*
 * Provides a TextView that paints its own rounded badge shape before drawing the text.
 * setBackgroundColor is redirected to the paint used for that shape, so no View background is ever
 * set.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆形数字角标: the background colour is painted as a circle (a pill for wide text) behind the
 * centred text.
 */
public class MyTextViewUtils extends TextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyTextViewUtils(Context context) {
        this(context, null);
    }

    public MyTextViewUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFF0000);
        setGravity(android.view.Gravity.CENTER);
    }

    @Override
    public void setBackgroundColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is half the shorter side, so a 40x40 view becomes a circle and an
        // 80x40 view becomes a pill with 20px round ends.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, mPaint);
        // super.onDraw runs after the shape so the text is painted on top of it.
        super.onDraw(canvas);
    }
}

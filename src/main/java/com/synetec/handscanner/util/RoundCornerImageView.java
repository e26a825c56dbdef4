/*
 * Provides an ImageView that clips its own drawing to a rounded rectangle the size of the view
 * before letting ImageView draw.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片: the picture is clipped to a rectangle with 5dp round corners.
 */
public class RoundCornerImageView extends ImageView {
    private final Path mPath = new Path();
    private final float mRadius;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = LayoutParamentUtils.dip2px(context, 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The path is rebuilt on every draw so it follows the current width and height after a
        // resize.
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        // save and restore limit the clip to this view's drawing, so anything drawn later on the
        // same canvas is not cut.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Provides a ViewPager that ignores all touch input, so its pages change only from code.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only through setCurrentItem (the screens' own title tabs); swiping
 * is switched off so the tabs and the page never disagree.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false keeps child views receiving touches normally; only the pager's own drag
        // detection is skipped.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because nothing is consumed here, touches on empty page areas pass up to the parent.
        return false;
    }
}

/*
 * Ties a horizontal tab strip to a ViewPager. setViewPager records the pager, registers one
 * listener that tracks the selected page and forwards all three callbacks to the optional
 * delegate, then builds the tabs. notifyDataSetChanged rebuilds one equally weighted TextView per
 * adapter page, updateTabs restyles the tabs and triggers a redraw, and onDraw paints the
 * underline beneath the child at mCurrent. setViewPager must come before notifyDataSetChanged,
 * which reads mPager.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.synetec.fiveshuttlebus.R;

/**
 * ViewPager 标签栏: one tab per page (the adapter's page titles), sharing the width equally, with
 * a line under the current tab. A tap goes to SelectCurrentListerener (which moves the pager), or
 * moves the pager itself when none is set; page changes are passed on to the listener given to
 * setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface SelectCurrentListerener {
        void setCurrent(int position);
    }

    /**
     * Holds the tab TextViews in page order, so a child's index equals its page position.
     */
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint();
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegate;
    private SelectCurrentListerener mSelectCurrent;
    /**
     * Index of the highlighted tab. It changes only in setViewPager and onPageSelected, never on a
     * tap, so a tap handled by SelectCurrentListerener highlights a tab only once the pager
     * actually changes page.
     */
    private int mCurrent;
    private int mTextColor = 0xFF666666;
    private final int mSelectedColor;
    private int mTextSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the inner LinearLayout to the strip's width, so the
        // weight-1 tabs share that width instead of collapsing.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes sure onDraw runs for this container so the underline is painted.
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The selected tab's text and the underline share this colour, and it is fixed at
        // construction.
        mSelectedColor = context.getResources().getColor(R.color.color_main);
        mPaint.setColor(mSelectedColor);
        mTextSize = LayoutParamentUtils.dip2px(context, 14);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        mCurrent = pager.getCurrentItem();
        // addOnPageChangeListener adds a listener rather than replacing one, so calling
        // setViewPager twice registers two listeners. mDelegate is read on each callback, so it
        // may be set before or after this call.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (mDelegate != null) mDelegate.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                updateTabs();
                if (mDelegate != null) mDelegate.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegate != null) mDelegate.onPageScrollStateChanged(state);
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        mTabs.removeAllViews();
        // A pager without an adapter gives no tabs.
        int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // The loop index is copied into a final local because each click listener captures its
            // own position.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = mPager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectCurrent != null) {
                        mSelectCurrent.setCurrent(position);
                    } else {
                        mPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the strip evenly, so four tabs on a 400px strip get
            // 100px each.
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // New tabs start with default colour and size, so they are restyled straight away.
        updateTabs();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabs();
    }

    /** Text size in pixels. */
    public void setTextSize(int px) {
        mTextSize = px;
        updateTabs();
    }

    public void setSelectCurrent(SelectCurrentListerener listener) {
        mSelectCurrent = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegate = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            // COMPLEX_UNIT_PX stops the pixel value in mTextSize from being scaled again as sp.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(i == mCurrent ? mSelectedColor : mTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index outside the children, for example when there are no
        // tabs yet, and then no underline is drawn.
        View tab = mTabs.getChildAt(mCurrent);
        if (tab != null) {
            int line = LayoutParamentUtils.dip2px(getContext(), 2);
            // The bar spans the tab's left and right edges and fills the bottom line-height pixels
            // of the strip.
            canvas.drawRect(tab.getLeft(), getHeight() - line, tab.getRight(), getHeight(), mPaint);
        }
    }
}

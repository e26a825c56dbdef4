/*
 * A FrameLayout that moves its content child down while the user pulls at its top, uncovering a
 * header TextView placed above it. onInterceptTouchEvent takes the gesture only when the content
 * cannot scroll further up and the finger has moved down past the touch slop. onTouchEvent then
 * turns finger travel into a distance, and move() translates both views by it. A release at or
 * past the trigger switches to refreshing, which holds the header in view and ignores touches
 * until setRefreshing(false).
 */
package com.synetec.handscanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新布局: wraps one scrolling child (a list). Pulling down while the child is at its top
 * moves it down under a "下拉刷新" header; letting go past the trigger distance starts refreshing
 * (OnPullRefreshListener.onRefresh) until setRefreshing(false) is called.
 */
public class SuperSwipeRefreshLayout extends FrameLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    private OnPullRefreshListener mListener;
    private final TextView mHeader;
    /**
     * Pull distance in pixels (64 dp) that arms a refresh; it is also the header height.
     */
    private final int mTrigger;
    /**
     * Distance the finger must exceed before a pull is taken away from the child.
     */
    private final int mSlop;
    private float mDownY;
    private int mDistance;
    private boolean mDragging;
    private boolean mRefreshing;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density turns 64 dp into pixels; at density 3 the trigger is 192 px.
        mTrigger = (int) (64 * context.getResources().getDisplayMetrics().density);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(0xFF999999);
        // The header is added first, so content added later is drawn over it and is what getTarget
        // finds.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger));
        mHeader.setVisibility(INVISIBLE);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (refreshing) {
            mHeader.setText("正在刷新...");
            // Refreshing parks the content one trigger below its place so the header is fully in
            // view.
            move(mTrigger);
        } else {
            move(0);
        }
    }

    private View getTarget() {
        // The content is the first child that is not the header.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void move(int distance) {
        mDistance = Math.max(0, distance);
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(mDistance);
        }
        // The header sits one trigger height above the content: at distance 0 it is hidden above,
        // and at the trigger it is fully shown at the top.
        mHeader.setTranslationY(mDistance - mTrigger);
        // Made invisible at 0 so it is not drawn while the layout is at rest.
        mHeader.setVisibility(mDistance > 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // While refreshing, or while the content can still scroll up, touches stay with the
        // content.
        if (mRefreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mSlop) {
            mDragging = true;
        }
        // Once this returns true, later events of the gesture go to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel, so a 300 px pull moves the content 150 px; upward moves
                // give negative values that move() clamps to 0.
                int distance = (int) ((ev.getY() - mDownY) / 2);
                move(distance);
                mHeader.setText(distance >= mTrigger ? "松开刷新" : "下拉刷新");
                if (mListener != null) {
                    mListener.onPullDistance(mDistance);
                    mListener.onPullEnable(mDistance >= mTrigger);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Only a real release at or past the trigger refreshes; a cancel always springs
                // back.
                if (mDistance >= mTrigger && ev.getAction() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    move(0);
                }
                return true;
        }
        // Other actions fall through to the frame's default handling.
        return super.onTouchEvent(ev);
    }
}

/*
 * Provides a ListView that lets a row be dragged sideways when sliding is enabled.
 * onInterceptTouchEvent records the down point and the touched row, then claims the gesture once
 * movement is clearly horizontal. onTouchEvent moves the row with the finger; on release it snaps
 * the row back, reports a long enough swipe to RemoveListener, and sends ListView a cancel so the
 * gesture is not treated as a click. Vertical movement is left to ListView's normal scrolling.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 侧滑条目的 ListView: when enabled with setOnTouch(true), a row dragged sideways follows the
 * finger; let go after more than a third of the row width and RemoveListener.removeItem gets the
 * direction and the row's position (the row itself springs back, the listener decides what
 * happens to the item).
 */
public class SlideCutListView extends ListView {

    public enum RemoveDirection {
        RIGHT, LEFT
    }

    public interface RemoveListener {
        void removeItem(RemoveDirection direction, int position);
    }

    private RemoveListener mRemoveListener;
    private boolean mSlideEnabled;
    private final int mSlop;
    /**
     * Raw list position from pointToPosition, with headers included; it is INVALID_POSITION when
     * the down point was not on a row.
     */
    private int mPosition = INVALID_POSITION;
    private View mItemView;
    private float mDownX, mDownY;
    private boolean mSliding;

    public SlideCutListView(Context context) {
        this(context, null);
    }

    public SlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouch(boolean enabled) {
        mSlideEnabled = enabled;
    }

    public void setRemoveListener(RemoveListener listener) {
        mRemoveListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mSlideEnabled) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                mPosition = pointToPosition((int) mDownX, (int) mDownY);
                // Child views are indexed from the first visible row, so position 12 with row 10
                // at the top is child 2.
                mItemView = mPosition == INVALID_POSITION ? null : getChildAt(mPosition - getFirstVisiblePosition());
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isSideways(ev)) {
                // Returning true takes the rest of the gesture away from the row's own views and
                // sends it to onTouchEvent.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isSideways(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // A drag counts as sideways once it passes the touch slop and moves more than twice as far
        // across as up or down. With a slop under 30px, 30px across and 10px down qualifies, but
        // 30px across and 20px down does not.
        return mItemView != null && dx > mSlop && dx > Math.abs(ev.getY() - mDownY) * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSlideEnabled || mItemView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Once sliding starts it stays on until release, so the row keeps following the
                // finger even if it drifts vertically.
                if (mSliding || isSideways(ev)) {
                    mSliding = true;
                    mItemView.setTranslationX(ev.getX() - mDownX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    float dx = ev.getX() - mDownX;
                    mItemView.setTranslationX(0);
                    mSliding = false;
                    int position = mPosition - getHeaderViewsCount();
                    // Only a real lift counts, never a cancel, and on a 300px row the threshold is
                    // 100px. The range check converts to a position without header and footer
                    // rows, so swipes on those rows are not reported.
                    if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) > mItemView.getWidth() / 3f
                            && mRemoveListener != null && position >= 0 && position < getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
                        mRemoveListener.removeItem(dx < 0 ? RemoveDirection.LEFT : RemoveDirection.RIGHT, position);
                    }
                    // A copy of the event turned into ACTION_CANCEL clears ListView's pressed
                    // state and pending click. The copy is recycled because obtain() takes it from
                    // a shared pool.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}

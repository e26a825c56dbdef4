/*
 * Lets a row be swiped left to uncover the view kept at its right edge. A ViewDragHelper drags
 * only the last child and clamps it between minus the bottom view's width and zero. Touch events
 * pass through onInterceptTouchEvent and onTouchEvent into the helper. Every position change,
 * whether from a drag, the settle animation driven by computeScroll, or close(), goes through
 * moved(), which classifies the offset as closed, middle or open and tells the listeners. mOffset
 * is the shared state: onLayout re-applies it after the frame lays out its children, so a relayout
 * does not snap an open row shut.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑条目: the first child is the bottom view (e.g. a delete button) kept at the right edge, the
 * last child is the surface. Dragging the surface left uncovers the bottom view; letting go past
 * half of it (or flinging left) opens the row, otherwise it closes again.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * OPEN means the surface sits exactly one bottom width left of its home position; any other
     * non-zero offset is MIDDLE.
     */
    private static final int CLOSE = 0, MIDDLE = 1, OPEN = 2;

    private final List<SwipeListener> mListeners = new ArrayList<SwipeListener>();
    private final ViewDragHelper mDragHelper;
    private boolean mSwipeEnabled = true;
    private int mStatus = CLOSE;
    /**
     * Left of the surface relative to its laid-out position, between minus the bottom width and 0;
     * kept so onLayout can restore it.
     */
    private int mOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the surface can be dragged, and only when a bottom view with some width
                // exists, so a single-child layout never moves.
                return mSwipeEnabled && child == getSurfaceView() && getBottomWidth() > 0;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the surface between fully open and closed; with a bottom width of 120, a
                // drag to -150 gives -120 and a drag to 30 gives 0.
                return Math.max(-getBottomWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // Reporting the bottom width tells the helper the surface can move horizontally at
                // all; with one child this is 0.
                return getBottomWidth();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // All status tracking lives in moved(), which close() also uses.
                moved(left, top);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Listeners are iterated over a copy so one that adds a listener during its
                // callback does not break the loop.
                for (SwipeListener l : new ArrayList<SwipeListener>(mListeners)) {
                    l.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                int width = getBottomWidth();
                // With a width of 120, a leftward fling faster than the minimum velocity opens and
                // a rightward fling closes; a slow release opens only past half, so an offset of
                // -70 opens and -50 closes.
                boolean open = xvel < -mDragHelper.getMinVelocity()
                        || (xvel <= mDragHelper.getMinVelocity() && mOffset < -width / 2);
                mDragHelper.settleCapturedViewAt(open ? -width : 0, releasedChild.getTop());
                // Starts the settle animation; computeScroll keeps it going frame by frame.
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        });
    }

    public void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }

    /** Closes the row at once. */
    public void close() {
        View surface = getSurfaceView();
        // Nothing to do with no children or when already at 0, which also avoids firing listeners
        // needlessly.
        if (surface == null || mOffset == 0) {
            return;
        }
        // Moves the surface back by its current offset at once, without animation, then reports
        // position 0 so listeners see the close as they would from a drag.
        surface.offsetLeftAndRight(-mOffset);
        moved(0, surface.getTop());
    }

    private View getSurfaceView() {
        // The last child is the surface because FrameLayout draws later children on top.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getBottomWidth() {
        // With fewer than two children there is no bottom view, and a width of 0 disables swiping.
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void moved(int left, int top) {
        int width = getBottomWidth();
        // Only the exact end positions count as CLOSE or OPEN; with a width of 120, -120 is OPEN
        // and -119 is MIDDLE.
        int status = left == 0 ? CLOSE : (left == -width ? OPEN : MIDDLE);
        List<SwipeListener> listeners = new ArrayList<SwipeListener>(mListeners);
        for (SwipeListener l : listeners) {
            // Transitions compare the old mStatus with the new status, so mStatus is updated only
            // after the loop; start events fire before onUpdate and end events after it.
            if (mStatus == CLOSE && status != CLOSE) l.onStartOpen(this);
            if (mStatus == OPEN && status != OPEN) l.onStartClose(this);
            l.onUpdate(this, left, top);
            if (status == OPEN && mStatus != OPEN) l.onOpen(this);
            if (status == CLOSE && mStatus != CLOSE) l.onClose(this);
        }
        mOffset = left;
        mStatus = status;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() >= 2) {
            View back = getChildAt(0);
            int w = back.getMeasuredWidth();
            // Pins the bottom view to the right padding edge and keeps the vertical position
            // super.onLayout gave it.
            back.layout(getWidth() - getPaddingRight() - w, back.getTop(), getWidth() - getPaddingRight(), back.getBottom());
            // super.onLayout put the surface back at its home position, so the saved offset is
            // re-applied, limited to -w in case the bottom view shrank.
            getSurfaceView().offsetLeftAndRight(Math.max(-w, mOffset));
        }
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) advances the settle one step and returns true while the view is
        // still moving.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, the frame's own behaviour is kept and no drag starts.
        if (!mSwipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            // Once the helper takes the gesture, the parent (for example a list) is asked not to
            // take it for vertical scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled) {
            return super.onTouchEvent(ev);
        }
        mDragHelper.processTouchEvent(ev);
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returns true so the layout keeps receiving the rest of a gesture whose down no child
        // consumed.
        return true;
    }
}

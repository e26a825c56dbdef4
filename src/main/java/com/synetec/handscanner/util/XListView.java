/*
 * A ListView with a header row whose height follows a downward pull at the top, and a footer row
 * that shows load-more status. onTouchEvent grows the header during a pull and, on release, either
 * starts a refresh or collapses it; a settled scroll and a footer tap both go through loadMore().
 * The list registers itself as its own scroll listener and forwards events to the caller's
 * listener. mRefreshing, mLoading and mResult from setResult decide what the rows say and block a
 * second refresh or load while one runs. Callers end each one with stopRefresh or stopLoadMore.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的 ListView. Row 0 is the pull-to-refresh header (so data rows start at
 * position 1) and the last row is the load-more footer. Pulling the list down from the top past
 * the header height and letting go calls onRefresh(); scrolling to the footer or tapping it calls
 * onLoadMore(). setResult tells the footer what the last page gave: -1 nothing at all, -2 no more
 * rows, otherwise the row count (more may follow).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private TextView mHeader;
    private TextView mFooter;
    private int mHeaderHeight;
    /**
     * Pull height in pixels (60 dp) that arms a refresh; the footer height is two thirds of it.
     */
    private int mTrigger;
    /**
     * -1 means no touch is being tracked.
     */
    private float mLastY = -1;
    private boolean mRefreshEnable = true;
    private boolean mLoadEnable = true;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * Outcome of the last page; reset to 0 when a refresh starts so the footer offers loading
     * again.
     */
    private int mResult;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTrigger = LayoutParamentUtils.dip2px(context, 60);
        mHeader = row(context);
        mFooter = row(context);
        // Added as non-selectable rows with no data, which is why data rows start at position 1.
        addHeaderView(mHeader, null, false);
        addFooterView(mFooter, null, false);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // The header starts collapsed; the footer's text and height depend on the flags above.
        setHeaderHeight(0);
        updateFooter();
        // super is called because this class's own setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);
    }

    private TextView row(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        return tv;
    }

    public void setPullRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
        if (!enable) {
            // Turning pulling off also ends a refresh in progress and collapses the header.
            stopRefresh();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mLoadEnable = enable;
        updateFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        updateFooter();
    }

    /** -1: no data, -2: no more data, otherwise the size of the page just loaded. */
    public void setResult(int result) {
        mResult = result;
        updateFooter();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    private void setHeaderHeight(int height) {
        // Negative heights from an upward drag are clamped to 0. The label reads refreshing while
        // busy, release once at or past the trigger, and pull otherwise.
        mHeaderHeight = Math.max(0, height);
        setHeight(mHeader, mHeaderHeight);
        mHeader.setText(mRefreshing ? "正在刷新..." : (mHeaderHeight >= mTrigger ? "松开刷新数据" : "下拉刷新"));
    }

    private void updateFooter() {
        // With loading off the footer collapses to height 0; otherwise it is 40 dp tall for a 60
        // dp trigger.
        int height = mLoadEnable ? mTrigger * 2 / 3 : 0;
        setHeight(mFooter, height);
        if (mLoading) {
            mFooter.setText("正在加载...");
        } else if (mResult == -1) {
            mFooter.setText("暂无数据");
        } else if (mResult == -2) {
            mFooter.setText("没有更多数据了");
        } else {
            mFooter.setText("点击加载更多");
        }
    }

    /** Keeps the row's own layout params: the list marks header/footer rows in them, new ones would let it recycle them as data rows. */
    private static void setHeight(View row, int height) {
        android.view.ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (lp == null) {
            // Only a row that has never been laid out gets new params, and list params are used so
            // the row can serve as a list item.
            lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        row.setLayoutParams(lp);
    }

    private void loadMore() {
        // A load is refused while one is running or a refresh is in progress, after a -1 or -2
        // result, or when no listener is set.
        if (!mLoadEnable || mLoading || mRefreshing || mResult < 0 || mListener == null) {
            return;
        }
        mLoading = true;
        updateFooter();
        mListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down, for example when the down went to a child, starts
                // tracking from here.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows only when the first row is visible and the pull is downward, or
                // when it is already partly open so an upward move can shrink it.
                if (mRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderHeight > 0 || dy > 0)) {
                    // Damped: a 90 px finger move adds 50 px of header.
                    setHeaderHeight(mHeaderHeight + (int) (dy / 1.8f));
                    // Keeps the header row pinned at the top while it grows; returning true skips
                    // the list's own scroll for this move.
                    setSelection(0);
                    return true;
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the pull.
                mLastY = -1;
                if (mHeaderHeight > 0 && !mRefreshing) {
                    if (mHeaderHeight >= mTrigger && mListener != null) {
                        mRefreshing = true;
                        // A refresh restarts paging, so the result is reset and the footer goes
                        // back to its tap-to-load text.
                        mResult = 0;
                        // Holds the header at exactly the trigger height while refreshing.
                        setHeaderHeight(mTrigger);
                        updateFooter();
                        mListener.onRefresh();
                    } else {
                        // Released short of the trigger, the header collapses without refreshing.
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // loads more only after the user scrolled the footer into view
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            loadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}

/*
 * Base for the list adapters. It keeps the context and the data list, which is the caller's own
 * list object, so callers change it and then call notifyDataSetChanged. It also coordinates rows
 * with swipe menus: one shared openSwipe field means at most one row stays open. A touch on
 * another row's content closes the open row. Subclasses call the swipe helpers from getView on
 * every bind.
 */
package com.synetec.handscanner.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

import com.synetec.handscanner.util.SwipeLayout;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 列表适配器基类：持有页面和数据列表（同一个列表对象，改动后 notifyDataSetChanged）；
 * 行内侧滑菜单同一时间只打开一个
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context mContext;
    /**
     * Null is treated as empty: getCount returns 0 and getItem returns null.
     */
    protected List<?> mDatas;
    protected LayoutInflater mInflater;
    /** 当前打开着的侧滑行 */
    private SwipeLayout openSwipe;
    /**
     * A weak set, so recycled SwipeLayouts get exactly one listener across binds, and discarded
     * rows can still be garbage-collected.
     */
    private final Set<SwipeLayout> hooked = Collections.newSetFromMap(new WeakHashMap<SwipeLayout, Boolean>());

    public BaseListAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.mDatas = list;
        // Null when the context is null; subclasses that use mInflater then need a non-null
        // context.
        this.mInflater = context == null ? null : LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they change when items are inserted or removed.
        return position;
    }

    /**
     * 侧滑行：打开一行时关掉之前打开的行；按到别的行的内容时也关掉打开的行
     */
    protected void setSwipeLayoutOntouch(final SwipeLayout swipeLayout, View content) {
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setSwipeEnabled(true);
        // add() returns false for a layout that was already hooked, which prevents stacked
        // duplicate listeners on recycled rows.
        if (hooked.add(swipeLayout)) {
            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // If row A is open and the user starts opening row B, A is closed here, and
                    // then onOpen records B.
                    if (openSwipe != null && openSwipe != layout) {
                        openSwipe.close();
                    }
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    openSwipe = layout;
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    // Cleared only when the open row itself closes, so closing another row leaves
                    // the record alone.
                    if (openSwipe == layout) {
                        openSwipe = null;
                    }
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                }
            });
        }
        if (content != null) {
            // The touch listener is replaced on every bind, so it always refers to the swipeLayout
            // of the current row.
            content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && openSwipe != null && openSwipe != swipeLayout) {
                        openSwipe.close();
                        openSwipe = null;
                    }
                    // Returning false leaves the touch unconsumed, so the content's own click and
                    // long-click handling still runs.
                    return false;
                }
            });
        }
    }

    /** 这一行不能侧滑 */
    protected void setForbidSwipeOntouch(SwipeLayout swipeLayout) {
        if (swipeLayout != null) {
            // Called on every bind because a recycled layout may have been enabled for a previous
            // row.
            swipeLayout.setSwipeEnabled(false);
        }
    }
}

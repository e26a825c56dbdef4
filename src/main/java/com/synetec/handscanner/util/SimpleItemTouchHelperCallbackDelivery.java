/*
 * Lets rows be reordered by vertical drag only, through an ItemTouchHelper callback. onMove keeps
 * the list and adapter in step as the dragged row passes others and sets moved. clearView, called
 * when the row is released, resets that flag, refreshes every row and fires sucessMoveClear once
 * per completed drag. The list passed in must be the same object the adapter shows, because swaps
 * are made on it directly.
 */
package com.synetec.handscanner.util;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 送货顺序拖动排序: rows are dragged up or down (the drag is started by the screen, not by a long
 * press); each step swaps the rows in the shared list and tells the adapter. When a drag that
 * moved something ends, MoveAllClick.sucessMoveClear() is called.
 */
public class SimpleItemTouchHelperCallbackDelivery extends ItemTouchHelper.Callback {

    public interface MoveAllClick {
        void sucessMoveClear();
    }

    private final List<?> mList;
    private final RecyclerView.Adapter<?> mAdapter;
    private MoveAllClick moveAllClick;
    /**
     * Stays true from the first successful onMove until clearView, so a drag released without
     * moving does not fire the callback.
     */
    private boolean moved;

    public SimpleItemTouchHelperCallbackDelivery(Context context, List<?> list, RecyclerView.Adapter<?> adapter) {
        this.mList = list;
        this.mAdapter = adapter;
    }

    public void setMoveAllClick(MoveAllClick moveAllClick) {
        this.moveAllClick = moveAllClick;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down are the drag directions, and 0 means no swipe directions.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press starts nothing here; a drag begins only when startDrag is called on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPos = from.getAdapterPosition();
        int toPos = to.getAdapterPosition();
        // Adapter positions are -1 while a row is being laid out or removed, and such moves are
        // refused.
        if (fromPos < 0 || toPos < 0 || fromPos >= mList.size() || toPos >= mList.size()) {
            return false;
        }
        if (fromPos < toPos) {
            // Adjacent swaps shift the rows in between. Moving index 1 to 4 turns A B C D E into A
            // C D E B, which matches what notifyItemMoved(1, 4) shows.
            for (int i = fromPos; i < toPos; i++) Collections.swap(mList, i, i + 1);
        } else {
            for (int i = fromPos; i > toPos; i--) Collections.swap(mList, i, i - 1);
        }
        mAdapter.notifyItemMoved(fromPos, toPos);
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (moved) {
            moved = false;
            // positions shown by the rows are rebound to the new order
            mAdapter.notifyDataSetChanged();
            if (moveAllClick != null) {
                moveAllClick.sucessMoveClear();
            }
        }
    }
}

/*
 * Defines the callback for a tap on a view inside a RecyclerView row, giving the view, its
 * position and its ViewHolder.
 */
package com.synetec.handscanner.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目点击
 */
public interface MyItemViewOnClickListener {
    void onViewOnClick(View view, int position, RecyclerView.ViewHolder viewHolder);
}

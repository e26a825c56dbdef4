/*
 * Shows a mixed list as single text rows: a ChainList item shows its name, and any other object
 * shows its string form.
 */
package com.synetec.handscanner.manage.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.handscanner.model.ChainList;

import java.util.List;

/**
 * 可切换的连锁/公司，一行一个名称（公司行的名称已由页面换成公司名）。
 */
public class ToggleLinkUpdateAdapter extends BaseListAdapter {

    Context context;
    /**
     * Can hold ChainList items and other objects together, and the same list is handed to the base
     * adapter.
     */
    List<Object> list;

    public ToggleLinkUpdateAdapter(Context context, List<Object> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout's root view is the view cast to TextView for
            // each row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);
        }
        // An item that is not a ChainList goes through String.valueOf, so a null entry shows the
        // text "null".
        Object item = list.get(position);
        ((TextView) convertView).setText(item instanceof ChainList ? ((ChainList) item).name : String.valueOf(item));
        return convertView;
    }
}

/*
 * Feeds a Spinner of WareHouse items, using the platform's standard spinner layouts. Both the
 * collapsed view and the dropdown rows go through one bind method.
 */
package com.synetec.handscanner.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.handscanner.model.WareHouse;

import java.util.List;

/**
 * 仓库下拉框
 */
public class WareHouseAdapt extends BaseListAdapter {
    private final List<WareHouse> mList;

    public WareHouseAdapt(Context context, List<WareHouse> list) {
        super(context, list);
        this.mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown rows use the dropdown layout, while getView uses the compact layout for the
        // closed spinner.
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            convertView = mInflater.inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).toString());
        return convertView;
    }
}

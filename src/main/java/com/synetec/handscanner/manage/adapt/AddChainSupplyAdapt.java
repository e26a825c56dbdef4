/*
 * List adapter that shows each item's String.valueOf text in a recycled single-TextView row.
 */
package com.synetec.handscanner.manage.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;

import java.util.List;

/**
 * 联盟商列表，一项一行，显示该项的文字。
 */
public class AddChainSupplyAdapt extends BaseListAdapter {

    Context context;
    List list;

    public AddChainSupplyAdapt(Context context, List list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of item_text must itself be a TextView, since the whole row view is cast to
            // one below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);
        }
        ((TextView) convertView).setText(String.valueOf(list.get(position)));
        return convertView;
    }
}

package com.synetec.handscanner.manage.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;

import java.util.List;

/**
 * 联盟商列表，一项一行，显示该项的文字。
 */
public class AddChainSupplyAdapt extends BaseAdapter {

    Context context;
    List list;

    public AddChainSupplyAdapt(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);
        }
        ((TextView) convertView).setText(String.valueOf(list.get(position)));
        return convertView;
    }
}

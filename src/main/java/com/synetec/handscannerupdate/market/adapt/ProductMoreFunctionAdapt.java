/*
 * Adapter for a menu of action buttons: each element is shown as text in an item_text1 row, styled
 * as white text on blue.
 */
package com.synetec.handscannerupdate.market.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;

import java.util.List;
import com.synetec.handscanner.adapt.BaseListAdapter;

/**
 * 更多功能弹窗：每行显示一个按钮文字（列表项的 toString）
 */
public class ProductMoreFunctionAdapt extends BaseListAdapter {
    Context context;
    List<Object> mList;

    public ProductMoreFunctionAdapt(Context context, List<Object> list) {
        super(context, list);
        this.context = context;
        mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text1, parent, false);
        }
        // No holder is kept, so the text view is looked up on every call, and both colours are
        // reapplied even though they are the same for every position.
        TextView textView = convertView.findViewById(R.id.textView);
        textView.setBackgroundColor(context.getResources().getColor(R.color.zi_blue));
        textView.setTextColor(context.getResources().getColor(com.synetec.common.R.color.white));
        // String.valueOf shows each element's toString text, and turns a null element into the
        // text "null".
        textView.setText(String.valueOf(mList.get(position)));
        return convertView;
    }
}

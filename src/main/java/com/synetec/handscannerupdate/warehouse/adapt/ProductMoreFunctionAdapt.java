/*
 * Shows a list of function buttons, each row a single text view filled with its model's Name in
 * white text on a blue background.
 */
package com.synetec.handscannerupdate.warehouse.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.warehouse.model.BtnModel;

import java.util.List;

public class ProductMoreFunctionAdapt extends BaseAdapter {
    Context context;
    List<BtnModel> mList;

    public ProductMoreFunctionAdapt(Context context, List<BtnModel> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        // The text view is looked up once per inflated row and cached in the holder kept as the
        // row's tag.
        if (convertView == null) {
            viewholder = new Viewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text1, null);
            viewholder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }


        BtnModel entity = mList.get(position);
        // Colours are set on every bind, so each row looks the same whether its view is new or
        // recycled.
        viewholder.textView.setBackgroundColor(context.getResources().getColor(R.color.zi_blue));
        viewholder.textView.setTextColor(context.getResources().getColor(com.synetec.common.R.color.white));
        viewholder.textView.setText(entity.Name);

        return convertView;
    }

    class Viewholder {
        TextView textView;

    }

}

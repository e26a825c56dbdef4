/*
 * Backs a list widget with rows for a caller-supplied list of untyped items, inflating the product
 * return search row layout and caching its child views in a holder kept as the row's tag. Count
 * and item lookups read the shared list directly, and each row's id is simply its position.
 */
package com.synetec.handscannerupdate.warehouse.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.util.MyTextViewUtils;
import com.synetec.handscanner.util.RoundCornerImageView;

import java.util.List;

public class ProduceReturnSearchAdapt extends BaseAdapter {
    Context context;
    List<Object> mList;

    /**
     * Keeps the list reference itself rather than a copy, so later changes by the caller show up
     * once the widget is refreshed; a null list makes getCount throw.
     */
    public ProduceReturnSearchAdapt(Context context,List<Object> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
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
        final Viewholder viewholder;
        // A fresh row is inflated and its children looked up once; recycled rows get the same
        // holder back from their tag, so findViewById is not repeated while scrolling.
        if (convertView == null) {
            viewholder = new Viewholder();
            // Inflating with a null parent means the root's layout attributes in the XML are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_produce_return_search_item, null);
            viewholder.image = (RoundCornerImageView) convertView.findViewById(com.synetec.common.R.id.image);
            viewholder.numsround = (MyTextViewUtils) convertView.findViewById(R.id.numsround);
            viewholder.name = (TextView) convertView.findViewById(R.id.name);
            viewholder.nameInfo = (TextView) convertView.findViewById(R.id.nameInfo);
            viewholder.zaitu = (TextView) convertView.findViewById(R.id.zaitu);

            viewholder.tv_kucun_num = (TextView) convertView.findViewById(R.id.tv_kucun_num);
            viewholder.tv_shangxian = (TextView) convertView.findViewById(R.id.tv_shangxian);
            viewholder.tv_xiaxian = (TextView) convertView.findViewById(R.id.tv_xiaxian);
            viewholder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewholder.tv_warehouse = (TextView) convertView.findViewById(R.id.tv_warehouse);
            viewholder.tv_shelf = (TextView) convertView.findViewById(R.id.tv_shelf);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }
        return convertView;
    }



    /**
     * Holds a row's child views between binds; one instance lives on each inflated row as its tag.
     */
    class Viewholder {
        RoundCornerImageView image;
        MyTextViewUtils numsround;
        TextView name;
        TextView nameInfo;
        TextView zaitu;
        TextView tv_kucun_num;
        TextView tv_shangxian;
        TextView tv_xiaxian;
        TextView tv_price;
        TextView tv_warehouse;
        TextView tv_shelf;
    }

}

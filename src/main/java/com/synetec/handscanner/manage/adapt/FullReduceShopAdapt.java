/*
 * Backs a list of products attached to a full-reduce promotion, where each item is a map from
 * string keys to values. getCount and getItem read the list directly. getView inflates the row
 * layout the first time and caches its image, number, name, price and delete views in a holder
 * stored in the tag, then fetches the row's map by position.
 */
package com.synetec.handscanner.manage.adapt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;

import java.util.List;
import java.util.Map;

public class FullReduceShopAdapt extends BaseAdapter {

    Activity activity;
    /**
     * One map per row; getCount calls size on it, so the list must not be null.
     */
    List<Map<String,Object>> list;

    public FullReduceShopAdapt(Activity activity, List<Map<String, Object>> list) {
        this.activity = activity;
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
    public View getView(int position, View converView, ViewGroup parent) {
        Viewholder viewholder;

        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its child views cached; otherwise the cached holder is read back from the tag.
        if (converView == null){
            viewholder = new Viewholder();
            converView = LayoutInflater.from(activity).inflate(R.layout.view_full_reduce_shop_item,null);
            viewholder.ivProduce = (ImageView) converView.findViewById(R.id.iv_produce);
            viewholder.tvNo = (TextView)  converView.findViewById(R.id.tv_no);
            viewholder.tvName = (TextView) converView.findViewById(R.id.tv_name);
            viewholder.tvPrice = (TextView) converView.findViewById(R.id.tv_price);
            viewholder.lyDelete = (LinearLayout) converView.findViewById(R.id.ly_delete);
            converView.setTag(viewholder);
        }else {
            viewholder = (Viewholder) converView.getTag();
        }

        final Map<String,Object> map = list.get(position);

        return converView;
    }

    /**
     * Caches the row's child views so they are looked up only when the row is first inflated.
     */
    class Viewholder{
        ImageView ivProduce;
        TextView tvNo;
        TextView tvName;
        TextView tvPrice;
        LinearLayout lyDelete;
    }
}

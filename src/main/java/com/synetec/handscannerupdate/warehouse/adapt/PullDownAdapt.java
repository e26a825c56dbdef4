/*
 * Fills a drop-down list with price entries, each row showing a ProductPriceInfo's name and price
 * in two text views cached in a holder on the row's tag. Items of other classes skip binding,
 * leaving the row as inflated or as last used.
 */
package com.synetec.handscannerupdate.warehouse.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.warehouse.model.ProductPriceInfo;

import java.util.List;

public class PullDownAdapt extends BaseAdapter {
    Context context;
    List<Object> mList;


    /**
     * Holds the caller's list by reference; a null list makes getCount throw.
     */
    public PullDownAdapt(Context context, List<Object> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder1;
        if (convertView == null) {
            viewHolder1 = new ViewHolder1();
            convertView = LayoutInflater.from(context).inflate(R.layout.popupwindow1_markcat, null);
            viewHolder1.baojia = (TextView) convertView.findViewById(R.id.baojia);
            viewHolder1.jiageMoney = (TextView) convertView.findViewById(R.id.jiageMoney);
            convertView.setTag(viewHolder1);
        } else {
            viewHolder1 = (ViewHolder1) convertView.getTag();
        }
        Object o = mList.get(position);
        // Only price info items are bound; the class check keeps a mixed list from failing on the
        // cast.
        if (o instanceof ProductPriceInfo){
            ProductPriceInfo entity = (ProductPriceInfo) o;

            viewHolder1.baojia.setText(entity.name);
            viewHolder1.jiageMoney.setText(entity.price);
        }


        return convertView;
    }

    /**
     * One holder per inflated row, kept as its tag so later binds skip the lookups.
     */
    class ViewHolder1 {
        TextView baojia;
        TextView jiageMoney;
    }

}

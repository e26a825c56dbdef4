/*
 * Supplies rows for an Android list widget from a list of GetTopupFees entries, each row showing a
 * call time with a minutes suffix and a price. The list is held by reference, so changes to it
 * appear once the owner asks the widget to refresh. getView inflates a row layout only when no
 * recycled view is passed in. Otherwise it reuses the TextView references cached in the view's
 * tag.
 */
package com.synetec.handscanner.manage.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.model.GetTopupFees;

import java.util.List;

public class FlowDirectAdapt extends BaseAdapter {

     /**
      * Read directly by getCount, getItem and getView, so it must not be null.
      */
     List<GetTopupFees> mList;
     Context mContext;
    public FlowDirectAdapt(Context mContext, List<GetTopupFees> mList) {
        this.mContext = mContext;
        this.mList = mList;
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
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.view_flow_direct_item,null);
            viewHolder.tvMinute= (TextView) convertView.findViewById(R.id.tv_minute);
            viewHolder.tvPrice= (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        GetTopupFees getTopupFees=mList.get(position);
        // callTime is joined with the 分钟 suffix, so a value of 30 shows as "30分钟".
        viewHolder.tvMinute.setText(getTopupFees.callTime+"分钟");
        viewHolder.tvPrice.setText(getTopupFees.price);
        return convertView;
    }
    class  ViewHolder{
        TextView tvMinute,tvPrice;
    }
}

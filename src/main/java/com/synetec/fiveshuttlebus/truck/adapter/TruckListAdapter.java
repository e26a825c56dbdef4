/*
 * Renders each TruckListModle in the activity's list as a card with route, plate number,
 * colour-coded status and document, driver, sender and goods lines, reusing row views through a
 * ViewHolder. The list is owned and filled by the activity, which calls notifyDataSetChanged after
 * each change.
 */
package com.synetec.fiveshuttlebus.truck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.truck.modle.TruckListModle;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

/**
 * 装车单列表 适配器
 */
public class TruckListAdapter extends BaseAdapter {
    Context context;
    /**
     * Same list instance the activity fills; every element is cast to TruckListModle in getView,
     * so it must hold only that type.
     */
    List<Object> mList;

    public TruckListAdapter(Context context, List<Object> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0; the activity reads clicked rows from its own list rather than
        // through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up child views only for a new row; recycled rows reuse the holder
        // stored in the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trucklist, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_carCode = (TextView) convertView.findViewById(R.id.tv_carCode);
            holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.tv_docno = (TextView) convertView.findViewById(R.id.tv_docno);
            holder.tv_man = (TextView) convertView.findViewById(R.id.tv_man);
            holder.tv_sendMan = (TextView) convertView.findViewById(R.id.tv_sendMan);
            holder.tv_goods = (TextView) convertView.findViewById(R.id.tv_goods);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        TruckListModle truckListModle = (TruckListModle) mList.get(position);
        holder.tv_name.setText(truckListModle.routename);
        holder.tv_carCode.setText(truckListModle.carno);
        holder.tv_tag.setText(truckListModle.statename);
        // Waiting states share one colour, in-progress states a second and finished states a
        // third. A status not listed here keeps whatever colour the recycled view had before.
        switch (truckListModle.statename) {
            case "待装车":
                holder.tv_tag.setTextColor(context.getResources().getColor(R.color.color_juse));
                break;
            case "待配送":
                holder.tv_tag.setTextColor(context.getResources().getColor(R.color.color_juse));
                break;
            case "装车中":
                holder.tv_tag.setTextColor(context.getResources().getColor(R.color.color_shenlan_0066cc));
                break;
            case "配送中":
                holder.tv_tag.setTextColor(context.getResources().getColor(R.color.color_shenlan_0066cc));
                break;
            case "已配送":
                holder.tv_tag.setTextColor(context.getResources().getColor(R.color.color_qianRed));
                break;
            case "已装车":
                holder.tv_tag.setTextColor(context.getResources().getColor(R.color.color_qianRed));
                break;
        }
        holder.tv_docno.setText("单据     " + truckListModle.docno);
        holder.tv_man.setText("司机     " + truckListModle.driver + "，" + truckListModle.drivermobile);
        holder.tv_sendMan.setText("送货员   " + truckListModle.empname + "，" + truckListModle.empmobile);
        // The counts go through parseEmptyNumber, and partinfo is appended in full-width
        // parentheses only when it is non-empty. For example, customercount "3", partcount "12"
        // and an empty partinfo give "货品     3家客户，12箱".
        holder.tv_goods.setText("货品     " + StringUtil.parseEmptyNumber(truckListModle.customercount) + "家客户，" + StringUtil.parseEmptyNumber(truckListModle.partcount) + "箱" + (StringUtil.isEmpty(StringUtil.parseEmpty(truckListModle.partinfo)) ?
                "" : "（" + StringUtil.parseEmpty(truckListModle.partinfo) + "）"));


        return convertView;
    }

    class ViewHolder {
        TextView tv_name;//线路名
        TextView tv_carCode;//车牌号
        TextView tv_tag;//任务状态
        TextView tv_docno;
        TextView tv_man;
        TextView tv_sendMan;
        TextView tv_goods;
    }
}

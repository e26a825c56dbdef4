/*
 * Binds the horizontal strip of logistics companies on the empty-order page. Each item shows the
 * logisticsname of a TruckTaskAllModle, coloured color_juse when isHlvSelect is set and
 * color_black when it is not. The page handles taps and flag changes, then refreshes this adapter.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;

import java.util.List;

/**
 * 空单页面物流公司横向选择条：每项是一个 TruckTaskAllModle（logisticsname 显示，isHlvSelect 高亮）。
 * 点击由 HorizontalListView 的 OnItemClickListener 处理。
 */
public class NullDeliverHlvAdapter extends BaseListAdapter {
    Context context;
    /**
     * Elements are cast to TruckTaskAllModle in getView, so the list must hold only that type.
     */
    List<Object> mList;

    public NullDeliverHlvAdapter(Context context, List<Object> mList) {
        super(context, mList);
        this.context = context;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logisticsdeliveryfivenew_hlv, null);
            holder.tv_batchCode = (TextView) convertView.findViewById(R.id.tv_batchCode);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mList.get(position);
        holder.tv_batchCode.setText(truckTaskAllModle.logisticsname);
        // Highlighting reads isHlvSelect, not any other selection flag the model may have, and is
        // reset on each bind for recycled views.
        holder.tv_batchCode.setTextColor(context.getResources().getColor(truckTaskAllModle.isHlvSelect ? R.color.color_juse : R.color.color_black));
        return convertView;
    }

    class ViewHolder {
        TextView tv_batchCode;
    }
}

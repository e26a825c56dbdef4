/*
 * Lists the packages of a loading run, one package code per row, with a status text and colour.
 * The text reads 已装车 in color_juse when the package counts as loaded, and 未装车 in color_huise when
 * it does not. Rows use the ViewHolder held in each view's tag.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.PackScheduleModle;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

/**
 * 装车进度：每个箱号一行，isloaded 为 "1" 时显示已装车，否则未装车。
 */
public class PackScheduleAdapter extends BaseListAdapter {
    Context context;
    List<PackScheduleModle> mList;

    public PackScheduleAdapter(Context context, List<PackScheduleModle> mList) {
        super(context, mList);
        this.context = context;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pack_schedule, null);
            holder.tv_packCode = (TextView) convertView.findViewById(R.id.tv_packCode);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PackScheduleModle packScheduleModle = mList.get(position);
        holder.tv_packCode.setText(packScheduleModle.packagecode);
        // isloaded is compared as a string through StringUtil.isSame; only a match with "1" counts
        // as loaded, so "0" or any other value shows as not loaded.
        boolean isLoaded = StringUtil.isSame(packScheduleModle.isloaded, "1");
        holder.tv_state.setText(isLoaded ? "已装车" : "未装车");
        // Text and colour are both rewritten on every bind, so a recycled row cannot keep the
        // other state.
        holder.tv_state.setTextColor(context.getResources().getColor(isLoaded ? R.color.color_juse : R.color.color_huise));
        return convertView;
    }

    class ViewHolder {
        TextView tv_packCode, tv_state;
    }
}

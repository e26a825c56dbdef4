/*
 * Binds the delivery-batch list. Each row shows the docno of a DeliverNewBean, coloured color_juse
 * when its isSelect flag is set and color_black when it is not. The page owns both the list and
 * the flags; after changing them, it must call notifyDataSetChanged so the colours redraw.
 */
package com.synetec.fiveshuttlebus.delivernew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.fiveshuttlebus.delivernew.modle.DeliverNewBean;

import java.util.List;

/**
 * 送货任务左侧批次列表：显示批次单号，选中的批次高亮。点击由页面的 setOnItemClickListener 处理
 */
public class DeliverNewHlvAdapter extends BaseListAdapter {
    Context context;
    /**
     * This is the same list object as the base class's mDatas, so getCount follows its size as it
     * changes.
     */
    List<DeliverNewBean> mList;

    public DeliverNewHlvAdapter(Context context, List<DeliverNewBean> mList) {
        super(context, mList);
        this.context = context;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A newly inflated row stores a ViewHolder in its tag; recycled rows reuse the holder and
        // skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delivernew_hlv, null);
            holder.tv_batchCode = (TextView) convertView.findViewById(R.id.tv_batchCode);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeliverNewBean bean = mList.get(position);
        holder.tv_batchCode.setText(bean.docno);
        // The colour is set on every bind because a recycled view still carries the previous row's
        // colour.
        holder.tv_batchCode.setTextColor(context.getResources().getColor(bean.isSelect ? R.color.color_juse : R.color.color_black));
        return convertView;
    }

    class ViewHolder {
        TextView tv_batchCode;
    }
}

/*
 * Binds the horizontal warehouse strip on the goods-examination page. Each item shows the whname
 * of an ExamineGoodsInfoModle, coloured color_juse when isSelect is set and color_black when it is
 * not. Selection changes come from the page, which must refresh the adapter afterwards.
 */
package com.synetec.fiveshuttlebus.examine_goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.fiveshuttlebus.examine_goods.ExamineGoodsInfoModle;

import java.util.List;

/**
 * 验货页面仓库横向选择条：每项是一个 ExamineGoodsInfoModle（whname 显示，isSelect 高亮）。
 */
public class ExamineGoodsInfoHlvAdapter extends BaseListAdapter {
    Context context;
    /**
     * Typed as Object, so every element must be an ExamineGoodsInfoModle, or the cast in getView
     * throws ClassCastException.
     */
    List<Object> mList;

    public ExamineGoodsInfoHlvAdapter(Context context, List<Object> mList) {
        super(context, mList);
        this.context = context;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New row views get a ViewHolder in their tag, so later binds reuse the TextView lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_examine_goods_hlv, null);
            holder.tv_whname = (TextView) convertView.findViewById(R.id.tv_whname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExamineGoodsInfoModle bean = (ExamineGoodsInfoModle) mList.get(position);
        holder.tv_whname.setText(bean.whname);
        // Both colours are set explicitly so a recycled view never keeps a highlight from another
        // item.
        holder.tv_whname.setTextColor(context.getResources().getColor(bean.isSelect ? R.color.color_juse : R.color.color_black));
        return convertView;
    }

    class ViewHolder {
        TextView tv_whname;
    }
}

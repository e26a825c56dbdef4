/*
 * Adapter that inflates one row per search result, caches its four TextViews in a ViewHolder kept
 * as the row tag, and fills them from that position's ProduceInfo.
 */
package com.synetec.handscanner.manage.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.handscanner.model.ProduceInfo;

import java.util.List;

/**
 * 搜索到的配件：名称、图号、编码、零售价。
 */
public class SelectProduceAdapt extends BaseListAdapter {

    Context context;
    List<ProduceInfo> list;

    public SelectProduceAdapt(Context context, List<ProduceInfo> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and looked up; a recycled row reuses the holder from its
        // tag, so every row must be built by this method.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_select_produce_item, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvDrawno = (TextView) convertView.findViewById(R.id.tv_drawno);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProduceInfo produceInfo = list.get(position);
        holder.tvName.setText(produceInfo.name);
        // A missing drawing number or code still shows its label with nothing after it.
        holder.tvDrawno.setText("图号：" + (produceInfo.drawingno == null ? "" : produceInfo.drawingno));
        holder.tvCode.setText("编码：" + (produceInfo.code == null ? "" : produceInfo.code));
        // The price gets a ¥ prefix only when present, e.g. 12.5 shows as ¥12.5; a missing price
        // leaves the field blank with no symbol.
        holder.tvPrice.setText(produceInfo.retailprice == null ? "" : "¥" + produceInfo.retailprice);
        return convertView;
    }

    class ViewHolder {
        TextView tvName, tvDrawno, tvCode, tvPrice;
    }
}

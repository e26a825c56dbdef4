/*
 * Lists supplier search results, one companyname per row, read from maps through
 * StringUtil.getMapValue.
 */
package com.synetec.handscanner.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 供应商搜索结果：一行一个公司名（companyname）
 */
public class HjSelectProducerAdapt extends BaseListAdapter {
    Context context;
    List<Map<String, Object>> list;

    public HjSelectProducerAdapt(Context context, List<Map<String, Object>> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // item_text must have a TextView as its root, since the whole row view is cast to
            // TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);
        }
        ((TextView) convertView).setText(StringUtil.getMapValue(list.get(position), "companyname"));
        return convertView;
    }
}

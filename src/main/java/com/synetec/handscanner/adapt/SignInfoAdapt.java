/*
 * Lists sign-in records from maps, showing a store and a time for each row. When a preferred key
 * is empty, each field falls back to a second key.
 */
package com.synetec.handscanner.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;
import java.util.Map;

/**
 * 签到记录：仓库和签到时间
 */
public class SignInfoAdapt extends BaseListAdapter {
    private final List<Map<String, Object>> mList;

    public SignInfoAdapt(Context context, List<Map<String, Object>> list) {
        super(context, list);
        this.mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sign_info, parent, false);
        }
        Map<String, Object> row = mList.get(position);
        TextView tvStore = (TextView) convertView.findViewById(R.id.tv_store_name);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_sign_time);
        // For example, an empty storename with storebarcode "X" shows "X".
        tvStore.setText(first(row, "storename", "storebarcode"));
        tvTime.setText(first(row, "signdate", "createdate"));
        return convertView;
    }

    /**
     * Returns the value under key, unless StringUtil.isEmpty reports it empty; in that case it
     * returns the value under other, which may itself be empty.
     */
    private static String first(Map<String, Object> row, String key, String other) {
        String value = StringUtil.getMapValue(row, key);
        return StringUtil.isEmpty(value) ? StringUtil.getMapValue(row, other) : value;
    }
}

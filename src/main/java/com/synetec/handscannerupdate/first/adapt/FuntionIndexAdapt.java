/*
 * Supplies grid cells for desk modules, each showing the module's name and an icon chosen by its
 * code, and inflating a new cell only when none is recycled.
 */
package com.synetec.handscannerupdate.first.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.basis.model.GetDeskModuleList;

import java.util.List;
import com.synetec.handscanner.adapt.BaseListAdapter;

/**
 * 首页功能格子：图标 + 模块名；code 0 是“更多”
 */
public class FuntionIndexAdapt extends BaseListAdapter {
    BaseActivity activity;
    /**
     * getView reads this reference directly instead of going through the base adapter.
     */
    List<GetDeskModuleList> mList;

    public FuntionIndexAdapt(BaseActivity activity, List<GetDeskModuleList> mList) {
        super(activity, mList);
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is; the text and image are always set again below, so
        // nothing from its previous item remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_gridview, null);
        }
        GetDeskModuleList module = mList.get(position);
        ((TextView) convertView.findViewById(R.id.item_grid_text)).setText(module.name);
        ((ImageView) convertView.findViewById(R.id.item_grid_image)).setImageResource(module.code == 0 ? R.mipmap.iv_index_more : R.mipmap.iv_u_basic_work);
        return convertView;
    }
}

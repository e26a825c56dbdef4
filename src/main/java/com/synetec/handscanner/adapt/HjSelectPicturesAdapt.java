/*
 * Shows product images in a list, loading each GetProductImages imageurl into the row's ImageView
 * through MyUILUtils.
 */
package com.synetec.handscanner.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.model.GetProductImages;
import com.synetec.handscanner.util.MyUILUtils;

import java.util.List;

/**
 * 商品图片列表
 */
public class HjSelectPicturesAdapt extends BaseListAdapter {
    private final List<GetProductImages> mList;

    public HjSelectPicturesAdapt(Context context, List<GetProductImages> list) {
        super(context, list);
        this.mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row keeps the layout
            // parameters of its root.
            convertView = mInflater.inflate(R.layout.item_select_pictures, parent, false);
        }
        // Looked up on every bind because no ViewHolder is kept.
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_picture);
        MyUILUtils.displayImage(mList.get(position).imageurl, iv);
        return convertView;
    }
}

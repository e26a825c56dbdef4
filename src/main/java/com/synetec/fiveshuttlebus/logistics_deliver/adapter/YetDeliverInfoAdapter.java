/*
 * Shows the products of a shipped order for viewing only. Each MoreProdInfoModle row shows an
 * image loaded through MyUILUtils, its name and code, a line of details and its quantity. The row
 * layout has a cancel control, which is always hidden here, so no row offers an action. Rows use
 * the ViewHolder held in each view's tag.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreProdInfoModle;
import com.synetec.handscanner.util.MyUILUtils;

import java.util.List;

/**
 * 已发运详情的商品列表（tableDetail 行，MoreProdInfoModle），只展示，不可下车。
 */
public class YetDeliverInfoAdapter extends BaseListAdapter {
    Context context;
    /**
     * Typed as Object, so every element must be a MoreProdInfoModle, or the cast in getView throws
     * ClassCastException.
     */
    List<Object> mList;

    public YetDeliverInfoAdapter(Context context, List<Object> mList) {
        super(context, mList);
        this.context = context;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_moreprod_info, null);
            holder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_prodInfo = (TextView) convertView.findViewById(R.id.tv_prodInfo);
            holder.tv_nums = (TextView) convertView.findViewById(R.id.tv_nums);
            holder.tv_cancle = (TextView) convertView.findViewById(R.id.tv_cancle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoreProdInfoModle moreProdInfoModle = (MoreProdInfoModle) mList.get(position);
        // The image is requested on every bind, so a recycled row's ImageView is pointed at this
        // row's defaultimage.
        MyUILUtils.displayProdImage(moreProdInfoModle.defaultimage, holder.img_head);
        holder.tv_name.setText(moreProdInfoModle.prodname + " " + moreProdInfoModle.prodcode);
        // The fields are joined with single spaces by string concatenation, so a null field
        // appears as the text "null".
        holder.tv_prodInfo.setText(moreProdInfoModle.drowingno + " " + moreProdInfoModle.fitcar + " " + moreProdInfoModle.prodarea + " " + moreProdInfoModle.spec);
        holder.tv_nums.setText(moreProdInfoModle.qty);
        // Hidden on every bind, including for recycled views, because the shared layout declares
        // tv_cancle.
        holder.tv_cancle.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        ImageView img_head;
        TextView tv_name, tv_prodInfo, tv_nums, tv_cancle;
    }
}

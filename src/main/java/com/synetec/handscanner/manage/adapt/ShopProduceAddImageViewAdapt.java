/*
 * Grid adapter whose cells are the images list followed by one add cell while fewer than
 * MAX_IMAGES are shown. getView fills a recycled cell as picture or add cell, and its click either
 * asks the hosting AddShopProduceActivity for another picture or opens ImageDisposeActivity with
 * the whole list.
 */
package com.synetec.handscanner.manage.adapt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.manage.ui.AddShopProduceActivity;
import com.synetec.handscanner.manage.ui.ImageDisposeActivity;
import com.synetec.handscanner.util.MyUILUtils;

import java.util.ArrayList;

/**
 * 新增/编辑商品页的图片格子：每张图一格（网址或本地文件），最后一格 "+" 添加图片（最多 14 张）。
 * 点图片打开图片页（请求码 17），在那里删除后返回剩下的图片。
 */
public class ShopProduceAddImageViewAdapt extends BaseAdapter {

    private static final int MAX_IMAGES = 14;

    Context context;
    ArrayList<String> images;
    String idStr, nameStr;
    ArrayList<String> titles, namePags;

    /**
     * This form sets idStr; titles and namePags stay null and are sent as empty lists.
     */
    public ShopProduceAddImageViewAdapt(Context context, ArrayList<String> images, String idStr, String nameStr) {
        this.context = context;
        this.images = images;
        this.idStr = idStr;
        this.nameStr = nameStr;
    }

    /**
     * This form sets titles and namePags instead; idStr stays null and is sent as null.
     */
    public ShopProduceAddImageViewAdapt(Context context, ArrayList<String> images, String nameStr,
                                        ArrayList<String> titles, ArrayList<String> namePags) {
        this.context = context;
        this.images = images;
        this.nameStr = nameStr;
        this.titles = titles;
        this.namePags = namePags;
    }

    @Override
    public int getCount() {
        int size = images == null ? 0 : images.size();
        // For example, 3 images give 4 cells, the last being the add cell; at 14 the add cell
        // disappears; a null list counts as empty here.
        return size < MAX_IMAGES ? size + 1 : size;
    }

    @Override
    public Object getItem(int position) {
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_produce_image, null);
        }
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
        TextView tvAdd = (TextView) convertView.findViewById(R.id.tv_add);
        if (position < images.size()) {
            String url = images.get(position);
            ivImage.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
            MyUILUtils.displayImage(url.contains("http") ? url : "file://" + url, ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
        }
        // A new listener is set each time, so a recycled cell always acts for the position it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= images.size()) {
                    // Adding works only inside AddShopProduceActivity; in any other host the add
                    // cell does nothing.
                    if (context instanceof AddShopProduceActivity) {
                        ((AddShopProduceActivity) context).addImageView();
                    }
                    return;
                }
                // context must be an Activity here, since the result request with code 17 is sent
                // through it.
                Intent intent = new Intent(context, ImageDisposeActivity.class);
                intent.putExtra("listImagfeile", images);
                intent.putExtra("listImageTitle", titles != null ? titles : new ArrayList<String>());
                intent.putExtra("listNamePag", namePags != null ? namePags : new ArrayList<String>());
                // The position is sent as text, not an int, alongside the list and labels.
                intent.putExtra("selectPosition", String.valueOf(position));
                intent.putExtra("peiId", idStr);
                intent.putExtra("biaoTi", nameStr);
                ((Activity) context).startActivityForResult(intent, 17);
            }
        });
        return convertView;
    }
}

/*
 * Renders each GetDeskModuleList in the list it was given as a row showing its name, a check image
 * chosen by setted, and an icon chosen by code. It holds the activity's list itself, so the row
 * count and contents follow that list whenever notifyDataSetChanged is called.
 */
package com.synetec.fiveshuttlebus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.handscannerupdate.basis.model.GetDeskModuleList;

import java.util.List;

public class AllFunditionLocalAdapter extends BaseAdapter {
    List<GetDeskModuleList> mList;
    Context context;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show up here.
     */
    public AllFunditionLocalAdapter(Context context, List<GetDeskModuleList> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Every position returns null here and 0 from getItemId; the activity reads clicked rows
        // from its own list by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row layout is inflated only when no recycled view is passed in; otherwise the cached
        // holder is read back from the view's tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_u_fundition_item, null);
            holder = new ViewHolder();
            holder.iv_ischeck = (ImageView) view.findViewById(R.id.iv_ischeck);
            holder.iv_img = (ImageView) view.findViewById(R.id.iv_tag);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_tag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GetDeskModuleList bean = mList.get(i);
        holder.tv_name.setText(bean.name);

        // Only setted 1 shows the checked image gouxuan; 0 or any other value shows gouxuanhui.
        if (bean.setted == 1) {
            holder.iv_ischeck.setImageResource(R.mipmap.gouxuan);
        } else {
            holder.iv_ischeck.setImageResource(R.mipmap.gouxuanhui);
        }

        // Codes 10001 to 10008 all set the same wuliupeisong icon; any other code leaves whatever
        // icon the recycled view last held.
        if (bean.code == 10001) {
            holder.iv_img.setImageResource(R.mipmap.wuliupeisong);
        } else if (bean.code == 10002) {
            holder.iv_img.setImageResource(R.mipmap.wuliupeisong);
        } else if (bean.code == 10003) {
            holder.iv_img.setImageResource(R.mipmap.wuliupeisong);
        } else if (bean.code == 10004) {
            holder.iv_img.setImageResource(R.mipmap.wuliupeisong);
        } else if (bean.code == 10005) {
            holder.iv_img.setImageResource(R.mipmap.wuliupeisong);
        } else if (bean.code == 10006) {
            holder.iv_img.setImageResource(R.mipmap.wuliupeisong);
        } else if (bean.code == 10007) {
            holder.iv_img.setImageResource(R.mipmap.wuliupeisong);
        } else if (bean.code == 10008) {
            holder.iv_img.setImageResource(R.mipmap.wuliupeisong);
        }
        return view;
    }

    /**
     * Caches the row's three child views so getView does not look them up again on reuse.
     */
    class ViewHolder {
        ImageView iv_ischeck;
        ImageView iv_img;
        TextView tv_name;
    }
}

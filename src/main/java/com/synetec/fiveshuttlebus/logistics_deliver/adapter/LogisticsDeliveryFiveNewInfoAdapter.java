/*
 * Builds a list of outer rows, and each outer row contains its own scrolling inner list. Every
 * outer item is cast to LogisticsDeliveryFiveNewInfoModle, and that item's lists field feeds the
 * inner list. Each inflated outer row creates one MyAdapter and keeps it in its holder. When the
 * row is reused for another position, setData swaps in the new item's children and records the
 * parent position. A LogisticsDeliveryFiveNewInfoOnClick listener, for viewing and taking photos,
 * can be registered through its setter.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.LogisticsDeliveryFiveNewInfoModle;
import com.synetec.handscanner.util.ListView4ScrollView;
import com.synetec.handscanner.util.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 加载物流信息列表Adapter
 */
public class LogisticsDeliveryFiveNewInfoAdapter extends BaseAdapter {

    Context context;
    /**
     * Typed as Object, but getView casts every element to LogisticsDeliveryFiveNewInfoModle, so
     * any other element type throws ClassCastException when its row is shown.
     */
    List<Object> mList;

    public LogisticsDeliveryFiveNewInfoAdapter(Context context, List<Object> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logisticsdeliveryfivenew_info_head, null);
            holder.tv_packCode = (TextView) convertView.findViewById(R.id.tv_packCode);
            holder.tv_cancleCar = (TextView) convertView.findViewById(R.id.tv_cancleCar);
            holder.lv = (ListView4ScrollView) convertView.findViewById(R.id.lv);
            // The inner adapter is created and attached only when a row is first inflated. A
            // recycled row keeps the same adapter and only gets new data.
            holder.mAdapter = new MyAdapter();
            holder.lv.setAdapter(holder.mAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LogisticsDeliveryFiveNewInfoModle modle = (LogisticsDeliveryFiveNewInfoModle) mList.get(position);
        // Runs on every bind, new or recycled, so the inner list always reflects the item now at
        // this position.
        holder.mAdapter.setData(modle.lists,position);
        return convertView;
    }


    class MyAdapter extends BaseAdapter {
        /**
         * Owned copy: setData clears it and copies the given list, so later edits to the caller's
         * list do not show until setData runs again.
         */
        ArrayList<LogisticsDeliveryFiveNewInfoModle> data = new ArrayList<>();
        int positionParent;
        void setData(List<LogisticsDeliveryFiveNewInfoModle> infoModles,int position) {
            data.clear();
            // A null child list leaves the inner list empty instead of failing.
            if (infoModles != null) {
                data.addAll(infoModles);
            }
            // Updated on each rebind, because the holder and this adapter move between outer
            // positions as rows are recycled.
            positionParent=position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderMy myViewHolder;
            if (convertView == null) {
                myViewHolder = new ViewHolderMy();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_logisticsdeliveryfivenew_info, null);
                convertView.setTag(myViewHolder);
            } else {
                myViewHolder = (ViewHolderMy) convertView.getTag();
            }
            // Position comes from the inner list, so it is an index into data, not into the outer
            // mList.
            final LogisticsDeliveryFiveNewInfoModle modle = data.get(position);


            return convertView;
        }
    }


    /**
     * Caches one outer row's views together with the inner adapter that belongs to that row.
     */
    class ViewHolder {
        TextView tv_packCode;
        TextView tv_cancleCar;
        ListView4ScrollView lv;
        MyAdapter mAdapter;
    }

    class ViewHolderMy {
        SwipeLayout sl;
        LinearLayout ll_view;
        ImageView img_title;
        TextView tv_whidName;
        TextView tv_code;
        TextView tv_nums;
        TextView tv_prodInfo;
        TextView tv_type;
        TextView tv_photo;
    }

    /**
     * Null until setLogisticsDeliveryFiveNewInfoOnClick is called.
     */
    LogisticsDeliveryFiveNewInfoOnClick logisticsDeliveryFiveNewInfoOnClick;

    public interface LogisticsDeliveryFiveNewInfoOnClick {
        void lookPic(LogisticsDeliveryFiveNewInfoModle modle);

        void photograph(LogisticsDeliveryFiveNewInfoModle modle);
    }

    public void setLogisticsDeliveryFiveNewInfoOnClick(LogisticsDeliveryFiveNewInfoOnClick listener) {
        this.logisticsDeliveryFiveNewInfoOnClick = listener;
    }
}

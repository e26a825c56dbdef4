/*
 * Renders one row per TruckListInfoModle customer, with box counts and a nested ListView of that
 * customer's packages fed by MyAdapter; isUnfold decides whether the count summary or the nested
 * section is shown. Clicks are passed to an optional OnClickAll listener: tapping the row header
 * calls lookMore with the row model, and tapping delete on a package calls del with that package,
 * the nested adapter's list and the adapter itself, so the caller can remove it and refresh. With
 * no listener set, clicks do nothing.
 */
package com.synetec.fiveshuttlebus.truck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.truck.modle.TruckListInfoModle;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.handscanner.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 装车单明细  适配器
 */
public class TruckListInfoAdapter extends BaseAdapter {
    Context context;
    List<Object> mList;
    /**
     * Optional; left null, header and delete clicks are ignored.
     */
    OnClickAll onClickAll;

    public TruckListInfoAdapter(Context context, List<Object> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setOnClickAll(OnClickAll onClickAll) {
        this.onClickAll = onClickAll;
    }

    /**
     * del receives MyAdapter's own datas list and the adapter, so the caller can remove the
     * package and call notifyDataSetChanged on the nested list.
     */
    public interface OnClickAll {
        void lookMore(TruckListInfoModle truckListInfoModle);

        void del(TruckListInfoModle truckListInfoModle, List<TruckListInfoModle> datas, MyAdapter adapter);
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trucklist_info, null);
            holder.lr_more = (LinearLayout) convertView.findViewById(R.id.lr_more);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_logisticsname = (TextView) convertView.findViewById(R.id.tv_logisticsname);
            holder.tv_inPack = (TextView) convertView.findViewById(R.id.tv_inPack);
            holder.tv_outPack = (TextView) convertView.findViewById(R.id.tv_outPack);
            holder.img_more = (ImageView) convertView.findViewById(R.id.img_more);
            holder.lr_packNums = (LinearLayout) convertView.findViewById(R.id.lr_packNums);
            holder.lr_moreVisble = (LinearLayout) convertView.findViewById(R.id.lr_moreVisble);
            holder.tv_allPack = (TextView) convertView.findViewById(R.id.tv_allPack);
            holder.tv_toPack = (TextView) convertView.findViewById(R.id.tv_toPack);
            holder.lv = (ListView) convertView.findViewById(R.id.lv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        TruckListInfoModle truckListInfoModle = (TruckListInfoModle) mList.get(position);


        // A fresh nested adapter is built on every bind, recycled rows included, so the inner list
        // always shows this row's mListInfos.
        holder.myAdapter = new MyAdapter();
        holder.lv.setAdapter(holder.myAdapter);
        // The adapter receives a reference to itself so its delete clicks can hand it to del.
        holder.myAdapter.setDatas(truckListInfoModle.mListInfos, holder.myAdapter);

        holder.tv_name.setText(truckListInfoModle.customername);
        holder.tv_logisticsname.setText(truckListInfoModle.logisticsname);
        holder.tv_inPack.setText(StringUtil.parseEmptyNumber(truckListInfoModle.partcount) + "箱");
        holder.tv_outPack.setText(StringUtil.parseEmptyNumber(truckListInfoModle.packsTo) + "箱");
        holder.tv_allPack.setText(StringUtil.parseEmptyNumber(truckListInfoModle.partcount) + "/");
        holder.tv_toPack.setText(StringUtil.parseEmptyNumber(truckListInfoModle.packsTo));
        // The logistics line is hidden when the name is empty, so no blank line is shown.
        if (!StringUtil.isEmpty(truckListInfoModle.logisticsname)) {
            holder.tv_logisticsname.setVisibility(View.VISIBLE);
        } else {
            holder.tv_logisticsname.setVisibility(View.GONE);
        }

        // The listener is set again on each bind so it captures this row's model rather than the
        // one a recycled view last showed.
        holder.lr_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAll != null) {
                    onClickAll.lookMore(truckListInfoModle);
                }
            }
        });

        // Expanded rows hide the count summary and show the nested package section and its icon;
        // collapsed rows do the reverse.
        if (truckListInfoModle.isUnfold) {
            holder.lr_packNums.setVisibility(View.GONE);
            holder.lr_moreVisble.setVisibility(View.VISIBLE);
            holder.img_more.setVisibility(View.VISIBLE);
        } else {
            holder.lr_packNums.setVisibility(View.VISIBLE);
            holder.lr_moreVisble.setVisibility(View.GONE);
            holder.img_more.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout lr_more, lr_packNums, lr_moreVisble;
        TextView tv_name;
        TextView tv_logisticsname;
        TextView tv_inPack;
        TextView tv_outPack;
        ImageView img_more;

        TextView tv_allPack, tv_toPack;
        MyAdapter myAdapter;
        ListView lv;
    }

    /**
     * Adapter for one customer's nested package list; it keeps its own copy of the packages in
     * datas.
     */
    public class MyAdapter extends BaseListAdapter {
        List<TruckListInfoModle> datas = new ArrayList<>();
        MyAdapter myAdapter;

        public MyAdapter() {
            // Passes no base data; getCount and getView are overridden to read datas instead.
            super(TruckListInfoAdapter.this.context, null);
        }

        void setDatas(List<TruckListInfoModle> datas, MyAdapter myAdapter) {
            // Copies into its own list, and null leaves it empty. Changes made through del affect
            // only this copy, and rebinding the outer row reloads from mListInfos.
            this.datas.clear();
            if (datas != null) {
                this.datas.addAll(datas);
            }
            this.myAdapter = myAdapter;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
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
            MyViewHolder holder;
            if (convertView == null) {
                holder = new MyViewHolder();
                convertView = LayoutInflater.from(TruckListInfoAdapter.this.context).inflate(R.layout.item_truck_listinfo_my
                        , null);
                holder.tv_packCode = (TextView) convertView.findViewById(R.id.tv_packCode);
                holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
                holder.tv_del = (TextView) convertView.findViewById(R.id.tv_del);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            TruckListInfoModle truckListInfoModle = datas.get(position);
            holder.tv_packCode.setText(truckListInfoModle.packagecode);
            holder.tv_detail.setText(StringUtil.parseEmpty(truckListInfoModle.packagetypename));
            // The delete action appears only when isscaned is anything other than "0".
            if (StringUtil.isSame(truckListInfoModle.isscaned, "0")) {
                holder.tv_del.setVisibility(View.GONE);
            } else {
                holder.tv_del.setVisibility(View.VISIBLE);
            }
            // Set again on every bind so it captures this package together with the shared datas
            // list and adapter.
            holder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickAll != null) {
                        onClickAll.del(truckListInfoModle, datas, myAdapter);
                    }
                }
            });
            return convertView;
        }
    }

    class MyViewHolder {
        TextView tv_packCode;
        TextView tv_detail;
        TextView tv_del;
    }
}

/*
 * Shows a three-level list, all built from MoreLogisticsModle objects. Outer rows show
 * logisticsname with a list of companies from mListCompanys. Each company row shows customername
 * with a list of delivery documents from mListDeliverDocnos. Each document row shows a summary
 * line, and tapping it passes that document's model to the MoreLogisticsInfo listener. The two
 * inner adapters are inner classes, so they read the outer adapter's context and listener fields
 * directly. The outer level recycles its views, while the inner levels inflate a fresh row on
 * every call.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreLogisticsModle;
import com.synetec.handscanner.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 多营销归属物流资料Adapter
 */

public class MoreLogisticsAdapter extends BaseAdapter {
    Context context;
    /**
     * Typed as Object, but getView casts each element to MoreLogisticsModle.
     */
    List<Object> mList;

    public MoreLogisticsAdapter(Context context, List<Object> mList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_morelogistics, null);
            holder.tv_logisName = (TextView) convertView.findViewById(R.id.tv_logisName);
            holder.lv_company = (ListView) convertView.findViewById(R.id.lv_company);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoreLogisticsModle modle = (MoreLogisticsModle) mList.get(position);
        // A new company adapter is made and attached on every bind, even when the row is recycled,
        // so the holder always points at the adapter now driving lv_company.
        holder.myAdapterCompany = new MyAdapterCompany();
        holder.lv_company.setAdapter(holder.myAdapterCompany);
        // setDatas copies the list and calls notifyDataSetChanged, and a null mListCompanys gives
        // an empty company list.
        holder.myAdapterCompany.setDatas(modle.mListCompanys);
        holder.tv_logisName.setText(modle.logisticsname);
        return convertView;
    }

    public interface MoreLogisticsInfo {
        void lookMoreInfo(MoreLogisticsModle modle);
    }

    /**
     * Null until setMoreLogisticsInfo is called. Document rows read it when tapped, not when they
     * are bound.
     */
    MoreLogisticsInfo moreLogisticsInfo;

    public void setMoreLogisticsInfo(MoreLogisticsInfo listener) {
        this.moreLogisticsInfo = listener;
    }

    class ViewHolder {
        TextView tv_logisName;
        ListView lv_company;
        MyAdapterCompany myAdapterCompany;

    }

    class MyViewHolderCompany {
        TextView tv_company;
        ListView lv_deliverDocno;
        MyAdapterDeliverDocno myAdapterDeliverDocno;
    }

    class MyAdapterCompany extends BaseAdapter {
        /**
         * Owned copy, refilled by clear and addAll, so the caller's list is never modified.
         */
        List<MoreLogisticsModle> datas = new ArrayList<>();

        public MyAdapterCompany() {}

        void setDatas(List<MoreLogisticsModle> datasCompany) {
            datas.clear();
            if (datasCompany != null) {
                datas.addAll(datasCompany);
            } 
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
            // convertView is ignored: every call inflates a new row and a new document adapter, so
            // no holder state carries over between positions.
            MyViewHolderCompany viewHolder = new MyViewHolderCompany();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_morelogistics_company, null);
            viewHolder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
            viewHolder.lv_deliverDocno = (ListView) convertView.findViewById(R.id.lv_deliverDocno);
            convertView.setTag(viewHolder);
            MoreLogisticsModle modle = datas.get(position);
            viewHolder.myAdapterDeliverDocno = new MyAdapterDeliverDocno();
            viewHolder.lv_deliverDocno.setAdapter(viewHolder.myAdapterDeliverDocno);
            viewHolder.myAdapterDeliverDocno.setDatas(modle.mListDeliverDocnos);
            viewHolder.tv_company.setText(modle.customername);
            return convertView;
        }
    }

    class MyAdapterDeliverDocno extends BaseAdapter {
        List<MoreLogisticsModle> datas = new ArrayList<>();

        public MyAdapterDeliverDocno() {}

        /**
         * A null list leaves the document list empty.
         */
        void setDatas(List<MoreLogisticsModle> moreLogisticsModles) {
            datas.clear();
            if (moreLogisticsModles != null) {
                datas.addAll(moreLogisticsModles);
            }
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
            // As at the company level, each call builds a new row instead of reusing convertView.
            MyViewHolderDeliverDocno viewHolder = new MyViewHolderDeliverDocno();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_morelogistics_deliver_docno, null);
            viewHolder.lr_docno = (LinearLayout) convertView.findViewById(R.id.lr_docno);
            viewHolder.tv_docno = (TextView) convertView.findViewById(R.id.tv_docno);
            convertView.setTag(viewHolder);

            final MoreLogisticsModle moreLogisticsModle = datas.get(position);
            // Builds the text from docno plus the package, kind and quantity counts, each passed
            // through StringUtil.parseEmptyNumber. For docno D1, if that helper returns the counts
            // 3, 2 and 10, the text reads D1，共3箱2项10件.
            viewHolder.tv_docno.setText(moreLogisticsModle.docno+"，共"+ StringUtil.parseEmptyNumber(moreLogisticsModle.packageqty)+"箱"+ StringUtil.parseEmptyNumber(moreLogisticsModle.prodkind)+"项"+ StringUtil.parseEmptyNumber(moreLogisticsModle.prodqty)+"件");

            // The listener sits on the whole lr_docno container, so a tap anywhere on the row
            // opens the details for this document's model.
            viewHolder.lr_docno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until a MoreLogisticsInfo listener has been set.
                    if (moreLogisticsInfo != null) {
                        moreLogisticsInfo.lookMoreInfo(moreLogisticsModle);
                    }
                }
            });
            return convertView;
        }
    }

    class MyViewHolderDeliverDocno {
        TextView tv_docno;
        LinearLayout lr_docno;

    }
}

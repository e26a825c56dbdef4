/*
 * Renders each Packuce as a row with its reportname, a label chosen from its modelid and a
 * checkbox that reflects isSelect. Tapping a row only forwards the item to the registered
 * IPackageRemoteStyleClick. That listener changes the selection and refreshes the adapter, since
 * mList is the caller's own list instance.
 */
package com.synetec.handscannerupdate.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.model.Packuce;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

/**
 * 箱包样式列表
 * */
public class PackageRemoteStyleAdapter extends BaseAdapter {
    Context context;
    List<Packuce> mList;
    IPackageRemoteStyleClick iPackageRemoteStyleClick;
    public void setIPackageRemoteStyleClick(IPackageRemoteStyleClick iPackageRemoteStyleClick) {
        this.iPackageRemoteStyleClick = iPackageRemoteStyleClick;
    }

    public PackageRemoteStyleAdapter(Context context,List<Packuce> mList){
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Rows are recycled. A new view stores its child views in a ViewHolder tag, and a reused view
     * takes the holder back from its tag, so every field below must be reset for each position.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_packageremotestyle, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_message = (TextView) view.findViewById(R.id.tv_message);
            holder.lr_all = (LinearLayout) view.findViewById(R.id.lr_all);
            holder.ck = (CheckBox) view.findViewById(R.id.ck);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Packuce packuce = mList.get(position);
        holder.tv_name.setText(packuce.reportname);
        // modelid "2" and "82" each map to their own label, and any other value gets empty text.
        holder.tv_message.setText(StringUtil.isSame(packuce.modelid, "2")?"销售单":(StringUtil.isSame(packuce.modelid, "82")?"物流发运单":""));
        if (packuce.isSelect) {
            holder.ck.setChecked(true);
        } else {
            holder.ck.setChecked(false);
        }
        // The listener is replaced on each bind so it refers to this position's item. A click
        // before setIPackageRemoteStyleClick has been called is ignored.
        holder.lr_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iPackageRemoteStyleClick!= null){
                    iPackageRemoteStyleClick.ckClick(packuce);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_message;
        LinearLayout lr_all;
        CheckBox ck;
    }

    public interface IPackageRemoteStyleClick{
        void ckClick(Packuce packuce);
    }


}

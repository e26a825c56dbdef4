/*
 * Lists LogisticsDeliveryFiveNewModle entries by their principal text, each row with a delete
 * icon. Tapping the icon passes the item object itself, not its position, to the registered
 * listener's del method. The list is held by reference and the adapter never changes it, so
 * removing the entry and calling notifyDataSetChanged is up to the listener's owner.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.LogisticsDeliveryFiveNewModle;

import java.util.List;

public class LogistsGetBatchCodeManAdapter extends BaseAdapter {
    Context context;
    List<LogisticsDeliveryFiveNewModle> mList;

    public LogistsGetBatchCodeManAdapter(Context context, List<LogisticsDeliveryFiveNewModle> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Null until setILogistsGetBatchCodeManSucess is called, so delete taps do nothing before
     * then.
     */
    ILogistsGetBatchCodeManSucess iLogistsGetBatchCodeManSucess;

    public void setILogistsGetBatchCodeManSucess(ILogistsGetBatchCodeManSucess listener) {
        this.iLogistsGetBatchCodeManSucess = listener;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistsgetbatchcodeman, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.img_del = (ImageView) convertView.findViewById(R.id.img_del);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click handler below can capture the item shown in this bind.
        final LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle = mList.get(position);
        viewHolder.tv_name.setText(logisticsDeliveryFiveNewModle.principal);
        // The handler is replaced on each bind, so a recycled row deletes its current item rather
        // than the one it showed earlier.
        viewHolder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iLogistsGetBatchCodeManSucess != null) {
                    iLogistsGetBatchCodeManSucess.del(logisticsDeliveryFiveNewModle);
                }
            }
        });
        return convertView;
    }


    public interface ILogistsGetBatchCodeManSucess {
        void del(LogisticsDeliveryFiveNewModle modle);
    }


    public class ViewHolder {
        TextView tv_name;
        ImageView img_del;
    }
}

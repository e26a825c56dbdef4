/*
 * Shows each LogisticsDeliveryFiveNewModle as one text row holding its docno, coloured by the
 * item's isSelect flag. Taps on that text go to a listener registered through
 * setILogisticsDeliveryFiveNewHlvOnClick. A short tap calls selectBatchCode and a long press calls
 * getBatchCodeMan, both with the row position, so the listener must index the same list the
 * adapter was built with. The list is held by reference, so changes to it appear only after the
 * owner calls notifyDataSetChanged.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.LogisticsDeliveryFiveNewModle;

import java.util.List;

/**
 * Description: 物流配送页面新版Adapter
 */

public class LogisticsDeliveryFiveNewHlvAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared with the caller and read directly by getCount and getView, so it must be non-null for
     * the adapter to work.
     */
    List<LogisticsDeliveryFiveNewModle> mList;
    public LogisticsDeliveryFiveNewHlvAdapter(Context context, List<LogisticsDeliveryFiveNewModle> mList) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and keeps its TextView in a holder stored as the view tag,
        // and a recycled row reads that holder back instead of looking the view up again.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params on the item layout's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logisticsdeliveryfivenew_hlv, null);
            holder.tv_batchCode = (TextView) convertView.findViewById(R.id.tv_batchCode);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle = mList.get(position);
        holder.tv_batchCode.setText(logisticsDeliveryFiveNewModle.docno);

        // Both branches set a colour because a recycled row would otherwise keep the colour of the
        // item it showed before.
        if (logisticsDeliveryFiveNewModle.isSelect) {
            holder.tv_batchCode.setTextColor(context.getResources().getColor(R.color.color_juse));
        } else {
            holder.tv_batchCode.setTextColor(context.getResources().getColor(R.color.color_black));
        }

        // Listeners are replaced on every bind so the captured position belongs to the current
        // item and not to the recycled row's earlier item.
        holder.tv_batchCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been set.
                if (iLogisticsDeliveryFiveNewHlvOnClick != null) {
                    iLogisticsDeliveryFiveNewHlvOnClick.selectBatchCode(position);
                }
            }
        });

        holder.tv_batchCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (iLogisticsDeliveryFiveNewHlvOnClick != null) {
                    iLogisticsDeliveryFiveNewHlvOnClick.getBatchCodeMan(position);
                }
                // The long press is consumed, so no click (selectBatchCode) follows on release.
                return true;
            }
        });

        return convertView;
    }

    /**
     * Null until setILogisticsDeliveryFiveNewHlvOnClick is called, and shared by every row's click
     * handlers.
     */
    ILogisticsDeliveryFiveNewHlvOnClick iLogisticsDeliveryFiveNewHlvOnClick;

    public interface ILogisticsDeliveryFiveNewHlvOnClick {
        void selectBatchCode(int position);

        void getBatchCodeMan(int position);
    }

    public void setILogisticsDeliveryFiveNewHlvOnClick(ILogisticsDeliveryFiveNewHlvOnClick listener) {
        this.iLogisticsDeliveryFiveNewHlvOnClick = listener;
    }


    class ViewHolder {
        TextView tv_batchCode;
    }


}

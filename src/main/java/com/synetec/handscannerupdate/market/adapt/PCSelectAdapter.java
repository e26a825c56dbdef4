/*
 * RecyclerView adapter for choosing one printer host from PCSelectBean rows; it reuses the
 * item_market_row layout with the checkbox always shown. The selection lives in each bean's
 * isSelect flag, so the caller reads the choice from the same list it passed in.
 */
package com.synetec.handscannerupdate.market.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.market.modle.PCSelectBean;

import java.util.List;

/**
 * 打印机主机列表，单选：点一行即选中它（isSelect），其余取消
 */
public class PCSelectAdapter extends RecyclerView.Adapter<PCSelectAdapter.ViewHolder> {
    Context context;
    List<PCSelectBean> mList;

    public PCSelectAdapter(Context context, List<PCSelectBean> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_market_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PCSelectBean bean = mList.get(position);
        holder.ck.setVisibility(View.VISIBLE);
        holder.ck.setChecked(bean.isSelect);
        holder.tv_name.setText(bean.remark == null ? "" : bean.remark);
        holder.tv_info.setText("mac：" + (bean.mac == null ? "" : bean.mac));
        // A listener is set on every bind, so a recycled holder always acts on the bean it
        // currently shows, held by the final local.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one leaves exactly one row selected after a
                // tap, even if the list arrived with several set. notifyDataSetChanged then
                // redraws all rows with the new ticks.
                for (PCSelectBean b : mList) {
                    b.isSelect = false;
                }
                bean.isSelect = true;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox ck;
        TextView tv_name, tv_info;

        ViewHolder(View itemView) {
            super(itemView);
            ck = itemView.findViewById(R.id.ck);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_info = itemView.findViewById(R.id.tv_info);
        }
    }
}

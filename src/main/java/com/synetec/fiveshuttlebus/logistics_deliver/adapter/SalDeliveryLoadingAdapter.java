/*
 * Binds delivery-loading records into list rows, keeping each row's looked-up views in a
 * ViewHolder stored in the row's tag so recycled rows skip findViewById. getView casts each
 * element to SalDeliveryLoadingModle, fills the number, amount and counts, and puts the row in a
 * collected or uncollected state from iscollecting. Taps on the checkbox area go to the
 * SalDeliveryLoadingClick set through setSalDeliveryLoadingClick, and the checked state shown at
 * binding comes only from isSelect.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.SalDeliveryLoadingModle;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

public class SalDeliveryLoadingAdapter extends BaseAdapter {
    Context context;
    List<Object> mList;

    public SalDeliveryLoadingAdapter(Context context, List<Object> mList) {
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its holder built.
        // Otherwise the holder saved in the tag is reused.
        if (null == view) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_saldelivery_loading, null);
            holder.rl_ck = (RelativeLayout) view.findViewById(R.id.rl_ck);
            holder.ck = (CheckBox) view.findViewById(R.id.ck);
            holder.tv_docno = (TextView) view.findViewById(R.id.tv_docno);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            holder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every element must be a SalDeliveryLoadingModle, or this cast throws ClassCastException.
        // It is final so the click listener below can capture it.
        final SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mList.get(i);
        holder.tv_docno.setText(salDeliveryLoadingModle.docno);
        holder.tv_money.setText(salDeliveryLoadingModle.tlamt);
        // Joins the line count and the total quantity. For example, details "3" and totalqty "12"
        // give "3项12件".
        holder.tv_detail.setText(salDeliveryLoadingModle.details + "项" + salDeliveryLoadingModle.totalqty + "件");

        // Each branch sets the tag, colour, visibility and enabled state, so a recycled row that
        // last showed the other state is fully reset.
        if (StringUtil.isSame(salDeliveryLoadingModle.iscollecting , "1")){
            //已收款
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.color_huise));
            holder.rl_ck.setVisibility(View.INVISIBLE);
            holder.rl_ck.setEnabled(false);
        }else {
            //未收款
            holder.tv_tag.setVisibility(View.GONE);
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.color_shenRed));
            holder.rl_ck.setVisibility(View.VISIBLE);
            holder.rl_ck.setEnabled(true);
        }

        if (salDeliveryLoadingModle.isSelect) {
            holder.ck.setChecked(true);
        } else {
            holder.ck.setChecked(false);
        }

        // A new listener is set on every bind, so a recycled row reports the record it shows now
        // and not the one it was built for.
        holder.rl_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (salDeliveryLoadingClick != null) {
                    salDeliveryLoadingClick.rlCk(salDeliveryLoadingModle);
                }
            }
        });

        return view;
    }

    class ViewHolder {
        RelativeLayout rl_ck;
        CheckBox ck;
        TextView tv_docno;
        TextView tv_money;
        TextView tv_detail;
        TextView tv_tag;//收款标签
    }

    /**
     * Stays null until setSalDeliveryLoadingClick is called, and taps are ignored until then.
     */
    SalDeliveryLoadingClick salDeliveryLoadingClick;

    public void setSalDeliveryLoadingClick(SalDeliveryLoadingClick salDeliveryLoadingClick) {
        this.salDeliveryLoadingClick = salDeliveryLoadingClick;
    }

    public interface SalDeliveryLoadingClick {
        void rlCk(SalDeliveryLoadingModle salDeliveryLoadingModle);
    }
}

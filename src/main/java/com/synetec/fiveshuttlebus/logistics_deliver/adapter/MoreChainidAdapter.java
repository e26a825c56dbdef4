/*
 * Lists stores for single selection. Each row shows chainname and docno, with a checkbox that
 * mirrors isSelect. Tapping a row sets that row's flag to true and every other flag to false, then
 * refreshes the list so every checkbox redraws from the flags. The model list is the only record
 * of the choice; the page reads it from the same list object.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreChainidModle;

import java.util.List;

/**
 * 多门店选择：单选，点中一行即勾选它（isSelect=true）并取消其他行。
 */
public class MoreChainidAdapter extends BaseListAdapter {
    Context context;
    List<MoreChainidModle> mList;

    public MoreChainidAdapter(Context context, List<MoreChainidModle> mList) {
        super(context, mList);
        this.context = context;
        this.mList = mList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_more_chain, null);
            holder.ck = (CheckBox) convertView.findViewById(R.id.ck);
            holder.tv_chainName = (TextView) convertView.findViewById(R.id.tv_chainName);
            holder.tv_docno = (TextView) convertView.findViewById(R.id.tv_docno);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoreChainidModle moreChainidModle = mList.get(position);
        holder.tv_chainName.setText(moreChainidModle.chainname);
        holder.tv_docno.setText(moreChainidModle.docno);
        // The checkbox only displays the flag; the model changes only through the row click below.
        holder.ck.setChecked(moreChainidModle.isSelect);
        // A new listener is attached on every bind so that it captures this bind's position; a
        // recycled view may have shown a different row before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three rows, tapping position 1 leaves the flags false, true, false, and any
                // earlier selection is cleared in the same pass.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isSelect = i == position;
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        CheckBox ck;
        TextView tv_chainName, tv_docno;
    }
}

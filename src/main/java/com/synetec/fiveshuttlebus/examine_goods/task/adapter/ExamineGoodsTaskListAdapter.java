/*
 * Binds task records to rows of item_examinegoods_task_list, keeping each row's found views in a
 * ViewHolder stored in the row's tag so that recycled rows skip the lookups. getCount follows the
 * shared list, and getView casts each entry to TaskCentreModle, so the list must hold only that
 * type. On each bind, getView sets the text and then the visibility of every optional view in both
 * branches, because a recycled row still shows the previous item's state. The source-number
 * visibility is decided twice, and the tasktype switch at the end overrides the earlier check.
 */
package com.synetec.fiveshuttlebus.examine_goods.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.task.modle.TaskCentreModle;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

/**
 *  任务中心  任务列表
 *  */

public class ExamineGoodsTaskListAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, not copied, so getCount and getView read whatever the caller's list holds
     * at the time of each call.
     */
    List<Object> mList;

    public ExamineGoodsTaskListAdapter(Context context, List<Object> mList) {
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
        ViewHolder hodler;
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // views are looked up once.
        if (convertView == null) {
            hodler = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_examinegoods_task_list, null);

            hodler.tv_taskType = (TextView) convertView.findViewById(R.id.tv_taskType);
            hodler.tv_whidName = (TextView) convertView.findViewById(R.id.tv_whidName);
            hodler.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            hodler.tv_consigneePhone = (TextView) convertView.findViewById(R.id.tv_consigneePhone);
            hodler.tv_sourceDocno = (TextView) convertView.findViewById(R.id.tv_sourceDocno);
            hodler.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
            hodler.tv_docno = (TextView) convertView.findViewById(R.id.tv_docno);
            hodler.tv_tag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
            hodler.tv_tag2 = (TextView) convertView.findViewById(R.id.tv_tag2);
            hodler.tv_tag3 = (TextView) convertView.findViewById(R.id.tv_tag3);
            hodler.tv_man = (TextView) convertView.findViewById(R.id.tv_man);
            hodler.v_lineSmall = (View) convertView.findViewById(R.id.v_lineSmall);
            // Storing the holder in the tag lets the else branch fetch it on reuse instead of
            // calling findViewById again.
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }
        TaskCentreModle modle = (TaskCentreModle) mList.get(position);
        hodler.tv_taskType.setText(modle.billtypename);
        hodler.tv_whidName.setText(modle.whname);
        // The elapsed-time text comes from intervals passed through StringUtil.formatTimeS.
        hodler.tv_time.setText(StringUtil.formatTimeS(modle.intervals));
        // The company line is built from three names by getNullCommaStr, in the order company,
        // delivery, logistics.
        hodler.tv_company.setText(StringUtil.getNullCommaStr(modle.companyname, modle.deliveryname, modle.logisticsname));

        // For refbilltype "PP" the consignee line is hidden, but its text is still set below, so a
        // reused row that is shown again has current data.
        if (StringUtil.isSame(modle.refbilltype, "PP")) {
            hodler.tv_consigneePhone.setVisibility(View.GONE);
        } else {
            hodler.tv_consigneePhone.setVisibility(View.VISIBLE);
        }
        hodler.tv_consigneePhone.setText(StringUtil.getNullCommaStr(modle.receiver, modle.receiverphone));
        hodler.tv_docno.setText(modle.refbilldocno);
        // The brackets are added even when sourcebilldocno is empty; the check below then decides
        // whether the view appears.
        hodler.tv_sourceDocno.setText("（" + modle.sourcebilldocno + "）");

        if (!StringUtil.isEmpty(modle.sourcebilldocno)) { // 来源单号
            hodler.tv_sourceDocno.setVisibility(View.VISIBLE);
        } else {
            hodler.tv_sourceDocno.setVisibility(View.GONE);

        }

        hodler.tv_tag1.setText(modle.sourcebillname);
        hodler.tv_tag2.setText(modle.priorityname);
        hodler.tv_tag3.setText(modle.refbillstatename);

        // The "待" test runs first, so a state name containing both "待" and "中" gets the juse
        // background, as does a name containing neither.
        if (StringUtil.isContain(modle.refbillstatename, "待")) {
            hodler.tv_tag3.setBackgroundResource(R.drawable.textround_juse_r8);
        } else if (StringUtil.isContain(modle.refbillstatename, "中")) {
            hodler.tv_tag3.setBackgroundResource(R.drawable.textround_lv_r8);
        } else {
            hodler.tv_tag3.setBackgroundResource(R.drawable.textround_juse_r8);
        }


        if (!StringUtil.isEmpty(modle.sourcebillname)) {
            hodler.tv_tag1.setVisibility(View.VISIBLE);
        } else {
            hodler.tv_tag1.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(modle.priorityname)) {
            hodler.tv_tag2.setVisibility(View.VISIBLE);
        } else {
            hodler.tv_tag2.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(modle.refbillstatename)) {
            hodler.tv_tag3.setVisibility(View.VISIBLE);
        } else {
            hodler.tv_tag3.setVisibility(View.GONE);
        }
        // tv_man is hidden on every row and never given text.
        hodler.tv_man.setVisibility(View.GONE);

        // Hides the divider under the last row only, e.g. with 5 items it is hidden at position 4
        // and shown at positions 0 to 3.
        if (position == mList.size() - 1) {
            hodler.v_lineSmall.setVisibility(View.GONE);

        } else {
            hodler.v_lineSmall.setVisibility(View.VISIBLE);

        }
        // This runs after the source-number check above, so for Checking_WMS the source number
        // stays hidden even when present. Any other tasktype keeps the earlier visibility.
        switch (modle.tasktype){
            case "Checking_WMS":
                hodler.tv_sourceDocno.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_taskType;
        TextView tv_whidName;
        TextView tv_time;
        TextView tv_consigneePhone;
        TextView tv_sourceDocno;
        TextView tv_company;
        TextView tv_docno;
        TextView tv_tag1;
        TextView tv_tag2;
        TextView tv_tag3;
        TextView tv_man;
        View v_lineSmall;
    }
}

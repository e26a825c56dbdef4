/*
 * Builds rows for a list of full-reduce promotions, each showing its name, a date range and
 * whether it is on or off the shelf, with delete and shelve buttons. Button taps reach
 * FullReduceActivity only when the Activity given to the constructor is that type; with any other
 * Activity they do nothing. The shelve button reports the row's current state as 1 or 0 together
 * with its id, leaving the change and any refresh to the activity. Rows are recycled through a
 * holder kept in the view's tag, so listeners and texts are reassigned on every bind.
 */
package com.synetec.handscanner.manage.adapt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.manage.ui.FullReduceActivity;
import com.synetec.handscanner.model.FullReduceAndPromite;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

public class FullReduceAdapt extends BaseAdapter {

    Activity activity;
    List<FullReduceAndPromite> list;
    /**
     * Non-null only when the constructing Activity is a FullReduceActivity; both click handlers
     * check it before calling back.
     */
    FullReduceActivity fullReduceActivity;

    public FullReduceAdapt(Activity activity, List<FullReduceAndPromite> list) {
        this.activity = activity;
        this.list = list;
        if (activity instanceof FullReduceActivity){
            this.fullReduceActivity = (FullReduceActivity) activity;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        // Caching the child views in the tag means findViewById runs only when a row is first
        // inflated, not on every scroll.
        Viewholder viewholder;
        if (converView == null){
            viewholder = new Viewholder();
            converView = LayoutInflater.from(activity).inflate(R.layout.view_full_reduce_item,null);
            viewholder.tvReduceName = (TextView) converView.findViewById(R.id.tv_reduce_name);
            viewholder.tvReduceDate = (TextView) converView.findViewById(R.id.tv_reduce_date);
            viewholder.tvShelvesIndicate = (TextView) converView.findViewById(R.id.tv_shelves_indicate);
            viewholder.lyDelete = (LinearLayout) converView.findViewById(R.id.ly_delete);
            viewholder.lyShelves = (LinearLayout) converView.findViewById(R.id.ly_shelves);
            viewholder.lyShare = (LinearLayout) converView.findViewById(R.id.ly_share);
            viewholder.tvShelves = (TextView) converView.findViewById(R.id.tv_shelves);
            viewholder.ivShelves = (ImageView) converView.findViewById(R.id.iv_shelves);
            converView.setTag(viewholder);
        }else {
            viewholder = (Viewholder) converView.getTag();
        }

        // Declared final so the anonymous click listeners below can capture this row's item.
        final FullReduceAndPromite fullReduceAndPromite = list.get(position);

        // Listeners are replaced on each bind so a recycled row always acts on the item it
        // currently shows.
        viewholder.lyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullReduceActivity != null){
                    fullReduceActivity.activityDelete(fullReduceAndPromite.id);
                }
            }
        });

        viewholder.lyShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state is a string compared after parsing: a parsed value of exactly 1 reports 1,
                // and any other parsed value reports 0.
                if (StringUtil.parseDouble(fullReduceAndPromite.state) == 1){
                    if (fullReduceActivity != null){
                        fullReduceActivity.activityIsStart(1, fullReduceAndPromite.id);
                    }
                }else {
                    if (fullReduceActivity != null){
                        fullReduceActivity.activityIsStart(0, fullReduceAndPromite.id);
                    }
                }
            }
        });

        viewholder.tvReduceName.setText(fullReduceAndPromite.name);

        // Each end stays empty when its date string is empty, so a promotion with no end date
        // shows the start followed by 至 alone.
        String beginData = "";
        String endData = "";

        if (!StringUtil.isEmpty(fullReduceAndPromite.begindate)){
            // The raw date text is parsed with parseDate2 and then reformatted for display by
            // formatDate.
            beginData = StringUtil.formatDate(StringUtil.parseDate2(fullReduceAndPromite.begindate));
        }

        if (!StringUtil.isEmpty(fullReduceAndPromite.enddate)){
            endData = StringUtil.formatDate(StringUtil.parseDate2(fullReduceAndPromite.enddate));
        }

        viewholder.tvReduceDate.setText(beginData + "至" + endData);

        // When state is empty this whole block is skipped, so the badge, icon and button text keep
        // whatever the recycled view last showed.
        if (!StringUtil.isEmpty(fullReduceAndPromite.state)){
            // State 1 shows a 上架 badge in white on green and a button offering 下架; any other value
            // shows a 下架 badge in black and a button offering 上架 with the shelves icon.
            if (StringUtil.parseDouble(fullReduceAndPromite.state) == 1){
                viewholder.tvShelvesIndicate.setText("上架");
                viewholder.tvShelvesIndicate.setTextColor(activity.getResources().getColor(com.synetec.common.R.color.white));
                viewholder.tvShelvesIndicate.setBackgroundResource(R.drawable.green_back_corners_boder);
                viewholder.ivShelves.setImageResource(R.mipmap.iv_off_shelf);
                viewholder.tvShelves.setText("下架");
            }else {
                viewholder.tvShelvesIndicate.setText("下架");
                viewholder.tvShelvesIndicate.setTextColor(activity.getResources().getColor(com.synetec.common.R.color.black));
                viewholder.tvShelvesIndicate.setBackgroundResource(R.drawable.zong_back_corners_boder);
                viewholder.ivShelves.setImageResource(R.mipmap.iv_off_shelf);
                viewholder.ivShelves.setImageResource(R.mipmap.iv_full_reduce_shelves);
                viewholder.tvShelves.setText("上架");
            }
        }
        return converView;
    }

    /**
     * Child views looked up once per inflated row and reused on every later bind.
     */
    class Viewholder{
        TextView tvReduceName;
        TextView tvReduceDate;
        TextView tvShelvesIndicate;
        LinearLayout lyDelete;
        LinearLayout lyShelves;
        LinearLayout lyShare;
        TextView tvShelves;
        ImageView ivShelves;
    }
}

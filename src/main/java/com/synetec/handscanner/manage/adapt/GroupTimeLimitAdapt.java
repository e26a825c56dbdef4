/*
 * Builds rows for time-limited group-buy or flash-sale products, each showing a product image,
 * product name, date range and on- or off-shelf state, with delete and shelve buttons. Button taps
 * are forwarded to GroupTimeLimitActivity only when the constructing Activity is that type;
 * otherwise they are ignored. Delete passes both the record id and the product id. The shelve
 * button passes the current state as 1 or 0 with the id, leaving the change and refresh to the
 * activity. Images are loaded through MyUILUtils, falling back to a fixed drawable when the item
 * has no image URL.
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
import com.synetec.handscanner.image.ImageLoader;
import com.synetec.handscanner.manage.ui.GroupTimeLimitActivity;
import com.synetec.handscanner.model.SecondKillAndGroupBuy;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

public class GroupTimeLimitAdapt extends BaseAdapter {

    Activity activity;
    List<SecondKillAndGroupBuy> list;
    /**
     * Set only when the Activity is a GroupTimeLimitActivity; both click handlers check it for
     * null before calling back.
     */
    GroupTimeLimitActivity groupTimeLimitActivity;
    ImageLoader mImageLoader;

    public GroupTimeLimitAdapt(Activity activity, List<SecondKillAndGroupBuy> list) {
        this.activity = activity;
        this.list = list;
        mImageLoader = new ImageLoader(activity);
        if (activity instanceof GroupTimeLimitActivity){
            this.groupTimeLimitActivity = (GroupTimeLimitActivity) activity;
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
        Viewholder viewholder;
        // Inflation and findViewById run only for fresh rows; recycled rows reuse the holder
        // stored in the tag.
        if (converView == null){
            viewholder = new Viewholder();
            converView = LayoutInflater.from(activity).inflate(R.layout.view_group_time_limit_item,null);
            viewholder.tvReduceName = (TextView) converView.findViewById(R.id.tv_reduce_name);
            viewholder.tvReduceDate = (TextView) converView.findViewById(R.id.tv_reduce_date);
            viewholder.tvShelvesIndicate = (TextView) converView.findViewById(R.id.tv_shelves_indicate);
            viewholder.lyDelete = (LinearLayout) converView.findViewById(R.id.ly_delete);
            viewholder.lyShelves = (LinearLayout) converView.findViewById(R.id.ly_shelves);
            viewholder.lyShare = (LinearLayout) converView.findViewById(R.id.ly_share);
            viewholder.tvShelves = (TextView) converView.findViewById(R.id.tv_shelves);
            viewholder.ivShelves = (ImageView) converView.findViewById(R.id.iv_shelves);
            viewholder.ivProduce = (ImageView) converView.findViewById(R.id.iv_produce);
            converView.setTag(viewholder);
        }else {
            viewholder = (Viewholder) converView.getTag();
        }

        // Final so the two anonymous listeners below can capture this row's item.
        final SecondKillAndGroupBuy secondKillAndGroupBuy = list.get(position);

        // Reattached on every bind so a recycled row deletes the item it currently shows, not a
        // previous one.
        viewholder.lyDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupTimeLimitActivity != null){
                    // Sends the record's id together with its prodid so the activity gets both
                    // keys for the delete.
                    groupTimeLimitActivity.activityProductDelete(secondKillAndGroupBuy.id,secondKillAndGroupBuy.prodid);
                }
            }
        });

        viewholder.lyShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parsed state of exactly 1 reports 1 and any other value reports 0; the
                // activity decides what the new state becomes.
                if (StringUtil.parseDouble(secondKillAndGroupBuy.state) == 1){
                    if (groupTimeLimitActivity != null){
                        groupTimeLimitActivity.activityIsStart(1, secondKillAndGroupBuy.id);
                    }
                }else {
                    if (groupTimeLimitActivity != null){
                        groupTimeLimitActivity.activityIsStart(0, secondKillAndGroupBuy.id);
                    }
                }
            }
        });

        // An image is set on every bind, including the fallback, so a recycled row never keeps the
        // previous product's picture.
        if (!StringUtil.isEmpty(secondKillAndGroupBuy.imageurl)){
            MyUILUtils.displayImage(secondKillAndGroupBuy.imageurl,viewholder.ivProduce);
        }else {
            MyUILUtils.displayImage("drawable://2131624053", viewholder.ivProduce);
        }

        viewholder.tvReduceName.setText(secondKillAndGroupBuy.prodname);

        // Both ends default to empty, so a missing date leaves that side blank; for example, with
        // no end date only the start and 至 are shown.
        String beginData = "";
        String endData = "";

        if (!StringUtil.isEmpty(secondKillAndGroupBuy.begindate)){
            // parseDate2 reads the raw date string and formatDate turns the result into the
            // displayed text.
            beginData = StringUtil.formatDate(StringUtil.parseDate2(secondKillAndGroupBuy.begindate));
        }

        if (!StringUtil.isEmpty(secondKillAndGroupBuy.enddate)){
            endData = StringUtil.formatDate(StringUtil.parseDate2(secondKillAndGroupBuy.enddate));
        }

        viewholder.tvReduceDate.setText(beginData + "至" + endData);

        // An empty state skips this block, leaving the badge, icon and button text as the recycled
        // view last had them.
        if (!StringUtil.isEmpty(secondKillAndGroupBuy.state)){
            // State 1 gives a white 上架 badge on green and a button offering 下架; any other state
            // gives a black 下架 badge and a button offering 上架, ending with the shelves icon.
            if (StringUtil.parseDouble(secondKillAndGroupBuy.state) == 1){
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
     * Child views looked up once when a row is inflated, then reused on every later bind.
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
        ImageView ivProduce;
    }
}

/*
 * Shows task types for subscription. Each row has a title, a warehouse-name line, and an add or
 * remove icon. Taps on the icon and on the warehouse area go to an OnTaskSubsOnClick, which gets
 * the row's TaskCheckModle. Entries are cast to TaskCheckModle, so the list must hold only that
 * type. Listeners are recreated on each bind so that a recycled row reports the item it now shows.
 */
package com.synetec.fiveshuttlebus.examine_goods.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.task.modle.TaskCheckModle;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

/**
 * 任务订阅界面  已订阅任务 以 及列表  adapter
 * */

public class TaskSubscriptionYetAndCanAdapter extends BaseAdapter {

    Context context;
    List<Object> mList;
    /**
     * Stays null until setOnTaskSubsOnClick is called, and both tap handlers do nothing while it
     * is null.
     */
    OnTaskSubsOnClick onTaskSubsOnClick;

    public TaskSubscriptionYetAndCanAdapter(Context context, List<Object> mList ){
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
        final ViewHolder hodler;
        if (view == null) {
            hodler = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_tasksubscription_yet, null);
            hodler.img_tag = (ImageView) view.findViewById(R.id.img_tag);
            hodler.tv_taskTitle = (TextView) view.findViewById(R.id.tv_taskTitle);
            hodler.tv_whids = (TextView)view.findViewById(R.id.tv_whids);
            hodler.lr_moreWhid = (LinearLayout) view.findViewById(R.id.lr_moreWhid);

            view.setTag(hodler);
        } else {
            hodler = (ViewHolder) view.getTag();
        }

        final TaskCheckModle taskCheckModle  = (TaskCheckModle) mList.get(i);

        // Only these five billtype codes show the warehouse names and enable the warehouse area,
        // e.g. "PB" shows and enables them, while "PP" hides the names and disables the area. A
        // disabled view does not deliver clicks, so editWhid is reached only for these codes.
        if (StringUtil.isSame(taskCheckModle.billtype,"SP")||
                StringUtil.isSame(taskCheckModle.billtype,"SI")||
                StringUtil.isSame(taskCheckModle.billtype,"SI_WMS")||
                StringUtil.isSame(taskCheckModle.billtype,"PB")||
                StringUtil.isSame(taskCheckModle.billtype,"Checking_WMS")){
            hodler.tv_whids.setVisibility(View.VISIBLE);

            hodler.lr_moreWhid.setEnabled(true);

        }else {

            hodler.tv_whids.setVisibility(View.GONE);
            hodler.lr_moreWhid.setEnabled(false);

        }

        hodler.tv_taskTitle.setText(taskCheckModle.name);
        // The text is set even when the view is hidden, so it is current if a reused row shows it
        // later.
        hodler.tv_whids.setText(taskCheckModle.whnames);

        // checked equal to "1" shows the shanchuhong icon, and any other value shows zengjia_juse.
        if (StringUtil.isSame(taskCheckModle.checked,"1")){
            hodler.img_tag.setImageResource(R.mipmap.shanchuhong);
        }else {
            hodler.img_tag.setImageResource(R.mipmap.zengjia_juse);
        }

        // The icon tap calls delTask for both icons; the adapter does not tell the two states
        // apart, but the item passed still carries checked.
        hodler.img_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTaskSubsOnClick !=  null){
                    onTaskSubsOnClick.delTask(taskCheckModle);
                }

            }
        });

        // The listener is attached even on rows where lr_moreWhid was disabled above, and whether
        // it fires depends on that enabled state.
        hodler.lr_moreWhid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTaskSubsOnClick !=  null){
                    onTaskSubsOnClick.editWhid(taskCheckModle);
                }
            }
        });

        return view;
    }

    /**
     * Taps read this field when they happen, so setting it after the list is shown still takes
     * effect.
     */
    public void setOnTaskSubsOnClick(OnTaskSubsOnClick onTaskSubsOnClick) {
        this.onTaskSubsOnClick = onTaskSubsOnClick;
    }

    class ViewHolder{

        ImageView img_tag;
        TextView tv_taskTitle;
        TextView tv_whids;
        LinearLayout lr_moreWhid;
    }

    /**
     * delTask comes from the icon and editWhid from the warehouse area.
     */
    public interface OnTaskSubsOnClick{
        void  delTask(TaskCheckModle taskModle);
        void editWhid(TaskCheckModle taskModle);
    }
}

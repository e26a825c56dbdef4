/*
 * Lists warehouses, one per row with a checkbox, from a list of TaskCheckModle, and passes row
 * taps to a TaskSubMoreWhidOnclick. The checkbox only copies isSelect when the row is bound, and
 * the adapter never changes isSelect itself. A tap therefore changes the box only after the
 * seleceWhid handler updates the item and the row is bound again.
 */
package com.synetec.fiveshuttlebus.examine_goods.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.task.modle.TaskCheckModle;

import java.util.List;

public class TaskSubMoreWhidAdapter extends BaseAdapter {

    Context context;
    List<TaskCheckModle> mList;
    /**
     * Stays null until setTaskSubMoreWhidOnclick is called, and taps are ignored while it is null.
     */
    TaskSubMoreWhidOnclick taskSubMoreWhidOnclick;

    public TaskSubMoreWhidAdapter(Context context, List<TaskCheckModle> mList) {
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
        final ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tasksubmore_whid, null);
            hodler.lr_ck = (LinearLayout) convertView.findViewById(R.id.lr_ck);
            hodler.ck = (CheckBox) convertView.findViewById(R.id.ck);
            hodler.tv_whid = (TextView) convertView.findViewById(R.id.tv_whid);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler)convertView.getTag();
        }

        final TaskCheckModle taskCheckModle =  mList.get(position);
        hodler.tv_whid.setText(taskCheckModle.whName);

        // Both states are set explicitly because a reused row's checkbox still holds the previous
        // item's state.
        if (taskCheckModle.isSelect){
            hodler.ck.setChecked(true);
        }else {
            hodler.ck.setChecked(false);
        }
        // A new listener is attached on each bind so the tap reports the item now shown, replacing
        // the one left on a reused row from an earlier position.
        hodler.lr_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taskSubMoreWhidOnclick != null ){
                    taskSubMoreWhidOnclick.seleceWhid(taskCheckModle);
                }
            }
        });
        return convertView;
    }

    /**
     * The listener is read at tap time, so it can be set before or after the rows are first bound.
     */
    public void setTaskSubMoreWhidOnclick(TaskSubMoreWhidOnclick taskSubMoreWhidOnclick) {
        this.taskSubMoreWhidOnclick = taskSubMoreWhidOnclick;
    }

    /**
     * Receives the tapped row's item unchanged; any selection change is up to the implementer.
     */
    public interface TaskSubMoreWhidOnclick{
        void seleceWhid(TaskCheckModle taskModle);
    }

    class ViewHodler{
        LinearLayout lr_ck;
        CheckBox ck;
        TextView tv_whid;
    }
}

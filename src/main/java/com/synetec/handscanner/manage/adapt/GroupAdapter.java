/*
 * Lists AddCommunicationBean members by username, each row having a remove control that hands the
 * row's bean to a listener set through setIGroupClick. The listener is optional: until one is set,
 * taps on remove do nothing. The adapter itself never changes listPupop, so the listener's owner
 * must update the list and refresh. getCount reads the list's size directly, so it must not be
 * null. Row views are recycled through a holder kept in the tag.
 */
package com.synetec.handscanner.manage.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivernew.modle.AddCommunicationBean;

import java.util.List;

public class GroupAdapter extends BaseAdapter {
    Context context;
    List<AddCommunicationBean> listPupop;

    public GroupAdapter(Context context, List<AddCommunicationBean> listPupop){
        this.context =context;
        this.listPupop = listPupop;
    }
    @Override
    public int getCount() {
        return listPupop.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item for any position; getView reads rows from listPupop directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group,null);
            viewHolder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.img_title=(ImageView)convertView.findViewById(R.id.img_title);
            viewHolder.v_line=convertView.findViewById(R.id.v_line);
            viewHolder.tv_remove=convertView.findViewById(R.id.tv_remove);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
         // Final so the click listener captures this row's bean. The listener is attached again on
         // every bind, so a recycled row always removes the member it currently shows.
         final AddCommunicationBean bookListUpdateBean= listPupop.get(position);
                viewHolder.tv_name.setText(bookListUpdateBean.username);
         viewHolder.tv_remove.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                if(iGroupClick!=null){
                    iGroupClick.remove(bookListUpdateBean);
                }
             }
         });
        return convertView;

    }
    class ViewHolder{
        TextView tv_name;
        ImageView img_title;
        View v_line;
        TextView tv_remove;

    }
    /**
     * Assigned through setIGroupClick and may be null, which the remove handler checks.
     */
    IGroupClick iGroupClick;
    public void setIGroupClick(IGroupClick iGroupClick){
       this.iGroupClick=iGroupClick;
    }
    /**
     * Callback the host implements to act on a remove tap for the given member.
     */
    public interface IGroupClick{
        void remove(AddCommunicationBean bookListUpdateBean);
    }
}

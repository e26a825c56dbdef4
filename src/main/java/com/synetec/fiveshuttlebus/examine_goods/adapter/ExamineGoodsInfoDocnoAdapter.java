/*
 * List adapter that shows one checkbox row per ExamineGoodsInfoUpdateModle document number, ticked
 * from its isSelectSS flag. Tapping the row container or the number text hands that model to the
 * OnClickPack listener; the adapter never writes isSelectSS, so the listener is where the flag
 * must change before the list is refreshed.
 */
package com.synetec.fiveshuttlebus.examine_goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.examine_goods_up.modle.ExamineGoodsInfoUpdateModle;

import java.util.List;

public class ExamineGoodsInfoDocnoAdapter extends BaseAdapter {
    Context context;
    List<ExamineGoodsInfoUpdateModle> mList;
    public ExamineGoodsInfoDocnoAdapter(Context context, List<ExamineGoodsInfoUpdateModle> mList) {
        this.context=context;
        this.mList=mList;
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
        ViewHolder holder=null;
        View all=null;
        // Inflates and caches views only for a new row; a recycled row reuses the holder from its
        // tag.
        if(convertView==null){
            all= LayoutInflater.from(context).inflate(R.layout.item_packlist_docno, null);
            holder=new ViewHolder();

            holder.rl_ck=(RelativeLayout)all.findViewById(R.id.rl_ck);
            holder.ck=(CheckBox) all.findViewById(R.id.ck);
            holder.tv_docno=(TextView) all.findViewById(R.id.tv_docno);

            all.setTag(holder);
        }else{
            all=convertView;
            holder = (ViewHolder) all.getTag();
        }


        final ExamineGoodsInfoUpdateModle packListInfoModle=mList.get(position);
        holder.tv_docno.setText(packListInfoModle.docno);


        // Both states are set explicitly because a recycled row would otherwise keep the tick of
        // the row it showed before.
        if(packListInfoModle.isSelectSS){
            holder.ck.setChecked(true);
        }else{
            holder.ck.setChecked(false);
        }

        holder.rl_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onClickPack!=null){
                    onClickPack.onClickCK(packListInfoModle);
                }
            }
        });
        // The number text gets the same handler as the container, so a tap on either reports the
        // same model.
        holder.tv_docno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onClickPack!=null){
                    onClickPack.onClickCK(packListInfoModle);
                }
            }
        });


        return all;
    }

    public void setOnClickPack(OnClickPack onClickPack) {
        this.onClickPack = onClickPack;
    }

    /**
     * Null until setOnClickPack is called; taps before then are ignored.
     */
    OnClickPack onClickPack;
    public interface OnClickPack {

        void onClickCK(ExamineGoodsInfoUpdateModle packListInfoModle);
    }

    class ViewHolder {
        RelativeLayout rl_ck;
        CheckBox ck;
        TextView tv_docno;
    }
}

/*
 * Binds a list of stock-check records to rows of an Android list, with one inflated row per
 * GetStkChecks item and row views reused through a view holder. Each row shows the document
 * number, time, checker, detail and store, the book and counted quantities and amounts, and the
 * difference. A single mode, shared by every row and set through settype, decides which status
 * parts appear. The first two modes show a status badge, and any other mode shows the counted
 * figures plus a gain or loss marker chosen by the sign of tlqty.
 */
package com.synetec.handscannerupdate.warehouse.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.warehouse.model.GetStkChecks;

import java.util.List;

public class InvenToryAdapt extends BaseAdapter {

    Context context;
    List<Object> mList;
    /**
     * Display mode shared by every row: 0 and 1 each pick a badge, and any other value shows the
     * counted results. It is read only while a row is being bound, so rows already on screen keep
     * their old look until the list redraws them.
     */
    int currentSelect = 0;

    public InvenToryAdapt(Context context, List<Object> mList) {
        this.context = context;
        this.mList = mList;

    }

    @Override
    public int getCount() {
        // The list is held by reference, not copied, so changes the caller makes to it show up
        // once the list is refreshed.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {

        // View-holder pattern: the child lookups run only when a new row is inflated, and recycled
        // rows reuse the holder stored in the view's tag.
        Viewholder mViewholder = null;
        if (converView == null) {
            mViewholder = new Viewholder();
            // Inflated with a null parent, so the layout parameters of the item's root element are
            // not applied.
            converView = LayoutInflater.from(context).inflate(R.layout.view_u_inventory_list_item, null);
            mViewholder.tv_time = (TextView) converView.findViewById(R.id.tv_time);
            mViewholder.tv_time = (TextView) converView.findViewById(R.id.tv_time);
            mViewholder.tv_employ = (TextView) converView.findViewById(R.id.tv_employ);
            mViewholder.tv_detail = (TextView) converView.findViewById(R.id.tv_detail);
            mViewholder.tv_no = (TextView) converView.findViewById(R.id.tv_no);
            mViewholder.tv_tishi = (TextView) converView.findViewById(R.id.tv_tishi);
            mViewholder.tv_accout_num= (TextView) converView.findViewById(R.id.tv_accout_num);
            mViewholder.tv_shipan_num = (TextView) converView.findViewById(R.id.tv_shipan_num);
            mViewholder.tv_accout_price = (TextView) converView.findViewById(R.id.tv_accout_price);
            mViewholder.tv_shipan_price = (TextView) converView.findViewById(R.id.tv_shipan_price);
            mViewholder.tv_panyin_num= (TextView) converView.findViewById(R.id.tv_panyin_num);
            mViewholder.tv_panyin_price= (TextView) converView.findViewById(R.id.tv_panyin_price);
            mViewholder.tv_panyin_tishi= (TextView) converView.findViewById(R.id.tv_panyin_tishi);
            mViewholder.tv_zaipan= (TextView) converView.findViewById(R.id.tv_zaipan);
            mViewholder.ly_panyin_tishi= (LinearLayout) converView.findViewById(R.id.ly_panyin_tishi);
            mViewholder.ly_shipan_num= (LinearLayout) converView.findViewById(R.id.ly_shipan_num);
            converView.setTag(mViewholder);
        } else mViewholder = (Viewholder) converView.getTag();


        // Every list element must be a GetStkChecks; any other type throws ClassCastException
        // here, even though the list is typed as List<Object>.
        final GetStkChecks mGetStkChecks = (GetStkChecks) mList.get(position);

        mViewholder.tv_no.setText(mGetStkChecks.docNo);
        mViewholder.tv_time.setText(mGetStkChecks.datesstring);
        mViewholder.tv_detail.setText(mGetStkChecks.detailName+" "+mGetStkChecks.storeName);
        mViewholder.tv_employ.setText(mGetStkChecks.checkername);
        mViewholder.tv_accout_num.setText(StringUtil.subZeroAndDot(mGetStkChecks.tlpaperqty));
        mViewholder.tv_accout_price.setText("￥"+mGetStkChecks.dis_paperamt);
        // Appending "" turns the value into a String before it is passed to the trimming helper.
        mViewholder.tv_shipan_num.setText(StringUtil.subZeroAndDot(mGetStkChecks.tlrealqty+""));
        mViewholder.tv_shipan_price.setText("￥"+mGetStkChecks.dis_realamt);
        mViewholder.tv_panyin_num.setText(StringUtil.subZeroAndDot(mGetStkChecks.minusqty+""));
        mViewholder.tv_panyin_price.setText("￥"+mGetStkChecks.minusamt);
        mViewholder.tv_tishi.setText(mGetStkChecks.ftypeName);
        // Both difference fields are reset to red on every bind, because a recycled row may still
        // carry the green set for a loss at an earlier position.
        mViewholder.tv_panyin_num.setTextColor(context.getResources().getColor( R.color.red_color));

        mViewholder.tv_panyin_price.setTextColor(context.getResources().getColor( R.color.red_color));
        // Each branch sets the visibility of the badge and of both layouts explicitly, since a
        // recycled row keeps whatever state its previous item left behind.
        if(currentSelect==0){//未盘点
            mViewholder.tv_zaipan.setVisibility(View.VISIBLE);
            mViewholder.ly_panyin_tishi.setVisibility(View.GONE);
            mViewholder.ly_shipan_num.setVisibility(View.GONE);
            mViewholder.tv_zaipan.setText("未盘");
            mViewholder.tv_zaipan.setTextColor(context.getResources().getColor( R.color.color_danBlack));
            mViewholder.tv_zaipan.setBackgroundResource(R.drawable.zong_line_white_bg_boder);
        }else if(currentSelect==1){
            mViewholder.tv_zaipan.setVisibility(View.VISIBLE);
            mViewholder.ly_panyin_tishi.setVisibility(View.GONE);
            mViewholder.ly_shipan_num.setVisibility(View.GONE);
            mViewholder.tv_zaipan.setText("在盘");
            mViewholder.tv_zaipan.setTextColor(context.getResources().getColor( R.color.blue_color));
            mViewholder.tv_zaipan.setBackgroundResource(R.drawable.blue_line_white_back_corners_boder);
        }else{
            mViewholder.tv_zaipan.setVisibility(View.GONE);
            mViewholder.ly_panyin_tishi.setVisibility(View.VISIBLE);
            mViewholder.ly_shipan_num.setVisibility(View.VISIBLE);

            // Example: tlqty 5 shows the red gain marker. A value of 0 falls back to the badge,
            // shown white on blue, and hides the counted figures. A value of -3 turns both
            // difference fields green and shows the loss marker.
            if(mGetStkChecks.tlqty>0){

                mViewholder.tv_panyin_tishi.setText("盘盈");
                mViewholder.tv_panyin_tishi.setBackgroundResource(R.drawable.red_button_background);
            }else if(mGetStkChecks.tlqty==0){
                mViewholder.tv_zaipan.setVisibility(View.VISIBLE);
                mViewholder.ly_panyin_tishi.setVisibility(View.GONE);
                mViewholder.ly_shipan_num.setVisibility(View.GONE);
                mViewholder.tv_zaipan.setText("盘平");
                mViewholder.tv_zaipan.setTextColor(context.getResources().getColor(  com.synetec.common.R.color.white));
                mViewholder.tv_zaipan.setBackgroundResource(R.drawable.blue_back_corners_boder);
            }else {
                mViewholder.tv_panyin_num.setTextColor(context.getResources().getColor( R.color.green_color));
                mViewholder.tv_panyin_price.setTextColor(context.getResources().getColor( R.color.green_color));

                mViewholder.tv_panyin_tishi.setText("盘亏");
                mViewholder.tv_panyin_tishi.setBackgroundResource(R.drawable.green_back_corners_boder);
            }
        }
        return converView;
    }

    class Viewholder {
     TextView tv_time;
     TextView tv_employ;
     TextView tv_detail;
     TextView tv_no;
        TextView tv_panyin_tishi;
        TextView tv_tishi;
     TextView tv_zaipan;
     TextView tv_accout_num;
     TextView tv_shipan_num;
     TextView tv_panyin_num;
     TextView tv_accout_price;
     TextView tv_shipan_price;
     TextView tv_panyin_price;
        LinearLayout ly_panyin_tishi;
        LinearLayout ly_shipan_num ;
    }


    /**
     * Changes the mode for all rows, but only rows bound after this call pick it up.
     */
    public void settype(int type) {
        this.currentSelect= type;
    }
}

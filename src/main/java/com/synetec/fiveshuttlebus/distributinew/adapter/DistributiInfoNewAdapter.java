/*
 * Binds a list of product rows for goods inspection into swipeable list items. Each row shows the
 * product image, code and name, a line of descriptive fields, an optional unit and three
 * quantities. A status label and background are derived from checkqty and picknullqty. Taps on the
 * edit icon, the image and the photo text go to an IDistributiInfoNewClick listener set through
 * setCusSelfOnClick. If no listener is set, those taps do nothing.
 */
package com.synetec.fiveshuttlebus.distributinew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.distributinew.modle.DistributiInfoNewModle;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.SwipeLayout;

import java.util.List;

/**
 * Hands the context and list to BaseListAdapter but also keeps its own references, which getCount
 * and getView read directly.
 */
public class DistributiInfoNewAdapter extends BaseListAdapter {
    Context context;
    /**
     * Same list object the caller passed in, so later changes to that list appear the next time
     * rows are bound.
     */
    List<DistributiInfoNewModle> mList;
    IDistributiInfoNewClick iDistributiInfoNewClick;

    public DistributiInfoNewAdapter(Context context, List<DistributiInfoNewModle> list) {
        super(context, list);
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Row count comes straight from mList, so the list must not be null.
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
        // Standard view recycling: the layout is inflated and its views looked up only once per
        // row view, then cached in a ViewHolder stored as the view's tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_distributiinfo_new, null);
            holder.sl = (SwipeLayout) convertView.findViewById(R.id.sl);
            holder.ll_view = (LinearLayout) convertView.findViewById(R.id.ll_view);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.img_edit = (ImageView) convertView.findViewById(R.id.img_edit);
            holder.img_title = (ImageView) convertView.findViewById(R.id.img_title);
            holder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
            holder.tv_prodInfo = (TextView) convertView.findViewById(R.id.tv_prodInfo);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.tv_allNums = (TextView) convertView.findViewById(R.id.tv_allNums);
            holder.tv_nullQty = (TextView) convertView.findViewById(R.id.tv_nullQty);
            holder.tv_yetQty = (TextView) convertView.findViewById(R.id.tv_yetQty);
            holder.tv_photo = (TextView) convertView.findViewById(R.id.tv_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are resolved only by position in mList; getItem and getItemId are not used for
        // this.
        final DistributiInfoNewModle distributiInfoNewModle = mList.get(position);

        MyUILUtils.displayProdImage(distributiInfoNewModle.defaultimage, holder.img_title);
        holder.tv_code.setText(distributiInfoNewModle.prodcode + " " + distributiInfoNewModle.prodname);
        // Only featurecodes goes through StringUtil.parseEmpty; the other four fields are joined
        // with single spaces as they are.
        holder.tv_prodInfo.setText(distributiInfoNewModle.drowingno + " " + distributiInfoNewModle.fitcar + " " + distributiInfoNewModle.prodarea + " " + distributiInfoNewModle.spec + " " + StringUtil.parseEmpty(distributiInfoNewModle.featurecodes));
        holder.tv_unit.setText("(" + distributiInfoNewModle.unitname + ")");
        // The unit text is always set first, then the whole label is hidden when unitname is
        // empty.
        if (!StringUtil.isEmpty(distributiInfoNewModle.unitname)) {
            holder.tv_unit.setVisibility(View.VISIBLE);
        } else {
            holder.tv_unit.setVisibility(View.GONE);
        }
        holder.tv_allNums.setText(StringUtil.parseEmptyNumber(distributiInfoNewModle.qty));
        holder.tv_nullQty.setText(StringUtil.parseEmptyNumber(distributiInfoNewModle.picknullqty));
        holder.tv_yetQty.setText(StringUtil.parseEmptyNumber(distributiInfoNewModle.checkqty));

        // Status comes from checkqty. For example, checkqty "3" with picknullqty "0" gives "验货中"
        // on an orange-outlined card, while picknullqty "2" keeps the plain white card. checkqty
        // "0" gives "未验货" on white.
        if (MyIntegerUtils.parseDouble(distributiInfoNewModle.checkqty) > 0) {
            holder.tv_type.setText("验货中");
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_qianRed));
            if (MyIntegerUtils.parseDouble(distributiInfoNewModle.picknullqty) == 0) {
                holder.ll_view.setBackgroundResource(R.drawable.textround_line_orange_bg_white_r8);
            } else {
                holder.ll_view.setBackgroundResource(R.drawable.textround_white);
            }
        } else {
            holder.tv_type.setText("未验货");
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_danRed));
            // Every branch sets a background, so a recycled row never keeps the previous item's
            // outline.
            holder.ll_view.setBackgroundResource(R.drawable.textround_white);

        }
        holder.img_edit.setVisibility(View.VISIBLE);
        // Inherited helper, called on each bind with this row's swipe container and content view.
        setSwipeLayoutOntouch(holder.sl, holder.ll_view);
        // Listeners are recreated on every bind so each captures the model now at this position,
        // not the one a recycled view showed before.
        holder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDistributiInfoNewClick != null) {
                    iDistributiInfoNewClick.editProdQty(distributiInfoNewModle);
                }
            }
        });
        holder.img_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDistributiInfoNewClick != null) {
                    iDistributiInfoNewClick.lookPic(distributiInfoNewModle);
                }
            }
        });
        holder.tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDistributiInfoNewClick != null) {
                    iDistributiInfoNewClick.photograph(distributiInfoNewModle);
                }
            }
        });
        return convertView;
    }


    /**
     * Caches the row's child views so findViewById runs only when a row view is first inflated.
     */
    class ViewHolder {

        SwipeLayout sl;
        LinearLayout ll_view;
        TextView tv_type;
        ImageView img_edit;
        ImageView img_title;
        TextView tv_code;
        TextView tv_prodInfo;
        TextView tv_unit;
        TextView tv_allNums;
        TextView tv_nullQty;
        TextView tv_yetQty;
        TextView tv_photo;
    }

    /**
     * Each callback receives the model of the row that was tapped.
     */
    public interface IDistributiInfoNewClick {
        void editProdQty(DistributiInfoNewModle distributiInfoNewModle);

        void lookPic(DistributiInfoNewModle distributiInfoNewModle);

        void photograph(DistributiInfoNewModle distributiInfoNewModle);

    }

    //接口实例化
    public void setCusSelfOnClick(IDistributiInfoNewClick iDistributiInfoNewClick) {
        // The listener is read when a tap happens, so replacing it also affects rows already on
        // screen.
        this.iDistributiInfoNewClick = iDistributiInfoNewClick;
    }

}

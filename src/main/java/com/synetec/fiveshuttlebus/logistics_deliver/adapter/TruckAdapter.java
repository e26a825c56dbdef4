/*
 * Binds truck task records into list rows, reusing each row's views through a ViewHolder kept in
 * the row's tag. It fills customer, direct-ship customer, box and product counts, and the document
 * remark from TruckTaskAllModle fields. One status label is shared by all rows and comes from the
 * tag field set by getTopParamt. Each row has two tap targets: the more icon calls the
 * TruckMoreOnClick set through setTruckMoreOnClick, and the remark icon opens a bubble dialog
 * anchored at that icon with the full remark.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;
import com.synetec.handscanner.util.SpannableStringUtils;
import com.synetec.handscanner.util.StringUtil;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.List;

public class TruckAdapter extends BaseAdapter {
    Context context;
    List<Object> mList;
    /**
     * The value 1 shows the pickup label, and any other value shows the loading label. That
     * includes the default 0 before getTopParamt is called.
     */
    int tag;//1 显示提货中，其他显示装车中

    public TruckAdapter(Context context, List<Object> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * getView reads the tag on each bind, so call this before rows are bound, or call
     * notifyDataSetChanged afterwards so visible rows pick up the new label.
     */
    public void getTopParamt(int tag){
        this.tag = tag;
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
        ViewHolder holder;
        if (null == view) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_truck, null);
            holder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            holder.tv_company = (TextView) view.findViewById(R.id.tv_company);
            holder.tv_companyType = (TextView) view.findViewById(R.id.tv_companyType);
            holder.tv_packNums = (TextView) view.findViewById(R.id.tv_packNums);
            holder.tv_qty = (TextView) view.findViewById(R.id.tv_qty);
            holder.img_more = (ImageView) view.findViewById(R.id.img_more);
            holder.tv_docnoRemark = (TextView) view.findViewById(R.id.tv_docnoRemark);
            holder.img_docnoRemark = (ImageView) view.findViewById(R.id.img_docnoRemark);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every element must be a TruckTaskAllModle, or the cast throws. It is final so both
        // listeners below capture this row's record.
        final TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mList.get(i);
        if (tag == 1) {
            holder.tv_tag.setText("提货中");
        } else {
            holder.tv_tag.setText("装车中");
        }
        // With a receiver, the customer name and the bracketed receiver go through
        // SpannableStringUtils as styled text. Without one, the plain customer name is set.
        if (!StringUtil.isEmpty(truckTaskAllModle.receiver)) {
            SpannableStringUtils.getInstence().setTextFrontRedLastHuiOther(context, truckTaskAllModle.customername,
                    "（" + truckTaskAllModle.receiver + "）", holder.tv_company, 6, 4, 1);
        } else {
            holder.tv_company.setText(truckTaskAllModle.customername);
        }
        // Only visibility depends on refcustomer. The text below is set even when the view is
        // hidden.
        if (!StringUtil.isEmpty(truckTaskAllModle.refcustomer)) {
            holder.tv_companyType.setVisibility(View.VISIBLE);
        } else {
            holder.tv_companyType.setVisibility(View.GONE);
        }
        holder.tv_companyType.setText("直发：" + truckTaskAllModle.refcustomer);
        // The box and product counts pass through StringUtil.parseEmptyNumber before being joined
        // into the "共…箱" and "（…项，…件）" texts.
        holder.tv_packNums.setText("共" + StringUtil.parseEmptyNumber(truckTaskAllModle.packageqty) + "箱");
        holder.tv_qty.setText("（" + StringUtil.parseEmptyNumber(truckTaskAllModle.prodkind) + "项，" + StringUtil.parseEmptyNumber(truckTaskAllModle.prodqty) + "件）");

        holder.tv_docnoRemark.setText("备注：" + StringUtil.parseEmpty(truckTaskAllModle.doc_remarks));

        // The listener is rebound on each bind so a recycled row reports its current record. If no
        // TruckMoreOnClick is set, taps do nothing.
        holder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (truckMoreOnClick != null) {
                    truckMoreOnClick.moreProdInfo(truckTaskAllModle);
                }
            }
        });

        // The remark icon and text are shown or hidden together, so the bubble icon only appears
        // when there is a remark to show.
        if (!StringUtil.isEmpty(truckTaskAllModle.doc_remarks)) {
            holder.img_docnoRemark.setVisibility(View.VISIBLE);
            holder.tv_docnoRemark.setVisibility(View.VISIBLE);
        } else {
            holder.img_docnoRemark.setVisibility(View.GONE);
            holder.tv_docnoRemark.setVisibility(View.GONE);
        }

        holder.img_docnoRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflates a fresh content view on each tap, so every dialog owns its own view.
                // The dialog is positioned from the tapped icon v with a vertical offset of 8.
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_text, null);
                TextView tv_remark = contentView.findViewById(R.id.tv_remark);
                tv_remark.setText(truckTaskAllModle.doc_remarks);
                BubbleDialog bubbleDialog = new BubbleDialog(context)
                        .addContentView(contentView)
                        .setClickedView(v)
                        .calBar(true)
                        .setOffsetY(8);
                bubbleDialog.show();
            }
        });

        return view;
    }

    class ViewHolder {
        TextView tv_tag;//状态标签
        TextView tv_company;
        TextView tv_companyType;//直发客户
        TextView tv_packNums;
        TextView tv_qty;
        ImageView img_more;
        TextView tv_docnoRemark;//送货单备注
        ImageView img_docnoRemark;//用于气泡提示
    }

    /**
     * Stays null until setTruckMoreOnClick is called.
     */
    TruckMoreOnClick truckMoreOnClick;


    public void setTruckMoreOnClick(TruckMoreOnClick truckMoreOnClick) {
        this.truckMoreOnClick = truckMoreOnClick;
    }

    public interface TruckMoreOnClick {
        void moreProdInfo(TruckTaskAllModle truckTaskAllModle);//产品信息
    }

}

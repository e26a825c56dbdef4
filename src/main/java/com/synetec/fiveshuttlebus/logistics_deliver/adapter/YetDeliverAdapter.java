/*
 * Binds delivered truck task records into list rows, reusing views through a ViewHolder kept in
 * each row's tag. Besides customer, counts and remark, each row shows a ship-type tag from
 * isreplaceship and a logistics line built from sender, document number and logistics name. The
 * fill-logistics icon shows only while logisticsdocno is empty. Tapping it calls the
 * YetDeliverOnClick set through setYetDeliverOnClick, and tapping the remark icon opens a bubble
 * dialog with the full remark.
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

public class YetDeliverAdapter extends BaseAdapter {
    Context context;
    List<Object> mList;

    public YetDeliverAdapter(Context context, List<Object> mList) {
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
        ViewHolder holder;
        // A null view means a new row is inflated and its holder built. Otherwise the holder saved
        // in the tag is reused.
        if (null == view) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_yet_deliver, null);
            holder.tv_company = (TextView) view.findViewById(R.id.tv_company);
            holder.tv_companyType = (TextView) view.findViewById(R.id.tv_companyType);
            holder.tv_packNums = (TextView) view.findViewById(R.id.tv_packNums);
            holder.tv_qty = (TextView) view.findViewById(R.id.tv_qty);
            holder.tv_dfTag = (TextView) view.findViewById(R.id.tv_dfTag);
            holder.tv_logisInfo = (TextView) view.findViewById(R.id.tv_logisInfo);
            holder.img_fillLogisticsInfo = (ImageView) view.findViewById(R.id.img_fillLogisticsInfo);
            holder.tv_docnoRemark = (TextView) view.findViewById(R.id.tv_docnoRemark);
            holder.img_docnoRemark = (ImageView) view.findViewById(R.id.img_docnoRemark);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every element must be a TruckTaskAllModle, or the cast throws. It is final so the
        // listeners below capture this row's record.
        final TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mList.get(i);

        // With a receiver, name and bracketed receiver are styled through SpannableStringUtils.
        // Without one, only the customer name is set.
        if (!StringUtil.isEmpty(truckTaskAllModle.receiver)) {
            SpannableStringUtils.getInstence().setTextFrontRedLastHuiOther(context, truckTaskAllModle.customername,
                    "（" + truckTaskAllModle.receiver + "）", holder.tv_company, 6, 4, 1);
        } else {
            holder.tv_company.setText(truckTaskAllModle.customername);
        }
        if (!StringUtil.isEmpty(truckTaskAllModle.refcustomer)) {
            holder.tv_companyType.setVisibility(View.VISIBLE);
        } else {
            holder.tv_companyType.setVisibility(View.GONE);
        }
        // Unlike the truck list, the direct-ship customer is shown without a prefix. The text is
        // set even when refcustomer is empty and the view is hidden.
        holder.tv_companyType.setText(truckTaskAllModle.refcustomer);
        holder.tv_packNums.setText("共" + StringUtil.parseEmptyNumber(truckTaskAllModle.packageqty) + "箱");
        holder.tv_qty.setText("（" + StringUtil.parseEmptyNumber(truckTaskAllModle.prodkind) + "项，" + StringUtil.parseEmptyNumber(truckTaskAllModle.prodqty) + "件）");
        // An isreplaceship of "1" gives "代发，", and any other value gives "直发，".
        holder.tv_dfTag.setText(StringUtil.isSame(truckTaskAllModle.isreplaceship, "1") ? "代发，" : "直发，");

        // Joins three fields with full-width commas. For example, sendername "A", docno "D01" and
        // logisticsname "L" give "A，D01，L".
        holder.tv_logisInfo.setText(truckTaskAllModle.sendername + "，" + truckTaskAllModle.docno + "，" + truckTaskAllModle.logisticsname);

        holder.tv_docnoRemark.setText("备注：" + StringUtil.parseEmpty(truckTaskAllModle.doc_remarks));
        // The remark icon and text are toggled together so the bubble icon never appears without a
        // remark.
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
                // A fresh content view is inflated per tap, and the dialog is positioned from the
                // tapped icon v with a vertical offset of 8.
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

        // Once a logistics document number exists, the fill icon is hidden, so logistics info can
        // only be entered for rows without one.
        if (!StringUtil.isEmpty(truckTaskAllModle.logisticsdocno)) {
            holder.img_fillLogisticsInfo.setVisibility(View.GONE);
        } else {
            holder.img_fillLogisticsInfo.setVisibility(View.VISIBLE);
        }

        // The listener is rebound on every bind so a recycled row passes its current record. If no
        // listener is set, taps are ignored.
        holder.img_fillLogisticsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yetDeliverOnClick != null) {
                    yetDeliverOnClick.fillLogisticsInfo(truckTaskAllModle);
                }
            }
        });

        return view;
    }

    class ViewHolder {
        TextView tv_company;//客户名称
        TextView tv_companyType;//直发客户
        TextView tv_packNums;//箱数
        TextView tv_qty;//货物具体信息
        TextView tv_dfTag;//代发/直发
        TextView tv_logisInfo;//物流信息
        ImageView img_fillLogisticsInfo;//填写物流信息
        TextView tv_docnoRemark;//单据备注
        ImageView img_docnoRemark;//用于备注气泡显示
    }


    /**
     * Stays null until setYetDeliverOnClick is called.
     */
    YetDeliverOnClick yetDeliverOnClick;

    public void setYetDeliverOnClick(YetDeliverOnClick yetDeliverOnClick) {
        this.yetDeliverOnClick = yetDeliverOnClick;
    }

    public interface YetDeliverOnClick {
        void fillLogisticsInfo(TruckTaskAllModle truckTaskAllModle);//填写物流信息
    }
}

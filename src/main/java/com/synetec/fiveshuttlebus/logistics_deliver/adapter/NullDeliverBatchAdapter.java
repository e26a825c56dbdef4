/*
 * Drives the checkbox list used to pick cached pickup orders in bulk. Each row shows one
 * TruckTaskAllModle's customer, address, contact, box and item counts and amount, and the checkbox
 * takes its state from isSelectBox on every bind. Taps on the checkbox area and the detail icon go
 * to the NullDeliverBatchClick listener. A selection survives a redraw only if that listener
 * records it in isSelectBox.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;
import com.synetec.handscanner.util.StringUtil;

import java.util.List;

/**
 * 类描述：空单提货缓存列表批量adapter
 */
public class NullDeliverBatchAdapter extends BaseAdapter {
    Context context;
    /**
     * Items are cast to TruckTaskAllModle in getView, so any other type throws ClassCastException.
     */
    List<Object> mList;

    public NullDeliverBatchAdapter(Context context, List<Object> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Row count follows the caller's list directly; it is not copied.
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

    class ViewHolder {
        RelativeLayout rl_ck;//整个checkBox布局
        CheckBox ck_batch;//checkBox
        TextView tv_company;//公司名称
        TextView tv_adress;//地址
        TextView tv_phone;//电话
        TextView tv_packNums;//多少箱
        TextView tv_detail;//配件项数
        TextView tv_money;//金额
        ImageView img_more;//小记录
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated fresh on every call and convertView is ignored, so no view or
        // listener carries over between positions.
        ViewHolder viewHolder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_null_deliver_barch, null);
        viewHolder.rl_ck = (RelativeLayout) view.findViewById(R.id.rl_ck);
        viewHolder.ck_batch = (CheckBox) view.findViewById(R.id.ck_batch);
        viewHolder.tv_company = (TextView) view.findViewById(R.id.tv_company);
        viewHolder.tv_adress = (TextView) view.findViewById(R.id.tv_adress);
        viewHolder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        viewHolder.tv_packNums = (TextView) view.findViewById(R.id.tv_packNums);
        viewHolder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        viewHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
        viewHolder.img_more = (ImageView) view.findViewById(R.id.img_more);
        view.setTag(viewHolder);

        final TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mList.get(position);
        viewHolder.tv_company.setText(truckTaskAllModle.customername);//客户名称
        viewHolder.tv_adress.setText(truckTaskAllModle.customeraddr);//客户地址
        viewHolder.tv_phone.setText(truckTaskAllModle.receiver + "，" + truckTaskAllModle.tel);//电话
        // Counts and amount go through StringUtil.parseEmptyNumber, as in the grouped list, so the
        // batch rows show the same figures for an order.
        viewHolder.tv_packNums.setText("共" + StringUtil.parseEmptyNumber(truckTaskAllModle.packageqty) + "箱");//总箱包
        viewHolder.tv_detail.setText("（" + StringUtil.parseEmptyNumber(truckTaskAllModle.prodkind) + "项，" + StringUtil.parseEmptyNumber(truckTaskAllModle.prodqty) + "件）");//配件项数
        viewHolder.tv_money.setText(StringUtil.parseEmptyNumber(truckTaskAllModle.collectingamt));//金额
        // Both branches set the state explicitly, so the checkbox always reflects the model rather
        // than the layout's default.
        if (truckTaskAllModle.isSelectBox) {//是否选中checkBox
            viewHolder.ck_batch.setChecked(true);
        } else {
            viewHolder.ck_batch.setChecked(false);
        }
        // The listener sits on the whole checkbox layout, giving a larger tap target; the adapter
        // itself never changes isSelectBox.
        viewHolder.rl_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullDeliverBatchClick != null) {
                    nullDeliverBatchClick.clickCheck(truckTaskAllModle);
                }
            }
        });
        // Forwards the tapped order for detail display.
        viewHolder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullDeliverBatchClick != null) {
                    nullDeliverBatchClick.moreProdInfoBatch(truckTaskAllModle);
                }
            }
        });
        return view;
    }

    public interface NullDeliverBatchClick {
        public void moreProdInfoBatch(TruckTaskAllModle truckTaskAllModle);

        public void clickCheck(TruckTaskAllModle truckTaskAllModle);
    }

    /**
     * Null until setNullDeliverBatchClick is called; taps do nothing while it is unset.
     */
    NullDeliverBatchClick nullDeliverBatchClick;

    public void setNullDeliverBatchClick(NullDeliverBatchClick nullDeliverBatchClick) {
        this.nullDeliverBatchClick = nullDeliverBatchClick;
    }
}

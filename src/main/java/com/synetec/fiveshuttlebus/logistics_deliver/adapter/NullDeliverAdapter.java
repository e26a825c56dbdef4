/*
 * Shows pickup tasks grouped into outer rows. Each TruckTaskAllModle row shows a logistics name
 * with customer and box totals, and holds a nested ListView of customer orders taken from its
 * datas and drawn by the inner MyAdapter. The print button appears only when a row has orders.
 * Nested rows show the customer, the direct-ship customer, address, contact, counts, amount and
 * remark. The remark icon opens a bubble popup inside the adapter. Batch, print, order taps and
 * the detail arrow go to the NullDeliverClick listener, and nothing happens until
 * setNullDeliverClick has been called.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;
import com.synetec.handscanner.util.SpannableStringUtils;
import com.synetec.handscanner.util.StringUtil;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：空单提货adapter
 */
public class NullDeliverAdapter extends BaseAdapter {
    Context context;
    /**
     * Elements are cast to TruckTaskAllModle in getView, so any other element type throws
     * ClassCastException at bind time.
     */
    List<Object> mList;

    public NullDeliverAdapter(Context context, List<Object> mList) {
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

    class ViewHolder {
        TextView tv_logisticsName;//物流名称
        TextView tv_detail;//共？客户，共？箱
        TextView tv_batch;//批量
        TextView tv_printDocno;//打印小票
        ListView lv;
        MyAdapter myAdapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = null;
        // Views are found once per inflated row and cached in the tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_null_deliver, null);
            viewHolder.tv_logisticsName = (TextView) view.findViewById(R.id.tv_logisticsName);
            viewHolder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            viewHolder.tv_batch = (TextView) view.findViewById(R.id.tv_batch);
            viewHolder.tv_printDocno = (TextView) view.findViewById(R.id.tv_printDocno);
            viewHolder.lv = (ListView) view.findViewById(R.id.lv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final TruckTaskAllModle truckTaskAllModle = (TruckTaskAllModle) mList.get(position);

        viewHolder.tv_logisticsName.setText(truckTaskAllModle.logisticsname);
        // Both totals go through StringUtil.parseEmptyNumber before being placed in the "（…客户，…箱）"
        // pattern.
        viewHolder.tv_detail.setText("（" + StringUtil.parseEmptyNumber(truckTaskAllModle.allCusNums) + "客户，" + StringUtil.parseEmptyNumber(truckTaskAllModle.allPackNums) + "箱）");
        // A fresh inner adapter on every bind keeps recycled rows from showing another group's
        // orders.
        viewHolder.myAdapter = new MyAdapter();
        viewHolder.lv.setAdapter(viewHolder.myAdapter);
        viewHolder.myAdapter.setDatas(truckTaskAllModle.datas);
        // datas must be non-null here, even though setDatas itself would accept null; an empty
        // list hides the print button.
        if (truckTaskAllModle.datas.size() != 0) {
            viewHolder.tv_printDocno.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_printDocno.setVisibility(View.GONE);
        }
        viewHolder.tv_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullDeliverClick != null) {
                    nullDeliverClick.batch(truckTaskAllModle);
                }
            }
        });
        // The nested position indexes the same datas list that was copied into the inner adapter,
        // so both refer to the same order as long as datas is not changed between bind and tap.
        // This position parameter shadows getView's own.
        viewHolder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (nullDeliverClick != null) {
                    nullDeliverClick.goDeliver(truckTaskAllModle.datas.get(position));
                }
            }
        });
        viewHolder.tv_printDocno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullDeliverClick != null) {
                    nullDeliverClick.printDocno(truckTaskAllModle);
                }
            }
        });
        return view;
    }

    class MyViewHolder {
        TextView tv_company;
        TextView tv_companyType;
        TextView tv_adress;
        TextView tv_phone;
        TextView tv_packNums;
        TextView tv_detail;
        TextView tv_money;
        ImageView img_more;//小记录
        TextView tv_docnoRemark;//备注
        ImageView img_docnoRemark;//备注图片
    }

    class MyAdapter extends BaseAdapter {
        List<TruckTaskAllModle> datas = new ArrayList<>();

        /**
         * Clears, then copies, treating null as empty, and then redraws the nested list.
         */
        void setDatas(List<TruckTaskAllModle> truckTaskAllModles) {
            datas.clear();
            if (truckTaskAllModles != null) {
                datas.addAll(truckTaskAllModles);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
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
            // Every nested row is inflated fresh, and the recycled view argument is ignored.
            final MyViewHolder myViewHolder = new MyViewHolder();
            View v = LayoutInflater.from(context).inflate(R.layout.item_null_deliver_list, null);
            myViewHolder.tv_company = (TextView) v.findViewById(R.id.tv_company);
            myViewHolder.tv_companyType = (TextView) v.findViewById(R.id.tv_companyType);
            myViewHolder.tv_adress = (TextView) v.findViewById(R.id.tv_adress);
            myViewHolder.tv_phone = (TextView) v.findViewById(R.id.tv_phone);
            myViewHolder.tv_packNums = (TextView) v.findViewById(R.id.tv_packNums);
            myViewHolder.tv_detail = (TextView) v.findViewById(R.id.tv_detail);
            myViewHolder.tv_money = (TextView) v.findViewById(R.id.tv_money);
            myViewHolder.img_more = (ImageView) v.findViewById(R.id.img_more);
            myViewHolder.tv_docnoRemark = (TextView) v.findViewById(R.id.tv_docnoRemark);
            myViewHolder.img_docnoRemark = (ImageView) v.findViewById(R.id.img_docnoRemark);
            v.setTag(myViewHolder);

            final TruckTaskAllModle truckTaskAllModle = datas.get(i);
            // With a receiver, a styled text is built from the customer name and the receiver in
            // parentheses through SpannableStringUtils; otherwise the name is shown plainly.
            if (!StringUtil.isEmpty(truckTaskAllModle.receiver)) {//收货人有值
                SpannableStringUtils.getInstence().setTextFrontRedLastHuiOther(context,
                        truckTaskAllModle.customername, "（" + truckTaskAllModle.receiver + "）",
                        myViewHolder.tv_company, 6, 4, 1);
            } else {
                myViewHolder.tv_company.setText(truckTaskAllModle.customername);//客户名称
            }
            if (!StringUtil.isEmpty(truckTaskAllModle.refcustomer)) {//直发有客户数据，就显示
                myViewHolder.tv_companyType.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.tv_companyType.setVisibility(View.GONE);
            }
            // The text is set even when the view is hidden, so a hidden row still holds "直发："
            // followed by refcustomer.
            myViewHolder.tv_companyType.setText("直发：" + truckTaskAllModle.refcustomer);//直发客户
            myViewHolder.tv_adress.setText(truckTaskAllModle.customeraddr);//客户地址
            // Receiver and phone are joined with no empty check, unlike the company line above.
            myViewHolder.tv_phone.setText(truckTaskAllModle.receiver + "，" + truckTaskAllModle.tel);//电话
            myViewHolder.tv_packNums.setText("共" + StringUtil.parseEmptyNumber(truckTaskAllModle.packageqty) + "箱");//总箱包
            myViewHolder.tv_detail.setText("（" + StringUtil.parseEmptyNumber(truckTaskAllModle.prodkind) + "项，" + StringUtil.parseEmptyNumber(truckTaskAllModle.prodqty) + "件）");//配件项数
            myViewHolder.tv_money.setText(StringUtil.parseEmptyNumber(truckTaskAllModle.collectingamt));//金额
            myViewHolder.tv_docnoRemark.setText("备注：" + StringUtil.parseEmpty(truckTaskAllModle.doc_remarks));//备注
            // The remark line and its icon are shown or hidden together, based only on whether
            // doc_remarks is empty.
            if (!StringUtil.isEmpty(truckTaskAllModle.doc_remarks)) {
                myViewHolder.img_docnoRemark.setVisibility(View.VISIBLE);
                myViewHolder.tv_docnoRemark.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.img_docnoRemark.setVisibility(View.GONE);
                myViewHolder.tv_docnoRemark.setVisibility(View.GONE);
            }
            // The popup is built here rather than through the listener. It shows the full remark
            // from the dialog_text layout, anchored to the tapped icon with a vertical offset of
            // 8.
            myViewHolder.img_docnoRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_text, null);
                    TextView tv_remark = (TextView) view1.findViewById(R.id.tv_remark);
                    tv_remark.setText(truckTaskAllModle.doc_remarks);
                    new BubbleDialog(context)
                            .addContentView(view1)
                            .setClickedView(v)
                            .calBar(true)
                            .setOffsetY(8)
                            .show();
                }
            });
            // Forwards the nested order, not the outer group, for detail display.
            myViewHolder.img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nullDeliverClick != null) {
                        nullDeliverClick.moreProdInfo(truckTaskAllModle);
                    }
                }
            });
            return v;
        }
    }

    /**
     * goDeliver and moreProdInfo receive an order from a group's datas; printDocno and batch
     * receive the whole outer group.
     */
    public interface NullDeliverClick {
        public void goDeliver(TruckTaskAllModle truckTaskAllModle);

        public void printDocno(TruckTaskAllModle truckTaskAllModle);

        public void moreProdInfo(TruckTaskAllModle truckTaskAllModle);

        public void batch(TruckTaskAllModle truckTaskAllModle);
    }

    /**
     * Null until set; each handler checks it before calling.
     */
    NullDeliverClick nullDeliverClick;

    public void setNullDeliverClick(NullDeliverClick nullDeliverClick) {
        this.nullDeliverClick = nullDeliverClick;
    }
}

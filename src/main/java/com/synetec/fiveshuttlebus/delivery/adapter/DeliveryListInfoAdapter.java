/*
 * Binds a list of delivery records to RecyclerView rows and picks one of two holder classes from
 * each record's isdelivered flag: an exact "1" gives the delivered style, and any other value
 * gives the pending style. Both holders inflate the same row layout and differ only in what
 * onBindViewHolder shows. Delivered rows show the arrival time. Pending rows show the
 * confirm-delivery button, and the first pending row also shows a drag area. Button taps go out
 * through SubClickInterface and long presses through MyItemViewOnClickListener; both are set after
 * construction and either may be null. Expand state lives on each record, so toggling it and
 * calling notifyDataSetChanged redraws the row.
 */
package com.synetec.fiveshuttlebus.delivery.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivery.modle.DeliveryListInfoModle;
import com.synetec.handscanner.util.MyItemViewOnClickListener;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.List;

/**
 * 送货列表的adapter
 */
public class DeliveryListInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 条目类型
     */
    final int TYPE_1 = 0;
    /**
     * TYPE_1 (value 0) marks a delivered record and this type (value 1) marks every other record;
     * onCreateViewHolder maps them to YetViewHolder and NoYetViewHolder.
     */
    final int TYPE_2 = 1;

    /**
     * Used to inflate row views, launch the dialer and show toasts.
     */
    Context context;
    /**
     * Held by reference, not copied; every element is cast to DeliveryListInfoModle, so any other
     * type here throws ClassCastException during type lookup or binding.
     */
    List<Object> mList;

    /**
     * Receives long presses on a row. The handlers read this field when the press happens, so
     * setting it after rows are bound still takes effect; while it is null, long presses are
     * consumed and ignored.
     */
    MyItemViewOnClickListener myItemViewOnClickListener;

    /**
     * 子点击事件
     */
    SubClickInterface subClickInterface;

    /**
     * Keeps the caller's list itself, so changes to that list show only after a notify call on
     * this adapter.
     */
    public DeliveryListInfoAdapter(Context context, List<Object> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getItemViewType(int position) {
        // isdelivered is compared with "1" through StringUtil.isSame: a match gives TYPE_1, and
        // any other value, such as "0", gives TYPE_2.
        DeliveryListInfoModle model = (DeliveryListInfoModle) mList.get(position);
        if (StringUtil.isSame(model.isdelivered, "1"))
            return TYPE_1;
        else
            return TYPE_2;
    }


    public int getViewTypeCount() {
        return 3;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate item_delivery with attachToRoot false because RecyclerView attaches
        // the row itself; only the holder class decides how onBindViewHolder fills it.
        if (viewType == TYPE_1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_delivery, parent, false);
            return new YetViewHolder(view, myItemViewOnClickListener);
        } else if (viewType == TYPE_2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_delivery, parent, false);
            return new NoYetViewHolder(view, myItemViewOnClickListener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_delivery, parent, false);
            return new YetViewHolder(view, myItemViewOnClickListener);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class rather than by record. The two agree because the
        // holder was created from getItemViewType for a record of the same type.
        final DeliveryListInfoModle deliveryListInfoModle = (DeliveryListInfoModle) mList.get(position);
        if (holder instanceof YetViewHolder) {
            YetViewHolder viewHolder = (YetViewHolder) holder;
            // Row numbers are one-based, so position 0 shows "1".
            viewHolder.tv_order.setText(position + 1 + "");
            viewHolder.tv_cusNums.setText(deliveryListInfoModle.customername);
            // An empty field is replaced by a placeholder string so the label is not left blank;
            // partinfo and paymentname are passed through parseEmpty before the emptiness test.
            viewHolder.tv_adress.setText(StringUtil.isEmpty(deliveryListInfoModle.arrivalplace) ? "暂无到货地址" : deliveryListInfoModle.arrivalplace);
            viewHolder.tv_linkName.setText(StringUtil.isEmpty(deliveryListInfoModle.logistname) ? "暂无物流公司信息" : deliveryListInfoModle.logistname);
            viewHolder.tv_tel.setText(StringUtil.isEmpty(deliveryListInfoModle.customermobie) ? "暂无联系电话" : deliveryListInfoModle.customermobie);
            viewHolder.tv_detail.setText(StringUtil.isEmpty(StringUtil.parseEmpty(deliveryListInfoModle.partinfo)) ? "暂无箱包信息" : deliveryListInfoModle.partinfo);
            viewHolder.tv_paymentName.setText(StringUtil.isEmpty(StringUtil.parseEmpty(deliveryListInfoModle.paymentname)) ? "暂无结算方式" : deliveryListInfoModle.paymentname);
            // totalamt is appended as it is after the receivable label, with no number formatting.
            viewHolder.tv_money.setText("应收：" + deliveryListInfoModle.totalamt);
            viewHolder.tv_time.setText(!StringUtil.isEmpty(deliveryListInfoModle.delivereddates) ? deliveryListInfoModle.delivereddates : "暂无送达时间");

            // Every visibility is set on every bind because a recycled view keeps the state of the
            // row it last showed. Delivered rows hide the drag area and the confirm button, and
            // show the time with its two neighbouring views.
            viewHolder.tv_order.setBackgroundResource(R.drawable.textround_juse1_round);
            viewHolder.lr_drag.setVisibility(View.GONE);
            viewHolder.v_time1.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.v_time2.setVisibility(View.VISIBLE);
            viewHolder.tv_okDelivery.setVisibility(View.GONE);

            // INVISIBLE rather than GONE keeps the icon's space, so the text beside it stays in
            // place whether or not a row has a phone number.
            if (StringUtil.isEmpty(deliveryListInfoModle.customermobie)) {//设置是否显示图标
                viewHolder.img_linkName.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.img_linkName.setVisibility(View.VISIBLE);
            }

            // Expanded state is read from the record, not the holder, so it follows the record
            // when views are recycled.
            if (deliveryListInfoModle.isUnfold) {
                viewHolder.lr_more.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lr_more.setVisibility(View.GONE);
            }

            // Flips isUnfold on the record and redraws every row, which rebinds this row with
            // lr_more shown or hidden.
            viewHolder.img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deliveryListInfoModle.isUnfold) {
                        deliveryListInfoModle.isUnfold = false;
                    } else {
                        deliveryListInfoModle.isUnfold = true;
                    }
                    notifyDataSetChanged();
                }
            });

            viewHolder.img_adress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The handler checks the number again and shows a toast instead of dialing when it is
            // empty.
            viewHolder.img_linkName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtil.isEmpty(deliveryListInfoModle.customermobie)) {
                        // ACTION_DIAL opens the dialer with the number filled in.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + deliveryListInfoModle.customermobie));
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showToast(context, "未查找到号码!");
                    }
                }
            });
            // Passes the record to the sub-click callback; the tap does nothing if no callback has
            // been set.
            viewHolder.tv_oklLogistname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subClickInterface != null)
                        subClickInterface.oklLogistname(deliveryListInfoModle);
                }
            });

            // Returning true consumes the press, so no ordinary click follows it; the position and
            // holder passed on are the ones captured at this bind.
            viewHolder.fl_click.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (myItemViewOnClickListener != null) {
                        myItemViewOnClickListener.onViewOnClick(v, position, holder);
                    }
                    return true;
                }
            });

        } else if (holder instanceof NoYetViewHolder) {
            final NoYetViewHolder viewHolder = (NoYetViewHolder) holder;
            // Scans the whole list for the first record whose isdelivered is "0", and only that
            // row shows the drag area. Example: flags 1,1,0,0 give index 2, so only the third row
            // gets it. If no record is "0", index stays 0, so only a pending row at position 0
            // would show it.
            int index = 0;
            for (int i = 0; i < mList.size(); i++) {
                DeliveryListInfoModle modle = (DeliveryListInfoModle) mList.get(i);
                if (StringUtil.isSame(modle.isdelivered, "0")) {
                    index = i;
                    break;
                }
            }
            if (position == index) {
                viewHolder.lr_drag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lr_drag.setVisibility(View.GONE);
            }
            viewHolder.tv_order.setText(position + 1 + "");
            viewHolder.tv_cusNums.setText(deliveryListInfoModle.customername);
            viewHolder.tv_adress.setText(StringUtil.isEmpty(deliveryListInfoModle.arrivalplace) ? "暂无到货地址" : deliveryListInfoModle.arrivalplace);
            viewHolder.tv_linkName.setText(StringUtil.isEmpty(deliveryListInfoModle.logistname) ? "暂无物流公司信息" : deliveryListInfoModle.logistname);
            viewHolder.tv_tel.setText(StringUtil.isEmpty(deliveryListInfoModle.customermobie) ? "暂无联系电话" : deliveryListInfoModle.customermobie);
            viewHolder.tv_detail.setText(StringUtil.isEmpty(StringUtil.parseEmpty(deliveryListInfoModle.partinfo)) ? "暂无箱包信息" : deliveryListInfoModle.partinfo);
            viewHolder.tv_paymentName.setText(StringUtil.isEmpty(StringUtil.parseEmpty(deliveryListInfoModle.paymentname)) ? "暂无结算方式" : deliveryListInfoModle.paymentname);
            viewHolder.tv_money.setText("应收：" + deliveryListInfoModle.totalamt);

            // Pending rows use the grey order badge, hide the three time views and show the
            // confirm-delivery button, the reverse of the delivered branch.
            viewHolder.tv_order.setBackgroundResource(R.drawable.textround_e4e4_round);
            viewHolder.v_time1.setVisibility(View.GONE);
            viewHolder.tv_time.setVisibility(View.GONE);
            viewHolder.v_time2.setVisibility(View.GONE);
            viewHolder.tv_okDelivery.setVisibility(View.VISIBLE);


            if (StringUtil.isEmpty(deliveryListInfoModle.customermobie)) {//设置是否显示图标
                viewHolder.img_linkName.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.img_linkName.setVisibility(View.VISIBLE);
            }

            if (deliveryListInfoModle.isUnfold) {
                viewHolder.lr_more.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lr_more.setVisibility(View.GONE);
            }

            viewHolder.img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deliveryListInfoModle.isUnfold) {
                        deliveryListInfoModle.isUnfold = false;
                    } else {
                        deliveryListInfoModle.isUnfold = true;
                    }
                    notifyDataSetChanged();
                }
            });

            viewHolder.img_adress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            viewHolder.img_linkName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtil.isEmpty(deliveryListInfoModle.customermobie)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + deliveryListInfoModle.customermobie));
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showToast(context, "未查找到号码!");
                    }
                }
            });

            // Only pending rows set a handler on the confirm-delivery button; the delivered branch
            // hides the button and sets none.
            viewHolder.tv_okDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subClickInterface != null)
                        subClickInterface.okDelivery(deliveryListInfoModle);
                }
            });
            viewHolder.tv_oklLogistname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subClickInterface != null)
                        subClickInterface.oklLogistname(deliveryListInfoModle);
                }
            });


            viewHolder.fl_click.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (myItemViewOnClickListener != null) {
                        myItemViewOnClickListener.onViewOnClick(v, position, holder);
                        // After the press is passed on, the drag area is hidden unless the list
                        // holds exactly one record; with a single record it stays visible.
                        if (mList.size() != 1) {
                            viewHolder.lr_drag.setVisibility(View.GONE);
                        }
                    }
                    return true;
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holder for delivered rows. It looks up every child view once, so later binds need no
     * findViewById calls.
     */
    class YetViewHolder extends RecyclerView.ViewHolder {
        MyItemViewOnClickListener myItemViewOnClickListener;

        TextView tv_order;//几号单
        TextView tv_cusNums;//客户名
        TextView tv_adress;//到货地址
        TextView tv_linkName;//物流公司
        TextView tv_tel;//联系电话
        TextView tv_detail;//明细
        TextView tv_paymentName;//结算方式
        TextView tv_money;//应收
        TextView tv_time;//送达时间
        TextView tv_oklLogistname, tv_okDelivery;//完结发货   //已送达
        ImageView img_more;//展开更多

        LinearLayout lr_drag, lr_more;
        FrameLayout fl_click;

        View v_time1, v_time2;

        ImageView img_adress;//到货地址图标
        ImageView img_linkName;//联系人图标

        public YetViewHolder(View itemView, MyItemViewOnClickListener myItemViewOnClickListener) {
            super(itemView);

            lr_drag = (LinearLayout) itemView.findViewById(R.id.lr_drag);
            fl_click = (FrameLayout) itemView.findViewById(R.id.fl_click);

            tv_order = (TextView) itemView.findViewById(R.id.tv_order);
            tv_cusNums = (TextView) itemView.findViewById(R.id.tv_cusNums);
            tv_adress = (TextView) itemView.findViewById(R.id.tv_adress);
            tv_linkName = (TextView) itemView.findViewById(R.id.tv_linkName);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_paymentName = (TextView) itemView.findViewById(R.id.tv_paymentName);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_oklLogistname = (TextView) itemView.findViewById(R.id.tv_oklLogistname);
            tv_okDelivery = (TextView) itemView.findViewById(R.id.tv_okDelivery);
            img_more = (ImageView) itemView.findViewById(R.id.img_more);

            lr_more = (LinearLayout) itemView.findViewById(R.id.lr_more);

            img_adress = (ImageView) itemView.findViewById(R.id.img_adress);
            img_linkName = (ImageView) itemView.findViewById(R.id.img_linkName);

            v_time1 = (View) itemView.findViewById(R.id.v_time1);
            v_time2 = (View) itemView.findViewById(R.id.v_time2);


            this.myItemViewOnClickListener = myItemViewOnClickListener;
        }


    }

    /**
     * 条目没完成样式holder
     */
    public class NoYetViewHolder extends RecyclerView.ViewHolder {
        MyItemViewOnClickListener myItemViewOnClickListener;

        TextView tv_order;//几号单
        TextView tv_cusNums;//客户名
        TextView tv_adress;//到货地址
        TextView tv_linkName;//物流公司
        TextView tv_tel;//联系电话
        TextView tv_detail;//明细
        TextView tv_paymentName;//结算方式
        TextView tv_money;//应收
        TextView tv_time;//送达时间
        TextView tv_oklLogistname, tv_okDelivery;//完结发货   //完成送货

        public LinearLayout lr_drag;
        FrameLayout fl_click;
        ImageView img_more;//展开更多

        LinearLayout lr_more;

        ImageView img_adress;//到货地址图标
        ImageView img_linkName;//联系人图标

        View v_time1, v_time2;

        /**
         * Looks up the same ids in the same layout as YetViewHolder; only onBindViewHolder decides
         * which of these views are shown.
         */
        public NoYetViewHolder(View itemView, MyItemViewOnClickListener myItemViewOnClickListener) {
            super(itemView);
            lr_drag = (LinearLayout) itemView.findViewById(R.id.lr_drag);
            fl_click = (FrameLayout) itemView.findViewById(R.id.fl_click);
            tv_order = (TextView) itemView.findViewById(R.id.tv_order);
            tv_cusNums = (TextView) itemView.findViewById(R.id.tv_cusNums);
            tv_adress = (TextView) itemView.findViewById(R.id.tv_adress);
            tv_linkName = (TextView) itemView.findViewById(R.id.tv_linkName);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_paymentName = (TextView) itemView.findViewById(R.id.tv_paymentName);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_oklLogistname = (TextView) itemView.findViewById(R.id.tv_oklLogistname);
            tv_okDelivery = (TextView) itemView.findViewById(R.id.tv_okDelivery);
            img_more = (ImageView) itemView.findViewById(R.id.img_more);

            lr_more = (LinearLayout) itemView.findViewById(R.id.lr_more);

            img_adress = (ImageView) itemView.findViewById(R.id.img_adress);
            img_linkName = (ImageView) itemView.findViewById(R.id.img_linkName);

            v_time1 = (View) itemView.findViewById(R.id.v_time1);
            v_time2 = (View) itemView.findViewById(R.id.v_time2);


            this.myItemViewOnClickListener = myItemViewOnClickListener;
        }


    }

    /**
     * Can be called after rows are bound, because long-press handlers read the adapter's field
     * when they fire.
     */
    public void setItemViewOnClickListener(MyItemViewOnClickListener onClicken) {
        this.myItemViewOnClickListener = onClicken;
    }

    /**
     * Callbacks for the row buttons, each given the record of the tapped row: oklLogistname comes
     * from either row style, and okDelivery only from pending rows.
     */
    public interface SubClickInterface {
        public void oklLogistname(DeliveryListInfoModle modle);//完结发货

        public void okDelivery(DeliveryListInfoModle modle);//已送达
    }

    /**
     * May be left unset; every call site checks it for null before use.
     */
    public void setSubClick(SubClickInterface subClickInterface) {
        this.subClickInterface = subClickInterface;
    }
}

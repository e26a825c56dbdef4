/*
 * Binds a two-level list in which each outer row shows one group model with an action label, a
 * fold icon and a nested list of its child models, and the inner MyAdapter fills that nested list.
 * A group's state string ("0", "1", "2" or anything else) chooses the action label and which extra
 * buttons appear, and its visible field folds or unfolds the nested list. Taps are reported to one
 * callback interface set through setLogisticsDeliveryFiveNewOnClick; the model fields changed here
 * are a group's type when its action is tapped in state "2" and a child's isSelectCK when its
 * checkbox area is tapped.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.LogisticsDeliveryFiveNewModle;
import com.synetec.handscanner.util.ListView4ScrollView;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDeliveryFiveNewAdapter extends BaseAdapter {

    Context context;
    /**
     * Outer group models, one per row; each must have a non-null lists, because getView reads its
     * size in state "2" and hands it to the nested adapter.
     */
    List<LogisticsDeliveryFiveNewModle> mList;

    public LogisticsDeliveryFiveNewAdapter(Context context, List<LogisticsDeliveryFiveNewModle> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The row count comes straight from mList, so a null list passed to the constructor fails
        // here.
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



    /**
     * Reuses the recycled row and its ViewHolder when one is given, and otherwise inflates the
     * header layout and caches its views in the tag. The row is then set up again from the group
     * at position, because a reused row still shows the last group it displayed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view=null;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_logisticsdelivery_fivenew_head, null);
            holder.tv_logisName = (TextView) view.findViewById(R.id.tv_logisName);
            holder.tv_truck = (TextView) view.findViewById(R.id.tv_truck);
            holder.img_more = (ImageView) view.findViewById(R.id.img_more);
            holder.tv_alltruck = (TextView) view.findViewById(R.id.tv_alltruck);
            holder.tv_docnoPrint = (TextView) view.findViewById(R.id.tv_docnoPrint);
            holder.lv = (ListView4ScrollView) view.findViewById(R.id.lv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle=mList.get(position);
        // A new nested adapter is created on every bind, replacing the one the recycled holder
        // carried, and it is then filled with this group's children and its row position.
        holder.mAdapter=new MyAdapter();
        holder.lv.setAdapter(holder.mAdapter);
        holder.mAdapter.setData(logisticsDeliveryFiveNewModle.lists,position);
        // The group's visible field is passed straight to setVisibility, so it must hold
        // View.VISIBLE, View.INVISIBLE or View.GONE.
        holder.lv.setVisibility(logisticsDeliveryFiveNewModle.visible);
        holder.tv_logisName.setText(logisticsDeliveryFiveNewModle.Name);
        // A null state becomes an empty string because switching on a null String throws
        // NullPointerException; an empty state then falls into the default branch.
        String state=logisticsDeliveryFiveNewModle.state!=null?logisticsDeliveryFiveNewModle.state:"";
        // State "0" hides both extra buttons and "1" shows only the print button; state "2" picks
        // the label and the all-truck button by type and shows print only when the group has
        // children; any other value shows the error label.
        switch (state){
            case "0":
                holder.tv_truck.setText("全部领取");
                holder.tv_alltruck.setVisibility(View.GONE);
                holder.tv_docnoPrint.setVisibility(View.GONE);
                break;
            case "1":
                holder.tv_truck.setText("全部装车");
                holder.tv_alltruck.setVisibility(View.GONE);
                holder.tv_docnoPrint.setVisibility(View.VISIBLE);
                break;
            case "2":
                // A type of 1 shows the all-truck button with the single-shipment label; any other
                // type, such as 0, hides the button and uses the batch label.
                if (logisticsDeliveryFiveNewModle.type==1){
                    holder.tv_truck.setText("单个发运");
                    holder.tv_alltruck.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_truck.setText("批量发运");
                    holder.tv_alltruck.setVisibility(View.GONE);
                }
                if (logisticsDeliveryFiveNewModle.lists.size()!=0){
                    holder.tv_docnoPrint.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_docnoPrint.setVisibility(View.GONE);
                }
                break;
            default:
                holder.tv_truck.setText("状态出错");
                holder.tv_alltruck.setVisibility(View.GONE);
                break;
        }
        // View.VISIBLE is 0, so an unfolded child list gets the xiala_hui icon, and GONE or
        // INVISIBLE gets shangla_hui.
        if (logisticsDeliveryFiveNewModle.visible==0){
            holder.img_more.setImageResource(R.mipmap.xiala_hui);
        }else {
            holder.img_more.setImageResource(R.mipmap.shangla_hui);
        }
        // In state "2" the group's type flips before the callback runs, so truck sees the new
        // mode: 1 becomes 0, and 0 or any other value becomes 1. The label changes only when
        // getView binds this row again, and nothing flips when no callback is set.
        holder.tv_truck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logisticsDeliveryFiveNewOnClick!=null){
                    String state=logisticsDeliveryFiveNewModle.state!=null?logisticsDeliveryFiveNewModle.state:"";
                    if (StringUtil.isSame(state,"2")){
                        if (logisticsDeliveryFiveNewModle.type==1){
                            logisticsDeliveryFiveNewModle.type=0;
                        }else {
                            logisticsDeliveryFiveNewModle.type=1;
                        }
                    }
                    logisticsDeliveryFiveNewOnClick.truck(logisticsDeliveryFiveNewModle);
                }
            }
        });
        // Tapping the arrow icon or the group name below reports fold with the same group.
        holder.img_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logisticsDeliveryFiveNewOnClick!=null){
                    logisticsDeliveryFiveNewOnClick.fold(logisticsDeliveryFiveNewModle);
                }
            }
        });
        holder.tv_logisName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logisticsDeliveryFiveNewOnClick!=null){
                    logisticsDeliveryFiveNewOnClick.fold(logisticsDeliveryFiveNewModle);
                }
            }
        });
        // The all-truck and print buttons pass the group on unchanged; the state switch above
        // decides whether they are visible.
        holder.tv_alltruck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logisticsDeliveryFiveNewOnClick!=null){
                    logisticsDeliveryFiveNewOnClick.alltruck(logisticsDeliveryFiveNewModle);
                }
            }
        });
        holder.tv_docnoPrint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logisticsDeliveryFiveNewOnClick!=null){
                    logisticsDeliveryFiveNewOnClick.printDocno(logisticsDeliveryFiveNewModle);
                }
            }
        });
        return view;
    }

    /**
     * Click callback shared by the outer and nested rows. It stays null until
     * setLogisticsDeliveryFiveNewOnClick is called, and every handler that uses it checks for
     * null, so those clicks do nothing before then; the child checkbox area never uses it.
     */
    LogisticsDeliveryFiveNewOnClick logisticsDeliveryFiveNewOnClick;

    public void setLogisticsDeliveryFiveNewOnClick(LogisticsDeliveryFiveNewOnClick logisticsDeliveryFiveNewOnClick) {
        this.logisticsDeliveryFiveNewOnClick = logisticsDeliveryFiveNewOnClick;
    }

    /**
     * fold, truck, alltruck and printDocno are fired from group rows; getCusTask and morePackInfo
     * are fired from child rows in MyAdapter.
     */
    public interface LogisticsDeliveryFiveNewOnClick {
        void morePackInfo(LogisticsDeliveryFiveNewModle bean);
        void getCusTask(LogisticsDeliveryFiveNewModle bean);
        void fold(LogisticsDeliveryFiveNewModle bean);
        void truck(LogisticsDeliveryFiveNewModle bean);
        void alltruck(LogisticsDeliveryFiveNewModle bean);
        void printDocno(LogisticsDeliveryFiveNewModle bean);
    }

    /**
     * Cached views of one group row, plus the nested adapter last set on its list.
     */
    class ViewHolder {
        TextView tv_logisName;
        TextView tv_truck;
        ListView4ScrollView lv;
        ImageView img_more;
        TextView tv_alltruck;
        TextView tv_docnoPrint;
        MyAdapter mAdapter;
    }

    /**
     * An inner class, not static, so it reads the outer adapter's context and click callback; it
     * binds the children of one group into the nested list.
     */
    class MyAdapter extends BaseAdapter {

        ArrayList<LogisticsDeliveryFiveNewModle> data = new ArrayList<>();
        int positionParent;

        /**
         * Copies the given children into its own list after clearing the old ones, so later
         * changes to the group's lists are not seen until setData runs again; null leaves the list
         * empty.
         */
        void setData(List<LogisticsDeliveryFiveNewModle> data,int position) {
            this.data.clear();
            if (data != null) {
                this.data.addAll(data);
            }
            this.positionParent=position;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Binds one child row with the same view-reuse pattern as the outer adapter and sets the
         * visibility of its parts from this child's fields.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderMy holder = null;
            View view = null;
            if (convertView == null) {
                holder = new ViewHolderMy();
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_logisticsdelivery_fivenew, null);
                holder.lr_all = (LinearLayout) view.findViewById(R.id.lr_all);
                holder.tv_cusName = (TextView) view.findViewById(R.id.tv_cusName);
                holder.tv_cusPhone = (TextView) view.findViewById(R.id.tv_cusPhone);
                holder.tv_docno = (TextView) view.findViewById(R.id.tv_docno);
                holder.tv_collection = (TextView) view.findViewById(R.id.tv_collection);
                holder.tv_allMoney = (TextView) view.findViewById(R.id.tv_allMoney);
                holder.tv_allPack = (TextView) view.findViewById(R.id.tv_allPack);
                holder.tv_remark = (TextView) view.findViewById(R.id.tv_remark);
                holder.tv_receiver = (TextView) view.findViewById(R.id.tv_receiver);
                holder.tv_adress = (TextView) view.findViewById(R.id.tv_adress);
                holder.tv_yetPack = (TextView) view.findViewById(R.id.tv_yetPack);
                holder.tv_paymentname = (TextView) view.findViewById(R.id.tv_paymentname);
                holder.lr_bottom = (LinearLayout) view.findViewById(R.id.lr_bottom);
                holder.tv_tag1 = (TextView) view.findViewById(R.id.tv_tag1);
                holder.tv_tag2 = (TextView) view.findViewById(R.id.tv_tag2);
                holder.img_more = (ImageView) view.findViewById(R.id.img_more);
                holder.rl_ck = (RelativeLayout) view.findViewById(R.id.rl_ck);
                holder.ck = (CheckBox) view.findViewById(R.id.ck);
                view.setTag(holder);
            } else {
                holder = (ViewHolderMy) convertView.getTag();
                view = convertView;
            }
            final LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle=data.get(position);
            holder.tv_cusName.setText(logisticsDeliveryFiveNewModle.customername);
            holder.tv_cusPhone.setText(logisticsDeliveryFiveNewModle.mobie);
            holder.tv_docno.setText(logisticsDeliveryFiveNewModle.sal_docno);
            // The amounts and the box count go through parseEmptyNumber before the currency sign
            // or the 共/箱 text is added around them.
            holder.tv_collection.setText("￥" + StringUtil.parseEmptyNumber(logisticsDeliveryFiveNewModle.behalfamt));
            holder.tv_allMoney.setText("￥" + StringUtil.parseEmptyNumber(logisticsDeliveryFiveNewModle.totalautamt));
            holder.tv_allPack.setText("共" + StringUtil.parseEmptyNumber(logisticsDeliveryFiveNewModle.packagecount) + "箱");

            holder.tv_remark.setText("备注：" + StringUtil.parseEmpty(logisticsDeliveryFiveNewModle.billremarks));
            holder.tv_receiver.setText(StringUtil.parseEmpty(logisticsDeliveryFiveNewModle.receiver) + "，" + StringUtil.parseEmpty(logisticsDeliveryFiveNewModle.receiverphone));
            holder.tv_adress.setText(StringUtil.parseEmpty(logisticsDeliveryFiveNewModle.billaddress));
            // Remaining boxes are packagecount minus packedqty; for example, 10 boxes with 4
            // packed gives 6 still to load.
            holder.tv_yetPack.setText("(已经装" + StringUtil.parseEmptyNumber(logisticsDeliveryFiveNewModle.packedqty) + "箱/待装" + MyDoubleUtils.sub(StringUtil.parseEmptyNumber(logisticsDeliveryFiveNewModle.packagecount), StringUtil.parseEmptyNumber(logisticsDeliveryFiveNewModle.packedqty)) + "箱)");
            holder.tv_tag1.setText(logisticsDeliveryFiveNewModle.paidname);
            holder.tv_tag2.setText(logisticsDeliveryFiveNewModle.dlstatename);
            holder.tv_paymentname.setText(StringUtil.parseEmpty(logisticsDeliveryFiveNewModle.paymentname));
            // Remark, receiver and address start hidden on every bind and only state "2" shows
            // them again, so a recycled row does not keep them from an earlier child.
            holder.tv_remark.setVisibility(View.GONE);
            holder.tv_receiver.setVisibility(View.GONE);
            holder.tv_adress.setVisibility(View.GONE);
            String state = logisticsDeliveryFiveNewModle.state != null ? logisticsDeliveryFiveNewModle.state : "";
            switch (state) {
                case "0":
                    holder.img_more.setVisibility(View.GONE);
                    holder.tv_yetPack.setVisibility(View.GONE);
                    break;
                case "1":
                    // The more icon appears only when packagecount parses to a number above 0; 0
                    // or a smaller value hides it.
                    if (MyIntegerUtils.parseDouble(logisticsDeliveryFiveNewModle.packagecount)>0){
                        holder.img_more.setVisibility(View.VISIBLE);
                    }else {
                        holder.img_more.setVisibility(View.GONE);
                    }
                    holder.tv_yetPack.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    if (MyIntegerUtils.parseDouble(logisticsDeliveryFiveNewModle.packagecount)>0){
                        holder.img_more.setVisibility(View.VISIBLE);
                    }else {
                        holder.img_more.setVisibility(View.GONE);
                    }
                    holder.tv_yetPack.setVisibility(View.GONE);
                    holder.tv_remark.setVisibility(View.VISIBLE);
                    holder.tv_receiver.setVisibility(View.VISIBLE);
                    holder.tv_adress.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.img_more.setVisibility(View.GONE);
                    break;
            }
            // Each tag is shown only when its text is non-empty.
            if (!StringUtil.isEmpty(logisticsDeliveryFiveNewModle.paidname)) {
                holder.tv_tag1.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag1.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(logisticsDeliveryFiveNewModle.dlstatename)) {
                holder.tv_tag2.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag2.setVisibility(View.GONE);
            }
            // This must come after the tag and icon visibilities are set, since it reads them: the
            // bottom bar shows when at least one of the three is visible.
            if (holder.tv_tag1.getVisibility()==View.VISIBLE||holder.tv_tag2.getVisibility()==View.VISIBLE||holder.img_more.getVisibility()==View.VISIBLE){
                holder.lr_bottom.setVisibility(View.VISIBLE);
            }else {
                holder.lr_bottom.setVisibility(View.GONE);
            }
            // The checkbox is set from isSelectCK on every bind, so the selection stays with the
            // model rather than with the recycled view.
            if (logisticsDeliveryFiveNewModle.isSelectCK){
                holder.ck.setChecked(true);
            }else {
                holder.ck.setChecked(false);
            }
            // The selection area shows only when this child's own type is 1 and its dlstatename
            // equals 未发运 exactly; the parent group's type is not read here.
            if (logisticsDeliveryFiveNewModle.type==1&&StringUtil.isSame(logisticsDeliveryFiveNewModle.dlstatename,"未发运")){
                holder.rl_ck.setVisibility(View.VISIBLE);
            }else {
                holder.rl_ck.setVisibility(View.GONE);
            }
            // holder is reassigned in the branches above, so it is not effectively final; this
            // final copy lets the click handler below reach its checkbox.
            final ViewHolderMy finalHolder1 = holder;
            // Tapping anywhere on the child row reports getCusTask with this child.
            holder.lr_all.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (logisticsDeliveryFiveNewOnClick!=null){
                        logisticsDeliveryFiveNewOnClick.getCusTask(logisticsDeliveryFiveNewModle);
                    }
                }
            });
            // Toggles the selection in both the model and the checkbox at once, without calling
            // the callback or rebinding the list.
            holder.rl_ck.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (logisticsDeliveryFiveNewModle.isSelectCK){
                        logisticsDeliveryFiveNewModle.isSelectCK=false;
                        finalHolder1.ck.setChecked(false);
                    }else {
                        logisticsDeliveryFiveNewModle.isSelectCK=true;
                        finalHolder1.ck.setChecked(true);
                    }
                }
            });
            // The more icon reports morePackInfo; it can be tapped only when the state switch has
            // made it visible.
            holder.img_more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (logisticsDeliveryFiveNewOnClick!=null){
                        logisticsDeliveryFiveNewOnClick.morePackInfo(logisticsDeliveryFiveNewModle);
                    }
                }
            });
            return view;
        }
    }
    /**
     * Cached views of one child row, stored in the row's tag.
     */
    class ViewHolderMy{
        LinearLayout lr_all;
        CheckBox ck;
        RelativeLayout rl_ck;
        TextView tv_cusName;
        TextView tv_cusPhone;
        TextView tv_docno;
        TextView tv_collection;
        TextView tv_allMoney;
        TextView tv_allPack;
        LinearLayout lr_bottom;
        TextView tv_tag1;
        TextView tv_tag2;
        TextView tv_remark;
        TextView tv_receiver;
        TextView tv_adress;
        TextView tv_yetPack;
        TextView tv_paymentname;
        ImageView img_more;
    }
}

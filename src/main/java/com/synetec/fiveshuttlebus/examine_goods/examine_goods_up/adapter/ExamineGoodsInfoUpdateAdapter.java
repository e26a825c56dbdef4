/*
 * Binds a list of inspection line items to ListView rows, each showing warehouse, product, unit
 * and quantities along with an inspection status. getView inflates a row once, caches its views in
 * a ViewHolder, and on every bind works out the status text, color and row background from the
 * state and quantity fields. An edit flag set through getTopParamt decides whether the edit icon
 * shows. Taps on the edit icon, product image and photo label go to an ExamineGoodsOnClick
 * listener with that row's model. The model list is held by reference, so a caller that changes it
 * must call notifyDataSetChanged.
 */
package com.synetec.fiveshuttlebus.examine_goods.examine_goods_up.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.examine_goods_up.modle.ExamineGoodsInfoUpdateModle;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.SwipeLayout;

import java.util.List;

public class ExamineGoodsInfoUpdateAdapter extends BaseListAdapter {

    List<ExamineGoodsInfoUpdateModle> mList;
    Context context;

    boolean isEdit;
    public ExamineGoodsInfoUpdateAdapter(Context context, List<ExamineGoodsInfoUpdateModle> mList) {
        super(context, mList);
        this.context = context;
        this.mList = mList;
    }

    /**
     * Only rows bound after this call see the new value; rows already on screen keep their old
     * icon state until the list is redrawn, for example through notifyDataSetChanged.
     */
    public void getTopParamt(boolean isEdit) {
        this.isEdit = isEdit;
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

    /**
     * Stored on the inflated row through setTag, so findViewById runs only when a row is first
     * inflated and recycled rows reuse the lookups.
     */
    class ViewHolder {
        SwipeLayout sl;
        View ll_view;
        TextView tv_whid;
        TextView tv_type;
        ImageView img_more;
        ImageView img_title;
        TextView tv_code;
        TextView tv_prodInfo;
        TextView tv_unit;
        TextView tv_allNums;
        TextView tv_nullQty;
        TextView tv_yetQty;

        TextView tv_photo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_examine_goods_info, null);
            holder.tv_whid = (TextView) convertView.findViewById(R.id.tv_whid);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.img_title = (ImageView) convertView.findViewById(R.id.img_title);
            holder.tv_code = (TextView) convertView.findViewById(R.id.tv_code);
            holder.tv_prodInfo = (TextView) convertView.findViewById(R.id.tv_prodInfo);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.tv_allNums = (TextView) convertView.findViewById(R.id.tv_allNums);
            holder.tv_nullQty = (TextView) convertView.findViewById(R.id.tv_nullQty);
            holder.tv_yetQty = (TextView) convertView.findViewById(R.id.tv_yetQty);
            holder.img_more = (ImageView) convertView.findViewById(R.id.img_more);
            holder.sl = (SwipeLayout) convertView.findViewById(R.id.sl);
            holder.ll_view = convertView.findViewById(R.id.ll_view);
            holder.tv_photo = (TextView) convertView.findViewById(R.id.tv_photo);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Runs on every bind, not only on inflation, so a recycled row is wired to its swipe
        // layout again.
        setSwipeLayoutOntouch(holder.sl,holder.ll_view);

        ExamineGoodsInfoUpdateModle examineGoodsInfoModle = mList.get(position);

        holder.tv_whid.setText(examineGoodsInfoModle.whname);
        // State "1" marks the line inspected: the status shows the inspector name and inspection
        // date, the edit icon is hidden and the row gets the bordered background. Every other
        // state is judged from the quantities below.
        if (StringUtil.isSame(examineGoodsInfoModle.state, "1")) {
            holder.tv_type.setText("已验货（" + examineGoodsInfoModle.inspectorname + "，" + examineGoodsInfoModle.inspectiondate + "）");
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_huise));
            holder.img_more.setVisibility(View.GONE);//编辑

            holder.ll_view.setBackgroundResource(R.drawable.textround_line_orange_bg_white_r8);
        } else {
            // An inspected quantity above zero or any nonzero cancelled quantity means in
            // progress. For example, checkqty "0" with cancleqty "2" is in progress, while "0" and
            // "0" fall through to not inspected with a white row.
            if (MyIntegerUtils.parseDouble(examineGoodsInfoModle.checkqty) > 0 || MyIntegerUtils.parseDouble(examineGoodsInfoModle.cancleqty) != 0) {
                holder.tv_type.setText("验货中");
                holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_qianRed));

                // An in-progress row gets the same bordered background as an inspected one only
                // when its uninspected quantity, picknullqty, parses to zero. Otherwise it stays
                // white.
                if (MyIntegerUtils.parseDouble(examineGoodsInfoModle.picknullqty) == 0) {
                    holder.ll_view.setBackgroundResource(R.drawable.textround_line_orange_bg_white_r8);
                } else {
                    holder.ll_view.setBackgroundResource(R.drawable.textround_white);
                }
            } else {
                holder.tv_type.setText("未验货");
                holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_danRed));

                holder.ll_view.setBackgroundResource(R.drawable.textround_white);
            }
            holder.img_more.setVisibility(View.VISIBLE);//编辑
        }
        // This runs after the status branch and overrides the visibility set there. With isEdit
        // true the icon shows even on inspected rows. With isEdit false it is INVISIBLE, which
        // keeps its space, rather than GONE.
        if (isEdit) {
            holder.img_more.setVisibility(View.VISIBLE);//编辑
        } else {
            holder.img_more.setVisibility(View.INVISIBLE);//编辑
        }

        MyUILUtils.displayProdImage(examineGoodsInfoModle.imgurl, holder.img_title);

        // When existsreturn is "1", the code and name plus a return marker go through the
        // activity_cusSelfInfo format string and are rendered as HTML. Other rows show plain code
        // and name.
        if (StringUtil.isSame(examineGoodsInfoModle.existsreturn, "1")) {
            holder.tv_code.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.activity_cusSelfInfo), examineGoodsInfoModle.prodcode + " " + examineGoodsInfoModle.prodname, "（退）")));
        } else {
            holder.tv_code.setText(examineGoodsInfoModle.prodcode + " " + examineGoodsInfoModle.prodname);
        }
        holder.tv_prodInfo.setText(examineGoodsInfoModle.drowingno + " " + examineGoodsInfoModle.fitcar + " " + examineGoodsInfoModle.prodarea + " " + examineGoodsInfoModle.spec + " " + examineGoodsInfoModle.featurecodes);

        holder.tv_unit.setText("(" + examineGoodsInfoModle.unitname + ")");
        // The parenthesized text is always set first; an empty unit name then hides the view
        // instead of showing bare parentheses.
        if (!StringUtil.isEmpty(examineGoodsInfoModle.unitname)) {
            holder.tv_unit.setVisibility(View.VISIBLE);
        } else {
            holder.tv_unit.setVisibility(View.GONE);
        }
        holder.tv_allNums.setText(examineGoodsInfoModle.qty);

        holder.tv_nullQty.setText(examineGoodsInfoModle.picknullqty);
        holder.tv_yetQty.setText(examineGoodsInfoModle.checkqty);

        // Listeners are replaced on every bind and capture this row's model, so a recycled row
        // never reports the item it showed before. The listener field is read at click time, so it
        // may be set after the list is shown, and a null listener makes taps do nothing.
        holder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examineGoodsOnClick != null)examineGoodsOnClick.editProdQty(examineGoodsInfoModle);
            }
        });

        holder.img_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examineGoodsOnClick != null)examineGoodsOnClick.lookPic(examineGoodsInfoModle);
            }
        });

        holder.tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examineGoodsOnClick != null)examineGoodsOnClick.photograph(examineGoodsInfoModle);
            }
        });

        return convertView;
    }

    public interface ExamineGoodsOnClick {
        void editProdQty(ExamineGoodsInfoUpdateModle examineGoodsInfoModle);
        void lookPic(ExamineGoodsInfoUpdateModle examineGoodsInfoModle);
        void photograph(ExamineGoodsInfoUpdateModle examineGoodsInfoModle);
    }

    ExamineGoodsOnClick examineGoodsOnClick;

    public void setExamineGoodsOnClick(ExamineGoodsOnClick examineGoodsOnClick) {
        this.examineGoodsOnClick = examineGoodsOnClick;
    }

}

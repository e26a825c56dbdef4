/*
 * List adapter that binds ExamineGoodsInfoModle rows into item_examine_goods_info views, showing
 * each line's warehouse, inspection status, image, product text and quantities. Each bind reuses a
 * ViewHolder kept in the view tag, sets status text and colour from state and checkqty, then lets
 * the isEdit flag decide whether the edit icon shows. Taps on the edit icon, image and photo text
 * go to the single ExamineGoodsOnClick listener with the row's model; with no listener set, taps
 * do nothing.
 */
package com.synetec.fiveshuttlebus.examine_goods.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.ExamineGoodsInfoModle;
import com.synetec.handscanner.adapt.BaseListAdapter;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.SwipeLayout;

import java.util.List;

public class ExamineGoodsInfoAdapter extends BaseListAdapter {
    Context context;
    /**
     * Every element must be an ExamineGoodsInfoModle, since getView casts it; any other type
     * throws ClassCastException.
     */
    List<Object> mList;
    /**
     * Set through getTopParamt and read only while binding, so a change shows once rows are
     * redrawn.
     */
    boolean isEdit;

    public ExamineGoodsInfoAdapter(Context context, List<Object> mList) {
        super(context, mList);
        this.context = context;
        this.mList = mList;
    }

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View all = null;
        // A recycled row skips inflation and finds its views through the holder saved in its tag.
        if (convertView == null) {
            all = LayoutInflater.from(context).inflate(R.layout.item_examine_goods_info, null);
            holder = new ViewHolder();

            holder.tv_whid = (TextView) all.findViewById(R.id.tv_whid);

            holder.tv_type = (TextView) all.findViewById(R.id.tv_type);

            holder.img_title = (ImageView) all.findViewById(R.id.img_title);
            holder.tv_code = (TextView) all.findViewById(R.id.tv_code);
            holder.tv_prodInfo = (TextView) all.findViewById(R.id.tv_prodInfo);


            holder.tv_unit = (TextView) all.findViewById(R.id.tv_unit);
            holder.tv_allNums = (TextView) all.findViewById(R.id.tv_allNums);
            holder.tv_nullQty = (TextView) all.findViewById(R.id.tv_nullQty);
            holder.tv_yetQty = (TextView) all.findViewById(R.id.tv_yetQty);
            holder.img_more = (ImageView) all.findViewById(R.id.img_more);
            holder.sl = (SwipeLayout) all.findViewById(R.id.sl);
            holder.ll_view = all.findViewById(R.id.ll_view);
            holder.tv_photo = (TextView) all.findViewById(R.id.tv_photo);//照相

            all.setTag(holder);
        } else {
            all = convertView;
            holder = (ViewHolder) all.getTag();
        }
        // Called on every bind, recycled rows included, with that row's swipe layout and content
        // view.
        setSwipeLayoutOntouch(holder.sl, holder.ll_view);


        final ExamineGoodsInfoModle examineGoodsInfoModle = (ExamineGoodsInfoModle) mList.get(position);
        holder.tv_whid.setText(examineGoodsInfoModle.whname);
        // State "1" shows the inspector and date in grey and hides the edit icon; other states
        // choose between 验货中 and 未验货 by checkqty.
        if (StringUtil.isSame(examineGoodsInfoModle.state, "1")) {
            holder.tv_type.setText("已验货（" + examineGoodsInfoModle.inspectorname + "，" + examineGoodsInfoModle.inspectiondate + "）");
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_huise));
            holder.img_more.setVisibility(View.GONE);
        } else {
            // E.g. checkqty "2" parses to 2, which is above 0, so 验货中 shows; "0" shows 未验货.
            if (MyIntegerUtils.parseDouble(examineGoodsInfoModle.checkqty) > 0) {
                holder.tv_type.setText("验货中");
                holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_qianRed));
            } else {
                holder.tv_type.setText("未验货");
                holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_danRed));
            }
            holder.img_more.setVisibility(View.VISIBLE);
        }
        // Runs after the state branch and overrides its choice: with isEdit true the icon shows
        // even on an inspected row, and with it false the icon is INVISIBLE, keeping its space,
        // rather than GONE.
        if (isEdit) {
            //显示编辑按钮
            holder.img_more.setVisibility(View.VISIBLE);
        } else {
            holder.img_more.setVisibility(View.INVISIBLE);

        }

        MyUILUtils.displayProdImage(examineGoodsInfoModle.imgurl, holder.img_title);

        // For existsreturn "1" the code and name are formatted into the activity_cusSelfInfo
        // string resource with the return marker and rendered as HTML; otherwise plain text is
        // set.
        if (StringUtil.isSame(examineGoodsInfoModle.existsreturn, "1")) {
            //显示退货标记
            String str =examineGoodsInfoModle.prodcode +" "+ examineGoodsInfoModle.prodname ;
            holder.tv_code.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.activity_cusSelfInfo), str, "（退）")));
        } else {
            holder.tv_code.setText(examineGoodsInfoModle.prodcode+" " + examineGoodsInfoModle.prodname );

        }
        holder.tv_prodInfo.setText(examineGoodsInfoModle.drowingno + " "
                + examineGoodsInfoModle.fitcar + " "
                + examineGoodsInfoModle.prodarea + " "
                + examineGoodsInfoModle.spec + " "
                + examineGoodsInfoModle.featurecodes);


        // The parentheses are always set, but the view shows only when unitname is non-empty, so
        // an empty unit never appears as "()".
        holder.tv_unit.setText("(" + examineGoodsInfoModle.unitname + ")");
        if (!StringUtil.isEmpty(examineGoodsInfoModle.unitname)) {

            holder.tv_unit.setVisibility(View.VISIBLE);
        } else {
            holder.tv_unit.setVisibility(View.GONE);

        }
        holder.tv_allNums.setText(examineGoodsInfoModle.qty);
        holder.tv_nullQty.setText(examineGoodsInfoModle.picknullqty);
        holder.tv_yetQty.setText(examineGoodsInfoModle.checkqty);   //已验货 数量

        //编辑

        holder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are rebound on every getView so a recycled row reports its current
                // model, not the one it first showed; the listener field is read at tap time, so
                // one set later still applies.
                if (examineGoodsOnClick != null) {
                    examineGoodsOnClick.editProdQty(examineGoodsInfoModle);
                }
            }
        });

        //点击图片
        holder.img_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examineGoodsOnClick != null) {
                    examineGoodsOnClick.lookPic(examineGoodsInfoModle);
                }
            }
        });
        //点击照相
        holder.tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (examineGoodsOnClick != null) {
                    examineGoodsOnClick.photograph(examineGoodsInfoModle);
                }
            }
        });

        return all;
    }

    /**
     * Created once per inflated row and stored with setTag, so findViewById runs only on
     * inflation.
     */
    class ViewHolder {
        TextView tv_whid, tv_code, tv_prodInfo, tv_unit, tv_allNums, tv_nullQty, tv_yetQty, tv_photo, tv_type;
        ImageView img_more, img_title;

        View ll_view;
        SwipeLayout sl;
    }

    public void setExamineGoodsOnClick(ExamineGoodsOnClick examineGoodsOnClick) {
        this.examineGoodsOnClick = examineGoodsOnClick;
    }

    ExamineGoodsOnClick examineGoodsOnClick;

    /**
     * Each callback receives the tapped row's model; the adapter itself changes no data.
     */
    public interface ExamineGoodsOnClick {
        void editProdQty(ExamineGoodsInfoModle examineGoodsInfoModle);

        void lookPic(ExamineGoodsInfoModle examineGoodsInfoModle);

        void photograph(ExamineGoodsInfoModle examineGoodsInfoModle);
    }


}

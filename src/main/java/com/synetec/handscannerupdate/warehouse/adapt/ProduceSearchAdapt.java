/*
 * Binds search result rows for four product record types held in one untyped list, choosing the
 * fields to show by the runtime class of each item. Rows are recycled through a holder stored as
 * the view tag, and each bind refills the text and image for its item. The type field, changed
 * through setType, switches how sales return and purchase return records are laid out; it starts
 * at 0, and setType redraws the rows. Items of any other class leave a recycled row showing
 * whatever it last held.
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
import com.synetec.handscanner.image.ImageLoader;
import com.synetec.handscanner.util.MyTextViewUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.RoundCornerImageView;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.mymodle.GetSaleReturnProducts;
import com.synetec.handscannerupdate.warehouse.model.GetPurchaseReturn;
import com.synetec.handscannerupdate.warehouse.model.InventorySearch;
import com.synetec.handscannerupdate.warehouse.model.SearchDtProduct;

import java.util.List;

public class ProduceSearchAdapt extends BaseAdapter {
    Context context;
    List<Object> mList;
    /**
     * Display mode, read only by the sales return and purchase return branches: 1 shows sales
     * return source details, while 0 or 2 shows purchase return items as stock lines.
     */
    int type;

    public void setType(int type) {
        this.type = type;
        // Redraws the rows so the new mode takes effect without replacing the list.
        notifyDataSetChanged();
    }

    ImageLoader mImageLoader;

    /**
     * Stores the caller's list by reference; the adapter reads it but does not change it.
     */
    public ProduceSearchAdapt(Context context, List<Object> list) {
        this.context = context;
        mList = list;
        mImageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        // First use inflates the row and caches its children in the holder; reuse reads that
        // holder back from the tag. Because rows are reused, any visibility, layout or drawable
        // change made below stays on the view until a later bind sets it again.
        if (convertView == null) {
            viewholder = new Viewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_produce_search_item, null);
            viewholder.image = (RoundCornerImageView) convertView.findViewById(com.synetec.common.R.id.image);
            viewholder.numsround = (MyTextViewUtils) convertView.findViewById(R.id.numsround);
            viewholder.name = (TextView) convertView.findViewById(R.id.name);
            viewholder.nameInfo = (TextView) convertView.findViewById(R.id.nameInfo);

            viewholder.tv_kucun_num = (TextView) convertView.findViewById(R.id.tv_kucun_num);
            viewholder.tv_shangxian = (TextView) convertView.findViewById(R.id.tv_shangxian);
            viewholder.tv_xiaxian = (TextView) convertView.findViewById(R.id.tv_xiaxian);
            viewholder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewholder.tv_warehouse = (TextView) convertView.findViewById(R.id.tv_warehouse);
            viewholder.tv_shelf = (TextView) convertView.findViewById(R.id.tv_shelf);
            viewholder.tv_quehuo = (TextView) convertView.findViewById(R.id.tv_quehuo);
            viewholder.ly_3 = (LinearLayout) convertView.findViewById(R.id.ly_3);
            viewholder.ly_2 = (LinearLayout) convertView.findViewById(R.id.ly_2);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }

        Object object = mList.get(position);
        // Product search item: a red selection marker appears when isSelect is positive, followed
        // by upper and lower limits, stock, last purchase price, warehouse and shelf.
        if (object instanceof SearchDtProduct) {
            final SearchDtProduct entity = (SearchDtProduct) object;
            if (entity.isSelect > 0) {
                viewholder.numsround.setVisibility(View.VISIBLE);
                viewholder.numsround.setBackgroundColor(context.getResources().getColor(R.color.red_color));
            } else {
                viewholder.numsround.setVisibility(View.GONE);
            }
            // An empty image path falls back to a drawable URI, so the image view is always
            // reloaded and does not keep a previous row's picture.
            if (!StringUtil.isEmpty(entity.defaultimage)) {
                MyUILUtils.displayImage(entity.defaultimage, viewholder.image);
            } else {
                MyUILUtils.displayImage("drawable://2131624546", viewholder.image);
            }
            // Code and name are joined by plain concatenation, so a null value appears as the text
            // null; the inventory branch routes both through StringUtil.ifNull instead.
            viewholder.name.setText(entity.code + "_" + entity.name);
            viewholder.nameInfo.setText(StringUtil.ifNull(entity.drawingno) + " " + StringUtil.ifNull(entity.fitcarname) + " " + StringUtil.ifNull(entity.addressname) + " " + StringUtil.ifNull(entity.spec) + " " + StringUtil.ifNull(entity.featurecodes));
            viewholder.tv_shangxian.setText("上限:  " + entity.upperlimit);
            viewholder.tv_xiaxian.setText("下限:  " + entity.lowerlimit);
            viewholder.tv_kucun_num.setText("库存:  " + entity.fqty);
            // The shortage label is shown when canSale is zero or negative, e.g. canSale 0 shows
            // it and canSale 3 hides it.
            if (entity.canSale <= 0) {
                viewholder.tv_quehuo.setVisibility(View.VISIBLE);
            } else {
                viewholder.tv_quehuo.setVisibility(View.GONE);
            }
            viewholder.tv_price.setText("上次进价:" + entity.lastpurprice);
            viewholder.tv_warehouse.setText("仓库:" + entity.storeName);
            viewholder.tv_shelf.setText("货架:" + entity.stkid);
        } else if (object instanceof InventorySearch) {
            //库存查询
            InventorySearch entity = (InventorySearch) object;
            if (!StringUtil.isEmpty(entity.defaultimage)) {
                MyUILUtils.displayImage(entity.defaultimage, viewholder.image);
            } else {
                MyUILUtils.displayImage("drawable://2131624546", viewholder.image);
            }
            viewholder.name.setText(StringUtil.ifNull(entity.code) + "_" + StringUtil.ifNull(entity.name));
            viewholder.nameInfo.setText(StringUtil.ifNull(entity.drawingno) + " " + StringUtil.ifNull(entity.fitcarname) + " " + StringUtil.ifNull(entity.addressname) + " " + StringUtil.ifNull(entity.spec) + " " + StringUtil.ifNull(entity.featurecodes));
            // Inventory rows hide ly_2 and reuse the price, warehouse and shelf views for
            // warehouse, shelf and stock; no other branch changes ly_2's visibility, so a row that
            // once held an inventory item keeps it hidden.
            viewholder.ly_2.setVisibility(View.GONE);
            // Passing null for all four sides removes any compound drawables on the price view,
            // leaving plain text for the new label.
            viewholder.tv_price.setCompoundDrawables(null, null, null, null);
            viewholder.tv_price.setText("仓库：" + entity.storeName);
            viewholder.tv_warehouse.setText("货架：" + entity.stkid);
            viewholder.tv_shelf.setText("库存：" + entity.fqty);
        } else if (object instanceof GetSaleReturnProducts) {
            // Sales return items also show the selection marker, while the shortage label is
            // always hidden for them.
            GetSaleReturnProducts entity = (GetSaleReturnProducts) object;
            if (entity.isSelect > 0) {
                viewholder.numsround.setVisibility(View.VISIBLE);
                viewholder.numsround.setBackgroundColor(context.getResources().getColor(R.color.red_color));
            } else {
                viewholder.numsround.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(entity.defaultimage)) {
                MyUILUtils.displayImage(entity.defaultimage, viewholder.image);
            } else {
                MyUILUtils.displayImage("drawable://2131624546", viewholder.image);
            }
            viewholder.name.setText(entity.code + "_" + entity.name);
            viewholder.nameInfo.setText(StringUtil.ifNull(entity.drawingno) + " " + StringUtil.ifNull(entity.fitcarname) + " " + StringUtil.ifNull(entity.addressname) + " " + StringUtil.ifNull(entity.spec) + " " + StringUtil.ifNull(entity.featurecodes));
            viewholder.tv_quehuo.setVisibility(View.GONE);

            // Mode 1 shows ly_3 with the source document number, sold quantity and returned
            // quantity; any other mode hides ly_3.
            if (type == 1) {
                viewholder.ly_3.setVisibility(View.VISIBLE);
                viewholder.tv_price.setCompoundDrawables(null, null, null, null);
                // Fresh weighted params are built for each view; with WRAP_CONTENT and weights 2,
                // 1 and 1, leftover width in a shared LinearLayout goes half to the source number
                // and a quarter to each count. These params remain on the recycled views after
                // this bind.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 2;
                viewholder.tv_price.setLayoutParams(layoutParams);
                viewholder.tv_price.setText("来源单号：" + entity.refdocno);

                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                viewholder.tv_warehouse.setLayoutParams(layoutParams);
                viewholder.tv_warehouse.setText("销售数：" + StringUtil.subZeroAndDot(entity.saleqty));

                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                viewholder.tv_shelf.setLayoutParams(layoutParams);
                viewholder.tv_shelf.setText("已退数：" + StringUtil.subZeroAndDot(entity.returnqty));
            } else {
                viewholder.ly_3.setVisibility(View.GONE);
            }
            // Whatever the mode, the limit and stock views are relabelled to show warehouse, stock
            // and last sale price.
            viewholder.tv_shangxian.setText("仓库：" + entity.storename);
            viewholder.tv_xiaxian.setText("库存：" + entity.fqty);
            viewholder.tv_kucun_num.setText("上次售价：" + entity.lastsaleprice);
        } else if (object instanceof GetPurchaseReturn) {
            GetPurchaseReturn entity = (GetPurchaseReturn) object;
            if (entity.isSelect > 0) {
                viewholder.numsround.setVisibility(View.VISIBLE);
                viewholder.numsround.setBackgroundColor(context.getResources().getColor(R.color.red_color));
            } else {
                viewholder.numsround.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(entity.defaultimage)) {
                MyUILUtils.displayImage(entity.defaultimage, viewholder.image);
            } else {
                MyUILUtils.displayImage("drawable://2131624546", viewholder.image);
            }
            // The product code passes through StringUtil.ifNull but the name does not, so a null
            // name appears as the text null.
            viewholder.name.setText(StringUtil.ifNull(entity.prodcode) + "_" + entity.prodname);
            viewholder.nameInfo.setText(StringUtil.ifNull(entity.drawingno) + " " + StringUtil.ifNull(entity.fitcar) + " " + StringUtil.ifNull(entity.prodarea) + " " + StringUtil.ifNull(entity.spec) + " " + StringUtil.ifNull(entity.featurecodes));
            // Purchase return items in mode 0 or 2 show stock and unit price with the second
            // quantity hidden; other modes, e.g. 1, show received and returned quantities and the
            // source document number.
            if (type == 0 || type == 2) {
                viewholder.tv_quehuo.setVisibility(View.GONE);
                viewholder.tv_shangxian.setText("库存数:" + entity.qty);
                viewholder.tv_xiaxian.setVisibility(View.GONE);
                viewholder.tv_kucun_num.setText("单价:" + entity.price);
            } else {
                viewholder.tv_quehuo.setVisibility(View.VISIBLE);
                viewholder.tv_shangxian.setText("入库数量:" + entity.qty);
                viewholder.tv_xiaxian.setVisibility(View.VISIBLE);
                viewholder.tv_xiaxian.setText("已退数量:" + entity.returnqty);
                viewholder.tv_kucun_num.setText("单价:" + entity.price);
                // Clearing the background with resource id 0 and setting black text turns the
                // shortage badge into a plain text field; other branches only toggle its
                // visibility, so a reused row keeps this look.
                viewholder.tv_quehuo.setBackgroundResource(0);
                viewholder.tv_quehuo.setTextColor(context.getResources().getColor(com.synetec.common.R.color.black));
                viewholder.tv_quehuo.setText(entity.refdocno);
            }

            viewholder.tv_price.setText("最新进价： " + entity.lastpurprice);
            viewholder.tv_warehouse.setText("仓库:" + entity.storeName);
            viewholder.tv_shelf.setText("货架:" + entity.stkid);
        }

        return convertView;
    }

    /**
     * Caches a row's child views; ly_2 and ly_3 are containers whose visibility the branches
     * switch.
     */
    class Viewholder {
        RoundCornerImageView image;
        MyTextViewUtils numsround;
        TextView name;
        TextView nameInfo;
        LinearLayout ly_3;
        LinearLayout ly_2;
        TextView tv_kucun_num;
        TextView tv_shangxian;
        TextView tv_xiaxian;
        TextView tv_price;
        TextView tv_warehouse;
        TextView tv_shelf;
        TextView tv_quehuo;
    }

}

/*
 * Binds detail rows for two record types held in one untyped list, choosing labels by each item's
 * runtime class, with child views cached in a holder stored as the row's tag. Purchase detail
 * items show quantity, price, warehouse and shelf, while document detail items reuse the same four
 * views for quantity, original price, adjusted price and difference. Items of other classes leave
 * the row as inflated or as last bound.
 */
package com.synetec.handscannerupdate.warehouse.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.image.ImageLoader;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.mymodle.DocnoDetailsInfoModel;
import com.synetec.handscannerupdate.warehouse.model.DtPurPurchaseDetials;

import java.util.List;

public class ProductDetailAdapt extends BaseAdapter {
    Context context;
    List<Object> mList;
    ImageLoader mImageLoader;

    /**
     * Keeps the caller's list by reference, so a null list makes getCount throw.
     */
    public ProductDetailAdapt(Context context, List<Object> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Children are looked up once when a row is first inflated; recycled rows get them back
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_u_produce_return_detail_item, null);
            viewHolder.image = (ImageView) convertView.findViewById(com.synetec.common.R.id.image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.nameInfo = (TextView) convertView.findViewById(R.id.nameInfo);
            viewHolder.nums = (TextView) convertView.findViewById(R.id.nums);
            viewHolder.jiaGe = (TextView) convertView.findViewById(R.id.jiaGe);

            viewHolder.tv_warehouse = (TextView) convertView.findViewById(R.id.tv_warehouse);
            viewHolder.tv_shelf = (TextView) convertView.findViewById(R.id.tv_shelf);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Object o = mList.get(position);
        if (o instanceof DtPurPurchaseDetials) {
            DtPurPurchaseDetials entity = (DtPurPurchaseDetials) o;
            // An empty image path falls back to a drawable URI, so the image view is refreshed and
            // does not keep a recycled row's picture.
            if (!StringUtil.isEmpty(entity.defaultimage)) {
                MyUILUtils.displayImage(entity.defaultimage, viewHolder.image);
            } else {
                MyUILUtils.displayImage("drawable://2131624757", viewHolder.image);
            }
            viewHolder.name.setText(entity.prodCode + " " + entity.prodName);
            // Parts are joined by plain concatenation, so any null field appears as the text null
            // within the space-separated line.
            viewHolder.nameInfo.setText(entity.drowingNo + " " + entity.fitcarname + " " + entity.prodArea + " " + entity.spec + " " + entity.featurecodes);
            viewHolder.nums.setText("数量：  " + entity.qty);
            viewHolder.jiaGe.setText("价格：  " + entity.price);
            viewHolder.tv_warehouse.setText("仓库：" + entity.storeName);
            viewHolder.tv_shelf.setText("货架：" + entity.stkid);
        } else if (o instanceof DocnoDetailsInfoModel) {
            DocnoDetailsInfoModel entity = (DocnoDetailsInfoModel) o;
            if (!StringUtil.isEmpty(entity.defaultimage)) {
                MyUILUtils.displayImage(entity.defaultimage, viewHolder.image);
            } else {
                MyUILUtils.displayImage("drawable://2131624757", viewHolder.image);
            }
            viewHolder.name.setText(entity.prodcode + " " + entity.prodname);
            // This line ends with a trailing space after the brand name, and null fields show as
            // the text null.
            viewHolder.nameInfo.setText(entity.drawingno + " " + entity.fitcarname + " " + entity.addressname + " " + entity.brandname + " ");
            viewHolder.nums.setText("数量：  " + entity.qty);
            // The warehouse and shelf views are relabelled here to carry the adjusted price and
            // the difference amount.
            viewHolder.jiaGe.setText("进价：  " + entity.orprice);
            viewHolder.tv_warehouse.setText("调整价：" + entity.price);
            viewHolder.tv_shelf.setText("差额：" + entity.diffamt);
        }


        return convertView;
    }

    /**
     * One holder lives on each inflated row as its tag.
     */
    class ViewHolder {
        ImageView image;
        TextView name;
        TextView nameInfo;
        TextView nums;
        TextView jiaGe;
        TextView tv_warehouse;
        TextView tv_shelf;
    }

}

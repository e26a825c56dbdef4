/*
 * Adapter for a list of desk modules. Each row shows the module name, a check mark reflecting
 * whether it is set, and an icon chosen by the module's numeric code. Rows are recycled through a
 * view holder stored as the view tag, and every item is re-bound each time getView runs.
 */
package com.synetec.handscannerupdate.first.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.basis.model.GetDeskModuleList;

import java.util.List;

public class AllFunditionAdapt extends BaseAdapter {
    Context context;
    /**
     * The list is kept by reference, not copied. It must not be null because getCount calls size
     * on it, and later changes show only after the adapter is told the data changed.
     */
    List<GetDeskModuleList> mList;

    public AllFunditionAdapt(Context context, List<GetDeskModuleList> list) {
        this.context = context;
        this.mList = list;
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
        // The position doubles as the id, so ids follow list order rather than module identity.
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        Viewholder viewholder;
        View view;
        // A new row is inflated and its three child views are looked up only when there is no view
        // to recycle. Otherwise the holder saved in the tag is reused.
        if (converView == null) {
            viewholder = new Viewholder();
            view = LayoutInflater.from(context).inflate(R.layout.view_u_fundition_item, null);
            viewholder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            viewholder.iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
            viewholder.iv_ischeck = (ImageView) view.findViewById(R.id.iv_ischeck);
            view.setTag(viewholder);
        } else {
            viewholder = (Viewholder) converView.getTag();
            view = converView;
        }
        GetDeskModuleList getDeskModuleList = mList.get(position);
        // Only a setted value of exactly 1 shows the ticked mark; any other value shows the grey
        // one.
        if (getDeskModuleList.setted == 1) {
            viewholder.iv_ischeck.setImageResource(R.mipmap.gouxuan);
        } else {
            viewholder.iv_ischeck.setImageResource(R.mipmap.gouxuanhui);
        }
        viewholder.tv_tag.setText(getDeskModuleList.name);
        //图片对应
        if ((getDeskModuleList.code == 173)) {
            viewholder.iv_tag.setImageResource(R.mipmap.iv_index_sale_open);
        } else if ((179 == getDeskModuleList.code)) {
            viewholder.iv_tag.setImageResource(R.mipmap.xiaoshoukaidan);
        } else if ((169 == getDeskModuleList.code)) {
            // 169 and 7114 share the same return icon.
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_sale_return);
        } else if ((7114 == getDeskModuleList.code)) {
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_sale_return);
        } else if ((7101 == getDeskModuleList.code)) {
            //前台接账
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_qiantai_receive);
        } else if ((7102 == getDeskModuleList.code)) {
            //EPC操作
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_epc);
        } else if ((7103 == getDeskModuleList.code)) {
            //连锁下单
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_sale_chain_order);
        } else if ((7104 == getDeskModuleList.code)) {
            //连锁客户
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_sale_chain_custom);
        } else if ((2150 == getDeskModuleList.code)) {
            //套餐
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_sale_package);
        } else if ((1951 == getDeskModuleList.code)) {
            //配仓
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_sale_logstic);
        } else if ((7105 == getDeskModuleList.code)) {
            //云商城
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_sale_cloudshop);
        } else if ((7106 == getDeskModuleList.code)) {
            //商品上架
            viewholder.iv_tag.setImageResource(R.mipmap.shangpinshangjia);
        } else if ((7107 == getDeskModuleList.code)) {
            // 7107 has its own icon, different from 7105 above.
            viewholder.iv_tag.setImageResource(R.mipmap.iv_cloud_shop_custom);
        } else if ((7204 == getDeskModuleList.code)) {
            //进销存
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_warehouse_work);
        } else if ((426 == getDeskModuleList.code)) {
            //进销存--盘点清单
            viewholder.iv_tag.setImageResource(R.mipmap.iv_inventory_qingdan);
        } else if ((7205 == getDeskModuleList.code)) {
            //邀请新用户
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_invite_open);
        } else if ((692 == getDeskModuleList.code)) {
            //盘点查询
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_warehous_inventory_query);
        } else if ((7201 == getDeskModuleList.code)) {
            //仓库流水
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_warehouse_stock_flow);
        } else if ((7202 == getDeskModuleList.code)) {
            //库存警告
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_warehouse_stock_early_warning);
        } else if ((912 == getDeskModuleList.code)) {
            // 912 uses its own icon, distinct from the listed 72xx warehouse codes.
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_warehouse_chain);
        } else if ((7203 == getDeskModuleList.code)) {
            //供货
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_wareouse_supply_chain);
        } else if ((183 == getDeskModuleList.code)) {
            //商品采购
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_warehouse_produce);
        } else if ((7206 == getDeskModuleList.code)) {
            //商品采购
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_warehouse_produce);
        } else if ((182 == getDeskModuleList.code)) {
            //采购退货
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_warehouse_produce_return);
        } else if ((7207 == getDeskModuleList.code)) {
            //采购退货
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_warehouse_produce_return);
        } else if ((673 == getDeskModuleList.code)) {
            //积健储值
            viewholder.iv_tag.setImageResource(R.mipmap.iv_jijianchuli);
        } else if ((7301 == getDeskModuleList.code)) {
            // 7301 through 7309 each map to a different icon.
            viewholder.iv_tag.setImageResource(R.mipmap.jinrijieyu);
        } else if ((7302 == getDeskModuleList.code)) {
            viewholder.iv_tag.setImageResource(R.mipmap.kehuduizhang);
        } else if ((7303 == getDeskModuleList.code)) {
            viewholder.iv_tag.setImageResource(R.mipmap.gongyingshangduizhang);
        } else if ((7304 == getDeskModuleList.code)) {
            viewholder.iv_tag.setImageResource(R.mipmap.jingyingzhuangkuang);
        } else if ((7305 == getDeskModuleList.code)) {
            viewholder.iv_tag.setImageResource(R.mipmap.xiaoshoubaobiao);
        } else if ((7306 == getDeskModuleList.code)) {
            viewholder.iv_tag.setImageResource(R.mipmap.caigoubaobiao);
        } else if ((7307 == getDeskModuleList.code)) {
            viewholder.iv_tag.setImageResource(R.mipmap.zhixiaofenxi);
        } else if ((7308 == getDeskModuleList.code)) {
            viewholder.iv_tag.setImageResource(R.mipmap.pandianbaobiao);
        } else if ((7309 == getDeskModuleList.code)) {
            viewholder.iv_tag.setImageResource(R.mipmap.peisongbaobiao);
        } else if (361 == getDeskModuleList.code) {
            // 361, 403 and 401 use their own icons rather than the 74xx series below.
            viewholder.iv_tag.setImageResource(R.mipmap.iv_index_custom);
        } else if (403 == getDeskModuleList.code) {
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_basic_supply);
        } else if (401 == getDeskModuleList.code) {
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_basic_shop);
        } else if (574 == getDeskModuleList.code) {
            // 574 reuses the purchase icon also set for 183 and 7206.
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_warehouse_produce);
        } else if (1555 == getDeskModuleList.code) {
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_basic_shelf);
        } else if (7402 == getDeskModuleList.code) {
            // 7402 to 7405 and 7407 each map to a different icon; 7406 is not listed, so it sets
            // no image.
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_basic_work);
        } else if (7403 == getDeskModuleList.code) {
            viewholder.iv_tag.setImageResource(R.mipmap.iv_basic_service_tel);
        } else if (7404 == getDeskModuleList.code) {
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_basic_main_business);
        } else if (192 == getDeskModuleList.code) {
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_basic_employ);
        } else if (7405 == getDeskModuleList.code) {
            viewholder.iv_tag.setImageResource(R.mipmap.iv_u_basic_cloud_listener);
        } else if (7407 == getDeskModuleList.code) {
            viewholder.iv_tag.setImageResource(R.mipmap.huojiapanzheng);
        } else if (753 == getDeskModuleList.code) {
            viewholder.iv_tag.setImageResource(R.mipmap.iv_chain_manage);
        } else if (0 == getDeskModuleList.code) {
            // Code 0 gets the "more" icon, the only branch for a zero code.
            viewholder.iv_tag.setImageResource(R.mipmap.iv_index_more);
        } else if ((7115 == getDeskModuleList.code)) {
            // 7115 and 7119 come after the zero-code check, but that order does not matter because
            // each comparison is an exact match.
            viewholder.iv_tag.setImageResource(R.mipmap.iv_fittings_service);
        } else if ((7119 == getDeskModuleList.code)) {
            //物流配送
            viewholder.iv_tag.setImageResource(R.mipmap.wuliupeisong);
        }
        // The returned view is either the recycled one or the freshly inflated one, now carrying
        // its holder tag.
        return view;
    }

    /**
     * Holds the three child views found once when a row is inflated, so rebinding a recycled row
     * skips findViewById.
     */
    class Viewholder {
        TextView tv_tag;
        ImageView iv_tag;
        ImageView iv_ischeck;
    }
}

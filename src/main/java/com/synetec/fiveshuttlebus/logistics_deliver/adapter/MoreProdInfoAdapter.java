/*
 * Lists package entries: each row shows the package code and a totals line, and embeds a nested
 * ListView filled from that entry's mListProds by the inner MyAdapter. The tag given to the
 * constructor decides which controls appear. With tag 1 an arrow opens or closes the nested list
 * according to isMore. With other tags a get-off button appears on rows whose packageid is
 * nonzero, and tag 3 hides the get-off and packing-progress buttons again. Every click goes to the
 * single MoreProdOnClick listener. The adapter never changes isMore itself, so expanding a row
 * depends on the caller updating isMore and refreshing the list.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreProdInfoModle;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreProdInfoAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, not copied, so the caller's list is the one read by getCount and getView.
     */
    List<MoreProdInfoModle> tableDetails;
    int tag;//=1扫码点击更多：item会有下拉ui，=2车上页面，=3不显示包装进度和下车按钮

    public MoreProdInfoAdapter(Context context, List<MoreProdInfoModle> tableDetails, int tag) {
        this.context = context;
        this.tableDetails = tableDetails;
        this.tag = tag;
    }

    public interface MoreProdOnClick {
        public void moreProd(MoreProdInfoModle moreProdInfoModle);

        public void cancleCar(MoreProdInfoModle moreProdInfoModle, int type);//type==1箱包下车，==2商品下车

        public void packSchedule(MoreProdInfoModle moreProdInfoModle);
    }

    /**
     * May stay null; every click handler checks it first, so taps do nothing until
     * setMoreProdOnClick is called.
     */
    MoreProdOnClick moreProdOnClick;

    public void setMoreProdOnClick(MoreProdOnClick moreProdOnClick) {
        this.moreProdOnClick = moreProdOnClick;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the caller's list; a null list would throw here.
        return tableDetails.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    class ViewHolder {
        TextView tv_pack;//箱包名字
        TextView tv_detail;//箱包中商品详情
        ImageView img_more;//箱包增加一个更多，点击之后下面显示list列表
        ListView lv;
        TextView tv_cancle;//下车按钮
        TextView tv_packSchedule;//包装进度
        MyAdapter myAdapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Usual holder pattern: views are looked up once per inflated row and kept in the tag,
        // then reused when the ListView hands back a recycled convertView.
        ViewHolder viewHolder = null;
        View view = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_pack_info, null);
            viewHolder.tv_pack = (TextView) view.findViewById(R.id.tv_pack);
            viewHolder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            viewHolder.img_more = (ImageView) view.findViewById(R.id.img_more);
            viewHolder.tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            viewHolder.tv_packSchedule = (TextView) view.findViewById(R.id.tv_packSchedule);
            viewHolder.lv = (ListView) view.findViewById(R.id.lv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        final MoreProdInfoModle moreProdInfoModle = tableDetails.get(position);
        // A new inner adapter is created on every bind, including recycled rows, so a nested list
        // never keeps the previous row's products; setDatas copies the items into the inner
        // adapter's own list.
        viewHolder.myAdapter = new MyAdapter();
        viewHolder.lv.setAdapter(viewHolder.myAdapter);
        viewHolder.myAdapter.setDatas(moreProdInfoModle.mListProds);

        viewHolder.tv_pack.setText("箱包：" + moreProdInfoModle.packagecode);
        // The detail count is parsed as a number. A value of 0 or less shows the no-detail text;
        // otherwise, for example, details "3" and qty "5" give "合计：3项，5件".
        if (MyIntegerUtils.parseDouble(moreProdInfoModle.details) <= 0) {
            viewHolder.tv_detail.setText("暂无配件明细");
        } else {
            viewHolder.tv_detail.setText("合计：" + moreProdInfoModle.details + "项，" + moreProdInfoModle.qty + "件");
        }
        // First pass at visibility; the switch below overrides it for tag 1 (arrow hidden when
        // there are no products) and tag 3 (get-off button hidden).
        if (tag == 1) {//在正常页面显示更多
            viewHolder.img_more.setVisibility(View.VISIBLE);
            viewHolder.tv_cancle.setVisibility(View.GONE);
        } else {//在车上页面不显示更多
            viewHolder.img_more.setVisibility(View.GONE);
            // packageid is compared numerically, so any string that parses to 0 hides the button.
            if (MyIntegerUtils.parseDouble(moreProdInfoModle.packageid) == 0) {//packageid==0就是没有产品，没箱包，不显示下车
                viewHolder.tv_cancle.setVisibility(View.GONE);
            } else {
                viewHolder.tv_cancle.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are set again on every bind, so each one captures the model for the current
        // position rather than the model the recycled view was first built for.
        viewHolder.tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreProdOnClick != null) {
                    moreProdOnClick.cancleCar(moreProdInfoModle, 1);
                }
            }
        });
        viewHolder.tv_packSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreProdOnClick != null) {
                    moreProdOnClick.packSchedule(moreProdInfoModle);
                }
            }
        });

        // There is no case for tag 2, so those rows keep the visibility chosen above.
        switch (tag) {
            case 1://更多
                // The arrow image and the nested list's visibility both follow isMore, so they
                // always agree after a refresh.
                if (moreProdInfoModle.isMore) {//是否展开更多了
                    viewHolder.img_more.setImageResource(R.mipmap.shangla_hui);
                    viewHolder.lv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.img_more.setImageResource(R.mipmap.xiala_hui);
                    viewHolder.lv.setVisibility(View.GONE);
                }
                // An empty product list hides the arrow even if isMore is set; the nested list is
                // still shown or hidden by isMore.
                if (moreProdInfoModle.mListProds.size() == 0) {
                    viewHolder.img_more.setVisibility(View.GONE);
                } else {
                    viewHolder.img_more.setVisibility(View.VISIBLE);
                }
                viewHolder.img_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreProdOnClick != null) {
                            moreProdOnClick.moreProd(moreProdInfoModle);
                        }
                    }
                });
                break;
            case 3:
                viewHolder.tv_packSchedule.setVisibility(View.GONE);
                viewHolder.tv_cancle.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    /**
     * Holder for nested rows; a new one is made on every call and stored in the tag, but it is
     * never read back.
     */
    class MyViewHolder {
        ImageView img_head;//商品图片
        TextView tv_name;//商品名称和编号
        TextView tv_prodInfo;// 商品信息
        TextView tv_nums;//数量
        TextView tv_cancle;//下车
    }

    //箱包下滑后面的list列表
    class MyAdapter extends BaseAdapter {
        /**
         * The inner adapter's own copy of the product entries, replaced as a whole by setDatas.
         */
        List<MoreProdInfoModle> datas = new ArrayList<>();

        /**
         * Clears, then copies; a null argument leaves an empty list. notifyDataSetChanged makes
         * the nested ListView redraw with the new items.
         */
        void setDatas(List<MoreProdInfoModle> moreProdInfoModles) {
            datas.clear();
            if (moreProdInfoModles != null) {
                datas.addAll(moreProdInfoModles);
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
            // Each nested row is inflated fresh, and the recycled view passed in is ignored.
            MyViewHolder myViewHolder = new MyViewHolder();
            View v = LayoutInflater.from(context).inflate(R.layout.item_moreprod_info, null);
            myViewHolder.img_head = (ImageView) v.findViewById(R.id.img_head);
            myViewHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
            myViewHolder.tv_prodInfo = (TextView) v.findViewById(R.id.tv_prodInfo);
            myViewHolder.tv_nums = (TextView) v.findViewById(R.id.tv_nums);
            myViewHolder.tv_cancle = (TextView) v.findViewById(R.id.tv_cancle);
            v.setTag(myViewHolder);

            final MoreProdInfoModle moreProdInfoModle = datas.get(i);
            MyUILUtils.displayProdImage(moreProdInfoModle.defaultimage, myViewHolder.img_head);
            myViewHolder.tv_name.setText(moreProdInfoModle.prodname + " " + moreProdInfoModle.prodcode);
            myViewHolder.tv_prodInfo.setText(moreProdInfoModle.drowingno + " " + moreProdInfoModle.fitcar + " " + moreProdInfoModle.prodarea + " " + moreProdInfoModle.spec);
            myViewHolder.tv_nums.setText(moreProdInfoModle.qty);
            // Product rows show get-off only when tag is neither 1 nor 3 and packageid is exactly
            // "0". On the vehicle page the outer button therefore covers packed goods, and this
            // one covers loose items.
            if (tag == 1 || tag == 3) {
                myViewHolder.tv_cancle.setVisibility(View.GONE);
            } else {
                if (StringUtil.isSame(moreProdInfoModle.packageid, "0")) {//不在箱包里的商品才显示下车
                    myViewHolder.tv_cancle.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.tv_cancle.setVisibility(View.GONE);
                }
            }
            // Reports type 2 (product off vehicle), unlike the package-level button, which reports
            // type 1.
            myViewHolder.tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreProdOnClick != null) {
                        moreProdOnClick.cancleCar(moreProdInfoModle, 2);
                    }
                }
            });
            return v;
        }
    }
}

/*
 * Shows a two-level list: each outer row is a route-level DistributiNewModle, and a nested
 * ListView lists the customer entries held in its lists field. The route header switches between
 * two layouts and shows or hides the nested list according to isUnfold. The adapter never writes
 * isUnfold or state itself, so the display changes only after the caller updates the models and
 * refreshes. Every tap on headers, tags and customer rows goes to an IDistributiNewOnClick
 * listener. The one exception is the pay-code entry, which queries the chain's cloud-finance
 * status and may open the opening guide page.
 */
package com.synetec.fiveshuttlebus.distributinew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.android.common.widget.datepicker.utils.MyToastUtils;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.distributinew.modle.DistributiNewModle;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.statistics.receivable.CloudFinanceHelper;
import com.synetec.handscannerupdate.statistics.receivable.CloudFinanceOpenGuidanceActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DistributiNewAdapter extends BaseAdapter {
    Context context;
    /**
     * Caller's list, kept by reference; customer-row taps look the parent up here again by index
     * when the tap happens.
     */
    List<DistributiNewModle> mList;
    IDistributiNewOnClick iDistributiNewOnClick;

    public DistributiNewAdapter(Context context, List<DistributiNewModle> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Outer row count is the number of routes; mList must not be null.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Outer rows are recycled through a ViewHolder tag; the nested adapter inside it is still
        // replaced on every bind.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_distributinew_head, null);
            holder.lr_sh = (LinearLayout) convertView.findViewById(R.id.lr_sh);
            holder.img_sh = (ImageView) convertView.findViewById(R.id.img_sh);
            holder.tv_distributi = (TextView) convertView.findViewById(R.id.tv_distributi);
            holder.tv_distributiDetails = (TextView) convertView.findViewById(R.id.tv_distributiDetails);
            holder.tv_tag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
            holder.lr_un = (LinearLayout) convertView.findViewById(R.id.lr_un);
            holder.img_un = (ImageView) convertView.findViewById(R.id.img_un);
            holder.tv_line = (TextView) convertView.findViewById(R.id.tv_line);
            holder.tv_cusNums = (TextView) convertView.findViewById(R.id.tv_cusNums);
            holder.tv_docno = (TextView) convertView.findViewById(R.id.tv_docno);
            holder.tv_nums = (TextView) convertView.findViewById(R.id.tv_nums);
            holder.tv_createMan = (TextView) convertView.findViewById(R.id.tv_createMan);
            holder.lv = (ListView) convertView.findViewById(R.id.lv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DistributiNewModle distributiNewModle = mList.get(position);
        // A fresh MyAdapter per bind means a recycled outer row never shows the previous route's
        // customers.
        holder.mAdapter = new MyAdapter();
        holder.lv.setAdapter(holder.mAdapter);
        // Copies the route's children into the nested adapter and records the outer position that
        // clickCus later reports; a null lists gives an empty nested list.
        holder.mAdapter.setData(distributiNewModle.lists, position);
        holder.tv_distributi.setText(distributiNewModle.routename);
        // Customer count is shown in brackets; for example, detials "5" becomes "(5客户)".
        holder.tv_distributiDetails.setText("(" + StringUtil.parseEmptyNumber(distributiNewModle.detials) + "客户)");

        holder.tv_line.setText(distributiNewModle.routename);
        holder.tv_cusNums.setText(StringUtil.parseEmptyNumber(distributiNewModle.detials));
        holder.tv_docno.setText(distributiNewModle.docno);
        holder.tv_nums.setText(StringUtil.parseEmptyNumber(distributiNewModle.qty));
        holder.tv_createMan.setText(distributiNewModle.creatername);
        // state must not be null, because a switch on a null String throws NullPointerException.
        // Any value other than "0", "1" or "2" leaves tv_tag1 as the recycled view last had it.
        switch (distributiNewModle.state) {
            case "0":
                holder.tv_tag1.setVisibility(View.GONE);
                break;
            // A route in loading state shows "全部装车" only when isAllFinish is true.
            case "1"://装车
                holder.tv_tag1.setText("全部装车");
                if (distributiNewModle.isAllFinish) {
                    holder.tv_tag1.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_tag1.setVisibility(View.GONE);
                }
                break;
            // The same rule applies for the signing state, with the label "全部签收".
            case "2":
                holder.tv_tag1.setText("全部签收");
                if (distributiNewModle.isAllFinish) {
                    holder.tv_tag1.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_tag1.setVisibility(View.GONE);
                }
                break;
        }

        // Expanded shows the lr_sh header and the customer list. Collapsed shows only the lr_un
        // header. The two states are mutually exclusive.
        if (distributiNewModle.isUnfold) {
            holder.lr_sh.setVisibility(View.VISIBLE);
            holder.lr_un.setVisibility(View.GONE);
            holder.lv.setVisibility(View.VISIBLE);
        } else {
            holder.lr_sh.setVisibility(View.GONE);
            holder.lr_un.setVisibility(View.VISIBLE);
            holder.lv.setVisibility(View.GONE);
        }
        // img_sh reports unfold, img_un reports shfold, and both header containers report
        // clickRoutename.
        holder.img_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDistributiNewOnClick != null) {
                    iDistributiNewOnClick.unfold(distributiNewModle);
                }
            }
        });
        holder.img_un.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDistributiNewOnClick != null) {
                    iDistributiNewOnClick.shfold(distributiNewModle);
                }
            }
        });
        holder.lr_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDistributiNewOnClick != null) {
                    iDistributiNewOnClick.clickRoutename(distributiNewModle);
                }
            }
        });
        holder.lr_un.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDistributiNewOnClick != null) {
                    iDistributiNewOnClick.clickRoutename(distributiNewModle);
                }
            }
        });
        // Visibility GONE blocks taps, so allFinish can fire only while the tag is shown, that is,
        // in state "1" or "2" with isAllFinish true.
        holder.tv_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDistributiNewOnClick != null) {
                    iDistributiNewOnClick.allFinish(distributiNewModle);
                }
            }
        });

        return convertView;
    }

    /**
     * Non-static inner adapter that uses the outer class's context, mList and listener. It holds
     * its own copy of one route's children and the index of that route.
     */
    class MyAdapter extends BaseAdapter {
        ArrayList<DistributiNewModle> data = new ArrayList<>();
        int positionParent;

        void setData(List<DistributiNewModle> list, int position) {
            // Clearing first makes each setData call replace the previous contents instead of
            // appending.
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            positionParent = position;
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderMy holder = null;
            if (convertView == null) {
                holder = new ViewHolderMy();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_distributinew, null);
                holder.tv_cusName = (TextView) convertView.findViewById(R.id.tv_cusName);
                holder.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
                holder.tv_nums = (TextView) convertView.findViewById(R.id.tv_nums);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder.lr_tag = (LinearLayout) convertView.findViewById(R.id.lr_tag);
                holder.tv_tag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
                holder.tv_tag2 = (TextView) convertView.findViewById(R.id.tv_tag2);
                holder.tv_tag3 = (TextView) convertView.findViewById(R.id.tv_tag3);
                holder.tv_pay_code = (TextView) convertView.findViewById(R.id.tv_pay_code);
                holder.ll_view = convertView.findViewById(R.id.ll_view);
                holder.v_line = convertView.findViewById(R.id.v_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderMy) convertView.getTag();
            }
            // finalHolder lets the lookPic callback receive this row's tag view.
            final DistributiNewModle distributiNewModle = data.get(position);
            final ViewHolderMy finalHolder = holder;
            holder.tv_cusName.setText(distributiNewModle.name);
            holder.tv_order.setText(distributiNewModle.carorder);
            holder.tv_nums.setText(StringUtil.parseEmptyNumber(distributiNewModle.qty));
            holder.tv_money.setText("￥" + StringUtil.parseEmptyNumber(distributiNewModle.recamt));
            // Child state must also be non-null. In state "0" the tv_tag1 change made here is
            // overwritten below by the receiver_imgs check, so only tv_tag2 stays hidden. For
            // example, state "2" with signinbyfive "1" shows "已签收", while state "1" needs
            // signinbyfive "2" to show "已装车".
            switch (distributiNewModle.state) {
                case "0":
                    holder.tv_tag1.setVisibility(View.GONE);//不显示
                    holder.tv_tag2.setVisibility(View.GONE);//不显示
                    break;
                case "1"://装车
                    holder.tv_tag2.setText("已装车");
                    if (StringUtil.isSame(distributiNewModle.signinbyfive, "2")) {//装车
                        holder.tv_tag2.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_tag2.setVisibility(View.GONE);
                    }
                    break;
                case "2"://签收
                    holder.tv_tag2.setText("已签收");
                    if (StringUtil.isSame(distributiNewModle.signinbyfive, "1")) {
                        holder.tv_tag2.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_tag2.setVisibility(View.GONE);
                    }
                    break;
            }

            // "0" is checked before "1", so a value that satisfies both checks gets the first
            // background; any other value also falls back to that same background.
            if (StringUtil.isContain(distributiNewModle.ispaid, "0")) {
                holder.tv_tag3.setBackgroundResource(R.drawable.textround_juse_r8);
            } else if (StringUtil.isContain(distributiNewModle.ispaid, "1")) {
                holder.tv_tag3.setBackgroundResource(R.drawable.textround_shenhong_r8);
            } else {
                holder.tv_tag3.setBackgroundResource(R.drawable.textround_juse_r8);
            }
            // tv_tag3's visibility depends only on paidname, independent of the background chosen
            // above.
            if (!StringUtil.isEmpty(distributiNewModle.paidname)) {
                holder.tv_tag3.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag3.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(distributiNewModle.receiver_imgs)) {//有签收图片时显示
                holder.tv_tag1.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag1.setVisibility(View.GONE);
            }
            if (StringUtil.isSame(distributiNewModle.state, "2") && !StringUtil.isSame(distributiNewModle.paidname, "已结算")) {
                //已签收且未结算时显示付款码
                holder.tv_pay_code.setVisibility(View.VISIBLE);
            } else {
                holder.tv_pay_code.setVisibility(View.GONE);
            }
            //付款码入口暂时隐藏
            holder.tv_pay_code.setVisibility(View.GONE);
            // Must run after every tag's visibility is final. Because tv_pay_code has just been
            // forced to GONE, the container is in effect shown when any of the first three tags is
            // visible.
            if (holder.tv_tag1.getVisibility() == View.VISIBLE || holder.tv_tag2.getVisibility() == View.VISIBLE || holder.tv_tag3.getVisibility() == View.VISIBLE || holder.tv_pay_code.getVisibility() == View.VISIBLE) {
                holder.lr_tag.setVisibility(View.VISIBLE);
            } else {
                holder.lr_tag.setVisibility(View.GONE);
            }
            // The separator is dropped only under the last customer; with three children, position
            // 2 has no line.
            if (position == data.size() - 1)
                holder.v_line.setVisibility(View.GONE);
            else
                holder.v_line.setVisibility(View.VISIBLE);
            holder.ll_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iDistributiNewOnClick != null) {
                        // The parent model is fetched from mList by the stored index at tap time,
                        // so the outer list must still hold that route at the same index.
                        iDistributiNewOnClick.clickCus(positionParent, mList.get(positionParent), distributiNewModle);
                    }
                }
            });
            holder.tv_tag1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iDistributiNewOnClick != null) {
                        iDistributiNewOnClick.lookPic(distributiNewModle, finalHolder.tv_tag1);
                    }
                }
            });
            holder.tv_pay_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result arrives as a string in a callback, and a null result ends it
                    // silently. When is_open_cf is "0", the merchant login URL decides between a
                    // toast and the guidance page. Any other value does nothing here.
                    CloudFinanceHelper.getChainIsOpenCF(context, s -> {
                        if (s == null) {
                            return;
                        }
                        ReturnValue returnV = GsonUtil.getPerson(s, ReturnValue.class);
                        if (returnV != null) {
                            String is_open_cf = returnV.getReturnItemValue("is_open_cf").toString();
                            //是否开通云金服：0-未开通，1-已开通
                            if (StringUtils.isNotBlank(is_open_cf)) {
                                if (is_open_cf.equals("0")) {//0-未开通
                                    String merchantLoginUrl = returnV.getReturnItemValue("merchantLoginUrl").toString();
                                    if (StringUtils.isEmpty(merchantLoginUrl)) {
                                        MyToastUtils.toastBottomView(context, "开通小鹅易结服务链接为空，请联系平台客服人员开通");
                                    } else {
                                        // The cast requires the adapter's context to be a
                                        // BaseActivity; any other context throws
                                        // ClassCastException.
                                        CloudFinanceOpenGuidanceActivity.openActivityNew((BaseActivity) context, merchantLoginUrl);
                                    }
                                }
                            }
                        }
                    });

                }
            });
            return convertView;
        }
    }

    /**
     * mAdapter is stored here only to reach the nested adapter that was just created; it is
     * replaced on each bind.
     */
    class ViewHolder {
        LinearLayout lr_sh;
        ImageView img_sh;
        TextView tv_distributi;
        TextView tv_distributiDetails;
        TextView tv_tag1;
        LinearLayout lr_un;
        ImageView img_un;
        TextView tv_line;
        TextView tv_cusNums;
        TextView tv_docno;
        TextView tv_nums;
        TextView tv_createMan;
        ListView lv;
        MyAdapter mAdapter;
    }

    class ViewHolderMy {
        TextView tv_cusName;
        TextView tv_order;
        TextView tv_nums;
        TextView tv_money;
        LinearLayout lr_tag;
        TextView tv_tag1;
        TextView tv_tag2;
        TextView tv_tag3;
        TextView tv_pay_code;
        View v_line;
        View ll_view;
    }

    /**
     * Route-level callbacks receive the outer model. clickCus receives the parent index, the
     * parent model and the tapped child. lookPic also gets the tag view that was tapped.
     */
    public interface IDistributiNewOnClick {
        void unfold(DistributiNewModle distributiNewModle);

        void shfold(DistributiNewModle distributiNewModle);

        void clickRoutename(DistributiNewModle distributiNewModle);

        void allFinish(DistributiNewModle distributiNewModle);//全部装车，签收

        void clickCus(int parent, DistributiNewModle parentDistributiNewModle, DistributiNewModle distributiNewModle);

        void lookPic(DistributiNewModle distributiNewModle, View view);

    }

    //接口实例化
    public void setIDistributiNewOnClick(IDistributiNewOnClick iDistributiNewOnClick) {
        // The listener is read at tap time, so setting it later also applies to rows already
        // bound.
        this.iDistributiNewOnClick = iDistributiNewOnClick;
    }

}

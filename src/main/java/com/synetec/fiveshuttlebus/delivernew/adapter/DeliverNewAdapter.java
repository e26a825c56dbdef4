/*
 * Renders each DeliverNewBean as a swipeable delivery-order row whose tags, buttons and amount
 * line depend on string status codes in the bean. Photo and delete actions go to the
 * IDeliverNewClick callback. The phone, navigation and pay-code buttons act directly, opening the
 * dialer, a map-app chooser, or a cloud-finance check that leads to a guidance page or a presenter
 * dialog. All rows share currentOpen, the position of the row whose swipe menu is open.
 * setIsScollview uses it to make the list swallow touches while a menu is open. getTopParamt must
 * supply the list before any row is touched, because setIsScollview dereferences xLv.
 */
package com.synetec.fiveshuttlebus.delivernew.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.synetec.android.common.widget.datepicker.utils.DocnoMoreUtils;
import com.synetec.android.common.widget.datepicker.utils.MyToastUtils;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivernew.modle.DeliverNewBean;
import com.synetec.fiveshuttlebus.delivernew.mvp.DeliverNewPresenter;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MapUtil;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.SwipeLayout;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.XListView;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.statistics.receivable.CloudFinanceHelper;
import com.synetec.handscannerupdate.statistics.receivable.CloudFinanceOpenGuidanceActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 配送功能adapter
 */

public class DeliverNewAdapter extends BaseAdapter {
    /**
     * Created in the constructor; used only to show the dialog from the pay-code button once the
     * cloud-finance service is confirmed as opened.
     */
    DeliverNewPresenter deliverNewPresenter;
    Context context;
    List<DeliverNewBean> mList;
    /**
     * Position of the row whose swipe menu is open, or -1 when none is open.
     */
    int currentOpen = -1;
    /**
     * The list that owns this adapter, supplied through getTopParamt.
     */
    XListView xLv;

    public DeliverNewAdapter(Context context, List<DeliverNewBean> mList) {
        this.context = context;
        this.mList = mList;
        deliverNewPresenter = new DeliverNewPresenter();
    }

    public void getTopParamt(XListView xLv) {
        this.xLv = xLv;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        final DeliverNewBean deliverNewModle = mList.get(position);

        // Rows are recycled; views are looked up once and reused through the view's tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deliver_new, null);
            mViewHolder.sl = (SwipeLayout) convertView.findViewById(R.id.sl);
            mViewHolder.ll_view = (LinearLayout) convertView.findViewById(R.id.ll_view);
            mViewHolder.tv_cusName = (TextView) convertView.findViewById(R.id.tv_cusName);
            mViewHolder.tv_cusPhone = (TextView) convertView.findViewById(R.id.tv_cusPhone);
            mViewHolder.tv_docno = (TextView) convertView.findViewById(R.id.tv_docno);
            mViewHolder.tv_man = (TextView) convertView.findViewById(R.id.tv_man);
            mViewHolder.tv_shipping = (TextView) convertView.findViewById(R.id.tv_shipping);
            mViewHolder.tv_logistics = (TextView) convertView.findViewById(R.id.tv_logistics);
            mViewHolder.tv_settle_type = (TextView) convertView.findViewById(R.id.tv_settle_type);
            mViewHolder.tv_ssRemark = (TextView) convertView.findViewById(R.id.tv_ssRemark);
            mViewHolder.tv_tag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
            mViewHolder.tv_tag2 = (TextView) convertView.findViewById(R.id.tv_tag2);
            mViewHolder.tv_tag3 = (TextView) convertView.findViewById(R.id.tv_tag3);
            mViewHolder.tv_tag4 = (TextView) convertView.findViewById(R.id.tv_tag4);
            mViewHolder.lr_dMoney = (LinearLayout) convertView.findViewById(R.id.lr_dMoney);
            mViewHolder.tv_dMoney = (TextView) convertView.findViewById(R.id.tv_dMoney);
            mViewHolder.tv_pay_code = (TextView) convertView.findViewById(R.id.tv_pay_code);
            mViewHolder.tv_photo = (TextView) convertView.findViewById(R.id.tv_photo);
            mViewHolder.tv_del = (TextView) convertView.findViewById(R.id.tv_del);
            mViewHolder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
            mViewHolder.tv_navigation = (TextView) convertView.findViewById(R.id.tv_navigation);

            convertView.setTag(mViewHolder);
        } else {
            //界面已经存在
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tv_cusName.setText(deliverNewModle.custname);
        mViewHolder.tv_cusPhone.setText(deliverNewModle.mobie);
        //单号为空时用billcode代替
        mViewHolder.tv_docno.setText(StringUtil.isEmpty(deliverNewModle.docno) ? deliverNewModle.billcode : deliverNewModle.docno);
        mViewHolder.tv_man.setText(deliverNewModle.creatername);
        mViewHolder.tv_shipping.setText(deliverNewModle.deliveryareaname);
        mViewHolder.tv_logistics.setText(deliverNewModle.logisticareaname);
        mViewHolder.tv_settle_type.setText(deliverNewModle.mpaymentname);
        if (StringUtil.isSame(deliverNewModle.is_finish_stkout, "1")) {
//            "1"表示出库完毕
            mViewHolder.tv_tag1.setText("出仓完成");
            mViewHolder.tv_tag1.setBackgroundResource(R.drawable.textround_shenhong_r8);
        } else {
//            其他表示出库未完毕
            mViewHolder.tv_tag1.setText("未完成");
            mViewHolder.tv_tag1.setBackgroundResource(R.drawable.textround_juse_r8);
        }
        // The text is always set, but the line is hidden when the remark is empty so no bare label
        // shows.
        mViewHolder.tv_ssRemark.setText("备注：" + StringUtil.parseEmpty(deliverNewModle.ss_remark));
        if(StringUtil.isEmpty(deliverNewModle.ss_remark)){
            mViewHolder.tv_ssRemark.setVisibility(View.GONE);
        }else{
            mViewHolder.tv_ssRemark.setVisibility(View.VISIBLE);
        }
        // Reset to invisible on every bind; the switch below changes only its text.
        mViewHolder.tv_dMoney.setVisibility(View.INVISIBLE);
        // A Java switch on a String throws NullPointerException for null, so paidname must be
        // non-null here, unlike signinbyfive below. Any name not listed falls back to the same
        // background as the pending state.
        switch (deliverNewModle.paidname) {
            case "已结算":
                mViewHolder.tv_tag2.setBackgroundResource(R.drawable.textround_shenhong_r8);
                mViewHolder.tv_dMoney.setText("已收款：" + deliverNewModle.unpaidamt);
                break;
            case "待结算":
                mViewHolder.tv_tag2.setBackgroundResource(R.drawable.textround_juse_r8);
                mViewHolder.tv_dMoney.setText("待收款：" + deliverNewModle.unpaidamt);
                break;
            case "待结算（已支付）":
                mViewHolder.tv_tag2.setBackgroundResource(R.drawable.textround_lv_r8);
                break;
            default:
                mViewHolder.tv_tag2.setBackgroundResource(R.drawable.textround_juse_r8);
                break;
        }
        mViewHolder.tv_tag2.setText(deliverNewModle.paidname);
        // A null code is mapped to "" so it reaches the default branch and shows the
        // unclear-status text instead of throwing.
        switch (deliverNewModle.signinbyfive != null ? deliverNewModle.signinbyfive : "") {
            case "0":
                mViewHolder.tv_tag3.setBackgroundResource(R.drawable.textround_juse_r8);
                mViewHolder.tv_tag3.setText("未签收");
                break;
            case "1":
                mViewHolder.tv_tag3.setBackgroundResource(R.drawable.textround_shenhong_r8);
                mViewHolder.tv_tag3.setText("已签收");
                break;
            default:
                mViewHolder.tv_tag3.setBackgroundResource(R.drawable.textround_juse_r8);
                mViewHolder.tv_tag3.setText("状态不明确");
                break;
        }
        //是否显示标识
        if (deliverNewModle.isDelivers && StringUtil.isSame(deliverNewModle.orderType, "1")) {
            if (StringUtil.isSame(deliverNewModle.tasktype, "1")) {//已完成
                mViewHolder.tv_tag4.setVisibility(View.GONE);
            } else {//未完成
                mViewHolder.tv_tag4.setVisibility(View.VISIBLE);
            }
        } else {
            mViewHolder.tv_tag4.setVisibility(View.GONE);
        }
        // Runs after the tag1 logic above, so a finished task ("1") overwrites the stock-out text
        // and hides the payment and sign-in tags.
        if (StringUtil.isSame(deliverNewModle.tasktype, "1")) {//已完成
            mViewHolder.tv_tag1.setText("已完成");
            mViewHolder.tv_tag2.setVisibility(View.GONE);
            mViewHolder.tv_tag3.setVisibility(View.GONE);
        } else {
            mViewHolder.tv_tag2.setVisibility(View.VISIBLE);
            mViewHolder.tv_tag3.setVisibility(View.VISIBLE);
        }
        // Rows with orderType "0" lose the phone, navigation and amount views. For other rows the
        // amount line is shown only for unfinished tasks that are not settled and whose number
        // (docno, or billcode when docno is empty) yields "SS" from
        // DocnoMoreUtils.getDocnoTypeOther, compared case-insensitively. Example: orderType "1",
        // tasktype "0", paidname "待结算" and an SS-type number show both the pay-code button and the
        // amount.
        if (StringUtil.isSame(deliverNewModle.orderType, "0")) {
            mViewHolder.tv_tel.setVisibility(View.GONE);
            mViewHolder.tv_navigation.setVisibility(View.GONE);
            mViewHolder.lr_dMoney.setVisibility(View.GONE);
        } else {
            mViewHolder.tv_tel.setVisibility(View.VISIBLE);
            mViewHolder.tv_navigation.setVisibility(View.VISIBLE);
            if (StringUtil.isSame(deliverNewModle.tasktype, "1")) {
                mViewHolder.lr_dMoney.setVisibility(View.GONE);
            } else {
                mViewHolder.lr_dMoney.setVisibility(View.GONE);
                if(StringUtil.isSame(deliverNewModle.paidname, "已结算") ){
                    mViewHolder.tv_pay_code.setVisibility(View.GONE);
                }else{
                    mViewHolder.tv_pay_code.setVisibility(View.VISIBLE);
                    if(StringUtil.isSame(DocnoMoreUtils.getDocnoTypeOther(StringUtil.isEmpty(deliverNewModle.docno)?deliverNewModle.billcode:deliverNewModle.docno).toUpperCase(),"SS")){
                        mViewHolder.lr_dMoney.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Passes the photo view as well as the bean, so the callback can use the view, for example
        // as an anchor.
        mViewHolder.tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCusSelfClick != null) {
                    iCusSelfClick.lookPic(mViewHolder.tv_photo, deliverNewModle);
                }
            }
        });

        // The delete button is offered only when orderType is "1" and dg_state is "0".
        if (StringUtil.isSame(deliverNewModle.orderType, "1")&& StringUtil.isSame(deliverNewModle.dg_state,"0")) {
            mViewHolder.tv_del.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.tv_del.setVisibility(View.GONE);
        }

        mViewHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCusSelfClick != null) {
                    iCusSelfClick.del(deliverNewModle);
                }
            }
        });
        mViewHolder.tv_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the mobilephone field, which is separate from the mobie value shown in
                // tv_cusPhone. ACTION_DIAL only opens the dialer with the number filled in.
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an
                // Activity.
                if (!StringUtil.isEmpty(deliverNewModle.mobilephone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL
                            , Uri.parse("tel:" + deliverNewModle.mobilephone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    ToastUtil.showToast(context, "电话号码不能为空");
                }
            }
        });
        mViewHolder.tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of these entries is the position index handled by the switch in
                // sucess: 0, 1, 2.
                List<Object> list = new ArrayList<>();
                list.add("百度地图");
                list.add("高德地图");
                list.add("腾讯地图");

                SelectPicPopupWindow04 selectPicPopupWindow04 = new SelectPicPopupWindow04(context, 3, list, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        // coordinate_y is passed to LatLng as latitude and coordinate_x as
                        // longitude; e.g. x "113.3", y "23.1" gives LatLng(23.1, 113.3). Zero or
                        // negative values in either coordinate are rejected with a toast instead
                        // of starting navigation.
                        double end_x = MyIntegerUtils.parseDouble(deliverNewModle.coordinate_x);
                        double end_y = MyIntegerUtils.parseDouble(deliverNewModle.coordinate_y);
                        switch (position) {
                            case 0:
                                //百度地图
                                if (end_x > 0 && end_y > 0) {
                                    LatLng mLatLng = new LatLng(end_y, end_x);
                                    MapUtil.startBaiduMapNavi(context, null, null, mLatLng, deliverNewModle.address);
                                } else {
                                    ToastUtil.showToast(context, "地图坐标有误,无法开启导航");
                                }
                                break;
                            case 1:
                                //高德地图
                                if (end_x > 0 && end_y > 0) {
                                    LatLng mLatLng = new LatLng(end_y, end_x);
                                    MapUtil.startGaoDeNavi(context, mLatLng, deliverNewModle.address);
                                } else {
                                    ToastUtil.showToast(context, "地图坐标有误,无法开启导航");
                                }
                                break;
                            case 2:
                                //腾讯地图
                                if (end_x > 0 && end_y > 0) {
                                    LatLng mLatLng = new LatLng(end_y, end_x);
                                    MapUtil.startTencentNavi(context, mLatLng, deliverNewModle.address);
                                } else {
                                    ToastUtil.showToast(context, "地图坐标有误,无法开启导航");
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void failue() {

                    }
                });
                // Shows the chooser anchored at the bottom centre of the window that holds the
                // tapped view.
                selectPicPopupWindow04.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Closed on every bind so a recycled row does not appear with the menu left open from its
        // previous item.
        mViewHolder.sl.close();

        // The callbacks compare the position stored in tv_photo's tag with the position captured
        // at bind time. Because the tag is updated on each bind, only the listener for the row's
        // current position changes currentOpen.
        mViewHolder.sl.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {
                if (layout.isShown()) {
                    // The tag holds an Integer set below, so the string round trip parses back to
                    // the bound position.
                    int postion = Integer.parseInt(mViewHolder.tv_photo.getTag() + "");
                    if (postion == position) {
                        currentOpen = position;
                    }
                }
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                int postion = Integer.parseInt(mViewHolder.tv_photo.getTag() + "");
                if (postion == position) {
                    currentOpen = -1;
                }
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });
        // Records the position this recycled row now shows, for the swipe listener's check.
        mViewHolder.tv_photo.setTag(position);

        // If any row is open, the list starts swallowing touches and every row is rebound, and
        // each bind closes its swipe menu. Otherwise only this row is closed. Returning false lets
        // the touch carry on to the row's own handlers.
        mViewHolder.ll_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (currentOpen != -1) {
                    setIsScollview();
                    notifyDataSetChanged();
                } else {
                    if (mViewHolder.sl.isShown()) {
                        setIsScollview();
                        mViewHolder.sl.close();
                    }
                }
                return false;
            }
        });
        mViewHolder.tv_pay_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks asynchronously whether cloud finance is opened, and ignores a null
                // response. An is_open_cf of "0" leads to the guidance page via merchantLoginUrl,
                // or to a toast when that URL is empty. Any other value opens the presenter dialog
                // for this bean's id. The cast requires context to be a BaseActivity.
                CloudFinanceHelper.getChainIsOpenCF(context, response -> {
                    if (response == null) {
                        return;
                    }
                    ReturnValue returnValue = GsonUtil.getPerson(response, ReturnValue.class);
                    if (returnValue != null) {
                        String is_open_cf = returnValue.getReturnItemValue("is_open_cf").toString(); //0:未开通
                        if (StringUtils.isNotBlank(is_open_cf) && is_open_cf.equals("0")) {
                            //未开通跳转到开通引导界面
                            String merchantLoginUrl = returnValue.getReturnItemValue("merchantLoginUrl").toString();
                            if (StringUtils.isEmpty(merchantLoginUrl)) {
                                MyToastUtils.toastBottomView(context, "开通小鹅易结服务链接为空，请联系平台客服人员开通");
                                return;
                            }
                            CloudFinanceOpenGuidanceActivity.openActivityNew((BaseActivity) context, merchantLoginUrl);
                        } else {
                            //已开通
                            deliverNewPresenter.showDeliverNewDialog(context, deliverNewModle.id);
                        }
                    }
                });
            }
        });


        return convertView;
    }

    //有侧滑项打开时拦截列表的触摸事件
    public void setIsScollview() {
        // Each call replaces the list's previous touch listener. Because currentOpen is read at
        // touch time, the list takes touches again once it returns to -1.
        xLv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return currentOpen != -1;
            }
        });
    }

    /**
     * Row actions that the host screen handles itself.
     */
    public interface IDeliverNewClick {
        void lookPic(View view, DeliverNewBean deliverNewModle);

        void del(DeliverNewBean deliverNewModle);
    }

    /**
     * Optional; while it is null, the photo and delete taps do nothing.
     */
    IDeliverNewClick iCusSelfClick;

    public void setIDeliverNewClick(IDeliverNewClick iCusSelfClick) {
        this.iCusSelfClick = iCusSelfClick;
    }

    /**
     * Caches one row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        SwipeLayout sl;
        LinearLayout ll_view;

        TextView tv_cusName;
        TextView tv_cusPhone;
        TextView tv_docno;
        TextView tv_man;
        TextView tv_shipping;
        TextView tv_logistics;
        TextView tv_settle_type;
        TextView tv_ssRemark;//出库备注
        TextView tv_tag1;
        TextView tv_tag2;
        TextView tv_tag3;
        TextView tv_tag4;//是否显示标识
        LinearLayout lr_dMoney;
        TextView tv_dMoney;
        TextView tv_pay_code;
        TextView tv_photo;
        TextView tv_del;
        TextView tv_tel;
        TextView tv_navigation;
    }

}

/*
 * Runs the logistics delivery screen: four tabs (receiving, loading, not yet delivered, delivered)
 * in a view pager, a row of header counts, and one scan pipeline fed by the hardware scanner
 * broadcast, the camera scanner activity and the search box. Every scan goes through the
 * presenter's getScanPackData. Box codes are then resolved to an organisation with
 * DeliveryLoadingScanCode, and scanToPack picks an ERP request from the visible tab and the code's
 * prefix. Those requests read their searchKey from et_search, take the date window from
 * beginDate/endDate, and share the controlDifferentCustomer flag and the AppContext chain and rent
 * keys. Each request shows the load dialog, and its callback dismisses it on both success and
 * failure, then toasts the server Message or refreshes the counts and the visible tab.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.MoreLogisticsAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.fragment.NullDeliverFragment;
import com.synetec.fiveshuttlebus.logistics_deliver.fragment.TakeFragment;
import com.synetec.fiveshuttlebus.logistics_deliver.fragment.TruckFragment;
import com.synetec.fiveshuttlebus.logistics_deliver.fragment.YetDeliverFragment;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreChainidModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreLogisticsModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;
import com.synetec.fiveshuttlebus.logistics_deliver.mvp.LogisticsDeliveryFiveCallback;
import com.synetec.fiveshuttlebus.logistics_deliver.mvp.LogisticsDeliveryFivePresenter;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.BaseViewPagerAdapter;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.MyViewPager;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the header and its tabs, as the receiver of rows picked in
 * MoreLogisticsAdapter, and as the callback target that NullDeliverFragment and TruckFragment call
 * back into.
 */
public class LogisticsDeliveryFiveActivity extends BaseActivity implements View.OnClickListener, MoreLogisticsAdapter.MoreLogisticsInfo, NullDeliverFragment.OnClickNullDeliver, TruckFragment.OnClicTruck {
    /**
     * Each tab has three text rows and one underline view. setTitleOnClick bolds only the selected
     * tab's three rows and shows only its underline.
     */
    TextView tv_takeNums;
    TextView tv_truckNums;
    TextView tv_null_deliverNums;
    TextView tv_yet_deliverNums;

    TextView tv_takePag;
    TextView tv_truckPag;
    TextView tv_null_deliverPag;
    TextView tv_yet_deliverPag;

    TextView tv_takePagBottom;
    TextView tv_truckPagBottom;
    TextView tv_null_deliverPagBottom;
    TextView tv_yet_deliverPagBottom;


    /**
     * Underline markers under the tab headers; setTitleOnClick hides all four before showing the
     * selected one.
     */
    View v_takeNums;
    View v_truckNums;
    View v_null_deliverNums;
    View v_yet_deliverNums;
    /**
     * Pager pages follow the order of the fragments list, so index 0 to 3 means take, truck,
     * null-deliver and yet-deliver, matching the positions setTitleOnClick receives.
     */
    MyViewPager vp;
    /**
     * Filled once in initView in a fixed order; the pager adapter is built from this list.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    TakeFragment takeFragment;
    TruckFragment truckFragment;
    NullDeliverFragment nullDeliverFragment;
    YetDeliverFragment yetDeliverFragment;
    /**
     * Its text is the searchKey for every submit and lookup request except
     * DeliveryLoadingScanCode, so each scan path writes the code here before sending anything.
     */
    EditText et_search;
    SharedPreferencesHelper sp;
    TextView tv_pullTime;
    /**
     * Date window sent with the header counts and with InsertSalDeliveryLoading, and pushed to all
     * four fragments. It starts at the last three days and the pull-time popup can widen it to
     * seven.
     */
    String beginDate, endDate;
    SelectPicPopupWindow04 menuWindow;
    /**
     * Option list for the pull-time popup; it is reused, so onClick clears it before adding the
     * two choices.
     */
    List<Object> mListTemp = new ArrayList<>();
    /**
     * The multi-logistics chooser built by showMoreLogisticsDialog; lookMoreInfo and the close
     * icon dismiss it only while it is showing.
     */
    Dialog dialogHandle;
    LogisticsDeliveryFivePresenter logisticsDeliveryFivePresenter;

    /**
     * AppContext keys for the organisation chosen for the current scan. A single-organisation
     * result from DeliveryLoadingScanCode fills them, and onResume and onDestroy reset both to an
     * empty string.
     */
    public static String CLICKCHAINID = "clickChainId";
    public static String CLICKRENTID = "clickRentId";

    /**
     * Logistics rows for the chooser dialog, each carrying its companies and their document rows.
     * GetSalDeliveryLoadingDelivery clears this list on every reply before filling it.
     */
    List<Object> mListMore = new ArrayList<>();

    /**
     * Sent only with InsertSalDeliveryLoading. It becomes "0" only after the user agrees to go on
     * to the next customer, and it goes back to "1" after any insert reply.
     */
    String controlDifferentCustomer = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_delivery_five);
        // initView does all setup and ends by requesting the header counts, so the counts load as
        // soon as the screen opens.
        initView();
    }

    public void initView() {
        // Presenter that classifies scanned codes (getScanPackData) and shows the organisation
        // chooser when a code matches more than one organisation.
        logisticsDeliveryFivePresenter = new LogisticsDeliveryFivePresenter();
        sp = new SharedPreferencesHelper(this);
        // Default window is the last three days up to now, the same values as the first popup
        // choice.
        beginDate = MyTimeUtils.getOld3Dates();
        endDate = MyTimeUtils.getTime1();

        tv_pullTime = (TextView) findViewById(R.id.tv_pullTime);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_takeNums = (TextView) findViewById(R.id.tv_takeNums);
        tv_truckNums = (TextView) findViewById(R.id.tv_truckNums);
        tv_null_deliverNums = (TextView) findViewById(R.id.tv_null_deliverNums);
        tv_yet_deliverNums = (TextView) findViewById(R.id.tv_yet_deliverNums);

        tv_takePag = (TextView) findViewById(R.id.tv_takePag);
        tv_truckPag = (TextView) findViewById(R.id.tv_truckPag);
        tv_null_deliverPag = (TextView) findViewById(R.id.tv_null_deliverPag);
        tv_yet_deliverPag = (TextView) findViewById(R.id.tv_yet_deliverPag);

        tv_takePagBottom = (TextView) findViewById(R.id.tv_takePagBottom);
        tv_truckPagBottom = (TextView) findViewById(R.id.tv_truckPagBottom);
        tv_null_deliverPagBottom = (TextView) findViewById(R.id.tv_null_deliverPagBottom);
        tv_yet_deliverPagBottom = (TextView) findViewById(R.id.tv_yet_deliverPagBottom);

        v_takeNums = findViewById(R.id.v_takeNums);
        v_truckNums = findViewById(R.id.v_truckNums);
        v_null_deliverNums = findViewById(R.id.v_null_deliverNums);
        v_yet_deliverNums = findViewById(R.id.v_yet_deliverNums);

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
        findViewById(R.id.lr_pullTime).setOnClickListener(this);
        findViewById(R.id.lr_take).setOnClickListener(this);
        findViewById(R.id.lr_truck).setOnClickListener(this);
        findViewById(R.id.lr_null_deliver).setOnClickListener(this);
        findViewById(R.id.lr_yet_deliver).setOnClickListener(this);
        vp = (MyViewPager) findViewById(R.id.vp);
        takeFragment = new TakeFragment();
        truckFragment = new TruckFragment();
        nullDeliverFragment = new NullDeliverFragment();
        yetDeliverFragment = new YetDeliverFragment();
        // Runs right after the four fragments are constructed, so each one has the date window
        // before the pager attaches it.
        setFragmentsParamt();
        // The activity receives fragment events: clickNull triggers a full refresh and cancleCar
        // reloads only the header counts.
        nullDeliverFragment.setOnClickNullDeliver(this);
        truckFragment.setOnClicTruck(this);

        // The order of these adds fixes the pager indices that setTitleOnClick and the header
        // clicks rely on.
        fragments.add(takeFragment);
        fragments.add(truckFragment);
        fragments.add(nullDeliverFragment);
        fragments.add(yetDeliverFragment);
        vp.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Starts on the take tab, which also sets the search hint for box and package numbers.
        setTitleOnClick(0);
        setSearchDatas();
        // First load of the header counts for the default three-day window.
        getSalDeliveryLoadingActionGetSalDeliveryLoadingHear();
    }

    /**
     * Feeds typed search keys into the same pipeline as scans. The key entered in the box stands
     * for both the decoded code and the raw code.
     */
    public void setSearchDatas() {
        BaseActivity.editSearchKey(this, et_search, new BaseResult() {
            @Override
            public void sucess(Object object) {
                // The typed text is passed twice because there is no separate raw scan data for
                // keyboard input.
                logisticsDeliveryFivePresenter.getScanPackData(mUser, sp, object.toString(), object.toString(), new LogisticsDeliveryFiveCallback.IScanPackCallback() {
                    @Override
                    public void sucess(String keyboradCode, String APPDataType) {//APPDataType 1 箱号  0托盘代码
                        // A pallet code ("0") goes straight to scanToPack. A box code first has to
                        // resolve to one organisation through DeliveryLoadingScanCode. Later
                        // requests read searchKey from et_search, so it holds the resolved code.
                        et_search.setText(keyboradCode);
                        if (StringUtil.isSame(APPDataType, "0")) {//托盘代码
                            scanToPack(keyboradCode);
                        } else {//箱子
                            String actionType = "0";//1 等待装车  0其他接单

                            // The take tab must be visible for actionType to stay "0". On any
                            // other tab, or if takeFragment is null, the lookup is sent with "1".
                            // For example, a box scanned on the truck tab goes out as actionType
                            // "1".
                            if (takeFragment == null || !takeFragment.isMenuVisible()) {
                                actionType = "1";
                            }
                            // okSucess runs at once when exactly one organisation matches. With
                            // several matches the presenter's dialog receives the callback, and
                            // with none it is never called, so nothing is submitted.
                            getSalDeliveryLoadingActionDeliveryLoadingScanCode(keyboradCode, actionType, new LogisticsDeliveryFiveCallback.IMoreChainCallback() {
                                @Override
                                public void okSucess() {
                                    scanToPack(keyboradCode);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void failue() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContext.getInstance().put(CLICKCHAINID, "");
        AppContext.getInstance().put(CLICKRENTID, "");
        Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String keyboradCode, String originalCode) {
                // A scan that arrives while a visible fragment has its own dialog open only fills
                // that dialog's logistics document field. The null-deliver tab is checked before
                // the yet-deliver tab, and the fill is skipped if the field is null.
                if (nullDeliverFragment != null && nullDeliverFragment.isMenuVisible()//当前页可见
                        && nullDeliverFragment.dialogHandle != null && nullDeliverFragment.dialogHandle.isShowing() && !isFinishing()) {//如果已弹出dialog
                    if (nullDeliverFragment.et_logistics_docno != null) {
                        nullDeliverFragment.et_logistics_docno.setText(keyboradCode);
                    }

                } else if (yetDeliverFragment != null && yetDeliverFragment.isMenuVisible()//当前页可见
                        && yetDeliverFragment.dialogHandle != null && yetDeliverFragment.dialogHandle.isShowing() && !isFinishing()) {//如果已弹出dialog
                    if (yetDeliverFragment.et_logistics_docno != null) {
                        yetDeliverFragment.et_logistics_docno.setText(keyboradCode);
                    }

                } else {
                    // With no fragment dialog open, the scan takes the same classification and
                    // dispatch path as the search box and onActivityResult; these three copies
                    // have to stay in step.
                    logisticsDeliveryFivePresenter.getScanPackData(mUser, sp, keyboradCode, originalCode, new LogisticsDeliveryFiveCallback.IScanPackCallback() {
                        @Override
                        public void sucess(String keyboradCode, String APPDataType) {//APPDataType 1 箱号  0托盘代码
                            et_search.setText(keyboradCode);
                            if (StringUtil.isSame(APPDataType, "0")) {//托盘代码
                                scanToPack(keyboradCode);
                            } else {//箱子
                                String actionType = "0";//1 等待装车  0其他接单

                                if (takeFragment == null || !takeFragment.isMenuVisible()) {
                                    actionType = "1";
                                }
                                getSalDeliveryLoadingActionDeliveryLoadingScanCode(keyboradCode, actionType, new LogisticsDeliveryFiveCallback.IMoreChainCallback() {
                                    @Override
                                    public void okSucess() {
                                        scanToPack(keyboradCode);
                                    }

                                });
                            }
                        }
                    });
                }

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops scanner broadcasts from reaching the screen while it is paused; onResume registers
        // again.
        Common.getInstance(this).unRegisterScanBroadCast2_first();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same chain and rent keys as onResume so later screens do not see this
        // screen's last selection.
        AppContext.getInstance().put(CLICKCHAINID, "");
        AppContext.getInstance().put(CLICKRENTID, "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_scan:
                // Opens the camera scanner with request code 99, which onActivityResult uses to
                // tell a scan result apart from the request-code-0 results it forwards to
                // fragments.
                Intent intent = new Intent(this, MipcaActivityCapture.class);
                intent.putExtra("morevalue", 1);
                startActivityForResult(intent, 99);
                break;
            case R.id.lr_pullTime:
                // The list is reused, so it is cleared first; otherwise each opening would append
                // both choices again and show duplicates.
                mListTemp.clear();
                mListTemp.add("近三天任务");
                mListTemp.add("近七天任务");
                menuWindow = new SelectPicPopupWindow04(this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(final int position) {
                        // The label shows the chosen option's text, either the three-day or the
                        // seven-day task range.
                        tv_pullTime.setText(mListTemp.get(position).toString());
                        switch (position) {
                            case 0:
                                // Position 0 sets the start three days back and position 1 sets it
                                // seven days back; the end is the current time in both cases.
                                beginDate = MyTimeUtils.getOld3Dates();
                                endDate = MyTimeUtils.getTime1();
                                // The new window is pushed to all four fragments first, and then
                                // onRefushFragment reloads the header counts and the visible tab's
                                // list with it.
                                setFragmentsParamt();
                                onRefushFragment();
                                break;
                            case 1:
                                beginDate = MyTimeUtils.getOld7Dates();
                                endDate = MyTimeUtils.getTime1();
                                setFragmentsParamt();
                                onRefushFragment();
                                break;
                        }
                    }

                    @Override
                    public void failue() {

                    }
                });
                // The popup is anchored to the bottom centre of the window, whichever view was
                // clicked.
                menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // The four header areas map to pager indices 0 to 3 in the order the fragments were
            // added.
            case R.id.lr_take:
                setTitleOnClick(0);
                break;
            case R.id.lr_truck:
                setTitleOnClick(1);
                break;
            case R.id.lr_null_deliver:
                setTitleOnClick(2);
                break;
            case R.id.lr_yet_deliver:
                setTitleOnClick(3);
                break;
        }
    }

    /**
     * Resets every tab to normal weight with a hidden underline, then highlights only the chosen
     * one and sets a search hint that tells the user which codes that tab accepts. A position
     * outside 0 to 3 leaves every tab plain but still reaches setCurrentItem.
     */
    public void setTitleOnClick(int position) {
        tv_takeNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_truckNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_null_deliverNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_yet_deliverNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv_takePag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_truckPag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_null_deliverPag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_yet_deliverPag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv_takePagBottom.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_truckPagBottom.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_null_deliverPagBottom.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_yet_deliverPagBottom.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));


        v_takeNums.setVisibility(View.INVISIBLE);
        v_truckNums.setVisibility(View.INVISIBLE);
        v_null_deliverNums.setVisibility(View.INVISIBLE);
        v_yet_deliverNums.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                tv_takeNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_takePag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_takePagBottom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_takeNums.setVisibility(View.VISIBLE);
                et_search.setHint("箱包号");
                break;
            case 1:
                tv_truckNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_truckPag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_truckPagBottom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_truckNums.setVisibility(View.VISIBLE);
                et_search.setHint("箱包号");
                break;
            case 2:
                tv_null_deliverNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_null_deliverPag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_null_deliverPagBottom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_null_deliverNums.setVisibility(View.VISIBLE);
                et_search.setHint("销售单号、发运单号");
                break;
            case 3:
                tv_yet_deliverNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_yet_deliverPag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_yet_deliverPagBottom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_yet_deliverNums.setVisibility(View.VISIBLE);
                et_search.setHint("发运单号、物流单号");
                break;
        }
        // Switching the page last means isMenuVisible checks made afterwards see the newly
        // selected fragment.
        vp.setCurrentItem(position);
    }


    /**
     * Builds a new dialog on each call and replaces dialogHandle. It shows the dialog, binds its
     * list and heading, then sets the width to 90% of the display.
     */
    public void showMoreLogisticsDialog() {
        dialogHandle = new Dialog(this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_more_logistics, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(view);
        // Show is skipped if the activity is finishing, but the content is still bound and sized.
        if (dialogHandle != null && !dialogHandle.isShowing() && !isFinishing()) {
            dialogHandle.show();
        }
        lisnerItem(view);
        Display d = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();
        // The width is truncated to an int; for example, a 1080 px display gives (int)(1080 * 0.9)
        // = 972 px.
        p.width = (int) (d.getWidth() * 0.9);
        dialogHandle.getWindow().setAttributes(p);
    }


    /**
     * Binds the dialog's list to mListMore through MoreLogisticsAdapter; a row picked there comes
     * back through lookMoreInfo.
     */
    public void lisnerItem(View view) {
        ImageView img_x = (ImageView) view.findViewById(R.id.img_x);
        TextView tv_moreDocno = (TextView) view.findViewById(R.id.tv_moreDocno);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        MoreLogisticsAdapter adapter = new MoreLogisticsAdapter(this, mListMore);
        adapter.setMoreLogisticsInfo(this);
        lv.setAdapter(adapter);

        // The heading names the type of code from its first two letters, case-insensitive: "sd" is
        // a shipping document number, "ss" is a sales order number, and anything else is treated
        // as a logistics number. For example, "SD123" gives a shipping heading. A code of exactly
        // two letters such as "sd" fails the length > 2 test and falls to the logistics heading.
        if (!StringUtil.isEmpty(et_search.getText().toString()) && et_search.getText().toString().length() > 2 && StringUtil.isSame(et_search.getText().toString().substring(0, 2).toLowerCase(), "sd")) {//发运单号
            tv_moreDocno.setText("发运单号[" + et_search.getText().toString() + "]识别到多个发货信息");
        } else if (!StringUtil.isEmpty(et_search.getText().toString()) && et_search.getText().toString().length() > 2 && StringUtil.isSame(et_search.getText().toString().substring(0, 2).toLowerCase(), "ss")) {//销售单号
            tv_moreDocno.setText("销售单号[" + et_search.getText().toString() + "]识别到多个发货信息");
        } else {//物流单号
            tv_moreDocno.setText("物流单号[" + et_search.getText().toString() + "]识别到多个发货信息");
        }

        // The close icon only dismisses the dialog; mListMore keeps its rows until the next
        // delivery lookup clears them.
        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogHandle != null && dialogHandle.isShowing() && !isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });
    }

    @Override
    public void lookMoreInfo(MoreLogisticsModle moreLogisticsModle) {
        if (dialogHandle != null && dialogHandle.isShowing() && !isFinishing()) {
            dialogHandle.dismiss();
        }
        intoLogisticsInfo(GsonUtil.getPerson(JSON.toJSONString(moreLogisticsModle), TruckTaskAllModle.class));
    }


    /**
     * 获取头部数量
     */
    public void getSalDeliveryLoadingActionGetSalDeliveryLoadingHear() {
        // Requests the four header counts for the current date window; the callback below writes
        // them into the tab headers.
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingHear", mUser.rentid);
        paramats.setParameter("beginDate", beginDate);//开始日期
        paramats.setParameter("endDate", endDate);//截止日期
        new ApiCaller2(new GetSalDeliveryLoadingActionGetSalDeliveryLoadingHear(LogisticsDeliveryFiveActivity.this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Reply handler for the header counts. On success it fills the count texts from the
     * receiveqty, loadingqty and deliveryqty fields, and on failure it blanks them.
     */
    private class GetSalDeliveryLoadingActionGetSalDeliveryLoadingHear extends DefaultHttpCallback {
        public GetSalDeliveryLoadingActionGetSalDeliveryLoadingHear(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String data) {
            dismissLoadDialog();
            // A reply that does not parse leaves the counts as they were, without a toast.
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            if (mReturnValue != null) {
                String receiveqty = mReturnValue.getDataFieldValue("receiveqty");//接货数
                String loadingqty = mReturnValue.getDataFieldValue("loadingqty");//装车数
                String deliveryqty = mReturnValue.getDataFieldValue("deliveryqty");//发运数
                // parseEmptyNumber turns empty or missing field values into displayable numbers.
                tv_takeNums.setText(StringUtil.parseEmptyNumber(receiveqty));
                tv_truckNums.setText(StringUtil.parseEmptyNumber(loadingqty));
                tv_null_deliverNums.setText(StringUtil.parseEmptyNumber(loadingqty));
                tv_yet_deliverNums.setText(StringUtil.parseEmptyNumber(deliveryqty));

            }
        }

        @Override
        public void onResponseFailed(String data) {
            dismissLoadDialog();
            // 自定义错误处理
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            // 自定义错误处理
            if (mReturnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, getString(R.string.server_error));
            }
            // After a failure all four counts are blanked so numbers from an earlier window are
            // not shown as current.
            tv_takeNums.setText("");
            tv_truckNums.setText("");
            tv_null_deliverNums.setText("");
            tv_yet_deliverNums.setText("");

        }
    }


    /**
     * 扫描装车
     */
    public void getSalDeliveryLoadingActionInsertSalDeliveryLoading(final int isPertain) {
        // isPertain 1 submits the load itself, with the date window and controlDifferentCustomer.
        // isPertain 2 sends only the GetSalDeliveryLoadingExists check for ss/sd codes. Callers
        // pass only 1 or 2, because no other value builds paramats.
        showLoadDialog();

        Paramats paramats = null;
        if (isPertain == 1) {
            paramats = new Paramats("SalDeliveryLoadingAction.InsertSalDeliveryLoading", mUser.rentid);
            paramats.setParameter("beginDate", beginDate);//开始日期
            paramats.setParameter("endDate", endDate);//截止日期
            paramats.setParameter("controlDifferentCustomer", controlDifferentCustomer);

        } else if (isPertain == 2) {
            paramats = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingExists", mUser.rentid);
        }
        // Both requests read the code from et_search, not from an argument, so every scan path
        // sets et_search before reaching here.
        paramats.setParameter("searchKey", et_search.getText().toString());//searchKey
        new ApiCaller2(new GetSalDeliveryLoadingActionInsertSalDeliveryLoading(LogisticsDeliveryFiveActivity.this, isPertain)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }


    /**
     * Reply handler for both the load submit and the exists check. isPertain tells it which of the
     * two requests this reply answers.
     */
    private class GetSalDeliveryLoadingActionInsertSalDeliveryLoading extends DefaultHttpCallback {
        /**
         * Kept per callback so that a reply to the exists check (2) and a reply to the real submit
         * (1) are handled differently.
         */
        int isPertain;

        public GetSalDeliveryLoadingActionInsertSalDeliveryLoading(Context context, int isPertain) {
            super(context);
            this.isPertain = isPertain;
        }

        @Override
        public void onResponseSuccess(String data) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            if (mReturnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, mReturnValue.Message);
                // After a real submit the flag goes back to "1", so a "0" answer applies to one
                // retry only, and then the counts and the visible list reload.
                if (isPertain == 1) {
                    controlDifferentCustomer = "1";
                    onRefushFragment();
                } else {
                    // Decision from the exists check: exists "0" submits the load directly.
                    // Otherwise ispart "1" asks whether to load the rest. Any other result looks
                    // up the delivery info. For example, exists "1" with ispart "0" goes straight
                    // to GetSalDeliveryLoadingDelivery.
                    String exists = mReturnValue.getDataFieldValue("exists");//0 可装车
                    String ispart = mReturnValue.getDataFieldValue("ispart");//1 部分未装车
                    if (StringUtil.isSame(exists, "0")) {
                        getSalDeliveryLoadingActionInsertSalDeliveryLoading(1);
                    } else if (StringUtil.isSame(ispart, "1")) {
                        // The cancel button carries the "yes" text and runs the partial load
                        // submit, while the confirm button carries the "no" text and only opens
                        // the delivery lookup.
                        new SweetAlertDialog(LogisticsDeliveryFiveActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("该单据有部分未装车，是否继续装车?")
                                .setCancelText("是")
                                .setConfirmText("否")
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        getSalDeliveryLoadingActionInsertSalDeliveryLoadingPart();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        getSalDeliveryLoadingActionGetSalDeliveryLoadingDelivery();
                                    }
                                })
                                .show();
                    } else {
                        getSalDeliveryLoadingActionGetSalDeliveryLoadingDelivery();
                    }
                }
            } else {
                // 自定义错误处理
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, getString(R.string.server_error));
            }

        }

        @Override
        public void onResponseFailed(String data) {
            dismissLoadDialog();
            // 自定义错误处理
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            // 自定义错误处理
            if (mReturnValue != null) {
                // State 2 gets a confirmation dialog below instead of a toast. That dialog is
                // built only for isPertain 1, so on the exists check a State 2 reply shows neither
                // a toast nor a dialog.
                if (mReturnValue.State != 2) {//State 为 2 时改为弹出确认框
                    ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, mReturnValue.Message);
                }
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, getString(R.string.server_error));
            }
            if (isPertain == 1) {
                // Reset before asking, so a retry carries "0" only when the user explicitly picks
                // "yes".
                controlDifferentCustomer = "1";
                if (mReturnValue != null && mReturnValue.State == 2) {
                    // The cancel button holds "yes": it sets controlDifferentCustomer to "0" and
                    // resends the submit, which lets the server load the next customer even though
                    // the current one has unloaded documents. The confirm button holds "cancel"
                    // and keeps "1".
                    new SweetAlertDialog(LogisticsDeliveryFiveActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("当前客户存在未装车的单据，是否继续装车下一家？")
                            .setCancelText("是")
                            .setConfirmText("取消")
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    controlDifferentCustomer = "0";
                                    getSalDeliveryLoadingActionInsertSalDeliveryLoading(1);
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    controlDifferentCustomer = "1";

                                }
                            })
                            .show();
                }

            }
        }
    }


    /**
     * 扫描获取发运信息
     */
    public void getSalDeliveryLoadingActionGetSalDeliveryLoadingDelivery() {
        // Looks up the shipments behind the code in et_search. One document row opens the detail
        // screen directly, several rows open the chooser, and zero rows end with the server
        // message toast alone.
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingDelivery", mUser.rentid);
        paramats.setParameter("searchKey", et_search.getText().toString());
        new ApiCaller2(new GetSalDeliveryLoadingActionGetSalDeliveryLoadingDelivery(LogisticsDeliveryFiveActivity.this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Reply handler for the delivery lookup. It clears mListMore, then either opens the single
     * matching document or groups the rows by logistics company and customer for the chooser.
     */
    private class GetSalDeliveryLoadingActionGetSalDeliveryLoadingDelivery extends DefaultHttpCallback {
        public GetSalDeliveryLoadingActionGetSalDeliveryLoadingDelivery(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String data) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            // Cleared before parsing, so neither the chooser nor a later lookMoreInfo sees rows
            // from an earlier lookup.
            mListMore.clear();
            if (mReturnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, mReturnValue.Message);

                List<MoreLogisticsModle> logistList = mReturnValue.getPersons("logist", MoreLogisticsModle.class);//物流
                List<MoreLogisticsModle> customerList = mReturnValue.getPersons("customer", MoreLogisticsModle.class);//客户
                List<MoreLogisticsModle> tableList = mReturnValue.getPersons("table", MoreLogisticsModle.class);//单号
                // A single document row skips the chooser; it goes through the same JSON round
                // trip as lookMoreInfo to become a TruckTaskAllModle.
                if (tableList != null && tableList.size() == 1) {//只有一个进入物流对接单
                    TruckTaskAllModle itemTruckTaskAllModle = GsonUtil.getPerson(JSON.toJSONString(tableList.get(0)), TruckTaskAllModle.class);
                    intoLogisticsInfo(itemTruckTaskAllModle);
                } else if (tableList != null && tableList.size() > 1) {//以上情况为多个，进入弹出选择
                    // Nests each customer under every logistics row with the same logisticsid. For
                    // example, logist [L1, L2] with customers C1(L1), C2(L1), C3(L2) gives L1 →
                    // [C1, C2] and L2 → [C3]. A customer whose logisticsid matches no logistics
                    // row is left out of the chooser.
                    for (int i = 0; i < logistList.size(); i++) {
                        for (int i1 = 0; i1 < customerList.size(); i1++) {
                            if (StringUtil.isSame(logistList.get(i).logisticsid, customerList.get(i1).logisticsid)) {
                                logistList.get(i).mListCompanys.add(customerList.get(i1));
                            }
                        }
                    }

                    // Attaches each document row to every nested customer with the same
                    // customerid. If C1 has documents D1 and D2, both go under C1, and a customer
                    // that appears under two logistics rows gets the same documents in both
                    // places.
                    for (int i = 0; i < logistList.size(); i++) {
                        for (int i1 = 0; i1 < logistList.get(i).mListCompanys.size(); i1++) {
                            for (int i2 = 0; i2 < tableList.size(); i2++) {
                                if (StringUtil.isSame(logistList.get(i).mListCompanys.get(i1).customerid, tableList.get(i2).customerid)) {
                                    logistList.get(i).mListCompanys.get(i1).mListDeliverDocnos.add(tableList.get(i2));
                                }
                            }
                        }
                    }
                    // mListMore is filled before the dialog is built, because lisnerItem hands
                    // this list to the adapter.
                    mListMore.addAll(logistList);
                    showMoreLogisticsDialog();

                }
            } else {
                // 自定义错误处理
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, getString(R.string.server_error));
            }
        }

        @Override
        public void onResponseFailed(String data) {
            dismissLoadDialog();
            // 自定义错误处理
            mListMore.clear();
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            // 自定义错误处理
            if (mReturnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, getString(R.string.server_error));
            }
        }
    }


    /**
     * 部分装车提交
     */
    public void getSalDeliveryLoadingActionInsertSalDeliveryLoadingPart() {
        // Submits the partial load for the code in et_search; it runs only after the user answers
        // "yes" to the partly-unloaded prompt.
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryLoadingAction.InsertSalDeliveryLoadingPart", mUser.rentid);
        paramats.setParameter("searchKey", et_search.getText().toString());//searchKey
        new ApiCaller2(new GetSalDeliveryLoadingActionInsertSalDeliveryLoadingPart(LogisticsDeliveryFiveActivity.this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetSalDeliveryLoadingActionInsertSalDeliveryLoadingPart extends DefaultHttpCallback {
        public GetSalDeliveryLoadingActionInsertSalDeliveryLoadingPart(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String data) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            if (mReturnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, mReturnValue.Message);
                // On success the counts and the visible list reload so the loaded quantities show
                // at once.
                onRefushFragment();

            } else {
                // 自定义错误处理
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, getString(R.string.server_error));
            }
        }

        @Override
        public void onResponseFailed(String data) {
            dismissLoadDialog();
            // 自定义错误处理
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            // 自定义错误处理
            if (mReturnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, getString(R.string.server_error));
            }
        }
    }


    /**
     * 扫描接货提交
     */
    public void getPackageActionAddPackageReceiverList() {
        // Receiving submit, used only when the take tab is visible; its searchKey is the code that
        // the scan path wrote into et_search.
        showLoadDialog();
        Paramats paramats = new Paramats("PackageAction.AddPackageReceiverList", mUser.rentid);
        paramats.setParameter("searchKey", et_search.getText().toString());//searchKey
        new ApiCaller2(new GetPackageActionAddPackageReceiverList(LogisticsDeliveryFiveActivity.this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetPackageActionAddPackageReceiverList extends DefaultHttpCallback {
        public GetPackageActionAddPackageReceiverList(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String data) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            if (mReturnValue != null) {
                // On success it refreshes without a toast; only a reply that fails to parse or a
                // failed request shows a message.
                onRefushFragment();
            } else {
                // 自定义错误处理
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, getString(R.string.server_error));
            }
        }

        @Override
        public void onResponseFailed(String data) {
            dismissLoadDialog();
            // 自定义错误处理
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            // 自定义错误处理
            if (mReturnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, getString(R.string.server_error));
            }
        }
    }


    /**
     * 扫描后获取对应的机构
     */
    public void getSalDeliveryLoadingActionDeliveryLoadingScanCode(String keyboradCode, String actionType, LogisticsDeliveryFiveCallback.IMoreChainCallback iMoreChainCallback) {
        // Asks which organisations the scanned box code belongs to. Unlike the other requests, it
        // sends the code passed in as its argument, along with actionType ("1" waiting for
        // loading, "0" other receiving).
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryLoadingAction.DeliveryLoadingScanCode", mUser.rentid);
        paramats.setParameter("searchKey", keyboradCode);//searchKey
        paramats.setParameter("actionType", actionType);//1 等待装车  0 其他接单
        new ApiCaller2(new GetSalDeliveryLoadingActionDeliveryLoadingScanCode(LogisticsDeliveryFiveActivity.this, iMoreChainCallback)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }


    /**
     * Reply handler for the organisation lookup. It holds the callback that runs scanToPack once
     * the organisation is settled.
     */
    private class GetSalDeliveryLoadingActionDeliveryLoadingScanCode extends DefaultHttpCallback {
        LogisticsDeliveryFiveCallback.IMoreChainCallback iMoreChainCallback;

        public GetSalDeliveryLoadingActionDeliveryLoadingScanCode(Context context, LogisticsDeliveryFiveCallback.IMoreChainCallback iMoreChainCallback) {
            super(context);
            this.iMoreChainCallback = iMoreChainCallback;
        }

        @Override
        public void onResponseSuccess(String data) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            if (mReturnValue != null) {
                // Each row of the "dt" table is a map. A missing chainid, rentid, chainname or
                // docno becomes an empty string instead of a null.
                List<Object> mList = mReturnValue.getDataTableFieldValue("dt");
                List<MoreChainidModle> mListChain = new ArrayList<>();
                if (mList != null && mList.size() != 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        MoreChainidModle moreChainidModle = new MoreChainidModle();
                        moreChainidModle.chainid = ((Map) mList.get(i)).get("chainid") != null ? ((Map) mList.get(i)).get("chainid").toString() : "";
                        moreChainidModle.rentid = ((Map) mList.get(i)).get("rentid") != null ? ((Map) mList.get(i)).get("rentid").toString() : "";
                        moreChainidModle.chainname = ((Map) mList.get(i)).get("chainname") != null ? ((Map) mList.get(i)).get("chainname").toString() : "";
                        moreChainidModle.docno = ((Map) mList.get(i)).get("docno") != null ? ((Map) mList.get(i)).get("docno").toString() : "";
                        mListChain.add(moreChainidModle);
                    }
                }
                // More than one organisation goes to the presenter's chooser, exactly one is
                // stored in AppContext before the callback runs, and zero ends with a toast, so no
                // submit follows.
                if (mListChain.size() > 1) {//多个机构，弹出选择
                    logisticsDeliveryFivePresenter.showMoreChainidDialog(LogisticsDeliveryFiveActivity.this, mListChain, iMoreChainCallback);
                } else if (mListChain.size() == 1) {//只有一个机构
                    // Stored before okSucess so the requests that follow can find the chosen chain
                    // and rent ids under these keys.
                    AppContext.getInstance().put(CLICKCHAINID, mListChain.get(0).chainid);
                    AppContext.getInstance().put(CLICKRENTID, mListChain.get(0).rentid);
                    if (iMoreChainCallback != null) {
                        iMoreChainCallback.okSucess();
                    }
                } else {
                    ToastUtil.showmToast(LogisticsDeliveryFiveActivity.this, "未扫码到任务数据！");
                }

            }
        }

        @Override
        public void onResponseFailed(String data) {
            dismissLoadDialog();
            // 自定义错误处理
            ReturnValue mReturnValue = GsonUtil.getPerson(data, ReturnValue.class);
            // 自定义错误处理
            if (mReturnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, getString(R.string.server_error));
            }
        }
    }


    /**
     * 进入物流对接单
     */
    public void intoLogisticsInfo(TruckTaskAllModle mTruckTaskAllModle) {
        // Opens the logistics detail screen. putExtra with an object compiles only for
        // Serializable or Parcelable values, so TruckTaskAllModle has to be one of them.
        Intent intent = new Intent(this, YetDeliverInfoActivity.class);
        intent.putExtra("truckTaskAllModle", mTruckTaskAllModle);
        startActivity(intent);
    }


    @Override
    public void clickNull() {
        onRefushFragment();
    }

    @Override
    public void cancleCar() {
        getSalDeliveryLoadingActionGetSalDeliveryLoadingHear();
    }


    /**
     * Gives all four fragments the current window, visible or not. It assumes the fragments
     * already exist, which initView ensures by constructing them first.
     */
    public void setFragmentsParamt() {
        takeFragment.getTopParamt(beginDate, endDate);
        truckFragment.getTopParamt(beginDate, endDate);
        nullDeliverFragment.getTopParamt(beginDate, endDate);
        yetDeliverFragment.getTopParamt(beginDate, endDate);
    }

    /**
     * Always reloads the header counts, then reloads only the first visible tab in the order take,
     * truck, null-deliver, yet-deliver, passing it the window again first. If no tab reports
     * itself visible, only the counts update.
     */
    public void onRefushFragment() {
        getSalDeliveryLoadingActionGetSalDeliveryLoadingHear();
        if (takeFragment != null && takeFragment.isMenuVisible()) {
            takeFragment.getTopParamt(beginDate, endDate);
            takeFragment.getPackageActionGetPackageReceiverList();
        } else if (truckFragment != null && truckFragment.isMenuVisible()) {
            truckFragment.getTopParamt(beginDate, endDate);
            truckFragment.getSalDeliveryLoadingActionGetSalDeliveryLoadingList();
        } else if (nullDeliverFragment != null && nullDeliverFragment.isMenuVisible()) {
            nullDeliverFragment.getTopParamt(beginDate, endDate);
            nullDeliverFragment.getSalDeliveryLoadingActionGetSalDeliveryLoadingList();
        } else if (yetDeliverFragment != null && yetDeliverFragment.isMenuVisible()) {
            yetDeliverFragment.getTopParamt(beginDate, endDate);
            yetDeliverFragment.getSalDeliveryLoadingActionGetSalDeliveryLoadingList();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {//扫码返回
            String keyboradCode = data.getStringExtra("productId");
            String originalCode = data.getStringExtra("originalCode");//二维码原数据
            String pkNums = data.getStringExtra("pkNums");
            // A result without productId only shows a toast and starts no request.
            if (keyboradCode != null) {
                if (nullDeliverFragment != null && nullDeliverFragment.isMenuVisible()//当前页可见
                        && nullDeliverFragment.dialogHandle != null && nullDeliverFragment.dialogHandle.isShowing() && !isFinishing()) {//如果已弹出dialog
                    if (nullDeliverFragment.et_logistics_docno != null) {
                        nullDeliverFragment.et_logistics_docno.setText(keyboradCode);
                    }

                } else if (yetDeliverFragment != null && yetDeliverFragment.isMenuVisible()//当前页可见
                        && yetDeliverFragment.dialogHandle != null && yetDeliverFragment.dialogHandle.isShowing() && !isFinishing()) {//如果已弹出dialog
                    if (yetDeliverFragment.et_logistics_docno != null) {
                        yetDeliverFragment.et_logistics_docno.setText(keyboradCode);
                    }

                } else {
                    logisticsDeliveryFivePresenter.getScanPackData(mUser, sp, keyboradCode, originalCode, new LogisticsDeliveryFiveCallback.IScanPackCallback() {
                        @Override
                        public void sucess(String keyboradCode, String APPDataType) {//APPDataType 1 箱号  0托盘代码
                            et_search.setText(keyboradCode);
                            if (StringUtil.isSame(APPDataType, "0")) {//托盘代码
                                scanToPack(keyboradCode);
                            } else {//箱子
                                String actionType = "0";//1 等待装车  0其他接单

                                if (takeFragment == null || !takeFragment.isMenuVisible()) {
                                    actionType = "1";
                                }
                                getSalDeliveryLoadingActionDeliveryLoadingScanCode(keyboradCode, actionType, new LogisticsDeliveryFiveCallback.IMoreChainCallback() {
                                    @Override
                                    public void okSucess() {
                                        scanToPack(keyboradCode);
                                    }
                                });
                            }
                        }
                    });

                }

            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveActivity.this, "未扫到任何信息！");
            }
        } else if (resultCode == RESULT_OK && requestCode == 0) {
            if (nullDeliverFragment != null && nullDeliverFragment.isMenuVisible()) {//当前页可见
                nullDeliverFragment.onActivityResult(requestCode, resultCode, data);
            } else if (yetDeliverFragment != null && yetDeliverFragment.isMenuVisible()) {//当前页可见
                yetDeliverFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Picks the action for a classified code. The take tab always means receiving. Otherwise a
     * code starting with "t" submits loading directly, "ss" or "sd" first runs the exists check,
     * and anything else looks up the delivery info. For example, "T001" submits, "SS2301" checks
     * and "ABC" looks up. The code only decides the branch; the requests read et_search.
     */
    public void scanToPack(String keyboradCode) {
        if (takeFragment != null && takeFragment.isMenuVisible()) {
            getPackageActionAddPackageReceiverList();
        } else if (!StringUtil.isEmpty(keyboradCode) && keyboradCode.length() > 1 && StringUtil.isSame(keyboradCode.substring(0, 1).toLowerCase(), "t")) {
            getSalDeliveryLoadingActionInsertSalDeliveryLoading(1);
        } else if (!StringUtil.isEmpty(keyboradCode) && keyboradCode.length() > 2 && (StringUtil.isSame(keyboradCode.substring(0, 2).toLowerCase(), "ss") || StringUtil.isSame(keyboradCode.substring(0, 2).toLowerCase(), "sd"))) {
            getSalDeliveryLoadingActionInsertSalDeliveryLoading(2);

        } else {
            getSalDeliveryLoadingActionGetSalDeliveryLoadingDelivery();
        }
    }


}

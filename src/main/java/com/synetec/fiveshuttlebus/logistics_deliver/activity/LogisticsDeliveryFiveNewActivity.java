/*
 * Runs a three-tab logistics delivery screen: orderType "0" lists work awaiting pickup, "1"
 * awaiting loading and "2" shipped, each filtered by keyword, a date range and an owner switch. A
 * refresh first loads the batch strip into mForwardingList and settles the shared batchId. Only
 * then does it ask for the header counts and the carrier rows in mList, whose nested customers are
 * parsed from each row's Customers JSON. Scans from the hardware scanner or the camera screen
 * either fill the shipping dialog's docket field or trigger a tab-specific claim, package
 * assignment, loading insert or refresh. The shipping dialog collects carrier, sender, proxy,
 * docket number, collection amount, package count and an optional uploaded photo into
 * deliverLogisticsParamtModle for the targets in listTempParamt, then posts one of two delivery
 * actions. The isButtonClick flag is shared by tab switches, claims and loading inserts, so a
 * second such request is refused until the running one answers.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.activity;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.LogisticsDeliveryFiveNewAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.LogisticsDeliveryFiveNewHlvAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.SalDeliveryLoadingAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.fragment.NullDeliverFragment;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.DeliverLogisticsParamtModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.LogisticsDeliveryFiveNewModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreProdInfoModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.SalDeliveryLoadingModle;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;
import com.synetec.fiveshuttlebus.logistics_deliver.mvp.LogistsGetBatchCodePresenter;
import com.synetec.fiveshuttlebus.logistics_deliver.util.MoreProdInfoUtils;
import com.synetec.fiveshuttlebus.modle.ProdDisposeModle;
import com.synetec.fiveshuttlebus.utils.QRHelper;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.image.ImageUtil;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.LineEditText;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.first.AllSearchHistoryActivity;
import com.synetec.handscannerupdate.interface_modle.ImageselectorUtilsSucess;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.market.blue_print_new.BillsAndWifiPrintConnUpdateUtils;
import com.synetec.handscannerupdate.mymodle.LiShiSearchHistoryModle;
import com.synetec.handscannerupdate.market.print.BillsPrintBean;
import com.synetec.handscannerupdate.utils.ImageselectorUtils;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description：物流配送
 */
public class LogisticsDeliveryFiveNewActivity extends BaseActivity implements View.OnClickListener, LogisticsDeliveryFiveNewAdapter.LogisticsDeliveryFiveNewOnClick
        , LogisticsDeliveryFiveNewHlvAdapter.ILogisticsDeliveryFiveNewHlvOnClick {

    /**
     * Header views for the three tabs: a count label, a title and an underline indicator per tab.
     * setOnClick bolds and underlines exactly one set; the count labels' visibility is decided
     * separately by the batch header callback.
     */
    TextView tv_dPickNums, tv_dPick, tv_nTruckNums, tv_nTruck, tv_yForwardingNums, tv_yForwarding;
    View v_dPick, v_nTruck, v_yForwarding;
    TextView tv_pullMy, tv_pullTime;
    EditText et_search;
    /**
     * lv renders mList (carrier rows with nested customers), while lv_yForwarding renders
     * mForwardingList (the batch strip). Both adapters call back into this activity through the
     * two click interfaces it implements.
     */
    ListView lv, lv_yForwarding;
    ImageView img_add;
    LinearLayout lr_pullMy;

    LogisticsDeliveryFiveNewAdapter logisticsDeliveryFiveNewAdapter;
    LogisticsDeliveryFiveNewHlvAdapter logisticsDeliveryFiveNewForwardingAdapter;
    /**
     * mList holds the top-level rows from GetDeliveryPrintByFive, and each row's lists receives
     * the customers parsed from its Customers JSON. mForwardingList holds the batches. On tab "0"
     * it is preceded by a synthetic "未指定" row with id "0".
     */
    List<LogisticsDeliveryFiveNewModle> mList = new ArrayList<>();
    List<LogisticsDeliveryFiveNewModle> mForwardingList = new ArrayList<>();

    /**
     * Sent with every list load and loading insert. The dates start as the three-day range set in
     * initView and change only through the time popup, which keeps endDate on the same helper and
     * moves only beginDate.
     */
    String beginDate, endDate;
    /**
     * "1" restricts results to the current user (我的) and "0" returns all (全部). The picker is
     * hidden on tab "0", but the last chosen value stays and is still sent with every batch query.
     */
    String isOwner = "0";
    /**
     * Every click handler and callback switches on this string. In truck, a value outside
     * "0"/"1"/"2" leaves the dialog title at its "状态出错！" default.
     */
    String orderType = "0";  //0待提货， 1：待装货， 2：已发货
    /**
     * Single in-flight guard. It is cleared before a tab switch, a batch append or a loading
     * insert, and set back in both the success and the failure branch of their callbacks; while it
     * is false, those actions only show the "请求太快啦" toast.
     */
    public boolean isButtonClick = true;
    /**
     * mListTemp backs whichever bottom popup is open and is refilled before each one. The popups'
     * sucess callbacks therefore read the chosen label from it by position, and opening another
     * popup replaces those labels.
     */
    SelectPicPopupWindow04 menuWindow;
    List<Object> mListTemp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created after initView, which has already started the first refresh.
        // Only getBatchCodeMan uses the presenter, and only on a user tap, so this order is
        // sufficient.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_delivery_five_new);
        initView();
        logistsGetBatchCodePresenter = new LogistsGetBatchCodePresenter();
    }

    public void initView() {
        // Registers this activity with the shared print helper singleton. onResume, onDestroy and
        // the printer setup results (requests 888/889) all go through the same instance.
        BillsAndWifiPrintConnUpdateUtils.getInstence().setBuleTooUtils(this);//打印
        tv_dPickNums = (TextView) findViewById(R.id.tv_dPickNums);
        tv_dPick = (TextView) findViewById(R.id.tv_dPick);
        v_dPick = findViewById(R.id.v_dPick);
        tv_nTruckNums = (TextView) findViewById(R.id.tv_nTruckNums);
        tv_nTruck = (TextView) findViewById(R.id.tv_nTruck);
        v_nTruck = findViewById(R.id.v_nTruck);
        tv_yForwardingNums = (TextView) findViewById(R.id.tv_yForwardingNums);
        tv_yForwarding = (TextView) findViewById(R.id.tv_yForwarding);
        v_yForwarding = findViewById(R.id.v_yForwarding);

        tv_pullMy = (TextView) findViewById(R.id.tv_pullMy);
        lr_pullMy = (LinearLayout) findViewById(R.id.lr_pullMy);
        tv_pullTime = (TextView) findViewById(R.id.tv_pullTime);

        et_search = (EditText) findViewById(R.id.et_search);
        lv = (ListView) findViewById(R.id.lv);
        logisticsDeliveryFiveNewAdapter = new LogisticsDeliveryFiveNewAdapter(this, mList);
        logisticsDeliveryFiveNewAdapter.setLogisticsDeliveryFiveNewOnClick(this);
        lv.setAdapter(logisticsDeliveryFiveNewAdapter);

        img_add = (ImageView) findViewById(R.id.img_add);

        lv_yForwarding = (ListView) findViewById(R.id.lv_yForwarding);
        logisticsDeliveryFiveNewForwardingAdapter = new LogisticsDeliveryFiveNewHlvAdapter(this, mForwardingList);
        logisticsDeliveryFiveNewForwardingAdapter.setILogisticsDeliveryFiveNewHlvOnClick(this);
        lv_yForwarding.setAdapter(logisticsDeliveryFiveNewForwardingAdapter);

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
        findViewById(R.id.lr_dPick).setOnClickListener(this);
        findViewById(R.id.lr_nTruck).setOnClickListener(this);
        findViewById(R.id.lr_yForwarding).setOnClickListener(this);
        lr_pullMy.setOnClickListener(this);
        findViewById(R.id.lr_pullTime).setOnClickListener(this);
        img_add.setOnClickListener(this);

        // The range matches the "近三天" label set just below. It must be in place before
        // setOnClick(1) fires the first request, because the batch and list queries read both
        // dates.
        beginDate = MyTimeUtils.getOld3Dates();
        endDate = MyTimeUtils.getNew1Datas();
        tv_pullTime.setText("近三天");

        // setSearchData wires the search box to a refresh. setOnClick(1) then selects the pickup
        // tab, clears batchId and starts the first load chain.
        setSearchData();
        setOnClick(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner broadcast is registered here and unregistered in onPause, so hardware scans
        // only arrive while the screen is in the foreground. If the shipping dialog is showing,
        // the decoded value goes into its docket field. Otherwise it becomes the search keyword
        // and drives a tab-specific action.
        Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String value, String originalCode) {
                if (dialogHandle != null && dialogHandle.isShowing() && !isFinishing()) {
                    if (et_logistics_docno != null) {
                        et_logistics_docno.setText(value);
                    }
                } else {
                    et_search.setText(value);
                    // On tab "0", getPurPurchases(true) searches and, if exactly one carrier
                    // matches, claims its customers into the batch. On tab "1", the raw
                    // originalCode rather than the decoded value is sent as the package code to
                    // attach to batchId. On tab "2", the list is simply reloaded with the scanned
                    // keyword.
                    if (StringUtil.isSame(orderType, "0")) {
                        getPurPurchases(true);
                    } else if (StringUtil.isSame(orderType, "1")) {
                        getPlanActionUpdateSDBatchIdByFive(originalCode);
                    } else {
                        onRefresh();
                    }
                }
            }
        });
        // Reloads every time the screen returns, for example after YetDeliverInfoActivity or a
        // detail dialog closes elsewhere, so row states reflect server changes.
        onRefresh();
        BillsAndWifiPrintConnUpdateUtils.getInstence().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands this context to the print helper and closes any print dialog it holds, before the
        // activity goes away.
        BillsAndWifiPrintConnUpdateUtils.getInstence().getContext(this);
        BillsAndWifiPrintConnUpdateUtils.getInstence().onDestroyDialogHandle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; without it, scans would keep reaching this
        // screen while it is paused.
        Common.getInstance(this).unRegisterScanBroadCast2_first();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_scan:
                // Request code 99 marks the main search scan. The docket scan in the shipping
                // dialog uses 199, so onActivityResult can tell the two apart.
                Intent mipca = new Intent(this, MipcaActivityCapture.class);
                mipca.putExtra("morevalue", 1);
                startActivityForResult(mipca, 99);
                break;
            case R.id.lr_dPick:
                // All three tab clicks share the isButtonClick guard. The batch-query callback
                // re-enables it on both success and failure, so a tab cannot be switched again
                // mid-load.
                if (isButtonClick) {
                    isButtonClick = false;
                    setOnClick(1);
                } else {
                    ToastUtil.showmToast(this, "请求太快啦，正在玩命请求数据哦！");
                }
                break;
            case R.id.lr_nTruck:
                if (isButtonClick) {
                    isButtonClick = false;
                    setOnClick(2);
                } else {
                    ToastUtil.showmToast(this, "请求太快啦，正在玩命请求数据哦！");
                }
                break;
            case R.id.lr_yForwarding:
                if (isButtonClick) {
                    isButtonClick = false;
                    setOnClick(3);
                } else {
                    ToastUtil.showmToast(this, "请求太快啦，正在玩命请求数据哦！");
                }
                break;
            case R.id.lr_pullMy:
                // Option order matters. Position 0 "我的" maps to isOwner "1" and position 1 "全部"
                // maps to "0". The refresh then reloads the batch strip under the new owner
                // filter.
                mListTemp.clear();
                mListTemp.add("我的");
                mListTemp.add("全部");
                menuWindow = new SelectPicPopupWindow04(this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        tv_pullMy.setText(mListTemp.get(position).toString());
                        switch (position) {
                            case 0:
                                isOwner = "1";
                                break;
                            case 1:
                                isOwner = "0";
                                break;
                        }
                        onRefresh();
                    }

                    @Override
                    public void failue() {
                    }
                });
                menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.lr_pullTime:
                // Positions 0, 1 and 2 map to one, three and seven days back. endDate always comes
                // from getNew1Datas, so only the start of the window moves.
                mListTemp.clear();
                mListTemp.add("近一天");
                mListTemp.add("近三天");
                mListTemp.add("近七天");
                menuWindow = new SelectPicPopupWindow04(this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        tv_pullTime.setText(mListTemp.get(position).toString());
                        switch (position) {
                            case 0:
                                beginDate = MyTimeUtils.getOld1Datas();
                                endDate = MyTimeUtils.getNew1Datas();
                                break;
                            case 1:
                                beginDate = MyTimeUtils.getOld3Dates();
                                endDate = MyTimeUtils.getNew1Datas();
                                break;
                            case 2:
                                beginDate = MyTimeUtils.getOld7Dates();
                                endDate = MyTimeUtils.getNew1Datas();
                                break;
                        }
                        onRefresh();
                    }

                    @Override
                    public void failue() {
                    }
                });
                menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.img_add:
                // img_add is only visible on tab "0", as decided by the batch callback. It creates
                // a new batch server-side, and the success callback refreshes so the new batch
                // appears in the strip.
                getSalDeliveryActionAddSalDeliveryBatch();
                break;
        }
    }

    public void setSearchData() {
        // editSearchKey comes from BaseActivity. Its success callback re-runs the full
        // batch-then-list refresh, so a new keyword also re-queries the batches.
        editSearchKey(this, et_search, new BaseResult() {
            @Override
            public void sucess(Object object) {
                onRefresh();
            }

            @Override
            public void failue() {
            }
        });
    }

    /**
     * 设置选中选项卡
     */
    public void setOnClick(int tage) {
        // Every tab is reset to normal weight with its underline hidden before one is highlighted,
        // so exactly one tab looks selected whatever the previous state was.
        tv_dPickNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_nTruckNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_yForwardingNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_dPick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_nTruck.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_yForwarding.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        v_dPick.setVisibility(View.INVISIBLE);
        v_nTruck.setVisibility(View.INVISIBLE);
        v_yForwarding.setVisibility(View.INVISIBLE);
        switch (tage) {
            case 1:
                tv_dPickNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_dPick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_dPick.setVisibility(View.VISIBLE);
                // The owner filter is hidden on the pickup tab, but isOwner keeps its last value
                // and is still sent.
                lr_pullMy.setVisibility(View.GONE);
                orderType = "0";
                et_search.setHint("请输入来源单号、客户名称搜索");
                break;
            case 2:
                tv_nTruckNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_nTruck.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_nTruck.setVisibility(View.VISIBLE);
                lr_pullMy.setVisibility(View.VISIBLE);
                orderType = "1";
                // The loading tab hint asks for a package number because scans there are routed to
                // the package-to-batch update instead of a text search.
                et_search.setHint("请输入箱包号搜索");
                break;
            case 3:
                tv_yForwardingNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_yForwarding.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_yForwarding.setVisibility(View.VISIBLE);
                lr_pullMy.setVisibility(View.VISIBLE);
                orderType = "2";
                et_search.setHint("请输入来源单号、客户名称搜索");
                break;
        }
        // Clearing batchId makes the batch callback select the first row of the new tab's list and
        // adopt its id. On tab "0" that is the synthetic "0" row. Otherwise the callback would
        // keep looking for the previous tab's batch id.
        batchId = "";
        onRefresh();
    }

    /**
     * Every reload goes through here. It starts with the batch query, whose callback then requests
     * the header counts and the carrier list, so batchId is always settled before those two are
     * sent.
     */
    @Override
    public void onRefresh() {
        getSalDeliveryActionGetSalDeliveryByFive();
    }

    /**
     * 查询本批次的物流数据
     */
    protected void getPurPurchases(boolean isScanPack) {
        // Loads the carrier/customer list for the current tab, dates, keyword and batch. The flag
        // isScanPack marks a search started by a scan, which may lead to an automatic claim or
        // loading insert in the callback.
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.GetDeliveryPrintByFive", mUser.rentid);
        paramats.setParameter("beginDate", beginDate);
        paramats.setParameter("endDate", endDate);
        // For a scan, tab "0" sends batchId through parseEmptyNumber and every other tab sends
        // "-1". A normal list load sends batchId exactly as stored.
        if (isScanPack) {
            if (StringUtil.isSame(orderType, "0")) {
                paramats.setParameter("batchId", StringUtil.parseEmptyNumber(batchId));
            } else {
                paramats.setParameter("batchId", "-1");
            }
        } else {
            paramats.setParameter("batchId", batchId);
        }
        paramats.setParameter("orderType", orderType);
        paramats.setParameter("keyword", et_search.getText().toString());
        // isScanPack travels with the listener so the callback knows whether to follow the list
        // load with an automatic action.
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetPurPurchasesListener(this, isScanPack));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetPurPurchasesListener extends DefaultHttpCallback {
        boolean isScanPack;

        public GetPurPurchasesListener(Context context, boolean isScanPack) {
            super(context);
            this.isScanPack = isScanPack;
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            // mList is emptied before parsing. A null or unparsable response therefore leaves an
            // empty list rather than the previous tab's rows.
            mList.clear();
            if (person != null) {
                // This local orderType is the server's value and shadows the activity field.
                // Together with the batchId current when the response arrives, it is stamped onto
                // every row and every nested customer as state and batchId.
                String orderType = person.getDataFieldValue("orderType");  //调用返回的数据标识：   点击相应页签时，这个状态值就需要给   0待提货， 1：待装货， 2：已发货
                List<LogisticsDeliveryFiveNewModle> companies = person.getPersons("companies", LogisticsDeliveryFiveNewModle.class);
                if (companies != null && companies.size() != 0) {
                    for (int i = 0; i < companies.size(); i++) {
                        companies.get(i).state = orderType;
                        companies.get(i).batchId = batchId;
                    }
                    mList.addAll(companies);
                }
                // For each row, the Customers JSON string is parsed into child models that get the
                // same state and batchId and are appended to that row's lists. A null parse result
                // adds nothing.
                for (int i = 0; i < mList.size(); i++) {
                    List<LogisticsDeliveryFiveNewModle> list = JSON.parseArray(mList.get(i).Customers, LogisticsDeliveryFiveNewModle.class);
                    for (int j = 0; list != null && j < list.size(); j++) {
                        list.get(j).state = orderType;
                        list.get(j).batchId = batchId;
                    }
                    if (list != null && list.size() != 0) {
                        mList.get(i).lists.addAll(list);
                    }
                }
            }
            logisticsDeliveryFiveNewAdapter.notifyDataSetChanged();
            // The automatic follow-up runs only when a scan narrowed the result to exactly one row
            // with at least one customer. On tab "0", a throwaway model wraps those customers and
            // they are appended to the batch with tage 2, e.g. customers 12 and 15 give ids
            // "12,15,". On other tabs, a loading record is inserted for that row. The check reads
            // the activity's orderType, not the server's.
            if (isScanPack && mList.size() == 1) {
                if (mList.get(0).lists.size() != 0) {
                    if (StringUtil.isSame(LogisticsDeliveryFiveNewActivity.this.orderType, "0")) {
                        LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle = new LogisticsDeliveryFiveNewModle();
                        logisticsDeliveryFiveNewModle.lists.addAll(mList.get(0).lists);
                        getSalDeliveryActionAppendSDBatchByFive(2, logisticsDeliveryFiveNewModle);
                    } else {
                        getSalDeliveryLoadingActionInsertSalDeliveryLoading(mList.get(0));
                    }
                }
            }
        }

        @Override
        public void onResponseFailed(String json) {
            // On failure the list is cleared and redrawn so stale rows from an earlier tab or
            // keyword are not left on screen.
            dismissLoadDialog();
            mList.clear();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
            logisticsDeliveryFiveNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only used by getBatchCodeMan on the loading tab, to show the people assigned to a batch.
     */
    LogistsGetBatchCodePresenter logistsGetBatchCodePresenter;
    /**
     * Selected batch, shared across requests. It is set by the batch callback or selectBatchCode,
     * and "0" denotes the synthetic unassigned row on tab "0". It is read by list loads, batch
     * appends, package updates, loading inserts and as the print mid.
     */
    String batchId; //批次id

    // 按箱包号更新批次
    protected void getPlanActionUpdateSDBatchIdByFive(String packagecode) {
        // Attaches the scanned package to the selected batch via sdbatchid. Success clears the
        // search box and refreshes; failure only toasts, leaving the scanned code in the search
        // box.
        showLoadDialog();
        Paramats paramats = new Paramats("PlanAction.UpdateSDBatchIdByFive", mUser.rentid);
        paramats.setParameter("packagecode", packagecode);
        paramats.setParameter("sdbatchid", batchId);
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetPlanActionUpdateSDBatchIdByFive(LogisticsDeliveryFiveNewActivity.this));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetPlanActionUpdateSDBatchIdByFive extends DefaultHttpCallback {
        public GetPlanActionUpdateSDBatchIdByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                // The search box is cleared before refreshing so the scanned package code does not
                // filter the reloaded list down to nothing.
                et_search.setText("");
                onRefresh();
            }
        }

        @Override
        public void onResponseFailed(String json) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    // 查询装货批次
    protected void getSalDeliveryActionGetSalDeliveryByFive() {
        // Queries the batch strip with the same keyword, dates, owner flag and tab type as the
        // list. The pager asks for page 1 with 1000 entries, so at most that many batches are
        // shown.
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.GetSalDeliveryByFive", mUser.rentid);
        paramats.setParameter("keyword", et_search.getText().toString());
        paramats.setParameter("beginDate", beginDate);
        paramats.setParameter("endDate", endDate);
        paramats.setParameter("orderBy", "");
        paramats.setParameter("isOwner", isOwner);
        paramats.setParameter("type", orderType);
        Pager Pager = new Pager();
        Pager.PageIndex = 1;
        Pager.PageSize = 1000;
        paramats.Pager = Pager;
        // The tab is captured in the listener so the synthetic row and the add button follow the
        // tab that made the request.
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetSalDeliveryActionGetSalDeliveryByFive(this, orderType));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    //查询装货批次
    private class GetSalDeliveryActionGetSalDeliveryByFive extends DefaultHttpCallback {
        /**
         * Tab value captured at request time; it decides whether the synthetic unassigned row is
         * added.
         */
        String orderType;

        public GetSalDeliveryActionGetSalDeliveryByFive(Context context, String orderType) {
            super(context);
            this.orderType = orderType;
        }

        @Override
        public void onResponseSuccess(String json) {
            // Both branches re-enable isButtonClick, which unblocks tab switching and the
            // claim/load actions.
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            mForwardingList.clear();
            // On the pickup tab, a synthetic "未指定" row with id "0" is put first and the add-batch
            // button is shown. On other tabs the button is hidden and only server batches appear.
            if (StringUtil.isSame(orderType, "0")) {
                LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle = new LogisticsDeliveryFiveNewModle();
                logisticsDeliveryFiveNewModle.docno = "未指定";
                logisticsDeliveryFiveNewModle.id = "0";
                mForwardingList.add(logisticsDeliveryFiveNewModle);
                img_add.setVisibility(View.VISIBLE);
            } else {
                img_add.setVisibility(View.GONE);
            }
            if (person != null) {
                List<LogisticsDeliveryFiveNewModle> dt = person.getPersons("dt", LogisticsDeliveryFiveNewModle.class);
                if (dt != null && dt.size() != 0) {
                    mForwardingList.addAll(dt);
                }
            }
            // With a non-empty batchId, only the row with an equal id is marked; if none matches,
            // nothing is marked and batchId is kept. With an empty batchId, row 0 is marked and
            // its id adopted. For example, after a switch to tab "0" the list starts with the
            // synthetic row, so batchId becomes "0".
            for (int i = 0; i < mForwardingList.size(); i++) {
                if (!StringUtil.isEmpty(batchId)) {
                    if (StringUtil.isSame(batchId, mForwardingList.get(i).id)) {
                        mForwardingList.get(i).isSelect = true;
                    } else {
                        mForwardingList.get(i).isSelect = false;
                    }
                } else {
                    if (i == 0) {
                        mForwardingList.get(i).isSelect = true;
                        LogisticsDeliveryFiveNewActivity.this.batchId = mForwardingList.get(0).id;
                    } else {
                        mForwardingList.get(i).isSelect = false;
                    }
                }
            }
            // The header and list requests run only after batchId has been settled, because the
            // list request sends it. Both show the loading dialog again.
            getSalDeliveryActionGetDeliverySumHeadByFive();
            getPurPurchases(false);
            logisticsDeliveryFiveNewForwardingAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String json) {
            // On failure the strip is emptied, including the synthetic row, but the header and
            // list are still requested with whatever batchId is currently held.
            dismissLoadDialog();
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            mForwardingList.clear();
            if (returnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
            getSalDeliveryActionGetDeliverySumHeadByFive();
            getPurPurchases(false);
            logisticsDeliveryFiveNewForwardingAdapter.notifyDataSetChanged();
        }
    }

    // 新增装车批次
    protected void getSalDeliveryActionAddSalDeliveryBatch() {
        // Sends only the action name and tenant. The server decides the new batch, and the refresh
        // that follows picks it up.
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.AddSalDeliveryBatch", mUser.rentid);
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetSalDeliveryActionAddSalDeliveryBatch(this));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    //新增装车批次回调
    private class GetSalDeliveryActionAddSalDeliveryBatch extends DefaultHttpCallback {
        public GetSalDeliveryActionAddSalDeliveryBatch(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, person.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
            // The refresh runs on success even when the body did not parse, so the strip always
            // reflects the server after an add.
            onRefresh();
        }

        @Override
        public void onResponseFailed(String json) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    //  获取装车批次信息
    protected void getSalDeliveryActionGetDeliverySumHeadByFive() {
        // Requests the header counts, again with no filter parameters. The response flag isShowNum
        // decides whether any tab count is shown.
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.GetDeliverySumHeadByFive", mUser.rentid);
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetSalDeliveryActionGetDeliverySumHeadByFive(this));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    //  获取装车批次信息回调
    private class GetSalDeliveryActionGetDeliverySumHeadByFive extends DefaultHttpCallback {
        public GetSalDeliveryActionGetDeliverySumHeadByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                String isShowNum = person.getDataFieldValue("isShowNum");
                String num = person.getDataFieldValue("num");
                // With isShowNum "1", only the loading-tab count is visible and shows num. The
                // other two labels are set to "0" but kept INVISIBLE, so they still hold their
                // layout space. Any other value removes all three with GONE.
                if (StringUtil.isSame(isShowNum, "1")) { //0不显示总批次数,1显示
                    tv_dPickNums.setVisibility(View.INVISIBLE);
                    tv_nTruckNums.setVisibility(View.VISIBLE);
                    tv_yForwardingNums.setVisibility(View.INVISIBLE);
                    tv_dPickNums.setText(String.valueOf("0"));
                    tv_nTruckNums.setText(num);
                    tv_yForwardingNums.setText("0");
                } else {
                    tv_dPickNums.setVisibility(View.GONE);
                    tv_nTruckNums.setVisibility(View.GONE);
                    tv_yForwardingNums.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onResponseFailed(String json) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
            // A failed header request hides every count instead of leaving stale numbers.
            tv_dPickNums.setVisibility(View.GONE);
            tv_nTruckNums.setVisibility(View.GONE);
            tv_yForwardingNums.setVisibility(View.GONE);
        }
    }

    /**
     * Claims customers into the current batch. Tage 1 sends the single id of the given model. Any
     * other tage joins the ids of its nested lists, each followed by a comma; for example ids 7
     * and 9 give "7,9,". The shared guard refuses a second call until the callback answers.
     */
    protected void getSalDeliveryActionAppendSDBatchByFive(int tage, LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        if (isButtonClick) {
            isButtonClick = false;
            showLoadDialog();
            Paramats paramats = new Paramats("SalDeliveryAction.AppendSDBatchByFive", mUser.rentid);
            paramats.setParameter("batchId", batchId);
            StringBuffer ids = new StringBuffer();
            if (tage == 1) {
                ids.append(logisticsDeliveryFiveNewModle.id);
            } else {
                // The null check on lists lets a model without children send an empty ids string
                // instead of throwing.
                for (int i = 0; logisticsDeliveryFiveNewModle.lists != null && i < logisticsDeliveryFiveNewModle.lists.size(); i++) {
                    ids.append(logisticsDeliveryFiveNewModle.lists.get(i).id);
                    ids.append(",");
                }
            }
            paramats.setParameter("ids", ids.toString());
            ApiCaller2 apiCaller2 = new ApiCaller2(new GetSalDeliveryActionAppendSDBatchByFive(this));
            apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
        } else {
            ToastUtil.showmToast(LogisticsDeliveryFiveNewActivity.this, "请求太快啦，正在玩命请求数据哦！");
        }
    }

    //  领取任务加入批次回调
    private class GetSalDeliveryActionAppendSDBatchByFive extends DefaultHttpCallback {
        public GetSalDeliveryActionAppendSDBatchByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String json) {
            // Both branches re-enable the guard. Success refreshes so the claimed customers leave
            // the pickup list; failure only shows the message.
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, person.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
            onRefresh();
        }

        @Override
        public void onResponseFailed(String json) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(json, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * 选中点击事件
     */

    @Override
    public void truck(final LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        // Handles the row-level action for the current tab. Tabs "0" and "1" ask for confirmation
        // before claiming or loading every customer under the carrier. Tab "2" opens no dialog: it
        // copies the row's type down to each customer, unchecks every customer whose type is not 1
        // and redraws.
        String context = "状态出错！";
        switch (orderType) {
            case "0":  //待提货
                context = "确定要领取物流" + logisticsDeliveryFiveNewModle.Name + "下的全部客户的任务么?";
                break;
            case "1":  //待装货
                context = "确定要装车物流" + logisticsDeliveryFiveNewModle.Name + "下的全部客户的任务么?";
                break;
            case "2": //已发货  打勾
                for (int i = 0; i < logisticsDeliveryFiveNewModle.lists.size(); i++) {
                    logisticsDeliveryFiveNewModle.lists.get(i).type = logisticsDeliveryFiveNewModle.type;
                    if (logisticsDeliveryFiveNewModle.lists.get(i).type != 1) {
                        logisticsDeliveryFiveNewModle.lists.get(i).isSelectCK = false;
                    }
                }
                logisticsDeliveryFiveNewAdapter.notifyDataSetChanged();
                return;
        }
        // The buttons are cross-labelled: the cancel button reads "确定" and carries the action,
        // while the confirm button reads "取消" and only closes. Keep the action on
        // setCancelClickListener when editing.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText(context)
                .setCancelText("确定").setConfirmText("取消").showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // orderType is read again when the button is pressed, not when the dialog
                        // opened. Case "2" returns without dismissing, but that dialog is never
                        // shown for tab "2", since the method returns early there.
                        switch (orderType) {
                            case "0":  //待提货
                                getSalDeliveryActionAppendSDBatchByFive(2, logisticsDeliveryFiveNewModle);
                                break;
                            case "1":  //待装货
                                getSalDeliveryLoadingActionInsertSalDeliveryLoading(logisticsDeliveryFiveNewModle);
                                break;
                            case "2": //已发货  打勾
                                return;
                        }
                        sDialog.dismiss();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        })
                .show();
    }

    @Override
    public void fold(LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        // visible compares against 0, which is View.VISIBLE. A shown row therefore becomes GONE,
        // and any other value, including GONE itself, becomes VISIBLE.
        if (logisticsDeliveryFiveNewModle.visible == 0) {
            logisticsDeliveryFiveNewModle.visible = View.GONE;
        } else {
            logisticsDeliveryFiveNewModle.visible = View.VISIBLE;
        }
        logisticsDeliveryFiveNewAdapter.notifyDataSetChanged();
    }

    /**
     * 拉取某个客户或者发起物流
     */

    @Override
    public void getCusTask(final LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        // Handles a single-customer action. On tab "0", a customer can be claimed alone only while
        // the synthetic unassigned batch "0" is selected. Tab "1" does nothing. On tab "2", a
        // "未发运" customer whose type is not 1 opens the direct-shipping dialog for just that
        // customer, and any other state opens the detail screen.
        switch (orderType) {
            case "0":  //待提货
                if (StringUtil.isSame(batchId, "0")) {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("确定领取客户" + logisticsDeliveryFiveNewModle.customername + "的任务吗？")
                            .setCancelText("确定").setConfirmText("取消").showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    getSalDeliveryActionAppendSDBatchByFive(1, logisticsDeliveryFiveNewModle);
                                    sDialog.dismiss();
                                }
                            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                            .show();
                } else {
                    ToastUtil.showmToast(LogisticsDeliveryFiveNewActivity.this, "未指定才允许单个客户领取哦！");
                }
                break;
            case "1":  //待装货
                break;
            case "2": //已发货
                if (StringUtil.isSame(logisticsDeliveryFiveNewModle.dlstatename, "未发运")) {
                    if (logisticsDeliveryFiveNewModle.type != 1) {
                        listTempParamt.clear();
                        listTempParamt.add(logisticsDeliveryFiveNewModle);
                        showHandLogisticsDialog(1);
                    }
                } else {
                    //非未发运状态，直接查看详情
                    TruckTaskAllModle truckTaskAllModle = new TruckTaskAllModle();
                    // Only these four fields are copied into the detail model. The extra flag
                    // tells YetDeliverInfoActivity which screen opened it.
                    truckTaskAllModle.id = logisticsDeliveryFiveNewModle.id;
                    truckTaskAllModle.customername = logisticsDeliveryFiveNewModle.customername;
                    truckTaskAllModle.isreplaceship = logisticsDeliveryFiveNewModle.isreplaceship;
                    truckTaskAllModle.sd_state = logisticsDeliveryFiveNewModle.sd_state;
                    Intent yi = new Intent(this, YetDeliverInfoActivity.class);
                    yi.putExtra("truckTaskAllModle", truckTaskAllModle);
                    yi.putExtra("isLogisticsDeliveryFiveNew", true);
                    startActivity(yi);
                }
                break;
        }
    }

    @Override
    public void alltruck(LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        // Ships all checked customers under the row through sendPackBatch, which validates the
        // selection before opening the dialog.
        sendPackBatch(logisticsDeliveryFiveNewModle);
    }

    @Override
    public void printDocno(LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        // Builds the loading-list printout. Carrier, sender and date come from the first customer
        // only, and are skipped when the row has no customers.
        BillsPrintBean billPrintBean = new BillsPrintBean();
        if (logisticsDeliveryFiveNewModle.lists.size() != 0) { //物流
            LogisticsDeliveryFiveNewModle m = logisticsDeliveryFiveNewModle.lists.get(0);
            billPrintBean.logisticsname = "承运商：" + m.freightcompanyname;
            billPrintBean.logisticsnameTel = getResources().getString(R.string.four_chinese) + m.logisticstel;
            billPrintBean.logisticsnameAdress = m.freightcompanyaddress;
            billPrintBean.sendName = "发货人：" + m.sendername + "（" + m.tel + "）";
            billPrintBean.tel = m.tel;
            billPrintBean.senddate = "发货日期：" + MyTimeUtils.getTime1();
        }
        billPrintBean.sendCompany = "发货方：" + mUser.chainname; //发货方
        String allQty = "";
        // Package counts and collection amounts are accumulated with MyDoubleUtils.add, starting
        // from an empty string. With three customers, the summary lines read "共3个客户" followed by
        // the summed values.
        for (int i = 0; i < logisticsDeliveryFiveNewModle.lists.size(); i++) {
            allQty = MyDoubleUtils.add(allQty, logisticsDeliveryFiveNewModle.lists.get(i).packagecount);
        }
        billPrintBean.allCusAndQty = "货物统计：共" + logisticsDeliveryFiveNewModle.lists.size() + "个客户，" + allQty + "件";

        String allMoney = "";
        for (int i = 0; i < logisticsDeliveryFiveNewModle.lists.size(); i++) {
            allMoney = MyDoubleUtils.add(allMoney, logisticsDeliveryFiveNewModle.lists.get(i).behalfamt);
        }
        billPrintBean.allCusAndMoney = "总代收货款：" + logisticsDeliveryFiveNewModle.lists.size() + "个客户，" + allMoney + "元";

        billPrintBean.printType = 2;
        // One print entry per customer, with name, address, quantity and collection amount.
        // printType 2 is set on the bean before these are added.
        for (int i = 0; i < logisticsDeliveryFiveNewModle.lists.size(); i++) {
            BillsPrintBean docons = new BillsPrintBean();
            docons.customerName = "客户：" + logisticsDeliveryFiveNewModle.lists.get(i).customername;
            docons.customerAdress = "地址：" + logisticsDeliveryFiveNewModle.lists.get(i).deliveryaddr;
            docons.receiver = "联系人：" + logisticsDeliveryFiveNewModle.lists.get(i).customername;
            docons.qty = "件数：" + logisticsDeliveryFiveNewModle.lists.get(i).sqty;
            docons.collection = "代收金额：" + logisticsDeliveryFiveNewModle.lists.get(i).behalfamt;
            billPrintBean.listDocons.add(docons);
        }
        // The selected batch id is sent as the print's mid; the print helper performs the actual
        // printing.
        billPrintBean.mid = batchId;  //装车清单id
        BillsAndWifiPrintConnUpdateUtils.getInstence().setPrintDocno(billPrintBean, this);  //打印装车单
    }

    /**
     * 装货明细
     */

    @Override
    public void morePackInfo(LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        // Both the loading and the shipped tab open the same loading-detail request; tab "0" has
        // no detail view. The detail callback uses orderType again to choose the dialog mode.
        if (StringUtil.isSame(orderType, "1")) {
            getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(logisticsDeliveryFiveNewModle);
        } else if (StringUtil.isSame(orderType, "2")) {
            getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(logisticsDeliveryFiveNewModle);
        }
    }

    /**
     * 选中批次
     */

    @Override
    public void selectBatchCode(int position) {
        // Marks only the tapped batch and adopts its id, then reloads the header and list for it.
        // A position outside the list marks nothing and sends no request, though the strip is
        // still redrawn.
        for (int i = 0; i < mForwardingList.size(); i++) {
            LogisticsDeliveryFiveNewModle forwardingHlvModle = mForwardingList.get(i);
            if (position == i) {
                forwardingHlvModle.isSelect = true;
                batchId = mForwardingList.get(position).id;
                getSalDeliveryActionGetDeliverySumHeadByFive();
                getPurPurchases(false);
            } else {
                forwardingHlvModle.isSelect = false;
            }
        }
        logisticsDeliveryFiveNewForwardingAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBatchCodeMan(int position) {
        // Batch personnel are only shown on the loading tab; taps on other tabs are ignored.
        if (StringUtil.isSame(orderType, "1")) {
            logistsGetBatchCodePresenter.showBathCodeManDialog(this, mForwardingList.get(position).id);
        }
    }


    /**
     * Routes activity results by request code: 99 main scan, 199 docket scan, 0 camera photo, 2
     * gallery pick, 888 printer address, 889 print style and 101–104 history picks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // A main scan fills the search box. On tabs "0" and "1" it runs the scan search with
            // its automatic claim or loading insert, so on tab "1" a camera scan inserts a loading
            // record rather than updating a package's batch. Tab "2" only refreshes.
            String productId = data.getStringExtra("productId");
            String originalCode = data.getStringExtra("originalCode");
            String pkNums = data.getStringExtra("pkNums");
            if (productId != null) {
                et_search.setText(productId);
                if (StringUtil.isSame(orderType, "0") || StringUtil.isSame(orderType, "1")) {
                    getPurPurchases(true);
                } else {
                    onRefresh();
                }
            } else {
                ToastUtil.showToast(this, "未扫到任何信息！");
            }
        } else if (requestCode == 199 && resultCode == RESULT_OK) {
            // A docket scan only fills the shipping dialog's docket field, and only if that dialog
            // has already been built.
            String productId = data.getStringExtra("productId");
            String originalCode = data.getStringExtra("originalCode");
            String pkNums = data.getStringExtra("pkNums");
            if (productId != null) {
                if (et_logistics_docno != null) {
                    et_logistics_docno.setText(productId);
                }
            } else {
                ToastUtil.showToast(this, "未扫到任何信息！");
            }
        } else if (resultCode == RESULT_OK && requestCode == 0) {
            // fileTemp holds the path given to the camera. The photo becomes the local picture, a
            // QR code in it fills the docket field, and the media scanner broadcast registers the
            // new file with the gallery.
            if (!StringUtil.isEmpty(fileTemp)) {
                deliverLogisticsParamtModle.filePic = fileTemp;
                MyUILUtils.displayImage("file://" + deliverLogisticsParamtModle.filePic, img_md);
                setMdDelIsVisible();//显示删除按钮
                if (!StringUtil.isEmpty(scanGetQRCode(deliverLogisticsParamtModle.filePic))) {
                    et_logistics_docno.setText(scanGetQRCode(deliverLogisticsParamtModle.filePic));
                }
                Uri uri = Uri.fromFile(new File(fileTemp));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri uri = null;
            String imagePath = null;
            if (data != null) {
                uri = data.getData();
            }
            // Before KitKat, the path is resolved through getAbsolutePath. From KitKat on, a media
            // document id such as "image:42" gives the selection "_id=42", a downloads document id
            // is parsed as a long, and a plain content URI is queried directly. If no path is
            // found, filePic keeps its previous value.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                imagePath = getAbsolutePath(uri, data);
                if (imagePath != null) {
                    deliverLogisticsParamtModle.filePic = imagePath;
                }
            } else {
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        String id = docId.split(":")[1];
                        String selection = MediaStore.Images.Media._ID + "=" + id;
                        imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        try {
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                            imagePath = getImagePath(contentUri, null);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    imagePath = getImagePath(uri, null);
                }
                if (imagePath != null) {
                    deliverLogisticsParamtModle.filePic = imagePath;
                }
            }
            // The picture is redrawn and QR-scanned whether or not a new path was found.
            MyUILUtils.displayImage("file://" + deliverLogisticsParamtModle.filePic, img_md);
            setMdDelIsVisible();//显示删除按钮
            if (!StringUtil.isEmpty(scanGetQRCode(deliverLogisticsParamtModle.filePic))) {
                et_logistics_docno.setText(scanGetQRCode(deliverLogisticsParamtModle.filePic));
            }
        } else if (requestCode == 888 && resultCode == RESULT_OK && data != null) {
            // The printer address from the connection screen is stored only when non-empty; the
            // extra id and remark go along with it.
            String mac = data.getStringExtra("mac");
            String mac_xid = data.getStringExtra("mac_xid");
            String remark = data.getStringExtra("remark");
            if (!StringUtil.isEmpty(mac)) {
                BillsAndWifiPrintConnUpdateUtils.getInstence().setPCMac(mac, mac_xid, remark);
            }
        } else if (requestCode == 889 && resultCode == RESULT_OK && data != null) {
            // The chosen print layout is passed to the print helper as given.
            String rdlcid = data.getStringExtra("rdlcid");
            String rdlcName = data.getStringExtra("rdlcName");
            String modelid = data.getStringExtra("modelid");
            BillsAndWifiPrintConnUpdateUtils.getInstence().setPCStyle(rdlcid, rdlcName, modelid);
        } else if (requestCode >= 101 && requestCode <= 104 && resultCode == RESULT_OK) {
            // History picks: 101 carrier, 102 sender, 103 agent sender, 104 agent carrier.
            LiShiSearchHistoryModle h = (LiShiSearchHistoryModle) data.getSerializableExtra("historyModle");
            // Each history pick writes both the name and the id into the form model and updates
            // the matching dialog label. Any code from 101 to 104 other than 101–103 is treated as
            // the proxy carrier.
            if (requestCode == 101) {
                deliverLogisticsParamtModle.logisticsName = h.getName(); deliverLogisticsParamtModle.logisticsid = h.getId(); tv_logisName.setText(h.getName());
            } else if (requestCode == 102) {
                deliverLogisticsParamtModle.sendMan = h.getName(); deliverLogisticsParamtModle.sendManId = h.getId(); tv_sendMan.setText(h.getName());
            } else if (requestCode == 103) {
                deliverLogisticsParamtModle.dfMan = h.getName(); deliverLogisticsParamtModle.dfManId = h.getId(); tv_dfMan.setText(h.getName());
            } else {
                deliverLogisticsParamtModle.dfLogisticsName = h.getName(); deliverLogisticsParamtModle.dfLogisticsid = h.getId(); tv_dfLogisticsName.setText(h.getName());
            }
        }
    }

    // 识别图片中的二维码，失败返回空串
    public String scanGetQRCode(String filePic) {
        // Decodes the file and reads a QR code through QRHelper. Any exception, including a
        // missing or unreadable file, yields an empty string, so callers only need the isEmpty
        // check.
        try {
            return QRHelper.getReult(BitmapFactory.decodeFile(filePic));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Resolves a picked URI to a file path. A null URI returns null. A URI without a scheme or
     * with "file" uses its path. A "content" URI reads the _data column of the first row, falling
     * back to the intent's data path when the query returns no cursor. Any other scheme returns
     * null.
     */
    public String getAbsolutePath(final Uri uri, Intent data) {
        String path = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if ("file".equals(scheme)) {
            path = uri.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            } else {
                path = data.getData().getPath();
            }
        }
        return path;
    }

    /**
     * Returns the _data column of the first matching row, or null when there is no cursor or no
     * row. The cursor is closed in both cases.
     */
    public String getImagePath(Uri uri, String selection) {
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex("_data"));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Collects the checked customers into listTempParamt and opens the direct-shipping dialog. An
     * empty customer list or an empty selection shows a toast instead. With one checked customer,
     * the dialog later shows the single-delivery fields.
     */
    public void sendPackBatch(LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        if (logisticsDeliveryFiveNewModle.lists.size() == 0) {
            ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, "暂无任何公司数据！");
            return;
        }
        listTempParamt.clear();
        for (int i = 0; i < logisticsDeliveryFiveNewModle.lists.size(); i++) {
            if (logisticsDeliveryFiveNewModle.lists.get(i).isSelectCK) {
                listTempParamt.add(logisticsDeliveryFiveNewModle.lists.get(i));
            }
        }
        if (listTempParamt.size() != 0) {
            showHandLogisticsDialog(1);
        } else {
            ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, "还未选择任何公司哦！");
        }
    }

    /**
     * Checked by the scanner callback: while this dialog is showing, scans fill the docket field
     * instead of the search box.
     */
    public Dialog dialogHandle;
    RelativeLayout rl_tag;
    TextView tv_tag;
    TextView tv_logisName;
    TextView tv_dfLogisticsName;
    CheckBox ck;
    TextView tv_allCheck, tv_allMoney;
    TextView tv_sendMan, tv_dfMan;
    ImageView img_md, img_del_md; //物流单号图片
    /**
     * Single form model reused by every shipping dialog. lisnerItem refills it from the first
     * target, pickers and history results overwrite its name/id pairs, and getBatchDeliver reads
     * it.
     */
    DeliverLogisticsParamtModle deliverLogisticsParamtModle = new DeliverLogisticsParamtModle();
    /**
     * Targets of the current shipping dialog. A size of exactly one selects the single-delivery
     * action and shows the docket, amount and package rows; any other size uses the batch action.
     */
    List<LogisticsDeliveryFiveNewModle> listTempParamt = new ArrayList<>();
    /**
     * Camera output path set when taking a photo and read back by the request-code-0 branch of
     * onActivityResult.
     */
    String fileTemp = "";

    /**
     * Builds and shows the full-screen shipping dialog. Mode 1 opens the direct-shipping panel;
     * any other value opens the proxy panel. The previous detail selection is cleared first so it
     * is not sent as saleIds.
     */
    public void
    showHandLogisticsDialog(final int tag) {
        mListSalDelivery.clear();
        dialogHandle = new Dialog(this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_five_hand_logistics, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(view);
        // The dialog is shown before its views are wired. lisnerItem works on the inflated view
        // directly, so this order has no effect on the bindings.
        if (dialogHandle != null && !dialogHandle.isShowing() && !isFinishing()) {
            dialogHandle.show();
        }
        lisnerItem(view, dialogHandle, tag);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  //获取对话框当前的参数值
        // A factor of 1.0 stretches the dialog to the full display width and height.
        p.height = (int) (d.getHeight() * 1.0); //高度设置为屏幕的1.0
        p.width = (int) (d.getWidth() * 1.0);    //宽度设置为屏幕的1.0
        dialogHandle.getWindow().setAttributes(p);     //设置生效
    }

    LineEditText et_money;
    public EditText et_logistics_docno;

    public void lisnerItem(View v, final Dialog dialogHandle, final int tage) {
        rl_tag = (RelativeLayout) v.findViewById(R.id.rl_tag);
        tv_tag = (TextView) v.findViewById(R.id.tv_tag);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_cancle = (TextView) v.findViewById(R.id.tv_cancle);
        TextView tv_dfLogisticsPag = (TextView) v.findViewById(R.id.tv_dfLogisticsPag);  //代发物流切换
        TextView tv_sendLogistics = (TextView) v.findViewById(R.id.tv_sendLogistics);
        tv_logisName = (TextView) v.findViewById(R.id.tv_logisName);
        TextView tv_getInfo = (TextView) v.findViewById(R.id.tv_getInfo);//获取其信息
        TextView tv_oldDocno = (TextView) v.findViewById(R.id.tv_oldDocno);//按原单明细

        tv_sendMan = (TextView) v.findViewById(R.id.tv_sendMan);  //默认登陆人
        tv_dfMan = (TextView) v.findViewById(R.id.tv_dfMan);  //代发人
        tv_dfLogisticsName = (TextView) v.findViewById(R.id.tv_dfLogisticsName);
        ImageView img_x = (ImageView) v.findViewById(R.id.img_x);
        ImageView img_logistics_docno = (ImageView) v.findViewById(R.id.img_logistics_docno);
        img_md = (ImageView) v.findViewById(R.id.img_md);//图片
        img_del_md = (ImageView) v.findViewById(R.id.img_del_md);//删除
        ImageView img_logisName = (ImageView) v.findViewById(R.id.img_logisName);
        ImageView img_sendMan = (ImageView) v.findViewById(R.id.img_sendMan);
        ImageView img_dfMan = (ImageView) v.findViewById(R.id.img_dfMan);
        ImageView img_dfLogisticsName = (ImageView) v.findViewById(R.id.img_dfLogisticsName);

        et_logistics_docno = (EditText) v.findViewById(R.id.et_logistics_docno);
        et_money = (LineEditText) v.findViewById(R.id.et_money);
        EditText et_pack_number = (EditText) v.findViewById(R.id.et_pack_number);

        ScrollView sc_zf = (ScrollView) v.findViewById(R.id.sc_zf);
        LinearLayout lr_df = (LinearLayout) v.findViewById(R.id.lr_df);

        LinearLayout layout1 = (LinearLayout) v.findViewById(R.id.lr_logistics_docno);
        LinearLayout layout2 = (LinearLayout) v.findViewById(R.id.lr_money);
        LinearLayout layout3 = (LinearLayout) v.findViewById(R.id.lr_pack_number);

        // In direct mode, the docket, amount and package rows appear only for a single target,
        // because the batch delivery does not send those fields. The switch to proxy mode stays
        // visible in both cases. Proxy mode hides the direct panel and the switch.
        if (tage == 1) {
            sc_zf.setVisibility(View.VISIBLE);
            lr_df.setVisibility(View.GONE);
            tv_title.setText("直发物流");
            tv_sendLogistics.setText("确认发货");
            tv_dfLogisticsPag.setText("代发物流");
            if (listTempParamt.size() == 1) {
                tv_dfLogisticsPag.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.VISIBLE);
            } else {
                tv_dfLogisticsPag.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
            }
        } else {
            sc_zf.setVisibility(View.GONE);
            lr_df.setVisibility(View.VISIBLE);
            tv_dfLogisticsPag.setVisibility(View.GONE);
            tv_title.setText("代发物流");
            tv_sendLogistics.setText("确认代发");
        }

        // The form is prefilled from the first target. Carrier fields are copied only when
        // freightcompanyid is not "0", otherwise the previous values remain. The sender defaults
        // to the logged-in user and the proxy fields are cleared.
        if (listTempParamt != null && listTempParamt.size() != 0) {
            LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle = listTempParamt.get(0);
            if (!StringUtil.isSame(logisticsDeliveryFiveNewModle.freightcompanyid, "0")) {
                deliverLogisticsParamtModle.logisticsid = logisticsDeliveryFiveNewModle.freightcompanyid;
                deliverLogisticsParamtModle.logisticsName = logisticsDeliveryFiveNewModle.freightcompanyname;
                deliverLogisticsParamtModle.dfLogisticsName = logisticsDeliveryFiveNewModle.freightcompanyname;
                deliverLogisticsParamtModle.dfLogisticsid = logisticsDeliveryFiveNewModle.freightcompanyid;
            }
            deliverLogisticsParamtModle.logisticsDocno = logisticsDeliveryFiveNewModle.logisticsdocno;
            deliverLogisticsParamtModle.dsMoney = logisticsDeliveryFiveNewModle.behalfamt;
            deliverLogisticsParamtModle.packNums = logisticsDeliveryFiveNewModle.packagecount;
            deliverLogisticsParamtModle.sendMan = mUser.username;  //默认登陆人
            deliverLogisticsParamtModle.sendManId = mUser.userid;  //默认登陆人
            deliverLogisticsParamtModle.dfMan = "";  //代发人
            deliverLogisticsParamtModle.dfManId = "";  //代发人
            deliverLogisticsParamtModle.httpPic = logisticsDeliveryFiveNewModle.imgurl;

            tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);
            et_logistics_docno.setText(deliverLogisticsParamtModle.logisticsDocno);
            et_money.setText(deliverLogisticsParamtModle.dsMoney);
            et_pack_number.setText(deliverLogisticsParamtModle.packNums);
            tv_sendMan.setText(deliverLogisticsParamtModle.sendMan);
            tv_dfMan.setText(deliverLogisticsParamtModle.dfMan);
            tv_dfLogisticsName.setText(deliverLogisticsParamtModle.logisticsName);
            if (!StringUtil.isEmpty(deliverLogisticsParamtModle.httpPic)) {
                MyUILUtils.displayImage(deliverLogisticsParamtModle.httpPic, img_md);
            }
            setMdDelIsVisible();//显示删除按钮
        }
        // filePic is reset so that an upload happens only for a photo taken or picked in this
        // dialog. A prefilled server picture in httpPic is kept.
        deliverLogisticsParamtModle.filePic = "";

        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHandle.dismiss();
            }
        });

        // Switching to proxy mode clears both pictures and relabels the send button. The send
        // handler picks the delivery mode from that label.
        tv_dfLogisticsPag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sc_zf.setVisibility(View.GONE);
                lr_df.setVisibility(View.VISIBLE);
                tv_dfLogisticsPag.setVisibility(View.GONE);
                tv_title.setText("代发物流");
                tv_sendLogistics.setText("确认代发");
                deliverLogisticsParamtModle.filePic = "";
                deliverLogisticsParamtModle.httpPic = "";
            }
        });

        // While the amount-source tag is visible, taps on its row only explain that the binding
        // must be cleared first.
        rl_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_tag.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, "必须解除按" + tv_tag.getText().toString() + "绑定才可继续操作！");
                }
            }
        });

        // After confirmation, setIsInfos(3, "") removes the tag, unlocks and empties the amount
        // field, and drops the detail selection.
        tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(LogisticsDeliveryFiveNewActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("确定清空" + tv_tag.getText().toString() + "记录？")
                        .setCancelText("确定").setConfirmText("取消").showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                setIsInfos(3, "");
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                        .show();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHandle.dismiss();
            }
        });

        // The edited text fields are copied into the model first. If the cached ProdDisposeModle
        // in AppContext has a non-empty FREIGHTIMGURL, a local photo is required; a prefilled
        // httpPic alone does not satisfy this check. A local photo is uploaded before delivery,
        // and the label "确认代发" picks mode 3, otherwise mode 1.
        tv_sendLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliverLogisticsParamtModle.logisticsDocno = et_logistics_docno.getText().toString();
                deliverLogisticsParamtModle.dsMoney = et_money.getText().toString();
                deliverLogisticsParamtModle.packNums = et_pack_number.getText().toString();
                if (AppContext.getInstance().get("prodDisposeModleTemp") != null && !StringUtil.isEmpty(((ProdDisposeModle) AppContext.getInstance().get("prodDisposeModleTemp")).FREIGHTIMGURL) &&
                        StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)) {
                    ToastUtil.showToast("物流单号图片不能为空!");
                } else {
                    if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)) {
                        getHttpImageListSeeUrl(new NullDeliverFragment.SucessPic() {
                            @Override
                            public void sucess() {
                                if (StringUtil.isSame(tv_sendLogistics.getText().toString(), "确认代发")) {
                                    getBatchDeliver(3, dialogHandle);  //代发
                                } else {
                                    getBatchDeliver(1, dialogHandle);  //确认发货
                                }
                            }
                        });
                    } else {
                        if (StringUtil.isSame(tv_sendLogistics.getText().toString(), "确认代发")) {
                            getBatchDeliver(3, dialogHandle);  //代发
                        } else {
                            getBatchDeliver(1, dialogHandle);  //确认发货
                        }
                    }
                }
            }
        });

        //物流单号扫描
        img_logistics_docno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 199 routes the result into the docket field rather than the search
                // box.
                Intent mipca = new Intent(LogisticsDeliveryFiveNewActivity.this, MipcaActivityCapture.class);
                mipca.putExtra("morevalue", 1);
                startActivityForResult(mipca, 199);
            }
        });

        //图片
        img_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)) {
                    ToastUtil.showmToast(LogisticsDeliveryFiveNewActivity.this, "长按图片可预览大图");
                }
                // The picture source popup reuses mListTemp, replacing any earlier labels. The
                // camera option stores its output path in fileTemp. The gallery option uses
                // ACTION_GET_CONTENT before KitKat and ACTION_OPEN_DOCUMENT after, returning under
                // request code 2.
                mListTemp.clear();
                mListTemp.add("相机拍照");
                mListTemp.add("手机相册选择");
                SelectPicPopupWindow04 menuWindow = new SelectPicPopupWindow04(LogisticsDeliveryFiveNewActivity.this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        switch (position) {
                            case 0: //相机拍照
                                String temp = "img_" + System.currentTimeMillis() + ".jpg";
                                fileTemp = ImageUtil.takePhoto(LogisticsDeliveryFiveNewActivity.this, temp);
                                break;
                            case 1:  //手机相册选择
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                } else {
                                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                }
                                startActivityForResult(intent, 2);
                                break;
                        }
                    }

                    @Override
                    public void failue() {
                    }
                });
                menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        img_md.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only a local photo can be previewed; a server picture in httpPic is ignored
                // here.
                if (!StringUtil.isEmpty(deliverLogisticsParamtModle.filePic)) {
                    ImageUtil.loogBigPic(LogisticsDeliveryFiveNewActivity.this, deliverLogisticsParamtModle.filePic);
                }
                return true;
            }
        });

        img_del_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both picture sources are cleared, so the send step neither uploads nor sends an
                // old imgurl. The delete button then hides itself.
                deliverLogisticsParamtModle.filePic = "";
                deliverLogisticsParamtModle.httpPic = "";
                MyUILUtils.displayImage(deliverLogisticsParamtModle.httpPic, img_md);
                setMdDelIsVisible();//显示删除按钮
            }
        });

        tv_getInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 fetches the collection total and locks the amount field. Type 1 fetches
                // the order detail list for manual selection.
                getSalDeliveryLoadingActionGetCollectingamt(0);
            }
        });
        tv_oldDocno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSalDeliveryLoadingActionGetCollectingamt(1);
            }
        });

        tv_logisName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fuzzy search popup comes from BaseActivity. A picked row is read from
                // mListSearch by position, taking myname/customerid for carriers and proxies and
                // username/userid for the sender.
                showCustomDialog(0, tv_logisName.getText().toString(), 4, new HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String carStr) {
                        if (null != mfuzzyQueryDialog)
                            mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void itemclick(int posiontion) {
                        if (null != mListSearch && mListSearch.size() != 0) {
                            Map<String, Object> map = mListSearch.get(posiontion);
                            deliverLogisticsParamtModle.logisticsName = StringUtil.getMapValue(map, "myname");  //名字
                            deliverLogisticsParamtModle.logisticsid = StringUtil.getMapValue(map, "customerid");  //id
                            tv_logisName.setText(deliverLogisticsParamtModle.logisticsName);
                            if (null != mfuzzyQueryDialog)
                                mfuzzyQueryDialog.dismiss();
                        }
                    }

                    @Override
                    public void noValueListenener() {
                    }
                });
            }
        });

        img_logisName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each history picker uses its own request code (101 carrier, 102 sender, 103
                // proxy sender, 104 proxy carrier) so onActivityResult fills the right field.
                Intent allHistory = new Intent(LogisticsDeliveryFiveNewActivity.this, AllSearchHistoryActivity.class);
                allHistory.putExtra("data_source", "freight_company");
                startActivityForResult(allHistory, 101);
            }
        });

        tv_sendMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialog(0, tv_sendMan.getText().toString(), 17, new HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String carStr) {
                        if (null != mfuzzyQueryDialog)
                            mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void itemclick(int posiontion) {
                        if (null != mListSearch && mListSearch.size() != 0) {
                            Map<String, Object> map = mListSearch.get(posiontion);
                            deliverLogisticsParamtModle.sendMan = StringUtil.getMapValue(map, "username");  //名字
                            deliverLogisticsParamtModle.sendManId = StringUtil.getMapValue(map, "userid");  //id
                            tv_sendMan.setText(deliverLogisticsParamtModle.sendMan);
                            if (null != mfuzzyQueryDialog)
                                mfuzzyQueryDialog.dismiss();
                        }
                    }

                    @Override
                    public void noValueListenener() {
                    }
                });
            }
        });

        img_sendMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent allHistory = new Intent(LogisticsDeliveryFiveNewActivity.this, AllSearchHistoryActivity.class);
                allHistory.putExtra("data_source", "staff");
                startActivityForResult(allHistory, 102);
            }
        });

        tv_dfMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialog(0, tv_dfMan.getText().toString(), 0, new HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String carStr) {
                        if (null != mfuzzyQueryDialog)
                            mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void itemclick(int posiontion) {
                        if (null != mListSearch && mListSearch.size() != 0) {
                            Map<String, Object> map = mListSearch.get(posiontion);
                            deliverLogisticsParamtModle.dfMan = StringUtil.getMapValue(map, "myname");  //名字
                            deliverLogisticsParamtModle.dfManId = StringUtil.getMapValue(map, "customerid");  //id
                            tv_dfMan.setText(deliverLogisticsParamtModle.dfMan);
                            if (null != mfuzzyQueryDialog)
                                mfuzzyQueryDialog.dismiss();
                        }
                    }

                    @Override
                    public void noValueListenener() {
                    }
                });
            }
        });

        img_dfMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent allHistory = new Intent(LogisticsDeliveryFiveNewActivity.this, AllSearchHistoryActivity.class);
                allHistory.putExtra("data_source", "customer");
                startActivityForResult(allHistory, 103);
            }
        });

        tv_dfLogisticsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCustomDialog(0, tv_dfLogisticsName.getText().toString(), 4, new HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String carStr) {
                        if (null != mfuzzyQueryDialog)
                            mfuzzyQueryDialog.dismiss();
                    }

                    @Override
                    public void itemclick(int posiontion) {
                        if (null != mListSearch && mListSearch.size() != 0) {
                            Map<String, Object> map = mListSearch.get(posiontion);
                            deliverLogisticsParamtModle.dfLogisticsName = StringUtil.getMapValue(map, "myname");  //名字
                            deliverLogisticsParamtModle.dfLogisticsid = StringUtil.getMapValue(map, "customerid");  //id
                            tv_dfLogisticsName.setText(deliverLogisticsParamtModle.dfLogisticsName);
                            if (null != mfuzzyQueryDialog)
                                mfuzzyQueryDialog.dismiss();
                        }
                    }

                    @Override
                    public void noValueListenener() {
                    }
                });
            }
        });

        img_dfLogisticsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent allHistory = new Intent(LogisticsDeliveryFiveNewActivity.this, AllSearchHistoryActivity.class);
                allHistory.putExtra("data_source", "freight_company");
                startActivityForResult(allHistory, 104);
            }
        });
    }

    /**
     * Deleted by the upload callbacks whenever it is non-null.
     */
    File fileListSeeUrl;
    /**
     * mListSalDelivery holds the full detail list from GetCollectingamt type 1, and its selected
     * rows become saleIds and docnos. mListSalDeliveryTemp is the filtered copy the detail adapter
     * displays.
     */
    List<Object> mListSalDelivery = new ArrayList<>();
    List<Object> mListSalDeliveryTemp = new ArrayList<>();

    /**
     * 代收金额来源：1按明细，2按原单，3清空
     */
    public void setIsInfos(int tage, String money) {
        // Modes 1 and 2 show the tag, lock the amount field and grey it out. Mode 3 removes the
        // tag, unlocks the field and empties both detail lists. The money argument is written last
        // in every mode, so mode 3 with "" clears the amount.
        switch (tage) {
            case 1: //按明细
                rl_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("按明细");
                et_money.setEnabled(false);
                et_money.setClearIconVisible(false);
                et_money.setTextColor(getResources().getColor(R.color.color_huise));
                break;
            case 2: //按原单
                rl_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("按原单");
                et_money.setEnabled(false);
                et_money.setClearIconVisible(false);
                et_money.setTextColor(getResources().getColor(R.color.color_huise));
                break;
            case 3: //清空
                rl_tag.setVisibility(View.GONE);
                et_money.setEnabled(true);
                et_money.setTextColor(getResources().getColor(R.color.color_black));
                mListSalDelivery.clear();
                mListSalDeliveryTemp.clear();
                break;
        }
        et_money.setText(money);
    }

    public void setMdDelIsVisible() {
        // The delete button shows while either a local or a server picture is present.
        if (StringUtil.isEmpty(deliverLogisticsParamtModle.filePic) && StringUtil.isEmpty(deliverLogisticsParamtModle.httpPic)) {
            img_del_md.setVisibility(View.GONE);
        } else {
            img_del_md.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the first target's id, or an empty string when there are none. The type is sent as a
     * string, "0" or "1".
     */
    public void getSalDeliveryLoadingActionGetCollectingamt(int tage) {
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryLoadingAction.GetCollectingamt", mUser.rentid);
        paramats.setParameter("id", listTempParamt != null && listTempParamt.size() != 0 ? listTempParamt.get(0).id : "");
        paramats.setParameter("type", "" + tage); //0：获取代收合计，1：获取单据明细
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetSalDeliveryLoadingActionGetCollectingamt(this, tage));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetSalDeliveryLoadingActionGetCollectingamt extends DefaultHttpCallback {
        int tage;

        public GetSalDeliveryLoadingActionGetCollectingamt(Context context, int tage) {
            super(context);
            this.tage = tage;
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                // Type 0 puts the returned total into the amount field as the by-detail source.
                // Type 1 preselects rows whose iscollecting is "0" and opens the selection dialog,
                // or toasts when there are none.
                if (tage == 0) { //获取代收合计
                    String collectingamt = person.getDataFieldValue("collectingamt");
                    setIsInfos(1, collectingamt);
                } else {
                    mListSalDelivery.clear();
                    List<SalDeliveryLoadingModle> dtList = person.getPersons("dtList", SalDeliveryLoadingModle.class);
                    for (int i = 0; dtList != null && i < dtList.size(); i++) {
                        if (StringUtil.isSame(dtList.get(i).iscollecting, "0")) { //0表示未补
                            dtList.get(i).isSelect = true;
                        }
                    }
                    if (dtList != null && dtList.size() != 0) {
                        mListSalDelivery.addAll(dtList);
                        showSalDeliveryLoadingDialog();
                    } else {
                        ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, "暂无明细！");
                    }
                }
            }
        }

        @Override
        public void onResponseFailed(String json) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, person.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Compresses the local photo with lunBanPressTo and then uploads it as a multipart file. A
     * null compressed file stops the upload with a toast. The given callback runs only after a
     * successful upload.
     */
    public void getHttpImageListSeeUrl(final NullDeliverFragment.SucessPic sucessPic) {
        showLoadDialog("正在上传图片...");
        if (mUser != null) {
            try {
                ImageselectorUtils.getInstence();
                ImageselectorUtils.lunBanPressTo(LogisticsDeliveryFiveNewActivity.this,
                        deliverLogisticsParamtModle.filePic, new ImageselectorUtilsSucess() {
                            @Override
                            public void sucess(File file) {
                                if (file == null) {
                                    dismissLoadDialog();
                                    ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, "压缩文件不存在!");
                                    return;
                                }
                                ApiCaller caller = new ApiCaller(new AddUserPhotoListSeeCallback(LogisticsDeliveryFiveNewActivity.this, sucessPic));
                                MultipartFormEntity entity = new MultipartFormEntity(Constant.getUploadUrl(LogisticsDeliveryFiveNewActivity.this));
                                entity.setFileField(file);
                                entity.setFileFieldName(file.getName());
                                caller.call(entity, LogisticsDeliveryFiveNewActivity.this);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class AddUserPhotoListSeeCallback extends DefaultHttpCallback {
        NullDeliverFragment.SucessPic sucessPic;

        public AddUserPhotoListSeeCallback(Context context, NullDeliverFragment.SucessPic sucessPic) {
            super(context);
            this.sucessPic = sucessPic;
        }

        /**
         * The loading dialog is dismissed as soon as the request is prepared, not when it
         * completes.
         */
        @Override
        public void onRequestPrepared() {
            dismissLoadDialog();
        }

        @Override
        public void onResponseSuccess(String json) {
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();
            }
            // The raw response body is stored as the server picture address and sent later as
            // imgurl.
            deliverLogisticsParamtModle.httpPic = json;
            if (sucessPic != null) {
                sucessPic.sucess();
            }
        }

        @Override
        public void onResponseFailed(String json) {
            dismissLoadDialog();
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();
            }
            dismissLoadDialog();
            ToastUtil.showmToast(LogisticsDeliveryFiveNewActivity.this, "上传失败,请重试", 1);
        }
    }

    /**
     * 发货：tage 1 确认发货，3 代发
     */

    public void getBatchDeliver(int tage, Dialog dialogHandle) {
        // Both modes use the single-delivery action for exactly one target and the batch action
        // otherwise. What differs is the carrier/sender pair sent and the isReplace flag.
        showLoadDialog("请稍后...");
        Paramats paramats = null;
        switch (tage) {
            case 1: //批量确认发货
                if (listTempParamt != null && listTempParamt.size() == 1) {
                    paramats = new Paramats("SalDeliveryLoadingAction.SalDeliveryLoadingDelivery", mUser.rentid);
                } else {
                    paramats = new Paramats("SalDeliveryLoadingAction.SalDeliveryLoadingBatchDelivery", mUser.rentid);
                }
                break;
            case 3: //批量代发
                if (listTempParamt != null && listTempParamt.size() == 1) {
                    paramats = new Paramats("SalDeliveryLoadingAction.SalDeliveryLoadingDelivery", mUser.rentid);
                } else {
                    paramats = new Paramats("SalDeliveryLoadingAction.SalDeliveryLoadingBatchDelivery", mUser.rentid);
                }
                break;
        }

        if (listTempParamt != null && listTempParamt.size() == 1) {
            // A single delivery sends the target's ids together with docket number, amount,
            // package count, picture and the selected detail orders. Direct mode sends the carrier
            // and sender; proxy mode sends the proxy carrier and replaceSender.
            paramats.setParameter("ids", listTempParamt.get(0).ids);
            paramats.setParameter("type", "delivery");   // 类型： 配送
            if (tage == 1) {
                paramats.setParameter("logisticsid", deliverLogisticsParamtModle.logisticsid);
                paramats.setParameter("sender", deliverLogisticsParamtModle.sendManId);
            } else {
                paramats.setParameter("logisticsid", deliverLogisticsParamtModle.dfLogisticsid);
                paramats.setParameter("replaceSender", deliverLogisticsParamtModle.dfManId);
            }
            paramats.setParameter("logisticsdocno", deliverLogisticsParamtModle.logisticsDocno);  //物流编号
            paramats.setParameter("collectingamt", deliverLogisticsParamtModle.dsMoney);  //代收金额
            paramats.setParameter("packageqty", deliverLogisticsParamtModle.packNums);  //总件数
            paramats.setParameter("isReplace", tage != 3 ? "0" : "1"); //是否是代发：1:是；0：否；
            paramats.setParameter("imgurl", deliverLogisticsParamtModle.httpPic);
            StringBuffer saleIds = new StringBuffer();
            StringBuffer docnos = new StringBuffer();
            // Only the selected detail rows are joined, each followed by a comma; for example
            // orders 7 and 9 give saleIds "7,9," with their docnos in the same order.
            for (int i = 0; i < mListSalDelivery.size(); i++) {
                SalDeliveryLoadingModle s = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
                if (s.isSelect) {
                    saleIds.append(s.id);
                    saleIds.append(",");
                    docnos.append(s.docno);
                    docnos.append(",");
                }
            }
            paramats.setParameter("saleIds", saleIds);
            paramats.setParameter("docnos", docnos);
        } else {
            // A batch delivery joins every target's ids with commas and sends the carrier and
            // sender for the chosen mode, but no docket, amount or picture.
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < listTempParamt.size(); i++) {
                ids.append(listTempParamt.get(i).ids);
                ids.append(",");
            }
            paramats.setParameter("ids", ids.toString());
            paramats.setParameter("isReplace", tage != 3 ? "0" : "1"); //是否是代发：1:是；0：否；
            if (tage == 1) {
                paramats.setParameter("logisticsid", deliverLogisticsParamtModle.logisticsid);
                paramats.setParameter("sender", deliverLogisticsParamtModle.sendManId);
            } else {
                paramats.setParameter("logisticsid", deliverLogisticsParamtModle.dfLogisticsid);
                paramats.setParameter("replacesender", deliverLogisticsParamtModle.dfManId);
            }
        }
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetBatchDeliver(this, dialogHandle));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetBatchDeliver extends DefaultHttpCallback {
        Dialog dialogHandle;

        public GetBatchDeliver(Context context, Dialog dialogHandle) {
            super(context);
            this.dialogHandle = dialogHandle;
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                // The dialog is closed and both pictures are reset only if it is still showing.
                // The list is refreshed on any parsed success.
                if (dialogHandle != null && dialogHandle.isShowing() && !isFinishing()) {
                    dialogHandle.dismiss();
                    deliverLogisticsParamtModle.filePic = "";
                    deliverLogisticsParamtModle.httpPic = "";
                }
                onRefresh();
            }
        }

        @Override
        public void onResponseFailed(String json) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, person.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    public void showSalDeliveryLoadingDialog() {
        // Hosts the detail-order selection at 90% of the display width; the views are wired in
        // lisnerSalDeliveryLoadingItem.
        final Dialog dialogAddress = new Dialog(this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_saldeliveryloading, null);
        dialogAddress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddress.setContentView(view);
        if (dialogAddress != null && !dialogAddress.isShowing() && !isFinishing()) {
            dialogAddress.show();
        }
        lisnerSalDeliveryLoadingItem(view, dialogAddress);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogAddress.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.90);    //宽度设置为屏幕的0.9
        dialogAddress.getWindow().setAttributes(p);     //设置生效
    }

    SalDeliveryLoadingAdapter salDeliveryLoadingAdapter;

    public void lisnerSalDeliveryLoadingItem(View v, final Dialog dialogAddress) {
        ImageView img_x = (ImageView) v.findViewById(R.id.img_x);
        TextView tv_all = (TextView) v.findViewById(R.id.tv_all);
        TextView tv_null = (TextView) v.findViewById(R.id.tv_null);
        TextView tv_yet = (TextView) v.findViewById(R.id.tv_yet);

        View v_all = v.findViewById(R.id.v_all);
        View v_null = v.findViewById(R.id.v_null);
        View v_yet = v.findViewById(R.id.v_yet);

        ListView lv = (ListView) v.findViewById(R.id.lv);
        // The adapter shows the filtered list. A row tap flips its selection and re-runs
        // isCheckDatas, which updates the select-all state and the total.
        salDeliveryLoadingAdapter = new SalDeliveryLoadingAdapter(this, mListSalDeliveryTemp);
        salDeliveryLoadingAdapter.setSalDeliveryLoadingClick(new SalDeliveryLoadingAdapter.SalDeliveryLoadingClick() {
            @Override
            public void rlCk(SalDeliveryLoadingModle salDeliveryLoadingModle) {
                if (salDeliveryLoadingModle.isSelect) {
                    salDeliveryLoadingModle.isSelect = false;
                } else {
                    salDeliveryLoadingModle.isSelect = true;
                }
                isCheckDatas();
            }
        });
        lv.setAdapter(salDeliveryLoadingAdapter);

        RelativeLayout rl_ck = (RelativeLayout) v.findViewById(R.id.rl_ck);
        ck = (CheckBox) v.findViewById(R.id.ck);
        tv_allCheck = (TextView) v.findViewById(R.id.tv_allCheck);
        tv_allMoney = (TextView) v.findViewById(R.id.tv_allMoney);
        TextView tv_dsMoney = (TextView) v.findViewById(R.id.tv_dsMoney);

        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddress.dismiss();
            }
        });

        rl_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all sets every row whose iscollecting is not "1" to the opposite of the
                // checkbox's current state; rows already recorded are never changed. isCheckDatas
                // then syncs the checkbox and the total.
                for (int i = 0; i < mListSalDelivery.size(); i++) {
                    SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
                    if (!StringUtil.isSame(salDeliveryLoadingModle.iscollecting, "1")) {
                        salDeliveryLoadingModle.isSelect = !ck.isChecked();
                    }
                }
                isCheckDatas();
            }
        });

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSalDeliveryLoadingDatas(1, tv_all, tv_null, tv_yet, v_all, v_null, v_yet);
            }
        });

        tv_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSalDeliveryLoadingDatas(2, tv_all, tv_null, tv_yet, v_all, v_null, v_yet);
            }
        });

        tv_yet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSalDeliveryLoadingDatas(3, tv_all, tv_null, tv_yet, v_all, v_null, v_yet);
            }
        });

        tv_dsMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first. If any row is selected, the shown total without its
                // "合计：" prefix becomes the amount in by-order mode.
                dialogAddress.dismiss();
                boolean isCurrent = false;
                for (int i = 0; i < mListSalDelivery.size(); i++) {
                    SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
                    if (salDeliveryLoadingModle.isSelect) {
                        isCurrent = true;
                        break;
                    }
                }
                if (isCurrent) {
                    setIsInfos(2, tv_allMoney.getText().toString().replace("合计：", ""));
                } else {
                    ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, "还未选择任何的单据合计！");
                }
            }
        });

        // The dialog opens on the "全部" filter and immediately syncs the checkbox and the total
        // with the preselected rows.
        setSalDeliveryLoadingDatas(1, tv_all, tv_null, tv_yet, v_all, v_null, v_yet);
        isCheckDatas();
    }

    /**
     * Rebuilds the adapter's list for one filter: 1 shows all rows, 2 only iscollecting "0" and 3
     * only "1". Rows with any other value appear only under 1. Selection flags stay on the shared
     * row objects, so switching filters keeps them.
     */
    public void setSalDeliveryLoadingDatas(int tage, TextView tv_all, TextView tv_null, TextView tv_yet,
                                           View v_all, View v_null, View v_yet) {
        mListSalDeliveryTemp.clear();
        tv_all.setTextColor(getResources().getColor(R.color.color_danHuise));
        tv_null.setTextColor(getResources().getColor(R.color.color_danHuise));
        tv_yet.setTextColor(getResources().getColor(R.color.color_danHuise));

        v_all.setVisibility(View.INVISIBLE);
        v_null.setVisibility(View.INVISIBLE);
        v_yet.setVisibility(View.INVISIBLE);
        switch (tage) {
            case 1: //全部
                tv_all.setTextColor(getResources().getColor(R.color.color_head));
                v_all.setVisibility(View.VISIBLE);
                mListSalDeliveryTemp.addAll(mListSalDelivery);
                break;
            case 2:  //未录入
                tv_null.setTextColor(getResources().getColor(R.color.color_head));
                v_null.setVisibility(View.VISIBLE);
                for (int i = 0; i < mListSalDelivery.size(); i++) {
                    SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
                    if (StringUtil.isSame(salDeliveryLoadingModle.iscollecting, "0")) {
                        mListSalDeliveryTemp.add(salDeliveryLoadingModle);
                    }
                }
                break;
            case 3:  //已录入
                tv_yet.setTextColor(getResources().getColor(R.color.color_head));
                v_yet.setVisibility(View.VISIBLE);
                for (int i = 0; i < mListSalDelivery.size(); i++) {
                    SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
                    if (StringUtil.isSame(salDeliveryLoadingModle.iscollecting, "1")) {
                        mListSalDeliveryTemp.add(salDeliveryLoadingModle);
                    }
                }
                break;
        }
        salDeliveryLoadingAdapter.notifyDataSetChanged();
    }

    /**
     * Rows with iscollecting "1" are ignored. The checkbox is checked when every other row is
     * selected, which also holds when there are none. The total sums tlamt over the selected rows;
     * for example, two selected rows of 30 and 20 give "合计：" followed by their sum.
     */
    public void isCheckDatas() {
        boolean isAllSelect = true;
        String allMoney = "";
        for (int i = 0; i < mListSalDelivery.size(); i++) {
            SalDeliveryLoadingModle salDeliveryLoadingModle = (SalDeliveryLoadingModle) mListSalDelivery.get(i);
            if (!StringUtil.isSame(salDeliveryLoadingModle.iscollecting, "1")) {
                if (!salDeliveryLoadingModle.isSelect) {
                    isAllSelect = false;
                }
            }
            if (!StringUtil.isSame(salDeliveryLoadingModle.iscollecting, "1")) {
                if (salDeliveryLoadingModle.isSelect) {
                    allMoney = MyDoubleUtils.add(allMoney, salDeliveryLoadingModle.tlamt);
                }
            }
        }
        if (isAllSelect) {
            ck.setChecked(true);
            tv_allCheck.setText("全不选");
        } else {
            ck.setChecked(false);
            tv_allCheck.setText("全选");
        }
        tv_allMoney.setText("合计：" + allMoney);
        if (salDeliveryLoadingAdapter != null) {
            salDeliveryLoadingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Groups the detail lines under packages with matching packageid, counts them into details and
     * sums their qty into the package. The dialog gets mode 3 on the loading tab, otherwise mode
     * 2, plus a flag for the shipped tab; closing it refreshes the list.
     */
    private class GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail extends DefaultHttpCallback {
        LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle;

        public GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(Context context, LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
            super(context);
            this.logisticsDeliveryFiveNewModle = logisticsDeliveryFiveNewModle;
        }

        @Override
        public void onResponseSuccess(String json) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                List<MoreProdInfoModle> tableMain = person.getPersons("tableMain", MoreProdInfoModle.class);
                List<MoreProdInfoModle> tableDetail = person.getPersons("tableDetail", MoreProdInfoModle.class);
                List<MoreProdInfoModle> tablePackage = person.getPersons("tablePackage", MoreProdInfoModle.class);
                for (int i = 0; null != tablePackage && i < tablePackage.size(); i++) {
                    for (int j = 0; null != tableDetail && j < tableDetail.size(); j++) {
                        if (StringUtil.isSame(tablePackage.get(i).packageid, tableDetail.get(j).packageid)) {
                            tablePackage.get(i).mListProds.add(tableDetail.get(j));
                        }
                    }
                }
                for (int i = 0; null != tablePackage && i < tablePackage.size(); i++) {
                    tablePackage.get(i).details = "" + tablePackage.get(i).mListProds.size();
                    for (int j = 0; j < tablePackage.get(i).mListProds.size(); j++) {
                        tablePackage.get(i).qty = MyDoubleUtils.add(tablePackage.get(i).qty, tablePackage.get(i).mListProds.get(j).qty);
                    }
                }
                if (tablePackage != null && tablePackage.size() != 0) {
                    MoreProdInfoUtils.getInstence().getTopParamt(logisticsDeliveryFiveNewModle);
                    MoreProdInfoUtils.getInstence().showMoreProdInfoDialog(LogisticsDeliveryFiveNewActivity.this,
                            tableMain, tablePackage, StringUtil.isSame(orderType, "1") ? 3 : 2, StringUtil.isSame(orderType, "2"), new MoreProdInfoUtils.MoreOnClickSucess() {
                                @Override
                                public void cancleSucess() {
                                    onRefresh();
                                }
                            });
                } else {
                    ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, "暂无货物明细");
                }
            }
        }

        @Override
        public void onResponseFailed(String json) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, person.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    public void getSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryLoadingAction.GetSalDeliveryLoadingDetail", mUser.rentid);
        // The row's id is sent as mid, and orderType is fixed to "SD" for this lookup regardless
        // of the tab.
        paramats.setParameter("mid", logisticsDeliveryFiveNewModle.id);
        paramats.setParameter("orderType", "SD");
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetSalDeliveryLoadingActionGetSalDeliveryLoadingDetail(this, logisticsDeliveryFiveNewModle));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Inserts a loading record for the row's customers within the current dates and batch.
     * searchKey joins their docno values, each followed by a comma, e.g. "A1,A2,". The shared
     * guard blocks repeats until the callback answers.
     */
    public void getSalDeliveryLoadingActionInsertSalDeliveryLoading(LogisticsDeliveryFiveNewModle logisticsDeliveryFiveNewModle) {
        if (isButtonClick) {
            isButtonClick = false;
            showLoadDialog();
            Paramats paramats = new Paramats("SalDeliveryLoadingAction.InsertSalDeliveryLoading", mUser.rentid);
            paramats.setParameter("beginDate", beginDate);
            paramats.setParameter("endDate", endDate);
            paramats.setParameter("batchId", batchId);
            paramats.setParameter("controlDifferentCustomer", "0");  //控制是否打包相同客户
            StringBuffer searchKey = new StringBuffer();
            for (int i = 0; i < logisticsDeliveryFiveNewModle.lists.size(); i++) {
                searchKey.append(logisticsDeliveryFiveNewModle.lists.get(i).docno);
                searchKey.append(",");
            }
            paramats.setParameter("searchKey", searchKey.toString());

            ApiCaller2 apiCaller2 = new ApiCaller2(new GetSalDeliveryLoadingActionInsertSalDeliveryLoading(this));
            apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
        } else {
            ToastUtil.showmToast(LogisticsDeliveryFiveNewActivity.this, "请求太快啦，正在玩命请求数据哦！");
        }
    }

    private class GetSalDeliveryLoadingActionInsertSalDeliveryLoading extends DefaultHttpCallback {
        public GetSalDeliveryLoadingActionInsertSalDeliveryLoading(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String json) {
            // Both branches re-enable the guard. Success refreshes so the loaded customers move
            // off the list; failure only shows the message.
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, person.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
            onRefresh();
        }

        @Override
        public void onResponseFailed(String json) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(json, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, person.Message);
            } else {
                ToastUtil.showToast(LogisticsDeliveryFiveNewActivity.this, getString(R.string.server_error));
            }
        }
    }

}

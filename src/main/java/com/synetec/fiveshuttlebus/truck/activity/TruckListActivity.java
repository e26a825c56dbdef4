/*
 * Shows a paged, pull-to-refresh list of sender plans fetched from the ERP server with the
 * SenderPlanAction.GetSenderPlans request, in loading mode when the "tagIn" extra is 1 and
 * delivery mode otherwise. Every reload path (typed search key, camera scan result, hardware scan
 * broadcast, day-range choice, returning to the screen) goes through onRefresh, which resets page
 * to 1 and calls the same request method; onLoadMore asks for the next page instead. The response
 * callback replaces or extends mList, which the adapter reads by reference, and fills the header
 * counters from the first summary row. Tapping a row opens a detail screen chosen by the mode.
 */
package com.synetec.fiveshuttlebus.truck.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivery.activity.DeliveryListInfoActivity;
import com.synetec.fiveshuttlebus.truck.adapter.TruckListAdapter;
import com.synetec.fiveshuttlebus.truck.modle.TruckListModle;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.XListView;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 装车单列表页面
 */
public class TruckListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, AdapterView.OnItemClickListener {
    /**
     * Page index sent as Pager.PageIndex: reset to 1 by onRefresh, raised by onLoadMore, and
     * lowered again when a later page comes back empty.
     */
    public int page = 1;

    EditText et_search;

    XListView xLv;
    TruckListAdapter truckListAdapter;
    /**
     * The same list instance is handed to TruckListAdapter, so it is changed in place with clear
     * and addAll, followed by notifyDataSetChanged, and never reassigned.
     */
    List<Object> mList = new ArrayList<>();
    /**
     * Holds the options of whichever popup is open; both popups refill it, and their callbacks
     * read the chosen label from it by position.
     */
    List<Object> mListTemp = new ArrayList<>();
    TextView tv_time, tv_my, tv_nullTruck, tv_toTruck, tv_yetTruck;
    TextView tv_nullTruckPag, tv_toTruckPag, tv_yetTruckPag;
    /**
     * Day range sent as the "days" parameter; the time popup sets it to 3 or 7, and 3 matches that
     * popup's first option.
     */
    int tag = 3;

    /**
     * 1 selects loading mode (isDelivery "0", TruckListInfoActivity, loading labels); any other
     * value selects delivery mode.
     */
    public int tagIn;
    SelectPicPopupWindow04 menuWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_list);
        // Falls back to loading mode when the caller gives no extra.
        tagIn = getIntent().getIntExtra("tagIn", 1);
        initView();
    }

    public void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        xLv = (XListView) findViewById(R.id.xLv);
        // The summary header is added before setAdapter, an order that older ListView versions
        // require; it also shifts row positions, which onItemClick accounts for.
        setXlvHeadView();

        xLv.setOnItemClickListener(this);
        xLv.setPullRefreshEnable(true);
        xLv.setPullLoadEnable(true);
        xLv.setXListViewListener(this);
        truckListAdapter = new TruckListAdapter(this, mList);
        xLv.setAdapter(truckListAdapter);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
        setSearchDatas();
        setTitleDatas();
        // First load; onResume runs right after and refreshes again.
        onRefresh();
    }

    public void setXlvHeadView() {
        View head = LayoutInflater.from(this).inflate(R.layout.activity_truck_head_list, null);
        xLv.addHeaderView(head);
        tv_time = (TextView) head.findViewById(R.id.tv_time);
        tv_my = (TextView) head.findViewById(R.id.tv_my);
        tv_nullTruck = (TextView) head.findViewById(R.id.tv_nullTruck);
        tv_toTruck = (TextView) head.findViewById(R.id.tv_toTruck);
        tv_yetTruck = (TextView) head.findViewById(R.id.tv_yetTruck);

        tv_nullTruckPag = (TextView) head.findViewById(R.id.tv_nullTruckPag);
        tv_toTruckPag = (TextView) head.findViewById(R.id.tv_toTruckPag);
        tv_yetTruckPag = (TextView) head.findViewById(R.id.tv_yetTruckPag);

        tv_time.setOnClickListener(this);
        tv_my.setOnClickListener(this);
    }

    public void setTitleDatas() {
        if (tagIn == 1) {
            tv_nullTruckPag.setText("待装车");
            tv_toTruckPag.setText("装车中");
            tv_yetTruckPag.setText("已装车");
        } else {
            tv_nullTruckPag.setText("待配送");
            tv_toTruckPag.setText("配送中");
            tv_yetTruckPag.setText("已配送");
        }
    }

    public void setSearchDatas() {
        // When a search key is confirmed, it is written back into the box and the list reloads
        // from page 1 with that key.
        BaseActivity.editSearchKey(TruckListActivity.this, et_search, new BaseResult() {
            @Override
            public void sucess(Object customercode) {
                TruckListActivity.this.et_search.setText(customercode.toString());
                onRefresh();
            }

            @Override
            public void failue() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_scan:
                intent = new Intent(TruckListActivity.this, MipcaActivityCapture.class);
                intent.putExtra("morevalue", 1);
                // Request code 99 is the one onActivityResult checks for the scanner's answer.
                startActivityForResult(intent, 99);
                break;
            case R.id.tv_my:
                mListTemp.clear();
                mListTemp.add("我的任务");
                mListTemp.add("全部任务");
                // This popup only changes the label; no request parameter depends on it, so the
                // list is not reloaded.
                menuWindow = new SelectPicPopupWindow04(TruckListActivity.this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        tv_my.setText(mListTemp.get(position).toString());
                    }

                    @Override
                    public void failue() {

                    }
                });
                menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.tv_time:
                mListTemp.clear();
                mListTemp.add("近三天任务");
                mListTemp.add("近七天任务");
                menuWindow = new SelectPicPopupWindow04(TruckListActivity.this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        tv_time.setText(mListTemp.get(position).toString());
                        // Position 0 gives a 3-day range and position 1 a 7-day range; the list
                        // then reloads from page 1.
                        switch (position) {
                            case 0:
                                tag = 3;
                                break;
                            case 1:
                                tag = 7;
                                break;
                            default:
                                break;
                        }
                        onRefresh();
                    }

                    @Override
                    public void failue() {

                    }
                });
                menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }

        if (intent != null && v.getId() != R.id.img_scan) {
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //扫码广播
        Common.getInstance(TruckListActivity.this).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String code, String codetype) {
                et_search.setText(code);
                onRefresh();
            }
        });
        // Reloads each time the screen returns to the foreground, for example after coming back
        // from a detail screen.
        onRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Common.getInstance(TruckListActivity.this).unRegisterScanBroadCast2_first();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Data rows are offset by two, so data item k sits at position k + 2 (position 2 maps to
        // mList index 0); position 1 is the inflated summary header and is ignored.
        if (position == 1) {
            return;
        }
        TruckListModle mList1 = (TruckListModle) mList.get(position - 2);
        Intent intent = null;
        if (tagIn == 1) {
            intent = new Intent(TruckListActivity.this, TruckListInfoActivity.class);
        } else {
            intent = new Intent(TruckListActivity.this, DeliveryListInfoActivity.class);

        }
        // The whole row model travels as an extra, so TruckListModle must be Serializable or
        // Parcelable for this call to compile.
        intent.putExtra("truckListModle", mList1);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getSenderPlanActionGetSenderPlans();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; the success callback lowers it again if that page
        // has no rows.
        page = page + 1;
        getSenderPlanActionGetSenderPlans();
    }

    /**
     * Only ends the pull-to-refresh state; each callback path calls stopLoadMore on its own.
     */
    private void onLoad() {
        xLv.stopRefresh();
    }

    /**
     * Builds the request: isDelivery "0" in loading mode and "1" otherwise, days from tag, keyCode
     * from the search box, and 10 rows per page. For example, a refresh followed by two load-mores
     * sends PageIndex 3.
     */
    public void getSenderPlanActionGetSenderPlans() {
        showLoadDialog();
        Paramats paramats = new Paramats("SenderPlanAction.GetSenderPlans", mUser.rentid);
        paramats.setParameter("isDelivery", tagIn == 1 ? "0" : "1");
        paramats.setParameter("days", tag + "");
        paramats.setParameter("keyCode", et_search.getText().toString());
        Pager pager = new Pager();
        pager.PageIndex = page;
        pager.PageSize = 10;
        paramats.Pager = pager;
        new ApiCaller2(new GetSenderPlanActionGetSenderPlans(this))
                .entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Handles the reply to the request; success gives the rows in "detailTable" and the header
     * counts in "topTotalTable".
     */
    private class GetSenderPlanActionGetSenderPlans extends DefaultHttpCallback {

        public GetSenderPlanActionGetSenderPlans(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            List<TruckListModle> mList1 = returnValue.getPersons("detailTable", TruckListModle.class);
            List<TruckListModle> mList2 = returnValue.getPersons("topTotalTable", TruckListModle.class);
            onLoad();
            if (mList1 != null && mList1.size() > 0) {
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    mList.clear();
                }
                // Passes the row count to the list view; an empty first page passes -1 instead.
                xLv.setResult(mList1.size());
                xLv.stopLoadMore();
                mList.addAll(mList1);
                truckListAdapter.notifyDataSetChanged();
            } else {
                if (page == 1) {
                    mList.clear();
                    truckListAdapter.notifyDataSetChanged();
                    xLv.setResult(-1);
                } else {
                    // An empty later page undoes the increment from onLoadMore, so the next
                    // load-more asks for the same index again.
                    page = page - 1;
                }
                xLv.stopLoadMore();
            }

            // Counters are updated even when no detail rows came back.
            setDatas(mList2);
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            // Shows the server's Message when the failure body parses, otherwise the generic
            // server_error string.
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(TruckListActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(TruckListActivity.this, getString(R.string.server_error));
            }
            onLoad();
            // A failed first page empties the list; a failed later page keeps the rows already
            // shown.
            if (page == 1) {
                mList.clear();
                truckListAdapter.notifyDataSetChanged();
                xLv.setResult(-1);
            }
            xLv.stopLoadMore();
        }
    }

    /**
     * Only the first summary row is used, and a null or empty table leaves the counters unchanged.
     * In delivery mode the first counter shows loadedcount, beside the label that reads 待配送 in
     * that mode.
     */
    public void setDatas(List<TruckListModle> topTotalTables) {
        if (topTotalTables == null || topTotalTables.size() == 0) {
            return;
        }
        TruckListModle truckListModle = topTotalTables.get(0);
        if (tagIn == 1) {
            tv_nullTruck.setText(truckListModle.unloadedcount);
            tv_toTruck.setText(truckListModle.loadingcount);
            tv_yetTruck.setText(truckListModle.loadedcount);
        } else {
            tv_nullTruck.setText(truckListModle.loadedcount);
            tv_toTruck.setText(truckListModle.deliveringCount);
            tv_yetTruck.setText(truckListModle.deliveredCount);

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's OK result is handled; a productId becomes the search key and reloads
        // the list, and a missing one shows a toast.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("productId");
            String originalCode = data.getStringExtra("originalCode");
            String pkNums = data.getStringExtra("pkNums");
            if (code != null) {
                et_search.setText(code);
                onRefresh();
            } else {
                ToastUtil.showToast(this, "未扫到任何信息！");
            }
        }
    }
}

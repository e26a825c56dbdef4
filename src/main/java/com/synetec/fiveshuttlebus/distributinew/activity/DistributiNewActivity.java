/*
 * Shows delivery plans from the ERP endpoint as a paged, pull-to-refresh list filtered by one of
 * three state tabs, a keyword and a date range, and lets the user move plans and their customer
 * rows through those states. Tab clicks, the date popup, the search box, scans and action
 * callbacks all end in onRefresh, which resets page and calls getPurPurchases, whose callback
 * fills the shared mList behind the adapter. Expanding a plan fetches its customer rows into that
 * plan's lists, and setBottomData re-sorts them and may offer a state update. Replacing a receipt
 * photo runs camera or gallery, then onActivityResult, compression, upload, saving the returned
 * URL, and a reload, with ids and paths held in fields between steps.
 */
package com.synetec.fiveshuttlebus.distributinew.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.distributinew.adapter.DistributiNewAdapter;
import com.synetec.fiveshuttlebus.distributinew.modle.DistributiNewModle;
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
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.XListView;
import com.synetec.handscannerupdate.interface_modle.ImageselectorUtilsSucess;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.utils.ImageselectorUtils;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for its own views, as the XListView refresh and load-more listener, and
 * as the adapter's row-action callback, so every user action enters through a method of this
 * class.
 */
public class DistributiNewActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, DistributiNewAdapter.IDistributiNewOnClick {

    /**
     * Each tab has a count text, a label text and an underline view; setOnClick makes one tab bold
     * with a visible underline and resets the other two.
     */
    TextView tv_dPickNums, tv_dPick;
    View v_dPick;
    TextView tv_nTruckNums, tv_nTruck;
    View v_nTruck;
    TextView tv_yDistributionsNums, tv_yDistributions;
    View v_yDistributions;

    TextView tv_pullTime;
    EditText et_search;
    XListView xLv;
    /**
     * One-based page index: onRefresh sets it to 1, onLoadMore raises it before requesting, and a
     * failed load-more lowers it again so the next attempt asks for the same page.
     */
    int page = 1;
    DistributiNewAdapter distributiNewAdapter;
    /**
     * Backing list shared with the adapter by reference, so changing it and calling
     * notifyDataSetChanged redraws the list; it is cleared only when a page-1 response or failure
     * arrives.
     */
    List<DistributiNewModle> mList = new ArrayList<>();

    /**
     * Date range sent with every list request; it starts as the three-day range in initView and is
     * replaced from the date popup.
     */
    String beginDate, endDate;

    String orderType = "0";//类型0.待提货（未签收）1.未交车2.已配送

    // 防止请求未返回时重复切换标签
    public boolean isButtonClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributi_new);
        // initView looks views up by id, so it has to run after setContentView has inflated the
        // layout.
        initView();
    }

    /**
     * Wires views and listeners, sets the default three-day range, then selects the first tab,
     * which sends the first list request.
     */
    public void initView() {
        tv_dPickNums = (TextView) this.findViewById(R.id.tv_dPickNums);
        tv_dPick = (TextView) this.findViewById(R.id.tv_dPick);
        v_dPick = this.findViewById(R.id.v_dPick);

        tv_nTruckNums = (TextView) this.findViewById(R.id.tv_nTruckNums);
        tv_nTruck = (TextView) this.findViewById(R.id.tv_nTruck);
        v_nTruck = this.findViewById(R.id.v_nTruck);

        tv_yDistributionsNums = (TextView) this.findViewById(R.id.tv_yDistributionsNums);
        tv_yDistributions = (TextView) this.findViewById(R.id.tv_yDistributions);
        v_yDistributions = this.findViewById(R.id.v_yDistributions);


        tv_pullTime = (TextView) this.findViewById(R.id.tv_pullTime);

        et_search = (EditText) this.findViewById(R.id.et_search);
        xLv = (XListView) this.findViewById(R.id.xLv);

        // Both pull-down refresh and bottom load-more are on; they call onRefresh and onLoadMore
        // on this activity.
        xLv.setPullRefreshEnable(true);
        xLv.setPullLoadEnable(true);
        xLv.setXListViewListener(this);
        // The adapter gets mList itself, not a copy made here, and reports row actions back
        // through the IDistributiNewOnClick methods below.
        distributiNewAdapter = new DistributiNewAdapter(this, mList);
        distributiNewAdapter.setIDistributiNewOnClick(this);
        xLv.setAdapter(distributiNewAdapter);

        this.findViewById(R.id.img_back).setOnClickListener(this);
        this.findViewById(R.id.img_scan).setOnClickListener(this);

        this.findViewById(R.id.lr_dPick).setOnClickListener(this);
        this.findViewById(R.id.lr_nTruck).setOnClickListener(this);
        this.findViewById(R.id.lr_yDistributions).setOnClickListener(this);
        this.findViewById(R.id.lr_pullTime).setOnClickListener(this);

        et_search.setHint("请输入来源单号、客户名称搜索");
        beginDate = MyTimeUtils.getOld3Dates();
        endDate = MyTimeUtils.getTime1();
        tv_pullTime.setText("近三天");
        // The keyword hook must be in place before the first load so later edits to the search box
        // reload page 1.
        setSearchData();
        // The first tab is selected directly, not through onClick, so isButtonClick stays true and
        // the first request is sent with type "0".
        setOnClick(1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.img_scan:
                // The scanner result comes back under request code 99, where its productId is put
                // in the search box and the list is reloaded.
                Intent intent = new Intent(this, MipcaActivityCapture.class);
                intent.putExtra("morevalue", 1);
                startActivityForResult(intent, 99);
                break;
            case R.id.lr_dPick:
                // A tab switch is taken only while no list request is pending; the flag is set
                // back to true in both GetPurPurchases callbacks, so a second tap before then only
                // shows a toast.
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
            case R.id.lr_yDistributions:
                if (isButtonClick) {
                    isButtonClick = false;
                    setOnClick(3);
                } else {
                    ToastUtil.showmToast(this, "请求太快啦，正在玩命请求数据哦！");
                }
                break;

            case R.id.lr_pullTime:
                // mListTemp is also used by the photo popup, so it is cleared and refilled here so
                // that positions 0, 1 and 2 mean one, three and seven days.
                mListTemp.clear();
                mListTemp.add("近一天");
                mListTemp.add("近三天");
                mListTemp.add("近七天");
                menuWindow = new SelectPicPopupWindow04(this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        // The label is copied from the chosen entry; the end date is always
                        // getTime1 and only the start changes, e.g. position 2 gives the seven-day
                        // start; the list is then reloaded from page 1 without checking
                        // isButtonClick.
                        tv_pullTime.setText(mListTemp.get(position).toString());
                        switch (position) {
                            case 0:
                                beginDate = MyTimeUtils.getOld1Datas();
                                endDate = MyTimeUtils.getTime1();
                                break;
                            case 1:
                                beginDate = MyTimeUtils.getOld3Dates();
                                endDate = MyTimeUtils.getTime1();
                                break;
                            case 2:
                                beginDate = MyTimeUtils.getOld7Dates();
                                endDate = MyTimeUtils.getTime1();
                                break;
                        }
                        onRefresh();
                    }

                    @Override
                    public void failue() {

                    }
                });
                // 显示窗口
                menuWindow.showAtLocation(v, Gravity.BOTTOM
                        | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                break;
        }
    }

    /**
     * BaseActivity.editSearchKey binds the search box; its success callback reloads page 1, and
     * getPurPurchases reads the box's current text as the keyword.
     */
    public void setSearchData() {
        BaseActivity.editSearchKey(this, et_search, new BaseResult() {
            @Override
            public void sucess(Object Key) {
                onRefresh();
            }

            @Override
            public void failue() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan broadcast receiver is registered while the screen is resumed and removed in
        // onPause; a scanned productId replaces the keyword and reloads the list.
        Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String productId, String originalCode) {
                et_search.setText(productId);
                onRefresh();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Common.getInstance(this).unRegisterScanBroadCast2_first();
    }

    /**
     * Maps tab 1, 2, 3 to orderType "0", "1", "2", e.g. setOnClick(2) bolds the second tab and
     * sends type "1"; any other value restyles all tabs as unselected, keeps orderType and still
     * reloads.
     */
    public void setOnClick(int positionOnclick) {
        tv_dPickNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_nTruckNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_yDistributionsNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv_dPick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_nTruck.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_yDistributions.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        v_dPick.setVisibility(View.INVISIBLE);
        v_nTruck.setVisibility(View.INVISIBLE);
        v_yDistributions.setVisibility(View.INVISIBLE);

        switch (positionOnclick) {
            case 1:
                tv_dPickNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_dPick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_dPick.setVisibility(View.VISIBLE);
                orderType = "0";
                break;
            case 2:
                tv_nTruckNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_nTruck.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_nTruck.setVisibility(View.VISIBLE);
                orderType = "1";
                break;
            case 3:
                tv_yDistributionsNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_yDistributions.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_yDistributions.setVisibility(View.VISIBLE);
                orderType = "2";
                break;
        }
        onRefresh();
    }

    /**
     * Stops only the pull-down refresh indicator; the load-more footer is stopped separately in
     * the callbacks.
     */
    private void onLoad() {
        xLv.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // With page back at 1, the success callback clears mList before adding rows, so a refresh
        // replaces the list instead of appending.
        page = 1;
        getPurPurchases();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if that request fails, onResponseFailed lowers it
        // again.
        page++;
        getPurPurchases();
    }

    /**
     * Sends PlanAction.GetPlanInfoByFive with type, keyword, date range and a pager of 200 rows
     * for the current page; the loading dialog shown here is dismissed by either callback.
     */
    protected void getPurPurchases() {
        showLoadDialog();
        Paramats paramats = new Paramats("PlanAction.GetPlanInfoByFive", mUser.rentid);
        paramats.setParameter("type", orderType);//类型0.待提货（未签收）1.未交车2.已配送
        paramats.setParameter("keyword", et_search.getText().toString());
        paramats.setParameter("beginDate", beginDate);
        paramats.setParameter("endDate", endDate);
        Pager pager = new Pager();
        pager.PageIndex = page;
        pager.PageSize = 200;
        paramats.Pager = pager;
        // orderType is passed by value so the callback tags rows with the state they were
        // requested for, even if the tab changes before the response arrives.
        ApiCaller2 json = new ApiCaller2(new GetPurPurchases(this, orderType));
        json.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Handles list responses: re-enables tab switching, tags rows with the requested state, and
     * replaces or appends to mList according to page.
     */
    private class GetPurPurchases extends DefaultHttpCallback {
        String orderType;

        public GetPurPurchases(Context context, String orderType) {
            super(context);
            this.orderType = orderType;
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // list stays null when the response does not parse into a ReturnValue, and the
            // empty-result branch below handles that case.
            List<DistributiNewModle> list = mReturnValue == null ? null : mReturnValue.getPersons("dt", DistributiNewModle.class);
            //type类型0.待提货（未签收）1.未交车2.已配送
            if (mReturnValue != null) mReturnValue.getDataFieldValue("type");
            onLoad();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Every row's state is set to the requested type; clickRoutename, clickCus,
                    // setBottomData and the state-update requests all switch on it.
                    list.get(i).state = orderType;
                }
                // Page 1 replaces the list and later pages append, e.g. a second page of 200 rows
                // grows mList from 200 to 400.
                if (page == 1) {
                    mList.clear();
                }
                // setResult receives the row count for a non-empty page, -1 for an empty first
                // page and -2 for an empty later page.
                xLv.setResult(list.size());
                xLv.stopLoadMore();
                mList.addAll(list);
                distributiNewAdapter.notifyDataSetChanged();
            } else {
                // An empty first page clears the list; an empty later page keeps the rows already
                // shown.
                if (page == 1) {
                    mList.clear();
                    distributiNewAdapter.notifyDataSetChanged();
                    xLv.setResult(-1);
                    xLv.stopLoadMore();
                } else {
                    xLv.setResult(-2);
                    xLv.stopLoadMore();
                }
            }

        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            // The toast shows the server's Message when the body parses, otherwise the
            // server_error string; the other callbacks below use the same pattern.
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (mReturnValue != null) {
                ToastUtil.showToast(DistributiNewActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(DistributiNewActivity.this, getString(R.string.server_error));
            }
            onLoad();
            // A failed first page empties the list; a failed later page keeps the rows and lowers
            // page by one, e.g. a failed request for page 3 leaves page at 2.
            if (page == 1) {
                mList.clear();
                distributiNewAdapter.notifyDataSetChanged();
                xLv.setResult(-1);
            } else {
                page--;
                xLv.setResult(-2);
                xLv.stopLoadMore();
            }
            xLv.stopLoadMore();
        }
    }

    /**
     * Fetches the customer rows of one plan, sending its id as mid plus the current type and
     * keyword, in a single page of at most 100 rows.
     */
    protected void getPlanActionGetPlanDetailInfoByFive(DistributiNewModle distributiNewModle) {
        showLoadDialog();
        Paramats paramats = new Paramats("PlanAction.GetPlanDetailInfoByFive", mUser.rentid);
        paramats.setParameter("type", orderType);//类型0.待提货（未签收）1.未交车2.已配送
        paramats.setParameter("mid", distributiNewModle.id);
        paramats.setParameter("keyword", et_search.getText().toString());


        Pager pager = new Pager();
        pager.PageIndex = 1;
        pager.PageSize = 100;
        paramats.Pager = pager;
        // The callback holds the parent model so the rows are written into that plan's lists, not
        // into mList.
        ApiCaller2 json = new ApiCaller2(new GetPlanActionGetPlanDetailInfoByFive(this, distributiNewModle, orderType));
        json.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    //获取订单的详细信息
    private class GetPlanActionGetPlanDetailInfoByFive extends DefaultHttpCallback {
        /**
         * The parent whose rows are being loaded, and the type in effect when the request was
         * sent.
         */
        String orderType;
        DistributiNewModle distributiNewModle;

        public GetPlanActionGetPlanDetailInfoByFive(Context context, DistributiNewModle distributiNewModle, String orderType) {
            super(context);
            this.distributiNewModle = distributiNewModle;
            this.orderType = orderType;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // The child list is cleared before filling, so opening a plan again replaces its rows
            // instead of duplicating them, and a response that does not parse leaves it empty.
            distributiNewModle.lists.clear();
            if (mReturnValue != null) {
                List<DistributiNewModle> list = mReturnValue.getPersons("dt", DistributiNewModle.class);
                //type类型0.待提货（未签收）1.未交车2.已配送
                mReturnValue.getDataFieldValue("type");
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Child rows take the requested type as their state, which clickCus and
                        // onActivityResult later switch on.
                        list.get(i).state = orderType;
                    }
                    distributiNewModle.lists.addAll(list);
                }
            }
            // setBottomData runs even when no rows arrived; with an empty list isAllFinish comes
            // out true.
            setBottomData(distributiNewModle);
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // On failure the parent's rows are emptied and redrawn, but its isAllFinish keeps its
            // previous value.
            distributiNewModle.lists.clear();
            if (mReturnValue != null) {
                ToastUtil.showToast(DistributiNewActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(DistributiNewActivity.this, getString(R.string.server_error));
            }
            distributiNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts a plan's rows so completed ones sit at the end and records whether all are complete.
     * Under state "1" a row counts as done when signinbyfive is "2"; under "2" when it is "1".
     * Example: state "1" with rows A("2"), B("0"), C("2") gives B, A, C and isAllFinish false.
     * Under any other state no row is moved and isAllFinish stays true.
     */
    public void setBottomData(final DistributiNewModle distributiNewModle) {

        List<DistributiNewModle> lists_temp = new ArrayList<>();
        boolean isAllFinish = true;
        switch (distributiNewModle.state) {
            case "1"://state 进程，0-待提货（未签收），1-未交车，2-已配送
                for (int i = 0; i < distributiNewModle.lists.size(); i++) {
                    if (StringUtil.isSame(distributiNewModle.lists.get(i).signinbyfive, "2")) {
                        lists_temp.add(distributiNewModle.lists.get(i));
                    } else {
                        isAllFinish = false;
                    }
                }
                break;
            case "2"://已配送
                for (int i = 0; i < distributiNewModle.lists.size(); i++) {
                    if (StringUtil.isSame(distributiNewModle.lists.get(i).signinbyfive, "1")) {
                        lists_temp.add(distributiNewModle.lists.get(i));
                    } else {
                        isAllFinish = false;
                    }
                }
                break;
        }
        // Removing the done rows and adding them back moves them to the end while keeping their
        // relative order.
        if (distributiNewModle.lists.size() != 0) {
            //把已完成的条目移到列表末尾
            distributiNewModle.lists.removeAll(lists_temp);
            distributiNewModle.lists.addAll(lists_temp);
        }

        // The result is stored on the parent model and the whole list is redrawn.
        distributiNewModle.isAllFinish = isAllFinish;
        distributiNewAdapter.notifyDataSetChanged();

        // The prompt appears only for state "1" with every row done, including a plan with no
        // rows. The button labeled "确定" is the dialog's cancel button and sends the state update;
        // the one labeled "取消" only closes the dialog.
        if (StringUtil.isSame(distributiNewModle.state, "1") && isAllFinish) {//如果是未交车状态,且所有的都已经交车
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("已经全部完成，是否全部装车？")
                    .setCancelText("确定")
                    .setConfirmText("取消")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            getPlanActionUpdatePlanState(distributiNewModle);
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }


    }

    /**
     * Sends PlanAction.UpadteSignInByFive for one plan id; allFinish uses it for plans in state
     * "2", and a success reloads the list.
     */
    protected void getPlanActionUpadteSignInByFive(DistributiNewModle distributiNewModle) {
        showLoadDialog();
        Paramats paramats = new Paramats("PlanAction.UpadteSignInByFive", mUser.rentid);
        paramats.setParameter("id", distributiNewModle.id);
        ApiCaller2 json = new ApiCaller2(new GetPlanActionUpadteSignInByFive(this));
        json.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetPlanActionUpadteSignInByFive extends DefaultHttpCallback {
        public GetPlanActionUpadteSignInByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (mReturnValue != null) {
                ToastUtil.showToast(DistributiNewActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(DistributiNewActivity.this, getString(R.string.server_error));
            }
            // After any success response the message is shown and page 1 reloaded, so the list
            // reflects the server's new state.
            onRefresh();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (mReturnValue != null) {
                ToastUtil.showToast(DistributiNewActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(DistributiNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Sends the next overall state for a plan: state "0" sends flag "1" and state "1" sends flag
     * "3"; for any other state the request goes out with no flag.
     */
    protected void getPlanActionUpdatePlanState(DistributiNewModle distributiNewModle) {
        showLoadDialog();
        Paramats paramats = new Paramats("PlanAction.UpdatePlanState", mUser.rentid);
        paramats.setParameter("mid", distributiNewModle.id);
        switch (distributiNewModle.state) {
            case "0":
                paramats.setParameter("flag", "1");//整体状态 0-待提货，1-未交车，2-已配送
                break;
            case "1":
                paramats.setParameter("flag", "3");
                break;
        }

        ApiCaller2 json = new ApiCaller2(new GetPlanActionUpdatePlanState(this));
        json.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetPlanActionUpdatePlanState extends DefaultHttpCallback {
        public GetPlanActionUpdatePlanState(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (mReturnValue != null) {
                ToastUtil.showToast(DistributiNewActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(DistributiNewActivity.this, getString(R.string.server_error));
            }
            // The list is reloaded from page 1 so the plan moves to the tab of its new state.
            onRefresh();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (mReturnValue != null) {
                ToastUtil.showToast(DistributiNewActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(DistributiNewActivity.this, getString(R.string.server_error));
            }
        }
    }


    /**
     * Only a plan in state "0" reacts: its warning dialog's "确定" button, wired as the cancel
     * button, sends UpdatePlanState with flag "1"; other states do nothing.
     */
    @Override
    public void clickRoutename(final DistributiNewModle distributiNewModle) {
        switch (distributiNewModle.state) {
            case "0":
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("进行开始装车之后本配送单不会在销售转单中出现，会把未开单的客户删除，是否继续？")
                        .setCancelText("确定")
                        .setConfirmText("取消")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                getPlanActionUpdatePlanState(distributiNewModle);
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Remembers the row position, parent and child so a result under code 299 can update them in
     * place. State "1" or "2" opens the detail screen with the child; state "0" only explains that
     * the whole line must be tapped. A null or empty state becomes "" and gets the error toast.
     */
    @Override
    public void clickCus(int positionParent, DistributiNewModle distributiNewParentModle, DistributiNewModle distributiNewModle) {

        this.positionParent = positionParent;
        this.distributiNewParentModle = distributiNewParentModle;
        this.distributiNewModle = distributiNewModle;
        Intent intent = null;
        // A switch on a null String throws NullPointerException, so a missing state is replaced
        // with "" first.
        String state = StringUtil.isEmpty(distributiNewModle.state) ? "" : distributiNewModle.state;
        switch (state) {
            case "0":
                ToastUtil.showmToast(this, "想开始装车请点击整个线路那栏！");
                break;
            case "1":
                intent = new Intent(this, DistributiInfoNewActivity.class);
                intent.putExtra("distributiNewModle", distributiNewModle);
                break;
            case "2":
                intent = new Intent(this, DistributiInfoNewActivity.class);
                intent.putExtra("distributiNewModle", distributiNewModle);
                break;
            default:

                ToastUtil.showmToast(this, "状态出错");
                break;
        }
        if (intent!=null) {
            startActivityForResult(intent, 299);
        }
    }

    @Override
    public void unfold(DistributiNewModle distributiNewModle) {
        // Collapsing only clears the flag and redraws; the plan's loaded rows stay in its lists.
        distributiNewModle.isUnfold = false;
        distributiNewAdapter.notifyDataSetChanged();
    }

    @Override
    public void shfold(DistributiNewModle distributiNewModle) {
        // Expanding sets the flag and fetches the rows; the redraw happens when the detail
        // response arrives.
        distributiNewModle.isUnfold = true;
        getPlanActionGetPlanDetailInfoByFive(distributiNewModle);
    }

    @Override
    public void allFinish(DistributiNewModle distributiNewModle) {

        // State "1" sends UpdatePlanState with flag "3", state "2" sends UpadteSignInByFive; other
        // states do nothing.
        switch (distributiNewModle.state) {
            case "1":

                getPlanActionUpdatePlanState(distributiNewModle);

                break;
            case "2":

                getPlanActionUpadteSignInByFive(distributiNewModle);

                break;
        }
    }

    /**
     * Ids of the row whose receipt photo is being replaced, kept across the camera or gallery
     * round trip and upload until getSalSaleActionUpadteSSReceiverImgsByFive sends them.
     */
    String mid;
    String customerid;

    @Override
    public void lookPic(DistributiNewModle distributiNewModle, final View view) {
        // The ids are stored before the empty-image check, so they are set even when the method
        // returns early.
        mid = distributiNewModle.mid;
        customerid = distributiNewModle.customerid;
        if (StringUtil.isEmpty(distributiNewModle.receiver_imgs)) {
            ToastUtil.showmToast(this, "暂无签收图片！");
            return;
        }

        // The large-image view offers a "重拍" action; choosing it opens a popup with camera and
        // gallery entries, and the chosen path comes back through onActivityResult.
        ImageUtil.loogBigPic(this, distributiNewModle.receiver_imgs, "重拍", new ImageUtil.ILoogBigPicOnClick() {
            @Override
            public void rephotograph() {
                mListTemp.clear();
                mListTemp.add("相机拍照");
                mListTemp.add("手机相册选择");
                // 实例化SelectPopupWindow
                SelectPicPopupWindow04 popupWindow = new SelectPicPopupWindow04(DistributiNewActivity.this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        switch (position) {
                            case 0:
                                // The name is built from the current milliseconds, e.g. 12345
                                // gives "img_12345.jpg"; fileTemp keeps the returned path for the
                                // request-code-0 branch of onActivityResult.
                                String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                                fileTemp = ImageUtil.takePhoto(DistributiNewActivity.this, fileName);
                                break;
                            case 1:
                                // Below API 19 the action becomes ACTION_GET_CONTENT, otherwise
                                // ACTION_OPEN_DOCUMENT, so the returned URI may be a document URI;
                                // the result comes back under request code 2.
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                if (Build.VERSION.SDK_INT < 19) {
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
                // 显示窗口
                popupWindow.showAtLocation(view, Gravity.BOTTOM
                        | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置

            }
        });
    }

    /**
     * Shared list of popup entries, refilled before each popup; httpPic holds the upload response
     * body and filePic the local path to upload.
     */
    List<Object> mListTemp = new ArrayList<Object>();
    File fileListSeeUrl;
    String httpPic, filePic;

    /**
     * Compresses filePic with ImageselectorUtils.lunBanPressTo and uploads the compressed file as
     * a multipart form to the upload URL; the upload callback then saves the returned URL on the
     * row. The work runs only when mUser is set.
     */
    public void getHttpImageListSeeUrl() {
        showLoadDialog("正在上传图片...");
        if (mUser != null) {
            try {
                //压缩后上传
                ImageselectorUtils.getInstence();
                ImageselectorUtils.lunBanPressTo(this, filePic, new ImageselectorUtilsSucess() {
                    @Override
                    public void sucess(File f) {
                        // A null compressed file ends the chain with a toast and closes the
                        // dialog.
                        if (f == null) {
                            dismissLoadDialog();
                            ToastUtil.showToast(DistributiNewActivity.this, "压缩文件不存在!");
                            return;
                        }
                        AddUserPhotoListSeeCallback callback = new AddUserPhotoListSeeCallback(DistributiNewActivity.this);
                        ApiCaller apiCaller = new ApiCaller(callback);
                        String url = Constant.getUploadUrl(DistributiNewActivity.this);

                        MultipartFormEntity entity = new MultipartFormEntity(url);
                        entity.setFileField(f);
                        entity.setFileFieldName(f.getName());

                        apiCaller.call(entity, DistributiNewActivity.this);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class AddUserPhotoListSeeCallback extends DefaultHttpCallback {
        public AddUserPhotoListSeeCallback(Context context) {
            super(context);
        }

        /**
         * The upload dialog is closed once the request is prepared; the next step shows its own
         * dialog.
         */
        @Override
        public void onRequestPrepared() {
            dismissLoadDialog();

        }

        @Override
        public void onResponseSuccess(String result) {
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();
            }
            // The raw response body is taken as the image URL and sent unparsed as imgUrl in the
            // next request.
            httpPic = result;

            getSalSaleActionUpadteSSReceiverImgsByFive();

        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();
            }
            dismissLoadDialog();
            ToastUtil.showmToast(DistributiNewActivity.this, "上传失败,请重试", 1);
        }
    }

    /**
     * Saves the uploaded image URL for the row chosen in lookPic, sending mid as id plus
     * customerid and httpPic; a success reloads the list.
     */
    public void getSalSaleActionUpadteSSReceiverImgsByFive() {
        showLoadDialog();
        Paramats paramats = new Paramats("PlanAction.UpadteSSImgsByFive", mUser.rentid);
        paramats.setParameter("id", mid);
        paramats.setParameter("customerid", customerid);
        paramats.setParameter("imgUrl", httpPic);

        ApiCaller2 json = new ApiCaller2(new GetSalSaleActionUpadteSSReceiverImgsByFive(this));
        json.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetSalSaleActionUpadteSSReceiverImgsByFive extends DefaultHttpCallback {
        public GetSalSaleActionUpadteSSReceiverImgsByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (mReturnValue != null) {
                ToastUtil.showToast(DistributiNewActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(DistributiNewActivity.this, getString(R.string.server_error));
            }
            onRefresh();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (mReturnValue != null) {
                ToastUtil.showToast(DistributiNewActivity.this, mReturnValue.Message);
            } else {
                ToastUtil.showToast(DistributiNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    SelectPicPopupWindow04 menuWindow;
    String fileTemp = "";


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 99 is the scanner, 0 the camera, 2 the gallery picker and 299 the detail
        // screen opened from clickCus.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // Only productId is used; a missing one shows a toast and keeps the current keyword.
            String productId = data.getStringExtra("productId");
            String originalCode = data.getStringExtra("originalCode");
            String pkNums = data.getStringExtra("pkNums");
            if (productId != null) {
                et_search.setText(productId);
                onRefresh();
            } else {
                ToastUtil.showToast(this, "未扫到任何信息！");
            }
        } else if (resultCode == RESULT_OK && requestCode == 0) {//相机拍照
            // fileTemp stays empty when no photo was started; otherwise the photo is uploaded and
            // a media-scan broadcast makes it visible in the gallery.
            if (!StringUtil.isEmpty(fileTemp)) {
                filePic = fileTemp;

                getHttpImageListSeeUrl();
                //通知图库更新
                Uri localUri = Uri.fromFile(new File(fileTemp));
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                sendBroadcast(localIntent);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {

            Uri uri = null;
            if (data != null) {
                uri = data.getData();
            }
            //获取相册图片
            String end = null;
            // Below API 19 the returned URI is resolved by getAbsolutePath; if no path is found
            // nothing is uploaded.
            if (Build.VERSION.SDK_INT < 19) {
                end = getAbsolutePath(uri, data);
                if (end != null) {
                    filePic = end;
                    getHttpImageListSeeUrl();
                }
            } else {
                // Document Uris are resolved through their provider. For the media provider a
                // document id such as "image:1234" gives "1234" as the _ID in the images table.
                // For the downloads provider a numeric document id is parsed as a long, and any
                // other id leaves the path null.
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        String id = docId.split(":")[1];
                        String selection = MediaStore.Images.Media._ID + "=" + id;
                        end = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        try {
                            Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                            end = getImagePath(contentUri, null);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    end = getImagePath(uri, null);
                }
                if (end != null) {
                    filePic = end;
                    getHttpImageListSeeUrl();
                }
            }
        } else if (requestCode == 299) {

            // Result code 1 means the child row was completed on the detail screen, so it is
            // updated locally instead of reloading. State "1" sets signinbyfive "2" and state "2"
            // sets "1", matching what setBottomData counts as done. The parent is then re-sorted,
            // which may raise the all-done prompt, and the list scrolls back to the parent.
            if (resultCode == 1 && distributiNewModle != null) {
                //state 进程，0-待提货（未签收），1-未交车，2-已配送
                switch (distributiNewModle.state) {
                    case "1":
                        distributiNewModle.signinbyfive = "2";
                        break;
                    case "2":
                        distributiNewModle.signinbyfive = "1";
                        break;
                }

                setBottomData(distributiNewParentModle);
                xLv.setSelection(positionParent);
            } else if (resultCode == 2) {
                // Result code 2 reloads the whole list from page 1.
                onRefresh();
            }
        }
    }

    /**
     * Set in clickCus and read when the detail screen returns under code 299; they still point to
     * the old objects after a reload replaces mList.
     */
    int positionParent;
    DistributiNewModle distributiNewParentModle;
    DistributiNewModle distributiNewModle;

    /**
     * 通过uri获取文件的绝对路径
     */
    public String getAbsolutePath(final Uri uri, Intent data) {
        if (uri == null)
            return null;
        String scheme = uri.getScheme();
        String Path = null;
        if ((scheme == null)) {
            Path = uri.getPath();
        } else if ((ContentResolver.SCHEME_FILE.equals(scheme))) {
            Path = uri.getPath();
        } else if ((ContentResolver.SCHEME_CONTENT.equals(scheme))) {
            @SuppressWarnings("deprecation")
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1) {
                        Path = cursor.getString(index);
                    }
                }
                cursor.close();
            } else {
                Path = data.getData().getPath();
            }
        }
        return Path;
    }

    /**
     * Queries the URI with the optional selection and returns the DATA column of the first row, or
     * null when the query gives no cursor or no rows; the cursor is closed either way.
     */
    public String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}

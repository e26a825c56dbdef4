/*
 * Lists self-pickup sales orders from the ERP backend in three tabs (pending, picked up, scanned),
 * each with a count, and filters them by a date range, a mine/all switch and a keyword. Each
 * refresh sends two ApiCaller2 requests built from the same shared fields (keyword, beginDate,
 * endDate, isOwner, orderType). One fills mList with a ten-row page for CusSelfAdapter; the other
 * fills the three tab counts. A hardware or camera scan sets isScan, which switches both requests
 * to orderType "-1" so that a single match can be claimed or opened in CusSelfInfoActivity
 * straight away. Tapping a receipt image allows a retake or a gallery pick, which is compressed,
 * uploaded and then linked to the order whose id is held in mid.
 */
package com.synetec.fiveshuttlebus.cusself.activity;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.synetec.android.common.widget.datepicker.DateScrollerDialog;
import com.synetec.android.common.widget.datepicker.data.Type;
import com.synetec.android.common.widget.datepicker.listener.OnDateSetListener;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.cusself.adapter.CusSelfAdapter;
import com.synetec.fiveshuttlebus.cusself.modle.CusSelfModle;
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
import java.util.Map;

/**
 * 自提
 */
public class CusSelfActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener, CusSelfAdapter.ICusSelfClick {
    /**
     * Count and label views of the three tabs, plus one underline view per tab; setOnClick bolds
     * one tab's pair and shows only that tab's underline.
     */
    TextView tv_dPickNums, tv_dPick, tv_nPickNums, tv_nPick, tv_yPickNums, tv_yPick;
    View v_dPick, v_nPick, v_yPick;
    EditText et_search;

    XListView xLv;
    CusSelfAdapter cusSelfAdapter;
    SelectPicPopupWindow04 menuWindow;
    TextView tv_pullTime, tv_pullMy;
    LinearLayout lr_pullMy;
    /**
     * One-based page index sent as Pager.PageIndex. onRefresh resets it to 1 and onLoadMore
     * increments it, and the list callback compares it with 1 to decide between replacing and
     * appending rows.
     */
    int page = 1;
    /**
     * Backing list handed to CusSelfAdapter by reference, so the callbacks change it in place and
     * then call notifyDataSetChanged instead of giving the adapter a new list. It holds
     * CusSelfModle rows, which item clicks and scan handling cast back.
     */
    List<Object> mList = new ArrayList<>();
    /**
     * Filter values sent with both queries: the dates are formatted strings, isOwner is "1" for
     * mine or "0" for all, and orderType "0", "1" or "2" matches tabs 1, 2 and 3 of setOnClick.
     * mid is the id of the order whose receipt image is being replaced; lookPic sets it and the
     * image update request reads it.
     */
    String beginDate, endDate,
            isOwner = "0",//自己的是 1   所有的是0
            orderType = "0", //0待提 1已提 2已扫描
            mid;

    /**
     * Set when a scan result arrives and cleared once its list response is resolved, or on any
     * failure. While it is set, both queries send orderType "-1" instead of the selected tab, and
     * onResume skips its reset.
     */
    boolean isScan;

    /**
     * Last start and end picked in the date dialog, in epoch milliseconds. Both begin at creation
     * time, so the first dialog opens on the current time rather than on the initial
     * beginDate/endDate.
     */
    private long mLastTime = System.currentTimeMillis();
    private long mLastFinishTime = System.currentTimeMillis();
    /**
     * Path returned by ImageUtil.takePhoto; the camera branch of onActivityResult reads it back
     * when the camera returns.
     */
    String fileTemp = "";
    /**
     * Gate for tab taps: cleared when a tab is tapped and set again by any callback of the list or
     * count queries.
     */
    public boolean isButtonClick = true;
    /**
     * Options of the popup currently on screen. The mine/all popup and the camera/album popup
     * share it and refill it before opening, and the mine/all callback reads the chosen label back
     * from it.
     */
    List<Object> mListTemp = new ArrayList<>();

    //更新图片
    File fileListSeeUrl;
    /**
     * filePic is the local path of the image to compress and upload; httpPic is the upload
     * response body, later sent as imgUrl.
     */
    String filePic, httpPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cus_self);
        initView();
    }

    public void initView() {
        tv_dPickNums = (TextView) findViewById(R.id.tv_dPickNums);
        tv_dPick = (TextView) findViewById(R.id.tv_dPick);
        v_dPick = findViewById(R.id.v_dPick);
        tv_nPickNums = (TextView) findViewById(R.id.tv_nPickNums);
        tv_nPick = (TextView) findViewById(R.id.tv_nPick);
        v_nPick = findViewById(R.id.v_nPick);
        tv_yPickNums = (TextView) findViewById(R.id.tv_yPickNums);
        tv_yPick = (TextView) findViewById(R.id.tv_yPick);
        v_yPick = findViewById(R.id.v_yPick);
        lr_pullMy = (LinearLayout) findViewById(R.id.lr_pullMy);
        tv_pullMy = (TextView) findViewById(R.id.tv_pullMy);
        tv_pullTime = (TextView) findViewById(R.id.tv_pullTime);
        et_search = (EditText) findViewById(R.id.et_search);

        // xlv
        xLv = (XListView) findViewById(R.id.xLv);
        // Both pull-to-refresh and load-more are on, and this activity is the listener, so pulling
        // runs onRefresh and scrolling to the end runs onLoadMore.
        xLv.setPullRefreshEnable(true);
        xLv.setPullLoadEnable(true);
        xLv.setXListViewListener(this);
        xLv.setOnItemClickListener(this);

        // 自提列表adapter
        cusSelfAdapter = new CusSelfAdapter(this, mList);
        cusSelfAdapter.getTopParamt(xLv);
        cusSelfAdapter.setICusSelfClick(this);

        xLv.setAdapter(cusSelfAdapter);

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
        findViewById(R.id.lr_dPick).setOnClickListener(this);
        findViewById(R.id.lr_nPick).setOnClickListener(this);
        findViewById(R.id.lr_yPick).setOnClickListener(this);
        lr_pullMy.setOnClickListener(this);
        findViewById(R.id.lr_pullTime).setOnClickListener(this);
        et_search.setHint("请输入来源单号、客户名称搜索");

        //初始化时间
        beginDate = MyTimeUtils.getOld3Dates();
        endDate = MyTimeUtils.getTime1();
        tv_pullTime.setText(beginDate + "\n" + endDate);

        //键盘搜索
        setSearchData();

        // Selecting the pending tab also sets orderType "0" and issues the first refresh.
        setOnClick(1);
    }

    //键盘搜索
    public void setSearchData() {
        // The success callback ignores the value it is given and reloads from page 1, so the query
        // reads the current et_search text directly.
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

    //是否扫描扫码
    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so hardware scans reach this screen only
        // while it is in the foreground. A scanned value becomes the keyword and starts a scan
        // lookup through onRefresh.
        Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String value, String originalCode) {
                isScan = true;
                et_search.setText(value);
                onRefresh();
            }
        });
        // Every return to this screen, including coming back from the detail page, clears the
        // search text and reloads the current tab from page 1; a camera scan just handed in by
        // onActivityResult has already started its own lookup.
        if (isScan) return;
        // A hardware scan during an earlier visit may have left text in the box; clearing it here
        // means the reload always uses an empty keyword.
        et_search.setText("");
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        Common.getInstance(this).unRegisterScanBroadCast2_first();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_scan://相机扫码
                // Request code 99 ties this launch to the scan branch of onActivityResult, which
                // reads the "productId" extra.
                Intent intent = new Intent(this, MipcaActivityCapture.class);
                intent.putExtra("morevalue", 1);
                startActivityForResult(intent, 99);
                break;
            case R.id.lr_dPick://待提
                // While a previous tab request has not answered, another tab tap only shows a
                // toast. Whichever of the two query callbacks answers first reopens the gate.
                if (isButtonClick) {
                    isButtonClick = false;
                    setOnClick(1);
                } else {
                    ToastUtil.showmToast(this, "请求太快啦，正在玩命请求数据哦！");
                }
                break;
            case R.id.lr_nPick://已提
                if (isButtonClick) {
                    isButtonClick = false;
                    setOnClick(2);
                } else {
                    ToastUtil.showmToast(this, "请求太快啦，正在玩命请求数据哦！");
                }
                break;
            case R.id.lr_pullMy://我的
                //"我的", "全部",
                mListTemp.clear();
                mListTemp.add("我的");
                mListTemp.add("全部");
                // Popup with two options: position 0 sets isOwner "1" (mine) and position 1 sets
                // "0" (all), then the list and counts reload from page 1.
                menuWindow = new SelectPicPopupWindow04(this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        tv_pullMy.setText(mListTemp.get(position).toString());
                        switch (position) {
                            case 0://我的
                                tv_pullMy.setText("我的");
                                isOwner = "1";
                                break;
                            case 1://全部
                                tv_pullMy.setText("全部");
                                isOwner = "0";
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
                menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                break;
            case R.id.lr_pullTime://提货时间筛选
                // The limits lie 100 years either side of now. 100L keeps the product in long:
                // 100*365*24*60*60*1000 = 3,153,600,000,000 ms, which is far beyond the int range.
                // The callback gets both the start and the end, stores them so the next dialog
                // reopens on them, formats them for the query and reloads.
                DateScrollerDialog dialog = new DateScrollerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("请选择日期")
                        .setMinMilliseconds(System.currentTimeMillis() - 100L * 365 * 24 * 60 * 60 * 1000)
                        .setMaxMilliseconds(System.currentTimeMillis() + 100L * 365 * 24 * 60 * 60 * 1000)
                        .setCurMilliseconds(mLastTime, mLastFinishTime)
                        .setCallback(new OnDateSetListener() {
                            @Override
                            public void onDateSet(DateScrollerDialog timePickerView, long milliSeconds, long milliFinishSeconds) {
                                mLastTime = milliSeconds;
                                mLastFinishTime = milliFinishSeconds;
                                beginDate = DateScrollerDialog.getDateToString(milliSeconds);
                                endDate = DateScrollerDialog.getDateToString(milliFinishSeconds);
                                tv_pullTime.setText(beginDate + "\n" + endDate);
                                onRefresh();
                            }
                        })
                        .build();
                if (dialog != null && !dialog.isAdded()) {
                    dialog.show(getSupportFragmentManager(), "year_month_day");
                }
                break;
            case R.id.lr_yPick://已扫描
                if (isButtonClick) {
                    isButtonClick = false;
                    setOnClick(3);
                } else {
                    ToastUtil.showmToast(this, "请求太快啦，正在玩命请求数据哦！");
                }
                break;
        }
    }

    /**
     * All six texts and the three underlines are reset before the chosen tab is marked. The
     * mine/all row is hidden on the pending tab, but isOwner keeps its last value, so a "mine"
     * choice made earlier still filters the pending query. Any tag other than 1 to 3 changes only
     * the styling and leaves orderType as it was.
     */
    public void setOnClick(int tag) {
        tv_dPickNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_nPickNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_yPickNums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_dPick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_nPick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_yPick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        v_dPick.setVisibility(View.INVISIBLE);
        v_nPick.setVisibility(View.INVISIBLE);
        v_yPick.setVisibility(View.INVISIBLE);

        switch (tag) {
            case 1://待提
                tv_dPickNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_dPick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_dPick.setVisibility(View.VISIBLE);
                lr_pullMy.setVisibility(View.GONE);
                orderType = "0";
                break;
            case 2://已提
                tv_nPickNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_nPick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_nPick.setVisibility(View.VISIBLE);
                lr_pullMy.setVisibility(View.VISIBLE);
                orderType = "1";
                break;
            case 3://已扫描
                tv_yPickNums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_yPick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_yPick.setVisibility(View.VISIBLE);
                lr_pullMy.setVisibility(View.VISIBLE);
                orderType = "2";
                break;
        }
        // Changing tabs always starts again from page 1 and refreshes the counts too.
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions reported by the list run one ahead of mList indices: tapping position 3 opens
        // mList.get(2).
        final CusSelfModle cusSelfModle = (CusSelfModle) mList.get(position - 1);

        // A state of "0" comes from the response-level orderType that the list callback copies
        // onto every row. Those rows get a claim dialog; all other rows open the detail screen
        // with the model as an extra. In the dialog, the button carrying the cancel slot (labelled
        // "确定") runs the claim, and the confirm slot (labelled "取消") only closes the dialog.
        if (StringUtil.isSame(cusSelfModle.state, "0")) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("确定领取当前任务?")
                    .setCancelText("确定")
                    .setConfirmText("取消")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            getSalSaleActionUpadteSSReceivererByFive(cusSelfModle);
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            Intent intent = new Intent(this, CusSelfInfoActivity.class);
            intent.putExtra("cusSelfModle", cusSelfModle);
            startActivity(intent);
        }
    }

    /**
     * Stops only the pull-to-refresh indicator; the list callbacks stop the load-more footer
     * separately.
     */
    private void onLoad() {
        xLv.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads page 1 and the tab counts; load-more below fetches only the next list
        // page and leaves the counts as they were.
        page = 1;
        getPurPurchases();
        getSalSaleActionGetSalSalesHeadByFive();
    }

    @Override
    public void onLoadMore() {
        page++;
        getPurPurchases();
    }

    /*订单*/
    protected void getSalSaleActionGetSalSalesHeadByFive() {
        // The two queries share the loading dialog, and each of their callbacks dismisses it.
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.GetSalSalesHeadByFive", mUser.rentid);
        paramats.setParameter("keyword", et_search.getText().toString());
        // The two branches differ only in orderType: during a scan, "-1" replaces the selected
        // tab's value, while the dates, owner filter and keyword still apply.
        if (isScan) {
            paramats.setParameter("beginDate", beginDate);
            paramats.setParameter("endDate", endDate);
            paramats.setParameter("orderBy", "");
            paramats.setParameter("isOwner", isOwner);
            paramats.setParameter("orderType", "-1");//扫描时
        } else {
            paramats.setParameter("beginDate", beginDate);
            paramats.setParameter("endDate", endDate);
            paramats.setParameter("orderBy", "");
            paramats.setParameter("isOwner", isOwner);
            paramats.setParameter("orderType", orderType);//类型 0待提 1已提 2已扫描
        }
        ApiCaller2 caller = new ApiCaller2(new GetSalSaleActionGetSalSalesHeadByFive(this));
        caller.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Reads row 0 of table "dt", where t0, t1 and t2 are the pending, picked and scanned counts.
     * The counts are zeroed before parsing, so an empty table, a missing field or a failure shows
     * 0; for example {"t0":5,"t2":2} shows 5, 0 and 2.
     */
    private class GetSalSaleActionGetSalSalesHeadByFive extends DefaultHttpCallback {
        public GetSalSaleActionGetSalSalesHeadByFive(
                Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);

            tv_dPickNums.setText("0");//待提
            tv_nPickNums.setText("0");//已提
            tv_yPickNums.setText("0");//已 扫描
            if (returnValue != null) {
                List<Map<String, Object>> data = returnValue.getDataTableFieldValue("dt");
                if (data == null || data.size() == 0) {
                    return;
                }
                tv_dPickNums.setText(data.get(0).get("t0") != null ? data.get(0).get("t0").toString() : "0");
                tv_nPickNums.setText(data.get(0).get("t1") != null ? data.get(0).get("t1").toString() : "0");
                tv_yPickNums.setText(data.get(0).get("t2") != null ? data.get(0).get("t2").toString() : "0");
            } else {
                ToastUtil.showToast(CusSelfActivity.this, getString(R.string.server_error));
            }
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);

            tv_dPickNums.setText("0");//待提
            tv_nPickNums.setText("0");//已提
            tv_yPickNums.setText("0");//已扫描

            if (returnValue != null) {
                ToastUtil.showToast(CusSelfActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(CusSelfActivity.this, getString(R.string.server_error));
            }
        }
    }

    //单据搜索
    protected void getPurPurchases() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.GetSalSalesByFive", mUser.rentid);
        paramats.setParameter("keyword", et_search.getText().toString());
        if (isScan) {
            paramats.setParameter("beginDate", beginDate);
            paramats.setParameter("endDate", endDate);
            paramats.setParameter("orderBy", "");
            paramats.setParameter("isOwner", isOwner);//我的? 1我的 0全部
            paramats.setParameter("orderType", "-1");
        } else {
            paramats.setParameter("beginDate", beginDate);
            paramats.setParameter("endDate", endDate);
            paramats.setParameter("orderBy", "");
            paramats.setParameter("isOwner", isOwner);//数据权限,我的?1我的 0全部
            paramats.setParameter("orderType", orderType);//类型 0待提 1已提 2已扫描
        }
        // Ten rows per page, so page 3 asks the server for its third block of ten matching orders.
        Pager pager = new Pager();
        pager.PageIndex = page;
        pager.PageSize = 10;
        paramats.Pager = pager;

        ApiCaller2 caller = new ApiCaller2(new GetPurPurchasesListener(this));
        caller.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetPurPurchasesListener extends DefaultHttpCallback {
        public GetPurPurchasesListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // Every row's state is overwritten with the response-level "orderType" field, so all
            // rows of one page share the state that onItemClick and the scan branch compare with
            // "0".
            List<CusSelfModle> carInvoice = returnValue.getPersons("dt", CusSelfModle.class);
            String state = returnValue.getDataFieldValue("orderType");

            onLoad();
            if (carInvoice != null && carInvoice.size() > 0) {
                for (int i = 0; i < carInvoice.size(); i++) {
                    carInvoice.get(i).state = state;
                }
                // Page 1 replaces the list and later pages append to it. A non-empty page passes
                // its row count to setResult; an empty first page clears the list and passes -1;
                // an empty later page passes -2.
                if (page == 1) mList.clear();

                xLv.setResult(carInvoice.size());
                xLv.stopLoadMore();
                mList.addAll(carInvoice);
                cusSelfAdapter.notifyDataSetChanged();
            } else if (page == 1) {
                mList.clear();
                cusSelfAdapter.notifyDataSetChanged();
                xLv.setResult(-1);
                xLv.stopLoadMore();
            } else {
                xLv.setResult(-2);
                xLv.stopLoadMore();
            }
            // Scan resolution after the rows are in place. Exactly one row with state "0" is
            // claimed and isScan stays set, so the claim callback opens the detail screen. A
            // single row in any other state opens the detail screen at once. Any other count,
            // including zero, shows the multiple-match toast and clears isScan, leaving the
            // matches listed.
            if (isScan) {
                if (mList.size() == 1) {
                    if (StringUtil.isSame(((CusSelfModle) mList.get(0)).state, "0")) {
                        getSalSaleActionUpadteSSReceivererByFive((CusSelfModle) mList.get(0));//领取
                    } else {
                        Intent intent = new Intent(CusSelfActivity.this, CusSelfInfoActivity.class);
                        intent.putExtra("cusSelfModle", (CusSelfModle) mList.get(0));
                        startActivity(intent);
                        isScan = false;
                    }
                } else {
                    ToastUtil.showmToast(CusSelfActivity.this, "匹配到多条，没办法直接进入！");
                    isScan = false;
                }
            }
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            // Clearing isScan here means the next query goes back to the selected tab's orderType.
            // A failed first page also empties the list.
            isScan = false;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(CusSelfActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(CusSelfActivity.this, getString(R.string.server_error));
            }
            onLoad();
            if (page == 1) {
                mList.clear();
                cusSelfAdapter.notifyDataSetChanged();
                xLv.setResult(-1);
            } else {
                xLv.setResult(-2);
                xLv.stopLoadMore();
            }
            xLv.stopLoadMore();
        }
    }


    /**
     * Claims one order by id. The callback keeps the model so that, after a scan, it can open that
     * order's detail screen without fetching it again.
     */
    protected void getSalSaleActionUpadteSSReceivererByFive(CusSelfModle cusSelfModle) {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.UpadteSSReceivererByFive",
                mUser.rentid);
        paramats.setParameter("id", cusSelfModle.id);

        ApiCaller2 caller = new ApiCaller2(new GetSalSaleActionUpadteSSReceivererByFive(this, cusSelfModle));
        caller.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetSalSaleActionUpadteSSReceivererByFive extends DefaultHttpCallback {
        CusSelfModle cusSelfModle;

        public GetSalSaleActionUpadteSSReceivererByFive(Context context, CusSelfModle cusSelfModle) {
            super(context);
            this.cusSelfModle = cusSelfModle;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);

            // After a scan the success message is skipped, and the model is patched locally to
            // state "1" with receiverer set to the current user, so the detail screen receives it
            // as claimed. Without a scan the list reloads instead. isScan is cleared in both
            // cases.
            if (returnValue != null) {
                if (!isScan) ToastUtil.showToast(CusSelfActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(CusSelfActivity.this, getString(R.string.server_error));
            }
            if (isScan) {
                Intent intent = new Intent(CusSelfActivity.this, CusSelfInfoActivity.class);
                cusSelfModle.state = "1";//已提
                cusSelfModle.receiverer = mUser.userid;
                intent.putExtra("cusSelfModle", cusSelfModle);
                startActivity(intent);
            } else {
                onRefresh();
            }
            isScan = false;
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(CusSelfActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(CusSelfActivity.this, getString(R.string.server_error));
            }
            // A failed claim also ends scan mode, so a later refresh uses the tab filter again.
            isScan = false;
        }
    }

    /*上传图片*/
    public void getHttpImageListSeeUrl() {
        // Compresses filePic with ImageselectorUtils.lunBanPressTo, then sends the result as a
        // multipart upload through ApiCaller, not ApiCaller2, with the file field named after the
        // compressed file. A null result dismisses the dialog and shows a toast. An exception
        // thrown while starting the compression is only printed.
        showLoadDialog("正在上传图片...");
        if (mUser != null) {
            try {
                ImageselectorUtils.getInstence();
                ImageselectorUtils.lunBanPressTo(this, filePic, new ImageselectorUtilsSucess() {
                    @Override
                    public void sucess(File file) {
                        if (file == null) {
                            dismissLoadDialog();
                            ToastUtil.showToast(CusSelfActivity.this, "压缩文件不存在!");
                            return;
                        }
                        AddUserPhotoListSeeCallback listSeeCallback = new AddUserPhotoListSeeCallback(CusSelfActivity.this);
                        ApiCaller caller = new ApiCaller(listSeeCallback);
                        String single_upload_url = Constant.getUploadUrl(CusSelfActivity.this);
                        MultipartFormEntity entity = new MultipartFormEntity(single_upload_url);
                        entity.setFileField(file);
                        entity.setFileFieldName(file.getName());
                        caller.call(entity, CusSelfActivity.this);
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
         * The "uploading" dialog closes as soon as the request is prepared; the image update
         * request that follows shows its own dialog.
         */
        @Override
        public void onRequestPrepared() {
            dismissLoadDialog();
        }

        @Override
        public void onResponseSuccess(String result) {
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();// 上传成功删除文件
            }
            // The raw response body is used as the image URL and chained straight into the update
            // request, so order mid is linked to the new picture.
            httpPic = result;
            //更新签收图片
            getSalSaleActionUpadteSSReceiverImgsByFive();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();
            }
            dismissLoadDialog();
            ToastUtil.showmToast(CusSelfActivity.this, "上传失败,请重试", Toast.LENGTH_LONG);
        }
    }

    /**
     * 更新签收图片
     */
    public void getSalSaleActionUpadteSSReceiverImgsByFive() {
        // Sends the order id stored by lookPic together with the uploaded URL. On success the list
        // reloads so the row shows the new image; on failure only the message is shown.
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.UpadteSSReceiverImgsByFive", mUser.rentid);
        paramats.setParameter("id", mid);//ID
        paramats.setParameter("imgUrl", httpPic);//图片URL

        ApiCaller2 caller = new ApiCaller2(new GetSalSaleActionUpadteSSReceiverImgsByFive(this));
        caller.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetSalSaleActionUpadteSSReceiverImgsByFive extends DefaultHttpCallback {
        public GetSalSaleActionUpadteSSReceiverImgsByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(CusSelfActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(CusSelfActivity.this, getString(R.string.server_error));
            }
            onRefresh();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(CusSelfActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(CusSelfActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * 图片点击监听
     */
    @Override
    public void lookPic(final View v, CusSelfModle cusSelfModle) {
        // mid is stored before the emptiness check, and the retake path later relies on it. An
        // order without receiver_imgs gets only a toast, so a retake is offered only when an image
        // already exists.
        mid = cusSelfModle.id;
        if (StringUtil.isEmpty(cusSelfModle.receiver_imgs)) {
            ToastUtil.showmToast(this, "暂无签收图片！");
            return;
        }
        ImageUtil.loogBigPic(this, cusSelfModle.receiver_imgs, "重拍", new ImageUtil.ILoogBigPicOnClick() {
            @Override
            public void rephotograph() {
                mListTemp.clear();
                mListTemp.add("相机拍照");
                mListTemp.add("手机相册选择");
                SelectPicPopupWindow04 picWindow = new SelectPicPopupWindow04(CusSelfActivity.this, 3, mListTemp, new PopupSelectPositionResult() {

                    @Override
                    public void sucess(int position) {
                        switch (position) {
                            case 0:
                                // 相机
                                String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                                // 设定相机拍照后的数据传递
                                fileTemp = ImageUtil.takePhoto(CusSelfActivity.this, fileName);
                                break;
                            case 1:
                                // 相册
                                Intent intentPic = new Intent(Intent.ACTION_PICK, null);
                                intentPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                if (Build.VERSION.SDK_INT < 19) {
                                    intentPic.setAction(Intent.ACTION_GET_CONTENT);
                                } else {
                                    intentPic.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                }
                                startActivityForResult(intentPic, 2);
                                break;
                        }
                    }

                    @Override
                    public void failue() {
                    }
                });
                picWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {//扫一扫
            // Only productId is used; originalCode and pkNums are read but never used. A null
            // productId shows a toast and leaves the list untouched. isScan is set before the text
            // changes, so the refresh builds both queries in scan mode.
            String productId = data.getStringExtra("productId");
            String originalCode = data.getStringExtra("originalCode");
            String pkNums = data.getStringExtra("pkNums");

            if (productId != null) {
                isScan = true;
                et_search.setText(productId);
                onRefresh();
            } else {
                ToastUtil.showToast(this, "未扫到任何信息！");
            }
        } else if (resultCode == RESULT_OK && requestCode == 0) {// 相机
            // Uploads the captured file, then broadcasts a media scan so the gallery lists the new
            // photo. An empty fileTemp skips both steps.
            if (!StringUtil.isEmpty(fileTemp)) {
                filePic = fileTemp;
                getHttpImageListSeeUrl();
                // 通知图库更新
                File file = new File(fileTemp);
                Uri uri = Uri.fromFile(file);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {//相册
            Uri uri = null;
            if (data != null) uri = data.getData();
            // Below API 19 the Uri is resolved directly; a null path skips the upload.
            if (Build.VERSION.SDK_INT < 19) {
                String path = getAbsolutePath(uri, data);
                if (path != null) {
                    filePic = path;
                    getHttpImageListSeeUrl();
                }
            } else if (DocumentsContract.isDocumentUri(this, uri)) {
                // For the media provider the document id has the form "type:number"; for
                // "image:42" the split gives "42", and the selection "_id=42" is run against
                // external images.
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    String imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    if (imagePath != null) {
                        filePic = imagePath;
                        getHttpImageListSeeUrl();
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // Numeric download document ids are appended to the public downloads URI, a
                    // "raw:" id carries the file path itself, and any other id is dropped.
                    String imagePath = null;
                    if (docId.startsWith("raw:")) {
                        imagePath = docId.substring(4);
                    } else if (docId.matches("\\d+")) {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getImagePath(contentUri, null);
                    }
                    if (imagePath != null) {
                        filePic = imagePath;
                        getHttpImageListSeeUrl();
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                String imagePath = getImagePath(uri, null);
                if (imagePath != null) {
                    filePic = imagePath;
                    getHttpImageListSeeUrl();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    public String getAbsolutePath(final Uri uri, Intent data) {
        if (uri == null) {
            return null;
        }
        String data1 = null;
        String scheme = uri.getScheme();
        if (scheme == null)
            data1 = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data1 = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1)
                        data1 = cursor.getString(index);
                }
                cursor.close();
            } else
                data1 = data.getData().getPath();
        }
        return data1;
    }

    /**
     * Queries every column with the given selection and reads the DATA column of the first row. No
     * cursor or no row yields null, and the callers then skip the upload.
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

/*
 * Shows delivery documents in three tabs (orderType "0", "1", "2"), with a left list of batches
 * (mListLefts) and a paged, pull-to-refresh list of rows (mList) for the selected batch or for
 * claimable documents. Selecting a tab goes through setOnClick, which resets the view and calls
 * onRefresh. onRefresh fetches the tab count summary and then either the batch list or the details
 * for batchId. For tabs "1" and "2", the batch callback picks a batch and then chains into the
 * detail request. Scans fill the search box and set isScan, which shrinks the page size and lets a
 * single match be claimed at once. Signing photos go through capture or pick, compression, upload
 * and an image-URL update, and each server change ends in onRefresh.
 */
package com.synetec.fiveshuttlebus.delivernew.activity;

import android.app.Dialog;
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.synetec.android.common.widget.datepicker.utils.DocnoMoreUtils;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.cusself.activity.CusSelfInfoActivity;
import com.synetec.fiveshuttlebus.cusself.modle.CusSelfModle;
import com.synetec.fiveshuttlebus.delivernew.adapter.DeliverNewAdapter;
import com.synetec.fiveshuttlebus.delivernew.adapter.DeliverNewHlvAdapter;
import com.synetec.fiveshuttlebus.delivernew.modle.DeliverNewBean;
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
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.XListView;
import com.synetec.handscannerupdate.interface_modle.ImageselectorUtilsSucess;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.utils.ImageselectorUtils;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;
import com.synetec.handscannerupdate.wheelview.DataPickerPopWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click, item-click, row-action and pull-list listener, so every user action and
 * every HTTP callback funnels back into the shared fields below.
 */
public class DeliverNewActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DeliverNewAdapter.IDeliverNewClick, XListView.IXListViewListener {

    TextView tv_dPick;
    TextView tv_dPickNums;

    View v_dPick;
    TextView tv_nTruck;
    TextView tv_nTruckNums;
    View v_nTruck;
    TextView tv_yForwarding;
    TextView tv_yForwardingNums;
    View v_yForwarding;
    EditText et_search;
    ImageView img_add;
    LinearLayout lr_docnoNums;
    TextView tv_docnoNums;
    ImageView img_searchTime;

    LinearLayout lr_addCommunication;
    View v_searchTime;
    /**
     * Rows of the left batch list. In tab "0" it holds only one synthetic row, built in the batch
     * callback. In other tabs it holds the batches returned by the server, and at most the row
     * matching batchId is marked isSelect.
     */
    List<DeliverNewBean> mListLefts = new ArrayList<DeliverNewBean>();
    ListView lv_yForwarding;
    /**
     * One-based page index. onRefresh resets it to 1 and onLoadMore increments it. Callbacks
     * replace mList only when it is 1 and append otherwise.
     */
    int page = 1;
    XListView xLv;
    /**
     * Rows shown in xLv: claimable documents in tab "0", details of the selected batch in the
     * other tabs.
     */
    List<DeliverNewBean> mList = new ArrayList<DeliverNewBean>();
    DeliverNewAdapter deliverNewAdapter;
    /**
     * Current tab code sent to the server. setOnClick maps tab 1, 2, 3 to "0", "1", "2".
     */
    String orderType = "0";

    SharedPreferencesHelper sp;
    /**
     * Ids loaded from shared preferences under "listDelivers". Any row whose did equals one of
     * them gets isDelivers set after each list load.
     */
    List<String> listDelivers = new ArrayList<String>();

    /**
     * Gate against rapid tab switching. A tab tap clears it, and the batch and detail callbacks
     * set it back on both success and failure. While it is false, further tab taps only show a
     * toast.
     */
    public boolean isButtonClick = true;

    DeliverNewHlvAdapter deliverNewHlvAdapter;

    /**
     * Date range chosen in the time dialog. It stays null until picked and is sent only for tabs
     * "0" and "2".
     */
    String beginDate;
    String endDate;
    /**
     * Id of the selected batch. Empty or non-positive means none is chosen, and onRefresh then
     * asks for the batch list instead of details.
     */
    String batchId;
    List<Object> mListTemp = new ArrayList<Object>();
    /**
     * Id of the row whose signing picture is being replaced. lookPic sets it and the image-URL
     * update sends it.
     */
    String mid;

    /**
     * Local path of the picture to compress and upload.
     */
    String filePic;
    /**
     * Body of the upload response, sent unchanged as imgUrl.
     */
    String httpPic;
    File fileListSeeUrl;
    /**
     * Path returned by the camera helper. It is read back when the result for request code 0
     * arrives.
     */
    String fileTemp = "";
    TextView tv_ts;
    TextView tv_truck;
    /**
     * True while a lookup triggered by a scan is in flight. It makes the batch request use a page
     * size of 10, lets onResume skip clearing the box, and is cleared at the end of the batch
     * callback.
     */
    boolean isScan;
    DataPickerPopWindow dataPickerPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_new);
        // Wires views and listeners and triggers the first load.
        initView();
    }

    /**
     * Both list views report to the same onItemClick, which tells them apart by the parent view.
     * The final setOnClick(1) selects the first tab and starts the first refresh.
     */
    public void initView() {
        sp = new SharedPreferencesHelper(this);
        tv_dPick = (TextView) findViewById(R.id.tv_dPick);
        tv_dPickNums = (TextView) findViewById(R.id.tv_dPickNums);
        v_dPick = findViewById(R.id.v_dPick);
        tv_nTruck = (TextView) findViewById(R.id.tv_nTruck);

        tv_nTruckNums = (TextView) findViewById(R.id.tv_nTruckNums);
        v_nTruck = findViewById(R.id.v_nTruck);
        tv_yForwarding = (TextView) findViewById(R.id.tv_yForwarding);
        tv_yForwardingNums = (TextView) findViewById(R.id.tv_yForwardingNums);
        v_yForwarding = findViewById(R.id.v_yForwarding);
        et_search = (EditText) findViewById(R.id.et_search);
        img_add = (ImageView) findViewById(R.id.img_add);
        lr_addCommunication = (LinearLayout) findViewById(R.id.lr_addCommunication);
        v_searchTime = findViewById(R.id.v_searchTime);
        img_searchTime = (ImageView) findViewById(R.id.img_searchTime);
        tv_ts = (TextView) findViewById(R.id.tv_ts);

        lv_yForwarding = (ListView) findViewById(R.id.lv_yForwarding);
        lv_yForwarding.setOnItemClickListener(this);
        // The batch adapter and the row adapter hold the same list instances that the callbacks
        // mutate, so notifyDataSetChanged alone redraws them.
        deliverNewHlvAdapter = new DeliverNewHlvAdapter(this, mListLefts);
        lv_yForwarding.setAdapter(deliverNewHlvAdapter);

        xLv = (XListView) findViewById(R.id.xLv);
        xLv.setOnItemClickListener(this);
        xLv.setPullRefreshEnable(true);
        // Both pull-refresh and load-more are on. They arrive as onRefresh and onLoadMore.
        xLv.setPullLoadEnable(true);
        xLv.setXListViewListener(this);
        deliverNewAdapter = new DeliverNewAdapter(this, mList);
        // Row actions from the adapter (picture and delete) come back through lookPic and del.
        deliverNewAdapter.setIDeliverNewClick(this);
        deliverNewAdapter.getTopParamt(xLv);
        xLv.setAdapter(deliverNewAdapter);

        lr_docnoNums = (LinearLayout) findViewById(R.id.lr_docnoNums);
        tv_docnoNums = (TextView) findViewById(R.id.tv_docnoNums);
        tv_truck = (TextView) findViewById(R.id.tv_truck);

        findViewById(R.id.lr_dPick).setOnClickListener(this);
        findViewById(R.id.lr_nTruck).setOnClickListener(this);
        findViewById(R.id.lr_yForwarding).setOnClickListener(this);
        lr_addCommunication.setOnClickListener(this);
        img_add.setOnClickListener(this);
        img_searchTime.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
        tv_truck.setOnClickListener(this);
        setSearchData();
        // The first tab sets orderType "0" and calls onRefresh. onResume then issues the batch
        // request again, so the first launch sends it twice.
        setOnClick(1);
    }

    public void setSearchData() {
        // When the shared search helper reports success for this box, the list is reloaded from
        // page 1 with the box's current text as keyword.
        BaseActivity.editSearchKey(this, et_search, new BaseResult() {

            @Override
            public void sucess(Object object) {
                onRefresh();
            }

            @Override
            public void failue() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for hardware scanner broadcasts only while the screen is visible, paired with
        // the unregister in onPause. Each scan puts the code in the box, marks isScan and reloads,
        // so the batch callback can try to claim a single match.
        Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {

            @Override
            public void sucess(String message, String originalCode) {
                isScan = true;
                et_search.setText(message);
                onRefresh();
            }
        });
        // The search box is cleared on each resume before the list is fetched again, unless a
        // scan has just filled it and its lookup is already running.
        if (!isScan) {
            et_search.setText("");
        }
        // Reloads the saved did list on each resume so the isDelivers flags use the latest stored
        // ids. A null result keeps the previous contents.
        List<String> list = sp.getList("listDelivers");
        if (list != null) {
            listDelivers.clear();
            listDelivers.addAll(list);
        }
        // A normal resume re-fetches batches for the current tab, keeping orderType and batchId. A
        // scan-driven resume relies on the refresh already started by the scan.
        if (!isScan) {
            getSalSaleActionGetDeliverGoodsByFive();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Common.getInstance(this).unRegisterScanBroadCast2_first();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add://新增送货单
                showAddDocnoDialog();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_scan:
                // Opens the camera scanner with request code 99, which onActivityResult matches to
                // read the scanned productId.
                Intent intent = new Intent(DeliverNewActivity.this, MipcaActivityCapture.class);
                intent.putExtra("morevalue", 1);
                startActivityForResult(intent, 99);
                break;
            case R.id.img_searchTime:
                showDialogTime();
                break;
            case R.id.lr_addCommunication:
                // Only a batch id that parses to a positive number opens the communication screen.
                // An empty id, as after a tab switch, only shows a toast.
                if (MyIntegerUtils.parseDouble(batchId) > 0) {
                    Intent intent1 = new Intent(this, DeliverAddCommunicationActivity.class);
                    intent1.putExtra("mid", batchId);
                    startActivity(intent1);
                } else {
                    ToastUtil.showmToast(this, "不是有效的送货单,请检查！");
                }
                break;
            case R.id.lr_dPick:
                // Each tab tap is accepted only when the previous list request has answered, as
                // tracked by isButtonClick.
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
            case R.id.tv_truck:
                String str = "";
                String state = "";
                String docno = "";
                String mid = "";
                // Derives the next state from the selected batch. Tab "1" with state "2" gives
                // state "3" (reverse delivery). State "0" gives "2" (start delivery). Any other
                // batch in state "2" gives "1" (all done). For example, a selected tab-1 batch in
                // state "0" shows the start-delivery title and sends "2". If several rows were
                // selected the last one wins. With none selected, all values stay empty and the
                // dialog still opens.
                for (int i = 0; i < mListLefts.size(); i++) {
                    if (mListLefts.get(i).isSelect) {
                        if (StringUtil.isSame(mListLefts.get(i).orderType, "1") && StringUtil.isSame(mListLefts.get(i).state, "2")) {
                            str = "确定对未签收的进行反送货？";
                            state = "3";
                        } else if (StringUtil.isSame(mListLefts.get(i).state, "0")) {
                            str = "确定开始送货？";
                            state = "2";
                        } else if (StringUtil.isSame(mListLefts.get(i).state, "2")) {
                            str = "确定全部完成？";
                            state = "1";
                        }
                        docno = mListLefts.get(i).docno;
                        mid = mListLefts.get(i).id;
                    }
                }
                final String finalState = state;
                final String finalDocNo = docno;
                final String finalMid = mid;
                // The dialog's cancel-side button carries the confirm label and its listener
                // performs the state update. The confirm-side button, labelled as cancel, only
                // dismisses.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(str).setCancelText("确定")
                        .setConfirmText("取消")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                getSalSaleActionUpdateDeliverGoodsState(finalState, finalDocNo, finalMid);
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        }).show();
                break;
        }
    }


    /**
     * Resets the batch list, tab styles and header before switching. The list is cleared first so
     * no stale batch stays selected while the new request runs.
     */
    public void setOnClick(int i) {
        mListLefts.clear();
        deliverNewHlvAdapter.notifyDataSetChanged();
        tv_dPick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_nTruck.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_yForwarding.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        v_dPick.setVisibility(View.INVISIBLE);
        v_nTruck.setVisibility(View.INVISIBLE);
        v_yForwarding.setVisibility(View.INVISIBLE);
        lr_addCommunication.setVisibility(View.GONE);
        // Tab 1 shows the add button and the time filter. Tab 2 hides both. Tab 3 shows only the
        // time icon plus the trip summary tv_ts.
        switch (i) {
            case 1:
                tv_dPick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_dPick.setVisibility(View.VISIBLE);
                orderType = "0";
                et_search.setHint("请输入来源单号、客户名称搜索");
                img_add.setVisibility(View.VISIBLE);
                v_searchTime.setVisibility(View.VISIBLE);
                img_searchTime.setVisibility(View.VISIBLE);
                tv_ts.setVisibility(View.GONE);
                break;
            case 2:
                tv_nTruck.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_nTruck.setVisibility(View.VISIBLE);
                orderType = "1";
                et_search.setHint("请输入来源单号、客户名称搜索");
                img_add.setVisibility(View.GONE);
                v_searchTime.setVisibility(View.GONE);
                img_searchTime.setVisibility(View.GONE);
                tv_ts.setVisibility(View.GONE);
                break;
            case 3:
                tv_yForwarding.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                v_yForwarding.setVisibility(View.VISIBLE);
                orderType = "2";
                et_search.setHint("请输入来源单号、客户名称搜索");
                img_add.setVisibility(View.GONE);
                v_searchTime.setVisibility(View.GONE);
                img_searchTime.setVisibility(View.VISIBLE);
                tv_ts.setVisibility(View.VISIBLE);
                break;
        }
        // Clearing batchId makes the next batch response auto-select its first batch instead of
        // looking for an old id.
        batchId="";
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The count summary is refreshed together with every list reload.
        getSalSaleActionGetSumDocNum();
        // The page must be reset before the request, because callbacks only replace mList when
        // page is 1.
        page = 1;
        if (StringUtil.isSame(orderType, "0")) {
            getSalSaleActionGetDeliverGoodsByFive();
        } else {
            // 已选中批次时查询明细，否则先查询批次
            if (MyIntegerUtils.parseDouble(batchId) > 0) {
                getSalSaleActionGetDeliverGoodsDetailByFive();
            } else {
                getSalSaleActionGetDeliverGoodsByFive();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Tab "0" pages through claimable documents. Other tabs page through details of the
        // current batchId, without reloading the batch list.
        page++;
        if (StringUtil.isSame(orderType, "0")) {
            getSalSaleActionGetDeliverGoodsByFive();
        } else {
            getSalSaleActionGetDeliverGoodsDetailByFive();
        }
    }

    /**
     * Stops only the pull-refresh indicator. Load-more is stopped separately in each callback.
     */
    private void onLoad() {
        xLv.stopRefresh();
    }


    //送货单数据判断
    public void setSSHeadData() {
        // Rebuilds the header above the rows from the selected batch. Each row's orderType must be
        // set, because a switch on a null String throws. The list callbacks set it on every row
        // they add.
        if (mListLefts.size() == 0) {
            lr_docnoNums.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < mListLefts.size(); i++) {
                if (mListLefts.get(i).isSelect) {
                    // The customer count is shown only when it parses to more than zero, otherwise
                    // the text is blanked. Blank text later lets the whole header hide.
                    if (MyIntegerUtils.parseDouble(mListLefts.get(i).customercount) > 0) {
                        tv_docnoNums.setText("客户数：" + mListLefts.get(i).customercount);
                    } else {
                        tv_docnoNums.setText("");
                    }
                    switch (mListLefts.get(i).orderType) {
                        case "0"://送货单
                            lr_docnoNums.setVisibility(View.GONE);
                            break;
                        default:
                            // Button label: tab "1" in state "2" reads as reverse delivery, tab
                            // "1" in state "0" as start delivery, and any other batch in state "2"
                            // as all done.
                            if (StringUtil.isSame(mListLefts.get(i).orderType, "1") && StringUtil.isSame(mListLefts.get(i).state, "2")) {
                                tv_truck.setText("反送货");
                            } else if (StringUtil.isSame(mListLefts.get(i).orderType, "1") && StringUtil.isSame(mListLefts.get(i).state, "0")) {
                                tv_truck.setText("开始送货");
                            } else if (StringUtil.isSame(mListLefts.get(i).state, "2")) {
                                tv_truck.setText("全部完成");
                            }
                            // The button shows only when details exist and the batch is tab "1" in
                            // state "0" or "2". So the all-done label of tab "2" is set but stays
                            // hidden.
                            if (mList.size() == 0) {
                                tv_truck.setVisibility(View.GONE);
                            } else if ((StringUtil.isSame(mListLefts.get(i).orderType, "1") && StringUtil.isSame(mListLefts.get(i).state, "0")) || (StringUtil.isSame(mListLefts.get(i).orderType, "1") && StringUtil.isSame(mListLefts.get(i).state, "2"))) {
                                tv_truck.setVisibility(View.VISIBLE);
                            } else {
                                tv_truck.setVisibility(View.GONE);
                            }
                            // The header hides only when both the button and the count text are
                            // absent. For example, a tab-"2" batch with customercount "5" keeps
                            // the header visible with only the count.
                            if (tv_truck.getVisibility() == View.GONE && StringUtil.isEmpty(tv_docnoNums.getText().toString())) {
                                lr_docnoNums.setVisibility(View.GONE);
                            } else {
                                lr_docnoNums.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tab "0" has just the synthetic row, so batchId becomes "0", which is not positive and
        // keeps onRefresh on the batch query. Otherwise only the tapped row is selected and its id
        // becomes batchId.
        if (parent == lv_yForwarding) {//送货单区间数据
            if (StringUtil.isSame(orderType, "0")) {
                batchId = "0";
            } else {
                for (int i = 0; i < mListLefts.size(); i++) {
                    if (position == i) {
                        mListLefts.get(i).isSelect = true;
                        batchId = mListLefts.get(i).id;
                    } else {
                        mListLefts.get(i).isSelect = false;
                    }
                }
            }
            deliverNewHlvAdapter.notifyDataSetChanged();
            onRefresh();
        } else if (parent == xLv) {//送货单item
            // The list position is offset by one to index into mList.
            final DeliverNewBean deliverNewModle = mList.get(position - 1);
            switch (orderType) {
                case "0":
                    // Claiming a document uses the same swapped buttons: the cancel-side button,
                    // labelled as confirm, sends the claim.
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("确定领取当前销售单?").setCancelText("确定")
                            .setConfirmText("取消")
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    getSalSaleActionInsertDeliverGoodsDetailByFive(deliverNewModle.docno);
                                    sDialog.dismiss();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(final SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                }
                            }).show();
                    break;
                default:
                    // Other tabs open the customer detail screen with a model copied from the row.
                    // The document number falls back to billcode when docno is empty, and the
                    // receiver is set to the current user.
                    Intent intent = new Intent(this, CusSelfInfoActivity.class);
                    CusSelfModle modle = new CusSelfModle();
                    modle.custname = deliverNewModle.custname;
                    modle.state = deliverNewModle.orderType;
                    modle.dg_state = deliverNewModle.dg_state;
                    modle.linkman = deliverNewModle.linkman;
                    modle.linktel = deliverNewModle.linktel;
                    modle.receiverer = mUser.userid;
                    modle.signinbyfive = deliverNewModle.signinbyfive;
                    modle.receiver_imgs = deliverNewModle.receiver_imgs;
                    modle.id = deliverNewModle.id;
                    modle.did = deliverNewModle.did;
                    modle.docno = StringUtil.isEmpty(deliverNewModle.docno) ? deliverNewModle.billcode : deliverNewModle.docno;
                    modle.coordinate_x = deliverNewModle.coordinate_x;
                    modle.coordinate_y = deliverNewModle.coordinate_y;
                    modle.address = deliverNewModle.address;
                    modle.mobilephone = deliverNewModle.mobilephone;
                    intent.putExtra("cusSelfModle", modle);
                    // The first selected batch is overwritten with the tapped row's location,
                    // contact and document fields, then passed as "deliverNewModle". Without a
                    // selected batch that extra is not added.
                    for (int i = 0; i < mListLefts.size(); i++) {
                        if (mListLefts.get(i).isSelect) {
                            mListLefts.get(i).coordinate_x = deliverNewModle.coordinate_x;
                            mListLefts.get(i).coordinate_y = deliverNewModle.coordinate_y;
                            mListLefts.get(i).address = deliverNewModle.address;
                            mListLefts.get(i).mobilephone = deliverNewModle.mobilephone;
                            mListLefts.get(i).paidname = deliverNewModle.paidname;
                            mListLefts.get(i).tasktype = StringUtil.parseEmpty(deliverNewModle.tasktype);
                            mListLefts.get(i).docno = StringUtil.isEmpty(deliverNewModle.docno) ? deliverNewModle.billcode : deliverNewModle.docno;
                            intent.putExtra("deliverNewModle", mListLefts.get(i));
                            break;
                        }
                    }
                    intent.putExtra("pag", 1);
                    startActivity(intent);
                    break;
            }
        }
    }

    //新增送货单
    public void showAddDocnoDialog() {
        // Dialog at ninety percent of screen width that the back key cannot close. The list
        // refreshes from the insert callback, not from here.
        final Dialog dialogHandle = new Dialog(this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_u_add_docno, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(view);
        if (!dialogHandle.isShowing() && !this.isFinishing()) {
            dialogHandle.show();
        }
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  //获取对话框当前的参值
        p.width = (int) (d.getWidth() * 0.9);
        dialogHandle.getWindow().setAttributes(p);     //设置生效
        dialogHandle.setCancelable(false);
        final EditText et_remark = (EditText) view.findViewById(R.id.et_remark);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);//取消
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);//确定
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogHandle != null && dialogHandle.isShowing() && !DeliverNewActivity.this.isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is sent as typed, possibly empty, and the dialog closes without
                // waiting for the reply.
                getSalSaleActionInsertDeliverGoodsByFive(et_remark.getText().toString());
                if (dialogHandle != null && dialogHandle.isShowing() && !DeliverNewActivity.this.isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });
    }

    /**
     * SalSaleAction.GetDeliverGoodsByFive
     * 获取首页送货单和批次集合
     */
    protected void getSalSaleActionGetDeliverGoodsByFive() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.GetDeliverGoodsByFive", mUser.rentid);
        paramats.setParameter("orderType", orderType);
        paramats.setParameter("keyword", et_search.getText().toString());
        // The date range goes only to tabs "0" and "2". Both values may still be null if never
        // picked.
        if (StringUtil.isSame(orderType, "0") || StringUtil.isSame(orderType, "2")) {
            paramats.setParameter("beginDate", beginDate);
            paramats.setParameter("endDate", endDate);
        }
        Pager pager = new Pager();
        pager.PageIndex = page;
        // Scans and tab "0" use 10 rows per page. Other tabs use 3000 so the whole batch list
        // arrives in one page: tab "1" without a scan asks for 3000, tab "1" after a scan for 10.
        pager.PageSize = (isScan || StringUtil.isSame(orderType, "0") ? 10 : 3000);
        paramats.Pager = pager;
        // The callback keeps the orderType at request time, and its main branch follows that value
        // even if the tab changes before the reply.
        new ApiCaller2(new GetSalSaleActionGetDeliverGoodsByFive(this, orderType)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * SalSaleAction.GetSumDocNum
     * 获取首页送货单和批次数量
     */
    protected void getSalSaleActionGetSumDocNum() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.GetSumDocNum", mUser.rentid);
        new ApiCaller2(new GetSalSaleActionGetSumDocNum(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }


    /**
     * SalSaleAction.GetDeliverGoodsDetailByFive
     * 获取送货单明细
     * mid	是	批次ID
     */
    protected void getSalSaleActionGetDeliverGoodsDetailByFive() {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.GetDeliverGoodsDetailByFive", mUser.rentid);
        // Details are requested for batchId with the search keyword and 10 rows per page.
        paramats.setParameter("mid", batchId);
        paramats.setParameter("keyword", et_search.getText().toString());
        paramats.setParameter("orderType", orderType);
        Pager pager = new Pager();
        pager.PageIndex = page;
        pager.PageSize = 10;
        paramats.Pager = pager;
        new ApiCaller2(new GetSalSaleActionGetDeliverGoodsDetailByFive(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * SalSaleAction.InsertDeliverGoodsDetailByFive
     * 根据单据号插入送货单
     * docno	是	单据号
     */
    protected void getSalSaleActionInsertDeliverGoodsDetailByFive(String docno) {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.InsertDeliverGoodsDetailByFive", mUser.rentid);
        // Claims the document with this number for the current user. The callback shows the server
        // message and reloads.
        paramats.setParameter("docno", docno);
        new ApiCaller2(new GetSalSaleActionInsertDeliverGoodsDetailByFive(this)).entrace(Constant.getErpUrl(this), paramats, this, false);

    }

    /**
     * SalSaleAction.UpdateDeliverGoodsState
     * 更新送货单和更新配送单状态
     * docno	是	单据号
     * mid	是	批次ID
     */
    protected void getSalSaleActionUpdateDeliverGoodsState(String state, String docno, String mid) {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.UpdateDeliverGoodsState", mUser.rentid);
        paramats.setParameter("state", state);
        paramats.setParameter("docno", docno);
        paramats.setParameter("mid", mid);
        // The callback keeps the sent state so it can update the selected batch locally before
        // reloading.
        new ApiCaller2(new GetSalSaleActionUpdateDeliverGoodsState(this, state)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * SalSaleAction.InsertDeliverGoodsByFive
     * 首页插入送货单
     * remarks	是	string	备注
     */
    protected void getSalSaleActionInsertDeliverGoodsByFive(String remarks) {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.InsertDeliverGoodsByFive", mUser.rentid);
        paramats.setParameter("remarks", remarks);
        new ApiCaller2(new GetSalSaleActionInsertDeliverGoodsByFive(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * 上传图片
     */
    public void getHttpImageListSeeUrl() {
        // The picture at filePic is compressed first. The compressed file is uploaded as multipart
        // form data to the upload URL, and AddUserPhotoListSeeCallback then links the returned URL
        // to the row. A missing compressed file stops with a toast. Exceptions from the compressor
        // are only printed.
        showLoadDialog("正在上传图片...");
        if (null != mUser) {

            try {
                ImageselectorUtils.getInstence().lunBanPressTo(this,filePic, new ImageselectorUtilsSucess() {

                    @Override
                    public void sucess(File file) {
                        if (file == null) {
                            dismissLoadDialog();
                            ToastUtil.showToast(DeliverNewActivity.this,
                                    "压缩文件不存在!");
                            return;
                        }
                        MultipartFormEntity entity = new MultipartFormEntity(Constant.getUploadUrl(DeliverNewActivity.this));
                        entity.setFileField(file);
                        entity.setFileFieldName(file.getName());
                        new ApiCaller(new DeliverNewActivity.AddUserPhotoListSeeCallback(DeliverNewActivity.this)).call(entity, DeliverNewActivity.this);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void getSalSaleActionUpadteSSReceiverImgsByFive() {
        showLoadDialog();
        // Attaches the uploaded picture URL (httpPic) to the row chosen in lookPic (mid).
        Paramats paramats = new Paramats("SalSaleAction.UpadteSSReceiverImgsByFive", mUser.rentid);
        paramats.setParameter("id", mid);
        paramats.setParameter("imgUrl", httpPic);
        new ApiCaller2(new GetSalSaleActionUpadteSSReceiverImgsByFive(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * SalSaleAction.DeleteDeliverGoodsByFive
     * 首页删除送货单
     * mid	是	批次ID
     * billType	是	单据类别
     */
    public void getSalSaleActionDeleteDeliverGoodsByFive(DeliverNewBean deliverNewModle) {
        showLoadDialog();
        // The delete is scoped to the current batchId. The document type is derived from docno, or
        // from billcode when docno is empty.
        Paramats paramats = new Paramats("SalSaleAction.DeleteDeliverGoodsByFive", mUser.rentid);
        paramats.setParameter("mid", batchId);
        paramats.setParameter("billType", DocnoMoreUtils.getDocnoTypeOther(StringUtil.isEmpty(deliverNewModle.docno) ? deliverNewModle.billcode : deliverNewModle.docno));
        // A row id that parses to zero is refused with a toast before any request is sent.
        if (MyIntegerUtils.parseDouble(deliverNewModle.id) == 0) {
            dismissLoadDialog();
            ToastUtil.showToast(this, "明细id为0，不能删除，请联系汽配云相关人员查询！");
            return;
        }
        paramats.setParameter("did", deliverNewModle.did);
        new ApiCaller2(new GetSalSaleActionDeleteDeliverGoodsByFive(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    @Override
    public void lookPic(final View view, DeliverNewBean deliverNewModle) {
        // mid is stored first so the upload chain later knows which row to update. Without a
        // picture, a toast appears and the picker opens at once. Otherwise the picture is shown
        // full size with a retake action that opens the same picker.
        mid = deliverNewModle.id;
        if (StringUtil.isEmpty(deliverNewModle.receiver_imgs)) {
            ToastUtil.showmToast(this, "暂无签收图片！");
            showPicDialog(view);
        } else {
            ImageUtil.loogBigPic(this, deliverNewModle.receiver_imgs, "重拍", new ImageUtil.ILoogBigPicOnClick() {
                @Override
                public void rephotograph() {
                    showPicDialog(view);
                }
            });
        }
    }

    @Override
    public void del(final DeliverNewBean deliverNewModle) {
        // Unlike the other dialogs here, the button labelled cancel dismisses and the confirm
        // button performs the delete.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确定删除吗？").setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        getSalSaleActionDeleteDeliverGoodsByFive(deliverNewModle);
                        sDialog.dismiss();
                    }
                }).show();
    }

    public void showPicDialog(View v) {
        // Index 0 starts the camera and keeps the target path in fileTemp for request code 0.
        // Index 1 opens the gallery with request code 2, using ACTION_GET_CONTENT below API 19 and
        // ACTION_OPEN_DOCUMENT from API 19 on.
        mListTemp.clear();
        mListTemp.add("相机拍照");
        mListTemp.add("手机相册选择");
        new SelectPicPopupWindow04(this, 3, mListTemp, new PopupSelectPositionResult() {
            @Override
            public void sucess(int i) {
                switch (i) {
                    case 0:
                        String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                        fileTemp = ImageUtil.takePhoto(DeliverNewActivity.this, fileName);
                        break;
                    case 1:
                        Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

                        if (Build.VERSION.SDK_INT < 19) {
                            intent1.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                            intent1.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        }
                        startActivityForResult(intent1, 2);
                        break;
                }
            }

            @Override
            public void failue() {

            }
        }).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //显示时间段
    public void showDialogTime() {
        // Full-screen date range dialog prefilled with the current range. Tapping either field
        // opens the date picker, which writes straight into the shared fields.
        final Dialog dialogHandle = new Dialog(this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_u_add_time, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(view);
        if (!dialogHandle.isShowing() && !this.isFinishing()) {
            dialogHandle.show();
        }
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  //获取对话框当前的参值
        p.height = (int) (d.getHeight() * 1.0); //高度设置为屏幕的1.0
        p.width = (int) (d.getWidth() * 1.0);    //宽度设置为屏幕的1.0
        dialogHandle.getWindow().setAttributes(p);     //设置生效
        dialogHandle.setCancelable(false);
        final TextView tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);//开始日期
        final TextView tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);//结束日期
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);//ok
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);//cancle
        tv_start_time.setText(beginDate);
        tv_end_time.setText(endDate);

        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both texts are parsed with the pattern "yyyy-MM-dd HH:mm". Equal times pass, and
                // only a start after the end is rejected.
                if (MyTimeUtils.stringToLong(tv_start_time.getText().toString(), "yyyy-MM-dd HH:mm")
                        > MyTimeUtils.stringToLong(tv_end_time.getText().toString(), "yyyy-MM-dd HH:mm")) {
                    ToastUtil.showmToast(DeliverNewActivity.this, "开始时间不能大于结束时间！");
                    return;
                }
                if (dialogHandle != null && dialogHandle.isShowing() && !DeliverNewActivity.this.isFinishing()) {
                    dialogHandle.dismiss();
                }
                // A new range invalidates the chosen batch, so batchId is cleared before the
                // reload and the first batch of the new result gets selected.
                batchId = "";
                onRefresh();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialogHandle != null && dialogHandle.isShowing() && !DeliverNewActivity.this.isFinishing()) {
                    dialogHandle.dismiss();
                }

            }
        });

        tv_start_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTime(1, tv_start_time, null);
            }
        });
        tv_end_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTime(2, null, tv_end_time);
            }
        });

    }

    //设置时间
    public void setTime(final int tag, final TextView t1, final TextView t2) {
        // The picker opens on today's date. The chosen value is stored in beginDate or endDate at
        // once, so it stays in effect for later queries even if the range dialog is then
        // cancelled.
        Calendar c = Calendar.getInstance();
        // 弹出日期选择器
        int Year = c.get(Calendar.YEAR);
        int Month = c.get(Calendar.MONTH);
        int Day = c.get(Calendar.DAY_OF_MONTH);

        dataPickerPopWindow = new DataPickerPopWindow(this, Year, Month, Day, 1900, "选择日期");
        dataPickerPopWindow.setOnBirthdayListener(new DataPickerPopWindow.PopDataPickerWindow() {

            @Override
            public void SaveData(final String str) {
                if (tag == 1) {
                    beginDate = str;
                } else {
                    endDate = str;
                }
                if (t1 != null) {
                    t1.setText(str);
                }
                if (t2 != null) {
                    t2.setText(str);
                }
            }
        });

        // Dims the window behind the picker while it is open. The dismiss listener restores full
        // opacity.
        dataPickerPopWindow.backgroundAlpha(this, 0.4f); // 0.0-1.0

        dataPickerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dataPickerPopWindow.backgroundAlpha(DeliverNewActivity.this, 1f); // 0.0-1.0
            }
        });
        // Anchors the popup to whichever of the two views was passed.
        dataPickerPopWindow.showAtLocation(t1 == null ? t2 : t1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan result: a productId fills the box, marks isScan and reloads, the same path as a
        // hardware scan. A missing productId only shows a toast.
        if (requestCode == 99 && resultCode == RESULT_OK) { //接收扫描框返回信息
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
        } else if (resultCode == RESULT_OK && requestCode == 0) {
            // Camera result: an empty fileTemp means no target path was created. Otherwise the
            // photo is uploaded and announced to the media scanner so it appears in the gallery.
            if (StringUtil.isEmpty(fileTemp)) {
                return;
            }
            filePic = fileTemp;
            getHttpImageListSeeUrl();
            Uri data1;
            data1 = Uri.fromFile(new File(fileTemp));
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data1));
        } else if (requestCode == 2 && resultCode == -1) {//手机选择返回
            Uri uri = null;
            String imagePath = null;
            if (data != null) {
                uri = data.getData();
            }
            if (Build.VERSION.SDK_INT < 19) {
                imagePath = getAbsolutePath(uri, data);
                if (imagePath != null) {
                    filePic = imagePath;
                    getHttpImageListSeeUrl();
                }
            } else {
                // 如果是document类型的Uri，则通过documentId处理
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // A media document id has the form type:number. For example "image:42"
                        // yields "42", which builds the selection "_id=42" against external
                        // images.
                        String id = docId.split(":")[1]; // 解析出数字格式的id
                        String selection = MediaStore.Images.Media._ID + "=" + id;
                        imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        try {
                            // A downloads document id must be numeric to be appended to the public
                            // downloads URI. A non-numeric id is caught and leaves imagePath null,
                            // so nothing is uploaded.
                            Uri contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                            imagePath = getImagePath(contentUri, null);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // 如果是content类型的Uri，则使用普通方式处理
                    imagePath = getImagePath(uri, null);
                }
                if (imagePath != null) {
                    filePic = imagePath;
                    getHttpImageListSeeUrl();
                }
            }
        }
    }

    /**
     * Resolves a file path from a URI. A missing or file scheme returns the URI's own path. A
     * content URI reads the DATA column of its first row. Any other scheme returns null.
     */
    public String getAbsolutePath(final Uri contentUri, Intent data) {
        if (contentUri == null)
            return null;
        String res = null;
        final String scheme = contentUri.getScheme();
        if (scheme == null)
            res = contentUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            res = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(contentUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        res = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            } else {
                // If the content query returns no cursor, the path falls back to the URI carried
                // by the intent.
                Uri fileUri = data.getData();
                res = fileUri.getPath();
            }
        }
        return res;
    }

    /**
     * Returns the DATA column of the first matching row, or null when the cursor is null or empty.
     * The cursor is always closed once it exists.
     */
    public String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * After a delete, the server message or a generic error is shown. Only success reloads the
     * lists.
     */
    private class GetSalSaleActionDeleteDeliverGoodsByFive extends DefaultHttpCallback {

        public GetSalSaleActionDeleteDeliverGoodsByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliverNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliverNewActivity.this, getString(R.string.server_error));
            }
            onRefresh();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliverNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliverNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * After the picture URL is stored, the server message is shown and a reload brings in the
     * row's new receiver_imgs.
     */
    private class GetSalSaleActionUpadteSSReceiverImgsByFive extends
            DefaultHttpCallback {

        public GetSalSaleActionUpadteSSReceiverImgsByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliverNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliverNewActivity.this, getString(R.string.server_error));
            }
            onRefresh();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliverNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliverNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Handles the raw upload. Its response text itself is treated as the picture URL and handed on
     * to the image-URL update.
     */
    class AddUserPhotoListSeeCallback extends DefaultHttpCallback {

        public AddUserPhotoListSeeCallback(Context context) {
            super(context);
        }

        @Override
        public void onRequestPrepared() {
            // The loading dialog opened by the upload step is dismissed here, when the request has
            // been prepared.
            dismissLoadDialog();
        }

        @Override
        public void onResponseSuccess(String result) {
            if (fileListSeeUrl != null) {
                fileListSeeUrl.delete();
            }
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
            ToastUtil.showmToast(DeliverNewActivity.this, "上传失败,请重试", Toast.LENGTH_LONG);
        }
    }

    /**
     * Inserting a new delivery document just reloads on success. Failure shows the server message.
     */
    private class GetSalSaleActionInsertDeliverGoodsByFive extends
            DefaultHttpCallback {

        public GetSalSaleActionInsertDeliverGoodsByFive(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            onRefresh();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliverNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliverNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    // 签收状态改变
    private class GetSalSaleActionUpdateDeliverGoodsState extends
            DefaultHttpCallback {
        String state;

        public GetSalSaleActionUpdateDeliverGoodsState(Context context, String state) {
            super(context);
            this.state = state;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // Mirrors the new state on the selected batch before reloading. A reverse delivery
            // ("3") returns it to "0", and any other state is copied as sent. For example, start
            // delivery sends "2", and the header then shows the reverse-delivery button for that
            // tab-"1" batch.
            for (int i = 0; i < mListLefts.size(); i++) {
                if (mListLefts.get(i).isSelect) {
                    mListLefts.get(i).state = StringUtil.isSame(state, "3") ? "0" : state;
                }
            }
            onRefresh();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliverNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliverNewActivity.this, getString(R.string.server_error));
            }
        }
    }

    // 领取销售单
    private class GetSalSaleActionInsertDeliverGoodsDetailByFive extends
            DefaultHttpCallback {

        public GetSalSaleActionInsertDeliverGoodsDetailByFive(Context context) {
            super(context);
        }

        /**
         * A claimed document disappears from the claimable list only through the reload that
         * follows the long toast.
         */
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                Toast.makeText(DeliverNewActivity.this, returnValue.Message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(DeliverNewActivity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            }
            onRefresh();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                Toast.makeText(DeliverNewActivity.this, returnValue.Message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(DeliverNewActivity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles the batch list. Tab "0" fills mList directly. The other tabs select a batch and
     * chain into the detail request, which fills mList.
     */
    private class GetSalSaleActionGetDeliverGoodsByFive extends
            DefaultHttpCallback {
        String orderType;

        public GetSalSaleActionGetDeliverGoodsByFive(Context context, String orderType) {
            super(context);
            this.orderType = orderType;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // The batch list is rebuilt from scratch on every response, whatever the page.
            mListLefts.clear();
            List mListLefts1 = returnValue == null ? null : returnValue.getPersons("dt", DeliverNewBean.class);
            String totalAwaitnum = "0";
            if (StringUtil.isSame(orderType, "0")) {
                // Tab "0" has no real batches: one selected placeholder row stands in the left
                // list so setSSHeadData has a selected row with orderType "0".
                DeliverNewBean bean = new DeliverNewBean();
                bean.orderType = orderType;
                bean.docno = "未指定";//可以领取的送货单
                bean.isSelect = true;
                mListLefts.add(bean);
                onLoad();
                if (null != mListLefts1 && mListLefts1.size() > 0) {
                    for (int i = 0; i < mListLefts1.size(); i++) {
                        ((DeliverNewBean) mListLefts1.get(i)).orderType = orderType;
                    }
                    // Page 1 replaces the rows and later pages append. setResult receives the size
                    // of this page so the list can manage its load-more footer.
                    if (page == 1) {
                        mList.clear();
                    }
                    xLv.setResult(mListLefts1.size());
                    xLv.stopLoadMore();
                    mList.addAll((List) mListLefts1);
                    // Marks every row, old and new, whose did is in the saved listDelivers.
                    for (int i = 0; i < mList.size(); i++) {
                        for (int m = 0; m < listDelivers.size(); m++) {
                            if (StringUtil.isSame(mList.get(i).did, listDelivers.get(m))) {
                                mList.get(i).isDelivers = true;
                            }
                        }
                    }
                    deliverNewAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page clears the list and passes -1 to setResult. An empty
                    // later page leaves the rows as they are.
                    if (page == 1) {
                        mList.clear();
                        deliverNewAdapter.notifyDataSetChanged();
                        xLv.setResult(-1);
                        xLv.stopLoadMore();
                    }
                }
                setSSHeadData();
                // After a scan, exactly one row is claimed at once and the box is cleared. Any
                // other count after a scan only shows a toast.
                if (mList.size() == 1 && isScan) {
                    et_search.setText("");
                    getSalSaleActionInsertDeliverGoodsDetailByFive(mList.get(0).docno);
                } else {
                    if (isScan) {
                        ToastUtil.showmToast(DeliverNewActivity.this, "匹配到多条数据，无法领取进入");
                    }
                }
            } else {
                if (null != mListLefts1 && mListLefts1.size() != 0) {
                    for (int i = 0; i < mListLefts1.size(); i++) {
                        // Sums billcount over all batches for the trip summary. For example, three
                        // batches with counts 2, 5 and 1 give three trips and a total of 8.
                        totalAwaitnum = MyDoubleUtils.add(totalAwaitnum, ((DeliverNewBean) mListLefts1.get(i)).billcount);
                        ((DeliverNewBean) mListLefts1.get(i)).orderType = orderType;
                        // Without a positive batchId the first batch is selected and becomes
                        // batchId. Otherwise only the batch with that id is selected. If none
                        // matches, no row is selected and batchId keeps its old value.
                        if (MyIntegerUtils.parseDouble(batchId) <= 0) {
                            if(i==0){
                                ((DeliverNewBean) mListLefts1.get(i)).isSelect = true;
                                batchId = ((DeliverNewBean) mListLefts1.get(i)).id;
                            }
                        } else {
                            if (StringUtil.isSame(((DeliverNewBean) mListLefts1.get(i)).id, batchId)) {
                                ((DeliverNewBean) mListLefts1.get(i)).isSelect = true;
                                batchId = ((DeliverNewBean) mListLefts1.get(i)).id;
                            } else {
                                ((DeliverNewBean) mListLefts1.get(i)).isSelect = false;
                            }
                        }
                    }
                    mListLefts.addAll((List) mListLefts1);
                }
                // Details are requested even when no batch came back, using whatever batchId is
                // left.
                getSalSaleActionGetDeliverGoodsDetailByFive();
            }
            deliverNewHlvAdapter.notifyDataSetChanged();
            isScan = false;
            // The summary reads as trips, then documents. In tab "0" it counts the placeholder row
            // but stays hidden.
            tv_ts.setText(mListLefts.size() + "趟\n" + totalAwaitnum + "单");
            // The communication entry appears only for tab "1" once a batch id is known.
            // setOnClick hides it again.
            if (StringUtil.isSame(this.orderType, "1") && !StringUtil.isEmpty(batchId)) {
                lr_addCommunication.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliverNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliverNewActivity.this, getString(R.string.server_error));
            }
            onLoad();
            mListLefts.clear();
            if (StringUtil.isSame(orderType, "0")) {
                if (page == 1) {
                    mList.clear();
                    deliverNewAdapter.notifyDataSetChanged();
                    xLv.setResult(-1);
                }
                xLv.stopLoadMore();
            } else {
                mList.clear();
                deliverNewAdapter.notifyDataSetChanged();
                xLv.setResult(-1);
                xLv.stopLoadMore();
            }
            setSSHeadData();
            deliverNewHlvAdapter.notifyDataSetChanged();
            isScan = false;
            tv_ts.setText("0趟");
        }
    }

    private class GetSalSaleActionGetDeliverGoodsDetailByFive extends
            DefaultHttpCallback {

        public GetSalSaleActionGetDeliverGoodsDetailByFive(Context context) {
            super(context);
        }

        /**
         * Detail rows are tagged with the activity's current orderType. Page 1 replaces mList and
         * later pages append, then the saved did flags are applied and the header is rebuilt.
         */
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            List mishop = returnValue == null ? null : returnValue.getPersons("dt", DeliverNewBean.class);
            onLoad();
            if (null != mishop && mishop.size() > 0) {
                for (int i = 0; i < mishop.size(); i++) {
                    ((DeliverNewBean) mishop.get(i)).orderType = orderType;
                }
                if (page == 1) {
                    mList.clear();
                }
                xLv.setResult(mishop.size());
                xLv.stopLoadMore();
                mList.addAll((List) mishop);
                for (int i = 0; i < mList.size(); i++) {
                    for (int m = 0; m < listDelivers.size(); m++) {
                        if (StringUtil.isSame(mList.get(i).did, listDelivers.get(m))) {
                            mList.get(i).isDelivers = true;
                        }
                    }
                }
                deliverNewAdapter.notifyDataSetChanged();
            } else {
                if (page == 1) {
                    mList.clear();
                    deliverNewAdapter.notifyDataSetChanged();
                    xLv.setResult(-1);
                    xLv.stopLoadMore();
                }
            }
            setSSHeadData();
        }

        @Override
        public void onResponseFailed(String result) {
            // A failure clears the rows only on page 1, so a failed load-more keeps what is
            // already shown.
            dismissLoadDialog();
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliverNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliverNewActivity.this, getString(R.string.server_error));
            }
            onLoad();
            if (page == 1) {
                mList.clear();
                deliverNewAdapter.notifyDataSetChanged();
                xLv.setResult(-1);
            }
            xLv.stopLoadMore();
            setSSHeadData();
        }
    }

    private class GetSalSaleActionGetSumDocNum extends DefaultHttpCallback {

        public GetSalSaleActionGetSumDocNum(Context context) {
            super(context);
        }

        /**
         * Counts are shown only when isShowNum is "1". Then only the middle tab shows num, while
         * the other two hold their space as invisible "0". Any other value hides all three.
         */
        @Override
        public void onResponseSuccess(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                String isShowNum = returnValue.getDataFieldValue("isShowNum");
                String num = returnValue.getDataFieldValue("num");
                if (StringUtil.isSame(isShowNum, "1")) {
                    tv_dPickNums.setVisibility(View.INVISIBLE);
                    tv_nTruckNums.setVisibility(View.VISIBLE);
                    tv_yForwardingNums.setVisibility(View.INVISIBLE);
                    tv_dPickNums.setText("0");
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
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(DeliverNewActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(DeliverNewActivity.this, getString(R.string.server_error));
            }
            // A failed count request hides all three counters.
            tv_dPickNums.setVisibility(View.GONE);
            tv_nTruckNums.setVisibility(View.GONE);
            tv_yForwardingNums.setVisibility(View.GONE);
        }
    }
}

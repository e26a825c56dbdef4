/*
 * Runs a goods-inspection screen. It loads the pending rows of one or more outbound documents from
 * the ERP service, lets the user count them by scanning barcodes or typing quantities, and then
 * saves or submits the counts. Rows come back through one of three load callbacks and are grouped
 * per document in mListTemp. The groups marked isSelectSS are flattened into mList, which the list
 * adapter shows, and setScanDatas and setBottomDatas then reorder the rows and refresh the summary
 * line. Scanner broadcasts, camera scans and the search box all go through setScanDatas(String,
 * String, boolean). Submitting first saves, then uses the isAduit flag in the save callback to
 * chain the submit request.
 */
package com.synetec.fiveshuttlebus.examine_goods.examine_goods_up.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.fiveshuttlebus.examine_goods.adapter.ExamineGoodsInfoDocnoAdapter;
import com.synetec.fiveshuttlebus.examine_goods.examine_goods_up.adapter.ExamineGoodsInfoUpdateAdapter;
import com.synetec.fiveshuttlebus.examine_goods.examine_goods_up.modle.ExamineGoodsInfoUpdateModle;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.ImageDisposeActivity;
import com.synetec.handscanner.manage.ui.PhotographActivity;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.KeyBoardUtil;
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.SpeechUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UmengparameterUtils;
import com.synetec.handscanner.util.VibratorUtil;
import com.synetec.handscanner.util.baidu_speak.utils.BaiduSpeakUtils;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.market.blue_print_new.BillsAndWifiPrintConnUpdateUtils;
import com.synetec.handscannerupdate.utils.VendorCoderuleUtils;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 验货
 */
public class ExamineGoodsInfoUpdateActivity extends BaseActivity implements View.OnClickListener, ExamineGoodsInfoUpdateAdapter.ExamineGoodsOnClick {
    /**
     * Shows mList through examineGoodsInfoAdapter; setScanDatas(model) scrolls it back to the
     * first row after every reorder.
     */
    ListView lv;
    EditText et_search;
    /**
     * Assigned only when the work-area dialog is built. The scanner handlers write into it while
     * dialogHandleWork is showing, so it is not read before showEditWorkDialog has run.
     */
    EditText et_numsWork;
    LinearLayout lr_scan;
    TextView tv_pullTime;
    LinearLayout lr_startTask;
    LinearLayout lr_aduitTask;
    TextView tv_cusName;
    TextView tv_workAdress;
    TextView tv_yetGoods;
    LinearLayout lr_docno_search;
    TextView tv_docno_search;
    TextView tv_timeCut;
    TextView tv_save;
    TextView tv_aduit;
    TextView title;
    /**
     * Starts as the intent's document number and is replaced by salBillCode whenever a load
     * returns one. It is sent as keywords on every load and as billCode on save and submit, and it
     * picks which total row feeds the header.
     */
    public String docno;
    /**
     * Task state from the intent, read only when tagDocno is not 1: "2" shows the start-task bar,
     * "3" the scanning layout. A successful start-task reply sets it to "3".
     */
    public String stateDocno;
    /**
     * Sent with the start-task and complete-task requests; neither request checks it first.
     */
    public String taskId;
    /**
     * Holds the player for the most recent fallback sound; setVoice releases it before creating
     * the next one, and onDestroy releases the last.
     */
    MediaPlayer mediaPlayer;
    SelectPicPopupWindow04 menuWindow;
    ExamineGoodsInfoUpdateAdapter examineGoodsInfoAdapter;
    /**
     * Intent value that defaults to 1, which shows the scanning layout at once; with 2, a
     * successful submit also sends CheckingWmsAction.CompleteTask.
     */
    public int tagDocno;
    /**
     * Rows the adapter displays. In the pending view these are the listDocons of every selected
     * document in mListTemp, held as the same objects, so scans and edits made here are what the
     * save payload reads; in the 已验货 view they are the raw checkstate 1 rows.
     */
    List<ExamineGoodsInfoUpdateModle> mList = new ArrayList<>();
    /**
     * One entry per document number from allBillCode. isSelectSS marks whether the document is
     * filtered in, and listDocons holds its rows; the document dialog, the summary line and both
     * request payloads all read from it.
     */
    List<ExamineGoodsInfoUpdateModle> mListTemp = new ArrayList<>();
    /**
     * Look-back period sent with each load; it starts at 3 and the time filter sets it to 1, 3, 7
     * or 30.
     */
    String days = "3";
    /**
     * Filled by getAduitAndSaveDatas with the selected documents that have no row still pending;
     * only these go into the submit request.
     */
    List<ExamineGoodsInfoUpdateModle> listAduits = new ArrayList<>();
    /**
     * Filled by getAduitAndSaveDatas with every selected document, complete or not; the save
     * request sends all of their rows.
     */
    List<ExamineGoodsInfoUpdateModle> listSaves = new ArrayList<>();
    Dialog dialogHandleExamine;
    /**
     * Total row chosen by the last load that carried totals, with deliverys attached.
     * printLogistics reads its header fields and shows a toast instead while it is null.
     */
    ExamineGoodsInfoUpdateModle examineGoodsInfoModle;

    /**
     * Set by any scan that changes a count and by a confirmed quantity edit; back() then asks
     * whether to save before leaving.
     */
    boolean isClick;
    /**
     * Options of the time-filter popup, rebuilt on each click.
     */
    List<Object> listTemps = new ArrayList<>();
    Dialog dialogHandleWork;
    /**
     * Options of the view popup (未完成, 已验货), rebuilt on each click.
     */
    List<Object> mListTempPup = new ArrayList<>();
    /**
     * 0 is the 未完成 view and 1 the 已验货 view; while it is 1, the time filter and the returns from
     * the photo screens reload through the checkstate 1 query.
     */
    int tag = 0;//状态切换

    /**
     * Tells the save callback to chain a submit request. It is set just before a save on the
     * submit path and cleared after every save or submit reply, success or failure.
     */
    boolean isAduit;
    boolean isYetAduit;
    /**
     * Taken from the chosen total row and sent with the work-area update; it stays empty until a
     * load has supplied totals.
     */
    String saleId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_goods_info_update);
        // Intent extras: tag falls back to 1 when absent, while state and taskId come back null if
        // the caller did not set them.
        docno = getIntent().getStringExtra("docno");
        tagDocno = getIntent().getIntExtra("tag", 1);
        stateDocno = getIntent().getStringExtra("state");
        taskId = getIntent().getStringExtra("taskId");
        // Hands this activity to the shared print helper before the first load starts; onResume,
        // setPrintLogistics and the 888/889 results in onActivityResult later go to the same
        // instance.
        BillsAndWifiPrintConnUpdateUtils.getInstence().setBuleTooUtils(this);
        initView();
    }

    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("验货");
        lr_scan = (LinearLayout) findViewById(R.id.lr_scan);
        tv_pullTime = (TextView) findViewById(R.id.tv_pullTime);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setHint("请扫描单据二维码、条码");
        lr_startTask = (LinearLayout) findViewById(R.id.lr_startTask);
        lr_aduitTask = (LinearLayout) findViewById(R.id.lr_aduitTask);
        tv_cusName = (TextView) findViewById(R.id.tv_cusName);
        tv_workAdress = (TextView) findViewById(R.id.tv_workAdress);
        tv_yetGoods = (TextView) findViewById(R.id.tv_yetGoods);
        lr_docno_search = (LinearLayout) findViewById(R.id.lr_docno_search);
        tv_docno_search = (TextView) findViewById(R.id.tv_docno_search);
        tv_timeCut = (TextView) findViewById(R.id.tv_timeCut);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_aduit = (TextView) findViewById(R.id.tv_aduit);
        tv_save.setOnClickListener(this);
        tv_aduit.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
        findViewById(R.id.lr_pullTime).setOnClickListener(this);
        findViewById(R.id.img_edit_workAdress).setOnClickListener(this);
        findViewById(R.id.tv_logisticsPrint).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_aduit).setOnClickListener(this);
        findViewById(R.id.tv_startTask).setOnClickListener(this);

        tv_docno_search.setOnClickListener(this);
        tv_timeCut.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv);
        // The adapter is built on mList itself, so every reload changes that list in place and
        // calls notifyDataSetChanged instead of replacing the list.
        examineGoodsInfoAdapter = new ExamineGoodsInfoUpdateAdapter(ExamineGoodsInfoUpdateActivity.this, mList);
        examineGoodsInfoAdapter.setExamineGoodsOnClick(this);
        lv.setAdapter(examineGoodsInfoAdapter);

        // The screen opens in the pending view, and the first load uses the callback that builds
        // the document groups from scratch. setStateTypeLayout decides whether lr_scan is visible,
        // and that is the flag each callback passes to getTopParamt.
        tv_pullTime.setText("未完成");
        setSearchDatas();
        getStockOutActionGetStkOutInspectionRecord();
        setStateTypeLayout();
    }

    public void setSearchDatas() {
        // Text entered in et_search reaches setScanDatas with the same string as both the parsed
        // code and the original code, so the vendor-rule and regex checks see the typed text.
        editSearchKey(ExamineGoodsInfoUpdateActivity.this, et_search, new BaseResult() {
            @Override
            public void sucess(Object object) {
                setScanDatas(object.toString(), object.toString(), true);
            }

            @Override
            public void failue() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_edit_workAdress://编辑工作区
                showEditWorkDialog();
                break;
            case R.id.img_scan://扫描
                // Camera scan; the result comes back in onActivityResult under request code 99,
                // where productId and originalCode are counted like a scanner code.
                Intent intent = new Intent(ExamineGoodsInfoUpdateActivity.this, MipcaActivityCapture.class);
                intent.putExtra("morevalue", 1);
                startActivityForResult(intent, 99);
                break;
            case R.id.lr_pullTime:
                // Position 1 (已验货) hides save, submit and the document filter and loads the
                // checkstate 1 rows. Position 0 shows them again and reloads the pending rows
                // through the Days callback, which keeps counts made in this session because
                // mListTemp still holds them.
                mListTempPup.clear();
                mListTempPup.add("未完成");
                mListTempPup.add("已验货");
                menuWindow = new SelectPicPopupWindow04(ExamineGoodsInfoUpdateActivity.this, 3, mListTempPup, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        tv_pullTime.setText(mListTempPup.get(position).toString());
                        tag = position;
                        if (tag == 1) {
                            tv_save.setVisibility(View.GONE);
                            tv_aduit.setVisibility(View.GONE);
                            lr_docno_search.setVisibility(View.GONE);
                            getStockOutActionGetStkOutInspectionRecordYet();
                        } else {
                            tv_save.setVisibility(View.VISIBLE);
                            tv_aduit.setVisibility(View.VISIBLE);
                            lr_docno_search.setVisibility(View.VISIBLE);
                            getStockOutActionGetStkOutInspectionRecordDays();
                        }
                    }

                    @Override
                    public void failue() {

                    }
                });
                menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_back://返回
                back();
                break;
            case R.id.tv_aduit://提交
                getAduitAndSaveDatas();
                // isAduit must be set before the save request goes out. The save callback reads it
                // to chain the submit call (tag 2). So submitting first saves every selected
                // document, then submits the complete ones.
                if (listAduits.size() != 0) {
                    isAduit = true;
                    getAduitOrSave(1);
                } else {
                    // With no selected document fully counted, nothing is sent, and dialog 2 says
                    // that items remain.
                    showMyDialog(2);
                }
                break;
            case R.id.tv_docno_search://全部单据
                showDocnoDialog();
                break;
            case R.id.tv_logisticsPrint://物流标签打印
                // When allowLogisticsLabel is "0", printing is refused while any displayed row
                // still has something pending; a row with picknullqty 1 is enough to stop it. An
                // absent setting is read as "1", which skips the check.
                if (StringUtil.isSame(AppContext.getInstance().get("allowLogisticsLabel") != null ? AppContext.getInstance().get("allowLogisticsLabel").toString() : "1", "0")) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (MyIntegerUtils.parseDouble(mList.get(i).picknullqty) > 0) {
                            ToastUtil.showToast("未完成验货不允许打印物流标签。");
                            return;
                        }
                    }
                }
                printLogistics();
                break;
            case R.id.tv_save://保存
                // Save goes through confirmation dialog 3, and the request is sent only from its 是
                // button.
                showMyDialog(3);
                break;
            case R.id.tv_startTask:
                // Start-task button, shown when tagDocno is not 1 and the task is in state "2".
                getTaskActionUpdateTaskState();
                break;
            case R.id.tv_timeCut:
                // The four options are re-added on each click so the popup positions line up with
                // the cases in the switch below.
                listTemps.clear();
                listTemps.add("近一天");
                listTemps.add("近三天");
                listTemps.add("近七天");
                listTemps.add("近一月");
                new SelectPicPopupWindow04(ExamineGoodsInfoUpdateActivity.this, 3, listTemps, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        tv_timeCut.setText(listTemps.get(position).toString());
                        // Positions map to 1, 3, 7 and 30 days. Each choice reloads the current
                        // view (checkstate 0, or 1 in the 已验货 view).
                        switch (position) {
                            case 0:
                                days = "1";
                                getStockOutActionGetStkOutInspectionRecordDays();
                                break;
                            case 1:
                                days = "3";
                                getStockOutActionGetStkOutInspectionRecordDays();
                                break;
                            case 2:
                                days = "7";
                                getStockOutActionGetStkOutInspectionRecordDays();
                                break;
                            case 3:
                                days = "30";
                                getStockOutActionGetStkOutInspectionRecordDays();
                                break;
                        }
                    }

                    @Override
                    public void failue() {

                    }
                }).showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Splits the selected documents for the two requests, and must run before getAduitOrSave,
     * which reads both lists. Example: with A and B selected, A's rows pending 0 and 0 and B's
     * rows 0 and 2, listSaves gets A and B and listAduits only A. Unselected documents land in
     * neither list.
     */
    public void getAduitAndSaveDatas(){
        listAduits.clear();
        listSaves.clear();
        for (int i = 0; i < mListTemp.size(); i++) {
            if (mListTemp.get(i).isSelectSS) {
                listSaves.add(mListTemp.get(i));
                ExamineGoodsInfoUpdateModle examineGoodsInfoModle = mListTemp.get(i);
                boolean isSave = false;
                for (int j = 0; j < examineGoodsInfoModle.listDocons.size(); j++) {
                    // A document counts as complete only if every row's picknullqty parses to 0 or
                    // less; the first row above 0 ends the check for that document.
                    if (MyIntegerUtils.parseDouble(examineGoodsInfoModle.listDocons.get(j).picknullqty) > 0) {
                        isSave = true;
                        break;
                    }
                }
                if (!isSave) {
                    listAduits.add(mListTemp.get(i));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Leaves at once unless a count changed in this session and isYetAduit is false; in that case
     * dialog 4 offers to save first.
     */
    public void back() {
        if (isClick && !isYetAduit) {
            showMyDialog(4);
        } else {
            finish();
        }
    }

    /**
     * tagDocno 1 shows scanning and submitting without looking at stateDocno. Otherwise "2" shows
     * only the start-task bar and "3" the scanning layout, and any other state leaves the current
     * visibility unchanged.
     */
    public void setStateTypeLayout() {
        if (tagDocno == 1) {
            lr_startTask.setVisibility(View.GONE);
            lr_aduitTask.setVisibility(View.VISIBLE);
            lr_scan.setVisibility(View.VISIBLE);
        } else {
            switch (stateDocno) {
                case "2":
                    lr_startTask.setVisibility(View.VISIBLE);
                    lr_aduitTask.setVisibility(View.GONE);
                    lr_scan.setVisibility(View.GONE);
                    break;
                case "3":
                    lr_startTask.setVisibility(View.GONE);
                    lr_aduitTask.setVisibility(View.VISIBLE);
                    lr_scan.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BillsAndWifiPrintConnUpdateUtils.getInstence().onResume();
        //扫描枪广播注册
        Common.getInstance(this).registerScandBroadCast(new ResultCallback2() {
            @Override
            public void sucess(String prodCode, String original) {
                if (lr_scan.getVisibility() == View.VISIBLE && lr_aduitTask.getVisibility() == View.VISIBLE) {
                    // While the work-area dialog is open, the code fills that dialog's field
                    // instead of being counted as a product.
                    if (dialogHandleWork != null && dialogHandleWork.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
                        et_numsWork.setText(prodCode);
                    } else {
                        et_search.setText(prodCode);
                        setScanDatas(prodCode, original, true);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Common.getInstance(this).unRegisterScanBroadCast2();
    }

    //验货任务单
    public void getStockOutActionGetStkOutInspectionRecord() {
        // First load for the document. Its callback rebuilds mListTemp from allBillCode and takes
        // the server's counts as they are, unlike the Days reload, which keeps counts made
        // locally.
        showLoadDialog();
        Paramats pm = new Paramats("StockOutAction.GetStkOutInspectionRecord", mUser.rentid);
        pm.setParameter("keywords", docno);
        pm.setParameter("days", days);
        pm.setParameter("checkstate", "0");//0待审核，1已审核
        new ApiCaller2(new GetStockOutActionGetStkOutInspectionRecord(ExamineGoodsInfoUpdateActivity.this)).entrace(Constant.getErpUrl(ExamineGoodsInfoUpdateActivity.this), pm, this, false);
    }

    //验货查询
    public void getStockOutActionGetStkOutInspectionRecordYet() {
        showLoadDialog();
        Paramats pm = new Paramats("StockOutAction.GetStkOutInspectionRecord", mUser.rentid);
        pm.setParameter("keywords", docno);
        pm.setParameter("days", days);
        // Both callers run this only when tag is 1, so checkstate 1 is sent; with tag 0 the
        // parameter would be left out.
        if (tag == 1) {
            pm.setParameter("checkstate", "1");//0待审核，1已审核
        }
        new ApiCaller2(new GetStockOutActionGetStkOutInspectionRecordYet(ExamineGoodsInfoUpdateActivity.this)).entrace(Constant.getErpUrl(ExamineGoodsInfoUpdateActivity.this), pm, this, false);
    }

    //未完成
    public void getStockOutActionGetStkOutInspectionRecordDays() {
        // In the 已验货 view every reload through this method (time filter, returns from the photo
        // screens) goes to the checkstate 1 query instead.
        if (tag == 1) { getStockOutActionGetStkOutInspectionRecordYet(); return; }
        showLoadDialog();
        Paramats pm = new Paramats("StockOutAction.GetStkOutInspectionRecord", mUser.rentid);
        pm.setParameter("keywords", docno);
        pm.setParameter("days", days);
        pm.setParameter("checkstate", "0");//0待审核，1已审核
        new ApiCaller2(new GetStockOutActionGetStkOutInspectionRecordDays(ExamineGoodsInfoUpdateActivity.this)).entrace(Constant.getErpUrl(ExamineGoodsInfoUpdateActivity.this), pm, this, false);
    }

    /**
     * Handles the first load: it clears both lists, groups the flat table by document, selects one
     * document, formats dates and fills the header from the totals.
     */
    private class GetStockOutActionGetStkOutInspectionRecord extends DefaultHttpCallback {
        public GetStockOutActionGetStkOutInspectionRecord(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            // The speech engine is initialised on every load reply, success or failure, before the
            // loading dialog closes.
            setBaiDuInstence();
            dismissLoadDialog();
            mList.clear();
            mListTemp.clear();
            // A null ReturnValue means the reply could not be parsed; the error toast follows and
            // the lists stay empty.
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            if (mHeader != null) {
                List<ExamineGoodsInfoUpdateModle> detailsTable = mHeader.getPersons("table", ExamineGoodsInfoUpdateModle.class);
                List<ExamineGoodsInfoUpdateModle> detailsTotal = mHeader.getPersons("total", ExamineGoodsInfoUpdateModle.class);
                String salBillCode = mHeader.getDataFieldValue("salBillCode");
                String allBillCode = mHeader.getDataFieldValue("allBillCode");
                String deliverys = mHeader.getDataFieldValue("deliverys");
                String[] strDocnos = null;
                if (!StringUtil.isEmpty(allBillCode)) {
                    strDocnos = allBillCode.split(",");
                }
                if (detailsTable != null && detailsTable.size() != 0) {
                    for (int i = 0; i < detailsTable.size(); i++) {
                        // The server's inspectionqty and inspectionPendingqty become checkqty and
                        // picknullqty, the working counts that scans and edits change and that
                        // save sends back.
                        detailsTable.get(i).checkqty = detailsTable.get(i).inspectionqty;
                        detailsTable.get(i).picknullqty = detailsTable.get(i).inspectionPendingqty;
                        detailsTable.get(i).qty = detailsTable.get(i).qty;
                    }
                }

                // If salBillCode is not one of the returned codes, the first code is used instead.
                // Example: allBillCode "A,B,C" with salBillCode "D" selects A and makes A the
                // current docno; with salBillCode "B", B stays.
                boolean isDoon = false;
                for (int i = 0; strDocnos != null && i < strDocnos.length; i++) {
                    if (StringUtil.isSame(salBillCode, strDocnos[i])) {
                        isDoon = true;
                    }
                }
                if (!isDoon && strDocnos != null) {
                    salBillCode = strDocnos[0];
                }
                // One group per code in allBillCode, in that order, and only the one equal to
                // salBillCode starts selected. With allBillCode empty, strDocnos stays null, no
                // group is made, and mList ends up empty.
                for (int i = 0; strDocnos != null && i < strDocnos.length; i++) {
                    ExamineGoodsInfoUpdateModle examineGoodsInfoModle = new ExamineGoodsInfoUpdateModle();
                    examineGoodsInfoModle.docno = strDocnos[i];
                    if (StringUtil.isSame(examineGoodsInfoModle.docno, salBillCode)) {
                        examineGoodsInfoModle.isSelectSS = true;
                    }
                    mListTemp.add(examineGoodsInfoModle);
                }

                // Rows are attached to groups by docno. A row whose docno is not in allBillCode
                // belongs to no group, so it is not shown in this view and is not saved.
                for (int i = 0; i < mListTemp.size(); i++) {
                    for (int j = 0; j < detailsTable.size(); j++) {
                        if (StringUtil.isSame(mListTemp.get(i).docno, detailsTable.get(j).docno)) {
                            mListTemp.get(i).listDocons.add(detailsTable.get(j));
                        }
                    }
                }

                // mList is rebuilt from the selected group and the counts line is refreshed here,
                // before the totals below fill the customer and work-area header.
                setSelectDocnoDatas();

                // docno follows the selected code, so later saves, submits and total matching use
                // it. tv_docno_search starts with just this one code, and the document dialog
                // reads it back as the current selection.
                if (!StringUtil.isEmpty(salBillCode)) {
                    docno = salBillCode;
                    title.setText("验货[" + salBillCode + "]");
                    tv_docno_search.setText(salBillCode);
                } else {
                    title.setText("验货[" + docno + "]");
                }

                if (detailsTable != null && detailsTable.size() != 0) {
                    for (int i = 0; i < detailsTable.size(); i++) {
                        // inspectiondate arrives as MM/dd/yyyy HH:mm:ss and is compared by day
                        // against getTime1, getOld1Datas and getOld2Datas. A match becomes 今天, 昨天
                        // or 前天 plus HH:mm (14:30:00 on the first gives 今天 14:30); other days
                        // become MM-dd HH:mm.
                        if (!StringUtil.isEmpty(detailsTable.get(i).inspectiondate)) {
                            String examineTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "yyyy-MM-dd");
                            if (StringUtil.isSame(MyTimeUtils.getTime1(), examineTime)) {
                                detailsTable.get(i).inspectiondate = "今天 " + MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                            } else if (StringUtil.isSame(MyTimeUtils.getOld1Datas(), examineTime)) {
                                detailsTable.get(i).inspectiondate = "昨天 " + MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                            } else if (StringUtil.isSame(MyTimeUtils.getOld2Datas(), examineTime)) {
                                detailsTable.get(i).inspectiondate = "前天 " + MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                            } else {
                                detailsTable.get(i).inspectiondate = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "MM-dd HH:mm");
                            }
                        }
                    }
                }

                // The total row whose docno equals docno fills the header. If several match, the
                // last one applied wins, and if none match the first row is used; with totals for
                // A and B and docno B, B's row is used.
                if (detailsTotal != null && detailsTotal.size() != 0) {
                    boolean isSame = false;
                    for (int i = 0; i < detailsTotal.size(); i++) {
                        if (StringUtil.isSame(detailsTotal.get(i).docno, docno)) {
                            setBottomDatas(detailsTotal.get(i), deliverys);
                            isSame = true;
                        }
                    }
                    if (!isSame) {
                        setBottomDatas(detailsTotal.get(0), deliverys);
                    }
                }
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
            // The adapter is told whether the scan row is visible, and notifyDataSetChanged runs
            // whether or not the reply parsed.
            examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
            examineGoodsInfoAdapter.notifyDataSetChanged();
            isAllStockOutInspection();
        }

        @Override
        public void onResponseFailed(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            mList.clear();
            mListTemp.clear();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            if (mHeader != null) {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, mHeader.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
            examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
            examineGoodsInfoAdapter.notifyDataSetChanged();
            title.setText("验货[" + docno + "]");
        }
    }

    /**
     * Handles the checkstate 1 view. Rows go straight into mList with no per-document grouping,
     * and mListTemp is left as the last pending load built it.
     */
    private class GetStockOutActionGetStkOutInspectionRecordYet extends DefaultHttpCallback {
        public GetStockOutActionGetStkOutInspectionRecordYet(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            // mListTemp is not cleared here, so the counts line computed inside setBottomDatas
            // still sums the selected pending groups, not the rows of this reply.
            mList.clear();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            if (mHeader != null) {
                List<ExamineGoodsInfoUpdateModle> detailsTable = mHeader.getPersons("table", ExamineGoodsInfoUpdateModle.class);
                List<ExamineGoodsInfoUpdateModle> detailsTotal = mHeader.getPersons("total", ExamineGoodsInfoUpdateModle.class);
                String salBillCode = mHeader.getDataFieldValue("salBillCode");
                String deliverys = mHeader.getDataFieldValue("deliverys");

                if (detailsTable != null && detailsTable.size() != 0) {
                    for (int i = 0; i < detailsTable.size(); i++) {
                        detailsTable.get(i).checkqty = detailsTable.get(i).inspectionqty;
                        detailsTable.get(i).picknullqty = detailsTable.get(i).inspectionPendingqty;
                    }
                }
                if (!StringUtil.isEmpty(salBillCode)) {
                    docno = salBillCode;
                    title.setText("验货[" + salBillCode + "]");
                    tv_docno_search.setText(salBillCode);
                } else {
                    title.setText("验货[" + docno + "]");
                }

                if (detailsTable != null && detailsTable.size() != 0) {
                    for (int i = 0; i < detailsTable.size(); i++) {
                        if (!StringUtil.isEmpty(detailsTable.get(i).inspectiondate)) {
                            String examineTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "yyyy-MM-dd");
                            if (StringUtil.isSame(MyTimeUtils.getTime1(), examineTime)) {
                                detailsTable.get(i).inspectiondate = "今天 " + MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                            } else if (StringUtil.isSame(MyTimeUtils.getOld1Datas(), examineTime)) {
                                detailsTable.get(i).inspectiondate = "昨天 " + MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                            } else if (StringUtil.isSame(MyTimeUtils.getOld2Datas(), examineTime)) {
                                detailsTable.get(i).inspectiondate = "前天 " + MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                            } else {
                                detailsTable.get(i).inspectiondate = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "MM-dd HH:mm");
                            }
                        }
                    }
                }

                if (detailsTotal != null && detailsTotal.size() != 0) {
                    boolean isSame = false;
                    for (int i = 0; i < detailsTotal.size(); i++) {
                        if (StringUtil.isSame(detailsTotal.get(i).docno, docno)) {
                            setBottomDatas(detailsTotal.get(i), deliverys);
                            isSame = true;
                        }
                    }
                    if (!isSame) {
                        setBottomDatas(detailsTotal.get(0), deliverys);
                    }
                }
                // The rows are added after the totals step, so setBottomDatas does not see them;
                // here mList only feeds the adapter.
                mList.addAll(detailsTable);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
            examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
            examineGoodsInfoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            mList.clear();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            if (mHeader != null) {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, mHeader.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
            examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
            examineGoodsInfoAdapter.notifyDataSetChanged();
            title.setText("验货[" + docno + "]");
        }
    }

    /**
     * Handles reloads of the pending view (time filter, returns from the photo screens, switching
     * back from 已验货). Unlike the first load, it keeps in-session counts: setListDatas swaps each
     * returned row for the matching row already held, and only then is mListTemp rebuilt.
     */
    private class GetStockOutActionGetStkOutInspectionRecordDays extends DefaultHttpCallback {
        public GetStockOutActionGetStkOutInspectionRecordDays(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            mList.clear();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            if (mHeader != null) {
                List<ExamineGoodsInfoUpdateModle> detailsTable = mHeader.getPersons("table", ExamineGoodsInfoUpdateModle.class);
                String salBillCode = mHeader.getDataFieldValue("salBillCode");
                String allBillCode = mHeader.getDataFieldValue("allBillCode");
                // Must run before mListTemp.clear(), because setListDatas reads the current groups
                // to find which rows to keep.
                setListDatas(detailsTable);
                mListTemp.clear();
                String[] strDocnos = null;
                if (!StringUtil.isEmpty(allBillCode)) {
                    strDocnos = allBillCode.split(",");
                }
                if (detailsTable != null && detailsTable.size() != 0) {
                    for (int i = 0; i < detailsTable.size(); i++) {
                        // Only rows whose checkqty is still null take the server's counts. Rows
                        // kept by setListDatas already hold this session's counts, so a kept row
                        // with checkqty 4 stays 4 even if inspectionqty now says 2.
                        if (detailsTable.get(i).checkqty == null) {
                            detailsTable.get(i).checkqty = detailsTable.get(i).inspectionqty;
                            detailsTable.get(i).picknullqty = detailsTable.get(i).inspectionPendingqty;
                        }
                    }
                }

                // The document selection is rebuilt as in the first load, so any choice made in
                // the document dialog is replaced by salBillCode or the first code.
                boolean isDoon = false;
                for (int i = 0; strDocnos != null && i < strDocnos.length; i++) {
                    if (StringUtil.isSame(salBillCode, strDocnos[i])) {
                        isDoon = true;
                    }
                }
                if (!isDoon && strDocnos != null) {
                    salBillCode = strDocnos[0];
                }

                for (int i = 0; strDocnos != null && i < strDocnos.length; i++) {
                    ExamineGoodsInfoUpdateModle examineGoodsInfoModle = new ExamineGoodsInfoUpdateModle();
                    examineGoodsInfoModle.docno = strDocnos[i];
                    if (StringUtil.isSame(examineGoodsInfoModle.docno, salBillCode)) {
                        examineGoodsInfoModle.isSelectSS = true;
                    }
                    mListTemp.add(examineGoodsInfoModle);
                }

                for (int i = 0; i < mListTemp.size(); i++) {
                    for (int j = 0; j < detailsTable.size(); j++) {
                        if (StringUtil.isSame(mListTemp.get(i).docno, detailsTable.get(j).docno)) {
                            mListTemp.get(i).listDocons.add(detailsTable.get(j));
                        }
                    }
                }

                // No total rows are read in this callback, so customer, work area, saleId and the
                // print header keep the values from the previous load; setSelectDocnoDatas still
                // refreshes the counts line.
                setSelectDocnoDatas();

                if (!StringUtil.isEmpty(salBillCode)) {
                    docno = salBillCode;
                    title.setText("验货[" + salBillCode + "]");
                    tv_docno_search.setText(salBillCode);
                } else {
                    title.setText("验货[" + docno + "]");
                }

                if (detailsTable != null && detailsTable.size() != 0) {
                    for (int i = 0; i < detailsTable.size(); i++) {
                        if (!StringUtil.isEmpty(detailsTable.get(i).inspectiondate)) {
                            // Here a date that fails to parse is skipped and keeps its raw server
                            // value, and the remaining rows are still formatted.
                            try {
                                String examineTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "yyyy-MM-dd");
                                if (StringUtil.isSame(MyTimeUtils.getTime1(), examineTime)) {
                                    detailsTable.get(i).inspectiondate = "今天 " + MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                                } else if (StringUtil.isSame(MyTimeUtils.getOld1Datas(), examineTime)) {
                                    detailsTable.get(i).inspectiondate = "昨天 " + MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                                } else if (StringUtil.isSame(MyTimeUtils.getOld2Datas(), examineTime)) {
                                    detailsTable.get(i).inspectiondate = "前天 " + MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                                } else {
                                    detailsTable.get(i).inspectiondate = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(detailsTable.get(i).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "MM-dd HH:mm");
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
            examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
            examineGoodsInfoAdapter.notifyDataSetChanged();
            isAllStockOutInspection();
        }

        @Override
        public void onResponseFailed(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            mList.clear();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            if (mHeader != null) {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, mHeader.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
            examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
            examineGoodsInfoAdapter.notifyDataSetChanged();
            title.setText("验货[" + docno + "]");
        }
    }

    public void isAllStockOutInspection() {
    }

    /**
     * Changes the freshly loaded list in place so that local counts survive a reload: each new row
     * matching a held row by prodid and docno is removed, and the held row is appended. Example:
     * held P1/A with checkqty 3 and new rows P1/A, P2/A give P2/A then the held P1/A. Held rows
     * missing from the new list are dropped.
     */
    public void setListDatas(List<ExamineGoodsInfoUpdateModle> listTempData) {
        List<ExamineGoodsInfoUpdateModle> listAlls = new ArrayList<>();
        List<ExamineGoodsInfoUpdateModle> ts = new ArrayList<>();
        List<ExamineGoodsInfoUpdateModle> isSaveGoods = new ArrayList<>();

        // Collects the rows of every group, selected or not, so counts in documents filtered out
        // of the display survive as well.
        for (int i = 0; i < mListTemp.size(); i++) {
            for (int j = 0; j < mListTemp.get(i).listDocons.size(); j++) {
                listAlls.add(mListTemp.get(i).listDocons.get(j));
            }
        }

        for (int i = 0; i < listTempData.size(); i++) {
            for (int j = 0; j < listAlls.size(); j++) {
                if (StringUtil.isSame(listTempData.get(i).prodid, listAlls.get(j).prodid) && StringUtil.isSame(listTempData.get(i).docno, listAlls.get(j).docno)) {
                    isSaveGoods.add(listTempData.get(i));
                    break;
                }
            }
        }

        for (int i = 0; i < listAlls.size(); i++) {
            for (int j = 0; j < listTempData.size(); j++) {
                if (StringUtil.isSame(listAlls.get(i).prodid, listTempData.get(j).prodid) && StringUtil.isSame(listTempData.get(j).docno, listAlls.get(i).docno)) {
                    ts.add(listAlls.get(i));
                    break;
                }
            }
        }

        listTempData.removeAll(isSaveGoods);
        listTempData.addAll(ts);
    }

    /**
     * Counts one scanned unit. A row matches when either parsed form of the code equals its
     * barcode, prodcode, prodid or qr_barcode, when drowIsSame matches, when the vendor-rule
     * barcode matches one of those fields, or when the row's manufacturer_regex matches the
     * original code. Rows with something pending take the unit and end the method; finished rows
     * only set flags.
     */
    public void setScanDatas(String qr_barcode, String originalCode, boolean isScan) {
        if (StringUtil.isEmpty(qr_barcode)) {
            ToastUtil.showToast("条形码不能为空");
            return;
        }
        // Two parsed forms of the scanned text are produced, and each is compared against the row
        // fields below.
        String prodid = Constant.getBarcode(qr_barcode);
        String markCode = Constant.confirmPick(qr_barcode, this);
        boolean isCanBuyGoods = false;
        boolean isYetGoods = false;
        boolean isAddGoods = false;
        ExamineGoodsInfoUpdateModle mToasPadProds = null, mMatchProds = null;
        for (int i = 0; i < mList.size(); i++) {
            mToasPadProds = mList.get(i);
            if (StringUtil.isSame(prodid, mToasPadProds.barcode) || StringUtil.isSame(prodid, StringUtil.replaceLine(mToasPadProds.prodcode)) || StringUtil.isSame(prodid, StringUtil.replaceLine(StringUtil.subZeroAndDot(mToasPadProds.prodid)))
                    || StringUtil.isSame(prodid, StringUtil.replaceLine(StringUtil.subZeroAndDot(mToasPadProds.qr_barcode))) || StringUtil.isSame(markCode, mToasPadProds.barcode) || StringUtil.isSame(markCode, StringUtil.replaceLine(mToasPadProds.prodcode))
                    || StringUtil.isSame(markCode, StringUtil.replaceLine(StringUtil.subZeroAndDot(mToasPadProds.prodid))) || StringUtil.isSame(markCode, StringUtil.replaceLine(StringUtil.subZeroAndDot(mToasPadProds.qr_barcode))) //条码
                    || drowIsSame(originalCode, mToasPadProds) || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(originalCode), mToasPadProds.prodcode) || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(originalCode), mToasPadProds.prodid) || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(originalCode), mToasPadProds.qr_barcode) || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(originalCode), mToasPadProds.barcode) || StringUtil.getMatcherUpdateDatas(mToasPadProds.manufacturer_regex, originalCode)) {//制造码
                // The first matching row is remembered even when it cannot take the unit, so an
                // overflow or already-inspected result can move that row to the top.
                if (mMatchProds == null) mMatchProds = mToasPadProds;
                if (StringUtil.isSame(mToasPadProds.state, "1")) {
                    isCanBuyGoods = true;
                    isAddGoods = true;
                } else {
                    // The loop goes on past rows that cannot take the unit, so a later matching
                    // row with something pending still gets it. Example: qty 5, picknullqty 2: one
                    // scan gives picknullqty 1 and checkqty 4 (加一), the next gives 0 and 5 (完成),
                    // and a third finds 0 - 1 < 0 and sets the overflow flag.
                    if (MyIntegerUtils.parseDouble(mToasPadProds.picknullqty) - 1 < 0) {
                        isCanBuyGoods = true;
                        isYetGoods = true;
                    } else if (MyIntegerUtils.parseDouble(mToasPadProds.picknullqty) - 1 == 0) {
                        MobclickAgent.onEvent(this, "examineScan_LH", UmengparameterUtils.setParameter());
                        StatService.onEvent(this, "examineScan_LH", "examineScan_LH", 1, UmengparameterUtils.setParameter());
                        setVoice("完成");
                        VibratorUtil.Vibrate(this, new long[]{200, 200}, false); //震动200ms;
                        mToasPadProds.picknullqty = MyDoubleUtils.sub(mToasPadProds.picknullqty, "1");
                        mToasPadProds.checkqty = MyDoubleUtils.sub(mToasPadProds.qty, mToasPadProds.picknullqty);
                        isClick = true;
                        // Moves the counted row to the top; once its pending quantity is 0, the
                        // reorder puts it at the front of the finished block at the end.
                        setScanDatas(mToasPadProds);
                        isAllStockOutInspection();
                        return;
                    } else {
                        MobclickAgent.onEvent(this, "examineScan_LH", UmengparameterUtils.setParameter());
                        StatService.onEvent(this, "examineScan_LH", "examineScan_LH", 1, UmengparameterUtils.setParameter());
                        setVoice("加一");
                        VibratorUtil.Vibrate(this, new long[]{200, 200}, false); //震动200ms
                        mToasPadProds.picknullqty = MyDoubleUtils.sub(mToasPadProds.picknullqty, "1");
                        mToasPadProds.checkqty = MyDoubleUtils.sub(mToasPadProds.qty, mToasPadProds.picknullqty);
                        isClick = true;
                        setScanDatas(mToasPadProds);
                        return;
                    }
                }
            }
        }

        // Overflow takes precedence over already-inspected when both occurred. With no match at
        // all, only the error sound and the longer vibration play, and no row moves or changes.
        if (isCanBuyGoods) {
            if (isYetGoods) {
                setVoice("超量");
                VibratorUtil.Vibrate(ExamineGoodsInfoUpdateActivity.this, new long[]{200, 200, 200, 200}, false); //震动200ms;
                setScanDatas(mMatchProds);
            } else if (isAddGoods) {
                setVoice("已验货");
                VibratorUtil.Vibrate(ExamineGoodsInfoUpdateActivity.this, new long[]{200, 200, 200, 200, 200, 200}, false); //震动200ms;
                setScanDatas(mMatchProds);
            }
        } else {
            setVoice("错误");
            VibratorUtil.Vibrate(ExamineGoodsInfoUpdateActivity.this, new long[]{200, 200, 200, 200, 200, 200}, false); //震动200ms;
        }
    }

    /**
     * Behaviour depends on the setting isScanDrawingNumbers: "1" compares the code with the single
     * drowingno, "2" with each comma-separated entry of drawingnumbers; any other value, or no
     * setting, gives false.
     */
    public boolean drowIsSame(String codeNum, ExamineGoodsInfoUpdateModle examineGoodsInfoModle) {
        if (AppContext.getInstance().get("isScanDrawingNumbers") != null) {
            if (StringUtil.isSame(AppContext.getInstance().get("isScanDrawingNumbers").toString(), "1")) {
                if (StringUtil.isSame(examineGoodsInfoModle.drowingno, codeNum)) {
                    return true;
                }
            } else if (StringUtil.isSame(AppContext.getInstance().get("isScanDrawingNumbers").toString(), "2")) {
                String[] strCodes = examineGoodsInfoModle.drawingnumbers.split(",");
                for (int i = 0; strCodes != null && i < strCodes.length; i++) {
                    if (StringUtil.isSame(strCodes[i], codeNum)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reorders mList: the given row moves to the top, then every finished row (state "1" or
     * pending 0) moves to the end, keeping their order. Example: R (pending 2), P (pending 1), Q
     * (finished); after P is scanned to 0, P goes to the top and then to the end block, giving R,
     * P, Q.
     */
    public void setScanDatas(ExamineGoodsInfoUpdateModle mToasPadProds) {
        List<ExamineGoodsInfoUpdateModle> mList1 = new ArrayList<>();
        List<ExamineGoodsInfoUpdateModle> isAllStockOutGoods = new ArrayList<>();
        if (mToasPadProds != null) {
            mList.remove(mToasPadProds);
            mList.add(0, mToasPadProds);
        }
        for (int i = 0; i < mList.size(); i++) {
            if (StringUtil.isSame(mList.get(i).state, "1") || MyIntegerUtils.parseDouble(mList.get(i).picknullqty) == 0) {
                mList1.add(mList.get(i));
            }
            if (MyIntegerUtils.parseDouble(mList.get(i).checkqty) <= 0) {
                isAllStockOutGoods.add(mList.get(i));
            }
        }
        mList.removeAll(mList1);
        mList.addAll(mList1);
        // With no scanned row, as after a reload or a change of documents, rows whose checkqty is
        // 0 or less go to the very top, ahead of partly counted rows.
        if (mToasPadProds == null) {
            mList.removeAll(isAllStockOutGoods);
            mList.addAll(0, isAllStockOutGoods);
        }
        examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
        examineGoodsInfoAdapter.notifyDataSetChanged();
        lv.setSelection(0);
        // Passing null leaves the header and saleId as they are and recomputes only the counts
        // line.
        setBottomDatas(null, "");
    }

    /**
     * Flattens the rows of the selected groups into mList in group order and then runs the full
     * reorder with no scanned row.
     */
    public void setSelectDocnoDatas() {
        mList.clear();
        for (int i = 0; i < mListTemp.size(); i++) {
            if (mListTemp.get(i).isSelectSS) {
                mList.addAll(mListTemp.get(i).listDocons);
            }
        }
        examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE ? true : false);
        examineGoodsInfoAdapter.notifyDataSetChanged();
        setScanDatas(null);
    }

    /**
     * Counts, over the selected groups only, the rows that are state "1" or have checkqty above 0,
     * and adds their checkqty. With rows checkqty 3, 0 and 2 and state not "1", the first and last
     * count toward the items and pieces, and the middle one is skipped.
     */
    public void setBottomDatas(ExamineGoodsInfoUpdateModle examineGoodsInfoModleTemp, String deliverys) {
        if (examineGoodsInfoModleTemp != null) {
            examineGoodsInfoModle = examineGoodsInfoModleTemp;
            examineGoodsInfoModle.deliverys = deliverys;
            saleId = examineGoodsInfoModleTemp.saleid;
            tv_cusName.setText(examineGoodsInfoModleTemp.custname);
            tv_workAdress.setText(examineGoodsInfoModleTemp.deliveryareaname);
        }
        String yetQty = "";
        String goodsCount = "";
        for (int i = 0; i < mListTemp.size(); i++) {
            ExamineGoodsInfoUpdateModle examineGoodsInfoModle = mListTemp.get(i);
            if (examineGoodsInfoModle.isSelectSS) {
                for (int j = 0; j < examineGoodsInfoModle.listDocons.size(); j++) {
                    if (StringUtil.isSame(examineGoodsInfoModle.listDocons.get(j).state, "1") || MyIntegerUtils.parseDouble(examineGoodsInfoModle.listDocons.get(j).checkqty) > 0) {
                        yetQty = MyDoubleUtils.add(yetQty, "1");
                        goodsCount = MyDoubleUtils.add(goodsCount, examineGoodsInfoModle.listDocons.get(j).checkqty);
                    }
                }
            }
        }
        tv_yetGoods.setText("验货：" + StringUtil.parseEmptyNumber(yetQty) + "项" + StringUtil.parseEmptyNumber(goodsCount) + "件");
    }

    /**
     * Builds a new confirmation dialog on each call; tag picks the text and the button actions in
     * lisnerItemMyDialog, and the width is set to 90% of the display width.
     */
    public void showMyDialog(final int tag) {
        dialogHandleExamine = new Dialog(this, R.style.Theme_Transparent);
        View viewTemp = LayoutInflater.from(this).inflate(R.layout.dialog_goods_my, null);
        dialogHandleExamine.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandleExamine.setContentView(viewTemp);
        if (dialogHandleExamine != null && !dialogHandleExamine.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
            dialogHandleExamine.show();
        }
        lisnerItemMyDialog(viewTemp, dialogHandleExamine, tag);
        Display mDisplay = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attrs = dialogHandleExamine.getWindow().getAttributes();
        attrs.width = (int) (mDisplay.getWidth() * 0.9);
        dialogHandleExamine.getWindow().setAttributes(attrs);
    }

    /**
     * Dialog 1 reports all items counted (cancel saves progress, OK submits), dialog 2 says items
     * remain and only offers 返回, and dialogs 3 and 4 ask whether to save and differ only in what 否
     * does.
     */
    public void lisnerItemMyDialog(View viewDialog, final Dialog mDialog, final int tag) {
        TextView tv_title = (TextView) viewDialog.findViewById(R.id.tv_title);
        ImageView img_x = (ImageView) viewDialog.findViewById(R.id.img_x);
        TextView tv_message = (TextView) viewDialog.findViewById(R.id.tv_message);
        TextView tv_cancle = (TextView) viewDialog.findViewById(R.id.tv_cancleMessage);
        TextView tv_ok = (TextView) viewDialog.findViewById(R.id.tv_okMessage);
        if (tag == 1) {
            tv_title.setText("验货提示");
            tv_message.setText("您辛苦了！当前单据的配件全部已验货,请进行相关操作。");
            tv_cancle.setText("保存进度");
            tv_ok.setText("验货完成");
            tv_ok.setVisibility(View.VISIBLE);
        } else if (tag == 2) {
            tv_title.setText("验货提示");
            tv_message.setText("当前单据还有配件未检验，请完成全部任务后在继续。");
            tv_cancle.setText("返回");
            tv_ok.setVisibility(View.GONE);
        } else if (tag == 3) {
            tv_title.setText("验货提示");
            tv_message.setText("是否保存当前单据的验货进度？");
            tv_cancle.setText("否");
            tv_ok.setText("是");
            tv_ok.setVisibility(View.VISIBLE);
        } else if (tag == 4) {
            tv_title.setText("验货提示");
            tv_message.setText("是否保存当前单据的验货进度？");
            tv_cancle.setText("否");
            tv_ok.setText("是");
            tv_ok.setVisibility(View.VISIBLE);
        }
        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
                    mDialog.dismiss();
                }
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In dialog 1 the cancel button saves the progress, and the save reply closes the
                // screen because isAduit is not set on this path; in dialog 4, 否 leaves without
                // saving.
                if (tag == 1) {
                    getAduitAndSaveDatas();
                    getAduitOrSave(1);
                } else if (tag == 4) {
                    finish();
                } else {
                    if (mDialog != null && mDialog.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are rebuilt from the current selection before any request. OK in
                // dialog 1 sends the submit request directly, with no save first; dialogs 3 and 4
                // save, and that save reply closes the screen because isAduit is not set on this
                // path.
                getAduitAndSaveDatas();
                if (tag == 1) {
                    isAduit = true;
                    getAduitOrSave(2);
                } else if(tag == 3){
                    getAduitOrSave(1);
                }else if(tag == 4){
                    getAduitOrSave(1);
                }
            }
        });
    }

    /**
     * tag 1 saves listSaves and tag 2 submits listAduits, so getAduitAndSaveDatas has to fill them
     * first. Each row becomes one map with docno, did (the row id), mid, prodid, qty (its current
     * checkqty) and whid; two selected documents of two rows each send four maps.
     */
    public void getAduitOrSave(int tag) {
        showLoadDialog();
        List<Object> listsSub = new ArrayList<>();
        List<Object> listSubAll = new ArrayList<>();
        Paramats pm = null;
        if (tag == 1) {
            pm = new Paramats("StockOutAction.SaveStkOutInspection", mUser.rentid);
            for (int i = 0; i < listSaves.size(); i++) {
                ExamineGoodsInfoUpdateModle examineGoodsInfoModle = listSaves.get(i);
                for (int j = 0; j < examineGoodsInfoModle.listDocons.size(); j++) {
                    Map<String, Object> mapState = new HashMap<>();
                    mapState.put("docno", examineGoodsInfoModle.docno);
                    mapState.put("did", examineGoodsInfoModle.listDocons.get(j).id);
                    mapState.put("mid", examineGoodsInfoModle.listDocons.get(j).mid);
                    mapState.put("prodid", examineGoodsInfoModle.listDocons.get(j).prodid);
                    mapState.put("qty", examineGoodsInfoModle.listDocons.get(j).checkqty);
                    mapState.put("whid", examineGoodsInfoModle.listDocons.get(j).whid);
                    listsSub.add(mapState);
                }
            }
            pm.setParameter("stkInspectionList", listsSub);
        } else if (tag == 2) {
            pm = new Paramats("StockOutAction.SubmitStkOutInspection", mUser.rentid);
            for (int i = 0; i < listAduits.size(); i++) {
                ExamineGoodsInfoUpdateModle examineGoodsInfoModle = listAduits.get(i);
                for (int j = 0; j < examineGoodsInfoModle.listDocons.size(); j++) {
                    Map<String, Object> mapState = new HashMap<>();
                    mapState.put("docno", examineGoodsInfoModle.docno);
                    mapState.put("did", examineGoodsInfoModle.listDocons.get(j).id);
                    mapState.put("mid", examineGoodsInfoModle.listDocons.get(j).mid);
                    mapState.put("prodid", examineGoodsInfoModle.listDocons.get(j).prodid);
                    mapState.put("qty", examineGoodsInfoModle.listDocons.get(j).checkqty);
                    mapState.put("whid", examineGoodsInfoModle.listDocons.get(j).whid);
                    listSubAll.add(mapState);
                }
            }
            pm.setParameter("stkInspectionList", listSubAll);
        }
        // billCode is the current docno, while the rows inside the payload carry their own
        // document numbers.
        pm.setParameter("billCode", docno);
        new ApiCaller2(new GetAduitOrSave(ExamineGoodsInfoUpdateActivity.this, tag)).entrace(Constant.getErpUrl(ExamineGoodsInfoUpdateActivity.this), pm, this, false);
    }

    /**
     * After a save reply it chains a submit if isAduit is set, and otherwise closes the screen.
     * After a submit reply it closes the screen, having first sent the complete-task request when
     * tagDocno is 2.
     */
    private class GetAduitOrSave extends DefaultHttpCallback {
        int tag;

        public GetAduitOrSave(Context context, int tag) {
            super(context);
            this.tag = tag;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            if (tag == 1) {
                if (isAduit) {
                    getAduitOrSave(2);
                } else {
                    finish();
                }
            } else {
                if (tagDocno == 2) {
                    getCheckingWmsActionCompleteTask();
                }
                finish();
            }
            // Cleared after the chained submit has been sent, so only the pending save-then-submit
            // sequence ever reads it.
            isAduit = false;
            // Separate analytics events are recorded for a completed save and a completed submit.
            if (tag == 1) {
                MobclickAgent.onEvent(ExamineGoodsInfoUpdateActivity.this, "examineSave_LH", UmengparameterUtils.setParameter());
                StatService.onEvent(ExamineGoodsInfoUpdateActivity.this, "examineSave_LH", "examineSave_LH", 1, UmengparameterUtils.setParameter());
            } else {
                MobclickAgent.onEvent(ExamineGoodsInfoUpdateActivity.this, "examineAduit_LH", UmengparameterUtils.setParameter());
                StatService.onEvent(ExamineGoodsInfoUpdateActivity.this, "examineAduit_LH", "examineAduit_LH", 1, UmengparameterUtils.setParameter());
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            if (mHeader != null) {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, mHeader.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
            // A failed save also clears isAduit, so no submit is sent, and the screen stays open
            // with its counts as they were.
            isAduit = false;
        }
    }

    /**
     * Copies the header fields of the chosen total row, plus the signed-in user's chain name and
     * phone, into a label model whose mid carries saleid, and hands it to the shared print helper.
     */
    public void printLogistics() {
        if (examineGoodsInfoModle == null) {
            ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, "获取打印内容失败!");
            return;
        }
        LogisticsPrintModle logisticsPrintModle = new LogisticsPrintModle();
        logisticsPrintModle.company = mUser != null ? mUser.chainname : "";
        logisticsPrintModle.companyTel = mUser != null ? mUser.chaintel : "";
        logisticsPrintModle.custname = examineGoodsInfoModle.custname;
        logisticsPrintModle.customermobie = examineGoodsInfoModle.customermobie;
        logisticsPrintModle.cusmobie = examineGoodsInfoModle.cusmobie;
        logisticsPrintModle.customertel = examineGoodsInfoModle.customertel;
        logisticsPrintModle.logisticsname = examineGoodsInfoModle.logisticsname;
        logisticsPrintModle.logisticstel = examineGoodsInfoModle.logisticstel;
        logisticsPrintModle.logisticsmobie = examineGoodsInfoModle.logisticsmobie;
        logisticsPrintModle.routename = examineGoodsInfoModle.routename;
        logisticsPrintModle.collectingamt = examineGoodsInfoModle.collectingamt;
        logisticsPrintModle.docno = examineGoodsInfoModle.docno;
        logisticsPrintModle.linkman = examineGoodsInfoModle.linkman;
        logisticsPrintModle.receiver = examineGoodsInfoModle.receiver;
        logisticsPrintModle.receivemobile = examineGoodsInfoModle.receivemobile;
        logisticsPrintModle.delivename = examineGoodsInfoModle.delivename;
        logisticsPrintModle.paymentname = examineGoodsInfoModle.paymentname;
        logisticsPrintModle.deliveryareaname = examineGoodsInfoModle.deliveryareaname;
        logisticsPrintModle.docremarks = examineGoodsInfoModle.docremarks;
        logisticsPrintModle.cusarea = examineGoodsInfoModle.cusarea;
        logisticsPrintModle.address = examineGoodsInfoModle.address;
        logisticsPrintModle.deliveryaddr = examineGoodsInfoModle.deliveryaddr;
        logisticsPrintModle.mid = examineGoodsInfoModle.saleid;
        logisticsPrintModle.deliverys = examineGoodsInfoModle.deliverys;
        BillsAndWifiPrintConnUpdateUtils.getInstence().setPrintLogistics(logisticsPrintModle, ExamineGoodsInfoUpdateActivity.this);
    }

    //百度语音
    public void setBaiDuInstence() {
        // API 21 and later initialise SpeechUtils and older releases BaiduSpeakUtils; onDestroy
        // tears down along the same split.
        if (Build.VERSION.SDK_INT >= 21) {
            SpeechUtils.getInstance().initTTs(ExamineGoodsInfoUpdateActivity.this);
        } else {
            BaiduSpeakUtils.getInstence().initTTs();
        }
    }

    @Override
    protected void onDestroy() {
        // The last fallback player is released here, since setVoice only releases the previous one
        // when it creates a new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            SpeechUtils.getInstance().onDestroy();
        } else {
            BaiduSpeakUtils.getInstence().onDestroy();
        }
        // The print helper is pointed back at this activity before its dialog handling is torn
        // down.
        BillsAndWifiPrintConnUpdateUtils.getInstence().getContext(ExamineGoodsInfoUpdateActivity.this);
        BillsAndWifiPrintConnUpdateUtils.getInstence().onDestroyDialogHandle();
        super.onDestroy();
    }

    public void setVoice(String voice) {
        // On API 21 and later the text is spoken by SpeechUtils, except for two rentid values.
        // Otherwise 加一, 完成, 超量 and 错误 play bundled sounds, and any other text, such as 已验货 or 成功,
        // goes to BaiduSpeakUtils.speak.
        if (Build.VERSION.SDK_INT >= 21 && !StringUtil.isSame(AppContext.getInstance().getUserBean().rentid,"50079")&& !StringUtil.isSame(AppContext.getInstance().getUserBean().rentid,"91757")) {
            SpeechUtils.getInstance().speakText(voice);
        } else {
            switch (voice) {
                case "加一":
                    // Each sound releases the previous player before creating a new one, so at
                    // most one player is held at a time.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.jiayi);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(this, R.raw.jiayi);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                case "完成":
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.wancheng);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(this, R.raw.wancheng);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                case "超量":
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.beep);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(this, R.raw.beep);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                case "错误":
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.cuowu);
                    } else {
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(this, R.raw.cuowu);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                default:
                    BaiduSpeakUtils.getInstence().speak(voice);
                    break;
            }
        }
    }

    @Override
    public void editProdQty(ExamineGoodsInfoUpdateModle examineGoodsInfoModle) {
        // Rows with state "1" are locked against edits; all others open the quantity dialog.
        if (StringUtil.isSame(examineGoodsInfoModle.state, "1")) {
            ToastUtil.showToast("配件已经验货，不能修改数量！");
        } else {
            showEditDialog(examineGoodsInfoModle);
        }
    }

    @Override
    public void lookPic(ExamineGoodsInfoUpdateModle examineGoodsInfoModle) {
        // Without an image URL the camera screen opens (request 199); otherwise the image screen
        // opens (request 198). onActivityResult reloads the rows when these return with result 3
        // or 11.
        if (StringUtil.isEmpty(examineGoodsInfoModle.imgurl)) {
            Intent intent = new Intent(ExamineGoodsInfoUpdateActivity.this, PhotographActivity.class);
            intent.putExtra("peiId", examineGoodsInfoModle.prodid);
            intent.putExtra("biaoTi", examineGoodsInfoModle.prodname);
            startActivityForResult(intent, 199);
        } else {
            Intent intent = new Intent(ExamineGoodsInfoUpdateActivity.this, ImageDisposeActivity.class);
            intent.putExtra("peiId", examineGoodsInfoModle.prodid);
            intent.putExtra("pagXianShi", "1");
            startActivityForResult(intent, 198);
        }
    }

    @Override
    public void photograph(ExamineGoodsInfoUpdateModle examineGoodsInfoModle) {
        Intent intent = new Intent(ExamineGoodsInfoUpdateActivity.this, PhotographActivity.class);
        intent.putExtra("peiId", examineGoodsInfoModle.prodid);
        intent.putExtra("biaoTi", examineGoodsInfoModle.prodname);
        startActivityForResult(intent, 199);
    }

    //数量修改
    public void showEditDialog(ExamineGoodsInfoUpdateModle examineGoodsInfoModle) {
        // Builds a fresh quantity dialog for the given row at 90% of the display width; its
        // buttons are wired in lisnerItemDialog.
        Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        View viewTemp = LayoutInflater.from(this).inflate(R.layout.dialog_goods_info, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewTemp);
        if (!dialog.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
            dialog.show();
        }
        lisnerItemDialog(viewTemp, dialog, examineGoodsInfoModle);
        Display mDisplay = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.width = (int) (mDisplay.getWidth() * 0.9);
        dialog.getWindow().setAttributes(attrs);
    }

    public void lisnerItemDialog(View viewDialog, final Dialog mDialog, final ExamineGoodsInfoUpdateModle examineGoodsInfoModle) {
        final EditText et_nums = (EditText) viewDialog.findViewById(R.id.et_nums);
        et_nums.setSelectAllOnFocus(true);
        // Focus and the soft keyboard are requested 200 ms later, after show() has been called on
        // the dialog.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                et_nums.setFocusable(true);
                et_nums.setFocusableInTouchMode(true);
                et_nums.requestFocus();
                KeyBoardUtil.showSoftInput(et_nums);
            }
        }, 200);
        // The field starts with the row's total qty, not its current checkqty, so confirming
        // without typing marks the row fully counted.
        et_nums.setText(examineGoodsInfoModle.qty);
        TextView tv_ok = (TextView) viewDialog.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) viewDialog.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
                    mDialog.dismiss();
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepted values run from 0 up to qty. With qty 10, an input of 7 gives checkqty
                // 7 and picknullqty 3; an input of 12 or -1 is refused with a toast.
                if (StringUtil.isEmpty(et_nums.getText().toString())) {
                    ToastUtil.showToast("请填写数量！");
                } else if (MyIntegerUtils.parseDouble(et_nums.getText().toString()) < 0) {
                    ToastUtil.showToast("数量不能小于0！");
                } else if (MyIntegerUtils.parseDouble(et_nums.getText().toString()) > MyIntegerUtils.parseDouble(examineGoodsInfoModle.qty)) {
                    ToastUtil.showToast("已验数量不能大于总数！");
                } else {
                    if (mDialog != null && mDialog.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
                        mDialog.dismiss();
                    }
                    MobclickAgent.onEvent(ExamineGoodsInfoUpdateActivity.this, "examineEdit_LH", UmengparameterUtils.setParameter());
                    StatService.onEvent(ExamineGoodsInfoUpdateActivity.this, "examineEdit_LH", "examineEdit_LH", 1, UmengparameterUtils.setParameter());
                    setVoice("成功");
                    VibratorUtil.Vibrate(ExamineGoodsInfoUpdateActivity.this, new long[]{200, 200}, false); //震动200ms;
                    examineGoodsInfoModle.checkqty = et_nums.getText().toString();
                    examineGoodsInfoModle.picknullqty = MyDoubleUtils.sub(examineGoodsInfoModle.qty, examineGoodsInfoModle.checkqty);
                    isClick = true;
                    // The edited row goes to the top, or to the end block if its pending quantity
                    // is now 0, and the counts line is recomputed.
                    setScanDatas(examineGoodsInfoModle);
                    isAllStockOutInspection();
                }
            }
        });
    }

    //弹出输入工作区
    public void showEditWorkDialog() {
        // The dialog is kept in dialogHandleWork so that scanner and camera results can check
        // whether it is showing and fill its field.
        dialogHandleWork = new Dialog(this, R.style.Theme_Transparent);
        View viewTemp = LayoutInflater.from(this).inflate(R.layout.dialog_goods_work, null);
        dialogHandleWork.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandleWork.setContentView(viewTemp);
        if (dialogHandleWork != null && !dialogHandleWork.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
            dialogHandleWork.show();
        }
        lisnerItemDialog(viewTemp, dialogHandleWork);
        Display mDisplay = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attrs = dialogHandleWork.getWindow().getAttributes();
        attrs.width = (int) (mDisplay.getWidth() * 0.9);
        dialogHandleWork.getWindow().setAttributes(attrs);
    }

    public void lisnerItemDialog(View viewDialog, final Dialog mDialog) {
        et_numsWork = (EditText) viewDialog.findViewById(R.id.et_nums);
        TextView tv_ok = (TextView) viewDialog.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) viewDialog.findViewById(R.id.tv_cancle);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
                    mDialog.dismiss();
                }
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty work area is refused; otherwise the dialog closes and the new name is
                // sent together with the current saleId.
                if (StringUtil.isEmpty(et_numsWork.getText().toString())) {
                    ToastUtil.showToast("工作区不能为空！");
                } else {
                    if (mDialog != null && mDialog.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
                        mDialog.dismiss();
                    }
                    getSalSaleActionUpdateDeliveryarea(et_numsWork.getText().toString());
                }
            }
        });
    }

    /**
     * saleId comes from the last total row applied; before any load supplied totals, it is still
     * the empty string.
     */
    public void getSalSaleActionUpdateDeliveryarea(final String deliveryareaName) {
        showLoadDialog();
        Paramats pm = new Paramats("SalSaleAction.UpdateDeliveryarea", mUser.rentid);
        pm.setParameter("deliveryareaName", deliveryareaName);
        pm.setParameter("saleId", saleId);
        new ApiCaller2(new GetSalSaleActionUpdateDeliveryarea(ExamineGoodsInfoUpdateActivity.this, deliveryareaName)).entrace(Constant.getErpUrl(ExamineGoodsInfoUpdateActivity.this), pm, this, false);
    }


    private class GetSalSaleActionUpdateDeliveryarea extends DefaultHttpCallback {
        String deliveryareaName;

        public GetSalSaleActionUpdateDeliveryarea(Context context, String deliveryareaName) {
            super(context);
            this.deliveryareaName = deliveryareaName;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            // Only the on-screen label changes; examineGoodsInfoModle, which feeds the logistics
            // label, keeps the deliveryareaname it was loaded with.
            tv_workAdress.setText(deliveryareaName);
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            if (mHeader != null) {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, mHeader.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Moves the task to the working state on the server.
     */
    protected void getTaskActionUpdateTaskState() {
        showLoadDialog();
        Paramats pm = new Paramats("TaskAction.UpdateTaskState", mUser.rentid);
        pm.setParameter("taskId", taskId);
        new ApiCaller2(new GetTaskActionUpdateTaskState(ExamineGoodsInfoUpdateActivity.this)).entrace(Constant.getErpUrl(ExamineGoodsInfoUpdateActivity.this), pm, this, false);
    }

    private class GetTaskActionUpdateTaskState extends DefaultHttpCallback {
        public GetTaskActionUpdateTaskState(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            // Any parsable reply counts as success: the task becomes state "3" locally and the
            // scanning layout appears without the rows being reloaded.
            if (mHeader != null) {
                stateDocno = "3";
                setStateTypeLayout();
                examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE);
                examineGoodsInfoAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            if (mHeader != null) {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, mHeader.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
        }
    }

    //完成验货任务
    protected void getCheckingWmsActionCompleteTask() {
        // Sent only after a successful submit when tagDocno is 2; its reply shows 验货成功 and
        // finishes the activity.
        showLoadDialog();
        Paramats pm = new Paramats("CheckingWmsAction.CompleteTask", mUser.rentid);
        pm.setParameter("taskId", taskId);
        new ApiCaller2(new GetCheckingWmsActionCompleteTask(ExamineGoodsInfoUpdateActivity.this)).entrace(Constant.getErpUrl(ExamineGoodsInfoUpdateActivity.this), pm, this, false);
    }

    private class GetCheckingWmsActionCompleteTask extends DefaultHttpCallback {
        public GetCheckingWmsActionCompleteTask(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, "验货成功！");
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue mHeader = GsonUtil.getPerson(result, ReturnValue.class);
            if (mHeader != null) {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, mHeader.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, getString(R.string.server_error));
            }
        }
    }

    //弹出全部单据
    public void showDocnoDialog() {
        // Shows the document filter at 90% of the display width; unlike the other dialogs, it is
        // shown without checking whether the activity is finishing.
        final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
        View viewTemp = LayoutInflater.from(this).inflate(R.layout.dialog_pack_examine, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewTemp);
        dialog.show();
        lisnerItemDialogDocno(viewTemp, dialog);
        Display mDisplay = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.width = (int) (mDisplay.getWidth() * 0.9);
        dialog.getWindow().setAttributes(attrs);
    }

    /**
     * Lets the user toggle documents in mListTemp directly. OK applies the selection to the
     * display, and cancel puts back the flags saved when the dialog opened.
     */
    public void lisnerItemDialogDocno(View viewDialog, final Dialog mDialog) {
        TextView tv_ok, tv_cancle, tv_allSelect;
        ListView lv_change;
        RelativeLayout rl_ck;
        final CheckBox ck_allSelect;
        lv_change = (ListView) viewDialog.findViewById(R.id.lv);
        rl_ck = (RelativeLayout) viewDialog.findViewById(R.id.rl_ck);
        ck_allSelect = (CheckBox) viewDialog.findViewById(R.id.ck);
        tv_allSelect = (TextView) viewDialog.findViewById(R.id.tv_allSelect);
        tv_ok = (TextView) viewDialog.findViewById(R.id.tv_ok);
        tv_cancle = (TextView) viewDialog.findViewById(R.id.tv_cancle);
        final ExamineGoodsInfoDocnoAdapter packListInfoDocnoAdapter = new ExamineGoodsInfoDocnoAdapter(this, mListTemp);
        packListInfoDocnoAdapter.setOnClickPack(new ExamineGoodsInfoDocnoAdapter.OnClickPack() {
            @Override
            public void onClickCK(ExamineGoodsInfoUpdateModle examineGoodsInfoModle) {
                // Each tap flips one document, and the all-select box follows whether every
                // document is now selected.
                if (examineGoodsInfoModle.isSelectSS) {
                    examineGoodsInfoModle.isSelectSS = false;
                } else {
                    examineGoodsInfoModle.isSelectSS = true;
                }
                packListInfoDocnoAdapter.notifyDataSetChanged();
                boolean isAll = true;
                for (int i = 0; i < mListTemp.size(); i++) {
                    if (!mListTemp.get(i).isSelectSS) {
                        isAll = false;
                    }
                }
                if (isAll) {
                    ck_allSelect.setChecked(true);
                    tv_allSelect.setText("全不选");
                } else {
                    ck_allSelect.setChecked(false);
                    tv_allSelect.setText("全选");
                }
            }
        });

        // The selection is re-read from tv_docno_search, a comma-separated code list. With the
        // text "A,C," documents A and C are selected and B is not; with empty text the current
        // flags stay.
        for (int i = 0; i < mListTemp.size(); i++) {
            if (!StringUtil.isEmpty(tv_docno_search.getText().toString())) {
                String[] docnos = tv_docno_search.getText().toString().split(",");
                boolean isDoon = false;
                for (int j = 0; j < docnos.length; j++) {
                    if (StringUtil.isSame(mListTemp.get(i).docno, docnos[j])) {
                        isDoon = true;
                    }
                }
                if (isDoon) {
                    mListTemp.get(i).isSelectSS = true;
                } else {
                    mListTemp.get(i).isSelectSS = false;
                }
            }
        }
        // Snapshot of the flags as the dialog opens, used by cancel to undo taps and the
        // all-select toggle.
        final boolean[] selectedOnOpen = new boolean[mListTemp.size()];
        for (int i = 0; i < mListTemp.size(); i++) {
            selectedOnOpen[i] = mListTemp.get(i).isSelectSS;
        }
        lv_change.setAdapter(packListInfoDocnoAdapter);
        // Only the fully selected case changes the all-select box here; otherwise it stays as the
        // layout defines it.
        boolean isAll = true;
        for (int i = 0; i < mListTemp.size(); i++) {
            if (!mListTemp.get(i).isSelectSS) {
                isAll = false;
            }
        }
        if (isAll) {
            ck_allSelect.setChecked(true);
            tv_allSelect.setText("全不选");
        }
        // Selects or clears every document at once, based on the box's current state.
        rl_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ck_allSelect.isChecked()) {
                    ck_allSelect.setChecked(false);
                    tv_allSelect.setText("全选");
                    for (int i = 0; i < mListTemp.size(); i++) {
                        mListTemp.get(i).isSelectSS = false;
                    }
                } else {
                    ck_allSelect.setChecked(true);
                    tv_allSelect.setText("全不选");
                    for (int i = 0; i < mListTemp.size(); i++) {
                        mListTemp.get(i).isSelectSS = true;
                    }
                }
                packListInfoDocnoAdapter.notifyDataSetChanged();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected codes with a trailing comma, e.g. "A,C,", which the next
                // opening splits back into A and C.
                StringBuffer salBillCodeBuffer = new StringBuffer();
                boolean isSalBillCode = false;
                for (int i = 0; i < mListTemp.size(); i++) {
                    if (mListTemp.get(i).isSelectSS) {
                        isSalBillCode = true;
                        salBillCodeBuffer = salBillCodeBuffer.append(mListTemp.get(i).docno).append(",");
                    }
                }

                // At least one document has to stay selected; with none, a toast is shown and the
                // dialog remains open.
                if (!isSalBillCode) {
                    ToastUtil.showToast("还未选择任何过滤的哦！");
                } else {
                    tv_docno_search.setText(salBillCodeBuffer);
                    // Rebuilds mList from the newly selected groups without a server call, so
                    // counts already made in those documents remain.
                    setSelectDocnoDatas();
                    if (mDialog != null && mDialog.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores each document's flag from the snapshot; the bound on
                // selectedOnOpen.length covers a list that grew while the dialog was open.
                for (int i = 0; i < mListTemp.size() && i < selectedOnOpen.length; i++) {
                    mListTemp.get(i).isSelectSS = selectedOnOpen[i];
                }
                if (mDialog != null && mDialog.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
                    mDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: a code is counted only while the scan row and the submit bar are visible,
        // and it goes to the work-area field instead while that dialog is open.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            String mResult = data.getStringExtra("productId");
            String originalCode = data.getStringExtra("originalCode");
            String nums = data.getStringExtra("pkNums");
            if (mResult != null) {
                if (lr_scan.getVisibility() == View.VISIBLE && lr_aduitTask.getVisibility() == View.VISIBLE) {
                    if (dialogHandleWork != null && dialogHandleWork.isShowing() && !ExamineGoodsInfoUpdateActivity.this.isFinishing()) {
                        et_numsWork.setText(mResult);
                    } else {
                        et_search.setText(mResult);
                        setScanDatas(mResult, originalCode, true);
                    }
                }
            } else {
                ToastUtil.showToast(ExamineGoodsInfoUpdateActivity.this, "未扫到任何信息！");
            }
        } else if (requestCode == 199 && resultCode == 3) {//明细刷新界面
            getStockOutActionGetStkOutInspectionRecordDays();
        } else if (requestCode == 198 && resultCode == 11) {
            getStockOutActionGetStkOutInspectionRecordDays();
        } else if (requestCode == 888 && resultCode == RESULT_OK && data != null) {
            String mac = data.getStringExtra("mac");
            String mac_xid = data.getStringExtra("mac_xid");
            String remark = data.getStringExtra("remark");
            if (!StringUtil.isEmpty(mac)) {
                BillsAndWifiPrintConnUpdateUtils.getInstence().setPCMac(mac, mac_xid, remark);
            }
        } else if (requestCode == 889 && resultCode == RESULT_OK && data != null) {
            String rdlcid = data.getStringExtra("rdlcid");
            String rdlcName = data.getStringExtra("rdlcName");
            String modelid = data.getStringExtra("modelid");
            BillsAndWifiPrintConnUpdateUtils.getInstence().setPCStyle(rdlcid, rdlcName, modelid);
        }
    }
}

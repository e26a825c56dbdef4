/*
 * Runs a goods-inspection screen for one outbound bill. It loads the bill's item rows from the ERP
 * endpoint and lets the user count items by scanning barcodes or typing quantities, then saves the
 * progress or submits the inspection. mListTemp holds the working set of rows and mList holds the
 * subset shown after the warehouse tab (whidSelect) and the status filter (tag) are applied. Every
 * scan, edit or reload changes rows in mListTemp, and then setAllNumsIntoSelectPag and
 * setScanDatas rebuild and reorder the view. Each network call goes through ApiCaller2 with an
 * inner DefaultHttpCallback subclass, whose handlers update the shared lists, docno and the bottom
 * summary. After a submit the screen may complete the linked task, close, or offer to print a
 * logistics label built from the summary row kept in examineGoodsInfoModle.
 */
package com.synetec.fiveshuttlebus.examine_goods.activity;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.mobstat.StatService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.ExamineGoodsInfoModle;
import com.synetec.fiveshuttlebus.examine_goods.LogisticsPrintModle;
import com.synetec.fiveshuttlebus.examine_goods.adapter.ExamineGoodsInfoAdapter;
import com.synetec.fiveshuttlebus.examine_goods.adapter.ExamineGoodsInfoHlvAdapter;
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
import com.synetec.handscanner.util.HorizontalListView;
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
 * Implements the row callbacks of ExamineGoodsInfoAdapter (quantity edit, picture view,
 * photograph) and the warehouse tab click handler, so both adapters report user actions straight
 * back into this activity's shared lists.
 */
public class ExamineGoodsInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ExamineGoodsInfoAdapter.ExamineGoodsOnClick {

    LinearLayout lr_scan;
    TextView tv_pullTime;
    EditText et_search;
    /**
     * Summary row chosen from the "total" part of the last full load. printLogistics refuses to
     * print while it is null, and setBottomDatas called with null keeps the previous one.
     */
    ExamineGoodsInfoModle examineGoodsInfoModle;
    SelectPicPopupWindow04 menuWindow;
    LinearLayout lr_startTask, lr_aduitTask;
    TextView tv_cusName, tv_workAdress, tv_yetGoods, tv_timeCut;
    RelativeLayout rl_hlv;
    HorizontalListView hLv;
    ListView lv;
    ExamineGoodsInfoAdapter examineGoodsInfoAdapter;
    ExamineGoodsInfoHlvAdapter examineGoodsInfoHlvAdapter;
    /**
     * Bill number from the intent. A full or day-range load replaces it with salBillCode when the
     * server returns one, and every later save or submit sends the current value as billCode.
     */
    public String docno;
    TextView title;
    MediaPlayer mediaPlayer;
    /**
     * Defaults to 1 when the intent has no "tag". A value of 2 makes the layout follow stateDocno
     * and sends a successful submit through task completion before the screen closes.
     */
    public int tagDocno;
    TextView tv_save, tv_aduit, tv_aduitAll;
    /**
     * Only "2" and "3" change the layout in setStateTypeLayout. A successful start-task call
     * rewrites it to "3".
     */
    public String stateDocno;
    /**
     * The scan handlers check dialogHandleWork: while it is showing, a scanned code fills
     * et_numsWork instead of being counted as an item.
     */
    Dialog dialogHandleExamine, dialogHandleWork;
    EditText et_numsWork;
    public String taskId;
    /**
     * Day range sent with every record query. The time popup sets it to "1", "3", "7" or "30".
     */
    String days = "3";
    /**
     * Warehouse tabs for the horizontal list. After a successful full load, index 0 is a synthetic
     * "全部" entry with an empty whid.
     */
    List<Object> mListHlv = new ArrayList<>();
    List<Object> mList = new ArrayList<>();//当前显示数据
    /**
     * When tag is 3 the load handlers leave this list untouched. Scanning, saving and submitting
     * therefore keep working on the unfinished rows while inspected records are on screen.
     */
    List<Object> mListTemp = new ArrayList<>();//全部数据
    /**
     * Options for the status popup. Their positions 0 to 3 are used directly as the value of tag.
     */
    List<Object> mListTempPup = new ArrayList<>();
    /**
     * Warehouse id of the selected tab. The "全部" tab stores an empty id, so
     * setAllNumsIntoSelectPag then accepts rows of every warehouse.
     */
    String whidSelect;
    /**
     * Value 3 also switches the server query to checkstate "1" and stops the load handlers from
     * resetting mListTemp.
     */
    int tag = 0;//0，未完成，1，未验货，2，验货中，3，已验货
    List<Object> listTemps = new ArrayList<>();
    /**
     * Sale id from the summary row, sent by the delivery-area update. It stays "" until a summary
     * has arrived.
     */
    String saleId = "";
    /**
     * isClick becomes true after any scanned or edited quantity change. isYetAduit becomes true
     * after a successful submit that opens the print prompt. back() asks to save only when the
     * first is set and the second is not.
     */
    boolean isYetAduit,isClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_goods_info);
        docno = getIntent().getStringExtra("docno");
        tagDocno = getIntent().getIntExtra("tag", 1);
        stateDocno = getIntent().getStringExtra("state");
        taskId = getIntent().getStringExtra("taskId");
        // The print helper is bound to this activity before any view exists, because later print
        // calls and printer-selection results go to the same singleton.
        BillsAndWifiPrintConnUpdateUtils.getInstence().setBuleTooUtils(ExamineGoodsInfoActivity.this);
        initView();
    }

    public void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("验货");
        lr_scan = (LinearLayout) findViewById(R.id.lr_scan);
        tv_pullTime = (TextView) findViewById(R.id.tv_pullTime);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_timeCut = (TextView) findViewById(R.id.tv_timeCut);
        et_search.setHint("请扫描单据二维码、条码");
        lr_startTask = (LinearLayout) findViewById(R.id.lr_startTask);
        lr_aduitTask = (LinearLayout) findViewById(R.id.lr_aduitTask);
        tv_cusName = (TextView) findViewById(R.id.tv_cusName);
        tv_workAdress = (TextView) findViewById(R.id.tv_workAdress);
        tv_yetGoods = (TextView) findViewById(R.id.tv_yetGoods);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
        findViewById(R.id.lr_pullTime).setOnClickListener(this);
        findViewById(R.id.img_edit_workAdress).setOnClickListener(this);
        findViewById(R.id.tv_logisticsPrint).setOnClickListener(this);
        tv_timeCut.setOnClickListener(this);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_aduit = (TextView) findViewById(R.id.tv_aduit);
        tv_aduitAll = (TextView) findViewById(R.id.tv_aduitAll);
        tv_save.setOnClickListener(this);
        tv_aduit.setOnClickListener(this);
        tv_aduitAll.setOnClickListener(this);
        findViewById(R.id.tv_startTask).setOnClickListener(this);
        rl_hlv = (RelativeLayout) findViewById(R.id.rl_hlv);
        hLv = (HorizontalListView) findViewById(R.id.hLv);
        hLv.setOnItemClickListener(this);
        examineGoodsInfoHlvAdapter = new ExamineGoodsInfoHlvAdapter(ExamineGoodsInfoActivity.this, mListHlv);
        hLv.setAdapter(examineGoodsInfoHlvAdapter);
        lv = (ListView) findViewById(R.id.lv);
        examineGoodsInfoAdapter = new ExamineGoodsInfoAdapter(ExamineGoodsInfoActivity.this, mList);
        examineGoodsInfoAdapter.setExamineGoodsOnClick(this);
        lv.setAdapter(examineGoodsInfoAdapter);
        tv_pullTime.setText("未完成");
        setIsFinish();
        setSearchDatas();
        // The first load uses tag 0 ("未完成", checkstate 0). If it fails, tag becomes 3 and
        // inspected records are requested. If those exist, the screen switches to a read-only
        // inspected mode. If that request also fails, the filter falls back to not-yet-inspected
        // rows with the editing controls shown, and a no-data toast appears.
        getStockOutActionGetStkOutInspectionRecord(new IListIsData() {
            @Override
            public void sucess() {

            }

            @Override
            public void failue() {
                // tag must be 3 before the second request is sent, so that the request asks for
                // checkstate "1" and its handler keeps mListTemp as it is.
                tag = 3;
                getStockOutActionGetStkOutInspectionRecord(new IListIsData() {
                    @Override
                    public void sucess() {
                        // Inspected records cannot be edited, so the warehouse tabs and the save
                        // and audit buttons are hidden, and the audit-all button follows the new
                        // label.
                        rl_hlv.setVisibility(View.GONE);
                        tv_save.setVisibility(View.GONE);
                        tv_aduit.setVisibility(View.GONE);
                        tv_pullTime.setText("已验货");
                        setIsFinish();
                    }

                    @Override
                    public void failue() {
                        // With no records of either kind, the filter drops to rows with nothing
                        // counted and the editing controls are shown again.
                        tag = 1;
                        rl_hlv.setVisibility(View.VISIBLE);
                        tv_save.setVisibility(View.VISIBLE);
                        tv_aduit.setVisibility(View.VISIBLE);
                        setAllNumsIntoSelectPag();
                        ToastUtil.showmToast(ExamineGoodsInfoActivity.this, "没有数据！");
                    }
                });
            }
        });
        // This runs immediately, before either asynchronous response. The responses later read
        // lr_scan's visibility to tell the adapter whether scan mode is on.
        setStateTypeLayout();
    }

    /**
     * The audit-all button is offered only to the rentid values listed here, and even then it is
     * hidden while the status label reads "已验货". Call this after every change of tv_pullTime so
     * the button follows the label.
     */
    public void setIsFinish() {
        if (!StringUtil.isSame(mUser.rentid, "91453") && !StringUtil.isSame(mUser.rentid, "50149") && !StringUtil.isSame(mUser.rentid, "50454")
                && !StringUtil.isSame(mUser.rentid, "91615") && !StringUtil.isSame(mUser.rentid, "91599") && !StringUtil.isSame(mUser.rentid, "93193")&& !StringUtil.isSame(mUser.rentid, "95478")&& !StringUtil.isSame(mUser.rentid, "5022")&& !StringUtil.isSame(mUser.rentid, "4353")) {
            tv_aduitAll.setVisibility(View.GONE);
        } else {
            tv_aduitAll.setVisibility(!StringUtil.isSame(tv_pullTime.getText().toString(), "已验货") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Text confirmed in the search box is treated as a scan. The same text serves as the lookup
     * code and as the original code used by the vendor-rule and regex matchers.
     */
    public void setSearchDatas() {
        BaseActivity.editSearchKey(ExamineGoodsInfoActivity.this, et_search, new BaseResult() {
            @Override
            public void sucess(Object result) {
                setScanDatas(result.toString(), result.toString());
            }

            @Override
            public void failue() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.tv_logisticsPrint:
                // When the "allowLogisticsLabel" setting is "0", printing is blocked while any row
                // still has a pending quantity above zero. A missing setting counts as "1" and
                // allows printing.
                if (StringUtil.isSame(AppContext.getInstance().get("allowLogisticsLabel") != null ? AppContext.getInstance().get("allowLogisticsLabel").toString() : "1", "0")) {
                    for (int i = 0; i < mListTemp.size(); i++) {
                        if (MyIntegerUtils.parseDouble(((ExamineGoodsInfoModle) mListTemp.get(i)).picknullqty) > 0) {
                            ToastUtil.showToast("未完成验货不允许打印物流标签。");
                            return;
                        }
                    }
                }
                printLogistics();
                break;
            case R.id.img_scan:  //左上角扫描
                // Opens the camera scanner with request code 99. onActivityResult sends its result
                // through the same visibility gate as hardware scans.
                Intent intent = new Intent(ExamineGoodsInfoActivity.this, MipcaActivityCapture.class);
                intent.putExtra("morevalue", 1);
                startActivityForResult(intent, 99);
                break;
            case R.id.lr_pullTime://中间下拉状态
                mListTempPup.clear();
                mListTempPup.add("未完成");
                mListTempPup.add("未验货");
                mListTempPup.add("验货中");
                mListTempPup.add("已验货");
                // The chosen position becomes tag directly. Position 3 hides the tabs and the save
                // and audit buttons, then asks the server for inspected records with no
                // continuation, so a failure shows a toast. Other positions only re-filter the
                // local rows.
                menuWindow = new SelectPicPopupWindow04(ExamineGoodsInfoActivity.this, 3, mListTempPup, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        tv_pullTime.setText(mListTempPup.get(position).toString());
                        setIsFinish();
                        tag = position;
                        if (tag == 3) {
                            rl_hlv.setVisibility(View.GONE);
                            tv_save.setVisibility(View.GONE);
                            tv_aduit.setVisibility(View.GONE);
                            getStockOutActionGetStkOutInspectionRecord(null);
                        } else {
                            rl_hlv.setVisibility(View.VISIBLE);
                            tv_save.setVisibility(View.VISIBLE);
                            tv_aduit.setVisibility(View.VISIBLE);
                            setAllNumsIntoSelectPag();
                        }
                    }

                    @Override
                    public void failue() {

                    }
                });
                menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.img_edit_workAdress://工作区地址
                showEditWorkDialog();
                break;
            case R.id.tv_startTask:
                getTaskActionUpdateTaskState();
                break;
            case R.id.tv_timeCut:
                listTemps.clear();
                listTemps.add("近一天");
                listTemps.add("近三天");
                listTemps.add("近七天");
                listTemps.add("近一月");
                // Each range option rewrites days and reloads through the day-range variant. That
                // variant merges the fresh rows with local progress instead of discarding it.
                new SelectPicPopupWindow04(ExamineGoodsInfoActivity.this, 3, listTemps, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        tv_timeCut.setText(listTemps.get(position).toString());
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
            case R.id.tv_save:
                showMyDialog(3);
                break;
            case R.id.tv_aduit:
                // The audit is submitted at once only when no row has pending quantity left.
                // Otherwise dialog 2 explains that items are unfinished and offers no submit
                // button.
                boolean b = true;
                for (int i = 0; i < mListTemp.size(); i++) {
                    if (MyIntegerUtils.parseDouble(((ExamineGoodsInfoModle) mListTemp.get(i)).picknullqty) > 0) {
                        b = false;
                    }
                }
                if (b) {
                    getAduitOrSave(2,false);
                } else {
                    showMyDialog(2);
                }
                break;
            case R.id.tv_aduitAll:
                // Submits each row's full qty instead of its counted quantity; see getAduitOrSave.
                getAduitOrSave(2,true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Leaving with unsaved counts (isClick set and no successful submit yet) opens dialog 4, which
     * either saves or exits. Otherwise the activity closes at once.
     */
    public void back() {
        if (isClick&&!isYetAduit) {
            showMyDialog(4);
        } else {
            finish();
        }
    }

    /**
     * With tagDocno 1 the scan row and audit bar are shown. Otherwise stateDocno decides: "2"
     * shows only the start-task bar and hides scanning, and "3" shows scanning and the audit bar.
     * Any other value leaves the visibility from the layout file.
     */
    public void setStateTypeLayout() {
        if (tagDocno == 1) {
            lr_startTask.setVisibility(View.GONE);
            lr_aduitTask.setVisibility(View.VISIBLE);
            lr_scan.setVisibility(View.VISIBLE);
        } else {
            switch (stateDocno) {
                case "2"://未验
                    lr_startTask.setVisibility(View.VISIBLE);
                    lr_aduitTask.setVisibility(View.GONE);
                    lr_scan.setVisibility(View.GONE);
                    break;
                case "3"://验中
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
        // Resumes the print helper before the scan receiver is registered again.
        BillsAndWifiPrintConnUpdateUtils.getInstence().onResume();
        //注册扫描广播
        Common.getInstance(ExamineGoodsInfoActivity.this).registerScandBroadCast(new ResultCallback2() {
            @Override
            public void sucess(final String results, String originalCode) {
                // Scans are accepted only while both the scan row and the audit bar are visible,
                // that is, while inspection is active. While the work-area dialog is open, the
                // code goes into its field instead of being counted.
                if (lr_scan.getVisibility() == View.VISIBLE && lr_aduitTask.getVisibility() == View.VISIBLE) {
                    if (dialogHandleWork != null && dialogHandleWork.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                        et_numsWork.setText(results);
                    } else {
                        et_search.setText(results);
                        setScanDatas(results, originalCode);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the receiver registered in onResume, so scans that arrive while the screen is
        // paused are not handled by this activity.
        Common.getInstance(this).unRegisterScanBroadCast2();
    }

    /**
     * Marks only the clicked tab as selected and stores its whid as the filter, then rebuilds the
     * visible list. Pending quantities in mListTemp are not changed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < mListHlv.size(); i++) {
            ExamineGoodsInfoModle bean = (ExamineGoodsInfoModle) mListHlv.get(i);
            if (position == i) {
                bean.isSelect = true;
                whidSelect = bean.whid;
            } else {
                bean.isSelect = false;
            }
        }
        examineGoodsInfoHlvAdapter.notifyDataSetChanged();
        setAllNumsIntoSelectPag();
    }

    /**
     * One-shot continuation for getStockOutActionGetStkOutInspectionRecord. sucess runs after the
     * lists are refilled. failue replaces the toast the failure handler would otherwise show.
     */
    public interface IListIsData {
        void sucess();

        void failue();
    }

    /**
     * Full reload keyed by docno, with checkstate "1" for tag 3 and "0" otherwise, plus the day
     * range. Its handler rebuilds the tabs, rows and summary. Pass null when no follow-up is
     * needed.
     */
    public void getStockOutActionGetStkOutInspectionRecord(IListIsData iListIsData) {
        showLoadDialog();
        Paramats paramats = new Paramats("StockOutAction.GetStkOutInspectionRecord", mUser.rentid);
        paramats.setParameter("keywords", docno);
        if (tag == 3) {
            paramats.setParameter("checkstate", "1");
        } else {
            paramats.setParameter("checkstate", "0");
        }
        paramats.setParameter("days", days);
        ApiCaller2 apiCaller = new ApiCaller2(new GetStockOutActionGetStkOutInspectionRecord(ExamineGoodsInfoActivity.this, iListIsData));
        apiCaller.entrace(Constant.getErpUrl(ExamineGoodsInfoActivity.this), paramats, ExamineGoodsInfoActivity.this, false);
    }

    /**
     * Sends the same request as the full reload, but its handler leaves the warehouse tabs and the
     * summary alone and keeps local progress for products already in mListTemp. It is used after
     * the day range changes and after returning from the photo screens.
     */
    public void getStockOutActionGetStkOutInspectionRecordDays() {
        showLoadDialog();
        Paramats paramats = new Paramats("StockOutAction.GetStkOutInspectionRecord", mUser.rentid);
        paramats.setParameter("keywords", docno);
        if (tag == 3) {
            paramats.setParameter("checkstate", "1");
        } else {
            paramats.setParameter("checkstate", "0");
        }
        paramats.setParameter("days", days);
        ApiCaller2 apiCaller = new ApiCaller2(new GetStockOutActionGetStkOutInspectionRecordDays(ExamineGoodsInfoActivity.this));
        apiCaller.entrace(Constant.getErpUrl(ExamineGoodsInfoActivity.this), paramats, ExamineGoodsInfoActivity.this, false);
    }

    private class GetStockOutActionGetStkOutInspectionRecord extends DefaultHttpCallback {
        IListIsData iListIsData;

        public GetStockOutActionGetStkOutInspectionRecord(Context context, IListIsData iListIsData) {
            super(context);
            this.iListIsData = iListIsData;
        }

        @Override
        public void onResponseSuccess(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            // mListHlv and mList are always rebuilt. mListTemp is reset only when the response is
            // the working set, that is, when tag is not 3.
            mListHlv.clear();
            mList.clear();
            if (tag != 3) {
                mListTemp.clear();
            }
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                List<ExamineGoodsInfoModle> table = person.getPersons("table", ExamineGoodsInfoModle.class);
                List<ExamineGoodsInfoModle> whlist = person.getPersons("whlist", ExamineGoodsInfoModle.class);
                List<ExamineGoodsInfoModle> total = person.getPersons("total", ExamineGoodsInfoModle.class);
                String salBillCode = person.getDataFieldValue("salBillCode");
                String deliverys = person.getDataFieldValue("deliverys");
                // A returned salBillCode replaces docno, so the title and every later request use
                // the server's bill number.
                if (!StringUtil.isEmpty(salBillCode)) {
                    docno = salBillCode;
                    title.setText("验货[" + salBillCode + "]");
                } else {
                    title.setText("验货[" + docno + "]");
                }
                if (table != null && table.size() != 0) {
                    // Each row's counted and pending quantities start from the server's
                    // inspectionqty and inspectionPendingqty, which discards any local progress on
                    // a full load.
                    for (int i = 0; i < table.size(); i++) {
                        ((ExamineGoodsInfoModle) table.get(i)).checkqty = ((ExamineGoodsInfoModle) table.get(i)).inspectionqty;
                        ((ExamineGoodsInfoModle) table.get(i)).picknullqty = ((ExamineGoodsInfoModle) table.get(i)).inspectionPendingqty;
                        // Inspection time arrives as "MM/dd/yyyy HH:mm:ss" and is rewritten for
                        // display. A day equal to MyTimeUtils.getTime1() becomes "今天 HH:mm", one
                        // equal to getOld1Datas() becomes "昨天 HH:mm", one equal to getOld2Datas()
                        // becomes "前天 HH:mm", and anything else becomes "MM-dd HH:mm". The raw
                        // value is overwritten.
                        if (!StringUtil.isEmpty(((ExamineGoodsInfoModle) table.get(i)).inspectiondate)) {
                            String showDateTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(((ExamineGoodsInfoModle) table.get(i)).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "yyyy-MM-dd");
                            if (StringUtil.isSame(MyTimeUtils.getTime1(), showDateTime)) {
                                showDateTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(((ExamineGoodsInfoModle) table.get(i)).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                                showDateTime = "今天 " + showDateTime;
                            } else if (StringUtil.isSame(MyTimeUtils.getOld1Datas(), showDateTime)) {
                                showDateTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(((ExamineGoodsInfoModle) table.get(i)).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                                showDateTime = "昨天 " + showDateTime;
                            } else if (StringUtil.isSame(MyTimeUtils.getOld2Datas(), showDateTime)) {
                                showDateTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(((ExamineGoodsInfoModle) table.get(i)).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                                showDateTime = "前天 " + showDateTime;
                            } else {
                                showDateTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(((ExamineGoodsInfoModle) table.get(i)).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "MM-dd HH:mm");
                            }
                            ((ExamineGoodsInfoModle) table.get(i)).inspectiondate = showDateTime;
                        }
                    }
                    mList.addAll(table);
                    if (tag != 3) {
                        mListTemp.addAll(mList);
                    }
                }
                // A synthetic "全部" tab with an empty whid is put first and selected. This resets
                // the warehouse filter to all warehouses on every successful full load.
                ExamineGoodsInfoModle whlistBean = new ExamineGoodsInfoModle();
                whlistBean.whid = "";
                whlistBean.whname = "全部";
                if (whlist == null) {
                    whlist = new ArrayList<>();
                }
                whlist.add(0, whlistBean);
                if (whlist != null && whlist.size() != 0) {
                    ((ExamineGoodsInfoModle) whlist.get(0)).isSelect = true;
                    whidSelect = ((ExamineGoodsInfoModle) whlist.get(0)).whid;
                    mListHlv.addAll(whlist);
                }
                // The total entry whose docno matches the current bill fills the bottom area. If
                // several match, the last one wins; if none match, the first entry is used. An
                // empty or missing total leaves the previous summary in place.
                boolean b = false;
                if (total != null && total.size() != 0) {
                    for (int i = 0; i < total.size(); i++) {
                        if (StringUtil.isSame(((ExamineGoodsInfoModle) total.get(i)).docno, docno)) {
                            b = true;
                            setBottomDatas(((ExamineGoodsInfoModle) total.get(i)), deliverys);
                        }
                    }
                }
                if (!b) {
                    if (total != null && total.size() != 0) {
                        setBottomDatas(((ExamineGoodsInfoModle) total.get(0)), deliverys);
                    }
                }
            } else {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, getString(R.string.server_error));
            }
            // Before redrawing, the adapter is told whether scan mode is on, judged by the
            // visibility of lr_scan.
            examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE ? true : false);
            examineGoodsInfoAdapter.notifyDataSetChanged();
            examineGoodsInfoHlvAdapter.notifyDataSetChanged();
            // For the working set, the code filters, then runs the completion check (which may
            // auto-submit or prompt), then reorders with no scanned row so that untouched rows
            // come first and finished rows last.
            if (tag != 3) {
                setAllNumsIntoSelectPag();
                isAllStockOutInspection();
                setScanDatas(null);
            }
            // The continuation runs last, after the lists and views are refreshed.
            if (iListIsData != null) {
                iListIsData.sucess();
            }

        }

        @Override
        public void onResponseFailed(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            mList.clear();
            if (tag != 3) {
                mListTemp.clear();
            }
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            examineGoodsInfoHlvAdapter.notifyDataSetChanged();
            examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE ? true : false);
            examineGoodsInfoAdapter.notifyDataSetChanged();
            title.setText("验货[" + docno + "]");
            if (iListIsData != null) {
                iListIsData.failue();
            } else {
                if (person != null) {
                    ToastUtil.showToast(ExamineGoodsInfoActivity.this, person.Message);
                } else {
                    ToastUtil.showToast(ExamineGoodsInfoActivity.this, getString(R.string.server_error));
                }
            }
        }
    }

    private class GetStockOutActionGetStkOutInspectionRecordDays extends DefaultHttpCallback {
        public GetStockOutActionGetStkOutInspectionRecordDays(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            mList.clear();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                List<ExamineGoodsInfoModle> table = person.getPersons("table", ExamineGoodsInfoModle.class);
                String salBillCode = person.getDataFieldValue("salBillCode");
                if (table != null) {
                    // This merge must run before mListTemp is cleared below. setListDatas swaps
                    // server rows for the existing local objects with the same prodid, so counts
                    // already made survive the reload. For example, local rows [B', D] and server
                    // rows [A, B, C] become [A, C, B'].
                    setListDatas(table);
                }
                if (tag != 3) {
                    mListTemp.clear();
                }
                if (!StringUtil.isEmpty(salBillCode)) {
                    docno = salBillCode;
                    title.setText("验货[" + salBillCode + "]");
                } else {
                    title.setText("验货[" + docno + "]");
                }
                if (table != null && table.size() != 0) {
                    for (int i = 0; i < table.size(); i++) {
                        // Only rows without a checkqty (the fresh server rows) take their
                        // quantities from the server. Merged local rows keep their counted and
                        // pending values.
                        if (((ExamineGoodsInfoModle) table.get(i)).checkqty == null) {
                            ((ExamineGoodsInfoModle) table.get(i)).checkqty = ((ExamineGoodsInfoModle) table.get(i)).inspectionqty;
                            ((ExamineGoodsInfoModle) table.get(i)).picknullqty = ((ExamineGoodsInfoModle) table.get(i)).inspectionPendingqty;
                        }
                        if (!StringUtil.isEmpty(((ExamineGoodsInfoModle) table.get(i)).inspectiondate)) {
                            // Uses the same display rewrite as the full load, but a date that
                            // fails to parse or format leaves the raw value as it was.
                            try {
                                String showDateTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(((ExamineGoodsInfoModle) table.get(i)).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "yyyy-MM-dd");
                                if (StringUtil.isSame(MyTimeUtils.getTime1(), showDateTime)) {
                                    showDateTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(((ExamineGoodsInfoModle) table.get(i)).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                                    showDateTime = "今天 " + showDateTime;
                                } else if (StringUtil.isSame(MyTimeUtils.getOld1Datas(), showDateTime)) {
                                    showDateTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(((ExamineGoodsInfoModle) table.get(i)).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                                    showDateTime = "昨天 " + showDateTime;
                                } else if (StringUtil.isSame(MyTimeUtils.getOld2Datas(), showDateTime)) {
                                    showDateTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(((ExamineGoodsInfoModle) table.get(i)).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "HH:mm");
                                    showDateTime = "前天 " + showDateTime;
                                } else {
                                    showDateTime = MyTimeUtils.dateToString(MyTimeUtils.stringToDate(((ExamineGoodsInfoModle) table.get(i)).inspectiondate, "MM/dd/yyyy HH:mm:ss"), "MM-dd HH:mm");
                                }
                                ((ExamineGoodsInfoModle) table.get(i)).inspectiondate = showDateTime;
                            } catch (Exception e) {
                            }
                        }
                    }
                    mList.addAll(table);
                    if (tag != 3) {
                        mListTemp.addAll(mList);
                    }
                }
            } else {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, getString(R.string.server_error));
            }
            examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE ? true : false);
            examineGoodsInfoAdapter.notifyDataSetChanged();
            examineGoodsInfoHlvAdapter.notifyDataSetChanged();
            // No tabs, summary or continuation are touched here. Only the working-set filter and
            // the completion check run again.
            if (tag != 3) {
                setAllNumsIntoSelectPag();
                isAllStockOutInspection();
            }
        }

        /**
         * Unlike the full reload's failure handler, this one keeps the working set, so local
         * progress stays available after a failed refresh.
         */
        @Override
        public void onResponseFailed(String result) {
            setBaiDuInstence();
            dismissLoadDialog();
            mList.clear();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, person.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, getString(R.string.server_error));
            }
            examineGoodsInfoHlvAdapter.notifyDataSetChanged();
            examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE ? true : false);
            examineGoodsInfoAdapter.notifyDataSetChanged();
            title.setText("验货[" + docno + "]");
        }
    }

    /**
     * Edits listServer in place. listIsAll collects server rows whose prodid also appears in
     * mListTemp, and listNoAll collects the local rows whose prodid appears in the response. The
     * first set is removed and the second appended, so matching products end up after the new
     * ones, in local order. Rows found only in mListTemp are not in the result.
     */
    public void setListDatas(List<ExamineGoodsInfoModle> listServer) {
        List<ExamineGoodsInfoModle> listIsAll = new ArrayList<>();
        List<ExamineGoodsInfoModle> listNoAll = new ArrayList<>();
        for (int i = 0; i < listServer.size(); i++) {
            for (int j = 0; j < mListTemp.size(); j++) {
                if (StringUtil.isSame(listServer.get(i).prodid, ((ExamineGoodsInfoModle) mListTemp.get(j)).prodid)) {
                    listIsAll.add(((ExamineGoodsInfoModle) listServer.get(i)));
                    break;
                }
            }
        }
        for (int i = 0; i < mListTemp.size(); i++) {
            for (int j = 0; j < listServer.size(); j++) {
                if (StringUtil.isSame(((ExamineGoodsInfoModle) mListTemp.get(i)).prodid, listServer.get(j).prodid)) {
                    listNoAll.add(((ExamineGoodsInfoModle) mListTemp.get(i)));
                    break;
                }
            }
        }
        listServer.removeAll(listIsAll);
        listServer.addAll(listNoAll);
    }

    /**
     * Counts one scanned unit. The code is normalised two ways (Constant.getBarcode and
     * Constant.confirmPick) and compared with each row of the whole working set, not only the
     * visible rows. The first matching row decides the outcome, and later rows are not checked.
     */
    public void setScanDatas(String barcode, String barcodeOld) {
        if (StringUtil.isEmpty(barcode)) {
            ToastUtil.showToast("条形码不能为空");
            return;
        }
        String barcodeLower = Constant.getBarcode(barcode);
        final String barcodeEnd = Constant.confirmPick(barcode, ExamineGoodsInfoActivity.this);
        boolean b = false;
        for (int i = 0; i < mListTemp.size(); i++) {
            ExamineGoodsInfoModle bean = (ExamineGoodsInfoModle) mListTemp.get(i);
            // A row matches on its barcode, product code, product id or QR barcode (normalised
            // through replaceLine, with subZeroAndDot for id and QR), on a drawing number, on the
            // code the vendor code rule extracts from the original scan, or on its manufacturer
            // regex applied to the original scan.
            if (StringUtil.isSame(barcodeLower, bean.barcode)
                    || StringUtil.isSame(barcodeLower, StringUtil.replaceLine(bean.prodcode))
                    || StringUtil.isSame(barcodeLower, StringUtil.replaceLine(StringUtil.subZeroAndDot(bean.prodid)))
                    || StringUtil.isSame(barcodeLower, StringUtil.replaceLine(StringUtil.subZeroAndDot(bean.qr_barcode)))

                    || StringUtil.isSame(barcodeEnd, bean.barcode)
                    || StringUtil.isSame(barcodeEnd, StringUtil.replaceLine(bean.prodcode))
                    || StringUtil.isSame(barcodeEnd, StringUtil.replaceLine(StringUtil.subZeroAndDot(bean.prodid)))
                    || StringUtil.isSame(barcodeEnd, StringUtil.replaceLine(StringUtil.subZeroAndDot(bean.qr_barcode)))
                    || drowIsSame(barcodeOld, bean)
                    || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(barcodeOld), bean.prodcode)
                    || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(barcodeOld), bean.prodid)
                    || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(barcodeOld), bean.qr_barcode)
                    || StringUtil.isSame(VendorCoderuleUtils.getInstence().getVendorCoderuleBarCode(barcodeOld), bean.barcode )
                    || StringUtil.getMatcherUpdateDatas(bean.manufacturer_regex, barcodeOld)) {
                b = true;
                // Rows already in state "1" are not counted. They are only moved to the top with a
                // warning sound and vibration.
                if (StringUtil.isSame(bean.state, "1")) {
                    setVoice("已验货");
                    VibratorUtil.Vibrate(ExamineGoodsInfoActivity.this, new long[]{200, 200, 200, 200, 200, 200}, false);
                    setScanDatas(bean);
                    return;
                } else {
                    // For example, pending "0" gives -1, so the scan is announced as "超量" and
                    // nothing changes. Pending "1" gives 0, so the row drops to "0", is announced
                    // as finished, and the completion check runs. Pending "3" becomes "2" with
                    // "加一".
                    if (MyIntegerUtils.parseDouble(bean.picknullqty) - 1 < 0) {
                        setVoice("超量");
                        VibratorUtil.Vibrate(ExamineGoodsInfoActivity.this, new long[]{200, 200, 200, 200}, false);
                        setScanDatas(bean);
                        return;
                    } else if (MyIntegerUtils.parseDouble(bean.picknullqty) - 1 == 0) {
                        MobclickAgent.onEvent(ExamineGoodsInfoActivity.this, "examineScan_All", UmengparameterUtils.setParameter());
                        StatService.onEvent(ExamineGoodsInfoActivity.this, "examineScan_All", "examineScan_All", 1, UmengparameterUtils.setParameter());
                        setVoice("完成");
                        VibratorUtil.Vibrate(ExamineGoodsInfoActivity.this, new long[]{200, 200,}, false);
                        bean.picknullqty = MyDoubleUtils.sub(bean.picknullqty, "1");
                        // Re-filtering comes first because setScanDatas(bean) then removes and
                        // reinserts the row in the freshly built mList. isClick marks the change
                        // for the save prompt on leaving.
                        setAllNumsIntoSelectPag();
                        isClick=true;
                        setScanDatas(bean);
                        isAllStockOutInspection();
                        break;
                    } else {
                        MobclickAgent.onEvent(ExamineGoodsInfoActivity.this, "examineScan_All", UmengparameterUtils.setParameter());
                        StatService.onEvent(ExamineGoodsInfoActivity.this, "examineScan_All", "examineScan_All", 1, UmengparameterUtils.setParameter());
                        setVoice("加一");
                        VibratorUtil.Vibrate(ExamineGoodsInfoActivity.this, new long[]{200, 200}, false);
                        bean.picknullqty = MyDoubleUtils.sub(bean.picknullqty, "1");
                        setAllNumsIntoSelectPag();
                        isClick=true;
                        setScanDatas(bean);
                        break;
                    }
                }
            }
        }
        // No row matched any of the comparisons, so the scan is rejected with the error sound and
        // a long vibration.
        if (!b) {
            setVoice("错误");
            VibratorUtil.Vibrate(ExamineGoodsInfoActivity.this, new long[]{200, 200, 200, 200, 200, 200}, false);
        }

    }

    /**
     * Controlled by the "isScanDrawingNumbers" setting. "1" compares the scan with drowingno, and
     * "2" compares it with each comma-separated entry of drawingnumbers. An absent setting or any
     * other value never matches.
     */
    public boolean drowIsSame(String barCode, ExamineGoodsInfoModle mModle) {
        if (AppContext.getInstance().get("isScanDrawingNumbers") != null) {
            if (StringUtil.isSame(AppContext.getInstance().get("isScanDrawingNumbers").toString(), "1")) {
                if (StringUtil.isSame(mModle.drowingno, barCode)) {
                    return true;
                }
            } else if (StringUtil.isSame(AppContext.getInstance().get("isScanDrawingNumbers").toString(), "2")) {
                String[] strings = mModle.drawingnumbers.split(",");
                if (strings != null) {
                    for (int i = 0; i < strings.length; i++) {
                        if (StringUtil.isSame(strings[i], barCode)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reorders both lists. A given row is first moved to index 0, then every row whose pending
     * quantity is 0 or less is moved to the end, keeping their order. A row that was just
     * completed therefore heads the finished block at the bottom, while a partly counted one stays
     * on top. With null, rows whose checkqty is 0 or less are then moved to the front, which puts
     * untouched rows first after a load.
     */
    public void setScanDatas(ExamineGoodsInfoModle bean) {
        if (bean != null) {
            mListTemp.remove(bean);
            mList.remove(bean);
            mListTemp.add(0, bean);
            mList.add(0, bean);
        }
        List<Object> listObject = new ArrayList<>();
        List<Object> listObject1 = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (MyIntegerUtils.parseDouble(((ExamineGoodsInfoModle) mList.get(i)).picknullqty) <= 0) {
                listObject.add(mList.get(i));
            }
            if (MyIntegerUtils.parseDouble(((ExamineGoodsInfoModle) mList.get(i)).checkqty) <= 0) {
                listObject1.add(mList.get(i));
            }
        }
        mList.removeAll(listObject);
        mList.addAll(listObject);
        mListTemp.removeAll(listObject);
        mListTemp.addAll(listObject);
        if (bean == null) {
            mList.removeAll(listObject1);
            mList.addAll(0, listObject1);
            mListTemp.removeAll(listObject1);
            mListTemp.addAll(0, listObject1);
        }
        examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE ? true : false);
        examineGoodsInfoAdapter.notifyDataSetChanged();
        // Scrolls back to the first row so the row just moved to the top is in view.
        lv.setSelection(0);
    }

    /**
     * A non-null info becomes the print source and fills the customer, work area and saleId. A
     * null info only recounts the totals.
     */
    public void setBottomDatas(ExamineGoodsInfoModle info, String deliverys) {
        if (info != null) {
            examineGoodsInfoModle = info;
            info.deliverys = deliverys;
            saleId = info.saleid;
            tv_cusName.setText(info.custname);
            tv_workAdress.setText(info.deliveryareaname);
        }
        String total = "", totalNums = "";
        for (int i = 0; i < mListTemp.size(); i++) {
            ExamineGoodsInfoModle bean = (ExamineGoodsInfoModle) mListTemp.get(i);
            // Amounts are summed as strings through MyDoubleUtils, starting from "". For example,
            // two counted rows with checkqty "2" and "3" give total "2" and totalNums "5", shown
            // as 2 items and 5 pieces.
            if (StringUtil.isSame(bean.state, "1") || MyIntegerUtils.parseDouble(bean.checkqty) > 0) {//配件已验货或者有核对数量，这统计
                total = MyDoubleUtils.add(total, "1");
                totalNums = MyDoubleUtils.add(totalNums, bean.checkqty);
            }
        }
        tv_yetGoods.setText("验货：" + StringUtil.parseEmptyNumber(total) + "项" + StringUtil.parseEmptyNumber(totalNums) + "件");
    }

    /**
     * First recomputes checkqty as qty minus picknullqty for every row, including rows outside the
     * selected warehouse, so the pending quantity is the source of truth; for example, qty "5" and
     * picknullqty "2" give checkqty "3". The visible list then keeps rows of the selected
     * warehouse that fit tag. Tag 3 has no branch here, so the list stays empty for it.
     */
    public void setAllNumsIntoSelectPag() {
        mList.clear();
        for (int i = 0; i < mListTemp.size(); i++) {
            ExamineGoodsInfoModle bean = (ExamineGoodsInfoModle) mListTemp.get(i);
            bean.checkqty = MyDoubleUtils.sub(bean.qty, bean.picknullqty);
            if (StringUtil.isEmpty(whidSelect) || StringUtil.isSame(bean.whid, whidSelect)) {
                // For tag 0, a row with qty 5 and pending 2 is kept. A row in state "1" with
                // pending 0 is dropped.
                if (tag == 0) {
                    if ((!StringUtil.isSame(bean.state, "1") && MyIntegerUtils.parseDouble(bean.checkqty) <= MyIntegerUtils.parseDouble(bean.qty))//状态要不待尝，要不部分验货
                            || MyIntegerUtils.parseDouble(bean.picknullqty) != 0 //拣货数量 ！=0
                    ) {
                        mList.add(bean);
                    }
                } else if (tag == 1) {//待验
                    // Nothing counted yet, for example qty 5 with pending 5.
                    if (MyIntegerUtils.parseDouble(bean.checkqty) == 0) {
                        mList.add(bean);
                    }
                } else if (tag == 2) {//验中
                    // Partly or fully counted but not yet marked "1", for example qty 5 with
                    // pending 2 or 0.
                    if (!StringUtil.isSame(bean.state, "1") && MyIntegerUtils.parseDouble(bean.checkqty) > 0) {
                        mList.add(bean);
                    }
                }
            }
        }
        // Refreshes the summary counts from the checkqty values just recomputed.
        setBottomDatas(null, "");
        examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE ? true : false);
        examineGoodsInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Called after counting changes. It acts only when no row has a pending quantity above zero
     * and at least one row is not yet in state "1". An empty working set has no unmarked rows, so
     * nothing happens for it. For the rentid values listed below the bill is submitted at once;
     * for others dialog 1 offers to save progress or finish.
     */
    public void isAllStockOutInspection() {
        boolean b = true;
        int state = 0;
        for (int i = 0; i < mListTemp.size(); i++) {
            ExamineGoodsInfoModle mod = ((ExamineGoodsInfoModle) mListTemp.get(i));
            if (StringUtil.isSame(mod.state, "1")) {
                state++;
            }
            if (MyIntegerUtils.parseDouble(mod.picknullqty) > 0) {
                b = false;
            }
        }
        // state counts rows already marked "1", so a bill where every row was marked before is not
        // submitted again.
        if (b&&state!=mListTemp.size()) {
            if (StringUtil.isSame(mUser.rentid, "91453") || StringUtil.isSame(mUser.rentid, "50149") || StringUtil.isSame(mUser.rentid, "50454")
                    || StringUtil.isSame(mUser.rentid, "91615") || StringUtil.isSame(mUser.rentid, "91599") || StringUtil.isSame(mUser.rentid, "93193")|| StringUtil.isSame(mUser.rentid, "95478")) {//这些账套自动提交
                getAduitOrSave(2,false);
            } else {
                showMyDialog(1);
            }

        }
    }

    /**
     * The parameter shadows the tag field. It selects the dialog text and button actions in
     * lisnerItemMyDialog: 1 all counted, 2 unfinished warning, 3 save prompt, 4 save before
     * leaving. The dialog is shown before its buttons are wired and is then widened to 90% of the
     * screen width.
     */
    public void showMyDialog(int tag) {
        dialogHandleExamine = new Dialog(ExamineGoodsInfoActivity.this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(ExamineGoodsInfoActivity.this).inflate(R.layout.dialog_goods_my, null);
        dialogHandleExamine.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏系统对话框头部
        dialogHandleExamine.setContentView(view);
        if (dialogHandleExamine != null) {
            if (!dialogHandleExamine.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                dialogHandleExamine.show();
            }
        }
        lisnerItemMyDialog(view, dialogHandleExamine, tag);
        // 设置宽度
        WindowManager m = getWindowManager();
        Display d;
        d = m.getDefaultDisplay(); // 获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogHandleExamine
                .getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialogHandleExamine.getWindow().setAttributes(p); // 设置生效

    }

    /**
     * The cancel button saves progress for 1, closes without saving for 4, and only dismisses for
     * 2 and 3. The confirm button submits for 1 and saves for 3 and 4. Saving does not dismiss the
     * dialog itself; a successful save closes the whole activity in GetAduitOrSave.
     */
    public void lisnerItemMyDialog(View Dviews, final Dialog dialog, final int tag) {
        TextView tv_title = (TextView) Dviews.findViewById(R.id.tv_title);
        ImageView img_x = (ImageView) Dviews.findViewById(R.id.img_x);
        TextView tv_message = (TextView) Dviews.findViewById(R.id.tv_message);
        TextView tv_cancleMessage = (TextView) Dviews.findViewById(R.id.tv_cancleMessage);
        TextView tv_okMessage = (TextView) Dviews.findViewById(R.id.tv_okMessage);
        if (tag == 1) {
            tv_title.setText("验货提示");
            tv_message.setText("您辛苦了！当前单据的配件全部已验货,请进行相关操作。");
            tv_cancleMessage.setText("保存进度");
            tv_okMessage.setText("验货完成");
            tv_okMessage.setVisibility(View.VISIBLE);
        } else if (tag == 2) {
            tv_title.setText("验货提示");
            tv_message.setText("当前单据还有配件未检验，请完成全部任务后在继续。");
            tv_cancleMessage.setText("返回");
            tv_okMessage.setVisibility(View.GONE);
        } else if (tag == 3) {
            tv_title.setText("验货提示");
            tv_message.setText("是否保存当前单据的验货进度？");
            tv_cancleMessage.setText("否");
            tv_okMessage.setText("是");
            tv_okMessage.setVisibility(View.VISIBLE);
        } else if (tag == 4) {
            tv_title.setText("验货提示");
            tv_message.setText("是否保存当前单据的验货进度？");
            tv_cancleMessage.setText("否");
            tv_okMessage.setText("是");
            tv_okMessage.setVisibility(View.VISIBLE);
        }
        img_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        tv_cancleMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag == 1) {//保存进度
                    getAduitOrSave(1,false);
                } else if (tag == 4) {
                    finish();
                } else {
                    if (dialog != null && dialog.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                }

            }
        });
        tv_okMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag == 1) {
                    getAduitOrSave(2,false);
                } else if (tag == 3) {
                    getAduitOrSave(1,false);
                } else if (tag == 4) {
                    getAduitOrSave(1,false);
                }
            }
        });
    }

    /**
     * tagApi 1 calls the save endpoint and 2 calls the submit endpoint. The whole working set is
     * sent, not only the visible rows.
     */
    public void getAduitOrSave(int tagApi, boolean isAddAll) {
        showLoadDialog();
        Paramats paramats = null;
        if (tagApi == 1) {
            paramats = new Paramats("StockOutAction.SaveStkOutInspection", mUser.rentid);
        } else if (tagApi == 2) {
            paramats = new Paramats("StockOutAction.SubmitStkOutInspection", mUser.rentid);
        }
        paramats.setParameter("billCode", docno);
        List<Object> objectList = new ArrayList<>();
        for (int i = 0; i < mListTemp.size(); i++) {
            ExamineGoodsInfoModle mods = (ExamineGoodsInfoModle) mListTemp.get(i);
            Map<String, String> map = new HashMap<>();
            map.put("docno", mods.docno);
            map.put("did", mods.id);
            map.put("mid", mods.mid);
            map.put("prodid", mods.prodid);
            // For example, a row with qty "5" and checkqty "3" sends "3" normally and "5" for
            // audit-all.
            if (isAddAll) {//全部验货时按总数提交
                map.put("qty", mods.qty);
            } else {
                map.put("qty", mods.checkqty);
            }
            map.put("whid", mods.whid);
            objectList.add(map);
        }
        paramats.setParameter("stkInspectionList", objectList);
        ApiCaller2 apiCaller = new ApiCaller2(new GetAduitOrSave(ExamineGoodsInfoActivity.this,tagApi,isAddAll));
        apiCaller.entrace(Constant.getErpUrl(ExamineGoodsInfoActivity.this), paramats, ExamineGoodsInfoActivity.this, false);
    }

    /**
     * Keeps the api kind and the audit-all flag, so the success handler knows how to leave the
     * screen.
     */
    private class GetAduitOrSave extends DefaultHttpCallback {
        int tag;
        boolean isAduitAll;

        public GetAduitOrSave(Context context, int tag, boolean isAduitAll) {
            super(context);
            this.tag = tag;
            this.isAduitAll = isAduitAll;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            // The screen closes at once after any save. It also closes after a submit for a bill
            // with tagDocno other than 2 when the submit was audit-all or the rentid is one of the
            // three listed. Other submits either complete the task (tagDocno 2) or mark the bill
            // audited and offer the label print.
            if (tag==1||(tagDocno != 2&&(isAduitAll||StringUtil.isSame(mUser.rentid, "91453")||StringUtil.isSame(mUser.rentid, "50149")||StringUtil.isSame(mUser.rentid, "50454")))) {
                finish();
            } else {
                if (tagDocno == 2) {
                    getCheckingWmsActionCompleteTask();
                } else {
                    // isYetAduit stops back() from asking to save again.
                    isYetAduit=true;
                    if (dialogHandleExamine != null && dialogHandleExamine.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                        dialogHandleExamine.dismiss();
                    }
                    new SweetAlertDialog(ExamineGoodsInfoActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("已经成功验货，是否直接打印物流贴?")
                            .setCancelText("退出")
                            .setConfirmText("打印")
                            .showCancelButton(true)
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    finish();
                                    sDialog.dismiss();
                                }
                            })
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Printing keeps the activity open. Only the cancel button
                                    // ("退出") closes it.
                                    printLogistics();
                                    sDialog.dismiss();
                                }
                            })
                            .show();
                }
            }

            // Records a save event for api 1 and an audit event otherwise, after the screen has
            // been handled.
            if (tag == 1) {
                MobclickAgent.onEvent(ExamineGoodsInfoActivity.this, "examineSave_All", UmengparameterUtils.setParameter());
                StatService.onEvent(ExamineGoodsInfoActivity.this, "examineSave_All", "examineSave_All", 1, UmengparameterUtils.setParameter());
            } else {
                MobclickAgent.onEvent(ExamineGoodsInfoActivity.this, "examineAduit_All", UmengparameterUtils.setParameter());
                StatService.onEvent(ExamineGoodsInfoActivity.this, "examineAduit_All", "examineAduit_All", 1, UmengparameterUtils.setParameter());
            }

        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, person.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Completes task taskId. Its success handler shows a toast and closes the screen.
     */
    protected void getCheckingWmsActionCompleteTask() {
        showLoadDialog();
        Paramats paramats = new Paramats("CheckingWmsAction.CompleteTask", mUser.rentid);
        paramats.setParameter("taskId", taskId);
        ApiCaller2 apiCaller = new ApiCaller2(new GetCheckingWmsActionCompleteTask(ExamineGoodsInfoActivity.this));
        apiCaller.entrace(Constant.getErpUrl(ExamineGoodsInfoActivity.this), paramats, ExamineGoodsInfoActivity.this, false);

    }

    /**
     * Moves task taskId to the started state. On success the layout switches to the in-progress
     * arrangement.
     */
    protected void getTaskActionUpdateTaskState() {
        showLoadDialog();
        Paramats paramats = new Paramats("TaskAction.UpdateTaskState", mUser.rentid);
        paramats.setParameter("taskId", taskId);
        ApiCaller2 apiCaller = new ApiCaller2(new GetTaskActionUpdateTaskState(ExamineGoodsInfoActivity.this));
        apiCaller.entrace(Constant.getErpUrl(ExamineGoodsInfoActivity.this), paramats, ExamineGoodsInfoActivity.this, false);
    }

    /**
     * Any successful response counts as done, whatever its body holds.
     */
    private class GetCheckingWmsActionCompleteTask extends DefaultHttpCallback {
        public GetCheckingWmsActionCompleteTask(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            ToastUtil.showToast(ExamineGoodsInfoActivity.this, "验货成功！");
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, person.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, getString(R.string.server_error));
            }
        }
    }

    private class GetTaskActionUpdateTaskState extends DefaultHttpCallback {
        public GetTaskActionUpdateTaskState(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            // Only a body that parses into a ReturnValue sets stateDocno to "3". That shows the
            // scan row and audit bar, so the adapter is then told scan mode is on.
            if (person != null) {
                stateDocno = "3";
                setStateTypeLayout();
                examineGoodsInfoAdapter.getTopParamt(lr_scan.getVisibility() == View.VISIBLE ? true : false);
                examineGoodsInfoAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, getString(R.string.server_error));
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, person.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, getString(R.string.server_error));
            }
        }
    }

    @Override
    public void editProdQty(ExamineGoodsInfoModle bean) {
        if (StringUtil.isSame(bean.state, "1")) {
            ToastUtil.showToast("配件已经验货，不能修改数量！");
            return;
        }
        showEditDialog(bean);
    }


    @Override
    public void lookPic(ExamineGoodsInfoModle bean) {
        if (StringUtil.isEmpty(bean.imgurl)) {
            Intent intent = new Intent(ExamineGoodsInfoActivity.this, PhotographActivity.class);
            intent.putExtra("peiId", bean.prodid);
            intent.putExtra("biaoTi", bean.prodname);
            startActivityForResult(intent, 199);
        } else {
            Intent intent = new Intent(ExamineGoodsInfoActivity.this, ImageDisposeActivity.class);
            intent.putExtra("peiId", bean.prodid);
            intent.putExtra("pagXianShi", "1");
            startActivityForResult(intent, 198);
        }
    }

    @Override
    public void photograph(ExamineGoodsInfoModle bean) {
        Intent intent = new Intent(ExamineGoodsInfoActivity.this, PhotographActivity.class);
        intent.putExtra("peiId", bean.prodid);
        intent.putExtra("biaoTi", bean.prodname);
        startActivityForResult(intent, 199);
    }

    /**
     * Shows the quantity dialog before wiring it, then sets its width to 90% of the screen width.
     */
    public void showEditDialog(ExamineGoodsInfoModle mod) {
        Dialog dialogHandle = new Dialog(ExamineGoodsInfoActivity.this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(ExamineGoodsInfoActivity.this).inflate(R.layout.dialog_goods_info, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏系统对话框头部
        dialogHandle.setContentView(view);
        if (dialogHandle != null) {
            if (!dialogHandle.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                dialogHandle.show();
            }
        }
        lisnerItemDialog(view, dialogHandle, mod);
        // 设置宽度
        WindowManager m = getWindowManager();
        Display d;
        d = m.getDefaultDisplay(); //获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogHandle
                .getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialogHandle.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * The field is prefilled with the row's total qty and selects all its text on focus, so typing
     * replaces the value.
     */
    public void lisnerItemDialog(View Dviews, final Dialog dialog, final ExamineGoodsInfoModle mod) {
        final EditText et_nums = (EditText) Dviews.findViewById(R.id.et_nums);
        et_nums.setSelectAllOnFocus(true);
        Handler handler = new Handler();
        // Focus and the soft keyboard are requested after 200 ms, once the dialog window has been
        // shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_nums.setFocusable(true);
                et_nums.setFocusableInTouchMode(true);
                et_nums.requestFocus();  //获取焦点
                KeyBoardUtil.showSoftInput(et_nums);
            }
        }, 200);
        et_nums.setText(mod.qty);
        TextView tv_ok = (TextView) Dviews.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) Dviews.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepted values run from 0 to the row's qty. For example, with qty "5", input
                // "3" sets checkqty "3" and picknullqty "2", and input "6" is rejected.
                if (StringUtil.isEmpty(et_nums.getText().toString())) {
                    ToastUtil.showToast("请填写数量！");
                } else if (MyIntegerUtils.parseDouble(et_nums.getText().toString()) < 0) {
                    ToastUtil.showToast("数量不能小于0！");
                } else if (MyIntegerUtils.parseDouble(et_nums.getText().toString()) > MyIntegerUtils.parseDouble(mod.qty)) {
                    ToastUtil.showToast("已验数量不能大于总数！");
                } else {
                    if (dialog != null && dialog.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                    MobclickAgent.onEvent(ExamineGoodsInfoActivity.this, "examineEdit_All", UmengparameterUtils.setParameter());
                    StatService.onEvent(ExamineGoodsInfoActivity.this, "examineEdit_All", "examineEdit_All", 1, UmengparameterUtils.setParameter());
                    setVoice("成功");
                    VibratorUtil.Vibrate(ExamineGoodsInfoActivity.this, new long[]{200, 200,}, false);
                    mod.checkqty = et_nums.getText().toString();
                    mod.picknullqty = MyDoubleUtils.sub(mod.qty, mod.checkqty);
                    isClick=true;
                    // The edited row moves to the top, or into the finished block if pending
                    // became 0. The completion check may then prompt or submit.
                    setScanDatas(mod);
                    isAllStockOutInspection();
                }
            }
        });

    }

    /**
     * Kept in a field so that scans arriving while it is open fill the work-area input instead of
     * being counted.
     */
    public void showEditWorkDialog() {
        dialogHandleWork = new Dialog(ExamineGoodsInfoActivity.this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(ExamineGoodsInfoActivity.this).inflate(R.layout.dialog_goods_work, null);
        dialogHandleWork.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏系统对话框头部
        dialogHandleWork.setContentView(view);
        if (dialogHandleWork != null) {
            if (!dialogHandleWork.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                dialogHandleWork.show();
            }
        }
        lisnerItemDialog(view, dialogHandleWork);
        // 设置宽度
        WindowManager m = getWindowManager();
        Display d;
        d = m.getDefaultDisplay(); //获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogHandleWork
                .getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialogHandleWork.getWindow().setAttributes(p);     //设置生效
    }


    /**
     * et_numsWork is stored on the activity because the scan handlers write into it while this
     * dialog is showing.
     */
    public void lisnerItemDialog(View Dviews, final Dialog dialog) {
        et_numsWork = (EditText) Dviews.findViewById(R.id.et_nums);
        TextView tv_ok = (TextView) Dviews.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) Dviews.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(et_numsWork.getText().toString())) {
                    ToastUtil.showToast("工作区不能为空！");
                } else {
                    if (dialog != null && dialog.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                    // The dialog closes before the request is sent. The label changes only when
                    // the server accepts the new area.
                    getSalSaleActionUpdateDeliveryarea(et_numsWork.getText().toString());
                }
            }
        });
    }

    /**
     * Sends the new area name with saleId from the last summary, which is "" if no summary has
     * been loaded.
     */
    public void getSalSaleActionUpdateDeliveryarea(final String deliveryareaName) {
        showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.UpdateDeliveryarea", mUser.rentid);
        paramats.setParameter("deliveryareaName", deliveryareaName);
        paramats.setParameter("saleId", saleId);
        ApiCaller2 apiCaller = new ApiCaller2(new GetSalSaleActionUpdateDeliveryarea(ExamineGoodsInfoActivity.this, deliveryareaName));
        apiCaller.entrace(Constant.getErpUrl(ExamineGoodsInfoActivity.this), paramats, ExamineGoodsInfoActivity.this, false);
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
            // Only the label is updated. examineGoodsInfoModle.deliveryareaname, which
            // printLogistics reads, is not changed here.
            tv_workAdress.setText(deliveryareaName);
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, person.Message);
            } else {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Copies the receiver, logistics, payment and address fields of the summary row, plus the
     * user's chain name and phone, into a label model and hands it to the print helper. mid
     * carries saleid. A summary from a full load is required.
     */
    public void printLogistics() {
        if (examineGoodsInfoModle == null) {
            ToastUtil.showToast(ExamineGoodsInfoActivity.this, "获取打印内容失败!");
            return;
        }
        LogisticsPrintModle lm = new LogisticsPrintModle();
        lm.company = mUser != null ? mUser.chainname : "";
        lm.companyTel = mUser != null ? mUser.chaintel : "";
        lm.custname = examineGoodsInfoModle.custname;
        lm.customermobie = examineGoodsInfoModle.customermobie;
        lm.cusmobie = examineGoodsInfoModle.cusmobie;
        lm.customertel = examineGoodsInfoModle.customertel;
        lm.logisticsname = examineGoodsInfoModle.logisticsname;
        lm.logisticstel = examineGoodsInfoModle.logisticstel;
        lm.logisticsmobie = examineGoodsInfoModle.logisticsmobie;
        lm.routename = examineGoodsInfoModle.routename;
        lm.collectingamt = examineGoodsInfoModle.collectingamt;
        lm.docno = examineGoodsInfoModle.docno;
        lm.linkman = examineGoodsInfoModle.linkman;//联系人==收件人
        lm.receiver = examineGoodsInfoModle.receiver;//收货人
        lm.receivemobile = examineGoodsInfoModle.receivemobile;//收货人手机
        lm.delivename = examineGoodsInfoModle.delivename;
        lm.paymentname = examineGoodsInfoModle.paymentname;
        lm.deliveryareaname = examineGoodsInfoModle.deliveryareaname;
        lm.docremarks = examineGoodsInfoModle.docremarks;
        lm.cusarea = examineGoodsInfoModle.cusarea;
        lm.address = examineGoodsInfoModle.address;
        lm.deliveryaddr = examineGoodsInfoModle.deliveryaddr;
        lm.mid = examineGoodsInfoModle.saleid;
        lm.deliverys = examineGoodsInfoModle.deliverys;
        BillsAndWifiPrintConnUpdateUtils.getInstence().setPrintLogistics(lm, ExamineGoodsInfoActivity.this);
    }

    /**
     * Prepares the speech engine that setVoice uses: SpeechUtils on API 21 and above,
     * BaiduSpeakUtils below it. Each list response handler calls this before scans can be
     * announced.
     */
    public void setBaiDuInstence() {
        if (Build.VERSION.SDK_INT >= 21) {
            SpeechUtils.getInstance().initTTs(ExamineGoodsInfoActivity.this);
        } else {
            BaiduSpeakUtils.getInstence().initTTs();
        }
    }

    /**
     * Releases the last MediaPlayer and the speech engine chosen by the same API check as
     * setBaiDuInstence. It also detaches the print helper's dialogs before the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // 释放资源
            SpeechUtils.getInstance().onDestroy();
        } else {
            BaiduSpeakUtils.getInstence().onDestroy();
        }

        BillsAndWifiPrintConnUpdateUtils.getInstence().getContext(ExamineGoodsInfoActivity.this);
        BillsAndWifiPrintConnUpdateUtils.getInstence().onDestroyDialogHandle();
        super.onDestroy();
    }

    /**
     * On API 21 and above, unless the rentid is one of the two listed, the text is spoken by
     * SpeechUtils. Otherwise four keys map to bundled sound clips and any other text goes to
     * BaiduSpeakUtils.
     */
    public void setVoice(String type) {
        if (Build.VERSION.SDK_INT >= 21 && !StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "50079") && !StringUtil.isSame(AppContext.getInstance().getUserBean().rentid, "91757")) {
            SpeechUtils.getInstance().speakText(type);
        } else {
            switch (type) {
                case "错误":
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(this, R.raw.cuowu);
                    } else {
                        // The previous player is released before a new clip is created, so at most
                        // one MediaPlayer is held. onDestroy releases the last one.
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(this, R.raw.cuowu);
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                    break;
                case "加一":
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
                default:
                    BaiduSpeakUtils.getInstence().speak(type);
                    break;
            }
        }
    }

    /**
     * Request 99 is the camera scan; a null productId gives a toast. Request 199 with result 3 and
     * request 198 with result 11 reload the rows. Request 888 stores a PC printer address when mac
     * is non-empty. Request 889 stores the chosen print template.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            String productId = data.getStringExtra("productId");
            String OriginalCode = data.getStringExtra("originalCode");
            String pkNums = data.getStringExtra("pkNums");

            if (productId != null) {
                // Applies the same gate as hardware scans: the code is counted only while
                // inspection is active, and it goes into the work-area dialog when that dialog is
                // open.
                if (lr_scan.getVisibility() == View.VISIBLE && lr_aduitTask.getVisibility() == View.VISIBLE) {
                    if (dialogHandleWork != null && dialogHandleWork.isShowing() && !ExamineGoodsInfoActivity.this.isFinishing()) {
                        et_numsWork.setText(productId);
                    } else {
                        et_search.setText(productId);
                        setScanDatas(productId, OriginalCode);
                    }
                }
            } else {
                ToastUtil.showToast(ExamineGoodsInfoActivity.this, "未扫到任何信息！");
            }
        } else if (requestCode == 199 && resultCode == 3) {//图片
            getStockOutActionGetStkOutInspectionRecordDays();
        } else if (requestCode == 198 && resultCode == 11) {//图片
            getStockOutActionGetStkOutInspectionRecordDays();
        } else if (requestCode == 888 && resultCode == Activity.RESULT_OK) {//电脑打印机
            if (data != null) {
                String mac_address = data.getStringExtra("mac");
                String mac_address_xid = data.getStringExtra("mac_xid");
                String remarks = data.getStringExtra("remark");
                if (!StringUtil.isEmpty(mac_address))
                    BillsAndWifiPrintConnUpdateUtils.getInstence().setPCMac(mac_address, mac_address_xid, remarks);
            }
        } else if (requestCode == 889 && resultCode == Activity.RESULT_OK) {//电脑打印机
            if (data != null) {
                String rdlcid = data.getStringExtra("rdlcid");
                String rdlcName = data.getStringExtra("rdlcName");
                String modelid = data.getStringExtra("modelid");
                BillsAndWifiPrintConnUpdateUtils.getInstence().setPCStyle(rdlcid, rdlcName, modelid);
            }
        }
    }
}

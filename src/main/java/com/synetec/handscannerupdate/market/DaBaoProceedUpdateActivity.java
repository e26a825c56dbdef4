/*
 * Runs the packing screen for one customer. Goods waiting to ship go into numbered boxes, either
 * by scanning codes or by picking waiting lines by hand, and a box can then be completed, emptied,
 * re-packed, picked up or sent to shipping. At startup the screen reads the customer and filter
 * extras; getCustomerInfo then loads the header and document counts and chains into getPackInfos,
 * which rebuilds the box list, the box-number map and the selection before it refreshes the
 * right-hand list. Most actions post a request through ApiCaller2 and, on success, call
 * getPackInfos or getCustomerInfo again, so the screen is redrawn from server data. Shared fields
 * link the parts: selectXiangHao keys map_XiangNums to find the current box id, isShouPag picks
 * scan or manual mode, and view1's visibility serves as the to-pack/packed tab flag for both
 * adapters and the callbacks.
 */
package com.synetec.handscannerupdate.market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.ExtendedEditText;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MorePopuWindowUtils;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyStringUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.SwipeLayout;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UmengparameterUtils;
import com.synetec.handscanner.util.VibratorUtil;
import com.synetec.handscannerupdate.first.AllSearchHistoryActivity;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.mymodle.DaBaoUpdateCusModle;
import com.synetec.handscannerupdate.mymodle.DaiDaBaoModle;
import com.synetec.handscannerupdate.mymodle.DeletePackDetailsModle;
import com.synetec.handscannerupdate.mymodle.DynamicControlModle;
import com.synetec.handscannerupdate.mymodle.LiShiSearchHistoryModle;
import com.synetec.handscannerupdate.mymodle.PackHandDetailsModle;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.synetec.handscannerupdate.mymodle.WuLiuInfoModle;
import com.synetec.handscannerupdate.mymodle.XiangModle;
import com.synetec.handscannerupdate.mymodle.YiDaBaoModle;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;
import com.synetec.handscannerupdate.warehouse.model.SaveSearchModel;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the click listener for its own views and as the item-click listener for the left
 * box list, so onClick and onItemClick are where the header buttons and box rows are handled. All
 * network callbacks are inner classes that write into this activity's fields and then redraw
 * through leftAdapter and rightAdapter.
 */
public class DaBaoProceedUpdateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    RelativeLayout rl_back, rl_phone;
    TextView tv_dianName, tv_name1, tv_adress, tv_danHaoinfo;
    //扫码打包
    LinearLayout lr_shaoMaLinearAll;
    EditText et_editText;
    //扫码添加
    ImageView img_saoMaTianJia;

    TextView tv_tiaoMa, tv_daiDaBao, tv_yiDaBao;
    TextView tv_numsRound, tv_xiangHao, tv_jianNums, tv_biaoQian;
    //手工添加
    TextView tv_shougongAdd;
    LinearLayout lr_shouGongLinearAll;
    EditText et_editText1;
    ImageView img_souSuo, img_more;
    LinearLayout lr_shouTitle;

    View view1, view2;

    ListView leftListView, rightListView;
    LeftMyAdapter leftAdapter;
    RightMyAdapter rightAdapter;

    RelativeLayout rl_newCat;

    RelativeLayout relative02;

    /**
     * These three constants do double duty: TYPE_1 and TYPE_2 are the values of isShouPag (scan
     * mode and manual mode), and TYPE_1, TYPE_2 and TYPE_3 are also the left list's row view types
     * (add-box header, box row, delete-box footer).
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;

    /**
     * Box numbers shown in the left list, sorted descending after each load, so three boxes give
     * [3, 2, 1]. Outside the done state a left row at position p shows ints.get(p - 1), because
     * row 0 is the add-box header.
     */
    List<Integer> ints = new ArrayList<>();

    /**
     * Key into map_XiangNums for the box currently selected. It starts at 0, which no loaded box
     * uses (keys start at 1), so methods that look up the selected box find null until the first
     * box list has arrived.
     */
    int selectXiangHao;

    /**
     * Left-list row that is drawn highlighted. It is 1 rather than 0 by default because, outside
     * the done state, row 0 is the add-box header and the first box sits at row 1.
     */
    int selectPosition = 1;
    /**
     * Request context taken from the launching intent in onCreate; begin_Date and end_Date can be
     * overwritten later by a date-range search condition in getCustomerInfo.
     */
    String type = "", packState = "", keId = "", keCode = "", keName = "", customerAddr = "", customerId = "", begin_Date = "", end_Date = "", faHuoId = "";

    /**
     * Saved side-panel search conditions from the intent. getCustomerInfo matches each entry
     * against dynamicModles by name to turn it into request parameters.
     */
    Map<Integer, SaveSearchModel> map;
    //0：扫码打包，1：手工打包
    int isShouPag;
    /**
     * Customer phone number filled from the customer reply. It stays empty until then, and
     * rl_phone refuses to dial while it is empty.
     */
    String kePhone = "";
    /**
     * Maps a box number (the value shown in the left list) to that box's id, code and status.
     * getPackInfos fills it in reverse order so the highest number points at the first box the
     * server returned.
     */
    Map<Integer, XiangModle> map_XiangNums = new HashMap<>();

    /**
     * Rows for the manual "waiting to pack" tab, replaced wholesale by GetNullPack or GetDaiDBao;
     * rightListView's item click indexes into this list.
     */
    List<DaiDaBaoModle> daiDaBaoModles = new ArrayList<>();
    /**
     * Rows already packed in the selected box, replaced wholesale by GetYetPack or GetYiDBao; the
     * swipe delete and the plus/minus buttons index into it by row position.
     */
    List<YiDaBaoModle> yiDaBaoModles = new ArrayList<>();

    //当前打开的侧滑条目，-1 表示没有打开的
    public int currentOpen = -1;

    //物流单号、物流公司、物流id、物流电话、物流费用、代收金额、代垫运费、件数、重量、发货员、发货员id、备注
    String wuLiuDocno = "", wuLiuName = "", wuLiuId = "", wuLiuPhone = "", wuLiuFei = "", daiShouFei = "", daiDianFei = "", nums = "", weight = "", faHuoYuan = "", faHuoYuanId = "", remark = "";

    //物流赋值
    EditText et_wuLiuHao, et_wuLiuPhone, et_wuLiuFeiYong, et_daiShouJinEr, et_yunFei, et_jianNums, et_allZhongLiang, et_remark;
    TextView tv_wuLiuName, tv_faHuoYuan;

    /**
     * Count of boxes recorded when the newest box is auto-selected; selectXiangHao is set from it,
     * so it equals the highest box number at that moment.
     */
    int nowNum;

    /**
     * Control definitions from the intent for the dynamic search form; getCustomerInfo reads their
     * ctrlType and name to decide how each saved condition is sent. It must be non-null whenever
     * map is non-null.
     */
    ArrayList<DynamicControlModle> dynamicModles;

    //搜索关键字的，进行接受。
    String searchKey = "", allNums = "";


    /**
     * Labels for the "more" popup, rebuilt by setMoreDatas for the selected box. The popup
     * callback switches on the label text, so a label here must match one of the cases in onClick
     * exactly.
     */
    List<Object> btnList = new ArrayList<>();

    //新增箱包防重复点击
    private boolean isButtonClick = true;

    //模糊查询的类型
    int tag = 0;

    /**
     * Reads every extra before initView, because initView starts the first load (getCustomerInfo),
     * which sends these values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the base class first so that its setup, including the logged-in user mUser that
        // the requests read, is in place before any request starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_dabaoproceed);

        // Any extra that the launcher did not put in comes back null, not the empty-string default
        // of the field, so request parameters may carry null values.
        type = getIntent().getStringExtra("type");
        packState = getIntent().getStringExtra("packState");
        keId = getIntent().getStringExtra("keId");
        keCode = getIntent().getStringExtra("keCode");
        keName = getIntent().getStringExtra("keName");
        searchKeyTemp = getIntent().getStringExtra("searchKey");
        customerAddr = getIntent().getStringExtra("customerAddr");
        customerId = getIntent().getStringExtra("customerId");
        begin_Date = getIntent().getStringExtra("begin_Date");
        end_Date = getIntent().getStringExtra("end_Date");
        dynamicModles = (ArrayList<DynamicControlModle>) getIntent().getSerializableExtra("dynamicModles");
        // Raw cast of the serializable extra; it is taken to be a Map of Integer to
        // SaveSearchModel, and getCustomerInfo iterates it on that basis.
        map = (Map) getIntent().getSerializableExtra("map");
        // Needs the extras read above, since it ends by calling getCustomerInfo with them.
        initView();
    }

    /**
     * Binds the views, wires every listener to this activity, and starts the first load. The order
     * matters: the adapters are attached before getCustomerInfo is called, so the reply can notify
     * them.
     */
    public void initView() {
        // Both the bottom bar and the relative header toggle the relative02 panel through the same
        // onClick case.
        findViewById(R.id.bootmRelative01).setOnClickListener(this);
        findViewById(R.id.relative).setOnClickListener(this);
        rl_back = (RelativeLayout) findViewById(R.id.back);
        relative02 = (RelativeLayout) findViewById(R.id.relative02);
        tv_dianName = (TextView) findViewById(R.id.tv_dianName);
        rl_phone = (RelativeLayout) findViewById(R.id.rl_phone);
        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        tv_adress = (TextView) findViewById(R.id.tv_adress);
        tv_danHaoinfo = (TextView) findViewById(R.id.tv_danHaoinfo);

        lr_shaoMaLinearAll = (LinearLayout) findViewById(R.id.lr_shaoMaLinearAll);
        et_editText = (EditText) findViewById(R.id.et_editText);
        img_saoMaTianJia = (ImageView) findViewById(R.id.img_saoMaTianJia);

        tv_shougongAdd = (TextView) findViewById(R.id.tv_shougongAdd);
        lr_shouGongLinearAll = (LinearLayout) findViewById(R.id.lr_shouGongLinearAll);
        et_editText1 = (EditText) findViewById(R.id.et_editText1);
        img_souSuo = (ImageView) findViewById(R.id.img_souSuo);

        tv_tiaoMa = (TextView) findViewById(R.id.tv_tiaoMa);
        lr_shouTitle = (LinearLayout) findViewById(R.id.lr_shouTitle);

        tv_daiDaBao = (TextView) findViewById(R.id.tv_daiDaBao);
        view1 = findViewById(R.id.view1);
        tv_yiDaBao = (TextView) findViewById(R.id.tv_yiDaBao);
        view2 = findViewById(R.id.view2);

        tv_numsRound = (TextView) findViewById(R.id.tv_numsRound);
        tv_xiangHao = (TextView) findViewById(R.id.tv_xiangHao);
        tv_jianNums = (TextView) findViewById(R.id.tv_jianNums);
        tv_biaoQian = (TextView) findViewById(R.id.tv_biaoQian);
        img_more = (ImageView) findViewById(R.id.img_more);

        rl_newCat = (RelativeLayout) findViewById(R.id.rl_newCat);

        leftListView = (ListView) findViewById(R.id.leftListView);
        rightListView = (ListView) findViewById(R.id.rightListView);
        leftAdapter = new LeftMyAdapter();
        rightAdapter = new RightMyAdapter();
        img_more.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_phone.setOnClickListener(this);

        leftListView.setOnItemClickListener(this);
        tv_shougongAdd.setOnClickListener(this);
        tv_tiaoMa.setOnClickListener(this);
        tv_daiDaBao.setOnClickListener(this);
        tv_yiDaBao.setOnClickListener(this);
        img_saoMaTianJia.setOnClickListener(this);
        tv_biaoQian.setOnClickListener(this);

        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);

        // The empty-box hint starts visible; GetYetPack hides or shows it in scan mode depending
        // on whether the selected box has any lines.
        rl_newCat.setVisibility(View.VISIBLE);

        // selectXiangHao is still 0 here, so the tab first reads box 0 until a box list loads and
        // picks a real number.
        tv_yiDaBao.setText("已打包(" + selectXiangHao + "号箱)");
        // Starts the load chain: customer info, then box list, then the right-hand detail list.
        getCustomerInfo();
        //手工打包的待打包列表，点击条目直接打包
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // view1's visibility is the to-pack tab flag; in the packed tab the rows are
                // packed details, which this handler must not pack again.
                if (view1.getVisibility() == View.VISIBLE) {
                    if (isShouPag != 0) {
                        // canpack must be exactly "1"; any other value, including null, gives the
                        // warning toast instead of a request.
                        if (StringUtil.isSame(daiDaBaoModles.get(position).canpack, "1")) {
                            packageAction_PackHandCode(daiDaBaoModles.get(position));
                        } else {
                            ToastUtil.showToast("仓库进度或财务进度未完成不能打包");
                        }
                    }
                }
            }
        });

        // Text entered in the scan box is sent through the helper in BaseActivity, which passes
        // the value on here and forwards it to the scan-packing call.
        BaseActivity.editSearchKey(this, et_editText, new BaseResult() {
            @Override
            public void sucess(Object values) {
                packageAction_PackScanCode(values.toString());
            }

            @Override
            public void failue() {

            }
        });
        // The manual search box's IME search action hides the keyboard, stores the text in
        // searchKey and reloads whichever manual tab is open. In scan mode the text is stored but
        // nothing reloads.
        et_editText1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    searchKey = et_editText1.getText().toString();
                    if (isShouPag == 1) {
                        if (view1.getVisibility() == View.VISIBLE) {
                            getNullPack();
                        } else {
                            getYetPack();
                        }
                    }
                    // Returning true marks the search action as handled; other editor actions
                    // return false and keep their default behaviour.
                    return true;
                }

                return false;
            }
        });
        // A finished packing job is read-only: the scan, manual and manual-title areas are hidden
        // so no new packing can start.
        if (StringUtil.isSame(packState, "donepackage")) {
            lr_shaoMaLinearAll.setVisibility(View.GONE);
            lr_shouGongLinearAll.setVisibility(View.GONE);
            lr_shouTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The scan broadcast receiver is registered only while the screen is in the foreground and is
     * removed in onPause. Each resume registers again with a new callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Common.getInstance(this).registerScandBroadCast(new ResultCallback2() {
            @Override
            public void sucess(String barcode, String barcodeType) {
                // The text is cleared before it is set so the field shows the new barcode even
                // when it equals the previous one; the barcode itself, not the field, is what is
                // sent.
                et_editText.setText("");
                et_editText.setText(barcode);
                packageAction_PackScanCode(barcode);
            }
        });
    }

    /**
     * Unregisters the receiver that onResume added, so scans made while another screen is on top
     * do not pack into this customer's boxes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Common.getInstance(this).unRegisterScanBroadCast2();
    }

    /**
     * Rebuilds the "more" menu from the selected box's status. Status "1" offers re-pack plus
     * pickup (type "liSince") or shipping (type "liDeliver"); status "2" offers complete and
     * empty. Whatever the selected box's status, "complete all" is added if any box has status
     * "2", and the menu icon is hidden when no item applies. Precondition: map_XiangNums must hold
     * selectXiangHao with a non-null status, so it is only called after a box list is loaded.
     */
    public void setMoreDatas() {
        // btnList is set at declaration, so this check only keeps the clear from running on a null
        // list.
        if (btnList != null) {
            btnList.clear();
        }
        // A status other than "1" or "2" adds nothing in the switch; only the "complete all" check
        // below can still add an item.
        String status = map_XiangNums.get(selectXiangHao).status;
        switch (status) {
            case "1":
                if ("liSince".equals(type)) {
                    btnList.add("箱包提货");
                } else if ("liDeliver".equals(type)) {
                    btnList.add("去发运");
                }
                btnList.add("重新打包");
                break;
            case "2":
                btnList.add("完成打包");
                btnList.add("清空箱包");
                break;
        }
        boolean isOk = false;
        // Scans every box; the first one with status "2" is enough to offer "complete all", so for
        // boxes with statuses [1, 2, 1] the item appears even when a status-1 box is selected.
        for (int i = 0; i < dtPacks.size(); i++) {
            if (StringUtil.isSame(dtPacks.get(i).status, "2")) {
                isOk = true;
                break;
            }
        }
        if (isOk) {
            btnList.add("全部完成打包");
        }
        if (btnList.size() == 0) {
            img_more.setVisibility(View.INVISIBLE);
        } else {
            img_more.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!StringUtil.isSame(packState, "donepackage")) {
                if (dtDocInfos != null && dtDocInfos.size() != 0 && !StringUtil.isEmpty(dtDocInfos.get(0).todoqtys) && MyIntegerUtils.parseDouble(dtDocInfos.get(0).todoqtys) > 0) {
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("还存在待打包的,确定退出吗?").setCancelText("确定退出").setConfirmText("继续处理").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                            sDialog.dismiss();
                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // The same set of steps as the manual-add button: manual mode, to-pack
                            // tab highlighted, the packed tab's underline hidden, then the waiting
                            // lines reload.
                            isShouPag = TYPE_2;
                            lr_shaoMaLinearAll.setVisibility(View.GONE);
                            lr_shouGongLinearAll.setVisibility(View.VISIBLE);
                            lr_shouTitle.setVisibility(View.VISIBLE);
                            rl_newCat.setVisibility(View.GONE);
                            tv_daiDaBao.setTextColor(getResources().getColor(R.color.color_danRed));
                            tv_yiDaBao.setTextColor(getResources().getColor(R.color.color_black));
                            view1.setVisibility(View.VISIBLE);
                            view2.setVisibility(View.GONE);
                            rightListView.setAdapter(rightAdapter);
                            getNullPack();

                            tv_yiDaBao.setText("已打包(" + selectXiangHao + "号箱)");
                            sDialog.dismiss();
                        }
                    }).show();
                } else {
                    finish();
                }
            } else {
                finish();
            }
            // super is not called for the back key, so the default back handling is skipped and
            // leaving is decided only by the branches above.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler for all header, tab and button clicks, dispatched on the view id. The back
     * button here repeats the back-key logic in onKeyDown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (StringUtil.isSame(packState, "donepackage")) {
                    finish();
                } else {
                    if (dtDocInfos != null && dtDocInfos.size() != 0 && !StringUtil.isEmpty(dtDocInfos.get(0).todoqtys) && MyIntegerUtils.parseDouble(dtDocInfos.get(0).todoqtys) > 0) {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("还存在待打包的,确定退出吗?").setCancelText("确定退出").setConfirmText("继续处理").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                finish();
                                sDialog.dismiss();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog sDialog) {
                                isShouPag = TYPE_2;
                                lr_shaoMaLinearAll.setVisibility(View.GONE);
                                lr_shouGongLinearAll.setVisibility(View.VISIBLE);
                                lr_shouTitle.setVisibility(View.VISIBLE);
                                rl_newCat.setVisibility(View.GONE);
                                tv_daiDaBao.setTextColor(getResources().getColor(R.color.color_danRed));
                                tv_yiDaBao.setTextColor(getResources().getColor(R.color.color_black));
                                view1.setVisibility(View.VISIBLE);
                                view2.setVisibility(View.GONE);
                                rightListView.setAdapter(rightAdapter);
                                getNullPack();

                                tv_yiDaBao.setText("已打包(" + selectXiangHao + "号箱)");
                                sDialog.dismiss();
                            }
                        }).show();
                    } else {
                        finish();
                    }
                }
                break;
            // Both ids toggle the same collapsible panel between visible and gone.
            case R.id.bootmRelative01:
            case R.id.relative:
                if (relative02.getVisibility() == View.VISIBLE) {
                    relative02.setVisibility(View.GONE);
                } else {
                    relative02.setVisibility(View.VISIBLE);
                }
                break;
            // Builds one print record per box from dtPacks and opens the print screen. Customer
            // details come from the header text views and the logistics fields already loaded by
            // GoFaYun, so a print made before that reply shows empty logistics values.
            case R.id.tv_biaoQian:
                // Nothing to print with no boxes; the request is refused with a toast.
                if (dtPacks == null || dtPacks.size() == 0) {
                    ToastUtil.showToast(DaBaoProceedUpdateActivity.this, "你还没添加任何箱包哦");
                    return;
                }
                List<PrintInfoModle> printInfoModles = new ArrayList<>();
                printInfoModles.clear();
                for (int i = 0; i < dtPacks.size(); i++) {
                    PrintInfoModle printInfoModle = new PrintInfoModle();
                    printInfoModle.docno = dtPacks.get(i).packagecode;
                    printInfoModle.packageid = dtPacks.get(i).packageid;
                    printInfoModle.keName = tv_dianName.getText().toString();
                    printInfoModle.qty = dtPacks.get(i).qty;
                    // Every record gets the box number "1", whichever box it describes.
                    printInfoModle.xiangHao = "1";
                    printInfoModle.chainname = mUser.chainname;
                    printInfoModle.customername = dtPacks.get(i).customername;
                    printInfoModle.tel = kePhone;
                    printInfoModle.adress = tv_adress.getText().toString();
                    printInfoModle.userName = mUser.username;
                    printInfoModle.mobile = mUser.mobile;
                    printInfoModle.wuLiuName = wuLiuName;
                    printInfoModle.wuLiuPhone = wuLiuPhone;
                    printInfoModle.remark = remark;
                    printInfoModle.behalfamt = daiShouFei;
                    printInfoModles.add(printInfoModle);
                }
                Intent intent11 = new Intent(DaBaoProceedUpdateActivity.this, DaBaoPrintActivity.class);
                intent11.putExtra("printInfoModles", (Serializable) printInfoModles);
                intent11.putExtra("customerId", customerId);
                startActivity(intent11);
                break;
            case R.id.img_saoMaTianJia:
                // The camera scanner returns through onActivityResult with request code 99, where
                // the code is packed like a hardware scan.
                Intent serMaIntent = new Intent(DaBaoProceedUpdateActivity.this, MipcaActivityCapture.class);
                serMaIntent.putExtra("morevalue", 1);
                startActivityForResult(serMaIntent, 99);
                break;
            case R.id.img_more:
                // Opens the popup built from btnList; the chosen label picks the action. In these
                // SweetAlertDialogs the cancel-side button is labelled "确定" and runs the action,
                // while the confirm-side button labelled "取消" only dismisses.
                MorePopuWindowUtils.getInstence().morePopuWindow(DaBaoProceedUpdateActivity.this, v, btnList, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        switch (btnList.get(position).toString()) {
                            case "重新打包":
                                new SweetAlertDialog(DaBaoProceedUpdateActivity.this, 3).setTitleText("该箱包确定重新打包吗？").setCancelText("确定").setConfirmText("取消").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Action code 4 means re-pack the selected box; see
                                        // packageAction_all for the full list.
                                        packageAction_all(4);
                                        sDialog.dismiss();
                                    }
                                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                }).show();
                                break;
                            case "清空箱包":
                                new SweetAlertDialog(DaBaoProceedUpdateActivity.this, 3).setTitleText("该箱包确定清空箱包明细吗？").setCancelText("确定").setConfirmText("取消").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Action code 5 empties the selected box's details but
                                        // keeps the box.
                                        packageAction_all(5);
                                        sDialog.dismiss();
                                    }
                                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                }).show();

                                break;
                            case "全部完成打包":
                                new SweetAlertDialog(DaBaoProceedUpdateActivity.this, 3).setTitleText("当前客户确定全部完成打包吗？").setCancelText("确定").setConfirmText("取消").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Action code 3 completes all boxes for this customer, so
                                        // it also sends the delivery type and address.
                                        packageAction_all(3);
                                        sDialog.dismiss();
                                    }
                                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                }).show();

                                break;
                            case "完成打包":
                                new SweetAlertDialog(DaBaoProceedUpdateActivity.this, 3).setTitleText("该箱包确定完成打包吗？").setCancelText("确定").setConfirmText("取消").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Action code 2 completes only the selected box.
                                        packageAction_all(2);
                                        sDialog.dismiss();
                                    }
                                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                }).show();
                                break;
                            case "箱包提货":
                                new SweetAlertDialog(DaBaoProceedUpdateActivity.this, 3).setTitleText("当前箱包是否确认提货？").setCancelText("确定").setConfirmText("取消").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Action code 1 records pickup of the selected box.
                                        packageAction_all(1);
                                        sDialog.dismiss();
                                    }
                                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                }).show();
                                break;
                            case "去发运":
                                // Opens the logistics screen for the selected box; a RESULT_OK
                                // reply on code 299 reloads the customer info and boxes.
                                Intent worwAttentionIntent = new Intent(DaBaoProceedUpdateActivity.this, LogisticsYetInfoActivity.class);
                                worwAttentionIntent.putExtra("isDaBao", true);
                                worwAttentionIntent.putExtra("customerId", customerId);
                                worwAttentionIntent.putExtra("packageId", map_XiangNums.get(selectXiangHao).xiangId);
                                startActivityForResult(worwAttentionIntent, 299);
                                break;
                        }

                    }

                    @Override
                    public void failue() {

                    }
                });
                break;
            case R.id.tv_shougongAdd:
                // Switching to manual mode closes the swipe tracking and opens the to-pack tab, so
                // the right list shows waiting lines that can be tapped to pack.
                currentOpen = -1;
                isShouPag = TYPE_2;
                lr_shaoMaLinearAll.setVisibility(View.GONE);
                lr_shouGongLinearAll.setVisibility(View.VISIBLE);
                lr_shouTitle.setVisibility(View.VISIBLE);
                rl_newCat.setVisibility(View.GONE);
                tv_daiDaBao.setTextColor(getResources().getColor(R.color.color_danRed));
                tv_yiDaBao.setTextColor(getResources().getColor(R.color.color_black));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                rightListView.setAdapter(rightAdapter);
                getNullPack();
                tv_yiDaBao.setText("已打包(" + selectXiangHao + "号箱)");
                break;
            case R.id.tv_tiaoMa:
                // Scan mode shows the packed lines of the selected box. The to-pack and packed tab
                // state is left unchanged, since the right adapter ignores view1 in scan mode.
                isShouPag = TYPE_1;
                currentOpen = -1;
                lr_shaoMaLinearAll.setVisibility(View.VISIBLE);
                lr_shouGongLinearAll.setVisibility(View.GONE);
                lr_shouTitle.setVisibility(View.GONE);
                rl_newCat.setVisibility(View.GONE);
                // The adapter is set again so the list view rebuilds its rows for the new mode
                // instead of reusing rows laid out for the other mode.
                rightListView.setAdapter(rightAdapter);
                getYetPack();
                break;
            case R.id.tv_daiDaBao:
                // Tab switch: view1 visible marks the to-pack tab. The swipe-open index is reset
                // because the rows underneath change.
                currentOpen = -1;
                tv_daiDaBao.setTextColor(getResources().getColor(R.color.color_danRed));
                tv_yiDaBao.setTextColor(getResources().getColor(R.color.color_black));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                rightListView.setAdapter(rightAdapter);
                getNullPack();
                break;
            case R.id.tv_yiDaBao:
                // The packed tab loads the selected box's details; GetYetPack does nothing if no
                // box is selected yet.
                currentOpen = -1;
                tv_daiDaBao.setTextColor(getResources().getColor(R.color.color_black));
                tv_yiDaBao.setTextColor(getResources().getColor(R.color.color_danRed));
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                rightListView.setAdapter(rightAdapter);
                getYetPack();

                break;
            case R.id.rl_phone:
                // An empty number means the customer reply has not arrived or had no phone, so a
                // toast is shown instead of opening the dialer.
                if (!"".equals(kePhone)) {
                    // ACTION_DIAL opens the dialer with the number filled in.
                    Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + kePhone));
                    startActivity(intent2);
                } else {
                    ToastUtil.showToast(this, "未查找到号码!");
                }
                break;
        }
    }

    /**
     * Selecting a box row. Outside the done state, row p maps to box ints.get(p - 1) and to
     * dtPacks.get(p - 1): with boxes [3, 2, 1], tapping row 1 selects box 3, which getPackInfos
     * mapped to dtPacks index 0, so the labels and the map agree. In the done state there is no
     * header and the offset is 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Stored before the lookups so the highlight follows the tap even if a later step
            // throws.
            selectPosition = position;
            if (StringUtil.isSame(packState, "donepackage")) {
                selectXiangHao = ints.get(position);
            } else {
                selectXiangHao = ints.get(position - 1);

            }
            tv_yiDaBao.setText("已打包(" + selectXiangHao + "号箱)");
            if (dtPacks != null && dtPacks.size() != 0) {
                if (StringUtil.isSame(packState, "donepackage")) {
                    tv_xiangHao.setText(dtPacks.get(position).packagecode);
                    tv_jianNums.setText("共" + StringUtil.subZeroAndDot(dtPacks.get(position).qty) + "件");
                    tv_numsRound.setText(StringUtil.subZeroAndDot(dtPacks.get(position).qty));
                } else {
                    tv_xiangHao.setText(dtPacks.get(position - 1).packagecode);
                    tv_jianNums.setText("共" + StringUtil.subZeroAndDot(dtPacks.get(position - 1).qty) + "件");
                    tv_numsRound.setText(StringUtil.subZeroAndDot(dtPacks.get(position - 1).qty));
                }
            }
            // Reloads the right list for the new box: scan mode shows packed lines, manual mode
            // reloads whichever tab is open.
            if (isShouPag == TYPE_1) {
                getYetPack();
            } else {
                if (view1.getVisibility() == View.VISIBLE) {
                    getNullPack();
                } else {
                    getYetPack();
                }
            }
            // Redraws the left list so the highlight moves to selectPosition, then rebuilds the
            // menu for the new box's status.
            leftAdapter.notifyDataSetChanged();
            setMoreDatas();

        } catch (Exception e) {
            ToastUtil.showToast(DaBaoProceedUpdateActivity.this, "如果您是在扫码,请优先检查扫码枪扫描模式是否是广播模式");
        }
    }

    /**
     * 物流的话，直接赋值，然后确定，这个地方的数据就会改变。
     */
    public void lisnerItem(View view, Dialog dialog) {


        //物流的赋值
        et_wuLiuHao = (EditText) view.findViewById(R.id.wuLiuHao);
        // Binds the logistics dialog's fields to the activity fields and fills them from the
        // values GoFaYun stored, so the dialog opens showing the saved shipment. The dialog's
        // views are kept in activity fields because onActivityResult and showTopEdit write back
        // into them after the pickers return.
        tv_wuLiuName = (TextView) view.findViewById(R.id.wuLiuName);
        et_wuLiuPhone = (EditText) view.findViewById(R.id.wuLiuPhone);
        et_wuLiuFeiYong = (EditText) view.findViewById(R.id.wuLiuFeiYong);
        et_daiShouJinEr = (EditText) view.findViewById(R.id.daiShouJinEr);
        et_yunFei = (EditText) view.findViewById(R.id.yunFei);
        et_jianNums = (EditText) view.findViewById(R.id.jianNums);
        et_allZhongLiang = (EditText) view.findViewById(R.id.allZhongLiang);
        tv_faHuoYuan = (TextView) view.findViewById(R.id.faHuoYuan);
        et_remark = (EditText) view.findViewById(R.id.remark);
        // The waybill and logistics rows of the shared dialog layout are not used from this
        // screen.
        view.findViewById(R.id.rl_mianDan).setVisibility(View.GONE);
        view.findViewById(R.id.rl_logistics).setVisibility(View.GONE);
        RelativeLayout rl_saoMa = (RelativeLayout) view.findViewById(R.id.rl_saoMa);
        RelativeLayout rl_searchWuLiu = (RelativeLayout) view.findViewById(R.id.rl_searchWuLiu);
        RelativeLayout rl_searchFaHuo = (RelativeLayout) view.findViewById(R.id.rl_searchFaHuo);
        TextView keDaiShou = (TextView) view.findViewById(R.id.keDaiShou);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        TextView shenHeYunFei = (TextView) view.findViewById(R.id.shenHeFaYun);

        //这个直接赋值

        et_wuLiuHao.setText(wuLiuDocno);
        tv_wuLiuName.setText(wuLiuName);
        et_wuLiuPhone.setText(wuLiuPhone);
        // An empty freight fee is shown as "0", so the required-field check on save passes for fee
        // unless the user clears it.
        et_wuLiuFeiYong.setText(StringUtil.isEmpty(wuLiuFei) ? "0" : wuLiuFei);
        et_daiShouJinEr.setText(daiShouFei);
        et_yunFei.setText(daiDianFei);
        et_jianNums.setText(nums);
        et_allZhongLiang.setText(weight);
        tv_faHuoYuan.setText(faHuoYuan);
        et_remark.setText(remark);

        // Scanning a freight number returns on request code 199, which writes the code into
        // et_wuLiuHao.
        rl_saoMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent serMaIntent = new Intent(DaBaoProceedUpdateActivity.this, MipcaActivityCapture.class);
                serMaIntent.putExtra("morevalue", 1);
                startActivityForResult(serMaIntent, 199);
            }
        });
        // The history search for freight companies returns on request code 3, which sets the
        // company name and id.
        rl_searchWuLiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DaBaoProceedUpdateActivity.this, AllSearchHistoryActivity.class);
                intent.putExtra("data_source", "freight_company");
                startActivityForResult(intent, 3);
            }
        });
        // Tapping the company name opens the fuzzy-search dialog with tag 4 instead of the history
        // screen.
        tv_wuLiuName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopEdit("freightCompanyName");
            }
        });

        // The staff history search returns on request code 4, which sets the shipper name and id.
        rl_searchFaHuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DaBaoProceedUpdateActivity.this, AllSearchHistoryActivity.class);
                intent.putExtra("data_source", "staff");
                startActivityForResult(intent, 4);
            }
        });
        tv_faHuoYuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopEdit("salesman");
            }
        });
        keDaiShou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Saving requires freight number, company, fee and shipper; when all four have text the
        // dialog's values are sent with SaveDelivry.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(et_wuLiuHao.getText().toString()) || StringUtil.isEmpty(tv_wuLiuName.getText().toString()) || StringUtil.isEmpty(et_wuLiuFeiYong.getText().toString()) || StringUtil.isEmpty(tv_faHuoYuan.getText().toString())) {
                    ToastUtil.showToast("物流单号,物流公司,物流费用,发货员不能为空哦!");
                } else {
                    goBaoCun(dialog);
                }
            }
        });
        // Audit uses the same required-field check as save but sends AuditDispatch and closes the
        // screen on success.
        shenHeYunFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(et_wuLiuHao.getText().toString()) || StringUtil.isEmpty(tv_wuLiuName.getText().toString()) || StringUtil.isEmpty(et_wuLiuFeiYong.getText().toString()) || StringUtil.isEmpty(tv_faHuoYuan.getText().toString())) {
                    ToastUtil.showToast("物流单号,物流公司,物流费用,发货员不能为空哦!");
                } else {
                    goShenHe(dialog);
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 打包管理的数据
     */
    public void getDaBaoGuanLi(boolean isZuiXinBao) {
        // Loads customer header, boxes and delivery document in one
        // ReportsAction.GetBillingPackage request. isZuiXinBao is passed to the callback, which
        // then selects the newest box.
        showLoadDialog();
        Paramats paramats = new Paramats("ReportsAction.GetBillingPackage", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("creatorName", mUser.username);
        paramats.setParameter("creatorId", mUser.userid);
        paramats.setParameter("type", type);
        paramats.setParameter("packState", packState);
        paramats.setParameter("customerid", keId);
        paramats.setParameter("customercode", keCode);
        paramats.setParameter("customername", keName);
        paramats.setParameter("begin_Date", begin_Date);
        paramats.setParameter("end_Date", end_Date);
        new ApiCaller2(new GetDaBaoGuanLi(DaBaoProceedUpdateActivity.this, isZuiXinBao)).entrace(Constant.getErpUrl(this), paramats, DaBaoProceedUpdateActivity.this, false);

    }

    /**
     * Handles the billing reply: three tables fill the header labels, rebuild the box map and
     * ints, and give the delivery id used to fetch logistics.
     */
    private class GetDaBaoGuanLi extends DefaultHttpCallback {

        boolean isOrMaxBao;

        public GetDaBaoGuanLi(Context context, boolean isOrMaxBao) {
            super(context);
            this.isOrMaxBao = isOrMaxBao;
        }

        @Override
        public void onResponseSuccess(String result) {
            // The add-box guard is released on both success and failure so the add button works
            // again.
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            //客户信息
            headCustomerInfoModle = returnValue.getDataTableFieldValue("headCustomerInfo");
            //箱号明细
            footPackageDetailMoldle = returnValue.getDataTableFieldValue("footPackageDetail");
            //配货单
            List<Map<String, Object>> disPackages = returnValue.getDataTableFieldValue("dtDelivry");
            // A finished job with no boxes left has nothing to show, so the screen returns
            // RESULT_OK and closes.
            if (StringUtil.isSame(packState, "donepackage")) {
                //如果是已完成的没有箱包的时候，就会显示，没有
                if (footPackageDetailMoldle != null && footPackageDetailMoldle.size() == 0) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }
            //装了配件的箱数
            int count = 0;
            // This path keys boxes as i + 1 in server order (first row is box 1), unlike
            // getPackInfos, which keys them in reverse. The labels show the last row, and count
            // gets the number of boxes whose qty is above 0.
            if (footPackageDetailMoldle != null && footPackageDetailMoldle.size() != 0) {
                //箱号的赋值
                tv_xiangHao.setText(footPackageDetailMoldle.get(footPackageDetailMoldle.size() - 1).get("docno").toString());
                //箱号右边的数量的赋值的
                tv_jianNums.setText("共" + StringUtil.subZeroAndDot(footPackageDetailMoldle.get(footPackageDetailMoldle.size() - 1).get("qty").toString()) + "件");
                //中间的填写数量赋值

                tv_numsRound.setText(StringUtil.subZeroAndDot(footPackageDetailMoldle.get(footPackageDetailMoldle.size() - 1).get("qty").toString()));
                ints.clear();
                map_XiangNums.clear();

                for (int i = 0; i < footPackageDetailMoldle.size(); i++) {

                    //箱包赋值
                    XiangModle xiangModle = new XiangModle();
                    xiangModle.xiangId = footPackageDetailMoldle.get(i).get("id").toString();
                    xiangModle.xiangCode = footPackageDetailMoldle.get(i).get("docno").toString();
                    map_XiangNums.put(i + 1, xiangModle);
                    ints.add(i + 1);

                    if (MyIntegerUtils.parseDouble(footPackageDetailMoldle.get(i).get("qty").toString()) > 0) {
                        count++;
                    }
                }
                Collections.sort(ints, Collections.reverseOrder());
                // Selecting the newest box picks the highest number, which in this path is the
                // last row. Example: 4 rows select box 4 (the fourth row) and highlight row 1, or
                // row 0 in the done state.
                if (isOrMaxBao) {
                    nowNum = footPackageDetailMoldle.size();
                    selectXiangHao = nowNum;
                    tv_yiDaBao.setText("已打包(" + selectXiangHao + "号箱)");
                    if (StringUtil.isSame(packState, "donepackage")) {
                        selectPosition = 0;
                    } else {
                        selectPosition = 1;
                    }
                }
                leftAdapter.notifyDataSetChanged();
                // Refreshes the right list in the same way as onItemClick, after the box map has
                // been rebuilt.
                if (isShouPag == TYPE_2) {
                    //手工打包的时候
                    if (view1.getVisibility() == View.VISIBLE) {
                        //待打包的状态
                        getNullPack();
                    } else {
                        //已打包的状态
                        getYetPack();
                    }
                } else if (isShouPag == TYPE_1) {
                    //条码打包的时候
                    getYetPack();
                }
            }
            //客户的赋值
            if (headCustomerInfoModle != null && headCustomerInfoModle.size() != 0) {

                //客户名称
                tv_dianName.setText(headCustomerInfoModle.get(0).get("customername").toString());
                //电话
                tv_name1.setText(headCustomerInfoModle.get(0).get("customername").toString() + "  " + headCustomerInfoModle.get(0).get("tel").toString());
                //客户地址
                tv_adress.setText(headCustomerInfoModle.get(0).get("address").toString());
                //打单的单号
                String zhuangBao = "";
                // Builds the summary line. Example: salenum 3, saleqty 20, count 2, packageqty 12
                // and unpackqtys "8" give "共3单  20件    已装2箱  12件,未装8件"; a null or empty unpackqtys
                // drops the last part.
                zhuangBao = "已装" + count;
                tv_danHaoinfo.setText("共" + headCustomerInfoModle.get(0).get("salenum").toString() + "单  " + headCustomerInfoModle.get(0).get("saleqty").toString() + "件" + "    " + zhuangBao + "箱" + "  " +

                        headCustomerInfoModle.get(0).get("packageqty").toString() + "件" + (!StringUtil.isEmpty(headCustomerInfoModle.get(0).get("unpackqtys") == null ? "" : StringUtil.parseEmpty(headCustomerInfoModle.get(0).get("unpackqtys").toString())) ? ",未装" + StringUtil.parseEmpty(headCustomerInfoModle.get(0).get("unpackqtys").toString()) + "件" : ""));
                // allNums is kept for goShenHe, which sends it as the audited quantity.
                kePhone = headCustomerInfoModle.get(0).get("tel").toString();
                allNums = headCustomerInfoModle.get(0).get("packageqty").toString();
            }
            //配货单的赋值，获取物流信息
            if (disPackages != null && disPackages.size() != 0) {
                // The first delivery row's id becomes faHuoId, which the packing requests and
                // goFaYun send. goFaYun with null view and dialog only refreshes the logistics
                // fields and opens no dialog.
                faHuoId = disPackages.get(0).get("id").toString();
                goFaYun(null, null);
            }
        }

        @Override
        public void onResponseFailed(String result) {
            // Releases the guard before showing the server message, or the generic error when the
            // body cannot be parsed.
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 新增箱号
     */
    public void getNewXiangHao() {
        // Creates a box with CompanyAction.AddPackAge on its own fixed service endpoint rather
        // than the ERP address, then reloads through getDaBaoGuanLi so the new box is selected.
        showLoadDialog();
        Paramats paramats = new Paramats("CompanyAction.AddPackAge", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);

        paramats.setParameter("type", type);
        // customerid goes as an int after StringUtil.subZeroAndDot; an empty result sends an empty
        // string instead. A value that is not numeric after that call would make parseInt throw
        // here.
        if (!"".equals(StringUtil.subZeroAndDot(keId))) {
            paramats.setParameter("customerid", Integer.parseInt(StringUtil.subZeroAndDot(keId)));
        } else {
            paramats.setParameter("customerid", "");
        }

        paramats.setParameter("customercode", keCode);
        paramats.setParameter("customername", keName);
        new ApiCaller2(new GetNewXiangHao(DaBaoProceedUpdateActivity.this)).entrace("https://dc.packsvc.example/appservice.asmx/", paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetNewXiangHao extends DefaultHttpCallback {

        public GetNewXiangHao(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            // The reply body is parsed, but the reload does not depend on it.
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            getDaBaoGuanLi(true);
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 删除箱号
     */
    public void getDevXiangHao() {
        // Deletes the selected box with CompanyAction.DelPackAge. Precondition: map_XiangNums must
        // contain selectXiangHao, since its id is read without a null check.
        showLoadDialog();
        Paramats paramats = new Paramats("CompanyAction.DelPackAge", mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);

        paramats.setParameter("type", type);

        paramats.setParameter("customerid", keId);
        paramats.setParameter("id", map_XiangNums.get(selectXiangHao).xiangId);
        new ApiCaller2(new GetDevXiangHao(DaBaoProceedUpdateActivity.this)).entrace("https://dc.packsvc.example/appservice.asmx/", paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetDevXiangHao extends DefaultHttpCallback {

        public GetDevXiangHao(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {

            dismissLoadDialog();

            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            // Success here depends on the reply's "result" item matching the fixed success text;
            // any other text is shown to the user and the list is not reloaded.
            Object message1 = returnValue.getReturnItemValue("result");
            if ("删除成功".equals(message1.toString())) {
                getDaBaoGuanLi(true);
            } else {
                ToastUtil.showToast(message1.toString());
            }

        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    /**
     * Raw tables from the billing reply; GetDaBaoGuanLi reads them as lists of column-name maps,
     * calling toString on the values, so a missing column there throws.
     */
    List<Map<String, Object>> headCustomerInfoModle, footPackageDetailMoldle;

    /**
     * 手工待打包列表。
     */
    public void getDaiDBao() {
        // Loads waiting lines through ReportsAction.GetPackagedSaleDetail with state "nopackage"
        // and the current search text, filling daiDaBaoModles from the "table" rows.
        showLoadDialog();
        String url = Constant.getErpUrl(this);
        Paramats paramats = new Paramats("ReportsAction.GetPackagedSaleDetail", mUser.rentid);
        paramats.setParameter("type", type);
        paramats.setParameter("customerid", keId);
        paramats.setParameter("packState", "nopackage");
        paramats.setParameter("searchKey", searchKey);
        paramats.setParameter("begin_Date", begin_Date);
        paramats.setParameter("end_Date", end_Date);
        new ApiCaller2(new GetDaiDBao(DaBaoProceedUpdateActivity.this)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetDaiDBao extends DefaultHttpCallback {

        public GetDaiDBao(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            List<DaiDaBaoModle> modles = returnValue.getPersons("table", DaiDaBaoModle.class);
            // An empty or missing table clears the list, so the tab shows no rows rather than old
            // ones.
            if (modles != null && modles.size() != 0) {
                daiDaBaoModles.clear();
                daiDaBaoModles.addAll(modles);
            } else {
                daiDaBaoModles.clear();
            }
            rightAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 已打包列表
     */
    public void getYiDBao() {
        // Nothing to load until a box is selected; returning early also skips the loading dialog.
        if (map_XiangNums.get(selectXiangHao) == null) {
            return;
        }
        showLoadDialog();
        String url = Constant.getErpUrl(this);
        // Loads one box's packed lines from ReportsAction.GetSalePacking by box id, into
        // yiDaBaoModles.
        Paramats paramats = new Paramats("ReportsAction.GetSalePacking", mUser.rentid);
        paramats.setParameter("packageId", map_XiangNums.get(selectXiangHao).xiangId);
        new ApiCaller2(new GetYiDBao(DaBaoProceedUpdateActivity.this)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);

    }

    private class GetYiDBao extends DefaultHttpCallback {

        public GetYiDBao(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            List<YiDaBaoModle> modles = returnValue.getPersons("table", YiDaBaoModle.class);
            if (modles != null && modles.size() != 0) {
                yiDaBaoModles.clear();
                yiDaBaoModles.addAll(modles);

                // In scan mode the empty-box hint rl_newCat is hidden when lines exist and shown
                // when the box is empty; in manual mode the column title stays visible and the
                // hint is not touched.
                if (isShouPag == TYPE_1) {
                    lr_shouTitle.setVisibility(View.GONE);
                    rl_newCat.setVisibility(View.GONE);
                } else {
                    lr_shouTitle.setVisibility(View.VISIBLE);
                }
            } else {
                yiDaBaoModles.clear();
                if (isShouPag == TYPE_1) {
                    lr_shouTitle.setVisibility(View.GONE);
                    rl_newCat.setVisibility(View.VISIBLE);
                } else {
                    lr_shouTitle.setVisibility(View.VISIBLE);
                }
            }
            rightAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    /**
     * 无码打包
     */
    public void selectDaBao(int position, String nums) {
        // Packs a waiting line without a code: sends the line at position with the quantity nums
        // into the selected box, and sends an empty id and code if no box is selected.
        // Precondition: position must index daiDaBaoModles.
        showLoadDialog();
        String url = Constant.getErpUrl(this);
        Paramats paramats = new Paramats("ReportsAction.NoCodePacking", mUser.rentid);
        paramats.setParameter("packeageId", map_XiangNums != null && map_XiangNums.get(selectXiangHao) != null ? map_XiangNums.get(selectXiangHao).xiangId : "");
        paramats.setParameter("packeageCode", map_XiangNums != null && map_XiangNums.get(selectXiangHao) != null ? map_XiangNums.get(selectXiangHao).xiangCode : "");
        paramats.setParameter("mid", daiDaBaoModles.get(position).mid);
        paramats.setParameter("sdId", daiDaBaoModles.get(position).id);
        paramats.setParameter("prodId", daiDaBaoModles.get(position).prodid);
        paramats.setParameter("refBillCode", daiDaBaoModles.get(position).docno);
        paramats.setParameter("qty", nums);
        paramats.setParameter("deliveryId", faHuoId);
        new ApiCaller2(new SelectDaBao(DaBaoProceedUpdateActivity.this)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class SelectDaBao extends DefaultHttpCallback {

        public SelectDaBao(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            // Reloads through getDaBaoGuanLi(false), which keeps the current box selected while
            // counts and lines refresh.
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            getDaBaoGuanLi(false);
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 删除已打包的明细的
     */
    public void getShanPeis(String qty, String mid, String sdId, String prodid) {
        // Removes a packed line from the selected box with ReportsAction.DelPackingSale; the
        // caller supplies the quantity and line keys.
        showLoadDialog();
        String url = Constant.getErpUrl(this);
        Paramats paramats = new Paramats("ReportsAction.DelPackingSale", mUser.rentid);
        paramats.setParameter("packageId", map_XiangNums.get(selectXiangHao).xiangId);
        paramats.setParameter("qty", qty);
        paramats.setParameter("mid", mid);
        paramats.setParameter("sdId", sdId);
        paramats.setParameter("prodid", prodid);
        new ApiCaller2(new GetShanPeis(DaBaoProceedUpdateActivity.this)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetShanPeis extends DefaultHttpCallback {

        public GetShanPeis(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            getDaBaoGuanLi(false);

        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 扫码打包
     */
    public void saoInfo(String code) {
        // Packs by scanned code through ReportsAction.ScanCodePacking into the selected box. The
        // code and delivery id go through StringUtil.parseEmpty, and an empty box id and code are
        // sent when no box is selected.
        showLoadDialog();
        String url = Constant.getErpUrl(this);
        Paramats paramats = new Paramats("ReportsAction.ScanCodePacking", mUser.rentid);
        paramats.setParameter("customerid", keId);
        paramats.setParameter("packeageId", map_XiangNums != null && map_XiangNums.get(selectXiangHao) != null ? map_XiangNums.get(selectXiangHao).xiangId : "");
        paramats.setParameter("packageCode", map_XiangNums != null && map_XiangNums.get(selectXiangHao) != null ? map_XiangNums.get(selectXiangHao).xiangCode : "");
        paramats.setParameter("type", type);

        paramats.setParameter("code", StringUtil.parseEmpty(code));
        paramats.setParameter("begin_Date", begin_Date);
        paramats.setParameter("end_Date", end_Date);
        paramats.setParameter("deliveryId", StringUtil.parseEmpty(faHuoId));
        new ApiCaller2(new SaoInfo(DaBaoProceedUpdateActivity.this)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class SaoInfo extends DefaultHttpCallback {

        public SaoInfo(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            // Feedback on success: the R.raw.jiayi sound plays once before the reload.
            MediaPlayer mMediaPlayer;
            mMediaPlayer = MediaPlayer.create(DaBaoProceedUpdateActivity.this, R.raw.jiayi);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();

            isButtonClick = true;
            dismissLoadDialog();
            getDaBaoGuanLi(false);
        }

        @Override
        public void onResponseFailed(String result) {
            //震动提示
            long[] pattern = {200, 200, 200, 200, 200, 200};
            VibratorUtil.Vibrate(DaBaoProceedUpdateActivity.this, pattern, false);
            MediaPlayer mMediaPlayer;
            mMediaPlayer = MediaPlayer.create(DaBaoProceedUpdateActivity.this, R.raw.cuowu);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 重新打包
     */
    public void againDaBaoYet() {
        // Undoes packing of the selected box with ReportsAction.UndoPackage, sending the customer
        // context so the server can find the box.
        showLoadDialog();
        String url = Constant.getErpUrl(this);
        Paramats paramats = new Paramats("ReportsAction.UndoPackage", mUser.rentid);

        paramats.setParameter("type", type);
        paramats.setParameter("customercode", keCode);
        paramats.setParameter("customerid", keId);
        paramats.setParameter("customername", keName);

        paramats.setParameter("packageId", map_XiangNums.get(selectXiangHao).xiangId);
        new ApiCaller2(new AgainDaBaoYet(DaBaoProceedUpdateActivity.this)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);

    }

    private class AgainDaBaoYet extends DefaultHttpCallback {

        public AgainDaBaoYet(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            // The same "pack_again" event is logged with both analytics SDKs before the screen
            // reloads and selects the newest box.
            MobclickAgent.onEvent(DaBaoProceedUpdateActivity.this, "pack_again", UmengparameterUtils.setParameter());
            StatService.onEvent(DaBaoProceedUpdateActivity.this, "pack_again", "pack_again", 1, UmengparameterUtils.setParameter());

            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            getDaBaoGuanLi(true);

        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    /**
     * 重新打包
     */
    public void againDaBao() {
        // Also logged as "pack_again": clears the selected box with ReportsAction.DelPacking by
        // box id alone, then reloads with the newest box selected.
        showLoadDialog();
        String url = Constant.getErpUrl(this);
        Paramats paramats = new Paramats("ReportsAction.DelPacking", mUser.rentid);
        paramats.setParameter("packageId", map_XiangNums.get(selectXiangHao).xiangId);
        new ApiCaller2(new AgainDaBao(DaBaoProceedUpdateActivity.this)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);

    }


    private class AgainDaBao extends DefaultHttpCallback {

        public AgainDaBao(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            MobclickAgent.onEvent(DaBaoProceedUpdateActivity.this, "pack_again", UmengparameterUtils.setParameter());
            StatService.onEvent(DaBaoProceedUpdateActivity.this, "pack_again", "pack_again", 1, UmengparameterUtils.setParameter());

            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            getDaBaoGuanLi(true);

        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 获取发运的物流信息
     */
    public void goFaYun(View view, Dialog dialog) {
        // Fetches the shipment record for faHuoId. With a non-null view and dialog it then binds
        // the logistics dialog; with nulls it only refreshes the stored fields. No loading dialog
        // is shown, so neither callback has to dismiss one.
        String url = Constant.getErpUrl(this);
        Paramats paramats = new Paramats("ReportsAction.GetDelivry", mUser.rentid);
        paramats.setParameter("deliveryId", faHuoId);
        new ApiCaller2(new GoFaYun(DaBaoProceedUpdateActivity.this, view, dialog)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);

    }


    /**
     * Carries the dialog view and handle through the request so the dialog is bound only after the
     * saved values arrive.
     */
    private class GoFaYun extends DefaultHttpCallback {
        View view;
        Dialog dialogHandle;

        public GoFaYun(Context context, View view, Dialog dialog) {
            super(context);
            this.view = view;
            this.dialogHandle = dialog;
        }


        @Override
        public void onResponseSuccess(String result) {
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            List<WuLiuInfoModle> modles = returnValue.getPersons("table", WuLiuInfoModle.class);
            // Only the first row is used. An empty reply leaves the previous logistics values in
            // place rather than clearing them.
            if (modles != null && modles.size() != 0) {
                //物流信息赋值
                wuLiuDocno = modles.get(0).freightcode;
                wuLiuName = modles.get(0).freightcompanyname;
                wuLiuPhone = modles.get(0).freightcompanphone;
                wuLiuFei = modles.get(0).freightmoney;
                daiShouFei = modles.get(0).behalfamt;
                daiDianFei = modles.get(0).productprotectmoney;
                nums = modles.get(0).packages;
                weight = modles.get(0).weight;
                faHuoYuan = modles.get(0).username;
                faHuoYuanId = modles.get(0).businessman;
                remark = modles.get(0).remark;

            }
            // Binding happens even when the reply was empty, so the dialog still opens with
            // whatever values were stored before.
            if (view != null)
                lisnerItem(view, dialogHandle);
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
        }
    }

    /**
     * 完成打包
     */
    public void getOkBao() {
        // Completes the whole packing job with ReportsAction.CompletePackage for this customer; on
        // success the screen returns RESULT_OK and closes.
        showLoadDialog();
        String url = Constant.getErpUrl(this);
        Paramats paramats = new Paramats("ReportsAction.CompletePackage", mUser.rentid);

        paramats.setParameter("type", type);
        paramats.setParameter("customercode", keCode);
        paramats.setParameter("customerid", keId);
        paramats.setParameter("customername", keName);
        new ApiCaller2(new GetOkBao(DaBaoProceedUpdateActivity.this)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);

    }

    private class GetOkBao extends DefaultHttpCallback {

        public GetOkBao(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            MobclickAgent.onEvent(DaBaoProceedUpdateActivity.this, "pack_finish", UmengparameterUtils.setParameter());
            StatService.onEvent(DaBaoProceedUpdateActivity.this, "pack_finish", "pack_finish", 1, UmengparameterUtils.setParameter());
            dismissLoadDialog();
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 保存提货 物流信息
     */
    public void goBaoCun(Dialog dialog) {
        // Saves the shipment with ReportsAction.SaveDelivry. Precondition: lisnerItem has bound
        // the dialog fields, since their text is read here. Company and shipper ids come from the
        // fields set by the pickers, not from the visible text.
        showLoadDialog();
        String url = Constant.getErpUrl(this);
        //物流单号，物流名称，物流id ,物流电话，运费，代收金额，代垫运费，件数，重量，发货员，发货员id ，备注
        Paramats paramats = new Paramats("ReportsAction.SaveDelivry", mUser.rentid);
        paramats.setParameter("deliveryId", faHuoId);
        paramats.setParameter("customerId", keId);
        paramats.setParameter("customerName", keName);
        paramats.setParameter("logisticsName", wuLiuName);
        paramats.setParameter("logisticsId", wuLiuId);
        paramats.setParameter("freightCode", et_wuLiuHao.getText().toString());
        paramats.setParameter("FreightTel", et_wuLiuPhone.getText().toString());
        paramats.setParameter("freightMoney", et_wuLiuFeiYong.getText().toString());
        paramats.setParameter("behalfAmt", et_daiShouJinEr.getText().toString());
        paramats.setParameter("productProtectMoney", et_yunFei.getText().toString());
        paramats.setParameter("packages", et_jianNums.getText().toString());
        paramats.setParameter("weight", et_allZhongLiang.getText().toString());
        paramats.setParameter("businessManId", faHuoYuanId);
        paramats.setParameter("remark", et_remark.getText().toString());

        new ApiCaller2(new GoBaoCun(DaBaoProceedUpdateActivity.this, dialog)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);

    }

    private class GoBaoCun extends DefaultHttpCallback {
        Dialog dialog;

        public GoBaoCun(Context context, Dialog dialog) {
            super(context);
            this.dialog = dialog;
        }

        @Override
        public void onResponseSuccess(String result) {
            // After a save, the stored logistics are fetched again so prints and the next dialog
            // show what the server kept.
            MobclickAgent.onEvent(DaBaoProceedUpdateActivity.this, "pack_dispatch_save", UmengparameterUtils.setParameter());
            StatService.onEvent(DaBaoProceedUpdateActivity.this, "pack_dispatch_save", "pack_dispatch_save", 1, UmengparameterUtils.setParameter());
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            ToastUtil.showToast("保存成功  ");
            goFaYun(null, null);
            dialog.dismiss();
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            // A failed save also closes the dialog, after the error toast.
            dialog.dismiss();
            dismissLoadDialog();
        }
    }

    /**
     * 审核发运
     */
    public void goShenHe(Dialog dialog) {
        // Audits the shipment with ReportsAction.AuditDispatch, sending the dialog values plus the
        // delivery type and allNums as the quantity; on success the dialog closes and so does the
        // screen.
        showLoadDialog();
        String url = Constant.getErpUrl(this);

        //物流单号，物流名称，物流id ,物流电话，运费，代收金额，代垫运费，件数，重量，发货员，发货员id ，备注,数量
        Paramats paramats = new Paramats("ReportsAction.AuditDispatch", mUser.rentid);
        paramats.setParameter("deliveryId", faHuoId);
        paramats.setParameter("customerId", keId);

        paramats.setParameter("type", type);

        paramats.setParameter("customerName", keName);
        paramats.setParameter("logisticsName", wuLiuName);
        paramats.setParameter("logisticsId", wuLiuId);
        paramats.setParameter("freightCode", et_wuLiuHao.getText().toString());
        paramats.setParameter("FreightTel", et_wuLiuPhone.getText().toString());
        paramats.setParameter("freightMoney", et_wuLiuFeiYong.getText().toString());
        paramats.setParameter("behalfAmt", et_daiShouJinEr.getText().toString());
        paramats.setParameter("productProtectMoney", et_yunFei.getText().toString());
        paramats.setParameter("packages", et_jianNums.getText().toString());
        paramats.setParameter("weight", et_allZhongLiang.getText().toString());
        paramats.setParameter("businessManId", faHuoYuanId);
        paramats.setParameter("remark", et_remark.getText().toString());
        paramats.setParameter("qty", allNums);

        new ApiCaller2(new GoShenHe(DaBaoProceedUpdateActivity.this, dialog)).entrace(url, paramats, DaBaoProceedUpdateActivity.this, false);

    }

    private class GoShenHe extends DefaultHttpCallback {
        Dialog dialog;

        public GoShenHe(Context context, Dialog dialog) {
            super(context);
            this.dialog = dialog;
        }

        @Override
        public void onResponseSuccess(String result) {
            MobclickAgent.onEvent(DaBaoProceedUpdateActivity.this, "pack_dispatch_audit", UmengparameterUtils.setParameter());
            StatService.onEvent(DaBaoProceedUpdateActivity.this, "pack_dispatch_audit", "pack_dispatch_audit", 1, UmengparameterUtils.setParameter());
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            ToastUtil.showToast("审核发运成功");
            dialog.dismiss();
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dialog.dismiss();
            dismissLoadDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only an OK result is handled, and only when the "productId" extra is present;
            // otherwise a toast says nothing was scanned.
            case 99:
                if (resultCode == RESULT_OK) {
                    String value = data.getStringExtra("productId");
                    if (value != null) {
                        // The field is set and cleared at once, so it ends empty; the value itself
                        // goes to the scan-packing call.
                        et_editText.setText(value);
                        et_editText.setText("");
                        packageAction_PackScanCode(value);
                    } else
                        Toast.makeText(DaBaoProceedUpdateActivity.this, "未扫到任何的产品信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case 199:
                // Fills the freight number in the open logistics dialog. Precondition: lisnerItem
                // has bound et_wuLiuHao.
                if (resultCode == RESULT_OK) {
                    String value = data.getStringExtra("productId");
                    if (value != null) {
                        et_wuLiuHao.setText("");
                        et_wuLiuHao.setText(value);
                    } else
                        Toast.makeText(DaBaoProceedUpdateActivity.this, "未扫到任何的产品信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    //物流公司
                    LiShiSearchHistoryModle modle = (LiShiSearchHistoryModle) data.getSerializableExtra("historyModle");
                    tv_wuLiuName.setText(modle.getName());
                    wuLiuName = modle.getName();
                    wuLiuId = modle.getId();
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    //发货员
                    LiShiSearchHistoryModle modle = (LiShiSearchHistoryModle) data.getSerializableExtra("historyModle");
                    tv_faHuoYuan.setText(modle.getName());
                    faHuoYuanId = modle.getId();
                }
                break;
            case 299:
                //去发运以后，刷新数据。
                if (resultCode == RESULT_OK) {
                    getCustomerInfo();
                }
                break;
        }
    }

    /**
     * 模糊查询选择发货员或物流公司
     */
    private void showTopEdit(String pag) {
        if (StringUtil.isSame(pag, "salesman")) {
            tag = 17;
        } else if (StringUtil.isSame(pag, "freightCompanyName")) {
            tag = 4;
        }
        showCustomDialog(0, "", tag, new HandleFullDialogItemClickEvent() {

            @Override
            public void setValue(String car) {
                if (mfuzzyQueryDialog != null) {
                    mfuzzyQueryDialog.dismiss();
                }
            }

            @Override
            public void itemclick(int positon) {

                // mListSearch holds the rows behind the dialog list; shipper rows give username
                // and userid, company rows give myname and customerid.
                Map<String, Object> map = mListSearch
                        .get(positon);
                if (tag == 17) {
                    //发货员
                    tv_faHuoYuan.setText(map.get("username").toString());
                    faHuoYuanId = map.get("userid").toString();
                } else if (tag == 4) {
                    //物流公司
                    tv_wuLiuName.setText(map.get("myname").toString());
                    wuLiuName = map.get("myname").toString();
                    wuLiuId = map.get("customerid").toString();
                }
                if (mfuzzyQueryDialog != null) {
                    mfuzzyQueryDialog.dismiss();
                }
            }

            @Override
            public void noValueListenener() {
            }
        });
    }


    /**
     * Results of the most recent customer and box replies. dtDocInfos' first row feeds the summary
     * line and the back-key check; dtPacks backs the box labels, print records and "complete all".
     */
    List<DaBaoUpdateCusModle> dtCustomers = new ArrayList<>();
    List<DaBaoUpdateCusModle> dtDocInfos = new ArrayList<>();
    List<DaBaoUpdateCusModle> dtPacks = new ArrayList<>();

    /**
     * 获取客户的一些信息，以及箱包
     */
    public void getCustomerInfo() {
        // Loads the customer header and document counts with PackageAction.GetPackInfoByCustomer,
        // then in the callback starts getPackInfos(true), so each call also reselects the newest
        // box. packState maps to packType: "nopackage" to "nopack", "haspackage" to "inpack",
        // "donepackage" to "donepack"; any other value sends no packType.
        showLoadDialog();
        Paramats paramats = getParamatsPacksServier("PackageAction.GetPackInfoByCustomer");
        paramats.setParameter("deliveryType", type);
        paramats.setParameter("isAppDo", "1");
        paramats.setParameter("customerId", keId);
        paramats.setParameter("searchKey", searchKeyTemp);
        paramats.setParameter("customeraddr", customerAddr);
        if (StringUtil.isSame(packState, "nopackage")) {
            paramats.setParameter("packType", "nopack");
        } else if (StringUtil.isSame(packState, "haspackage")) {
            paramats.setParameter("packType", "inpack");
        } else if (StringUtil.isSame(packState, "donepackage")) {
            paramats.setParameter("packType", "donepack");
        }
        //侧滑搜索的条件
        if (map != null) {
            for (Map.Entry<Integer, SaveSearchModel> entry : map.entrySet()) {
                for (int i = 0; i < dynamicModles.size(); i++) {
                    if ("1".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("2".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("3".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            if (!StringUtil.isSame("customername", dynamicModles.get(i).getName())) {
                                paramats.setParameter(dynamicModles.get(i).SuggestModel.getText(), entry.getValue().nameStr);
                                paramats.setParameter(dynamicModles.get(i).SuggestModel.getKey(), entry.getValue().keyStr);
                            }
                        }
                    } else if ("4".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            // A date-range condition also overwrites the begin_Date and end_Date
                            // fields, so later getNullPack requests use the same range. Example: a
                            // control named "x" sends begin_x and end_x.
                            begin_Date = entry.getValue().startimeStr;
                            end_Date = entry.getValue().endtimeStr;
                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), begin_Date);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), end_Date);
                        }
                    } else if ("0".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {
                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {
                            paramats.setParameter(dynamicModles.get(i).getName(), entry.getValue().nameStr);
                        }
                    } else if ("5".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {


                        if (entry.getValue().pag.equals(dynamicModles.get(i).getName())) {

                            paramats.setParameter("begin_" + dynamicModles.get(i).getName(), entry.getValue().startJianQu);
                            paramats.setParameter("end_" + dynamicModles.get(i).getName(), entry.getValue().endJianQu);

                        }
                    }
                }
            }
        }
        new ApiCaller2(new GetCustomerInfo(DaBaoProceedUpdateActivity.this)).entrace(Constant.getErpUrl(this), paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetCustomerInfo extends DefaultHttpCallback {

        public GetCustomerInfo(Context context) {
            super(context);
        }

        /**
         * Copies the reply into the activity's lists; the locals share the fields' names, so the
         * fields are reached through DaBaoProceedUpdateActivity.this.
         */
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            List<DaBaoUpdateCusModle> dtCustomers, dtDocInfos;
            dtCustomers = returnValue.getPersons("dtCustomer", DaBaoUpdateCusModle.class);
            dtDocInfos = returnValue.getPersons("dtDocInfo", DaBaoUpdateCusModle.class);

            // Lists are cleared even when the reply lacks a table, so an empty reply leaves them
            // empty rather than stale.
            DaBaoProceedUpdateActivity.this.dtCustomers.clear();
            if (dtCustomers != null) {
                DaBaoProceedUpdateActivity.this.dtCustomers.addAll(dtCustomers);
            }
            DaBaoProceedUpdateActivity.this.dtDocInfos.clear();
            if (dtDocInfos != null) {
                DaBaoProceedUpdateActivity.this.dtDocInfos.addAll(dtDocInfos);
            }

            //客户的赋值
            if (DaBaoProceedUpdateActivity.this.dtCustomers != null && DaBaoProceedUpdateActivity.this.dtCustomers.size() != 0) {

                //客户名称
                tv_dianName.setText(DaBaoProceedUpdateActivity.this.dtCustomers.get(0).name);
                //电话
                tv_name1.setText(DaBaoProceedUpdateActivity.this.dtCustomers.get(0).name + "  " + DaBaoProceedUpdateActivity.this.dtCustomers.get(0).tel);
                //客户地址
                tv_adress.setText(customerAddr);
                kePhone = DaBaoProceedUpdateActivity.this.dtCustomers.get(0).tel;
            }
            if (DaBaoProceedUpdateActivity.this.dtDocInfos != null && DaBaoProceedUpdateActivity.this.dtDocInfos.size() != 0) {
                tv_danHaoinfo.setText("共" + DaBaoProceedUpdateActivity.this.dtDocInfos.get(0).alldocs + "单" + DaBaoProceedUpdateActivity.this.dtDocInfos.get(0).allqtys + "件。待打包:" + DaBaoProceedUpdateActivity.this.dtDocInfos.get(0).tododocs + "单" + DaBaoProceedUpdateActivity.this.dtDocInfos.get(0).todoqtys + "件");
            }
            // Chained after the header so that the box list always loads after this reply; true
            // selects the newest box.
            getPackInfos(true);
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 增加箱号，打包
     */
    public void getAddPack() {
        // Adds a box through PackageDcAction.AddNewPackAge on the fixed service endpoint. The
        // add-row guard isButtonClick stays false until one of the callbacks below resets it.
        showLoadDialog();
        Paramats paramats = getParamatsPacksServier("PackageDcAction.AddNewPackAge");
        paramats.setParameter("deliveryType", type);

        paramats.setParameter("customerId", keId);
        paramats.setParameter("customerName", keName);


        paramats.setParameter("customerCode", keCode);
        paramats.setParameter("customeraddr", customerAddr);
        new ApiCaller2(new GetAddPack(DaBaoProceedUpdateActivity.this)).entrace("https://dc.packsvc.example/appservice.asmx/", paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetAddPack extends DefaultHttpCallback {

        public GetAddPack(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            // Reloading with true selects the highest box number, which getPackInfos maps to the
            // first box in the server's list.
            getPackInfos(true);
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 删除单个箱包
     */
    public void getDelPack() {
        // Deletes the selected box with PackageAction.DeletePackAge. Precondition: a box is
        // selected; the footer only offers this when more than one box exists.
        showLoadDialog();
        Paramats paramats = getParamatsPacksServier("PackageAction.DeletePackAge");
        paramats.setParameter("customerId", keId);

        paramats.setParameter("packAgeId", map_XiangNums.get(selectXiangHao).xiangId);

        new ApiCaller2(new GetDelPack(DaBaoProceedUpdateActivity.this)).entrace(Constant.getErpUrl(this), paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetDelPack extends DefaultHttpCallback {

        public GetDelPack(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            // Reloads and moves the selection to the newest box, since the deleted box's number no
            // longer exists.
            getPackInfos(true);
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 待打包的明细
     */
    public void getNullPack() {
        // Loads waiting lines for the to-pack tab with PackageAction.GetPackDocDetails, packType
        // "waitpack", the search text and the date range, into daiDaBaoModles from the "dt" table.
        showLoadDialog();
        Paramats paramats = getParamatsPacksServier("PackageAction.GetPackDocDetails");
        paramats.setParameter("deliveryType", type);
        paramats.setParameter("searchKey", searchKey);
        paramats.setParameter("isAppDo", "1");
        paramats.setParameter("begin_Date", begin_Date);
        paramats.setParameter("end_Date", end_Date);

        paramats.setParameter("customerId", keId);
        paramats.setParameter("customeraddr", customerAddr);
        paramats.setParameter("packType", "waitpack");


        new ApiCaller2(new GetNullPack(DaBaoProceedUpdateActivity.this)).entrace(Constant.getErpUrl(this), paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetNullPack extends DefaultHttpCallback {

        public GetNullPack(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            List<DaiDaBaoModle> modles = returnValue.getPersons("dt", DaiDaBaoModle.class);
            if (modles != null && modles.size() != 0) {
                daiDaBaoModles.clear();
                daiDaBaoModles.addAll(modles);
            } else {
                daiDaBaoModles.clear();
            }
            rightAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    /**
     * 已打包的明细
     */
    public void getYetPack() {
        // Returns before any request while no box is selected, e.g. before the first box list
        // arrives, when selectXiangHao is 0.
        if (map_XiangNums.get(selectXiangHao) == null) {
            return;
        }
        showLoadDialog();
        // Loads the selected box's packed lines with PackageAction.GetPackDetailsByPackAgeId into
        // yiDaBaoModles.
        Paramats paramats = getParamatsPacksServier("PackageAction.GetPackDetailsByPackAgeId");
        paramats.setParameter("isAppDo", "1");

        paramats.setParameter("customerId", keId);
        paramats.setParameter("packageId", map_XiangNums.get(selectXiangHao).xiangId);


        new ApiCaller2(new GetYetPack(DaBaoProceedUpdateActivity.this)).entrace(Constant.getErpUrl(this), paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetYetPack extends DefaultHttpCallback {

        public GetYetPack(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            List<YiDaBaoModle> modles = returnValue.getPersons("dt", YiDaBaoModle.class);
            if (modles != null && modles.size() != 0) {
                yiDaBaoModles.clear();
                yiDaBaoModles.addAll(modles);

                // Scan mode hides the column title and shows rl_newCat only for an empty box;
                // manual mode keeps the title and leaves rl_newCat alone.
                if (isShouPag == TYPE_1) {
                    lr_shouTitle.setVisibility(View.GONE);
                    rl_newCat.setVisibility(View.GONE);
                } else {
                    lr_shouTitle.setVisibility(View.VISIBLE);
                }
            } else {
                yiDaBaoModles.clear();
                if (isShouPag == TYPE_1) {
                    lr_shouTitle.setVisibility(View.GONE);
                    rl_newCat.setVisibility(View.VISIBLE);
                } else {
                    lr_shouTitle.setVisibility(View.VISIBLE);
                }
            }
            rightAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    /**
     * 删除单条明细
     */
    public void getDeletePackDetails(YiDaBaoModle yiDaBaoModle) {
        // Deletes one packed line: its keys are wrapped in a one-element list and sent as a JSON
        // string in packDetails.
        showLoadDialog();
        Paramats paramats = getParamatsPacksServier("PackageAction.DeletePackDetails");
        paramats.setParameter("isAppDo", "1");

        paramats.setParameter("customerId", keId);
        List<DeletePackDetailsModle> packDetailsModles = new ArrayList<>();
        DeletePackDetailsModle packDetailsModle = new DeletePackDetailsModle();
        packDetailsModle.PackAgeId = yiDaBaoModle.packageid;
        packDetailsModle.Refbillcode = yiDaBaoModle.refbillcode;
        packDetailsModle.DocId = yiDaBaoModle.smid;
        packDetailsModle.DetailId = yiDaBaoModle.sdid;
        packDetailsModle.ProdId = yiDaBaoModle.prodid;
        packDetailsModles.add(packDetailsModle);
        paramats.setParameter("packDetails", JSON.toJSONString(packDetailsModles));
        new ApiCaller2(new GetDeletePackDetails(DaBaoProceedUpdateActivity.this)).entrace(Constant.getErpUrl(this), paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetDeletePackDetails extends DefaultHttpCallback {

        public GetDeletePackDetails(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            // Refreshes boxes without moving the selection, then the header counts.
            // getCustomerInfo itself ends with getPackInfos(true), which selects the newest box
            // when its reply comes back.
            getPackInfos(false);
            getCustomerInfo();
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    /**
     * 手工打包
     */
    public void packageAction_PackHandCode(DaiDaBaoModle daiDaBaoModle) {
        // Packing needs a box; with an empty dtPacks the user is told to add one first. Before the
        // first box reply dtPacks is also empty, so the same toast appears.
        if (dtPacks != null && dtPacks.size() == 0) {
            ToastUtil.showToast(DaBaoProceedUpdateActivity.this, "请先添加箱包!");
            return;
        }
        showLoadDialog();
        Paramats paramats = getParamatsPacksServier("PackageAction.PackHandCode");
        paramats.setParameter("isAppDo", "1");

        paramats.setParameter("customerId", keId);
        // An empty id and code are sent when the selected number is missing from the map.
        paramats.setParameter("packAgeId", map_XiangNums != null && map_XiangNums.get(selectXiangHao) != null ? map_XiangNums.get(selectXiangHao).xiangId : "");
        paramats.setParameter("packAgeCode", map_XiangNums != null && map_XiangNums.get(selectXiangHao) != null ? map_XiangNums.get(selectXiangHao).xiangCode : "");
        List<PackHandDetailsModle> modles = new ArrayList<>();
        PackHandDetailsModle packHandDetailsModle = new PackHandDetailsModle();
        packHandDetailsModle.Refbillcode = daiDaBaoModle.docno;
        packHandDetailsModle.DocId = daiDaBaoModle.docid;
        packHandDetailsModle.DetailId = daiDaBaoModle.detailid;
        packHandDetailsModle.ProdId = daiDaBaoModle.prodid;
        // The line's whole waiting quantity (alreadyqty) is packed in one step, with pack type
        // "nocodepacking".
        packHandDetailsModle.Qty = daiDaBaoModle.alreadyqty;
        packHandDetailsModle.PackType = "nocodepacking";
        modles.add(packHandDetailsModle);
        paramats.setParameter("packDetails", JSON.toJSONString(modles));
        new ApiCaller2(new PackageAction_PackHandCode(DaBaoProceedUpdateActivity.this)).entrace(Constant.getErpUrl(this), paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class PackageAction_PackHandCode extends DefaultHttpCallback {

        public PackageAction_PackHandCode(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            // Same refresh order as deleting a line: box details with the selection kept, then
            // header counts, which reload the boxes again.
            getPackInfos(false);
            getCustomerInfo();
        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 扫码打包
     *
     * @param code 扫码结果。
     */
    public void packageAction_PackScanCode(String code) {
        // Same guard as manual packing: no box, no request, and the scanned code is dropped.
        if (dtPacks != null && dtPacks.size() == 0) {
            ToastUtil.showToast(DaBaoProceedUpdateActivity.this, "请先添加箱包!");
            return;
        }
        showLoadDialog();
        Paramats paramats = getParamatsPacksServier("PackageAction.PackScanCode");
        paramats.setParameter("isAppDo", "1");
        paramats.setParameter("customerId", keId);
        // The scanned code is sent together with the delivery type and address, so the server can
        // match it to this customer's waiting lines.
        paramats.setParameter("scanCode", code);
        paramats.setParameter("deliveryType", type);
        paramats.setParameter("customeraddr", customerAddr);
        paramats.setParameter("packAgeId", map_XiangNums != null && map_XiangNums.get(selectXiangHao) != null ? map_XiangNums.get(selectXiangHao).xiangId : "");
        paramats.setParameter("packAgeCode", map_XiangNums != null && map_XiangNums.get(selectXiangHao) != null ? map_XiangNums.get(selectXiangHao).xiangCode : "");
        new ApiCaller2(new PackageAction_PackScanCode(DaBaoProceedUpdateActivity.this)).entrace(Constant.getErpUrl(this), paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class PackageAction_PackScanCode extends DefaultHttpCallback {

        public PackageAction_PackScanCode(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            MediaPlayer mMediaPlayer;
            mMediaPlayer = MediaPlayer.create(DaBaoProceedUpdateActivity.this, R.raw.jiayi);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();
            isButtonClick = true;
            dismissLoadDialog();
            // Only the box list is refreshed (selection kept); the header counts are not reloaded
            // after a scan.
            getPackInfos(false);
        }

        @Override
        public void onResponseFailed(String result) {
            //震动提示
            long[] pattern = {200, 200, 200, 200, 200, 200};
            VibratorUtil.Vibrate(DaBaoProceedUpdateActivity.this, pattern, false);
            MediaPlayer mMediaPlayer;
            mMediaPlayer = MediaPlayer.create(DaBaoProceedUpdateActivity.this, R.raw.cuowu);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * 箱包的各种操作：1 提货，2 完成打包，3 全部完成打包，4 重新打包，5 清空箱包
     */
    public void packageAction_all(int tag) {
        // Runs one box action chosen by tag: 1 pickup, 2 complete box, 3 complete all boxes, 4
        // re-pack, 5 empty details. Precondition: tag is 1 to 5; any other value leaves paramats
        // null and the next call throws. All actions send the selected box id, or an empty one if
        // none is selected.
        showLoadDialog();
        Paramats paramats = null;
        switch (tag) {
            case 1:
                paramats = getParamatsPacksServier("PackageAction.PickPackAge");
                break;
            case 2:
                paramats = getParamatsPacksServier("PackageAction.CompletePackAge");
                break;
            case 3:
                paramats = getParamatsPacksServier("PackageAction.CompleteAllPackAge");
                paramats.setParameter("deliveryType", type);

                paramats.setParameter("customeraddr", customerAddr);

                break;
            case 4:
                paramats = getParamatsPacksServier("PackageAction.RePackAge");
                break;
            case 5:
                paramats = getParamatsPacksServier("PackageAction.EmptyPackAgeDetails");
                break;
        }
        paramats.setParameter("isAppDo", "1");

        paramats.setParameter("customerId", keId);
        paramats.setParameter("packAgeId", map_XiangNums != null && map_XiangNums.get(selectXiangHao) != null ? map_XiangNums.get(selectXiangHao).xiangId : "");

        new ApiCaller2(new PackageAction_all(DaBaoProceedUpdateActivity.this)).entrace(Constant.getErpUrl(this), paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class PackageAction_all extends DefaultHttpCallback {

        public PackageAction_all(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            isButtonClick = true;
            // The reply's Message is shown even on success, then the customer info reloads, which
            // also reloads the boxes and selects the newest one.
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            dismissLoadDialog();
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            getCustomerInfo();
        }

        @Override
        public void onResponseFailed(String result) {
            isButtonClick = true;
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }

    /**
     * 包装接口统一的请求参数
     */
    private Paramats getParamatsPacksServier(String url) {
        // Common login parameters (tenant, chain, user and token from mUser) that every
        // PackageAction request starts from; callers add their own fields after it.
        Paramats paramats = new Paramats(url, mUser.rentid);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        return paramats;
    }

    /**
     * 所有客户，箱号，明细更新的方法。
     *
     * @param isZuiXinBao true,最新箱号，其他的明细
     */
    public void getPackInfos(boolean isZuiXinBao) {
        // Reloads the box list with PackageAction.GetNeedPackList, using the same packState to
        // packType mapping as getCustomerInfo. With true the newest box is selected and the header
        // labels show it; with false the current selection is kept.
        String url = "PackageAction.GetNeedPackList";
        showLoadDialog();
        Paramats paramats = getParamatsPacksServier(url);
        paramats.setParameter("deliveryType", type);
        paramats.setParameter("isAppDo", "1");
        paramats.setParameter("customerId", keId);
        paramats.setParameter("customeraddr", customerAddr);
        if (StringUtil.isSame(packState, "nopackage")) {
            paramats.setParameter("packType", "nopack");
        } else if (StringUtil.isSame(packState, "haspackage")) {
            paramats.setParameter("packType", "inpack");
        } else if (StringUtil.isSame(packState, "donepackage")) {
            paramats.setParameter("packType", "donepack");
        }
        new ApiCaller2(new GetPackInfos(DaBaoProceedUpdateActivity.this, isZuiXinBao)).entrace(Constant.getErpUrl(this), paramats, DaBaoProceedUpdateActivity.this, false);
    }

    private class GetPackInfos extends DefaultHttpCallback {
        boolean isOrMaxBao;

        public GetPackInfos(Context context, boolean isOrMaxBao) {
            super(context);
            this.isOrMaxBao = isOrMaxBao;
        }

        @Override
        public void onResponseSuccess(String result) {
            // Fills the shared dtPacks from the "dt" table; the local list shares the field's
            // name, so the field is reached through the outer instance.
            dismissLoadDialog();
            List<DaBaoUpdateCusModle> dtPacks;
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            dtPacks = returnValue.getPersons("dt", DaBaoUpdateCusModle.class);
            DaBaoProceedUpdateActivity.this.dtPacks.clear();
            if (dtPacks != null) {
                DaBaoProceedUpdateActivity.this.dtPacks.addAll(dtPacks);
            }
            if (StringUtil.isSame(packState, "donepackage")) {
                //如果是已完成的没有箱包的时候，就会显示，没有
                if (DaBaoProceedUpdateActivity.this.dtPacks != null && DaBaoProceedUpdateActivity.this.dtPacks.size() == 0) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }
            // With no boxes outside the done state nothing below runs, so ints, map_XiangNums and
            // the selection keep their earlier values.
            if (DaBaoProceedUpdateActivity.this.dtPacks != null && DaBaoProceedUpdateActivity.this.dtPacks.size() != 0) {
                ints.clear();
                map_XiangNums.clear();
                // Boxes are numbered in reverse: with rows A, B, C the map becomes {3: A, 2: B, 1:
                // C} and ints becomes [3, 2, 1]. Left row 1 then shows 3, which is A, so row p and
                // dtPacks.get(p - 1) are the same box.
                for (int i = 0; i < DaBaoProceedUpdateActivity.this.dtPacks.size(); i++) {
                    //箱包赋值，箱号倒序对应
                    XiangModle xiangModle = new XiangModle();
                    xiangModle.xiangId = dtPacks.get(i).packageid;
                    xiangModle.xiangCode = dtPacks.get(i).packagecode;
                    xiangModle.status = dtPacks.get(i).status;
                    map_XiangNums.put(DaBaoProceedUpdateActivity.this.dtPacks.size() - i, xiangModle);
                    ints.add(i + 1);
                }
                Collections.sort(ints, Collections.reverseOrder());
                // The newest box is box number size, i.e. dtPacks index 0, so the labels read row
                // 0. Its row is 1, or 0 in the done state where no header row exists.
                if (isOrMaxBao) {
                    //箱号的赋值
                    tv_xiangHao.setText(DaBaoProceedUpdateActivity.this.dtPacks.get(0).packagecode);
                    //箱号右边的数量的赋值的
                    tv_jianNums.setText("共" + StringUtil.subZeroAndDot(DaBaoProceedUpdateActivity.this.dtPacks.get(0).qty) + "件");
                    //中间的填写数量赋值
                    tv_numsRound.setText(StringUtil.subZeroAndDot(DaBaoProceedUpdateActivity.this.dtPacks.get(0).qty));

                    nowNum = DaBaoProceedUpdateActivity.this.dtPacks.size();

                    selectXiangHao = nowNum;
                    tv_yiDaBao.setText("已打包(" + selectXiangHao + "号箱)");
                    if (StringUtil.isSame(packState, "donepackage")) {
                        selectPosition = 0;
                    } else {
                        selectPosition = 1;
                    }
                }
                // The menu is rebuilt before the lists redraw; it needs the statuses just stored
                // in map_XiangNums.
                setMoreDatas();
                leftAdapter.notifyDataSetChanged();
                // The right list is reloaded for the new or kept box, by mode and, in manual mode,
                // by tab.
                if (isShouPag == TYPE_1) {
                    //条码打包的时候
                    getYetPack();
                } else if (isShouPag == TYPE_2) {
                    //手工打包
                    if (view1.getVisibility() == View.VISIBLE) {
                        //待打包的状态
                        getNullPack();
                    } else {
                        //已打包的状态
                        getYetPack();
                    }
                }

            }

        }

        @Override
        public void onResponseFailed(String result) {
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            } else {
                ToastUtil.showToast(getString(R.string.server_error));
            }
            dismissLoadDialog();
        }
    }


    /**
     * Left box list. Outside the done state it has an add-box header at row 0, one row per box,
     * and a delete-box footer at the last row. In the done state it shows only box rows. It has no
     * backing list of its own and reads ints and selectPosition directly.
     */
    class LeftMyAdapter extends BaseAdapter {

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // All rows are box rows in the done state. Otherwise row 0 is the header and row
            // ints.size() + 1 is the footer; with 3 boxes that is row 4.
            if (StringUtil.isSame(packState, "donepackage")) {
                return TYPE_2;
            } else {
                if (position == 0) {
                    return TYPE_1;
                } else if (position == ints.size() + 1) {
                    //最后一项，删除箱号
                    return TYPE_3;
                } else {
                    return TYPE_2;
                }
            }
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
        public int getCount() {
            // Two extra rows, header and footer, outside the done state; 3 boxes give 5 rows.
            if (StringUtil.isSame(packState, "donepackage")) {
                return ints.size();
            } else {
                return ints.size() + 2;
            }
        }

        class ViewHodlerLeft {
            TextView tv_nums, tv_add, tv_reduce;
            View view1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This local type is the row view type, not the activity's delivery-type field of the
            // same name.
            final int type = getItemViewType(position);
            ViewHodlerLeft viewHolder = null;

            // Views are inflated once per view type and reused through the holder; the list keeps
            // separate recycled views per type, so the cast in the else branch gets the right
            // holder.
            if (convertView == null) {
                viewHolder = new ViewHodlerLeft();
                switch (type) {
                    case 0:
                        convertView = LayoutInflater.from(DaBaoProceedUpdateActivity.this).inflate(R.layout.item_dabaoproceedhead, null);
                        viewHolder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
                        convertView.setTag(viewHolder);
                        break;
                    case 1:
                        convertView = LayoutInflater.from(DaBaoProceedUpdateActivity.this).inflate(R.layout.item_dabaoproceed, null);
                        viewHolder.tv_nums = (TextView) convertView.findViewById(R.id.tv_nums);
                        viewHolder.view1 = (View) convertView.findViewById(R.id.view1);
                        convertView.setTag(viewHolder);
                        break;
                    case 2:
                        convertView = LayoutInflater.from(DaBaoProceedUpdateActivity.this).inflate(R.layout.item_dabaoproceedend, null);
                        viewHolder.tv_reduce = (TextView) convertView.findViewById(R.id.tv_reduce);
                        convertView.setTag(viewHolder);
                        break;
                }
            } else {
                switch (type) {
                    case 0:
                        viewHolder = (ViewHodlerLeft) convertView.getTag();
                        break;
                    case 1:
                        viewHolder = (ViewHodlerLeft) convertView.getTag();
                        break;
                    case 2:
                        viewHolder = (ViewHodlerLeft) convertView.getTag();
                        break;
                }
            }
            switch (type) {
                case 0:
                    // Add-box tap: the first tap clears isButtonClick and sends the request;
                    // further taps before a callback resets it only show the loading dialog, so a
                    // box is not added twice.
                    viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isButtonClick) {
                                isButtonClick = false;
                                getAddPack();
                            } else {
                                showLoadDialog();
                            }
                        }
                    });
                    break;
                case 1:
                    // The selected row gets a white background with its divider hidden; other rows
                    // get a light grey background with the divider shown.
                    if (position == selectPosition) {
                        viewHolder.tv_nums.setBackgroundColor(getResources().getColor(com.synetec.common.R.color.color_white));
                        viewHolder.view1.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv_nums.setBackgroundColor(Color.parseColor("#f6f6f6"));
                        viewHolder.view1.setVisibility(View.VISIBLE);
                    }
                    // Same offset as onItemClick: box rows start at 1 when the header is present.
                    if (StringUtil.isSame(packState, "donepackage")) {
                        viewHolder.tv_nums.setText(ints.get(position) + "");
                    } else {
                        viewHolder.tv_nums.setText(ints.get(position - 1) + "");
                    }
                    break;
                case 2:
                    viewHolder.tv_reduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The last remaining box cannot be deleted. With two or more, a
                            // confirmation runs getDelPack from the cancel-side "确定" button.
                            if (ints.size() <= 1) {
                                ToastUtil.showToast("只剩一个箱号不能删除！");

                            } else {
                                new SweetAlertDialog(DaBaoProceedUpdateActivity.this, 3).setTitleText("删除箱号，同时也会删除装箱明细，确定删除吗？").setCancelText("确定").setConfirmText("取消").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        getDelPack();
                                        sDialog.dismiss();
                                    }
                                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(final SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                    }
                                }).show();
                            }
                        }
                    });
                    break;
            }
            return convertView;
        }
    }
    //查询的判断条件
    String searchKeyTemp;

    /**
     * Right-hand list. Its rows come from the packed lines in scan mode; in manual mode they come
     * from the waiting lines or the packed lines, depending on whether view1 marks the to-pack
     * tab. Packed rows can be swiped open to delete a line.
     */
    class RightMyAdapter extends BaseAdapter {


        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // The row count must follow the same rule as getView, or positions would index the
            // wrong list.
            if (isShouPag == TYPE_1) {
                return yiDaBaoModles.size();
            } else {
                if (view1.getVisibility() == View.VISIBLE) {
                    return daiDaBaoModles.size();
                } else {
                    return yiDaBaoModles.size();
                }
            }
        }

        class ViewHolderRight {
            LinearLayout lr_yiDaBao, lr_daiDaBao;
            TextView tv_name, tv_nums, tv_name1, tv_nameInfo, tv_daiDaBaoNums;
            ImageView img_title;
            ExtendedEditText et_num;
            TextView tvAdd;
            TextView tvReduce;

            //侧滑
            SwipeLayout swipeLayout;
            /**
             * 侧滑的view
             */
            LinearLayout lr_ceHua;
            TextView tv_delete;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolderRight viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolderRight();
                convertView = LayoutInflater.from(DaBaoProceedUpdateActivity.this).inflate(R.layout.item_dabaoproceed_right, null);
                viewHolder.lr_yiDaBao = (LinearLayout) convertView.findViewById(R.id.lr_yiDaBao);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_nums = (TextView) convertView.findViewById(R.id.tv_nums);
                viewHolder.lr_daiDaBao = (LinearLayout) convertView.findViewById(R.id.lr_daiDaBao);
                viewHolder.img_title = (ImageView) convertView.findViewById(R.id.img_title);
                viewHolder.tv_name1 = (TextView) convertView.findViewById(R.id.tv_name1);
                viewHolder.tv_nameInfo = (TextView) convertView.findViewById(R.id.tv_nameInfo);
                viewHolder.tv_daiDaBaoNums = (TextView) convertView.findViewById(R.id.tv_daiDaBaoNums);
                viewHolder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe_refresh_layout);
                viewHolder.lr_ceHua = (LinearLayout) convertView.findViewById(R.id.lr_ceHua);
                viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
                viewHolder.et_num = (ExtendedEditText) convertView.findViewById(R.id.et_num);
                viewHolder.tvAdd = (TextView) convertView.findViewById(R.id.tv_add);
                viewHolder.tvReduce = (TextView) convertView.findViewById(R.id.tv_reduce);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderRight) convertView.getTag();
            }


            // The quantity field is not editable by typing; only the plus and minus buttons change
            // it.
            viewHolder.et_num.setFocusable(false);
            //默认关闭侧滑
            viewHolder.swipeLayout.close();
            //侧滑的布局
            SwipeLayout finalConvertView = viewHolder.swipeLayout;
            // Packed rows show code, name and quantity and allow swiping; waiting rows show
            // product details and the waiting quantity, and swiping is turned off.
            if (isShouPag == TYPE_1) {
                //已打包的
                viewHolder.lr_yiDaBao.setVisibility(View.VISIBLE);
                viewHolder.lr_daiDaBao.setVisibility(View.GONE);
                viewHolder.swipeLayout.setSwipeEnabled(true);
                viewHolder.lr_ceHua.setVisibility(View.VISIBLE);

                //编码和名称的
                viewHolder.tv_name.setText(yiDaBaoModles.get(position).prodcode + "  " + yiDaBaoModles.get(position).prodname);
                //数量
                viewHolder.tv_nums.setText(StringUtil.subZeroAndDot(yiDaBaoModles.get(position).qty));
            } else {
                if (view1.getVisibility() == View.VISIBLE) {
                    viewHolder.lr_yiDaBao.setVisibility(View.GONE);
                    viewHolder.lr_daiDaBao.setVisibility(View.VISIBLE);
                    viewHolder.swipeLayout.setSwipeEnabled(false);
                    viewHolder.lr_ceHua.setVisibility(View.GONE);
                    viewHolder.tv_name1.setText(daiDaBaoModles.get(position).prodcode + "  " + daiDaBaoModles.get(position).prodname);
                    viewHolder.tv_nameInfo.setText(daiDaBaoModles.get(position).drowingno + "  " + daiDaBaoModles.get(position).fitcar +
                            "  " + daiDaBaoModles.get(position).prodarea + "  " + daiDaBaoModles.get(position).spec);

                    //待打包的
                    viewHolder.tv_daiDaBaoNums.setText("待打包数：" + daiDaBaoModles.get(position).alreadyqty);
                } else {
                    //已打包的
                    viewHolder.lr_yiDaBao.setVisibility(View.VISIBLE);
                    viewHolder.lr_daiDaBao.setVisibility(View.GONE);
                    viewHolder.swipeLayout.setSwipeEnabled(true);
                    viewHolder.lr_ceHua.setVisibility(View.VISIBLE);

                    //编码和名称的
                    viewHolder.tv_name.setText(yiDaBaoModles.get(position).prodcode + "  " + yiDaBaoModles.get(position).prodname);
                    //数量
                    viewHolder.tv_nums.setText(StringUtil.subZeroAndDot(yiDaBaoModles.get(position).qty));
                }


            }
            //弹出删除操作
            TextView tv_delete = viewHolder.tv_delete;
            // The delete button is tagged with this row's position; the swipe callbacks compare
            // the tag so a recycled row updates currentOpen only for the position it now shows.
            tv_delete.setTag(position);
            //为ListView条目组件定义监听
            viewHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset,
                                     int topOffset) {
                }

                @Override
                public void onStartOpen(SwipeLayout layout) {
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    //当侧滑栏打开时，下方不能滚动，关闭时可以滚动
                    if (layout.isShown()) {
                        if ((int) tv_delete.getTag() == position) {
                            currentOpen = position;//打开状态
                        }
                    }
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    //当侧滑栏关闭时，下方可以滚动，打开时不能滚动
                    if ((int) tv_delete.getTag() == position) {
                        currentOpen = -1;//关闭状态
                    }
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel,
                                          float yvel) {
                }

            });

            //侧滑item的监听事件，一般情况下的，默认关闭状态。
            viewHolder.lr_yiDaBao.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (currentOpen != -1) {
                        //如果有条目处于打开的状态，下面的item就不能滚动了，只响应关闭侧滑栏的事件
                        rightListView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (currentOpen != -1)
                                    return true;//true:消费事件，不能滚动
                                else
                                    return false;
                            }
                        });
                        notifyDataSetChanged();
                    } else {
                        //如果没有菜单处于打开状态，点击条目将关闭上一个打开的条目
                        if (finalConvertView.isShown()) {
                            rightListView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (currentOpen != -1)
                                        return true;//true:消费事件，不能滚动
                                    else
                                        return false;
                                }
                            });
                            finalConvertView.close();
                        }
                    }
                    return false;//不消费事件，列表可以继续滚动
                }
            });

            //减号
            viewHolder.tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus: the field's integer is decremented and cannot reach 0; from 1 the
                    // toast shows and the field stays 1. Text that is not an integer makes
                    // parseInt throw.
                    int amount = Integer.parseInt(viewHolder.et_num.getText().toString());
                    amount -= 1;
                    if (amount == 0) {
                        ToastUtil.showToast("数量不能减为0");
                        return;
                    }
                    viewHolder.et_num.setText(amount + "");
                }
            });
            viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus: the value is capped at the line's packed qty after
                    // StringUtil.subZeroAndDot. Example: field 3 with qty 3 gives 4, which is
                    // above the cap, so the toast shows and the field stays 3. An empty qty skips
                    // the change.
                    int amount = Integer.parseInt(viewHolder.et_num.getText().toString());
                    String maxQty = yiDaBaoModles.get(position).qty;
                    if (!"".equals(maxQty)) {
                        //现有的数量。
                        int maxQty1 = Integer.parseInt(StringUtil.subZeroAndDot(maxQty));
                        amount += 1;
                        if (amount > maxQty1) {
                            ToastUtil.showToast("数量不能大于配件数");
                            return;
                        }
                        viewHolder.et_num.setText(amount + "");
                    }

                }
            });
            //删除事件
            viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调取接口
                    if (StringUtil.isSame(yiDaBaoModles.get(position).status, "1")) {
                        ToastUtil.showToast(DaBaoProceedUpdateActivity.this, "完成打包的不能在删除哦!");
                    } else {
                        getDeletePackDetails(yiDaBaoModles.get(position));
                        finalConvertView.close();
                        viewHolder.et_num.setText("1");
                    }
                }
            });

            // The done state turns swiping off for every row. Otherwise the setting chosen above
            // for this row is kept as it is.
            if (StringUtil.isSame(packState, "donepackage")) {
                viewHolder.swipeLayout.setSwipeEnabled(false);
            } else {
                if (viewHolder.swipeLayout.isSwipeEnabled()) {
                    viewHolder.swipeLayout.setSwipeEnabled(true);
                } else {
                    viewHolder.swipeLayout.setSwipeEnabled(false);
                }
            }
            return convertView;
        }
    }

}

/*
 * Drives one delivery plan's truck-loading screen: it fetches the plan's customer groups and their
 * packages, lets the operator scan package codes to mark them loaded, and then submits the loaded
 * packages or a saved progress state to the ERP service. dtCustomers is the working copy that
 * scans, deletions and refreshes all change. setOnClickDatas rebuilds the adapter's mList from it
 * for the current tab, and saves it to SharedPreferences under a per-user, per-plan key so an
 * unfinished session can be restored later. getNullTruckList gathers the packages marked scanned
 * into packTemps, which the confirmation dialog counts and the completion request sends. When the
 * plan's statename is 已装车 the screen is read-only: there are no tabs, no scan receiver and no
 * confirmation dialog on exit.
 */
package com.synetec.fiveshuttlebus.truck.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.truck.adapter.TruckListInfoAdapter;
import com.synetec.fiveshuttlebus.truck.modle.TruckListInfoEditParamtModle;
import com.synetec.fiveshuttlebus.truck.modle.TruckListInfoModle;
import com.synetec.fiveshuttlebus.truck.modle.TruckListModle;
import com.synetec.handscanner.AppContext;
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
import com.synetec.handscanner.util.MyDoubleUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.SpeechUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.baidu_speak.utils.BaiduSpeakUtils;
import com.synetec.handscanner.view.SuperSwipeRefreshLayout;
import com.synetec.handscannerupdate.first.AllSearchHistoryActivity;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.mymodle.LiShiSearchHistoryModle;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装车/发车
 */
public class TruckListInfoActivity extends BaseActivity implements View.OnClickListener, TruckListInfoAdapter.OnClickAll, SuperSwipeRefreshLayout.OnPullRefreshListener{
    /**
     * Pull-to-refresh container; pulling it re-fetches the plan through the refresh callback,
     * which merges local scan state into the new data.
     */
    SuperSwipeRefreshLayout mPullToRefreshView;
    LinearLayout lr_nullTruck;
    EditText et_search;
    TextView tv_yetTruck,tv_nullTruck;
    RelativeLayout rl_yetTruck;
    View v_yetTruck,v_nullTruck;
    /**
     * Selected tab. 2 lists packages whose isscaned is "0", 1 lists those whose isscaned is "1",
     * and the read-only 已装车 state uses 1 as well. It stays 0 until a tab is chosen or the first
     * fetch sets it.
     */
    int tag;
    TextView tv_manTitle,tv_man, tv_manPhone, tv_sendManTitle,tv_sendMan, tv_sendManPhone, tv_cusNums, tv_packNums, tv_detail, tv_qty;
    ListView lv;
    /**
     * Rows shown by the adapter: one TruckListInfoModle per uniquecode, whose mListInfos holds
     * only the packages that pass the current tab's filter. setOnClickDatas rebuilds it in place,
     * so the adapter keeps the same list instance.
     */
    List<Object> mList = new ArrayList<Object>();
    TruckListModle truckListModle;
    TruckListInfoAdapter truckListInfoAdapter;
    /**
     * Master list of customer groups, each with its packages in mListInfos. It is filled by the
     * server fetch or the restored cache, edited by scans and deletions, and replaced on refresh.
     * Null until one of those runs, which is why most loops guard it.
     */
    List<TruckListInfoModle> dtCustomers;
    /**
     * Header rows (driver, sender, route, amount) from the first fetch only. They stay null when
     * the session is restored from cache, and then the header views and dialog fields are left
     * unset.
     */
    List<TruckListInfoModle> dtHeaders;
    /**
     * isExist is a scratch flag for one setScanDatas pass and is reset at its end. isFirst, while
     * true, stops the next setOnClickDatas from writing the cache, so freshly loaded data does not
     * overwrite a saved session before the user changes anything.
     */
    boolean isExist, isFirst;
    SharedPreferencesHelper sp;
    /**
     * Highest numeric carOrder seen so far. A customer that gets its first scanned package is
     * given carOrderMax + 1, so it is numbered after every existing order.
     */
    int carOrderMax;

    //选车的时候
    TextView tv_manEdit,tv_sendManEdit;
    /**
     * Car, driver and sender chosen in the confirmation dialog's edit mode. It is seeded from the
     * plan and header when the dialog opens, and its fields are sent by
     * getSenderPlanActionEditSenderPlan.
     */
    TruckListInfoEditParamtModle truckListInfoEditParamtModle = new TruckListInfoEditParamtModle();

    /**
     * Groups of packages whose isscaned is "1", rebuilt by getNullTruckList. Its size decides
     * whether leaving the screen needs confirmation, and its contents form the completion payload.
     */
    List<Object> packTemps = new ArrayList<Object>();

    /**
     * Scratch flag used by the grouping loops to tell whether a package joined an existing group.
     * Each loop sets it back to false after every package.
     */
    boolean isContain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The plan arrives as a serializable extra and must be present: nearly every method reads
        // its statename, planid and cache-key fields without a null check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_list_info);
        truckListModle = (TruckListModle) getIntent().getSerializableExtra("truckListModle");
        initView();
    }

    /**
     * Binds views and listeners, applies the read-only or editable layout, then starts loading.
     * Loading either offers a cached session or fetches from the server. setYetOrNullTruck runs
     * before the cache lookup, so in the editable state tab 2 is already selected when data
     * arrives.
     */
    public void initView() {
        // Set before setYetOrNullTruck so its first setOnClickDatas call, made while dtCustomers
        // is still null, does not write an empty cache over a saved session.
        isFirst = true;
        sp = new SharedPreferencesHelper(this);
        mPullToRefreshView = (SuperSwipeRefreshLayout) findViewById(R.id.main_pull_refresh_view);
        lr_nullTruck = (LinearLayout) findViewById(R.id.lr_nullTruck);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_yetTruck = (TextView) findViewById(R.id.tv_yetTruck);
        tv_nullTruck = (TextView) findViewById(R.id.tv_nullTruck);
        v_yetTruck = findViewById(R.id.v_yetTruck);
        v_nullTruck = findViewById(R.id.v_nullTruck);
        rl_yetTruck = (RelativeLayout) findViewById(R.id.rl_yetTruck);
        tv_manTitle= (TextView) findViewById(R.id.tv_manTitle);
        tv_man = (TextView) findViewById(R.id.tv_man);
        tv_manPhone = (TextView) findViewById(R.id.tv_manPhone);
        tv_sendManTitle = (TextView) findViewById(R.id.tv_sendManTitle);
        tv_sendMan = (TextView) findViewById(R.id.tv_sendMan);
        tv_sendManPhone = (TextView) findViewById(R.id.tv_sendManPhone);
        tv_cusNums = (TextView) findViewById(R.id.tv_cusNums);
        tv_packNums = (TextView) findViewById(R.id.tv_packNums);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_qty = (TextView) findViewById(R.id.tv_qty);
        lv = (ListView) findViewById(R.id.lv);
        truckListInfoAdapter = new TruckListInfoAdapter(this, mList);
        truckListInfoAdapter.setOnClickAll(this);
        lv.setAdapter(truckListInfoAdapter);
        et_search.setHint("箱号号、箱号二维码");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
        tv_yetTruck.setOnClickListener(this);
        tv_nullTruck.setOnClickListener(this);
        mPullToRefreshView.setOnPullRefreshListener(this);
        setYetOrNullTruck();

        //获取缓存
        setSearch();
        // Must run after sp and mUser are usable, because the cache key is built from mUser.userid
        // and the plan's route, car and document numbers.
        getSharedpreferences();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // In the editable state, leaving with scanned packages opens the confirmation dialog
            // instead of closing. getNullTruckList runs first so packTemps reflects the current
            // scans.
            case R.id.rl_back://返回
                if(StringUtil.isSame(truckListModle.statename,"已装车")){
                    finish();
                }else{
                    getNullTruckList();
                    if(packTemps.size()!=0){
                        setIsPackDialog();
                    }else{
                        finish();
                    }
                }
                break;
            case R.id.img_scan:
                // Result code 99 is handled in onActivityResult, which feeds the decoded productId
                // into setScanDatas.
                intent = new Intent(TruckListInfoActivity.this, MipcaActivityCapture.class);
                intent.putExtra("morevalue", 1);
                startActivityForResult(intent, 99);
                break;
            case R.id.tv_yetTruck:
                // Setting isFirst means a plain tab switch only re-filters and does not re-save
                // the cache.
                isFirst = true;
                setOnClickTitle(1);
                break;
            case R.id.tv_nullTruck:
                isFirst = true;
                setOnClickTitle(2);
                break;
        }
        if (intent != null && v.getId() != R.id.img_scan) {
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Re-requests the same plan. The refresh callback keeps local isscaned, isscanedTemp and
        // carOrder values for packages that still exist, and stops the spinner through onLoad.
        getSenderPlanActionGetSenderPlanPackageByPlanIdRefush();
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    /**
     * Stops the pull-to-refresh animation. Only the refresh callbacks call it, on both success and
     * failure.
     */
    private void onLoad() {
        mPullToRefreshView.setRefreshing(false);
    }


    /**
     * Restores a saved session: the cached JSON list of customer groups, stored under userid +
     * routename + carno + docno. An empty string counts as no cache, which is also what
     * saveSharedpreferences(2) writes after a successful completion.
     */
    public void getSharedpreferences(){
        if(!StringUtil.isEmpty(sp.getString(mUser.userid+truckListModle.routename+truckListModle.carno+ truckListModle.docno))){
            Gson gson = new Gson();
            dtCustomers = gson.fromJson(sp.getString(mUser.userid+truckListModle.routename+truckListModle.carno+ truckListModle.docno), new TypeToken<List<TruckListInfoModle>>(){}.getType());
        }

        getIsSharedpreferencesDialog();
    }

    /**
     * With a non-empty cache, asks whether to resume. Without one, it fetches from the server
     * directly.
     */
    public void getIsSharedpreferencesDialog(){
        if(dtCustomers!=null&&dtCustomers.size()!=0){
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("您上次有未处理的装车数据，是否加载？")
                    .setCancelText("确定")
                    .setConfirmText("取消")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The cancel slot carries the 确定 label and restores the cached
                            // session. Resuming skips the server fetch, so speech has to be set up
                            // here. dtHeaders also stays null in this path.
                            showLoadDialog();
                            initBaiDuSpeak();
                            dismissLoadDialog();
                            // Rebuilds carOrderMax from the restored groups so new car orders
                            // continue after the highest cached one. For cached orders 2 and 5,
                            // the next newly loaded customer gets 6.
                            for (int i = 0; i < dtCustomers.size(); i++) {
                                if(!StringUtil.isEmpty(dtCustomers.get(i).carOrder) && MyIntegerUtils.parseInt(dtCustomers.get(i).carOrder) > carOrderMax){
                                    carOrderMax = MyIntegerUtils.parseInt(dtCustomers.get(i).carOrder);
                                }
                            }
                            // isFirst is already false at this point, so this rebuild also writes
                            // the restored list back to the cache.
                            setOnClickDatas();
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sDialog) {
                            // The confirm slot carries the 取消 label. It discards the offer and
                            // loads fresh data from the server. The cache is not cleared here, so
                            // the fetch leaves it as it was until the next change is saved.
                            getSenderPlanActionGetSenderPlanPackageByPlanId();
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }else{
            getSenderPlanActionGetSenderPlanPackageByPlanId();
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back-button rule in onClick: leaving an editable plan with any scanned
        // package goes through the confirmation dialog.
        if(!StringUtil.isSame(truckListModle.statename,"已装车")){
            getNullTruckList();
            if(packTemps.size()!=0){
                setIsPackDialog();
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hardware scanner feeds codes into the same path as typed input, but only while the
        // plan is editable. onPause applies the same condition, so register and unregister stay
        // paired.
        if(!StringUtil.isSame(truckListModle.statename,"已装车")){
            Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {
                @Override
                public void sucess(String value, String id) {
                    et_search.setText(value);
                    setScanDatas(value);
                }
            });
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!StringUtil.isSame(truckListModle.statename,"已装车")){
            Common.getInstance(this).unRegisterScanBroadCast2_first();
        }

    }

    //回车事件，输入完毕事件
    public void setSearch() {
        // editSearchKey comes from BaseActivity. Its success value is treated as a scanned code,
        // so entered text goes through the same handling as a scan.
        editSearchKey(this, et_search, new BaseResult() {
            @Override
            public void sucess(Object value) {
                et_search.setText(value.toString());
                setScanDatas(value.toString());
            }
            @Override
            public void failue() {

            }
        });
    }

    /**
     * 选中标题
     *
     */
    public void setOnClickTitle(int tag) {
        // Resets both tab headers, highlights only the chosen one, then re-filters mList. Any tag
        // other than 1 or 2 leaves both headers unhighlighted.
        this.tag = tag;
        tv_yetTruck.setTextColor(getResources().getColor(R.color.color_black));
        tv_nullTruck.setTextColor(getResources().getColor(R.color.color_black));
        v_yetTruck.setVisibility(View.INVISIBLE);
        v_nullTruck.setVisibility(View.INVISIBLE);
        switch (tag) {
            case 1:
                tv_yetTruck.setTextColor(getResources().getColor(R.color.color_shenRed));
                v_yetTruck.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_nullTruck.setTextColor(getResources().getColor(R.color.color_shenRed));
                v_nullTruck.setVisibility(View.VISIBLE);
                break;
        }
        setOnClickDatas();
    }

    /**
     * Picks the layout from the plan status. The read-only 已装车 state shows the header panel and a
     * title of route plus car number in brackets. Otherwise it shows the tabs, selects tab 2 and
     * titles the screen 装车 plus the document number.
     */
    public void setYetOrNullTruck() {
        if (StringUtil.isSame(truckListModle.statename, "已装车")) {
            lr_nullTruck.setVisibility(View.GONE);
            rl_yetTruck.setVisibility(View.VISIBLE);
            TextView tv_center = (TextView) findViewById(R.id.title);
            tv_center.setText(truckListModle.routename + (!StringUtil.isEmpty(truckListModle.carno) ? "（" + truckListModle.carno + "）" : ""));
        } else {
            lr_nullTruck.setVisibility(View.VISIBLE);
            rl_yetTruck.setVisibility(View.GONE);
            setOnClickTitle(2);
            TextView tv_center = (TextView) findViewById(R.id.title);
            tv_center.setText("装车" + (!StringUtil.isEmpty(truckListModle.docno)?"-" + truckListModle.docno:""));
        }
    }



    /**
     * Fills the read-only header from the first header row, then the totals from mList. tv_cusNums
     * shows the number of groups and tv_packNums the total number of packages. For groups holding
     * 2, 1 and 4 packages, that is 3 and 7.
     */
    public void setYetTruckDatas(List<TruckListInfoModle> dtHeaders) {
        if(dtHeaders != null &&dtHeaders.size()!=0){
            TruckListInfoModle truckListInfoModle = dtHeaders.get(0);

            tv_manTitle.setText(StringUtil.getString2length(truckListInfoModle.drivername));
            tv_man.setText(truckListInfoModle.drivername);
            tv_manPhone.setText(truckListInfoModle.drivermobile);

            tv_sendManTitle.setText(StringUtil.getString2length(truckListInfoModle.empname));
            tv_sendMan.setText(truckListInfoModle.empname);
            tv_sendManPhone.setText(truckListInfoModle.empmobile);
            tv_detail.setText(!StringUtil.isEmpty(truckListInfoModle.partinfo)?"（" + StringUtil.parseEmpty(truckListInfoModle.partinfo) + "）":"");
        }

        // Counted after setOnClickDatas has filled mList. In the 已装车 state every package is
        // included, so these are the plan's full totals.
        String packsNums = mList.size()+"";

        String SumQty = "";
        for (int i = 0; mList!=null&&i < mList.size(); i++) {
            TruckListInfoModle truckListInfoModle = (TruckListInfoModle) mList.get(i);//每个箱
            // The total starts from an empty string and is accumulated through MyDoubleUtils.add
            // one group at a time.
            SumQty = MyDoubleUtils.add(SumQty, truckListInfoModle.mListInfos.size() + "");//一个箱包裹之和
        }
        tv_cusNums.setText(StringUtil.parseEmptyNumber(packsNums));
        tv_packNums.setText(StringUtil.parseEmptyNumber(SumQty));

    }

    /**
     * 装车单零号点详情
     */
    public void getSenderPlanActionGetSenderPlanPackageByPlanId() {
        // Initial load of the plan's headers, customer groups and package rows. The callback sets
        // tag and isFirst and then builds the list.
        showLoadDialog();
        Paramats paramats = new Paramats("SenderPlanAction.GetSenderPlanPackageByPlanId", mUser.rentid);
        paramats.setParameter("planid", truckListModle.planid);
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetSenderPlanActionGetSenderPlanPackageByPlanId(this));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * 装车单零号点详情刷新
     */
    public void getSenderPlanActionGetSenderPlanPackageByPlanIdRefush() {
        // Same request as the initial load, but handled by the refresh callback, which merges into
        // dtCustomers instead of replacing the local scan state.
        showLoadDialog();
        Paramats paramats = new Paramats("SenderPlanAction.GetSenderPlanPackageByPlanId", mUser.rentid);
        paramats.setParameter("planid", truckListModle.planid);
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetSenderPlanActionGetSenderPlanPackageByPlanIdRefush(this));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * 修改配送单信息
     */
    public void getSenderPlanActionEditSenderPlan(EidtTruckSucess eidtTruckSucess) {
        // Sends the car, driver and sender chosen in edit mode. The dialog's read-only fields are
        // updated only through eidtTruckSucess after the server accepts the change.
        showLoadDialog();
        Paramats paramats = new Paramats("SenderPlanAction.EditSenderPlan",mUser.rentid);
        paramats.setParameter("planid", truckListModle.planid);
        paramats.setParameter("carId", truckListInfoEditParamtModle.carCodeId);
        paramats.setParameter("driverid", truckListInfoEditParamtModle.manId);
        paramats.setParameter("drivername", truckListInfoEditParamtModle.man);
        paramats.setParameter("empid", truckListInfoEditParamtModle.senManId);
        paramats.setParameter("empName", truckListInfoEditParamtModle.sendMan);

        ApiCaller2 apiCaller2 = new ApiCaller2(new GetSenderPlanActionEditSenderPlan(this,eidtTruckSucess));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * 完成配送详情、修改包裹的已扫、未扫状态
     * @param isComplete 是否确认装车（1表示完成装车，0表示未完成装车并保存扫描记录）
     */
    public void getSenderPlanActionCompleteSenderPlanScanPackageCode(String isComplete) {
        // Callers run getNullTruckList first, because the payload is read from packTemps. Only
        // packages marked isscaned "1" are sent.
        showLoadDialog();
        Paramats paramats = new Paramats("SenderPlanAction.CompleteSenderPlanScanPackageCode",mUser.rentid);
        paramats.setParameter("planid", truckListModle.planid);
        paramats.setParameter("isComplete", isComplete);
        List<Map<String,String>> mListaa = new ArrayList<Map<String, String>>();
        // One map per scanned package. carOrder comes from the package's group, so every package
        // of a customer carries the same order. A group of 3 packages with carOrder "4" adds 3
        // entries, each with carOrder "4".
        for (int i = 0; i < packTemps.size(); i++) {
            TruckListInfoModle truckListInfoModle = (TruckListInfoModle) packTemps.get(i);//每个客户
            for (int j = 0; j < truckListInfoModle.mListInfos.size(); j++) {
                Map<String,String> stringStringMap = new HashMap<>();
                stringStringMap.put("packageId", truckListInfoModle.mListInfos.get(j).packageid);
                stringStringMap.put("packageCode", truckListInfoModle.mListInfos.get(j).packagecode);
                stringStringMap.put("carOrder", truckListInfoModle.carOrder);
                stringStringMap.put("uniquecode", truckListInfoModle.mListInfos.get(j).uniquecode);
                mListaa.add(stringStringMap);
            }
        }
        // The package list travels as one JSON text parameter produced by fastjson.
        paramats.setParameter("packageIds", JSON.toJSONString(mListaa));

        ApiCaller2 apiCaller2 = new ApiCaller2(new GetSenderPlanActionCompleteSenderPlanScanPackageCode(this));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * 切换已装车和未装车数据
     *
     */
    public void setOnClickDatas() {
        // Rebuilds mList from dtCustomers for the current tab, groups packages by uniquecode, sets
        // each group's packsTo count, and saves the cache unless isFirst is set.
        mList.clear();
        TruckListInfoModle truckListInfoModle;
        for (int i = 0; dtCustomers!=null&&i < dtCustomers.size(); i++) {//每个客户
            truckListInfoModle = dtCustomers.get(i);//每个客户的箱
            // On the not-loaded tab, a customer with no packages still appears as an empty group,
            // so it stays visible. On tab 1 such a customer is skipped.
            if(tag == 2&&truckListInfoModle.mListInfos.size()==0){
                TruckListInfoModle truckListInfoModle2 = GsonUtil.getPerson(JSON.toJSONString(truckListInfoModle), TruckListInfoModle.class);
                truckListInfoModle2.mListInfos.clear();
                mList.add(truckListInfoModle2);
            }else{
                for (int j = 0; j < truckListInfoModle.mListInfos.size(); j++) {//一个箱包裹结果
                    // A package is kept when its isscaned matches the tab ("1" on tab 1, "0" on
                    // tab 2), or always in the 已装车 state. For a customer with p1 unscanned and p2
                    // scanned, tab 2 shows only p1 and tab 1 shows only p2.
                    if (StringUtil.isSame(truckListInfoModle.mListInfos.get(j).isscaned, tag==1?"1":"0")//同一个客户中有的箱包裹一部分已装车一部分未装车
                            || StringUtil.isSame(truckListModle.statename,"已装车")) {//同一箱有的已装车、有的未装车
                        // Builds a group entry from the customer through a fastjson and
                        // GsonUtil.getPerson round trip, then empties its package list so only
                        // matching packages are added to it.
                        TruckListInfoModle truckListInfoModle2 = GsonUtil.getPerson(JSON.toJSONString(truckListInfoModle), TruckListInfoModle.class);
                        truckListInfoModle2.mListInfos.clear();
                        // Seeds the first group. The search below then finds it and adds the
                        // package, so the first package is not added twice.
                        if (mList.size() == 0) {
                            mList.add(truckListInfoModle2);
                        }
                        // Groups are matched by uniquecode across all of mList. Two customers
                        // sharing a uniquecode therefore end up in one group, with packages in
                        // scan order.
                        for (int k = 0; k < mList.size(); k++) {
                            TruckListInfoModle truckListInfoModle1 = (TruckListInfoModle) mList.get(k);
                            if (StringUtil.isSame(truckListInfoModle2.uniquecode, truckListInfoModle1.uniquecode)) {//有箱子数据
                                // Adds the package object itself from dtCustomers, so mList groups
                                // and dtCustomers share package objects, and isscaned changes made
                                // through a group's packages are seen on the next rebuild.
                                truckListInfoModle1.mListInfos.add(truckListInfoModle.mListInfos.get(j));
                                this.isContain = true;
                                break;
                            }
                        }
                        // No group with this uniquecode exists yet, so the prepared entry is
                        // appended, holding just this package.
                        if (!isContain) {
                            mList.add(truckListInfoModle2);
                            truckListInfoModle2.mListInfos.add(truckListInfoModle.mListInfos.get(j));
                        }
                        this.isContain = false;
                    }
                }
            }
        }

        // packsTo holds each group's package count as text for the adapter. An empty group on tab
        // 2 gets "0".
        for (int i = 0; mList!=null&&i < mList.size(); i++) {
            TruckListInfoModle truckListInfoModle1 = (TruckListInfoModle) mList.get(i);
            truckListInfoModle1.packsTo = "" + truckListInfoModle1.mListInfos.size();
        }

        truckListInfoAdapter.notifyDataSetChanged();
        // Every change outside initial loading and tab switches ends here, so the cache tracks the
        // latest scans. Completion then clears it with saveSharedpreferences(2).
        if(!isFirst){
            saveSharedpreferences(1);
        }
        isFirst = false;
    }

    /**
     * 扫描加入已装车和未装车数据
     *
     */
    public void setScanDatas(String packagecode) {
        // An empty code plays the 条码为空 prompt (type -99) and changes nothing.
        if(StringUtil.isEmpty(packagecode)){
            setScanVoice(-99);
            return;
        }
        TruckListInfoModle truckListInfoModle;
        // Every package in every customer is checked, with no early exit, so a code present in
        // several groups is handled, and voiced, once per match.
        for (int i = 0; dtCustomers!=null&&i < dtCustomers.size(); i++) {//每个客户
            truckListInfoModle = dtCustomers.get(i);//每个客户的箱
            for (int j = 0; j < truckListInfoModle.mListInfos.size(); j++) {//一个箱包裹结果
                if (StringUtil.isSame(truckListInfoModle.mListInfos.get(j).packagecode, packagecode)){
                    isExist = true;
                    // Only packages whose calibrationpackage is "1" can be loaded. Any other match
                    // plays -100 and stays unscanned.
                    if(StringUtil.isSame(truckListInfoModle.mListInfos.get(j).calibrationpackage,"1")){
                        // A package already marked scanned only plays -2. A new scan plays 1, logs
                        // the scan on the server with the current time, and sets isscanedTemp to
                        // "1", which lets del undo it locally without a server reset.
                        if(StringUtil.isSame(truckListInfoModle.mListInfos.get(j).isscaned, "1")){
                            setScanVoice(-2);
                        }else{
                            setScanVoice(1);
                            getUpdateLogBySenderPlanScanPackageCode(truckListInfoModle.mListInfos.get(j).packageid, truckListModle.planid, truckListInfoModle.mListInfos.get(j).packagecode, MyTimeUtils.getTime1SS(),truckListInfoModle.mListInfos.get(j).uniquecode);
                            truckListInfoModle.mListInfos.get(j).isscanedTemp = "1";
                        }
                        truckListInfoModle.mListInfos.get(j).isscaned = "1";
                        // The first package scanned for a customer gives it the next car order.
                        // With carOrderMax 3, that customer gets "4" and carOrderMax becomes 4.
                        // Later scans keep that order.
                        if(StringUtil.isEmpty(truckListInfoModle.carOrder)){
                            carOrderMax++;
                            truckListInfoModle.carOrder = (carOrderMax + "");
                        }
                    }else{
                        setScanVoice(-100);
                    }
                }
            }
        }

        // No package matched the code at all, so the not-found prompt plays. The flag is then
        // reset for the next scan.
        if(!isExist){
            setScanVoice(-1);
        }
        this.isExist = false;
        // The rebuild shows the package moved to the other tab and saves the updated dtCustomers
        // to the cache.
        setOnClickDatas();
    }

    /**
     * 装车信息dialog
     */
    public void setIsPackDialog() {
        // Full-screen confirmation dialog with two modes on one layout: a read-only summary and an
        // edit panel. The mode is tracked only by the texts of tv_save and tv_ok, which the click
        // handlers compare against.
        final Dialog dialog = new Dialog(TruckListInfoActivity.this, R.style.Theme_Transparent);
        View view = LayoutInflater.from(TruckListInfoActivity.this).inflate(R.layout.dialog_u_truck_list_info, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
        // Sizes the dialog to the full display width and height. The factors of 1.0 keep the whole
        // screen.
        Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        layoutParams.height = (int) (display.getHeight() * 1.0); // 高度设置为屏幕的1.0
        layoutParams.width = (int) (display.getWidth() * 1.0); // 宽度设置为屏幕的1.0
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(true);

        View viewTop = view.findViewById(R.id.v_top);
        View viewBottom = view.findViewById(R.id.v_bottom);
        final LinearLayout lr_truckInfo = (LinearLayout) view.findViewById(R.id.lr_truckInfo);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final TextView tv_circuit = (TextView) view.findViewById(R.id.tv_circuit);
        final TextView tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
        final TextView tv_man = (TextView) view.findViewById(R.id.tv_man);
        final TextView tv_sendMan = (TextView) view.findViewById(R.id.tv_sendMan);
        final TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        final TextView tv_edit =(TextView) view.findViewById(R.id.tv_edit);
        final TextView tv_cusNums = (TextView) view.findViewById(R.id.tv_cusNums);
        final TextView tv_prodNums = (TextView) view.findViewById(R.id.tv_prodNums);
        final TextView tv_finish =(TextView) view.findViewById(R.id.tv_finish);
        final TextView tv_save =(TextView) view.findViewById(R.id.tv_save);
        final TextView tv_ok =(TextView) view.findViewById(R.id.tv_ok);
        //for edit
        final LinearLayout lr_editTruckInfo = (LinearLayout) view.findViewById(R.id.lr_editTruckInfo);
        final TextView tv_circuitEdit = (TextView) view.findViewById(R.id.tv_circuitEdit);
        final TextView tv_car_numberEdit = (TextView) view.findViewById(R.id.tv_car_numberEdit);
        ImageView img_car_numberEdit = (ImageView) view.findViewById(R.id.img_car_numberEdit);
        // Kept in fields, not locals, because onActivityResult writes the staff chosen in the
        // history screen into them.
        tv_manEdit = (TextView) view.findViewById(R.id.tv_manEdit);
        ImageView img_manEdit = (ImageView) view.findViewById(R.id.img_manEdit);
        tv_sendManEdit =(TextView) view.findViewById(R.id.tv_sendManEdit);
        ImageView img_sendManEdit = (ImageView) view.findViewById(R.id.img_sendManEdit);
        TextView tv_moneyEdit = (TextView) view.findViewById(R.id.tv_moneyEdit);//金额

        tv_title.setText("请确认装车信息");
        // Every time the dialog opens, the edit selections are reset to the plan's car and the
        // header's driver and sender, so unconfirmed edits from an earlier opening are dropped.
        truckListInfoEditParamtModle.carCode = truckListModle.carno;
        truckListInfoEditParamtModle.carCodeId = truckListModle.carid;

        // Header-derived values are filled only when dtHeaders exists. After a cache restore they
        // remain whatever the edit model already held.
        if(dtHeaders != null &&dtHeaders.size()!=0){
            TruckListInfoModle truckListInfoModle = dtHeaders.get(0);

            truckListInfoEditParamtModle.man = truckListInfoModle.drivername;//仅用户名
            truckListInfoEditParamtModle.manId = truckListInfoModle.driverid;
            truckListInfoEditParamtModle.sendMan = truckListInfoModle.empname;
            truckListInfoEditParamtModle.senManId = truckListInfoModle.empid;

            tv_circuit.setText(truckListInfoModle.routename);//线路
            tv_money.setText(truckListInfoModle.totalamt);//金额

            tv_moneyEdit.setText(truckListInfoModle.totalamt);//金额
            tv_circuitEdit.setText(truckListInfoModle.routename);//线路
        }

        tv_car_number.setText(truckListInfoEditParamtModle.carCode);
        tv_car_numberEdit.setText(truckListInfoEditParamtModle.carCode);
        tv_man.setText(truckListInfoEditParamtModle.man);
        tv_manEdit.setText(truckListInfoEditParamtModle.man);
        tv_sendMan.setText(truckListInfoEditParamtModle.sendMan);
        tv_sendManEdit.setText(truckListInfoEditParamtModle.sendMan);


        // Refreshes packTemps so the counts below match the current scans.
        getNullTruckList();//装车信息

        String packsNums = packTemps.size()+"";

        String SumQty = "";
        for (int i = 0; packTemps!=null&&i < packTemps.size(); i++) {
            TruckListInfoModle truckListInfoModle = (TruckListInfoModle) packTemps.get(i);//每个箱
            SumQty = MyDoubleUtils.add(SumQty, truckListInfoModle.mListInfos.size() + "");//一个箱包裹之和
        }
        // The group count and total scanned package count. The total is accumulated the same way
        // as in setYetTruckDatas and is shown with the 箱 suffix.
        tv_cusNums.setText(packsNums);
        tv_prodNums.setText(StringUtil.parseEmptyNumber(SumQty)+"箱");

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to edit mode by swapping panels and relabelling the buttons. The two
                // buttons then act as 取消 and 确认.
                lr_truckInfo.setVisibility(View.GONE);
                lr_editTruckInfo.setVisibility(View.VISIBLE);

                tv_title.setText("修改配送信息");
                tv_save.setText("取消");
                tv_ok.setText("确认");
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存进度 submits the scanned packages with isComplete "0", keeping the plan open. 取消
                // returns from edit mode to the summary without sending anything.
                if(StringUtil.isSame(tv_save.getText().toString(),"保存进度")){
                    getNullTruckList();
                    getSenderPlanActionCompleteSenderPlanScanPackageCode("0");
                }else if(StringUtil.isSame(tv_save.getText().toString(),"取消")){
                    lr_truckInfo.setVisibility(View.VISIBLE);
                    lr_editTruckInfo.setVisibility(View.GONE);

                    tv_title.setText("请确认装车信息");
                    tv_save.setText("保存进度");
                    tv_ok.setText("确认装车");
                }
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认装车 submits with isComplete "1" only after rechecking dtCustomers. Any package
                // still marked "0" blocks it with a toast, so a plan is completed only when every
                // package is scanned.
                if(StringUtil.isSame(tv_ok.getText().toString(),"确认装车")){
                    //再次检查是否全部装车,防止意外
                    for (int i = 0; i < dtCustomers.size(); i++) {//每个客户
                        TruckListInfoModle truckListInfoModle = dtCustomers.get(i);//每个客户的箱
                        for (int j = 0; j < truckListInfoModle.mListInfos.size(); j++) {//一个箱包裹结果

                            if (StringUtil.isSame(truckListInfoModle.mListInfos.get(j).isscaned,"0")){
                                ToastUtil.showToast(TruckListInfoActivity.this,"还存在未装车的箱包，无法发车！");
                                return;
                            }
                        }
                    }
                    getNullTruckList();
                    getSenderPlanActionCompleteSenderPlanScanPackageCode("1");
                }else if(StringUtil.isSame(tv_ok.getText().toString(),"确认")) {
                    // Edit-mode 确认 requires the car, driver and sender texts to be non-empty
                    // before the plan is edited on the server.
                    if(StringUtil.isEmpty(tv_car_numberEdit.getText().toString())||StringUtil.isEmpty(tv_manEdit.getText().toString())||StringUtil.isEmpty(tv_sendManEdit.getText().toString())){
                        ToastUtil.showToast("配送车辆，配送司机，送货员不能为空！");
                        return;
                    }
                    // The summary fields are updated and the dialog returns to summary mode only
                    // in sucess. On failure the edit panel stays open with the chosen values.
                    getSenderPlanActionEditSenderPlan(new EidtTruckSucess() {
                        @Override
                        public void sucess() {
                            tv_car_number.setText(truckListInfoEditParamtModle.carCode);
                            tv_man.setText(truckListInfoEditParamtModle.man);
                            tv_sendMan.setText(truckListInfoEditParamtModle.sendMan);

                            lr_truckInfo.setVisibility(View.VISIBLE);
                            lr_editTruckInfo.setVisibility(View.GONE);

                            tv_title.setText("请确认装车信息");
                            tv_save.setText("保存进度");
                            tv_ok.setText("确认装车");

                        }

                        @Override
                        public void failue() {

                        }
                    });
                }
            }
        });

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without submitting. Scans already made remain in the cache for
                // the next visit.
                finish();
            }
        });

        tv_manEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the base class's fuzzy search. The picked row in mListSearch supplies
                // username and userid as the driver. setValue only closes the search dialog.
                showCustomDialog(0, tv_manEdit.getText().toString(), 25,new HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String carStr) {
                        if(mfuzzyQueryDialog!=null){
                            mfuzzyQueryDialog.dismiss();
                        }
                    }
                    @Override
                    public void itemclick(int posiontion) {
                        if (mListSearch != null && mListSearch.size() != 0) {
                            Map<String, Object> stringObjectMap = mListSearch.get(posiontion);
                            truckListInfoEditParamtModle.man = StringUtil.getMapValue(stringObjectMap, "username");//仅用户名
                            truckListInfoEditParamtModle.manId = StringUtil.getMapValue(stringObjectMap,"userid");

                            tv_manEdit.setText(truckListInfoEditParamtModle.man);

                            if(mfuzzyQueryDialog!=null){
                                mfuzzyQueryDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void noValueListenener() {

                    }
                });
            }
        });
        img_manEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alternative driver picker. Request code 101 routes the chosen staff record to
                // the driver fields in onActivityResult.
                Intent intent = new Intent(TruckListInfoActivity.this, AllSearchHistoryActivity.class);
                intent.putExtra("data_source", "staff");//职员  车号 car_no
                startActivityForResult(intent, 101);
            }
        });

        tv_sendManEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker flow as the driver, but it fills the sender's name and id.
                showCustomDialog(0, tv_sendManEdit.getText().toString(), 26,new HandleFullDialogItemClickEvent() {
                    @Override
                    public void setValue(String carStr) {
                        if(mfuzzyQueryDialog!=null){
                            mfuzzyQueryDialog.dismiss();
                        }
                    }

                    @Override
                    public void itemclick(int posiontion) {
                        if (mListSearch != null && mListSearch.size() != 0) {
                            Map<String, Object> stringObjectMap = mListSearch.get(posiontion);
                            truckListInfoEditParamtModle.sendMan = StringUtil.getMapValue(stringObjectMap, "username");//仅用户名
                            truckListInfoEditParamtModle.senManId = StringUtil.getMapValue(stringObjectMap,"userid");

                            tv_sendManEdit.setText(truckListInfoEditParamtModle.sendMan);

                            if(mfuzzyQueryDialog!=null){
                                mfuzzyQueryDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void noValueListenener() {

                    }
                });
            }
        });
        img_sendManEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TruckListInfoActivity.this, AllSearchHistoryActivity.class);//历史搜索
                intent.putExtra("data_source","staff");
                // Request code 102 routes the chosen staff record to the sender fields.
                startActivityForResult(intent, 102);
            }
        });

        //车辆点击
        tv_car_numberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the text and the icon open the car list. The text view is passed along so
                // the selection callback can write the chosen code into it.
                getCarCodeList(v,tv_car_numberEdit);
            }
        });
        img_car_numberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCarCodeList(v,tv_car_numberEdit);
            }
        });
        // Taps on the transparent areas above and below the panel dismiss the dialog, so the
        // operator returns to scanning.
        viewTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        viewBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * 获取未装车数据
     */
    public void getNullTruckList(){
        // Collects every package whose isscaned is "1" into packTemps, grouped by uniquecode in
        // the same way setOnClickDatas builds mList, but regardless of tab or plan status. An
        // unscanned customer adds nothing, so packTemps is empty when nothing has been scanned.
        packTemps.clear();
        TruckListInfoModle truckListInfoModle;
        for (int i = 0; dtCustomers!=null&&i < dtCustomers.size(); i++) {//每个客户
            truckListInfoModle = dtCustomers.get(i);//每个客户的箱
            for (int j = 0; j < truckListInfoModle.mListInfos.size(); j++) {//一个箱包裹结果
                if (StringUtil.isSame(truckListInfoModle.mListInfos.get(j).isscaned, "1")){//同一箱有的已装车、有的未装车
                    TruckListInfoModle truckListInfoModle2 = GsonUtil.getPerson(JSON.toJSONString(truckListInfoModle), TruckListInfoModle.class);
                    truckListInfoModle2.mListInfos.clear();
                    if(packTemps.size()==0){
                        packTemps.add(truckListInfoModle2);
                    }
                    for (int k = 0; k < packTemps.size(); k++) {
                        TruckListInfoModle truckListInfoModle1 = (TruckListInfoModle) packTemps.get(k);
                        if (StringUtil.isSame(truckListInfoModle2.uniquecode, truckListInfoModle1.uniquecode)) {//一个箱
                            truckListInfoModle1.mListInfos.add(truckListInfoModle.mListInfos.get(j));
                            this.isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        packTemps.add(truckListInfoModle2);
                        truckListInfoModle2.mListInfos.add(truckListInfoModle.mListInfos.get(j));
                    }
                    this.isContain = false;
                }
            }
        }
    }

    /**
     * 获取车号
     */
    protected void getCarCodeList(View view,TextView tv_car_numberEdit) {
        // Without a logged-in user no request is made and the car list never opens.
        if (mUser == null) {
            return;
        }
        // Asks the suggest service for car numbers (data_source car_no) with an empty keyword,
        // first page of 50. from_module is added only when AppContext holds a non-empty value.
        Paramats paramats = new Paramats("ReportsAction.GetSuggestData", mUser.rentid);
        paramats.setParameter("usertoken", userToken);//非必填
        paramats.setParameter("keyword", "");
        paramats.setParameter("data_source", "car_no");//职员  车号 car_no
        if (AppContext.getInstance().get("from_module") != null && !StringUtil.isEmpty(AppContext.getInstance().get("from_module"))) {
            paramats.setParameter("from_module", AppContext.getInstance().get("from_module").toString());//来源
        }
        Pager pager = new Pager();
        pager.PageIndex = 1;
        pager.PageSize = 50;
        paramats.Pager = pager;
        ApiCaller2 apiCaller = new ApiCaller2(new GetCarCodeList(this, view, tv_car_numberEdit));
        apiCaller.entrace(Constant.getErpUrl(this), paramats, this, false);
    }



    /**
     * 单个包裹取消装车
     */
    public void getSenderPlanActionResetSenderPlanCustomerPackage(String packageId,DlePackSucess dlePackSucess){
        // Asks the server to unmark one package that was already recorded as loaded. The caller's
        // callback reverts the local flags only after success.
        showLoadDialog();
        Paramats paramats = new Paramats("SenderPlanAction.ResetSenderPlanCustomerPackage",mUser.rentid);
        paramats.setParameter("planId", truckListModle.planid);
        paramats.setParameter("packageId", packageId);
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetSenderPlanActionResetSenderPlanCustomerPackage(this,dlePackSucess));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * 更改扫描状态
     */
    public void getUpdateLogBySenderPlanScanPackageCode(String packageId,String planId, String packageCode, String scanTime,String uniquecode) {
        // Logs a single new scan on the server as it happens. Its result is not used to change
        // local state; only failures are shown.
        showLoadDialog();
        Paramats paramats = new Paramats("SenderPlanAction.UpdateLogBySenderPlanScanPackageCode",mUser.rentid);
        paramats.setParameter("packageId",packageId);
        paramats.setParameter("planId",planId);
        paramats.setParameter("packageCode",packageCode);
        paramats.setParameter("scanTime",scanTime);
        paramats.setParameter("uniquecode",uniquecode);
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetUpdateLogBySenderPlanScanPackageCode(this));
        apiCaller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    @Override
    public void lookMore(TruckListInfoModle truckListInfoModle) {
        if(truckListInfoModle.isUnfold){
            truckListInfoModle.isUnfold = false;
        }else{
            truckListInfoModle.isUnfold = true;
        }
        truckListInfoAdapter.notifyDataSetChanged();
        for (int i = 0; i < dtCustomers.size(); i++) {
            if (StringUtil.isSame(truckListInfoModle.uniquecode,dtCustomers.get(i).uniquecode)) {
                dtCustomers.get(i).isUnfold = truckListInfoModle.isUnfold;
            }
        }
    }

    @Override
    public void del(final TruckListInfoModle truckListInfoModle, final List<TruckListInfoModle> datas, final TruckListInfoAdapter.MyAdapter myAdapter) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确定移除此" + truckListInfoModle.packagecode+"箱包吗？")
                .setCancelText("确定")
                .setConfirmText("取消")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // A package scanned in this session (isscanedTemp "1") is only reverted
                        // locally. Otherwise the server reset is requested first, and the flags
                        // change only when it succeeds.
                        if(StringUtil.isSame(truckListInfoModle.isscanedTemp,"1")){
                            truckListInfoModle.isscaned = "0";
                            truckListInfoModle.isscanedTemp = "0";
                            setOnClickDatas();
                        }else{
                            getSenderPlanActionResetSenderPlanCustomerPackage(truckListInfoModle.packageid, new DlePackSucess() {
                                @Override
                                public void sucess() {
                                    truckListInfoModle.isscaned = "0";
                                    truckListInfoModle.isscanedTemp = "0";
                                    setOnClickDatas();
                                }
                            });
                        }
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

    /**
     * Tag 1 saves dtCustomers as Gson JSON under the plan's cache key. Tag 2 writes an empty
     * string, which getSharedpreferences treats as no saved session. Other values do nothing.
     */
    public void saveSharedpreferences(int tag){
        if(tag == 1){
            Gson gson = new Gson();
            String str = gson.toJson(dtCustomers);
            sp.putString(mUser.userid+truckListModle.routename+truckListModle.carno+ truckListModle.docno, str);
        }else if(tag == 2){
            sp.putString(mUser.userid+truckListModle.routename+truckListModle.carno+ truckListModle.docno, "");
        }
    }


    /**
     * 百度语音播放
     */
    public void initBaiDuSpeak() {
        // Lollipop and later use SpeechUtils; older versions use BaiduSpeakUtils. setScanVoice,
        // setVoice and onDestroy follow the same split, so they use the engine started here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SpeechUtils.getInstance().initTTs(this);
        } else {
            BaiduSpeakUtils.getInstence().initTTs();
        }
    }

    /**
     * 扫描播放
     */
    public void setScanVoice(int type) {
        // Maps scan results to prompts: 1 plays 加一箱, -1 plays 不存在, -2 plays 已装车, -100 plays the
        // not-verified message, and any other value, such as -99, plays 条码为空.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(type == -100){
                SpeechUtils.getInstance().speakText("箱包还未核验，不能装车！");
            }else{
                SpeechUtils.getInstance().speakText( (type == 1 ? "加一箱" : (type == -1 ? "不存在" : (type == -2?"已装车":"条码为空"))));
            }

        } else {
            if(type == -100){
                BaiduSpeakUtils.getInstence().speak("箱包还未核验，不能装车！");
            }else{
                BaiduSpeakUtils.getInstence().speak("" + (type == 1 ? "加一箱" : (type == -1 ? "不存在" : (type == -2?"已装车":"条码为空"))));
            }
        }
    }

    /**
     * 百度语音播放
     */
    public void setVoice(String voiceText) {
        // Speaks arbitrary text, such as a server error message, on the engine for this API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SpeechUtils.getInstance().speakText(voiceText);
        } else {
            BaiduSpeakUtils.getInstence().speak(voiceText);
        }
    }

    @Override
    protected void onDestroy() {
        //退出时释放连接
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Releases the same speech engine that initBaiDuSpeak started for this API level.
            SpeechUtils.getInstance().onDestroy();
        } else {
            BaiduSpeakUtils.getInstence().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Scanner result: productId is shown in the search box and processed like a typed or
        // broadcast scan. A null productId only shows a toast.
        if(requestCode == 99 && resultCode == RESULT_OK){
            String result = intent.getStringExtra("productId");
            String originalCode = intent.getStringExtra("originalCode");
            String pkNums = intent.getStringExtra("pkNums");
            if(result!=null){
                et_search.setText(result);// 显示扫描到的内容
                setScanDatas(result);
            }else{
                ToastUtil.showToast(this,"未扫到任何信息！");
            }
        }else if (requestCode == 101 && resultCode == RESULT_OK) {//未装车：人员
            // Request 101 comes from the driver picker. Its name and id go into the edit model and
            // tv_manEdit, which the dialog set when it opened.
            LiShiSearchHistoryModle historyModle = (LiShiSearchHistoryModle) intent.getSerializableExtra("historyModle");
            truckListInfoEditParamtModle.man = historyModle.getName();//仅用户名
            truckListInfoEditParamtModle.manId = historyModle.getId();
            tv_manEdit.setText(truckListInfoEditParamtModle.man);
        }else if (requestCode == 102 && resultCode == RESULT_OK) {//送货员
            // Request 102 comes from the sender picker and fills the sender's fields in the same
            // way.
            LiShiSearchHistoryModle historyModle = (LiShiSearchHistoryModle) intent.getSerializableExtra("historyModle");
            truckListInfoEditParamtModle.sendMan = historyModle.getName();//仅用户名
            truckListInfoEditParamtModle.senManId = historyModle.getId();
            tv_sendManEdit.setText(truckListInfoEditParamtModle.sendMan);
        }
    }

    /**
     * 零号点接口
     */
    private class GetSenderPlanActionGetSenderPlanPackageByPlanId extends DefaultHttpCallback {

        /**
         * Handles the initial load. It replaces dtHeaders and dtCustomers outright, discarding any
         * local scans, so it must not be used to refresh a session in progress.
         */
        public GetSenderPlanActionGetSenderPlanPackageByPlanId(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            initBaiDuSpeak();
            dismissLoadDialog();
            // The response holds three tables: dtHeader for plan details, dtCustomer for customer
            // groups, and dtBody for the package rows to attach to them.
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);

            dtHeaders = returnValue.getPersons("dtHeader", TruckListInfoModle.class);
            dtCustomers = returnValue.getPersons("dtCustomer", TruckListInfoModle.class);
            List<TruckListInfoModle> bodys = returnValue.getPersons("dtBody", TruckListInfoModle.class);
            // Updates carOrderMax from the server's car orders and attaches each dtBody row to
            // every customer with the same uniquecode. A customer matched by no rows keeps an
            // empty package list.
            for (int i = 0; dtCustomers!=null&&i < dtCustomers.size(); i++) {//客户   箱
                if(!StringUtil.isEmpty(dtCustomers.get(i).carOrder)){
                    if(MyIntegerUtils.parseInt(dtCustomers.get(i).carOrder) > carOrderMax){
                        carOrderMax = MyIntegerUtils.parseInt(dtCustomers.get(i).carOrder);
                    }
                }
                for (int j = 0; bodys!=null&&j < bodys.size(); j++) {     //箱    包裹
                    if (StringUtil.isSame(dtCustomers.get(i).uniquecode, bodys.get(j).uniquecode)) {//同一个箱
                        dtCustomers.get(i).mListInfos.add(bodys.get(j));
                    }
                }
            }

            //判断是否已经装车
            isFirst = true;
            if(StringUtil.isSame(truckListModle.statename,"已装车")){
                tag =1;
                setOnClickDatas();
                setYetTruckDatas(dtHeaders);
            }else {
                tag = 2;
                setOnClickDatas();
            }
        }

        @Override
        public void onResponseFailed(String errcode) {
            initBaiDuSpeak();
            dismissLoadDialog();
            // On failure the visible list is emptied, while dtCustomers keeps its previous
            // contents.
            mList.clear();
            truckListInfoAdapter.notifyDataSetChanged();
            ReturnValue returnValue = GsonUtil.getPerson(errcode, ReturnValue.class);
            if(returnValue != null){
                ToastUtil.showToast(TruckListInfoActivity.this,returnValue.Message);
            }else{
                ToastUtil.showToast(TruckListInfoActivity.this,getString(R.string.server_error));
            }

        }
    }

    /**
     * 零号点接口刷新
     */
    private class GetSenderPlanActionGetSenderPlanPackageByPlanIdRefush extends DefaultHttpCallback {

        /**
         * Handles pull-to-refresh. It builds a new customer list from the response, carries local
         * scan state into it, then swaps it into dtCustomers.
         */
        public GetSenderPlanActionGetSenderPlanPackageByPlanIdRefush(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            initBaiDuSpeak();
            dismissLoadDialog();
            onLoad();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);

            List<TruckListInfoModle> customers = returnValue.getPersons("dtCustomer", TruckListInfoModle.class);
            List<TruckListInfoModle> bodys = returnValue.getPersons("dtBody", TruckListInfoModle.class);
            // Same grouping as the initial load, but into a separate list so the old dtCustomers
            // stays available for the merge below. dtHeaders is not updated by a refresh.
            for (int i = 0; customers!=null&&i < customers.size(); i++) {//客户   箱
                if(!StringUtil.isEmpty(customers.get(i).carOrder)){
                    if(MyIntegerUtils.parseInt(customers.get(i).carOrder) > carOrderMax){
                        carOrderMax = MyIntegerUtils.parseInt(customers.get(i).carOrder);
                    }
                }
                for (int j = 0; bodys!=null&&j < bodys.size(); j++) {     //箱    包裹
                    if (StringUtil.isSame(customers.get(i).uniquecode, bodys.get(j).uniquecode)) {//同一个箱
                        customers.get(i).mListInfos.add(bodys.get(j));
                    }
                }
            }

            // Null tables become empty lists so the merge loops can run. An empty response
            // therefore clears dtCustomers.
            if (customers == null) {
                customers = new ArrayList<TruckListInfoModle>();
            }
            if (dtCustomers == null) {
                dtCustomers = new ArrayList<TruckListInfoModle>();
            }
            for (int i = 0; i < customers.size(); i++) {
                for (int j = 0; j < dtCustomers.size(); j++) {
                    // For a customer present before and after, a missing new carOrder takes the
                    // old one, and packages matched by packagecode keep their old isscaned,
                    // isscanedTemp and carOrder. Scans not yet submitted survive the refresh.
                    if (StringUtil.isSame(customers.get(i).uniquecode, dtCustomers.get(j).uniquecode)) {//同一个箱
                        if (StringUtil.isEmpty(customers.get(i).carOrder)) {
                            customers.get(i).carOrder = dtCustomers.get(j).carOrder;
                        }
                        for (int k = 0; k < customers.get(i).mListInfos.size(); k++) {
                            for (int l = 0; l < dtCustomers.get(j).mListInfos.size(); l++) {
                                if (StringUtil.isSame(customers.get(i).mListInfos.get(k).packagecode, dtCustomers.get(j).mListInfos.get(l).packagecode)) {
                                    customers.get(i).mListInfos.get(k).isscaned = dtCustomers.get(j).mListInfos.get(l).isscaned;
                                    customers.get(i).mListInfos.get(k).isscanedTemp = dtCustomers.get(j).mListInfos.get(l).isscanedTemp;
                                    customers.get(i).mListInfos.get(k).carOrder = dtCustomers.get(j).mListInfos.get(l).carOrder;
                                }
                            }
                        }

                    }
                }
            }

            // dtCustomers is updated in place so existing references stay valid. isFirst is not
            // reset here, so the rebuild also saves the merged list to the cache.
            dtCustomers.clear();
            dtCustomers.addAll(customers);
            setOnClickDatas();
        }

        @Override
        public void onResponseFailed(String errcode) {
            initBaiDuSpeak();
            dismissLoadDialog();
            onLoad();
            mList.clear();
            truckListInfoAdapter.notifyDataSetChanged();
            ReturnValue returnValue = GsonUtil.getPerson(errcode, ReturnValue.class);
            if(returnValue != null){
                ToastUtil.showToast(TruckListInfoActivity.this,returnValue.Message);
            }else{
                ToastUtil.showToast(TruckListInfoActivity.this,getString(R.string.server_error));
            }
        }
    }

    /**
     * 编辑配送单
     */
    private class GetSenderPlanActionEditSenderPlan extends DefaultHttpCallback {

        /**
         * Receives the dialog's continuation: sucess updates the summary fields and failue is
         * called after the error toast.
         */
        EidtTruckSucess eidtTruckSucess;
        public GetSenderPlanActionEditSenderPlan(Context context,EidtTruckSucess eidtTruckSucess) {
            super(context);
            this.eidtTruckSucess = eidtTruckSucess;
        }

        @Override
        public void onResponseSuccess(String result) {
            // Success calls eidtTruckSucess.sucess without checking the parsed result.
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            eidtTruckSucess.sucess();
        }

        @Override
        public void onResponseFailed(String errcode) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(errcode, ReturnValue.class);
            if(returnValue != null){
                ToastUtil.showToast(TruckListInfoActivity.this,returnValue.Message);
            }else{
                ToastUtil.showToast(TruckListInfoActivity.this,getString(R.string.server_error));
            }
            eidtTruckSucess.failue();
        }
    }
    /**
     * Continuation for the plan edit request: sucess runs after the server accepts the change, and
     * failue runs after a failed response.
     */
    public interface EidtTruckSucess{
        void sucess();
        void failue();
    }

    /**
     * 完成装车流程
     */
    private class GetSenderPlanActionCompleteSenderPlanScanPackageCode extends DefaultHttpCallback {

        /**
         * Handles both save-progress ("0") and complete ("1") submissions the same way.
         */
        public GetSenderPlanActionCompleteSenderPlanScanPackageCode(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                // After any parsed success the saved session is cleared and the screen closes, so
                // a reopened plan starts from server data.
                saveSharedpreferences(2);//清除缓存
                ToastUtil.showToast(returnValue.Message);
                finish();
            }
        }

        @Override
        public void onResponseFailed(String errcode) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(errcode, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(TruckListInfoActivity.this, returnValue.Message);
                // The server message is also spoken with any 0: text removed. An empty result is
                // not spoken.
                String voice = StringUtil.isEmpty(returnValue.Message)?"":returnValue.Message.replace("0:","");

                if(!StringUtil.isEmpty(voice)){
                    setVoice(voice);
                }
            } else {
                ToastUtil.showToast(TruckListInfoActivity.this, getString(R.string.server_error));
            }
        }
    }


    /**
     * 更改扫描状态
     */
    private class GetUpdateLogBySenderPlanScanPackageCode extends DefaultHttpCallback {
        /**
         * Logs a single scan. Success needs no local update, because setScanDatas already marked
         * the package before sending.
         */
        public GetUpdateLogBySenderPlanScanPackageCode(Context context) {
            super(context);
        }
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
        }

        @Override
        public void onResponseFailed(String errcode) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(errcode, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(TruckListInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(TruckListInfoActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * 获取车号
     */
    private class GetCarCodeList extends DefaultHttpCallback {
        View view;
        TextView tv_car_numberEdit;
        /**
         * Keeps the clicked view as the popup's anchor and the car text view to fill on selection.
         */
        public GetCarCodeList(Context context, View view,TextView tv_car_numberEdit) {
            super(context);
            this.view = view;
            this.tv_car_numberEdit = tv_car_numberEdit;
        }

        @Override
        public void onResponseSuccess(String result) {
            final ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // Rows come from the response's data table. Each needs code and id values, which the
            // selection copies into the text view and the edit model.
            final List<Map<String, Object>> data = returnValue.getDataTableFieldValue("data");
            if (data != null && data.size() != 0) {
                SelectPicPopupWindow04 menuWindow = new SelectPicPopupWindow04(TruckListInfoActivity.this, 0, 4, data, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        tv_car_numberEdit.setText(data.get(position).get("code").toString());
                        truckListInfoEditParamtModle.carCode = data.get(position).get("code").toString();
                        truckListInfoEditParamtModle.carCodeId = data.get(position).get("id").toString();
                    }

                    @Override
                    public void failue() {

                    }
                });
                // The popup opens at the bottom of the window, anchored to the clicked view. With
                // no rows it does not open and nothing is shown.
                menuWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        }

        @Override
        public void onResponseFailed(String errcode) {
            // Failures only show the server message. An unparsable response shows nothing.
            ReturnValue returnValue = GsonUtil.getPerson(errcode, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(returnValue.Message);
            }
        }
    }
    /**
     * 单个包裹取消装车
     */
    private class GetSenderPlanActionResetSenderPlanCustomerPackage extends DefaultHttpCallback {

        /**
         * Optional continuation, checked for null before use. It is run only after a parsed
         * success, so local flags are reverted only when the server confirms the reset.
         */
        DlePackSucess dlePackSucess;

        public GetSenderPlanActionResetSenderPlanCustomerPackage(Context context, DlePackSucess dlePackSucess) {
            super(context);
            this.dlePackSucess = dlePackSucess;
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                if(dlePackSucess != null){
                    dlePackSucess.sucess();
                }
            }
        }

        @Override
        public void onResponseFailed(String errcode) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(errcode, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(TruckListInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(TruckListInfoActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Continuation for a single-package reset. sucess is the only outcome reported, so on failure
     * the package stays marked as loaded.
     */
    public interface DlePackSucess{
        void sucess();
    }
}

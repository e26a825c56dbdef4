/*
 * Shows a looping banner carousel, the user's chain name and a grid of task tiles, and starts six
 * server requests when the view is created. The banner request fills mBanners and sends message 0
 * to handler, which attaches BannerAdapter to the pager. A Timer then posts to timeHandler every
 * three seconds to move the pager one page. The other five callbacks store flags, a vendor code
 * rule, user rights and required product fields in AppContext, and save the 5APPDataType parameter
 * in preferences. onResume rebuilds the grid from the module codes saved for the user, registers a
 * scan receiver that feeds loginHandler and starts auto-scroll; onPause unregisters the receiver
 * and cancels the timer, so the next onResume can start both again.
 */
package com.synetec.fiveshuttlebus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobstat.StatService;
import com.synetec.fiveshuttlebus.cusself.activity.CusSelfActivity;
import com.synetec.fiveshuttlebus.delivernew.activity.DeliverNewActivity;
import com.synetec.fiveshuttlebus.distributinew.activity.DistributiNewActivity;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveNewActivity;
import com.synetec.fiveshuttlebus.modle.ProdDisposeModle;
import com.synetec.fiveshuttlebus.truck.activity.TruckListActivity;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.ui.HjLoginActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.KDXFDialogUtils;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.PagerIndicator;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UmengparameterUtils;
import com.synetec.handscannerupdate.basis.model.GetDeskModuleList;
import com.synetec.handscannerupdate.first.BannerFragment;
import com.synetec.handscannerupdate.first.model.GetAppImgInfo;
import com.synetec.handscannerupdate.mymodle.VendorCoderuleModle;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainFiveShuttleBusUpdateFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initView finds every child view through it, so it must
     * be set before initView runs.
     */
    View view;
    /**
     * Preferences helper built in initView; onResume reads the saved desk module codes through it,
     * and the user-parameter callback writes 5APPDataType into it.
     */
    SharedPreferencesHelper sp;
    /**
     * Grid adapter built over mList in initView; onResume refills mList and then calls
     * notifyDataSetChanged on this adapter so the tiles are redrawn.
     */
    MainFiveShuttleBusUpdateAdapter mainFiveShuttleBusUpdateAdapter;
    GridView gv;
    private ViewPager mPager;
    private PagerIndicator mPagerIndicator;
    TextView tv_chain_name;
    /**
     * Host activity captured in onAttach. It is used as the Context for preferences, intents,
     * toasts and most requests, so it is set before onCreateView runs.
     */
    Activity activity;
    //APP端轮播图片信息
    private ArrayList<GetAppImgInfo> mBanners = new ArrayList<>();
    /**
     * Timer and task for banner auto-scroll. autoScroll creates them when they are null, and
     * onPause cancels and nulls both, because a cancelled Timer or an already scheduled TimerTask
     * can't be scheduled again.
     */
    TimerTask mTimeTask;
    Timer mTimer;
    /**
     * Page count reported by BannerAdapter, so the carousel seems endless. At one page every three
     * seconds, reaching the last page takes 100000 × 3 s = 300000 s, about 83 hours of
     * uninterrupted display.
     */
    private static final int MAX_COUNT = 100000;
    /**
     * Receives message 0 from the banner request once mBanners has rows, and only then gives the
     * pager its adapter, so getItem is not asked for pages while the list is empty. The isAdded
     * check skips this setup when the response arrives after the fragment has left its activity,
     * because the child fragment manager can't be used then.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0 && isAdded()) {
                FragmentManager fm = getChildFragmentManager();
                mPager.setAdapter(new BannerAdapter(fm));        //创建主页广告的ViewPager适配器
                // Jumps to page 0 without animation. The page listener is attached afterwards, so
                // this first jump is not reported to the indicator.
                mPager.setCurrentItem(0, false);
                mPager.setOnPageChangeListener(new BannerListener());
            }
        }
    };
    /**
     * Tiles shown in the grid, in display order. The list is rebuilt from scratch on every
     * onResume, and the click listener reads it by position, so each tile's code decides which
     * screen opens.
     */
    List<GetDeskModuleList> mList = new ArrayList<GetDeskModuleList>();

    @Override
    public void onAttach(Activity activity) {
        // Keeps the activity reference itself, not getActivity(), for later use in views and
        // callbacks.
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are wired before any request is sent, because the callbacks use sp, activity and
        // the pager that initView sets up. The six requests are sent one after another, and none
        // of them depends on the result of another.
        view = inflater.inflate(R.layout.activity_mian_five_shuttle_bus_update, container, false);
        initView();
        getAppImgInfo();
        getIsModuleParameter();
        getStockOutActionGetVendorCoderule();
        getProductsActionGetUserRights();
        getUserParameterActionGetUserParameter();
        getCommonActionGetRequiredFields(activity, mUser);
        return view;
    }

    public void initView() {
        // The preferences helper must exist before onResume, which reads deskModuleCodes from it.
        sp = new SharedPreferencesHelper(activity);
        tv_chain_name = (TextView) view.findViewById(R.id.tv_chain_name);
        mPager = (ViewPager) view.findViewById(R.id.pager);
        mPagerIndicator = (PagerIndicator) view.findViewById(R.id.pagerIndicator);
        gv = (GridView) view.findViewById(R.id.gv);
        view.findViewById(R.id.rl_mine).setOnClickListener(this);
        // The adapter is built over an empty mList here; tiles appear only after onResume fills
        // the list.
        mainFiveShuttleBusUpdateAdapter = new MainFiveShuttleBusUpdateAdapter(activity, mList);
        gv.setAdapter(mainFiveShuttleBusUpdateAdapter);
        // On API level 21 or later the dialog utility is called with a package link and false; on
        // older devices this step is skipped.
        if (Build.VERSION.SDK_INT >= 21) {
            KDXFDialogUtils.getInstence().kdxfDialog(activity, "https://files.example/app/kdxu3.0/kdxu3.0_1.apk", false);
        }

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 跳转
                Intent in = null;
                // The tapped tile's code picks the target screen. Codes 10007 and 10008 open the
                // same truck list activity and differ only in the tagIn extra, 1 or 2. A code not
                // listed leaves in null, so the tap does nothing.
                switch (mList.get(position).code) {

                    //更多
                    case 0:
                        in = new Intent(activity, AllFunditionLocalActivity.class);
                        break;
                    //物流发货
                    case 10001:
                        in = new Intent(activity, LogisticsDeliveryFiveActivity.class);
                        break;
                    //自提任务
                    case 10002:
                        in = new Intent(activity, CusSelfActivity.class);
                        break;
                    //验货
                    case 10003:
                        in = new Intent(activity, ExamineGoodsActivity.class);
                        break;
                    //物流任务
                    case 10004:
                        in = new Intent(activity, LogisticsDeliveryFiveNewActivity.class);
                        break;
                    //配送任务-新
                    case 10005:
                        in = new Intent(activity, DistributiNewActivity.class);
                        break;
                    //送货任务-新
                    case 10006:
                        in = new Intent(activity, DeliverNewActivity.class);
                        break;
                    //装车任务
                    case 10007:
                        in = new Intent(activity, TruckListActivity.class);
                        in.putExtra("tagIn", 1);
                        break;
                    //配送任务
                    case 10008:
                        in = new Intent(activity, TruckListActivity.class);
                        in.putExtra("tagIn", 2);
                        break;

                }
                if (in != null) {
                    startActivity(in);
                }
            }
        });
        // Reads chainname from mUser, so mUser must be set before the view is created.
        tv_chain_name.setText(mUser.chainname);
    }

    @Override
    public void onClick(View v) {
        Intent in = null;
        switch (v.getId()) {
            case R.id.rl_mine:
                // showMenu is called only when the host is MainFiveShuttleBusActivity; under any
                // other host the tap on rl_mine is ignored.
                if (activity instanceof MainFiveShuttleBusActivity) {
                    ((MainFiveShuttleBusActivity) activity).showMenu();
                }
                break;
            // lr_more opens the same screen as the 更多 tile in the grid.
            case R.id.lr_more:
                in = new Intent(activity, AllFunditionLocalActivity.class);
                break;
        }

        if (in != null) {
            startActivity(in);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanned data that arrives while the fragment is resumed goes to loginHandler. onPause
        // unregisters this receiver, so scans are handled only while this fragment is in the
        // foreground.
        Common.getInstance(activity).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String code, String strData) {

                loginHandler(activity, strData);
            }
        });

        // Auto-scroll starts on every resume because onPause destroyed the previous timer and
        // task.
        autoScroll();

        // Cleared first so that repeated resumes don't stack duplicate tiles.
        mList.clear();
        // The saved codes are stored per user, under the key deskModuleCodes followed by the
        // userid.
        List<String> deskModuleCodes = sp.getList("deskModuleCodes" + mUser.userid);
        // For these four rentid values only codes 10007 and 10008 become tiles; for any other
        // rentid only codes 10001 to 10006 do. Codes outside the branch's set are skipped, so a
        // saved 10007 shows nothing for an ordinary rentid.
        if (StringUtil.isSame(mUser.rentid, "40965")
                || StringUtil.isSame(mUser.rentid, "1141")
                || StringUtil.isSame(mUser.rentid, "4358")
                || StringUtil.isSame(mUser.rentid, "29986")) {
            // The null check inside the loop condition means a user with no saved list gets no
            // task tiles, only the 更多 tile appended below.
            for (int i = 0; deskModuleCodes != null && i < deskModuleCodes.size(); i++) {
                switch (deskModuleCodes.get(i)) {
                    //装车任务
                    case "10007":
                        GetDeskModuleList list7 = new GetDeskModuleList();
                        list7.code = 10007;
                        list7.name = "装车任务";
                        list7.setted = 0;
                        mList.add(list7);
                        break;
                    //配送任务
                    case "10008":
                        GetDeskModuleList list8 = new GetDeskModuleList();
                        list8.code = 10008;
                        list8.name = "配送任务";
                        list8.setted = 0;
                        mList.add(list8);
                        break;
                }
            }

        } else {
            // Tiles follow the saved order. For example, saved codes 10003, 10001, 10007 under an
            // ordinary rentid give 验货, then 物流发货, then 更多; 10007 is dropped. A code saved twice
            // produces two tiles.
            for (int i = 0; deskModuleCodes != null && i < deskModuleCodes.size(); i++) {
                switch (deskModuleCodes.get(i)) {
                    //物流发货
                    case "10001":
                        GetDeskModuleList list1 = new GetDeskModuleList();
                        list1.code = 10001;
                        list1.name = "物流发货";
                        list1.setted = 0;
                        mList.add(list1);
                        break;
                    //自提任务
                    case "10002":
                        GetDeskModuleList list2 = new GetDeskModuleList();
                        list2.code = 10002;
                        list2.name = "自提任务";
                        list2.setted = 0;
                        mList.add(list2);
                        break;
                    //验货
                    case "10003":
                        GetDeskModuleList list3 = new GetDeskModuleList();
                        list3.code = 10003;
                        list3.name = "验货";
                        list3.setted = 0;
                        mList.add(list3);

                        break;
                    //物流任务
                    case "10004":
                        GetDeskModuleList list4 = new GetDeskModuleList();
                        list4.code = 10004;
                        list4.name = "物流任务";
                        list4.setted = 0;
                        mList.add(list4);

                        break;
                    //配送任务-新
                    case "10005":
                        GetDeskModuleList list5 = new GetDeskModuleList();
                        list5.code = 10005;
                        list5.name = "配送任务-新";
                        list5.setted = 0;
                        mList.add(list5);

                        break;
                    //送货任务-新
                    case "10006":
                        GetDeskModuleList list6 = new GetDeskModuleList();
                        list6.code = 10006;
                        list6.name = "送货任务-新";
                        list6.setted = 0;
                        mList.add(list6);
                        break;
                }
            }
        }

        // 更多 is appended last on every resume, so the grid always has at least one tile. Its code
        // 0 maps to AllFunditionLocalActivity in the click listener.
        GetDeskModuleList list99 = new GetDeskModuleList();   //更多
        list99.code = 0;
        list99.name = "更多";
        list99.setted = 0;
        mList.add(list99);

        // The adapter is notified only after the whole list is rebuilt, so the grid redraws once
        // per resume.
        mainFiveShuttleBusUpdateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the scan registration made in onResume.
        Common.getInstance(activity).unRegisterScanBroadCast2_first();
        // Both objects are nulled after cancelling so that autoScroll builds fresh ones on the
        // next resume.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        if (null != mTimeTask) {
            mTimeTask.cancel();
            mTimeTask = null;
        }
    }

    //自动播放
    private void autoScroll() {
        // Creates the timer and task only when they are null. After onPause both are null, so each
        // resume schedules exactly one new task.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimeTask == null) {
            mTimeTask = new TimerTask() {
                @Override
                public void run() {
                    Message m = new Message();
                    m.what = 1;
                    timeHandler.sendMessage(m);
                }
            };
        }
        if (mTimer != null && mTimeTask != null) {
            // The first tick comes after three seconds, then one every three seconds. The task
            // runs on the Timer's background thread, so it only posts a message; the pager is
            // changed in timeHandler, on the thread that handler belongs to.
            mTimer.schedule(mTimeTask, 3000, 3000);
        }
    }

    /**
     * Moves the banner one page forward per tick. BannerAdapter reports MAX_COUNT pages and
     * getItem takes the position modulo the banner count, so every page maps to a real banner:
     * with 3 banners, page 7 shows banner 7 % 3 = 1.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int pos = mPager.getCurrentItem() + 1;
                mPager.setCurrentItem(pos);
            }
            super.handleMessage(msg);
        }
    };

    public void getAppImgInfo() {
        // Asks for the banner rows for the current rentid. The request goes to a fixed host, not
        // to Constant.getErpUrl as the other requests do.
        Paramats paramats = new Paramats("AppImageAction.GetAppImgInfo", mUser.rentid);
        ApiCaller2 caller = new ApiCaller2(new OnHttpListener() {
            @Override
            public void onResponseSuccess(String result) {

                ReturnValue ret = GsonUtil.getPerson(result, ReturnValue.class);
                // A response that doesn't parse gives a null list, which adds nothing below.
                List<GetAppImgInfo> listlist = ret != null ? ret.getPersons("table", GetAppImgInfo.class) : null;

                // Old banners are dropped before the new rows are added, so a repeated response
                // replaces the list instead of growing it.
                if (mBanners != null) {
                    mBanners.clear();
                }
                if (listlist != null) {
                    mBanners.addAll(listlist);
                }

                // Message 0 is sent only when at least one banner arrived. With none, the pager
                // never gets an adapter and the carousel stays empty.
                if (mBanners != null && mBanners.size() > 0) {
                    handler.sendEmptyMessage(0);
                }

            }

            @Override
            public void onResponseFailed(String result) {
                // On failure only the server message is shown, and only when the body parses; the
                // banner list is left unchanged.
                ReturnValue ret = GsonUtil.getPerson(result, ReturnValue.class);
                if (ret != null) {
                    ToastUtil.showToast(activity, ret.Message);
                }
            }

            @Override
            public void onRequestPrepared() {

            }
        });
        caller.entrace("http://203.0.113.10:10004/hosting/appserver.asmx/", paramats, activity, false);
    }

    /**
     * 获取门店模块参数 CommonAction.GetStoreModuleParameter
     */
    public void getIsModuleParameter() {
        // Results are written to AppContext by the callback below, not returned.
        Paramats paramats = new Paramats("CommonAction.GetStoreModuleParameter", mUser.rentid);
        ApiCaller2 caller = new ApiCaller2(new GetIsModuleParameter(activity));
        caller.entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    /**
     * Stores isScanDrawingNumbers and allowLogisticsLabel in AppContext. Every path, including
     * failure and unparseable responses, writes both keys and uses "0" whenever the server value
     * is missing or empty, so readers find a value once this callback has run.
     */
    private class GetIsModuleParameter extends DefaultHttpCallback {
        public GetIsModuleParameter(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue ret = MyGsonUtils.parseJSON(result, ReturnValue.class);
            if (ret != null) {
                String IsScanDrawingNumbers = ret.getDataFieldValue("IsScanDrawingNumbers");
                String AllowLogisticsLabel = ret.getDataFieldValue("AllowLogisticsLabel");
                if (!StringUtil.isEmpty(IsScanDrawingNumbers)) {
                    AppContext.getInstance().put("isScanDrawingNumbers", IsScanDrawingNumbers);
                } else {
                    AppContext.getInstance().put("isScanDrawingNumbers", "0");
                }
                if (!StringUtil.isEmpty(AllowLogisticsLabel)) {
                    AppContext.getInstance().put("allowLogisticsLabel", AllowLogisticsLabel);
                } else {
                    AppContext.getInstance().put("allowLogisticsLabel", "0");
                }

            } else {
                AppContext.getInstance().put("isScanDrawingNumbers", "0");
                AppContext.getInstance().put("allowLogisticsLabel", "0");
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue ret = GsonUtil.getPerson(result, ReturnValue.class);
            if (ret != null) {
                ToastUtil.showToast(activity, ret.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
            AppContext.getInstance().put("isScanDrawingNumbers", "0");
            AppContext.getInstance().put("allowLogisticsLabel", "0");
        }
    }
    /**
     * 获取供应商编码规则 StockOutAction.GetVendorCoderule
     */
    private void getStockOutActionGetVendorCoderule() {
        // Shows the load dialog; both callbacks below dismiss it, on success and on failure.
        showLoadDialog();
        Paramats paramats = new Paramats("StockOutAction.GetVendorCoderule", mUser.rentid);
        // Uses getActivity() for the callback and the request context, while the URL comes from
        // the activity field.
        ApiCaller2 caller = new ApiCaller2(new GetStockOutActionGetVendorCoderule(getActivity()));
        caller.entrace(Constant.getErpUrl(activity), paramats, getActivity(), false);
    }

    /**
     * Keeps only the first table row as the vendor code rule. An empty, missing or failed response
     * stores null under the same key, replacing any rule stored before.
     */
    private class GetStockOutActionGetVendorCoderule extends DefaultHttpCallback {
        public GetStockOutActionGetVendorCoderule(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue ret = GsonUtil.getPerson(result, ReturnValue.class);
            List<VendorCoderuleModle> personsList = ret != null ? ret.getPersons("table", VendorCoderuleModle.class) : null;
            if (personsList != null && personsList.size() != 0) {
                VendorCoderuleModle modle = personsList.get(0);
                AppContext.getInstance().put("vendorCoderuleModle", modle);
            } else {
                AppContext.getInstance().put("vendorCoderuleModle", null);
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            AppContext.getInstance().put("vendorCoderuleModle", null);
        }
    }

    /**
     * Builds prodDisposeModleTemp from the server's list of required product fields and stores it
     * in AppContext. Each listed field name switches on the property of the same name by setting
     * it to that name.
     */
    private class GetCommonActionGetRequiredFields extends DefaultHttpCallback {
        public GetCommonActionGetRequiredFields(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            ReturnValue ret = GsonUtil.getPerson(result, ReturnValue.class);
            // Group-one properties are reset before the new list is applied, so a field the server
            // no longer returns drops back to null. The reset does nothing the first time, while
            // the object is still null; it is created just below.
            setCleanProdDisposeModleTemp(1);
            if (ret != null) {
                List<ProdDisposeModle> prodDisposeModelist = ret.getPersons("dt", ProdDisposeModle.class);
                if (prodDisposeModleTemp == null) {
                    prodDisposeModleTemp = new ProdDisposeModle();
                }
                //设置字段属性
                if (prodDisposeModelist != null && prodDisposeModelist.size() > 0) {
                    for (int i = 0; i < prodDisposeModelist.size(); i++) {
                        ProdDisposeModle prodDisposeModleT = prodDisposeModelist.get(i);
                        if (StringUtil.isSame(prodDisposeModleT.field, "CODE")) {
                            prodDisposeModleTemp.CODE = "CODE";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "UnitName")) {
                            prodDisposeModleTemp.UnitName = "UnitName";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "ProductName")) {
                            prodDisposeModleTemp.ProductName = "ProductName";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "FeatureCode")) {
                            prodDisposeModleTemp.FeatureCode = "FeatureCode";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "Whid")) {
                            prodDisposeModleTemp.Whid = "Whid";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "FITCARNAME")) {
                            prodDisposeModleTemp.FITCARNAME = "FITCARNAME";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "SPEC")) {
                            prodDisposeModleTemp.SPEC = "SPEC";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "ADDRESSNAME")) {
                            prodDisposeModleTemp.ADDRESSNAME = "ADDRESSNAME";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "DRAWINGNO")) {
                            prodDisposeModleTemp.DRAWINGNO = "DRAWINGNO";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "REFERSNAME")) {
                            prodDisposeModleTemp.REFERSNAME = "REFERSNAME";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "CATEGORYID")) {
                            prodDisposeModleTemp.CATEGORYID = "CATEGORYID";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "REMARK")) {
                            prodDisposeModleTemp.REMARK = "REMARK";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "TYPEID_")) {
                            prodDisposeModleTemp.TYPEID_ = "TYPEID_";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "SHORTNAME")) {
                            prodDisposeModleTemp.SHORTNAME = "SHORTNAME";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "FOREIGNUNIT")) {
                            prodDisposeModleTemp.FOREIGNUNIT = "FOREIGNUNIT";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "pycode")) {
                            prodDisposeModleTemp.pycode = "pycode";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "productmanager")) {
                            prodDisposeModleTemp.productmanager = "productmanager";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "BRANDNAME")) {
                            prodDisposeModleTemp.BRANDNAME = "BRANDNAME";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "TAX_CATEGORYCODE")) {
                            prodDisposeModleTemp.TAX_CATEGORYCODE = "TAX_CATEGORYCODE";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "FREIGHTIMGURL")) {
                            prodDisposeModleTemp.FREIGHTIMGURL = "FREIGHTIMGURL";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "FREIGHTCODE")) {
                            prodDisposeModleTemp.FREIGHTCODE = "FREIGHTCODE";
                        } else if (StringUtil.isSame(prodDisposeModleT.field, "FREIGHTMONEY")) {
                            prodDisposeModleTemp.FREIGHTMONEY = "FREIGHTMONEY";
                        }
                    }
                }

                // The object is stored only when the response parsed; when ret is null nothing is
                // written to AppContext.
                AppContext.getInstance().put("prodDisposeModleTemp", prodDisposeModleTemp);
            }
        }

        @Override
        public void onResponseFailed(String result) {
            // On failure the group-one properties are cleared and the AppContext entry is set to
            // null, but this fragment keeps the object for the next response.
            setCleanProdDisposeModleTemp(1);
            AppContext.getInstance().put("prodDisposeModleTemp", null);
        }
    }

    /**
     * 获取用户权限 ProductsAction.GetUserRights
     */
    public void getProductsActionGetUserRights() {
        // The four rights values are written to AppContext by the callback below.
        Paramats paramats = new Paramats("ProductsAction.GetUserRights", mUser.rentid);
        ApiCaller2 caller = new ApiCaller2(new GetProductsActionGetUserRights(activity));
        caller.entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    /**
     * userRightsExist acts as the gate. When it is non-empty, all four values are stored as
     * returned, even if the other three are empty. When it is empty or missing, when the body
     * doesn't parse or when the call fails, all four are set to "0".
     */
    private class GetProductsActionGetUserRights extends DefaultHttpCallback {
        public GetProductsActionGetUserRights(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue ret = MyGsonUtils.parseJSON(result, ReturnValue.class);
            if (ret != null) {
                String userRightsExist = ret.getDataFieldValue("userRightsExist");
                String isPriceofpartsfileExist = ret.getDataFieldValue("IsPriceofpartsfileExist");
                String isAppkeyword = ret.getDataFieldValue("IsAppkeyword");
                String isPrintDebug = ret.getDataFieldValue("IsPrintDebug");
                if (!StringUtil.isEmpty(userRightsExist)) {
                    AppContext.getInstance().put("userRightsExist", userRightsExist);
                    AppContext.getInstance().put("isPriceofpartsfileExist", isPriceofpartsfileExist);
                    AppContext.getInstance().put("isAppkeyword", isAppkeyword);
                    AppContext.getInstance().put("isPrintDebug", isPrintDebug);
                } else {
                    AppContext.getInstance().put("userRightsExist", "0");
                    AppContext.getInstance().put("isPriceofpartsfileExist", "0");
                    AppContext.getInstance().put("isAppkeyword", "0");
                    AppContext.getInstance().put("isPrintDebug", "0");
                }
            } else {
                AppContext.getInstance().put("userRightsExist", "0");
                AppContext.getInstance().put("isPriceofpartsfileExist", "0");
                AppContext.getInstance().put("isAppkeyword", "0");
                AppContext.getInstance().put("isPrintDebug", "0");
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue ret = GsonUtil.getPerson(result, ReturnValue.class);
            if (ret != null) {
                ToastUtil.showToast(activity, ret.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
            AppContext.getInstance().put("userRightsExist", "0");
            AppContext.getInstance().put("isPriceofpartsfileExist", "0");
            AppContext.getInstance().put("isAppkeyword", "0");
            AppContext.getInstance().put("isPrintDebug", "0");
        }
    }

    /**
     * 获取用户参数 5APPDataType，取不到时存为 0
     * API.UserParameterAction.GetUserParameter
     */
    protected void getUserParameterActionGetUserParameter() {
        // Shows the load dialog; both callbacks below dismiss it.
        showLoadDialog();
        Paramats paramats = new Paramats("UserParameterAction.GetUserParameter", mUser.rentid);   //获取参数
        // Asks only for the 5APPDataType parameter.
        paramats.setParameter("parameters", "5APPDataType");
        ApiCaller2 caller = new ApiCaller2(new GetUserParameterActionGetUserParameter(activity));
        caller.entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    /**
     * Scans the dtUserParamaters rows for id 5APPDataType and saves its value in preferences, or
     * "0" when that row's value is null. An empty or missing table, an unparsed body or a failure
     * also saves "0", but a non-empty table without that id writes nothing and leaves the earlier
     * saved value.
     */
    private class GetUserParameterActionGetUserParameter extends DefaultHttpCallback {
        public GetUserParameterActionGetUserParameter(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue ret = GsonUtil.getPerson(result, ReturnValue.class);
            if (ret != null) {
                List dt = ret.getDataTableFieldValue("dtUserParamaters");
                if (dt != null && dt.size() != 0) {
                    for (int i = 0; i < dt.size(); i++) {
                        // Rows are read as raw maps. A missing id becomes an empty string, which
                        // never matches the parameter name.
                        String mainParameterName = ((Map) dt.get(i)).get("id") != null ? ((Map) dt.get(i)).get("id").toString() : "";
                        if (StringUtil.isSame(mainParameterName, "5APPDataType")) {
                            String parameterName = ((Map) dt.get(i)).get("value") != null ? ((Map) dt.get(i)).get("value").toString() : "0";
                            sp.putString("5APPDataType", parameterName);

                        }
                    }
                } else {
                    sp.putString("5APPDataType", "0");
                }
            } else {
                sp.putString("5APPDataType", "0");
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue ret = GsonUtil.getPerson(result, ReturnValue.class);
            if (ret != null) {
                ToastUtil.showToast(activity, ret.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
            sp.putString("5APPDataType", "0");
        }
    }

    // 轮播图适配器，页数很大以实现循环轮播
    private class BannerAdapter extends FragmentPagerAdapter {
        /**
         * Pages are created through the child fragment manager passed in by handler.
         */
        public BannerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports a very large count instead of the real banner count, so the pager can keep
            // moving forward in a loop.
            return MAX_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            if (mBanners != null && mBanners.size() > 0) {
                // Each page gets a new BannerFragment for banner position % size, together with
                // that same index. For example, with 4 banners, page 9 gets banner 9 % 4 = 1.
                return new BannerFragment(activity, mBanners.get(position % mBanners.size()), position % mBanners.size(), 0);
            }
            // handler attaches this adapter only after mBanners has rows, so this branch is not
            // expected while the carousel is showing.
            return null;
        }
    }

    /**
     * Forwards scroll progress to the indicator. It passes the raw page position, the scroll
     * fraction and the banner count; the position is not reduced modulo the count here.
     */
    class BannerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            mPagerIndicator.move(position, positionOffset, mBanners.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }

    /**
     * Takes its Context and user as arguments instead of reading the fields; onCreateView passes
     * activity and mUser. It asks for the product required fields with isshowdelivery set to 1.
     */
    public void getCommonActionGetRequiredFields(Context mContext, User user) {
        Paramats paramats = new Paramats("CommonAction.GetRequiredFields", user.rentid);
        paramats.setParameter("code", "product");
        paramats.setParameter("isshowdelivery", "1");
        ApiCaller2 caller = new ApiCaller2(new GetCommonActionGetRequiredFields(mContext));
        caller.entrace(Constant.getErpUrl(mContext), paramats, mContext, false);
    }

    // 按 tagValue 清空对应的一组字段属性
    public void setCleanProdDisposeModleTemp(int tagValue) {
        // tagValue 1 clears the product fields that the required-fields callback sets; 2 and 3
        // clear two other groups. Any other value, or a null object, changes nothing. This class
        // only calls it with 1.
        if (prodDisposeModleTemp == null) {
            return;
        }
        switch (tagValue) {

            case 1:
                prodDisposeModleTemp.CODE = null;
                prodDisposeModleTemp.UnitName = null;
                prodDisposeModleTemp.ProductName = null;
                prodDisposeModleTemp.FeatureCode = null;
                prodDisposeModleTemp.Whid = null;

                prodDisposeModleTemp.FITCARNAME = null;
                prodDisposeModleTemp.SPEC = null;

                prodDisposeModleTemp.ADDRESSNAME = null;
                prodDisposeModleTemp.DRAWINGNO = null;
                prodDisposeModleTemp.REFERSNAME = null;
                prodDisposeModleTemp.CATEGORYID = null;
                prodDisposeModleTemp.REMARK = null;
                prodDisposeModleTemp.TYPEID_ = null;

                prodDisposeModleTemp.SHORTNAME = null;
                prodDisposeModleTemp.FOREIGNUNIT = null;
                prodDisposeModleTemp.pycode = null;
                prodDisposeModleTemp.productmanager = null;
                prodDisposeModleTemp.BRANDNAME = null;
                prodDisposeModleTemp.TAX_CATEGORYCODE = null;
                prodDisposeModleTemp.FREIGHTIMGURL = null;
                prodDisposeModleTemp.FREIGHTCODE = null;
                prodDisposeModleTemp.FREIGHTMONEY = null;

                break;

            case 2:
                prodDisposeModleTemp.LOGISTICSDOCNO = null;
                prodDisposeModleTemp.SHIPPINGADDR = null;
                prodDisposeModleTemp.FQTY = null;
                prodDisposeModleTemp.RECEIVID = null;

                break;

            case 3:
                prodDisposeModleTemp.DEPARTMENT = null;
                prodDisposeModleTemp.REMARKS = null;
                prodDisposeModleTemp.LOGISTICSNAME = null;

                break;
        }
    }

    /**
     * Created by the required-fields callback on first success and reused for later responses.
     */
    ProdDisposeModle prodDisposeModleTemp;

    public void loginHandler(Context context, String strCode) {
        // Only a Base64 string whose decoded text splits on '@' into exactly two parts is acted
        // on; anything else is ignored. For example, "a@b" gives two parts, "a@b@c" gives three,
        // and "a@" gives one, because split drops trailing empty strings.
        if (StringUtil.isBase64(strCode)) {
            String strAcconut = StringUtil.decodeWord(strCode);
            String[] strList = strAcconut.split("@");
            if (strList != null && strList.length == 2) {
                // The same exit event is logged to both analytics libraries before the user data
                // is cleared.
                MobclickAgent.onEvent(context, "sideslip_exit_sys", UmengparameterUtils.setParameter());
                StatService.onEvent(context, "sideslip_exit_sys", "sideslip_exit_sys", 1, UmengparameterUtils.setParameter());
                // The stored user is cleared before the login screen opens, and the two parts go
                // to that screen as the scanCode and scanPass extras.
                DataUtil.clearCurrentUser(context);
                Intent intent = new Intent(context, HjLoginActivity.class);
                intent.putExtra("scanCode", strList[0]);
                intent.putExtra("scanPass", strList[1]);
                context.startActivity(intent);
                // context must be a BaseActivity, because after the tracked activities are cleared
                // it is cast to one and finished; onResume passes the host activity.
                AppContext.getInstance().clearActivity();
                ((BaseActivity) context).finish();
            }
        }
    }
}

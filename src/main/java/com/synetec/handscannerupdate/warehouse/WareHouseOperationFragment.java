/*
 * Shows a paged, pull-to-refresh list of stock-in and stock-out bills, filtered by criteria read
 * from the host WareHouseOperationsActivity, and opens a scanning screen for a tapped bill.
 * Reloads come from the fragment becoming visible, a local "jason.broadcast.PupSearch" broadcast,
 * the tap-to-retry view and a return from the scanning screen. Each reload resets page to 1 and
 * calls getPurPurchases, whose GetPurPurchasesListener replaces or extends mList. Taps on bills
 * with no assigned employee first run checkBillState, which keeps its callback in a shared field
 * that CheckBillStateListener later calls with true or false.
 */
package com.synetec.handscannerupdate.warehouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.XListView;
import com.synetec.handscannerupdate.warehouse.adapt.WareHouseOperationAdapt;
import com.synetec.handscannerupdate.warehouse.yc.YCGodownActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库操作
 */

public class WareHouseOperationFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    XListView lvList;
    /**
     * The adapter is built over this same list instance, so clear/addAll followed by
     * notifyDataSetChanged is how rows reach the screen.
     */
    List<Object> mList;
    WareHouseOperationAdapt mWareHouseOperationAdapt;
    /**
     * Page index sent as Pager.PageIndex. Refreshes reset it to 1, onLoadMore increments it, and a
     * failed later page decrements it back.
     */
    int page = 1;

    Dialog loadDialog;
    WareHouseOperationsActivity activity;
    /**
     * Status filter derived from activity.pag on every request.
     */
    String state;

    /**
     * Set when a broadcast starts a new search and cleared by either response callback or by a
     * refresh with no user. While it is set, a repeat of the same search only shows the dialog
     * instead of sending another request.
     */
    boolean isLoading = false;
    /**
     * Last search text received by broadcast, used only to spot a repeated search.
     */
    String searchContent;
    /**
     * Broadcasts are ignored unless this is true, so a hidden page does not reload.
     */
    boolean isVisibleToUser;

    /**
     * When false, the next getPurPurchases skips the loading dialog once and then sets this back
     * to true.
     */
    boolean isFlush = true;

    /**
     * Only one pending permission check is tracked: a later checkBillState call replaces this
     * callback, and CheckBillStateListener invokes whatever is stored when its response arrives.
     */
    ResultIsSao getIsSaoRequestResult;

    RelativeLayout rlFirstLoad; //首次加载
    RelativeLayout rlLoad;   //提示正在载入网络中...
    RelativeLayout rlClick; //点击刷新

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast requires the host to be a WareHouseOperationsActivity, otherwise it throws
        // ClassCastException. getPurPurchases reads all of its filters from that activity.
        activity = (WareHouseOperationsActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.view_u_refresh_load_list, null);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads from page 1.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    /**
     * Passing false suppresses the loading dialog for the next load only.
     */
    public void getTopDatas(boolean isFlush) {
        this.isFlush = isFlush;
    }

    /**
     * 初始化
     */
    private void initView(View view) {
        // The receiver is registered when the view is built and unregistered in onDestroy.
        registerRroadCast();
        rlFirstLoad = view.findViewById(R.id.first_load);
        // This first-load overlay stays up until a list response arrives; both callbacks hide it.
        rlFirstLoad.setVisibility(View.VISIBLE);
        rlLoad = rlFirstLoad.findViewById(R.id.rl_load);
        rlClick = rlFirstLoad.findViewById(R.id.rl_click);
        rlClick.setOnClickListener(this);

        lvList = view.findViewById(R.id.lv_list);
        mList = new ArrayList<Object>();
        mWareHouseOperationAdapt = new WareHouseOperationAdapt(activity, mList);
        lvList.setAdapter(mWareHouseOperationAdapt);

        // Pull-down calls onRefresh and pull-up calls onLoadMore through the listener set below.
        lvList.setPullRefreshEnable(true);
        lvList.setPullLoadEnable(true);
        lvList.setXListViewListener(this);

        lvList.setOnItemClickListener(this);
    }

    private void registerRroadCast() {
        IntentFilter filter = new IntentFilter("jason.broadcast.PupSearch");
        lbm.registerReceiver(broadcastReceiver, filter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisibleToUser) {
                String search = intent.getStringExtra("search");
                // A missing search extra means a plain reload that leaves searchContent and
                // isLoading unchanged.
                if (search == null) {
                    onRefresh();
                } else {
                    // Example: while a search for "A" is loading, another "A" only shows the
                    // dialog; a "B" stores "B" and reloads. The text itself is not sent, because
                    // the request takes keywords from the activity.
                    if (isLoading && search.equals(searchContent)) {
                        showLoadDialog();
                    } else {
                        isLoading = true;
                        searchContent = search;
                        onRefresh();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null)
            lbm.unregisterReceiver(broadcastReceiver);
    }

    /**
     * 停止下拉刷新
     */
    private void onLoad() {
        lvList.stopRefresh();
    }

    /**
     * 下拉转圈
     */
    @Override
    public void onRefresh() {
        // Without a user no request is sent, and isLoading is cleared so a later identical search
        // is not mistaken for one already in flight.
        page = 1;
        if (mUser != null) {
            getPurPurchases();
        } else {
            isLoading = false;
        }
    }

    /**
     * 上拉获取更多数据
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onResponseFailed undoes this if the call fails.
        page++;
        getPurPurchases();
    }

    protected void getPurPurchases() {
        if (isFlush) {
            showLoadDialog();
        } else {
            isFlush = true;
        }
        Paramats paramats = new Paramats("StockInAction.GetStockOutAndInList", mUser.rentid);
        // Mapping: pag 0 gives "" (all), pag 1 gives "0", and any other value gives "2". For
        // example, pag 2 or 5 both send "2".
        if (activity.pag == 0) {
            state = "";     //全部
        } else if (activity.pag == 1) { //未完成
            state = "0";
        } else {            //已完成
            state = "2";
        }
        paramats.setParameter("keywords", activity.keywordStr);  //	关键词(单号，员工姓名，存仓名)
        paramats.setParameter("outin", activity.outin);  //	出入入类型 out为出库 in为入库
        paramats.setParameter("taskid", activity.outAll);  //	任务ID (为空就传空,不需要请传null)
        paramats.setParameter("whid", activity.whidStr);  //	仓库ID
        paramats.setParameter("whname", activity.whname);  //	仓库名称
        paramats.setParameter("state", state);  //	状态 0=草稿 1=核准 2=完成
        paramats.setParameter("docno", activity.docnoStr);  //	单号
        paramats.setParameter("custname", activity.custnameStr);  //	名称
        paramats.setParameter("empid", activity.empidStr);  //	员工ID 可用";"分隔
        paramats.setParameter("empname", activity.empnameStr);  //	员工名称
        paramats.setParameter("priority", activity.priorityStr);  //	优先级(1:红色 2:黄色 3:绿色)可不填
        paramats.setParameter("begintime", activity.begintime);  //	开始时间 格式(yyyy-MM-dd hh:mm:ss)
        paramats.setParameter("endtime", activity.endtime);  //	结束时间 格式(yyyy-MM-dd hh:mm:ss)
        paramats.setParameter("paymentId", activity.paymentId);
        paramats.setParameter("deliverId", activity.deliverId);
        // Ten rows per page, with PageIndex equal to page; for example, the third load-more after
        // a refresh sends PageIndex 4.
        Pager pager = new Pager();
        pager.PageIndex = page;
        pager.PageSize = 10;
        paramats.Pager = pager;
        // The result goes to GetPurPurchasesListener, which reads the page number current at the
        // time of the response.
        new ApiCaller2(new GetPurPurchasesListener(activity)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    private class GetPurPurchasesListener extends DefaultHttpCallback {

        public GetPurPurchasesListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String data) {
            rlFirstLoad.setVisibility(View.GONE);
            dismissLoadDialog();
            isLoading = false;
            // Rows are read from the "table" entry of the parsed ReturnValue.
            ReturnValue value = GsonUtil.getPerson(data, ReturnValue.class);
            List<GetStockOutAndInList> mlist = value.getPersons("table", GetStockOutAndInList.class);
            onLoad();
            if (mlist != null && mlist.size() > 0) {
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    mList.clear();
                }
                // setResult receives the row count here and -1 for an empty first page.
                lvList.setResult(mlist.size());
                lvList.stopLoadMore();
                mList.addAll(mlist);
                mWareHouseOperationAdapt.notifyDataSetChanged();
            } else {
                // An empty later page leaves the rows as they are and does not call stopLoadMore
                // here.
                if (page == 1) {
                    mList.clear();
                    mWareHouseOperationAdapt.notifyDataSetChanged();
                    lvList.setResult(-1);
                    lvList.stopLoadMore();
                }
            }
        }

        @Override
        public void onResponseFailed(String data) {
            dismissLoadDialog();
            isLoading = false;

            rlFirstLoad.setVisibility(View.GONE);
            // The server's own message is shown when the body parses; otherwise the generic
            // server_error text is shown.
            ReturnValue value = GsonUtil.getPerson(data, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(activity, value.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
            onLoad();
            // A failed first page empties the list. A failed later page steps page back, so the
            // next pull-up asks for the same page again; for example, page 3 fails and page
            // returns to 2.
            if (page == 1) {
                mList.clear();
                mWareHouseOperationAdapt.notifyDataSetChanged();
                lvList.setResult(-1);
            } else {
                page--;
            }

            lvList.stopLoadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position < 1 || mList.size() <= position - 1) {
            return;
        }
        final GetStockOutAndInList getStockOutAndInList = (GetStockOutAndInList) mList.get(position - 1);
        // With no assigned employee, scan permission comes from the server check. Otherwise it is
        // granted only when the bill's empid equals the current user's id.
        if ("".equals(getStockOutAndInList.empid)) {//未指定员工时先检测扫货权限

            // reftype 1 is treated as stock-in; any other reftype is stock-out.
            if (getStockOutAndInList.reftype == 1) {
                checkBillState(getStockOutAndInList.id, "in", new ResultIsSao() {
                    @Override
                    public void sucess(boolean isSao) {
                        Intent intent = new Intent(activity, GodownActivity.class);
                        intent.putExtra("isChuOrRu", "in");
                        intent.putExtra("danHao", getStockOutAndInList.docno);
                        intent.putExtra("mid", getStockOutAndInList.id);
                        intent.putExtra("cangName", getStockOutAndInList.whname);
                        intent.putExtra("wqty", getStockOutAndInList.details);
                        intent.putExtra("pqty", getStockOutAndInList.qty);
                        intent.putExtra("booIsSao", isSao);//扫货权限检测
                        intent.putExtra("empname", getStockOutAndInList.empname);
                        intent.putExtra("gongName", getStockOutAndInList.companyname);
                        intent.putExtra("refbillcode", getStockOutAndInList.refbillcode);
                        intent.putExtra("deliveryareaname", getStockOutAndInList.deliveryareaname);
                        // Request code 99 makes onActivityResult reload the list when the screen
                        // returns.
                        startActivityForResult(intent, 99);
                    }

                    // CheckBillStateListener reports failure through sucess(false) and never calls
                    // this, so the screen still opens with booIsSao false.
                    @Override
                    public void failue() {

                    }
                });
            } else {
                checkBillState(getStockOutAndInList.id, "out", new ResultIsSao() {
                    @Override
                    public void sucess(boolean isSao) {
                        Intent intent;
                        // Stock-out bills open YCGodownActivity when the user's series_type is
                        // "1", and GodownActivity otherwise; stock-in bills always use
                        // GodownActivity.
                        if ("1".equals(mUser.series_type)) {
                            intent = new Intent(activity, YCGodownActivity.class);
                        } else {
                            intent = new Intent(activity, GodownActivity.class);
                        }
                        intent.putExtra("isChuOrRu", "out");
                        intent.putExtra("danHao", getStockOutAndInList.docno);
                        intent.putExtra("mid", getStockOutAndInList.id);
                        intent.putExtra("cangName", getStockOutAndInList.whname);
                        intent.putExtra("wqty", getStockOutAndInList.details);
                        intent.putExtra("pqty", getStockOutAndInList.qty);
                        intent.putExtra("booIsSao", isSao);//扫货权限检测
                        intent.putExtra("empname", getStockOutAndInList.empname);
                        intent.putExtra("gongName", getStockOutAndInList.companyname);
                        intent.putExtra("refbillcode", getStockOutAndInList.refbillcode);
                        intent.putExtra("deliveryareaname", getStockOutAndInList.deliveryareaname);
                        startActivityForResult(intent, 99);
                    }

                    @Override
                    public void failue() {

                    }
                });
            }
        } else {
            // No server check on this branch: the intent is built and started at once.
            boolean booIsSao = getStockOutAndInList.empid.equals(mUser.userid);
            Intent intent;
            if (getStockOutAndInList.reftype == 1) {
                intent = new Intent(activity, GodownActivity.class);
                intent.putExtra("isChuOrRu", "in");
            } else {

                if ("1".equals(mUser.series_type)) {
                    intent = new Intent(activity, YCGodownActivity.class);
                } else {
                    intent = new Intent(activity, GodownActivity.class);
                }
                intent.putExtra("isChuOrRu", "out");
            }
            intent.putExtra("danHao", getStockOutAndInList.docno);
            intent.putExtra("mid", getStockOutAndInList.id);
            intent.putExtra("cangName", getStockOutAndInList.whname);
            intent.putExtra("wqty", getStockOutAndInList.details);
            intent.putExtra("pqty", getStockOutAndInList.qty);
            intent.putExtra("booIsSao", booIsSao);//扫货权限检测
            intent.putExtra("empname", getStockOutAndInList.empname);
            intent.putExtra("gongName", getStockOutAndInList.companyname);
            intent.putExtra("refbillcode", getStockOutAndInList.refbillcode);
            intent.putExtra("deliveryareaname", getStockOutAndInList.deliveryareaname);
            startActivityForResult(intent, 99);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs whatever resultCode the scanning screen returns.
        if (requestCode == 99) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_click:
                // The retry view is swapped for the loading view until the reload's response hides
                // the whole overlay.
                rlClick.setVisibility(View.GONE);
                rlLoad.setVisibility(View.VISIBLE);
                onRefresh();
                break;
        }
    }
    /**
     * 检测是否有扫货权限
     */
    private void checkBillState(String mid, String isChuOrRu, ResultIsSao resultSao) {
        // Stored before the request is sent, so the listener can reach it when the response
        // arrives.
        getIsSaoRequestResult = resultSao;
        Paramats paramats = new Paramats("StockOutInAction.CheckBillState", mUser.rentid);
        paramats.setParameter("outstate", 0);
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("mid", mid);
        paramats.setParameter("checkername", mUser.username);
        paramats.setParameter("checkid", mUser.userid);
        // The flag is 2 for "in" and 1 for any other value.
        if (isChuOrRu.equals("in")) {
            paramats.setParameter("flag", 2);
        } else {
            paramats.setParameter("flag", 1);
        }
        new ApiCaller2(new CheckBillStateListener(getActivity())).entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);
    }

    private class CheckBillStateListener extends DefaultHttpCallback {

        public CheckBillStateListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String data) {
            // Any successful response grants scan permission.
            getIsSaoRequestResult.sucess(true);
        }

        @Override
        public void onResponseFailed(String data) {
            ReturnValue value = GsonUtil.getPerson(data, ReturnValue.class);
            if (value != null) {
                ToastUtil.showToast(getActivity(), value.Message);
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.server_error));
            }
            // After the message is shown, the stored callback runs with false, so the bill still
            // opens but without scan permission.
            getIsSaoRequestResult.sucess(false);
        }
    }

}

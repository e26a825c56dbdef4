/*
 * Shows logistics delivery plans in a paged pull-to-refresh list, loaded from the server with the
 * "PlanAction.GetList" request. A search can come from the keyword box, a hardware scanner
 * broadcast while the fragment is resumed, the camera scan screen (request 99) or the dynamic
 * filter screen (request 1). Each of these sets isMySearch and calls onRefresh, which resets page
 * to 1 before getY_logisticsPSList builds and sends the request. GetY_logisticsPSList then
 * replaces or extends mList depending on page. The fields page, mList, isMySearch, dynamicModles
 * and map carry state between these calls.
 */
package com.synetec.fiveshuttlebus.logstic_ps.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.R;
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
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyStringUtil;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.XListView;
import com.synetec.handscannerupdate.first.AllSearchDynamicActivity;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.market.LogsticPSInfoActivity;
import com.synetec.handscannerupdate.market.adapt.LogsticPSAdapter;
import com.synetec.handscannerupdate.mymodle.DynamicControlModle;
import com.synetec.handscannerupdate.mymodle.PlanListModle;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;
import com.synetec.handscannerupdate.warehouse.model.SaveSearchModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 物流配送
 */
public class LogsticPsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

    //初始化数据*******
    public void initView() {
        ((TextView) view.findViewById(R.id.title)).setText("物流配送");
        // This text is sent as the keyword whenever isMySearch is true, and scan results overwrite
        // it.
        et_topSearch = ((EditText) view.findViewById(R.id.et_topSearch));
        et_topSearch.setHint("客户名称,单号");
        et_topSearch.setHighlightColor(getResources().getColor(R.color.color_danRed));
        ((View) view.findViewById(R.id.rl_back)).setVisibility(View.GONE);
        view.findViewById(R.id.img_topScan).setOnClickListener(this);
        view.findViewById(R.id.rl_search).setOnClickListener(this);
        view.findViewById(R.id.rl_pupop).setOnClickListener(this);
        view.findViewById(R.id.rl_mine).setOnClickListener(this);
        // The scope popup trigger keeps the click listener set above but is hidden right away.
        view.findViewById(R.id.rl_pupop).setVisibility(View.GONE);
        tv_zhangHu = (TextView) view.findViewById(R.id.tv_zhangHu);
        // The label also acts as state: getY_logisticsPSList compares it with "与我相关" to decide
        // whether to send my_userid.
        tv_zhangHu.setText("与我相关");

        // Through the listener set below, pulling down calls onRefresh and pulling up calls
        // onLoadMore.
        xLv = (XListView) view.findViewById(R.id.xLv);
        xLv.setOnItemClickListener(this);
        xLv.setPullRefreshEnable(true);
        xLv.setPullLoadEnable(true);
        xLv.setXListViewListener(this);
        // The adapter is given mList itself, so the response callback changes mList and then calls
        // notifyDataSetChanged instead of passing new data in.
        logsticPSAdapter = new LogsticPSAdapter(activity, mList);
        xLv.setAdapter(logsticPSAdapter);
        //初始化数据*******

        //editSearch****
        BaseActivity.editSearchKey(activity, et_topSearch, new BaseActivity.BaseResult() {

            @Override
            public void sucess(Object obj) {
                isMySearch = true;
                onRefresh();
            }

            @Override
            public void failue() {
            }
        });
        //editSearch****

        isViewOnCreate = true;
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is stored before initView because initView looks up every widget through this
        // field.
        view = inflater.inflate(R.layout.activity_logstic_ps, container, false);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and removed in onPause, so hardware scans reach this fragment
        // only while it is in the foreground.
        Common common = Common.getInstance(activity);
        common.registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String str, String infor) {
                // A scanned code is used as the keyword in keyword mode, replacing any dynamic
                // filter.
                isMySearch = true;
                et_topSearch.setText(str);
                onRefresh();
            }
        });
        if (isViewOnCreate) {
            onRefresh();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is kept for use as the context in initView, in the adapter and in requests;
        // onAttach runs before onCreateView, so it is set before initView.
        this.activity = activity;
    }

    @Override
    public void onPause() {
        super.onPause();
        Common common = Common.getInstance(activity);
        common.unRegisterScanBroadCast2_first();
    }

    /**
     * One-based page number: onRefresh resets it, onLoadMore raises it before the request, and the
     * callback lowers it again when a later page comes back empty.
     */
    public int page = 1;
    EditText et_topSearch;// 标题搜索
    TextView tv_zhangHu;
    XListView xLv;
    List<Object> mList = new ArrayList<>();
    LogsticPSAdapter logsticPSAdapter;
    Activity activity;
    View view;
    /**
     * Filter controls returned by the search screen and used in filter mode.
     */
    ArrayList<DynamicControlModle> dynamicModles;
    /**
     * Saved filter values from the search screen; while null, filter mode sends only the current
     * date range.
     */
    Map<Integer, SaveSearchModel> map;
    /**
     * isMySearch true means keyword mode and false means dynamic filter mode.
     */
    boolean isViewOnCreate, isMySearch = true;
    /**
     * These hold the last date range taken from a date control in the filter.
     */
    String begin_Date = "", end_Date = "";

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_pupop:
                // Position 0 sets the label to "与我相关" and position 1 to "全部"; any other position
                // leaves the label unchanged but still reloads in keyword mode.
                final SelectPicPopupWindow04 menuWindow24 = new SelectPicPopupWindow04(activity, 1, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
                        switch (position) {
                            case 0:
                                tv_zhangHu.setText("与我相关");
                                break;
                            case 1:
                                tv_zhangHu.setText("全部");
                                break;
                        }
                        isMySearch = true;
                        onRefresh();
                    }

                    @Override
                    public void failue() {

                    }
                });
                menuWindow24.showAtLocation((View) view.findViewById(R.id.rl_pupop), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_search:
                intent = new Intent(activity, AllSearchDynamicActivity.class);
                // Request code 1 sends the filter screen's result to the filter branch of
                // onActivityResult.
                intent.putExtra("pag", "15_1");
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_mine:
                // This does nothing unless the fragment sits in MainFiveShuttleBusActivity.
                if (activity instanceof MainFiveShuttleBusActivity) {
                    ((MainFiveShuttleBusActivity) activity).showMenu();
                }
                break;
            case R.id.img_topScan:
                intent = new Intent(activity, MipcaActivityCapture.class);
                // Request code 99 sends the result to the scan branch, which reads "productId".
                intent.putExtra("morevalue", 1);
                startActivityForResult(intent, 99);
                break;
        }
        // The two cases that build an intent have already started it for a result, so they are
        // left out here and are not launched a second time.
        if (intent != null) {
            if (v.getId() == R.id.rl_search || v.getId() == R.id.img_topScan) {

            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The position is reduced by one, so the item at list position 1 maps to mList index 0;
        // the cast holds because the callback only adds PlanListModle rows.
        PlanListModle pl = (PlanListModle) mList.get(position - 1);
        Intent intent = new Intent(activity, LogsticPSInfoActivity.class);
        intent.putExtra("planListModle", pl);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the callback clear mList before adding rows.
        page = 1;
        getY_logisticsPSList();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if that page comes back empty, the callback
        // lowers it again.
        page++;
        getY_logisticsPSList();
    }

    /**
     * Only the refresh indicator stops here; the callback stops the load-more indicator itself.
     */
    private void onLoad() {
        xLv.stopRefresh();
    }

    /**
     * 物流配送搜索
     */
    public void getY_logisticsPSList() {
        showLoadDialog();
        // The request is rebuilt on every call, so its parameters depend only on the current mode
        // and fields.
        Paramats paramats = new Paramats("PlanAction.GetList", mUser.rentid);
        if (isMySearch) {
            // my_userid is sent only while the label reads "与我相关"; under "全部" it is left out, and
            // the keyword is sent even when it is empty.
            if (StringUtil.isSame(tv_zhangHu.getText().toString(), "与我相关")) {
                paramats.setParameter("my_userid", mUser.userid);
            }
            paramats.setParameter("keyword", et_topSearch.getText().toString());
        } else {
            // With no filter chosen yet, begin_Date and end_Date both get the value of
            // MyTimeUtils.getTime1().
            if (map == null) {
                paramats.setParameter("begin_Date", MyTimeUtils.getTime1());
                paramats.setParameter("end_Date", MyTimeUtils.getTime1());
            } else {
                // For each saved entry, every control is checked, and the entry is applied to the
                // control whose name equals the entry's pag, branching on the control type after
                // MyStringUtil.SubZero.
                for (Map.Entry<Integer, SaveSearchModel> m : map.entrySet()) {
                    for (int i = 0; i < dynamicModles.size(); i++) {
                        if ("1".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {// 下拉单选取
                            if (m.getValue().pag.equals(dynamicModles.get(i).getName())) {
                                paramats.setParameter(dynamicModles.get(i).getName(), m.getValue().nameStr);
                            }
                        } else if ("2".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {// 下拉多选取
                            if (m.getValue().pag.equals(dynamicModles.get(i).getName())) {
                                paramats.setParameter(dynamicModles.get(i).getName(), m.getValue().nameStr);
                            }
                        } else if ("3".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {// 下拉搜索器
                            if (m.getValue().pag.equals(dynamicModles.get(i).getName())) {
                                // Search-picker controls name two parameters through SuggestModel,
                                // so the display text and the key are sent separately.
                                paramats.setParameter(dynamicModles.get(i).SuggestModel.getText(), m.getValue().nameStr);
                                paramats.setParameter(dynamicModles.get(i).SuggestModel.getKey(), m.getValue().keyStr);
                            }
                        } else if ("4".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {// 日期
                            if (m.getValue().pag.equals(dynamicModles.get(i).getName())) {
                                // Date ranges are also copied into the fields; a control named X
                                // sends begin_X and end_X.
                                begin_Date = m.getValue().startimeStr;
                                end_Date = m.getValue().endtimeStr;
                                paramats.setParameter("begin_" + dynamicModles.get(i).getName(), begin_Date);
                                paramats.setParameter("end_" + dynamicModles.get(i).getName(), end_Date);
                            }
                        } else if ("0".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {// 文本框查找
                            if (m.getValue().pag.equals(dynamicModles.get(i).getName())) {
                                paramats.setParameter(dynamicModles.get(i).getName(), m.getValue().nameStr);
                            }
                        } else if ("5".equals(MyStringUtil.SubZero(dynamicModles.get(i).getCtrlType()))) {// 数量
                            if (m.getValue().pag.equals(dynamicModles.get(i).getName())) {
                                // Quantity ranges use the same begin_/end_ naming, taking values
                                // from startJianQu and endJianQu.
                                paramats.setParameter("begin_" + dynamicModles.get(i).getName(), m.getValue().startJianQu);
                                paramats.setParameter("end_" + dynamicModles.get(i).getName(), m.getValue().endJianQu);
                            }
                        }
                    }
                }
            }
        }
        Pager p = new Pager();
        p.PageIndex = page;
        // Page size is fixed at 10, so page 3 asks for PageIndex 3 of 10-row pages.
        p.PageSize = 10;
        paramats.Pager = p;
        // The response goes to GetY_logisticsPSList, which reads the current page field when it
        // arrives.
        new ApiCaller2(new GetY_logisticsPSList(activity)).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    private class GetY_logisticsPSList extends DefaultHttpCallback {

        public GetY_logisticsPSList(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValueFromJson = GsonUtil.getPerson(result, ReturnValue.class);
            // Rows are read from the "table" part of the parsed response.
            List<PlanListModle> mlPS = returnValueFromJson.getPersons("table", PlanListModle.class);
            onLoad();
            if (mlPS != null && mlPS.size() > 0) {
                // A first-page result replaces the list; later pages are appended.
                if (page == 1) {
                    mList.clear();
                }
                // The list view is given the number of rows that arrived on this page.
                xLv.setResult(mlPS.size());
                xLv.stopLoadMore();
                mList.addAll(mlPS);
                logsticPSAdapter.notifyDataSetChanged();
            } else {
                // An empty first page clears the list and passes -1; an empty later page undoes
                // the increment, so page 2 coming back empty returns page to 1 and the next pull
                // asks for page 2 again.
                if (page == 1) {
                    mList.clear();
                    logsticPSAdapter.notifyDataSetChanged();
                    xLv.setResult(-1);
                } else {
                    page--;
                }
                xLv.stopLoadMore();
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            // The server's Message is shown when the failure body parses; otherwise a generic
            // server error string is shown.
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            if (null != rv) {
                ToastUtil.showToast(activity, rv.Message);
            } else {
                ToastUtil.showToast(activity, getString(R.string.server_error));
            }
            onLoad();
            // A failed first-page request clears stale rows, while a failed later page keeps the
            // rows already shown.
            if (page == 1) {
                mList.clear();
                logsticPSAdapter.notifyDataSetChanged();
                xLv.setResult(-1);
            }
            xLv.stopLoadMore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // A null result means the scan screen returned no code, so only a toast is shown and
            // no request is sent.
            String resultString = data.getStringExtra("productId");
            if (resultString != null) {
                isMySearch = true;
                et_topSearch.setText(resultString);
                onRefresh();
            } else {
                ToastUtil.showToast(activity, "未扫到任何信息！");
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Filter mode replaces dynamicModles and map with the returned extras, then reloads
            // from page 1.
            isMySearch = false;
            dynamicModles = (ArrayList<DynamicControlModle>) data.getSerializableExtra("dynamicModles");
            map = (Map<Integer, SaveSearchModel>) data.getSerializableExtra("mapModle");
            onRefresh();
        }
    }
}

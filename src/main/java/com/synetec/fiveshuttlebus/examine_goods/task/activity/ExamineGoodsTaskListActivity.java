/*
 * Lists the current user's inspection tasks fetched from the ERP server and opens the matching
 * detail screen when a task is tapped. Every refresh path ends in taskActionGetTaskByUser, which
 * reads the search text and the beginDate/endDate window. These paths are start, resume, pull to
 * refresh, the date popup, the search key, a camera scan and a hardware scan broadcast. The
 * callback clears and refills mList, the same list the adapter holds, then tells the adapter to
 * redraw. The scan broadcast is registered in onResume and removed in onPause, so it reaches this
 * screen only while it is in the foreground.
 */
package com.synetec.fiveshuttlebus.examine_goods.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsInfoActivity;
import com.synetec.fiveshuttlebus.examine_goods.examine_goods_up.activity.ExamineGoodsInfoUpdateActivity;
import com.synetec.fiveshuttlebus.examine_goods.task.adapter.ExamineGoodsTaskListAdapter;
import com.synetec.fiveshuttlebus.examine_goods.task.modle.TaskCentreModle;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyTimeUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.view.SuperSwipeRefreshLayout;
import com.synetec.handscannerupdate.interface_modle.PopupSelectPositionResult;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamineGoodsTaskListActivity extends BaseActivity implements View.OnClickListener, SuperSwipeRefreshLayout.OnPullRefreshListener, AdapterView.OnItemClickListener {
    SuperSwipeRefreshLayout mPullToRefreshView;
    TextView tv_pullTime;
    EditText et_search;
    /**
     * Date window sent with every query. initView starts it at the last three days, and the date
     * popup replaces it.
     */
    String beginDate, endDate;
    ListView lv;
    ExamineGoodsTaskListAdapter examineGoodsTaskListAdapter;
    /**
     * Shared by reference with the adapter, so the HTTP callbacks must clear and refill this
     * object, not replace it, for the list to update.
     */
    List<Object> mList = new ArrayList<>();
    SelectPicPopupWindow04 menuWindow;
    /**
     * Labels for the date popup, rebuilt on each tap. A selected position indexes into it and into
     * the matching date range.
     */
    List<Object> mListTemp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_examine_goods_task_list);
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        beginDate = MyTimeUtils.getOld3Dates();
        endDate = MyTimeUtils.getTime1();
        mPullToRefreshView = (SuperSwipeRefreshLayout) findViewById(R.id.main_pull_refresh_view);
        tv_pullTime = (TextView) findViewById(R.id.tv_pullTime);
        mPullToRefreshView.setOnPullRefreshListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setHint("任务源单号");

        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.img_scan).setOnClickListener(this);
        findViewById(R.id.img_set).setOnClickListener(this);
        findViewById(R.id.lr_pullTime).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("验货任务列表");
        lv = (ListView) findViewById(R.id.lv);
        lv.setOnItemClickListener(this);
        examineGoodsTaskListAdapter = new ExamineGoodsTaskListAdapter(this, mList);
        lv.setAdapter(examineGoodsTaskListAdapter);

        taskActionGetTaskByUser();
        setSearchData();
    }

    public void setSearchData() {
        // On success the query runs again with whatever text the search box holds; a failure does
        // nothing.
        BaseActivity.editSearchKey(this, et_search, new BaseActivity.BaseResult() {
            @Override
            public void sucess(Object object) {
                taskActionGetTaskByUser();
            }

            @Override
            public void failue() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the img_set branch assigns intent. The scan branch starts its own intent with
        // request code 99, which onActivityResult checks, and the other branches leave intent null
        // so nothing more is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_scan:
                Intent intent1 = new Intent(this, MipcaActivityCapture.class);
                intent1.putExtra("morevalue", 1);
                startActivityForResult(intent1, 99);
                break;
            case R.id.img_set:
                intent = new Intent(this, TaskSubscriptionActivity.class);
                break;
            case R.id.lr_pullTime:
                // Cleared first so the popup holds exactly three labels. Positions 0, 1 and 2 pick
                // one-, three- and seven-day windows ending at MyTimeUtils.getTime1(), and
                // tv_pullTime shows the chosen label.
                mListTemp.clear();
                mListTemp.add("近一天");
                mListTemp.add("近三天");
                mListTemp.add("近七天");

                menuWindow = new SelectPicPopupWindow04(this, 3, mListTemp, new PopupSelectPositionResult() {
                    @Override
                    public void sucess(int position) {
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
                        // Runs the query again with the new window; the search text is kept.
                        onRefresh();
                    }

                    @Override
                    public void failue() {
                    }
                });
                menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }

        if (intent != null) {
            if (v.getId() != R.id.img_scan) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hardware scan result replaces the search text and triggers a query at once.
        Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(String result, String originalCode) {
                et_search.setText(result);
                taskActionGetTaskByUser();
            }
        });
        taskActionGetTaskByUser();
    }

    @Override
    public void onPause() {
        super.onPause();
        Common.getInstance(this).unRegisterScanBroadCast2_first();
    }

    @Override
    public void onRefresh() {
        taskActionGetTaskByUser();
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    /**
     * Ends the refresh state of the pull layout. Both HTTP callbacks call it, so a pull always
     * ends whatever the outcome.
     */
    private void onLoad() {
        mPullToRefreshView.setRefreshing(false);
    }

    //验货任务访问接口
    private void taskActionGetTaskByUser() {
        showLoadDialog();
        // Sends the method name and tenant id along with states "2,3,4", the search box text as
        // docno (an empty string when blank) and the current date window. The request is rebuilt
        // on each call, so it always carries the latest text and dates.
        Paramats paramats = new Paramats("TaskAction.GetTaskByUser", mUser.rentid);
        paramats.setParameter("state", "2,3,4");
        paramats.setParameter("docno",et_search.getText().toString());
        paramats.setParameter("beginDate", beginDate);
        paramats.setParameter("endDate", endDate);

        // billTypeList goes out as a JSON array holding one map with billType Checking_WMS. The
        // list always has that one entry here, so the size check below always passes.
        List<Map<String, Object>> mMapList = new ArrayList<>();
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("billType", "Checking_WMS");
        mMapList.add(mMap);

        if (mMapList.size() != 0) {
            paramats.setParameter("billTypeList", JSON.toJSON(mMapList));
        }

        // The reply arrives in TaskActionGetTaskByUser, which closes the load dialog opened above.
        new ApiCaller2(new TaskActionGetTaskByUser(this)).entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    /**
     * Both outcomes close the dialog, end the refresh and empty mList before notifying the
     * adapter, so a failed or malformed reply leaves an empty list rather than stale rows.
     */
    private class TaskActionGetTaskByUser extends DefaultHttpCallback {

        public TaskActionGetTaskByUser(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            ExamineGoodsTaskListActivity.this.dismissLoadDialog();
            ExamineGoodsTaskListActivity.this.onLoad();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            mList.clear();
            // A reply that does not parse or has an empty Message counts as a server error even on
            // success, and no rows are shown. Otherwise rows come from the dt entry as
            // TaskCentreModle objects.
            if (mReturnValue == null || StringUtil.isEmpty(mReturnValue.Message)) {
                ToastUtil.showToast(ExamineGoodsTaskListActivity.this, ExamineGoodsTaskListActivity.this.getString(R.string.server_error));
            } else {
                List<TaskCentreModle> mListTemp = mReturnValue.getPersons("dt", TaskCentreModle.class);
                if (mListTemp != null && mListTemp.size() != 0) {
                    mList.addAll(mListTemp);
                }
            }
            examineGoodsTaskListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            ExamineGoodsTaskListActivity.this.dismissLoadDialog();
            ExamineGoodsTaskListActivity.this.onLoad();
            ReturnValue mReturnValue = GsonUtil.getPerson(result, ReturnValue.class);
            mList.clear();
            // On failure the server's own Message is shown when present; otherwise the generic
            // server error text is shown.
            if (mReturnValue == null || StringUtil.isEmpty(mReturnValue.Message)) {
                ToastUtil.showToast(ExamineGoodsTaskListActivity.this, ExamineGoodsTaskListActivity.this.getString(R.string.server_error));
            } else {
                ToastUtil.showToast(ExamineGoodsTaskListActivity.this, mReturnValue.Message);
            }
            examineGoodsTaskListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because the callbacks only put TaskCentreModle objects into mList.
        TaskCentreModle taskCentreModle = (TaskCentreModle) mList.get(position);
        Intent intent = null;
        // Tenant ids 90203 and 4353 open ExamineGoodsInfoUpdateActivity, and every other tenant
        // opens ExamineGoodsInfoActivity. Both receive the same extras: source document number,
        // task id, task state and tag 2.
        if (StringUtil.isSame(mUser.rentid, "90203") || StringUtil.isSame(mUser.rentid, "4353")) {
            intent = new Intent(this, ExamineGoodsInfoUpdateActivity.class);
        } else {
            intent = new Intent(this, ExamineGoodsInfoActivity.class);
        }
        intent.putExtra("docno", taskCentreModle.refbilldocno);
        intent.putExtra("taskId", taskCentreModle.id);
        intent.putExtra("state", taskCentreModle.state);
        intent.putExtra("tag", 2);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Handles the camera scan started with request code 99, and only when the result is
            // RESULT_OK. Its productId extra becomes the search text and triggers a query; without
            // it a toast reports that nothing was scanned.
            case 99:
                if (resultCode == RESULT_OK) {
                    String keyword = data.getStringExtra("productId");
                    String marking = data.getStringExtra("originalCode");
                    String isZiJianMa = data.getStringExtra("pkNums");
                    if (keyword != null) {
                        et_search.setText(keyword);
                        taskActionGetTaskByUser();
                    } else {
                        ToastUtil.showToast(this, "未扫到任何信息！");
                    }
                }
                break;
        }
    }
}

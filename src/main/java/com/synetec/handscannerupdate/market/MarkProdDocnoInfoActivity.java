/*
 * Shows the part lines of one sales document and lets the user filter them by pick status with
 * three tab-like text views. onCreate reads the document model from the Intent, and initView binds
 * the list adapter to the shared mList and starts an unfiltered load. Each tab click first
 * recolours the tabs with setNullColor and then calls getDDatas with a filter tag. The GetDDatas
 * callback refills mList in place and tells the adapter to redraw, so the adapter keeps pointing
 * at the same list object for the life of the screen.
 */
package com.synetec.handscannerupdate.market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.adapt.MarkProdDocnoInfoAdapter;
import com.synetec.handscannerupdate.mymodle.MarkProdDocnoInfoModle;

import java.util.ArrayList;
import java.util.List;

public class MarkProdDocnoInfoActivity extends BaseActivity implements View.OnClickListener {

    TextView title;
    TextView tv_all, tv_yet, tv_null;
    ListView lv;

    /**
     * Document passed in by the caller; its docno goes into the title and its id is sent as the
     * "mid" query parameter, so it must be set before initView runs.
     */
    LogisticsD_InfoModle logisticsD_infoModle;

    MarkProdDocnoInfoAdapter markProdDocnoInfoAdapter;
    /**
     * Backing list shared with the adapter; it is only cleared and refilled, never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    List<Object> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_prod_docno_info);
        // Must come before initView, because initView and getDDatas read fields of this model; a
        // missing extra would make those reads throw.
        logisticsD_infoModle = (LogisticsD_InfoModle) getIntent().getSerializableExtra("logisticsD_infoModle");
        initView();
    }

    public void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        // The title shows the document number in square brackets after the fixed label.
        title.setText("销售单配件明细[" + logisticsD_infoModle.docno + "]");
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        tv_all = findViewById(R.id.tv_all);
        tv_yet = findViewById(R.id.tv_yet);
        tv_null = findViewById(R.id.tv_null);
        tv_all.setOnClickListener(this);
        tv_yet.setOnClickListener(this);
        tv_null.setOnClickListener(this);
        lv = findViewById(R.id.lv);
        // The adapter is created over the still-empty mList, and rows appear once the first
        // response fills it.
        markProdDocnoInfoAdapter = new MarkProdDocnoInfoAdapter(this, mList);
        lv.setAdapter(markProdDocnoInfoAdapter);
        // The first load uses the empty tag, which is the same request the first tab sends,
        // although setNullColor is not called here.
        getDDatas("");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_all:
                // Each tab highlights itself and then requests with its own tag: the first tab
                // sends "", the second "1" and the third "0".
                setNullColor(1);
                getDDatas("");
                break;
            case R.id.tv_yet:
                setNullColor(2);
                getDDatas("1");
                break;
            case R.id.tv_null:
                setNullColor(3);
                getDDatas("0");
                break;
        }
    }


    //1 全部  2 已拣货  3 未拣货
    public void setNullColor(int tag) {
        // Resetting all three tabs to white with dark text first means only the selected tab ends
        // up highlighted, whatever was selected before.
        tv_all.setBackgroundResource(R.color.color_white);
        tv_yet.setBackgroundResource(R.color.color_white);
        tv_null.setBackgroundResource(R.color.color_white);
        tv_all.setTextColor(getResources().getColor(R.color.color_danBlack));
        tv_yet.setTextColor(getResources().getColor(R.color.color_danBlack));
        tv_null.setTextColor(getResources().getColor(R.color.color_danBlack));
        // Any tag outside 1 to 3 leaves every tab in the reset state.
        switch (tag) {
            case 1:
                tv_all.setBackgroundResource(R.color.color_juse);
                tv_all.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tv_yet.setBackgroundResource(R.color.color_juse);
                tv_yet.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                tv_null.setBackgroundResource(R.color.color_juse);
                tv_null.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    public void getDDatas(String tag) {
        // The loading dialog is dismissed in both callback branches, so every request closes its
        // own dialog.
        showLoadDialog();
        // Builds a request for the server action named in the first argument, scoped by the
        // logged-in user's rentid.
        Paramats paramats = new Paramats("SalSaleAction.GetSalSaleDetailByPick", mUser.rentid);
        paramats.setParameter("mid", logisticsD_infoModle.id);
        // The tag is passed through as given, so the empty string is sent for the unfiltered list.
        paramats.setParameter("isPick", tag);
        // The request goes to the ERP URL from Constant, and the result comes back through a
        // GetDDatas instance.
        new ApiCaller2(new GetDDatas(this)).entrace(Constant.getErpUrl( this),
                paramats, this, false);
    }

    /**
     * Inner class so it can reach mList, the adapter and the activity's dialog and toast helpers
     * directly.
     */
    private class GetDDatas extends DefaultHttpCallback {

        public GetDDatas(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            // Reads the "dt" array of the response as MarkProdDocnoInfoModle rows.
            List objs = returnValue.getPersons("dt", MarkProdDocnoInfoModle.class);
            // Clear-then-add replaces the old rows rather than appending to them, so switching
            // tabs does not pile up results.
            mList.clear();
            mList.addAll(objs);
            markProdDocnoInfoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            // Old rows are cleared on failure too, so the list never shows data from an earlier
            // filter under a new tab.
            mList.clear();
            markProdDocnoInfoAdapter.notifyDataSetChanged();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);

            // If the body parses to a ReturnValue, its Message is shown; if parsing yields null,
            // the generic server_error string is shown instead.
            if (returnValue != null) {
                ToastUtil.showToast(MarkProdDocnoInfoActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(MarkProdDocnoInfoActivity.this, getString(R.string.server_error));
            }
        }
    }
}

/*
 * Shows a paged list of products fetched from a remote service and returns the one the user taps
 * to the screen that opened it. The search keyword and product name come from the launching
 * intent. onRefresh and onLoadMore each wait two seconds, set page and call getSearchMateriels;
 * its listener then merges the reply into mList and tells the XListView how the load ended. page
 * is the shared state here: page 1 replaces the list, and higher pages append to it.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.adapt.SelectProduceAdapt;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.ProduceInfo;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.LogFactory;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.XListView;

import java.util.ArrayList;
import java.util.List;

public class SelectProduceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

    /**
     * Search terms taken from the intent extras "keyword" and "proname"; either can be null and is
     * sent unchanged.
     */
    String drawNoStr, pronameStr;

    RelativeLayout rlFirstLoad, rlLoad, rlClick;
    XListView lvProduce;

    List<ProduceInfo> mList;
    SelectProduceAdapt mSelectProduceAdapt;

    /**
     * The page number the next request asks for; the response handler reads it to decide between
     * replacing and appending.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_produce);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            drawNoStr = intent.getStringExtra("keyword");
            pronameStr = intent.getStringExtra("proname");
        }
    }

    private void initView() {
        rlFirstLoad = findViewById(R.id.first_load);
        rlLoad = rlFirstLoad.findViewById(R.id.rl_load);
        rlClick = rlFirstLoad.findViewById(R.id.rl_click);
        rlClick.setOnClickListener(this);

        ((TextView) findViewById(com.kernal.smartvision.R.id.tv_title)).setText("选择页面");
        lvProduce = findViewById(R.id.lv_produce);
        // The backing list is created only once, and the adapter keeps this same instance, so
        // later results are added to it in place.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mSelectProduceAdapt = new SelectProduceAdapt(this, mList);
        lvProduce.setAdapter(mSelectProduceAdapt);

        findViewById(R.id.rl_back).setOnClickListener(this);
        lvProduce.setOnItemClickListener(this);
        lvProduce.setPullRefreshEnable(true);
        lvProduce.setPullLoadEnable(true);
        lvProduce.setXListViewListener(this);
        // Starts the first load as soon as the list is wired up, after the same two-second delay
        // as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_click:
                // The retry area swaps to the loading indicator and fetches page 1 again.
                rlClick.setVisibility(View.GONE);
                rlLoad.setVisibility(View.VISIBLE);
                onRefresh();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Subtracts one because the list's position counts one row before the first item of mList;
        // the first product arrives as position 1.
        ProduceInfo produceInfo = mList.get(position - 1);
        intent.putExtra("produceInfo", produceInfo);
        // -1 is Activity.RESULT_OK, so the caller gets the chosen ProduceInfo under "produceInfo".
        this.setResult(-1, intent);
        finish();
    }

    protected void getSearchMateriels() {
        Paramats paramats = new Paramats("MaterielAction.GetSearchMateriels", mUser.rentid);

        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", mUser.userToken);
        paramats.setParameter("keyword", drawNoStr);
        paramats.setParameter("proname", pronameStr);

        Pager pager = new Pager();
        pager.PageIndex = page;
        // Each request asks for ten rows of the page held in page.
        pager.PageSize = 10;
        paramats.Pager = pager;

        new ApiCaller2(new GetSearchMaterielsListener(this)).
                entrace("http://203.0.113.10:10004/hosting/appserver.asmx/", paramats, this, false);
    }

    private class GetSearchMaterielsListener extends DefaultHttpCallback {

        public GetSearchMaterielsListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            LogFactory.createLog().i(result);
            rlFirstLoad.setVisibility(View.GONE);
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            // Pulls the "table" rows out of the reply. With results on page 1, the list is cleared
            // and refilled; on page 2 or later, the new rows are added after the existing ones.
            List<ProduceInfo> pis = rv.getPersons("table", ProduceInfo.class);
            if (pis != null && pis.size() > 0) {
                if (page == 1) {
                    mList.clear();
                }
                lvProduce.setResult(pis.size());
                lvProduce.stopLoadMore();
                mList.addAll(pis);
                mSelectProduceAdapt.notifyDataSetChanged();
            } else {
                // If a page comes back empty, page 1 clears the list and reports -1 to the list
                // view, while a later page keeps the rows already shown and reports -2.
                if (page == 1) {

                    mList.clear();
                    mSelectProduceAdapt.notifyDataSetChanged();
                    lvProduce.setResult(-1);
                } else {
                    lvProduce.setResult(-2);
                }
                lvProduce.stopLoadMore();
            }
        }

        @Override
        public void onResponseFailed(String result) {
            rlFirstLoad.setVisibility(View.GONE);
            // Shows the server's Message if the reply parses, or a generic server error if it does
            // not.
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            if (rv != null) {
                ToastUtil.showToast(SelectProduceActivity.this, rv.Message);
            } else {
                ToastUtil.showToast(SelectProduceActivity.this, getString(R.string.server_error));
            }

            // A failure on page 1 empties the list; a failure on a later page keeps the rows
            // already loaded.
            if (page == 1) {
                mList.clear();
                mSelectProduceAdapt.notifyDataSetChanged();
                lvProduce.setResult(-1);
            }
            lvProduce.stopLoadMore();
        }
    }

    /**
     * Stops the pull-to-refresh indicator. It is called right after the request is sent, so it
     * does not wait for the reply.
     */
    private void onLoad() {
        lvProduce.stopRefresh();
    }

    @Override
    public void onRefresh() {
        lvProduce.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page must be reset before the request is built, because getSearchMateriels reads
                // it into the Pager.
                page = 1;
                getSearchMateriels();
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        lvProduce.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page before requesting it, for example from 2 to 3, so the
                // reply is appended after the rows already shown.
                page = page + 1;
                getSearchMateriels();
                onLoad();
            }
        }, 2000);
    }
}

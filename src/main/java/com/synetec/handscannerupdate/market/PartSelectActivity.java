/*
 * Shows a paged, pull-to-refresh list of parts from SerRepair.GetProductInfoList and returns the
 * tapped part to the caller as part_data. The optional map extra supplies search filters that are
 * sent with every page request. pageIndex is shared state: refresh and reLoad reset it to 1,
 * load-more increments it before requesting, and a failed load-more steps it back. Each response
 * either replaces or appends to mData and tells the XListView how many rows arrived.
 */
package com.synetec.handscannerupdate.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.XListView;
import com.synetec.handscannerupdate.market.adapt.PartsListAdapter;
import com.synetec.handscannerupdate.mymodle.PartsBean;
import com.synetec.handscannerupdate.warehouse.model.SaveSearchModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 配件列表
 */
public class PartSelectActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private XListView xlv;
    private ArrayList<PartsBean> mData;
    private PartsListAdapter mAdapter;
    private int pageIndex = 1;
    /**
     * Number of rows requested per page, sent in the Pager together with pageIndex.
     */
    private int pageSize = 15;
    Map<Integer, SaveSearchModel> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_select);
        initView();
        // The map must be read before reLoad, because loadData copies its filters into the
        // request.
        map = (Map<Integer, SaveSearchModel>) getIntent().getSerializableExtra("map");
        reLoad();
    }

    private void initView() {
        ((TextView) findViewById(com.kernal.smartvision.R.id.tv_title)).setText("配件列表");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xlv = (XListView) findViewById(R.id.xlv);
        mData = new ArrayList<>();
        mAdapter = new PartsListAdapter(this, mData);
        xlv.setAdapter(mAdapter);
        xlv.setXListViewListener(this);
        xlv.setOnItemClickListener(this);
        xlv.setPullLoadEnable(true);
        xlv.setPullRefreshEnable(true);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData(false, false);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        // Passing true keeps the existing rows, so the new page is appended.
        loadData(true, false);
    }
    public void reLoad() {
        pageIndex = 1;
        // Same as onRefresh but with the loading dialog shown, and used for the first load.
        loadData(false, true);
    }
    private void onLoad() {
        xlv.stopRefresh();
        xlv.stopLoadMore();
    }

    private void loadData(final boolean isLoadMore, boolean isNeedDialog) {
        if (isNeedDialog) {
            showLoadDialog("请稍候...");
        }
        Paramats entrity = new Paramats("SerRepair.GetProductInfoList", mUser.rentid);
        if(map!=null){
            for(Integer it : map.keySet()){
                SaveSearchModel model = map.get(it);
                // Each filter becomes one parameter named by its pag field, with its nameStr
                // passed through StringUtil.subZeroAndDot.
                entrity.setParameter(model.pag, StringUtil.subZeroAndDot(model.nameStr));
            }
        }
        Pager p = new Pager();
        p.PageIndex = pageIndex;
        p.PageSize = pageSize;
        entrity.Pager = p;
        new ApiCaller2(new OnHttpListener() {
            @Override
            public void onRequestPrepared() {
            }

            @Override
            public void onResponseSuccess(String result) {
                ReturnValue ad = MyGsonUtils.parseJSON(result, ReturnValue.class);
                dismissLoadDialog();
                ArrayList<PartsBean> list = (ArrayList<PartsBean>) ad.getPersons("dtProducts", PartsBean.class);
                if (!isLoadMore) {
                    mData.clear();
                }
                if (list != null) {
                    mData.addAll(list);
                    // Result codes sent to xlv are -1 when the first page is empty or the list is
                    // missing, and -2 when a later page returns no rows. Otherwise the row count
                    // is sent, so a full page sends 15.
                    if (pageIndex == 1 && mData.size() == 0) {
                        xlv.setResult(-1);
                    } else {
                        if (list.size() == 0) {
                            xlv.setResult(-2);
                        } else {
                            xlv.setResult(list.size());
                        }
                    }
                } else {
                    xlv.setResult(-1);
                }
                mAdapter.notifyDataSetChanged();
                onLoad();
            }

            @Override
            public void onResponseFailed(String result) {
                ReturnValue ret = MyGsonUtils.parseJSON(result, ReturnValue.class);
                dismissLoadDialog();
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore so the same page is requested again
                    // next time.
                    pageIndex--;
                }
                // Stops both the refresh and load-more indicators, whichever one started the
                // request.
                onLoad();
                if (ret != null) {
                    ToastUtil.showToast(StringUtil.parseEmpty(ret.Message));
                }
            }
        }).entrace(Constant.getErpUrl(this), entrity, this, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = getIntent();
        // The clicked position is one above the data index, so position 1 returns mData.get(0).
        intent.putExtra("part_data",mData.get(position-1));
        setResult(RESULT_OK,intent);
        finish();
    }
}

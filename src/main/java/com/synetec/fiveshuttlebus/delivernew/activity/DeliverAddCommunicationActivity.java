/*
 * Lets the user pick people for the record passed in as the "mid" extra and submit them. A
 * searchable, paged XListView over mList shows users fetched by key, while mListBottom holds the
 * chosen ones and starts from the server's current list for mid. Row taps, select-all and the
 * bottom popup each change one list, then call the presenter to mirror it into the other before
 * setBottomData redraws the bar. The isSearching and lastSearchContent fields keep typing from
 * sending overlapping first-page searches, rerunning once if the text moved on. Confirm sends
 * comma-joined names and ids and closes on success.
 */
package com.synetec.fiveshuttlebus.delivernew.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivernew.adapter.DeliverAddCommunicationAdapter;
import com.synetec.fiveshuttlebus.delivernew.modle.AddCommunicationBean;
import com.synetec.fiveshuttlebus.delivernew.mvp.DeliverNewCallback;
import com.synetec.fiveshuttlebus.delivernew.mvp.DeliverNewModle;
import com.synetec.fiveshuttlebus.delivernew.mvp.DeliverNewPresenter;
import com.synetec.handscanner.manage.ui.SelectPicPopupWindow04;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.XListView;

import java.util.ArrayList;
import java.util.List;

public class DeliverAddCommunicationActivity extends BaseActivity implements View.OnClickListener, DeliverNewCallback.ISetLvClick, XListView.IXListViewListener {

    EditText et;
    XListView xLv;
    LinearLayout lr_bootm;//***底部布局，
    DeliverAddCommunicationAdapter deliverAddCommunicationAdapter;
    /**
     * Rows shown in the list, each row's isSelect being its tick; a first-page response clears it
     * and later pages append to it.
     */
    List<AddCommunicationBean> mList = new ArrayList<AddCommunicationBean>();
    /**
     * One-based page number sent with each request; the response callbacks read this field when
     * they run, not the value it had when the request was sent.
     */
    int page = 1;
    CheckBox ck_allSelect;//全选


    TextView tv_name, tv_ok, tv_select;

    DeliverNewPresenter deliverNewPresenter;
    DeliverNewModle deliverNewModle;
    public String mid;
    /**
     * Set only while a typing-started search is in flight and the text changes again; the
     * first-page callback then reruns the query once with the current text.
     */
    public String lastSearchContent;//记录上次搜索
    /**
     * Set by the keystroke that starts a search and cleared by the response that leaves no rerun
     * pending; keystrokes in between are recorded instead of sending requests.
     */
    public Boolean isSearching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_add_communication);
        // Read before initView, which passes mid to both server calls it starts.
        mid = getIntent().getStringExtra("mid");
        initView();
    }

    public void initView() {
        deliverNewModle = new DeliverNewModle();
        deliverNewPresenter = new DeliverNewPresenter();
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.lr_allSelect).setOnClickListener(this);
        et = ((EditText) findViewById(R.id.et));
        xLv = ((XListView) findViewById(R.id.xLv));
        xLv.setPullRefreshEnable(true);
        xLv.setPullLoadEnable(true);
        xLv.setXListViewListener(this);
        // The adapter wraps mList itself, so each change to mList needs notifyDataSetChanged to
        // show.
        deliverAddCommunicationAdapter = new DeliverAddCommunicationAdapter(DeliverAddCommunicationActivity.this, mList);
        deliverAddCommunicationAdapter.setLvClick(this);
        xLv.setAdapter(deliverAddCommunicationAdapter);

        lr_bootm = ((LinearLayout) findViewById(R.id.lr_bootm));
        tv_select = ((TextView) findViewById(R.id.tv_select));
        ck_allSelect = ((CheckBox) findViewById(R.id.ck_allSelect));
        tv_name = ((TextView) findViewById(R.id.tv_name));
        tv_ok = ((TextView) findViewById(R.id.tv_ok));

        lr_bootm.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        //搜索那边的代码
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box drops results without a request and forgets any pending rerun;
                // a late response for the old key is discarded in getUserInfo.
                if (StringUtil.isEmpty(s.toString())) {
                    lastSearchContent = null;
                    mList.clear();
                    xLv.setResult(-1);//*** 没有数据
                    xLv.stopLoadMore();
                    deliverAddCommunicationAdapter.notifyDataSetChanged();
                } else {
                    // Reset even when no request is sent, so a queued rerun fetches page 1.
                    page = 1;
                    if (!isSearching) {
                        isSearching = true;
                        lastSearchContent = null;
                        onRefresh();
                    } else {
                        lastSearchContent = s.toString();
                        if (StringUtil.isEmpty(lastSearchContent)) {
                            mList.clear();
                            xLv.setResult(-1);//*** 没有数据
                            xLv.stopLoadMore();
                            deliverAddCommunicationAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        });
        // The success callback shows a loading dialog and queries again whether or not isSearching
        // is set.
        editSearchKey(this, et, new BaseResult() {
            @Override
            public void sucess(Object object) {
                showLoadDialog("正在搜索,请稍后！");
                onRefresh();
            }

            @Override
            public void failue() {
            }
        });
        // Both requests run together; whichever finishes second still leaves correct ticks,
        // because each path marks rows whose userid is in mListBottom.
        onRefresh();
        getSalSaleActionAddDeliverGoodsUser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.lr_allSelect:
                // Toggles the box, copies its new state to every row, then has the presenter
                // rebuild mListBottom from the rows.
                ck_allSelect.setChecked(!ck_allSelect.isChecked());
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isSelect = ck_allSelect.isChecked();
                }
                deliverAddCommunicationAdapter.notifyDataSetChanged();
                deliverNewPresenter.setBottomSelect(mList, mListBottom);
                setBottomData();
                break;
            case R.id.lr_bootm:
                if (mListBottom.size() == 0) {
                    return;
                }

                SelectPicPopupWindow04 selectPicFromGallery = new SelectPicPopupWindow04(DeliverAddCommunicationActivity.this, -888, mListBottom,
                        new DeliverNewCallback.IGetBottomSelectData() {
                            @Override
                            public void sucess(List<AddCommunicationBean> listPupop) {
                                mListBottom.clear();
                                mListBottom.addAll(listPupop);
                                deliverNewPresenter.setListSelect(mList, mListBottom);
                                setBottomData();
                                deliverAddCommunicationAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void failue() {

                            }
                        });
                selectPicFromGallery.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.tv_ok:
                // Each name and id is followed by a comma, so users A and B give "A,B,"; an empty
                // selection sends two empty strings.
                StringBuffer names = new StringBuffer();
                StringBuffer ids = new StringBuffer();
                for (int i = 0; i < mListBottom.size(); i++) {
                    names.append(mListBottom.get(i).username + ",");
                    ids.append(mListBottom.get(i).userid + ",");
                }
                deliverNewModle.getSalSaleActionAddDeliverGoodsUser(this, mUser, mid, names.toString(), ids.toString(), new DeliverNewCallback.IGetBookSucess() {
                    @Override
                    public void sucess() {
                        // The screen closes only on success; a failure leaves it open with the
                        // selection kept.
                        finish();
                    }

                    @Override
                    public void failue() {
                    }
                });
                break;
        }
    }

    @Override
    public void checkClick(AddCommunicationBean data) {
        if (data.isSelect) {
            data.isSelect = false;
        } else {
            data.isSelect = true;
        }
        deliverAddCommunicationAdapter.notifyDataSetChanged();
        deliverNewPresenter.setBottomSelect(mList, mListBottom);
        setBottomData();
    }


//**********************下拉，上拉加载********

    private void onLoad() {
        xLv.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getUserInfo();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and stays advanced if it fails.
        page++;
        getUserInfo();
    }

//**********************进入界面先请求数据***********


    public void getUserInfo() {
        // Captured at call time so the callback can tell whether the text was cleared while the
        // request was in flight.
        final String key = et.getText().toString();
        // Pages hold 50 users; page 1 replaces the list and later pages append to it.
        deliverNewModle.getUsers(this, mUser, page, 50, key, new DeliverNewCallback.IGetUsersCallback() {
            @Override
            public void getUsers(List<AddCommunicationBean> usersBean) {
                onLoad();
                // Results for a search whose text has since been cleared are not shown.
                if (page == 1 && !StringUtil.isEmpty(key) && StringUtil.isEmpty(et.getText().toString())) {
                    usersBean = null;
                }
                // Clears even when the result was discarded or empty, so a first page never shows
                // rows from an earlier key.
                if (page == 1) {
                    mList.clear();
                }
                if (usersBean != null && usersBean.size() > 0) {
                    // A fetched user whose userid matches anyone in mListBottom comes back ticked.
                    for (int i = 0; i < usersBean.size(); i++) {//***判断勾选了，show勾勾
                        for (int j = 0; j < mListBottom.size(); j++) {
                            if (StringUtil.isSame(usersBean.get(i).userid, mListBottom.get(j).userid)) {
                                usersBean.get(i).isSelect = true;
                            }
                        }
                    }
                    // A positive count goes to the footer; -1 marks an empty first page and -2 an
                    // empty or failed later page.
                    xLv.setResult(usersBean.size());
                    xLv.stopLoadMore();
                    //***把edir里面输入的话转高亮***//
                    deliverAddCommunicationAdapter.getTopParamt(et.getText().toString());
                    mList.addAll(usersBean);
                    deliverAddCommunicationAdapter.notifyDataSetChanged();
                } else {
                    if (page == 1) {
                        xLv.setResult(-1);//*** 没有数据
                        xLv.stopLoadMore();
                        deliverAddCommunicationAdapter.notifyDataSetChanged();
                    } else {
                        xLv.setResult(-2);
                        xLv.stopLoadMore();
                    }
                }
                if (page == 1) {//*****这里的情况是，输入的时候再次改变了edit里面的数据
                    // If the text changed during this first-page request, query once more with the
                    // current text and keep isSearching set; otherwise reopen the gate.
                    if (lastSearchContent != null) {
                        lastSearchContent = null;
                        getUserInfo();
                    } else {
                        isSearching = false;
                    }
                } else {
                    isSearching = false;
                }
                // Recomputes the select-all box, since newly added rows may be unticked.
                setBottomData();
            }

            @Override
            public void failue() {
                onLoad();
                // A failed first page empties the list so rows from an earlier key are not left
                // showing.
                if (page == 1) {
                    mList.clear();
                    deliverAddCommunicationAdapter.notifyDataSetChanged();
                    xLv.setResult(-1);//*** 没有数据
                } else {
                    xLv.setResult(-2);//*** 加载失败
                }
                xLv.stopLoadMore();
                if (page == 1) {
                    if (lastSearchContent != null) {
                        lastSearchContent = null;
                        getUserInfo();
                    } else {
                        isSearching = false;
                    }
                } else {
                    isSearching = false;
                }
                setBottomData();
            }
        });
    }

    /**
     * Chosen users, shared with the popup and the presenter; the confirm button submits exactly
     * this list.
     */
    List<AddCommunicationBean> mListBottom = new ArrayList<AddCommunicationBean>();


    public void getSalSaleActionAddDeliverGoodsUser() {
        // Loads the users already chosen for mid and ticks any matching rows already in mList.
        deliverNewModle.getSalSaleActionGetDeliverGoodsUsers(this, mUser, mid, new DeliverNewCallback.IGetUsersCallback() {
            @Override
            public void getUsers(List<AddCommunicationBean> usersBean) {
                mListBottom.clear();
                mListBottom.addAll(usersBean);
                deliverNewPresenter.setListSelect(mList, mListBottom);
                setBottomData();
                deliverAddCommunicationAdapter.notifyDataSetChanged();
            }

            @Override
            public void failue() {
            }
        });
    }


    //******************最下面列表的设置
    public void setBottomData() {
        // Bar text and button style follow mListBottom's size; with 3 chosen users the button
        // reads 确定（3）.
        if (mListBottom.size() != 0) {
            tv_select.setText("已选择：" + mListBottom.size() + "人");
            tv_name.setText(deliverNewPresenter.getBottomDataInfoNum(mListBottom));
            tv_ok.setText("确定（" + mListBottom.size() + "）");
            tv_ok.setBackgroundResource(R.drawable.textround_headcolor_bgheadcolor_r18);
            tv_ok.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_select.setText("已选择：");
            tv_name.setText("");
            tv_ok.setText("确定（0）");
            tv_ok.setBackgroundResource(R.drawable.textround_headcolor_bgdivider_r18);
            tv_ok.setTextColor(getResources().getColor(R.color.color_huise));
        }

        //***默认是true
        boolean isSelect = true;
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isSelect) {
                isSelect = false;
            }
        }
        ck_allSelect.setChecked(isSelect);
    }


}

/*
 * Shows a list of desk modules fetched from the server and lets a tap on a row toggle that
 * module's favorite state. onCreate attaches an adapter to mList and then calls getDeskModuleList,
 * which appends the response's "data" rows to mList and refreshes the adapter. onItemClick reads
 * the tapped row's setted flag and sends a remove request when it is 1, otherwise an add request.
 * On success the flag is updated in place and "modulerefresh" is set to 1 in AppContext. On
 * failure the server's Message is shown as a toast.
 */
package com.synetec.handscannerupdate.first;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.model.GetDeskModuleList;
import com.synetec.handscannerupdate.first.adapt.AllFunditionAdapt;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多功能
 */
public class AllFunditionActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener{

    /**
     * Bound once to mList in initView; the handlers change mList in place and call
     * notifyDataSetChanged instead of swapping in a new list.
     */
    AllFunditionAdapt mAllFunditionAdapt;
    List<GetDeskModuleList> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_fundition_list);
        initView();
    }

    private void initView() {

        TextView tv_title = (TextView) findViewById(com.kernal.smartvision.R.id.tv_title);
        tv_title.setText("更多功能");

        findViewById(R.id.rl_back).setOnClickListener(this);

        ListView lv_list = (ListView) findViewById(R.id.lv_list);

        mList = new ArrayList<>();
        // The adapter keeps this same mList instance, so rows added to mList later appear after
        // notifyDataSetChanged.
        lv_list.setAdapter(mAllFunditionAdapt = new AllFunditionAdapt(AllFunditionActivity.this,mList));
        lv_list.setOnItemClickListener(this);

        // Runs after the adapter is set, because the success handler refreshes mAllFunditionAdapt
        // and would fail on a null field.
        getDeskModuleList();

    }

    //获取桌面模块列表
    public void getDeskModuleList() {

        // Names the server operation and passes the tenant id from mUser, which this class uses
        // but does not declare.
        Paramats param = new Paramats("ModuleAction.GetDeskModuleList", mUser.rentid);
        ApiCaller2 caller = new ApiCaller2(new OnHttpListener() {

                @Override
                public void onRequestPrepared() {

                }

                @Override
                public void onResponseSuccess(String ret) {

                    ReturnValue rv = GsonUtil.getPerson(ret, ReturnValue.class);
                    List<GetDeskModuleList> list = rv.getPersons("data", GetDeskModuleList.class);
                    // Results are appended, not replacing earlier rows, so calling this method a
                    // second time would list every module twice.
                    if(list != null) {
                        mList.addAll(list);
                        mAllFunditionAdapt.notifyDataSetChanged();
                    }
                }

                // A failed load leaves the list as it is, with no message shown.
                @Override
                public void onResponseFailed(String ret) {
                }


            });
        caller.entrace("https://dc.service.example/appservice.asmx/", param, this,false);
    }

    //添加收藏
    public void addToFavorite(final int position) {
        Paramats param = new Paramats("ModuleAction.AddToFavorite", mUser.rentid);
        // The id is read at request time from the row at position, and the same position is
        // written back in the success handler.
        param.setParameter("module_id", mList.get(position).id);
        // New favorites are always sent with sort index 0.
        param.setParameter("sort_index", 0);

        ApiCaller2 caller = new ApiCaller2(new OnHttpListener() {

            @Override
            public void onRequestPrepared() {

            }

            @Override
            public void onResponseSuccess(String ret) {
                // Records in the app-wide AppContext that module favorites changed.
                AppContext.getInstance().put("modulerefresh",1);
                // setted 1 marks the row as a favorite; onItemClick then routes the next tap to
                // removeFavorite.
                mList.get(position).setted = 1;
                mAllFunditionAdapt.notifyDataSetChanged();

            }

            @Override
            public void onResponseFailed(String ret) {
                // The failure body is parsed as a ReturnValue, and its Message text becomes the
                // toast.
                ReturnValue rv = GsonUtil.getPerson(ret, ReturnValue.class);

                ToastUtil.showToast(AllFunditionActivity.this.getApplicationContext(), rv.Message);
            }


        });
        caller.entrace("https://dc.service.example/appservice.asmx/", param, this,false);
    }

    //取消收藏
    public void removeFavorite(final int position) {
        Paramats param = new Paramats("ModuleAction.RemoveFavorite", mUser.rentid);
        param.setParameter("module_id", mList.get(position).id);

        ApiCaller2 caller = new ApiCaller2(new OnHttpListener() {

            @Override
            public void onRequestPrepared() {

            }

            @Override
            public void onResponseSuccess(String ret) {
                AppContext.getInstance().put("modulerefresh",1);

                // Resets the flag to 0, so the next tap on this row adds it again.
                mList.get(position).setted = 0;
                mAllFunditionAdapt.notifyDataSetChanged();
            }

            @Override
            public void onResponseFailed(String ret) {
                ReturnValue rv = GsonUtil.getPerson(ret, ReturnValue.class);

                ToastUtil.showToast(AllFunditionActivity.this.getApplicationContext(), rv.Message);
            }


        });
        caller.entrace("https://dc.service.example/appservice.asmx/", param, this,false);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        GetDeskModuleList moduleList = mList.get(position);
        // Only setted == 1 counts as a favorite; 0 or any other value takes the add path.
        if(moduleList != null && moduleList.setted == 1) {

            removeFavorite(position);

        } else {
            addToFavorite(position);
        }

    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {

            case R.id.rl_back:
                finish();
                break;
        }
    }

}

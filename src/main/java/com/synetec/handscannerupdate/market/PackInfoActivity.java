/*
 * Shows the contents of one package. It takes a PackForwardingModle from the launching intent,
 * puts its packagecode in the title and requests the package details from the ERP endpoint by
 * packageid. The GetDDatas callback replaces the rows of mList, which PackInfoAdapter displays,
 * and hides the loading dialog on both outcomes.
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
import com.synetec.handscannerupdate.market.adapt.PackInfoAdapter;
import com.synetec.handscannerupdate.mymodle.MarkProdDocnoInfoModle;
import com.synetec.handscannerupdate.mymodle.PackForwardingModle;

import java.util.ArrayList;
import java.util.List;

public class PackInfoActivity extends BaseActivity implements View.OnClickListener{
    PackForwardingModle packForwardingModle;
    TextView title;
    ListView lv;
    PackInfoAdapter packInfoAdapter;
    /**
     * Filled from an untyped list of MarkProdDocnoInfoModle rows. It is shared with
     * packInfoAdapter, so it is changed in place.
     */
    List<Object> mList = new ArrayList<Object>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_info);
        // Must be read before initView, which dereferences it for the title and, through
        // getDDatas, for the package id.
        packForwardingModle = (PackForwardingModle)getIntent().getSerializableExtra("packForwardingModle");
        initView();
    }

    public void initView(){
        title = (TextView)findViewById(butterknife.R.id.title);
        title.setText("箱包装箱清单" + "[" + packForwardingModle.packagecode + "]");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        lv = (ListView)findViewById(R.id.lv);
        packInfoAdapter = new PackInfoAdapter(this,mList);
        lv.setAdapter(packInfoAdapter);
        getDDatas();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * 获取单据明细
     * */
    public void getDDatas(){
        showLoadDialog();
        Paramats entity = new Paramats("PackageAction.GetPackDetailsByIdGroupProd",mUser.rentid);
        entity.setParameter("packAgeId",packForwardingModle.packageid);//单据id

        // The request is sent with the loading dialog already shown, and both callback paths
        // dismiss it.
        new ApiCaller2(new GetDDatas(this)).entrace(Constant.getErpUrl(this), entity, this, false);
    }
    /**
     * 获取单据明细回调
     */
    private class GetDDatas extends DefaultHttpCallback {

        public GetDDatas(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue ad = GsonUtil.getPerson(result, ReturnValue.class);
            // If the response cannot be parsed or has no dt rows, ss is null and the list is left
            // empty after the clear.
            List ss = ad == null ? null : ad.getPersons("dt",MarkProdDocnoInfoModle.class);
            mList.clear();
            if (ss != null) {
                mList.addAll(ss);
            }
            packInfoAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            mList.clear();
            packInfoAdapter.notifyDataSetChanged();
            // The list is emptied first so a failed reload shows no stale rows. Then the server's
            // Message is shown if the body parses, otherwise the generic server_error text.
            ReturnValue ret = GsonUtil.getPerson(result, ReturnValue.class);
            if (ret != null) {
                ToastUtil.showToast(PackInfoActivity.this, ret.Message);
            } else {
                ToastUtil.showToast(PackInfoActivity.this, getString(R.string.server_error));
            }
        }
    }
}

/*
 * Lets the user pick one printer host from a list fetched through BillsAndWifiPrintModel, then
 * returns that host's mac, id and remark to the caller. initView binds the adapter to mList and
 * starts the fetch. The callback refills that same list in place and notifies the adapter, so the
 * adapter never needs a new list. onClick on the confirm button scans the list for the first
 * selected entry and ends with RESULT_OK.
 */
package com.synetec.handscannerupdate.market;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.adapt.PCSelectAdapter;
import com.synetec.handscannerupdate.market.modle.PCSelectBean;
import com.synetec.handscannerupdate.market.mvp.BillsAndWifiPrintCallback;
import com.synetec.handscannerupdate.market.mvp.BillsAndWifiPrintModel;

import java.util.ArrayList;
import java.util.List;

public class PCSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by reference with pcSelectAdapter, so change its contents rather than replacing the
     * list, or the adapter would keep showing the old one.
     */
    List<PCSelectBean> mList = new ArrayList<PCSelectBean>();
    PCSelectAdapter pcSelectAdapter;
    RecyclerView rv;
    BillsAndWifiPrintModel billsAndWifiPrintModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcselect);
        initView();
    }

    public void initView(){
        billsAndWifiPrintModel = new BillsAndWifiPrintModel();
        ((TextView)findViewById(butterknife.R.id.title)).setText("打印机主机");
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        pcSelectAdapter = new PCSelectAdapter(this,mList);
        rv = (RecyclerView)findViewById(R.id.rv);
        rv.setAdapter(pcSelectAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.rv_list_divider_h10);
        divider.setDrawable(drawable);
        rv.addItemDecoration(divider);
        // On success the list is cleared before adding, so repeated callbacks do not duplicate
        // rows. On failure it is emptied, so no stale hosts stay selectable.
        billsAndWifiPrintModel.getCompanyActionGetMacConfigInfo(this, new BillsAndWifiPrintCallback.IGetMacConfigInfoSucess() {
            @Override
            public void sucess(List<PCSelectBean> tables) {
                mList.clear();
                mList.addAll(tables);
                pcSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void failue() {
                mList.clear();
                pcSelectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_ok) {
                // Only the first entry with isSelect set is used. If its mac is empty, a toast is
                // shown and the screen stays open without checking later entries. Otherwise its
                // mac, its companyid as mac_xid and its remark are returned.
                for(int i = 0; i < mList.size(); i++){
                    if(mList.get(i).isSelect){
                        if(StringUtil.isEmpty(mList.get(i).mac)){
                            ToastUtil.showmToast(PCSelectActivity.this,"mac地址不能为空！");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("mac", mList.get(i).mac);
                        intent.putExtra("mac_xid", mList.get(i).companyid);
                        intent.putExtra("remark", mList.get(i).remark);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
                // Reached only when no entry is selected, including when the list is empty.
                ToastUtil.showmToast(PCSelectActivity.this,"还未选择任何的打印机主机");
        } else if (id == R.id.rl_back) {
                finish();
        }
    }
}

/*
 * Lets the user choose one print style from a list fetched with PrintAction.GetPrintStyleList and
 * returns its id, name and modelid to the caller. The billsType extra picks the request
 * parameters, the saved preference key used to preselect a style, and which name field is
 * returned. ckClick from the adapter keeps the selection exclusive. The title confirm button sends
 * the result with RESULT_OK even when nothing is chosen.
 */
package com.synetec.handscannerupdate.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Packuce;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PackageRemoteStyleActivity extends BaseActivity implements View.OnClickListener, PackageRemoteStyleAdapter.IPackageRemoteStyleClick{
    ListView lv;
    PackageRemoteStyleAdapter packageRemoteStyleAdapter;
    List<Packuce> mList = new ArrayList<Packuce>();
    Packuce packuceData = new Packuce();
    SharedPreferencesHelper sp;
    /**
     * Read from the intent with 0 as the default. The values 2 and 4 get special handling below,
     * and all other values use the default request path.
     */
    int billsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_remote_style);
        initView();
    }

    public void initView(){
        billsType = getIntent().getIntExtra("billsType",0);
        sp = new SharedPreferencesHelper(this);
        ((TextView)findViewById(butterknife.R.id.title)).setText("选择箱包样式");
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        findViewById(R.id.title_sure).setVisibility(View.VISIBLE);
        findViewById(R.id.title_sure).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        lv = (ListView)findViewById(R.id.lv);
        packageRemoteStyleAdapter = new PackageRemoteStyleAdapter(this,mList);
        packageRemoteStyleAdapter.setIPackageRemoteStyleClick(this);
        lv.setAdapter(packageRemoteStyleAdapter);
        getPrintActionGetPrintStyleList(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_sure) {
                Intent intent = new Intent();
                // Empty defaults are put first so the caller always receives rdlcid and rdlcName.
                // modelid is only added when an entry is selected.
                intent.putExtra("rdlcid","");
                intent.putExtra("rdlcName","");
                // The loop does not stop at a match, so if several entries were selected the last
                // one wins. ckClick normally leaves at most one selected.
                for(int i = 0; i < mList.size(); i++){
                   if(mList.get(i).isSelect){
                       intent.putExtra("rdlcid",mList.get(i).id );
                       if(billsType == 2)
                           intent.putExtra("rdlcName",mList.get(i).reportname );
                       else intent.putExtra("rdlcName",mList.get(i).name );
                       intent.putExtra("modelid",mList.get(i).modelid );
                   }
                }
                setResult(RESULT_OK,intent);
                finish();
        } else if (id == R.id.rl_back) {
                finish();
        }
    }

    /**
     * 数据
     * */
    public void getPrintActionGetPrintStyleList(final boolean isReq) {
        showLoadDialog();
        Paramats entrity = new Paramats("PrintAction.GetPrintStyleList", mUser.rentid);
        // For billsType 2, isReq is ignored. Otherwise, isReq true sends TypeID "2" together with
        // isview and flag, and false sends only TypeID "82".
        if(billsType == 2){
            entrity.setParameter("billType", "W");
            entrity.setParameter("isView", "3");
        }else{
            if(isReq){
                entrity.setParameter("TypeID", "2");
                entrity.setParameter("isview", "4");
                entrity.setParameter("flag", "3");
            }else{
                entrity.setParameter("TypeID", "82");
            }
        }
        new ApiCaller2(new OnHttpListener() {
            @Override
            public void onRequestPrepared() {
            }
            @Override
            public void onResponseSuccess(String result) {
                dismissLoadDialog();
                ReturnValue ad = GsonUtil.getPerson(result, ReturnValue.class);
                if(ad!=null){
                    List<Packuce> ss = ad.getPersons("table", Packuce.class);
                    if(ss!=null && ss.size()!=0){
                        // Rows are appended without clearing, so for billsType 4 the second
                        // request's styles are added after the first request's.
                        mList.addAll(ss);
                    }
                }
                // Every row is re-marked on each response. For billsType 2 a row is selected when
                // its id equals the PRINTPCSTYLEIDDOCNO preference, otherwise when it equals
                // PRINTPCSTYLEID, so a saved style is preselected.
                for(int i=0;i<mList.size();i++){
                    String id = mList.get(i).id;
                    if(billsType == 2){
                        if(StringUtil.isSame(id, sp.getString("PRINTPCSTYLEIDDOCNO"))){
                            mList.get(i).isSelect = true;
                        }else{
                            mList.get(i).isSelect = false;
                        }
                    }else{
                        if(StringUtil.isSame(id, sp.getString("PRINTPCSTYLEID"))){
                            mList.get(i).isSelect = true;
                        }else{
                            mList.get(i).isSelect = false;
                        }
                    }
                }
               packageRemoteStyleAdapter.notifyDataSetChanged();
               // billsType 为 4 时再请求一次 TypeID 为 82 的样式
               if(billsType == 4 && isReq){
                   getPrintActionGetPrintStyleList(false);
               }
            }
            @Override
            public void onResponseFailed(String result) {
                dismissLoadDialog();
                // A failure empties the whole list, including rows already added by an earlier
                // request in the billsType 4 chain.
                mList.clear();
                packageRemoteStyleAdapter.notifyDataSetChanged();
            }
        }).entrace(Constant.getErpUrl(this), entrity, this, false);
    }

    @Override
    public void ckClick(Packuce packuce) {
        for(int i = 0; i < mList.size(); i++){
            if(StringUtil.isSame(packuce.id,mList.get(i).id)){
                mList.get(i).isSelect = true;
            }else{
                mList.get(i).isSelect = false;
            }
        }
        packageRemoteStyleAdapter.notifyDataSetChanged();
    }
}

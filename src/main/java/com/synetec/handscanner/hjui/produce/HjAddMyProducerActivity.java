/*
 * Searches suppliers by name and shows the matches in a list. The search button hides the keyboard
 * and passes the key field's text to getSupplierList. getSupplierList rejects empty text or a
 * missing login, and otherwise sends a GetCompaniesWhitEq request through ApiCaller2. The callback
 * class then empties and refills the same mlist the adapter was built on and toggles the no-data
 * text. onResume repeats the search when a flag in AppContext is set, then clears that flag.
 */
package com.synetec.handscanner.hjui.produce;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.adapt.HjSelectProducerAdapt;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.LogFactory;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加供应商页面
 */
public class HjAddMyProducerActivity extends BaseActivity implements View.OnClickListener {

    TextView mTvNoDate;
    EditText etKey;
    TextView tvIndicate;
    HjSelectProducerAdapt mHjSelectProducerAdapt;
    ListView mlVsupplier;
    /**
     * Created once in initView and never replaced, and the callbacks clear and refill this same
     * object so notifyDataSetChanged refreshes the adapter built on it.
     */
    List<Map<String, Object>> mlist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_producer);
        initView();
    }

    private void initView() {
        mTvNoDate = (TextView) findViewById(R.id.tv_no_date);
        etKey = (EditText) findViewById(R.id.et_key);
        tvIndicate = (TextView) findViewById(R.id.tv_indicate);
        Button bnSearch = (Button) findViewById(R.id.bn_search);
        bnSearch.setOnClickListener(this);

        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(com.kernal.smartvision.R.id.tv_title);
        tvTitle.setText("供应商添加");

        mlVsupplier = (ListView) findViewById(R.id.lv_supplier);
        mlist = new ArrayList<>();
        // Passes each touch to mDetector and returns false, so the list still scrolls and handles
        // taps itself.
        mlVsupplier.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                return false;
            }
        });
        mHjSelectProducerAdapt = new HjSelectProducerAdapt(this, mlist);
        mlVsupplier.setAdapter(mHjSelectProducerAdapt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_search:
                CommonUtil.hiddenInput(getApplicationContext(), v);
                search();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void search() {

        getSupplierList(etKey.getText().toString());
    }

    /**
     * 获取供应商列表数据
     */
    private void getSupplierList(String companynameStr) {
        // Empty search text stops here with a toast, before any login check or request.
        if (StringUtil.isEmpty(companynameStr)) {
            ToastUtil.showToast(getApplicationContext(), "请输入供应商名称");
            return;
        }

        if (mUser == null) {
            // The isFinishing check keeps the dismiss call off an activity that is closing.
            if (loadDialog != null && !isFinishing()) {
                loadDialog.dismiss();
            }
            ToastUtil.showToast(getApplicationContext(), getString(R.string.no_login));
            return;
        }
        // The request method name and rentid go to the Paramats constructor, and the parameters
        // carry user identity, token and the search key.
        Paramats parameters = new Paramats("GetCompaniesWhitEq", mUser.rentid);
        parameters.setParameter("rentid", mUser.rentid);
        parameters.setParameter("chainid", mUser.chainid);
        parameters.setParameter("userid", mUser.userid);
        parameters.setParameter("usertoken", userToken);
        parameters.setParameter("key", companynameStr);
        new ApiCaller2(new GetVentorRelationInfoListener(HjAddMyProducerActivity.this))
                .entrace("https://api.example/appservice.asmx/", parameters, HjAddMyProducerActivity.this, false);
    }

    class GetVentorRelationInfoListener extends DefaultHttpCallback {

        public GetVentorRelationInfoListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String serverJson) {
            LogFactory.createLog().i(serverJson);
            // Hidden on every successful reply, so an empty table leaves neither rows nor the
            // no-data text visible.
            mTvNoDate.setVisibility(View.GONE);
            ReturnValue rv = GsonUtil.getPerson(serverJson, ReturnValue.class);
            List<Map<String, Object>> lstCategory = rv.getDataTableFieldValue("table");
            // Clearing before adding replaces the old results, and a null or empty table leaves
            // the list empty.
            mlist.clear();
            if (lstCategory != null) {
                if (lstCategory.size() > 0) {
                    mlist.addAll(lstCategory);
                }
            }
            mHjSelectProducerAdapt.notifyDataSetChanged();
        }


        @Override
        public void onResponseFailed(String message) {
            // A failed request shows the no-data text and drops the previous results.
            mTvNoDate.setVisibility(View.VISIBLE);
            mlist.clear();
            mHjSelectProducerAdapt.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The flag is cast to String, so a non-String value throws ClassCastException, which
            // the catch below handles by clearing the flag.
            if (!StringUtil.isEmpty((String) AppContext.getInstance().get("qpyshenherefresh"))) {
                // search reads the current key text, so an empty field here shows the enter-name
                // toast instead of sending a request.
                search();
            }
            // Cleared after every resume, so one set flag triggers at most one refresh.
            AppContext.getInstance().put("qpyshenherefresh", "");
        } catch (Exception e) {
            AppContext.getInstance().put("qpyshenherefresh", "");
        }
    }

}

/*
 * Shows a sign-in screen where the user picks a warehouse from a spinner, signs in to it, and sees
 * the current day's sign-in records. On creation it requests the warehouse list, which fills
 * mWareHouse and the spinner, and separately requests today's sign-ins, which fill mList and the
 * ListView. The spinner listener stores the chosen warehouse in storebarcode and storeId, and the
 * sign request later reads them. The sign button stays disabled while a request is in flight. A
 * successful sign-in re-runs the day's query, and the button is re-enabled when that query ends.
 */
package com.synetec.handscanner.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.SignInfoAdapt;
import com.synetec.handscanner.adapt.WareHouseAdapt;
import com.synetec.handscanner.http.ApiCaller;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.RequestEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.WareHouse;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.JsonUtil;
import com.synetec.handscanner.util.LogFactory;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignActivity extends BaseActivity implements View.OnClickListener{
    ListView lvStoreInfo;
    SignInfoAdapt mSignInfoAdapt;    //签到信息适配器
    List<Map<String, Object>> mList;    //签到信息列表
    WareHouseAdapt mWareHouseAdapt;
    TextView tvTitle;    //标题内容
    TextView tvProple;  // 人名
    RelativeLayout rlBack;   //返回栏
    Button bnSign;    //签到按钮
    RelativeLayout mfirstLoad;
    /**
     * Set only by the spinner listener, from the chosen warehouse's name; while it is null or
     * empty, scanCodeServer refuses to send.
     */
    String storebarcode; //仓库条码
    String storeId;      //仓库id
    /**
     * Never changed in this class, so both requests ask for page 1.
     */
    int pageIndex = 1;  //从第一页开始
    /**
     * Backing list for the spinner; the warehouse callback appends to it and the selection
     * listener indexes it by spinner position, so the two must stay in the same order.
     */
    private List<WareHouse> mWareHouse = new ArrayList<WareHouse>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        //初始化控件
        init();
        GetStoreInfoList();
        //设置点击监听
        initOnclick();
        // Fetches today's sign-ins; the callbacks of this request are what re-enable the sign
        // button.
        getSignStore();
    }

    /**
     * 加载仓库数据
     */
    private void GetStoreInfoList() {
        // Without a logged-in user no request is sent and the spinner stays empty, so a sign-in is
        // then refused for lack of a warehouse.
        if (null != mUser) {

            ApiCaller caller = new ApiCaller(new GetStoreInfoListHttpListener(this));
            Map<String, Object> maps = new HashMap<String, Object>();
            maps.put("userId", mUser.userid);
            maps.put("userToken", userToken);
            //租户ID
            maps.put("rentId", mUser.rentid);
            maps.put("chainId", mUser.chainid);
            LogFactory.createLog().i(maps);
            // Posted to the ERP base URL with the method name appended;
            // GetStoreInfoListHttpListener handles the reply and fills the spinner.
            caller.call(new RequestEntity(Constant.getErpUrl(this) + "GetStoreInfoList", 1, maps), this);
        }
    }

    /**
     * 初始化数据
     */
    private void init() {
        mfirstLoad = (RelativeLayout) findViewById(R.id.first_load);
        tvTitle = (TextView) findViewById(com.kernal.smartvision.R.id.tv_title);
        mList = new ArrayList<>();
        lvStoreInfo = (ListView) findViewById(R.id.lv_store_info);
        mSignInfoAdapt = new SignInfoAdapt(this, mList);
        lvStoreInfo.setAdapter(mSignInfoAdapt);
        // 数据的适配器
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
       // The adapter is given mWareHouse, the same list the warehouse callback later appends to
       // before calling notifyDataSetChanged.
       spinner.setAdapter((mWareHouseAdapt = new WareHouseAdapt(this,mWareHouse)));

        //设置仓库选取监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //position：点击的那一项在mWareHouse中的位置
                //id：ArrayAdapter<String>getView中position的值
                WareHouse warehouse = mWareHouse.get(position);
                // The warehouse name, not a separate barcode field, is what is later sent as
                // storebarcode; the id is sent as storeId.
                storebarcode = warehouse.name;
                storeId = warehouse.id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvProple = (TextView) findViewById(R.id.tv_prople);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        bnSign = (Button) findViewById(R.id.bn_sign);

        //将用户的用户名称显示
        if (null != mUser) {
            tvProple.setText(mUser.username);
        }
        lvStoreInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch on the list goes to mDetector first; when it returns true the event
                // is consumed and the list's own scrolling and clicks do not run.
                return mDetector.onTouchEvent(motionEvent);

            }
        });
        tvTitle.setText("签到");

    }
    /**
     * 设置点击监听
     */
    private void initOnclick() {
        rlBack.setOnClickListener(this);
        bnSign.setOnClickListener(this);
    }

    /**
     * 发送签到请求
     */
    private void scanCodeServer() {
        //点击之后为false ，请求完成后为true
        bnSign.setEnabled(false);
        // The button was just disabled, so it is re-enabled before this early return to keep it
        // from staying stuck disabled.
        if (StringUtil.isEmpty(storebarcode)) {
            bnSign.setEnabled(true);
            ToastUtil.showToast(getApplicationContext(),"仓库条码不能为空");
            return;
        }
         //上传签到信息到服务器
        Paramats paramats = new Paramats("AddSignStore", mUser.rentid);
        Pager pager = new Pager();
        pager.PageIndex = pageIndex;
        paramats.Pager = pager;
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", userToken);
        paramats.setParameter("flag", -1);
        paramats.setParameter("storebarcode", storebarcode);
        paramats.setParameter("storeId", storeId);
        new ApiCaller2(new ScannerCodeCallback(SignActivity.this)).entrace(Constant.getErpUrl(SignActivity.this), paramats, this, true);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:   //返回键
                finish();
                break;
            case R.id.bn_sign:  //签到键
                scanCodeServer();
                break;
        }
    }


    /**
     * 获取签到数据
     */
    private void getSignStore() {
        // With no user nothing is requested and the button is re-enabled at once, which also ends
        // the chain that a sign-in starts.
        if (null == mUser) {
            bnSign.setEnabled(true);
            return;
        }
        Paramats paramats = new Paramats("GetSignStore", mUser.rentid);
        Pager pager = new Pager();
        pager.PageIndex = pageIndex;
        // Page size 1000 with pageIndex fixed at 1; no later page is ever requested.
        pager.PageSize = 1000;
        paramats.Pager = pager;
        paramats.setParameter("rentid", mUser.rentid);
        paramats.setParameter("chainid", mUser.chainid);
        paramats.setParameter("userid", mUser.userid);
        paramats.setParameter("usertoken", userToken);
        paramats.setParameter("flag", -1);
        // Digits and colons are not SimpleDateFormat pattern letters, so the time part is copied
        // literally: a call at 14:30 still gives the date followed by 00:00:00 for begin and
        // 23:59:59 for end.
        SimpleDateFormat beginFormatter = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        SimpleDateFormat endFormatter = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
        Date now = new Date();
        // begindate and enddate cover the whole of today, formatted to the second.
        paramats.setParameter("begindate", beginFormatter.format(now));
        paramats.setParameter("enddate", endFormatter.format(now));
        new ApiCaller2(new GetSignStoreCallback(SignActivity.this)).entrace(Constant.getErpUrl(SignActivity.this), paramats, this, false);

    }

    //获取签到数据的回调
    class GetSignStoreCallback extends DefaultHttpCallback {
        public GetSignStoreCallback(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            LogFactory.createLog().i(result);
            //设置签到按钮可用
            bnSign.setEnabled(true);
            //数据显示
            lvStoreInfo.setVisibility(View.VISIBLE);
            mfirstLoad.setVisibility(View.GONE);
            // Rows come from the reply's "table" data. mList is cleared and refilled in place
            // because it is the instance handed to SignInfoAdapt in init, so each reload replaces
            // the rows rather than appending to them.
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            List<Map<String, Object>> list = returnValue.getDataTableFieldValue("table");
            mList.clear();
            mList.addAll(list);
            mSignInfoAdapt.notifyDataSetChanged();
        }

        @Override
        public void onResponseFailed(String result) {
            //设置签到按钮可用
            bnSign.setEnabled(true);
            // Only the first-load view is hidden here; unlike the success path, the list is not
            // made visible.
            mfirstLoad.setVisibility(View.GONE);
        }
    }

    /**
     * 添加签到的回调
     */
    class ScannerCodeCallback extends DefaultHttpCallback {
        public ScannerCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
             // The button stays disabled here and getSignStore re-enables it when today's list
             // returns or fails, so no second sign-in can start meanwhile.
             getSignStore();
        }

        @Override
        public void onResponseFailed(String result) {

            // The button is re-enabled first; the failure body is then parsed as ReturnValue and
            // its Message is shown as the toast text.
            bnSign.setEnabled(true);
            //解析json
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            //提示信息
            ToastUtil.showToast(getApplicationContext(), returnValue.Message);

        }
    }


    /**
     * 加载仓库数据的回调
     */
    class GetStoreInfoListHttpListener extends DefaultHttpCallback {
        public GetStoreInfoListHttpListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            // Results are appended without clearing existing entries; a null or empty list leaves
            // the spinner unchanged.
            List<WareHouse> wareHouses = JsonUtil.toObjectList(result, WareHouse.class);
            if (null != wareHouses && wareHouses.size() > 0) {
                mWareHouse.addAll(wareHouses);
                mWareHouseAdapt.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponseFailed(String result) {
            try {
                // Shows the text under "table" if present, otherwise the server_error string; any
                // exception while reading the body shows its own message instead.
                String msg = JsonUtil.getJsonValueByKey(result, "table");
                if (StringUtil.isEmpty(msg)) {
                    ToastUtil.showmToast(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_LONG);
                } else {
                    ToastUtil.showmToast(getApplicationContext(), msg, Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
                ToastUtil.showmToast(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);

            }
        }
    }

}

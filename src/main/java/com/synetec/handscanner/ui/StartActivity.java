/*
 * Runs at launch to re-authenticate a saved user and route to the right screen. Without a saved
 * user, or when the saved password equals a fixed value, it goes to HjLoginActivity instead.
 * Otherwise a two-step login runs. First, login posts AppLogin to a data-center service, and
 * LoginHttpListener saves the returned ERP address and calls login2. Then login2 posts CheckLogin
 * to that ERP address, and LoginHttpListener2 builds, stores and routes the User. Values from the
 * first reply wait in this activity's fields until the second reply merges them; a failure or
 * exception in either step returns to HjLoginActivity.
 */
package com.synetec.handscanner.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.ApiCaller3;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.ErrorOrSlowHttp;
import com.synetec.handscanner.http.RequestEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.OneKeyRegisterIndexActivity;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.JsonUtil;
import com.synetec.handscanner.util.PreferencesUtils;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.mymodle.ServiceManageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity {
    /**
     * Opened on the "qpypopedomtable" file in onCreate; the permission tables from the second
     * login reply are written here.
     */
    SharedPreferences mSharedPreferences;


    SharedPreferencesHelper mSharedPreferencesHelper;
    int islogin = 0;
    int isfirst = 0;

    /**
     * Service contacts from the first reply; only the first entry is copied onto the user.
     */
    ArrayList<ServiceManageBean> serviceManage;

    //登录接口返回的参数
    String isERPStr = "0";
    String isadmin = "0";
    String logintoken = "";
    String datecenterIdStr;
    String levelStr = "";
    String isPass = "";
    /**
     * Password from the first reply; when non-empty it replaces the user's password before the
     * user is stored.
     */
    String savePass;
    String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Clears the saved bill and barcode printer entries under "Bluetooth" each time this
        // screen is created.
        cleanBillsBluetooth();
        mSharedPreferences = getSharedPreferences("qpypopedomtable", 0);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this);
        isfirst = mSharedPreferencesHelper.getInt("isfirst");
        Intent intent2;
        isfirst = 1;

        //判断是否已经登录过了
        if (null != mUser) {
            // A saved password equal to this fixed stored value is refused for auto-login; the
            // user is sent to HjLoginActivity with isEasy set so it can be changed.
            if (StringUtil.isSame(mUser.password, "RAdwHspUqb0=")) {
                ToastUtil.showmToast(getApplicationContext(), "您的密码太过简单，为保障您的数据安全，请修改密码后，在登录！", Toast.LENGTH_LONG);
                intent2 = new Intent(StartActivity.this, HjLoginActivity.class);
                intent2.putExtra("isEasy", true);
                startActivity(intent2);
                finish();
            } else {
                // login drives the routing, while newLogin runs alongside it; newLogin's success
                // callback only sets userNewToken, and its failure callback does nothing.
                login();
                newLogin(mUser.xpartscompanyid, mUser.code, StringUtil.parseEmpty(mUser.password), new ICheckTightLoginauth() {
                    @Override
                    public void sucess(String logintoken, String iscompanyloginauth, String mobile, String xpartsid) {
                        userNewToken = logintoken;
                    }

                    @Override
                    public void failure(String reuslt) {

                    }
                });
            }

        } else {
            // No saved user: open the login screen and finish this one, so Back does not return
            // here.
            startActivity(new Intent(StartActivity.this, HjLoginActivity.class));
            finish();
        }
    }

    private void login() {
        // When the fixed data-center address is non-empty, the first step goes there. Otherwise
        // login2 runs directly with rent id "1" and chain id 0, and the data-center step is
        // skipped.
        if (!StringUtil.isEmpty("https://datacenter.example/appservice.asmx/")) {

            Paramats paramats = new Paramats("XtUserAction.AppLogin");
            paramats.setParameter("code", mUser.code);
            paramats.setParameter("pwd", mUser.password);
            new ApiCaller2(new LoginHttpListener(StartActivity.this)).entrace("https://datacenter.example/appservice.asmx/", paramats, StartActivity.this, false);
        } else {
            login2("1", 0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private class LoginHttpListener extends DefaultHttpCallback {

        public LoginHttpListener(Context context) {
            super(context);

        }

        @Override
        public void onResponseSuccess(String result) {
            try {
                ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
                isadmin = StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "isadmin"));
                logintoken = StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "logintoken"));
                datecenterIdStr = StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "id"));

                String rentid = StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "rentid"));
                // The chain id is parsed as a double and truncated by the cast, so a reply of
                // "12.0" becomes 12.
                int chainid = (int) StringUtil.parseDouble(StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "chainid")));

                final String webservice = StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "webservice"));

                // These three are read with getDataFieldValue instead of from the "key" table and
                // are not passed through ifNull.
                isERPStr = returnValue.getDataFieldValue("isERP");
                isPass = returnValue.getDataFieldValue("isPass");
                mobile = StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "mobile"));
                savePass = StringUtil.ifNull(returnValue.getDataTableFieldValue("key", "pwd"));
                levelStr = returnValue.getDataFieldValue("level");
                // Without a webservice address there is no server for the second step, so login is
                // abandoned and the user returns to HjLoginActivity.
                if (StringUtil.isEmpty(webservice)) {
                    new ErrorOrSlowHttp(StartActivity.this);
                    Intent intent = new Intent(StartActivity.this, HjLoginActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    serviceManage = (ArrayList<ServiceManageBean>) returnValue.getPersons("Service", ServiceManageBean.class);
                    //保存webservice到本地
                    Constant.saveErpServerUrl(StartActivity.this, webservice);

                    // The address is saved before login2 runs because login2 builds its CheckLogin
                    // URL from Constant.getErpUrl.
                    login2(rentid, chainid);
                }
            } catch (Exception e) {
                Intent intent = new Intent(StartActivity.this, HjLoginActivity.class);
                startActivity(intent);
                finish();
            }

        }


        @Override
        public void onResponseFailed(String result) {
            Intent intent = new Intent(StartActivity.this, HjLoginActivity.class);
            startActivity(intent);
            finish();
        }

    }

    private class LoginHttpListener2 extends DefaultHttpCallback {

        public LoginHttpListener2(Context context) {
            super(context);

        }

        @Override
        public void onResponseSuccess(String result) {
            try {

                // The user is deserialized from the "table" string, and expireTime is read
                // alongside it from the same reply.
                String table = JsonUtil.getJsonValueByKey(result, "table");
                String expireTime = JsonUtil.getJsonValueByKey(result, "expireTime");
                Gson gson = new Gson();
                mUser = gson.fromJson(table, User.class);
                if(mUser!=null){
                    userToken = mUser.userToken;
                    mUser.expireTime = expireTime;

                    // Values captured from the first reply are merged in here. On the direct
                    // login2 path they keep their initial values: "0" for isERP and isadmin, empty
                    // strings for the rest, and null for datecenterId.
                    mUser.mobile = mobile;
                    mUser.isERP = isERPStr;
                    mUser.isadmin = isadmin;
                    mUser.logintoken = logintoken;
                    mUser.level = levelStr;
                    mUser.datecenterId =  datecenterIdStr;
                }
                if (null != serviceManage && serviceManage.size() > 0) {
                    mUser.servicename = serviceManage.get(0).servicename;
                    mUser.servicesname = serviceManage.get(0).servicesname;
                    mUser.servicetel = serviceManage.get(0).servicetel;
                }
                if (!StringUtil.isEmpty(savePass)) {
                    mUser.password = savePass;//用户登陆密码
                }
                // The completed user is persisted through DataUtil and set on AppContext before
                // any next screen is started.
                DataUtil.addUser(getApplicationContext(), mUser);
				AppContext.getInstance().setUserBean(mUser);
                String popedomTable = JsonUtil.getJsonValueByKey(result, "popedomtable");
                if (!StringUtil.isEmpty(popedomTable)) {
                    // commit writes synchronously, so the permission string is stored before this
                    // screen finishes.
                    mSharedPreferences.edit().putString("qpypopedomtablestr", popedomTable).commit();
                }
                String reportpopedomdtstr = JsonUtil.getJsonValueByKey(result, "reportpopedomdt");
                if (!StringUtil.isEmpty(reportpopedomdtstr)) {
                    mSharedPreferences.edit().putString("qpyreportpopedomdtstr", reportpopedomdtstr).commit();
                }
              //获取标签
                getUserTag();

				if (StringUtil.isEmpty("https://datacenter.example/appservice.asmx/")) {
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
					// Level is compared case-insensitively: "v1" or "V1" opens
					// OneKeyRegisterIndexActivity with the isPass value from the first reply, and
					// any other or empty level opens MainFiveShuttleBusActivity.
					if (!StringUtil.isEmpty(levelStr) && StringUtil.isSame(levelStr.toLowerCase(), "v1")) {
						Intent intent = new Intent(StartActivity.this, OneKeyRegisterIndexActivity.class);
						intent.putExtra("ispass", isPass);
						startActivity(intent);
						finish();
					} else {
						Intent intent = new Intent(StartActivity.this, MainFiveShuttleBusActivity.class);
						startActivity(intent);
						finish();
					}
                }
            } catch (Exception e) {
                Intent intent = new Intent(StartActivity.this, HjLoginActivity.class);
                startActivity(intent);
                finish();
            }

        }


        @Override
        public void onResponseFailed(String result) {
            Intent intent = new Intent(StartActivity.this, HjLoginActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Second login step. The rent id arrives as text and is converted with parseDouble and an int
     * cast, so "5" is sent as 5; chainid is already an int. LoginHttpListener2 handles the reply.
     */
    public void login2( String rentid, int chainid) {
        ApiCaller3 caller = new ApiCaller3(new LoginHttpListener2(this));
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("rentId", (int) StringUtil.parseDouble(rentid));
        maps.put("userName", mUser.code);
        maps.put("password", mUser.password);
        maps.put("chainid", chainid);
        caller.call(new RequestEntity(Constant.getErpUrl(StartActivity.this) + "CheckLogin", 1, maps), StartActivity.this);
    }

    /**
     * 清除蓝牙打印设置
     */
    public void cleanBillsBluetooth() {
        PreferencesUtils preferencesUtils = new PreferencesUtils(this);
        preferencesUtils.saveData("Bluetooth", "billsPrint", "");
        preferencesUtils.saveData("Bluetooth", "barcodePrint", "");
    }

}

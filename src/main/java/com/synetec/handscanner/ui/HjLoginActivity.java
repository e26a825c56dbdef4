/*
 * Runs the login screen. The account and password come from the text fields, from intent extras,
 * or from a scanned code split on "@", and always enter through loginHandler. loginHandler checks
 * the input and connectivity, runs newLogin and an optional auth-type dialog, then calls login.
 * login asks the data-center service for the account's web service address, rent id and chain id
 * (LoginHttpListener), saves that address, then calls login2 (LoginHttpListener2). That second
 * handler builds and stores the User, then routes to a guide screen, the change-password dialog or
 * a device check. The device check is two chained requests, and the second one opens the main
 * screen. Fields written by the first response are read while handling the second, so the two
 * requests must run in that order.
 */
package com.synetec.handscanner.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.Common;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.db.GongSearchDao;
import com.synetec.handscanner.db.LianMengDao;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.ApiCaller3;
import com.synetec.handscanner.http.ConnectivityUtil;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.ErrorOrSlowHttp;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.RequestEntity;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.OneKeyRegisterIndexActivity;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.FinishSelectActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.JsonUtil;
import com.synetec.handscanner.util.LogFactory;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.PermissionManger;
import com.synetec.handscanner.util.PreferencesUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UpdateInfoService;
import com.synetec.handscannerupdate.interface_modle.IDeviceSucess;
import com.synetec.handscannerupdate.mymodle.ServiceManageBean;
import com.synetec.handscannerupdate.warehouse.ResultCallback2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One onClick dispatches the login button and the register, forgot-password and experience links.
 * Every path that starts a login disables the button first, and every failure path enables it
 * again, so one tap cannot start two overlapping login chains.
 */
public class HjLoginActivity extends BaseActivity implements View.OnClickListener {
    EditText etUser;
    EditText etPass;
    Button bnLogin;
    /**
     * Shared loading dialog. It is shown by the LoginHttpListener constructor or by the direct
     * branch of login, and dismissed by whichever response handler ends the chain.
     */
    Dialog dialog = null;
    /**
     * Filled from the "Service" list of the first login response; only its first entry is copied
     * onto the user.
     */
    ArrayList<ServiceManageBean> serviceManage;
    /**
     * Values taken from the first login response and read later by LoginHttpListener2 when the
     * User is built. isERPStr and isadmin start at "0", so a user built without the first response
     * (the direct branch of login) keeps those defaults.
     */
    String uName, pass, isERPStr = "0", isadmin = "0", savePass, logintoken = "", levelStr = "", isPass = "";
    /**
     * Taken from the "id" field of the first login response and copied onto the user as
     * datecenterId.
     */
    String datecenterIdStr;
    UpdateInfoService mUpdateInfoService;
    /**
     * Preferences file "qpypopedomtable", where the permission tables returned by CheckLogin are
     * kept between runs.
     */
    SharedPreferences mSharedPreferences;
    /**
     * Its lifecycle follows this activity: onResume, onPause and onDestroy each forward to the
     * same-named presenter method.
     */
    private HjLoginAuthtypePresenter hjLoginAuthtypePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before initListener. initView may already start a login from scan extras,
        // so the views and listeners must exist before the update check begins.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hjlogin);
        hjLoginAuthtypePresenter = new HjLoginAuthtypePresenter(this);
        initView();
        initListener();
        // A one-element array lets the anonymous permission listener increment a count, since
        // captured locals must be effectively final.
        final int[] sucessT = {0};
        PermissionManger.checkPermission(this, "", new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE}, new PermissionManger.HasPermissionListener() {
            @Override
            public void onHasPermission(String permissionType) {
                int i = sucessT[0];
                sucessT[0]++;
            }
        });
        // The "isEasy" extra opens the change-password dialog at once, but only when a user is
        // already loaded in mUser.
        if (getIntent().hasExtra("isEasy")) {
            if (mUser != null) {
                showEditPassDialog();
            }
        }
    }

    private void initListener() {
        // The app-info check compares versions as doubles. For example, appVersionStr "12" parses
        // to 12.0, which is greater than an installed version code of 11, so the update dialog is
        // shown. An equal or lower number shows nothing. appIsForced is parsed and truncated to an
        // int before being passed on.
        checkAppInfo(new BaseResult() {
            @Override
            public void sucess(Object object) {
                if (StringUtil.parseDouble(appVersionStr) > CommonUtil.getVersionCode(HjLoginActivity.this)) {
                    // The update service is kept in a field so onDestroy can remove its notice.
                    mUpdateInfoService = new UpdateInfoService(HjLoginActivity.this, "qpyun.apk", false);
                    mUpdateInfoService.showUpdateDialog(appUpdateInfoStr, appDownUrlStr, (int) StringUtil.parseDouble(appIsForced), appVersionStr, 0);
                }
            }

            @Override
            public void failue() {
            }
        });
    }

    private void initView() {
        setAlias("");
        AppContext.getInstance().clearActivity();
        mSharedPreferences = getSharedPreferences("qpypopedomtable", Context.MODE_PRIVATE);
        etUser = (EditText) findViewById(R.id.et_user);
        etPass = (EditText) findViewById(R.id.et_pass);
        bnLogin = (Button) findViewById(R.id.bn_login);
        bnLogin.setOnClickListener(this);
        TextView tvRegister = (TextView) findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(this);
        findViewById(R.id.iv_click).setOnClickListener(this);
        TextView tvForgessPass = (TextView) findViewById(R.id.tv_forgess_pass);
        tvForgessPass.setOnClickListener(this);
        // Whether the data-center service address constant is empty decides three things: whether
        // the register and forgot-password links show here, which path login takes, and where
        // LoginHttpListener2 navigates.
        if (StringUtil.isEmpty("https://dc.example/appservice.asmx/")) {
            tvForgessPass.setVisibility(View.GONE);
            tvRegister.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_experience_product).setOnClickListener(this);
        // The "scanCode" and "scanPass" extras trigger an automatic login. The button is disabled
        // first, as with a tap, and loginHandler enables it again if validation fails.
        if (!StringUtil.isEmpty(getIntent().getStringExtra("scanCode"))) {
            etUser.setText(getIntent().getStringExtra("scanCode"));
            etPass.setText(getIntent().getStringExtra("scanPass"));
            bnLogin.setEnabled(false);
            loginHandler();
        }
    }

    @Override
    public void onBackPressed() {
        // On the "i6200S" model the back press is swallowed. On other models the analytics agent
        // is told the process is ending and System.exit ends it, since System.exit does not return
        // normally.
        if ("i6200S".equals(phoneModle)) {

        } else {
            MobclickAgent.onKillProcess(this);
            System.exit(0);
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        hjLoginAuthtypePresenter.onResume();
        // The scan receiver is registered on resume and removed on pause, so scans reach this
        // screen only while it is in front. The decoded text is split on "@": "abc@123" fills user
        // abc and password 123 and starts a login. Text with no "@" or with two of them, such as
        // "a@b@c", clears both fields and shows an error toast instead.
        Common.getInstance(this).registerScandBroadCast_first(new ResultCallback2() {
            @Override
            public void sucess(final String result, String originalCode) {
                String[] ss = StringUtil.decodeWord(result).split("@");
                if (ss != null && ss.length == 2) {
                    etUser.setText(ss[0]);
                    etPass.setText(ss[1]);
                    bnLogin.setEnabled(false);
                    loginHandler();
                } else {
                    etUser.setText("");
                    etPass.setText("");
                    ToastUtil.showToast("账号密码生成的二维码有误，请确认！");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: the presenter is paused and the scan receiver is removed so scans stop
        // reaching this screen.
        hjLoginAuthtypePresenter.onPause();
        Common.getInstance(this).unRegisterScanBroadCast2_first();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_login:
                // Disabled before the chain starts; loginHandler and the response handlers enable
                // it again on each failure.
                bnLogin.setEnabled(false);
                loginHandler();
                break;
            case R.id.tv_register:
                Intent intent_register = new Intent(HjLoginActivity.this, HjRegisterActivity.class);
                startActivity(intent_register);
                break;
            case R.id.tv_forgess_pass:
                Intent intent_forges = new Intent(HjLoginActivity.this, HjForgetPwdActivity.class);
                startActivity(intent_forges);
                break;
            case R.id.tv_experience_product:
                Intent intent = new Intent(HjLoginActivity.this, ExperienceProductActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: empty account, empty password, then offline. Each one shows a toast and
     * enables the button again, so no request is sent. The account and password are trimmed, and
     * the password is encrypted, only for the newLogin call; the untrimmed text stays in the uName
     * and pass fields.
     */
    private void loginHandler() {
        uName = etUser.getText().toString();
        pass = etPass.getText().toString();
        if (StringUtil.isEmpty(uName)) {
            ToastUtil.showmToast(getApplicationContext(), "帐号不能为空", 1);
            bnLogin.setEnabled(true);
            return;
        }
        if (StringUtil.isEmpty(pass)) {
            bnLogin.setEnabled(true);
            ToastUtil.showmToast(getApplicationContext(), "密码不能为空", 1);
            return;
        }
        if (!ConnectivityUtil.isOnline(HjLoginActivity.this)) {
            bnLogin.setEnabled(true);
            ToastUtil.showmToast(getApplicationContext(), getResources().getString(R.string.isOnline), 0);
        } else {
            // Both callbacks end in login, so a failed newLogin still lets the user log in.
            newLogin("", uName.trim(), StringUtil.encrypt(pass.trim()), new ICheckTightLoginauth() {
                @Override
                public void sucess(String logintoken, String iscompanyloginauth, String mobile, String xpartsid) {
                    // The token is stored in the inherited userNewToken before choosing whether
                    // the auth-type dialog is needed.
                    userNewToken = logintoken;
                    // In this branch login is deferred until the presenter's dialog reports that
                    // every auth type succeeded. The button is enabled and the load dialog
                    // dismissed right away, so the user can work with that dialog while waiting.
                    if (StringUtil.isContain("", "2")) {
                        hjLoginAuthtypePresenter.showLoginAuthtypeDialog(logintoken, mobile, xpartsid, new HjLoginAuthtypeCallback.IGetAuthtypeAllUscess() {
                            @Override
                            public void sucess() {
                                login(uName.trim(), pass.trim());
                            }
                        });
                        bnLogin.setEnabled(true);
                        dismissLoadDialog();
                        return;
                    } else {
                        login(uName.trim(), pass.trim());
                    }
                }

                @Override
                public void failure(String reuslt) {

                    login(uName.trim(), pass.trim());
                }
            });
        }
    }

    /**
     * 登录
     */
    private void login(String uName, String pass) {
        // In the direct branch there is no data-center lookup. A loading dialog is shown here, a
        // fixed ERP address is saved, and login2 runs with rent id "1" and chain id 0.
        if (StringUtil.isEmpty("https://dc.example/appservice.asmx/")) {
            dialog = DialogUtil.createLoadingDialog(this, getString(R.string.wait));
            dialog.show();
            Constant.saveErpServerUrl(this, "http://203.0.113.10:10000");
            login2("1", 0);
        } else {
            // Otherwise XtUserAction.AppLogin is called with the account and the encrypted
            // password. The LoginHttpListener constructor shows the loading dialog before the
            // request is sent.
            Paramats paramats = new Paramats("XtUserAction.AppLogin");
            paramats.setParameter("code", uName);
            paramats.setParameter("pwd", StringUtil.encrypt(pass));

            ApiCaller2 caller2 = new ApiCaller2(new LoginHttpListener(this));
            caller2.entrace("https://dc.example/appservice.asmx/", paramats, HjLoginActivity.this, false);
        }
    }

    /**
     * Reads the uName and pass fields rather than login's parameters, so it sends the text as
     * typed, without trimming. rentid is parsed as a double and cast, so "12" becomes 12. The URL
     * is built from the ERP address saved just before, so Constant.saveErpServerUrl must run
     * before this method.
     */
    public void login2(String rentid, int chainid) {
        ApiCaller3 caller = new ApiCaller3(new LoginHttpListener2(this));
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("rentId", (int) StringUtil.parseDouble(rentid));
        map.put("userName", uName);
        map.put("password", StringUtil.encrypt(pass));
        map.put("chainid", chainid);
        // log the request without the password
        Map<String, Object> logMap = new HashMap<String, Object>(map);
        // The key is removed from the copy only, so the map sent below still carries the encrypted
        // password.
        logMap.remove("password");
        LogFactory.createLog().i(logMap);
        caller.call(new RequestEntity(Constant.getErpUrl(this) + "CheckLogin", 1, map), this);
    }

    /**
     * Handles the CheckLogin response. On success it builds and stores the current user and
     * decides where the login goes next.
     */
    private class LoginHttpListener2 extends DefaultHttpCallback {


        public LoginHttpListener2(Context context) {
            super(context);
        }


        public void onResponseSuccess(final String result) {


            // Dismisses the dialog only while it is shown and the activity is still alive, so a
            // late response cannot touch a dead window.
            if (dialog != null && dialog.isShowing() && !isFinishing()) {
                dialog.dismiss();
            }
            // Cached values kept in AppContext under these keys are reset, and the two DAO tables
            // are emptied, before the response is parsed. Data from a previous user therefore
            // never survives a new login, even when parsing below then fails.
            AppContext.getInstance().put("chainInfo", "");// 集团信息
            AppContext.getInstance().put("sldStr", "");
            AppContext.getInstance().put("mpurchasestate", "");
            AppContext.getInstance().put("mUserInFo", "");
            AppContext.getInstance().put("mLineList", "");
            AppContext.getInstance().put("mLineList", "");
            AppContext.getInstance().put("mPurDeliverType", "");
            AppContext.getInstance().put("mSaleDeliverType", "");
            AppContext.getInstance().put("mPayTypes", "");
            AppContext.getInstance().put("mReturnReason", "");
            AppContext.getInstance().put("mAeraType", "");
            AppContext.getInstance().put("sldStr", "");
            AppContext.getInstance().put("default", "");
            AppContext.getInstance().put("passenger", "");
            AppContext.getInstance().put("manufactor", "");
            AppContext.getInstance().put("commercial", "");
            AppContext.getInstance().put("isScan", "");


            GongSearchDao gongSearchDao = new GongSearchDao(HjLoginActivity.this);
            gongSearchDao.deleteAll();

            LianMengDao lianMengDao = new LianMengDao(HjLoginActivity.this);
            lianMengDao.deleteAll();
            try {
                // The "table" field holds the user JSON that Gson maps to User; "expireTime" is a
                // separate field at the same level.
                String table = JsonUtil.getJsonValueByKey(result, "table");
                String expireTime = JsonUtil.getJsonValueByKey(result, "expireTime");

                Gson gson = new Gson();
                mUser = gson.fromJson(table, User.class);

                // Copies the values gathered by LoginHttpListener onto the user. After the direct
                // branch of login these are still the field defaults.
                if (mUser != null) {
                    userToken = mUser.userToken;
                    mUser.expireTime = expireTime;
                    mUser.mobile = mobile;
                    mUser.isERP = isERPStr;
                    mUser.isadmin = isadmin;
                    mUser.logintoken = logintoken;
                    mUser.level = levelStr;
                    mUser.datecenterId = datecenterIdStr;
                }
                if (serviceManage != null && serviceManage.size() > 0) {
                    mUser.servicename = serviceManage.get(0).servicename;
                    mUser.servicesname = serviceManage.get(0).servicesname;
                    mUser.servicetel = serviceManage.get(0).servicetel;
                }
                // savePass comes from the "pwd" field of the first response. When it is non-empty
                // it replaces the password from "table", and both the simple-password check below
                // and the change-password dialog compare against it.
                if (!StringUtil.isEmpty(savePass)) {
                    mUser.password = savePass;
                }

                // The login time is stored in epoch milliseconds.
                AppContext.getInstance().put("time", System.currentTimeMillis());// 保存登录时间

                // The user is saved through DataUtil before being set as the current bean. The
                // device-check failure handler later removes it again with
                // DataUtil.clearCurrentUser.
                DataUtil.addUser(getApplicationContext(), mUser);
                AppContext.getInstance().setUserBean(mUser);
                // Each permission table is written only when the response carries it, so a missing
                // table leaves the earlier stored value in place. commit writes synchronously.
                String qpy_popedomtable = JsonUtil.getJsonValueByKey(result, "popedomtable");
                if (!StringUtil.isEmpty(qpy_popedomtable)) {
                    mSharedPreferences.edit().putString("qpypopedomtablestr", qpy_popedomtable).commit();
                }


                String reportpopedomdtstr = JsonUtil.getJsonValueByKey(result, "reportpopedomdt");
                if (!StringUtil.isEmpty(reportpopedomdtstr)) {
                    mSharedPreferences.edit().putString("qpyreportpopedomdtstr", reportpopedomdtstr).commit();
                }
                // The stored message count is reset to "0" for the newly logged-in user.
                new PreferencesUtils(HjLoginActivity.this).saveData("message_number_filename", "message_number", "0");

                getUserTag();
                if (StringUtil.isEmpty("https://dc.example/appservice.asmx/")) {

                    Intent intent = new Intent(HjLoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The level is compared in lower case, so "V1" and "v1" both open the guide
                    // screen. The ispass flag and the level are passed along, and this screen
                    // finishes.
                    if (!StringUtil.isEmpty(levelStr) && StringUtil.isSame(levelStr.toLowerCase(), "v1")) {
                        // 一键接入V1引导
                        Intent intent_v1 = new Intent(HjLoginActivity.this, OneKeyRegisterIndexActivity.class);
                        intent_v1.putExtra("ispass", isPass);
                        intent_v1.putExtra("v_level", "v1");
                        startActivity(intent_v1);
                        finish();
                    } else if (!StringUtil.isEmpty(levelStr) && StringUtil.isSame(levelStr.toLowerCase(), "v2")) {
                        // 一键接入V2引导
                        Intent intent_v2 = new Intent(HjLoginActivity.this, OneKeyRegisterIndexActivity.class);
                        intent_v2.putExtra("ispass", isPass);
                        intent_v2.putExtra("v_level", "v2");
                        startActivity(intent_v2);
                        finish();
                    } else {
                        // A stored password equal to this fixed encrypted value blocks the login.
                        // The button is enabled again, the change-password dialog is opened, and
                        // no device check is made.
                        if (StringUtil.isSame(mUser.password, "RAdwHspUqb0=")) {
                            bnLogin.setEnabled(true);
                            ToastUtil
                                    .showmToast(getApplicationContext(), "您的密码太过简单，为保障您的数据安全，请修改密码后，在登录！", 1);
                            if (mUser != null) {
                                showEditPassDialog();
                            }
                            return;
                        }
                        // The device ID hash is fetched asynchronously. An empty result stops the
                        // login with a permission hint; otherwise the two-step device check
                        // starts.
                        CommonUtil.getDeviceIDMD5(HjLoginActivity.this, new IDeviceSucess() {
                            @Override
                            public void sucess(String data) {
                                if (StringUtil.isEmpty(data)) {
                                    bnLogin.setEnabled(true);
                                    ToastUtil.showmToast(HjLoginActivity.this, "未获取到标识符，请确认同意了读取权限和读取设备码权限的弹框，如未同意，请再次点击设备标识符或者去设置里面的应用权限开启");
                                } else {
                                    getCommonActionGetUserParameter(data);
                                }
                            }
                        });


                    }
                }
            } catch (Exception e) {
                // Any exception while building the user (for example a missing "table" field) ends
                // here. The loading dialog was already dismissed at the top of the method.
                bnLogin.setEnabled(true);
                ToastUtil.showmToast(getApplicationContext(), "请重试", 1);
            }
        }

        /**
         * The error text is chosen from the response. When state is "0", the "table" text is
         * shown. Otherwise the "table" text is shown if present, and the raw response if not. If
         * parsing throws, the generic server error is shown instead.
         */
        public void onResponseFailed(String result) {
            LogFactory.createLog().i("登陆出错信息" + result);
            bnLogin.setEnabled(true);
            if (dialog != null) {
                dialog.dismiss();
            }
            try {
                String state = JsonUtil.getJsonValueByKey(result, "state");
                String msg = JsonUtil.getJsonValueByKey(result, "table");
                if (StringUtil.isSame(state, "0")) {
                    ToastUtil.showmToast(getApplicationContext(), msg, 1);
                } else {
                    if (!StringUtil.isEmpty(msg)) {
                        ToastUtil.showmToast(getApplicationContext(), msg, 1);
                    } else {
                        ToastUtil.showmToast(getApplicationContext(), result, 1);
                    }
                }
            } catch (Exception e) {
                ToastUtil.showmToast(getApplicationContext(), getString(R.string.server_error), 1);
            }

        }
    }

    /**
     * Handles the AppLogin response from the data-center service and chains to login2. Building it
     * shows the loading dialog, so the dialog appears before the request is sent.
     */
    private class LoginHttpListener extends DefaultHttpCallback {


        public LoginHttpListener(Context context) {
            super(context);
            if (!isFinishing()) {
                dialog = DialogUtil.createLoadingDialog(HjLoginActivity.this, getString(R.string.wait));
                dialog.show();
            }
        }

        @Override
        public void onResponseSuccess(String result) {
            try {
                ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
                // Values are read from the response's data table by field name. chainid is parsed
                // as a double and cast, so "3" becomes 3.
                isadmin = StringUtil.ifNull(person.getDataTableFieldValue("key", "isadmin"));
                logintoken = StringUtil.ifNull(person.getDataTableFieldValue("key", "logintoken"));
                datecenterIdStr = StringUtil.ifNull(person.getDataTableFieldValue("key", "id"));
                String rentid = StringUtil.ifNull(person.getDataTableFieldValue("key", "rentid"));
                int chainid = (int) StringUtil.parseDouble(StringUtil.ifNull(person.getDataTableFieldValue("key", "chainid")));
                String WebService = StringUtil.ifNull(person.getDataTableFieldValue("key", "webservice"));

                isERPStr = person.getDataFieldValue("isERP");
                isPass = person.getDataFieldValue("isPass");
                mobile = StringUtil.ifNull(person.getDataTableFieldValue("key", "mobile"));
                savePass = StringUtil.ifNull(person.getDataTableFieldValue("key", "pwd"));
                levelStr = person.getDataFieldValue("level");
                // Without a web service address the chain stops here. ErrorOrSlowHttp is created,
                // a toast asks the user to contact support, the dialog is dismissed and the button
                // is enabled again.
                if (StringUtil.isEmpty(WebService)) {
                    new ErrorOrSlowHttp(HjLoginActivity.this);
                    ToastUtil.showToast(HjLoginActivity.this, "账号信息异常,请联系客服人员");
                    if (dialog != null && dialog.isShowing() && !isFinishing()) {
                        dialog.dismiss();
                    }
                    bnLogin.setEnabled(true);
                    return;
                }
                serviceManage = (ArrayList<ServiceManageBean>) person.getPersons("Service", ServiceManageBean.class);

                // The address must be saved before login2, because login2 builds its CheckLogin
                // URL from it.
                Constant.saveErpServerUrl(HjLoginActivity.this, WebService);
                login2(rentid, chainid);
            } catch (Exception e) {
                dialog.dismiss();
                bnLogin.setEnabled(true);
                ToastUtil.showmToast(getApplicationContext(), "程序出错了", 1);

            }

        }

        @Override
        public void onResponseFailed(String result) {

            // Shows the server's Message when the response parses, otherwise the generic server
            // error. The dialog is dismissed only while the activity is alive.
            bnLogin.setEnabled(true);
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null) {
                ToastUtil.showToast(getApplicationContext(), person.Message);
            } else {
                ToastUtil.showToast(getApplicationContext(), getString(R.string.server_error));
            }
            if (!isFinishing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and removes any update notice left by the update service.
        super.onDestroy();
        hjLoginAuthtypePresenter.onDestroy();
        if (mUpdateInfoService != null) {
            mUpdateInfoService.removellNotice();
            mUpdateInfoService = null;
        }
    }

    /**
     * 两次点击退出软件
     */
    private long beforTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast and records the time. A second press within 2000 ms
        // closes all activities and ends the process. For example, presses at 10000 and 11500 ms
        // differ by 1500, so the app exits; a second press at 12500 ms differs by 2500, so the
        // toast is shown again. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - beforTime > 2000) {
                ToastUtil.showToast("再按一次退出程序");
                beforTime = System.currentTimeMillis();
            } else {
                AppContext.getInstance().clearActivity();
                FinishSelectActivity.getInstance().finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
                MobclickAgent.onKillProcess(this);
                System.exit(0);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The model name is read when the activity is created. mobile is set by the first login
     * response and copied onto the user.
     */
    String phoneModle = Build.MODEL, mobile = "";

    /**
     * Builds the change-password dialog. Its width is set to 90% of the display after show(), so a
     * 1080-pixel-wide screen gives 972 pixels.
     */
    public void showEditPassDialog() {
        final Dialog dialogHandle = new Dialog(this, R.style.Theme_Transparent);
        final View myView = LayoutInflater.from(this).inflate(R.layout.dialog_u_edit_pass, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(myView);
        if (!dialogHandle.isShowing() && !isFinishing()) {
            dialogHandle.show();
        }
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp_f = dialogHandle.getWindow().getAttributes();
        lp_f.width = (int) (display.getWidth() * 0.9);
        dialogHandle.getWindow().setAttributes(lp_f);
        final EditText et_oldPass = (EditText) myView.findViewById(R.id.et_oldPass);
        final EditText et_newPass = (EditText) myView.findViewById(R.id.et_newPass);
        final EditText et_againPass = (EditText) myView.findViewById(R.id.et_againPass);
        TextView tv_cancle = (TextView) myView.findViewById(R.id.tv_cancle);
        TextView tv_ok = (TextView) myView.findViewById(R.id.tv_ok);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogHandle != null && dialogHandle.isShowing() && !isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, stopping at the first failure: the three fields must be
                // filled; the encrypted old password must equal mUser.password; the new password
                // must not be "123456"; and the two new entries must match. Only then does
                // editPass run, with the plain text.
                if (StringUtil.isEmpty(et_oldPass.getText().toString())) {
                    ToastUtil.showmToast(HjLoginActivity.this, "原密码不能为空！");
                    return;
                } else if (StringUtil.isEmpty(et_newPass.getText().toString())) {
                    ToastUtil.showmToast(HjLoginActivity.this, "新密码不能为空！");
                    return;
                } else if (StringUtil.isEmpty(et_againPass.getText().toString())) {
                    ToastUtil.showmToast(HjLoginActivity.this, "确认密码不能为空！");
                    return;
                } else if (!StringUtil.isSame(StringUtil.encrypt(et_oldPass.getText().toString()), mUser.password)) {
                    ToastUtil.showmToast(HjLoginActivity.this, "原密码错误！");
                    return;
                } else if (StringUtil.isSame(et_newPass.getText().toString(), "123456")) {
                    ToastUtil.showmToast(HjLoginActivity.this, "新密码过于简单，请修改后在操作！");
                    return;
                } else if (!StringUtil.isSame(et_newPass.getText().toString(), et_againPass.getText().toString())) {
                    ToastUtil.showmToast(HjLoginActivity.this, "新密码输入不一致！");
                    return;
                } else {
                    editPass(et_oldPass.getText().toString(), et_newPass.getText().toString(), dialogHandle);
                }
            }
        });
    }

    /**
     * Sends UpdateUserPossword to the data-center service with the user's rent id and company id.
     * On success the server message is shown and the dialog closes. On failure only the message is
     * shown, so the dialog stays open for another try.
     */
    public void editPass(String oldpwd, String newpass, final Dialog dialog) {
        Paramats paramats = new Paramats("UpdateUserPossword", mUser.rentid);
        paramats.setParameter("companyid", mUser.xpartscompanyid);
        paramats.setParameter("oldPwd", oldpwd);
        paramats.setParameter("newOld", newpass);
        ApiCaller2 caller2 = new ApiCaller2(new OnHttpListener() {
            @Override
            public void onResponseSuccess(String result) {
                ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
                if (returnValue != null) {
                    ToastUtil.showmToast(HjLoginActivity.this, returnValue.Message);
                }
                if (dialog != null && dialog.isShowing() && !isFinishing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponseFailed(String result) {
                ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
                if (returnValue != null) {
                    ToastUtil.showmToast(HjLoginActivity.this, returnValue.Message);
                }
            }

            @Override
            public void onRequestPrepared() {

            }
        });
        caller2.entrace("https://dc.example/appservice.asmx/", paramats, this, false);
    }

    /**
     * First step of the device check. It asks the ERP service saved during login for the
     * "existMacByMobile" parameter, and the callback keeps the device hash so it can pass it to
     * the next step.
     */
    public void getCommonActionGetUserParameter(String strMac) {
        Paramats paramats = new Paramats("CommonAction.GetUserParameter", mUser.rentid);
        paramats.setParameter("keyword", "existMacByMobile");
        ApiCaller2 caller2 = new ApiCaller2(new GetCommonActionGetUserParameter(this, strMac));
        caller2.entrace(Constant.getErpUrl(this), paramats, this, false);
    }

    private class GetCommonActionGetUserParameter extends DefaultHttpCallback {
        String strMac;

        public GetCommonActionGetUserParameter(Context context, String strMac) {
            super(context);
            this.strMac = strMac;
        }

        /**
         * The parameterValue is passed to the second step. If the response does not parse, the
         * chain ends here after the dialog is dismissed.
         */
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = MyGsonUtils.parseJSON(result, ReturnValue.class);
            if (returnValue != null) {
                String existMacByMobile = returnValue.getDataFieldValue("parameterValue");
                getCompanyActionGetRentidByCompanyApplictiaon(strMac, existMacByMobile);
            }
        }

        /**
         * A failed parameter lookup still continues, with "0" as the flag, so the device check is
         * not blocked.
         */
        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            getCompanyActionGetRentidByCompanyApplictiaon(strMac, "0");
        }
    }

    /**
     * Handles the CompanyAction.ExistMacByMobileNew response, the last step of the login. Success
     * opens the main screen and finishes this one.
     */
    private class GetSystemActionGetKfWorkOrderUrl extends DefaultHttpCallback {
        public GetSystemActionGetKfWorkOrderUrl(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            Intent intent = new Intent(HjLoginActivity.this, MainFiveShuttleBusActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onResponseFailed(String result) {
            // On failure the user saved during CheckLogin is cleared, so a rejected device does
            // not leave a stored login. The button is enabled again and the server message is
            // shown.
            dismissLoadDialog();
            bnLogin.setEnabled(true);
            DataUtil.clearCurrentUser(HjLoginActivity.this);
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(HjLoginActivity.this, returnValue.Message);
            } else {
                ToastUtil.showToast(HjLoginActivity.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Second step of the device check. It sends the device hash and the flag from the first step
     * to the data-center service, with a loading dialog shown until the response arrives.
     */
    private void getCompanyActionGetRentidByCompanyApplictiaon(String strMac, String existMacByMobile) {
        showLoadDialog();
        Paramats paramats = new Paramats("CompanyAction.ExistMacByMobileNew", mUser.rentid);
        paramats.setParameter("strMac", strMac);
        paramats.setParameter("existMacByMobile", existMacByMobile);
        ApiCaller2 caller2 = new ApiCaller2(new GetSystemActionGetKfWorkOrderUrl(this));
        caller2.entrace("https://dc.example/appservice.asmx/", paramats, this, false);
    }
}

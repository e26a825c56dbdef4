/*
 * Main screen that hosts a sliding side menu with a content fragment and a menu fragment, and
 * starts an update check, a company-info fetch, a Wi-Fi read, a location listener and a permission
 * request. The location callback and WifeBroadListener both refresh the shared fields mac,
 * wifiming, longitude, latitude and addreStr. checkAccess and getDataCoreActionSaveLocationLog
 * send those fields as request parameters. checkAccess passes the server's answer on to other
 * components as local broadcasts. The receiver is registered in onStart and unregistered in
 * onDestroy, and pressing back twice within two seconds ends the whole process.
 */
package com.synetec.fiveshuttlebus;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lxh.slidingmenu.lib.SlidingMenu;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.FinishSelectActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.LocationUtils;
import com.synetec.handscanner.util.MyIntegerUtils;
import com.synetec.handscanner.util.PermissionManger;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UpdateInfoService;
import com.synetec.handscannerupdate.basis.CommonBase;
import com.synetec.handscannerupdate.first.UpdateMenuFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class MainFiveShuttleBusActivity extends BaseActivity {
    /**
     * Stays 0 until a location callback or the Wi-Fi broadcast supplies a value, so requests sent
     * earlier carry 0 coordinates.
     */
    private double longitude;
    private double latitude;
    private SlidingMenu menu;
    String wifiming;
    String mac;
    /**
     * Built by string concatenation, so a missing "addsress" entry becomes the text "null" rather
     * than a null reference.
     */
    String addreStr;
    LocalBroadcastManager lbm;
    WifeBroadListener mWifeBroadcast;
    /**
     * Milliseconds of the last back press; starting at 0 makes the first press always fall into
     * the "press again" branch, since the current time minus 0 exceeds 2000.
     */
    private long beforTime = 0;
    public UpdateInfoService mUpdateInfoService;
    static AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getInstance().addActivity(this);
        setContentView(R.layout.slidingmenu_main);
        lbm = LocalBroadcastManager.getInstance(this);
        // 左边
        menu = new SlidingMenu(this);
        menu.setTouchModeAbove(1);
        menu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
        menu.setShadowDrawable(R.drawable.slidingmenu_shadow);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        menu.setFadeDegree(0.35F);
        // 当SlidingMenu打开的时候，设置distance滑动的距离（划过的距离）
        menu.setBehindOffset(localDisplayMetrics.widthPixels / 3);
        menu.attachToActivity(this, 1);
        menu.setMode(0);
        menu.setContent(R.layout.slidingmenu_content);
        menu.setMenu(R.layout.slidingmenu_menu);
        MainFiveShuttleBusUpdateFragment fragment = new MainFiveShuttleBusUpdateFragment();
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of not being restored if the activity is recreated.
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.slidingmenu_content, fragment).
                commitAllowingStateLoss();
        UpdateMenuFragment menuFragment = new UpdateMenuFragment();
        getSupportFragmentManager().beginTransaction().
                replace(R.id.slidingmenu_menu, menuFragment).
                commitAllowingStateLoss();

        //获取产业链信息
        getChainInfo();
        initListener();
        // Reads Wi-Fi once up front so mac and wifiming hold values even if the location listener
        // never reports.
        Map<String, Object> map = CommonUtil.geWifi(this);
        mac = StringUtil.getMapValue(map, "mac");
        wifiming = StringUtil.getMapValue(map, "wifiming");
        LocationUtils.ListenerLocation(this, new BaseResult() {
            @Override
            public void sucess(Object o) {
                Map<String, Object> map = CommonUtil.geWifi(MainFiveShuttleBusActivity.this);
                mac = StringUtil.getMapValue(map, "mac");
                wifiming = StringUtil.getMapValue(map, "wifiming");
                // The instanceof check returns 0 for a missing or non-Double entry instead of
                // failing on the unboxing cast.
                longitude = AppContext.getInstance()
                        .get("longitude") instanceof Double ? (double) AppContext.getInstance().get("longitude") : 0;
                latitude = AppContext.getInstance()
                        .get("latitude") instanceof Double ? (double) AppContext.getInstance().get("latitude") : 0;
                addreStr = AppContext.getInstance().get("addsress") + "";

                //本地项目
                if (MyIntegerUtils.parseInt(mUser.issystem) == 0) {
                    registerBroadcast();
                    CommonUtil.isAppOnForeground(MainFiveShuttleBusActivity.this);
                }
            }

            @Override
            public void failue() {

            }
        });

        // Created here, before onStart runs, so the receiver passed to registerReceiver there is
        // never null on the first start.
        mWifeBroadcast = new WifeBroadListener();
        // 权限
        PermissionManger.checkPermission(this, "", new String[]{
                        Manifest.permission.CALL_PHONE
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.RECORD_AUDIO
                },
                new PermissionManger.HasPermissionListener() {
                    @Override
                    public void onHasPermission(String type) {
                    }
                });
    }


    @Override
    protected void onStart() {
        super.onStart();

        // A LocalBroadcastManager registration, so only broadcasts sent inside this app process
        // with this exact action reach the receiver.
        IntentFilter access_it1 = new IntentFilter("cn.wife.changelistener");
        lbm.registerReceiver(mWifeBroadcast, access_it1);
    }

    /**
     * 检查更新
     */
    private void initListener() {
        checkAppInfo(new BaseResult() {
            @Override
            public void sucess(Object o) {
                double versionCode = CommonUtil.getVersionCode(MainFiveShuttleBusActivity.this);
                // The server's version string is parsed as a double and compared with the
                // installed version code; for example, "12" against 11 shows the dialog, while
                // "11" against 11 does not. The forced flag is truncated to an int.
                if (StringUtil.parseDouble(appVersionStr) > versionCode) {
                    mUpdateInfoService = new UpdateInfoService(MainFiveShuttleBusActivity.this, "qpyun.apk", false);
                    mUpdateInfoService.showUpdateDialog(appUpdateInfoStr, appDownUrlStr, (int) StringUtil.parseDouble(appIsForced), appVersionStr, 0);
                }
            }

            @Override
            public void failue() {

            }
        });
    }

    /**
     * 外勤权限
     */
    public void checkAccess() {
        // Returns without a request when no user is loaded, because rentid and userid come from
        // mUser.
        if (mUser == null) {
            return;
        }
        Paramats paramats = new Paramats("ElectricFenceAction.CheckAccess", mUser.rentid);
        paramats.setParameter("user_id", mUser.userid);
        // Android reports this placeholder SSID when the network name cannot be read, so it is
        // sent as an empty string instead.
        if (StringUtil.isSame(wifiming, "<unknown ssid>")) {
            paramats.setParameter("wifi", "");
        } else {
            paramats.setParameter("wifi", wifiming);
        }
        paramats.setParameter("mac", mac);
        paramats.setParameter("longitude", longitude);
        paramats.setParameter("latitude", latitude);

        ApiCaller2 apiCaller2 = new ApiCaller2(new CheckAccessListener(this));
        apiCaller2.entrace("https://service.example/appservice.asmx/", paramats, MainFiveShuttleBusActivity.this, false);
    }

    private class CheckAccessListener extends DefaultHttpCallback {

        public CheckAccessListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            // Only State 1 sends the cancel broadcast; a null parse or any other state sends
            // nothing on the success path.
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            if (person != null && person.State == 1) {
                lbm.sendBroadcast(new Intent("cn.broadcast.jurisdictionbroadcast.cancle2"));
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
            // A null parse or a State of -99 sends nothing; every other failure state sends the
            // jurisdiction broadcast.
            if (person != null && person.State != -99) {//未授权
                lbm.sendBroadcast(new Intent("cn.broadcast.jurisdictionbroadcast2"));
            }
        }

    }

    /**
     * 轨迹
     */
    public void getDataCoreActionSaveLocationLog() {
        if (mUser == null) {
            return;
        }
        // Sends the current cached coordinates and address, so its values are only as fresh as the
        // last location or Wi-Fi update.
        Paramats paramats = new Paramats("DataCoreAction.SaveLocationLog", mUser.rentid);
        paramats.setParameter("appType", "Android五号班车");
        paramats.setParameter("phoneModel", android.os.Build.MODEL);
        paramats.setParameter("phoneVersion", "Android" + android.os.Build.VERSION.RELEASE);
        paramats.setParameter("longitude", longitude);
        paramats.setParameter("latitude", latitude);
        paramats.setParameter("address", addreStr);
        ApiCaller2 apiCaller2 = new ApiCaller2(new GetDataCoreActionSaveLocationLog(this));
        apiCaller2.entrace("https://203.0.113.10:10004/hosting/appserver.asmx/", paramats, MainFiveShuttleBusActivity.this, false);
    }

    private class GetDataCoreActionSaveLocationLog extends DefaultHttpCallback {

        public GetDataCoreActionSaveLocationLog(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);


        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue person = GsonUtil.getPerson(result, ReturnValue.class);
        }

    }

    public class WifeBroadListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //本地项目
            if (Integer.parseInt(mUser.issystem) == 0) {
                Map<String, Object> map = CommonUtil.geWifi(MainFiveShuttleBusActivity.this);
                mac = StringUtil.getMapValue(map, "mac");
                wifiming = StringUtil.getMapValue(map, "wifiming");
                longitude = StringUtil.parseDouble(AppContext.getInstance()
                        .get("longitude").toString());
                latitude = StringUtil.parseDouble(AppContext.getInstance()
                        .get("latitude").toString());

                addreStr = AppContext.getInstance().get("addsress") + "";
            }
        }

    }

    /**
     * menu is assigned in onCreate, so this must only be called after that.
     */
    public void showMenu() {
        menu.showMenu();
    }

    /**
     * 获取产业链信息
     */
    private void getChainInfo() {
        // Both result callbacks are empty, so the result of the call is not used here.
        CommonBase.getCompanyInfoById(this, mUser, new BaseResult() {
            @Override
            public void sucess(Object o) {
            }

            @Override
            public void failue() {

            }
        });
    }

    // 点击退出键，退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10,000 ms followed by one at 11,500 ms gives a gap of 1,500,
            // which is at most 2,000, so the second press exits; a gap over 2,000 only shows the
            // toast again and resets the timer.
            if (System.currentTimeMillis() - beforTime > 1000 * 2) {
                ToastUtil.showToast("再按一次退出程序");
                beforTime = System.currentTimeMillis();
            } else {
                // Clears both activity registries before killing the process, so tracked
                // activities are finished first.
                AppContext.getInstance().clearActivity();
                FinishSelectActivity.getInstance().finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
                MobclickAgent.onKillProcess(this);
                System.exit(0);
                finish();
            }
            // The back key is consumed on both paths, so the default back handling never finishes
            // this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null let this block run only once per receiver instance.
        if (mWifeBroadcast != null) {
            lbm.unregisterReceiver(mWifeBroadcast);
            mWifeBroadcast = null;
        }

        // The update service exists only when an update dialog was shown, so its notices are
        // removed only in that case.
        if (mUpdateInfoService != null) {
            mUpdateInfoService.removellNotice();
        }
    }
}

/*
 * Hosts the main screen: a left sliding menu whose content area holds UpdateMainFragment and whose
 * menu area holds UpdateMenuFragment. On creation it requests company info, compares the server
 * app version with the installed one, and, when the user's issystem parses to 0, reads the wifi
 * name and MAC, waits for a location fix and posts an access check. The access reply is turned
 * into local broadcasts for other screens. A local "cn.wife.changelistener" broadcast makes the
 * activity re-read wifi and location and check access again. Two back presses within two seconds
 * end the whole process.
 */
package com.synetec.handscannerupdate.first;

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
import com.synetec.fiveshuttlebus.R;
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
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UpdateInfoService;
import com.synetec.handscannerupdate.basis.CommonBase;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * @desc: 新版主页
 */
public class UpdateMainActivity extends BaseActivity {

    /**
     * Built in onCreate. showMenu lets the hosted fragments open the left panel through this
     * reference.
     */
    private SlidingMenu menu;
    /**
     * The coordinates stay 0.0 until the first location fix or wifi-change broadcast. checkAccess
     * sends whatever values they hold.
     */
    private double longitude;
    private double latitude;
    LocalBroadcastManager lbm;
    WifeBroadListener mWifeBroadcast;
    /**
     * Filled in onCreate and again on every wifi-change broadcast. checkAccess reads them, so they
     * must be set before it runs.
     */
    String mac, wifiming;
    String addreStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getInstance().addActivity(this);
        setContentView(R.layout.slidingmenu_main);
        lbm = LocalBroadcastManager.getInstance(this);
        //设置slidingmenu的侧拉可显示区域
        menu = new SlidingMenu(this);
        menu.setTouchModeAbove(1);
        menu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
        menu.setShadowDrawable(R.drawable.slidingmenu_shadow);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // Screen metrics are read so the panel offset can follow the device width.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        menu.setFadeDegree(0.35f);//设置滑动渐变 轻重
        // The later offset call overrides the resource offset set above. The main content stays
        // visible for one third of the width: on a 1080 px wide screen the offset is 360 px.
        menu.setBehindOffset(dm.widthPixels / 3);
        // The menu is attached before its content and menu layouts are set, so the two container
        // ids below exist when the fragments replace into them.
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        menu.setMode(SlidingMenu.LEFT);//设置左侧滑菜单
        menu.setContent(R.layout.slidingmenu_content);
        menu.setMenu(R.layout.slidingmenu_menu);

        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved, instead of throwing.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.slidingmenu_content, new UpdateMainFragment())
                .commitAllowingStateLoss();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.slidingmenu_menu, new UpdateMenuFragment())
                .commitAllowingStateLoss();
        getChainInfo();

        initListener();

        // The loading dialog is closed by the branches below or by the access-check reply.
        showLoadDialog();
        Map<String, Object> dataMap = CommonUtil.geWifi(this);
        mac = StringUtil.getMapValue(dataMap, "mac");
        wifiming = StringUtil.getMapValue(dataMap, "wifiming");
        // Only users whose issystem parses to 0 get the wifi receiver, location listening and
        // access checks. Anyone else just has the dialog closed.
        if (MyIntegerUtils.parseInt(mUser.issystem) == 0) {
            registerBroadcast();
            LocationUtils.ListenerLocation(this, new BaseResult() {
                @Override
                public void sucess(Object obj) {
                    // On a location fix, the coordinates and address are read back from AppContext
                    // as strings and parsed.
                    longitude = StringUtil.parseDouble(AppContext.getInstance().get("longitude").toString());
                    latitude = StringUtil.parseDouble(AppContext.getInstance().get("latitude").toString());
                    addreStr = AppContext.getInstance().get("addsress") + "";
                    // If the app has gone to the background by the time the fix arrives, no
                    // request is sent and only the dialog is closed.
                    if (CommonUtil.isAppOnForeground(UpdateMainActivity.this)) {
                        checkAccess();
                    } else {
                        dismissLoadDialog();
                    }
                }

                @Override
                public void failue() {
                    dismissLoadDialog();
                }
            });
        } else {
            dismissLoadDialog();
        }
        // The receiver object is created here so that onStart, which runs after onCreate, has an
        // instance to register.
        mWifeBroadcast = new WifeBroadListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter mFilter = new IntentFilter("cn.wife.changelistener");
        // Unregistering first keeps a receiver left over from an earlier onStart from being
        // registered a second time.
        lbm.unregisterReceiver(mWifeBroadcast);
        lbm.registerReceiver(mWifeBroadcast, mFilter);
    }

    /**
     * checkAppInfo fills appVersionStr, appUpdateInfoStr, appDownUrlStr and appIsForced before
     * calling back. The dialog appears only when the server version is numerically higher: for
     * example, server "12" against installed code 11 shows it, while "11" does not. appIsForced is
     * parsed as a double and cast to int.
     */
    private void initListener() {
        checkAppInfo(new BaseResult() {
            @Override
            public void sucess(Object obj) {
                if (StringUtil.parseDouble(appVersionStr) > CommonUtil.getVersionCode(UpdateMainActivity.this)) {
                    mUpdateInfoService = new UpdateInfoService(UpdateMainActivity.this, "qpyun.apk", false);
                    mUpdateInfoService.showUpdateDialog(appUpdateInfoStr, appDownUrlStr, (int) StringUtil.parseDouble(appIsForced), appVersionStr, 0);
                }
            }

            @Override
            public void failue() {

            }
        });
    }

    /**
     * Returns without a request when no user is loaded. Otherwise it posts the user, rent id, wifi
     * name, MAC and coordinates, and the reply goes to CheckAccessListener.
     */
    public void checkAccess() {

        if (mUser == null) {
            return;
        }
        Paramats paramats = new Paramats("ElectricFenceAction.CheckAccess", mUser.rentid);
        paramats.setParameter("user_id", mUser.userid);

        // Android reports "<unknown ssid>" when the network name cannot be read, so that case is
        // sent as an empty wifi value.
        if (StringUtil.isSame(wifiming, "<unknown ssid>")) {
            paramats.setParameter("wifi", "");
        } else {
            paramats.setParameter("wifi", wifiming);
        }
        paramats.setParameter("mac", mac);
        paramats.setParameter("longitude", longitude);
        paramats.setParameter("latitude", latitude);
        new ApiCaller2(new CheckAccessListener(this)).
                entrace(
                        "https://service.example/appservice.asmx/",
                        paramats, this, false);
    }

    /**
     * Handles the local wifi-change broadcast. For issystem 0 users it refreshes every value the
     * access check sends, then repeats the check.
     */
    public class WifeBroadListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Integer.parseInt(mUser.issystem) == 0) {
                Map<String, Object> dataMap = CommonUtil.geWifi(UpdateMainActivity.this);
                mac = StringUtil.getMapValue(dataMap, "mac");
                wifiming = StringUtil.getMapValue(dataMap, "wifiming");
                longitude = StringUtil.parseDouble(AppContext.getInstance().get("longitude").toString());
                latitude = StringUtil.parseDouble(AppContext.getInstance().get("latitude").toString());
                addreStr = AppContext.getInstance().get("addsress") + "";
                checkAccess();
            }
        }
    }

    /**
     * 判断是否有权限
     */
    private class CheckAccessListener extends DefaultHttpCallback {

        public CheckAccessListener(Context context) {
            super(context);
        }

        /**
         * A State of 1 broadcasts the cancel action so listeners can lift the access restriction.
         * The parsed reply is used without a null check.
         */
        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue.State == 1) {
                lbm.sendBroadcast(new Intent("cn.broadcast.jurisdictionbroadcast.cancle2"));
            }
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();

            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            //无访问权限，发送广播
            if (returnValue != null) {
                // Any parsed failure state except -99 broadcasts the no-access action. An
                // unparseable reply broadcasts nothing.
                if (returnValue.State != -99) {
                    lbm.sendBroadcast(new Intent("cn.broadcast.jurisdictionbroadcast2"));
                }
            }
        }
    }

    /**
     * 获取新的连锁管理公司名称
     */
    private void getChainInfo() {
        // Both callbacks are empty, so the effect of this call lies entirely inside
        // CommonBase.getCompanyInfoById.
        CommonBase.getCompanyInfoById(this, mUser, new BaseResult() {

            @Override
            public void sucess(Object obj) {

            }

            @Override
            public void failue() {
            }
        });
    }

    public void showMenu() {
        menu.showMenu();
    }

    /**
     * Time of the last back press. Starting at 0 makes the first press always show the prompt.
     */
    private long beforTime = 0;

    // 捕获返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t shows the toast and stores t. A second press at t+1500 ms
            // exits, while one at t+2500 ms shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - beforTime) > 2000) {
                // 如果两次按键时间间隔大于2000毫秒，则不退出
                ToastUtil.showToast("再按一次退出程序");
                beforTime = System.currentTimeMillis();// 更新beforTime
            } else {
                // Both activity registries are cleared before the process is killed.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver is unregistered and nulled so the manager no longer holds this activity.
        if (null != mWifeBroadcast) {
            lbm.unregisterReceiver(mWifeBroadcast);
            mWifeBroadcast = null;
        }
        // Exists only if an update dialog was shown; its notice is removed when the screen goes
        // away.
        if (null != mUpdateInfoService) {
            mUpdateInfoService.removellNotice();
        }
    }

    UpdateInfoService mUpdateInfoService;
    static AlertDialog alertDialog;
}

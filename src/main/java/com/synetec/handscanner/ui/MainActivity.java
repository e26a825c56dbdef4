/*
 * Hosts the home screen inside a left-side sliding menu and handles leaving the app. onCreate
 * registers the activity with AppContext, may start a version check, builds the SlidingMenu, then
 * places one home fragment in the content area and MineFragment in the menu area. Fragments reach
 * the menu through showMenu and closeMenu, and the back key closes an open menu before any exit
 * logic runs.
 */
package com.synetec.handscanner.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.lxh.slidingmenu.lib.SlidingMenu;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscanner.util.UpdateInfoService;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页-----------菜单
 */
public class MainActivity extends BaseFragmentActivity {
    private long exitTime;
    private SlidingMenu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getInstance().addActivity(this);
        setContentView(R.layout.slidingmenu_main); // 主界面
        // Whether the version check runs, and later which home fragment is used, depends on
        // StringUtil.isEmpty of the same service address literal.
        if (!StringUtil.isEmpty("https://service.example/appservice.asmx/")) {
            checkVersion();
        }
        // 侧边栏菜单设置
        menu = new SlidingMenu(this);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
        menu.setShadowDrawable(R.drawable.slidingmenu_shadow);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        menu.setFadeDegree(0.35f);
        // Replaces the offset set from resources with half the screen width; a 1080 px wide
        // display gives a 540 px offset.
        menu.setBehindOffset(mDisplayMetrics.widthPixels * 50 / 100);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        menu.setMode(SlidingMenu.LEFT);
        menu.setContent(R.layout.slidingmenu_content); // 中间界面
        menu.setMenu(R.layout.slidingmenu_menu); // 左边菜单界面
        if (StringUtil.isEmpty("https://service.example/appservice.asmx/")) {
            ProjectFragment instance = new ProjectFragment();
            this.getSupportFragmentManager().beginTransaction().replace(R.id.slidingmenu_content, instance).commit();
        } else {
            // An appversion of exactly "1" selects MainFragment; any other value selects
            // HjMainFragment.
            if (StringUtil.isSame("1", mUser.appversion)) {
                MainFragment insertOrderFragments = new MainFragment();
                this.getSupportFragmentManager().beginTransaction().replace(R.id.slidingmenu_content, insertOrderFragments).commit();
            } else {
                HjMainFragment insertOrderFragments = new HjMainFragment();
                this.getSupportFragmentManager().beginTransaction().replace(R.id.slidingmenu_content, insertOrderFragments).commit();
            }
        }

        MineFragment mine = new MineFragment();
        this.getSupportFragmentManager().beginTransaction().replace(R.id.slidingmenu_menu, mine).commit();
    }

    /**
     * 检查版本
     */
    private void checkVersion() {
        checkAppInfo(new BaseResult() {
            @Override
            public void sucess() {
                // appVersionStr is parsed as a double and compared with the installed version
                // code, and nothing is shown unless the server value is larger. For example 12
                // against code 11 opens the update dialog, while 11 against 11 returns.
                double doubleVersionStr = StringUtil.parseDouble(appVersionStr);
                if (doubleVersionStr <= CommonUtil.getVersionCode(MainActivity.this)) {
                    return;
                }
                baseUpdateInfoService = new UpdateInfoService(MainActivity.this, "qpyun.apk", false);
                baseUpdateInfoService.showUpdateDialog(appUpdateInfoStr, appDownUrlStr,
                        (int) StringUtil.parseDouble(appIsForced), appVersionStr, 1);
            }
            @Override
            public void failue() {
            }
        });
    }

    public void showMenu() {
        menu.showMenu();
    }
    
    public void closeMenu() {
        menu.showContent();
    }

    public void onBackPressed() {
        if (menu.isMenuShowing()) {
            menu.showContent();
        } else {
            // exitTime starts at 0, so the first back press always shows the toast. A second press
            // within 2000 ms exits: a press at t and again at t+1500 quits, while a press at
            // t+2500 only repeats the toast and restarts the timer.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showToast(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // Reports the process end to the Umeng analytics agent and clears the tracked
                // activities before the process is terminated.
                MobclickAgent.onKillProcess(this);
                AppContext.getInstance().clearActivity();
                System.exit(0);
                finish();
            }
        }
    }
}

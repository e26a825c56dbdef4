/*
 * Exercises UpdateMainActivity, a home with tabs, a tile grid, a search box, a scanner button, a
 * banner and a side menu, against canned server replies served by the AppRun rule. home() logs in
 * and sets the activity up; tap() finds a tile by its text, clicks it and then pauses and stops
 * the home, so a test must restart and resume the controller before tapping again. The public
 * static helpers take the controller or activity as arguments and keep no state in this class.
 * Each test then checks the started intent, a toast, a dialog or the body of a request the server
 * recorded.
 */
package com.synetec.handscannerupdate.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import com.lxh.slidingmenu.lib.SlidingMenu;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.basis.PartsDetailsActivity;
import com.synetec.handscannerupdate.warehouse.AddInventoryActivity;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The new-style home (nothing in the program starts it: it is started here as its host would, after the login). */
@RunWith(RobolectricTestRunner.class)
public class UpdateMainTest {
    @Rule
    public AppRun app = new AppRun();

    /** Logs in, then starts the home screen (it reads no extras, only the stored user). */
    public static ActivityController<UpdateMainActivity> home(AppRun app) {
        app.logIn();
        return Robolectric.buildActivity(UpdateMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateMainActivity.class)).setup();
    }

    /** Taps a home tile and returns the screen it opened, which covers the home (it stops). */
    public static Intent tap(ActivityController<UpdateMainActivity> controller, String label) {
        UpdateMainActivity home = controller.get();
        GridView grid = home.findViewById(R.id.my_gridview);
        // Tiles arrive after setup, so the loop first waits until the grid holds more than two
        // cells.
        AppRun.waitUntil(() -> grid.getAdapter().getCount() > 2);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (AppRun.shows(cell, label)) {
                grid.performItemClick(cell, i, i);
                // The started intent is taken before pausing; the home is then stopped because the
                // opened screen covers it.
                Intent next = AppRun.nextStarted(home);
                controller.pause().stop();
                return next;
            }
        }
        // No cell of the loaded grid showed the label.
        throw new AssertionError("no tile " + label);
    }

    /** The fragment manager that holds the home screen's tab pages. */
    public static FragmentManager tabs(UpdateMainActivity home) {
        // The tab pages live in the child manager of the fragment placed in slidingmenu_content,
        // not in the activity's own manager.
        return home.getSupportFragmentManager().findFragmentById(R.id.slidingmenu_content).getChildFragmentManager();
    }

    /** Types a code into the home search and presses search, as the keyboard does. */
    public static void search(UpdateMainActivity home, String code) {
        EditText search = home.findViewById(R.id.et);
        search.setText(code);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the same editor-action listener as
        // the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Depth-first walk of the view tree that returns the first SlidingMenu it meets, or null.
     */
    private static SlidingMenu menuOf(View view) {
        if (view instanceof SlidingMenu) return (SlidingMenu) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                SlidingMenu found = menuOf(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeSwitchesTabsItsTilesOpenTheirScreensAndTheMineIconOpensTheMenu() {
        ActivityController<UpdateMainActivity> controller = home(app);
        UpdateMainActivity home = controller.get();
        FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        // The home opens on the "首页" tab.
        assertEquals("首页", tabs.getCurrentTabTag());

        Intent next = tap(controller, "快速盘点");
        assertEquals(AddInventoryActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the tile sent a rights request whose body carries the "popedomcdoe" field.
        assertTrue(app.server.requests("UserRoleAction.GetAppUserRolePopedom").get(0).body().contains("\"popedomcdoe\""));
        // restart().resume() brings the home back after tap() left it stopped.
        controller.restart().resume();
        assertEquals(AllFunditionActivity.class.getName(), tap(controller, "更多").getComponent().getClassName());
        controller.restart().resume();

        home.findViewById(R.id.rl_message).performClick();
        assertEquals(4, AppRun.nextStarted(home).getIntExtra("type", 0));
        home.findViewById(R.id.rl_mine).performClick();
        assertTrue(menuOf(home.getWindow().getDecorView()).isMenuShowing());
        tabs.setCurrentTabByTag("仓库");
        // Switching tabs adds that page's fragment under its tab tag in the child manager,
        // possibly after a delay, hence the wait.
        AppRun.waitUntil(() -> tabs(home).findFragmentByTag("仓库") != null);
    }

    @Test
    public void aTurnedHomeShowsItsBannerWhichOpensItsLink() {
        app.server.reply("AppImageAction.GetAppImgInfo", com.synetec.fiveshuttlebus.MainGridTest.BANNER);
        ActivityController<UpdateMainActivity> controller = home(app);
        // The pager is looked up through the controller every time because recreate() replaces the
        // activity and all its views.
        BooleanSupplier shown = () -> controller.get().findViewById(R.id.pager) != null
                && ((ViewPager) controller.get().findViewById(R.id.pager)).getAdapter() != null;
        AppRun.waitUntil(shown);
        controller.recreate();
        AppRun.waitUntil(shown);
        AppRun.settle();
        ((ViewPager) controller.get().findViewById(R.id.pager)).getChildAt(0).performClick();
        assertEquals("http://web.example/n", AppRun.nextStarted(controller.get()).getStringExtra("web_url"));
        // Pausing here does what leave() does in the main-grid test, stopping the banner's timer.
        controller.pause();
    }

    @Test
    public void aRefusedRightShowsTheServersMessageAndTheTileStaysUsable() {
        // A State 0 reply; the toast is expected to show its Message text unchanged.
        app.server.reply("UserRoleAction.GetAppUserRolePopedom", "{\"State\":0,\"Message\":\"无此权限\",\"Pager\":\"\"}");
        ActivityController<UpdateMainActivity> controller = home(app);
        GridView grid = controller.get().findViewById(R.id.my_gridview);
        AppRun.waitUntil(() -> grid.getAdapter().getCount() > 2);
        // Clicks the first tile directly instead of using tap(), because no screen is expected to
        // start.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppRun.waitUntil(() -> "无此权限".equals(ShadowToast.getTextOfLatestToast()));

        // Restores the default rights reply; tap() then works on the same controller because the
        // refusal neither stopped nor closed the home.
        app.server.reply("UserRoleAction.GetAppUserRolePopedom", AppRun.data("UserRoleAction.GetAppUserRolePopedom"));
        assertEquals(AddInventoryActivity.class.getName(), tap(controller, "快速盘点").getComponent().getClassName());
    }

    @Test
    public void aTypedCodeIsLookedUpAndOpensThePartsDetail() {
        UpdateMainActivity home = home(app).get();
        search(home, "A100");
        // The part id "301" in the extra is taken from the ScanBarCode reply for the typed code.
        Intent next = AppRun.nextStarted(home);
        assertEquals(PartsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("id"));
        assertTrue(next.getBooleanExtra("isFirstIn", false));
        // The typed code is sent unchanged in the request's "code" field.
        assertTrue(app.server.requests("ProductAction.ScanBarCode").get(0).body().contains("\"code\":\"A100\""));
    }

    @Test
    public void aCameraScannedShelfOfAnotherStoreIsRefusedAndOneOfThisStoreOpens() {
        UpdateMainActivity home = home(app).get();
        home.findViewById(R.id.saoma).performClick();
        Intent camera = AppRun.nextStarted(home);
        // The scanner screen is started with "morevalue" set to 1.
        assertEquals(1, camera.getIntExtra("morevalue", 0));
        // receiveResult hands the scan back as if the scanner screen had returned RESULT_OK with
        // the link in "productId".
        Shadows.shadowOf(home).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("productId", "https://r.scanlink.example?a=hj&id=7&c=A-01&x=99"));
        // The two links differ only in their x parameter; with 99 the shelf is refused before any
        // shelf lookup is sent.
        assertEquals("非本门店货架", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.requests("StkShelfAction.GetStkShelfList").isEmpty());

        // A second scan needs a fresh start of the scanner, whose intent is then used to deliver
        // the result.
        home.findViewById(R.id.saoma).performClick();
        Shadows.shadowOf(home).receiveResult(AppRun.nextStarted(home), Activity.RESULT_OK,
                new Intent().putExtra("productId", "https://r.scanlink.example?a=hj&id=7&c=A-01&x=88"));
        assertEquals(com.synetec.handscannerupdate.basis.HuojiaXiangqingActivity.class.getName(),
                AppRun.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void anUnknownCodeOffersToAddItAsAPart() {
        // An empty table means no part matched the code.
        app.server.reply("ProductAction.ScanBarCode", "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"table\":[]}}");
        UpdateMainActivity home = home(app).get();
        search(home, "ZZ9");
        // The dialog only appears once the lookup has returned, hence the wait for its add button.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_add) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
        Intent next = AppRun.nextStarted(home);
        // The unmatched code is passed on to the add screen as "tuHao".
        assertEquals("ZZ9", next.getStringExtra("tuHao"));
    }

    @Test
    public void moreTogglesAFavouriteAndTheHomeReloadsItsTiles() {
        ActivityController<UpdateMainActivity> home = home(app);
        AllFunditionActivity more = AppRun.start(AllFunditionActivity.class, tap(home, "更多"));
        ListView list = more.findViewById(R.id.lv_list);
        // The list holds two rows, and row 1 is the one toggled.
        AppRun.waitUntil(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AppRun.waitUntil(() -> app.server.requests("ModuleAction.AddToFavorite").size() == 1);
        // The toggled row's module id "14" is what the favourite request sends.
        assertTrue(app.server.requests("ModuleAction.AddToFavorite").get(0).body().contains("\"module_id\":\"14\""));

        // The toggle sets "modulerefresh" to "1" in the app context; String.valueOf turns a
        // missing value into "null", so the wait continues until it is set.
        AppRun.waitUntil(() -> "1".equals(String.valueOf(com.synetec.handscanner.AppContext.getInstance().get("modulerefresh"))));
        home.restart().resume();
        // On restart the home loads its tiles again, so the desk-module request has now been made
        // twice: once at setup and once here.
        AppRun.waitUntil(() -> app.server.requests("ModuleAction.GetMyDeskModules").size() == 2);
    }

    @Test
    public void theSearchFormShowsTheTitleOfItsPageAndCancelCloses() {
        // The "pag" extra of "2" picks the form's page, whose title is expected to be "销售退货查询".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllSearchActivity.class).putExtra("pag", "2");
        // Logging in before the start, as home() does, since the screen is started without it.
        app.logIn();
        AllSearchActivity search = AppRun.start(AllSearchActivity.class, intent);
        assertTrue(AppRun.shows(search.getWindow().getDecorView(), "销售退货查询"));
        search.findViewById(R.id.cancle).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() {
        // The reply's version goes from 77 to 78, and its empty updateinfo is replaced so the
        // dialog message has text to check.
        app.server.reply("AppVersionAction.GetAppVersion", AppRun.data("AppVersionAction.GetAppVersion")
                .replace("\"version\":\"77\"", "\"version\":\"78\"").replace("\"updateinfo\":\"\"", "\"updateinfo\":\"修复问题\""));
        home(app);
        AppRun.waitUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        org.robolectric.shadows.ShadowAlertDialog shown = Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("发现新版本78", shown.getTitle().toString());
        assertEquals("修复问题", shown.getMessage().toString());
    }

    @Test
    public void aStaffUserOutsideTheFenceIsReportedToTheApp() {
        // Only issystem changes in the login reply, and the fence check answers State 0 with a
        // message.
        app.server.reply("CheckLogin", AppRun.data("CheckLogin").replace("\"issystem\":\"1\"", "\"issystem\":\"0\""));
        app.server.reply("ElectricFenceAction.CheckAccess", "{\"State\":0,\"Message\":\"不在考勤范围\",\"Pager\":\"\"}");
        boolean[] refused = new boolean[1];
        // Registered before the home starts so the broadcast cannot arrive before the receiver
        // exists.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refused[0] = true;
            }
        }, new IntentFilter("cn.broadcast.jurisdictionbroadcast2"));
        home(app);
        // Feeds a location fix to LocationClient; the finally block hands in null again whether or
        // not the wait succeeds.
        LocationClient.handIn(new BDLocation(23.13, 113.26, "天河路1号"));
        try {
            AppRun.waitUntil(() -> refused[0]);
        } finally {
            LocationClient.handIn(null);
        }
        String sent = app.server.requests("ElectricFenceAction.CheckAccess").get(0).body();
        // The fence request carries the fix's latitude and longitude and a user_id field.
        assertTrue(sent.contains("\"latitude\":23.13") && sent.contains("\"longitude\":113.26") && sent.contains("\"user_id\""));
    }
}

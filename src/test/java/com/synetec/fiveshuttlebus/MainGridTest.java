/*
 * Drives the five-shuttle-bus main screen under Robolectric with a logged-in user from the AppRun
 * rule and canned server replies, checking its header, banner, function grid, the "更多" picker, the
 * side menu and the back key. main() builds the activity and records it in shown so that leave()
 * can pause it after each test. tick() opens the picker from the grid's last cell and taps rows by
 * label; every test that changes the choices then pauses and resumes the controller before reading
 * the grid again. labels() reads the grid's cell texts and slidingMenu() finds the menu by walking
 * the view tree rather than by id.
 */
package com.synetec.fiveshuttlebus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.lxh.slidingmenu.lib.SlidingMenu;
import com.synetec.fiveshuttlebus.cusself.activity.CusSelfActivity;
import com.synetec.fiveshuttlebus.delivernew.activity.DeliverNewActivity;
import com.synetec.fiveshuttlebus.distributinew.activity.DistributiNewActivity;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveNewActivity;
import com.synetec.fiveshuttlebus.truck.activity.TruckListActivity;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.manage.ui.PayAboutQpyActivity;
import com.synetec.handscanner.manage.ui.ToggleLinkUpdateActivity;
import com.synetec.handscanner.ui.HjLoginActivity;
import com.synetec.handscannerupdate.safe.SafeActivity;
import com.synetec.testsupport.AppRun;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainGridTest {
    @Rule
    public AppRun app = new AppRun();

    /**
     * The last screen built by main(), kept so leave() can pause it; it stays null when a test
     * never calls main().
     */
    private ActivityController<MainFiveShuttleBusActivity> shown;

    private ActivityController<MainFiveShuttleBusActivity> main() {
        // app.logIn() supplies the intent that starts the screen as the logged-in user; setup()
        // takes it through create, start and resume.
        return shown = Robolectric.buildActivity(MainFiveShuttleBusActivity.class, app.logIn()).setup();
    }

    @After
    public void leave() {
        // A screen that has already finished, such as after logging out, is not paused again.
        if (shown != null && !shown.get().isFinishing()) shown.pause(); // stops the banner's timer
    }

    /**
     * Builds each cell fresh from the adapter and joins the tv_name texts with single spaces, e.g.
     * "物流发货 更多"; trim drops the trailing space, and an empty grid gives "".
     */
    private static String labels(GridView grid) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            s.append(((TextView) cell.findViewById(R.id.tv_name)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    /** Opens "更多" and taps its rows with these labels. */
    private static void tick(MainFiveShuttleBusActivity main, String... labels) {
        GridView grid = main.findViewById(R.id.gv);
        // Every grid checked here ends with "更多", so clicking the last position starts the picker.
        grid.performItemClick(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid), grid.getAdapter().getCount() - 1, 0);
        // The picker's start intent is taken from the main screen and launched by hand, because
        // Robolectric does not start the next activity on its own.
        AllFunditionLocalActivity more = AppRun.start(AllFunditionLocalActivity.class, AppRun.nextStarted(main));
        ListView list = more.findViewById(R.id.lv);
        for (String label : labels) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Every row showing the label is clicked; clicking a row that is already ticked
                // unticks it, which the second tick of "验货" below relies on.
                if (AppRun.shows(list.getAdapter().getView(i, null, list), label)) list.performItemClick(null, i, i);
            }
        }
    }

    /**
     * Depth-first walk of the view tree that returns the first SlidingMenu it meets, or null when
     * there is none.
     */
    private static SlidingMenu slidingMenu(View view) {
        if (view instanceof SlidingMenu) return (SlidingMenu) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SlidingMenu found = slidingMenu(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void mainScreenShowsChainNameBannerMenuAndTheFirstBackOnlyWarns() {
        // A banner row with no linkurl; the test only waits for the pager adapter to be set before
        // checking the rest.
        app.server.reply("AppImageAction.GetAppImgInfo", "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"table\":"
                + "[{\"id\":\"1\",\"imgurl\":\"http://img.example/b1.jpg\",\"title\":\"新品\"}]}}");
        MainFiveShuttleBusActivity main = main().get();
        AppRun.waitUntil(() -> ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
        assertEquals("总店", ((TextView) main.findViewById(R.id.tv_chain_name)).getText().toString());
        // With nothing ticked yet the grid holds only the "更多" cell.
        assertEquals("更多", labels(main.findViewById(R.id.gv)));
        SlidingMenu menu = slidingMenu(main.getWindow().getDecorView());
        assertFalse(menu.isMenuShowing());
        main.findViewById(R.id.rl_mine).performClick();
        assertTrue(menu.isMenuShowing());
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        // The first back press is consumed (onKeyDown returns true) and only shows the exit toast,
        // so the screen stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** A banner with a link, for the screens that show banners. */
    public static final String BANNER = "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"table\":"
            + "[{\"id\":\"1\",\"imgurl\":\"http://img.example/b1.jpg\",\"title\":\"新品\",\"linkurl\":\"http://web.example/n\"}]}}";

    @Test
    public void aTurnedMainScreenShowsItsBannerWhichOpensItsLink() {
        app.server.reply("AppImageAction.GetAppImgInfo", BANNER);
        ActivityController<MainFiveShuttleBusActivity> controller = main();
        AppRun.waitUntil(() -> ((androidx.viewpager.widget.ViewPager) controller.get().findViewById(R.id.pager)).getAdapter() != null);
        // recreate() destroys and rebuilds the activity as a rotation does, so the banner page
        // must come back from its saved fragment arguments.
        controller.recreate();
        MainFiveShuttleBusActivity main = controller.get();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.pager);
        AppRun.waitUntil(() -> pager.getAdapter() != null);
        AppRun.settle();
        pager.getChildAt(0).performClick();
        // The banner's link reaches the web screen as the "web_url" extra.
        assertEquals("http://web.example/n", AppRun.nextStarted(main).getStringExtra("web_url"));
    }

    @Test
    public void everyEntryOfMoreOpensItsScreenAndUntickingRemovesIt() {
        ActivityController<MainFiveShuttleBusActivity> controller = main();
        MainFiveShuttleBusActivity main = controller.get();
        // labels and screens are parallel arrays: the cell at grid position i must start
        // screens[i].
        String[] labels = {"物流发货", "自提任务", "验货", "物流任务", "配送任务-新", "送货任务-新"};
        Class<?>[] screens = {LogisticsDeliveryFiveActivity.class, CusSelfActivity.class, ExamineGoodsActivity.class,
                LogisticsDeliveryFiveNewActivity.class, DistributiNewActivity.class, DeliverNewActivity.class};
        tick(main, labels);
        controller.pause().resume();
        GridView grid = main.findViewById(R.id.gv);
        // Ticked entries appear in the order they were ticked, with "更多" kept last.
        assertEquals("物流发货 自提任务 验货 物流任务 配送任务-新 送货任务-新 更多", labels(grid));
        for (int i = 0; i < labels.length; i++) {
            grid.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), AppRun.nextStarted(main).getComponent().getClassName());
        }
        // Ticking "验货" a second time removes it, and the remaining entries keep their order.
        tick(main, "验货");
        controller.pause().resume();
        assertEquals("物流发货 自提任务 物流任务 配送任务-新 送货任务-新 更多", labels(grid));
    }

    @Test
    public void loadingTenantsAreOfferedOnlyTheTruckEntries() {
        // Only the tenant id in the login reply changes; with this tenant three entries are ticked
        // but the grid shows just two of them.
        app.server.reply("CheckLogin", AppRun.data("CheckLogin").replace("\"rentid\":\"12\"", "\"rentid\":\"40965\""));
        ActivityController<MainFiveShuttleBusActivity> controller = main();
        MainFiveShuttleBusActivity main = controller.get();
        tick(main, "装车任务", "配送任务", "自提任务");
        controller.pause().resume();
        GridView grid = main.findViewById(R.id.gv);
        assertEquals("装车任务 配送任务 更多", labels(grid));
        grid.performItemClick(null, 0, 0);
        assertEquals(TruckListActivity.class.getName(), AppRun.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void sideMenuEntryWithoutTheRightOpensNothing() {
        // With this rights reply the safe entry only shows the refusal toast.
        app.server.reply("UserRoleAction.GetAppUserRolePopedom", "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"ispopedomcdoe\":\"0\"}}");
        MainFiveShuttleBusActivity main = main().get();
        main.findViewById(R.id.ly_menu_safe).performClick();
        AppRun.waitUntil(() -> "您没有该功能的权限，请联系管理员".equals(ShadowToast.getTextOfLatestToast()));
        Intent started;
        while ((started = shadowOf(main).getNextStartedActivity()) != null) assertNull(started.getComponent());
    }

    @Test
    public void sideMenuVoiceSettingDownloadsThePackageFromTheServerAndOffersItsInstall() {
        MainFiveShuttleBusActivity main = main().get();
        main.findViewById(R.id.lr_kdxuVoiceSet).performClick();
        // Confirms the latest dialog through its sure button, which starts the download.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AppRun.waitUntil(() -> !app.server.requests("kdxu3.0_1.apk").isEmpty());
        // The request path shows the server folder the package is fetched from.
        assertEquals("/app/kdxu3.0/kdxu3.0_1.apk", app.server.requests("kdxu3.0_1.apk").get(0).path);
        Intent[] install = new Intent[1];
        // Started intents are drained until an ACTION_VIEW one appears; the one-element array
        // carries it out of the lambda.
        AppRun.waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void sideMenuSwitchesChainAndLogsOut() {
        MainFiveShuttleBusActivity main = main().get();
        main.findViewById(R.id.bn_switch_chain).performClick();
        Intent toggle = AppRun.nextStarted(main);
        assertEquals(ToggleLinkUpdateActivity.class.getName(), toggle.getComponent().getClassName());
        // The chain-switch screen is started with the "tag" extra set to 1.
        assertEquals(1, toggle.getIntExtra("tag", 0));

        main.findViewById(R.id.ly_about_qpyun).performClick();
        assertEquals(PayAboutQpyActivity.class.getName(), AppRun.nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.ly_menu_safe).performClick();
        assertEquals(SafeActivity.class.getName(), AppRun.nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.bn_exit).performClick();
        assertEquals(HjLoginActivity.class.getName(), AppRun.nextStarted(main).getComponent().getClassName());
        // Logging out clears the stored current user and finishes the main screen after starting
        // the login screen.
        assertNull(DataUtil.findCurrentUser(RuntimeEnvironment.getApplication()));
        assertTrue(main.isFinishing());
    }
}

/*
 * Drives the home screen's statistics tab and the cloud-finance guidance page under Robolectric.
 * The AppRun rule supplies a logged-in session and a local server whose replies come from the
 * serverdata folder. Each test builds its screen and waits for the asynchronous replies to land.
 * It then checks the views or the intent the screen started. The balance test also changes one
 * server reply partway through to reach the refusal path.
 */
package com.synetec.handscannerupdate.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscannerupdate.first.UpdateMainActivity;
import com.synetec.handscannerupdate.first.UpdateMainTest;
import com.synetec.handscannerupdate.statistics.receivable.CloudFinanceOpenGuidanceActivity;
import com.synetec.handscannerupdate.web.QpyWebViewActivity;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Rule
    public AppRun app = new AppRun();

    /** The home screen (started as its host would, after the login) on its "统计" tab. */
    private View statisticsTab() {
        // Logging in first leaves the app with a current user. The intent logIn returns is not
        // used: the home screen is built from its own intent.
        app.logIn();
        UpdateMainActivity home = Robolectric.buildActivity(UpdateMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateMainActivity.class)).setup().get();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("统计");
        // The tab's fragment and its view appear only after the looper runs, so reading getView
        // right after setCurrentTabByTag could give null.
        AppRun.waitUntil(() -> UpdateMainTest.tabs(home).findFragmentByTag("统计") != null
                && UpdateMainTest.tabs(home).findFragmentByTag("统计").getView() != null);
        return UpdateMainTest.tabs(home).findFragmentByTag("统计").getView();
    }

    @Test
    public void theTabShowsTodaysSalesAndItsTilesOpenTheReports() {
        View tab = statisticsTab();
        TextView sales = tab.findViewById(R.id.xiaoShouMoney);
        // The sales text is filled from a server reply handled on the main looper, so it is
        // awaited before anything is read. The "3" checked next comes from the same reply.
        AppRun.waitUntil(() -> sales.getText().toString().contains("1250.5"));
        assertTrue(sales.getText().toString().contains("3"));

        tab.findViewById(R.id.linear02).performClick();
        // nextStarted passes over intents without a component, so the report screen's intent is
        // found even if a system request was queued first.
        Intent next = AppRun.nextStarted((android.app.Activity) tab.getContext());
        assertEquals(KeDuiZhangActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("pag"));
        tab.findViewById(R.id.linear01).performClick();
        // nextStarted consumes intents from the queue, so this reads the intent started by
        // linear01, not the one already taken from linear02.
        assertEquals(JieYuFormsActivity.class.getName(), AppRun.nextStarted((android.app.Activity) tab.getContext()).getComponent().getClassName());
    }

    @Test
    public void theEyeShowsTheBalanceOnlyWithTheRight() {
        View tab = statisticsTab();
        TextView sales = tab.findViewById(R.id.xiaoShouMoney);
        AppRun.waitUntil(() -> sales.getText().toString().contains("1250.5"));
        TextView balance = tab.findViewById(R.id.jieYuMoney);
        // jieYu toggles the balance: the first click shows it with the figure from the reply, and
        // the second click hides it again.
        tab.findViewById(R.id.jieYu).performClick();
        AppRun.waitUntil(() -> balance.getVisibility() == View.VISIBLE);
        assertEquals("8800", balance.getText().toString());

        tab.findViewById(R.id.jieYu).performClick();
        AppRun.waitUntil(() -> balance.getVisibility() == View.GONE);

        // A permission reply whose ispopedomcdoe is "0" makes the next click refuse. The balance
        // must stay GONE once the refusal toast has shown.
        app.server.reply("UserRoleAction.GetAppUserRolePopedom", "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"ispopedomcdoe\":\"0\"}}");
        tab.findViewById(R.id.jieYu).performClick();
        AppRun.waitUntil(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, balance.getVisibility());
    }

    @Test
    public void cloudFinanceGuidanceOpensTheCertificationPageWithTheLoginToken() {
        app.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudFinanceOpenGuidanceActivity.class)
                .putExtra("web_url", "https://pay.example/open?x=1");
        // start builds the page from this intent, so the page reads the web_url extra from it.
        CloudFinanceOpenGuidanceActivity guide = AppRun.start(CloudFinanceOpenGuidanceActivity.class, intent);
        guide.findViewById(R.id.tvCommitBtn).performClick();
        Intent next = AppRun.nextStarted(guide);
        assertEquals(QpyWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The logged-in user's logintoken is added after "&tt=" to the given address. For example,
        // a URL ending "?x=1" becomes "?x=1&tt=" followed by the token.
        assertEquals("https://pay.example/open?x=1&tt=" + DataUtil.findCurrentUser(guide).logintoken, next.getStringExtra("web_url"));
        guide.findViewById(R.id.ivBackBtn).performClick();
        // The back button finishes the page at once, so no wait is needed.
        assertTrue(guide.isFinishing());
    }
}

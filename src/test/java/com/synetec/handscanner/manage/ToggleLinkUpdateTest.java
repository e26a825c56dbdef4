/*
 * Follows the chain and company switches of ToggleLinkUpdateActivity, which logs in again in the
 * user's name and replaces the stored current user. The tag extra selects the mode: 1, opened from
 * the side menu, lists chains; 2 lists companies. A switch needs the password the login answer
 * kept, so most tests first rewrite the AppLogin answer to include one. After the company login,
 * the CheckLoginNew appversion and the login State decide what opens next: the new main screen,
 * the old home or the registration.
 */
package com.synetec.handscanner.manage;

import static com.synetec.testsupport.AppRun.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.manage.ui.ToggleLinkUpdateActivity;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.HjRegisterActivity;
import com.synetec.handscanner.ui.MainActivity;
import com.synetec.handscanner.ui.SignActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import serverstandin.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ToggleLinkUpdateTest {
    @Rule
    public AppRun app = new AppRun();

    /** Logs in with an account whose password the server keeps, so a switch can log in again. */
    private Intent logInKeepingPassword() {
        // The pwd field the replacement targets is empty, and swapping in the encrypted pass1234
        // makes that the stored password.
        app.server.reply("XtUserAction.AppLogin", AppRun.data("XtUserAction.AppLogin")
                .replace("\"pwd\":\"\"", "\"pwd\":\"" + StringUtil.encrypt("pass1234") + "\""));
        return app.logIn();
    }

    private static ToggleLinkUpdateActivity fromSideMenu(Intent main) {
        MainFiveShuttleBusActivity screen = AppRun.start(MainFiveShuttleBusActivity.class, main);
        screen.findViewById(R.id.bn_switch_chain).performClick();
        Intent next = AppRun.nextStarted(screen);
        // The side menu button opens the switch screen in chain mode.
        assertEquals(1, next.getIntExtra("tag", 0));
        return AppRun.start(ToggleLinkUpdateActivity.class, next);
    }

    @Test
    public void switchChainFromTheSideMenuLogsInAgainUnderThePickedChain() {
        ToggleLinkUpdateActivity toggle = fromSideMenu(logInKeepingPassword());
        ListView lv = toggle.findViewById(R.id.lv);
        // Two chains load; row 1 is the second one.
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 2);
        assertTrue(AppRun.shows(lv.getAdapter().getView(1, null, lv), "二分店"));

        lv.performItemClick(null, 1, 1);
        Intent next = AppRun.nextStarted(toggle);
        assertEquals(MainFiveShuttleBusActivity.class.getName(), next.getComponent().getClassName());
        // The chain login sends the user's code and the stored encrypted password unchanged.
        WebServiceStandIn.Request login = app.server.requests("GetShardsInFo").get(0);
        assertEquals("zhangsan", param(login, "code"));
        assertEquals(StringUtil.encrypt("pass1234"), param(login, "pwd"));
        User user = DataUtil.findCurrentUser(toggle);
        // The current user, read back from the database, now carries the picked chain's id, name,
        // company and data center.
        assertEquals("5", user.chainid);
        assertEquals("二分店", user.chainname);
        assertEquals("90", user.xpartscompanyid);
        assertEquals("601", user.datecenterId);
    }

    /** The company list (tag 2) once it has loaded: the third company picked, the screen it opens. */
    private static Intent pickThirdCompany() {
        ToggleLinkUpdateActivity toggle = AppRun.start(ToggleLinkUpdateActivity.class, new Intent().putExtra("tag", 2));
        ListView xLv = toggle.findViewById(R.id.xLv);
        // xLv fills only after the company request answers, so its count is polled; position 2
        // picks the third company.
        AppRun.waitUntil(() -> xLv.getCount() >= 3);
        xLv.performItemClick(null, 2, 2);
        return AppRun.nextStarted(toggle);
    }

    @Test
    public void switchCompanyLogsInTwiceAndOpensTheMainScreen() {
        logInKeepingPassword();
        Intent next = pickThirdCompany();
        // The company list is requested with the data center user id 501.
        assertEquals("501", param(app.server.requests("CompanyAction.GetMyCompanys").get(0), "dcUserId"));
        assertEquals(MainFiveShuttleBusActivity.class.getName(), next.getComponent().getClassName());
        // Index 1 is the second AppLogin: the first is the test's own logIn, and the second
        // targets company 99.
        assertEquals("99", param(app.server.requests("XtUserAction.AppLogin").get(1), "to_xpartsid"));
        WebServiceStandIn.Request check = app.server.requests("CheckLoginNew").get(0);
        assertEquals("12", check.fields.get("rentId"));
        // CheckLoginNew is checked through its form fields rather than param.
        assertEquals(StringUtil.encrypt("pass1234"), check.fields.get("password"));
        User user = DataUtil.findCurrentUser(RuntimeEnvironment.getApplication());
        assertEquals("新汽配总店", user.chainname);
        assertEquals("99", user.to_xpartsid);
    }

    @Test
    public void aCompanyOnTheOldAppVersionOpensTheOldHomeWhereStaffSignIn() {
        logInKeepingPassword();
        // Only appversion changes; with 1 the company opens the old MainActivity instead of the
        // new main screen.
        app.server.reply("CheckLoginNew", AppRun.data("CheckLoginNew").replace("\"appversion\":\"2\"", "\"appversion\":\"1\""));
        Intent next = pickThirdCompany();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = AppRun.start(MainActivity.class, next);
        home.findViewById(R.id.rl_search).performClick();
        SignActivity sign = AppRun.start(SignActivity.class, AppRun.nextStarted(home));
        Spinner stores = sign.findViewById(R.id.spinner);
        // Signing can start only once the spinner holds its two stores and first_load is hidden.
        AppRun.waitUntil(() -> stores.getCount() == 2 && sign.findViewById(R.id.first_load).getVisibility() == View.GONE);
        assertTrue(stores.isShown() && sign.findViewById(R.id.bn_sign).isShown());
        stores.setSelection(1);
        AppRun.settle();
        sign.findViewById(R.id.bn_sign).performClick();
        // GetSignStore runs once as the screen loads and once more after signing, so a second call
        // marks the end.
        AppRun.waitUntil(() -> app.server.requests("GetSignStore").size() == 2);
        // The barcode sent is that of the store picked at position 1.
        assertEquals("二号仓", param(app.server.requests("AddSignStore").get(0), "storebarcode"));
    }

    @Test
    public void aCompanyAwaitingCertificationOpensTheRegistration() {
        logInKeepingPassword();
        app.server.reply("XtUserAction.AppLogin", "{\"State\":-100,\"Message\":\"未认证\",\"Pager\":\"\","
                + "\"Data\":{\"companyid\":\"99\",\"companyname\":\"新汽配\",\"ispass\":\"2\"}}");
        Intent next = pickThirdCompany();
        assertEquals(HjRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("99", next.getStringExtra("companyid"));
        assertEquals(2, next.getIntExtra("authentication", 0));
        assertTrue(app.server.requests("CheckLoginNew").isEmpty());
    }

    @Test
    public void withoutAStoredPasswordTheChainSwitchSendsNothing() {
        ToggleLinkUpdateActivity toggle = fromSideMenu(app.logIn());
        ListView lv = toggle.findViewById(R.id.lv);
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 2);
        lv.performItemClick(null, 1, 1);
        // Without a kept password the switch stops at a toast, before GetShardsInFo is sent.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.requests("GetShardsInFo").isEmpty());
    }
}

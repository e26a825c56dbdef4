/*
 * Drives the launch and login flow under Robolectric: StartActivity decides where to go,
 * HjLoginActivity sends the two login requests, and each test checks the outcome through the
 * requests recorded by app.server, the user stored by DataUtil, started intents and toasts. The
 * AppRun rule supplies the server and helpers, and its logIn() runs the whole flow and returns the
 * intent for the main screen. Canned replies set with app.server.reply must be in place before the
 * screen that sends the request is started.
 */
package com.synetec.handscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.model.User;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import serverstandin.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {
    /**
     * JUnit makes a new test instance, and so a new AppRun, for every test method.
     */
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void firstStartOpensTheLoginScreen() {
        // setup() takes the activity through create, start and resume, so any redirect it makes is
        // already recorded when nextStarted reads it.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = AppRun.nextStarted(start);
        assertEquals(HjLoginActivity.class.getName(), next.getComponent().getClassName());
        // With no saved user, the start screen must reach the login screen without contacting the
        // server.
        assertTrue(app.server.requests().isEmpty());
    }

    @Test
    public void loginRunsBothStepsSavesTheUserAndOpensTheMainScreen() {
        Intent main = app.logIn();
        assertEquals(MainFiveShuttleBusActivity.class.getName(), main.getComponent().getClassName());

        // Step one posts XtUserAction.AppLogin as a JSON body to the Entrance endpoint, with the
        // typed account as code.
        WebServiceStandIn.Request appLogin = app.server.requests("XtUserAction.AppLogin").get(0);
        assertTrue(appLogin.body().contains("\"code\":\"zhangsan\""));
        assertTrue(app.server.requests("XtUserAction.AppLogin").get(0).path.endsWith("/appservice.asmx/Entrance"));
        // Step two is a form post, so its values are read from fields rather than a JSON body;
        // rentId 12 is a value the user never typed.
        WebServiceStandIn.Request check = app.server.requests("CheckLogin").get(0);
        assertEquals("/hosting/appserver.asmx/CheckLogin", check.path);
        assertEquals("12", check.fields.get("rentId"));
        assertEquals("zhangsan", check.fields.get("userName"));

        // The saved user holds the chain name, login token and level filled in from the replies.
        User user = DataUtil.findCurrentUser(RuntimeEnvironment.getApplication());
        assertEquals("总店", user.chainname);
        assertEquals("lt-501", user.logintoken);
        assertEquals("v3", user.level);

        MainFiveShuttleBusActivity screen = AppRun.start(MainFiveShuttleBusActivity.class, main);
        // The chain name view may not exist right after start, so the test polls until it does
        // before reading its text.
        AppRun.waitUntil(() -> screen.findViewById(R.id.tv_chain_name) != null);
        assertEquals("总店", ((TextView) screen.findViewById(R.id.tv_chain_name)).getText().toString());
    }

    @Test
    public void emptyAccountSendsNothing() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Reaching the login screen through StartActivity's own redirect intent gives it the
        // extras a real launch would.
        HjLoginActivity login = AppRun.start(HjLoginActivity.class, AppRun.nextStarted(start));
        ((EditText) login.findViewById(R.id.et_pass)).setText("pass1234");
        // Only the password is filled, so the empty-account check must reject the click locally,
        // with a toast and no request.
        login.findViewById(R.id.bn_login).performClick();
        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.requests("XtUserAction.AppLogin").isEmpty());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        // A State of 0 marks a refusal, and its Message is the text the login screen must show.
        app.server.reply("XtUserAction.AppLogin", "{\"State\":0,\"Message\":\"账号或密码错误\",\"Pager\":\"\"}");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        HjLoginActivity login = AppRun.start(HjLoginActivity.class, AppRun.nextStarted(start));
        ((EditText) login.findViewById(R.id.et_user)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_pass)).setText("wrong");
        login.findViewById(R.id.bn_login).performClick();
        // The toast comes only after the network reply, so the test waits for it instead of
        // asserting at once.
        AppRun.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused first step ends the flow: no CheckLogin is sent and no user is saved.
        assertTrue(app.server.requests("CheckLogin").isEmpty());
        assertTrue(DataUtil.findCurrentUser(login) == null);
    }

    @Test
    public void secondStartLogsInWithTheSavedUser() {
        // The first login leaves a saved user behind, so the new start goes straight to the main
        // screen and runs its own CheckLogin, which makes two in all.
        app.logIn();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = AppRun.nextStarted(start);
        assertEquals(MainFiveShuttleBusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, app.server.requests("CheckLogin").size());
    }

    @Test
    public void tooSimplePasswordSendsTheUserToChangeIt() {
        // The default AppLogin reply comes from AppRun.data with only its pwd field replaced, so
        // this login differs from a normal one in that single value.
        app.server.reply("XtUserAction.AppLogin", AppRun.data("XtUserAction.AppLogin").replace("\"pwd\":\"\"", "\"pwd\":\"RAdwHspUqb0=\""));
        StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
        HjLoginActivity login = AppRun.start(HjLoginActivity.class, AppRun.nextStarted(first));
        ((EditText) login.findViewById(R.id.et_user)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_pass)).setText("123456");
        login.findViewById(R.id.bn_login).performClick();
        // Both conditions are needed: CheckLogin has been sent, and the login button is enabled
        // again, which shows the reply has been handled.
        AppRun.waitUntil(() -> app.server.requests("CheckLogin").size() == 1 && login.findViewById(R.id.bn_login).isEnabled());
        // The too-simple password is reported by a toast, and the flow stops before any
        // CompanyAction.ExistMacByMobileNew request.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的密码太过简单"));
        assertTrue(app.server.requests("CompanyAction.ExistMacByMobileNew").isEmpty());

        // A later start sends the user back to the login screen with isEasy set rather than to the
        // main screen, and it decides this from stored state, since AppLogin was sent only once.
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = AppRun.nextStarted(again);
        assertEquals(HjLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isEasy", false));
        assertEquals(1, app.server.requests("XtUserAction.AppLogin").size());
    }
}

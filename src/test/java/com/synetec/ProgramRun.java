/*
 * Drives the app from its first screen under Robolectric and prints the texts each screen shows.
 * It builds StartActivity, follows the Intent that activity started to the login screen, fills the
 * account and password from system properties, and presses login. If login leads anywhere but
 * MainFiveShuttleBusActivity, it prints that class and stops. Otherwise it shows the main screen,
 * opens the rl_mine menu, starts AllFunditionLocalActivity, and lists every request the server
 * received, by path and action.
 */
package com.synetec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.AllFunditionLocalActivity;
import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.HjLoginActivity;
import com.synetec.handscanner.ui.StartActivity;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's start in its host (README): the server stand-in with serverdata/, StartActivity under
 * Robolectric, the login with account -Drun.account (zhangsan) and password -Drun.password, and the
 * screens it reaches, each printed with the texts it shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramRun {
    /**
     * JUnit creates a new test instance for each test method, so each run gets its own AppRun and
     * its own recorded server requests.
     */
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void run() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(start);
        // The login screen is built from the Intent that StartActivity actually launched, not from
        // a hand-made one, so any extras it carries reach the login screen.
        HjLoginActivity login = AppRun.start(HjLoginActivity.class, AppRun.nextStarted(start));
        print(login);
        ((EditText) login.findViewById(R.id.et_user)).setText(System.getProperty("run.account", "zhangsan"));
        ((EditText) login.findViewById(R.id.et_pass)).setText(System.getProperty("run.password", "pass1234"));
        System.out.println("-- login pressed");
        login.findViewById(R.id.bn_login).performClick();
        // The login screen decides where to go next; this run reads that from the Intent the login
        // screen started.
        Intent next = AppRun.nextStarted(login);
        // Any target other than the main screen is printed by class name, and the run ends there
        // without failing.
        if (!next.getComponent().getClassName().equals(MainFiveShuttleBusActivity.class.getName())) {
            System.out.println("== " + next.getComponent().getClassName());
            return;
        }
        MainFiveShuttleBusActivity main = AppRun.start(MainFiveShuttleBusActivity.class, next);
        // The condition is already true, so this wait ends at its first check; Five uses the same
        // call after each action before reading the screen.
        AppRun.waitUntil(() -> true);
        print(main);
        main.findViewById(R.id.rl_mine).performClick();
        System.out.println("-- menu opened");
        print(main);
        // This activity is started directly with a new Intent rather than through a click, so it
        // carries no extras from the main screen.
        print(AppRun.start(AllFunditionLocalActivity.class, new Intent(main, AllFunditionLocalActivity.class)));
        System.out.println("-- requests sent: " + app.server.requests().size());
        for (serverstandin.WebServiceStandIn.Request r : app.server.requests()) {
            System.out.println("   " + r.path + "  " + r.action);
        }
    }

    /**
     * Collects texts from the whole decor view in depth-first order and joins them with " | ", so
     * each screen prints as one line.
     */
    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden panels
        // add nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText and Button extend TextView, so typed values and button labels are printed too;
        // empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * JUnit rule that gives each test a fresh run of the program. before() clears static singletons,
 * starts a local server answering from serverdata and points the app at it through a system
 * property. after() waits until requests stop, then stops the server. Replies arrive on other
 * threads, so the static helpers drive the main looper: waitUntil polls, settle idles for half a
 * second and nextStarted pulls the next app intent. logIn and openFromGrid walk the screens from
 * StartActivity as a user does and return intents for the caller to start with start.
 */
package com.synetec.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.synetec.fiveshuttlebus.AllFunditionLocalActivity;
import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.HjLoginActivity;
import com.synetec.handscanner.ui.StartActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import serverstandin.WebServiceStandIn;

/**
 * Runs the program as its host would: the server stand-in with the data folder serverdata/, the app
 * pointed at it through its setting, and the screens started from StartActivity.
 */
public class AppRun extends ExternalResource {
    /**
     * Created anew in before() for each test. Tests use it to read recorded requests and to set
     * replies.
     */
    public WebServiceStandIn server;

    @Override
    protected void before() throws Throwable {
        // Each test is a fresh start of the program: forget the singletons that outlive a test in
        // this JVM (scanner hub, speech, local broadcasts with the receivers of earlier tests).
        for (String[] f : new String[][]{{"com.synetec.handscanner.Common", "mCommon"},
                {"com.synetec.handscanner.util.SpeechUtils", "instance"},
                {"androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance"}}) {
            // Each field is static, so it is set with a null target. A missing class or field
            // throws here and fails the test before it runs.
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        server = new WebServiceStandIn(0, new File("serverdata"));
        // Set after the server exists, so the app reads that server's own address when it starts.
        System.setProperty("fiveshuttlebus.server", server.url());
    }

    @Override
    protected void after() {
        // A screen's last requests may answer after the test: wait until no new request came for a
        // while, so that no answer reaches the next test's screens.
        int seen;
        // Count the requests, handle replies for half a second and repeat while the count grew.
        // For example, 3 requests then 4 loops again, and the loop ends after a quiet half-second.
        do {
            seen = server.requests().size();
            settle();
        } while (seen != server.requests().size());
        server.stop();
    }

    /** The reply that the data folder holds for an action. */
    public static String data(String action) {
        try {
            // Reads serverdata/<action>.json relative to the working directory as UTF-8. A missing
            // file fails the test with an AssertionError.
            return new String(Files.readAllBytes(Paths.get("serverdata", action + ".json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A parameter of an Entrance call, as the app sent it. */
    public static String param(WebServiceStandIn.Request request, String name) {
        // Parses the body as JSON and returns Parameters.<name> as a string. A missing member
        // gives null from get, so the call then throws.
        return JsonParser.parseString(request.body()).getAsJsonObject().getAsJsonObject("Parameters").get(name).getAsString();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Deadline of 15 seconds. Each pass idles the looper first, so handlers posted by finished
        // requests run before the condition is checked, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Runs the main looper for half a second, so that replies already on their way are handled. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        // The condition is only the clock, so this always returns after about 500 ms and never
        // reaches the timeout.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The next screen of the app that the activity started, waiting for it (system requests such as permissions are passed over). */
    public static Intent nextStarted(Activity activity) {
        // One-element array so the lambda can hand back the intent it found.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            // Drains the queue: intents without a component are discarded for good. The first
            // explicit intent is returned, and later ones stay queued.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Starts the screen the way the program does, from the intent it sent. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the lifecycle through create, start and resume and makes the activity
        // visible, so its views are ready on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * From the start to a screen of the main grid, as a user gets there: log in, open "更多", tick
     * the entry, come back to the grid (it is rebuilt on resume) and tap the entry. Returns the
     * intent of the screen the grid opened.
     */
    public Intent openFromGrid(String label) {
        ActivityController<MainFiveShuttleBusActivity> main =
                Robolectric.buildActivity(MainFiveShuttleBusActivity.class, logIn()).setup();
        GridView grid = main.get().findViewById(R.id.gv);
        // Taps the "更多" cell and starts the screen it opened with that screen's intent.
        AllFunditionLocalActivity more = start(AllFunditionLocalActivity.class, click(grid, "更多", main.get()));
        ListView list = more.findViewById(R.id.lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, label)) {
                // Every row showing the label is clicked, so duplicate rows would all be toggled.
                list.performItemClick(row, i, i);
            }
        }
        // A full stop and restart ends in resume, where the grid is rebuilt with the ticked entry.
        main.pause().stop().restart().resume();
        Intent next = click(grid, label, main.get());
        main.pause().stop(); // the opened screen covers the main screen (its scanner listener stops)
        return next;
    }

    private static Intent click(GridView grid, String label, Activity host) {
        // Matches cells built fresh from the adapter, clicks the first cell showing the label and
        // waits for the intent the host started.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (shows(cell, label)) {
                grid.performItemClick(cell, i, i);
                return nextStarted(host);
            }
        }
        throw new AssertionError("no grid entry " + label);
    }

    /** Whether a text view in the view (or the view itself) shows the text. */
    public static boolean shows(View view, String text) {
        // A TextView must show exactly the text. contentEquals compares the CharSequence without
        // styling.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The program's start, then the login screen with account and password: returns the main screen's intent. */
    public Intent logIn() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The first app intent StartActivity starts is the login screen, which is built from that
        // intent.
        ActivityController<HjLoginActivity> screen = Robolectric.buildActivity(HjLoginActivity.class, nextStarted(start)).setup();
        HjLoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.et_user)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_pass)).setText("pass1234");
        login.findViewById(R.id.bn_login).performClick();
        // Clicking login leads to the main screen's intent once the login reply has been handled.
        Intent main = nextStarted(login);
        screen.pause().stop(); // the main screen covers the login screen (its scanner listener stops)
        return main;
    }
}

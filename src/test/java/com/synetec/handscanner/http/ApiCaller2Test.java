/*
 * Sends one request through ApiCaller2 to the ERP address, with the main screen as context, and
 * checks what reaches the server and which callback answers. The anonymous DefaultHttpCallback
 * stores a success body in result[0] and a failure body in result[1], so each test waits on the
 * slot it expects. Logging in before each test supplies the user fields the first test checks:
 * rentId 12, userId 7, token ut-7 and current chain 3.
 */
package com.synetec.handscanner.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveActivity;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.testsupport.AppRun;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules every request of the jobs rests on: user fields, the chosen chain, and the failure paths. */
@RunWith(RobolectricTestRunner.class)
public class ApiCaller2Test {
    @Rule
    public AppRun app = new AppRun();

    private Activity screen;
    /**
     * Index 0 holds the success body and index 1 the failure body; both stay null until a callback
     * runs.
     */
    private final String[] result = new String[2];

    @Before
    public void logIn() {
        screen = AppRun.start(MainFiveShuttleBusActivity.class, app.logIn());
    }

    private void send() {
        new ApiCaller2(new DefaultHttpCallback(screen) {
            @Override
            public void onResponseSuccess(String body) {
                result[0] = body;
            }

            @Override
            public void onResponseFailed(String body) {
                result[1] = body;
            }
        }).entrace(Constant.getErpUrl(screen), new Paramats("Test.Action"), screen, false);
    }

    @Test
    public void aRequestCarriesTheUserAndAChosenChainOverridesItsChain() {
        // AppContext is a shared instance. A chain stored under CLICKCHAINID replaces chainId in
        // the request while currentChainId keeps the user's own 3. The value is emptied at the end
        // so that later tests do not send chain 9.
        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, "9");
        send();
        // The request counts as finished once the failure slot is filled.
        AppRun.waitUntil(() -> result[1] != null);
        String sent = app.server.requests("Test.Action").get(0).body();
        assertTrue(sent, sent.contains("\"rentId\":\"12\"") && sent.contains("\"userId\":\"7\"") && sent.contains("\"usertoken\":\"ut-7\""));
        assertTrue(sent, sent.contains("\"chainId\":\"9\"") && sent.contains("\"currentChainId\":\"3\""));
        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, "");
    }

    @Test
    public void aStateOtherThanOneIsAFailureWithTheServersBody() {
        app.server.reply("Test.Action", "{\"State\":2,\"Message\":\"请确认\",\"Pager\":\"\"}");
        send();
        AppRun.waitUntil(() -> result[1] != null);
        assertEquals(2, GsonUtil.getPerson(result[1], ReturnValue.class).State);
        // A state of 2 goes to onResponseFailed with the server's body as it was, and
        // onResponseSuccess never runs.
        assertEquals(null, result[0]);
    }

    @Test
    public void offlineSendsNothingAndAnswersMinus1000() {
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        send();
        // No wait is needed here: with no active network, the failure with State -1000 is
        // delivered during send itself and nothing reaches the server.
        assertEquals(-1000, GsonUtil.getPerson(result[1], ReturnValue.class).State);
        assertTrue(app.server.requests("Test.Action").isEmpty());
    }

    @Test
    public void anUnreachableServerIsAFailureNotACrash() {
        // With the server stopped the connection fails, and ApiCaller2 turns that into a failure
        // body with State -1 and a non-empty message instead of throwing.
        app.server.stop();
        send();
        AppRun.waitUntil(() -> result[1] != null);
        ReturnValue value = GsonUtil.getPerson(result[1], ReturnValue.class);
        assertEquals(-1, value.State);
        assertFalse(value.Message.isEmpty());
    }
}

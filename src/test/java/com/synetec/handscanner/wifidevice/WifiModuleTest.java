/*
 * Tests the printer WiFi setup screens against a WifiModuleStandIn on this machine, whose address
 * goes into the system property named by WifiModuleStandIn.SETTING. Before each test the module is
 * created and Robolectric's shadows report a connected WiFi network named Shop-5G. After each test
 * the module is closed and the property cleared, so later tests cannot reach it. The tests drive
 * the search, device list, search list and setting screens, then check what they show, what they
 * start or return, and which AT commands and settings the module received.
 */
package com.synetec.handscanner.wifidevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.wifidevice.setting.ATCommandActivity;
import com.synetec.handscanner.wifidevice.setting.DeviceListActivity;
import com.synetec.handscanner.wifidevice.setting.PrintSearchDialogActivity;
import com.synetec.handscanner.wifidevice.setting.PrintSettingDialogActivity;
import com.synetec.handscanner.wifidevice.setting.WifiSearchListActivity;
import com.synetec.testsupport.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import wifimodulestandin.WifiModuleStandIn;

/** The printer's WiFi module is the stand-in on this machine, reached through the app's one setting. */
@RunWith(RobolectricTestRunner.class)
public class WifiModuleTest {
    @Rule
    public AppRun app = new AppRun();
    /**
     * Belongs to one test: created in moduleAndWifi and closed in stopModule.
     */
    private WifiModuleStandIn module;

    @Before
    public void moduleAndWifi() throws Exception {
        module = new WifiModuleStandIn(0);
        // This must be set before any screen starts, because it is how the app finds the module.
        System.setProperty(WifiModuleStandIn.SETTING, module.address());
        Context context = RuntimeEnvironment.getApplication();
        // The screens learn of a connected WiFi network only through these shadows: an active WiFi
        // NetworkInfo and a WifiInfo with an SSID.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The SSID is stored wrapped in quotes, as Android reports it, and the screens must show
        // it without them, as Shop-5G.
        shadowOf(wifi).setSSID("\"Shop-5G\"");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @After
    public void stopModule() {
        // noAnswerTellsTheUserNothingWasFound also closes the module early, so in that test close
        // runs twice.
        module.close();
        System.clearProperty(WifiModuleStandIn.SETTING);
    }

    @Test
    public void setupFindsTheModuleAndSendsItTheWifiNameAndPassword() {
        app.logIn();
        PrintSearchDialogActivity search = AppRun.start(PrintSearchDialogActivity.class, new Intent());
        assertEquals("Shop-5G", ((TextView) search.findViewById(R.id.tv_wifiName)).getText().toString());
        // An empty WiFi password is refused with a toast before any search.
        search.findViewById(R.id.tv_ok).performClick();
        assertEquals("wifi密码不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_wifiPass)).setText("secret88");
        // A filled password opens a confirmation dialog, and its OK starts the search.
        search.findViewById(R.id.tv_ok).performClick();
        Dialog next = ShadowDialog.getLatestDialog();
        next.findViewById(R.id.tv_ok).performClick();

        // A found module leads to the setting screen and a toast with its IP, the loopback address
        // where the module listens; the WiFi name is passed on as wifiName.
        Intent setting = AppRun.nextStarted(search);
        assertEquals(PrintSettingDialogActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals("已经搜索到ip为 127.0.0.1 的打印机", ShadowToast.getTextOfLatestToast());
        assertEquals("Shop-5G", setting.getStringExtra("wifiName"));
        AppRun.start(PrintSettingDialogActivity.class, setting);
        // The wait ends once AT+Q has arrived. By then the module must already hold the network
        // name, the key in the form WPA2PSK,AES,password and STA mode, and must have received
        // AT+Z.
        AppRun.waitUntil(() -> module.received().contains("AT+Q\r"));
        assertEquals("Shop-5G", module.settings().get("WSSSID"));
        assertEquals("WPA2PSK,AES,secret88", module.settings().get("WSKEY"));
        assertEquals("STA", module.settings().get("WMODE"));
        assertTrue(module.received().contains("AT+Z\r"));
    }

    @Test
    public void deviceListScansListsAndCachesTheModule() {
        DeviceListActivity list = AppRun.start(DeviceListActivity.class, new Intent());
        // The refresh icon is driven by raw touch events, a DOWN and then an UP with the same
        // time, instead of performClick.
        View refresh = list.findViewById(R.id.imageView1);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ListView modules = list.findViewById(R.id.listView1);
        AppRun.waitUntil(() -> modules.getAdapter().getCount() == 1);
        // Each row joins its number, IP, MAC and module id, with two spaces between them.
        String row = "1. 127.0.0.1  " + WifiModuleStandIn.MAC + "  " + WifiModuleStandIn.MODULE_ID;
        assertEquals(row, modules.getAdapter().getItem(0).toString());

        // Tapping the row opens the AT command screen for that module's IP.
        modules.performItemClick(null, 0, 0);
        Intent at = AppRun.nextStarted(list);
        assertEquals(ATCommandActivity.class.getName(), at.getComponent().getClassName());
        assertEquals("127.0.0.1", at.getStringExtra("ip"));
        // A new DeviceListActivity shows the same row without a new scan, so the found module is
        // kept between instances.
        ListView again = AppRun.start(DeviceListActivity.class, new Intent()).findViewById(R.id.listView1);
        assertEquals(row, again.getAdapter().getItem(0).toString());
    }

    @Test
    public void searchListScansByItselfAndReturnsTheConfirmedModule() {
        app.logIn();
        WifiSearchListActivity list = AppRun.start(WifiSearchListActivity.class, new Intent());
        // This runs the main looper's posted work up to five seconds ahead, which lets the
        // screen's own scan start without a tap.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        AppRun.waitUntil(() -> "成功搜索到1台打印机设备！".equals(ShadowToast.getTextOfLatestToast()));
        ListView lv = list.findViewById(R.id.lv);
        assertTrue(AppRun.shows(lv.getAdapter().getView(0, null, lv), "127.0.0.1"));
        // A second search right after the first is refused with a too-fast toast.
        list.findViewById(R.id.rl_search).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("点击太快了,稍后在试！", ShadowToast.getTextOfLatestToast());

        // Picking a row shows a dialog. Its cancel_button is what ends the screen with RESULT_OK
        // and the picked IP as the ip extra.
        lv.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("127.0.0.1", shadowOf(list).getResultIntent().getStringExtra("ip"));
    }

    @Test
    public void noAnswerTellsTheUserNothingWasFound() {
        // With the module closed before the search, the search gets no answer.
        module.close();
        app.logIn();
        PrintSearchDialogActivity search = AppRun.start(PrintSearchDialogActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_wifiPass)).setText("secret88");
        search.findViewById(R.id.tv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppRun.waitUntil(() -> "没有搜索到相关打印机设备，请确认无误在试！".equals(ShadowToast.getTextOfLatestToast()));
        // When nothing is found, no screen is started.
        assertTrue(shadowOf(search).getNextStartedActivity() == null);
    }
}

/*
 * Drives the packing-label print screen from end to end under Robolectric. Each test logs in
 * through AppRun and opens DaBaoProceedUpdateActivity for customer c7, waits for its box list,
 * then follows the label button into DaBaoPrintActivity while a PrinterStandIn listens as a TSC
 * printer. Tests check boxes, open the print dialog and pick a style or printer on child screens.
 * Those child results are handed back with receiveResult, and the test reads what the printer
 * received. State shared across tests is reset twice: the print helper's static field is cleared
 * before each test, and close() restores wrapped receivers, tears down the screen and printer, and
 * clears the PrinterStandIn.SETTING property.
 */
package com.synetec.handscannerupdate.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscannerupdate.basis.prints.PrinterStyleBean;
import com.synetec.testsupport.AppRun;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import printerstandin.PrinterStandIn;

/** Printing package labels from the packing screen (market/print): dialog, style, WiFi and Bluetooth to the printer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrintFlowTest {
    /**
     * The rule supplies login, the scripted server (app.server), whose recorded requests the tests
     * read parameters from, and the start and wait helpers.
     */
    @Rule
    public AppRun app = new AppRun();
    /**
     * Set only in printScreen(); close() allows it to be null when a test fails before that.
     */
    PrinterStandIn printer;
    /**
     * Kept so close() can walk the print screen through pause, stop and destroy; only
     * printScreen() sets it.
     */
    ActivityController<DaBaoPrintActivity> screen;

    /**
     * Runs before printScreen(), so the field is already null when the first screen reaches the
     * helper.
     */
    @org.junit.Before
    public void newProcess() {
        // the print helper is a process singleton: each test is a fresh start of the program
        com.synetec.handscannerupdate.market.print.BillsAndWifiPrintConnUtils.billsAndWifiPrintConnUtils = null;
    }

    @After
    public void close() throws Exception {
        // Receivers wrapped by inFront() are put back before the screen is torn down.
        for (Runnable r : undo) r.run();
        // The controller runs the full lifecycle, so the screen's onDestroy runs within the test
        // that opened it.
        if (screen != null) screen.pause().stop().destroy();
        // A test that failed before printScreen() has no printer, hence the null check.
        if (printer != null) printer.close();
        System.clearProperty(PrinterStandIn.SETTING);
    }

    /** Login, then the packing screen of a customer as its list opens it, then its 打印 screen. */
    DaBaoPrintActivity printScreen() throws Exception {
        // Started before login and before any screen, so every print the tests trigger reaches
        // this instance.
        printer = new PrinterStandIn(0, "TSC");
        printer.useAsPrinter();
        // the print service is bound as on a device
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.gprinter.service.GpPrintService.class),
                Robolectric.setupService(com.gprinter.service.GpPrintService.class).onBind(null));
        // The session must exist before the packing screen starts loading its boxes from the
        // server.
        app.logIn();
        // The extras mirror how the customer list opens the packing screen for customer c7. The
        // server data for c7 supplies boxes XB0001 and XB0002, with package ids p1 and p2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaBaoProceedUpdateActivity.class)
                .putExtra("packState", "haspackage").putExtra("type", "liDeliver").putExtra("keId", "c7").putExtra("customerId", "c7")
                .putExtra("keName", "华东汽配").putExtra("customerAddr", "杭州市滨江区1号").putExtra("searchKey", "");
        DaBaoProceedUpdateActivity pack = AppRun.start(DaBaoProceedUpdateActivity.class, intent);
        // Box XB0002 showing means the box list has loaded; clicking the label button earlier
        // would act on an empty list.
        AppRun.waitUntil(() -> "XB0002".equals(((TextView) pack.findViewById(R.id.tv_xiangHao)).getText().toString()));
        pack.findViewById(R.id.tv_biaoQian).performClick();
        // setup() runs create, start and resume, so the print screen has loaded its boxes when it
        // is returned.
        screen = Robolectric.buildActivity(DaBaoPrintActivity.class, AppRun.nextStarted(pack)).setup();
        return screen.get();
    }

    /** The print dialog (dialog_u_print), once it shows. */
    static Dialog printDialog() {
        // Only a dialog that is showing and has tv_ok counts as the print dialog; a stale or
        // unrelated dialog keeps the wait going.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Host adaptation: on a device the print helper's receiver gets the activity that registered it and
     * the activity is the running task's top; Robolectric hands receivers the sender's context and keeps
     * no tasks. The activity's receivers are wrapped to get the activity (undone in close()).
     */
    final java.util.List<Runnable> undo = new java.util.ArrayList<>();

    /**
     * Called just before OK in the Bluetooth test, so broadcasts from the connection reach the
     * activity and the activity reads as the task's top.
     */
    void inFront(Activity activity) {
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            // Only receivers registered with this activity's base context are wrapped; those of
            // other components stay as they are.
            if (w.context != activity.getBaseContext()) continue;
            android.content.BroadcastReceiver real = w.broadcastReceiver;
            // The wrapper forwards every broadcast with the activity as the context, as a device
            // would pass it.
            w.broadcastReceiver = new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(android.content.Context context, Intent intent) {
                    real.onReceive(activity, intent);
                }
            };
            // Each undo restores the exact receiver it replaced; close() runs them all.
            undo.add(() -> w.broadcastReceiver = real);
        }
        // A single task whose top is this activity answers any query of the running tasks with
        // this screen.
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = activity.getComponentName();
        shadowOf((android.app.ActivityManager) activity.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
    }

    /**
     * Reads a TextView's current text inside the dialog; the id must be a TextView there.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Both boxes are checked, the saved WiFi printer is used, and the default style is confirmed;
     * both box numbers must reach the printer in an 80 by 60 mm label.
     */
    @Test
    public void wifiLabelsOfTheCheckedBoxesReachThePrinterWithTheChosenStyle() throws Exception {
        DaBaoPrintActivity print = printScreen();
        // the WiFi printer as its settings screen saves it
        SharedPreferencesHelper sp = new SharedPreferencesHelper(print);
        // One saved WiFi printer with isSelect true is the chosen printer; ISWIFIORBILLS set to
        // WIFI selects the WiFi route.
        sp.putString(Constant.WIFILIST, "[{\"isSelect\":true,\"name\":\"仓库标签机\",\"ip\":\"printer.lan\",\"port\":\"9100\"}]");
        sp.putString(Constant.ISWIFIORBILLS, Constant.WIFI);
        // ck_all checks every box; tv_qian then requests their print info and opens the dialog.
        print.findViewById(R.id.ck_all).performClick();
        print.findViewById(R.id.tv_qian).performClick();
        Dialog dialog = printDialog();
        // Ids are joined with a trailing comma, in list order: p2 (XB0002) comes before p1.
        assertEquals("p2,p1,", AppRun.param(app.server.requests("PackageAction.GetPacksPrintInfo").get(0), "packAgeIds"));
        // Two checked boxes at one copy each give 2 items and 2 sheets.
        assertEquals("2项 共印2张", text(dialog, R.id.tv_message));
        assertEquals("wifi:仓库标签机", text(dialog, R.id.tv_printName));

        dialog.findViewById(R.id.tv_GuiGeSelect).performClick();
        // billsType 0 asks the style screen for box-label styles.
        Intent styleIntent = shadowOf(print).getNextStartedActivityForResult().intent;
        assertEquals(0, styleIntent.getIntExtra("billsType", -1));
        PrintStyleActivity style = AppRun.start(PrintStyleActivity.class, styleIntent);
        // Confirming without tapping a row returns the preselected style, 8*6*1.
        style.findViewById(R.id.title_sure).performClick();
        Intent chosen = shadowOf(style).getResultIntent();
        assertEquals("8*6*1", ((PrinterStyleBean) chosen.getSerializableExtra("selectModle")).name);
        // Robolectric does not deliver results between separate activities, so the chosen style is
        // handed to the print screen here.
        shadowOf(print).receiveResult(styleIntent, Activity.RESULT_OK, chosen);
        assertEquals("8*6*1", text(printDialog(), R.id.tv_printGuiGe));

        dialog.findViewById(R.id.tv_ok).performClick();
        // The awaits are joined with &&, so XB0002 is awaited only once XB0001 has arrived.
        assertTrue(printer.await("XB0001", 10000) && printer.await("XB0002", 10000));
        String sent = printer.receivedText();
        // Style 8*6*1 is 8 cm by 6 cm, which the label declares as SIZE 80 mm,60 mm.
        assertTrue(sent, sent.contains("XB0002") && sent.contains("SIZE 80 mm,60 mm") && sent.contains("顺路物流"));
    }

    /**
     * The printer picked from the dialog is saved and shown; OK prints the checked box's label through the
     * print service to the printer (Bluetooth address mapped to the stand-in); OK with Bluetooth off asks to
     * turn it on. inFront(...) stands in for what a device gives and Robolectric doesn't (see there).
     */
    @Test
    public void bluetoothPrinterPickedInTheDialogIsShownAndBluetoothOffAsksToTurnItOn() throws Exception {
        // The adapter is enabled and GP-2120 bonded before the screens open, so the device list
        // shows it as its only row.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("GP-2120");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        DaBaoPrintActivity print = printScreen();
        ListView boxes = print.findViewById(R.id.listView);
        // Row 1 is XB0001 because the list shows XB0002 first.
        android.view.View row = boxes.getAdapter().getView(1, null, boxes);
        assertEquals("XB0001", ((TextView) row.findViewById(R.id.tv_xiangName)).getText().toString());
        // ck_only checks just this row, so one item and one sheet are expected and only p1 is
        // requested.
        row.findViewById(R.id.ck_only).performClick();
        print.findViewById(R.id.tv_qian).performClick();
        Dialog dialog = printDialog();
        assertEquals("1项 共印1张", text(dialog, R.id.tv_message));
        assertEquals("p1,", AppRun.param(app.server.requests("PackageAction.GetPacksPrintInfo").get(0), "packAgeIds"));

        dialog.findViewById(R.id.tv_printSelect).performClick();
        Intent pick = shadowOf(print).getNextStartedActivityForResult().intent;
        // TYPE_KEY 1 opens the device screen for Bluetooth printers.
        assertEquals(1, pick.getIntExtra("TYPE_KEY", 0));
        PrintDeviceActivity devices = AppRun.start(PrintDeviceActivity.class, pick);
        ListView lv = devices.findViewById(R.id.lv);
        // Tapping the only bonded device saves it as the printer.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        // The pick comes back with no data; pausing and resuming the print screen makes the dialog
        // show the saved printer.
        shadowOf(print).receiveResult(pick, Activity.RESULT_OK, null);
        screen.pause().resume();
        assertEquals("蓝牙:GP-2120", text(dialog, R.id.tv_printName));
        // BluetoothUtil reads the saved device from preferences, confirming the address was stored
        // and not only shown.
        assertEquals("00:11:22:33:44:55", new com.synetec.handscannerupdate.market.print.BluetoothUtil(print).getBarcodeBluetoothDevice().address);

        // OK with Bluetooth on: the service connects, the status query answers, the checked box's label goes out
        inFront(print);
        // OK must follow inFront(), because the print service's broadcasts have to reach the
        // activity itself.
        dialog.findViewById(R.id.tv_ok).performClick();
        AppRun.waitUntil(() -> printer.receivedText().contains("CASHDRAWER"));
        String sent = printer.receivedText();
        // The quoted "XB0001" is the label's text argument. XB0002 must be absent because only row
        // 1 was checked.
        assertTrue(sent, sent.contains("SIZE 80 mm,60 mm") && sent.contains("\"XB0001\"") && !sent.contains("XB0002"));

        // Once Bluetooth is off, OK asks to enable it instead of printing.
        shadowOf(adapter).setEnabled(false);
        dialog.findViewById(R.id.tv_ok).performClick();
        cn.pedant.SweetAlert.SweetAlertDialog ask = (cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("蓝牙未开启，确定开启蓝牙进行配对吗？", ask.getTitleText());
        // In this dialog the cancel_button is the one that starts the enable request.
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(print).getNextStartedActivityForResult().intent.getAction());
        // The received text is unchanged, so nothing more was printed after Bluetooth went off.
        assertEquals(sent, printer.receivedText());
    }

    @Test
    public void nothingCheckedOrNoWifiPrinterChosenPrintsNothing() throws Exception {
        DaBaoPrintActivity print = printScreen();
        // The server refuses the print info with State 0 and its own message; the test expects
        // both that message and the select-first toast.
        app.server.reply("PackageAction.GetPacksPrintInfo", "{\"State\":0,\"Message\":\"箱包已作废\",\"Pager\":\"\"}");
        print.findViewById(R.id.tv_qian).performClick();
        AppRun.waitUntil(() -> "请先选择箱包！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("箱包已作废"));
        // Either no dialog was shown or it is not the print dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) == null);

        SharedPreferencesHelper sp = new SharedPreferencesHelper(print);
        // The only saved WiFi printer has isSelect false, so no printer is chosen and OK only
        // toasts.
        sp.putString(Constant.WIFILIST, "[{\"isSelect\":false,\"name\":\"仓库标签机\",\"ip\":\"printer.lan\",\"port\":\"9100\"}]");
        sp.putString(Constant.ISWIFIORBILLS, Constant.WIFI);
        print.findViewById(R.id.ck_all).performClick();
        print.findViewById(R.id.tv_qian).performClick();
        printDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("还没有添加过任何的打印机或者还未选择任何的打印机哦!", ShadowToast.getTextOfLatestToast());
        // An empty string means the printer received nothing at all during the test.
        assertEquals("", printer.receivedText());
    }

    @Test
    public void moreMenuOpensTheSettingsAndALogisticsStyleIsKeptPerUser() throws Exception {
        DaBaoPrintActivity print = printScreen();
        // rl_search opens a popup menu; each item is read from the latest popup window because the
        // menu is rebuilt per click.
        print.findViewById(R.id.rl_search).performClick();
        android.view.View menu = shadowOf(print.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_shougong_add).performClick();
        // The tv_shougong_add item opens the style screen for box labels (billsType 0).
        assertEquals(0, shadowOf(print).getNextStartedActivityForResult().intent.getIntExtra("billsType", -1));
        print.findViewById(R.id.rl_search).performClick();
        shadowOf(print.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_chain_get).performClick();
        // The tv_chain_get item opens the printer device screen.
        assertEquals(PrintDeviceActivity.class.getName(), shadowOf(print).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // billsType 4 (logistics stickers): the choice is saved for the user and preselected next time
        Intent logistics = new Intent(print, PrintStyleActivity.class).putExtra("billsType", 4);
        PrintStyleActivity style = AppRun.start(PrintStyleActivity.class, logistics);
        ListView styles = style.findViewById(R.id.listView);
        // Row 2 is tapped, and its style name is expected in preferences below.
        styles.performItemClick(styles.getAdapter().getView(2, null, styles), 2, 2);
        style.findViewById(R.id.title_sure).performClick();
        // For billsType 4 the confirm saves the choice and returns RESULT_CANCELED rather than
        // handing it back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(style).getResultCode());
        // The style is kept under the key PRINTSTYLEMODLELOGISTICS7 in this user's preferences.
        assertEquals("HKBF7.5*6*1", new SharedPreferencesHelper(print).getString("PRINTSTYLEMODLELOGISTICS7"));
        PrintStyleActivity again = AppRun.start(PrintStyleActivity.class, logistics);
        ListView shown = again.findViewById(R.id.listView);
        // On reopening, only the saved row shows its check mark; row 0 stays hidden.
        assertEquals(android.view.View.VISIBLE, shown.getAdapter().getView(2, null, shown).findViewById(R.id.ck).getVisibility());
        assertEquals(android.view.View.GONE, shown.getAdapter().getView(0, null, shown).findViewById(R.id.ck).getVisibility());
    }
}

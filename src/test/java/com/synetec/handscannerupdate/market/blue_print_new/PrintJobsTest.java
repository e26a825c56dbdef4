/*
 * Drives printing from two screens through their print dialog to a PrinterStandIn: logistics
 * labels from the goods-check screen and delivery bills from the logistics-task screen. Printing
 * goes over WiFi, over Bluetooth, or by the PC route that posts PrintAction.PrinterForApp. Before
 * each test a TSC printer is listening, BLUETOOTH_CONNECT is granted, and an enabled adapter has
 * GP-2120 bonded. Helpers open a dialog, connect or add a printer on PrintDeviceUpdateActivity,
 * and pick a style and copies. Static state kept in classes is reset in close() so tests do not
 * see each other's printer: the connection managers, the WiFi helper's static field,
 * PrintDeviceUpdateActivity.id and buleName.
 */
package com.synetec.handscannerupdate.market.blue_print_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsActivity;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsInfoActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveNewActivity;
import com.synetec.handscannerupdate.market.PrintStyleActivity;
import com.synetec.handscannerupdate.market.blue_print_new.util.DeviceConnFactoryManager;
import com.synetec.testsupport.AppRun;

import org.junit.After;
import org.junit.Before;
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

/** Printing from the screens that offer it, to the printer stand-in, over WiFi and Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class PrintJobsTest {
    @Rule
    public AppRun app = new AppRun();
    private PrinterStandIn printer;
    /**
     * host is the screen that owns the dialog; the helpers read the intents it started from it.
     */
    private ActivityController<? extends Activity> host;

    @Before
    public void printer() throws Exception {
        printer = new PrinterStandIn(0, "TSC");
        printer.useAsPrinter();
        // The permission is granted before any screen asks for the bonded devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("GP-2120");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    @After
    public void close() throws Exception {
        for (DeviceConnFactoryManager m : DeviceConnFactoryManager.getDeviceConnFactoryManagers()) {
            if (m != null) m.closePort();
        }
        // The WiFi helper's static field is cleared so the next test builds it anew.
        BillsAndWifiPrintConnUpdateUtils.billsAndWifiPrintConnUtils = null;
        // Slot 0 and no Bluetooth name are the state the printer screen expects when nothing is
        // connected.
        PrintDeviceUpdateActivity.id = 0;
        PrintDeviceUpdateActivity.buleName = null;
        printer.close();
        System.clearProperty(PrinterStandIn.SETTING);
    }

    private static String j(String json) {
        // Swaps every apostrophe for a double quote so JSON can be written without escapes; the
        // texts used must not contain apostrophes.
        return json.replace('\'', '"');
    }

    /** From the start (the store lets labels print before the check ends) to the goods check of a bill, then its print button: the print dialog. */
    private Dialog logisticsPrintDialog() {
        // Answered before the screen opens, so the store allows labels before the check ends.
        app.server.reply("CommonAction.GetStoreModuleParameter", j("{'State':1,'Message':'','Pager':'','Data':{'AllowLogisticsLabel':'1'}}"));
        ExamineGoodsActivity entry = AppRun.start(ExamineGoodsActivity.class, app.openFromGrid("验货"));
        ((EditText) entry.findViewById(R.id.et_search)).setText("ss2026001");
        entry.findViewById(R.id.tv_ok).performClick();
        // The check screen is built from the intent the entry screen started for bill ss2026001.
        host = Robolectric.buildActivity(ExamineGoodsInfoActivity.class, AppRun.nextStarted(entry)).setup();
        // The print button is used only once the bill's lines have loaded.
        AppRun.waitUntil(() -> ((ListView) host.get().findViewById(R.id.lv)).getAdapter().getCount() > 0);
        host.get().findViewById(R.id.tv_logisticsPrint).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The failure message carries the latest toast, which tells why no dialog appeared.
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + dialog, dialog != null && dialog.isShowing());
        return dialog;
    }

    /** From the start to the logistics tasks, tab 待装货, then a carrier's bill print: the print dialog. */
    private Dialog billPrintDialog() {
        // One delivery batch, id 88, which the later print-info request must name.
        app.server.reply("SalDeliveryAction.GetSalDeliveryByFive", j("{'State':1,'Message':'','Pager':'','Data':{'dt':[{'id':'88','docno':'ZC2026001'}]}}"));
        String customers = j("[{'customername':'李记汽修','deliveryaddr':'解放路1号','sqty':'3','packagecount':'3','behalfamt':'120','freightcompanyname':'顺路物流','sendername':'王五'}]");
        // Customers is sent as a JSON string inside the JSON: Gson's toJson of the already-built
        // text quotes and escapes it.
        app.server.reply("SalDeliveryAction.GetDeliveryPrintByFive", j("{'State':1,'Message':'','Pager':'','Data':{'orderType':'1','companies':[{'Name':'顺路物流','Customers':")
                + new Gson().toJson(customers) + "}]}}");
        host = Robolectric.buildActivity(LogisticsDeliveryFiveNewActivity.class, app.openFromGrid("物流任务")).setup();
        // The screen loads twice on start (initView, then onResume): the tab is switched once both answered.
        AppRun.waitUntil(() -> app.server.requests("SalDeliveryAction.GetDeliveryPrintByFive").size() >= 2);
        // The tab is clicked on every poll until a request with type 1 is seen.
        AppRun.waitUntil(() -> {
            host.get().findViewById(R.id.lr_nTruck).performClick();
            return app.server.requests("SalDeliveryAction.GetSalDeliveryByFive").stream().anyMatch(r -> r.body().contains("\"type\":\"1\""));
        });
        ListView list = host.get().findViewById(R.id.lv);
        // The wait requires both the request for batch 88 and a filled list, so the row clicked
        // next belongs to that batch.
        AppRun.waitUntil(() -> app.server.requests("SalDeliveryAction.GetDeliveryPrintByFive").stream().anyMatch(r -> r.body().contains("\"batchId\":\"88\""))
                && list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_docnoPrint).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + dialog, dialog != null && dialog.isShowing());
        return dialog;
    }

    /** The printer-connection screen from the dialog: the paired printer tapped, the screen closes connected. */
    private void connectBluetooth(Dialog dialog) {
        PrintDeviceUpdateActivity devices = printerScreen(dialog);
        ListView list = devices.findViewById(R.id.listView);
        // The only bonded device is row 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The screen finishing is the sign that the connection succeeded.
        AppRun.waitUntil(devices::isFinishing);
    }

    /** The dialog's printer choice opens the printer-connection screen. */
    private PrintDeviceUpdateActivity printerScreen(Dialog dialog) {
        dialog.findViewById(R.id.tv_printSelect).performClick();
        Intent next = AppRun.nextStarted(host.get());
        return AppRun.start(PrintDeviceUpdateActivity.class, next);
    }

    /** A WiFi printer added on the printer-connection screen. */
    private PrintDeviceUpdateActivity addWifiPrinter(Dialog dialog, String port) {
        PrintDeviceUpdateActivity devices = printerScreen(dialog);
        ((EditText) devices.findViewById(R.id.et_name)).setText("前台");
        ((EditText) devices.findViewById(R.id.et_ip)).setText("printer.lan");
        ((EditText) devices.findViewById(R.id.et_port)).setText(port);
        // A valid name, host and numeric port saves the printer and closes the screen.
        devices.findViewById(R.id.tv_wifi_add).performClick();
        return devices;
    }

    /** App route, style 10*8*1 picked on the style screen, two copies, then print. */
    private void pickStyleCopiesAndPrint(Dialog dialog) {
        // radioButton_app selects printing from the device instead of the PC route.
        dialog.findViewById(R.id.radioButton_app).performClick();
        dialog.findViewById(R.id.tv_GuiGeSelect).performClick();
        Intent styles = AppRun.nextStarted(host.get());
        // billsType 4 asks for logistics-label styles.
        assertEquals(4, styles.getIntExtra("billsType", 0));
        PrintStyleActivity style = AppRun.start(PrintStyleActivity.class, styles);
        ListView list = style.findViewById(R.id.listView);
        // Row 0 is the 10*8*1 style this helper is meant to pick.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        style.findViewById(R.id.title_sure).performClick();
        // Pausing and resuming the host makes the dialog pick up the style just saved.
        host.pause().resume();
        // One tap raises the copies from 1 to 2.
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    private void assertLogisticsLabel() throws InterruptedException {
        // In TSPL, "PRINT 1,2" means one set and two copies, matching the two copies picked.
        assertTrue(printer.receivedText(), printer.await("PRINT 1,2", 10000));
        String label = printer.receivedText();
        // The 10*8 style gives a 100 by 80 mm label, and SIZE is the first command sent.
        assertTrue(label, label.startsWith("SIZE 100 mm,80 mm"));
        assertTrue(label, label.contains("收货单位：李记汽修"));
        assertTrue(label, label.contains("来源单号：SS2026001"));
    }

    @Test
    public void logisticsLabelPrintsOverWifi() throws Exception {
        Dialog dialog = logisticsPrintDialog();
        // Port 9100 is numeric, so the add succeeds and the screen closes.
        assertTrue(addWifiPrinter(dialog, "9100").isFinishing());
        pickStyleCopiesAndPrint(dialog);
        assertEquals("wifi:前台", ((TextView) dialog.findViewById(R.id.tv_printName)).getText().toString());
        assertLogisticsLabel();
    }

    @Test
    public void logisticsLabelPrintsOverBluetooth() throws Exception {
        Dialog dialog = logisticsPrintDialog();
        connectBluetooth(dialog);
        pickStyleCopiesAndPrint(dialog);
        assertEquals("蓝牙:GP-2120", ((TextView) dialog.findViewById(R.id.tv_printName)).getText().toString());
        assertLogisticsLabel();
        // After a Bluetooth print the dialog closes itself.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void billPrintsOnAReceiptPrinterOverBluetoothAndOnALabelPrinterOverWifi() throws Exception {
        // A receipt printer (ESC) replaces the label printer, so the Bluetooth bill must arrive as
        // receipt text.
        printer.close();
        printer = new PrinterStandIn(0, "ESC");
        printer.useAsPrinter();
        Dialog dialog = billPrintDialog();
        connectBluetooth(dialog);
        dialog.findViewById(R.id.radioButton_app).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(printer.receivedText(), printer.await("代收金额：120", 10000));
        String receipt = printer.receivedText();
        assertTrue(receipt, receipt.contains("客户：李记汽修"));
        assertTrue(receipt, receipt.contains("发货方：总店"));
        assertTrue(receipt, receipt.contains("货物统计：共1个客户，3件"));
        // Receipt text has no TSPL SIZE command.
        assertFalse(receipt, receipt.contains("SIZE"));

        // Cleared so the WiFi output is read alone.
        printer.clear();
        addWifiPrinter(dialog, "9100");
        // Resuming the host makes the dialog use the WiFi printer just added.
        host.pause().resume();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(printer.receivedText(), printer.await("PRINT ", 10000));
        // Over WiFi the same bill goes out as a label 72 mm wide.
        assertTrue(printer.receivedText(), printer.receivedText().startsWith("SIZE 72 mm,"));
        assertTrue(printer.receivedText(), printer.receivedText().contains("客户：李记汽修"));
    }

    @Test
    public void connectedPrinterBecomesTheCurrentOne() {
        Dialog dialog = logisticsPrintDialog();
        PrintDeviceUpdateActivity devices = printerScreen(dialog);
        // Before any tap, the screen reports that no printer is connected.
        assertEquals("未连接打印机", ((TextView) devices.findViewById(R.id.tv_state)).getText().toString());
        ListView list = devices.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppRun.waitUntil(devices::isFinishing);
        assertEquals("已连接打印机：GP-2120", ShadowToast.getTextOfLatestToast());
        // The connection is stored in the slot PrintDeviceUpdateActivity.id points at.
        DeviceConnFactoryManager current = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id];
        assertTrue(current.isConnected());
        assertEquals("00:11:22:33:44:55", current.getMacAddress());
        assertEquals("GP-2120", PrintDeviceUpdateActivity.buleName);
        PrintDeviceUpdateActivity again = printerScreen(dialog);
        // The screen reopened shows the connected printer as the current one.
        assertEquals("当前：蓝牙 GP-2120", ((TextView) again.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void pcRouteNeedsAHostAndSendsTheDeliveryOrTheSaleByStyleModel() {
        Dialog dialog = logisticsPrintDialog();
        // With no PC host chosen, OK only toasts and sends no request.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("还未选择任何的主机！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.requests("PrintAction.PrinterForApp").isEmpty());
        dialog.findViewById(R.id.tv_pcSelect).performClick();
        // Robolectric does not return results between activities, so the host pick (mac, mac_xid,
        // remark) is handed to the dialog here.
        shadowOf(host.get()).receiveResult(AppRun.nextStarted(host.get()), Activity.RESULT_OK,
                new Intent().putExtra("mac", "AA-BB").putExtra("mac_xid", "x1").putExtra("remark", "前台电脑"));
        assertEquals("前台电脑", ((TextView) dialog.findViewById(R.id.tv_pcPrintName)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        AppRun.waitUntil(() -> !dialog.isShowing());
        String delivery = app.server.requests("PrintAction.PrinterForApp").get(0).body();
        // Without a chosen style the delivery is sent with billType SD, flagId 82, one copy and an
        // empty isView.
        for (String field : new String[]{"'mac':'AA-BB'", "'xid':'x1'", "'billType':'SD'", "'flagId':'82'", "'num':'1'", "'isView':''"}) {
            assertTrue(delivery, delivery.contains(j(field)));
        }
        assertEquals("请求打印发送成功！", ShadowToast.getTextOfLatestToast());

        // The dialog is reopened for the second send.
        host.get().findViewById(R.id.tv_logisticsPrint).performClick();
        dialog.findViewById(R.id.tv_GuiGeSelect_pc).performClick();
        shadowOf(host.get()).receiveResult(AppRun.nextStarted(host.get()), Activity.RESULT_OK,
                new Intent().putExtra("rdlcid", "r9").putExtra("rdlcName", "物流贴").putExtra("modelid", "2"));
        // tv_add_pc raises the PC copies from 1 to 2.
        dialog.findViewById(R.id.tv_add_pc).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        AppRun.waitUntil(() -> app.server.requests("PrintAction.PrinterForApp").size() == 2);
        String sale = app.server.requests("PrintAction.PrinterForApp").get(1).body();
        for (String field : new String[]{"'billId':'5'", "'billType':'SS'", "'flagId':'2'", "'num':'2'", "'rdlcid':'r9'", "'isView':'4'"}) {
            assertTrue(sale, sale.contains(j(field)));
        }
        // The PC route sends only server requests; the printer receives nothing.
        assertEquals("", printer.receivedText());
    }

    @Test
    public void missingOrUnreachablePrintersAreToldAndNothingPrints() throws Exception {
        Dialog dialog = logisticsPrintDialog();
        // The app route with no Bluetooth printer connected only toasts.
        dialog.findViewById(R.id.radioButton_app).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("还未添加蓝牙打印机设备！", ShadowToast.getTextOfLatestToast());

        // Port "91a" is rejected, and the screen stays open for a correction.
        PrintDeviceUpdateActivity devices = addWifiPrinter(dialog, "91a");
        assertEquals("端口必须为纯数字！", ShadowToast.getTextOfLatestToast());
        assertFalse(devices.isFinishing());
        ((EditText) devices.findViewById(R.id.et_port)).setText("9100");
        devices.findViewById(R.id.tv_wifi_add).performClick();
        // Closing the printer before printing makes the WiFi connection fail, which ends in the
        // unreachable-printer toast.
        printer.close();
        pickStyleCopiesAndPrint(dialog);
        AppRun.waitUntil(() -> "连接不到打印机，请检查地址或者端口是否正确".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedConnectionKeepsThePrinterScreenAndTheCurrentPrinter() throws Exception {
        Dialog dialog = logisticsPrintDialog();
        PrintDeviceUpdateActivity devices = printerScreen(dialog);
        // Closed before the tap, so the Bluetooth connection cannot be made.
        printer.close();
        ListView list = devices.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppRun.waitUntil(() -> "连接打印机失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(devices.isFinishing());
        // A failed connection leaves the slot empty and buleName null.
        assertTrue(DeviceConnFactoryManager.getDeviceConnFactoryManagers()[PrintDeviceUpdateActivity.id] == null);
        assertEquals(null, PrintDeviceUpdateActivity.buleName);
    }

    @Test
    public void billOnALabelPrinterIsOneTsplLabelAndCopiesStayAboveZero() throws Exception {
        Dialog dialog = billPrintDialog();
        connectBluetooth(dialog);
        dialog.findViewById(R.id.radioButton_app).performClick();
        // At one copy, tv_del is refused with a toast and the count stays at 1.
        dialog.findViewById(R.id.tv_del).performClick();
        assertEquals("物流清单打印的数量不能小于0哦", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_add).performClick();
        // Two taps raise the copies from 1 to 3, which the label prints as "PRINT 1,3".
        dialog.findViewById(R.id.tv_add).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(printer.receivedText(), printer.await("PRINT ", 10000));
        String label = printer.receivedText();
        // A bill on a label printer is a single TSPL label 72 mm wide.
        assertTrue(label, label.startsWith("SIZE 72 mm,"));
        assertTrue(label, label.contains("客户：李记汽修"));
        assertTrue(label, label.contains("PRINT 1,3"));
    }
}

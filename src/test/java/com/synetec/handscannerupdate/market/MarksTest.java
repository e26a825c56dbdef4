/*
 * Exercises the sales-document screens. MarkInfoActivity is opened with the extras of a scanned
 * sale, and the tests cover its audit, the payment check and bill printing over Wi-Fi. They also
 * cover the part lines per pick tab in MarkProdDocnoInfoActivity and the MarketInfoActivity title.
 * Print settings are written to SharedPreferences before print is tapped, and a local test printer
 * waits for the printed text. The print helper singleton is cleared before each test.
 */
package com.synetec.handscannerupdate.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscannerupdate.first.UpdateMainActivity;
import com.synetec.handscannerupdate.first.UpdateMainTest;
import com.synetec.handscannerupdate.market.print.BillsAndWifiPrintConnUtils;
import com.synetec.handscannerupdate.mymodle.SaleBean;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import printerstandin.PrinterStandIn;

/** Sales documents: MarkInfoActivity (as a scanned sales docno opens it), MarkProdDocnoInfoActivity, MarketInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class MarksTest {
    @Rule
    public AppRun app = new AppRun();

    /** The extras SaoMaRuleUtils passes when a scanned barcode is a sales document. */
    static Intent scannedSale(String docState) {
        // Only docState varies; with "0" the detail offers the 审核 (audit) button, as the first
        // test shows.
        return new Intent(RuntimeEnvironment.getApplication(), MarkInfoActivity.class).putExtra("pag", "1").putExtra("docState", docState)
                .putExtra("danId", "s1").putExtra("danHao", "XS20261214001")
                .putExtra("saleBean", new SaleBean("s1", "XS20261214001", "160", "华东汽配", "c7", "0571-8888", "王经理", "x9", "0"));
    }

    @org.junit.Before
    public void newProcess() {
        BillsAndWifiPrintConnUtils.billsAndWifiPrintConnUtils = null; // the print helper is a process singleton
    }

    @Test
    public void saleDetailShowsItsLinesAuditsAndPrintsTheBillOverWifi() throws Exception {
        PrinterStandIn printer = new PrinterStandIn(0, "TSC");
        // The test printer is set up before the screen prints; at the end it is closed and its
        // system property is cleared, so later tests do not print to it.
        printer.useAsPrinter();
        app.logIn();
        MarkInfoActivity mark = AppRun.start(MarkInfoActivity.class, scannedSale("0"));
        ListView lines = mark.findViewById(R.id.lsitView);
        // The adapter is set only after the detail reply, so the wait checks for null before
        // counting rows.
        AppRun.waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
        assertEquals("s1", AppRun.param(app.server.requests("SalSaleAction.GetSalSaleDetail").get(0), "mid"));
        assertEquals("华东汽配", ((TextView) mark.findViewById(R.id.name)).getText().toString());
        assertTrue(AppRun.shows(lines.getAdapter().getView(0, null, lines), "P-100  刹车片"));

        TextView audit = mark.findViewById(R.id.shoukuan);
        assertEquals("审核", audit.getText().toString());
        // Auditing sends the document number as docno; success shows the 单据审核成功 toast.
        audit.performClick();
        AppRun.waitUntil(() -> "单据审核成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("XS20261214001", AppRun.param(app.server.requests("SalSaleAction.AuditSalSaleDoc").get(0), "docno"));

        SharedPreferencesHelper sp = new SharedPreferencesHelper(mark);
        // One selected Wi-Fi printer entry plus ISWIFIORBILLS set to WIFI sends the print job over
        // the network, to the test printer at its host name and port 9100.
        sp.putString(Constant.WIFILIST, "[{\"isSelect\":true,\"name\":\"前台\",\"ip\":\"printer.lan\",\"port\":\"9100\"}]");
        sp.putString(Constant.ISWIFIORBILLS, Constant.WIFI);
        mark.findViewById(R.id.tv_print).performClick();
        // The print dialog starts with 1 copy and spec 8; OK sends the job, and each await gives
        // the printer up to 10000 ms to receive the document number and the line name.
        Dialog dialog = PrintFlowTest.printDialog();
        assertEquals("1", PrintFlowTest.text(dialog, R.id.et_nums));
        assertEquals("8", PrintFlowTest.text(dialog, R.id.tv_printGuiGe));
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(printer.await("XS20261214001", 10000));
        assertTrue(printer.await("刹车片", 10000));
        mark.findViewById(R.id.rl_back).performClick();
        assertTrue(mark.isFinishing());
        printer.close();
        System.clearProperty(PrinterStandIn.SETTING);
    }

    @Test
    public void aSalesDocumentScannedFromTheHomeIsCheckedForPaymentUnderItsOwnType() {
        UpdateMainActivity home = UpdateMainTest.home(app).get();
        // A number scanned from home that starts with SS opens MarkInfoActivity; the payment check
        // sends bills as "SS:s1", using the scanned type rather than XS, then opens the receivable
        // cashier.
        UpdateMainTest.search(home, "SS2026121401");
        MarkInfoActivity mark = AppRun.start(MarkInfoActivity.class, AppRun.nextStarted(home));
        mark.findViewById(R.id.tv_gathering).performClick();
        AppRun.waitUntil(() -> !app.server.requests("CashierAction.CheckBalanced").isEmpty());
        assertEquals("SS:s1", AppRun.param(app.server.requests("CashierAction.CheckBalanced").get(0), "bills"));
        assertEquals(AccountReceivableCashierActivity.class.getName(), AppRun.nextStarted(mark).getComponent().getClassName());
    }

    @Test
    public void refusedAuditShowsTheServersMessage() {
        // The reply is scripted before login, so the audit returns State 0 and its Message becomes
        // the toast.
        app.server.reply("SalSaleAction.AuditSalSaleDoc", "{\"State\":0,\"Message\":\"单据已审核\",\"Pager\":\"\"}");
        app.logIn();
        MarkInfoActivity mark = AppRun.start(MarkInfoActivity.class, scannedSale("0"));
        mark.findViewById(R.id.shoukuan).performClick();
        AppRun.waitUntil(() -> "单据已审核".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void docnoPartLinesLoadPerPickTabAndTheDetailShellShowsItsTitle() {
        app.logIn();
        LogisticsD_InfoModle doc = new LogisticsD_InfoModle();
        doc.id = "s1";
        doc.docno = "XS20261214001";
        MarkProdDocnoInfoActivity parts = AppRun.start(MarkProdDocnoInfoActivity.class,
                new Intent().putExtra("logisticsD_infoModle", doc));
        // The title joins 销售单配件明细 with the document number in brackets.
        assertEquals("销售单配件明细[XS20261214001]", ((TextView) parts.findViewById(R.id.title)).getText().toString());
        ListView lv = parts.findViewById(R.id.lv);
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 1);
        // tv_null switches to the other pick tab and sends a second GetSalSaleDetailByPick
        // request, with isPick 0.
        parts.findViewById(R.id.tv_null).performClick();
        AppRun.waitUntil(() -> app.server.requests("SalSaleAction.GetSalSaleDetailByPick").size() == 2);
        assertEquals("0", AppRun.param(app.server.requests("SalSaleAction.GetSalSaleDetailByPick").get(1), "isPick"));

        // MarketInfoActivity needs only the sdid extra to show its title.
        MarketInfoActivity shell = AppRun.start(MarketInfoActivity.class, new Intent().putExtra("sdid", "d1"));
        assertEquals("销售单明细", ((TextView) shell.findViewById(R.id.title)).getText().toString());
    }
}

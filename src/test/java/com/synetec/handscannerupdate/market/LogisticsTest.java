/*
 * Covers logistics shipping (物流发运) opened from the sales menu that PackingTest builds. The unsent
 * list is grouped by customer, the shipped list is requested with docState 1, and a shipped
 * delivery opens a read-only detail. A per-customer screen lets documents and boxes be checked and
 * shipped through the delivery form. Static helpers find the list inside a tab page and click a
 * tab by its text. The second test scripts the audit reply, then checks the saved request's
 * parameters and the form's result code.
 */
package com.synetec.handscannerupdate.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.mymodle.LiShiSearchHistoryModle;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import serverstandin.WebServiceStandIn;

/** Logistics (物流发运) from the sales menu: the 未发 and 已发 lists and the shipped delivery's detail. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {
    @Rule
    public AppRun app = new AppRun();

    /**
     * The host holds one fragment, and that fragment's child manager holds one page per tab: index
     * 0 is unsent, index 1 is shipped. A page's view exists only after the page is created, so the
     * shipped list is looked up only after its tab is tapped.
     */
    static ListView list(WuLiuActivity host, int index) {
        androidx.fragment.app.Fragment page = host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(index);
        return page.getView().findViewById(R.id.xListView);
    }

    /** Taps the view showing the text (a tab of the strip). */
    static boolean tap(View view, String text) {
        // Depth-first search that clicks the first TextView whose text equals the given text;
        // contentEquals compares with any CharSequence, so styled text matches too. It returns
        // false when nothing matches, and the caller here ignores that result.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (tap(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void unsentAndShippedListsOpenTheirDeliveries() {
        WuLiuActivity host = AppRun.start(WuLiuActivity.class, PackingTest.open(PackingTest.salesMenu(app), R.id.rl_sale_logstic));
        AppRun.waitUntil(() -> !app.server.requests("SalDeliveryAction.GetSalDeliveryGroupByCustomer").isEmpty());
        ListView unsent = list(host, 0);
        // More than two rows are awaited so that position 1 is a customer row; clicking it opens
        // LogisticsYetInfoActivity with customerId c7.
        AppRun.waitUntil(() -> unsent.getAdapter().getCount() > 2);
        View row = unsent.getAdapter().getView(1, null, unsent);
        assertTrue(AppRun.shows(row, "华东汽配"));
        unsent.performItemClick(row, 1, 1);
        Intent customer = AppRun.nextStarted(host);
        assertEquals(LogisticsYetInfoActivity.class.getName(), customer.getComponent().getClassName());
        assertEquals("c7", customer.getStringExtra("customerId"));

        // Tapping the 已发 tab sends the first GetSalDeliveries request, with docState 1.
        tap(host.findViewById(R.id.tabs), "已发");
        AppRun.waitUntil(() -> !app.server.requests("SalDeliveryAction.GetSalDeliveries").isEmpty());
        assertEquals("1", AppRun.param(app.server.requests("SalDeliveryAction.GetSalDeliveries").get(0), "docState"));
        ListView shipped = list(host, 1);
        AppRun.waitUntil(() -> shipped.getAdapter().getCount() > 2);
        shipped.performItemClick(shipped.getAdapter().getView(1, null, shipped), 1, 1);
        Intent detail = AppRun.nextStarted(host);
        assertEquals("fy1", detail.getStringExtra("mid"));
        // Reading with -1 as the default shows that pagOrDocno is present and equal to 0, not
        // missing.
        assertEquals(0, detail.getIntExtra("pagOrDocno", -1));

        LogisticsInfoActivity info = AppRun.start(LogisticsInfoActivity.class, detail);
        assertEquals("物流发运单", ((TextView) info.findViewById(butterknife.R.id.title)).getText().toString());
        // Opened from the shipped list, the detail hides its bottom bar lr_bottom.
        assertEquals(View.GONE, info.findViewById(R.id.lr_bottom).getVisibility());
        TextView basics = info.findViewById(R.id.tv_content);
        // The basic info is filled after a later reply, so the test waits for the freight fee line
        // before checking the collected-payment line.
        AppRun.waitUntil(() -> basics.getText().toString().contains("物流费：25"));
        assertTrue(basics.getText().toString().contains("代收货款：300"));
    }

    @Test
    public void checkedDocumentsAndBoxesAreShippedWithTheFilledForm() {
        app.logIn();
        // The screen is started directly with the customer id and name and a start and end date.
        LogisticsYetInfoActivity wait = AppRun.start(LogisticsYetInfoActivity.class, new Intent()
                .putExtra("customerId", "c7").putExtra("customerName", "华东汽配").putExtra("starttime", "2026-12-13").putExtra("endtime", "2026-12-14"));
        ListView lv = wait.findViewById(R.id.lv);
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 2);
        // Confirming with nothing checked is refused with a toast.
        wait.findViewById(R.id.tv_ok).performClick();
        assertEquals("请先勾选要发运的单据或箱包", ShadowToast.getTextOfLatestToast());
        // a long press on a box shows what it holds
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(1, null, lv), 1, 1);
        // The long-pressed row 1 is box XB0001; its contents are loaded by packAgeId p1 and show
        // one line.
        PackInfoActivity box = AppRun.start(PackInfoActivity.class, AppRun.nextStarted(wait));
        assertEquals("箱包装箱清单[XB0001]", ((TextView) box.findViewById(butterknife.R.id.title)).getText().toString());
        AppRun.waitUntil(() -> ((ListView) box.findViewById(R.id.lv)).getAdapter().getCount() == 1);
        assertEquals("p1", AppRun.param(app.server.requests("PackageAction.GetPackDetailsByIdGroupProd").get(0), "packAgeId"));

        // Checking row 0 (a sales document) and row 1 (the box) lets tv_ok open the delivery form
        // carrying both.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        wait.findViewById(R.id.tv_ok).performClick();
        Intent formIntent = AppRun.nextStarted(wait);

        LogisticsDeliveryUpdateActivity form = AppRun.start(LogisticsDeliveryUpdateActivity.class, formIntent);
        assertEquals("填写物流发运单", ((TextView) form.findViewById(R.id.title)).getText().toString());
        // Saving an empty form names all four required fields in one toast.
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("物流单号,物流公司,物流费用,发货员不能为空哦!", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.wuLiuHao)).setText("SL-88");
        ((EditText) form.findViewById(R.id.wuLiuFeiYong)).setText("12");
        form.findViewById(R.id.rl_searchWuLiu).performClick();
        // The freight-company picker is started for a result with data_source freight_company;
        // receiveResult returns a LiShiSearchHistoryModle under historyModle, and its id later
        // becomes logisticsId.
        Intent pick = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("freight_company", pick.getStringExtra("data_source"));
        LiShiSearchHistoryModle company = new LiShiSearchHistoryModle();
        company.id = "w3";
        company.name = "顺路物流";
        org.robolectric.Shadows.shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("historyModle", company));
        // The scripted audit reply has State 0, so its Message is shown as a toast and the form
        // stays open.
        app.server.reply("SalDeliveryAction.BatchAuditSalDelivs", "{\"State\":0,\"Message\":\"单据已发运\",\"Pager\":\"\"}");
        form.findViewById(R.id.tv_aduit).performClick();
        AppRun.waitUntil(() -> "单据已发运".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());
        // Saving then finishes the form with RESULT_OK; the request's salIds holds both the
        // document number and the box number.
        form.findViewById(R.id.tv_save).performClick();
        AppRun.waitUntil(form::isFinishing);
        WebServiceStandIn.Request save = app.server.requests("SalDeliveryAction.BatchSaveSalDelivs").get(0);
        assertEquals("SL-88", AppRun.param(save, "freightCode"));
        assertEquals("w3", AppRun.param(save, "logisticsId"));
        String ids = AppRun.param(save, "salIds");
        assertTrue(ids, ids.contains("XS20261214001") && ids.contains("XB0001"));
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(form).getResultCode());
    }
}

/*
 * Exercises the logistics task screen and the market screens that list logistics work, under
 * Robolectric with the AppRun rule. Task tests open the screen from the home grid and first wait
 * for both of its start loads. The other tests log in and start a host activity directly. Actions
 * come from clicks, a scan broadcast and the keyboard search action, and each test checks the
 * views and the recorded request bodies. The text and dialogWith helpers come from
 * LogisticsDeliverTest, and sent uses the same 1-based counting of requests.
 */
package com.synetec.fiveshuttlebus.logistics_deliver;

import static com.synetec.fiveshuttlebus.logistics_deliver.LogisticsDeliverTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveNewActivity;
import com.synetec.handscannerupdate.market.BatchLogisticsActivity;
import com.synetec.handscannerupdate.market.LogsticPSActivity;
import com.synetec.handscannerupdate.market.LogsticPSInfoActivity;
import com.synetec.handscannerupdate.market.WuLiuActivity;
import com.synetec.handscannerupdate.mymodle.PlanListModle;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * 物流任务 (LogisticsDeliveryFiveNewActivity), and the logistics lists of the market screens that host
 * them (LogsticPSActivity, WuLiuActivity: opened by the home tiles and the sales pane, started here
 * after the login as they would be).
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTasksTest {
    /**
     * A new rule is made for each test; replies set on app.server before open change what the
     * screen loads.
     */
    @Rule
    public AppRun app = new AppRun();

    private LogisticsDeliveryFiveNewActivity open() {
        Intent in = app.openFromGrid("物流任务");
        assertEquals(LogisticsDeliveryFiveNewActivity.class.getName(), in.getComponent().getClassName());
        LogisticsDeliveryFiveNewActivity a = AppRun.start(LogisticsDeliveryFiveNewActivity.class, in);
        ListView lv = a.findViewById(R.id.lv);
        // The screen loads twice on start (initView, then onResume): waits for both.
        AppRun.waitUntil(() -> app.server.requests("SalDeliveryAction.GetDeliveryPrintByFive").size() >= 2 && lv.getAdapter().getCount() == 1);
        return a;
    }

    /**
     * Builds the first carrier group's row fresh from the adapter, so it reflects the latest data.
     */
    private static View group(Activity a) {
        ListView lv = a.findViewById(R.id.lv);
        return lv.getAdapter().getView(0, null, lv);
    }

    /**
     * Returns the first customer row of that group's nested list.
     */
    private static View customer(Activity a) {
        ListView inner = group(a).findViewById(R.id.lv);
        return inner.getAdapter().getView(0, null, inner);
    }

    private String sent(String action, int n) {
        AppRun.waitUntil(() -> app.server.requests(action).size() >= n);
        return app.server.requests(action).get(n - 1).body();
    }

    /**
     * Logs in first, because these activities are started directly rather than through the home
     * grid.
     */
    private <T extends Activity> T host(Class<T> type) {
        app.logIn();
        return AppRun.start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @Test
    public void tasksShowCarrierGroupsAndBatches() {
        LogisticsDeliveryFiveNewActivity a = open();
        assertEquals("顺路物流", text(group(a), R.id.tv_logisName));
        // Each carrier group offers a single button that claims all of its customers at once.
        assertEquals("全部领取", text(group(a), R.id.tv_truck));
        assertEquals("李记汽修", text(customer(a), R.id.tv_cusName));
        ListView batches = a.findViewById(R.id.lv_yForwarding);
        // Batch row 0 is the unassigned batch (未指定) and row 1 is a named batch.
        assertEquals(2, batches.getAdapter().getCount());
        assertTrue(AppRun.shows(batches.getAdapter().getView(0, null, batches), "未指定"));
        assertTrue(AppRun.shows(batches.getAdapter().getView(1, null, batches), "ZC2026001"));
        // The loading count is polled rather than read at once.
        AppRun.waitUntil(() -> "4".equals(text(a, R.id.tv_nTruckNums)));
    }

    @Test
    public void newBatchIsAddedAndTheTasksReload() {
        LogisticsDeliveryFiveNewActivity a = open();
        // Counts the task loads made so far, so the reload that follows the add can be awaited as
        // the next one.
        int before = app.server.requests("SalDeliveryAction.GetSalDeliveryByFive").size();
        a.findViewById(R.id.img_add).performClick();
        sent("SalDeliveryAction.AddSalDeliveryBatch", 1);
        AppRun.waitUntil(() -> "新增批次成功".equals(ShadowToast.getTextOfLatestToast()));
        sent("SalDeliveryAction.GetSalDeliveryByFive", before + 1);
    }

    @Test
    public void claimingACarrierAppendsAllItsCustomers() {
        LogisticsDeliveryFiveNewActivity a = open();
        group(a).findViewById(R.id.tv_truck).performClick();
        LogisticsDeliverTest.dialogWith(cn.pedant.SweetAlert.R.id.cancel_button).findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        String body = sent("SalDeliveryAction.AppendSDBatchByFive", 1);
        // The claim goes into the unassigned batch as batchId 0 and lists the group's customer
        // ids, each followed by a comma.
        assertTrue(body, body.contains("\"batchId\":\"0\"") && body.contains("\"ids\":\"91,\""));
        AppRun.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void oneCustomerIsClaimedOnlyIntoTheUnassignedBatch() {
        LogisticsDeliveryFiveNewActivity a = open();
        ListView batches = a.findViewById(R.id.lv_yForwarding);
        // Selecting batch row 1 reloads the tasks with batchId 88; only after that reload is a
        // single-customer claim refused.
        batches.getAdapter().getView(1, null, batches).findViewById(R.id.tv_batchCode).performClick();
        AppRun.waitUntil(() -> app.server.requests("SalDeliveryAction.GetDeliveryPrintByFive").stream().anyMatch(r -> r.body().contains("\"batchId\":\"88\"")));
        ListView lv = a.findViewById(R.id.lv);
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 1);
        customer(a).findViewById(R.id.lr_all).performClick();
        assertEquals("未指定才允许单个客户领取哦！", ShadowToast.getTextOfLatestToast());
        // Refusal only shows a toast; no claim request is sent.
        assertTrue(app.server.requests("SalDeliveryAction.AppendSDBatchByFive").isEmpty());
    }

    @Test
    public void loadingBatchGetsAPrincipalAdded() {
        LogisticsDeliveryFiveNewActivity a = open();
        a.findViewById(R.id.lr_nTruck).performClick();
        ListView batches = a.findViewById(R.id.lv_yForwarding);
        AppRun.waitUntil(() -> batches.getAdapter().getCount() == 1);
        // On the loading tab, a long press on a batch code loads that batch's principals and opens
        // the staff dialog.
        batches.getAdapter().getView(0, null, batches).findViewById(R.id.tv_batchCode).performLongClick();
        assertTrue(sent("SalDeliveryAction.GetBatchPrincipals", 1).contains("88"));
        // The staff dialog is the one holding the grid; get() throws if no such dialog is showing.
        android.app.Dialog staff = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.gv) != null).findFirst().get();
        android.widget.GridView grid = staff.findViewById(R.id.gv);
        AppRun.waitUntil(() -> grid.getAdapter().getCount() == 1);
        assertEquals("张三", text(grid.getAdapter().getView(0, null, grid), R.id.tv_name));
        staff.findViewById(R.id.img_add).performClick();
        sent("UserAction.GetUsers", 1);
        // The user list appears in a popup window, taken as the latest one the application
        // recorded.
        AppRun.waitUntil(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView users = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        // Picks position 1 with a null view; the add request that follows names principal 8.
        users.performItemClick(null, 1, 1);
        String body = sent("SalDeliveryAction.AddBatchPrincipal", 1);
        assertTrue(body, body.contains("\"principalid\":\"8\""));
        sent("SalDeliveryAction.GetBatchPrincipals", 2);
    }

    @Test
    public void scannedPackageClaimsItsCustomersIntoTheBatch() {
        open();
        // Imitates the scanner: a broadcast on com.synetec.scan with the code in data first starts
        // a keyword search, then an automatic claim.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.synetec.scan").putExtra("data", "SS2026001"));
        AppRun.waitUntil(() -> app.server.requests("SalDeliveryAction.GetDeliveryPrintByFive").stream()
                .anyMatch(r -> r.body().contains("\"keyword\":\"SS2026001\"")));
        String body = sent("SalDeliveryAction.AppendSDBatchByFive", 1);
        assertTrue(body, body.contains("\"batchId\":\"0\"") && body.contains("\"ids\":\"91,\""));
    }

    @Test
    public void unstartedLoadingDetailScreenShowsItsGroupsAndGoesBack() {
        com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveNewInfoActivity info =
                host(com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveNewInfoActivity.class);
        // Started from a bare intent, the detail screen still shows its loading title and five
        // group rows.
        assertEquals("来源单位名称（装车）", text(info, R.id.title));
        assertEquals(5, ((ListView) info.findViewById(R.id.lv)).getAdapter().getCount());
        info.findViewById(R.id.rl_back).performClick();
        assertTrue(info.isFinishing());
    }

    /** The tab 已发货 with one customer not yet shipped (61) and one shipped (62). */
    private LogisticsDeliveryFiveNewActivity shippedTab() {
        // Escaped twice because Customers is a JSON string inside the JSON reply. Customer 61 has
        // a carrier and is not shipped; customer 62 is shipped.
        String customers = "[{\\\"id\\\":\\\"61\\\",\\\"ids\\\":\\\"61\\\",\\\"customername\\\":\\\"李记汽修\\\",\\\"dlstatename\\\":\\\"未发运\\\",\\\"freightcompanyid\\\":\\\"5\\\"},"
                + "{\\\"id\\\":\\\"62\\\",\\\"customername\\\":\\\"王记汽配\\\",\\\"dlstatename\\\":\\\"已发运\\\",\\\"sd_state\\\":\\\"0\\\"}]";
        app.server.reply("SalDeliveryAction.GetDeliveryPrintByFive", "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"orderType\":\"2\",\"companies\":[{\"Name\":\"顺路物流\",\"Customers\":\"" + customers + "\"}]}}");
        LogisticsDeliveryFiveNewActivity a = open();
        a.findViewById(R.id.lr_yForwarding).performClick();
        // Waits for the tab's own load, which is the request marked with orderType 2.
        AppRun.waitUntil(() -> app.server.requests("SalDeliveryAction.GetDeliveryPrintByFive").stream().anyMatch(r -> r.body().contains("\"orderType\":\"2\"")));
        AppRun.waitUntil(() -> ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount() == 1);
        return a;
    }

    /** Taps the field of the shipping dialog and picks a row of the fuzzy query it opens. */
    private static String pick(android.app.Dialog form, int field, int row) {
        // Each picker field opens a fuzzy-query dialog. The pick waits for both results, and the
        // field's text afterwards is returned so the caller can check what was filled in.
        form.findViewById(field).performClick();
        ListView found = LogisticsDeliverTest.dialogWith(R.id.lv_search).findViewById(R.id.lv_search);
        AppRun.waitUntil(() -> found.getAdapter().getCount() == 2);
        found.performItemClick(null, row, row);
        return text(form.findViewById(field), field);
    }

    @Test
    public void shippingDialogPickersFillTheirFieldsAndARequiredWaybillPhotoIsAsked() {
        // The required-fields reply makes the waybill image mandatory, so sending stops at a
        // toast.
        app.server.reply("CommonAction.GetRequiredFields", "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"dt\":[{\"field\":\"FREIGHTIMGURL\"}]}}");
        LogisticsDeliveryFiveNewActivity a = shippedTab();
        // The required fields are looked up with code product.
        assertEquals("product", AppRun.param(app.server.requests("CommonAction.GetRequiredFields").get(0), "code"));
        customer(a).findViewById(R.id.lr_all).performClick();
        android.app.Dialog form = LogisticsDeliverTest.dialogWith(R.id.tv_sendLogistics);
        assertEquals("捷达快运", pick(form, R.id.tv_logisName, 1));
        assertEquals("赵六", pick(form, R.id.tv_sendMan, 1));
        ((EditText) form.findViewById(R.id.et_logistics_docno)).setText("WL6600");
        form.findViewById(R.id.tv_sendLogistics).performClick();
        assertEquals("物流单号图片不能为空!", ShadowToast.getTextOfLatestToast());
        // Lets pending work finish, so a late request would be seen before the test asserts that
        // none was sent.
        AppRun.settle();
        assertTrue(app.server.requests("SalDeliveryLoadingAction.SalDeliveryLoadingDelivery").isEmpty());
    }

    @Test
    public void shippedTabSendsAnUnshippedCustomerAndOpensAShippedOne() {
        LogisticsDeliveryFiveNewActivity a = shippedTab();
        ListView inner = group(a).findViewById(R.id.lv);
        // Row 1, the shipped customer, opens its detail with the new-task flag; row 0, the
        // unshipped customer, opens the send form instead.
        inner.getAdapter().getView(1, null, inner).findViewById(R.id.lr_all).performClick();
        Intent next = AppRun.nextStarted(a);
        assertTrue(next.getBooleanExtra("isLogisticsDeliveryFiveNew", false));
        assertEquals("62", ((com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle) next.getSerializableExtra("truckTaskAllModle")).id);
        customer(a).findViewById(R.id.lr_all).performClick();
        android.app.Dialog form = LogisticsDeliverTest.dialogWith(R.id.tv_sendLogistics);
        ((EditText) form.findViewById(R.id.et_logistics_docno)).setText("WL6600");
        form.findViewById(R.id.tv_sendLogistics).performClick();
        String body = sent("SalDeliveryLoadingAction.SalDeliveryLoadingDelivery", 1);
        // The send from this tab is typed delivery, unlike the fill-in path, which sends edit.
        assertTrue(body, body.contains("\"ids\":\"61\"") && body.contains("\"logisticsdocno\":\"WL6600\"") && body.contains("\"type\":\"delivery\""));
    }

    @Test
    public void deliveryPlansListMineAndOpenAPlan() {
        LogsticPSActivity ps = host(LogsticPSActivity.class);
        // The plans are requested for user 7.
        assertTrue(sent("PlanAction.GetList", 1).contains("\"my_userid\":\"7\""));
        ListView xLv = ps.findViewById(R.id.xLv);
        // Waits for more than two rows before tapping position 1 with a null view; the serialized
        // plan in the started intent has that row's docno.
        AppRun.waitUntil(() -> xLv.getAdapter().getCount() > 2);
        xLv.performItemClick(null, 1, 1);
        Intent next = AppRun.nextStarted(ps);
        assertEquals(LogsticPSInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PS2026001", ((PlanListModle) next.getSerializableExtra("planListModle")).docno);
    }

    @Test
    public void shippingSearchReachesTheUnsentListAndAddOpensBatchShipping() {
        WuLiuActivity host = host(WuLiuActivity.class);
        EditText field = host.findViewById(R.id.editext);
        field.setText("SS2026001");
        // The keyboard search action sends the typed keyword to the grouped-by-customer list.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitUntil(() -> app.server.requests("SalDeliveryAction.GetSalDeliveryGroupByCustomer").stream()
                .anyMatch(r -> r.body().contains("\"keyword\":\"SS2026001\"")));
        // rl_add starts the batch shipping screen.
        host.findViewById(R.id.rl_add).performClick();
        assertEquals(BatchLogisticsActivity.class.getName(), AppRun.nextStarted(host).getComponent().getClassName());
    }
}

/*
 * Drives the logistics delivery screen under Robolectric and checks both what it shows and what it
 * sends. Each test opens the screen from the home grid through the AppRun rule, then uses its tab
 * fragments and the shipment screen it starts. It checks the views and the request bodies that the
 * rule's server recorded. Any test that needs other data registers a server reply before open,
 * because the screen loads as soon as it starts. The static helpers text, list, dialogWith and
 * search are shared with LogisticsTasksTest. The sent helper waits for the nth request of an
 * action, so no assertion runs ahead of the screen's background calls.
 */
package com.synetec.fiveshuttlebus.logistics_deliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.YetDeliverInfoActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.TruckTaskAllModle;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** 物流发货 (LogisticsDeliveryFiveActivity, its four tabs) and the shipment screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsDeliverTest {
    /**
     * A new rule is made for each test, and it supplies the request recorder, the grid launcher
     * and the log-in used below. Replies set on app.server before open change what the screen
     * loads in that test only.
     */
    @Rule
    public AppRun app = new AppRun();

    /**
     * Asserts which activity the grid tile resolves to before starting it, so a wrong mapping
     * fails here rather than later as a missing view.
     */
    private LogisticsDeliveryFiveActivity open() {
        Intent in = app.openFromGrid("物流发货");
        assertEquals(LogisticsDeliveryFiveActivity.class.getName(), in.getComponent().getClassName());
        return AppRun.start(LogisticsDeliveryFiveActivity.class, in);
    }

    /**
     * Casts the view found by id and reads its text; if the id is absent from this root,
     * findViewById gives null and getText throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the window's whole decor view, so views outside the content layout are found too.
     */
    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The list of the tab's fragment (each tab has its own "lv"). */
    static ListView list(FragmentActivity host, Class<? extends Fragment> tab) {
        // Fragments without a view are skipped because their list does not exist yet; the first
        // matching fragment that has a view wins.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.lv);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The latest showing dialog holding the view, waiting for it (load dialogs may show over it). */
    static android.app.Dialog dialogWith(int id) {
        // A one-slot array lets the lambda store the match, since locals captured by a lambda must
        // be effectively final.
        android.app.Dialog[] found = new android.app.Dialog[1];
        AppRun.waitUntil(() -> {
            java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
            // Scans from the newest dialog to the oldest and skips hidden ones, so a form shown
            // over an older dialog is the one returned.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) found[0] = shown.get(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Types a code into the search field and presses search, as the keyboard does. */
    static void search(EditText field, String code) {
        field.setText(code);
        // Fires the field's editor-action handling with the search action, as the keyboard's
        // search key would, without sending a key event.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Waits until the action was sent n times; returns the last body. */
    String sent(String action, int n) {
        // n counts from 1 and includes every earlier request of the action, loads on start among
        // them: n = 2 waits for a second request and reads index 1.
        AppRun.waitUntil(() -> app.server.requests(action).size() >= n);
        return app.server.requests(action).get(n - 1).body();
    }

    @Test
    public void opensWithTabCountsAndPickupList() {
        LogisticsDeliveryFiveActivity a = open();
        // Only the shipped count is waited for; the other two counts are then asserted without
        // waiting, which assumes they are set by the same load.
        AppRun.waitUntil(() -> "5".equals(text(a, R.id.tv_yet_deliverNums)));
        assertEquals("3", text(a, R.id.tv_takeNums));
        assertEquals("2", text(a, R.id.tv_truckNums));
        ListView lv = list(a, com.synetec.fiveshuttlebus.logistics_deliver.fragment.TakeFragment.class);
        // The row alone is not enough: the remark comes from a second request,
        // GetSalPackagingRemarks, so the test also waits until that request has been sent.
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 1 && !app.server.requests("PackageAction.GetSalPackagingRemarks").isEmpty());
        // Row views are rebuilt on each poll with a null convertView, so the check always sees the
        // adapter's current data.
        AppRun.waitUntil(() -> AppRun.shows(lv.getAdapter().getView(0, null, lv), "备注：轻放"));
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("提货中", text(row, R.id.tv_tag));
        assertEquals("共2箱", text(row, R.id.tv_packNums));
        // The remarks request names the row's packages as one comma-joined id string.
        assertTrue(sent("PackageAction.GetSalPackagingRemarks", 1).contains("\"packageIds\":\"301,302\""));
    }

    /** On the empty-delivery tab, a typed logistics number: the screen it opens. */
    static Intent searchShipment(LogisticsDeliveryFiveActivity a) {
        // The tab must be switched first, because the same search field sends a different action
        // on each tab: a scan code on the first tab, a loading insert on the loading tab, and a
        // delivery lookup here.
        a.findViewById(R.id.lr_null_deliver).performClick();
        search(a.findViewById(R.id.et_search), "WL8801");
        // Returns the intent the activity starts once the lookup reply arrives.
        return AppRun.nextStarted(a);
    }

    @Test
    public void pickupGoodsShowPerPackageAndUnfold() {
        LogisticsDeliveryFiveActivity a = open();
        ListView lv = list(a, com.synetec.fiveshuttlebus.logistics_deliver.fragment.TakeFragment.class);
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 1);
        // img_more first requests the receiver detail for the row's customer, then shows a dialog
        // with one entry per package.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.img_more).performClick();
        assertTrue(sent("PackageAction.GetPackageReceiverDetail", 1).contains("\"customerId\":\"21\""));
        ListView packs = dialogWith(R.id.tv_allPack).findViewById(R.id.lv);
        assertEquals(2, packs.getAdapter().getCount());
        View pack = packs.getAdapter().getView(0, null, packs);
        assertEquals("合计：1项，2件", text(pack, R.id.tv_detail));
        // A package starts folded with its inner list GONE. After img_more the row is built again
        // from the adapter, because the old view does not reflect the toggle.
        assertEquals(View.GONE, pack.findViewById(R.id.lv).getVisibility());
        pack.findViewById(R.id.img_more).performClick();
        assertEquals(View.VISIBLE, packs.getAdapter().getView(0, null, packs).findViewById(R.id.lv).getVisibility());
    }

    @Test
    public void typedLogisticsNumberOpensItsShipment() {
        Intent next = searchShipment(open());
        assertTrue(sent("SalDeliveryLoadingAction.GetSalDeliveryLoadingDelivery", 1).contains("\"searchKey\":\"WL8801\""));
        assertEquals(YetDeliverInfoActivity.class.getName(), next.getComponent().getClassName());
        // The shipment reaches the next screen as a serialized TruckTaskAllModle; its id is the
        // one the audit later sends.
        assertEquals("61", ((TruckTaskAllModle) next.getSerializableExtra("truckTaskAllModle")).id);
    }

    @Test
    public void shipmentShowsItsGoodsAndIsAudited() {
        // Starts the shipment screen with the exact intent the search produced, so it gets the
        // same extras.
        YetDeliverInfoActivity info = AppRun.start(YetDeliverInfoActivity.class, searchShipment(open()));
        ListView lv = info.findViewById(R.id.lv);
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 2);
        assertEquals("李记汽修", text(info, R.id.tv_title));
        assertEquals("顺路物流", text(info, R.id.tv_logisticsName));
        // The summary line is built from the detail reply: 2 boxes, 2 items, 3 pieces in total.
        assertEquals("共2箱，2项3件", text(info, R.id.tv_detail));
        assertTrue(AppRun.shows(lv.getAdapter().getView(0, null, lv), "刹车片 P-101"));
        // Audit sends the shipment id as sdMid; on success the screen finishes and shows a success
        // toast.
        info.findViewById(R.id.tv_aduit).performClick();
        assertTrue(sent("SalDeliveryAction.BatchAuditSalDelivery", 1).contains("\"sdMid\":\"61\""));
        AppRun.waitUntil(info::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shippedTabRowOpensTheShipmentWithoutAudit() {
        LogisticsDeliveryFiveActivity a = open();
        a.findViewById(R.id.lr_yet_deliver).performClick();
        // Both the shipped and loading tabs use the same list action with a tab-specific state: 2
        // here, 0 on the loading tab.
        assertTrue(sent("SalDeliveryLoadingAction.GetSalDeliveryLoadingList", 1).contains("\"state\":\"2\""));
        ListView lv = list(a, com.synetec.fiveshuttlebus.logistics_deliver.fragment.YetDeliverFragment.class);
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 1
                && AppRun.shows(lv.getAdapter().getView(0, null, lv), "备注：周五前送达"));
        // Runs the list's item-click listener directly for position 0.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent next = AppRun.nextStarted(a);
        // Because the started intent carries isLogisticsYetDeliver, the shipment screen opened
        // from it hides its audit button.
        assertTrue(next.getBooleanExtra("isLogisticsYetDeliver", false));
        YetDeliverInfoActivity info = AppRun.start(YetDeliverInfoActivity.class, next);
        assertEquals(View.GONE, info.findViewById(R.id.tv_aduit).getVisibility());
    }

    @Test
    public void emptyDeliveryRowIsShippedDirect() {
        LogisticsDeliveryFiveActivity a = open();
        a.findViewById(R.id.lr_null_deliver).performClick();
        ListView lv = list(a, com.synetec.fiveshuttlebus.logistics_deliver.fragment.NullDeliverFragment.class);
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 1);
        View carrier = lv.getAdapter().getView(0, null, lv);
        // A carrier row nests its own customer list, and its header counts 1 customer and 2 boxes.
        assertEquals("（1客户，2箱）", text(carrier, R.id.tv_detail));
        ListView customers = carrier.findViewById(R.id.lv);
        customers.performItemClick(customers.getAdapter().getView(0, null, customers), 0, 0);
        // Tapping a customer opens the direct-ship form with the carrier already filled in.
        android.app.Dialog form = dialogWith(R.id.tv_sendLogistics);
        assertEquals("直发物流", text(form.findViewById(R.id.tv_title), R.id.tv_title));
        assertEquals("顺路物流", text(form.findViewById(R.id.tv_logisName), R.id.tv_logisName));
        ((EditText) form.findViewById(R.id.et_logistics_docno)).setText("WL9900");
        form.findViewById(R.id.tv_sendLogistics).performClick();
        String body = sent("SalDeliveryLoadingAction.SalDeliveryLoadingDelivery", 1);
        // Each expected field is checked separately, and the body is the failure message so a
        // mismatch shows what was actually sent.
        for (String field : new String[]{"\"ids\":\"61\"", "\"logisticsid\":\"5\"", "\"sender\":\"7\"", "\"logisticsdocno\":\"WL9900\"", "\"isReplace\":\"0\""}) {
            assertTrue(body, body.contains(field));
        }
        // On success the form closes and the counts are requested again, which is why the count
        // waits for a second GetSalDeliveryLoadingHear request.
        AppRun.waitUntil(() -> !form.isShowing() && app.server.requests("SalDeliveryLoadingAction.GetSalDeliveryLoadingHear").size() == 2);
    }

    @Test
    public void loadedPackageIsUnloadedFromTheGoodsDialog() {
        LogisticsDeliveryFiveActivity a = open();
        a.findViewById(R.id.lr_truck).performClick();
        assertTrue(sent("SalDeliveryLoadingAction.GetSalDeliveryLoadingList", 1).contains("\"state\":\"0\""));
        ListView lv = list(a, com.synetec.fiveshuttlebus.logistics_deliver.fragment.TruckFragment.class);
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("装车中", text(row, R.id.tv_tag));
        row.findViewById(R.id.img_more).performClick();
        ListView packs = dialogWith(R.id.tv_allPack).findViewById(R.id.lv);
        View pack = packs.getAdapter().getView(0, null, packs);
        assertEquals("箱包：BX301", text(pack, R.id.tv_pack));
        // Unloading asks for confirmation first; the delete request is sent after a tap on the
        // dialog's cancel_button.
        pack.findViewById(R.id.tv_cancle).performClick();
        dialogWith(cn.pedant.SweetAlert.R.id.cancel_button).findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        String body = sent("SalDeliveryLoadingAction.DelSalDeliveryLoadingDetail", 1);
        assertTrue(body, body.contains("\"type\":\"0\"") && body.contains("\"packagecode\":\"BX301\"") && body.contains("\"mid\":\"61\""));
        // After the delete the package detail is loaded again, so this waits for its second
        // request.
        sent("SalDeliveryLoadingAction.GetSalDeliveryLoadingDetail", 2);
    }

    @Test
    public void boxOfSeveralStoresIsTakenForTheChosenStore() {
        // These two replies send the scan down the store-choice path: the user-parameter row, and
        // a scan result with two stores of the same rentid.
        app.server.reply("UserParameterAction.GetUserParameter",
                "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"dtUserParamaters\":[{\"id\":\"5APPDataType\",\"value\":\"1\"}]}}");
        app.server.reply("SalDeliveryLoadingAction.DeliveryLoadingScanCode", "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"dt\":["
                + "{\"chainid\":\"3\",\"rentid\":\"12\",\"chainname\":\"总店\",\"docno\":\"SS2026001\"},"
                + "{\"chainid\":\"9\",\"rentid\":\"12\",\"chainname\":\"城西店\",\"docno\":\"SS2026009\"}]}}");
        LogisticsDeliveryFiveActivity a = open();
        search(a.findViewById(R.id.et_search), "BX301");
        assertTrue(sent("SalDeliveryLoadingAction.DeliveryLoadingScanCode", 1).contains("\"actionType\":\"0\""));
        android.app.Dialog stores = dialogWith(R.id.tv_ok);
        // Confirming with no store chosen only shows a toast and sends nothing.
        stores.findViewById(R.id.tv_ok).performClick();
        assertEquals("还未选择任何的门店哦！", ShadowToast.getTextOfLatestToast());
        ListView lv = stores.findViewById(R.id.lv);
        // Tapping row 1 picks the second store, chain 9, and the add request then carries that
        // chainId.
        lv.getAdapter().getView(1, null, lv).performClick();
        stores.findViewById(R.id.tv_ok).performClick();
        String body = sent("PackageAction.AddPackageReceiverList", 1);
        assertTrue(body, body.contains("\"searchKey\":\"BX301\"") && body.contains("\"chainId\":\"9\""));
        // After the add, the receiver list is loaded again.
        sent("PackageAction.GetPackageReceiverList", 2);
    }

    @Test
    public void shippedRowWithoutWaybillIsFilledIn() {
        // Empties the waybill number in the default shipped-list data before the screen loads it.
        app.server.reply("SalDeliveryLoadingAction.GetSalDeliveryLoadingList",
                AppRun.data("SalDeliveryLoadingAction.GetSalDeliveryLoadingList").replace("\"WL8801\"", "\"\""));
        LogisticsDeliveryFiveActivity a = open();
        a.findViewById(R.id.lr_yet_deliver).performClick();
        ListView lv = list(a, com.synetec.fiveshuttlebus.logistics_deliver.fragment.YetDeliverFragment.class);
        AppRun.waitUntil(() -> lv.getAdapter().getCount() == 1);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.img_fillLogisticsInfo).performClick();
        android.app.Dialog form = dialogWith(R.id.tv_sendLogistics);
        ((EditText) form.findViewById(R.id.et_logistics_docno)).setText("WL7700");
        form.findViewById(R.id.tv_sendLogistics).performClick();
        String body = sent("SalDeliveryLoadingAction.SalDeliveryLoadingDelivery", 1);
        // Filling in reuses the delivery action with type edit; afterwards the shipped list is
        // loaded again.
        assertTrue(body, body.contains("\"type\":\"edit\"") && body.contains("\"ids\":\"61\"") && body.contains("\"logisticsdocno\":\"WL7700\""));
        sent("SalDeliveryLoadingAction.GetSalDeliveryLoadingList", 2);
    }

    @Test
    public void refusedCountsShowTheServerMessage() {
        // A reply with State 0 is shown as a toast of its Message, and the count fields stay
        // empty.
        app.server.reply("SalDeliveryLoadingAction.GetSalDeliveryLoadingHear", "{\"State\":0,\"Message\":\"无权查看\",\"Pager\":\"\",\"Data\":{}}");
        LogisticsDeliveryFiveActivity a = open();
        AppRun.waitUntil(() -> "无权查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.tv_takeNums));
    }

    @Test
    public void loadingAnotherCustomerAsksThenRetriesWithTheOverride() {
        // A State 2 reply on the loading insert makes the screen ask the user. The first send
        // carries controlDifferentCustomer 1, and the retry after the dialog carries 0 with the
        // same search key.
        app.server.reply("SalDeliveryLoadingAction.InsertSalDeliveryLoading", "{\"State\":2,\"Message\":\"客户不同\",\"Pager\":\"\",\"Data\":{}}");
        LogisticsDeliveryFiveActivity a = open();
        a.findViewById(R.id.lr_truck).performClick();
        search(a.findViewById(R.id.et_search), "T2026001");
        assertTrue(sent("SalDeliveryLoadingAction.InsertSalDeliveryLoading", 1).contains("\"controlDifferentCustomer\":\"1\""));
        dialogWith(cn.pedant.SweetAlert.R.id.cancel_button).findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        String retry = sent("SalDeliveryLoadingAction.InsertSalDeliveryLoading", 2);
        assertTrue(retry.contains("\"controlDifferentCustomer\":\"0\"") && retry.contains("\"searchKey\":\"T2026001\""));
    }

    @Test
    public void auditNeedsCarrierAndWaybill() {
        // With an empty waybill in the detail, the audit stops at a toast: no audit request is
        // sent and the screen stays open.
        app.server.reply("SalDeliveryLoadingAction.GetSalDeliveryLoadingDetail",
                AppRun.data("SalDeliveryLoadingAction.GetSalDeliveryLoadingDetail").replace("\"WL8801\"", "\"\""));
        YetDeliverInfoActivity info = AppRun.start(YetDeliverInfoActivity.class, searchShipment(open()));
        AppRun.waitUntil(() -> ((ListView) info.findViewById(R.id.lv)).getAdapter().getCount() == 2);
        info.findViewById(R.id.tv_aduit).performClick();
        assertEquals("物流公司和物流单号不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.requests("SalDeliveryAction.BatchAuditSalDelivery").isEmpty());
        assertFalse(info.isFinishing());
    }
}

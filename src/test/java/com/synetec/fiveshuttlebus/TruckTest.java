/*
 * Covers the truck screens: the plan list opened from the grid, the loading screen of one plan,
 * and the delivery screen of a delivery plan. plans stubs the login with rentid 40965, builds
 * TruckListActivity from the grid entry and waits for its rows. openPlan taps row 2, takes the
 * started Intent and pauses the list. loading builds TruckListInfoActivity from that Intent and
 * waits for its two rows. Request bodies are read through Five.sent and scans arrive through
 * Five.scan, so each test runs in the order: list, plan, then scans and dialogs.
 */
package com.synetec.fiveshuttlebus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.synetec.fiveshuttlebus.delivery.activity.DeliveryListInfoActivity;
import com.synetec.fiveshuttlebus.truck.activity.TruckListActivity;
import com.synetec.fiveshuttlebus.truck.activity.TruckListInfoActivity;
import com.synetec.fiveshuttlebus.truck.modle.TruckListModle;
import com.synetec.handscanner.util.SimpleItemTouchHelperCallbackDelivery;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TruckTest {
    @Rule
    public AppRun app = new AppRun();

    /**
     * Controller of the plan list, kept so openPlan can pause the list after a plan has been
     * tapped.
     */
    private ActivityController<TruckListActivity> shown;

    /** The plan list of a loading tenant, from the grid entry with that label. */
    private TruckListActivity plans(String label) {
        // The login reply must be stubbed before openFromGrid; with this rentid the grid offers
        // the truck entries, as MainGridTest shows.
        app.server.reply("CheckLogin", AppRun.data("CheckLogin").replace("\"rentid\":\"12\"", "\"rentid\":\"40965\""));
        shown = Robolectric.buildActivity(TruckListActivity.class, app.openFromGrid(label)).setup();
        TruckListActivity list = shown.get();
        // Waits for at least four rows, so the list has loaded and the row at position 2 that
        // openPlan taps exists.
        AppRun.waitUntil(() -> ((ListView) list.findViewById(R.id.xLv)).getAdapter().getCount() > 3);
        return list;
    }

    /** Taps the plan; the list goes to the background as the plan's screen comes up. */
    private Intent openPlan(TruckListActivity list) {
        ((ListView) list.findViewById(R.id.xLv)).performItemClick(null, 2, 2);
        Intent next = AppRun.nextStarted(list);
        shown.pause();
        return next;
    }

    private ActivityController<TruckListInfoActivity> loading(Intent plan) {
        // Builds and sets up the loading screen from the plan Intent, then waits until its outer
        // list holds two rows.
        ActivityController<TruckListInfoActivity> c = Robolectric.buildActivity(TruckListInfoActivity.class, plan).setup();
        AppRun.waitUntil(() -> ((ListView) c.get().findViewById(R.id.lv)).getAdapter().getCount() == 2);
        return c;
    }

    /**
     * Row count of the outer list. Tapping tv_yetTruck or tv_nullTruck changes which rows it
     * shows, as the tests check.
     */
    private static int rows(TruckListInfoActivity screen) {
        return ((ListView) screen.findViewById(R.id.lv)).getAdapter().getCount();
    }

    @Test
    public void loadingPlansAreListedFilteredAndOpened() {
        TruckListActivity list = plans("装车任务");
        // With the stub data tv_toTruck shows "2" for loading plans; the delivery test expects
        // "4".
        assertEquals("2", Five.text(list, R.id.tv_toTruck));
        String asked = Five.sent(app, "SenderPlanAction.GetSenderPlans", 1);
        // The first plan query must ask for loading plans (isDelivery "0") over 3 days.
        assertTrue(asked, asked.contains("\"isDelivery\":\"0\"") && asked.contains("\"days\":\"3\""));
        list.findViewById(R.id.tv_time).performClick();
        // Row 1 of the time popup switches the range to seven days and sends a new query with days
        // "7".
        Five.pickInPopup(1);
        assertEquals("近七天任务", Five.text(list, R.id.tv_time));
        AppRun.waitUntil(() -> app.server.requests("SenderPlanAction.GetSenderPlans").stream().anyMatch(r -> r.body().contains("\"days\":\"7\"")));

        Intent plan = openPlan(list);
        assertEquals(TruckListInfoActivity.class.getName(), plan.getComponent().getClassName());
        // The plan at position 2 carries planid 71, which the loading tests later look for in
        // their requests.
        assertEquals("71", ((TruckListModle) plan.getSerializableExtra("truckListModle")).planid);
    }

    @Test
    public void packagesAreScannedOnRemovedAndTheTruckLeavesWithEditedInfo() {
        TruckListInfoActivity screen = loading(openPlan(plans("装车任务"))).get();
        assertTrue(Five.sent(app, "SenderPlanAction.GetSenderPlanPackageByPlanId", 1).contains("\"planid\":\"71\""));
        // Each accepted scan is logged to the server together with its plan id, here BX001 of plan
        // 71.
        Five.scan("BX001");
        String logged = Five.sent(app, "SenderPlanAction.UpdateLogBySenderPlanScanPackageCode", 1);
        assertTrue(logged, logged.contains("\"packageCode\":\"BX001\"") && logged.contains("\"planId\":\"71\""));
        Five.scan("BX002");
        assertEquals(1, rows(screen));
        // After BX002 is also scanned, both the default view and the tv_yetTruck view show one
        // row.
        screen.findViewById(R.id.tv_yetTruck).performClick();
        assertEquals(1, rows(screen));

        ListView lv = screen.findViewById(R.id.lv);
        ListView packs = lv.getAdapter().getView(0, null, lv).findViewById(R.id.lv);
        // Deleting the first package of the nested list asks for confirmation. After "确定", the
        // tv_nullTruck view holds two rows.
        packs.getAdapter().getView(0, null, packs).findViewById(R.id.tv_del).performClick();
        Five.clickInDialog("确定");
        screen.findViewById(R.id.tv_nullTruck).performClick();
        assertEquals(2, rows(screen));
        // One of BX001 and BX002 was removed and BX003 is now added, so the departure dialog is
        // expected to show "2箱".
        Five.scan("BX003");

        screen.onBackPressed();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("2箱", Five.text(ShadowDialog.getLatestDialog(), R.id.tv_prodNums));
        // tv_edit followed by tv_ok sends EditSenderPlan with the car, driver and employee values
        // from the stub; afterwards tv_ok reads "确认装车".
        dialog.findViewById(R.id.tv_edit).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        String edit = Five.sent(app, "SenderPlanAction.EditSenderPlan", 1);
        assertTrue(edit, edit.contains("\"carId\":\"5\"") && edit.contains("\"driverid\":\"31\"") && edit.contains("\"empName\":\"刘送货\""));
        AppRun.waitUntil(() -> "确认装车".equals(((TextView) dialog.findViewById(R.id.tv_ok)).getText().toString()));
        dialog.findViewById(R.id.tv_ok).performClick();
        // Departure is refused while any package is not loaded. Both BX001 and BX002 are scanned
        // again, because the package that was deleted is not known here.
        assertTrue(ShadowToast.showedToast("还存在未装车的箱包，无法发车！"));
        Five.scan("BX001");
        Five.scan("BX002");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Completing sends isComplete "1" together with the scanned codes, including BX003, and
        // then the screen finishes.
        String done = Five.sent(app, "SenderPlanAction.CompleteSenderPlanScanPackageCode", 1);
        assertTrue(done, done.contains("\"isComplete\":\"1\"") && done.contains("BX003"));
        AppRun.waitUntil(screen::isFinishing);
    }

    @Test
    public void progressIsKeptForTheNextVisitAndSaved() {
        // The same Intent is used for both visits, so the second screen opens the same plan.
        Intent plan = openPlan(plans("装车任务"));
        ActivityController<TruckListInfoActivity> first = loading(plan);
        Five.scan("BX003");
        // The first screen is destroyed after one scan; its progress is expected back on the next
        // visit.
        first.pause().stop().destroy();

        TruckListInfoActivity again = Robolectric.buildActivity(TruckListInfoActivity.class, plan).setup().get();
        // Confirming the reopened screen's dialog restores the kept progress. Only one package
        // request is expected in total, so the restore does not fetch the packages again.
        Five.clickInDialog("确定");
        assertEquals(1, app.server.requests("SenderPlanAction.GetSenderPlanPackageByPlanId").size());
        again.findViewById(R.id.tv_yetTruck).performClick();
        // The kept BX003 scan shows up as one row in the tv_yetTruck view.
        assertEquals(1, rows(again));

        again.onBackPressed();
        View leave = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Five.scan("BX001");
        // tv_save stores the progress without departing: it sends isComplete "0" with the codes so
        // far, including BX001, which was scanned while the leave dialog was open.
        leave.findViewById(R.id.tv_save).performClick();
        String saved = Five.sent(app, "SenderPlanAction.CompleteSenderPlanScanPackageCode", 1);
        assertTrue(saved, saved.contains("\"isComplete\":\"0\"") && saved.contains("BX001"));
        AppRun.waitUntil(again::isFinishing);
    }

    @Test
    public void anUncheckedPackageIsNotLoaded() {
        // Sets BX003's calibrationpackage from "1" to "0" in the package fixture and leaves
        // everything else untouched.
        app.server.reply("SenderPlanAction.GetSenderPlanPackageByPlanId", AppRun.data("SenderPlanAction.GetSenderPlanPackageByPlanId")
                .replace("\"packagecode\":\"BX003\",\"isscaned\":\"0\",\"calibrationpackage\":\"1\"", "\"packagecode\":\"BX003\",\"isscaned\":\"0\",\"calibrationpackage\":\"0\""));
        TruckListInfoActivity screen = loading(openPlan(plans("装车任务"))).get();
        Five.scan("BX003");
        Five.scan("NOSUCH");
        // Neither the unchecked package nor an unknown code moves a row, and no scan log is sent
        // at all.
        assertEquals(2, rows(screen));
        assertTrue(app.server.requests("SenderPlanAction.UpdateLogBySenderPlanScanPackageCode").isEmpty());
    }

    @Test
    public void deliveryPlanStopsAreReorderedDeliveredAndPictured() throws Exception {
        // The 配送任务 entry lists delivery plans, so the query carries isDelivery "1" and the tapped
        // plan opens DeliveryListInfoActivity.
        TruckListActivity list = plans("配送任务");
        assertTrue(Five.sent(app, "SenderPlanAction.GetSenderPlans", 1).contains("\"isDelivery\":\"1\""));
        assertEquals("4", Five.text(list, R.id.tv_toTruck));
        Intent plan = openPlan(list);
        assertEquals(DeliveryListInfoActivity.class.getName(), plan.getComponent().getClassName());
        DeliveryListInfoActivity screen = AppRun.start(DeliveryListInfoActivity.class, plan);
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Also waits for a bound holder at position 1, because the drag below needs holders at
        // both positions.
        AppRun.waitUntil(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals("0/2", Five.text(screen, R.id.tv_sendQty));

        // The drag callback is a private field, read by reflection so its onMove and clearView can
        // be called directly, as ItemTouchHelper would call them.
        java.lang.reflect.Field f = DeliveryListInfoActivity.class.getDeclaredField("simpleItemTouchHelperCallbackDelivery");
        f.setAccessible(true);
        SimpleItemTouchHelperCallbackDelivery drag = (SimpleItemTouchHelperCallbackDelivery) f.get(screen);
        // Moving position 1 onto 0 and then ending the drag sends the new order, in which U2 comes
        // before U1.
        drag.onMove(rv, rv.findViewHolderForAdapterPosition(1), rv.findViewHolderForAdapterPosition(0));
        drag.clearView(rv, rv.findViewHolderForAdapterPosition(0));
        String sorted = Five.sent(app, "SenderPlanAction.ChangeSenderPlanCustomerSort", 1);
        assertTrue(sorted, sorted.indexOf("U2") < sorted.indexOf("U1"));

        // A second detail request reloads the stops after the sort; the wait then checks that the
        // first holder shows 李记汽修 again.
        Five.sent(app, "SenderPlanAction.GetSenderPlanDeliverDetailByPlanId", 2);
        AppRun.waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null
                && AppRun.shows(rv.findViewHolderForAdapterPosition(0).itemView, "李记汽修"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_okDelivery).performClick();
        // Delivering the first stop sends its uniqueCode, U1.
        assertTrue(Five.sent(app, "SenderPlanAction.UpdateDelivered", 1).contains("\"uniqueCode\":\"U1\""));

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_oklLogistname).performClick();
        Five.sent(app, "SenderPlanAction.GetSenderPlanDeliveryImg", 1);
        // The picture dialog is found by its gv grid, which starts with two cells after
        // GetSenderPlanDeliveryImg.
        android.app.Dialog picDialog = Five.dialogWith(R.id.gv);
        GridView pics = picDialog.findViewById(R.id.gv);
        assertEquals(2, pics.getAdapter().getCount());
        // Tapping the first cell opens a popup; its row 1 starts the album screen with isshowphoto
        // set to true.
        pics.performItemClick(null, 0, 0);
        Five.pickInPopup(1);
        Intent album = AppRun.nextStarted(screen);
        assertTrue(album.getBooleanExtra("isshowphoto", false));
        // A real 20×20 PNG is written to the cache, so the path handed back points at a file that
        // can be decoded.
        File photo = new File(screen.getCacheDir(), "stop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The album result carries the chosen paths under "result"; receiving it adds a third cell
        // to the grid.
        shadowOf(screen).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        assertEquals(3, pics.getAdapter().getCount());
        picDialog.findViewById(R.id.tv_ok).performClick();
        String sent = Five.sent(app, "SenderPlanAction.UploadSenderPlanDeliveryImg", 1);
        // The imgs value puts a trailing ';' after each URL: first the existing one, then the
        // uploaded one.
        assertTrue(sent, sent.contains("\"imgs\":\"http://img.example/d/1.jpg;http://img.example/upload/1.jpg;\""));
    }
}

/*
 * Tests the new distribution screens: DistributiNewActivity lists routes whose rows unfold into a
 * nested customer list, and DistributiInfoNewActivity checks one customer's goods. routes() waits
 * for the route list, route() builds the row at position 1, and customers() unfolds that row and
 * waits for the nth detail request and the nested list. A finished customer check returns result
 * code 1. Fed back to the route screen, that result leads to a confirmation that sends flag 3 for
 * the route.
 */
package com.synetec.fiveshuttlebus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.synetec.fiveshuttlebus.distributinew.activity.DistributiInfoNewActivity;
import com.synetec.fiveshuttlebus.distributinew.activity.DistributiNewActivity;
import com.synetec.fiveshuttlebus.distributinew.modle.DistributiNewModle;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DistributiTest {
    @Rule
    public AppRun app = new AppRun();

    private DistributiNewActivity routes() {
        DistributiNewActivity screen = AppRun.start(DistributiNewActivity.class, app.openFromGrid("配送任务-新"));
        AppRun.waitUntil(() -> ((ListView) screen.findViewById(R.id.xLv)).getAdapter().getCount() > 2);
        return screen;
    }

    private static View route(DistributiNewActivity screen) {
        ListView lv = screen.findViewById(R.id.xLv);
        return lv.getAdapter().getView(1, null, lv);
    }

    /** Unfolds the route and returns its customer list, once loaded. */
    private ListView customers(DistributiNewActivity screen, int n) {
        route(screen).findViewById(R.id.img_un).performClick();
        Five.sent(app, "PlanAction.GetPlanDetailInfoByFive", n);
        // The row is built again on every check, because getView returns a new view each time.
        AppRun.waitUntil(() -> route(screen).<ListView>findViewById(R.id.lv).getAdapter().getCount() > 0);
        return route(screen).findViewById(R.id.lv);
    }

    @Test
    public void routeShowsItsCustomersAndStartsLoading() {
        DistributiNewActivity screen = routes();
        assertTrue(AppRun.shows(route(screen), "城东线"));
        assertTrue(Five.sent(app, "PlanAction.GetPlanInfoByFive", 1).contains("\"type\":\"0\""));
        ListView customers = customers(screen, 1);
        // Unfolding route 81 asks for its customers with mid 81.
        assertTrue(app.server.requests("PlanAction.GetPlanDetailInfoByFive").get(0).body().contains("\"mid\":\"81\""));
        assertEquals(2, customers.getAdapter().getCount());
        assertTrue(AppRun.shows(customers.getAdapter().getView(0, null, customers), "李记汽修"));

        customers.getAdapter().getView(0, null, customers).findViewById(R.id.ll_view).performClick();
        // On the first tab, tapping a customer shows a toast instead of opening it.
        assertEquals("想开始装车请点击整个线路那栏！", ShadowToast.getTextOfLatestToast());
        route(screen).findViewById(R.id.lr_sh).performClick();
        Five.clickInDialog("确定");
        String sent = Five.sent(app, "PlanAction.UpdatePlanState", 1);
        // Confirming lr_sh sends the state change for route 81 with flag 1.
        assertTrue(sent, sent.contains("\"mid\":\"81\"") && sent.contains("\"flag\":\"1\""));
    }

    @Test
    public void customersGoodsAreCheckedLoadedAndTheRouteOffersLoadingAll() {
        DistributiNewActivity screen = routes();
        // The regex removes the customer with id 812 (and anything after it on that line) from
        // every later customer reply.
        app.server.reply("PlanAction.GetPlanDetailInfoByFive", AppRun.data("PlanAction.GetPlanDetailInfoByFive")
                .replaceAll(",\\s*\\{\"id\":\"812\".*\\}\\]", "]"));
        // The route is renamed, so the wait below can tell the reloaded tab from the first list.
        app.server.reply("PlanAction.GetPlanInfoByFive", AppRun.data("PlanAction.GetPlanInfoByFive").replace("城东线", "城东二线"));
        Five.tapUntil(screen.findViewById(R.id.lr_nTruck), () -> Five.asked(app, "PlanAction.GetPlanInfoByFive", "\"type\":\"1\""));
        AppRun.waitUntil(() -> Five.asked(app, "PlanAction.GetPlanInfoByFive", "\"type\":\"1\"") && AppRun.shows(route(screen), "城东二线"));
        ListView customers = customers(screen, 1);
        customers.getAdapter().getView(0, null, customers).findViewById(R.id.ll_view).performClick();
        Intent next = AppRun.nextStarted(screen);
        assertEquals(DistributiInfoNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", ((DistributiNewModle) next.getSerializableExtra("distributiNewModle")).customerid);

        // The detail loads the goods for customer 501 and offers 确认装车 on tv_sign.
        DistributiInfoNewActivity info = AppRun.start(DistributiInfoNewActivity.class, next);
        AppRun.waitUntil(() -> ((ListView) info.findViewById(R.id.lv)).getAdapter().getCount() == 2);
        assertTrue(Five.sent(app, "PlanAction.GetPlanDetailDInfoByFive", 1).contains("\"customerid\":\"501\""));
        assertEquals("确认装车", Five.text(info, R.id.tv_sign));
        Five.scan("6900000000011");
        Five.scan("6900000000028");
        Five.scan("6900000000028");
        // Worked totals: 011 needs 2 pieces and 028 needs 1. The second 028 scan goes over the
        // count and changes nothing, so 1 row and 1 piece stay pending.
        assertEquals("共 2 项 3 件，待处理 1 项 1 件", Five.text(info, R.id.tv_nNums));
        // The second 011 scan completes the customer and brings up the confirmation.
        Five.scan("6900000000011");
        Five.clickInDialog("确定");
        String saved = Five.sent(app, "PlanAction.SavePlanProductByFive", 1);
        // The saved body carries both counts, 2 and 1, for customer 501, and is then submitted.
        assertTrue(saved, saved.contains("\"fqty\":\"2\"") && saved.contains("\"fqty\":\"1\"") && saved.contains("\"customerid\":\"501\""));
        Five.sent(app, "PlanAction.SubmitPlanProductByFive", 1);
        AppRun.waitUntil(info::isFinishing);
        // The detail screen finishes with result code 1, which the route screen reacts to.
        assertEquals(1, shadowOf(info).getResultCode());

        // Hands the result to the route screen as if the detail had just returned it.
        shadowOf(screen).receiveResult(next, 1, null);
        Five.clickInDialog("确定");
        assertTrue(Five.sent(app, "PlanAction.UpdatePlanState", 1).contains("\"flag\":\"3\""));
    }

    @Test
    public void refusedSubmitShowsTheServersMessageAndKeepsTheScreen() {
        app.server.reply("PlanAction.SubmitPlanProductByFive", "{\"State\":0,\"Message\":\"计划已关闭\",\"Pager\":\"\"}");
        // The model is built by hand with only mid, customerid and state set, so the detail opens
        // without going through the route list.
        DistributiNewModle customer = new DistributiNewModle();
        customer.mid = "81";
        customer.customerid = "501";
        customer.state = "1";
        // Logs in explicitly, because no path through the grid does so here.
        app.logIn();
        DistributiInfoNewActivity info = AppRun.start(DistributiInfoNewActivity.class,
                new Intent().putExtra("distributiNewModle", customer));
        AppRun.waitUntil(() -> ((ListView) info.findViewById(R.id.lv)).getAdapter().getCount() == 2);
        info.findViewById(R.id.tv_sign).performClick();
        AppRun.waitUntil(() -> "计划已关闭".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit shows the server's message and leaves the screen open.
        assertFalse(info.isFinishing());
    }
}

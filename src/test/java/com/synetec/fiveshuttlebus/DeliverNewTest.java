/*
 * Tests the new delivery screen DeliverNewActivity, the collaborator picker it starts and the
 * order detail it opens. screen() opens it from the grid and waits for its first loads. batch()
 * then swaps the list reply for BATCHES, moves to the nTruck tab, and waits until that batch's
 * details are requested and tv_truck offers to start the delivery. Tests act through rows, dialogs
 * and buttons, then check the numbered request bodies with Five.sent.
 */
package com.synetec.fiveshuttlebus;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.*;

import com.synetec.fiveshuttlebus.cusself.activity.CusSelfInfoActivity;
import com.synetec.fiveshuttlebus.delivernew.activity.DeliverAddCommunicationActivity;
import com.synetec.fiveshuttlebus.delivernew.activity.DeliverNewActivity;
import com.synetec.fiveshuttlebus.delivernew.modle.DeliverNewBean;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeliverNewTest {
    /**
     * A single batch in state 0. Its id 61 and docno reappear in the state-change, detail and
     * collaborator requests the tests check.
     */
    private static final String BATCHES = "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"dt\":["
            + "{\"id\":\"61\",\"docno\":\"DG2026120001\",\"state\":\"0\",\"billcount\":\"1\",\"customercount\":\"1\"}]}}";

    @Rule
    public AppRun app = new AppRun();

    private DeliverNewActivity screen() {
        DeliverNewActivity screen = AppRun.start(DeliverNewActivity.class, app.openFromGrid("送货任务-新"));
        // Waits for more than two rows and at least two list requests, so later tests act on a
        // settled list.
        AppRun.waitUntil(() -> ((ListView) screen.findViewById(R.id.xLv)).getAdapter().getCount() > 2
                && app.server.requests("SalSaleAction.GetDeliverGoodsByFive").size() >= 2);
        AppRun.settle();
        return screen;
    }

    /** The 未发车 tab with its one batch chosen and its documents loaded. */
    private DeliverNewActivity batch() {
        DeliverNewActivity screen = screen();
        // From here on, every list request is answered with the single batch.
        app.server.reply("SalSaleAction.GetDeliverGoodsByFive", BATCHES);
        // The tab ignores taps while the list is loading, so it is tapped until a request with
        // orderType 1 has gone out.
        Five.tapUntil(screen.findViewById(R.id.lr_nTruck), () -> Five.asked(app, "SalSaleAction.GetDeliverGoodsByFive", "\"orderType\":\"1\""));
        // Choosing the batch loads its documents with mid 61, and tv_truck then offers to start
        // the delivery.
        AppRun.waitUntil(() -> Five.asked(app, "SalSaleAction.GetDeliverGoodsDetailByFive", "\"mid\":\"61\""));
        AppRun.waitUntil(() -> "开始送货".equals(Five.text(screen, R.id.tv_truck)));
        return screen;
    }

    /**
     * Builds the view at position 1 fresh from the adapter, so its buttons reach the adapter's
     * click handlers.
     */
    private static View row(DeliverNewActivity screen) {
        ListView lv = screen.findViewById(R.id.xLv);
        return lv.getAdapter().getView(1, null, lv);
    }

    @Test
    public void claimableDocumentIsClaimedAndANewDeliveryIsAdded() {
        DeliverNewActivity screen = screen();
        // The claimable tab count shows 4 once the first reply is drawn.
        AppRun.waitUntil(() -> "4".equals(Five.text(screen, R.id.tv_nTruckNums)));
        // The first list request is the claimable tab, orderType 0.
        assertTrue(app.server.requests("SalSaleAction.GetDeliverGoodsByFive").get(0).body().contains("\"orderType\":\"0\""));
        ((ListView) screen.findViewById(R.id.xLv)).performItemClick(null, 1, 1);
        Five.clickInDialog("确定");
        assertTrue(Five.sent(app, "SalSaleAction.InsertDeliverGoodsDetailByFive", 1).contains("\"docno\":\"SS2026120003\""));
        AppRun.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // img_add opens a dialog whose remark text is sent as remarks with the new delivery.
        screen.findViewById(R.id.img_add).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_remark)).setText("下午送");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(Five.sent(app, "SalSaleAction.InsertDeliverGoodsByFive", 1).contains("\"remarks\":\"下午送\""));
    }

    @Test
    public void batchIsStartedThenReversedAndItsDocumentOpens() {
        DeliverNewActivity screen = batch();
        assertEquals("1趟\n1单", Five.text(screen, R.id.tv_ts));
        assertEquals("开始送货", Five.text(screen, R.id.tv_truck));
        // Starting sends state 2 for batch 61. Once the label reads 反送货, a second confirmed click
        // reverses the batch with state 3.
        screen.findViewById(R.id.tv_truck).performClick();
        Five.clickInDialog("确定");
        String sent = Five.sent(app, "SalSaleAction.UpdateDeliverGoodsState", 1);
        assertTrue(sent, sent.contains("\"state\":\"2\"") && sent.contains("\"mid\":\"61\"") && sent.contains("\"docno\":\"DG2026120001\""));
        AppRun.waitUntil(() -> "反送货".contentEquals(((TextView) screen.findViewById(R.id.tv_truck)).getText()));
        screen.findViewById(R.id.tv_truck).performClick();
        Five.clickInDialog("确定");
        // Index 2 is the second state change; index 1 was the start.
        assertTrue(Five.sent(app, "SalSaleAction.UpdateDeliverGoodsState", 2).contains("\"state\":\"3\""));

        ((ListView) screen.findViewById(R.id.xLv)).performItemClick(null, 1, 1);
        // A document row opens CusSelfInfoActivity with pag 1 and the batch bean, rather than the
        // self-pickup order model.
        Intent next = AppRun.nextStarted(screen);
        assertEquals(CusSelfInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pag", 0));
        assertEquals("61", ((DeliverNewBean) next.getSerializableExtra("deliverNewModle")).id);
        CusSelfInfoActivity info = AppRun.start(CusSelfInfoActivity.class, next);
        assertTrue(Five.sent(app, "SalSaleAction.GetSalSalesDetailByFive", 1).contains("\"billType\":\"SS\""));
        // Opened this way, the detail loads with billType SS and shows the payment code row.
        assertEquals(View.VISIBLE, info.findViewById(R.id.lr_pay_code).getVisibility());
    }

    @Test
    public void documentIsDeletedAndItsPaymentCodeShown() {
        DeliverNewActivity screen = batch();
        // Deleting a row sends its document did 9011 with billType SS after confirmation.
        row(screen).findViewById(R.id.tv_del).performClick();
        Five.clickInDialog("确定");
        String sent = Five.sent(app, "SalSaleAction.DeleteDeliverGoodsByFive", 1);
        assertTrue(sent, sent.contains("\"did\":\"9011\"") && sent.contains("\"billType\":\"SS\""));

        row(screen).findViewById(R.id.tv_pay_code).performClick();
        assertTrue(Five.sent(app, "SalSaleAction.CreateGatheringCode", 1).contains("\"id\":\"901\""));
        // Passes once any shown dialog holds an iv_code with a real bitmap, meaning the code reply
        // was drawn.
        AppRun.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> {
            ImageView code = d.findViewById(R.id.iv_code);
            return code != null && code.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) code.getDrawable()).getBitmap() != null;
        }));
    }

    @Test
    public void collaboratorsArePickedAndSent() {
        DeliverNewActivity screen = batch();
        screen.findViewById(R.id.lr_addCommunication).performClick();
        Intent next = AppRun.nextStarted(screen);
        // The picker receives the batch id as a string extra mid.
        assertEquals("61", next.getStringExtra("mid"));
        DeliverAddCommunicationActivity add = AppRun.start(DeliverAddCommunicationActivity.class, next);
        ListView users = add.findViewById(R.id.xLv);
        // One person starts out selected; the list must also have more than three rows before row
        // 3 is used.
        AppRun.waitUntil(() -> users.getAdapter().getCount() > 3 && "已选择：1人".equals(Five.text(add, R.id.tv_select)));
        // Selecting row 3 makes two people selected. Names and ids are sent with a trailing comma
        // each, as in "8,9,".
        users.getAdapter().getView(3, null, users).findViewById(R.id.lr_all).performClick();
        assertEquals("确定（2）", Five.text(add, R.id.tv_ok));
        add.findViewById(R.id.tv_ok).performClick();
        String sent = Five.sent(app, "SalSaleAction.AddDeliverGoodsUser", 1);
        assertTrue(sent, sent.contains("\"collaboraorNames\":\"赵八,钱九,\"") && sent.contains("\"collaboraorids\":\"8,9,\""));
        AppRun.waitUntil(add::isFinishing);
    }

    @Test
    public void refusedStateChangeShowsTheServersMessage() {
        // The reply is set before the batch opens, so pressing start is refused with the server's
        // message and the label stays on 开始送货.
        app.server.reply("SalSaleAction.UpdateDeliverGoodsState", "{\"State\":0,\"Message\":\"送货单已作废\",\"Pager\":\"\"}");
        DeliverNewActivity screen = batch();
        screen.findViewById(R.id.tv_truck).performClick();
        Five.clickInDialog("确定");
        AppRun.waitUntil(() -> "送货单已作废".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开始送货", Five.text(screen, R.id.tv_truck));
    }
}

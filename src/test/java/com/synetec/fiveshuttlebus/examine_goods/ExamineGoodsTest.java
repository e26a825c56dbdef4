/*
 * Checks the goods check of one bill. entry opens ExamineGoodsActivity from the grid. openBill
 * types a number, taps tv_ok, starts ExamineGoodsInfoActivity from the Intent that was started and
 * waits for its lines. The static helpers are shared with ExamineGoodsTaskTest: loaded waits for a
 * non-empty lv, scan sends the scanner broadcast, dialog and pick read the latest dialog and
 * popup, and clickText clicks by label. In the stub bill, line did 11 (code 6901) totals 2 and did
 * 12 (code 6902) totals 1, so the scans and expected counts follow those totals.
 */
package com.synetec.fiveshuttlebus.examine_goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsActivity;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsInfoActivity;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.util.HorizontalListView;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Goods check (验货) of one bill: from the main grid to the bill's lines, scans, save and submit. */
@RunWith(RobolectricTestRunner.class)
public class ExamineGoodsTest {
    @Rule
    public AppRun app = new AppRun();

    private ExamineGoodsActivity entry() {
        Intent in = app.openFromGrid("验货");
        // Makes sure the "验货" grid entry opens ExamineGoodsActivity before the test starts it.
        assertEquals(ExamineGoodsActivity.class.getName(), in.getComponent().getClassName());
        return AppRun.start(ExamineGoodsActivity.class, in);
    }

    private ExamineGoodsInfoActivity openBill() {
        ExamineGoodsActivity entry = entry();
        ((EditText) entry.findViewById(R.id.et_search)).setText("ss2026001");
        entry.findViewById(R.id.tv_ok).performClick();
        return loaded(AppRun.start(ExamineGoodsInfoActivity.class, AppRun.nextStarted(entry)));
    }

    /**
     * Generic so callers keep the concrete activity type. The wait never ends for a bill without
     * lines, so the no-lines test does not use this helper.
     */
    static <T extends android.app.Activity> T loaded(T screen) {
        AppRun.waitUntil(() -> ((ListView) screen.findViewById(R.id.lv)).getAdapter().getCount() > 0);
        return screen;
    }

    /** A scan from the device's scanner, as its broadcast brings it. */
    static void scan(String code) {
        // The screens listen for the action "com.synetec.scan" and read the code under "data"; the
        // wait that is always true runs before the helper returns.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.synetec.scan").putExtra("data", code));
        AppRun.waitUntil(() -> true);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view showing the text inside the view tree (e.g. a SweetAlert button). */
    static void clickText(View view, String text) {
        // contentEquals compares directly with the CharSequence from getText. The recursion
        // continues after a match, so every view with that text gets clicked.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Picks a row of the list popup the screen just showed. */
    static void pick(int position) {
        // Takes the latest popup window from the application's shadow and clicks a row of the
        // listView inside it.
        View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.listView)).performItemClick(null, position, position);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void typedBillNumberOpensItsCheck() {
        ExamineGoodsActivity entry = entry();
        ((EditText) entry.findViewById(R.id.et_search)).setText("xx12");
        entry.findViewById(R.id.tv_ok).performClick();
        Intent next = AppRun.nextStarted(entry);
        assertEquals(ExamineGoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        // The typed number is passed unchanged as docno, with tag 1.
        assertEquals("xx12", next.getStringExtra("docno"));
        assertEquals(1, next.getIntExtra("tag", 0));
    }

    @Test
    public void scannedNumberOpensOnlyBillsOfSalesPrefixes() {
        ExamineGoodsActivity entry = entry();
        entry.findViewById(R.id.tv_ok).performClick();
        // Tapping tv_ok with an empty number only shows a toast.
        assertEquals("单号为空！", ShadowToast.getTextOfLatestToast());
        // AB123 is filled into the search field but opens nothing, while SP778 opens its bill
        // straight away.
        scan("AB123");
        assertEquals("AB123", text(entry, R.id.et_search));
        scan("SP778");
        assertEquals("SP778", AppRun.nextStarted(entry).getStringExtra("docno")); // AB123 opened nothing
    }

    @Test
    public void billLoadsScansAndSubmits() {
        ExamineGoodsInfoActivity info = openBill();
        assertEquals("验货[SS2026001]", text(info, R.id.title));
        assertEquals("李记汽修", text(info, R.id.tv_cusName));
        assertEquals("A区", text(info, R.id.tv_workAdress));
        assertTrue(app.server.requests("StockOutAction.GetStkOutInspectionRecord").get(0).body().contains("\"keywords\":\"ss2026001\""));
        HorizontalListView tabs = info.findViewById(R.id.hLv);
        // The bill shows three tabs; the third, at position 2, narrows lv to one line before the
        // test returns to the first tab.
        assertEquals(3, tabs.getAdapter().getCount());
        tabs.performItemClick(null, 2, 2);
        assertEquals(1, ((ListView) info.findViewById(R.id.lv)).getAdapter().getCount());
        tabs.performItemClick(null, 0, 0);

        scan("6901");
        scan("6901");
        scan("6902");
        // Two distinct lines and three pieces have been checked, and the completion dialog offers
        // "验货完成" to submit.
        assertEquals("验货：2项3件", text(info, R.id.tv_yetGoods));
        clickText(dialog().getWindow().getDecorView(), "验货完成");
        AppRun.waitUntil(() -> dialog() instanceof SweetAlertDialog);
        String sent = app.server.requests("StockOutAction.SubmitStkOutInspection").get(0).body();
        assertTrue(sent.contains("\"billCode\":\"SS2026001\""));
        // Each regex checks that, within one JSON object, qty comes before did and both have the
        // given values.
        assertTrue(sent.matches(".*\\{[^}]*\"qty\":\"2\"[^}]*\"did\":\"11\".*"));
        assertTrue(sent.matches(".*\\{[^}]*\"qty\":\"1\"[^}]*\"did\":\"12\".*"));
        // After a successful submit, a SweetAlertDialog asks whether to print the logistics label.
        assertEquals("已经成功验货，是否直接打印物流贴?", ((SweetAlertDialog) dialog()).getTitleText());
    }

    @Test
    public void overCountAndWrongPartAddNothing() {
        ExamineGoodsInfoActivity info = openBill();
        scan("6902");
        scan("6902");
        scan("0000");
        scan("ZZ-1"); // unknown short codes match no line, not even one without a code of that kind
        scan("7-7");
        assertEquals("验货：1项1件", text(info, R.id.tv_yetGoods));
        info.findViewById(R.id.tv_save).performClick();
        clickText(dialog().getWindow().getDecorView(), "是");
        AppRun.waitUntil(info::isFinishing);
        String sent = app.server.requests("StockOutAction.SaveStkOutInspection").get(0).body();
        assertTrue(sent.matches(".*\\{[^}]*\"qty\":\"1\"[^}]*\"did\":\"12\".*"));
        assertTrue(sent.matches(".*\\{[^}]*\"qty\":\"0\"[^}]*\"did\":\"11\".*"));
    }

    @Test
    public void editedCountAboveTheTotalIsRefused() {
        ExamineGoodsInfoActivity info = openBill();
        ListView lv = info.findViewById(R.id.lv);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.img_more).performClick();
        View edit = dialog().getWindow().getDecorView();
        ((EditText) edit.findViewById(R.id.et_nums)).setText("9");
        edit.findViewById(R.id.tv_ok).performClick();
        assertEquals("已验数量不能大于总数！", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_nums)).setText("1");
        edit.findViewById(R.id.tv_ok).performClick();
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_yetQty)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_nullQty)).getText().toString());
    }

    @Test
    public void refusedSaveShowsTheServersMessageAndStays() {
        // A reply with State 0 makes the save show the server's Message as a toast, and the screen
        // stays open.
        app.server.reply("StockOutAction.SaveStkOutInspection", "{\"State\":0,\"Message\":\"单据已出库\",\"Pager\":\"\"}");
        ExamineGoodsInfoActivity info = openBill();
        info.findViewById(R.id.tv_save).performClick();
        clickText(dialog().getWindow().getDecorView(), "是");
        AppRun.waitUntil(() -> "单据已出库".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
    }

    @Test
    public void billWithNoLinesTriesCheckedRecordsThenSaysNoData() {
        app.server.reply("StockOutAction.GetStkOutInspectionRecord", "{\"State\":0,\"Message\":\"无数据\",\"Pager\":\"\"}");
        ExamineGoodsActivity entry = entry();
        ((EditText) entry.findViewById(R.id.et_search)).setText("ss404");
        entry.findViewById(R.id.tv_ok).performClick();
        AppRun.start(ExamineGoodsInfoActivity.class, AppRun.nextStarted(entry));
        AppRun.waitUntil(() -> "没有数据！".equals(ShadowToast.getTextOfLatestToast()));
        // The first record query gets no data, so a second one is sent with checkstate "1"; when
        // that is empty too, the "没有数据！" toast appears.
        assertTrue(app.server.requests("StockOutAction.GetStkOutInspectionRecord").get(1).body().contains("\"checkstate\":\"1\""));
    }

    @Test
    public void workAreaChangeAndLabelPrintRefusedWhilePending() {
        ExamineGoodsInfoActivity info = openBill();
        // Editing the work area sends UpdateDeliveryarea with saleId "5" and the new name, then
        // updates the field.
        info.findViewById(R.id.img_edit_workAdress).performClick();
        View work = dialog().getWindow().getDecorView();
        ((EditText) work.findViewById(R.id.et_nums)).setText("B区");
        work.findViewById(R.id.tv_ok).performClick();
        AppRun.waitUntil(() -> "B区".equals(text(info, R.id.tv_workAdress)));
        String sent = app.server.requests("SalSaleAction.UpdateDeliveryarea").get(0).body();
        assertTrue(sent.contains("\"saleId\":\"5\"") && sent.contains("\"deliveryareaName\":\"B区\""));

        // With allowLogisticsLabel set to "0" in AppContext, printing on an unfinished check is
        // refused.
        AppContext.getInstance().put("allowLogisticsLabel", "0");
        info.findViewById(R.id.tv_logisticsPrint).performClick();
        assertEquals("未完成验货不允许打印物流标签。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusFilterAndTimeReloadKeepTheScannedProgress() {
        ExamineGoodsInfoActivity info = openBill();
        scan("6902");
        // Row 1 of the status popup shows only unchecked lines. After the 6902 scan, only the line
        // with total 2 is left.
        info.findViewById(R.id.lr_pullTime).performClick();
        pick(1);
        assertEquals("未验货", text(info, R.id.tv_pullTime));
        ListView lv = info.findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("2", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_allNums)).getText().toString()); // line 101
        info.findViewById(R.id.tv_timeCut).performClick();
        // Row 2 of the time popup reloads with days "7", and the earlier 6902 scan survives the
        // reload as 1项1件.
        pick(2);
        AppRun.waitUntil(() -> app.server.requests("StockOutAction.GetStkOutInspectionRecord").size() == 2);
        AppRun.waitUntil(() -> "验货：1项1件".equals(text(info, R.id.tv_yetGoods)));
        assertTrue(app.server.requests("StockOutAction.GetStkOutInspectionRecord").get(1).body().contains("\"days\":\"7\""));
    }

    @Test
    public void partPhotoOpensTheCameraScreenAndReloadsOnReturn() {
        ExamineGoodsInfoActivity info = openBill();
        ListView lv = info.findViewById(R.id.lv);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_photo).performClick();
        Intent photo = AppRun.nextStarted(info);
        assertEquals(com.synetec.handscanner.manage.ui.PhotographActivity.class.getName(), photo.getComponent().getClassName());
        // The photo screen receives the line's peiId.
        assertEquals("101", photo.getStringExtra("peiId"));
        // Returning result code 3 with no data makes the screen reload the bill, which shows up as
        // a second record request.
        org.robolectric.Shadows.shadowOf(info).receiveResult(photo, 3, null);
        AppRun.waitUntil(() -> app.server.requests("StockOutAction.GetStkOutInspectionRecord").size() == 2);
    }
}

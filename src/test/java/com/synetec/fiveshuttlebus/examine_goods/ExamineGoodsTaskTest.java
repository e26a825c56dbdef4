/*
 * Covers the task path of goods checking. taskList logs in, starts the task list with an empty
 * Intent and waits for its rows, and a row opens ExamineGoodsInfoActivity; two tests open bills
 * from the grid instead. It reuses ExamineGoodsTest's static helpers: loaded waits for rows, scan
 * sends the scanner broadcast, dialog returns the latest dialog, and clickText clicks by text.
 * Replies are stubbed on app.server before the screen that requests them is started, and request
 * bodies are checked afterwards.
 */
package com.synetec.fiveshuttlebus.examine_goods;

import static com.synetec.fiveshuttlebus.examine_goods.ExamineGoodsTest.clickText;
import static com.synetec.fiveshuttlebus.examine_goods.ExamineGoodsTest.dialog;
import static com.synetec.fiveshuttlebus.examine_goods.ExamineGoodsTest.loaded;
import static com.synetec.fiveshuttlebus.examine_goods.ExamineGoodsTest.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsActivity;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsInfoActivity;
import com.synetec.fiveshuttlebus.examine_goods.examine_goods_up.activity.ExamineGoodsInfoUpdateActivity;
import com.synetec.fiveshuttlebus.examine_goods.task.activity.ExamineGoodsTaskListActivity;
import com.synetec.fiveshuttlebus.examine_goods.task.activity.TaskSubscriptionActivity;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Inspection tasks (list, start, complete), subscriptions, and the several-document check. */
@RunWith(RobolectricTestRunner.class)
public class ExamineGoodsTaskTest {
    @Rule
    public AppRun app = new AppRun();

    /** Nothing in the program opens the task list: its host starts it after the login. */
    private ExamineGoodsTaskListActivity taskList() {
        // Called only to sign in; the Intent it returns is not used.
        app.logIn();
        ExamineGoodsTaskListActivity list = AppRun.start(ExamineGoodsTaskListActivity.class, new Intent());
        return loaded(list);
    }

    @Test
    public void taskListOpensATask() {
        ExamineGoodsTaskListActivity list = taskList();
        // The first task query asks for bill type Checking_WMS.
        assertTrue(app.server.requests("TaskAction.GetTaskByUser").get(0).body().contains("\"billType\":\"Checking_WMS\""));
        ListView lv = list.findViewById(R.id.lv);
        assertTrue(AppRun.shows(lv.getAdapter().getView(0, null, lv), "SS2026001"));
        lv.performItemClick(null, 0, 0);
        Intent next = AppRun.nextStarted(list);
        assertEquals(ExamineGoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        // The info screen receives the stub task's id T9, its state "2" and tag 2; in
        // ExamineGoodsTest, a bill typed on the entry screen gets tag 1 instead.
        assertEquals("T9", next.getStringExtra("taskId"));
        assertEquals("2", next.getStringExtra("state"));
        assertEquals(2, next.getIntExtra("tag", 0));
    }

    @Test
    public void scannedDocumentNumberSearchesTheTasks() {
        taskList();
        // A scanned document number opens nothing; it is sent as the docno of a new task query.
        scan("SO-77");
        AppRun.waitUntil(() -> app.server.requests("TaskAction.GetTaskByUser").stream().anyMatch(r -> r.body().contains("\"docno\":\"SO-77\"")));
    }

    @Test
    public void notStartedTaskIsStartedCheckedAndCompleted() {
        ExamineGoodsTaskListActivity list = taskList();
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        ExamineGoodsInfoActivity info = loaded(AppRun.start(ExamineGoodsInfoActivity.class, AppRun.nextStarted(list)));
        // In state "2" the scan area stays hidden until tv_startTask has sent UpdateTaskState for
        // T9.
        assertEquals(View.GONE, info.findViewById(R.id.lr_scan).getVisibility());
        info.findViewById(R.id.tv_startTask).performClick();
        AppRun.waitUntil(() -> info.findViewById(R.id.lr_scan).getVisibility() == View.VISIBLE);
        assertTrue(app.server.requests("TaskAction.UpdateTaskState").get(0).body().contains("\"taskId\":\"T9\""));
        // Scanning 6901 twice and 6902 once fills both lines, with counts 2 and 1, and that brings
        // up the completion dialog.
        scan("6901");
        scan("6901");
        scan("6902");
        clickText(dialog().getWindow().getDecorView(), "验货完成");
        AppRun.waitUntil(() -> "验货成功！".equals(ShadowToast.getTextOfLatestToast()));
        // "验货完成" sends CompleteTask for T9 and finishes the info screen.
        assertTrue(app.server.requests("CheckingWmsAction.CompleteTask").get(0).body().contains("\"taskId\":\"T9\""));
        assertTrue(info.isFinishing());
    }

    @Test
    public void severalDocumentBillSavesAllAndSubmitsTheFinishedOnes() {
        app.server.reply("CheckLogin", AppRun.data("CheckLogin").replace("\"rentid\":\"12\"", "\"rentid\":\"90203\""));
        app.server.reply("StockOutAction.GetStkOutInspectionRecord", AppRun.data("StockOutAction.GetStkOutInspectionRecord")
                .replace("\"allBillCode\":\"SS2026001\"", "\"allBillCode\":\"SS2026001,SS2026002\"")
                .replace("\"id\":\"12\",\"mid\":\"5\",\"docno\":\"SS2026001\"", "\"id\":\"12\",\"mid\":\"6\",\"docno\":\"SS2026002\""));
        Intent in = app.openFromGrid("验货");
        ExamineGoodsActivity entry = AppRun.start(ExamineGoodsActivity.class, in);
        ((EditText) entry.findViewById(R.id.et_search)).setText("SS2026001");
        entry.findViewById(R.id.tv_ok).performClick();
        Intent next = AppRun.nextStarted(entry);
        assertEquals(ExamineGoodsInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
        ExamineGoodsInfoUpdateActivity upd = loaded(AppRun.start(ExamineGoodsInfoUpdateActivity.class, next));
        ListView lv = upd.findViewById(R.id.lv);
        // At first only the line of the searched document is shown.
        assertEquals(1, lv.getAdapter().getCount());

        upd.findViewById(R.id.tv_docno_search).performClick();
        View choose = dialog().getWindow().getDecorView();
        // Ticking rl_ck and confirming adds the second document. The field puts a comma after each
        // code, and the list grows to two lines.
        choose.findViewById(R.id.rl_ck).performClick();
        choose.findViewById(R.id.tv_ok).performClick();
        assertEquals("SS2026001,SS2026002,", ExamineGoodsTest.text(upd, R.id.tv_docno_search));
        assertEquals(2, lv.getAdapter().getCount());

        scan("6901");
        scan("6901");
        upd.findViewById(R.id.tv_aduit).performClick();
        AppRun.waitUntil(() -> !app.server.requests("StockOutAction.SubmitStkOutInspection").isEmpty());
        String saved = app.server.requests("StockOutAction.SaveStkOutInspection").get(0).body();
        // The save covers both documents, while the submit carries only did 11 and nothing of
        // SS2026002, the unfinished document.
        assertTrue(saved.contains("SS2026002") && saved.contains("SS2026001"));
        String submitted = app.server.requests("StockOutAction.SubmitStkOutInspection").get(0).body();
        assertTrue(submitted.contains("\"did\":\"11\"") && !submitted.contains("SS2026002"));
    }

    @Test
    public void subscriptionIsAddedWithItsDeliveriesAndSavedOnLeaving() {
        // Stubs two delivery types; their ids come back later as "4,5," in the saved config.
        app.server.reply("CommonAction.GetDeliverTypeList", "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"table\":[{\"id\":\"4\",\"name\":\"快递\"},{\"id\":\"5\",\"name\":\"自提\"}]}}");
        ExamineGoodsTaskListActivity list = taskList();
        list.findViewById(R.id.img_set).performClick();
        TaskSubscriptionActivity sub = AppRun.start(TaskSubscriptionActivity.class, AppRun.nextStarted(list));
        ListView can = sub.findViewById(R.id.lv_can);
        ListView yet = sub.findViewById(R.id.lv_yet);
        // The subscription screen starts with one entry that can be subscribed and none
        // subscribed.
        AppRun.waitUntil(() -> can.getAdapter().getCount() == 1);
        assertEquals(0, yet.getAdapter().getCount());

        // img_tag on that entry opens the delivery-type dialog. Ticking rl_ck and confirming moves
        // the entry from lv_can to lv_yet.
        can.getAdapter().getView(0, null, can).findViewById(R.id.img_tag).performClick();
        AppRun.waitUntil(() -> dialog() != null && dialog().findViewById(R.id.rl_ck) != null);
        View choose = dialog().getWindow().getDecorView();
        choose.findViewById(R.id.rl_ck).performClick();
        choose.findViewById(R.id.tv_ok).performClick();
        assertEquals(1, yet.getAdapter().getCount());
        assertEquals(0, can.getAdapter().getCount());

        sub.onBackPressed();
        // Leaving asks whether to save. "保存" sends AddUserTaskConfig and finishes the screen.
        clickText(dialog().getWindow().getDecorView(), "保存");
        AppRun.waitUntil(sub::isFinishing);
        String sent = app.server.requests("TaskAction.AddUserTaskConfig").get(0).body();
        assertTrue(sent.contains("\"deliveryIds\":\"4,5,\"") && sent.contains("\"isCheckingConfig\":\"1\""));
        assertFalse(sent.contains("\"SP\""));
    }

    @Test
    public void checkAllOfAStartedTaskSendsFullCountsAndCompletesIt() {
        // Runs with rentid 5022 and task state "3". Here tv_aduitAll submits the full count, qty
        // "2" for did 11, before CompleteTask is sent.
        app.server.reply("CheckLogin", AppRun.data("CheckLogin").replace("\"rentid\":\"12\"", "\"rentid\":\"5022\""));
        app.server.reply("TaskAction.GetTaskByUser", AppRun.data("TaskAction.GetTaskByUser").replace("\"state\":\"2\"", "\"state\":\"3\""));
        ExamineGoodsTaskListActivity list = taskList();
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        ExamineGoodsInfoActivity info = loaded(AppRun.start(ExamineGoodsInfoActivity.class, AppRun.nextStarted(list)));
        info.findViewById(R.id.tv_aduitAll).performClick();
        AppRun.waitUntil(() -> !app.server.requests("CheckingWmsAction.CompleteTask").isEmpty());
        String sent = app.server.requests("StockOutAction.SubmitStkOutInspection").get(0).body();
        assertTrue(sent.matches(".*\\{[^}]*\"qty\":\"2\"[^}]*\"did\":\"11\".*"));
    }

    @Test
    public void unfinishedDocumentsAreNotSubmittedAndALaterSaveOnlySaves() {
        app.server.reply("CheckLogin", AppRun.data("CheckLogin").replace("\"rentid\":\"12\"", "\"rentid\":\"4353\""));
        Intent in = app.openFromGrid("验货");
        ExamineGoodsActivity entry = AppRun.start(ExamineGoodsActivity.class, in);
        ((EditText) entry.findViewById(R.id.et_search)).setText("SS2026001");
        entry.findViewById(R.id.tv_ok).performClick();
        ExamineGoodsInfoUpdateActivity upd = loaded(AppRun.start(ExamineGoodsInfoUpdateActivity.class, AppRun.nextStarted(entry)));
        scan("6902");
        upd.findViewById(R.id.tv_aduit).performClick();
        assertTrue(AppRun.shows(dialog().getWindow().getDecorView(), "当前单据还有配件未检验，请完成全部任务后在继续。"));
        clickText(dialog().getWindow().getDecorView(), "返回");
        upd.findViewById(R.id.tv_save).performClick();
        clickText(dialog().getWindow().getDecorView(), "是");
        AppRun.waitUntil(upd::isFinishing);
        assertEquals(1, app.server.requests("StockOutAction.SaveStkOutInspection").size());
        assertTrue(app.server.requests("StockOutAction.SubmitStkOutInspection").isEmpty());
    }
}

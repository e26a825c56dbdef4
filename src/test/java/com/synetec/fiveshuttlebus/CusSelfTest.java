/*
 * Tests the self-pickup screens against canned server replies: the CusSelfActivity list, opened
 * from the main grid, and the CusSelfInfoActivity order detail. list() waits until the first loads
 * have settled before a test acts. detail() first makes the list reply return orders with
 * orderType 1, then opens the first order. Tests act through scanner broadcasts, dialog clicks and
 * popup clicks, then check the request bodies the server received, the toasts and the summary
 * labels.
 */
package com.synetec.fiveshuttlebus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import com.synetec.fiveshuttlebus.cusself.activity.CusSelfActivity;
import com.synetec.fiveshuttlebus.cusself.activity.CusSelfInfoActivity;
import com.synetec.fiveshuttlebus.cusself.modle.CusSelfModle;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CusSelfTest {
    @Rule
    public AppRun app = new AppRun();

    private CusSelfActivity list() {
        CusSelfActivity list = AppRun.start(CusSelfActivity.class, app.openFromGrid("自提任务"));
        // Waits for both conditions: the pending count label must show 5, and at least two list
        // requests must have gone out. Only then does the test start acting.
        AppRun.waitUntil(() -> "5".equals(Five.text(list, R.id.tv_nPickNums)) && app.server.requests("SalSaleAction.GetSalSalesByFive").size() >= 2);
        // Every test that clicks position 1 depends on the adapter holding more than two rows.
        AppRun.waitUntil(() -> ((ListView) list.findViewById(R.id.xLv)).getAdapter().getCount() > 2);
        return list;
    }

    /** The detail of the first order of the 已提 tab, opened from the list. */
    private CusSelfInfoActivity detail() {
        // The reply is set before the list opens, so every list load in this test returns orders
        // with orderType 1. replace changes every occurrence of the "0" value.
        app.server.reply("SalSaleAction.GetSalSalesByFive", AppRun.data("SalSaleAction.GetSalSalesByFive").replace("\"orderType\":\"0\"", "\"orderType\":\"1\""));
        CusSelfActivity list = list();
        ((ListView) list.findViewById(R.id.xLv)).performItemClick(null, 1, 1);
        CusSelfInfoActivity info = AppRun.start(CusSelfInfoActivity.class, AppRun.nextStarted(list));
        // Two part rows, which matches the "共 2 项" totals that the detail tests check.
        AppRun.waitUntil(() -> ((ListView) info.findViewById(R.id.lv)).getAdapter().getCount() == 2);
        return info;
    }

    private static boolean asked(AppRun app, String part) {
        // Checks whether any list request so far carried the given body fragment.
        return Five.asked(app, "SalSaleAction.GetSalSalesByFive", part);
    }

    @Test
    public void listShowsTabCountsAndAPendingOrderIsClaimed() {
        CusSelfActivity list = list();
        assertEquals("2", Five.text(list, R.id.tv_dPickNums));
        assertEquals("1", Five.text(list, R.id.tv_yPickNums));
        // sent returns the body of the first list request; it must ask for orderType 0 and carry a
        // beginDate key.
        String asked = Five.sent(app, "SalSaleAction.GetSalSalesByFive", 1);
        assertTrue(asked, asked.contains("\"orderType\":\"0\"") && asked.contains("\"beginDate\""));

        ((ListView) list.findViewById(R.id.xLv)).performItemClick(null, 1, 1);
        Five.clickInDialog("确定");
        // Confirming the dialog sends the claim for the clicked order, whose id is 901.
        assertTrue(Five.sent(app, "SalSaleAction.UpadteSSReceivererByFive", 1).contains("\"id\":\"901\""));
        AppRun.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tabsSearchAndAScanWithOneMatchOpenTheOrder() {
        CusSelfActivity list = list();
        // from here on the list answers one taken order, so no late answer can end the scan's lookup
        app.server.reply("SalSaleAction.GetSalSalesByFive", AppRun.data("SalSaleAction.GetSalSalesByFive")
                .replace("\"orderType\":\"0\"", "\"orderType\":\"1\"").replaceAll(",\\s*\\{\"id\":\"902\".*\\}\\]", "]"));
        // A tab ignores taps while a list is still loading, so the tab is tapped again until a
        // request with orderType 2 is seen.
        Five.tapUntil(list.findViewById(R.id.lr_yPick), () -> asked(app, "\"orderType\":\"2\""));
        list.findViewById(R.id.lr_pullMy).performClick();
        // Row 1 of the chooser sets the label to 全部, and the next request carries isOwner 0.
        Five.pickInPopup(1);
        assertEquals("全部", Five.text(list, R.id.tv_pullMy));
        AppRun.waitUntil(() -> asked(app, "\"isOwner\":\"0\""));
        list.findViewById(R.id.lr_pullTime).performClick();
        AppRun.waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("year_month_day") != null);
        View picker = list.getSupportFragmentManager().findFragmentByTag("year_month_day").getView();
        ((DatePicker) picker.findViewById(R.id.dp_start)).updateDate(2026, 10, 1);
        ((DatePicker) picker.findViewById(R.id.dp_end)).updateDate(2026, 10, 30);
        // DatePicker months count from zero, so month 10 is November. The label then shows
        // 2026-11-01 and 2026-11-30 on two lines.
        picker.findViewById(R.id.tv_ok).performClick();
        assertEquals("2026-11-01\n2026-11-30", Five.text(list, R.id.tv_pullTime));
        AppRun.waitUntil(() -> asked(app, "\"beginDate\":\"2026-11-01\",\"endDate\":\"2026-11-30\""));
        // Three rows once the request with the new date range has been answered.
        AppRun.waitUntil(() -> ((ListView) list.findViewById(R.id.xLv)).getAdapter().getCount() == 3);

        // A scan whose docno matches a single order opens its detail directly. The opened Intent
        // carries that order as the cusSelfModle extra.
        Five.scan("SS2026120001");
        Intent next = AppRun.nextStarted(list);
        assertEquals(CusSelfInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SS2026120001", ((CusSelfModle) next.getSerializableExtra("cusSelfModle")).docno);
        // The scan's lookup is a list request with orderType -1 whose body holds the scanned
        // docno.
        assertTrue(app.server.requests("SalSaleAction.GetSalSalesByFive").stream().anyMatch(r -> r.body().contains("SS2026120001") && r.body().contains("\"orderType\":\"-1\"")));
    }

    @Test
    public void refusedListShowsTheServersMessage() {
        // A reply with State 0 is a refusal; its Message is expected to appear as a toast.
        app.server.reply("SalSaleAction.GetSalSalesByFive", "{\"State\":0,\"Message\":\"无查询权限\",\"Pager\":\"\"}");
        AppRun.start(CusSelfActivity.class, app.openFromGrid("自提任务"));
        AppRun.waitUntil(() -> "无查询权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scannedPartsAreCountedThenTheOrderIsSigned() {
        CusSelfInfoActivity info = detail();
        // Worked totals: two part rows holding 3 pieces in all, with nothing checked yet.
        assertEquals("共 2 项 3 件，待处理 2 项 3 件", Five.text(info, R.id.tv_nNums));
        Five.scan("6900000000011");
        Five.scan("6900000000028");
        // After one scan of 6900000000011 and one of 6900000000028, 1 row and 1 piece remain. So
        // the 011 part needs 2 pieces and the 028 part needs 1.
        assertEquals("共 2 项 3 件，待处理 1 项 1 件", Five.text(info, R.id.tv_nNums));
        info.findViewById(R.id.tv_sign).performClick();
        // Signing is refused while anything is still pending.
        assertEquals("全部验货完成才能签收！", ShadowToast.getTextOfLatestToast());
        Five.scan("6900000000011");
        assertEquals("共 2 项 3 件，待处理 0 项 0 件", Five.text(info, R.id.tv_nNums));
        assertEquals("验货：2项3件", Five.text(info, R.id.tv_yetGoods));

        // The latest dialog is closed so the next click reaches the screen's tv_sign.
        ShadowDialog.getLatestDialog().dismiss();
        info.findViewById(R.id.tv_sign).performClick();
        // The inspection is saved with the scanned counts (prodid 3001, qty 2), then submitted,
        // then the sign-in update is sent for order 901. Each step is waited for in turn.
        String saved = Five.sent(app, "StockOutAction.SaveStkOutInspection", 1);
        assertTrue(saved, saved.contains("\"billCode\":\"SS2026120001\"") && saved.contains("\"prodid\":\"3001\"") && saved.contains("\"qty\":\"2\""));
        Five.sent(app, "StockOutAction.SubmitStkOutInspection", 1);
        assertTrue(Five.sent(app, "SalSaleAction.UpadteSignInByFive", 1).contains("\"id\":\"901\""));
        // The detail screen closes itself after signing.
        AppRun.waitUntil(info::isFinishing);
    }

    @Test
    public void overCountAndWrongPartChangeNothingAndAnOverEditIsRefused() {
        CusSelfInfoActivity info = detail();
        // The 028 part needs one piece, so this scan completes that row.
        Five.scan("6900000000028");
        String before = Five.text(info, R.id.tv_nNums);
        Five.scan("6900000000028");
        Five.scan("0000000");
        // A second 028 scan goes over the count, and an unknown code matches no row; neither
        // changes the summary.
        assertEquals(before, Five.text(info, R.id.tv_nNums));

        ListView lv = info.findViewById(R.id.lv);
        // Row 0 is the 011 part with a total of 2. Entering 3 is refused with a toast; entering 2
        // completes the order, because 028 was already counted.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.img_edit).performClick();
        EditText nums = ShadowDialog.getLatestDialog().findViewById(R.id.et_nums);
        nums.setText("3");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("已验数量不能大于总数！", ShadowToast.getTextOfLatestToast());
        nums.setText("2");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("共 2 项 3 件，待处理 0 项 0 件", Five.text(info, R.id.tv_nNums));
    }

    @Test
    public void signaturePhotoIsTakenUploadedAndSaved() throws Exception {
        CusSelfInfoActivity info = detail();
        Five.scan("6900000000011");
        Five.scan("6900000000011");
        Five.scan("6900000000028");
        ShadowDialog.getLatestDialog().dismiss();
        // the rows hold a tv_photo of their own (the part's picture): take the screen's button
        java.lang.reflect.Field button = CusSelfInfoActivity.class.getDeclaredField("tv_photo");
        button.setAccessible(true);
        ((View) button.get(info)).performClick();
        // Row 0 of the chooser starts the camera with ACTION_IMAGE_CAPTURE and an EXTRA_OUTPUT
        // Uri.
        Five.pickInPopup(0);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes a 20 by 20 JPEG to the file the output Uri names, under
        // handscanner/photo, before it delivers RESULT_OK as the camera would.
        File photo = new File(new File(Environment.getExternalStorageDirectory(), "handscanner/photo"),
                ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo is uploaded, and the image URL returned by the upload is then sent with order
        // 901.
        String sent = Five.sent(app, "SalSaleAction.UpadteSSReceiverImgsByFive", 1);
        assertTrue(sent, sent.contains("\"id\":\"901\"") && sent.contains("\"imgUrl\":\"http://img.example/upload/1.jpg\""));
    }

    @Test
    public void pickupWithEverythingCheckedSubmits() {
        CusSelfInfoActivity info = detail();
        Five.scan("6900000000011");
        Five.scan("6900000000011");
        Five.scan("6900000000028");
        ShadowDialog.getLatestDialog().dismiss();
        // tv_pick submits the inspection (did 7002, qty 1) and closes the screen, without sending
        // the sign-in update.
        info.findViewById(R.id.tv_pick).performClick();
        String sent = Five.sent(app, "StockOutAction.SubmitStkOutInspection", 1);
        assertTrue(sent, sent.contains("\"did\":\"7002\"") && sent.contains("\"qty\":\"1\""));
        AppRun.waitUntil(info::isFinishing);
        assertTrue(app.server.requests("SalSaleAction.UpadteSignInByFive").isEmpty());
    }
}

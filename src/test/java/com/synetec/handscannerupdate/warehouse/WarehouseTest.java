/*
 * Exercises the quick stocktake screen, the warehouse-operations list and the add-chain-supply
 * page. Each test reaches its screen from a home tile or a direct start and acts on real views and
 * dialogs. It then checks both the UI and the JSON bodies that app.server recorded.
 * stocktakeWithOneLine is the shared path: it picks the first warehouse, scans one code and waits
 * for the count. scanWithPrice overrides the scan reply to force the price prompt, then restores
 * the folder's reply before confirming. withText and withEditText search dialog view trees
 * depth-first to find widgets by their text or type.
 */
package com.synetec.handscannerupdate.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.first.UpdateMainActivity;
import com.synetec.handscannerupdate.first.UpdateMainTest;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {
    @Rule
    public AppRun app = new AppRun();

    /** From the start to the home tile "快速盘点", a warehouse picked in its dialog and one code scanned. */
    private AddInventoryActivity stocktakeWithOneLine() {
        // Without a MediaInfo for a source, Robolectric's media player rejects it. This provider
        // answers every source, so any sound the screen plays does not break the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<UpdateMainActivity> home = UpdateMainTest.home(app);
        // tap returns the intent the tile started, and start builds the screen from it just as the
        // program would.
        AddInventoryActivity check = AppRun.start(AddInventoryActivity.class, UpdateMainTest.tap(home, "快速盘点"));
        // The screen opens its warehouse picker as soon as it starts, so the latest dialog is that
        // picker.
        Dialog pick = ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.tv_key).performClick();
        AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Clicking position 0 picks the first warehouse of the list. The check below expects that
        // entry's name on the screen.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        pick.findViewById(R.id.tv_ok).performClick();
        assertEquals("主仓库", ((TextView) check.findViewById(R.id.tv_warehouse)).getText().toString());

        scan(check, "A100");
        TextView counted = check.findViewById(R.id.tv_shipan);
        // The summary is rebuilt only when the scan reply arrives. Waiting for it means callers
        // always start with exactly one row in the list.
        AppRun.waitUntil(() -> "实盘：1项2件".equals(counted.getText().toString()));
        return check;
    }

    /**
     * The screen reacts to the search editor action, not to text changes. So the code is typed
     * first and the action fired afterwards.
     */
    private static void scan(AddInventoryActivity check, String code) {
        EditText field = check.findViewById(R.id.editText);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Depth-first search that returns the first view showing exactly the text, or null if none
     * does. It finds dialog buttons by their label.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aStocktakeScansIntoANewBillAndTheAuditButtonAuditsIt() {
        AddInventoryActivity check = stocktakeWithOneLine();
        // "7" is the storeId the app sent for the warehouse picked in the dialog.
        assertTrue(app.server.requests("StockCheckAction.ScanProductForOrder").get(0).body().contains("\"storeId\":\"7\""));
        ListView lines = check.findViewById(R.id.lv_list);
        // getView builds a fresh row from the adapter's first item. The expected text has two
        // spaces between the code and the name, exactly as the row shows it.
        assertTrue(AppRun.shows(lines.getAdapter().getView(0, null, lines), "A100  机油滤清器"));

        check.findViewById(R.id.rl_back).performClick();
        // Leaving a screen that has lines opens a confirmation dialog. Its "确定" button starts the
        // audit.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The screen finishes only after the audit request, so the wait also guarantees the
        // request was recorded.
        AppRun.waitUntil(check::isFinishing);
        // 9001 is the bill id from the scan reply, which the audit request sends back as "id".
        assertTrue(app.server.requests("StockCheckAction.AuditStkCheck").get(0).body().contains("\"id\":\"9001\""));
    }

    @Test
    public void cancelInTheAuditDialogLeavesWithoutAuditing() {
        AddInventoryActivity check = stocktakeWithOneLine();
        check.findViewById(R.id.rl_back).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        // Cancel finishes at once. Neither audit action may have been requested.
        assertTrue(check.isFinishing());
        assertTrue(app.server.requests("StockCheckAction.AuditStkCheck").isEmpty());
        assertTrue(app.server.requests("StockCheckAction.FirstAuditStkCheck").isEmpty());
    }

    /** Scans a code that the server answers with State 2 and enters the price it asks for. */
    private void scanWithPrice(AddInventoryActivity check, String code, String price) {
        // A State 2 reply makes the screen ask for a reference price in an AlertDialog instead of
        // adding a line.
        app.server.reply("StockCheckAction.ScanProductForOrder", "{\"State\":2,\"Message\":\"请输入参考价\",\"Pager\":\"\"}");
        // The previous dialog is kept so the wait below detects a newly opened dialog, not one
        // left over from the setup.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        scan(check, code);
        AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) withEditText(ask.getWindow().getDecorView())).setText(price);
        // The folder's normal reply is restored before confirming, so the scan re-sent with the
        // price gets a regular answer.
        app.server.reply("StockCheckAction.ScanProductForOrder", AppRun.data("StockCheckAction.ScanProductForOrder"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the button's effect, a toast or a new request, happen before the
        // caller checks it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPartWithoutPriceAsksForAReferencePriceAndANegativeOneIsRefused() {
        AddInventoryActivity check = stocktakeWithOneLine();
        scanWithPrice(check, "B200", "-1");
        assertEquals("请输入正确的参考价", ShadowToast.getTextOfLatestToast());
        // A negative price sends nothing. The two requests are the setup scan and the scan
        // answered with State 2.
        assertEquals(2, app.server.requests("StockCheckAction.ScanProductForOrder").size());

        scanWithPrice(check, "B200", "12.5");
        // The second round adds two requests: the third gets State 2 again, and the fourth
        // re-sends the scan with the price.
        AppRun.waitUntil(() -> app.server.requests("StockCheckAction.ScanProductForOrder").size() == 4);
        String again = app.server.requests("StockCheckAction.ScanProductForOrder").get(3).body();
        // The re-sent scan carries the code, the entered price as a string and the bill id as mid.
        assertTrue(again.contains("\"barCode\":\"B200\"") && again.contains("\"upconsultprice\":\"12.5\"") && again.contains("\"mid\":\"9001\""));
    }

    @Test
    public void aLineIsRecountedAndDeleted() {
        AddInventoryActivity check = stocktakeWithOneLine();
        ListView lines = check.findViewById(R.id.lv_list);
        // One row view is reused for both actions. Its buttons act on the first line, the one with
        // id 51.
        View row = lines.getAdapter().getView(0, null, lines);
        row.findViewById(R.id.tv_update_count).performClick();
        AlertDialog count = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) withEditText(count.getWindow().getDecorView())).setText("4");
        count.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen reloads the details after an edit. The second detail request therefore shows
        // that the edit reply was handled.
        AppRun.waitUntil(() -> app.server.requests("StockCheckAction.GetStkCheckDetail").size() == 2);
        String recount = app.server.requests("StockCheckAction.EditStkCheckDetail").get(0).body();
        // The line id goes as a number (51) and the quantity as a string ("4").
        assertTrue(recount.contains("\"id\":51") && recount.contains("\"qty\":\"4\"") && recount.contains("\"mid\":\"9001\""));

        row.findViewById(R.id.tv_delete).performClick();
        // Confirming the delete triggers a third detail reload, awaited next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppRun.waitUntil(() -> app.server.requests("StockCheckAction.GetStkCheckDetail").size() == 3);
        assertTrue(app.server.requests("StockCheckAction.DeleteStkCheckDetail").get(0).body().contains("\"id\":51"));
    }

    /**
     * Looks only at adapter items of type GetStockOutAndInList and matches their docno. Headers or
     * other item types are skipped.
     */
    private static boolean listed(ListView list, String docno) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof GetStockOutAndInList && docno.equals(((GetStockOutAndInList) row).docno)) return true;
        }
        return false;
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null if there is none.
     * Dialogs built in code give their field no id to look up.
     */
    private static View withEditText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void warehouseOperationsTileSearchesAndListsTheDocuments() {
        ActivityController<UpdateMainActivity> home = UpdateMainTest.home(app);
        WareHouseOperationsActivity ops = AppRun.start(WareHouseOperationsActivity.class, UpdateMainTest.tap(home, "仓库作业"));
        // the tab it opens on (未完成) loads at once
        AppRun.waitUntil(() -> ops.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && listed((ListView) f.getView().findViewById(R.id.lv_list), "SI2026121401")));
        // The first list request asks for state "0", the tab the screen opens on.
        assertTrue(app.server.requests("StockInAction.GetStockOutAndInList").get(0).body().contains("\"state\":\"0\""));
        EditText search = ops.findViewById(R.id.et_search);
        search.setText("SI20");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitUntil(() -> app.server.requests("StockInAction.GetStockOutAndInList").size() == 2);
        String sent = app.server.requests("StockInAction.GetStockOutAndInList").get(1).body();
        // The search keeps the tab's state filter and adds the typed keywords.
        assertTrue(sent.contains("\"keywords\":\"SI20\"") && sent.contains("\"state\":\"0\""));
    }

    @Test
    public void theEmptyAddChainSupplyPageShowsItsTitleAndGoesBack() {
        app.logIn();
        // Started with no extras, so the page has nothing to list and only its frame is checked.
        AddChainSupplyActivity page = AppRun.start(AddChainSupplyActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddChainSupplyActivity.class));
        assertEquals("添加联盟客户", ((TextView) page.findViewById(R.id.title)).getText().toString());
        page.findViewById(R.id.rl_back).performClick();
        assertTrue(page.isFinishing());
    }
}

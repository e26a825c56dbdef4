/*
 * Checks two supplier screens against the server that the AppRun rule provides. The producer
 * search must refuse an empty key without sending a request, list what GetCompaniesWhitEq returns,
 * and fall back to its no-data view when the server answers with a failing state. The second test
 * follows the add-supplier screen into fast import. It also checks the alliance screen's chain
 * popup and its row-click application dialog.
 */
package com.synetec.handscanner.hjui;

import static com.synetec.testsupport.AppRun.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.hjui.produce.AddChainSupplierActivity;
import com.synetec.handscanner.hjui.produce.AddSupplyActivity;
import com.synetec.handscanner.hjui.produce.FastImportSupplierActivity;
import com.synetec.handscanner.hjui.produce.HjAddMyProducerActivity;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupplierScreensTest {
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void producerSearchListsTheCompaniesFound() {
        app.logIn();
        HjAddMyProducerActivity screen = AppRun.start(HjAddMyProducerActivity.class, new Intent());
        screen.findViewById(R.id.bn_search).performClick();
        assertEquals("请输入供应商名称", ShadowToast.getTextOfLatestToast());
        // The empty-key check happens before any request is built, so the server log for the
        // action stays empty.
        assertTrue(app.server.requests("GetCompaniesWhitEq").isEmpty());

        ((EditText) screen.findViewById(R.id.et_key)).setText("华东");
        screen.findViewById(R.id.bn_search).performClick();
        ListView list = screen.findViewById(R.id.lv_supplier);
        // The adapter is filled asynchronously, so the count is polled rather than read right
        // after the click.
        AppRun.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(AppRun.shows(list.getAdapter().getView(1, null, list), "华东轴承"));
        assertEquals("华东", param(app.server.requests("GetCompaniesWhitEq").get(0), "key"));

        // From here on the action answers with State 0. The earlier two rows must then disappear
        // and tv_no_date must show.
        app.server.reply("GetCompaniesWhitEq", "{\"State\":0,\"Message\":\"查询失败\",\"Pager\":\"\"}");
        screen.findViewById(R.id.bn_search).performClick();
        AppRun.waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_no_date).getVisibility());
    }

    @Test
    public void newSupplierOpensFastImportAndAllianceRowsOpenTheApplication() {
        app.logIn();
        AddSupplyActivity add = AppRun.start(AddSupplyActivity.class, new Intent());
        add.findViewById(R.id.et_customname).performClick();
        Intent fast = AppRun.nextStarted(add);
        assertEquals(FastImportSupplierActivity.class.getName(), fast.getComponent().getClassName());
        // The four rows are there as soon as the screen starts, with no wait on the server.
        ListView rows = AppRun.start(FastImportSupplierActivity.class, fast).findViewById(R.id.lv_list);
        assertEquals(4, rows.getAdapter().getCount());

        AddChainSupplierActivity alliance = AppRun.start(AddChainSupplierActivity.class, new Intent());
        alliance.findViewById(R.id.tv_distance).performClick();
        // The popup is not among the activity's views, so it is taken as the latest popup window
        // the application shadow recorded.
        PopupWindow chains = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(4, ((ListView) chains.getContentView().findViewById(R.id.lv_all_chain)).getAdapter().getCount());
        ListView list = alliance.findViewById(R.id.lv_list);
        // Position 0 is clicked with a null view, so the screen's listener must work from the
        // position alone.
        list.performItemClick(null, 0, 0);
        Dialog apply = ShadowDialog.getLatestDialog();
        assertTrue(apply.isShowing());
        // tv_ok closes the application dialog; the test checks only that it is no longer showing.
        apply.findViewById(R.id.tv_ok).performClick();
        assertTrue(!apply.isShowing());
    }
}

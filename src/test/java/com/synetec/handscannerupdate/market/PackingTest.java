/*
 * Covers the sales (销售) tab of the main screen and the packing flow that starts from it. salesMenu
 * and open are shared helpers, also used by LogisticsTest: they log in, show the 销售 tab, click an
 * entry and return the intent it started. The menu tests check that each entry first asks the
 * server for its browse right, and that a refusal opens nothing. The packing test goes through
 * DaBaoActivity's tabs and filters, packs a customer's goods by scanning, keeps the packed count
 * in range and hands labels to the print screen.
 */
package com.synetec.handscannerupdate.market;

import static com.synetec.testsupport.AppRun.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.viewpager.widget.ViewPager;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.first.UpdateMainActivity;
import com.synetec.handscannerupdate.mymodle.PrintInfoModle;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import serverstandin.WebServiceStandIn;

/** The sales menu (销售 tab of the main screen) and packing (打包) from it. */
@RunWith(RobolectricTestRunner.class)
public class PackingTest {
    @Rule
    public AppRun app = new AppRun();

    /** The parameter the app sent in the request's Paramats. */
    /** Log in, then the main screen with the 销售 tab shown (UpdateMainActivity reads no extras). */
    static UpdateMainActivity salesMenu(AppRun app) {
        app.logIn();
        UpdateMainActivity main = AppRun.start(UpdateMainActivity.class, new Intent());
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("销售");
        // The tab's fragment attaches asynchronously, so the helper waits until rl_sale_package
        // exists before any entry is clicked.
        AppRun.waitUntil(() -> main.findViewById(R.id.rl_sale_package) != null);
        return main;
    }

    static Intent open(UpdateMainActivity main, int entry) {
        // An entry checks the user's right with the server before it starts its screen;
        // nextStarted returns the intent of that screen.
        main.findViewById(entry).performClick();
        return AppRun.nextStarted(main);
    }

    @Test
    public void salesMenuEntriesOpenTheirScreens() {
        UpdateMainActivity main = salesMenu(app);
        // entries and screens are parallel arrays, so entry i must open screens[i]; reordering one
        // means reordering the other.
        int[] entries = {R.id.rl_sale, R.id.rl_sale_logstic, R.id.rl_sale_package, R.id.rl_sale_return, R.id.rl_qiantai_receive,
                R.id.rl_epc_data, R.id.ly_chain_order, R.id.ly_chain_custom, R.id.lr_sale_logstic_ps, R.id.lr_service, R.id.ly_yingxiao};
        Class<?>[] screens = {MarkActivity.class, WuLiuActivity.class, DaBaoActivity.class, SaleReturnListActivity.class,
                AccountReceivableCashierActivity.class, EpcConfirmCarTypeActivity.class, LianMengOrderActivity2.class,
                LianMengClientActivity.class, LogsticPSActivity.class, SerViceActivity.class, YinXiaoTuiGuangActivity.class};
        // Right requests made before the loop are counted so that only the loop's requests are
        // checked: 11 entries minus ly_yingxiao gives 10 more.
        int checks = app.server.requests("UserRoleAction.GetAppUserRolePopedom").size();
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), open(main, entries[i]).getComponent().getClassName());
        }
        // every entry but 营销推广 (ly_yingxiao) asks for its module's browse right first
        List<WebServiceStandIn.Request> asked = app.server.requests("UserRoleAction.GetAppUserRolePopedom");
        assertEquals(checks + 10, asked.size());
        // Index checks + 2 is the third right request, from rl_sale_package, and it sends the
        // packing module code.
        assertEquals(main.getString(R.string.mark_dabao_module_code), param(asked.get(checks + 2), "modulecode"));
    }

    @Test
    public void refusedRightShowsTheMessageAndOpensNothing() {
        // A State 0 reply shows its Message as a toast; a State 1 reply with ispopedomcdoe "0"
        // shows the fixed no-right toast; neither starts a screen.
        app.server.reply("UserRoleAction.GetAppUserRolePopedom", "{\"State\":0,\"Message\":\"无权限访问\",\"Pager\":\"\"}");
        UpdateMainActivity main = salesMenu(app);
        main.findViewById(R.id.rl_sale_package).performClick();
        AppRun.waitUntil(() -> "无权限访问".equals(ShadowToast.getTextOfLatestToast()));
        app.server.reply("UserRoleAction.GetAppUserRolePopedom", "{\"State\":1,\"Message\":\"\",\"Pager\":\"\",\"Data\":{\"ispopedomcdoe\":\"0\"}}");
        main.findViewById(R.id.rl_sale).performClick();
        AppRun.waitUntil(() -> "您没有该功能的权限，请联系管理员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void packingFromTheMenuLoadsEachTabPacksByScanAndPrintsLabels() {
        // the scan sounds (R.raw.jiayi/cuowu) play on the host's media player
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        DaBaoActivity dabao = AppRun.start(DaBaoActivity.class, open(salesMenu(app), R.id.rl_sale_package));
        // The first tab loads with packType nopack; moving to page 2 loads the donepack tab.
        AppRun.waitUntil(() -> app.server.requests("PackageAction.GetPackCustomers").size() >= 1);
        ViewPager pager = dabao.findViewById(R.id.pager2);
        pager.setCurrentItem(2);
        AppRun.waitUntil(() -> app.server.requests("PackageAction.GetPackCustomers").stream().anyMatch(r -> param(r, "packType").equals("donepack")));
        assertEquals("nopack", param(app.server.requests("PackageAction.GetPackCustomers").get(0), "packType"));

        // the search box reaches the shown tab
        EditText search = dabao.findViewById(R.id.editext);
        search.setText("华东");
        // IME_ACTION_SEARCH reloads the shown page (donepack) with searchKey set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitUntil(() -> app.server.requests("PackageAction.GetPackCustomers").stream().anyMatch(r -> param(r, "searchKey").equals("华东")));

        // the delivery-type popup reaches the shown tab
        dabao.findViewById(R.id.lr_type).performClick();
        ListView types = org.robolectric.Shadows.shadowOf(dabao.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // Choosing row 1 of the delivery-type popup reloads the shown page with deliveryType
        // liSince.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        AppRun.waitUntil(() -> app.server.requests("PackageAction.GetPackCustomers").stream().anyMatch(r -> param(r, "deliveryType").equals("liSince")));

        // a filter from the search screen reaches the shown tab too
        dabao.findViewById(R.id.rl_search).performClick();
        // Counting requests before the result arrives singles out the next one, which still asks
        // for donepack, the shown tab.
        int asked = app.server.requests("PackageAction.GetPackCustomers").size();
        org.robolectric.Shadows.shadowOf(dabao).receiveResult(AppRun.nextStarted(dabao), android.app.Activity.RESULT_OK, new Intent()
                .putExtra("dynamicModles", new java.util.ArrayList<>()).putExtra("mapModle", new java.util.HashMap<>()));
        AppRun.waitUntil(() -> app.server.requests("PackageAction.GetPackCustomers").size() > asked);
        assertEquals("donepack", param(app.server.requests("PackageAction.GetPackCustomers").get(asked), "packType"));

        pager.setCurrentItem(0);
        // Fragment 0 of the activity's manager is the unpacked tab's DaBaoFrament, and its list is
        // xListView.
        ListView list = ((DaBaoFrament) dabao.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.xListView);
        AppRun.waitUntil(() -> list.getAdapter().getCount() > 1);
        android.view.View row = list.getAdapter().getView(1, null, list);
        // Row 1 sums up the customer's documents and pieces; its lr_isDaBao button opens packing
        // with packState nopackage, customer id c7 and the address.
        assertTrue(AppRun.shows(row, "2单共12件,点击查看>>"));
        row.findViewById(R.id.lr_isDaBao).performClick();
        Intent packIntent = AppRun.nextStarted(dabao);
        assertEquals("nopackage", packIntent.getStringExtra("packState"));
        assertEquals("c7", packIntent.getStringExtra("keId"));
        assertEquals("杭州市滨江区1号", packIntent.getStringExtra("customerAddr"));

        DaBaoProceedUpdateActivity pack = AppRun.start(DaBaoProceedUpdateActivity.class, packIntent);
        // The box number fills in after GetPackInfoByCustomer replies, which is sent with packType
        // nopack.
        AppRun.waitUntil(() -> "XB0002".equals(((TextView) pack.findViewById(R.id.tv_xiangHao)).getText().toString()));
        assertEquals("华东汽配", ((TextView) pack.findViewById(R.id.tv_dianName)).getText().toString());
        assertEquals("nopack", param(app.server.requests("PackageAction.GetPackInfoByCustomer").get(0), "packType"));

        EditText scan = pack.findViewById(R.id.et_editText);
        scan.setText("6901234567890");
        // IME_ACTION_DONE submits the barcode: PackScanCode is sent with box id p2, and the
        // need-pack list reloads, giving two GetNeedPackList requests.
        scan.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppRun.waitUntil(() -> app.server.requests("PackageAction.GetNeedPackList").size() == 2);
        WebServiceStandIn.Request packed = app.server.requests("PackageAction.PackScanCode").get(0);
        assertEquals("6901234567890", param(packed, "scanCode"));
        assertEquals("p2", param(packed, "packAgeId"));

        // a packed line's count starts at 1 and stays within 1 … its quantity (2)
        ListView right = pack.findViewById(R.id.rightListView);
        AppRun.waitUntil(() -> right.getAdapter().getCount() == 1);
        android.view.View line = right.getAdapter().getView(0, null, right);
        TextView count = line.findViewById(R.id.et_num);
        // With the count at 1 and quantity 2: reducing to 0 is refused, adding gives 2, adding
        // again would give 3, which is more than 2 and is refused, and reducing returns to 1.
        assertEquals("1", count.getText().toString());
        line.findViewById(R.id.tv_reduce).performClick();
        assertEquals("数量不能减为0", ShadowToast.getTextOfLatestToast());
        line.findViewById(R.id.tv_add).performClick();
        assertEquals("2", count.getText().toString());
        line.findViewById(R.id.tv_add).performClick();
        assertEquals("数量不能大于配件数", ShadowToast.getTextOfLatestToast());
        line.findViewById(R.id.tv_reduce).performClick();
        assertEquals("1", count.getText().toString());

        pack.findViewById(R.id.tv_biaoQian).performClick();
        // tv_biaoQian starts DaBaoPrintActivity with the label list and the customer id; label 1
        // is box XB0001.
        Intent print = AppRun.nextStarted(pack);
        assertEquals(DaBaoPrintActivity.class.getName(), print.getComponent().getClassName());
        List<PrintInfoModle> labels = (List<PrintInfoModle>) print.getSerializableExtra("printInfoModles");
        assertEquals("XB0001", labels.get(1).docno);
        assertEquals("华东汽配", labels.get(1).keName);
        assertEquals("c7", print.getStringExtra("customerId"));
    }
}

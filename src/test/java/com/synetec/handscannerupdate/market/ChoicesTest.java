/*
 * Drives screens that pick a value and hand it back, running under Robolectric through the AppRun
 * rule. Each test logs in, starts one activity and waits for its list to fill from the scripted
 * server reply. It then taps a row and the confirm button, and reads the result intent and result
 * code from the activity's shadow. The server's request log shows which parameters each screen
 * sent. The last test follows the cloud-finance guide from the main screen to the web view, once
 * with a link and once without.
 */
package com.synetec.handscannerupdate.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synetec.fiveshuttlebus.MainFiveShuttleBusActivity;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscannerupdate.market.cashier.CloudFinanceOpenGuidanceUpdateActivity;
import com.synetec.handscannerupdate.mymodle.PartsBean;
import com.synetec.handscannerupdate.statistics.receivable.CloudFinanceOpenGuidanceActivity;
import com.synetec.handscannerupdate.warehouse.model.SaveSearchModel;
import com.synetec.handscannerupdate.web.QpyWebViewActivity;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Screens that choose a value and return it (PC print host, server print style, part, category), and the cloud-finance guide. */
@RunWith(RobolectricTestRunner.class)
public class ChoicesTest {
    /**
     * The rule supplies the login, the scripted server (app.server) whose requests and replies the
     * tests inspect and set, and the start and wait helpers.
     */
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void pcPrintHostIsChosenAndReturned() {
        app.logIn();
        PCSelectActivity pc = AppRun.start(PCSelectActivity.class, new Intent());
        RecyclerView rv = pc.findViewById(R.id.rv);
        // The host list arrives asynchronously, so no click happens until exactly two hosts are
        // listed; the later clicks on rows 0 and 1 rely on that count.
        AppRun.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("1", AppRun.param(app.server.requests("CompanyAction.GetMacConfigInfo").get(0), "isprint"));
        pc.findViewById(R.id.tv_ok).performClick();
        // Confirming before any row is picked is refused with a toast and returns nothing.
        assertEquals("还未选择任何的打印机主机", ShadowToast.getTextOfLatestToast());
        // Measuring and laying out the RecyclerView at 1000x2000 makes it create its child rows;
        // without this, getChildAt returns null and the row clicks cannot happen.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Row 0 is a host with no MAC, so confirming it gives the empty-MAC toast; row 1 is the
        // host whose MAC comes back in the result.
        rv.getChildAt(0).performClick();
        pc.findViewById(R.id.tv_ok).performClick();
        assertEquals("mac地址不能为空！", ShadowToast.getTextOfLatestToast());
        rv.getChildAt(1).performClick();
        pc.findViewById(R.id.tv_ok).performClick();
        // A valid choice sets RESULT_OK and returns mac, mac_xid and remark as string extras.
        Intent result = shadowOf(pc).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pc).getResultCode());
        assertEquals("AA-BB-CC-01", result.getStringExtra("mac"));
        assertEquals("x9", result.getStringExtra("mac_xid"));
        assertEquals("前台电脑", result.getStringExtra("remark"));
    }

    @Test
    public void serverPrintStyleStartsOnTheSavedOneAndReturnsTheChoice() {
        app.logIn();
        // The style id r2 is saved under PRINTPCSTYLEID before the screen starts, so it is
        // preselected and confirming without a tap returns r2.
        new SharedPreferencesHelper(org.robolectric.RuntimeEnvironment.getApplication()).putString("PRINTPCSTYLEID", "r2");
        PackageRemoteStyleActivity style = AppRun.start(PackageRemoteStyleActivity.class, new Intent().putExtra("billsType", 4));
        ListView lv = style.findViewById(R.id.lv);
        // billsType 4 lists the box styles (TypeID 2) and then the logistics ones (TypeID 82)
        AppRun.waitUntil(() -> app.server.requests("PrintAction.GetPrintStyleList").size() == 2 && lv.getAdapter().getCount() == 4);
        // The second list request asks for TypeID 82, which shows that the two loads run in order:
        // box styles first, then logistics styles.
        assertEquals("82", AppRun.param(app.server.requests("PrintAction.GetPrintStyleList").get(1), "TypeID"));
        style.findViewById(R.id.title_sure).performClick();
        assertEquals("r2", shadowOf(style).getResultIntent().getStringExtra("rdlcid"));

        // A fresh screen with billsType 2 makes a single load that lists two styles.
        style = AppRun.start(PackageRemoteStyleActivity.class, new Intent().putExtra("billsType", 2));
        ListView lv2 = style.findViewById(R.id.lv);
        AppRun.waitUntil(() -> lv2.getAdapter().getCount() == 2);
        // Clicking the lr_all view of row 0 selects that style, so the confirm button returns its
        // id r1, the name 销售单A4 and modelid m1.
        lv2.getAdapter().getView(0, null, lv2).findViewById(R.id.lr_all).performClick();
        style.findViewById(R.id.title_sure).performClick();
        Intent chosen = shadowOf(style).getResultIntent();
        assertEquals("r1", chosen.getStringExtra("rdlcid"));
        assertEquals("销售单A4", chosen.getStringExtra("rdlcName"));
        assertEquals("m1", chosen.getStringExtra("modelid"));
    }

    @Test
    public void partIsSearchedWithTheFiltersAndReturned() {
        app.logIn();
        // The filter map is keyed by position; an entry whose pag is "brand" is sent as the brand
        // parameter of the product search, as the request check below shows.
        SaveSearchModel filter = new SaveSearchModel();
        filter.pag = "brand";
        filter.nameStr = "博世";
        HashMap<Integer, SaveSearchModel> map = new HashMap<>();
        map.put(0, filter);
        PartSelectActivity parts = AppRun.start(PartSelectActivity.class, new Intent().putExtra("map", map));
        ListView xlv = parts.findViewById(R.id.xlv);
        // At least three rows must load before position 2 can be clicked.
        AppRun.waitUntil(() -> xlv.getAdapter().getCount() >= 3);
        assertEquals("博世", AppRun.param(app.server.requests("SerRepair.GetProductInfoList").get(0), "brand"));
        // Clicking the third row returns its PartsBean under part_data, and the screen finishes
        // itself.
        xlv.performItemClick(xlv.getAdapter().getView(2, null, xlv), 2, 2);
        assertEquals("P-101", ((PartsBean) shadowOf(parts).getResultIntent().getSerializableExtra("part_data")).code);
        assertTrue(parts.isFinishing());
    }

    @Test
    public void categoryScreenHostsTheShopCategories() {
        app.logIn();
        OnelineOrderNewProdClassifyActivity classify = AppRun.start(OnelineOrderNewProdClassifyActivity.class, new Intent());
        // The title view's id comes from the butterknife library's resources, not from the app's
        // R.
        assertEquals("分类", ((TextView) classify.findViewById(butterknife.R.id.title)).getText().toString());
        // The category list is a ClassificationShopFragment attached at shop_fragment, so checking
        // the fragment's type is enough.
        assertTrue(classify.getSupportFragmentManager().findFragmentById(R.id.shop_fragment)
                instanceof com.synetec.handscanner.manage.fragment.ClassificationShopFragment);
    }

    @Test
    public void cloudFinanceGuideOpensTheVideoAndTheSignUpPageWithTheLoginToken() {
        // logIn returns the intent that the main screen is started with.
        MainFiveShuttleBusActivity main = AppRun.start(MainFiveShuttleBusActivity.class, app.logIn());
        // openActivityNew starts the update guide from the main screen; nextStarted takes that
        // intent, so the guide runs with the extras it was given.
        CloudFinanceOpenGuidanceActivity.openActivityNew(main, "https://pay.example/open?a=1");
        CloudFinanceOpenGuidanceUpdateActivity guide = AppRun.start(CloudFinanceOpenGuidanceUpdateActivity.class, AppRun.nextStarted(main));
        guide.findViewById(R.id.tv_ok).performClick();
        Intent web = AppRun.nextStarted(guide);
        assertEquals(QpyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The link already has a query string, so the login token is appended as &tt=.
        assertEquals("https://pay.example/open?a=1&tt=lt-501", web.getStringExtra("web_url"));
        guide.findViewById(R.id.img_centerBtn).performClick();
        // The centre image opens a web page whose URL contains "video".
        assertTrue(AppRun.nextStarted(guide).getStringExtra("web_url").contains("video"));

        // With an empty link, the OK button shows the link error toast.
        CloudFinanceOpenGuidanceActivity.openActivityNew(main, "");
        CloudFinanceOpenGuidanceUpdateActivity noLink = AppRun.start(CloudFinanceOpenGuidanceUpdateActivity.class, AppRun.nextStarted(main));
        noLink.findViewById(R.id.tv_ok).performClick();
        assertEquals("链接异常，无法打开小鹅易结认证页面，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}

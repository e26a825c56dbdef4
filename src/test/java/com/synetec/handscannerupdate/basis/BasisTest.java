/*
 * Covers the basis screens: a shelf opened from the home search, putting a part on a shelf and
 * renaming the shelf, viewing and editing a customer, adding a customer, and editing a customer's
 * address on the map screen. Each test logs in through the AppRun rule, starts a screen with the
 * extras it reads, acts on its views, and then checks the request bodies recorded by app.server
 * along with the toasts, intents and results. A child screen's result is handed to its parent by
 * hand with receiveResult, because Robolectric does not deliver it between activities started
 * separately. customerDetail and pick hold steps that several tests share.
 */
package com.synetec.handscannerupdate.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.basis.customer_update.CustomerDetailUpdateActivity;
import com.synetec.handscannerupdate.basis.customer_update.SeeInfoAddBaiduMapActivity;
import com.synetec.handscannerupdate.basis.model.CustomerOrSupplierModel;
import com.synetec.handscannerupdate.basis.model.HuojiaModel;
import com.synetec.handscannerupdate.first.UpdateMainActivity;
import com.synetec.handscannerupdate.first.UpdateMainTest;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasisTest {
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void aShelfCodeInTheHomeSearchOpensTheShelfWithItsParts() {
        UpdateMainActivity home = UpdateMainTest.home(app).get();
        // The shelf link's c parameter, A-01, must become the keywords of the shelf list query.
        UpdateMainTest.search(home, "https://r.scanlink.example?a=hj&id=7&c=A-01");
        Intent next = AppRun.nextStarted(home);
        assertTrue(app.server.requests("StkShelfAction.GetStkShelfList").get(0).body().contains("\"keywords\":\"A-01\""));

        // The shelf screen queries its parts by the link's id parameter, 7, sent as whid. It shows
        // code and name together in one row.
        HuojiaXiangqingActivity shelf = AppRun.start(HuojiaXiangqingActivity.class, next);
        ListView parts = shelf.findViewById(R.id.lv_list);
        AppRun.waitUntil(() -> parts.getAdapter().getCount() == 1);
        assertTrue(AppRun.shows(parts.getAdapter().getView(0, null, parts), "A100  机油滤清器"));
        assertTrue(app.server.requests("StkShelfAction.GetStkShelfProduct").get(0).body().contains("\"whid\":\"7\""));
    }

    @Test
    public void theShelfPutsATypedPartAwayAndPassesItsEditedNameBack() {
        app.logIn();
        // Only these fields are set: the shelf sends name as skid when putting a part away, and
        // whid for its parts query.
        HuojiaModel model = new HuojiaModel();
        model.id = "21";
        model.name = "A-01";
        model.whid = "7";
        model.storename = "主仓库";
        HuojiaXiangqingActivity shelf = AppRun.start(HuojiaXiangqingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuojiaXiangqingActivity.class).putExtra("huojiaModel", model));
        // The putaway button opens a dialog whose code field submits on the search editor action,
        // as a scanner or keyboard would.
        shelf.findViewById(R.id.ll_parts_putaway).performClick();
        EditText code = ShadowDialog.getLatestDialog().findViewById(R.id.et_scan_parts_number);
        code.setText("B200");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitUntil(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        String sent = app.server.requests("StkShelfAction.UpdateProductShelf").get(0).body();
        assertTrue(sent.contains("\"skid\":\"A-01\"") && sent.contains("\"code\":\"B200\""));
        // After a successful putaway the screen reloads its parts, so the parts query has run
        // twice: once at start and once after.
        AppRun.waitUntil(() -> app.server.requests("StkShelfAction.GetStkShelfProduct").size() == 2);

        // title_sure on the shelf screen opens its edit form.
        shelf.findViewById(R.id.title_sure).performClick();
        Intent edit = AppRun.nextStarted(shelf);
        HuojiaXiugaiActivity form = AppRun.start(HuojiaXiugaiActivity.class, edit);
        ((EditText) form.findViewById(R.id.et_name)).setText("A-02");
        form.findViewById(R.id.title_sure).performClick();
        // Once the form finishes, its result is handed to the shelf. The shelf then finishes
        // itself and passes the new name on as the name extra.
        AppRun.waitUntil(form::isFinishing);
        Shadows.shadowOf(shelf).receiveResult(edit, Shadows.shadowOf(form).getResultCode(), Shadows.shadowOf(form).getResultIntent());
        assertTrue(shelf.isFinishing());
        assertEquals("A-02", Shadows.shadowOf(shelf).getResultIntent().getStringExtra("name"));
    }

    /** The detail of customer 5 (李记汽配), started with the extra it reads, once its info is asked for. */
    private CustomerDetailUpdateActivity customerDetail() {
        app.logIn();
        CustomerOrSupplierModel customer = new CustomerOrSupplierModel();
        customer.id = "5";
        customer.name = "李记汽配";
        CustomerDetailUpdateActivity detail = AppRun.start(CustomerDetailUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerDetailUpdateActivity.class).putExtra("customerOrSupplierModel", customer));
        // Returning only after the info request has been sent means callers start from a detail
        // screen that has begun its own load.
        AppRun.waitUntil(() -> !app.server.requests("CustomerAction.GetCustomerInfoById").isEmpty());
        return detail;
    }

    @Test
    public void theCustomerDetailEditsTheCustomer() {
        CustomerDetailUpdateActivity detail = customerDetail();
        // The customer name from the model must be on screen.
        assertTrue(AppRun.shows(detail.getWindow().getDecorView(), "李记汽配"));

        // The click is retried on every poll, since an early tap may start nothing; polling stops
        // once a screen has been started.
        AppRun.waitUntil(() -> {
            detail.findViewById(R.id.rl_search).performClick();
            return Shadows.shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent edit = AppRun.nextStarted(detail);
        // The form learns it is editing from the isXiuagai extra, whose value is its own key.
        assertEquals("isXiuagai", edit.getStringExtra("isXiuagai"));
        AddCustomActivity form = AppRun.start(AddCustomActivity.class, edit);
        // The form arrives filled from the loaded customer, as the phone number shows.
        assertEquals("13800138000", ((TextView) form.findViewById(R.id.et_customer_tel)).getText().toString());
        ((EditText) form.findViewById(R.id.et_addcustomer_name)).setText("李记汽配城");
        form.findViewById(R.id.title_sure).performClick();
        AppRun.waitUntil(form::isFinishing);
        String sent = app.server.requests("CustomerAction.CustomerEdit").get(0).body();
        // The edit sends customer id 5 and the new name, plus a linkid of 55 that the test never
        // typed.
        assertTrue(sent.contains("\"cid\":\"5\"") && sent.contains("\"name\":\"李记汽配城\"") && sent.contains("\"linkid\":\"55\""));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewCustomerWithoutPaymentIsRefusedBeforeSending() {
        app.logIn();
        AddCustomActivity form = AppRun.start(AddCustomActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddCustomActivity.class));
        TextView price = form.findViewById(R.id.tv_customer_pricelevel);
        // The price level appears only after the form finishes loading, so the name is typed after
        // that.
        AppRun.waitUntil(() -> "批发价".equals(price.getText().toString()));
        ((EditText) form.findViewById(R.id.et_addcustomer_name)).setText("王五汽修");
        // Without a payment method the form refuses locally, and no add request is sent.
        form.findViewById(R.id.title_sure).performClick();
        assertEquals("请补充完结算方式信息", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.requests("CustomerAction.CustomerAdd").isEmpty());
    }

    /** Picks the first row of the list popup that a tap on the field opens. */
    private static void pick(AddCustomActivity form, int field) {
        // The one-slot array lets the lambda store the popup, because a lambda can only read
        // effectively final locals.
        PopupWindow[] shown = new PopupWindow[1];
        PopupWindow before = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        form.findViewById(field).performClick();
        // Comparing against the popup seen before the click means the wait ends only when a new
        // popup appears, never on an older one.
        AppRun.waitUntil(() -> (shown[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != before);
        ListView rows = shown[0].getContentView().findViewById(R.id.listView);
        rows.performItemClick(null, 0, 0);
    }

    @Test
    public void aNewCustomerIsAddedWithThePickedPaymentAndProvince() {
        app.logIn();
        AddCustomActivity form = AppRun.start(AddCustomActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddCustomActivity.class));
        AppRun.waitUntil(() -> "批发价".equals(((TextView) form.findViewById(R.id.tv_customer_pricelevel)).getText().toString()));
        // Picking the first row of each list gives payment id 1 and the province shown as 广东省,
        // which is sent as 44.
        pick(form, R.id.tv_customer_jiesuan);
        pick(form, R.id.tv_province);
        assertEquals("广东省", ((TextView) form.findViewById(R.id.tv_province)).getText().toString());
        ((EditText) form.findViewById(R.id.et_addcustomer_name)).setText("王五汽修");
        ((EditText) form.findViewById(R.id.et_customer_tel)).setText("13900139000");
        ((EditText) form.findViewById(R.id.et_customer_fuzeren)).setText("王五");
        ((EditText) form.findViewById(R.id.et_customer_adress)).setText("中山路8号");
        form.findViewById(R.id.title_sure).performClick();
        AppRun.waitUntil(form::isFinishing);
        String sent = app.server.requests("CustomerAction.CustomerAdd").get(0).body();
        // Payment and province are sent as numbers, and the phone under the key mobie.
        assertTrue(sent.contains("\"paymentid\":1") && sent.contains("\"province\":44") && sent.contains("\"mobie\":\"13900139000\""));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCustomersAddressIsEditedOnTheMapScreen() {
        CustomerDetailUpdateActivity detail = customerDetail();
        // settle lets the detail's pending work finish before the address icon is tapped.
        AppRun.settle();
        detail.findViewById(R.id.img_adree).performClick();
        Intent map = AppRun.nextStarted(detail);
        // The map screen is told it was opened from a customer detail.
        assertTrue(map.getBooleanExtra("isCustomerDetail", false));
        SeeInfoAddBaiduMapActivity where = AppRun.start(SeeInfoAddBaiduMapActivity.class, map);
        ((EditText) where.findViewById(R.id.et_province)).setText("广东省");
        ((EditText) where.findViewById(R.id.et_street)).setText("天河路");
        ((EditText) where.findViewById(R.id.et_latitude)).setText("23.13");
        ((EditText) where.findViewById(R.id.et_longitude)).setText("113.26");
        where.findViewById(R.id.title_sure).performClick();
        // The map screen's result goes back to the detail, which then sends the address edit with
        // the typed province and coordinates.
        Shadows.shadowOf(detail).receiveResult(map, Shadows.shadowOf(where).getResultCode(), Shadows.shadowOf(where).getResultIntent());
        AppRun.waitUntil(() -> !app.server.requests("CustomerAction.EditAddressInfo").isEmpty());
        String sent = app.server.requests("CustomerAction.EditAddressInfo").get(0).body();
        assertTrue(sent.contains("\"customerId\":\"5\"") && sent.contains("\"provinceName\":\"广东省\"") && sent.contains("\"latitude\":\"23.13\""));
    }
}

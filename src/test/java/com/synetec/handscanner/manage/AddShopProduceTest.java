/*
 * Walks AddShopProduceActivity through the flows it connects: the other-price dialog, image
 * picking and cropping, material search and the scanner, and the add or edit request that ends it.
 * Each started screen is launched by hand from the intent the previous one sent, and its result is
 * fed back with receiveResult. Requests are checked through the server log. The add flow must
 * upload the image first and send the URL the upload answered with as picurls. Failed validation
 * and a refused save must both leave the screen open and able to send again.
 */
package com.synetec.handscanner.manage;

import static com.synetec.testsupport.AppRun.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.hjui.MipcaCaptureTest;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.manage.ui.AddSelectImageViewActivity;
import com.synetec.handscanner.manage.ui.AddShopProduceActivity;
import com.synetec.handscanner.manage.ui.ImageDispose01Activity;
import com.synetec.handscanner.manage.ui.SelectProduceActivity;
import com.synetec.handscanner.manage.ui.SelectProduceDetailActivity;
import com.synetec.handscanner.model.ProduceInfo;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import serverstandin.WebServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class AddShopProduceTest {
    @Rule
    public AppRun app = new AppRun();

    /** As the first screen opens it for a drawing number it does not know (tuHao). */
    private AddShopProduceActivity addFor(String drawingNo) {
        app.logIn();
        return AppRun.start(AddShopProduceActivity.class, new Intent().putExtra("tuHao", drawingNo));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void addUploadsTheImageThenSendsTheProductWithItsOtherPrices() throws Exception {
        AddShopProduceActivity add = addFor("DN-100");
        // the other prices: their names come from the server, the user types one
        AppRun.waitUntil(() -> {
            // The price names load from the server, so the click is repeated on each poll until a
            // dialog holding the price list has appeared.
            add.findViewById(R.id.tv_other_price).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_list) != null;
        });
        Dialog prices = ShadowDialog.getLatestDialog();
        ListView list = prices.findViewById(R.id.lv_list);
        assertTrue(AppRun.shows(list.getAdapter().getView(0, null, list), "批发价"));
        ((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.et_price)).setText("95");
        // The 95 is typed into a row view the adapter builds anew, yet price1 must carry it. The
        // adapter therefore has to keep typed prices in its data, not only in the row on screen.
        prices.findViewById(R.id.tv_save).performClick();

        // an image: the grid's add cell opens the picker, the picked file goes through the crop screen
        GridView grid = add.findViewById(R.id.iv_gridview);
        // Cell 0 of the empty grid is the add cell, and clicking it starts the picker.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent picker = AppRun.nextStarted(add);
        assertEquals(AddSelectImageViewActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> files = new ArrayList<>();
        files.add(File.createTempFile("part", ".jpg").getPath());
        // The picker answers with file paths under result; a real temporary file is used so that
        // the upload has something to read.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", files));
        Intent crop = AppRun.nextStarted(add);
        assertEquals(ImageDispose01Activity.class.getName(), crop.getComponent().getClassName());
        // The crop screen answers with result code 11, not RESULT_OK, and with the list under
        // listImagfeile; the files are the same ones picked.
        shadowOf(add).receiveResult(crop, 11, new Intent().putStringArrayListExtra("listImagfeile", files));

        type(add, R.id.et_code, "C-100");
        type(add, R.id.et_name, "刹车片");
        type(add, R.id.et_price, "120");
        add.findViewById(R.id.tv_finish).performClick();
        // Finishing ends the flow, so both the upload and the add request are in the log by the
        // time this wait returns.
        AppRun.waitUntil(add::isFinishing);

        WebServiceStandIn.Request upload = app.server.requests("UploadUserImage.ashx").get(0);
        assertEquals("7", upload.fields.get("userId"));
        // The upload carries the file as a field whose value names the file, so it is matched by
        // base name.
        assertTrue(upload.fields.containsValue("file:" + new File(files.get(0)).getName()));
        WebServiceStandIn.Request sent = app.server.requests("ProductsAction.ProductAdd").get(0);
        assertEquals("DN-100", param(sent, "drawingno"));
        assertEquals("刹车片", param(sent, "name"));
        assertEquals("120", param(sent, "retailprice"));
        assertEquals("http://img.example/upload/1.jpg", param(sent, "picurls"));
        // price1 is the 95 typed in the dialog, under the first price name the server sent.
        assertEquals("95", param(sent, "price1"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The screen ends with RESULT_OK for whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void editLoadsTheProductAndSendsTheChangesWithItsStoredPrices() {
        app.logIn();
        AddShopProduceActivity edit = AppRun.start(AddShopProduceActivity.class,
                new Intent().putExtra("id", "501").putExtra("stocknum", "3"));
        AppRun.waitUntil(() -> "机油滤清器".equals(text(edit, R.id.et_name)));
        assertEquals("DN-200", text(edit, R.id.et_drawno));
        assertEquals("滤清器", text(edit, R.id.tv_class));
        assertEquals("501", param(app.server.requests("ProductsAction.GetProductInfo").get(0), "pid"));
        // Typing before the price names arrive would race the load, so the test waits for that
        // request and lets pending work settle.
        AppRun.waitUntil(() -> !app.server.requests("ProductsAction.MobileGetProductPriceName").isEmpty());
        AppRun.settle();

        type(edit, R.id.et_price, "50");
        edit.findViewById(R.id.tv_finish).performClick();
        AppRun.waitUntil(edit::isFinishing);
        WebServiceStandIn.Request sent = app.server.requests("ProductsAction.ProductEdit").get(0);
        assertEquals("501", param(sent, "pid"));
        assertEquals("50", param(sent, "retailprice"));
        // 40 was never typed. It is the stored price the edit screen loaded, sent back unchanged
        // beside the new retail price 50.
        assertEquals("40", param(sent, "price1"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchedMaterialFillsTheFormAndShowsItsDetail() {
        AddShopProduceActivity add = addFor("DN-100");
        add.findViewById(R.id.tv_drawno_search).performClick();
        Intent search = AppRun.nextStarted(add);
        // The search screen gets the form's drawing number as its keyword.
        assertEquals("DN-100", search.getStringExtra("keyword"));
        SelectProduceActivity select = AppRun.start(SelectProduceActivity.class, search);
        // Advancing the main looper two seconds runs work the search screen posted with a delay,
        // after which its list fills.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        ListView list = select.findViewById(R.id.lv_produce);
        AppRun.waitUntil(() -> list.getAdapter().getCount() >= 3);
        assertEquals("DN-100", param(app.server.requests("MaterielAction.GetSearchMateriels").get(0), "keyword"));
        assertTrue(AppRun.shows(list.getAdapter().getView(2, null, list), "刹车盘"));

        // Picking row 2 sets the result and finishes the search screen; the test carries that
        // intent back by hand.
        list.performItemClick(null, 2, 2);
        Intent picked = shadowOf(select).getResultIntent();
        assertTrue(select.isFinishing());
        shadowOf(add).receiveResult(search, Activity.RESULT_OK, picked);
        // The picked material fills the name and code fields on the form.
        assertEquals("刹车盘", text(add, R.id.et_name));
        assertEquals("C-101", text(add, R.id.et_code));

        ProduceInfo info = (ProduceInfo) picked.getSerializableExtra("produceInfo");
        SelectProduceDetailActivity detail = AppRun.start(SelectProduceDetailActivity.class,
                new Intent().putExtra("produceInfo", info));
        // The detail screen shows drawing number DN-100A, the brand and price 260, all taken from
        // the ProduceInfo passed in.
        assertEquals("DN-100A", text(detail, R.id.tv_drawno));
        assertEquals("博世", text(detail, R.id.tv_brand));
        assertEquals("260", text(detail, R.id.tv_price));
    }

    @Test
    public void aScannedCodeIsKeptWholeAndSearchedAmongTheMaterials() throws Exception {
        AddShopProduceActivity add = addFor("");
        add.scanCode();
        Intent camera = AppRun.nextStarted(add);
        // addepcdata 1 makes the scanner keep P1001005 whole, where MipcaCaptureTest shows the
        // same code cut to P1001 under morevalue 0.
        assertEquals(1, camera.getIntExtra("addepcdata", 0));
        MipcaActivityCapture capture = MipcaCaptureTest.scan(camera, "P1001005");
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        // A scan result opens the material search at once, with the whole code as keyword.
        Intent search = AppRun.nextStarted(add);
        assertEquals(SelectProduceActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("P1001005", search.getStringExtra("keyword"));
    }

    @Test
    public void anIncompleteFormOrARefusalKeepsTheScreenOpen() {
        AddShopProduceActivity add = addFor("DN-100");
        add.findViewById(R.id.tv_finish).performClick();
        // Validation checks the name before the code, and each failure blocks the request.
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "刹车片");
        type(add, R.id.et_price, "120");
        add.findViewById(R.id.tv_finish).performClick();
        assertEquals("编码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.requests("ProductsAction.ProductAdd").isEmpty());

        // The refusal's message is shown as a toast, and the form stays open with its values.
        app.server.reply("ProductsAction.ProductAdd", "{\"State\":0,\"Message\":\"编码已存在\",\"Pager\":\"\"}");
        type(add, R.id.et_code, "C-100");
        add.findViewById(R.id.tv_finish).performClick();
        AppRun.waitUntil(() -> "编码已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        add.findViewById(R.id.tv_finish).performClick();
        // A second click sends again, so a refusal does not lock the finish button.
        AppRun.waitUntil(() -> app.server.requests("ProductsAction.ProductAdd").size() == 2);
    }
}

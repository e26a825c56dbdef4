package com.synetec.fiveshuttlebus.examine_goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsActivity;
import com.synetec.fiveshuttlebus.examine_goods.activity.ExamineGoodsInfoActivity;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamineGoodsTest {
    @Rule
    public AppRun app = new AppRun();

    private ExamineGoodsActivity entry() {
        Intent in = app.openFromGrid("验货");
        assertEquals(ExamineGoodsActivity.class.getName(), in.getComponent().getClassName());
        return AppRun.start(ExamineGoodsActivity.class, in);
    }

    private ExamineGoodsInfoActivity openBill() {
        ExamineGoodsActivity entry = entry();
        ((EditText) entry.findViewById(R.id.et_search)).setText("ss2026001");
        entry.findViewById(R.id.tv_ok).performClick();
        ExamineGoodsInfoActivity info = AppRun.start(ExamineGoodsInfoActivity.class, AppRun.nextStarted(entry));
        AppRun.waitUntil(() -> ((ListView) info.findViewById(R.id.lv)).getAdapter().getCount() > 0);
        return info;
    }

    static void scan(String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.synetec.scan").putExtra("data", code));
        AppRun.waitUntil(() -> true);
    }

    @Test
    public void typedBillNumberOpensItsCheck() {
        ExamineGoodsActivity entry = entry();
        ((EditText) entry.findViewById(R.id.et_search)).setText("xx12");
        entry.findViewById(R.id.tv_ok).performClick();
        Intent next = AppRun.nextStarted(entry);
        assertEquals(ExamineGoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("xx12", next.getStringExtra("docno"));
        assertEquals(1, next.getIntExtra("tag", 0));
    }

    @Test
    public void billLoadsScansAndSubmits() {
        ExamineGoodsInfoActivity info = openBill();
        assertEquals("验货[SS2026001]", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertEquals("李记汽修", ((TextView) info.findViewById(R.id.tv_cusName)).getText().toString());
        assertTrue(app.server.requests("StockOutAction.GetStkOutInspectionRecord").get(0).body().contains("ss2026001"));
        scan("6901");
        scan("6901");
        scan("6902");
        assertEquals("验货：2项3件", ((TextView) info.findViewById(R.id.tv_yetGoods)).getText().toString());
        info.findViewById(R.id.tv_aduit).performClick();
        AppRun.waitUntil(() -> !app.server.requests("StockOutAction.SubmitStkOutInspection").isEmpty());
        String sent = app.server.requests("StockOutAction.SubmitStkOutInspection").get(0).body();
        System.out.println(sent);
    }
}

/*
 * Shows the plain page with a title chosen from the pag extra: exactly "2" gives the supplier
 * title, and any other value or a missing extra gives the customer one.
 */
package com.synetec.handscannerupdate.statistics;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 对账：pag 1 客户对账，2 供应商对账
 */
public class KeDuiZhangActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "2".equals(getIntent().getStringExtra("pag")) ? "供应商对账" : "客户对账");
    }
}

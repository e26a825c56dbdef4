/*
 * Opens the front-desk cashier page as a plain page with a fixed title; all setup goes to
 * PlainPageUtils.setUp, and no extras are read here.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 前台收款（MarkInfoActivity 收款时带 ORDER_DATA_KEY 销售单）
 */
public class AccountReceivableCashierActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "前台收款");
    }
}

/*
 * Shows the 出库单 screen as a plain page: PlainPageUtils sets it up once BaseActivity's onCreate has
 * run.
 */
package com.synetec.handscanner.ui.storage;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 出库单
 */
public class OutboundOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "出库单");
    }
}

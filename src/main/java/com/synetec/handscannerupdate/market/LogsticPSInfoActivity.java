/*
 * Delivery plan detail screen; all of its layout and behaviour come from PlainPageUtils.setUp,
 * which is given this activity and the page title.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 物流配送计划详情（planListModle）
 */
public class LogsticPSInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "物流配送详情");
    }
}

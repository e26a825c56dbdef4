/*
 * Shows the parts-detail screen: after the base activity's own setup, it hands itself and the
 * title 配件详情 to PlainPageUtils.setUp.
 */
package com.synetec.handscannerupdate.basis;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 配件详情
 */
public class PartsDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "配件详情");
    }
}

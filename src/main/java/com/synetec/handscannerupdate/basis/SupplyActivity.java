/*
 * Shows the supplier screen: after the base activity's own setup, it hands itself and the title
 * 供应商 to PlainPageUtils.setUp.
 */
package com.synetec.handscannerupdate.basis;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 供应商
 */
public class SupplyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "供应商");
    }
}

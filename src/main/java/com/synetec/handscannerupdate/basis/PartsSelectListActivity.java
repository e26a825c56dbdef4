/*
 * Shows the part-selection screen: after the base activity's own setup, it hands itself and the
 * title 选择配件 to PlainPageUtils.setUp.
 */
package com.synetec.handscannerupdate.basis;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 选择配件（上架到货架）
 */
public class PartsSelectListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "选择配件");
    }
}

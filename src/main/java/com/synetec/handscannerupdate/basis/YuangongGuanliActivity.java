/*
 * Shows the staff-management screen: after the base activity's own setup, it hands itself and the
 * title 员工管理 to PlainPageUtils.setUp.
 */
package com.synetec.handscannerupdate.basis;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 员工管理
 */
public class YuangongGuanliActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "员工管理");
    }
}

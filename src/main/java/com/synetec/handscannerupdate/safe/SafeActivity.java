/*
 * Opens the shared plain page titled for the security center; it lists any extras the launching
 * intent carried.
 */
package com.synetec.handscannerupdate.safe;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 安全中心
 */
public class SafeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "安全中心");
    }
}

/*
 * Opens the shared plain page titled for business status, with a back button and the intent's
 * extras listed.
 */
package com.synetec.handscannerupdate.statistics;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 经营状况
 */
public class JingYingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "经营状况");
    }
}

/*
 * Opens the shared plain page titled for today's balance, with a back button and the intent's
 * extras listed.
 */
package com.synetec.handscannerupdate.statistics;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 今日结余
 */
public class JieYuFormsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "今日结余");
    }
}

/*
 * Opens the shared plain page titled for the delivery report, with a back button and the intent's
 * extras listed.
 */
package com.synetec.handscannerupdate.statistics;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 配送报表
 */
public class PeiSongActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "配送报表");
    }
}

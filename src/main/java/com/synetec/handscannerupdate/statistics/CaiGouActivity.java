/*
 * Opens the shared plain page titled for the purchase report, with a back button and the intent's
 * extras listed.
 */
package com.synetec.handscannerupdate.statistics;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 采购报表
 */
public class CaiGouActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "采购报表");
    }
}

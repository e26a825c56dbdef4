/*
 * Opens a plain page titled for EPC vehicle type confirmation; all layout and behaviour come from
 * PlainPageUtils.setUp.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * EPC 车型确认
 */
public class EpcConfirmCarTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "EPC车型确认");
    }
}

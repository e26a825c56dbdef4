/*
 * Opens the outbound work page through PlainPageUtils.setUp with a fixed title, after the base
 * activity setup.
 */
package com.synetec.handscannerupdate.warehouse.yc;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 出库作业（series_type 1）
 */
public class YCGodownActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "出库作业");
    }
}

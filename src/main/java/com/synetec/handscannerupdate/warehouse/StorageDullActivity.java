/*
 * Opens the idle stock page through PlainPageUtils.setUp with a fixed title, after the base
 * activity setup.
 */
package com.synetec.handscannerupdate.warehouse;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 呆滞库存
 */
public class StorageDullActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "呆滞库存");
    }
}

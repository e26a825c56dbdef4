/*
 * Shows the 货架 screen as a plain page: PlainPageUtils sets it up once BaseActivity's onCreate has
 * run.
 */
package com.synetec.handscanner.ui.storage;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 货架
 */
public class ShelfActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "货架");
    }
}

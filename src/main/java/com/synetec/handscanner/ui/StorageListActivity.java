/*
 * Shows the 入库单 screen as a plain page, set up by PlainPageUtils after BaseActivity's onCreate.
 */
package com.synetec.handscanner.ui;

import android.os.Bundle;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 入库单
 */
public class StorageListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "入库单");
    }
}

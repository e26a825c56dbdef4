package com.synetec.handscanner.ui;

import android.os.Bundle;

/**
 * 入库单
 */
public class StorageListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.setUp(this, "入库单");
    }
}

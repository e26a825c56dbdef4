/*
 * Shows the 数据管理 screen as a plain page: PlainPageUtils sets it up once BaseActivity's onCreate
 * has run.
 */
package com.synetec.handscanner.ui.storage;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 数据管理
 */
public class DataManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "数据管理");
    }
}

/*
 * Shows the 设置 screen as a plain page, set up by PlainPageUtils after BaseActivity's onCreate.
 */
package com.synetec.handscanner.ui;

import android.os.Bundle;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "设置");
    }
}

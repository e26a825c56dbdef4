package com.synetec.handscanner.ui;

import android.os.Bundle;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.setUp(this, "设置");
    }
}

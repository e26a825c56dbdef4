package com.synetec.handscanner.ui;

import android.os.Bundle;

/**
 * 注册
 */
public class HjRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.setUp(this, "注册");
    }
}

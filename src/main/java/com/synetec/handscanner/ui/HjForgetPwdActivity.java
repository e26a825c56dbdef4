package com.synetec.handscanner.ui;

import android.os.Bundle;

/**
 * 忘记密码
 */
public class HjForgetPwdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.setUp(this, "忘记密码");
    }
}

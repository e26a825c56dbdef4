/*
 * Shows the 忘记密码 screen as a plain page, set up by PlainPageUtils after BaseActivity's onCreate.
 */
package com.synetec.handscanner.ui;

import android.os.Bundle;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 忘记密码
 */
public class HjForgetPwdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "忘记密码");
    }
}

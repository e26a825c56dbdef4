/*
 * Parts service item screen; its layout and behaviour come entirely from PlainPageUtils.setUp,
 * which receives this activity and the page title.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 配件服务项目
 */
public class SerViceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "服务项目");
    }
}

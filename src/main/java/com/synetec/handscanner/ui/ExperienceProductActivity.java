/*
 * Shows the 体验产品 screen as a plain page, set up by PlainPageUtils once BaseActivity's onCreate has
 * run.
 */
package com.synetec.handscanner.ui;

import android.os.Bundle;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 体验产品
 */
public class ExperienceProductActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "体验产品");
    }
}

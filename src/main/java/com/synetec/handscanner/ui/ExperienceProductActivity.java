package com.synetec.handscanner.ui;

import android.os.Bundle;

/**
 * 体验产品
 */
public class ExperienceProductActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.setUp(this, "体验产品");
    }
}

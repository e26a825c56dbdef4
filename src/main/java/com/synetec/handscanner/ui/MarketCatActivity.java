package com.synetec.handscanner.ui;

import android.os.Bundle;

/**
 * 销售手推车
 */
public class MarketCatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.setUp(this, "销售手推车");
    }
}

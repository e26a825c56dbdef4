package com.synetec.handscanner.ui;

import android.os.Bundle;

/**
 * 销售退货
 */
public class HjSalesReturnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainScreen.setUp(this, "销售退货");
    }
}

/*
 * Shows the 销售退货 screen as a plain page, set up by PlainPageUtils after BaseActivity's onCreate.
 */
package com.synetec.handscanner.ui;

import android.os.Bundle;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 销售退货
 */
public class HjSalesReturnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "销售退货");
    }
}

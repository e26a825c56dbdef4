/*
 * Shows the shared plain page titled for the quotation list, with a back button and a list of the
 * launching intent's extras.
 */
package com.synetec.handscannerupdate.market.quotation;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 报价单列表
 */
public class QuotationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "报价单");
    }
}

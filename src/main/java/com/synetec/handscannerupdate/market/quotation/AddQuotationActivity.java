/*
 * Shows the shared plain page titled for a new quotation, with a back button and a list of any
 * intent extras it was started with.
 */
package com.synetec.handscannerupdate.market.quotation;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 新增报价单
 */
public class AddQuotationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "新增报价单");
    }
}

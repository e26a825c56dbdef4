/*
 * Opens the stock-check list page by handing itself and a fixed title to PlainPageUtils.setUp
 * after the base setup.
 */
package com.synetec.handscannerupdate.warehouse;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 盘点单
 */
public class InvenToryListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "盘点单");
    }
}

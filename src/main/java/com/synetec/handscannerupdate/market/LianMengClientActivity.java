/*
 * Opens a plain alliance page: issupply 1 titles it for alliance suppliers, and any other value or
 * a missing extra titles it for alliance customers.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 联盟客户；issupply 为 1 时是联盟供应商
 */
public class LianMengClientActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, getIntent().getIntExtra("issupply", 0) == 1 ? "联盟供应商" : "联盟客户");
    }
}

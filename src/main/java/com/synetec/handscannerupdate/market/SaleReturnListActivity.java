/*
 * Sales return list screen; its layout and behaviour come entirely from PlainPageUtils.setUp,
 * which receives this activity and the page title.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 销售退货列表
 */
public class SaleReturnListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "销售退货");
    }
}

/*
 * Opens a plain page titled for alliance orders; all layout and behaviour come from
 * PlainPageUtils.setUp.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 联盟订单
 */
public class LianMengOrderActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "联盟订单");
    }
}

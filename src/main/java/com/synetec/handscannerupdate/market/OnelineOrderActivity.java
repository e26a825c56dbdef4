/*
 * Online order screen; its layout and behaviour come entirely from PlainPageUtils.setUp, which
 * receives this activity and the page title.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 线上订单（type：1 上架配件，4 消息）
 */
public class OnelineOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "线上订单");
    }
}

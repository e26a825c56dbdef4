/*
 * Opens the shared plain page titled for the chain inbound order detail, with a back button and
 * the intent's extras listed.
 */
package com.synetec.handscannerupdate.warehouse;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 联盟入库单详情
 */
public class ChainStorageOrderDeatilActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "联盟入库单详情");
    }
}

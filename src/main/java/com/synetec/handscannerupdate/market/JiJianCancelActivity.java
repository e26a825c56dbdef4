/*
 * Opens a plain cancel page whose title depends on the pag extra: "2" gives the urgent-cancel
 * title, and anything else, including a missing extra, the sales-cancel title.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 销售取消（pag "1"）/ 急件取消（pag "2"），danId 为销售单 id
 */
public class JiJianCancelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "2".equals(getIntent().getStringExtra("pag")) ? "急件取消" : "销售取消");
    }
}

/*
 * Opens the out/in work page, titled from the isChuOrRu intent extra: only "out" gives the
 * outbound title, and any other or missing value gives the inbound one.
 */
package com.synetec.handscannerupdate.warehouse;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 出入库作业：isChuOrRu in 入库，out 出库
 */
public class GodownActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "out".equals(getIntent().getStringExtra("isChuOrRu")) ? "出库作业" : "入库作业");
    }
}

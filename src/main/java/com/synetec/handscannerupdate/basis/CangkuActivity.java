/*
 * Store page; it only sets up a plain page with its title through PlainPageUtils and has no other
 * behaviour.
 */
package com.synetec.handscannerupdate.basis;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 仓库
 */
public class CangkuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "仓库");
    }
}

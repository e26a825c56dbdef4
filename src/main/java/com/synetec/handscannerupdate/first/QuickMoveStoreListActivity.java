/*
 * Opens a plain page titled for quick store moves; all layout and behaviour come from
 * PlainPageUtils.setUp.
 */
package com.synetec.handscannerupdate.first;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 快速移库
 */
public class QuickMoveStoreListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "快速移库");
    }
}

/*
 * Opens a plain page titled for the move-store document list; all layout and behaviour come from
 * PlainPageUtils.setUp.
 */
package com.synetec.handscannerupdate.first;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 移库单
 */
public class MoveStoreListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "移库单");
    }
}

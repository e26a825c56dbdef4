/*
 * Opens the purchase-return document page through PlainPageUtils.setUp with a fixed title.
 * ProduceReturnStorageActivity shows the same one.
 */
package com.synetec.handscannerupdate.warehouse;

import android.os.Bundle;

import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 采购退货单
 */
public class WareHouseProduceReturnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlainPageUtils.setUp(this, "采购退货");
    }
}

/*
 * Shows the order id mid and the source-page number pag_in that were passed in, and only handles
 * back. A missing mid appears as "null" and a missing pag_in as 0.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 手工添加配件到单据：显示传入的单据 mid（pag_in 为来源页）。
 */
public class MarketCatShouGongActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("手工添加");
        ((TextView) findViewById(R.id.tv_content)).setText("单据：" + getIntent().getStringExtra("mid") + "\n来源：" + getIntent().getIntExtra("pag_in", 0));
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

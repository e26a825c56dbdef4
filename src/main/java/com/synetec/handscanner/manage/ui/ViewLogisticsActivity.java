/*
 * Shows a one-line logistics placeholder built from the intent's id and ss extras and closes when
 * the back area is tapped.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 查看物流：显示传入的单据 id（ss=1：单号以 SS 开头）。
 */
public class ViewLogisticsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ss defaults to 0 when absent, so only an explicit 1 adds the suffix; a missing id shows
        // as null.
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("查看物流");
        ((TextView) findViewById(R.id.tv_content)).setText("单据ID：" + getIntent().getStringExtra("id") + (getIntent().getIntExtra("ss", 0) == 1 ? "（SS单）" : ""));
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

/*
 * Main-business screen that shows a fixed "no main business yet" message under its title. It reads
 * no extras, and its only action is the back button, which finishes the activity.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 主营业务（从首页模块进入，无参数）。
 */
public class CloudPurchaseMainBusinessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("主营业务");
        ((TextView) findViewById(R.id.tv_content)).setText("暂无主营业务");
        // Only the back area gets a listener, so onClick needs just that one case.
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

/*
 * Shows the current user's service contact fields from mUser and closes when the back area is
 * tapped.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 服务电话：显示当前用户的客户经理和客服电话。
 */
public class ServicetelActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When mUser is null, which BaseActivity allows when no user is stored, the content is
        // left blank instead of showing field values.
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("服务电话");
        ((TextView) findViewById(R.id.tv_content)).setText(mUser == null ? "" : "客户经理：" + mUser.servicename + "\n客服电话：" + mUser.servicetel);
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

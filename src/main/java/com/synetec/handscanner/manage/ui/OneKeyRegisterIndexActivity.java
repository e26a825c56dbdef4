/*
 * Shows the string extras ispass, v_level and companyid as three lines under the title, and only
 * handles back. A missing extra is joined into the text as "null" instead of causing an error.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 一键注册首页：显示登录时传入的认证状态 ispass、用户等级 v_level 和公司 companyid。
 */
public class OneKeyRegisterIndexActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("一键注册");
        ((TextView) findViewById(R.id.tv_content)).setText("认证状态：" + getIntent().getStringExtra("ispass") + "\n用户等级：" + getIntent().getStringExtra("v_level") + "\n公司：" + getIntent().getStringExtra("companyid"));
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

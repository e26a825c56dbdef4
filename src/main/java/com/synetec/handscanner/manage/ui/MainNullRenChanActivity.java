/*
 * Shows which company an account has not yet joined, built from the extras linkNums, companyname
 * and companyid; the only action is back. A missing extra is joined into the text as "null"
 * instead of causing an error.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 切换入驻：账号 linkNums 尚未入驻公司 companyname（companyid）。
 */
public class MainNullRenChanActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("入驻公司");
        ((TextView) findViewById(R.id.tv_content)).setText("账号：" + getIntent().getStringExtra("linkNums") + "\n公司：" + getIntent().getStringExtra("companyname") + "（" + getIntent().getStringExtra("companyid") + "）");
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

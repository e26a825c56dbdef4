/*
 * Shows the current user's tenant fields (chainname, rentname and expireTime) from mUser and
 * closes when the back area is tapped.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 租户信息：当前用户的公司、系统和到期时间。
 */
public class TenantInformationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null mUser leaves the content empty; a null field inside a present user is
        // concatenated as the text null.
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("租户信息");
        ((TextView) findViewById(R.id.tv_content)).setText(mUser == null ? "" : "公司：" + mUser.chainname + "\n系统：" + mUser.rentname + "\n到期时间：" + mUser.expireTime);
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

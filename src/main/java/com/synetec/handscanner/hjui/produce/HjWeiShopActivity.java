/*
 * Shows a title and one line of text taken from the launching Intent on the shared plain layout,
 * and closes when the back bar is tapped.
 */
package com.synetec.handscanner.hjui.produce;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 网页：标题取 extra title（默认"微店"），显示要打开的地址 weidianurl。
 */
public class HjWeiShopActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_title, tv_content and rl_back, since each is looked up and
        // cast without a null check.
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : "微店");
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("weidianurl"));
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

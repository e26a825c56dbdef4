/*
 * Shows a read-only product preview built from the launching intent's id and stocknum string
 * extras, and closes when the back area is tapped. A missing extra is concatenated as the text
 * null.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 商品预览：显示传入的商品 id 和库存 stocknum。
 */
public class ProducePreviewActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared plain layout supplies the tv_title, tv_content and rl_back views looked up
        // below.
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("商品预览");
        ((TextView) findViewById(R.id.tv_content)).setText("商品ID：" + getIntent().getStringExtra("id") + "\n库存：" + getIntent().getStringExtra("stocknum"));
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

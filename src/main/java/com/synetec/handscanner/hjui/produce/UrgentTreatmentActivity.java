/*
 * Shows a fixed title and fixed message on the shared plain layout; it reads nothing from the
 * Intent, and the back bar closes it.
 */
package com.synetec.handscanner.hjui.produce;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 紧急处理（从首页模块进入，无参数）。
 */
public class UrgentTreatmentActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("紧急处理");
        ((TextView) findViewById(R.id.tv_content)).setText("暂无需要紧急处理的事项");
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only rl_back is registered with this listener, so this is the single way the screen
        // closes itself.
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

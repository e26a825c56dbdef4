/*
 * Hosts the delivery plan list: it inflates the shared host layout, sets the title, makes the back
 * row close the screen, and places a LogsticPsFragment in the content frame.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logstic_ps.fragment.LogsticPsFragment;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 物流配送计划列表（LogsticPsFragment）
 */
public class LogsticPSActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_host);
        ((TextView) findViewById(R.id.title)).setText("物流配送");
        findViewById(R.id.rl_back).setOnClickListener(this);
        // Only on a first start; after recreation the fragment manager restores the fragment
        // already there, and replacing it again would discard the restored one for a new instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new LogsticPsFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

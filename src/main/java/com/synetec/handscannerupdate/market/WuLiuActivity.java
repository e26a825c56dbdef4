/*
 * Hosts the shipping screen: it inflates the shared host layout, sets the title, makes the back
 * row close the screen, and puts a LogsticShippingFragment into the content frame.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logstic_shipping.fragment.LogsticShippingFragment;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 物流发运：未发/已发两页（LogsticShippingFragment）
 */
public class WuLiuActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_host);
        ((TextView) findViewById(R.id.title)).setText("物流发运");
        findViewById(R.id.rl_back).setOnClickListener(this);
        // Skipped when the activity is recreated, because the fragment manager brings back the
        // existing fragment and a second replace would throw that restored state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new LogsticShippingFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

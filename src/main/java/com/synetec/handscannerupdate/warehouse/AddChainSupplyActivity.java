/*
 * Screen for adding alliance customers. It sets its layout, fills the title text, hides the search
 * row, and closes when the back row is tapped. Only the back row gets a click listener here.
 */
package com.synetec.handscannerupdate.warehouse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 添加联盟客户
 */
public class AddChainSupplyActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chain_supply);
        initView();
    }

    private void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("添加联盟客户");
        // The search row from the shared layout is not used on this screen.
        findViewById(R.id.rl_search).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only rl_back is handled; any other click does nothing.
        if (id == R.id.rl_back) {
            finish();
        }
    }
}

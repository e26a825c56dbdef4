/*
 * Opens the sales document detail screen, reading the document identifiers sdid, markid and
 * markDocno from the Intent and showing a titled screen whose only action is back.
 */
package com.synetec.handscannerupdate.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;

public class MarketInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from Intent extras in onCreate.
     */
    public String sdid = "", markid = "";
    public String markDocno = "";
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdid = getIntent().getStringExtra("sdid");
        // A value of "0" is turned into the empty string, so later code sees "" for both a missing
        // and a zero id.
        if (StringUtil.isSame(sdid, "0"))
            sdid = "";
        markid = getIntent().getStringExtra("markid");
        markDocno = getIntent().getStringExtra("markDocno");
        // The layout is set before initView because initView looks up views in it.
        setContentView(R.layout.activity_u_logistics_markinfo);
        initView();
    }

    public void initView() {
        // The search entry in the shared title bar is hidden on this screen.
        findViewById(R.id.rl_search).setVisibility(View.GONE);
        findViewById(R.id.rl_back).setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("销售单明细");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}

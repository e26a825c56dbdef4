/*
 * Shows a supplier-entry screen with a back control and a header action labelled 保存, which is made
 * visible here. The back control finishes the activity, and tapping the name field opens
 * FastImportSupplierActivity.
 */
package com.synetec.handscanner.hjui.produce;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

public class AddSupplyActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_supply);
        initView();
    }

    private void initView() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        RelativeLayout rlChangeContent = (RelativeLayout) findViewById(R.id.rl_change_content);
        rlChangeContent.setVisibility(View.VISIBLE);
        rlChangeContent.setOnClickListener(this);
        TextView tvChangeContent = (TextView) findViewById(R.id.tv_change_content);
        tvChangeContent.setText("保存");
        ((TextView) findViewById(com.kernal.smartvision.R.id.tv_title)).setText("新增供应商");
        EditText etCustomname = (EditText) findViewById(R.id.et_customname);
        // Listens for clicks on the name field, and onClick routes them to the import screen.
        etCustomname.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.et_customname://编辑内容
                // Started without extras or a request code, so nothing is passed in and no result
                // comes back here.
                startActivity(new Intent(AddSupplyActivity.this,FastImportSupplierActivity.class));
                break;

        }
    }
}

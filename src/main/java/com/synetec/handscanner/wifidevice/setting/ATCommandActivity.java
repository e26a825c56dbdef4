/*
 * Shows a fixed title and the module IP from the intent extra ip, with a back control that closes
 * the page; a missing extra shows the text null after the label.
 */
package com.synetec.handscanner.wifidevice.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;

/**
 * 模块的 AT 指令页：显示从设备列表点进来的模块 IP（extra "ip"）。
 */
public class ATCommandActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_command);
        ((TextView) findViewById(R.id.tv_title)).setText("AT指令");
        ((TextView) findViewById(R.id.tv_ip)).setText("模块IP：" + getIntent().getStringExtra("ip"));
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

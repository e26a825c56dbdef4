/*
 * Shows the app name and the installed version name read from the package manager for the app's
 * own package; the only action is back.
 */
package com.synetec.handscanner.manage.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 关于我们：应用名称和版本号。
 */
public class PayAboutQpyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_plain);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        // Stays empty if the lookup throws, so the text then ends right after the version label.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "\n版本号：" + version);
        findViewById(R.id.rl_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

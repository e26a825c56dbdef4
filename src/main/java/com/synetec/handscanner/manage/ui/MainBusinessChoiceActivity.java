/*
 * Screen for choosing main brands. It builds MainBusinessChoiceAdapt over an initially empty
 * mList, passing this activity and the "type" extra, which is 0 when absent. saveData is a public
 * list for the checked brands and starts empty.
 */
package com.synetec.handscanner.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.manage.adapt.MainBusinessChoiceAdapt;
import com.synetec.handscanner.model.CloudPurchaseBrand;
import com.synetec.handscanner.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主营品牌多选：列表行由 MainBusinessChoiceAdapt 画，勾选的品牌记在 saveData。
 * extra "type"：0 整车、1 按整车/发动机/变速箱分组、2、3（默认 0）。
 */
public class MainBusinessChoiceActivity extends BaseActivity implements View.OnClickListener {

    public List<CloudPurchaseBrand> saveData = new ArrayList<>();
    List<CloudPurchaseBrand> mList = new ArrayList<>();
    MainBusinessChoiceAdapt mMainBusinessChoiceAdapt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_list);
        ((TextView) findViewById(R.id.tv_title)).setText("主营品牌");
        findViewById(R.id.rl_back).setOnClickListener(this);
        // The type value goes to the adapter unchanged; this class does not read it anywhere else.
        mMainBusinessChoiceAdapt = new MainBusinessChoiceAdapt(this, mList, getIntent().getIntExtra("type", 0));
        ((ListView) findViewById(R.id.lv_list)).setAdapter(mMainBusinessChoiceAdapt);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }
}

/*
 * Edits the name of the car models a product fits and hands it back. onCreate fills the text box
 * from extra "fitcarnameStr", or from the fitcarname of the serialized ProduceInfo when that extra
 * is empty. Confirm returns RESULT_OK with the three model IDs copied unchanged from their
 * "...Str" extras, plus the trimmed name. Clear only sets a shared "cleandata" flag in AppContext
 * and finishes.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.model.ProduceInfo;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;

/**
 * 适用车型：编辑适用车型名称。"确定" 返回 RESULT_OK（caridsone/caridstwo/caridsthree 为传入的车型 ID，
 * fitcarname 为填写的名称）；"清空" 通过 AppContext 的 cleandata 让商品页清掉车型。
 */
public class ApplicableModelsActivity extends BaseActivity implements View.OnClickListener {

    EditText etFitcarname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicable_models);
        ((TextView) findViewById(R.id.tv_title)).setText("适用车型");
        etFitcarname = (EditText) findViewById(R.id.et_fitcarname);
        String fitcarname = getIntent().getStringExtra("fitcarnameStr");
        ProduceInfo produceInfo = (ProduceInfo) getIntent().getSerializableExtra("produceInfo");
        if (StringUtil.isEmpty(fitcarname) && produceInfo != null) {
            fitcarname = produceInfo.fitcarname;
        }
        etFitcarname.setText(fitcarname);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_clean).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_clean:
                // No result is set here, so the caller receives RESULT_CANCELED, and the clear
                // request travels only through the AppContext flag.
                AppContext.getInstance().put("cleandata", "1");
                finish();
                break;
            case R.id.tv_finish:
                Intent intent = new Intent();
                // The IDs are passed on without editing; a missing extra is passed on as null.
                intent.putExtra("caridsone", getIntent().getStringExtra("caridsoneStr"));
                intent.putExtra("caridstwo", getIntent().getStringExtra("caridstwoStr"));
                intent.putExtra("caridsthree", getIntent().getStringExtra("caridsthreeStr"));
                intent.putExtra("fitcarname", etFitcarname.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}

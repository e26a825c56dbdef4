/*
 * Edit-shelf page. It receives a HuojiaModel in the extra mHuojiaModel, shows the name for editing
 * and the store name for reference. On save it sends the new name with the shelf id and whid to
 * the server. On success the model's name is updated locally and returned in the result intent
 * along with the name; on failure the page stays open and shows a message.
 */
package com.synetec.handscannerupdate.basis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.model.HuojiaModel;

/**
 * 修改货架：保存成功后返回 "mHuojiaModel"（已改名）和 "name"
 */
public class HuojiaXiugaiActivity extends BaseActivity implements View.OnClickListener {

    HuojiaModel mHuojiaModel;
    EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_huojia_xiugai);
        // This extra is required: the model is read a few lines below, so starting the page
        // without it fails.
        mHuojiaModel = (HuojiaModel) getIntent().getSerializableExtra("mHuojiaModel");
        ((TextView) findViewById(R.id.title)).setText("修改货架");
        findViewById(R.id.rl_back).setOnClickListener(this);
        TextView save = (TextView) findViewById(R.id.title_sure);
        save.setText("保存");
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(this);
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.setText(mHuojiaModel.name);
        ((TextView) findViewById(R.id.tv_cangku)).setText(mHuojiaModel.storename);
    }

    @Override
    public void onClick(View v) {
        // Any click other than back is treated as save, since only these two views get this
        // listener.
        if (v.getId() == R.id.rl_back) {
            finish();
            return;
        }
        // The name is trimmed, and a blank name is rejected before any request is made.
        final String name = et_name.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入货架号");
            return;
        }
        // The dialog is dismissed in both callbacks, so it cannot stay open after a reply.
        showLoadDialog();
        Paramats paramats = new Paramats("StkShelfAction.EditStkShelf", mUser.rentid);
        paramats.setParameter("id", mHuojiaModel.id);
        paramats.setParameter("name", name);
        paramats.setParameter("whid", mHuojiaModel.whid);
        new ApiCaller2(new DefaultHttpCallback(this) {
            @Override
            public void onResponseSuccess(String result) {
                dismissLoadDialog();
                // The model is changed only after the server accepts, so a failed save leaves it
                // as it was passed in.
                mHuojiaModel.name = name;
                // The updated model and the plain name are both returned, so the caller can read
                // either.
                setResult(RESULT_OK, new Intent().putExtra("mHuojiaModel", mHuojiaModel).putExtra("name", name));
                finish();
            }

            @Override
            public void onResponseFailed(String result) {
                dismissLoadDialog();
                ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
                ToastUtil.showToast(HuojiaXiugaiActivity.this, value != null ? value.Message : getString(R.string.server_error));
            }
        }).entrace(Constant.getErpUrl(this), paramats, this, false);
    }
}

/*
 * Lets the user enter a new login password twice and checks it. onClick reads and trims both
 * fields on every click, then subMsg checks the length first and the equality second, each failure
 * showing a toast and stopping.
 */
package com.synetec.handscanner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.util.ToastUtil;

/**
 * 设置登录密码
 */
public class HjSetPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText mPwdEd, mDoublePwd;
    private TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        initView();
    }

    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setText("设置密码");

        mPwdEd = (EditText) findViewById(R.id.set_pwd);
        mDoublePwd = (EditText) findViewById(R.id.set_double_pwd);

        View set_pwd_btn = findViewById(R.id.set_pwd_btnId);
        set_pwd_btn.setOnClickListener(this);

        View rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String pwd = mPwdEd.getText().toString().trim();
        String doublePwd = mDoublePwd.getText().toString().trim();
        switch (v.getId()) {
            case R.id.set_pwd_btnId:
                subMsg(pwd, doublePwd);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public void subMsg(String pwd, String doublePwd) {
        // At least six characters are needed after trimming: "abc12" has length 5 and is rejected,
        // while "abc123" passes on to the match check.
        if (pwd.length() <= 5) {
            ToastUtil.showToast(this, "请输入6位及以上密码");
            return;
        }
        // Compared case-sensitively with equals, so "Abc123" and "abc123" count as different.
        if (!pwd.equals(doublePwd)) {
            ToastUtil.showToast(this, "2次密码输入不一致");
            return;
        }
    }
}

/*
 * Lets the user type a category name and returns it to the caller; back closes without a result.
 * Finishing is refused with a toast while the trimmed name is empty.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

/**
 * 商品类别：填写类别名称后返回 RESULT_OK，extra "name" 为类别名，"id" 为类别 ID（新填写的类别没有 ID，为空）。
 */
public class SelectShopClassficActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read only when tv_finish is tapped.
     */
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop_classfic);
        ((TextView) findViewById(R.id.tv_title)).setText("商品类别");
        etName = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_finish:
                String name = etName.getText().toString().trim();
                // The text is trimmed first, so a name made only of spaces is rejected and the
                // screen stays open.
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.showToast(this, "类别不能为空");
                    return;
                }
                Intent intent = new Intent();
                // id is always sent as an empty string, never null, because this screen does no
                // category lookup.
                intent.putExtra("id", "");
                intent.putExtra("name", name);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}

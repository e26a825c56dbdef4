/*
 * Shows the read-only details of one ProduceInfo passed in the launching intent under
 * "produceInfo": its image, drawing number, code, name, spec, brand, address, category, models and
 * price. initDate must run before init, because init reads produceInfo to fill the views. If the
 * extra is missing, no field is set and the labels keep the text from the layout.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.image.ImageLoader;
import com.synetec.handscanner.model.ProduceInfo;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;

public class SelectProduceDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the intent carries no "produceInfo" extra; init checks for that before reading any
     * field.
     */
    ProduceInfo produceInfo;

    ImageView ivNoPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_produce_detail);
        initDate();
        init();
    }

    private void initDate() {
        Intent intent = getIntent();
        if (intent != null) {
            produceInfo = (ProduceInfo) intent.getSerializableExtra("produceInfo");
        }
    }

    private void init() {
        ((TextView) findViewById(com.kernal.smartvision.R.id.tv_title)).setText("详细信息");
        findViewById(R.id.rl_back).setOnClickListener(this);

        ivNoPicture = findViewById(R.id.iv_no_picture);
        TextView tvDrawno = findViewById(R.id.tv_drawno);
        TextView tvQpyCode = findViewById(R.id.tv_qpy_code);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvSpec = findViewById(R.id.tv_spec);
        TextView tvBrand = findViewById(R.id.tv_brand);
        TextView tvAddress = findViewById(R.id.tv_address);
        TextView tvCategory = findViewById(R.id.tv_category);
        TextView tvApplicableModels = findViewById(R.id.tv_applicable_models);
        TextView tvPrice = findViewById(R.id.tv_price);
        TextView tvMarketValue = findViewById(R.id.tv_market_value);

        if (produceInfo != null) {

            // A non-empty defaultimage is loaded into the image view; otherwise the bundled
            // nopicture image is shown.
            if (!StringUtil.isEmpty(produceInfo.defaultimage)) {
                new ImageLoader(this).DisplayImage(produceInfo.defaultimage, ivNoPicture, false);
            } else {
                ivNoPicture.setImageResource(R.mipmap.nopicture);
            }

            tvDrawno.setText(produceInfo.drawingno);
            tvQpyCode.setText(produceInfo.code);
            tvName.setText(produceInfo.name);
            tvSpec.setText(produceInfo.spec);
            tvBrand.setText(produceInfo.brandname);
            tvAddress.setText(produceInfo.addressname);
            tvCategory.setText(produceInfo.categoryname);
            tvApplicableModels.setText(produceInfo.defaultcarname);
            // The price label shows retailprice as delivered, with no formatting.
            tvPrice.setText(produceInfo.retailprice);
            tvMarketValue.setText(produceInfo.retailprice);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The back area only closes this screen; nothing is returned to the caller.
            case R.id.rl_back:
                finish();
                break;
        }
    }
}

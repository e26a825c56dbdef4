/*
 * Prefills thirteen edit fields and returns their trimmed text under matching extra names. Three
 * parallel sequences must stay aligned by index: KEYS, FIELD_IDS and the values array built from
 * ProduceInfo. Adding a field means inserting it at the same index in all three.
 */
package com.synetec.handscanner.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.model.ProduceInfo;
import com.synetec.handscanner.ui.BaseActivity;

/**
 * 商品的更多属性：条码、规格、特征码、品牌、产地、分类、包装数、单位、库存上下限、标准库存、重量。
 * 从传入的 produceInfo（编辑时）和 prodCode/brand/spec/address 预填，"确定" 以 RESULT_OK 返回全部属性。
 */
public class ShopProducMoreActivity extends BaseActivity implements View.OnClickListener {

    /** 返回的 extra 名，与 FIELD_IDS 一一对应 */
    private static final String[] KEYS = {"barcode", "spec", "featurecodes", "brandname", "addressname",
            "categoryid", "categoryname", "packnumber", "unitname", "up_limit", "low_limit", "biaozhunInventory", "weight"};
    /**
     * The view at index i here is prefilled from values[i] and its text is sent under KEYS[i].
     */
    private static final int[] FIELD_IDS = {R.id.et_barcode, R.id.et_spec, R.id.et_featurecodes, R.id.et_brandname,
            R.id.et_addressname, R.id.et_categoryid, R.id.et_categoryname, R.id.et_packnumber, R.id.et_unitname,
            R.id.et_up_limit, R.id.et_low_limit, R.id.et_biaozhun_inventory, R.id.et_weight};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_produc_more);
        ((TextView) findViewById(R.id.tv_title)).setText("更多属性");
        Intent intent = getIntent();
        ProduceInfo p = (ProduceInfo) intent.getSerializableExtra("produceInfo");
        // Without produceInfo every field starts null. Otherwise ProduceInfo fields are taken in
        // KEYS order, with upperlimit, lowerlimit and standardnumber filling the up_limit,
        // low_limit and biaozhunInventory slots.
        String[] values = p == null ? new String[KEYS.length]
                : new String[]{p.barcode, p.spec, p.featurecodes, p.brandname, p.addressname, p.categoryid,
                p.categoryname, p.packnumber, p.unitname, p.upperlimit, p.lowerlimit, p.standardnumber, p.weight};
        if (p == null) {
            // prodCode lands in the barcode slot only for a new product; an existing product keeps
            // its own barcode.
            values[0] = intent.getStringExtra("prodCode");
        }
        // 商品页当前的规格、品牌、产地优先
        String[] current = {intent.getStringExtra("spec"), intent.getStringExtra("brand"), intent.getStringExtra("address")};
        // Target indices 1, 3 and 4 are the spec, brandname and addressname slots. For example, a
        // brand extra of X replaces a stored brandname of Y, while a missing extra leaves the
        // stored value in place.
        int[] currentAt = {1, 3, 4};
        for (int i = 0; i < current.length; i++) {
            if (current[i] != null) {
                values[currentAt[i]] = current[i];
            }
        }
        for (int i = 0; i < FIELD_IDS.length; i++) {
            ((EditText) findViewById(FIELD_IDS[i])).setText(values[i]);
        }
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
                Intent intent = new Intent();
                for (int i = 0; i < FIELD_IDS.length; i++) {
                    // Every key is always present in the result, as an empty string when its field
                    // is blank.
                    intent.putExtra(KEYS[i], ((EditText) findViewById(FIELD_IDS[i])).getText().toString().trim());
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}

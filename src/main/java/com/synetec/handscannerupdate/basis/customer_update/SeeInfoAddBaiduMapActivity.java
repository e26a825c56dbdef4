/*
 * Lets the user type a customer's address parts and coordinates and returns them to the caller as
 * a LocationBean. Latitude and longitude are prefilled from the launching intent's "latitude" and
 * "longitude" string extras. The title-bar save button builds the bean and requires a province and
 * both coordinates. It then finishes with RESULT_OK and the bean under "mLocationBean" plus a
 * "pathStr" extra. Back finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.synetec.handscannerupdate.basis.customer_update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.customer_update.baidumap_my.LocationBean;

/**
 * 客户地址定位（地图的简单替代）：带入 latitude/longitude，填写地址后以 "mLocationBean" 返回
 */
public class SeeInfoAddBaiduMapActivity extends BaseActivity implements View.OnClickListener {

    EditText et_province, et_city, et_district, et_street, et_street_num, et_name, et_latitude, et_longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_u_see_info_map);
        ((TextView) findViewById(R.id.title)).setText("客户地址");
        findViewById(R.id.rl_back).setOnClickListener(this);
        TextView save = (TextView) findViewById(R.id.title_sure);
        save.setText("保存");
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(this);
        et_province = (EditText) findViewById(R.id.et_province);
        et_city = (EditText) findViewById(R.id.et_city);
        et_district = (EditText) findViewById(R.id.et_district);
        et_street = (EditText) findViewById(R.id.et_street);
        et_street_num = (EditText) findViewById(R.id.et_street_num);
        et_name = (EditText) findViewById(R.id.et_name);
        et_latitude = (EditText) findViewById(R.id.et_latitude);
        et_longitude = (EditText) findViewById(R.id.et_longitude);
        et_latitude.setText(getIntent().getStringExtra("latitude"));
        et_longitude.setText(getIntent().getStringExtra("longitude"));
    }

    /**
     * Only two views are registered here: rl_back finishes, and every other click is treated as
     * save from title_sure.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
            return;
        }
        LocationBean bean = new LocationBean();
        bean.province = et_province.getText().toString().trim();
        bean.city = et_city.getText().toString().trim();
        bean.district = et_district.getText().toString().trim();
        bean.street = et_street.getText().toString().trim();
        bean.streetNum = et_street_num.getText().toString().trim();
        bean.myName = et_name.getText().toString().trim();
        // addStr joins the parts with no separators and skips empty ones in effect, e.g. province
        // "A", city "B", empty district, street "C" and number "5" give "ABC5"; myName is kept
        // apart.
        bean.addStr = bean.province + bean.city + bean.district + bean.street + bean.streetNum;
        // The check runs before any result is set, so a failed check keeps the screen open with
        // all inputs intact; city, district, street, number and name may stay empty.
        if (StringUtil.isEmpty(bean.province) || StringUtil.isEmpty(et_latitude.getText()) || StringUtil.isEmpty(et_longitude.getText())) {
            ToastUtil.showToast(this, "请填写省份和经纬度");
            return;
        }
        // Unlike the address parts, the coordinate text is not trimmed before
        // StringUtil.parseDouble reads it.
        bean.latitude = StringUtil.parseDouble(et_latitude.getText().toString());
        bean.longitude = StringUtil.parseDouble(et_longitude.getText().toString());
        // LocationBean is Serializable, which is what lets it travel in the result intent as an
        // extra.
        setResult(RESULT_OK, new Intent().putExtra("mLocationBean", bean).putExtra("pathStr", ""));
        finish();
    }
}

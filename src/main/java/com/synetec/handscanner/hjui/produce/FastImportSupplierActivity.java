/*
 * Shows a titled list in the shared common-list layout, whose adapter receives four empty strings
 * so four rows appear, with no click handling or data loading attached.
 */
package com.synetec.handscanner.hjui.produce;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.manage.adapt.FastImportSupplyAdapt;
import com.synetec.handscanner.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FastImportSupplierActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(com.kernal.smartvision.R.id.tv_title)).setText("快速导入供应商");
        ListView lvList = (ListView) findViewById(R.id.lv_list);
        List list = new ArrayList();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        // lv_list must exist in activity_common_list, or findViewById returns null and setAdapter
        // throws.
        lvList.setAdapter(new FastImportSupplyAdapt(this,list));
    }
}

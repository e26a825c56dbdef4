/*
 * Basis tab that hands ModuleListFragment its title and a fixed table of six entries.
 */
package com.synetec.handscannerupdate.basis;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.utils.ModuleListFragment;

/**
 * 基础页签
 */
public class BasisFragment extends ModuleListFragment {

    @Override
    protected String getTitle() {
        return "基础";
    }

    @Override
    protected Object[][] getModules() {
        // Each row holds a label, two string resource ids and the activity class to open; every
        // row uses the same popedom_code_liulan id as its third element.
        return new Object[][]{
                {"客户", R.string.basis_ke_module_code, R.string.popedom_code_liulan, CustomActivity.class},
                {"供应商", R.string.basis_gong_module_code, R.string.popedom_code_liulan, SupplyActivity.class},
                {"仓库", R.string.basis_cang_module_code, R.string.popedom_code_liulan, CangkuActivity.class},
                {"货架", R.string.basis_huo_module_code, R.string.popedom_code_liulan, HuojiaActivity.class},
                {"工区", R.string.basis_gongqu_module_code, R.string.popedom_code_liulan, WorksActivity.class},
                {"员工管理", R.string.basis_yuan_module_code, R.string.popedom_code_liulan, YuangongGuanliActivity.class},
        };
    }
}

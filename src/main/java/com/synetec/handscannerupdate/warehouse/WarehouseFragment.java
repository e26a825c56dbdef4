/*
 * Warehouse tab. It gives ModuleListFragment its title and a table of module rows, each holding a
 * label, two string resource ids and an activity class.
 */
package com.synetec.handscannerupdate.warehouse;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscannerupdate.utils.ModuleListFragment;

/**
 * 仓库页签
 */
public class WarehouseFragment extends ModuleListFragment {

    @Override
    protected String getTitle() {
        return "仓库";
    }

    @Override
    protected Object[][] getModules() {
        // Each row must keep the same four-element shape, because Object[][] is not type-checked.
        // Every row uses popedom_code_liulan except the purchase receiving row, which uses
        // popedom_code_xinzeng.
        return new Object[][]{
                {"仓库作业", R.string.ware_cangku_module_code, R.string.popedom_code_liulan, WareHouseOperationsActivity.class},
                {"快速盘点", R.string.fast_inventory_code, R.string.popedom_code_liulan, AddInventoryActivity.class},
                {"盘点单", R.string.ware_pan_module_code, R.string.popedom_code_liulan, InvenToryListActivity.class},
                {"库存查询", R.string.ware_cha_module_code, R.string.popedom_code_liulan, InventoryQueryListActivity.class},
                {"库存预警", R.string.ware_inventory_warning, R.string.popedom_code_liulan, StockEarlyWarnActivity.class},
                {"联盟入库", R.string.ware_ruku_module_code, R.string.popedom_code_liulan, ChainStorageActivity.class},
                {"采购入库", R.string.ware_cai_module_code, R.string.popedom_code_xinzeng, WareHouseProduceActivity.class},
                {"采购退货", R.string.ware_caitui_module_code, R.string.popedom_code_liulan, WareHouseProduceReturnActivity.class},
        };
    }
}

/*
 * Binds each stock out/in work order into a list row: document number, direction, state label,
 * warehouse, partner company, person in charge, item and piece counts, and time. Items arrive as a
 * List<Object> and are cast to GetStockOutAndInList.
 */
package com.synetec.handscannerupdate.warehouse.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.warehouse.GetStockOutAndInList;
import com.synetec.handscannerupdate.warehouse.WareHouseOperationsActivity;

import java.util.List;
import com.synetec.handscanner.adapt.BaseListAdapter;

/**
 * 仓库作业单：单号、入/出库、状态、仓库、往来单位、负责人、明细/数量、时间
 */
public class WareHouseOperationAdapt extends BaseListAdapter {
    WareHouseOperationsActivity activity;
    List<Object> mList;

    public WareHouseOperationAdapt(WareHouseOperationsActivity activity, List<Object> mList) {
        super(activity, mList);
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_u_warehouse_operation_item, null);
        }
        // Every item must be a GetStockOutAndInList, or this cast throws.
        GetStockOutAndInList m = (GetStockOutAndInList) mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_no)).setText(StringUtil.parseEmpty(m.docno));
        // reftype 1 是入库，其余按出库
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(m.reftype == 1 ? "入库" : "出库");
        // The state is run through subZeroAndDot before matching. Only "0", "1" and "2" get a
        // label; for example, "3" or null-derived text shows blank.
        String state = StringUtil.subZeroAndDot(m.state);
        ((TextView) convertView.findViewById(R.id.tv_state)).setText("0".equals(state) ? "草稿" : "1".equals(state) ? "核准" : "2".equals(state) ? "完成" : "");
        ((TextView) convertView.findViewById(R.id.tv_warehouse)).setText("仓库：" + StringUtil.parseEmpty(m.whname));
        ((TextView) convertView.findViewById(R.id.tv_company)).setText(StringUtil.parseEmpty(m.companyname));
        ((TextView) convertView.findViewById(R.id.tv_employ)).setText("负责人：" + StringUtil.parseEmpty(m.empname));
        ((TextView) convertView.findViewById(R.id.tv_num)).setText(StringUtil.subZeroAndDot(m.details) + "项" + StringUtil.subZeroAndDot(m.qty) + "件");
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(StringUtil.parseEmpty(m.datesstring));
        return convertView;
    }
}

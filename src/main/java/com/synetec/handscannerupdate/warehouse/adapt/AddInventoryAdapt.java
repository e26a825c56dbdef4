/*
 * Binds stock-check detail rows (DtStkCheckDetials) and sends the three row actions back to
 * AddInventoryActivity. The counted quantity is edited through AlertSetCountDialog and passed to
 * altercount. The shelf button calls initDialog, and delete calls deleteStkCheckDetail after a
 * confirm dialog. The adapter only reads entity fields and passes entity.id; any change to the
 * data happens in the activity. Rows are read from the same list given to the base class, so both
 * views of the data stay in step.
 */
package com.synetec.handscannerupdate.warehouse.adapt;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.util.AlertSetCountDialog;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.MyUILUtils;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.warehouse.AddInventoryActivity;
import com.synetec.handscannerupdate.warehouse.model.DtStkCheckDetials;

import java.util.List;
import com.synetec.handscanner.adapt.BaseListAdapter;

/**
 * 盘点单明细：改实盘数、改货架位、删除
 */
public class AddInventoryAdapt extends BaseListAdapter {
    /**
     * Target of every row action. The activity type is required because the adapter calls its
     * specific methods.
     */
    AddInventoryActivity activity;
    List<DtStkCheckDetials> mList;
    /**
     * 打开了操作的行，-1 表示没有
     */
    public int currentOpen = -1;

    /**
     * The same list goes to the base class and to this field, so counting and lookup agree.
     */
    public AddInventoryAdapt(AddInventoryActivity activity, List<DtStkCheckDetials> mList) {
        super(activity, mList);
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled. Every field and listener below is set
        // again on each bind, so a reused view never keeps the previous row's text or actions.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_u_add_inventory_item, null);
        }
        // Captured as final so the click listeners act on this position's row even after the view
        // is recycled.
        final DtStkCheckDetials entity = mList.get(position);
        MyUILUtils.displayImage(entity.defaultimage, (ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(StringUtil.parseEmpty(entity.code) + "  " + StringUtil.parseEmpty(entity.name));
        ((TextView) convertView.findViewById(R.id.tv_detail)).setText(StringUtil.parseEmpty(entity.drawingno) + "  " + StringUtil.parseEmpty(entity.fitcarname)
                + "  " + StringUtil.parseEmpty(entity.addressname) + "  " + StringUtil.parseEmpty(entity.spec));
        ((TextView) convertView.findViewById(R.id.tv_warehouse)).setText(StringUtil.parseEmpty(entity.storeName));
        ((TextView) convertView.findViewById(R.id.tv_shelf)).setText(StringUtil.parseEmpty(entity.stkid));
        ((TextView) convertView.findViewById(R.id.tv_kucun_num)).setText("账面：" + StringUtil.subZeroAndDot(StringUtil.parseEmpty(entity.fqty)));
        ((TextView) convertView.findViewById(R.id.tv_shipan_num)).setText("实盘：" + StringUtil.subZeroAndDot(StringUtil.parseEmpty(entity.qty)));
        convertView.findViewById(R.id.tv_update_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertSetCountDialog(activity, "实盘数", new AlertSetCountDialog.OnSelectedListener() {
                    @Override
                    public void onDefine(String value) {
                        // The entered text goes to the activity as is, together with the row's id.
                        activity.altercount(entity.id, value);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
            }
        });
        convertView.findViewById(R.id.tv_update_shelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.initDialog(entity.id);
            }
        });
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element array lets the confirm button's listener reach the dialog, which
                // only exists after getConfirmDialog returns.
                final Dialog[] confirm = new Dialog[1];
                confirm[0] = DialogUtil.getConfirmDialog(activity, "是否删除该配件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the delete runs, so it is gone whatever the
                        // delete does.
                        confirm[0].dismiss();
                        activity.deleteStkCheckDetail(entity.id);
                    }
                }, false);
                confirm[0].show();
            }
        });
        return convertView;
    }
}

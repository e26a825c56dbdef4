/*
 * Builds a screen that lists rows, offers a dropdown from the distance control and opens a dialog
 * when a row is tapped. onCreate sets the layout, and initView wires the back and distance clicks
 * and fills the list. Tapping distance calls showPopuWindow, and tapping a row calls initDialog
 * with that row's position. No state is kept in fields, so every tap builds its popup or dialog
 * anew.
 */
package com.synetec.handscanner.hjui.produce;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.adapt.AddSupplyChainAdapt;
import com.synetec.handscanner.manage.adapt.AddChainSupplyAdapt;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加联盟商
 */

public class AddChainSupplierActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chain_supplier);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_distance).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        ((TextView) findViewById(com.kernal.smartvision.R.id.tv_title)).setText("添加联盟商");

        EditText etShuru = (EditText) findViewById(R.id.et_shuru);
        Button bnSearch = (Button) findViewById(R.id.bn_search);
        ListView lvList = (ListView) findViewById(R.id.lv_list);
        // The adapter receives a raw List of three empty strings, so the list shows exactly three
        // rows.
        List list = new ArrayList();
        list.add("");
        list.add("");
        list.add("");
        lvList.setAdapter(new AddChainSupplyAdapt(this, list));
        // Row taps reach onItemClick below, which builds a fresh dialog each time.
        lvList.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_distance:
                showPopuWindow(v);
                break;
        }
    }

    private void showPopuWindow(View view) {

        // Inflating with a null parent drops the root's layout_ attributes, so the size given to
        // the PopupWindow below sets its dimensions.
        View contentView = this.getLayoutInflater().inflate(R.layout.ppw_all_chain, null);
        ListView lvAllChain = (ListView) contentView.findViewById(R.id.lv_all_chain);
        List list = new ArrayList();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        lvAllChain.setAdapter(new AddSupplyChainAdapt(this, list));
        // Width is fixed through dip2px from 100, while height wraps the inflated content.
        int width = CommonUtil.dip2px(this, 100);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        final PopupWindow pw = new PopupWindow(contentView, width, height);
        // Outside touch, focus and a non-null background together let a tap outside or the back
        // key dismiss the popup, and the transparent drawable keeps the layout's own look.
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Anchors the popup directly below the tapped view with no offset.
        pw.showAsDropDown(view, 0, 0);

    }

    public void initDialog(final int i) {
        final Dialog dialog = new Dialog(this, R.style.alertView2);
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_contract_application, null);
        EditText et_contract_apply = (EditText) view.findViewById(R.id.et_contract_apply);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.mystyle);
        dialog.show();
        // The content is set after show(), and setLayout follows it so the computed width applies
        // to the window that is now showing.
        dialog.setContentView(view);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, on a 1080-pixel-wide screen where dip2px maps 16 to 48, the dialog is 1032
        // pixels wide and, centered, leaves 24 pixels on each side.
        int width = CommonUtil.getScreenWidth(getApplicationContext()) - CommonUtil.dip2px(getApplicationContext(), 16);
        dialogWindow.setLayout(width, height);
        // A tap outside the dialog cancels it, just as the OK button dismisses it.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        initDialog(position);
    }
}

/*
 * Gates the two sales entries of a sales menu screen by a stored permission list. onCreate runs
 * initData before initView, so mList is either filled or left null before any tap arrives.
 * initData reads a JSON string from the "qpypopedomtable" preferences and parses it into
 * Popedomtable entries. onClick scans those entries for a matching modulename and either opens the
 * target screen or shows a no-permission toast. The back button just finishes the activity.
 */
package com.synetec.handscanner.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.model.Popedomtable;
import com.synetec.handscanner.util.JsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.List;

public class HjSaleIndexActivity extends BaseActivity implements View.OnClickListener {
    SharedPreferences mSharedPreferences;
    /**
     * Stays null when the stored string is empty or the text "null"; onClick treats null and empty
     * the same way, as having no rights.
     */
    List<Popedomtable> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_index);
        initData();
        initView();
    }

    private void initData() {
        mSharedPreferences = getSharedPreferences("qpypopedomtable", Context.MODE_PRIVATE);
        if (!StringUtil.isEmpty(mSharedPreferences)) {
            String qpypopedomtablestr = mSharedPreferences.getString("qpypopedomtablestr", "");
            // Both an empty stored value and the literal text "null" skip parsing, so either one
            // leaves mList null and every sales entry is refused.
            if (!StringUtil.isEmpty(qpypopedomtablestr) && !StringUtil.isSame("null", qpypopedomtablestr)) {
                mList = (List<Popedomtable>) JsonUtil.toObjectList(qpypopedomtablestr, Popedomtable.class);
            }
        }
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("销售");
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        LinearLayout ly_sales_trolley = (LinearLayout) findViewById(R.id.ly_sales_trolley);
        ly_sales_trolley.setOnClickListener(this);
        LinearLayout ly_sales_return = (LinearLayout) findViewById(R.id.ly_sales_return);
        ly_sales_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ly_sales_trolley://销售手推车
                // Access is granted only if some entry's modulename equals "销售手推车" exactly, and
                // the loop stops at the first match. With mList null or empty, hasAdd stays false
                // and the toast is shown.
                boolean hasAdd = false;
                if (mList != null && mList.size() > 0) {
                    for (Popedomtable i : mList) {
                        if (StringUtil.isSame("销售手推车", i.modulename)) {
                            hasAdd = true;
                            break;
                        }
                    }
                }
                if (hasAdd) {
                    startActivity(new Intent(this, MarketCatActivity.class));
                } else {
                    ToastUtil.showToast(this, "您没有这权限");
                }
                break;
            case R.id.ly_sales_return://销售退货
                // Same check as the trolley case, matched against "销售退货" instead.
                boolean hasemp2 = false;
                if (mList != null && mList.size() > 0) {
                    for (Popedomtable i : mList) {
                        if (StringUtil.isSame("销售退货", i.modulename)) {
                            hasemp2 = true;
                            break;
                        }
                    }
                }
                if (hasemp2) {
                    startActivity(new Intent(this, HjSalesReturnActivity.class));
                } else {
                    ToastUtil.showToast(this, "您没有这权限");
                }
                break;
        }
    }
}

/*
 * Shows a fixed text for the customer's visit records: the customer name stored by getTopParmart,
 * then a line saying there are no visit records; nothing is loaded.
 */
package com.synetec.handscannerupdate.basis.customer_update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.StringUtil;

/**
 * 客户详情：拜访信息
 */
public class SeeInfoFragment extends BaseFragment {

    String customerId, customerName;

    public void getTopParmart(String customerId, String customerName) {
        this.customerId = customerId;
        this.customerName = customerName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setPadding(24, 24, 24, 24);
        // The name is read when the view is built, so getTopParmart must be called before that.
        textView.setText(StringUtil.parseEmpty(customerName) + "\n暂无拜访记录");
        return textView;
    }
}

/*
 * Builds the main screen's bottom tab bar: a FragmentTabHost with five tabs, each shown as an
 * inflated tab_item view with a title and icon. Each tab is bound to a fragment class that the tab
 * host creates in this fragment's child fragment manager. initView and addTab use the activity
 * reference stored in onAttach, so the fragment needs UpdateMainActivity as its host.
 */
package com.synetec.handscannerupdate.first;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.TextViewUtils;
import com.synetec.handscannerupdate.basis.BasisFragment;
import com.synetec.handscannerupdate.market.MarketFragment;
import com.synetec.handscannerupdate.statistics.StatisticsFragment;
import com.synetec.handscannerupdate.warehouse.WarehouseFragment;

/**
 * @function 主页的碎片
 */

public class UpdateMainFragment extends BaseFragment {
    private FragmentTabHost mTabHost;
    UpdateMainActivity updateMainActivity;

    /**
     * A typed reference is kept only when the host is UpdateMainActivity. initView uses it as
     * the context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof UpdateMainActivity) {
            this.updateMainActivity = (UpdateMainActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view takes no layout params from the container.
        View viewRoot = inflater.inflate(R.layout.activity_update_main, null);
        initView(viewRoot);
        return viewRoot;
    }

    private void initView(View view) {
        mTabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
        // The tab fragments are managed by this fragment's child fragment manager and are placed
        // into realtabcontent.
        mTabHost.setup(updateMainActivity, getChildFragmentManager(),
                R.id.realtabcontent);
        // Tabs appear in the order they are added; the first one added is selected when the tab
        // host starts.
        addTab("首页", R.drawable.ic_first_selector, FirstFragment.class);
        addTab("销售", R.drawable.ic_market_selector, MarketFragment.class);
        addTab("仓库", R.drawable.ic_warehouse_selector, WarehouseFragment.class);
        addTab("统计", R.drawable.ic_statistics_selector, StatisticsFragment.class);
        addTab("基础", R.drawable.ic_basis_selector, BasisFragment.class);
    }

    /**
     * The title is both the visible label and the tab's tag, which the tab host uses to look up
     * its fragment, so each title has to differ. The icon is applied through TextViewUtils onto
     * the title view.
     */
    private void addTab(String title, int iconDrawable, Class inner) {
        View view = LayoutInflater.from(updateMainActivity).inflate(R.layout.tab_item, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.item_name);
        tvTitle.setText(title);
        TextViewUtils.setTextDrawable(updateMainActivity, iconDrawable, tvTitle);

        // No arguments are passed, so each tab fragment is created with a null argument bundle.
        mTabHost.addTab(mTabHost.newTabSpec(title)
                .setIndicator(view), inner, null);
    }
}

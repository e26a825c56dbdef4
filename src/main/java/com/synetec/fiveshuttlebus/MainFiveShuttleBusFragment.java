/*
 * Hosts three child pages in one container and switches between them like tabs. onCreateView
 * inflates the layout and runs initView, which wires the three row views to onClick and opens the
 * first tab. Each click maps its row to tab 1, 2 or 3 and calls setTabSelection. That method
 * recolours the labels and, in one child transaction, hides every existing page before adding or
 * showing the chosen one. Pages are created on first selection and afterwards only hidden and
 * shown.
 */
package com.synetec.fiveshuttlebus;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.synetec.fiveshuttlebus.logstic_ps.fragment.LogsticPsFragment;
import com.synetec.fiveshuttlebus.logstic_shipping.fragment.LogsticShippingFragment;
import com.synetec.fiveshuttlebus.package_update.fragment.PackageFragment;
import com.synetec.handscanner.ui.BaseFragment;

public class MainFiveShuttleBusFragment extends BaseFragment implements
		View.OnClickListener {
	Activity activity;
	/**
	 * One page per tag "tab1", "tab2" and "tab3"; each is null until first selected or found again
	 * by tag.
	 */
	LogsticPsFragment logsticPsFragment;
	LogsticShippingFragment logsticShippingFragment;
	PackageFragment packageFragment;
	ImageView img_sale_logstic_ps, img_sale_logstic, img_sale_package;
	TextView tv_sale_logstic_ps, tv_sale_logstic, tv_sale_package;

	/**
	 * Root of the inflated layout; initView looks its views up in it, so it must be set first.
	 */
	View view;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_mian_five_shuttle_bus,
				container, false);
		initView();
		return view;
	}

	public void initView() {
		img_sale_logstic_ps = (ImageView) view
				.findViewById(R.id.img_sale_logstic_ps);
		img_sale_logstic = (ImageView) view.findViewById(R.id.img_sale_logstic);
		img_sale_package = (ImageView) view.findViewById(R.id.img_sale_package);
		tv_sale_logstic_ps = (TextView) view
				.findViewById(R.id.tv_sale_logstic_ps);
		tv_sale_logstic = (TextView) view.findViewById(R.id.tv_sale_logstic);
		tv_sale_package = (TextView) view.findViewById(R.id.tv_sale_package);

		view.findViewById(R.id.lr_sale_logstic_ps).setOnClickListener(this);
		view.findViewById(R.id.lr_sale_logstic).setOnClickListener(this);

		view.findViewById(R.id.lr_sale_package).setOnClickListener(this);

		setTabSelection(1);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lr_sale_logstic_ps:
			setTabSelection(1);
			break;
		case R.id.lr_sale_logstic:
			setTabSelection(2);
			break;
		case R.id.lr_sale_package:
			setTabSelection(3);
			break;

		default:
			break;
		}
	}

	/**
	 * Tags outside 1 to 3 leave every page hidden and every label dark. Example: tab 1 is showing
	 * and the third row is tapped. All labels go dark and page 1 is hidden. packageFragment is
	 * null, so a new one is added as "tab3". After commit only page 3 is visible, with its label
	 * highlighted.
	 */
	public void setTabSelection(int tag) {
		tv_sale_logstic_ps.setTextColor(getResources().getColor(
				R.color.color_danBlack));
		tv_sale_logstic.setTextColor(getResources().getColor(
				R.color.color_danBlack));
		tv_sale_package.setTextColor(getResources().getColor(
				R.color.color_danBlack));
		// After recreation the fields are null while the child manager still holds the pages, so
		// they are looked up by tag first; otherwise another copy of a page would be added to the
		// container.
		FragmentManager fm = getChildFragmentManager();
		if (logsticPsFragment == null) {
			logsticPsFragment = (LogsticPsFragment) fm.findFragmentByTag("tab1");
		}
		if (logsticShippingFragment == null) {
			logsticShippingFragment = (LogsticShippingFragment) fm.findFragmentByTag("tab2");
		}
		if (packageFragment == null) {
			packageFragment = (PackageFragment) fm.findFragmentByTag("tab3");
		}
		FragmentTransaction transaction = fm.beginTransaction();

		// Hiding every known page first keeps at most one page visible in the container.
		hideFragments(transaction);
		switch (tag) {
		case 1:
			tv_sale_logstic_ps.setTextColor(getResources().getColor(
					R.color.head_color));
			if (logsticPsFragment == null) {
				logsticPsFragment = new LogsticPsFragment();
				transaction.add(R.id.fg, logsticPsFragment, "tab1");
			} else {
				transaction.show(logsticPsFragment);
			}
			break;
		case 2:
			tv_sale_logstic.setTextColor(getResources().getColor(
					R.color.head_color));
			if (logsticShippingFragment == null) {
				logsticShippingFragment = new LogsticShippingFragment();
				transaction.add(R.id.fg, logsticShippingFragment, "tab2");
			} else {
				transaction.show(logsticShippingFragment);
			}
			break;
		case 3:
			tv_sale_package.setTextColor(getResources().getColor(
					R.color.head_color));
			if (packageFragment == null) {
				packageFragment = new PackageFragment();
				transaction.add(R.id.fg, packageFragment, "tab3");
			} else {
				transaction.show(packageFragment);
			}
			break;

		default:
			break;
		}
		transaction.commit();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (logsticPsFragment != null) {
			transaction.hide(logsticPsFragment);
		}
		if (logsticShippingFragment != null) {
			transaction.hide(logsticShippingFragment);
		}
		if (packageFragment != null) {
			transaction.hide(packageFragment);
		}
	}

}

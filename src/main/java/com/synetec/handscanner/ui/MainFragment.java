/*
 * Builds the home screen of function tiles shown in MainActivity's content area and loads one
 * sales-screen setting at creation. onAttach keeps the host when it is a MainActivity, so the
 * header menu button can open the sliding menu. onCreateView inflates the layout, wires a sign-in
 * button and eight tiles in initViews, and then sends the GetSaleViewInfo request. Its callback
 * writes the isScan value into AppContext, where it is shared app-wide rather than kept in this
 * fragment.
 */
package com.synetec.handscanner.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kernal.smartvision.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.storage.DataManageActivity;
import com.synetec.handscanner.ui.storage.InventoryListActivity;
import com.synetec.handscanner.ui.storage.InventoryManageActivity;
import com.synetec.handscanner.ui.storage.MoveWareousActivity;
import com.synetec.handscanner.ui.storage.OutboundOrderListActivity;
import com.synetec.handscanner.ui.storage.ShelfActivity;
import com.synetec.handscanner.ui.storage.WarousListActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.LogFactory;

/**
 * 首页
 */
public class MainFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Null when the host is not a MainActivity; a tap on rl_mine then does nothing.
	 */
	MainActivity mainActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof MainActivity)
			mainActivity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout and tv_title come from com.kernal.smartvision.R, while the other views and
		// every onClick case use com.synetec.fiveshuttlebus.R. A view registered here is matched in
		// onClick only through that same id.
		View view = inflater.inflate(R.layout.activity_main, null);
		initViews(view);
        // Runs on every view creation, so recreating the view sends the request again and, on
        // success, stores isScan again.
        getSaleViewInfo();
		return view;
	}

	private void initViews(View view) {

		RelativeLayout rl_search = (RelativeLayout) view
				.findViewById(com.synetec.fiveshuttlebus.R.id.rl_search);
		TextView tv_content = (TextView) view.findViewById(com.synetec.fiveshuttlebus.R.id.tv_content);

	    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		RelativeLayout rl_back = (RelativeLayout) view.findViewById(com.synetec.fiveshuttlebus.R.id.rl_back);
		RelativeLayout rl_mine = (RelativeLayout) view.findViewById(com.synetec.fiveshuttlebus.R.id.rl_mine);


		LinearLayout layout_shelf = (LinearLayout) view.findViewById(com.synetec.fiveshuttlebus.R.id.layout_shelf);
        LinearLayout layout_inquery = (LinearLayout) view.findViewById(com.synetec.fiveshuttlebus.R.id.layout_inquery);
        LinearLayout layout_warehouse = (LinearLayout) view.findViewById(com.synetec.fiveshuttlebus.R.id.layout_warehouse);
        LinearLayout layout_move_wareous = (LinearLayout) view.findViewById(com.synetec.fiveshuttlebus.R.id.layout_move_wareous);

        LinearLayout layout_data = (LinearLayout) view.findViewById(com.synetec.fiveshuttlebus.R.id.layout_data);
        LinearLayout layout_kucun = (LinearLayout) view.findViewById(com.synetec.fiveshuttlebus.R.id.layout_kucun);
        LinearLayout layout_storage_list = (LinearLayout) view.findViewById(com.synetec.fiveshuttlebus.R.id.layout_storage_list);
        LinearLayout layout_outbound_order = (LinearLayout) view.findViewById(com.synetec.fiveshuttlebus.R.id.layout_outbound_order);

		// The header is reused as a home bar: the right button is labelled 签到 (sign in) and opens
		// SignActivity, the back button is hidden and the mine button is shown.
		tv_content.setText("签到");
		tv_title.setText(getString(com.synetec.common.R.string.app_name));
		rl_mine.setVisibility(View.VISIBLE);
		rl_back.setVisibility(View.GONE);

		rl_search.setVisibility(View.VISIBLE);
		rl_search.setOnClickListener(this);
		rl_mine.setOnClickListener(this);

        // Each of the eight tiles registers this fragment as listener; onClick maps each id to one
        // activity started with no extra data.
        layout_shelf.setOnClickListener(this);
        layout_inquery.setOnClickListener(this);
        layout_warehouse.setOnClickListener(this);
        layout_move_wareous.setOnClickListener(this);


        layout_data.setOnClickListener(this);
        layout_kucun.setOnClickListener(this);
        layout_storage_list.setOnClickListener(this);
        layout_outbound_order.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.synetec.fiveshuttlebus.R.id.rl_search://签到
			startActivity(new Intent(getActivity(), SignActivity.class));
			break;
		case com.synetec.fiveshuttlebus.R.id.rl_mine:
			// Opening the menu goes through the host because the SlidingMenu belongs to
			// MainActivity.
			if (mainActivity != null) {
				mainActivity.showMenu();
			}
			break;

            case com.synetec.fiveshuttlebus.R.id.layout_shelf:
                startActivity(new Intent(getActivity(), ShelfActivity.class));
                break;

            case com.synetec.fiveshuttlebus.R.id.layout_inquery:
                startActivity(new Intent(getActivity(), InventoryListActivity.class));
                break;
            case com.synetec.fiveshuttlebus.R.id.layout_warehouse:
                startActivity(new Intent(getActivity(), WarousListActivity.class));
                break;
            case com.synetec.fiveshuttlebus.R.id.layout_move_wareous:
                startActivity(new Intent(getActivity(), MoveWareousActivity.class));
                break;
            case com.synetec.fiveshuttlebus.R.id.layout_data:
                startActivity(new Intent(getActivity(), DataManageActivity.class));
                break;
            case com.synetec.fiveshuttlebus.R.id.layout_kucun:
                startActivity(new Intent(getActivity(), InventoryManageActivity.class));
                break;
            case com.synetec.fiveshuttlebus.R.id.layout_storage_list:
                startActivity(new Intent(getActivity(), StorageListActivity.class));
                break;
            case com.synetec.fiveshuttlebus.R.id.layout_outbound_order:
                startActivity(new Intent(getActivity(), OutboundOrderListActivity.class));
                break;

		}
	}


    /**
     *获取销售单界面配置
     */
    private void getSaleViewInfo(){
        // Without a logged-in user no request is sent, so this screen never stores isScan in
        // AppContext.
        if(mUser==null){
            return;
        }
        // The Paramats is created with the method name and rent id, then the rent, chain, user,
        // token and ERP flag are added as named parameters; mactivity serves both for the base URL
        // and as the callback's context.
        Paramats arg = new Paramats("GetSaleViewInfo",mUser.rentid);
        arg.setParameter("rentid",mUser.rentid);
        arg.setParameter("chainid",mUser.chainid);
        arg.setParameter("userid",mUser.userid);
        arg.setParameter("usertoken",mUser.userToken);
        arg.setParameter("iserp",mUser.isERP);
        ApiCaller2 caller = new ApiCaller2(new GetSaleViewInfoListener(mactivity));
        caller.entrace(Constant.getErpUrl(mactivity),arg,mactivity,false);
    }

    private class GetSaleViewInfoListener extends DefaultHttpCallback {

        public GetSaleViewInfoListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            LogFactory.createLog().i(result);
            // The response is parsed into a ReturnValue and only its isScan data field is read;
            // that value is stored as is under the key "isScan".
            ReturnValue obj = GsonUtil.getPerson(result, ReturnValue.class);
            String scan = obj.getDataFieldValue("isScan");
            AppContext.getInstance().put("isScan", scan);
        }

        @Override
        public void onResponseFailed(String errorMsg) {
            // The failure text is parsed the same way but the result is not used, so a failed
            // request writes nothing to AppContext.
            ReturnValue obj = GsonUtil.getPerson(errorMsg,ReturnValue.class);
        }
    }
}

/*
 * Shows one customer's business details as a text block inside a scroll view and reports the
 * loaded record to an optional listener. The host calls getTopParmart with the customer id and
 * name, and may call setCusInfoSucess, before the view is created. onCreateView starts the
 * CustomerAction.GetCustomerInfoById request with the stored id. On success, the first row of the
 * response table is formatted into the text and passed to SetCusInfo.sucess. On an empty or
 * unparsable response, or a failed call, the text falls back to the customer name and
 * SetCusInfo.failue is called.
 */
package com.synetec.handscannerupdate.basis.customer_update;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscannerupdate.basis.model.SupplyDetailModel;

import java.util.List;

/**
 * 客户详情：业务信息
 */
public class BusinessInfoFragment extends BaseFragment {

    /**
     * sucess receives the first table row; failue covers both a failed call and an empty or
     * unparsable result; neither fires if no request is sent.
     */
    public interface SetCusInfo {
        void sucess(SupplyDetailModel supplyDetailModel);

        void failue();
    }

    String customerId, customerName;
    SetCusInfo setCusInfo;
    TextView tv_info;

    public void getTopParmart(String customerId, String customerName) {
        this.customerId = customerId;
        this.customerName = customerName;
    }

    public void setCusInfoSucess(SetCusInfo setCusInfo) {
        this.setCusInfo = setCusInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code with no layout resource: a padded TextView inside a
        // ScrollView, so long detail text can scroll.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        tv_info = new TextView(inflater.getContext());
        tv_info.setPadding(24, 24, 24, 24);
        scrollView.addView(tv_info);
        // The request runs on every onCreateView, so recreating the view reloads the customer.
        customerAction_GetCustomerInfoById();
        return scrollView;
    }

    /**
     * 取客户详情，显示并交给 SetCusInfo
     */
    public void customerAction_GetCustomerInfoById() {
        Context context = getActivity();
        // With no activity or no logged-in user, nothing is sent and neither callback runs.
        if (context == null || mUser == null) {
            return;
        }
        // The action name and the user's rentid go into Paramats; the customer id is sent as
        // parameter "id".
        Paramats paramats = new Paramats("CustomerAction.GetCustomerInfoById", mUser.rentid);
        paramats.setParameter("id", customerId);
        new ApiCaller2(new DefaultHttpCallback(context) {
            @Override
            public void onResponseSuccess(String result) {
                ReturnValue value = GsonUtil.getPerson(result, ReturnValue.class);
                // A null parse result and a missing or empty "table" both go to onResponseFailed,
                // so the listener sees a single failure path.
                List<SupplyDetailModel> list = value == null ? null : value.getPersons("table", SupplyDetailModel.class);
                if (list == null || list.size() == 0) {
                    onResponseFailed(result);
                    return;
                }
                // Only the first row is used; any further rows are ignored.
                SupplyDetailModel m = list.get(0);
                // The phone line reads the field spelled mobie, and each value passes through
                // StringUtil.parseEmpty before it is appended after its label.
                tv_info.setText("客户名称：" + StringUtil.parseEmpty(m.name) + "\n联系人：" + StringUtil.parseEmpty(m.linkname)
                        + "\n手机：" + StringUtil.parseEmpty(m.mobie) + "\n价格级别：" + StringUtil.parseEmpty(m.pricelevel)
                        + "\n结算方式：" + StringUtil.parseEmpty(m.payname) + "\n配送方式：" + StringUtil.parseEmpty(m.transname)
                        + "\n客户类型：" + StringUtil.parseEmpty(m.customertype) + "\n区域：" + StringUtil.parseEmpty(m.areaname)
                        + "\n线路：" + StringUtil.parseEmpty(m.routename) + "\n地址：" + StringUtil.parseEmpty(m.address)
                        + "\n备注：" + StringUtil.parseEmpty(m.remark));
                // The listener field is read when the response arrives, so a listener set after
                // the request started is still called.
                if (setCusInfo != null) {
                    setCusInfo.sucess(m);
                }
            }

            @Override
            public void onResponseFailed(String result) {
                // The fallback text is only the customer name stored by getTopParmart.
                tv_info.setText(StringUtil.parseEmpty(customerName));
                if (setCusInfo != null) {
                    setCusInfo.failue();
                }
            }
        }).entrace(Constant.getErpUrl(context), paramats, context, false);
    }
}

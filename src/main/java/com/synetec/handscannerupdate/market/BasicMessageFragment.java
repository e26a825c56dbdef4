/*
 * Loads one logistics delivery document and shows its header fields as a read-only text block.
 * onCreateView hides the shared layout's list, then requests the document by the host activity's
 * mid. The first dtHead row of the response is formatted into tv_content. The host cast means this
 * fragment only works inside LogisticsInfoActivity.
 */
package com.synetec.handscannerupdate.market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseFragment;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.mymodle.LogisticsYHeadModle;

import java.util.List;

/**
 * 物流发运单基本信息（只读），单据 id 取自宿主 LogisticsInfoActivity 的 mid
 */
public class BasicMessageFragment extends BaseFragment {

    /**
     * Assigned in onCreateView before the request starts, so the response handler always finds it
     * set.
     */
    TextView tv_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_list, container, false);
        // The shared layout carries a list that this page does not use; only the text view is
        // shown.
        view.findViewById(R.id.lv).setVisibility(View.GONE);
        tv_content = view.findViewById(R.id.tv_content);
        // Called before the view is returned, so tv_content is already assigned when the response
        // arrives.
        getDatas(((LogisticsInfoActivity) getActivity()).mid);
        return view;
    }

    public void getDatas(String mid) {
        // The load dialog stays up until one of the callbacks dismisses it.
        showLoadDialog();
        Paramats paramats = new Paramats("SalDeliveryAction.GetSalDeliveryInfo", mUser.rentid);
        paramats.setParameter("mid", mid);
        new ApiCaller2(new GetDatas(getActivity())).entrace(Constant.getErpUrl(getActivity()), paramats, getActivity(), false);
    }

    private class GetDatas extends DefaultHttpCallback {

        public GetDatas(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            List<LogisticsYHeadModle> heads = returnValue.getPersons("dtHead", LogisticsYHeadModle.class);
            // No head row leaves the text view empty, and no message is shown.
            if (heads == null || heads.size() == 0) {
                return;
            }
            LogisticsYHeadModle h = heads.get(0);
            // Every value goes through e, which is parseEmpty. Contact numbers share a line,
            // separated by two spaces, and each field starts on its own line after its label.
            tv_content.setText("单据号：" + e(h.docno) + "\n状态：" + e(h.statename) + "\n日期：" + e(h.datesstring)
                    + "\n物流公司：" + e(h.freightcompanyname) + "  " + e(h.freightcompanphone) + "\n物流单号：" + e(h.freightcode)
                    + "\n物流费：" + e(h.freightmoney) + "\n代收货款：" + e(h.behalfamt) + "\n件数：" + e(h.packages) + "  重量：" + e(h.weight)
                    + "\n客户：" + e(h.customername) + "\n收货人：" + e(h.linkname) + "  " + e(h.mobile) + "  " + e(h.tel)
                    + "\n收货地址：" + e(h.address) + "\n发货人：" + e(h.businessmanname) + "\n备注：" + e(h.remark));
        }

        @Override
        public void onResponseFailed(String result) {
            dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            ToastUtil.showToast(getActivity(), returnValue != null ? returnValue.Message : getString(R.string.server_error));
        }
    }

    /**
     * Short alias so the long concatenation above stays readable.
     */
    private static String e(String value) {
        return StringUtil.parseEmpty(value);
    }
}

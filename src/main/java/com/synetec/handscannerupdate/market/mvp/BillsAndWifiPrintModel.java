/*
 * Wraps two server calls made through ApiCaller2: one fetches the MAC configuration list and hands
 * it back as PCSelectBean rows, and the other sends a PrintAction.PrinterForApp request with the
 * given MAC, bill and print values. Both methods treat the context as a BaseActivity, show its
 * loading dialog and build a Paramats from an action name and the user's rentid. In each response
 * handler they dismiss the dialog, toast a message and then notify the optional callback. The list
 * call posts to a fixed service address, and the print call posts to Constant.getErpUrl.
 */
package com.synetec.handscannerupdate.market.mvp;

import android.content.Context;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.market.modle.PCSelectBean;

import java.util.List;

public class BillsAndWifiPrintModel {
    public void getCompanyActionGetMacConfigInfo(final Context context, final BillsAndWifiPrintCallback.IGetMacConfigInfoSucess iGetMacConfigInfoSucess) {
        // The cast throws ClassCastException for any context that is not a BaseActivity, and mUser
        // must be set because its rentid is read next.
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.showLoadDialog();
        Paramats p = new Paramats("CompanyAction.GetMacConfigInfo", baseActivity.mUser.rentid);
        p.setParameter("isprint", "1");
        Pager pager = new Pager();
        pager.PageIndex = 1;
        // Only page 1, with up to 100 rows, is requested; no later page is fetched.
        pager.PageSize = 100;
        p.Pager = pager;

        new ApiCaller2(new OnHttpListener() {
            @Override
            public void onRequestPrepared() {
            }

            @Override
            public void onResponseSuccess(String result) {
                ((BaseActivity) context).dismissLoadDialog();
                // The dialog was closed just above, so it goes away on every path; if the body
                // does not parse, a server error is toasted and failue is called instead of
                // sucess.
                ReturnValue myReturnValues = GsonUtil.getPerson(result, ReturnValue.class);
                if (myReturnValues != null) {
                    // Rows come from the "table" key and are passed on without a size check, so an
                    // empty table still counts as success.
                    List<PCSelectBean> alist = myReturnValues.getPersons("table", PCSelectBean.class);
                    if (iGetMacConfigInfoSucess != null)
                        iGetMacConfigInfoSucess.sucess(alist);

                } else {
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                    if (iGetMacConfigInfoSucess != null)
                        iGetMacConfigInfoSucess.failue();
                }
            }

            @Override
            public void onResponseFailed(String result) {
                ((BaseActivity) context).dismissLoadDialog();
                ReturnValue myReturnValues = GsonUtil.getPerson(result, ReturnValue.class);
                // On failure the server's Message is shown when the body parses, otherwise a
                // generic error, and failue is called in both cases.
                if (myReturnValues != null) {
                    ToastUtil.showToast(context, myReturnValues.Message);
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                }
                if (iGetMacConfigInfoSucess != null)
                    iGetMacConfigInfoSucess.failue();

            }
        }).entrace("https://dc.service.example/appservice.asmx/", p, context, false);

    }

    public void getPrintActionPrinterForApp(final Context context, String mac, String xid, String loginToken, String billId, String billType,
                                            String flagId, String num, String rdlcid, String isView, final BillsAndWifiPrintCallback.ISentPcPrintSucess iSentPcPrintSucess) {
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.showLoadDialog();
        Paramats pa = new Paramats("PrintAction.PrinterForApp", baseActivity.mUser.rentid);
          pa.setParameter("mac", mac);
        pa.setParameter("xid", xid);
        pa.setParameter("loginToken", loginToken);
        pa.setParameter("billId", billId);
        pa.setParameter("billType", billType);
        pa.setParameter("num", num);
        pa.setParameter("rdlcid", rdlcid);
        pa.setParameter("isView", isView);
        // flagId is sent only when it is non-empty, while the other values are sent as given.
        if (!StringUtil.isEmpty(flagId))
            pa.setParameter("flagId", flagId);
        new ApiCaller2(new OnHttpListener() {
            @Override
            public void onRequestPrepared() {
            }

            @Override
            public void onResponseSuccess(String result) {
                ((BaseActivity) context).dismissLoadDialog();
                ReturnValue myReturnValues = GsonUtil.getPerson(result, ReturnValue.class);
                if (myReturnValues != null) {
                    ToastUtil.showToast(context, "请求打印发送成功！");
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                }
                // Unlike the list call, sucess is called here even when the body does not parse;
                // only the toast differs.
                if (iSentPcPrintSucess != null)
                    iSentPcPrintSucess.sucess();
            }

            @Override
            public void onResponseFailed(String result) {
                ((BaseActivity) context).dismissLoadDialog();
                ReturnValue myReturnValues = GsonUtil.getPerson(result, ReturnValue.class);
                if (myReturnValues != null) {
                    ToastUtil.showToast(context, myReturnValues.Message);
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                }
                if (iSentPcPrintSucess != null)
                    iSentPcPrintSucess.failue();
            }
        }).entrace(Constant.getErpUrl(context), pa, context, false);
    }

}

/*
 * Asks the ERP server whether cloud finance is open for the supply chain and passes the raw
 * response string to the caller's listener. It builds the request parameters, wraps a callback
 * that forwards successful responses, and sends the request to the ERP address read from the
 * context.
 */
package com.synetec.handscannerupdate.statistics.receivable;

import android.content.Context;

import com.synetec.android.common.widget.datepicker.listener.OnResponseListener;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.ApiRequestUtils;
import com.synetec.handscanner.http.CommHttpCallback;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.model.Paramats;

/**
 * 云金融基本功能助手类
 */
public class CloudFinanceHelper {

    /**
     * 获取供应链 云金融是否开通
     */
    public static void getChainIsOpenCF(Context mContext, final OnResponseListener onResponseListener){
        Paramats paramats = ApiRequestUtils.getChainIsOpenCF();
        ApiCaller2 mCaller2 = new ApiCaller2(new CommHttpCallback() {
            @Override
            public void onResponseSuccess(String response) {
                // A null listener is allowed; in that case the response is simply dropped.
                if (onResponseListener != null) onResponseListener.onResult(response);
            }
        });
        mCaller2.entrace(Constant.getErpUrl(mContext),paramats,mContext,false);
    }
}

/*
 * Sends one request through OkHttpManage, reports the outcome to an OnHttpListener, and times the
 * request for two diagnostic reports. call records the URL, the text fields and two start times,
 * encrypts the entity with UrlEncryptionUtil, then hands the built request to execLoginRequest
 * with a callback. Every callback first passes the result to addLogMsg, which may send an error
 * log through ErrorOrSlowHttp. Success and failure also file a slow-call report when the elapsed
 * measure exceeds 25. The fields are shared between call and its callbacks, so they always
 * describe the latest call.
 */
package com.synetec.handscanner.http;

import android.content.Context;

import com.synetec.handscanner.http.okhttp.OkHttpManage;
import com.synetec.handscanner.http.okhttp.RequestManage;
import com.synetec.handscanner.http.okhttp.ResponseCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;

import java.util.Map;

import okhttp3.Call;

public class ApiCaller3 {

    /**
     * Per-call state written by call and read later inside the async callbacks; a second call on
     * the same instance before the first completes overwrites urlStr, map, context and the start
     * times that the first call's callbacks report.
     */
    Map<String, Object> map;
    String urlStr;
    Context context;
    String parameterStr;

    /**
     * The callbacks invoke the listener without a null check, so a non-null listener must be set
     * here or through setOnHttpListener before call runs.
     */
    public ApiCaller3(OnHttpListener httpListener) {
        this.mOnHttpListener = httpListener;
    }

    private OnHttpListener mOnHttpListener;
    private String method;
    private Long staDate;
    //开始请求时间
    private long startReqtime;

    public void setOnHttpListener(OnHttpListener listener) {
        this.mOnHttpListener = listener;
    }

    public void call(final RequestEntity entity, Context  context2) {
        this.context = context2;
        this.urlStr = entity.getUrl();
        this.map = entity.getTextFields();
        method = this.urlStr;
        // Serialized before UrlEncryptionUtil.encryption runs on the entity; addLogMsg sends this
        // text, and skips logging when it is empty.
        parameterStr = GsonUtil.converToJson(map);
        // Two separate start stamps: startReqtime is taken before encryption and drives the
        // five-second log in addLogMsg, while staDate is taken after encryption and drives the
        // slow-call report in the callbacks.
        startReqtime = System.currentTimeMillis();
        UrlEncryptionUtil.encryption(entity);
        staDate = System.currentTimeMillis();
        OkHttpManage.getInstance().execLoginRequest(context, RequestManage.getInstance().getRequest(entity), new ResponseCallback() {
            @Override
            public void onFailure(ReturnValue result) {
                addLogMsg(result);
                // On failure the log check runs first, then the elapsed measure from
                // StringUtil.compareToDateMinute against staDate; the listener is told before the
                // slow report is filed, and a value of 30 would be sent as 30000.
                double temp2 = StringUtil.compareToDateMinute(System.currentTimeMillis(), staDate);
                mOnHttpListener.onResponseFailed(result.Message);
                if (temp2 > 25) {
                    temp2 = temp2 * 1000;
                    ErrorOrSlowHttp slow = new ErrorOrSlowHttp(context);
                    slow.addAppRunSlowObject(temp2, urlStr, GsonUtil.converToJson(map));
                }
            }

            @Override
            public void onSuccess(ReturnValue result) {
                addLogMsg(result);
                // On success the listener is notified before the elapsed measure is taken, so the
                // time the listener spends is included in temp2.
                mOnHttpListener.onResponseSuccess(result.Message);
                double temp2 = StringUtil.compareToDateMinute(System.currentTimeMillis(), staDate);
                if (temp2 > 25) {
                    temp2 = temp2 * 1000;
                    ErrorOrSlowHttp slow = new ErrorOrSlowHttp(context);
                    slow.addAppRunSlowObject(temp2, urlStr, GsonUtil.converToJson(map));
                }               
            }

            @Override
            public void onError(Call t, ReturnValue entity) {
                // Errors file no slow-call report, and the listener receives the whole ReturnValue
                // serialized to JSON rather than its Message field.
                addLogMsg(entity);
                mOnHttpListener.onResponseFailed(GsonUtil.converToJson(entity));
            }
        });

    }

    /**
     * A null entity is ignored. A log is sent only when all of these hold: at least 5000 ms have
     * passed since startReqtime, ConnectivityUtil reports the device online, method is neither
     * excluded name, EPC_URL is not the test host, and parameterStr is not empty.
     */
    public void addLogMsg(ReturnValue entity) {
        if (entity != null) {
            //接口调用时间超过5s记录
            if ((System.currentTimeMillis() - startReqtime) >= 5000) {
                if (ConnectivityUtil.isOnline(context)) {
                    ErrorOrSlowHttp http = new ErrorOrSlowHttp(context);
                    // The remark records whether CommonUtil.isWifi reports a wifi connection or a
                    // mobile-data connection.
                    String state = CommonUtil.isWifi(context) ? "用户使用的是wifi还是流量=wifi" : "用户使用的是wifi还是流量=流量";

                    if (StringUtil.isSame(method, "GetUserTag") || StringUtil.isSame(method, "ElectricFenceAction.CheckAccess")) {
                        return;
                    }
                    // Requests against the test environment, detected by EPC_URL containing
                    // BASE_URL_TEST_ENVIRONMENT, are never logged.
                    if (StringUtil.isContain(Constant.EPC_URL, ApiConstants.BASE_URL_TEST_ENVIRONMENT)) {
                        return;
                    }
                    if (!StringUtil.isEmpty(parameterStr)) {
                        // The seconds figure uses integer division, so 7400 ms elapsed is written
                        // as 7; the request parameters go in as the message and the response JSON
                        // as the exception text.
                        http.addLogMsg(parameterStr, GsonUtil.converToJson(entity), "action：" + method + "  reqTime：" + ((System.currentTimeMillis() - startReqtime) / 1000) + "秒" + "  remark：" + state);
                    }
                }
            }
        }
    }

}

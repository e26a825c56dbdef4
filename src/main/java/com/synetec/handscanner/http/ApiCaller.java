/*
 * Sends one request through the shared OkHttp manager and reports the outcome to an
 * OnHttpListener, recording slow calls. call stores the URL, parameters and start times in fields,
 * applies UrlEncryptionUtil to the entity, and builds a new ResponseCallback for each call. On
 * success the listener receives only the "table" value extracted from the message. On error or
 * failure it receives the raw message. addLogMsg records a log entry when a call took at least 5
 * seconds and the device is online. Each call overwrites these fields, so an instance reflects
 * only its latest request.
 */
package com.synetec.handscanner.http;

import android.content.Context;

import com.synetec.handscanner.http.okhttp.OkHttpManage;
import com.synetec.handscanner.http.okhttp.RequestManage;
import com.synetec.handscanner.http.okhttp.ResponseCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.JsonUtil;
import com.synetec.handscanner.util.StringUtil;

import java.util.Map;

import okhttp3.Call;

/**
 * 异步执行网络请求
 */
public class ApiCaller {
    Context context;
    private String method;
    /**
     * Becomes 1 once a MultipartFormEntity is sent through this instance.
     */
    int isupload = 0;
    Map<String, Object> map;
    String parameterStr;
    private Long staDate;//开始请求的时间
    private long startReqtime;//开启请求的时间
    /**
     * Kept so the slow-call records in the callbacks can report which URL was slow.
     */
    String urlStr;
    private OnHttpListener mOnHttpListener;

    public ApiCaller(OnHttpListener onHttpListener) {
        mOnHttpListener = onHttpListener;
    }

    public void setOnHttpListener(OnHttpListener onHttpListener) {
        mOnHttpListener = onHttpListener;
    }

    public void call(RequestEntity requestEntity,Context context) {
        this.context = context;
        staDate = System.currentTimeMillis();
        this.urlStr = requestEntity.getUrl();
        map = requestEntity.getTextFields();
        ResponseCallback responseCallback;
        startReqtime = System.currentTimeMillis();
        method = this.urlStr;
        // The parameters are serialized before encryption runs on the entity, so logs carry the
        // map as it stood at that moment.
        parameterStr = GsonUtil.converToJson(map);
        UrlEncryptionUtil.encryption(requestEntity);
        if(requestEntity instanceof MultipartFormEntity){
            isupload = 1;
        }
        responseCallback = new ResponseCallback() {
            @Override
            public void onError(Call call, ReturnValue value) {
                addLogMsg(value);
                mOnHttpListener.onResponseFailed(value.Message);
            }

            @Override
            public void onSuccess(ReturnValue value) {
                addLogMsg(value);
                // The listener is notified before the slow-call check, so it is not delayed by the
                // logging.
                mOnHttpListener.onResponseSuccess(JsonUtil.getJsonValueByKey(value.Message, "table"));
                double totalMillSec = StringUtil.compareToDateMinute(System.currentTimeMillis(), staDate);
                // A call counts as slow when StringUtil.compareToDateMinute over the elapsed time
                // exceeds 25. That value is multiplied by 1000 before it is recorded.
                if (totalMillSec > 25) {
                    ErrorOrSlowHttp errorSlow = new ErrorOrSlowHttp(ApiCaller.this.context);
                    errorSlow.addAppRunSlowObject(totalMillSec * 1000, urlStr, GsonUtil.converToJson(map));
                }
            }

            @Override
            public void onFailure(ReturnValue value) {
                addLogMsg(value);
                double totalMillSec = StringUtil.compareToDateMinute(System.currentTimeMillis(), staDate);
                mOnHttpListener.onResponseFailed(value.Message);
                if (totalMillSec > 25) {
                    ErrorOrSlowHttp errorSlow = new ErrorOrSlowHttp(ApiCaller.this.context);
                    errorSlow.addAppRunSlowObject(totalMillSec * 1000, urlStr, GsonUtil.converToJson(map));
                }
            }
        };

        OkHttpManage.getInstance().execLoginRequest(
                context, RequestManage.getInstance().getRequest(requestEntity),responseCallback);
    }
    //请求耗时过长时记录日志
    public void addLogMsg(ReturnValue value){
        // A null value or a request that took under 5000 ms is skipped, and nothing is logged
        // while offline.
        if(value!=null && (System.currentTimeMillis()-startReqtime>=5000 ) ){
            if(!ConnectivityUtil.isOnline(context)){
                return;
            }
            ErrorOrSlowHttp errorSlow = new ErrorOrSlowHttp(context);
            String requestTag = "";
            if(CommonUtil.isWifi(context)){
                requestTag = "用户使用的是wifi还是流量=wifi";
            }else{
                requestTag = "用户使用的是wifi还是流量=流量";
            }
            // The GetUserTag and CheckAccess actions, and requests with empty parameters, are
            // never logged. The message carries the action, the elapsed whole seconds and whether
            // Wi-Fi or mobile data was in use.
            if(!StringUtil.isSame(method,"GetUserTag") && !StringUtil.isSame(method,"ElectricFenceAction.CheckAccess")&&
                    !StringUtil.isContain("http://203.0.113.20:10004/hosting/appserver.asmx/", "203.0.113.10:10004") && !StringUtil.isEmpty(parameterStr)){
                errorSlow.addLogMsg(parameterStr, GsonUtil.converToJson(value),"action：" + method + "  reqTime：" + (System.currentTimeMillis()-startReqtime)/1000 + "秒  remark："+requestTag);
            }
        }
    }
}

/*
 * Sends two kinds of diagnostic reports to the server: slow calls through addAppRunSlowObject and
 * error logs through addLogMsg. Each builds a Paramats with its action name, runs
 * UrlEncryptionUtil.encryption on it, serializes it to JSON under "data", and posts it to EPC_URL
 * plus "Entrance" through call. call hands the request to OkHttpManage.execRequest with callbacks
 * that do nothing, so replies and failures are dropped without retry. The Context from the
 * constructor supplies the version details and is replaced whenever call runs.
 */
package com.synetec.handscanner.http;

import android.content.Context;

import com.synetec.handscanner.http.okhttp.OkHttpManage;
import com.synetec.handscanner.http.okhttp.RequestManage;
import com.synetec.handscanner.http.okhttp.ResponseCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ErrorOrSlowHttp {

    Context context;

    public ErrorOrSlowHttp(Context context) {
        this.context = context;
    }


    /**
     * 用户记录响应慢的接口
     */
    public void addAppRunSlowObject(double runTime, String actionName, String parameters) {
        Map<String, Object> map = new HashMap<>();
        Paramats paramats = new Paramats("OperateLogAction.AddAppRunSlowObject");
        // runtime is passed through unchanged; ApiCaller3 supplies its elapsed measure already
        // multiplied by 1000.
        paramats.setParameter("platform", "汽配云助手ANDROID" + CommonUtil.getVersionCode(context));
        paramats.setParameter("actionName", actionName);
        paramats.setParameter("parameters", parameters);
        paramats.setParameter("runtime", runTime);
        // Encryption must run before the GsonUtil conversion, because the JSON is taken from
        // paramats as it stands at that moment.
        UrlEncryptionUtil.encryption(paramats);
        map.put("data", GsonUtil.converToJson(paramats));
        RequestEntity entity = new RequestEntity(Constant.EPC_URL+"Entrance",1, map);
        this.call(entity, context);
    }

    /**
     * Fire-and-forget: all three callbacks are empty, so the caller never learns whether the
     * report arrived.
     */
    public void call(final RequestEntity entity, Context context2) {
        this.context = context2;
        OkHttpManage.getInstance().execRequest(context, RequestManage.getInstance().getRequest(entity), new ResponseCallback() {
            @Override
            public void onFailure(ReturnValue result) {

            }

            @Override
            public void onSuccess(ReturnValue result) {
            }

            @Override
            public void onError(Call t, ReturnValue entity) {

            }
        });
    }

    /**
     * From ApiCaller3, parameters is the request JSON, msg is the response JSON and method is the
     * action, elapsed-seconds and network summary; they land in logMessage, logException and
     * actionName, and logThread carries the version name.
     */
    public void addLogMsg(String parameters, String msg, String method) {
        Map<String, Object> map = new HashMap<>();
        Paramats paramats = new Paramats("LogManageAction.AddLogMsg");
        paramats.setParameter("platform", "五号班车ANDROID" + CommonUtil.getVersionCode(context));
        paramats.setParameter("source", "APP");
        paramats.setParameter("logLevel", "ERROR");
        paramats.setParameter("logLogger", "五号班车ANDROID");
        paramats.setParameter("actionName", method);
        paramats.setParameter("logThread", CommonUtil.getVersionName(context));
        paramats.setParameter("logMessage", parameters);
        paramats.setParameter("logException", msg);
        UrlEncryptionUtil.encryption(paramats);
        map.put("data", GsonUtil.converToJson(paramats));
        RequestEntity entity = new RequestEntity(Constant.EPC_URL+"Entrance",1, map);
        this.call(entity, context);
    }

}

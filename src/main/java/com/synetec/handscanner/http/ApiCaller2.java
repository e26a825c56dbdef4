/*
 * Sends requests to a service's "Entrance" endpoint and reports the outcome to an OnHttpListener.
 * The entrace overloads stamp the current user's identity and tenant parameters onto a Paramats,
 * encrypt and serialize it into a single "data" form field, and pass it to call. Offline, call
 * fails at once with a synthetic State -1000 result. Otherwise it can show a loading dialog and
 * sends through OkHttpManage's reconnect or login path, as needReconnection selects. One shared
 * responseCallback dismisses the dialog, forwards results and logs slow requests, and each call
 * overwrites the instance's timing, dialog and log fields.
 */
package com.synetec.handscanner.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveActivity;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.db.DataUtil;
import com.synetec.handscanner.http.okhttp.OkHttpManage;
import com.synetec.handscanner.http.okhttp.RequestManage;
import com.synetec.handscanner.http.okhttp.ResponseCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.DialogUtil;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 主要是用来异步的执行网络
 */
public class ApiCaller2 {
    Context context;
    /**
     * Filled from the URL in call only when still empty; entrace sets it to the request Action
     * first, so logs show the action name.
     */
    private String method;
    String parameterStr;
    private Long staDate;//开始请求的时间
    /**
     * Created lazily and reused across calls on this instance; showing and dismissing it cast the
     * context to Activity, so an Activity context is required.
     */
    private Dialog dialog = null;
    private boolean isShowDialog = true;
    private long startReqtime;//开启请求的时间
    private OnHttpListener mOnHttpListener;
    /**
     * Set only by the reconnect overload and never reset, so later calls on the same instance keep
     * the chosen path.
     */
    private boolean needReconnection = false;

    public ApiCaller2(OnHttpListener onHttpListener) {
        mOnHttpListener = onHttpListener;
    }

    public void setOnHttpListener(OnHttpListener onHttpListener) {
        mOnHttpListener = onHttpListener;
    }

    public void call(RequestEntity requestEntity, Context context, boolean isShowDialog) {
        this.context = context;
        if(StringUtil.isEmpty(method)){
            method = requestEntity.getUrl();
        }

        // The offline failure hands the listener the whole ReturnValue as JSON, with State -1000,
        // rather than a plain message, and no request or timing is started.
        if(!ConnectivityUtil.isOnline(context)){
            ReturnValue value = new ReturnValue();
            value.Pager = "";
            value.State = -1000;
            value.Message = "请检查网络";
            String resultStr = JSON.toJSONString(value);
            ToastUtil.showmToast(context,"请检查网络",Toast.LENGTH_LONG);
            if (mOnHttpListener != null){
                mOnHttpListener.onResponseFailed(resultStr);
            }
            return;
        }
        staDate = System.currentTimeMillis();
        this.isShowDialog = isShowDialog;
        if (isShowDialog) {
            if (dialog == null) {
                dialog = DialogUtil.createLoadingDialog(context, context.getResources().getString(R.string.wait));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            // A dialog is not shown for an activity that is already finishing.
            if (!dialog.isShowing() && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        } else {
            // Turning the dialog off also dismisses and drops any dialog left over from an earlier
            // call.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        startReqtime = System.currentTimeMillis();
        if (needReconnection) {
            OkHttpManage.getInstance().execReconnectRequest(context, RequestManage.getInstance().getRequest(requestEntity),responseCallback);
        } else {
            OkHttpManage.getInstance().execLoginRequest(context, RequestManage.getInstance().getRequest(requestEntity),responseCallback);
        }
    }

    /**
     * These callbacks call the listener without the null check used in the offline path, so a
     * listener must be set before a request completes.
     */
    private ResponseCallback responseCallback = new ResponseCallback() {

        @Override
        public void onError(Call call, ReturnValue returnValue) {
            dismissDialog();
            // Errors pass the full ReturnValue as JSON and are logged after notifying the
            // listener; failures pass only Message.
            mOnHttpListener.onResponseFailed(GsonUtil.converToJson(returnValue));
            addLogMsg(returnValue);
        }

        @Override
        public void onSuccess(ReturnValue value) {
            dismissDialog();
            addLogMsg(value);
            mOnHttpListener.onResponseSuccess(value.Message);
            double totalMillSec = StringUtil.compareToDateMinute(System.currentTimeMillis(), staDate);
            // The slow threshold and scaling match ApiCaller: a compareToDateMinute result above
            // 25 is recorded multiplied by 1000.
            if (totalMillSec > 25) {
                ErrorOrSlowHttp errorSlow = new ErrorOrSlowHttp(context);
                errorSlow.addAppRunSlowObject(totalMillSec * 1000, method, parameterStr);
            }
        }

        @Override
        public void onFailure(ReturnValue value) {
            dismissDialog();
            addLogMsg(value);
            double totalMillSec = StringUtil.compareToDateMinute(System.currentTimeMillis(), staDate);
            mOnHttpListener.onResponseFailed(value.Message);
            if (totalMillSec > 25) {
                ErrorOrSlowHttp errorSlow = new ErrorOrSlowHttp(context);
                errorSlow.addAppRunSlowObject(totalMillSec * 1000, method, parameterStr);
            }
        }
    };

    /**
     * The rent and chain ids stored in AppContext under the delivery screen's keys override the
     * user's own. For example, a stored rent id "R7" is sent as rentId, and a missing or empty one
     * falls back to user.rentid. currentChainId always carries the user's own chain. When no user
     * is found, the request is sent without any of these fields.
     */
    public void entrace(String domain, Paramats request, Context context, boolean isShowDialog) {
        this.method = request.Action;
        this.context = context;
        Map<String, Object> map = new HashMap<>();
        User user = DataUtil.findCurrentUser(context);
        if (user != null) {
            request.setParameter("IfErp", user.isERP);
            Object rentId = AppContext.getInstance().get(LogisticsDeliveryFiveActivity.CLICKRENTID);
            String userRentId = "";
            if(rentId != null){
                userRentId = AppContext.getInstance().get(LogisticsDeliveryFiveActivity.CLICKRENTID).toString();
            }
            if(!StringUtil.isEmpty(userRentId)){
                request.setParameter("rentId", AppContext.getInstance().get(LogisticsDeliveryFiveActivity.CLICKRENTID).toString());
            }else {
                request.setParameter("rentId", user.rentid);
            }
            String userChainid = "";
            Object objChainid = AppContext.getInstance().get(LogisticsDeliveryFiveActivity.CLICKCHAINID);
            if(objChainid != null){
                userChainid =AppContext.getInstance().get(LogisticsDeliveryFiveActivity.CLICKCHAINID).toString();
            }
            if(!StringUtil.isEmpty(userChainid)){
                request.setParameter("chainId", AppContext.getInstance().get(LogisticsDeliveryFiveActivity.CLICKCHAINID).toString());
            }else {
                request.setParameter("chainId", user.chainid);
            }
            request.setParameter("currentChainId", user.chainid);
            // For either of the two listed hosts the lowercase "userid" key carries datecenterId;
            // for every other domain "userId" carries userid.
            if (StringUtil.isContain(domain, "203.0.113.10:10001") || StringUtil.isContain(domain, "dc.vendor.example")) {
                request.setParameter("userid", user.datecenterId);
            } else {
                request.setParameter("userId", user.userid);
            }
            request.setParameter("user_name", user.username);
            request.setParameter("usertoken", user.userToken);
            request.setParameter("xpartsid",user.xpartscompanyid);
        }
        // Encryption runs on the request before it is serialized, so parameterStr and the "data"
        // field carry the encrypted form.
        UrlEncryptionUtil.encryption(request);
        parameterStr = GsonUtil.converToJson(request);
        map.put("data", parameterStr);
        // The endpoint is formed by appending "Entrance" to domain, so domain must end with the
        // path separator.
        call(new RequestEntity(domain + "Entrance", 1,map), context, isShowDialog);
    }

    /**
     * Sets the sticky reconnect flag and then builds the request the same way as the main
     * overload.
     */
    public void entrace(boolean needReconnection, String domain, Paramats request, Context context, boolean isShowDialog) {
        this.needReconnection = needReconnection;
        entrace(domain, request, context, isShowDialog);
    }

    /**
     * This overload always uses the user's own rent and chain ids and sends no currentChainId,
     * user_name or xpartsid.
     */
    public void entrace(String domain, Paramats request, Context context, boolean isShowDialog,boolean isQuanliu) {
        this.method = request.Action;
        this.context = context;
        Map<String, Object> map = new HashMap<>();
        User user = DataUtil.findCurrentUser(context);
        if (user != null) {
            request.setParameter("IfErp", user.isERP);
            request.setParameter("rentId", user.rentid);
            request.setParameter("chainId", user.chainid);
            if (StringUtil.isContain(domain, "203.0.113.10:10001") || StringUtil.isContain(domain, "dc.vendor.example")) {
                request.setParameter("userid", user.datecenterId);
            } else {
                request.setParameter("userId", user.userid);
            }
            request.setParameter("usertoken", user.userToken);
        }
        UrlEncryptionUtil.encryption(request);
        parameterStr = GsonUtil.converToJson(request);
        map.put("data", parameterStr);
        call(new RequestEntity(domain + "Entrance", 1,map), context, isShowDialog);
    }

    private void dismissDialog() {
        // The dialog is not touched once the activity is finishing.
        if (dialog != null && dialog.isShowing() && !((Activity) context).isFinishing()) {
            dialog.dismiss();
        }
    }

    public void addLogMsg(ReturnValue value) {
        // Unlike ApiCaller, a null value is not filtered here; only the 5-second threshold and the
        // online check gate logging.
        if ((System.currentTimeMillis() - startReqtime >= 5 * 1000 ) && ConnectivityUtil.isOnline(context)) {
            ErrorOrSlowHttp errorSlow = new ErrorOrSlowHttp(context);
            String requestTag = "";
            if(CommonUtil.isWifi(context)){
                requestTag = "用户使用的是wifi还是流量=wifi";
            }else{
                requestTag = "用户使用的是wifi还是流量=流量";
            }
            // The same actions and empty parameters are excluded as in ApiCaller, and the message
            // has the same action, seconds and network fields.
            if(!StringUtil.isSame(method,"GetUserTag") && !StringUtil.isSame(method,"ElectricFenceAction.CheckAccess")&&
                    !StringUtil.isContain("http://203.0.113.20:10004/hosting/appserver.asmx/", "203.0.113.10:10004") && !StringUtil.isEmpty(parameterStr)){
                errorSlow.addLogMsg(parameterStr, GsonUtil.converToJson(value),"action：" + method + "  reqTime：" + (System.currentTimeMillis()-startReqtime)/1000 + "秒  remark："+requestTag);
            }
        }
    }
}

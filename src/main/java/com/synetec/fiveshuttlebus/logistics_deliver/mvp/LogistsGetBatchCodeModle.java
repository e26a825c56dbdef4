/*
 * Sends three batch-principal actions (list, delete, add) to the ERP endpoint, loads the user
 * list, and reports back through ILogistsGetBatchCodeCallback. Each request method shows the
 * activity's loading dialog and builds a Paramats from the action name and the user's rentid,
 * adding batchId and principalid where needed. It then hands ApiCaller2 a private
 * DefaultHttpCallback subclass, whose handlers close the dialog, parse the body into ReturnValue,
 * show server messages and notify the listener. Every method casts the context to BaseActivity and
 * reads its mUser, so the context must be a BaseActivity with mUser set.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.mvp;

import android.content.Context;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.warehouse.CommonWarehouse;

import java.util.List;
import java.util.Map;

public class LogistsGetBatchCodeModle {

    // 查询批次的人员
    public void getSalDeliveryActionGetBatchPrincipals(Context context, String deliverybatch_id, final ILogistsGetBatchCodeCallback iLogistsGetBatchCodeCallback) {

        ((BaseActivity) context).showLoadDialog();
        // Requests the principals of one batch. The rows arrive later through the handler's
        // onResponseSuccess, not as a return value.
        Paramats mP = new Paramats("SalDeliveryAction.GetBatchPrincipals", ((BaseActivity) context).mUser.rentid);
        mP.setParameter("batchId", deliverybatch_id);
        ApiCaller2 mApicaller = new ApiCaller2(new GetSalDeliveryActionGetBatchPrincipals(context,iLogistsGetBatchCodeCallback));
        mApicaller.entrace(Constant.getErpUrl(context), mP, context, false);

    }

    /**
     * Keeps the context and listener for the list request, so the asynchronous response can close
     * the dialog and deliver the rows.
     */
    private class GetSalDeliveryActionGetBatchPrincipals extends DefaultHttpCallback {
        Context context;
        ILogistsGetBatchCodeCallback iLogistsGetBatchCodeCallback;
        public GetSalDeliveryActionGetBatchPrincipals(Context context,ILogistsGetBatchCodeCallback iLogistsGetBatchCodeCallback) {
            super(context);
            this.context=context;
            this.iLogistsGetBatchCodeCallback=iLogistsGetBatchCodeCallback;
        }

        /**
         * If the body does not parse into a ReturnValue, the dialog still closes but the listener
         * is never called.
         */
        @Override
        public void onResponseSuccess(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                // The rows come from the result table named "principals".
                List<Map<String, Object>> list = returnValue.getDataTableFieldValue("principals");
                if(iLogistsGetBatchCodeCallback!=null){
                    iLogistsGetBatchCodeCallback.sucess(list);
                }
            }
        }

        /**
         * On failure the server's Message is shown when the body parses, otherwise the generic
         * server_error string is shown; failue() is called after either.
         */
        @Override
        public void onResponseFailed(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) { // 返回服务器校验错误信息
                ToastUtil.showToast(context, returnValue.Message);
            } else { // 服务器未知错误
                ToastUtil.showToast(context, ((BaseActivity) context).getString(R.string.server_error));
            }
            if(iLogistsGetBatchCodeCallback!=null){
                iLogistsGetBatchCodeCallback.failue();
            }
        }
    }


    // 删除批次人员
    public void getSalDeliveryActionDeleteBatchPrincipal(Context context, String deliverybatch_id, String principalid, final ILogistsGetBatchCodeCallback iLogistsGetBatchCodeCallback) {

        ((BaseActivity) context).showLoadDialog();
        // Asks the server to remove one principal from the batch; deliverybatch_id is also handed
        // to the response handler.
        Paramats mP = new Paramats("SalDeliveryAction.DeleteBatchPrincipal", ((BaseActivity) context).mUser.rentid);
        mP.setParameter("batchId", deliverybatch_id);
        mP.setParameter("principalid", principalid);
        ApiCaller2 mApicaller = new ApiCaller2(new GetSalDeliveryActionDeleteBatchPrincipal(context,deliverybatch_id,iLogistsGetBatchCodeCallback));
        mApicaller.entrace(Constant.getErpUrl(context), mP, context, false);

    }

    private class GetSalDeliveryActionDeleteBatchPrincipal extends DefaultHttpCallback {
        Context context;
        String deliverybatch_id;
        ILogistsGetBatchCodeCallback iLogistsGetBatchCodeCallback;
        public GetSalDeliveryActionDeleteBatchPrincipal(Context context,String deliverybatch_id,ILogistsGetBatchCodeCallback iLogistsGetBatchCodeCallback) {
            super(context);
            this.context=context;
            this.deliverybatch_id=deliverybatch_id;
            this.iLogistsGetBatchCodeCallback=iLogistsGetBatchCodeCallback;
        }

        /**
         * Success shows the server's message and sends sucess(null), so a listener that reads the
         * list must handle null.
         */
        @Override
        public void onResponseSuccess(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(context, returnValue.Message);
            } else { // 服务器未知错误
                ToastUtil.showToast(context, ((BaseActivity) context).getString(R.string.server_error));
            }
            if(iLogistsGetBatchCodeCallback!=null){
                iLogistsGetBatchCodeCallback.sucess(null);
            }
        }

        /**
         * Failure also ends in sucess(null) and never calls failue(), so this listener gets the
         * same signal for both outcomes.
         */
        @Override
        public void onResponseFailed(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) { // 返回服务器校验错误信息
                ToastUtil.showToast(context, returnValue.Message);
            } else { // 服务器未知错误
                ToastUtil.showToast(context, ((BaseActivity) context).getString(R.string.server_error));
            }
            if(iLogistsGetBatchCodeCallback!=null){
                iLogistsGetBatchCodeCallback.sucess(null);
            }
        }
    }

    // 增加批次人员
    public void getSalDeliveryActionAddBatchPrincipal(Context context, String deliverybatch_id, String principalid, final ILogistsGetBatchCodeCallback iLogistsGetBatchCodeCallback) {

        ((BaseActivity) context).showLoadDialog();
        // Asks the server to add one principal to the batch; the handler keeps only the context
        // and the listener.
        Paramats mP = new Paramats("SalDeliveryAction.AddBatchPrincipal", ((BaseActivity) context).mUser.rentid);
        mP.setParameter("batchId", deliverybatch_id);
        mP.setParameter("principalid", principalid);
        ApiCaller2 mApicaller = new ApiCaller2(new GetSalDeliveryActionAddBatchPrincipal(context,iLogistsGetBatchCodeCallback));
        mApicaller.entrace(Constant.getErpUrl(context), mP, context, false);

    }

    private class GetSalDeliveryActionAddBatchPrincipal extends DefaultHttpCallback {
        Context context;
        ILogistsGetBatchCodeCallback iLogistsGetBatchCodeCallback;
        public GetSalDeliveryActionAddBatchPrincipal(Context context,ILogistsGetBatchCodeCallback iLogistsGetBatchCodeCallback) {
            super(context);
            this.context=context;
            this.iLogistsGetBatchCodeCallback=iLogistsGetBatchCodeCallback;
        }

        /**
         * Works like the delete handler: it shows the server message, or server_error if the body
         * does not parse, then sends sucess(null).
         */
        @Override
        public void onResponseSuccess(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) {
                ToastUtil.showToast(context, returnValue.Message);
            } else { // 服务器未知错误
                ToastUtil.showToast(context, ((BaseActivity) context).getString(R.string.server_error));
            }
            if(iLogistsGetBatchCodeCallback!=null){
                iLogistsGetBatchCodeCallback.sucess(null);
            }
        }

        /**
         * This failure path only shows a toast. The listener is not notified, so a caller waiting
         * on it hears nothing after a failed add.
         */
        @Override
        public void onResponseFailed(String result) {
            ((BaseActivity) context).dismissLoadDialog();
            ReturnValue returnValue = GsonUtil.getPerson(result, ReturnValue.class);
            if (returnValue != null) { // 返回服务器校验错误信息
                ToastUtil.showToast(context, returnValue.Message);
            } else { // 服务器未知错误
                ToastUtil.showToast(context, ((BaseActivity) context).getString(R.string.server_error));
            }
        }
    }

    /**
     * Loads users through CommonWarehouse.getUsers, passing the fixed arguments 1, 30 and an empty
     * string, and forwards the "dtUser" table. Unlike the request methods above, it opens no
     * loading dialog itself.
     */
    public void getUserBatch(Context context, final ILogistsGetBatchCodeCallback logistsGetBatchCodeCallback){
        CommonWarehouse.getUsers(context, ((BaseActivity)context).mUser, 1, 30, "", new BaseActivity.BaseResult() {
            @Override
            public void sucess(Object obj) {
                // The result object is cast to ReturnValue, so getUsers must deliver that type on
                // success.
                ReturnValue mValue = (ReturnValue) obj;
                List<Map<String, Object>> mData = mValue.getDataTableFieldValue("dtUser");
                if(logistsGetBatchCodeCallback!=null){
                    logistsGetBatchCodeCallback.sucess(mData);
                }
            }

            // Failure is forwarded as failue(), and this class shows no toast for it.
            @Override
            public void failue() {
                if(logistsGetBatchCodeCallback!=null){
                    logistsGetBatchCodeCallback.failue();
                }
            }
        });
    }


}

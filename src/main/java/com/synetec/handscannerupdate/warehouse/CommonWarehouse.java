/*
 * Static helpers that build a named server action with Paramats, always keyed by the user's
 * rentid, and send it through the private send method to the ERP URL. send parses the reply into a
 * ReturnValue and hands it to the caller's BaseResult on success. On failure it shows the server
 * message or a generic error, then calls failue. getAvailableStrores wraps the caller's result so
 * that it receives a list instead of the raw reply.
 */
package com.synetec.handscannerupdate.warehouse;

import android.app.Activity;
import android.content.Context;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.BaseActivity.BaseResult;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.warehouse.model.DtProducts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 仓库单据的公共请求；type 为单据类型（3 盘点单），随参数一起发出
 */
public class CommonWarehouse {

    /**
     * 发送请求：成功时 result.sucess(ReturnValue)，失败时提示服务器信息并 result.failue()
     */
    private static void send(final Activity activity, Paramats paramats, final BaseResult result) {
        new ApiCaller2(new DefaultHttpCallback(activity) {
            @Override
            public void onResponseSuccess(String respBody) {
                // The parsed value is passed on unchecked; getAvailableStrores handles a null
                // value, and the other callers receive it as it is.
                result.sucess(GsonUtil.getPerson(respBody, ReturnValue.class));
            }

            @Override
            public void onResponseFailed(String respBody) {
                ReturnValue value = GsonUtil.getPerson(respBody, ReturnValue.class);
                // A null reply or an empty Message falls back to the server_error string, so a
                // toast is shown on every failure.
                if (value != null && !StringUtil.isEmpty(value.Message)) {
                    ToastUtil.showToast(activity, value.Message);
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.server_error));
                }
                // Called with no detail, after the message has already been shown here.
                result.failue();
            }
        }).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    /**
     * 员工列表（表 dtUser），按页取
     */
    public static void getUsers(Context context, User mUser, int pageIndex, int pageSize, String keyword, BaseResult result) {
        // The context is cast to Activity when sending, so passing a non-Activity Context throws a
        // ClassCastException.
        Paramats paramats = new Paramats("UserAction.GetUsers", mUser.rentid);
        paramats.setParameter("keyword", keyword);
        Pager pager = new Pager();
        // The paging values go into the Pager object, not into the parameter map.
        pager.PageIndex = pageIndex;
        pager.PageSize = pageSize;
        paramats.Pager = pager;
        send((Activity) context, paramats, result);
    }

    /**
     * 审核单据
     */
    public static void auditStkCheck(int type, String remark, Activity activity, String mid, User mUser, BaseResult result) {
        // Sends the type, the document id, the remark and the acting user's id; mUser must be
        // non-null because rentid and userid are read from it.
        Paramats paramats = new Paramats("StockCheckAction.AuditStkCheck", mUser.rentid);
        paramats.setParameter("type", type);
        paramats.setParameter("id", mid);
        paramats.setParameter("remark", remark);
        paramats.setParameter("userid", mUser.userid);
        send(activity, paramats, result);
    }

    /**
     * 可用的仓库（表 table：id、name）
     */
    public static void getAvailableStrores(int type, Activity activity, User mUser, final BaseResult result) {
        Paramats paramats = new Paramats("StoreAction.GetAvailableStores", mUser.rentid);
        paramats.setParameter("type", type);
        paramats.setParameter("chainid", mUser.chainid);
        // The caller's result is wrapped: on success it gets an ArrayList of DtProducts, which is
        // empty, never null, when the reply is null or has no table.
        send(activity, paramats, new BaseResult() {
            @Override
            public void sucess(Object obj) {
                ReturnValue value = (ReturnValue) obj;
                ArrayList<DtProducts> list = new ArrayList<>();
                List<DtProducts> stores = value == null ? null : value.getPersons("table", DtProducts.class);
                if (stores != null) {
                    list.addAll(stores);
                }
                result.sucess(list);
            }

            @Override
            public void failue() {
                result.failue();
            }
        });
    }

    /**
     * 修改单据明细（map：id、mid、qty、remark）
     */
    public static void editPurchaseDetial(int type, Activity activity, User mUser, Map<String, Object> map, BaseResult result) {
        // Each map entry is copied in as a parameter after type, so the caller decides which
        // detail fields are sent; an empty map sends only type.
        Paramats paramats = new Paramats("StockCheckAction.EditStkCheckDetail", mUser.rentid);
        paramats.setParameter("type", type);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            paramats.setParameter(entry.getKey(), entry.getValue());
        }
        send(activity, paramats, result);
    }

    /**
     * 修改单据明细的货架位
     */
    public static void editStkCheckDetailStk(int type, Activity activity, String id, String mid, User mUser, String shelf, BaseResult result) {
        Paramats paramats = new Paramats("StockCheckAction.EditStkCheckDetailStk", mUser.rentid);
        paramats.setParameter("type", type);
        paramats.setParameter("id", id);
        paramats.setParameter("mid", mid);
        // The shelf argument is sent under the key stkid.
        paramats.setParameter("stkid", shelf);
        send(activity, paramats, result);
    }
}

/*
 * Sends the delivery screen's requests to the ERP endpoint and turns the replies into callback
 * calls. Each method builds a Paramats that names a server action and the user's rentid. It wraps
 * the reply handling in an OnHttpListener and passes both to ApiCaller2.entrace with
 * Constant.getErpUrl. Four of the five methods cast the Context to BaseActivity, show its load
 * dialog before the request and dismiss it in the reply handlers; getUsers does not. Every failure
 * handler shows the server's Message when the body parses, otherwise the server_error string.
 */
package com.synetec.fiveshuttlebus.delivernew.mvp;

import android.content.Context;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivernew.modle.AddCommunicationBean;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.OnHttpListener;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.MyGsonUtils;
import com.synetec.handscanner.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeliverNewModle {
    /**
     * Asks for the payment-collection address of record id, sending the user's rentid, chainid,
     * userid and usertoken. The gathering_url data field goes to the callback unchecked, so it may
     * be null or empty and the caller must test it.
     */
    public void getSalSaleActionCreateGatheringCode(final Context context, final User mUser,  String id , final DeliverNewCallback.IGetGatheringUrl iGetGatheringUrl){
        ((BaseActivity)context).showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.CreateGatheringCode", mUser.rentid);
        paramats.setParameter("rentid",mUser.rentid);
        paramats.setParameter("chainid",mUser.chainid);
        paramats.setParameter("userid",mUser.userid);
        paramats.setParameter("usertoken",mUser.userToken);
        paramats.setParameter("id",id);
        ApiCaller2 apiCaller2 = new ApiCaller2(new OnHttpListener() {
            @Override
            public void onResponseSuccess(String result) {
                ((BaseActivity)context).dismissLoadDialog();
                    // The success body is parsed with MyGsonUtils; when that yields null,
                    // iGetGatheringUrl is never called, so the caller only sees the load dialog
                    // close.
                    ReturnValue mReturnValue = MyGsonUtils.parseJSON(result,ReturnValue.class);
                    if(mReturnValue!=null) {
                        String gathering_url = mReturnValue.getDataFieldValue("gathering_url");
                        if (iGetGatheringUrl != null) {
                            iGetGatheringUrl.getUrl(gathering_url);
                        }
                    }
            }

            @Override
            public void onResponseFailed(String result) {
                // Failure bodies are parsed with GsonUtil.getPerson; if they parse, the server's
                // own Message is shown, otherwise the generic server_error text.
                ReturnValue mReturnValue = GsonUtil.getPerson(result,ReturnValue.class);
                if(mReturnValue!=null){
                    ToastUtil.showToast(context,mReturnValue.Message);
                }else {
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                }
                ((BaseActivity)context).dismissLoadDialog();
            }
            @Override
            public void onRequestPrepared() {

            }
        });
        apiCaller2.entrace(Constant.getErpUrl(context), paramats, context, false);
    }
    /**
     * Same flow and same gathering_url handling as the gathering-code request, but the only
     * parameter sent is discount, which carries the id argument; the user enters only through
     * rentid in the Paramats constructor.
     */
    public void getPlanActionCreatePayMentCode(final Context context, final User mUser, String id , final DeliverNewCallback.IGetGatheringUrl iGetGatheringUrl){
        ((BaseActivity)context).showLoadDialog();
        Paramats paramats = new Paramats("PlanAction.CreatePayMentCode", mUser.rentid);
        paramats.setParameter("discount",id);
        ApiCaller2 apiCaller2 = new ApiCaller2(new OnHttpListener() {
            @Override
            public void onResponseSuccess(String result) {
                ((BaseActivity)context).dismissLoadDialog();
                ReturnValue mReturnValue = MyGsonUtils.parseJSON(result,ReturnValue.class);
                if(mReturnValue!=null) {
                    String gathering_url = mReturnValue.getDataFieldValue("gathering_url");
                    if (iGetGatheringUrl != null) {
                        iGetGatheringUrl.getUrl(gathering_url);
                    }
                }
            }

            @Override
            public void onResponseFailed(String result) {
                ReturnValue mReturnValue = GsonUtil.getPerson(result,ReturnValue.class);
                if(mReturnValue!=null){
                    ToastUtil.showToast(context,mReturnValue.Message);
                }else {
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                }
                ((BaseActivity)context).dismissLoadDialog();
            }
            @Override
            public void onRequestPrepared() {

            }
        });
        apiCaller2.entrace(Constant.getErpUrl(context), paramats, context, false);
    }
    /**
     * Fetches one page of users matching the keyword, with isOperater fixed to "1"; pageIndex and
     * pageSize go into a Pager. No load dialog is shown here, so any progress display is the
     * caller's job.
     */
    public void getUsers(final Context context, final User mUser, int pageIndex, int pageSize, String resultStr, final DeliverNewCallback.IGetUsersCallback iGetUsersCallback){
        Paramats paramats = new Paramats("UserAction.GetUsers",mUser.rentid);
        paramats.setParameter("keyword",resultStr);
        paramats.setParameter("isOperater","1");
        Pager pager = new Pager();
        pager.PageIndex = pageIndex;
        pager.PageSize = pageSize;
        paramats.Pager = pager;
        ApiCaller2 apiCaller2 = new ApiCaller2(new OnHttpListener() {
            @Override
            public void onResponseSuccess(String result) {
                ReturnValue mReturnValue = GsonUtil.getPerson(result,ReturnValue.class);
                // A success body that does not parse is handled like a failure: the server_error
                // toast, then failue, and nothing more runs.
                if(mReturnValue==null){
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                    if(iGetUsersCallback!=null){
                        iGetUsersCallback.failue();
                    }
                    return;
                }
                // Rows come from the dtUser table; when that list is non-null, the callback
                // receives the rows of that same table.
                List<AddCommunicationBean> list = mReturnValue.getPersons("dtUser",AddCommunicationBean.class);
                if(list!=null){
                    if(iGetUsersCallback!=null){
                        iGetUsersCallback.getUsers(mReturnValue.getPersons("dtUser",AddCommunicationBean.class));
                    }

                }else {
                    // When the table yields no list, getUsers is called with null, so
                    // implementations must accept a null list.
                    iGetUsersCallback.getUsers(null);
                }
            }

            @Override
            public void onResponseFailed(String result) {
                ReturnValue mReturnValue = GsonUtil.getPerson(result,ReturnValue.class);
                if(mReturnValue!=null){
                    ToastUtil.showToast(context,mReturnValue.Message);
                }else {
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                }
                iGetUsersCallback.failue();
            }
            @Override
            public void onRequestPrepared() {

            }
        });
        apiCaller2.entrace(Constant.getErpUrl(context), paramats, context, false);
    }
    /**
     * Saves the users working with record id: ns carries their names and ids their user ids, sent
     * as collaboraorNames and collaboraorids under mid.
     */
    public void getSalSaleActionAddDeliverGoodsUser(final Context context, final User mUser, String id , String ns, String ids , final DeliverNewCallback.IGetBookSucess iGetBookSucess){
        ((BaseActivity)context).showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.AddDeliverGoodsUser", mUser.rentid);
        paramats.setParameter("mid",id);
        paramats.setParameter("collaboraorNames",ns);
        paramats.setParameter("collaboraorids",ids);
        ApiCaller2 apiCaller2 = new ApiCaller2(new OnHttpListener() {
            @Override
            public void onResponseSuccess(String result) {
                ((BaseActivity)context).dismissLoadDialog();
                ReturnValue mReturnValue = GsonUtil.getPerson(result,ReturnValue.class);
                // On success a toast always appears, either the server Message or server_error,
                // and sucess is reported even when the body did not parse.
                if(mReturnValue!=null){
                    ToastUtil.showToast(context,mReturnValue.Message);
                }else {
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                }
                if(iGetBookSucess!=null){
                    iGetBookSucess.sucess();
                }
            }

            @Override
            public void onResponseFailed(String result) {
                ((BaseActivity)context).dismissLoadDialog();
                ReturnValue mReturnValue = GsonUtil.getPerson(result,ReturnValue.class);
                if(mReturnValue!=null){
                    ToastUtil.showToast(context,mReturnValue.Message);
                }else {
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                }
                if(iGetBookSucess!=null){
                    iGetBookSucess.failue();
                }
            }
            @Override
            public void onRequestPrepared() {
            }
        });
        apiCaller2.entrace(Constant.getErpUrl(context), paramats, context, false);
    }
    /**
     * Loads the users already attached to record id (sent as mid) and maps each row of the dtUsers
     * table to an AddCommunicationBean.
     */
    public void getSalSaleActionGetDeliverGoodsUsers(final Context context, final User mUser, String id , final DeliverNewCallback.IGetUsersCallback iGetUsersCallback){
        ((BaseActivity)context).showLoadDialog();
        Paramats paramats = new Paramats("SalSaleAction.GetDeliverGoodsUsers",mUser.rentid);
        paramats.setParameter("mid",id);
        ApiCaller2 apiCaller2 = new ApiCaller2(new OnHttpListener() {
            @Override
            public void onResponseSuccess(String result) {
                ((BaseActivity)context).dismissLoadDialog();
                ReturnValue mReturnValue = GsonUtil.getPerson(result,ReturnValue.class);
                // The list is created before parsing, so the callback always gets a non-null list.
                // It is empty when the body does not parse or dtUsers is absent.
                List<AddCommunicationBean> list = new ArrayList<AddCommunicationBean>();
                if(mReturnValue!=null) {
                    List<Map<String, Object>> listCon= mReturnValue.getDataTableFieldValue("dtUsers");
                    if(listCon!=null){
                        for(int i =0;i<listCon.size();i++){
                            AddCommunicationBean mAddCommunicationBean = new AddCommunicationBean();
                            // A missing username or userid becomes "" and any other value its
                            // toString text; isSelect stays at its default false.
                            mAddCommunicationBean.username = listCon.get(i).get("username")!=null?
                                    listCon.get(i).get("username").toString():"";
                            mAddCommunicationBean.userid = listCon.get(i).get("userid")!=null?
                                    listCon.get(i).get("userid").toString():"";
                            list.add(mAddCommunicationBean);
                        }
                    }
                }
                if(iGetUsersCallback!=null){
                    iGetUsersCallback.getUsers(list);
                }
            }

            @Override
            public void onResponseFailed(String result) {
                ((BaseActivity)context).dismissLoadDialog();
                ReturnValue mReturnValue = GsonUtil.getPerson(result,ReturnValue.class);
                if(mReturnValue!=null){
                    ToastUtil.showToast(context,mReturnValue.Message);
                }else {
                    ToastUtil.showToast(context, context.getString(R.string.server_error));
                }
                if(iGetUsersCallback!=null){
                    iGetUsersCallback.failue();
                }
            }
            @Override
            public void onRequestPrepared() {
            }
        });
        apiCaller2.entrace(Constant.getErpUrl(context), paramats, context, false);
    }
}

/*
 * Static helpers for the basis screens. Each builds a Paramats for a named server action with the
 * user's rentid, sends it to the ERP URL through ApiCaller2 and reports back through a BaseResult.
 * Most go through getList, which parses the reply into ReturnValue and extracts one named table as
 * a typed list. deteleInfo and mobileGetProductPriceName handle the reply themselves.
 * getCompanyInfoById also stores the first company row in AppContext under chainInfo before
 * answering.
 */
package com.synetec.handscannerupdate.basis;

import android.app.Activity;
import android.content.Context;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.model.ChainInfo;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.BaseActivity.BaseResult;
import com.synetec.handscanner.util.GsonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;
import com.synetec.handscannerupdate.basis.model.CangkuModel;
import com.synetec.handscannerupdate.basis.model.IdNameModel;

import java.util.List;

/**
 * 基础资料的公共请求
 */
public class CommonBase {

    /**
     * 请求成功时把表 table 转成 cls 的列表交给 result，失败时 result.failue()
     */
    private static <T> void getList(Context context, Paramats paramats, final String table, final Class<T> cls, final BaseResult result) {
        // Shared by the list helpers so they differ only in action name, parameters, table name
        // and row class.
        new ApiCaller2(new DefaultHttpCallback(context) {
            @Override
            public void onResponseSuccess(String respBody) {
                ReturnValue value = GsonUtil.getPerson(respBody, ReturnValue.class);
                // A body that does not parse counts as failure; a parsed body passes on whatever
                // getPersons returns for the table.
                if (value == null) {
                    result.failue();
                } else {
                    result.sucess(value.getPersons(table, cls));
                }
            }

            @Override
            public void onResponseFailed(String respBody) {
                result.failue();
            }
        }).entrace(Constant.getErpUrl(context), paramats, context, false);
    }

    /**
     * 获取新的连锁管理公司信息，存到 AppContext "chainInfo"
     */
    public static void getCompanyInfoById(Activity activity, User mUser, final BaseResult result) {
        // The company is looked up by the user's chainid.
        Paramats paramats = new Paramats("CompanyAction.GetCompanyInfoById", mUser.rentid);
        paramats.setParameter("companyid", mUser.chainid);
        getList(activity, paramats, "table", ChainInfo.class, new BaseResult() {
            @Override
            public void sucess(Object object) {
                // The cast holds because getList was given ChainInfo.class.
                List<ChainInfo> list = (List<ChainInfo>) object;
                // Nothing is stored when the reply has no rows.
                if (list != null && list.size() > 0) {
                    AppContext.getInstance().put("chainInfo", list.get(0));
                }
                // The caller gets only the first row, or null when there is none, never the list.
                result.sucess(list == null || list.size() == 0 ? null : list.get(0));
            }

            @Override
            public void failue() {
                result.failue();
            }
        });
    }

    /**
     * 省（level 1）、市（2）、区（3）列表，parentId 为上级 id，省为 0
     */
    public static void getXDSSQList(User mUser, Activity activity, BaseResult result, int parentId, int level) {
        Paramats paramats = new Paramats("CommonAction.GetXDSSQList", mUser.rentid);
        // e.g. cities of one province: parentId is that province's id and level is 2.
        paramats.setParameter("parentid", parentId);
        paramats.setParameter("level", level);
        getList(activity, paramats, "table", IdNameModel.class, result);
    }

    /**
     * 客户线路
     */
    public static void getAddCustomerCircuit(User mUser, Activity activity, BaseResult result) {
        Paramats paramats = new Paramats("CustomerAction.GetCustomerRoute", mUser.rentid);
        getList(activity, paramats, "table", IdNameModel.class, result);
    }

    /**
     * 新增客户的基础资料：tbName 为 pricetb 价格级别、paymenttb 结算方式、transtb 配送方式、custypetb 客户类型、areatb 区域
     */
    public static void getAddCustomerList(int type, User mUser, Activity activity, String tbName, BaseResult result) {
        // type is sent as given, and tbName selects which table of the reply becomes the list.
        Paramats paramats = new Paramats("CustomerAction.GetCustomerBaseInfo", mUser.rentid);
        paramats.setParameter("type", type);
        getList(activity, paramats, tbName, IdNameModel.class, result);
    }

    /**
     * 仓库列表
     */
    public static void getStoreList(User mUser, Activity activity, BaseResult result, String keyword, String storeId, String isEnable, String chainId) {
        Paramats paramats = new Paramats("StoreAction.GetStoreList", mUser.rentid);
        paramats.setParameter("keyword", keyword);
        paramats.setParameter("storeid", storeId);
        paramats.setParameter("isenable", isEnable);
        // An empty chainId falls back to the user's own chainid.
        paramats.setParameter("chainid", StringUtil.isEmpty(chainId) ? mUser.chainid : chainId);
        getList(activity, paramats, "table", CangkuModel.class, result);
    }

    /**
     * 删除货架；成功后 isFinish 时关闭当前页面（RESULT_OK）
     */
    public static void deteleInfo(User mUser, final Activity activity, String name, String id, final boolean isFinish) {
        // Deleting a shelf sends both its id and its name.
        Paramats paramats = new Paramats("StkShelfAction.DeleteStkShelf", mUser.rentid);
        paramats.setParameter("id", id);
        paramats.setParameter("name", name);
        new ApiCaller2(new DefaultHttpCallback(activity) {
            @Override
            public void onResponseSuccess(String respBody) {
                ReturnValue value = GsonUtil.getPerson(respBody, ReturnValue.class);
                // Shows the server message when one is present, otherwise a fixed success text.
                ToastUtil.showToast(activity, value != null && !StringUtil.isEmpty(value.Message) ? value.Message : "删除成功");
                // Without isFinish the page stays open and no result is set.
                if (isFinish) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onResponseFailed(String respBody) {
                ReturnValue value = GsonUtil.getPerson(respBody, ReturnValue.class);
                // The parsed Message is used as it is; server_error is used only when the body
                // does not parse.
                ToastUtil.showToast(activity, value != null ? value.Message : activity.getString(R.string.server_error));
            }
        }).entrace(Constant.getErpUrl(activity), paramats, activity, false);
    }

    /**
     * 商品的其他价格名称，原样（返回的 json）交给 result
     */
    public static void mobileGetProductPriceName(Context context, User mUser, final BaseResult result) {
        Paramats paramats = new Paramats("ProductsAction.MobileGetProductPriceName", mUser.rentid);
        new ApiCaller2(new DefaultHttpCallback(context) {
            @Override
            public void onResponseSuccess(String respBody) {
                // The raw body is passed on unparsed, so callers must read the JSON themselves.
                result.sucess(respBody);
            }

            @Override
            public void onResponseFailed(String respBody) {
                result.failue();
            }
        }).entrace(Constant.getErpUrl(context), paramats, context, false);
    }
}

/*
 * Takes one scanned code, works out which kind of business document or item it names, fetches it
 * from the server and opens the screen for it. getBarcodeInPage sorts the code by its prefix, or
 * by its query markers when it starts with "http", and calls one request method. Each request
 * method sends a Paramats through ApiCaller2 with a DefaultHttpCallback subclass. Most callbacks
 * parse the ReturnValue, run a permission check through checkMobileRightSao and start an activity
 * with the first result row. All of these read the activity, user and callbacks that
 * getBarcodeInPage stores in the shared singleton, so it must run before any other public method.
 */
package com.synetec.handscanner.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.http.ApiCaller2;
import com.synetec.handscanner.http.Constant;
import com.synetec.handscanner.http.DefaultHttpCallback;
import com.synetec.handscanner.http.okhttp.ReturnValue;
import com.synetec.handscanner.manage.ui.AddShopProduceActivity;
import com.synetec.handscanner.model.HjInventoryInformationList;
import com.synetec.handscanner.model.Pager;
import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.basis.AddHuojiaActivity;
import com.synetec.handscannerupdate.basis.HuojiaXiangqingActivity;
import com.synetec.handscannerupdate.basis.PartsDetailsActivity;
import com.synetec.handscannerupdate.basis.model.HuojiaModel;
import com.synetec.handscannerupdate.first.WebViewActivity;
import com.synetec.handscannerupdate.market.MarkInfoActivity;
import com.synetec.handscannerupdate.mymodle.SaleBean;
import com.synetec.handscannerupdate.warehouse.ChainStorageOrderDeatilActivity;
import com.synetec.handscannerupdate.warehouse.GetStockOutAndInList;
import com.synetec.handscannerupdate.warehouse.GodownActivity;
import com.synetec.handscannerupdate.warehouse.IsFirstSouResult;
import com.synetec.handscannerupdate.warehouse.NewPanInfoActivity;
import com.synetec.handscannerupdate.warehouse.ProduceReturnStorageActivity;
import com.synetec.handscannerupdate.warehouse.QXResultSucess;
import com.synetec.handscannerupdate.warehouse.ResultIsSao;
import com.synetec.handscannerupdate.warehouse.WarehouseEditAdddActivity;
import com.synetec.handscannerupdate.warehouse.model.GetLeagueSales;
import com.synetec.handscannerupdate.warehouse.model.GetPurPurchases;
import com.synetec.handscannerupdate.warehouse.model.GetStkChecks;
import com.synetec.handscannerupdate.warehouse.yc.YCGodownActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class SaoMaRuleUtils {
    /**
     * Holds the permission callback from the latest checkMobileRightSao call; the anonymous
     * callbacks in that method use the captured parameter, not this field.
     */
    QXResultSucess qxResultSucess;
    /**
     * Created lazily by getInstance and shared by every caller, so the fields below carry over
     * from one scan to the next.
     */
    static SaoMaRuleUtils instance;
    /**
     * User for the current scan; its rentid, chainid, userid, username, userToken, series_type and
     * xpartscompanyid fill request parameters and routing choices, so it must be set before any
     * request method runs.
     */
    User mUser;
    /**
     * Activity the latest scan came from; it is the context for every request, dialog and
     * startActivity, and getsecurityMethod and its callback cast it to BaseActivity for the
     * loading dialog.
     */
    Activity activity;

    public static SaoMaRuleUtils getInstance() {
        if (instance == null) {
            instance = new SaoMaRuleUtils();
        }
        return instance;
    }

    //用来扫货架二维码的
    String huoId = "";
    /**
     * Both start as the full scanned code and are then cut down to the values after "id=" and
     * "c=". GetStkShelfInfo and GetStkShelfListener read these fields when they run later, so they
     * see whatever the most recent shelf scan stored.
     */
    String huoHao = "";

    /**
     * Stores the activity, user and result callback first, because every branch's request and
     * callback reads them from the fields. Prefixes are compared in order as exact two-character
     * strings: "SE123" goes to the stock-check lookup, while "se123" matches nothing and is
     * returned through result.sucess. Each recognised branch logs one named event to both
     * analytics services before it starts its request.
     */
    public void getBarcodeInPage(final String barCode, Activity activity, User mUser, IsFirstSouResult result) {
        this.activity = activity;
        this.mUser = mUser;
        this.isFirstSouResule = result;
        // An empty code shows a toast and returns, so the result callback is not called.
        if (StringUtil.isSame("", barCode)) {
            ToastUtil.showToast( "扫到的条码为空");
            return;
        }
        // The length guard stops substring from throwing on a one-character code such as "S"; that
        // code fails every test and reaches the final else.
        if (barCode.length() >= 2 && StringUtil.isSame(barCode.substring(0, 2), "SE")) {
            MobclickAgent.onEvent(activity, "first_scan_check", UmengparameterUtils.setParameter());
            StatService.onEvent(activity, "first_scan_check", "first_scan_check", 1, UmengparameterUtils.setParameter());//第一次扫盘
            getPurPurchasesPan(barCode);
        } else if (barCode.length() >= 2 && StringUtil.isSame(barCode.substring(0, 2), "PP")) {
            MobclickAgent.onEvent(activity, "first_scan_purchase", UmengparameterUtils.setParameter());
            StatService.onEvent(activity, "first_scan_purchase", "first_scan_purchase", 1, UmengparameterUtils.setParameter());//第一次扫采购单
            getPurPurchasesRu(barCode);
        } else if ((barCode.length() >= 2 && StringUtil.isSame(barCode.substring(0, 2), "SI")) || (barCode.length() >= 2 && StringUtil.isSame(barCode.substring(0, 2), "SP"))) {
            MobclickAgent.onEvent(activity, "first_scan_out_in", UmengparameterUtils.setParameter());
            StatService.onEvent(activity, "first_scan_out_in", "first_scan_out_in", 1, UmengparameterUtils.setParameter());//第一次扫出入库单
            getPurPurchasesCang(barCode);
        } else if (barCode.length() >= 2 && StringUtil.isSame(barCode.substring(0, 2), "SS")) {
            MobclickAgent.onEvent(activity, "first_scan_mark", UmengparameterUtils.setParameter());
            StatService.onEvent(activity, "first_scan_mark", "first_scan_mark", 1, UmengparameterUtils.setParameter());//第一次扫营销
            getXiaoInfo(barCode);
        } else if ((barCode.length() >= 4 && StringUtil.isSame(barCode.substring(0, 4), "http"))) {
            MobclickAgent.onEvent(activity, "first_scan_skid", UmengparameterUtils.setParameter());
            StatService.onEvent(activity, "first_scan_skid", "first_scan_skid", 1, UmengparameterUtils.setParameter());//第一次扫货架
            huoId = barCode;
            huoHao = barCode;
            // Shelf code. For a query "a=hj&id=12&c=A01", huoId becomes "12&c=A01" and then "12"
            // after the cut at "&", and huoHao becomes "A01".
            if (barCode.contains("a=hj")) {//货架二维码
                if (barCode.contains("id=")) {
                    huoId = huoId.substring(huoId.indexOf("id=") + 3);
                    huoHao = huoHao.substring(huoHao.indexOf("c=") + 2);
                    if (huoId.indexOf("&") > 0) {
                        huoId = huoId.substring(0, huoId.indexOf("&"));
                    }
                    if (huoHao.indexOf("&") > 0) {
                        huoHao = huoHao.substring(0, huoHao.indexOf("&"));
                    }
                }
                // The shelf lookup starts only if the browse permission check for the shelf module
                // passes. A denial is reported by a toast inside checkMobileRightSao, which does
                // not call faliure, so the empty body here is not reached from this class.
                checkMobileRightSao(1, activity.getResources().getString(R.string.basis_huo_module_code), activity.getResources().getString(R.string.popedom_code_liulan), new QXResultSucess() {
                    @Override
                    public void sucess() {
                        // Passes the parsed huoId as the warehouse id, while GetStkShelfInfo reads
                        // huoHao from the field as the keyword.
                        GetStkShelfInfo(huoId);
                    }

                    @Override
                    public void faliure() {

                    }
                });
            } else if (barCode.contains("a=xb")) {
                // Codes with "a=xb" end here with no request, no toast and no call to the result
                // callback.
                return;
            } else if (barCode.contains("http://ac.scanservice.example/q/?")) {//防伪码二维码
                // Takes the text after "p=" and cuts it at the first "&": the query "p=ABC&x=1"
                // gives "ABC". The code is then looked up by getsecurityMethod.
                String securityCode = barCode.substring(barCode.indexOf("p=") + 2);
                if (securityCode.contains("&")) {
                    securityCode = securityCode.substring(0, securityCode.indexOf("&"));
                }
                getsecurityMethod(securityCode);

            } else if (barCode.contains("a=SS")) {//营销单二维码
                // Marketing-document code: the value after "c=" is cut at "&" and sent to the same
                // lookup as an "SS" prefix, so "a=SS&c=SS001" queries "SS001".
                String docno = barCode.substring(barCode.indexOf("c=") + 2);
                if (docno.indexOf("&") > 0) {
                    docno = docno.substring(0, docno.indexOf("&"));
                }
                getXiaoInfo(docno);

            } else {
                //用网页显示
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("http", barCode);
                activity.startActivity(intent);
            }
        } else {
            // Codes that match no rule go back to the caller unchanged so that it can run its own
            // search.
            isFirstSouResule.sucess(barCode);
        }
    }

    /**
     * Replaced on each getBarcodeInPage call and used by its final else branch.
     */
    IsFirstSouResult isFirstSouResule;

    /**
     * Reuses the activity's loading dialog, creating it on first use, and shows it unless the
     * activity is finishing; GetsecurityMethod dismisses it on both success and failure. The casts
     * need activity to be a BaseActivity. This request goes to a fixed service endpoint instead of
     * Constant.getErpUrl.
     */
    public void getsecurityMethod(String securityCode) {
        if (((BaseActivity) activity).loadDialog == null) {
            ((BaseActivity) activity).loadDialog = DialogUtil.createLoadingDialog(activity, activity.getString(R.string.wait));
        }
        if (((BaseActivity) activity).loadDialog != null && !((BaseActivity) activity).isFinishing()) {
            ((BaseActivity) activity).loadDialog.show();
        }

        Paramats p = new Paramats("SecurityCodeAction.AppHomeScan", mUser.rentid);
        p.setParameter("security_code", securityCode);//防伪码
        new ApiCaller2(new GetsecurityMethod(activity, securityCode)).entrace("https://dc.scanservice.example/appservice.asmx/", p, activity, false);
    }

    /**
     * Reads the "data" table of the security-code reply; when it has rows, the chain continues to
     * getProdId, which looks up the product by the first row's sn.
     */
    private class GetsecurityMethod extends DefaultHttpCallback {
        String securityCode;

        public GetsecurityMethod(Context context, String securityCode) {
            super(context);
            this.securityCode = securityCode;
        }

        @Override
        public void onResponseSuccess(String result) {
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            List<Map<String, Object>> dataTableFieldValue = rv.getDataTableFieldValue("data");
            // A null or empty table ends the chain with a toast; no product lookup is sent.
            if (dataTableFieldValue == null || dataTableFieldValue.size() == 0) {
                ToastUtil.showToast("防伪码查询失败");
            } else {
                getProdId(dataTableFieldValue, securityCode);
            }
            // The dialog is dismissed once getProdId has sent its request, not when that request
            // finishes, so the product lookup runs with no loading dialog.
            if (((BaseActivity) activity).loadDialog != null && !((BaseActivity) activity).isFinishing()) {
                ((BaseActivity) activity).loadDialog.dismiss();
            }
        }

        @Override
        public void onResponseFailed(String result) {
            ToastUtil.showToast("防伪码查询失败");
            if (((BaseActivity) activity).loadDialog != null && !((BaseActivity) activity).isFinishing()) {
                ((BaseActivity) activity).loadDialog.dismiss();
            }
        }
    }

    /**
     * Sends the first row's sn as bar_code. With null or empty data the parameter is left out and
     * the request is still sent. GetProdId keeps the data and the security code so that its
     * not-found dialog can use them.
     */
    public void getProdId(List<Map<String, Object>> data, String securityCode) {
        Paramats p = new Paramats("ProductAction.GetProductIdByBarCode", mUser.rentid);
        if (data != null && data.size() != 0)
            p.setParameter("bar_code", data.get(0).get("sn"));//扫到的条码
        new ApiCaller2(new GetProdId(activity, data, securityCode)).entrace(Constant.getErpUrl(activity), p, activity, false);
    }

    /**
     * A usable pid opens PartsDetailsActivity. An empty pid, a pid of "0" or a failed request
     * shows the same dialog instead, and that dialog offers to open AddShopProduceActivity
     * prefilled from the first data row.
     */
    private class GetProdId extends DefaultHttpCallback {
        String securityCode;
        List<Map<String, Object>> data;

        public GetProdId(Context context, List<Map<String, Object>> data, String securityCode) {
            super(context);
            this.securityCode = securityCode;
            this.data = data;
        }

        @Override
        public void onResponseSuccess(String result) {
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            String pId = StringUtil.parseEmpty(rv.getReturnItemValue("pid"));
            // "0" counts as not found in the same way as an empty pid, so neither value opens the
            // details screen.
            if (StringUtil.isEmpty(pId) || StringUtil.isSame("0", pId)) {
                ToastUtil.showToast(activity, "没有搜索到任何的配件信息哦!");
                final Dialog dialogHandle = new Dialog(activity, R.style.Theme_Transparent);
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_u_first, null);
                dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogHandle.setContentView(dialogView);
                dialogHandle.show();
                Display display = activity.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialogHandle.getWindow().getAttributes();
                // Sets the dialog to 90% of the display width; on a 1080-pixel-wide display the
                // cast truncates to 972.
                lp.width = (int) (display.getWidth() * 0.90); // 宽度
                dialogHandle.getWindow().setAttributes(lp);
                TextView tv_name = (TextView) dialogView.findViewById(R.id.tv_name);
                TextView tv_add = (TextView) dialogView.findViewById(R.id.tv_add);
                TextView tv_cancle = (TextView) dialogView.findViewById(R.id.tv_cancle);
                // Shows the raw security code in the message so that the user can see what was not
                // recognised.
                tv_name.setText("内容" + securityCode + "未能有效识别,您是否要将此信息添加为配件?");
                tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, AddShopProduceActivity.class);
                        // Name, price and code are prefilled from the first row only when a row
                        // exists; otherwise the add screen opens with no extras.
                        if (data != null && data.size() != 0) {
                            intent.putExtra("prodName", data.get(0).get("classname").toString());
                            intent.putExtra("price", data.get(0).get("price").toString());
                            intent.putExtra("prodCode", data.get(0).get("sn").toString());
                        }
                        activity.startActivity(intent);
                        dialogHandle.dismiss();
                    }
                });
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHandle.dismiss();
                    }
                });
            } else {
                Intent intent = new Intent(activity, PartsDetailsActivity.class);
                intent.putExtra("id", pId + "");
                activity.startActivity(intent);
            }

        }

        /**
         * Repeats the not-found dialog from onResponseSuccess line for line, so a change to one
         * copy has to be made to the other.
         */
        @Override
        public void onResponseFailed(String result) {
            ToastUtil.showToast(activity, "没有搜索到任何的配件信息哦!");
            final Dialog dialogHandle = new Dialog(activity, R.style.Theme_Transparent);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_u_first, null);
            dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogHandle.setContentView(dialogView);
            dialogHandle.show();
            Display display = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogHandle.getWindow().getAttributes();
            lp.width = (int) (display.getWidth() * 0.90); // 宽度
            dialogHandle.getWindow().setAttributes(lp);
            TextView tv_name = (TextView) dialogView.findViewById(R.id.tv_name);
            TextView tv_add = (TextView) dialogView.findViewById(R.id.tv_add);
            TextView tv_cancle = (TextView) dialogView.findViewById(R.id.tv_cancle);
            tv_name.setText("内容" + securityCode + "未能有效识别,您是否要将此信息添加为配件?");
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, AddShopProduceActivity.class);
                    if (data != null && data.size() != 0) {
                        intent.putExtra("prodName", data.get(0).get("classname").toString());
                        intent.putExtra("price", data.get(0).get("price").toString());
                        intent.putExtra("prodCode", data.get(0).get("sn").toString());
                    }
                    activity.startActivity(intent);
                    dialogHandle.dismiss();
                }
            });
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogHandle.dismiss();
                }
            });
        }
    }


    /**
     * An isCheck of 0 calls sucess at once with no server round trip; any other value asks
     * BaseActivity.checkUpdataMobileRight about codeStr and codeTag. On a denial it shows the
     * server's Message, or a generic server-error toast if the reply does not parse, and does not
     * call qxResultSucess.faliure. Every caller in this class passes 1.
     */
    private void checkMobileRightSao(int isCheck, String codeStr, String codeTag, final QXResultSucess qxResultSucess) {
        this.qxResultSucess = qxResultSucess;
        if (isCheck == 0) {
            qxResultSucess.sucess();
        } else {
            BaseActivity.checkUpdataMobileRight(activity, mUser, codeStr, codeTag, new BaseActivity.CheckTight() {
                @Override
                public void sucess(String result) {
                    qxResultSucess.sucess();
                }

                @Override
                public void failure(String reuslt) {
                    ReturnValue rv1 = GsonUtil.getPerson(reuslt, ReturnValue.class);
                    if (rv1 != null) {
                        ToastUtil.showToast(activity, rv1.Message);
                    } else {
                        ToastUtil.showToast(activity, activity.getString(R.string.server_error));
                    }
                }
            });
        }
    }

    //获取扫盘单按编号
    protected void getPurPurchasesPan(String keywords) {
        // Looks up stock checks by docNo, one page of up to 10 rows; GetStkChecksListener uses
        // only the first row.
        Paramats p = new Paramats("StockCheckAction.GetStkChecks", mUser.rentid);
        p.setParameter("docNo", keywords);
        Pager pager = new Pager();
        pager.PageIndex = 1;
        pager.PageSize = 10;
        p.Pager = pager;
        new ApiCaller2(new GetStkChecksListener(activity, keywords)).entrace(Constant.getErpUrl(activity), p, activity, false);
    }


    //获取扫单按编号
    protected void getPurPurchasesRu(String keywords) {
        // Looks up purchase orders by keyword with the same paging; the scanned code is the whole
        // keyword.
        Paramats p = new Paramats("PurPurchaseAction.GetPurPurchases", mUser.rentid);
        p.setParameter("keyword", keywords);
        Pager pager = new Pager();
        pager.PageIndex = 1;
        pager.PageSize = 10;
        p.Pager = pager;
        new ApiCaller2(new GetPurPurchasesListener(activity, keywords)).entrace(Constant.getErpUrl(activity), p, activity, false);
    }

    //扫描其他出入库按编号
    protected void getPurPurchasesCang(String keywords) {
        // Looks up other in/out stock bills by keyword; the empty state parameter is sent as "".
        Paramats p = new Paramats("StockInAction.GetStockOutAndInList", mUser.rentid);
        p.setParameter("keywords", keywords);
        p.setParameter("state", "");//状态
        Pager pager = new Pager();
        pager.PageIndex = 1;
        pager.PageSize = 10;
        p.Pager = pager;
        new ApiCaller2(new GetPurPurchasesCang(activity, keywords)).entrace(Constant.getErpUrl(activity), p, activity, false);

    }

    //查看单据是否被别人扫过
    ResultIsSao getIsSaoRequestResult;

    /**
     * Stores resultSao in a field that CheckBillStateListener calls back, so the field holds only
     * the latest callback. Sends the user's identity, the bill mid and outstate 0, with the user
     * named as checker. flag is 2 for "in" and 1 for any other value, so "out" sends 1.
     */
    private void checkBillState(String mid, String isChuOrRu, ResultIsSao resultSao) {
        this.getIsSaoRequestResult = resultSao;
        Paramats p = new Paramats("StockOutInAction.CheckBillState", mUser.rentid);
        p.setParameter("outstate", 0);//状态
        p.setParameter("rentid", mUser.rentid);//租户id
        p.setParameter("chainid", mUser.chainid);
        p.setParameter("userid", mUser.userid);
        p.setParameter("usertoken", mUser.userToken);
        p.setParameter("mid", mid);
        p.setParameter("checkername", mUser.username);
        p.setParameter("checkid", mUser.userid);
        if (isChuOrRu.equals("in")) {     //1出库，2入库
            p.setParameter("flag", 2);
        } else {
            p.setParameter("flag", 1);
        }
        new ApiCaller2(new CheckBillStateListener(activity)).entrace(Constant.getErpUrl(activity), p, activity, false);

    }

    //营销
    public void getXiaoInfo(String docno) {
        // Looks up a marketing document by docno. If that request fails, GetXiaoInfo retries the
        // same docno through getLianInfo.
        Paramats p = new Paramats("SalSaleAction.ScanSalDocno", mUser.rentid);
        p.setParameter("docno", docno);
        Pager pager = new Pager();
        pager.PageIndex = 1;
        pager.PageSize = 10;
        p.Pager = pager;
        new ApiCaller2(new GetXiaoInfo(activity, docno)).entrace(Constant.getErpUrl(activity), p, activity, false);
    }

    //连销
    public void getLianInfo(String docno) {
        // Adds the user's xpartscompanyid as xid and sends the request to the fixed service
        // endpoint instead of the ERP url.
        Paramats p = new Paramats("LeagueAction.ScanSalDocno", mUser.rentid);
        p.setParameter("docno", docno);
        p.setParameter("xid", mUser.xpartscompanyid);
        Pager pager = new Pager();
        pager.PageIndex = 1;
        pager.PageSize = 10;
        p.Pager = pager;
        new ApiCaller2(new GetLianInfo(activity, docno)).entrace("https://dc.scanservice.example/appservice.asmx/", p, activity, false);
    }


    /**
     * Reads "data" as GetLeagueSales rows. The permission check runs before the empty test, so an
     * empty result reaches its toast only if the user has permission. A hit opens
     * ChainStorageOrderDeatilActivity for result with request code 101.
     */
    private class GetLianInfo extends DefaultHttpCallback {
        String barcode;

        public GetLianInfo(Context context, String barcode) {
            super(context);
            this.barcode = barcode;
        }

        @Override
        public void onResponseSuccess(String result) {
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            final List<GetLeagueSales> mList = rv.getPersons("data", GetLeagueSales.class);
            checkMobileRightSao(1, activity.getResources().getString(R.string.ware_ruku_module_code), activity.getResources().getString(R.string.popedom_code_liulan), new QXResultSucess() {
                @Override
                public void sucess() {
                    if (mList == null || mList.size() == 0) {
                        ToastUtil.showToast( "未扫到任何信息");
                        return;
                    }
                    GetLeagueSales getLeagueSales1 = mList.get(0);
                    Intent intent = new Intent(activity, ChainStorageOrderDeatilActivity.class);
                    intent.putExtra("getLeagueSales", getLeagueSales1);
                    activity.startActivityForResult(intent, 101);
                }

                @Override
                public void faliure() {

                }
            });

        }

        @Override
        public void onResponseFailed(String result) {
            // Shows the server's message, or the generic error, and then a second "nothing found"
            // toast.
            ReturnValue rv1 = GsonUtil.getPerson(result, ReturnValue.class);
            if (rv1 != null) {
                ToastUtil.showToast(activity, rv1.Message);
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.server_error));
            }
            ToastUtil.showToast( "未扫到任何信息");
        }

    }

    /**
     * An empty table shows a toast with no permission check, unlike GetLianInfo. Otherwise, after
     * the marketing-module check, the first row fills the MarkInfoActivity intent and a SaleBean.
     */
    private class GetXiaoInfo extends DefaultHttpCallback {
        String barcode = "";

        public GetXiaoInfo(Context context, String barcode) {
            super(context);
            this.barcode = barcode;
        }

        @Override
        public void onResponseSuccess(final String result) {
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            final List<Map<String, Object>> dataTableFieldValue = rv.getDataTableFieldValue("data");

            if (dataTableFieldValue == null || dataTableFieldValue.size() == 0) {
                ToastUtil.showToast( "未扫到任何信息");
            } else {
                checkMobileRightSao(1, activity.getResources().getString(R.string.markmodule_code), activity.getResources().getString(R.string.popedom_code_liulan), new QXResultSucess() {
                    @Override
                    public void sucess() {
                        Intent intent = new Intent(activity, MarkInfoActivity.class);
                        intent.putExtra("pag", "1");
                        // Each field falls back to "" when its key is missing or null, so a row
                        // without "tel" still builds a SaleBean with an empty tel.
                        String docState = dataTableFieldValue.get(0).get("state") != null ? dataTableFieldValue.get(0).get("state").toString() : "";
                        intent.putExtra("docState", docState);//单据状态
                        String danId = dataTableFieldValue.get(0).get("id") != null ? dataTableFieldValue.get(0).get("id").toString() : "";
                        intent.putExtra("danId", danId);//单据id
                        String danHao = dataTableFieldValue.get(0).get("docno") != null ? dataTableFieldValue.get(0).get("docno").toString() : "";
                        intent.putExtra("danHao", danHao);//单据号
                        String tlamt = dataTableFieldValue.get(0).get("tlamt") != null ? dataTableFieldValue.get(0).get("tlamt").toString() : "";
                        String cust_name = dataTableFieldValue.get(0).get("cust_name") != null ? dataTableFieldValue.get(0).get("cust_name").toString() : "";
                        String customerid = dataTableFieldValue.get(0).get("customerid") != null ? dataTableFieldValue.get(0).get("customerid").toString() : "";
                        String tel = dataTableFieldValue.get(0).get("tel") != null ? dataTableFieldValue.get(0).get("tel").toString() : "";
                        String linkman = dataTableFieldValue.get(0).get("linkman") != null ? dataTableFieldValue.get(0).get("linkman").toString() : "";
                        String cust_xpartsid = dataTableFieldValue.get(0).get("cust_xpartsid") != null ? dataTableFieldValue.get(0).get("cust_xpartsid").toString() : "";
                        String hasexigence = dataTableFieldValue.get(0).get("hasexigence") != null ? dataTableFieldValue.get(0).get("hasexigence").toString() : "";
                        SaleBean saleBean = new SaleBean(danId, danHao, tlamt, cust_name, customerid, tel, linkman, cust_xpartsid, hasexigence);
                        intent.putExtra("saleBean", saleBean);
                        activity.startActivity(intent);

                    }

                    @Override
                    public void faliure() {

                    }
                });
            }
        }

        @Override
        public void onResponseFailed(String result) {
            // A failed marketing lookup is not reported; the same code is tried as a league sale
            // instead, and any error message comes from GetLianInfo.
            getLianInfo(barcode);
        }

    }

    //    货架的二维码
    public void GetStkShelfInfo(String whId) {
        // whId is sent as whid, while the huoHao field, not a parameter, supplies the shelf
        // keyword, so this method depends on a shelf scan having filled huoHao.
        Paramats p = new Paramats("StkShelfAction.GetStkShelfList", mUser.rentid);
        Pager pager = new Pager();
        pager.PageIndex = 1;
        pager.PageSize = 10;
        p.Pager = pager;
        p.setParameter("whid", whId);
        p.setParameter("keywords", huoHao);//货架号
        new ApiCaller2(new GetStkShelfListener(activity, whId)).entrace(Constant.getErpUrl(activity), p, activity, false);
    }

    /**
     * Success opens HuojiaXiangqingActivity with the first "table" row, or shows a toast when
     * there are no rows. Failure opens AddHuojiaActivity prefilled with huoHao and with huoId as
     * whid, so a failed lookup leads to creating that shelf.
     */
    private class GetStkShelfListener extends DefaultHttpCallback {
        String barcode;

        public GetStkShelfListener(Context context, String barcode) {
            super(context);
            this.barcode = barcode;
        }

        @Override
        public void onResponseSuccess(String result) {
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            final List<HuojiaModel> mList = rv.getPersons("table", HuojiaModel.class);
            if (mList != null && mList.size() != 0) {
                Intent intent = new Intent(activity, HuojiaXiangqingActivity.class);
                intent.putExtra("huojiaModel", mList.get(0));
                activity.startActivity(intent);
            } else {
                ToastUtil.showToast( "未扫到任何的信息");
            }
        }

        @Override
        public void onResponseFailed(String result) {
            Intent intent = new Intent(activity, AddHuojiaActivity.class);
            intent.putExtra("huoHao", huoHao);
            intent.putExtra("whid", huoId);
            activity.startActivity(intent);
        }

    }


    /**
     * The stock-check permission check wraps both outcomes, so the empty-result toast also needs
     * permission. The first row's id and docNo are copied into a HjInventoryInformationList for
     * NewPanInfoActivity.
     */
    private class GetStkChecksListener extends DefaultHttpCallback {
        String barcode = "";

        public GetStkChecksListener(Context context, String barcode) {
            super(context);
            this.barcode = barcode;
        }

        @Override
        public void onResponseSuccess(String result) {
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            final List<GetStkChecks> getStkChecks = rv.getPersons("dtStkCheck", GetStkChecks.class);
            checkMobileRightSao(1, activity.getResources().getString(R.string.ware_pan_module_code), activity.getResources().getString(R.string.popedom_code_liulan), new QXResultSucess() {
                @Override
                public void sucess() {
                    if (null != getStkChecks && getStkChecks.size() > 0) {

                        HjInventoryInformationList hjInventoryInformationList = new HjInventoryInformationList();
                        hjInventoryInformationList.id = getStkChecks.get(0).id;
                        hjInventoryInformationList.docno = getStkChecks.get(0).docNo;
                        Intent intent = new Intent(activity, NewPanInfoActivity.class);
                        // state 2 is passed only when checkstateName equals this exact label; any
                        // other label gives 1.
                        if (StringUtil.isSame(getStkChecks.get(0).checkstateName, "已终审")) {
                            intent.putExtra("state", 2);
                        } else {
                            intent.putExtra("state", 1);
                        }

                        intent.putExtra("HjInventoryInformationList", hjInventoryInformationList);
                        activity.startActivity(intent);

                    } else {
                        ToastUtil.showToast( "未扫到任何信息");
                    }
                }

                @Override
                public void faliure() {

                }
            });

        }

        @Override
        public void onResponseFailed(String result) {
            ToastUtil.showToast( "未扫到任何信息");
        }

    }

    /**
     * 采购单
     */
    private class GetPurPurchasesListener extends DefaultHttpCallback {
        String barcode;

        public GetPurPurchasesListener(Context context, String barcode) {
            super(context);
            this.barcode = barcode;
        }

        /**
         * After the purchase-module permission check, only the first dtPurPurchase row is used.
         */
        @Override
        public void onResponseSuccess(String result) {
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            final List<GetPurPurchases> getPurPurchases = rv.getPersons("dtPurPurchase", GetPurPurchases.class);
            checkMobileRightSao(1, activity.getResources().getString(R.string.ware_cai_module_code), activity.getResources().getString(R.string.popedom_code_liulan), new QXResultSucess() {
                @Override
                public void sucess() {
                    if (null != getPurPurchases && getPurPurchases.size() != 0) {
                        // A purchase with state 1 opens ProduceReturnStorageActivity with pagetype
                        // 2. Any other state opens WarehouseEditAdddActivity with type 1 and the
                        // vendorid after StringUtil.subZeroAndDot.
                        if (getPurPurchases.get(0).state == 1) {
                            Intent intent = new Intent(activity, ProduceReturnStorageActivity.class);
                            intent.putExtra("mid", getPurPurchases.get(0).id);
                            intent.putExtra("pagetype", 2);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, WarehouseEditAdddActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("vendorid", StringUtil.subZeroAndDot(getPurPurchases.get(0).vendorid));
                            intent.putExtra("mid", getPurPurchases.get(0).id);
                            activity.startActivity(intent);
                        }
                    } else {
                        ToastUtil.showToast( "未扫到任何信息");
                    }
                }

                @Override
                public void faliure() {

                }
            });


        }

        @Override
        public void onResponseFailed(String result) {
            ToastUtil.showToast( "未扫到任何信息");
        }
    }


    /**
     * 出入库单
     */
    private class GetPurPurchasesCang extends DefaultHttpCallback {
        String barcode;

        public GetPurPurchasesCang(Context context, String barcode) {
            super(context);
            this.barcode = barcode;
        }

        /**
         * Uses only the first row, after the warehouse-module permission check. The screen is
         * opened in one of three ways, each with request code 99 and the same extras apart from
         * booIsSao, so the caller's onActivityResult handles all of them alike.
         */
        @Override
        public void onResponseSuccess(String result) {
            ReturnValue rv = GsonUtil.getPerson(result, ReturnValue.class);
            final List<GetStockOutAndInList> list = rv.getPersons("table", GetStockOutAndInList.class);
            checkMobileRightSao(1, activity.getResources().getString(R.string.ware_cangku_module_code), activity.getResources().getString(R.string.popedom_code_liulan), new QXResultSucess() {
                @Override
                public void sucess() {
                    if (null != list && list.size() != 0) {
                        final GetStockOutAndInList getStockOutAndInList = list.get(0);
                        // An empid equal to "" means no assignee. checkBillState is sent first,
                        // and the screen opens from its callback with booIsSao true if that
                        // request succeeded and false if it failed.
                        if ("".equals(getStockOutAndInList.empid)) {

                            // A reftype of 1 is inbound and sends flag 2; every other reftype is
                            // outbound and sends flag 1.
                            if (getStockOutAndInList.reftype == 1) {
                                checkBillState(getStockOutAndInList.id, "in", new ResultIsSao() {
                                    @Override
                                    public void sucess(boolean b) {
                                        Intent intent = new Intent(activity, GodownActivity.class);
                                        intent.putExtra("isChuOrRu", "in");
                                        intent.putExtra("danHao", getStockOutAndInList.docno);
                                        intent.putExtra("mid", getStockOutAndInList.id);
                                        intent.putExtra("cangName", getStockOutAndInList.whname);
                                        intent.putExtra("wqty", getStockOutAndInList.details);
                                        intent.putExtra("pqty", getStockOutAndInList.qty);
                                        intent.putExtra("booIsSao", b);
                                        intent.putExtra("empname", getStockOutAndInList.empname);//单据的负责人
                                        intent.putExtra("refbillcode", getStockOutAndInList.refbillcode);//源单号
                                        intent.putExtra("gongName", getStockOutAndInList.companyname);//供应商名称
                                        intent.putExtra("deliveryareaname", getStockOutAndInList.deliveryareaname);//供应商入库区域
                                        activity.startActivityForResult(intent, 99);
                                    }

                                    @Override
                                    public void failue() {

                                    }
                                });
                            } else {
                                checkBillState(getStockOutAndInList.id, "out", new ResultIsSao() {
                                    @Override
                                    public void sucess(boolean b) {
                                        Intent intent;
                                        // A series_type of "1" picks YCGodownActivity, and only
                                        // for outbound bills; inbound bills open GodownActivity
                                        // whatever the series type.
                                        if ("1".equals(mUser.series_type)) {
                                            intent = new Intent(activity, YCGodownActivity.class);
                                        } else {
                                            intent = new Intent(activity, GodownActivity.class);
                                        }
                                        intent.putExtra("isChuOrRu", "out");
                                        intent.putExtra("danHao", getStockOutAndInList.docno);
                                        intent.putExtra("mid", getStockOutAndInList.id);
                                        intent.putExtra("cangName", getStockOutAndInList.whname);
                                        intent.putExtra("wqty", getStockOutAndInList.details);
                                        intent.putExtra("pqty", getStockOutAndInList.qty);
                                        intent.putExtra("booIsSao", b);
                                        intent.putExtra("empname", getStockOutAndInList.empname);//单据的负责人
                                        intent.putExtra("refbillcode", getStockOutAndInList.refbillcode);//源单号
                                        intent.putExtra("gongName", getStockOutAndInList.companyname);//供应商名称
                                        intent.putExtra("deliveryareaname", getStockOutAndInList.deliveryareaname);//供应商入库区域
                                        activity.startActivityForResult(intent, 99);
                                    }

                                    @Override
                                    public void failue() {

                                    }
                                });
                            }

                        } else {
                            // Already assigned: no state request is sent, and booIsSao is true
                            // only when the assignee is the current user, so an empid of "15" with
                            // a userid of "15" gives true.
                            boolean booIsSao = getStockOutAndInList.empid.equals(mUser.userid);
                            Intent intent;
                            if (getStockOutAndInList.reftype == 1) {
                                intent = new Intent(activity, GodownActivity.class);
                                intent.putExtra("isChuOrRu", "in");
                            } else {
                                if ("1".equals(mUser.series_type)) {
                                    intent = new Intent(activity, YCGodownActivity.class);
                                } else {
                                    intent = new Intent(activity, GodownActivity.class);
                                }
                                intent.putExtra("isChuOrRu", "out");
                            }
                            intent.putExtra("danHao", getStockOutAndInList.docno);
                            intent.putExtra("mid", getStockOutAndInList.id);
                            intent.putExtra("cangName", getStockOutAndInList.whname);
                            intent.putExtra("wqty", getStockOutAndInList.details);
                            intent.putExtra("pqty", getStockOutAndInList.qty);
                            intent.putExtra("booIsSao", booIsSao);
                            intent.putExtra("empname", getStockOutAndInList.empname);//单据的负责人
                            intent.putExtra("refbillcode", getStockOutAndInList.refbillcode);//源单号
                            intent.putExtra("gongName", getStockOutAndInList.companyname);//供应商名称
                            intent.putExtra("deliveryareaname", getStockOutAndInList.deliveryareaname);//供应商入库区域
                            activity.startActivityForResult(intent, 99);
                        }
                    } else {
                        ToastUtil.showToast( "未扫到任何信息");
                    }

                }

                @Override
                public void faliure() {

                }
            });


        }

        @Override
        public void onResponseFailed(String result) {
            ToastUtil.showToast( "未扫到任何信息");
        }

    }

    /**
     * The body of a successful reply is not read, and both outcomes report through
     * ResultIsSao.sucess, so the caller opens its screen either way; failue is not called from
     * here.
     */
    private class CheckBillStateListener extends DefaultHttpCallback {

        public CheckBillStateListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(String result) {
            getIsSaoRequestResult.sucess(true);
        }

        @Override
        public void onResponseFailed(String result) {
            // Shows the server's Message, or the generic error if the reply does not parse, before
            // reporting false.
            ReturnValue rv1 = GsonUtil.getPerson(result, ReturnValue.class);
            if (rv1 != null) {
                ToastUtil.showToast(activity, rv1.Message);
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.server_error));
            }
            getIsSaoRequestResult.sucess(false);
        }

    }
}

/*
 * Decides which store (chainid and rentid) the delivery screen works with next, either from a
 * picker dialog or from a scanned code. The choice is written into the app-wide AppContext under
 * keys owned by LogisticsDeliveryFiveActivity, and the caller is then told through a callback. In
 * both paths the values are stored before the callback runs, so the listener can read them back.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.logistics_deliver.activity.LogisticsDeliveryFiveActivity;
import com.synetec.fiveshuttlebus.logistics_deliver.adapter.MoreChainidAdapter;
import com.synetec.fiveshuttlebus.logistics_deliver.modle.MoreChainidModle;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.model.User;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.SharedPreferencesHelper;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.List;

public class LogisticsDeliveryFivePresenter {

    /**
     * Builds and shows an untitled dialog listing the candidate stores. The context is cast to
     * both Activity and BaseActivity, so it must be a BaseActivity instance.
     */
    public void showMoreChainidDialog(final Context context, final List<MoreChainidModle> chainidLists, final LogisticsDeliveryFiveCallback.IMoreChainCallback iMoreChainCallback) {
        final Dialog dialogHandle = new Dialog(context, R.style.Theme_Transparent);
        View lay = LayoutInflater.from(context).inflate(R.layout.dialog_u_more_chain, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(lay);
        if (!dialogHandle.isShowing() && !((Activity) context).isFinishing()) {
            dialogHandle.show();
        }

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes(); //获取对话框当前的参数值
        // The width is set after show() to 90 percent of the display width, so a display 1080
        // pixels wide gives 972.
        p.width = (int) (d.getWidth() * 0.90); //宽度设置为屏幕的0.90
        dialogHandle.getWindow().setAttributes(p); //设置生效


        ImageView imgX = (ImageView) lay.findViewById(R.id.img_x);
        ListView mListView = (ListView) lay.findViewById(R.id.lv);

        // The adapter gets this same list instance, so the isSelect flags on these items are what
        // the OK button later scans.
        MoreChainidAdapter mAdapter = new MoreChainidAdapter(context, chainidLists);
        mListView.setAdapter(mAdapter);

        TextView tvOk, tvCancle;
        tvOk = (TextView) lay.findViewById(R.id.tv_ok);
        tvCancle = (TextView) lay.findViewById(R.id.tv_cancle);

        // The close icon and the cancel text only dismiss the dialog; neither stores a store nor
        // calls the listener.
        imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogHandle != null && dialogHandle.isShowing()) {
                    if (!((BaseActivity) context).isFinishing()) {
                        dialogHandle.dismiss();
                    }
                }
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogHandle != null && dialogHandle.isShowing()) {
                    if (!((BaseActivity) context).isFinishing()) {
                        dialogHandle.dismiss();
                    }
                }
            }
        });
        // OK takes the first entry whose isSelect is set, dismisses the dialog, stores that
        // entry's chainid and rentid, then calls okSucess. For example, with flags false, true,
        // true only the second entry is used.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean flag=false;
                for (int i = 0; i < chainidLists.size(); i++) {
                    if (chainidLists.get(i).isSelect) {
                        if (dialogHandle != null && dialogHandle.isShowing()) {
                            if (!((BaseActivity) context).isFinishing()) {
                                dialogHandle.dismiss();
                            }
                        }
                        flag=true;
                        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, chainidLists.get(i).chainid);
                        AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKRENTID, chainidLists.get(i).rentid);
                        if(iMoreChainCallback!=null){
                            iMoreChainCallback.okSucess();
                        }
                        break;
                    }
                }
                // flag is still false only when no entry is selected, an empty list included; the
                // dialog then stays open and a toast asks for a choice.
                if(!flag){
                    ToastUtil.showmToast(context,"还未选择任何的门店哦！");
                }

            }
        });
    }

    /**
     * If mErCode contains both "&rentid=" and "&chainid=", the ids and docno are taken from it and
     * the type is "0". Otherwise the user's own ids are stored and packagecode is passed on, with
     * a type of "0" or "1" set by the "5APPDataType" preference.
     */
    public void getScanPackData(User mUser, SharedPreferencesHelper sp, String packagecode,String mErCode,LogisticsDeliveryFiveCallback.IScanPackCallback iScanPackCallback){
        // 二维码中带有rentid和chainid时，从中解析门店和单号
        if ((StringUtil.isContain(mErCode, "&rentid=")) && (StringUtil.isContain(mErCode, "&chainid="))) {
            // The ids are cut from a lowercased copy, so they reach AppContext in lower case,
            // while docno below is cut from the original text and keeps its case.
            String mErCodeLower = mErCode.toLowerCase();
            // Each value runs from just after its key to the next "&" or to the end. For
            // "x?docno=A1&rentid=R9&chainid=C2" this gives rentid "r9", chainid "c2" (no "&"
            // follows it) and docno "A1".
            String rentid = mErCodeLower.substring(mErCodeLower.indexOf("rentid=") + 7);
            if (rentid.indexOf("&") > 0) {
                rentid = rentid.substring(0, rentid.indexOf("&"));
            }
            String chainid = mErCodeLower.substring(mErCodeLower.indexOf("chainid=") + 8);
            if (chainid.indexOf("&") > 0) {
                chainid = chainid.substring(0, chainid.indexOf("&"));
            }
            String docno = mErCode.substring(mErCode.indexOf("docno=") + 6);
            if (docno.indexOf("&") > 0) {
                docno = docno.substring(0, docno.indexOf("&"));
            }
            AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, chainid);
            AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKRENTID, rentid);
            if(iScanPackCallback!=null){
                iScanPackCallback.sucess(docno,"0");
            }
        } else {
            AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKCHAINID, mUser.chainid);
            AppContext.getInstance().put(LogisticsDeliveryFiveActivity.CLICKRENTID, mUser.rentid);

            if(iScanPackCallback!=null){
                // The type is "0" only when the stored "5APPDataType" text matches "0"; any other
                // value sends "1".
                if(StringUtil.isSame(sp.getString("5APPDataType"),"0")){
                    iScanPackCallback.sucess(packagecode,"0");
                }else{
                    iScanPackCallback.sucess(packagecode,"1");
                }
            }

        }
    }
}

/*
 * Builds the delivery screen's dialogs and keeps two user lists in step: a full list whose items
 * carry isSelect, and a bottom list of chosen users. The QR dialogs are shown first and filled
 * later, when DeliverNewModle returns a gathering_url that is drawn as a QR bitmap.
 * setBottomSelect copies the selection flags from the full list into the bottom list, and
 * setListSelect copies bottom-list membership back into the flags. getBottomDataInfoNum joins the
 * bottom names into one string. Users are matched by userid through StringUtil.isSame, not by
 * object identity, and every dialog casts the Context to an Activity, so callers must pass one.
 */
package com.synetec.fiveshuttlebus.delivernew.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.delivernew.modle.AddCommunicationBean;
import com.synetec.handscanner.AppContext;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscanner.util.BitmapUtil;
import com.synetec.handscanner.util.CommonUtil;
import com.synetec.handscanner.util.StringUtil;
import com.synetec.handscanner.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeliverNewPresenter {
    /**
     * One model instance, used by both QR dialogs to request the gathering address.
     */
    DeliverNewModle deliverNewModle = new DeliverNewModle();

    /**
     * Shows a QR payment dialog for record code; code is sent as the id of the gathering-code
     * request, and the img_x view closes the dialog.
     */
    public void showDeviceIDMD5Dialog(final Context context, String code) {
        final Dialog dialogHandle = new Dialog(context, R.style.Theme_Transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_u_devicemd5, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(view);
        // A newly built Dialog is never showing yet, so this guard in effect only checks that the
        // activity is not finishing; showing a dialog on a finishing activity can throw
        // WindowManager.BadTokenException.
        if (!dialogHandle.isShowing() && !((Activity) context).isFinishing()) {
            dialogHandle.show();
        }
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  // 获取对话框当前的参数值
        // The width is 90% of the display width in pixels; for example, a 1080-pixel-wide screen
        // gives 972.
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕宽度0.9
        dialogHandle.getWindow().setAttributes(p);     //设置生效
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_x);
        ImageView img_code = (ImageView) view.findViewById(R.id.iv_code);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvCode = (TextView) view.findViewById(R.id.tv_code);
        TextView tvCopy = (TextView) view.findViewById(R.id.tv_copy);
        tvTitle.setText("扫码支付");
        // The code text and copy button are hidden because this dialog shows only the QR image.
        tvCode.setVisibility(View.GONE);
        tvCopy.setVisibility(View.GONE);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss only while the dialog is up and the activity is still alive, so a late
                // tap cannot act on a dead window.
                if (dialogHandle != null && dialogHandle.isShowing() && !((Activity) context).isFinishing()) {
                    dialogHandle.dismiss();
                }
            }
        });
        // The current user comes from AppContext; the request shows its own load dialog over this
        // one until the reply arrives.
        deliverNewModle.getSalSaleActionCreateGatheringCode(context, AppContext.getInstance().getUserBean(), code, new DeliverNewCallback.IGetGatheringUrl() {
            @Override
            public void getUrl(String url) {
                // With no address, a toast appears and the image stays blank, but the dialog
                // remains open.
                if (StringUtil.isEmpty(url)) {
                    ToastUtil.showmToast(context, "未获取到收款二维码地址！");
                    return;
                }
                if (!StringUtil.isEmpty(url)) {
                    // The QR side is 200 dp converted to pixels, so the code has the same physical
                    // size on any screen density.
                    img_code.setImageBitmap(BitmapUtil.createQRCode(url, CommonUtil.dip2px(context, 200)));
                }
            }
        });
    }

    /**
     * Same QR flow as showDeviceIDMD5Dialog but on the dialog_u_delivernew layout, with the amount
     * label and value hidden.
     */
    public void showDeliverNewDialog(final Context context, String code) {
        final Dialog dialogHandle = new Dialog(context, R.style.Theme_Transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_u_delivernew, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(view);
        if (!dialogHandle.isShowing() && !((Activity) context).isFinishing()) {
            dialogHandle.show();
        }
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕宽度0.9
        dialogHandle.getWindow().setAttributes(p);     //设置生效
        ImageView img_code = (ImageView) view.findViewById(R.id.iv_code);
        TextView tvSMoney = (TextView) view.findViewById(R.id.tv_sMoney);
        TextView tvSMoneyTag = (TextView) view.findViewById(R.id.tv_sMoneyTag);
        tvSMoneyTag.setVisibility(View.GONE);
        tvSMoney.setVisibility(View.GONE);
        deliverNewModle.getSalSaleActionCreateGatheringCode(context, AppContext.getInstance().getUserBean(), code, new DeliverNewCallback.IGetGatheringUrl() {
            @Override
            public void getUrl(String url) {
                if (StringUtil.isEmpty(url)) {
                    ToastUtil.showmToast(context, "未获取到收款二维码地址！");
                    return;
                }
                if (!StringUtil.isEmpty(url)) {
                    img_code.setImageBitmap(BitmapUtil.createQRCode(url, CommonUtil.dip2px(context, 200)));
                }
            }
        });
    }

    /**
     * Brings the bottom list in line with the flags in mList: selected users not yet in the bottom
     * list are appended, and unselected users are removed. For example, mList [A selected, B
     * unselected] and bottom [B, C] give bottom [C, A].
     */
    public void setBottomSelect(List<AddCommunicationBean> mList, List<AddCommunicationBean> mListBottom) {
        List<AddCommunicationBean> addList = new ArrayList<>();
        List<AddCommunicationBean> removeList = new ArrayList<>();
        // Changes are gathered in addList and removeList and applied only after the scan, so
        // mListBottom is not modified while it is being looped over.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect) {
                boolean isCon = false;
                // The membership check stops at the first matching userid, so a selected user
                // already present is never added a second time.
                for (int j = 0; j < mListBottom.size(); j++) {
                    if (StringUtil.isSame(mList.get(i).userid, mListBottom.get(j).userid)) {
                        isCon = true;
                        break;
                    }
                }
                if (!isCon) {
                    addList.add(mList.get(i));
                }
            } else {
                // No break here: every bottom entry with this userid is queued, so duplicates are
                // all removed.
                for (int j = 0; j < mListBottom.size(); j++) {
                    if (StringUtil.isSame(mList.get(i).userid, mListBottom.get(j).userid)) {
                        removeList.add(mListBottom.get(j));
                    }
                }
            }
        }
        // removeList holds the bottom entries themselves, and AddCommunicationBean defines no
        // equals, so removeAll drops exactly those objects by identity.
        mListBottom.removeAll(removeList);
        // New picks go to the end, in mList order, after the removals.
        mListBottom.addAll(addList);
    }

    /**
     * Sets each item's isSelect to true exactly when its userid appears in mListBottom; for
     * example, bottom [C] turns mList [A, C] into [false, true]. Every item is scanned against the
     * whole bottom list.
     */
    public void setListSelect(List<AddCommunicationBean> mList, List<AddCommunicationBean> mListBottom) {
        for (int i = 0; i < mList.size(); i++) {
            boolean isCon = false;
            for (int j = 0; j < mListBottom.size(); j++) {
                if (StringUtil.isSame(mList.get(i).userid, mListBottom.get(j).userid)) {
                    isCon = true;
                    break;
                }
            }
            if (isCon) {
                mList.get(i).isSelect=true;
            } else {
                mList.get(i).isSelect=false;
            }
        }
    }

    /**
     * Joins the bottom usernames with "、"; for example, [A, B] gives "A、B" and an empty list gives
     * "".
     */
    public String getBottomDataInfoNum(List<AddCommunicationBean> mListBootm) {
        StringBuffer num = new StringBuffer();
        for (int j = 0; j < mListBootm.size(); j++) {
            // The separator goes in only after text is already in the buffer, so the result never
            // starts with one.
            if (!StringUtil.isEmpty(num.toString())) {
                num.append("、");
            }
            num.append(mListBootm.get(j).username);
        }
        return num.toString();
    }

    /**
     * Asks for confirmation on the dialog_u_return_book layout: tvCancel, labelled 放弃, reports
     * failue, and tvOk, labelled 取消, reports sucess. Each button dismisses the dialog before
     * calling back.
     */
    public void showIsReturnDialog(final Context context, final DeliverNewCallback.IGetBookSucess iGetBookSucess) {
        final Dialog dialogHandle = new Dialog(context, R.style.Theme_Transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_u_return_book, null);
        dialogHandle.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHandle.setContentView(view);
        if (!dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
            dialogHandle.show();
        }
        Display d = ((BaseActivity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogHandle.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕宽度0.9
        dialogHandle.getWindow().setAttributes(p);     //设置生效
        dialogHandle.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Both the key-down and key-up of one back press arrive with repeat count 0; the
                // isShowing check makes the second a no-op. Back closes the dialog without calling
                // either callback and consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                        dialogHandle.dismiss();
                    }
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        // Because the dialog cannot be cancelled, the key listener above is what closes it on
        // back.
        dialogHandle.setCancelable(false);// 不可以用“返回键”取消
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvCancel.setText("放弃");
        tvOk.setText("取消");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    dialogHandle.dismiss();
                }
                // Called after the dismiss, so the callback runs with the dialog already closed.
                if (iGetBookSucess != null) {
                    iGetBookSucess.failue();
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogHandle != null && dialogHandle.isShowing() && !((BaseActivity) context).isFinishing()) {
                    dialogHandle.dismiss();
                }
                if (iGetBookSucess != null) {
                    // Same order as the other button: dismiss first, then report sucess.
                    iGetBookSucess.sucess();
                }

            }
        });
    }
}

/*
 * Shows the login verification confirmation for HjLoginActivity and runs the caller's callback
 * only when 确认登录 is pressed; 取消 just closes the dialog. The activity passes its onDestroy on here
 * so that a dialog still showing is closed along with the page.
 */
package com.synetec.handscanner.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.synetec.handscanner.util.StringUtil;

/**
 * 公司要求登录验证时的确认框：向用户的手机号确认后继续登录
 */
public class HjLoginAuthtypePresenter {
    private final HjLoginActivity activity;
    /**
     * Replaced on every show call, so onDestroy can dismiss only the latest dialog.
     */
    private AlertDialog dialog;

    public HjLoginAuthtypePresenter(HjLoginActivity activity) {
        this.activity = activity;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void showLoginAuthtypeDialog(String logintoken, String mobile, String xpartsid,
                                        final HjLoginAuthtypeCallback.IGetAuthtypeAllUscess callback) {
        // No dialog is built for a page that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("登录验证")
                .setMessage("公司已开启登录验证，请确认本次登录（手机号：" + StringUtil.parseEmpty(mobile) + "）")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.sucess();
                    }
                })
                .create();
        dialog.show();
    }
}

/*
 * Shows a dialog announcing a new version with its notes, and on confirm hands the download URL to
 * whichever activity handles ACTION_VIEW for it. The dialog is kept in a field so removellNotice
 * can dismiss it later. Forced updates get no cancel button and cannot be dismissed.
 */
package com.synetec.handscanner.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 新版本提示：显示版本说明，确认后按下载地址打开下载
 */
public class UpdateInfoService {
    private final Context context;
    private final String apkName;
    private final boolean showNotice;
    private Dialog dialog;

    public UpdateInfoService(Context context, String apkName, boolean showNotice) {
        this.context = context;
        this.apkName = apkName;
        this.showNotice = showNotice;
    }

    /**
     * @param forced 1 为强制更新（不能取消）
     * @param type   0 自动检查，1 手动检查
     */
    public void showUpdateDialog(String info, final String url, int forced, String version, int type) {
        // Showing a dialog on a finishing activity would fail, so nothing is shown in that case.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本" + StringUtil.parseEmpty(version))
                .setMessage(StringUtil.parseEmpty(info))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(url);
                    }
                });
        if (forced == 1) {
            // A forced update offers only the update button and ignores back presses and outside
            // taps.
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton("以后再说", null);
        }
        dialog = builder.create();
        dialog.show();
    }

    private void download(String url) {
        if (StringUtil.isEmpty(url)) {
            ToastUtil.showToast(context, "下载地址有误");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the view intent start even when context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "无法打开下载地址");
        }
    }

    /** 关闭提示 */
    public void removellNotice() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a later show starts fresh.
        dialog = null;
    }
}

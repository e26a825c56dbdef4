/*
 * Builds the app's dialogs from two layouts and a stock AlertDialog: a transparent loading dialog
 * whose text can be changed later, two-button confirm dialogs sharing one builder, and a
 * single-choice warehouse picker. twoButtonDialog only inflates the layout and labels the buttons.
 * Each public caller then wires the click handlers and decides whether to show the dialog. The one
 * piece of state is a weak reference to the latest loading dialog's text, which setLoadingMsg
 * writes to.
 */
package com.synetec.handscanner.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.ui.BaseActivity;
import com.synetec.handscannerupdate.interface_modle.DialogUtilsClickInterface;
import com.synetec.handscannerupdate.warehouse.model.DtProducts;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 常用对话框
 */
public class DialogUtil {
    /**
     * Held weakly so a dismissed dialog's views can be collected. Each createLoadingDialog
     * replaces it, so only the newest loading dialog can be updated.
     */
    private static WeakReference<TextView> loadingText;

    /** 加载中对话框（不可点外面关闭） */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_loading_msg);
        tv.setText(StringUtil.parseEmpty(msg));
        loadingText = new WeakReference<>(tv);
        Dialog dialog = new Dialog(context, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Back can still close it; only touches outside are ignored.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 改最近创建的加载对话框的文字 */
    public static void setLoadingMsg(String msg) {
        // Does nothing if no loading dialog has been created yet or its text view has been
        // collected.
        TextView tv = loadingText == null ? null : loadingText.get();
        if (tv != null) {
            tv.setText(StringUtil.parseEmpty(msg));
        }
    }

    /** 确认对话框：确定执行 listener，取消关闭 */
    public static Dialog getConfirmDialog(Context context, String content, View.OnClickListener listener, boolean cancelable) {
        // Returned unshown; the caller shows it. The OK listener belongs to the caller and does
        // not dismiss the dialog unless that listener does.
        final Dialog dialog = twoButtonDialog(context, content, "取消", "确定", cancelable);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(listener);
        return dialog;
    }

    /**
     * 两个按钮的对话框并显示：左按钮（leftText）回调 sucess，右按钮（rightText）回调 cancle
     */
    public static Dialog getConfirmDialogCancleOnClick(Activity activity, String content, String leftText, String rightText,
                                                       final DialogUtilsClickInterface click, boolean cancelable) {
        final Dialog dialog = twoButtonDialog(activity, content, leftText, rightText, cancelable);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button only reports sucess and leaves the dialog open; the right one
                // dismisses before reporting cancle.
                click.sucess();
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.cancle();
            }
        });
        // When the activity is finishing, the dialog is returned without being shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private static Dialog twoButtonDialog(Context context, String content, String leftText, String rightText, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_u_confirm, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(StringUtil.parseEmpty(content));
        ((TextView) view.findViewById(R.id.tv_cancle)).setText(leftText);
        ((TextView) view.findViewById(R.id.tv_ok)).setText(rightText);
        Dialog dialog = new Dialog(context, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // When false, neither Back nor a touch outside closes the dialog.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** 选择一个仓库：选中后 result.sucess(该仓库) */
    public static void initDialog(Context context, final List<DtProducts> list, int checked, final BaseActivity.BaseResult result) {
        // A null or empty list only shows a toast, and the callback is never called.
        if (list == null || list.isEmpty()) {
            ToastUtil.showToast(context, "没有可选的仓库");
            return;
        }
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = StringUtil.parseEmpty(list.get(i).name);
        }
        // checked is the preselected index, and -1 preselects nothing. The tapped index maps
        // straight back to the same entry in list.
        new AlertDialog.Builder(context)
                .setTitle("选择仓库")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        result.sucess(list.get(which));
                    }
                })
                .show();
    }
}

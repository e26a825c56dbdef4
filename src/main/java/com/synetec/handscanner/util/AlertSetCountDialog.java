/*
 * Wraps one AlertDialog, built in the constructor around a single EditText, and reports what the
 * user chose through OnSelectedListener; show puts it on screen whenever the caller asks.
 */
package com.synetec.handscanner.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * 输入数值对话框: a titled dialog with one number field; 确定 hands the typed text to onDefine,
 * 取消 calls onCancel.
 */
public class AlertSetCountDialog {

    public interface OnSelectedListener {
        void onDefine(String value);

        void onCancel();
    }

    private final AlertDialog dialog;

    public AlertSetCountDialog(Context context, String title, final OnSelectedListener listener) {
        final EditText editText = new EditText(context);
        // Number input with the decimal flag lets the keyboard offer digits and a decimal point,
        // as in 12.5.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setHint("请输入" + title);
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The text is only trimmed, not parsed, so the listener converts it and
                        // must cope with an empty field.
                        listener.onDefine(editText.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }
}

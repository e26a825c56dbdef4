/*
 * Shows a titled list dialog with a cancel button; tapping an entry closes the dialog and passes
 * that entry to the listener.
 */
package com.synetec.handscanner.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择列表对话框: the chosen entry (the same String object from items) goes to confirm().
 */
public class MyDialog {

    public interface DialogItemClickListener {
        void confirm(String item);
    }

    public static void ShowDialog(Context context, String title, final String[] items, final DialogItemClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    // which is the index of the tapped row in items. With a null listener the tap
                    // only dismisses the dialog, and cancel passes nothing on.
                    listener.confirm(items[which]);
                }
            }
        }).setNegativeButton("取消", null).show();
    }
}

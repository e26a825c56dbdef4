/*
 * Shows a short, centred toast whose view is an inflated custom layout, with the given text placed
 * in its textViewInfo view.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.synetec.fiveshuttlebus.R;

public class MyToastColorUtils {
    public static void showBlueBgUtils(Context context, String strToast){
        //自定义提示框（toast）
        View v = LayoutInflater.from(context).inflate(R.layout.my_toast_utils_color,null);
        Toast t = new Toast(context);
        t.setView(v);
        t.setGravity(Gravity.CENTER, 0, 0);
        // The layout must contain this id, or findViewById returns null and setText throws.
        TextView tv = (TextView)v.findViewById(R.id.textViewInfo);
        tv.setText(strToast);
        t.setDuration(Toast.LENGTH_SHORT);
        t.show();
    }
}

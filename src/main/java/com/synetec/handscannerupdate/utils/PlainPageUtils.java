/*
 * Sets up a generic page from the layout activity_u_plain. setUp fills an Activity with a title, a
 * back button that finishes it, and a text dump of its intent extras, one key per line. inflate
 * gives a Fragment the same layout with the back button hidden and no extras.
 */
package com.synetec.handscannerupdate.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synetec.fiveshuttlebus.R;

/**
 * 只被打开、不回传结果的页面：标题栏（返回）加上调用方传来的参数
 */
public class PlainPageUtils {

    public static void setUp(final Activity activity, String title) {
        activity.setContentView(R.layout.activity_u_plain);
        ((TextView) activity.findViewById(R.id.title)).setText(title);
        activity.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Stays empty when the intent has no extras, which leaves the text view blank.
        StringBuilder sb = new StringBuilder();
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Null, strings, numbers and booleans print as their string value, so an extra pag
                // of "2" prints as pag：2; any other value is written as Gson JSON.
                boolean plain = value == null || value instanceof CharSequence || value instanceof Number || value instanceof Boolean;
                sb.append(key).append("：").append(plain ? String.valueOf(value) : new Gson().toJson(value)).append('\n');
            }
        }
        ((TextView) activity.findViewById(R.id.tv_extras)).setText(sb);
    }

    /** 同样的页面给 Fragment 用（没有返回：菜单从侧边滑出） */
    public static View inflate(LayoutInflater inflater, ViewGroup container, String title) {
        View view = inflater.inflate(R.layout.activity_u_plain, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        // GONE rather than INVISIBLE, so the hidden button takes up no space in the title bar.
        view.findViewById(R.id.rl_back).setVisibility(View.GONE);
        return view;
    }
}

/*
 * Reads and writes string values in a named SharedPreferences file. saveData uses the stored
 * application context, while saveValue and getData use the context passed in.
 */
package com.synetec.handscanner.util;

import android.content.Context;

/**
 * 按文件名和键保存文本（SharedPreferences）
 */
public class PreferencesUtils {
    private final Context context;

    public PreferencesUtils(Context context) {
        // Keeping only the application context means this object does not hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    public void saveData(String fileName, String key, String value) {
        // commit() writes synchronously before it returns.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public void saveValue(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** 没有时为 "" */
    public static String getData(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}

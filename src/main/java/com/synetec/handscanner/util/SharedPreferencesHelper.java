/*
 * Offers typed get and put methods over one fixed preferences file. Every put writes synchronously
 * with commit(), and every get has a default of empty text, false or 0. Lists of strings are
 * stored as JSON array text through fastjson.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用设置（SharedPreferences 文件 "qpy_settings"）
 */
public class SharedPreferencesHelper {
    public static final String FILE_NAME = "qpy_settings";
    private final SharedPreferences sp;

    public SharedPreferencesHelper(Context context) {
        // Using the application context means the preferences object does not pin an Activity.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 没有时为 "" */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key) {
        // Reading a key that holds a different type throws ClassCastException rather than
        // returning the default.
        return sp.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /** 文本列表（以 JSON 数组保存），没有时为空列表 */
    public List<String> getList(String key) {
        String json = sp.getString(key, "");
        if (StringUtil.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            // The parsed list is wrapped in a new ArrayList so callers can always add to it.
            // Malformed JSON, or JSON text that parses to null, falls back to an empty list
            // through the catch.
            return new ArrayList<>(JSON.parseArray(json, String.class));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public void putList(String key, List<String> list) {
        // A null list is saved as "[]", so a later getList returns an empty list.
        sp.edit().putString(key, JSON.toJSONString(list == null ? new ArrayList<String>() : list)).commit();
    }
}

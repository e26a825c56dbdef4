/*
 * Wraps one shared, reusable Gson instance for parsing and serialising. Parsing turns blank or
 * malformed input into null instead of an exception.
 */
package com.synetec.handscanner.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * Gson 转换（不定类型的数字：整数为 Long，其它为 Double）
 */
public class GsonUtil {
    /**
     * For example, 5 in a Map<String, Object> stays 5L instead of becoming 5.0.
     */
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static Gson gson() {
        return GSON;
    }

    /** JSON 转对象，失败时为 null */
    public static <T> T getPerson(String json, Class<T> cls) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static String converToJson(Object obj) {
        return GSON.toJson(obj);
    }
}

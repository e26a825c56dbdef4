/*
 * Passes JSON text and a target class straight to GsonUtil.getPerson.
 */
package com.synetec.handscanner.util;

/**
 * JSON 转对象，失败时为 null
 */
public class MyGsonUtils {

    public static <T> T parseJSON(String json, Class<T> cls) {
        return GsonUtil.getPerson(json, cls);
    }
}

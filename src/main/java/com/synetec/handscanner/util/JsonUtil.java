/*
 * Reads JSON text with fastjson and turns it into strings, typed lists or maps. Every method
 * swallows parse errors. The first two return null on failure, while toMap and toJsonStrList
 * always return a map or list, possibly empty.
 */
package com.synetec.handscanner.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * fastjson 读取 JSON
 */
public class JsonUtil {

    /** 对象中 key 的值：对象和数组为 JSON 文本，其它为文本；没有或不是 JSON 对象时为 null */
    public static String getJsonValueByKey(String json, String key) {
        if (StringUtil.isEmpty(json) || key == null) {
            return null;
        }
        try {
            JSONObject obj = JSON.parseObject(json);
            if (obj == null) {
                return null;
            }
            Object value = obj.get(key);
            if (value == null) {
                return null;
            }
            // Nested objects and arrays are re-serialised, e.g. {"a":{"b":1}} with key a gives
            // {"b":1}. Numbers and booleans come back through toString, e.g. 1 or true.
            if (value instanceof JSONObject || value instanceof JSONArray) {
                return JSON.toJSONString(value);
            }
            return value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** JSON 数组转列表，失败时为 null */
    public static <T> List<T> toObjectList(String json, Class<T> cls) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /** JSON 对象（文本或 Map）转 Map */
    public static Map<String, Object> toMap(Object obj) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (obj == null) {
            return map;
        }
        try {
            // A String is parsed; any other object goes through JSON.toJSON, and a result that is
            // not a JSONObject fails the cast and leaves the map empty.
            JSONObject jsonObject = obj instanceof String ? JSON.parseObject((String) obj) : (JSONObject) JSON.toJSON(obj);
            if (jsonObject != null) {
                map.putAll(jsonObject);
            }
        } catch (Exception ignored) {
        }
        return map;
    }

    /** JSON 数组（文本或列表）转文本列表 */
    public static List<String> toJsonStrList(Object obj) {
        List<String> list = new ArrayList<>();
        if (obj == null) {
            return list;
        }
        try {
            JSONArray array = obj instanceof String ? JSON.parseArray((String) obj) : (JSONArray) JSON.toJSON(obj);
            if (array != null) {
                for (Object o : array) {
                    list.add(o == null ? null : o.toString());
                }
            }
        } catch (Exception e) {
            // Input that is not a JSON array, e.g. the text abc or an object, becomes a
            // one-element list holding it unchanged.
            list.add(obj.toString());
        }
        return list;
    }
}

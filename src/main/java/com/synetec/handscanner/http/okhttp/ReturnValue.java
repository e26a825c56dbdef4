/*
 * Holds a parsed API reply and reads values out of Data and ReturnItem, which are only searched
 * when they are Maps. rows turns a list of maps, or a single map, into the row list that the table
 * getters, first-row getters and getPersons all build on.
 */
package com.synetec.handscanner.http.okhttp;

import com.google.gson.Gson;
import com.synetec.handscanner.util.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 接口返回：{"State":1,"Message":"...","Pager":"...","Data":{"名字": 值或[行...]},"ReturnItem":{...}}
 */
public class ReturnValue {
    public int State;
    public String Message;
    public String Pager;
    public Object Data;
    public Object ReturnItem;

    public ReturnValue() {
    }

    /** Data 里的一个值（文本）；整数不带 ".0"，没有时为 null */
    public String getDataFieldValue(String key) {
        return toText(valueOf(Data, key));
    }

    /** Data 里的一张表（每行一个 Map），没有时为空列表 */
    @SuppressWarnings("unchecked")
    public <T> List<T> getDataTableFieldValue(String table) {
        // The cast is unchecked: elements are always Maps, whatever T the caller names.
        return (List<T>) (List<?>) rows(table);
    }

    private List<Map<String, Object>> rows(String table) {
        Object value = valueOf(Data, table);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (value instanceof List) {
            // Elements that are not Maps are skipped, so a list holding one object and the number
            // 5 yields one row.
            for (Object row : (List<?>) value) {
                if (row instanceof Map) {
                    rows.add(castMap(row));
                }
            }
        } else if (value instanceof Map) {
            // A lone object is treated as a one-row table; any other value, or a missing key,
            // gives an empty list.
            rows.add(castMap(value));
        }
        return rows;
    }

    /** 表的第一行的一个字段（文本），没有时为 null */
    public String getDataTableFieldValue(String table, String field) {
        Map<String, Object> row = getDataTableFieldValue2(table);
        return row == null ? null : toText(row.get(field));
    }

    /** 表的第一行，没有时为 null */
    public Map<String, Object> getDataTableFieldValue2(String table) {
        List<Map<String, Object>> rows = rows(table);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** 表的每一行转成 cls */
    public <T> List<T> getPersons(String table, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        Gson gson = GsonUtil.gson();
        for (Map<String, Object> row : rows(table)) {
            // Each row becomes a JSON tree and then a cls instance, so row keys are matched to
            // cls's fields the way Gson maps JSON names.
            list.add(gson.fromJson(gson.toJsonTree(row), cls));
        }
        return list;
    }

    /** ReturnItem 里的一个值 */
    public Object getReturnItemValue(String key) {
        return valueOf(ReturnItem, key);
    }

    private static Object valueOf(Object container, String key) {
        if (container instanceof Map) {
            return ((Map<?, ?>) container).get(key);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object row) {
        return row == null ? Collections.<String, Object>emptyMap() : (Map<String, Object>) row;
    }

    private static String toText(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            // Whole numbers below 1e15 in size lose the decimal part, e.g. 12.0 gives "12" while
            // 12.5 stays "12.5"; NaN fails the equality and falls to toString.
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
            return value.toString();
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Map || value instanceof List) {
            // Nested objects and arrays come back as JSON text via GsonUtil.converToJson.
            return GsonUtil.converToJson(value);
        }
        return value.toString();
    }
}

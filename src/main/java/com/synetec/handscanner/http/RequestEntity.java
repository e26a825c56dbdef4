/*
 * Holds a request's URL, a type code and named text fields.
 */
package com.synetec.handscanner.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求：地址和表单字段（type 1 为 POST）
 */
public class RequestEntity {
    private String url;
    /**
     * Stays 1 when the one-argument constructor is used; there is no setter.
     */
    private int type = 1;
    private Map<String, Object> textFields;

    public RequestEntity(String url) {
        this.url = url;
    }

    public RequestEntity(String url, int type, Map<String, Object> textFields) {
        this.url = url;
        this.type = type;
        this.textFields = textFields;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public Map<String, Object> getTextFields() {
        // Created lazily and kept, so values put into the returned map stay in the request.
        if (textFields == null) {
            textFields = new HashMap<>();
        }
        return textFields;
    }

    public void setTextFields(Map<String, Object> textFields) {
        this.textFields = textFields;
    }
}

/*
 * Request body for the Entrance calls: Action names the server operation, Pager is optional
 * paging, and Parameters holds named values. setParameter re-creates the map if it has been
 * nulled, and getParameter returns null for a missing key or a missing map.
 */
package com.synetec.handscanner.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entrance 接口的请求体：{"Action":..,"Pager":{..},"Parameters":{..}}
 */
public class Paramats {
    public String Action;
    public Pager Pager;
    /**
     * LinkedHashMap keeps parameters in insertion order; setting the same key again replaces its
     * value in place.
     */
    public Map<String, Object> Parameters = new LinkedHashMap<>();

    public Paramats() {
    }

    public Paramats(String action) {
        this.Action = action;
    }

    public Paramats(String action, String rentid) {
        this.Action = action;
        setParameter("rentid", rentid);
    }

    public void setParameter(String key, Object value) {
        if (Parameters == null) {
            Parameters = new LinkedHashMap<>();
        }
        Parameters.put(key, value);
    }

    public Object getParameter(String key) {
        return Parameters == null ? null : Parameters.get(key);
    }
}

/*
 * Read-only response holder with State, Message and a list of key/value groups, each pairing a Key
 * with its list of SearchModle2_3 rows. Fields have getters only and are never assigned in this
 * class.
 */
package com.synetec.handscanner.mymodel;

import java.util.List;

/**
 * 扫码查配件的返回：State 与按表分组的结果
 */
public class SearchModle1_1 {
    private int State;
    private String Message;
    private List<ItemsBean> Items;

    public int getState() {
        return State;
    }

    public String getMessage() {
        return Message;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public static class ItemsBean {
        private String Key;
        private List<SearchModle2_3> Value;

        public String getKey() {
            return Key;
        }

        public List<SearchModle2_3> getValue() {
            return Value;
        }
    }
}

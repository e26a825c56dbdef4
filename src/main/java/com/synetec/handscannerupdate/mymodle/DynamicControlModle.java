/*
 * A Serializable search control made of a parameter name, a display title and a ctrlType code kept
 * as a string, plus a nested Suggest; the whole control can therefore be serialized as one object.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 动态搜索条件的控件
 * ctrlType：0 文本框，1 下拉单选，2 下拉多选，3 下拉搜索器，4 日期，5 数量区间
 * */
public class DynamicControlModle implements Serializable {

    public String name;//参数名
    public String title;//显示名
    public String ctrlType;
    public Suggest SuggestModel;//下拉搜索器：文本和键的参数名

    public String getName() {
        return name;
    }

    public String getCtrlType() {
        return ctrlType;
    }

    /**
     * Must stay Serializable too, or serializing an outer control that holds one would fail.
     */
    public static class Suggest implements Serializable {
        public String text;
        public String key;

        public String getText() {
            return text;
        }

        public String getKey() {
            return key;
        }
    }
}

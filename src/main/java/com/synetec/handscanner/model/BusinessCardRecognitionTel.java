/*
 * Phone entry holder; type is declared Object, so readers must check its runtime type.
 */
package com.synetec.handscanner.model;

/**
 * 名片识别：电话（type 为类型列表，如 ["work","cell"]）
 */
public class BusinessCardRecognitionTel {
    public Item item;

    public static class Item {
        public Object type;
        public String number;
    }
}

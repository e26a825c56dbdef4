/*
 * Plain holder wrapping one recognised business-card entry as a single string.
 */
package com.synetec.handscanner.model;

/**
 * 名片识别结果中的一项（item 为文本或 JSON 文本）
 */
public class BusinessCardRecognition {
    public String item;
}

/*
 * Plain holder for one barcode rule: an id and its pattern text.
 */
package com.synetec.handscanner.model;

/**
 * 条码规则：regx 的第一个分组即条码
 */
public class BarcodeRegx {
    public String id;
    public String regx;
}

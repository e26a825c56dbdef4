/*
 * Plain holder of a product name and a quantity, both strings.
 */
package com.synetec.handscanner.mymodel;

/**
 * 产品箱下的一条信息
 */
public class ProdDemandInfoModle {
    public String prodname;
    public String qty;
}

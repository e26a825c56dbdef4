/*
 * Serializable product values, all as strings; fitcarnameId holds the id that matches fitcarname,
 * and price is kept as text with no parsing.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 商品信息（新增商品带入）
 * */
public class QpyProdBean implements Serializable {

    public String drawingno;
    public String code;
    public String name;
    public String spec;
    public String brandname;
    public String addressname;
    public String fitcarname;
    public String fitcarnameId;
    public String price;
    public String defaultimage;
}

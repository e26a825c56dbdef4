/*
 * Holds one part offered for purchase return: product details, purchased and return quantities,
 * prices, source document, warehouse and shelf, with an int isSelect flag.
 */
package com.synetec.handscannerupdate.warehouse.model;

/**
 * 采购退货可选配件
 */
public class GetPurchaseReturn {

    public int isSelect;
    public String defaultimage;
    public String prodcode;
    public String prodname;
    public String drawingno;
    public String fitcar;
    public String prodarea;
    public String spec;
    public String featurecodes;
    public String qty;
    public String returnqty;
    public String price;
    public String refdocno;
    public String lastpurprice;
    public String storeName;
    public String stkid;
}

/*
 * Holds the display fields of one purchase order line: product identity, quantity, price,
 * warehouse and shelf.
 */
package com.synetec.handscannerupdate.warehouse.model;

/**
 * 采购单明细
 */
public class DtPurPurchaseDetials {

    public String defaultimage;
    public String prodCode;
    public String prodName;
    public String drowingNo;
    public String fitcarname;
    public String prodArea;
    public String spec;
    public String featurecodes;
    public String qty;
    public String price;
    public String storeName;
    public String stkid;
}

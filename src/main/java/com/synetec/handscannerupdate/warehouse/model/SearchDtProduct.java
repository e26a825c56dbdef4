/*
 * Holds one product search result: identity, stock limits, quantity, last purchase price,
 * location, a numeric canSale value and an int isSelect flag.
 */
package com.synetec.handscannerupdate.warehouse.model;

/**
 * 配件查询条目
 */
public class SearchDtProduct {

    public int isSelect;
    public String defaultimage;
    public String code;
    public String name;
    public String drawingno;
    public String fitcarname;
    public String addressname;
    public String spec;
    public String featurecodes;
    public String upperlimit;
    public String lowerlimit;
    public String fqty;
    public String lastpurprice;
    public String storeName;
    public String stkid;
    public double canSale;
}

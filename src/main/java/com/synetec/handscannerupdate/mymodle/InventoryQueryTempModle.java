/*
 * One row of stock query results: quantity, amounts, price and discounted price, part identity and
 * description, and warehouse, shelf and vendor ids. All are strings, with no parsing here.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 库存查询条目
 * */
public class InventoryQueryTempModle {

    public String fqty;
    public String enablesell;
    public String famt;
    public String fprice;
    public String dis_fprice;
    public String code;
    public String name;
    public String drawingno;
    public String fitcarname;
    public String addressname;
    public String spec;
    public String featurecodes;
    public String whname;
    public String whid;
    public String stkid;
    public String defaultimage;
    public String prodid;
    public String vendorid;
    public String series_type;
}

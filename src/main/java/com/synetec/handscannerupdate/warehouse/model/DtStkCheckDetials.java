/*
 * Holds one stock-check line. AddInventoryAdapt shows fqty as the book quantity and qty as the
 * counted one, and passes the int id to every row action.
 */
package com.synetec.handscannerupdate.warehouse.model;

/**
 * 盘点单明细
 */
public class DtStkCheckDetials {

    public int id;
    public String mid;
    public String prodid;
    public String code;
    public String name;
    public String drawingno;
    public String fitcarname;
    public String addressname;
    public String spec;
    public String stkid;
    public String storeName;
    public String fqty;
    public String qty;
    public String price;
    public String defaultimage;
}

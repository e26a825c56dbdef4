/*
 * Holds one inventory search result: product identity, warehouse, shelf and book quantity text.
 */
package com.synetec.handscannerupdate.warehouse.model;

/**
 * 库存查询条目
 */
public class InventorySearch {

    public String defaultimage;
    public String code;
    public String name;
    public String drawingno;
    public String fitcarname;
    public String addressname;
    public String spec;
    public String featurecodes;
    public String storeName;
    public String stkid;
    public String fqty;
}

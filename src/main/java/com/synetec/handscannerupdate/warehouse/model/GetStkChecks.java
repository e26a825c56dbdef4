/*
 * Holds a stock-check document summary: number, time, warehouse, checker, state and type names,
 * and the book, counted and shortage quantities and amounts.
 */
package com.synetec.handscannerupdate.warehouse.model;

/**
 * 盘点单
 */
public class GetStkChecks {

    public String id;
    public String docNo;
    public String datesstring;
    public String detailName;
    public String storeName;
    public String checkername;
    public String checkstateName;
    public String ftypeName;
    public String tlpaperqty;
    public String dis_paperamt;
    public String tlrealqty;
    public String dis_realamt;
    public String minusqty;
    public String minusamt;
    public double tlqty;
}

/*
 * One class serves both list shapes, so a reader picks between the singular and plural fields
 * according to which list a row came from. Counts and money amounts are all strings.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 物流单：未发（按客户，linknames/docnos）与已发（按单据，linkname/docno）
 * */
public class WuLiuDanModle {

    public String id;
    public String customerid;
    public String customername;
    public String datesstring;
    public String address;
    public String linkname;
    public String linknames;
    public String docno;
    public String docnos;
    public String itemcount;
    public String packcount;
    public String freightcompanyname;
    public String freightcode;
    public String behalfamt;
    public String freightmoney;
}

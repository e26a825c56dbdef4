/*
 * One picking line of a sales document: part details, ordered quantity, picked quantity, price and
 * package code, all as strings.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 销售单的配件明细（拣货）
 * */
public class MarkProdDocnoInfoModle {

    public String id;
    public String prodid;
    public String prodcode;
    public String prodname;
    public String drowingno;
    public String fitcar;
    public String prodarea;
    public String spec;
    public String qty;
    public String pickqty;
    public String price;
    public String packagecode;
}

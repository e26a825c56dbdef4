/*
 * One document awaiting packing; canPack, the quantities and the date are strings.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 待打包客户下的单据
 * */
public class WeiDaBaoErModle {

    public String docno;
    public String saleqty;
    public String qtys;
    public String datesstring;
    public String canPack;
}

/*
 * Field bag for one part line awaiting packing; all values, quantities included, are held as
 * strings and nothing here converts or checks them.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 待打包的配件条目（打包明细）
 * */
public class DaiDaBaoModle {

    public String canpack;
    public String mid;
    public String id;
    public String prodid;
    public String docno;
    public String docid;
    public String detailid;
    public String alreadyqty;
    public String qty;
    public String prodcode;
    public String prodname;
    public String drowingno;
    public String fitcar;
    public String prodarea;
    public String spec;
}

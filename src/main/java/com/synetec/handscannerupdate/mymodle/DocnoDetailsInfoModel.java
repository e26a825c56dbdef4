/*
 * Public string fields for one document detail line, carrying both the original and the current
 * price plus their difference; there is no logic here.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 单据明细条目
 * */
public class DocnoDetailsInfoModel {

    public String defaultimage;
    public String prodcode;
    public String prodname;
    public String drawingno;
    public String fitcarname;
    public String addressname;
    public String brandname;
    public String qty;
    public String orprice;
    public String price;
    public String diffamt;
}

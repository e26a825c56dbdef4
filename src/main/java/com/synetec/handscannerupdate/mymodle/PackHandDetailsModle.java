/*
 * The capitalized field names become the JSON keys, so renaming a field changes what is sent.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 手工打包明细，fastjson 转成参数
 * */
public class PackHandDetailsModle {

    public String Refbillcode;
    public String DocId;
    public String DetailId;
    public String ProdId;
    public String Qty;
    public String PackType;
}

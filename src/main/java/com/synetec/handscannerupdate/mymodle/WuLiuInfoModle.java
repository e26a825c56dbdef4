/*
 * Shipping details of a dispatch: carrier, code, phone, fees, package count, weight, staff and
 * remark, all strings with no validation.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 物流信息（发运单）
 * */
public class WuLiuInfoModle {

    public String freightcode;
    public String freightcompanyname;
    public String freightcompanphone;
    public String freightmoney;
    public String behalfamt;
    public String productprotectmoney;
    public String packages;
    public String weight;
    public String username;
    public String businessman;
    public String remark;
}

/*
 * A Serializable record of a shipped logistics document, holding both dates and datesstring,
 * carrier details, money fields, package count, weight, an image field, and sender and receiver
 * contact. Everything is a string, so any sum or comparison needs parsing by the caller.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 已发运的物流单
 * */
public class YetLogisticsDocnosMolde implements Serializable {

    public String id;
    public String docno;
    public String dates;
    public String datesstring;
    public String state;
    public String freightcompanyid;
    public String freightcompanyname;
    public String freightcompanphone;
    public String freightcode;
    public String totalmoney;
    public String behalfamt;
    public String freightmoney;
    public String productprotectmoney;
    public String packages;
    public String weight;
    public String remark;
    public String freight_image;
    public String senduserid;
    public String senduser;
    public String tel;
    public String mobile;
    public String deliveryaddr;
}

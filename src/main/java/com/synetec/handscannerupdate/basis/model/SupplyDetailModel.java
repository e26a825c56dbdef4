/*
 * Serializable customer or supplier record. BusinessInfoFragment fills it from the first row of
 * the "table" returned by CustomerAction.GetCustomerInfoById. Region, price level, payment,
 * transport, type and area ids are ints, each stored alongside its display name. routeid and both
 * coordinates are kept as strings, and the phone number field is spelled mobie.
 */
package com.synetec.handscannerupdate.basis.model;

import java.io.Serializable;

/**
 * 客户（供应商）详情
 */
public class SupplyDetailModel implements Serializable {

    public String id;
    public String linkid;
    public String customerid;
    public String name;
    public String linkname;
    public String mobie;
    public String duty;
    public int type;
    public int province;
    public int municipal;
    public int countylevel;
    public String proname;
    public String cityname;
    public String disname;
    public String address;
    public int pricelevelid;
    public String pricelevel;
    public int paymentid;
    public String payname;
    public int transmodeid;
    public String transname;
    public int customertypeid;
    public String customertype;
    public int areaid;
    public String areaname;
    public String routeid;
    public String routename;
    public String remark;
    public String modifyCusPriceLevel;
    public String cardfronturl;
    public String cardbackurl;
    public String imgurl;
    public String ispass;
    public String coordinate_x;
    public String coordinate_y;
}

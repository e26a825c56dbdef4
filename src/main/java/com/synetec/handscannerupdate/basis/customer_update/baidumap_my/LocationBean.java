/*
 * Holds a chosen address's parts, a display name, the joined address string and the coordinates;
 * it is Serializable so it can travel as an intent extra.
 */
package com.synetec.handscannerupdate.basis.customer_update.baidumap_my;

import java.io.Serializable;

/**
 * 地图上选定的位置
 */
public class LocationBean implements Serializable {

    public String province;
    public String city;
    public String district;
    public String street;
    public String streetNum;
    public String myName;
    public String addStr;
    public double latitude;
    public double longitude;
}

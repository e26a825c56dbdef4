/*
 * Holds a package's id and code plus sdid, all set at once by the only constructor; the fields
 * stay public and writable.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 物流发运单 包裹参数
 * */
public class LogisticsPackParamt {

    public String packageid;
    public String packagecode;
    public String sdid;

    public LogisticsPackParamt(String packageid, String packagecode, String sdid) {
        this.packageid = packageid;
        this.packagecode = packagecode;
        this.sdid = sdid;
    }
}

/*
 * One packed part line linking package, source bill code and part, with quantity and status kept
 * as strings.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 已打包的配件条目
 * */
public class YiDaBaoModle {

    public String packageid;
    public String packagecode;
    public String refbillcode;
    public String smid;
    public String sdid;
    public String prodid;
    public String prodcode;
    public String prodname;
    public String qty;
    public String status;
}

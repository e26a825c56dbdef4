/*
 * One row of the MAC configuration list, with all fields as strings and a boolean isSelect flag.
 */
package com.synetec.handscannerupdate.market.modle;

public class PCSelectBean {
    public String mac;
    public String remark;
    public String isprint;
    public String state;
    public String companyid;
    public String createtime;

    public boolean isSelect;

}

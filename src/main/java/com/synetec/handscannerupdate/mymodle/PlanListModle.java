/*
 * A Serializable delivery plan row; the state and the date string are kept as text, with no
 * interpretation here.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 物流配送计划
 * */
public class PlanListModle implements Serializable {

    public String id;
    public String docno;
    public String name;
    public String state;
    public String datesstring;
    public String username;
    public String remark;
}

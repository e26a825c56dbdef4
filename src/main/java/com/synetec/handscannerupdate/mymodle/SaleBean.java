/*
 * A Serializable sales document summary, built by one constructor that takes every field except
 * bill_type, which that constructor always sets itself.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 销售单（扫码进入销售单详情时带过去）
 * */
public class SaleBean implements Serializable {

    public String id;//单据id
    public String docno;//单据号
    public String tlamt;//金额
    public String cust_name;
    public String customerid;
    public String tel;
    public String linkman;
    public String cust_xpartsid;
    public String hasExigence;//是否加急 1 是
    public String bill_type;//单据类型

    /**
     * Argument order matters: every parameter is a String, so swapping two of them, such as tel
     * and linkman, still compiles but stores the wrong values.
     */
    public SaleBean(String id, String docno, String tlamt, String cust_name, String customerid, String tel,
                    String linkman, String cust_xpartsid, String hasExigence) {
        this.id = id;
        this.docno = docno;
        this.tlamt = tlamt;
        this.cust_name = cust_name;
        this.customerid = customerid;
        this.tel = tel;
        this.linkman = linkman;
        this.cust_xpartsid = cust_xpartsid;
        this.hasExigence = hasExigence;
        this.bill_type = "SS"; // 扫到的是销售单（单号以 SS 开头，SaoMaRuleUtils 据此打开）
    }
}

/*
 * A flat record that mixes the sales document header fields (store, customer, totals, remarks)
 * with one detail line's code, name, quantity and price, so one instance carries both.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 销售单 单头和明细
 * */
public class MarketNewOrYetModel {

    public String chain_name;
    public String chaintel;
    public String docno;
    public String id;
    public String customername;
    public String delivername;
    public String paymentname;
    public String remarks;
    public String tlamt;
    public String decamt;
    public String autamt;
    public String print_remark;
    public String prodcode;
    public String prodname;
    public String qty;
    public String price;
}

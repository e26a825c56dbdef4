/*
 * Plain data holder for one stock out/in work order row; WareHouseOperationAdapt casts each list
 * item to it and displays these fields.
 */
package com.synetec.handscannerupdate.warehouse;

/**
 * 出入库作业单
 */
public class GetStockOutAndInList {

    public String id;
    public String docno;
    public String whname;
    public String empid;
    public String empname;
    public String companyname;
    public String refbillcode;
    public String deliveryareaname;
    public int reftype;
    public String details;
    public String qty;
    public String state;
    public String datesstring;
}

/*
 * Serializable flat record of public fields for one delivery row: customer, address, driver, store
 * ids, amounts, counts, logistics company and contact, batch and principal, receiver and bill
 * details, plus selection flags. Nearly every value is a string, quantities and amounts included,
 * so callers must parse them before computing.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogisticsDeliveryFiveNewModle implements Serializable {

    public String Customers;
    /**
     * Child rows of the same type; the list starts empty, so one record can group others without
     * creating it first.
     */
    public List<LogisticsDeliveryFiveNewModle> lists=new ArrayList<>();
    public String sd_state;
    /**
     * type and visible are the only int fields, and both stay 0 unless set.
     */
    public int type;
    public String deliveryaddr;
    /**
     * isSelect and isSelectCK are separate booleans, each false until set.
     */
    public boolean isSelect;
    public String driver;
    public String chainid;
    public String rentid;
    public String paidname;
    public String behalfamt;
    public String paymentname;
    public String mobie;
    public String isreplaceship;
    public String totalautamt;
    public String rn_autoid;
    public String dlstatename;
    public String sqty;
    public String cqty;
    public String ids;
    public String docno;
    public String sal_docno;
    public String freightcompanyid;
    public String freightcompanyname;
    public String imgurl;
    public String tel;
    public String logisticsdocno;
    public String customercount;
    public String packagecount;
    public String senddate;
    public String logisticstel;
    public String packedqty;
    public String freightcompanyaddress;

    public String batchId;
    public String principalid;
    public String principal;
    public int visible;

    public String id;
    /**
     * Java names are case-sensitive, so ID and id are two separate fields and setting one leaves
     * the other unchanged.
     */
    public String ID;
    public String Name;
    public String creatorid;
    public String sendername;
    public String createtime;
    public String createdate;
    public String Remark;

    public String billaddress;
    public String receiver;
    public String receiverphone;
    public String billremarks;
    public String state;

    public String customername;
    public boolean isSelectCK;
}

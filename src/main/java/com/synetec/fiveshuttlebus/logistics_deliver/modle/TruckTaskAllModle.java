/*
 * Serializable truck-task record of document, customer, logistics company, package and
 * delivery-type fields, all strings, with two selection flags and a self-typed list for nesting
 * tasks.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TruckTaskAllModle implements Serializable {
    public boolean isHlvSelect;
    /**
     * Starts empty, so a parent task can collect child tasks without first creating the list.
     */
    public List<TruckTaskAllModle> datas=new ArrayList<>();
    public String chainid;
    public String rentid;
    public String isreplaceship;
    public String id;
    public String docno;
    public String dates;
    public String senddate;
    public String sender;
    public String sendername;
    public String customerid;
    public String customername;
    public String state;
    public String sd_state;//配送状态
    public String receiver;
    public String tel;
    public String customeraddr;
    public String imgurl;
    public String logisticsdocno;
    public String logisticsid;
    public String logisticsname;
    public String logisticstel;
    /**
     * Counts such as packageqty and prodqty are text, so parse them before adding them up.
     */
    public String packageqty;
    public String prodqty;
    public String prodkind;
    public String collectingamt;
    public String delivertype;//送货方式
    public String refcustomer;
    public String logisticsaddr;
    public String packageids;//多个货物信息

    public String allPackNums; //货物的总数量
    public String allCusNums; //客户的总数量
    /**
     * isSelectBox and isHlvSelect are independent flags, each false until set.
     */
    public boolean isSelectBox;


    public String doc_remarks;
    public String delivertypeid;
    public String delivertypename;
}

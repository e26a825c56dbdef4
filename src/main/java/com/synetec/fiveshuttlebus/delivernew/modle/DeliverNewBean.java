/*
 * Holds one delivery-order record as flat public fields, almost all Strings, including money
 * amounts, dates, coordinates and state codes. The record can be serialized, and a boolean
 * isSelect marks whether it is picked.
 */
package com.synetec.fiveshuttlebus.delivernew.modle;

import java.io.Serializable;

/**
 * Default Java serialization works here because every field is a String or a boolean.
 */
public class DeliverNewBean implements Serializable{
    public String ss_remark;
    public String freightamt;
    public String mobilephone;
    public String billcode;
    public String linkman;
    public String tlamt;
    public String dates;
    public String address;
    public String docno;
    public String deliveryareaname;
    public String logisticareaname;
    public String unpaidamt;
    public String id;
    public String did;
    public String state;
    public String paidname;
    public String diffamt;
    public String statename;
    public String begindate;
    public String auditdate;
    public String custname;
    public String coordinate_x;
    public String coordinate_y;
    public String billcount;
    public String linktel;
    public String remarks;
    public String orderType;
    public String beginusername;
    public String creatername;//制单人
    public String auditername;//审核人
    public String customercount;//客户数量
    public String is_finish_stkout;//是否拣货
    public String receiverer;//收货人
    public boolean isSelect;
    public String receiver_imgs;//收货照片
    public String mpaymentname;//收款方式
    public String empid;//员工id
    public String empname;//员工名字
    public String creatorname;//制单人
    public String mobie;//客户电话
    public String signinbyfive;//是否开启五定
    public String dg_state;//委托单状态编号
    public boolean isDelivers;//详情有无发货按钮
    /**
     * Starts as an empty string on a new instance, while every other String field starts null.
     */
    public String tasktype ="";//任务类型

}

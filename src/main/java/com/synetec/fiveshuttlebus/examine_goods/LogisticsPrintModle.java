/*
 * Serializable holder for the shipping and contact fields of a logistics print, plus the number of
 * copies to print.
 */
package com.synetec.fiveshuttlebus.examine_goods;

import java.io.Serializable;

public class LogisticsPrintModle implements Serializable{
    public String address;
    public String collectingamt;
    public String company;
    public String companyTel;
    public String cusarea;
    public String cusmobie;
    public String custname;
    public String customermobie;
    public String customertel;
    public String delivename;
    public String deliveryaddr;
    public String deliveryareaname;
    public String deliverys;
    public String docno;
    public String docremarks;
    public String linkman;
    public String logisticsmobie;
    public String logisticsname;
    public String logisticstel;
    public String mid;
    public String paymentname;
    public String receivemobile;
    public String receiver;
    public String routename;

    /**
     * Defaults to 1, so an instance left unchanged asks for a single copy.
     */
    public int printNums = 1;   //打印份数
}

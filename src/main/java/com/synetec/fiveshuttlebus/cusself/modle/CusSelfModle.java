/*
 * Serializable holder of public String fields with no behaviour; every field, even the coordinate
 * pair and the state flags, is plain text, so readers parse values themselves.
 */
package com.synetec.fiveshuttlebus.cusself.modle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field changes it for any stored serialized copy.
 */
public class CusSelfModle implements Serializable {

    public String custname;
    public String logisticareaname;
    public String creater;
    public String docno;
    public String deliveryareaname;
    public String id;
    public String mpaymentname;
    public String chainid;
    public String address;
    public String linkman;
    public String coordinate_x;
    public String mobie;
    public String inspectionstate;
    public String state;
    public String deliveryarea;
    public String creatername;
    public String paymentflag;
    public String did;
    public String is_finish_stkout;
    public String customerid;
    public String paidname;
    public String rentid;
    public String dg_state;
    public String logisticareaid;
    public String paymentid;
    public String rowno;
    public String receiver_imgs;
    public String coordinate_y;
    public String signinbyfive;
    public String linktel;
    public String mobilephone;
    public String receiverer;
    public String signindatebyfive;
}

/*
 * Serializable record of one task, with every field held as text apart from a long expiry
 * timestamp that is fixed when the object is created.
 */
package com.synetec.fiveshuttlebus.examine_goods.task.modle;

import java.io.Serializable;

public class TaskCentreModle implements Serializable {

    public String billtype;
    public String billtypename;
    public String id;
    public String customeraddr;
    public String taskid;
    public String sourcebilldocno;
    public String paymentname;
    public String purmanname;
    public String address;
    /**
     * Quantities such as qty, pieces and totalintegral are strings, so callers must parse them
     * before doing any arithmetic.
     */
    public String qty;
    public String logisticsname;
    public String refbilltype;
    public String deliveryareaname;
    public String state;
    public String taskreceiverid;
    public String deliveryname;
    public String receiverphone;
    public String iscollaboraors;
    public String rentid;
    public String whname;
    public String details;
    public String sourcebillname;
    public String integralrate;
    public String refbilldocno;
    public String intervals;
    public String totalintegral;
    public String logisticsid;
    public String tasktype;
    public String refbillmid;
    public String priorityname;
    public String refbillstatename;
    public String deliveryid;
    public String receiver;
    public String collaboraorsname;
    public String pieces;
    public String userintegral;
    public String companyname;
    public String companyid;
    public String chainid;
    /**
     * Set at construction to the current time plus 11000 ms, so an object created at 1,000,000 ms
     * expires at 1,011,000 ms; a deserialized copy keeps the stored value because field
     * initializers do not run again for a Serializable class.
     */
    public long expirationTime=System.currentTimeMillis()+11000;
}

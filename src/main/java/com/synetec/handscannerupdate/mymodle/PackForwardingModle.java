/*
 * A packed parcel with receiver contact, address and amount fields as strings, plus a boolean
 * isCheck that starts as false; Serializable.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 已打包的包裹（发运用）
 * */
public class PackForwardingModle implements Serializable {

    public String packagecode;
    public String packageid;
    public String sdid;
    public String receivetel;
    public String receiverphone;
    public String deliveryaddr;
    public String behalfamt;
    public boolean isCheck;
}

/*
 * Serializable delivery row of string totals and store ids; isSelect marks rows a user picked and
 * is false by default.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.modle;

import java.io.Serializable;

public class SalDeliveryLoadingModle implements Serializable {
    public String id;
    public String docno;
    public String details;
    public String totalqty;
    public String tlamt;
    public String iscollecting;
    public String chainid;
    public String rentid;
    public boolean isSelect;
}

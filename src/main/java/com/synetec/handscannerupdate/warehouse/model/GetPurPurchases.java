/*
 * Holds a purchase order's id, number, vendor and numeric state.
 */
package com.synetec.handscannerupdate.warehouse.model;

/**
 * 采购单
 */
public class GetPurPurchases {

    public String id;
    public String docno;
    public String vendorid;
    public int state;
}

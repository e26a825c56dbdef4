/*
 * One store choice for the picker dialog, which reads isSelect, chainid and rentid from it.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.modle;

public class MoreChainidModle {
    public String chainid;
    public String chainname;
    public String rentid;
    public boolean isSelect;
    public String docno;
}

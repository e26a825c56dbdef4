/*
 * Plain holder for one switchable entry with its name and its company and xparts company IDs.
 */
package com.synetec.handscanner.model;

/**
 * 可切换的门店/公司
 */
public class ChainList {
    public String id;
    public String name;
    public String companyid;
    public String companyname;
    public String xpartscompanyid;
}

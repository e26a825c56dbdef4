/*
 * Plain holder pairing a company id with its company name.
 */
package com.synetec.handscanner.model;

/**
 * 集团（公司）信息
 */
public class ChainInfo {
    public String id;
    public String companyname;
}

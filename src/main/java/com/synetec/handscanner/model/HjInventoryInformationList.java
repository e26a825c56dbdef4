/*
 * Serializable so that an item can travel as an intent extra.
 */
package com.synetec.handscanner.model;

import java.io.Serializable;

/**
 * 盘点单（列表项）
 */
public class HjInventoryInformationList implements Serializable {
    public String id;
    public String docno;
}

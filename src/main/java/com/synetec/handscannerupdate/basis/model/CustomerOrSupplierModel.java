/*
 * Serializable id-and-name pair for one customer or supplier entry.
 */
package com.synetec.handscannerupdate.basis.model;

import java.io.Serializable;

/**
 * 客户或供应商
 */
public class CustomerOrSupplierModel implements Serializable {

    public String id;
    public String name;
}

/*
 * Serializable shelf record: id, name, warehouse id and store name.
 */
package com.synetec.handscannerupdate.basis.model;

import java.io.Serializable;

/**
 * 货架
 */
public class HuojiaModel implements Serializable {

    public String id;
    public String name;
    public String whid;
    public String storename;
}

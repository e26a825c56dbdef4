/*
 * Serializable id and name pair for one selectable warehouse.
 */
package com.synetec.handscannerupdate.warehouse.model;

import java.io.Serializable;

/**
 * 仓库（可用仓库列表）
 */
public class DtProducts implements Serializable {

    public String id;
    public String name;
}

/*
 * Serializable id-and-name pair for one warehouse entry.
 */
package com.synetec.handscannerupdate.basis.model;

import java.io.Serializable;

/**
 * 仓库
 */
public class CangkuModel implements Serializable {

    public String id;
    public String name;
}

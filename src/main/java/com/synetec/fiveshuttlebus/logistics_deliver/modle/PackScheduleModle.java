/*
 * Serializable pair of a package code and its loaded status, both strings.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.modle;

import java.io.Serializable;

public class PackScheduleModle implements Serializable {

    public String packagecode;
    public String isloaded;//已装车状态
}

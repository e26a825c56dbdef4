/*
 * Reports whether a document needs scanning. failue defaults to doing nothing.
 */
package com.synetec.handscannerupdate.warehouse;

/**
 * 单据是否需要扫码出入库
 */
public interface ResultIsSao {
    void sucess(boolean isSao);

    default void failue() {
    }
}

/*
 * Scan callback giving the processed code and the raw scanned text.
 */
package com.synetec.handscannerupdate.warehouse;

/**
 * 扫描结果回调：处理后的条码和原始扫描内容
 */
public interface ResultCallback2 {
    void sucess(String value, String original);
}

/*
 * Barcode trim rule values, all strings; no code here applies them.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 供应商条码规则：flag=1 启用，direction L/R 从左/右截去 position 位
 * */
public class VendorCoderuleModle {

    public String flag;
    public String direction;
    public String position;
}

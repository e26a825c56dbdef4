/*
 * Plain holder for a WIFI printer's ip and port, both stored as strings.
 */
package com.synetec.handscannerupdate.basis.prints;

/**
 * WIFI 打印机地址
 */
public class PrinterBean {
    public String ip;
    public String port;
}

/*
 * A network printer entry with ip and port as strings and an isSelect flag.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * WIFI 打印机
 * */
public class WifiPrintModle {

    public boolean isSelect;
    public String name;
    public String ip;
    public String port;
}

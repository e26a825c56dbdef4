/*
 * A print style's name and its layout as an XML string.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 打印样式
 * */
public class PrintStyleModle {

    public String name;
    public String xmlData;
}

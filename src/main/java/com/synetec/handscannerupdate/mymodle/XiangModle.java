/*
 * A box's id, code and status as plain strings.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 箱号（包装箱）
 * */
public class XiangModle {

    public String xiangId;
    public String xiangCode;
    public String status;
}

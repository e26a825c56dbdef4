/*
 * A Serializable part row: id, code, name, drawing number, spec, fitcarname, brand and price, all
 * as strings.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 配件（配件选择列表）
 * */
public class PartsBean implements Serializable {

    public String id;
    public String code;
    public String name;
    public String drawingno;
    public String spec;
    public String fitcarname;
    public String brandname;
    public String price;
}

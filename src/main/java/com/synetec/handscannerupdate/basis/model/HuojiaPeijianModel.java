/*
 * Plain data for one part on a shelf, with every value, including quantities and prices, held as a
 * string. HuojiaDetailAdapt displays it and forwards its ids and numbers to the activity's
 * initDialog and initPriceDialog.
 */
package com.synetec.handscannerupdate.basis.model;

/**
 * 货架上的配件
 */
public class HuojiaPeijianModel {

    public String prodid;
    public String code;
    public String name;
    public String drawingno;
    public String fitcarname;
    public String addressname;
    public String spec;
    public String featurecodes;
    public String defaultimage;
    public String whid;
    public String whname;
    public String stkid;
    public String vendorid;
    public String fqty;
    public String enablesell;
    public String fprice;
    public String dis_fprice;
}

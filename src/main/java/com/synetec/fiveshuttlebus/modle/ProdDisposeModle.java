/*
 * Serializable data holder of 31 public String fields and no methods, so every value is read and
 * written directly. Java names are case-sensitive, so code and CODE, and REMARK and REMARKS, are
 * separate fields.
 */
package com.synetec.fiveshuttlebus.modle;

import java.io.Serializable;

public class ProdDisposeModle implements Serializable {

    public String TAX_CATEGORYCODE;
    public String DRAWINGNO;
    public String REFERSNAME;
    public String code;
    public String CODE;
    public String RECEIVID;
    public String FOREIGNUNIT;
    public String FeatureCode;
    public String UnitName;
    public String FQTY;
    public String SHORTNAME;
    public String FREIGHTIMGURL;
    public String CATEGORYID;
    public String FREIGHTMONEY;
    public String FREIGHTCODE;
    public String Whid;
    public String field;
    public String SPEC;
    public String BRANDNAME;
    public String LOGISTICSNAME;
    public String pycode;
    public String ProductName;
    public String LOGISTICSDOCNO;
    public String SHIPPINGADDR;
    public String TYPEID_;
    public String productmanager;
    public String REMARKS;
    public String FITCARNAME;
    public String REMARK;
    public String DEPARTMENT;
    public String ADDRESSNAME;
}

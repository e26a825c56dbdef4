/*
 * Read-only holder for one part row: identity and description fields, store and stock fields,
 * prices and image references. Every field is a private String with a getter and no setter or
 * constructor, so values arrive only from whatever fills the object from outside.
 */
package com.synetec.handscanner.mymodel;

/**
 * 扫码查配件结果中的一行（配件信息、库存、图片）
 */
public class SearchModle2_3 {
    private String id;
    private String name;
    private String drawingno;
    private String spec;
    private String fitcarname;
    private String featurecodes;
    private String remark;
    private String addressname;
    private String brandname;
    private String supplyname;
    private String storename;
    private String stkid;
    /**
     * Prices are strings, not numbers, so any arithmetic needs explicit parsing by the reader.
     */
    private String retailprice;
    private String xpartsprice;
    private String defaultimage;
    /**
     * The quantities fqty and onlineqty are also strings and must be parsed before comparison.
     */
    private String fqty;
    private String onlineqty;
    /**
     * usedforsell and cansale are kept as raw strings; their accepted values are not checked here.
     */
    private String usedforsell;
    private String cansale;
    private String imgurl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDrawingno() {
        return drawingno;
    }

    public String getSpec() {
        return spec;
    }

    public String getFitcarname() {
        return fitcarname;
    }

    public String getFeaturecodes() {
        return featurecodes;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddressname() {
        return addressname;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getSupplyname() {
        return supplyname;
    }

    public String getStorename() {
        return storename;
    }

    public String getStkid() {
        return stkid;
    }

    public String getRetailprice() {
        return retailprice;
    }

    public String getXpartsprice() {
        return xpartsprice;
    }

    public String getDefaultimage() {
        return defaultimage;
    }

    public String getFqty() {
        return fqty;
    }

    public String getOnlineqty() {
        return onlineqty;
    }

    public String getUsedforsell() {
        return usedforsell;
    }

    public String getCansale() {
        return cansale;
    }

    public String getImgurl() {
        return imgurl;
    }
}

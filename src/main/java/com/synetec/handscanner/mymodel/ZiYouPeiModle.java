/*
 * Gson transfer object for one stock row in free configuration, usually read through its getters
 * and setters. Every value is a String, including quantity, cost and prices, so numeric use needs
 * parsing. Most fields are private and marked @Expose, but featurecodes and vebdorid are public
 * with no @Expose and no accessors. A Gson built with excludeFieldsWithoutExposeAnnotation
 * therefore skips those two when reading and writing, while a default Gson handles all fields
 * alike.
 */
package com.synetec.handscanner.mymodel;

import com.google.gson.annotations.Expose;

public class ZiYouPeiModle {
    @Expose
    private String prodid;
    @Expose
    private String code;
    @Expose
    private String name;
    @Expose
    private String drawingno;
    @Expose
    private String spec; //规格
    @Expose
    private String fitcarname; //适用车型
    @Expose
    private String addressname;
    /**
     * Text: parsing with Integer.parseInt fails on decimals such as "2.0" and on null, while
     * Double.parseDouble accepts "2.0".
     */
    @Expose
    private String fqty; //可用数量
    @Expose
    private String fprice; //平均成本
    @Expose
    private String storename; //货架,库房名称
    @Expose
    private String stkid; //货架
    @Expose
    private String whid; //仓库ID
    @Expose
    private String defaultimage;
    public String featurecodes;

    @Expose
    private String onlineqty;
    @Expose
    private String purnotdepot;

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case; null and any other
     * text give false.
     */
    @Expose
    private String usedforsell; //全网(用做取是否是PK库调拨的true/false)
    @Expose
    private String cansale; // 公里定价
    @Expose
    private String saleprice; //最近零售客户价、1级客户价、2级客户价、3级客户价
    @Expose
    private String lastsaleprice; //最近零售客户价
    @Expose
    private String rowno;
    public String vebdorid; //（扫描项判断品名）
    /**
     * Getters and setters are plain pass-throughs, with no trimming, defaulting or validation.
     */
    public String getProdid() {
        return prodid;
    }
    public void setProdid(String prodid) {
        this.prodid = prodid;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getDrawingno() {
        return drawingno;
    }
    public void setDrawingno(String drawingno) {
        this.drawingno = drawingno;
    }
    public String getSpec() {
        return spec;
    }
    public void setSpec(String spec) {
        this.spec = spec;
    }
    public String getFitcarname() {
        return fitcarname;
    }
    public void setFitcarname(String fitcarname) {
        this.fitcarname = fitcarname;
    }
    public String getAddressname() {
        return addressname;
    }
    public void setAddressname(String addressname) {
        this.addressname = addressname;
    }
    public String getFqty() {
        return fqty;
    }
    public void setFqty(String fqty) {
        this.fqty = fqty;
    }
    public String getFprice() {
        return fprice;
    }
    public void setFprice(String fprice) {
        this.fprice = fprice;
    }
    public String getStorename() {
        return storename;
    }
    public void setStorename(String storename) {
        this.storename = storename;
    }
    public String getStkid() {
        return stkid;
    }
    public void setStkid(String stkid) {
        this.stkid = stkid;
    }
    public String getWhid() {
        return whid;
    }
    public void setWhid(String whid) {
        this.whid = whid;
    }
    public String getDefaultimage() {
        return defaultimage;
    }
    public void setDefaultimage(String defaultimage) {
        this.defaultimage = defaultimage;
    }
    public String getOnlineqty() {
        return onlineqty;
    }
    public void setOnlineqty(String onlineqty) {
        this.onlineqty = onlineqty;
    }
    public String getPurnotdepot() {
        return purnotdepot;
    }
    public void setPurnotdepot(String purnotdepot) {
        this.purnotdepot = purnotdepot;
    }
    public String getUsedforsell() {
        return usedforsell;
    }
    public void setUsedforsell(String usedforsell) {
        this.usedforsell = usedforsell;
    }
    public String getCansale() {
        return cansale;
    }
    public void setCansale(String cansale) {
        this.cansale = cansale;
    }
    public String getSaleprice() {
        return saleprice;
    }
    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }
    public String getLastsaleprice() {
        return lastsaleprice;
    }
    public void setLastsaleprice(String lastsaleprice) {
        this.lastsaleprice = lastsaleprice;
    }
    /**
     * A String here but an Integer in MarkCatPeisModle.
     */
    public String getRowno() {
        return rowno;
    }
    public void setRowno(String rowno) {
        this.rowno = rowno;
    }
}

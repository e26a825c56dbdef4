/*
 * Gson transfer object for one free-configuration order line. Its fields are private and reached
 * through plain getters and setters that do no checking. Every field carries @Expose, so a Gson
 * built with excludeFieldsWithoutExposeAnnotation reads and writes all of them, and a default Gson
 * ignores the annotation. Quantity, price and ids are text, while amt, tlamt, mid and rowno are
 * Integer wrappers that may be null.
 */
package com.synetec.handscanner.mymodel;

import com.google.gson.annotations.Expose;

/**
 * 自由配实体类*/
public class MarkCatPeisModle {
    @Expose
    private String id;
    @Expose
    private String prodid; //产品ID
    @Expose
    private String prodcode; //产品编码
    @Expose
    private String fitcar; //适用车型
    @Expose
    private String prodname; //产品名称
    @Expose
    private String spec; //规格描述
    @Expose
    private String prodarea; //产品产地
    @Expose
    private String drowingno; //产品图号
    @Expose
    private String qty; //数量
    @Expose
    private String price; //价格
    /**
     * Gson's Integer adapter cannot read a fractional number such as 12.5 into this field and
     * fails parsing; it also stays null when the key is absent.
     */
    @Expose
    private Integer amt; //总价
    /**
     * Same Integer rules as amt: null when missing, and a parse failure on fractional input.
     */
    @Expose
    private Integer tlamt; //总包邮价
    @Expose
    private String isexigence; //是否加急
    /**
     * Integer wrapper, so code that unboxes it to int throws NullPointerException when the JSON
     * had no mid.
     */
    @Expose
    private Integer mid;//主单ID
    @Expose
    private String storename;//仓库
    @Expose
    private String stkid;//仓库ID
    @Expose
    private String ispushtovendor;//是否供应商配送
    /**
     * Integer here but String in ZiYouPeiModle, so copying a row number between the two needs a
     * conversion.
     */
    @Expose
    private Integer rowno;
    @Expose
    private String whid;
    /**
     * Kept as text, unlike amt, so a fractional purchase price survives parsing.
     */
    @Expose
    private String purprice;
    @Expose
    private String vendorxpartsid;
    /**
     * Returns the raw value Gson set, or null if the key was missing.
     */
    public String getPurprice() {
        return purprice;
    }

    public void setPurprice(String purprice) {
        this.purprice = purprice;
    }

    public String getVendorxpartsid() {
        return vendorxpartsid;
    }

    public void setVendorxpartsid(String vendorxpartsid) {
        this.vendorxpartsid = vendorxpartsid;
    }

    public String getWhid() {
        return whid;
    }

    public void setWhid(String whid) {
        this.whid = whid;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getProdid() {
        return prodid;
    }
    public void setProdid(String prodid) {
        this.prodid = prodid;
    }
    public String getProdcode() {
        return prodcode;
    }
    public void setProdcode(String prodcode) {
        this.prodcode = prodcode;
    }
    public String getFitcar() {
        return fitcar;
    }
    public void setFitcar(String fitcar) {
        this.fitcar = fitcar;
    }
    public String getProdname() {
        return prodname;
    }
    public void setProdname(String prodname) {
        this.prodname = prodname;
    }
    public String getSpec() {
        return spec;
    }
    public void setSpec(String spec) {
        this.spec = spec;
    }
    public String getProdarea() {
        return prodarea;
    }
    public void setProdarea(String prodarea) {
        this.prodarea = prodarea;
    }
    public String getDrowingno() {
        return drowingno;
    }
    public void setDrowingno(String drowingno) {
        this.drowingno = drowingno;
    }
    public String getQty() {
        return qty;
    }
    public void setQty(String qty) {
        this.qty = qty;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    /**
     * May return null; unbox only after a null check.
     */
    public Integer getAmt() {
        return amt;
    }
    public void setAmt(Integer amt) {
        this.amt = amt;
    }
    public Integer getTlamt() {
        return tlamt;
    }
    public void setTlamt(Integer tlamt) {
        this.tlamt = tlamt;
    }
    public String getIsexigence() {
        return isexigence;
    }
    public void setIsexigence(String isexigence) {
        this.isexigence = isexigence;
    }
    /**
     * Null when the line has no main order id yet, for example before it is saved.
     */
    public Integer getMid() {
        return mid;
    }
    public void setMid(Integer mid) {
        this.mid = mid;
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
    public String getIspushtovendor() {
        return ispushtovendor;
    }
    public void setIspushtovendor(String ispushtovendor) {
        this.ispushtovendor = ispushtovendor;
    }
    /**
     * Returns a wrapper; comparing two rows with == compares Integer references, not values,
     * outside the small cached range.
     */
    public Integer getRowno() {
        return rowno;
    }
    public void setRowno(Integer rowno) {
        this.rowno = rowno;
    }

}

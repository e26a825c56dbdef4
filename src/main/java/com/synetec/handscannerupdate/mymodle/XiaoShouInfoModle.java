/*
 * Line-item model for a sales quotation entry: every field is a private String marked with Gson's
 * @Expose and reached through a plain getter/setter pair. Because all of the fields are exposed, a
 * Gson instance set to exclude fields without @Expose still reads and writes the whole item.
 */
package com.synetec.handscannerupdate.mymodle;

import com.google.gson.annotations.Expose;

/**
 * 26新增销售报价柜的 --  条目
 * */
public class XiaoShouInfoModle {

	@Expose private String id	;//	明细序号
	@Expose private String prodid	;//	配件id
	@Expose private String prodcode	;//	配件编码
	@Expose private String prodname	;//	配件名称
	@Expose private String defaultimage	;//	图片
	@Expose private String fitcar	;//	车型
	@Expose private String spec	;//	规格
	@Expose private String vendorid	;//	配件供应商id
	@Expose private String prodarea	;
	@Expose private String drowingno	;//	图号
	@Expose private String stkid	;//	仓位id
	/**
	 * qty, price and amt are independent text values, and nothing here recomputes amt when qty or
	 * price changes.
	 */
	@Expose private String qty	;//	数量
	@Expose private String price	;//	价格
	@Expose private String amt	;//	金额
	@Expose private String whid	;//	仓库id
	@Expose private String storename	;//	仓库名称
	/**
	 * returnqty is text like qty, so compare them only after parsing, since "10".compareTo("9")
	 * ranks "10" first.
	 */
	@Expose private String returnqty	;//	已退货数量
	@Expose private String rowno	;

	/**
	 * Accessors store and return values unchanged, with no null or format check.
	 */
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
	public String getProdname() {
		return prodname;
	}
	public void setProdname(String prodname) {
		this.prodname = prodname;
	}
	public String getDefaultimage() {
		return defaultimage;
	}
	public void setDefaultimage(String defaultimage) {
		this.defaultimage = defaultimage;
	}
	public String getFitcar() {
		return fitcar;
	}
	public void setFitcar(String fitcar) {
		this.fitcar = fitcar;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public String getVendorid() {
		return vendorid;
	}
	public void setVendorid(String vendorid) {
		this.vendorid = vendorid;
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
	public String getStkid() {
		return stkid;
	}
	public void setStkid(String stkid) {
		this.stkid = stkid;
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
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public String getWhid() {
		return whid;
	}
	public void setWhid(String whid) {
		this.whid = whid;
	}
	public String getStorename() {
		return storename;
	}
	public void setStorename(String storename) {
		this.storename = storename;
	}
	public String getReturnqty() {
		return returnqty;
	}
	public void setReturnqty(String returnqty) {
		this.returnqty = returnqty;
	}
	public String getRowno() {
		return rowno;
	}
	public void setRowno(String rowno) {
		this.rowno = rowno;
	}
}

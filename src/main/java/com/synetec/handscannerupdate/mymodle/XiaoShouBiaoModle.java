/*
 * Row model for the sales, warehouse and logistics summary reports, with one class carrying the
 * fields of all of them. Most fields are private and have a plain getter/setter pair, while
 * mlamtper, chainid, whid and supplyid are public and have no accessors. Every value, amounts and
 * counts included, is held as a String, and nothing is computed inside the class.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 24-销售表 汇总
 */
public class XiaoShouBiaoModle {
	private String docno;// 	单据号
	private String cdates;// 	订单日期（单据的日期）
	private String dates;// 	创建时间
	private String prodcode;// 	配件编码
	private String prodname;// 	配件名称
	/**
	 * Quantities and prices are text, and adding two of them with + concatenates them: "3" + "4"
	 * gives "34", so parse them before doing arithmetic.
	 */
	private String qty;// 	单据数量
	private String orprice;// 	单据单价
	private String btname;// 	单别
	private String details;// 	详情
	private String billcount;// 	单据数
	private String customername;
	private String mlamt;
	private String rowno;
	private String name;
	private String username;// 	创建人
	private String auditname;// 	审核人
	/**
	 * tlpz, tlbill and tlqty share one comment but are separate fields with separate accessors,
	 * and nothing here links their values.
	 */
	private String tlpz;// 	数量合计
	private String tlbill;// 	数量合计
	private String tlqty;// 	数量合计
	private String tloamt;// 	金额合计
	private String tlamt;
	private String tlfamt;// 	实际金额合计
	/**
	 * Public with no getter or setter, so code that copies this object through accessors leaves it
	 * out; read and write it directly.
	 */
	public String mlamtper;

//	 下面为仓库封装的接口 自定义

	public String chainid;
	private String addressname;
	private String spec;// 	规格
	private String featurecodes;// 	特征码
	private String fitcarname;// 	适配车型
	private String drawingno;// 	图号
	private String whname;// 	仓库名称
//  客户数量
	private String customernum;
// 图片后面详情的所有 需要
	public String whid;// 	仓库id
	private String whidname;// 	仓库id名称
	private String remark;// 	备注
	//	 完善信息
	private String purman;// 	业务员
	/**
	 * chainName is a private field separate from the public chainid; the two differ only in case
	 * and nothing here keeps them in step.
	 */
	private String chainName;
	private String auditdate;
	private String amt;
	private String billname;
	private String paperqty;//账目
	private String realqty;//实盘
	/**
	 * Like mlamtper, supplyid is reachable only as a public field, while supplyname goes through
	 * getSupplyname and setSupplyname.
	 */
	public String supplyid;// 	供应商id
	private String supplyname;// 	供应商

	//	下面为 物流汇总 条目 /物流汇总-运输费
	private String tlorder;// 	物流费
	private String freightmoney;// 	代收金额
	private String tlbillnum;// 	单据总数
	private String audtitime;// 	审核
	private String freightcode;// 	物流单号
	/**
	 * behalfamt and freightmoney carry similar labels but are independent fields, so setting one
	 * leaves the other null.
	 */
	private String behalfamt;// 	代收货款
	private String freightcompanyname;// 	物流公司
	//  下面条目 总运费，客户数量等一样
	private String famt;// 	运费
	private String fqty;// 	数量
	private String freightnum;// 	物流单号的总数
	private String tlfreightamt;// 	运费合计
	private String tlbehalfamt;

	/**
	 * The explicit no-argument constructor sets nothing, so every field, public or private, starts
	 * as null and any getter may return null.
	 */
	public XiaoShouBiaoModle() {
	}

	/**
	 * Accessors from here down pass the reference straight through: each setter stores exactly
	 * what it receives, null or empty included, and each getter returns it unchanged.
	 */
	public String getAddressname() {
		return addressname;
	}

	public void setAddressname(String addressname) {
		this.addressname = addressname;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getFeaturecodes() {
		return featurecodes;
	}

	public void setFeaturecodes(String featurecodes) {
		this.featurecodes = featurecodes;
	}

	public String getFitcarname() {
		return fitcarname;
	}

	public void setFitcarname(String fitcarname) {
		this.fitcarname = fitcarname;
	}

	public String getDrawingno() {
		return drawingno;
	}

	public void setDrawingno(String drawingno) {
		this.drawingno = drawingno;
	}

	public String getWhname() {
		return whname;
	}

	public void setWhname(String whname) {
		this.whname = whname;
	}

	public String getCustomernum() {
		return customernum;
	}

	public void setCustomernum(String customernum) {
		this.customernum = customernum;
	}

	/**
	 * Like the other totals, tlbehalfamt is stored as text from the caller; the class never sums
	 * behalfamt values into it.
	 */
	public String getTlbehalfamt() {
		return tlbehalfamt;
	}

	public void setTlbehalfamt(String tlbehalfamt) {
		this.tlbehalfamt = tlbehalfamt;
	}

	public String getFreightnum() {
		return freightnum;
	}

	public void setFreightnum(String freightnum) {
		this.freightnum = freightnum;
	}

	public String getBillcount() {
		return billcount;
	}

	public void setBillcount(String billcount) {
		this.billcount = billcount;
	}

	public String getTlfreightamt() {
		return tlfreightamt;
	}

	public void setTlfreightamt(String tlfreightamt) {
		this.tlfreightamt = tlfreightamt;
	}

	public String getAudtitime() {
		return audtitime;
	}

	public void setAudtitime(String audtitime) {
		this.audtitime = audtitime;
	}

	public String getFreightcode() {
		return freightcode;
	}

	public void setFreightcode(String freightcode) {
		this.freightcode = freightcode;
	}

	public String getBehalfamt() {
		return behalfamt;
	}

	public void setBehalfamt(String behalfamt) {
		this.behalfamt = behalfamt;
	}

	public String getFreightcompanyname() {
		return freightcompanyname;
	}

	public void setFreightcompanyname(String freightcompanyname) {
		this.freightcompanyname = freightcompanyname;
	}

	public String getFreightmoney() {
		return freightmoney;
	}

	public void setFreightmoney(String freightmoney) {
		this.freightmoney = freightmoney;
	}

	/**
	 * famt and fqty have no link to amt and qty, and each pair is stored and read on its own.
	 */
	public String getFamt() {
		return famt;
	}

	public void setFamt(String famt) {
		this.famt = famt;
	}

	public String getFqty() {
		return fqty;
	}

	public void setFqty(String fqty) {
		this.fqty = fqty;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getWhidname() {
		return whidname;
	}

	public void setWhidname(String whidname) {
		this.whidname = whidname;
	}

	/**
	 * paperqty and realqty are kept apart and no difference between them is computed here; a
	 * caller wanting the gap parses both, so "10" and "8" give 2.
	 */
	public String getPaperqty() {
		return paperqty;
	}

	public void setPaperqty(String paperqty) {
		this.paperqty = paperqty;
	}

	public String getRealqty() {
		return realqty;
	}

	public void setRealqty(String realqty) {
		this.realqty = realqty;
	}

	public String getAuditname() {
		return auditname;
	}

	public void setAuditname(String auditname) {
		this.auditname = auditname;
	}

	public String getSupplyname() {
		return supplyname;
	}

	public void setSupplyname(String supplyname) {
		this.supplyname = supplyname;
	}

	public String getTlbillnum() {
		return tlbillnum;
	}

	public void setTlbillnum(String tlbillnum) {
		this.tlbillnum = tlbillnum;
	}

	public String getPurman() {
		return purman;
	}

	public void setPurman(String purman) {
		this.purman = purman;
	}

	public String getTlorder() {
		return tlorder;
	}

	public void setTlorder(String tlorder) {
		this.tlorder = tlorder;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuditdate() {
		return auditdate;
	}

	public void setAuditdate(String auditdate) {
		this.auditdate = auditdate;
	}

	public String getAmt() {
		return amt;
	}

	public void setAmt(String amt) {
		this.amt = amt;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTlpz() {
		return tlpz;
	}

	public void setTlpz(String tlpz) {
		this.tlpz = tlpz;
	}

	public String getTlbill() {
		return tlbill;
	}

	public void setTlbill(String tlbill) {
		this.tlbill = tlbill;
	}

	public String getTlqty() {
		return tlqty;
	}

	public void setTlqty(String tlqty) {
		this.tlqty = tlqty;
	}

	public String getTlfamt() {
		return tlfamt;
	}

	public void setTlfamt(String tlfamt) {
		this.tlfamt = tlfamt;
	}

	/**
	 * getTlamt sits apart from setTlamt, which comes after the chainName accessors, yet both read
	 * and write the same tlamt field.
	 */
	public String getTlamt() {
		return tlamt;
	}

	public String getChainName() {
		return chainName;
	}

	public void setChainName(String chainName) {
		this.chainName = chainName;
	}

	public void setTlamt(String tlamt) {
		this.tlamt = tlamt;
	}

	public String getBtname() {
		return btname;
	}

	public void setBtname(String btname) {
		this.btname = btname;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	/**
	 * docno, cdates and dates are all plain text with no date parsing here, so their format is
	 * whatever the setter was given.
	 */
	public String getDocno() {
		return docno;
	}

	public void setDocno(String docno) {
		this.docno = docno;
	}

	public String getCdates() {
		return cdates;
	}

	public void setCdates(String cdates) {
		this.cdates = cdates;
	}

	public String getDates() {
		return dates;
	}

	public void setDates(String dates) {
		this.dates = dates;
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

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getOrprice() {
		return orprice;
	}

	public void setOrprice(String orprice) {
		this.orprice = orprice;
	}

	public String getTloamt() {
		return tloamt;
	}

	public void setTloamt(String tloamt) {
		this.tloamt = tloamt;
	}

	public String getBillname() {
		return billname;
	}

	public void setBillname(String billname) {
		this.billname = billname;
	}

	public String getCustomername() {
		return customername;
	}

	public void setCustomername(String customername) {
		this.customername = customername;
	}

	/**
	 * mlamt has accessors, while the public mlamtper has none and must be used directly.
	 */
	public String getMlamt() {
		return mlamt;
	}

	public void setMlamt(String mlamt) {
		this.mlamt = mlamt;
	}

	public String getRowno() {
		return rowno;
	}

	/**
	 * rowno is text, so sorting rows by it compares characters, putting "10" before "9", unless it
	 * is parsed first.
	 */
	public void setRowno(String rowno) {
		this.rowno = rowno;
	}

}

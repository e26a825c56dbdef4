/*
 * Public-field record for one sales-return detail line; id and prodId are ints that default to 0,
 * while every other field is a String that defaults to null.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 订单详情 集合再炸一层
 */
public class DtSalReturnDetials {
	public String refdocno;
	public String refdocid;
	public String prodCode;
	public String prodName;
	public String spec;
	public String qty;
	public String price;
	public String state;
	public String whid;
	public String storeName;
	public String prodArea;
	public  String drowingNo;
	public int id;
	public String defaultimage;
	public String reason;
	public String reasonname;//原因描述
	public String amt;
	public int prodId;
}

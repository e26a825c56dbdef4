/*
 * Holds one goods line of a printed bill as text fields; the four-argument constructor leaves spec
 * unset.
 */
package com.synetec.handscannerupdate.market.print;

public class BillsPartsBean {
	
	public String code;
	public String name;
	public String number;
	public String price;
	public String spec;

	/**
	 *商品资料
	 */
	public BillsPartsBean() {
	}
	
	public BillsPartsBean(String code, String name, String number,String price) {
		this.code = code;
		this.name = name;
		this.number = number;
		this.price = price;
	}

}

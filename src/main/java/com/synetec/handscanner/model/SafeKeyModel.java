package com.synetec.handscanner.model;

public class SafeKeyModel {

	public int id;
	public int userid;
	public int chainid;
	public String user_name;
	public String rentid;
	public String xpartsid;
	/**
	 * A String, so compare with "1" to "6" as text, not as ints.
	 */
	public String source; //1扫一扫 2 打印 3箱包 4入库 5下箱 6回单

}

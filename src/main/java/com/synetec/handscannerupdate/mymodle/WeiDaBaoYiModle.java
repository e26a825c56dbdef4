package com.synetec.handscannerupdate.mymodle;

/**
 * 待打包的  获取出
 * */
public class WeiDaBaoYiModle {

	public  String customerid;//	客户id
	public  String customercode;
	public  String customername;//	客户名称
	public  String cdate;
	public  String cdatestring;//	-订单的时间
	public  String saleqty;//	+单据订单数量
	public  String salenum;//	+单据数
	/**
	 * customeraddr and address are separate fields; nothing here copies one into the other.
	 */
	public  String customeraddr;//	+地址
	public  String tel;//	+联系电话
	public  String deliverid	;
	public  String address;//	地址


	// 	下面为取出数据变量
	public  String rentid	;
	public  String chainid	;
	public  String datesstring	;

}

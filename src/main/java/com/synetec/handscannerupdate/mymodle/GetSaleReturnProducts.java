package com.synetec.handscannerupdate.mymodle;

/**
 * 查询配件销售信息
 */
public class GetSaleReturnProducts {
	public String whid;   //仓库id
	public String code;//	配件编号
	public String name;//	配件名称
	public String spec;//	规格
	public String drawingno;//	图号
	public String defaultimage;//	图片
	public String fitcarname;//	适用车型
	public String storename;//	仓库名称
	public  String refdocno;	//	订单号
	public  String refdocid;//	单据id
	public  String saleqty;//	销售数量
	public  String returnqty;//	已退货数量
	public  String lastsaleprice;//	最近销售价
	public String fprice;//	最近销售价
	public String isimage;//	是否显示图片  0-否；1-是
	public String featurecodes;//		特征码
	public String addressname;//	仓位名称
	public String vendorid;//		配件供应商id
	public String fqty;//		选中退货数量
	public  String stkid;//		仓位id
	public int prodid;//		配件id
	/**
	 * isSelect starts at -1, meaning never tapped, and any value above -1 means tapped, so to
	 * clear it reset it to -1, not 0.
	 */
	public int isSelect = -1;  // 是否选中退货，   -1 未点   大于-1 点过

}

package com.synetec.handscannerupdate.mymodle;

import com.synetec.handscanner.model.GoDownXiangModle;

import java.util.ArrayList;
import java.util.List;

//点击配件盘点出来新页面，货位代替进退货

public class RuOrChuGoDownModle {
	public String prodcode	;//	配件编码
	public String prodname	;//	配件名称
	public String id	;
	public String prodid	;
	public String barcode	;//	条码
	public String isbarcode	;
	public String defaultimage	;//	大背景图（暂时没用）
	public String rentid	;
	public String brandname	;//	品牌
	public String enginename	;//	发动机
	public String fitcar	;//	车型下面一排
	public String spec	;//	规格
	public String unitname	;//	单位
	public String whid	;//	仓库id
	public String whname	;//	仓库
	public String price	;//	单价
	public String qty	;//	出入库数量
	public String amt	;//	金额
	public String remarks	;//	备注，手动录入
	public String prodarea	;
	public String stkid	;//	仓位id
	public String drowingno	;//	图号
	public String chainid	;

	public String isstate;//	自己方便
	public String mid;
	public String refcode	;//	换货流水号
	public String returnqty;//扫描单据时，当前单据的数量
	public String refiorder;
	public String vendorid;//		供应商id
	public String qr_barcode;//厂商码
	public String barcodeflag;//箱码还是散码
	public String box_code_count;//箱码个数
	public String box_code_qty;//箱支持数量
	public String pickqty;//拣货数量




	/**
	 * isSelect is a local flag that starts false and is separate from the data fields.
	 */
	public boolean isSelect=false;//是否代码中属性

	/**
	 * codeInfos starts as an empty list, never null.
	 */
	public List<GoDownXiangModle> codeInfos = new ArrayList<GoDownXiangModle>();
	//	点击盘点
	public String refbilltypeid;//单别

	public String supplyname;//供应商
	public String totalweight;//总重量
	public String singleweight;//单个重量

	/**
	 * ycflag uses "1" for yes and "0" for no, stored as text.
	 */
	public String ycflag;//是否为一次定位 1是 0 否

	public String pickqtytemp; //记录拣货调拨的数量

	public String daiJianQty;//待拣数量
}

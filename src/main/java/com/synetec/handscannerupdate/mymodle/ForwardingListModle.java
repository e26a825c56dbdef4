package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 转进去实体类
 * 点击一级菜单出现的结构
 * */
public class ForwardingListModle implements Serializable{
	public String  id;
	public String  docno;//	单据号
	public String  objtype;//	对方类型
	public String  senduserid;//	承运人id
	public String  senduser;//	承运人名称
	public String  freightcode;//	物流单号
	public String  freight_image;//	物流回单照片
	public String  freightcompanyid;//	物流公司id
	public String  freightcompanyname;//	物流公司 名称
	public String  weight;//	物流公斤数
	public String  freightcompanphone;//	物流公司联系方式
	public String  freightmoney;//	物流代收货款
	public String  productprotectmoney;//	物流产品保护费
	public String  behalfamt;//	物流费
	public String  receiver;//	收货人
	public String  receiveaddress;//	收货地址
	public String  receivephone;//	收货人联系方式
	public String  receivetel;//	收货人电话
	public String  packages;//	箱数
	public String  docs;//	单据数
	public String  prods;//	种类数
	public String  qtys;//	数量
	public String  remark;//	备注
	/**
	 * packflag and state hold the numeric codes listed beside them as Strings, so compare them
	 * with text like "1" rather than with ints.
	 */
	public String  packflag;//	打包标识   0-未打包；1-已打包
	public String  state;//	0-已打包待分拣,1-未分拣,2-分拣中,3-已分拣待发货,(已分拣车号字段),4-已发货派件中，5-已完成,6-已中止',
	public String  auditer;//	审核人
	public String  audtitime;//	审核时间
	/**
	 * audtitimestring and datesstring are display copies of audtitime and dates; nothing here
	 * keeps each pair in step.
	 */
	public String  audtitimestring;//	审核时间字符串显示
	public String  dates;//	创建时间
	public String  datesstring;//	创建时间
	public String  rowno;//	行号
	public String  totalmoney;//	总金额
}

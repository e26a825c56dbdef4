/*
 * Carries the values of one printed bill as public String fields, so prices, quantities and dates
 * arrive already formatted as text. The goods lines sit in parts and nested bills in listDocons,
 * and both start as empty lists. The print count and type both default to 1.
 */
package com.synetec.handscannerupdate.market.print;

import java.util.ArrayList;
import java.util.List;

public class BillsPrintBean {
	public String id;
	/**
	 * 出货单
	 */
	public String docno;
	/**
	 * 商品列表
	 */
	public ArrayList<BillsPartsBean> parts = new ArrayList<BillsPartsBean>();
	/**
	 * 总价
	 */
	public String tatalPrice;
	/**
	 * 客户名称
	 */
	public String customerName;
	public String receiver;
	/**
	 * 联系电话
	 */
	public String tel;;
	/**
	 * 送货地址
	 */
	public String customerAdress;
	/**
	 * 备注
	 */
	public String remark;
	/**
	 * 公司名称
	 */
	public String companyName;
	/**
	 * 公司电话
	 */
	public String companyTel;
	/**
	 * 发送日期
	 */
	public String senddate;
	/**
	 * 货运公司
	 */
	public String logisticsname;
	/**
	 * 货运地址
	 */
	public String logisticsnameAdress;
	/**
	 * 货运电话
	 */
	public String logisticsnameTel;
	/**
	 * 货运联系人
	 */
	public String sendName;
	/**
	 * 货运名称
	 */
	public String sendCompany;
	/**
	 * 合计价格
	 */
	public String receivablePrice;
	/**
	 * 合计数量
	 */
	public String qty;
	public String collection;
	/**
	 * 图片地址
	 */
	public String nocheck_gathering_url;
	/**
	 * 二维码
	 */
	public String gathering_url;
	
	public String detail_url;
	/**
	 * 店铺信息
	 */
	public String merchantRemark;
	
	/**
	 * 优惠
	 */
	public String discountPrice;
	public String settlement;
	
	public String allCusAndMoney;
	public String allCusAndQty;
	public String delivery;
	public String creatername;
	
	/**
	 * Holds further bills of the same type; it starts as an empty list rather than null, so
	 * callers can add to it directly.
	 */
	public List<BillsPrintBean> listDocons = new ArrayList<BillsPrintBean>();
	
	public String mid;
	/**
	 * 打印张数
	 */
	public int printNums = 1;
	/**
	 * Starts at 1, like printNums, so a bean built without setting either still has a value.
	 */
	public int printType = 1;
}

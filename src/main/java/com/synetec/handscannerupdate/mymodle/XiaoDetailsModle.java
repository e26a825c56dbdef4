/*
 * Three-string record holding one line's reason id, quantity and detail id.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 订单详情 集合再炸一层
 */
public class XiaoDetailsModle {
	public String reasonId;
	public String qty;
	public String detailId;
}

package com.synetec.handscannerupdate.mymodle;

/**
 * 选中图片的时候，点开图片 所有信息，forBackData
 * */
public class MyNewPanAllModle {
	//	图片后3个和后2个变量，代表明细类
	public String peiCode		;//	配件编码
	public String huoName		;//	货位
	public String peiName		;//	配件名称
	public String cheXing		;//	车型
	public String guiGe		;//	规格
	public String adress		;//	仓位地址
	public String cangName	;//	仓库
	/**
	 * The quantity and amount pairs are all Strings, so any sum or difference needs parsing first.
	 */
	public String pYK_nums	;//	未盘数量
	public String pYK_money	;//	未盘金额
	public String sP_nums		;//	损溢数量
	public String sP_money	;//	损溢金额
	public String zM_nums		;//	帐面数量
	public String zM_money	;//	帐面金额
	public String tuHao		;//	图号
	// 	图片位置为零的时候，是第一个头,全为空的时候是第二个title
	public String img_title	;

	public String peiId;//	序号id
	public String my_img;//  图片地址
}

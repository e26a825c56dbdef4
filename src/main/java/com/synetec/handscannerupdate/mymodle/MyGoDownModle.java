package com.synetec.handscannerupdate.mymodle;

import com.synetec.handscanner.model.GoDownXiangModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 拆散 对应的 实体类
 * */
public class MyGoDownModle {
	public  String whname		;//	仓库名称
	public  String peiId	;//	配件序号
	public  String peiCode	;//	唯一编码
	public  String cheXing	;//	车型
	public  String huoName	;//	货位
	public  String peiName	;//	配件名称
	public  String guiGe		;//	规格
	public  String teZheng		;//	特征码
	public  String cangName		;//	标准仓
	public  String peiNums	;//	数量
	public  String tuHao		;//	图号
	public  String unitname		;//	单位
	public  String adress	;//	仓位地址
	public  String defaultimage	;//	图片
	/**
	 * returnqty holds the quantity on the scanned document and is separate from peiNums.
	 */
	public String returnqty;//	扫描单据时，当前单据的数量，

	public String  myBarcode		;
	public  String myProdcode	;//	配件编码
	public  String id	;//	配件id
	public String qr_barcode;//厂商码
	public String barcodeflag;//箱码还是散码
	public String box_code_count;//箱码个数
	public String box_code_qty;//箱支持数量
	/**
	 * codeInfos starts as an empty list, never null, so box codes can be added without a null
	 * check.
	 */
	public List<GoDownXiangModle> codeInfos = new ArrayList<GoDownXiangModle>();

	public String ycflag; //一次定位

	//用于发货需要
	public String daiJianNums;//待拣数量
	public String YiJianNums;//已拣数量
}

package com.synetec.handscanner.model;

import java.io.Serializable;

/**
 * Every field, prices and limits included, is a String that stays null until set. Parse before
 * doing arithmetic or comparing, since as text "9" sorts after "10".
 */
public class ProduceInfo implements Serializable {
    public String categoryid;//产品类别ID（列表空，编辑传递本字段）
    public String typeid_;//产品类型ID（必填）
    public String id;
    public String name;
    public String code; //产品编码
    public String imgurls;//产品图片获取方式
    public String brandname; //品牌
    public String featurecodes; //特征
    public String barcode;//条形码
    public String categoryname; //分类

    public String typename; //类型
    public String spec;//规格
    public String unitname; //单位
    public String wholesaleprice; //批发价
    public String transferprice;//调拨价

    public String retailprice; //零售价
    public String packnumber;//包装数
    public String standardnumber;//标准数
    public String weight;//重量
    public String lowerlimit;//下限

    public String upperlimit;//上限
    public String xpartsprice; //配件折扣价，内部客户可见，需和基本单位价同步
    public String standbyprice1; //零售价，内部客户，散客、企业、业务员、门店，非内部客户，零售|二级|三级|四级|五级客户（必填）
    public String standbyprice2; //同上
    public String standbyprice3; // 同上

    public String remark; //备注
    public String batchprice; //批发价，外部客户，非内部客户时，一级|二级|三级|四级|五级客户（必填）
    public String consultprice;//进货价
    public String counterclaimprice;//反索赔价
    public String defaultcarname;//默认车型
    public String lastpurprice;//折扣价，供应商是折扣价，客户是统一结算价。   注意供应商和客户用的是同一字段

    public String defaultimage; //图片
    public String drawingno;//图号
    public String fitcarname;//适用车型
    public String addressname;//车架号
}

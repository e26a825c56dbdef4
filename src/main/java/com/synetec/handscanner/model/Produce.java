/*
 * Serializable product row in which most strings default to "" instead of null, while retailprice,
 * stocknum and fqty default to "1". An instance that is never filled in therefore reads as price
 * one and stock one.
 */
package com.synetec.handscanner.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Produce implements Serializable {
    public String id = "";          //产品ID
    public String defaultimage = "";//图片
    public String name = "";        //名称
    public String code = "";        //编码
    public String retailprice = "1"; //价格
    public String stocknum = "1";   //库存
    public String drawingno = "";   //图号
    public String spec = "";        //规格描述
    public String featurecodes = "";//特征
    public String defaultcarname = ""; //默认车型名称
    public String addressname = "";
    public String fitcarname = "";  //适用车型
    public String productimgs = "";
    public String fqty = "1";       //可用库存

    public String vendorid = "";    //供应商ID
    public String isimage = "";

    public String storename = "";   //库房名称

    /**
     * A Boolean wrapper: if it is assigned null, auto-unboxing it throws NullPointerException.
     */
    public Boolean isSelected = false;
    public int printNumber = 1;
    public String cansale = "";
    /**
     * Starts empty, and every value must be Serializable for Java serialization of the product to
     * succeed.
     */
    public Map<String, Object> detailMaps = new HashMap<>();
}

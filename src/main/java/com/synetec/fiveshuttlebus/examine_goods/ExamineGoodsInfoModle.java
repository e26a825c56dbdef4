/*
 * Flat data holder for one inspection record, with document-level fields above the divider and
 * per-product fields below it, all strings except two selection flags. Unlike the other data
 * holders here it does not implement Serializable, so it cannot travel in an Intent or Bundle as a
 * Serializable extra.
 */
package com.synetec.fiveshuttlebus.examine_goods;

public class ExamineGoodsInfoModle {
    public String id;
    public String mid;
    public String chainid;
    public String deliveryareaname;
    public String logisticstel;
    /**
     * ExamineGoodsInfoAdapter treats the value "1" as already inspected and shows inspectorname
     * and inspectiondate; any other value falls back to the checkqty test.
     */
    public String state;
    public String deliverys;    //收货人手机
    public String logisticsmobie;
    public String logisticsid;
    public String routename;
    public String address;
    public String deliveryaddr;
    public String inspectiondate;      //验货时间
    public String docno;        //单号
    public String collectingamt;
    public String senddate;     //制单日期
    public String paymentname;
    public String logisticsname;
    public String statename;
    public String cusmobie;
    public String custname;
    public String customertel;
    public String existsreturn ;    //是否有退货  1 为有
    public String customermobie;   //客户电话
    public String docremarks;
    public String inspectionqty;        //已验货数量
    /**
     * ExamineGoodsInfoAdapter parses this as a number: above zero, e.g. "3", shows 验货中, while "0"
     * shows 未验货.
     */
    public String checkqty;
    public String inspector;    //验货人id
    public String delivename;
    public String cusarea;
    public String receivemobile;  //收货人电话
    public String saleid;
    public String rentid;
    public String receiver;      //收货人姓名
    public String inspectorname;     //验货人姓名
    public String linkman;
    //=======================================================
    public String prodid;
    public String prodcode;     //商品编号
    public String prodname;     //商品名字
    public String spec;
    public String prodarea;
    public String drowingno;

    public String fitcar;    //适配车型
    public String featurecodes;
    public String qty;  //送检数量
    public String unitname;
    public String whid;
    public String inspectionPendingqty;   //验货中数量
    public String picknullqty;    //缺货数量
    public String whname;   //仓库名字
    public String imgurl;   //商品图片
    /**
     * Plain field, false until set; nothing in this class keeps it in step with isSelectSS.
     */
    public boolean isSelect;    //  是否勾选

    public String drawingnumbers;    //图号
    public String qr_barcode;
    public String barcode;
    public String manufacturer_regex;   //已验货云配  0不通过，1通过,商品列表展示的
    public boolean isSelectSS;    //  是否勾选
    public String isreplaceship;
    public String customerid;
    public String deliveryarea;
}

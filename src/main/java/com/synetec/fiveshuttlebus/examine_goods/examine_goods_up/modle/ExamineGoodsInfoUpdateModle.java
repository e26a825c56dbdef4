/*
 * Serializable data holder for one inspection line with its delivery, customer and logistics
 * details. Every value is a public String except isSelectSS and the nested list, and being
 * Serializable it can travel in an Intent or Bundle.
 */
package com.synetec.fiveshuttlebus.examine_goods.examine_goods_up.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamineGoodsInfoUpdateModle implements Serializable {

    public String id;
    public String docno;
    public String whid;
    public String whname;
    public String mid;
    /**
     * The list adapter treats "1" as inspected; any other value sends it to the quantity fields.
     */
    public String state;
    public String statename;

    public String prodid;
    public String prodcode;
    public String prodname;
    public String featurecodes;
    public String spec;
    public String unitname;
    public String qty;

    /**
     * These quantities are text, which the list adapter parses as numbers to choose the
     * in-progress status and the row background.
     */
    public String cancleqty;//取消验货数量
    public String checkqty;//已验货数量
    public String picknullqty;//未验货数量
    public String drowingno;

    public String fitcar;
    public String prodarea;
    public String isreplaceship;

    public String manufacturer_regex;
    public String qr_barcode;

    public String receiver;//收货人
    public String receivemobile;//收货电话
    public String inspector;//验货人ID
    public String inspectorname;//验货人名字
    public String senddate;
    public String address;//配送地址

    public String customerid;
    public String paymentname;
    public String saleid;

    public String inspectiondate;
    public String inspectionqty;
    public boolean isSelectSS;

    public String docremarks;

    public String cusarea;
    public String linkman;
    public String cusmobie;
    public String customertel;

    public String deliveryaddr;
    public String customermobie;
    public String delivename;

    public String chainid;

    public String drawingnumbers;
    /**
     * The value "1" makes the list adapter add a return marker to the product line.
     */
    public String existsreturn;


    public String logisticsname;
    public String logisticstel;
    public String routename;

    public String rentid;
    public String custname;
    public String barcode;
    public String deliveryareaname;

    public String deliveryarea;
    public String deliverys;
    public String collectingamt;
    public String inspectionPendingqty;

    public String logisticsid;
    public String logisticsmobie;

    public String imgurl;

    /**
     * Starts as an empty list rather than null, so nested records of the same type can be added
     * without a null check.
     */
    public List<ExamineGoodsInfoUpdateModle> listDocons = new ArrayList<>();

}

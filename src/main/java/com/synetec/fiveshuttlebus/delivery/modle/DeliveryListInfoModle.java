/*
 * Plain serializable record for one delivery document: who it belongs to, its totals, logistics
 * and payment choices, customer details and delivery progress. Every field except isUnfold holds
 * text, so amounts and counts must be parsed before any arithmetic or comparison. isUnfold is the
 * only field meant for view state rather than document data.
 */
package com.synetec.fiveshuttlebus.delivery.modle;

import java.io.Serializable;

/**
 * 配送单清单
 */

public class DeliveryListInfoModle implements Serializable {

    /**
     * mid : 单据id
     * chainid : 商家id
     * rentid : 仓库id
     */
    public String mid;
    public String chainid;
    public String rentid;
    public String uniquecode;

    /**
     * Kept as text like the other amounts; nothing in this class checks or converts it.
     */
    public String totalamt;

    /**
     * 商品总数
     */
    public String qty;
    /**
     * 订单总额
     */
    public String collectionamt;
    public String partinfo;
    /**
     * 物流ID
     */
    public String logistid;
    /**
     * 物流方式名称
     */
    public String logistname;
    /**
     * 支付方式id
     */
    public String paymentid;
    /**
     * 支付方式
     */
    public String paymentname;
    /**
     * 配件总数量
     */
    public String partcount;
    /**
     * 商品种类个数
     */
    public String itemcount;
    /**
     * 客户ID
     */
    public String customerid;
    /**
     * 客户名称
     */
    public String customername;
    /**
     * 客户编码
     */
    public String customercode;

    /**
     * 客户数量
     */
    public String customercount;
    /**
     * 客户手机号码
     */
    public String customermobie;
    /**
     * 收货地址
     */
    public String arrivalplace;
    /**
     * 是否已送达
     **/
    public String isdelivered;
    /**
     * 已送达的时间
     **/
    public String delivereddates;
    /**
     * 已经送达的商品数量，如果和商品总数一样，就是全部送达了
     **/
    public String delivercount;

    /**
     * 是否展开
     **/
    public boolean isUnfold;

}

package com.synetec.handscanner.model;

/**
 * Every field, including the payment keys described below, is a String and stays null unless
 * assigned.
 */
public class Extras {

    /**
     * id : 繁体，简体，英文名称
     * key : 密钥
     * url : 跳转支付页面，为空跳转原页面
     * receive_id : 收款方id（充值时个人id）
     * pay_detail_url : 付款完成，详情个人uuid地址
     * orderid : 本地订单号
     */


    public String source;//推送消息标识

    public String orderType;//订单类型

    public String receive_id;
    public String key;
    public String pay_detail_url;
    public String orderid;
    public String fromcompanyid;
    public String msgTag;
    public String id;
    public String url;
}

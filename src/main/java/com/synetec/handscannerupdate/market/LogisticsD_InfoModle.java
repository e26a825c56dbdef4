/*
 * Carries one document waiting to ship, with receiver and customer contact fields, plus a
 * selection flag. It is Serializable so whole lists of it can be passed between screens in
 * intents.
 */
package com.synetec.handscannerupdate.market;

import java.io.Serializable;

/**
 * 待发运的销售单（发运时勾选），也用作客户的收货信息（tel、mobie、address）
 */
public class LogisticsD_InfoModle implements Serializable {
    public String id;//单据id
    public String docno;//单据号
    public String sdid;//发运明细id
    public String receivetel;//收货人电话
    public String receiverphone;//收货人手机
    public String deliveryaddr;//收货地址
    public String behalfamt;//可代收金额
    public String tel;//客户电话
    public String mobie;//客户手机
    public String address;//客户地址
    public String customername;//客户名称
    /**
     * Set only on the device by the list screens; it starts false for rows parsed from a response.
     */
    public boolean isCheck;
}

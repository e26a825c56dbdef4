/*
 * Holder for one flash-sale or group-buy product with its image, date range and state.
 */
package com.synetec.handscanner.model;

/**
 * 秒杀/团购商品
 */
public class SecondKillAndGroupBuy {
    public String id;
    public String prodid;
    public String prodname;
    public String imageurl;
    public String begindate;
    public String enddate;
    public String state;
}

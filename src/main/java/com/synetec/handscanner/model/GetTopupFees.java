/*
 * Holder for one top-up option; both values are kept as strings.
 */
package com.synetec.handscanner.model;

/**
 * 充值套餐：通话分钟数和价格
 */
public class GetTopupFees {
    public String callTime;
    public String price;
}

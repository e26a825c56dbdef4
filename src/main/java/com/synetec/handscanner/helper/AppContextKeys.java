/*
 * Declares a single string constant for use as a lookup key elsewhere.
 */
package com.synetec.handscanner.helper;

public class AppContextKeys {

    // 应付账款：提交结算单之后返回前台收银页面
    public static final String FRONTCASHIERToSETTLEBEAN = "frontCashierToSettleBean";
}

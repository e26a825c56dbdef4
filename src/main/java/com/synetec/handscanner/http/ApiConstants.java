/*
 * Holds the server action names, the test-environment host marker and two fixed video page
 * addresses. BASE_URL_TEST_ENVIRONMENT is matched against Constant.EPC_URL elsewhere to tell test
 * from production.
 */
package com.synetec.handscanner.http;

public class ApiConstants {

    /**
     * Compared by substring against Constant.EPC_URL in ApiCaller3 and ApiRequestUtils, so it must
     * stay a fragment that appears verbatim in the test server URL.
     */
    public static final String BASE_URL_TEST_ENVIRONMENT="203.0.113.2:10004";
    /**
     * (银行家)返回当前账套是否开通了资金管理：
     */
    public static final String ERP_GET_CHAIN_IS_OPEN_CF = "FinancialRiskAction.ChainIsOpenCF";
    /**
     * (云金融)到底是什么？开通步骤
     */
    public static final String WEB_URL_CLOUD_FINANCE_OPEN_GUIDANCE_VIDEO="https://h5.tanma.tech/#/video?hjType=2&content_id=f57fdc77da4911ecbf2700163e37290e&corp_id=YOUR_CORP_ID&sales_id=YOUR_SALES_ID&snapshot_id=&content_title=%E4%BA%91%E9%87%91%E8%9E%8D%E5%88%B0%E5%BA%95%E6%98%AF%E4%BB%80%E4%B9%88%EF%BC%9F%E4%B8%A4%E5%88%86%E9%92%9F%E5%B8%A6%E4%BD%A0%E5%BF%AB%E9%80%9F%E4%BA%86%E8%A7%A3%EF%BC%81&content_type=2&source_type=8&source=6cd7ce5f188f11ed9ecb00163e35398d&source_title=%E5%AE%98%E7%BD%91&showType=undefined";
    /**
     * 一分钟了解营销小程序视频
     */
    public static final String WEB_URL_OPEN_YX_XCX="https://h5.tanma.tech/#/video?hjType=2&content_id=c21858e2f10211eca4b700163e371fe1&corp_id=YOUR_CORP_ID&sales_id=YOUR_SALES_ID&snapshot_id=&content_title=%E4%B8%80%E5%88%86%E9%92%9F%E4%BA%86%E8%A7%A3%E8%90%A5%E9%94%80%E5%B0%8F%E7%A8%8B%E5%BA%8F&content_type=2&source_type=8&source=1b77a46abbf611eda41a00163e374b14&source_title=%E5%AE%98%E7%BD%91&showType=undefined";
}

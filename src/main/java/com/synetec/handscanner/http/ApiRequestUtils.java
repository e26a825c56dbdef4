/*
 * Builds the ChainIsOpenCF request parameters, tagging them with isTest when EPC_URL points at the
 * test host.
 */
package com.synetec.handscanner.http;

import com.synetec.handscanner.model.Paramats;
import com.synetec.handscanner.util.StringUtil;

public class ApiRequestUtils {

    /**
     * (银行家)返回当前账套是否开通了资金管理：FinancialRiskAction.ChainIsOpenCF
     */
    public static Paramats getChainIsOpenCF(){
        Paramats paramats=new Paramats(ApiConstants.ERP_GET_CHAIN_IS_OPEN_CF);
        String isTest="0";
        // isTest is sent as the text "1" or "0" rather than a boolean.
        if (StringUtil.isContain(Constant.EPC_URL,ApiConstants.BASE_URL_TEST_ENVIRONMENT)){
            isTest="1";
        }
        paramats.setParameter("isTest",isTest);
        return paramats;
    }
}

/*
 * Builds request parameter objects for the sales module; each method returns a new Paramats and
 * sends nothing itself.
 */
package com.synetec.handscannerupdate.market;

import com.synetec.handscanner.model.Paramats;

/**
 * 销售模块的请求参数
 */
public class MarketUrlManage {

    /**
     * 收款前检查单据是否已结清
     *
     * @param bills 单据类型:单据id
     */
    public Paramats CheckBalanced(String bills, String rentid, String chainid) {
        // The action name and rentid go to the constructor, while bills and chainid are attached
        // as named parameters.
        Paramats paramats = new Paramats("CashierAction.CheckBalanced", rentid);
        paramats.setParameter("bills", bills);
        paramats.setParameter("chainid", chainid);
        return paramats;
    }
}

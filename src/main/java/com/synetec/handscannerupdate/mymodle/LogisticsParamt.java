/*
 * Document id, document number and sdid, all set by the single constructor; the fields stay
 * public.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 物流发运单 单据参数
 * */
public class LogisticsParamt {

    public String id;
    public String docno;
    public String sdid;

    public LogisticsParamt(String id, String docno, String sdid) {
        this.id = id;
        this.docno = docno;
        this.sdid = sdid;
    }
}

/*
 * Serializable summary of one alliance sales document: number, company, total and time text.
 */
package com.synetec.handscannerupdate.warehouse.model;

import java.io.Serializable;

/**
 * 联盟销售单（联盟入库）
 */
public class GetLeagueSales implements Serializable {

    public String id;
    public String docno;
    public String companyname;
    public String tlamt;
    public String datesstring;
}

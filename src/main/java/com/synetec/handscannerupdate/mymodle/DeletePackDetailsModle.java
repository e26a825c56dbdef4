/*
 * Serializable holder of five public string identifiers for one package detail row, read and
 * written directly, with no accessors or checks.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 转进去实体类
 * {"RefBillCode":"TH00030","DetailId":"285890","DocId":"NEW20150520172904","ProdId":"4839282","PackAgeId":"c49b57d6-9d48-4dad-a1e7-ee18b12fea93"}
 * */
public class DeletePackDetailsModle implements Serializable {
    public String Refbillcode;
    public String DetailId;
    public String DocId;
    public String ProdId;
    public String PackAgeId;
}

/*
 * Serializable record of logistics company, delivery document and customer fields, all strings,
 * with two self-typed lists that let one record group several others.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreLogisticsModle  implements Serializable {

    public String id;

    public String logisticsdocno;
    public String logisticsid;
    public String logisticsname;
    public String logisticstel;
    public String packageqty;
    public String prodqty;
    public String prodkind;
    public String isreplaceship;

    public String docno;
    public String dates;
    public String receiver;
    public String tel;
    public String customeraddr;
    public String customerid;
    public String customername;
    public String sender;
    public String sendername;
    public String state;
    public String imgurl;
    public String rentid;
    public String chainid;
    /**
     * The amount is text, so parse it before doing arithmetic.
     */
    public String collectingamt;
    /**
     * Both lists start empty rather than null, so callers can add or iterate at once.
     */
    public List<MoreLogisticsModle> mListDeliverDocnos=new ArrayList<>();//包含多个配送单
    public List<MoreLogisticsModle> mListCompanys=new ArrayList<>();//包含多个物流公司

}

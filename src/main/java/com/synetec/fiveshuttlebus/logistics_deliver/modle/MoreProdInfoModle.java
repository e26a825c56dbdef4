/*
 * Serializable product and shipment record: delivery document, product code, name, spec, package,
 * quantity, amount, customer and logistics company fields, nearly all held as strings, plus one
 * flag and a nested list of its own type.
 */
package com.synetec.fiveshuttlebus.logistics_deliver.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreProdInfoModle implements Serializable {


    public String drowingno;
    public String docno;
    public String dates;
    public String price;
    public String sender;
    public String sendername;
    public String state;
    public String imgurl;
    public String defaultimage;
    public String isreplaceship;
    public String receiver;
    public String rentid;
    public String chainid;
    public String collectingamt;
    public String fitcar;


    public String id;
    public String prodcode;
    public String prodname;
    public String spec;
    public String packagecode;
    public String mid;
    public String prodid;
    /**
     * Quantity, amount and price are strings, so a caller must parse them and handle empty or
     * non-numeric text.
     */
    public String qty;
    public String amt;
    public String packageid;
    public String details;
    public String senddate;
    public String prodarea;

    public String customerid;
    public String customername;
    public String tel;
    public String customeraddr;
    public String logisticsdocno;
    public String logisticsid;
    public String logisticsname;
    public String logisticstel;

    public String packageqty;
    public String prodkind;
    public String prodqty;
    /**
     * Plain flag that is false by default; nothing in this class ties its value to the contents of
     * mListProds.
     */
    public boolean isMore;
    public List<MoreProdInfoModle> mListProds=new ArrayList<>();//包含多个订单信息

}

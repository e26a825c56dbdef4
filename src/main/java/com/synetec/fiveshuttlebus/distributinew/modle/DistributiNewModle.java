/*
 * Serializable data holder for a distribution document row whose lists field nests further rows of
 * the same type, so one instance can carry a tree of documents.
 */
package com.synetec.fiveshuttlebus.distributinew.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistributiNewModle implements Serializable{

    public String id;
    public String mid;
    public String customerid;
    public String name;           //发货对象
    public String docno;          //单号
    public String qty;
    public String creatername;    //创建人
    public String state;
    public String signinbyfive;
    public String carorder;
    public String routename;
    public boolean isAllFinish;
    public boolean isUnfold;
    public String detials;
    public String linkman;
    public String linktel;
    public String recamt;
    public String ispaid;
    public String paidname;
    public String receiver_imgs;
    /**
     * Starts as an empty ArrayList, so a freshly built instance can be appended to without a null
     * check.
     */
    public List<DistributiNewModle> lists=new ArrayList<>();
}

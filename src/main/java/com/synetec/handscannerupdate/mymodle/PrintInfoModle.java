/*
 * Serializable set of label values for printing a package; the first group of text fields starts
 * as empty strings, so unset ones read as empty text rather than null.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;

/**
 * 打印时，获取到的编号。实体类
 * */
public class PrintInfoModle implements Serializable {
    private static final long serialVersionUID = 1L;

    public String docno = "";
    public String keName = "";
    public String qty = "0";
    public String xiangHao = "";
    public String chainname = "";
    public String customername = "";
    public String pycode = "";
    public String arrivalplace = "";
    public String tel = "";//客户信息
    public String adress = "";
    public String userName = "";
    public String time = "";
    public String mobile = "";
    public String wuLiuName = "";
    public String wuLiuPhone = "";

    /**
     * Box count and current box position start as the text "1" and "0", so callers must parse them
     * before doing arithmetic.
     */
    public String xiangNums = "1";
    public String xiangNowPosition = "0";
    public String remark = "";
    public String behalfamt = "";

    /**
     * From here on the fields have no initializer and stay null until assigned.
     */
    public String packageid;//配货单id

    public String salemanname		;//	业务员名称
    public String salemobile		;//	业务员电话

    public String mpaymentname		;//	约定结账方式
    public String deliver_typename		;//	配送方式名称
    public String logisticareaname		;//	物流职能划片名称

    public String receiver;//收货人
    public String receivemobile;//收货人联系方式
    public String logisticsAddr;//收获地址
    public String docRemarks;//单据备注
}

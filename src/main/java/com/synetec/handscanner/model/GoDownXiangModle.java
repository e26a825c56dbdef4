package com.synetec.handscanner.model;

/**
 * 下箱
 *
 */
public class GoDownXiangModle {
    /**
     * Holds the type as text, so compare with "1", "2" or "3", not with ints.
     */
    public String code_type;//箱唛码类型 1厂家码（下箱使用此码） 2箱码（打箱时的箱唛码） 3虚拟码（打包时系统生成的虚拟码）'
    public String qty;//数量
    public String barcode;//二维码
    public String security_code;//2箱码（打箱时的箱唛码）要显示：防伪码
    /**
     * Starts as an empty string, while every other String here starts null.
     */
    public String security_code_tag="";
    public String box_code;//配件二维码要显示：箱码
    public String drawingno;//图号
    public String prodmarkcode;//PSN码（配件唛码）
    public String out_detail_id;//底单明细表的UUID，用于状态回传

    public String code_type_name;
    public int tag; //到货、预期

    public String vendorthreecode;
}

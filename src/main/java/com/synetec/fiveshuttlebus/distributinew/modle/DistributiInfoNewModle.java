/*
 * Serializable plain data holder for one product line of a distribution document, with public
 * mutable fields and every quantity kept as a String that readers must parse themselves.
 */
package com.synetec.fiveshuttlebus.distributinew.modle;

import java.io.Serializable;

public class DistributiInfoNewModle implements Serializable{

    public String id;
    public String mid;
    public String prodid;
    public String prodcode;
    public String prodname;
    public String spec;
    public String prodarea;
    public String drowingno;
    public String fitcar;
    public String featurecodes;
    public String unitname;
    /**
     * Holds text only; no numeric range is enforced in this class.
     */
    public String qty; //           数量
    public String picknullqty;       //缺货数量
    public String checkqty;       //配送数量
    public String inspectionqty;       //已验货数量
    public String whid;
    public String defaultimage;  //默认图片
    public String qr_barcode;    //二维码
    public String barcode;       //条形码
    public String drawingnumbers;     //图号
}

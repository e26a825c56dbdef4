/*
 * Serializable holder of public String fields with no methods or checks; callers set and read each
 * field directly, and every value, even ones named for counts and dates, is kept as text, so any
 * numeric or date parsing happens wherever it is read.
 */
package com.synetec.fiveshuttlebus.cusself.modle;

import java.io.Serializable;

public class CusSelfInfoModle implements Serializable {


    public String c1;
    public String unitname;
    public String docno;
    public String checkqty;
    public String inspectiondate;
    public String s0;
    public String qty;
    public String inspectorname;
    public String spec;
    public String defaultimage;
    public String c0;
    public String prodname;
    public String drawingnumbers;
    public String id;
    public String whid;
    public String drowingno;
    public String qr_barcode;
    public String cancleqty;
    public String mid;
    public String fitcar;
    public String s1;
    public String barcode;
    public String inspectionqty;
    public String deliveryareaname;
    public String prodcode;
    public String prodid;
    public String prodarea;
    public String inspectionstate;
    public String featurecodes;
    public String picknullqty;
}

package com.synetec.handscannerupdate.mymodle;

/**
 * 配件明细
 */
public class NewPanAllModle {
    public  String id;//	盘点单id
    public  String checkstate;//	盘点状态：0-未开始；1-进行中；2-已中止；3-完成',
    public  String startcheckdate;// 	盘点起始时间
    public  String endcheckdate;//	盘点截止时间0，1，2都有的时间

    /**
     * panState is an int set locally that defaults to 0, while checkstate is the String code from
     * the data; nothing here keeps them in step.
     */
    public  int panState;// 自定义参数，点开进去第二个状态 从listview 通过int 取出对应 状态 ↑

    /**
     * mid repeats the check sheet id held in id; neither is filled from the other here.
     */
    public  String  mid;//	盘点单id
    public  String prodid;//	产品id
    public  String barcode;//	主条码
    public  String prodcode;//	产品编码
    public  String prodname;//	产品名称
    public  String realqty0;//    移动端使用
    public  String paperprice;//	帐面单价0，1，2都有的数据
    public  String price;//	盘点单单价合计0，2有的数据
    public  String paperqty;//	帐面数量0，1，2都有的数据
    public    String whid;//	仓库id 0，1，2都有的数据
    public    String stkid;//	仓位id 0，1，2都有的数据
    public  String spec;//	规格0，1，2都有的数据
    public  String drowingno;//	图号0，1，2都有的数据

    public  String defaultimage;//	图片0，1，2都有的数据

    public  String isbarcode;//	0，1，2都有的数据
    public  String ftypename;//	0，1，2都有的数据
    public  String rentid;//	0，1，2都有的数据


    //    0,1,2都有的数据
    public    String realqty;//	实盘数量字段，扫完条码后，自动加一
    /**
     * For price 2.5 and realqty 4, amt should be 10; this class only stores the value and never
     * recomputes it when realqty changes.
     */
    public    String amt;//	金额，价格*实盘量
    public   String unitname;//	单位名称
    public   String whname;//	仓库名称
    public   String qty;//	盘点数量
    public   String dis_paperamt;//	帐面金额
    public   String dis_realamt;//	实盘金额
    public   String realprice;
    public   String featurecodes;
    public   String fitcar;
    public   String remarks;
    public   String stkname;//   仓位名称
    public String brandname;
    public String enginename;
    public String retailprice;
    public  String realamt;//	实盘金额
    public String paperamt;//帐面金额
    public  String minusqty;//	盈亏数量|子表
    public  String depid;//	机构自动生成
    public  String chainid;//	商家自动生成
    public  String customerid;//	客户id
    public  String dates;//	创建日期自动生成
    public  String name;//	FilterUtile 筛选名字
    public  String mrealqty;//	移动端实盘|自动生成|（例如：条码+1，未扫码产品输入qty）
    public String prodarea;//产地
    public String vendorid;//		配件供应商id

    public String minusamt;//盈亏金额

}

package com.synetec.handscannerupdate.mymodle;

/**
 * 转进去实体类
 */
public class LogisticsYHeadModle {
    public  String  id		;
    public  String  docno		;//	单据号
    /**
     * state and objtype carry the codes listed beside them as Strings; statename is a separate
     * display value, and nothing here keeps it matching state.
     */
    public  String  state		;//	状态  0-未审核；1-已审核；2-已发货；3-已中止；4已收货',
    public  String  statename		;//	状态名称
    public  String  objtype		;//	0、配件供应商；1、物流公司（默认）；2、配件供应商其他入库；',
    public  String  freightcode		;//	物流单号
    public  String  freight_image		;//	物流回单照片
    public  String  freightcompanyid		;//	物流公司id
    public  String  freightcompanyname		;//	物流公司名称
    public  String  freightcompanphone		;//	物流公司联系方式
    public  String  freightmoney		;//	代收货款
    public  String  productprotectmoney		;//	产品保护 费
    public  String  behalfamt		;//	物流费
    public  String  linkmanid		;//	收货人id
    public  String  linkname		;//	收货人名称
    public  String  tel		;//	收货人固定电话
    public  String  mobile		;//	收货人移动电话
    public  String  address		;//	收货地址
    public  String  businessman		;//	发货人
    public  String  businessmanname		;//	发货人名称
    public  String  customerid		;//	客户id
    public  String  customername		;//	客户名称
    public  String  telmobile		;//	客户电话
    public  String  weight		;//	总公斤数
    public  String  packages		;//	箱数
    public  String  remark		;//	备注
    /**
     * datesstring is a text form of dates; both are Strings, so this class does no date parsing.
     */
    public  String  dates		;//	创建时间
    public  String  datesstring		;//	创建时间
}

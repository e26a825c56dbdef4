package com.synetec.handscannerupdate.mymodle;

/**
 * 修改物流信息 发货里面的 点击单号---进入页面，实体类
 */
public class LogisticsDeliveryUpdateModle {
    /**
     * Every field starts as an empty string rather than null, so reads are null-free until
     * something assigns null explicitly.
     */
    public  String wuLiuDocno 	="";//	物流编号
    public  String wuLiuName = "";//	物流公司
    public  String wuLiuId = "";//	物流公司id
    public  String wuLiuPhone 	="";//	物流公司联系方式
    public  String wuLiuFei 		="";//	物流费
    public  String daiShouFei = "";//	代收货款
    public  String daiDianFei		="";//	产品保护费
    public  String nums = "";//	件数
    public  String weight ="";//	千克数
    public  String faHuoYuan		="";//	发货人
    public  String faHuoYuanId	="";//	发货人id
    public  String remark = "";//	备注
    public  String takeTel="";//	收货人固定电话
    public  String takeMobile 	="";//	收货人移动电话
    public  String takeAdress 	= "";//	收货地址
    public  String fileName = "";//	发货凭证
    public  String freight_image = "";//	发货凭证
}

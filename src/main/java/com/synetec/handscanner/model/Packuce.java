/*
 * Serializable record for one package, holding customer, logistics and packing details as strings,
 * plus a second set of Chinese-named fields. It can nest: packs holds child Packuce objects and
 * detailMaps holds loose key/value rows, and both start as empty lists so callers can add to them
 * without null checks.
 */
package com.synetec.handscanner.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Packuce implements Serializable {

    public String id,name;//箱包号,箱包类型
    public String sdrowcount;//扫描行号
    public String packageid;
    public String modelid;//箱包类型ID
    public String packagecode;//箱包二维码
    public String weight;//箱包重量
    public String customername;//客户
    public String xmlData;
    public String tel;//客户联系电话
    public String address;//客户地址
    public String behalfamt;//配件代收运费
    public String allbehalfamt;//直发配件代收运费
    public String remark;//备注
// 物流信息
    public String ourcardnumber;//我方卡号
    public String freightcompanyname;//物流名称
    public String freightcompanphone;//物流电话
    public String deliveryaddr;//物流地址
    public String freightinstructions;//物流说明
    public String createtime;//打包时间
    public String creator;//打包人

    public String refcustomer;//推单客户ERpid
    public String refstkid;//推单仓库ERPid
    public String linkname;//核销收货人
    public String reportname;//核销箱包上打印的客户名称
    public String refcustel;//收货客户电话
    public String refcusaddress;//收货客户地址

    public String optypename;//业务类型


    //新增
    public String 箱包类型;
    public String 物流公司地址;
    public String 仓库;
    public String 我方卡号;
    public String 发货区;
    public String 所属业务员;
    public String 所属业务员办公电话;
    public String 默认线路;
    public String 来源单号;
    public String 推单来源单号;
    public String 客户区域;
    public String 客户档案发货区;
    public String 物流区;
    public String 客户档案默认物流公司;
    public String 配件代收金额;
    public String 结算方式;
    public String 运费说明;
    public String 运费类型;
    public String 直发类型;
    public String 到货站;
    public String 收货客户;
    public String 收货人电话;
    public String 收货电话;
    public String 收货地址;
    public String 客户联系人;
    public String 客户简称;
    public String 单据备注;
    public String 箱数;
    public String 箱包信息;
    public String 箱包二维码;
    public String 物流单号;
    public String 箱包件数;
    public String 箱包重量;
    public String 打包完成时间;
    public String 打包时间;

    /**
     * Defaults to false.
     */
    public boolean isSelect;//判断是否已在json里面存在（扫描较多时可以看着比较清晰）
    /**
     * Java serialization walks this list recursively, and it throws NotSerializableException if
     * any value placed in a detailMaps entry is not itself Serializable.
     */
    public List<Packuce> packs = new ArrayList<>();//商品
    public List<Map<String, Object>> detailMaps = new ArrayList<>();
}

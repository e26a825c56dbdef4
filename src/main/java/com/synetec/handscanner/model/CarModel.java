/*
 * Serializable, mutable record for one vehicle model, with public fields grouped by the server
 * response that fills them. An instance is built empty, from an id and a name, or through the wide
 * service/VIN/BOM/brand constructor, and callers then read or assign fields directly.
 * setErrorCorrection copies uuid, name and id into the carType fields, so it only gives useful
 * values after those three are set.
 */
package com.synetec.handscanner.model;

import java.io.Serializable;

/**
 * 车型
 */
public class CarModel implements Serializable {
    /**
     * Declared together, but the two-argument constructor takes id first and name second.
     */
    public String name,id; //名字 ,ID
    public int level=0;
    public boolean isexpand = false; //是否是展开状态

    public String picurl;
    public int select=0;

    //清单接口返回 新加的
    public String year_name;
    public String view_group;
    public String pycode;
    public String type;
    public String vehicledesc;
    public String branduuid;
    public String is_end;
    public String bommainkey;
    public String refer_price;

    //首页客户经理，理赔接口返回的车型表
    public String services_type_cy ;//长幺
    public String services_type_jx;//技巧
    public String services_type_sg;//事故
    public String services_type_by;//保养

    //自由配接口返回
    public String parentid;
    public String epckeytype;
    public String mainkeyuuid;
    public String epcbrandcode;
    public String epckeyid;
    //BOM清单接口返回字段
    public String carTypeName;//车型名称
    public String carTypeID;//车型ID
    public String carTypeUUID;//车型UUID

    //主页里客户经理、理赔接口返回
    public String services_type = "";
    /**
     * uuid and services_type start as empty strings rather than null, while the wide constructor
     * can still overwrite uuid with null.
     */
    public String uuid = "";
    public String vin;
    public String bom_table_suffix;
    public String bom_main_key_uuid;
    public String brandname;
    public String brandid;
    

    public boolean isClick;
    public boolean isEPCTag;    //是否是EPC标签


    public CarModel() {

    }

    public CarModel(String id, String name) {
        this.name = name;
        this.id = id;
    }

    /**
     * The image argument lands in picurl, and id is never assigned here, so it stays null.
     */
    public CarModel(String uuid, String name, String services_type_cy, String services_type_jx, String services_type_sg, String services_type_by,
                    String vin, String bom_table_suffix, String bom_main_key_uuid, String brandname, String brandid,
                    String branduuid, String defaultimage) {
        this.uuid = uuid;
        this.name = name;
        this.services_type_cy = services_type_cy;
        this.services_type_jx = services_type_jx;
        this.services_type_sg = services_type_sg;
        this.services_type_by = services_type_by;
        this.vin = vin;
        this.bom_table_suffix = bom_table_suffix;
        this.bom_main_key_uuid = bom_main_key_uuid;
        this.brandname = brandname;
        this.brandid = brandid;
        this.branduuid = branduuid;
        this.picurl = defaultimage;
    }

    /**
     * Copies the values at call time, so later edits to uuid, name or id are not mirrored; after
     * the wide constructor alone, carTypeID becomes null.
     */
    public void setErrorCorrection() {
        this.carTypeUUID= uuid;
        this.carTypeName = name;
        this.carTypeID = id;
    }
}

/*
 * Serializable record for a package and, through listProds, the product lines packed in it.
 */
package com.synetec.handscannerupdate.mymodle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 包裹信息
 * */
public class PackageInfoDataModle implements Serializable{
    public String packagecode;//	包裹流水号
    public String packageid;//配货单id
    public String prodcode;//	配件编号
    public String prodname;//	配件名称
    public String spec;//	规格
    public String qty;//	数量
    public String qtyAll;//	包裹数量
    public String cusName;//	客户名称
    public String drowingno;//	图号
    /**
     * Each instance starts with its own empty list, so rows can be added without a null check; the
     * elements use this same type.
     */
    public List<PackageInfoDataModle> listProds = new ArrayList<PackageInfoDataModle>();
    public String detailsAll;
    public String prodid;
}

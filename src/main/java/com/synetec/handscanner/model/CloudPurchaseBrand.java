/*
 * Brand holder; type, typename and ischeck are ints, while id, name and picurl are strings.
 */
package com.synetec.handscanner.model;

/**
 * 主营品牌（0整车 1发动机 2变速箱）
 */
public class CloudPurchaseBrand {
    public String id;
    public String name;
    public String picurl;
    public int type;
    public int typename;
    public int ischeck;
}

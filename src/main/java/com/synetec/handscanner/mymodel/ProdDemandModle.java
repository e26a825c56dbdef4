/*
 * Groups one product's name, image and quantity with a list of box-down records below it.
 */
package com.synetec.handscanner.mymodel;

import com.synetec.fiveshuttlebus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品箱下数据
 */
public class ProdDemandModle {
    public String prodname;//产品名称（常熟）
    public String defaultimage;//默认图片（常熟）
    public String qty;//数量（常熟）

    /**
     * Defaults to an Android drawable resource id from the app's R class.
     */
    public int mipmap = R.mipmap.xiangxia; //添加的指示图片
    /**
     * Starts empty so items can be added directly.
     */
    public List<ProdDemandInfoModle> prodDemandInfoModles = new ArrayList<>();//下箱的信息
}

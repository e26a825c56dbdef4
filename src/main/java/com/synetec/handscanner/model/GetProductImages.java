/*
 * Plain holder linking an image URL to a product ID.
 */
package com.synetec.handscanner.model;

/**
 * 商品图片
 */
public class GetProductImages {
    public String id;
    public String prodid;
    public String imageurl;
}

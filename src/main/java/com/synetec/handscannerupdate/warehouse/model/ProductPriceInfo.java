/*
 * Name and price pair for one additional price of a product.
 */
package com.synetec.handscannerupdate.warehouse.model;

/**
 * 其他价格
 */
public class ProductPriceInfo {

    public String name;
    public String price;
}

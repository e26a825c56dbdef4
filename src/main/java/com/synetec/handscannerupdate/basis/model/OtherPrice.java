/*
 * Mutable price entry: the two-argument constructor leaves value null, and OtherPriceAdapt
 * overwrites value while the user edits.
 */
package com.synetec.handscannerupdate.basis.model;

/**
 * 商品的其他价格：key 为参数名，name 为价格名称，value 为价格
 */
public class OtherPrice {

    public String key;
    public String name;
    public String value;

    public OtherPrice(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public OtherPrice(String key, String name, String value) {
        this(key, name);
        this.value = value;
    }
}

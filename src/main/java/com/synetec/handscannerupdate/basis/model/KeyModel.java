/*
 * Plain pair of a string key and a string value.
 */
package com.synetec.handscannerupdate.basis.model;

/**
 * 键值
 */
public class KeyModel {

    public String key;
    public String value;
}

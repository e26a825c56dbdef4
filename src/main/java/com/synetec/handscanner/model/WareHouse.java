/*
 * toString returns the name or an empty string, never null, so an ArrayAdapter showing warehouses
 * displays their names.
 */
package com.synetec.handscanner.model;

/**
 * 仓库
 */
public class WareHouse {
    public String id;
    public String name;

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}

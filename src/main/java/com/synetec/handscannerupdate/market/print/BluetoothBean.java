/*
 * Plain record of one saved printer: slot number, address and name.
 */
package com.synetec.handscannerupdate.market.print;

/**
 * 保存的蓝牙打印机：打印机序号（0-3）、蓝牙地址、名称
 */
public class BluetoothBean {
    public int printId;
    public String address;
    public String name;
}

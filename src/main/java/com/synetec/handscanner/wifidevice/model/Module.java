/*
 * Data holder for a scanned module with a setter for each field; toString builds its line in the
 * list.
 */
package com.synetec.handscanner.wifidevice.model;

/**
 * 扫描到的 WiFi 打印模块：序号、IP、MAC 和模块型号。toString 是列表里显示的那一行。
 */
public class Module {

    private int id;
    private String ip;
    private String mac;
    private String moduleID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    @Override
    public String toString() {
        // The model part is appended only when it is known, so a module without one shows just its
        // number, IP and MAC.
        return id + ". " + ip + "  " + mac + (moduleID == null ? "" : "  " + moduleID);
    }
}

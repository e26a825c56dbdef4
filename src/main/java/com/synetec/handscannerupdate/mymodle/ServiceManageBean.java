/*
 * A service manager's names and phone, as plain strings.
 */
package com.synetec.handscannerupdate.mymodle;

/**
 * 服务经理
 * */
public class ServiceManageBean {

    public String servicename;
    public String servicesname;
    public String servicetel;
}

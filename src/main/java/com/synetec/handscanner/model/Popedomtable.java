/*
 * Holder for one permission entry: module code, module name and permission code.
 */
package com.synetec.handscanner.model;

/**
 * 登录时返回的权限模块
 */
public class Popedomtable {
    public String modulecode;
    public String modulename;
    public String popedomcode;
}

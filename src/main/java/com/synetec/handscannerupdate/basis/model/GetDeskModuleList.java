/*
 * Plain data for one desk module: string id, int code, name and int setted.
 */
package com.synetec.handscannerupdate.basis.model;

/**
 * 桌面模块（首页功能）
 */
public class GetDeskModuleList {

    public String id;
    public int code;
    public String name;
    public int setted;
}

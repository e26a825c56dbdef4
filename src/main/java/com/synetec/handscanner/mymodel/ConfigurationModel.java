package com.synetec.handscanner.mymodel;

/**
 * 手持机配置信息Modle类
 */
public class ConfigurationModel {
    /**
     * One name/value entry; both fields start null until assigned.
     */
    public String name;//名字
    public String value;//真实服务器地址
}

/*
 * Serializable saved search condition: a condition name, display and key values, and start/end
 * time and range bounds.
 */
package com.synetec.handscannerupdate.warehouse.model;

import java.io.Serializable;

/**
 * 搜索条件：pag 条件名，nameStr 显示值，keyStr 键值，日期和数量区间
 */
public class SaveSearchModel implements Serializable {

    public String pag;
    public String nameStr;
    public String keyStr;
    public String startimeStr;
    public String endtimeStr;
    public String startJianQu;
    public String endJianQu;
}

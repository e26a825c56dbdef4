/*
 * Serializable print style choice with a name, description text, an int image value, and isSelect
 * to mark whether this style is the chosen one.
 */
package com.synetec.handscannerupdate.basis.prints;

import java.io.Serializable;

/**
 * 打印样式：名称、说明、样例图片、是否选中
 */
public class PrinterStyleBean implements Serializable {
    public String name;
    public String info;
    public int image;
    public boolean isSelect;

    public PrinterStyleBean(String name, String info, int image, boolean isSelect) {
        this.name = name;
        this.info = info;
        this.image = image;
        this.isSelect = isSelect;
    }
}

/*
 * Holds the display name of one extra-function button.
 */
package com.synetec.handscannerupdate.warehouse.model;

/**
 * 更多功能按钮
 */
public class BtnModel {

    public String Name;
}

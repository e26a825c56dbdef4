/*
 * Callback for a popup list: sucess gets the chosen index, and failue does nothing by default.
 */
package com.synetec.handscannerupdate.interface_modle;

/**
 * 弹出列表选中某一项的回调
 */
public interface PopupSelectPositionResult {
    void sucess(int position);

    default void failue() {
    }
}

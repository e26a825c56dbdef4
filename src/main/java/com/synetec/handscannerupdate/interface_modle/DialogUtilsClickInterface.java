/*
 * Callback pair for a confirm dialog: one method runs on confirm, the other on cancel.
 */
package com.synetec.handscannerupdate.interface_modle;

/**
 * 确认对话框按钮回调
 */
public interface DialogUtilsClickInterface {
    void sucess();

    void cancle();
}

package com.synetec.handscanner.helper.listener;

import android.app.Dialog;

/**
 * Desp: 生成对账单弹窗回调监听
 * @param seType 结算方式
 * @param docNo 单号
 */

public interface OnDialogCreateDZDListener {
    /**
     * The dialog is passed in so that the listener decides when to dismiss it.
     */
    void onResult(Dialog dialog, String seType, String docNo);
}

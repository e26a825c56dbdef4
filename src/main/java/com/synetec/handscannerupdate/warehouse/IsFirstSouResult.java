/*
 * Callback pair for a home-page scan: a code or a failure.
 */
package com.synetec.handscannerupdate.warehouse;

/**
 * 首页扫码：无法识别的内容交回页面自己处理
 */
public interface IsFirstSouResult {
    void sucess(String code);

    void failue();
}

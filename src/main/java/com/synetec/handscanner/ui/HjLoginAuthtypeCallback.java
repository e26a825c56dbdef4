/*
 * Holds the one-method callback that the login confirmation dialog runs on 确认登录.
 */
package com.synetec.handscanner.ui;

/**
 * 登录验证的回调
 */
public class HjLoginAuthtypeCallback {

    /** 验证通过 */
    public interface IGetAuthtypeAllUscess {
        void sucess();
    }
}

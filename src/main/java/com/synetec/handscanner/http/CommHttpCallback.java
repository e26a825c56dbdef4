/*
 * Base for listeners that only handle success: subclasses implement onResponseSuccess, while
 * failures and the prepared signal are ignored.
 */
package com.synetec.handscanner.http;

/**
 * 只关心成功结果的请求回调
 */
public abstract class CommHttpCallback implements OnHttpListener {

    public CommHttpCallback() {
    }

    @Override
    public void onResponseFailed(String result) {
    }

    @Override
    public void onRequestPrepared() {
    }
}

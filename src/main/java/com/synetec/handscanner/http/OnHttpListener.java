/*
 * Receives a request's prepared signal and its success or failure result text.
 */
package com.synetec.handscanner.http;

/**
 * 网络请求结果的监听
 */
public interface OnHttpListener {
    void onResponseSuccess(String result);

    void onResponseFailed(String result);

    void onRequestPrepared();
}

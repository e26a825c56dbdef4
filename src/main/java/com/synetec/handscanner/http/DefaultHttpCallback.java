/*
 * Base listener that keeps the requesting screen's context in mContext for subclasses and ignores
 * the prepared signal, leaving both result methods to implement.
 */
package com.synetec.handscanner.http;

import android.content.Context;

/**
 * 页面里常用的请求回调基类，持有发起请求的页面
 */
public abstract class DefaultHttpCallback implements OnHttpListener {
    protected Context mContext;

    public DefaultHttpCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onRequestPrepared() {
    }
}

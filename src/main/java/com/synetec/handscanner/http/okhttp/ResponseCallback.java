/*
 * Receives an OkHttpManage outcome; exactly one method is called per request, and none for a null
 * callback.
 */
package com.synetec.handscanner.http.okhttp;

import okhttp3.Call;

/**
 * OkHttpManage 的结果回调（在主线程）：State 为 1 走 onSuccess，其余 State 走 onFailure，网络错误走 onError
 */
public interface ResponseCallback {
    void onSuccess(ReturnValue value);

    void onFailure(ReturnValue value);

    void onError(Call call, ReturnValue value);
}

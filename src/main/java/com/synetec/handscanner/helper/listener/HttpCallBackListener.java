/*
 * Callback interface with one method that takes a Bitmap result and one that takes an Exception.
 */
package com.synetec.handscanner.helper.listener;

import android.graphics.Bitmap;

public interface HttpCallBackListener {
    void onFinish(Bitmap bitmap);
    void onError(Exception e);
}

/*
 * Callbacks through which ATCommand results reach the caller on the main thread; ATCommand itself
 * calls only onResponse and onEnterCMDMode.
 */
package com.synetec.handscanner.wifidevice.model;

/**
 * ATCommand 的回调，都在主线程上调用。
 */
public interface ATCommandListener {

    void onResponse(String response);

    void onReload(boolean ok);

    void onReset(boolean ok);

    void onEnterCMDMode(boolean ok);

    void onExitCMDMode(boolean ok, NetworkProtocol network);

    void onSendFile(boolean ok);

    void onResponseOfSendFile(String response);
}

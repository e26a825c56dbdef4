/*
 * Callback contract for a channel that reports received bytes and whether it opened.
 */
package com.synetec.handscanner.wifidevice.model;

/**
 * 透传通道的回调：收到数据、通道打开结果。
 */
public interface TransparentTransmissionListener {

    void onReceive(byte[] data, int length);

    void onOpen(boolean ok);
}

/*
 * Keeps one shared speech object; speak only logs the text, and only between initTTs and
 * onDestroy.
 */
package com.synetec.handscanner.util.baidu_speak.utils;

import android.util.Log;

/**
 * 百度语音合成 (used below Android 5.0). The speech engine SDK is not part of this build, so this
 * is a plain stand-in for the speech device: it only logs what would be spoken.
 */
public class BaiduSpeakUtils {
    private static BaiduSpeakUtils instence;
    private boolean inited;

    /**
     * Synchronized so two threads asking at the same time get the same instance.
     */
    public static synchronized BaiduSpeakUtils getInstence() {
        if (instence == null) {
            instence = new BaiduSpeakUtils();
        }
        return instence;
    }

    public void initTTs() {
        inited = true;
    }

    public void speak(String text) {
        // Text given before initTTs or after onDestroy is dropped silently.
        if (inited) {
            Log.i("BaiduSpeakUtils", "speak: " + text);
        }
    }

    public void onDestroy() {
        inited = false;
    }
}

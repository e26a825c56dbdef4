/*
 * Keeps one shared logger that writes info and error messages to the Android log under a single
 * fixed tag; callers obtain it through createLog().
 */
package com.synetec.handscanner.util;

import android.util.Log;

/**
 * 日志
 */
public class LogFactory {
    private static final String TAG = "fiveshuttlebus";
    private static final LogFactory LOG = new LogFactory();

    public static LogFactory createLog() {
        return LOG;
    }

    public void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

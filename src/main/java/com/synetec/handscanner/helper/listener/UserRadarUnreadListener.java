/*
 * Single-method callback that delivers a count as a String, not a number.
 */
package com.synetec.handscanner.helper.listener;

public interface UserRadarUnreadListener {
    void onResult(String cnt);
}

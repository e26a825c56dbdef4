/*
 * Plays a vibration pattern through the system vibrator service when the device has a vibrator.
 */
package com.synetec.handscanner.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * 震动提示
 */
public class VibratorUtil {

    /** pattern：停、震交替的毫秒数；isRepeat 为 true 时一直重复 */
    public static void Vibrate(Activity activity, long[] pattern, boolean isRepeat) {
        if (activity == null || pattern == null) {
            return;
        }
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        if (vib != null && vib.hasVibrator()) {
            // Repeat index 1 loops from the pattern's second entry, its first vibrate duration, so
            // the initial delay plays only once; -1 plays the pattern a single time.
            vib.vibrate(pattern, isRepeat ? 1 : -1);
        }
    }
}

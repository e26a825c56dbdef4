/*
 * Lets an Activity's content extend under the status bar while painting that bar in a chosen
 * colour.
 */
package com.synetec.handscanner.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class StatusBarUtils {

    /** Lays the screen out under the status bar and paints the status bar in the given colour. */
    public static void fullScreen(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the translucent flag is cleared and the window
        // draws the system bar backgrounds, which is what these two lines ensure.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }
}

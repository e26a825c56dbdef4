/*
 * Shared helpers that drive the screens the way a user or the device's scanner would, and read
 * back what happened. Each action ends with an AppRun.waitUntil call, and each lookup waits until
 * its condition holds, so callers can assert right after calling. clickText walks a view tree
 * depth first to find a label, and the dialog helpers use it. asked and sent read app.server's
 * recorded requests by action name.
 */
package com.synetec.fiveshuttlebus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.synetec.testsupport.AppRun;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Small helpers shared by this area's tests. */
final class Five {
    private Five() {
    }

    /** A scan from the device's scanner, as its broadcast brings it. */
    static void scan(String code) {
        // The scan arrives as a broadcast with action com.synetec.scan and the code in the "data"
        // extra, which is what the screens listen for.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.synetec.scan").putExtra("data", code));
        AppRun.waitUntil(() -> true);
    }

    /** Clicks the view showing the text inside the view tree (a dialog button, a popup row). */
    static boolean clickText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text also matches.
        // performClick returns false when the view has no click listener, and the search then
        // continues.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        // Leaves fail the instanceof check and end the loop, so only ViewGroups are searched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The latest shown dialog holding a view with this id, waiting for it. */
    static android.app.Dialog dialogWith(int id) {
        // A one-element array lets the lambda store its result. The loop keeps the last match in
        // shown order, which is the newest dialog.
        android.app.Dialog[] found = new android.app.Dialog[1];
        AppRun.waitUntil(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks a button by its text in the latest shown dialog that has it, waiting for one. */
    static void clickInDialog(String text) {
        AppRun.waitUntil(() -> {
            java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches the shown dialogs newest first, so a button label found in an older dialog
            // still open behind is not clicked first.
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && clickText(shown.get(i).getWindow().getDecorView(), text)) return true;
            }
            return false;
        });
        AppRun.waitUntil(() -> true);
    }

    /** Taps a tab until its request goes out (a tab refuses taps while the previous list is loading). */
    static void tapUntil(View tab, java.util.function.BooleanSupplier sent) {
        AppRun.waitUntil(() -> {
            // Taps only while the request has not yet gone out, then checks again, so a tab whose
            // request has gone out is never tapped again.
            if (!sent.getAsBoolean()) tab.performClick();
            return sent.getAsBoolean();
        });
    }

    /** Whether the stand-in received the action with a body holding the part. */
    static boolean asked(AppRun app, String action, String part) {
        return app.server.requests(action).stream().anyMatch(r -> r.body().contains(part));
    }

    /** Picks a row of the latest bottom chooser (SelectPicPopupWindow04). */
    static void pickInPopup(int row) {
        // Uses the most recently shown popup window; its content view must hold a listView.
        android.widget.ListView list = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        // row is used as both position and id; row 0 is the first entry of the chooser.
        list.performItemClick(null, row, row);
        AppRun.waitUntil(() -> true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(android.app.Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Waits until the stand-in has received the action n times; returns the posted body of the last. */
    static String sent(AppRun app, String action, int n) {
        // n counts from 1, so sent(app, action, 2) waits for at least two requests and returns the
        // body of the second.
        AppRun.waitUntil(() -> app.server.requests(action).size() >= n);
        return app.server.requests(action).get(n - 1).body();
    }
}

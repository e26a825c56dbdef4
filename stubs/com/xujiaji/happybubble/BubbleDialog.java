// Stand-in for BubbleDialog of the HappyBubble UI library (com.xujiaji.happybubble), which no Maven registry serves:
// a small dialog that shows the given content in a rounded bubble just below the view that was clicked.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {
    private final FrameLayout bubble;
    private View clickedView;
    private boolean calBar;
    private int offsetY;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubble = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(1, 0xFFDDDDDD);
        background.setCornerRadius(dp(6));
        bubble.setBackground(background);
        bubble.setPadding(dp(8), dp(8), dp(8), dp(8));
        setContentView(bubble);
        setCanceledOnTouchOutside(true);
    }

    /** The view shown inside the bubble (replaces any earlier one). */
    public BubbleDialog addContentView(View view) {
        bubble.removeAllViews();
        bubble.addView(view);
        return this;
    }

    /** The view the bubble points at; the bubble opens under it. */
    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    /** true: the status bar height is taken off the screen position (window y is below the bar). */
    public BubbleDialog calBar(boolean cal) {
        calBar = cal;
        return this;
    }

    /** Extra gap (dp) between the clicked view and the bubble. */
    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (clickedView != null) {
                int[] location = new int[2];
                clickedView.getLocationOnScreen(location);
                // The bubble always opens under the clicked view, with its left edge at the view's
                // left edge, and it has no arrow, where the HappyBubble dialog draws an arrow
                // toward the clicked view and can open on another side when there is no room
                // below.
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.x = location[0];
                lp.y = location[1] + clickedView.getHeight() + dp(offsetY) - (calBar ? statusBarHeight() : 0);
            }
            window.setAttributes(lp);
        }
        super.show();
    }

    private int statusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}

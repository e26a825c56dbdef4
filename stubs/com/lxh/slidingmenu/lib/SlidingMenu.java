// Stand-in for the SlidingMenu library (com.lxh.slidingmenu.lib.SlidingMenu): a small sliding
// menu. It is a FrameLayout holding the menu (behind) and the content (above).
// attachToActivity moves the activity's content view into the content frame and puts this view
// in its place; showMenu slides the content right (leaving behindOffset of it on screen) and
// shows the menu, showContent slides it back and hides the menu. A horizontal fling or drag
// opens/closes it, and a tap on the uncovered content while the menu shows closes it.
package com.lxh.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private int touchMode = TOUCHMODE_MARGIN;
    private int mode = LEFT;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private float fadeDegree;
    private boolean menuShowing;
    private float downX, downY;
    private final int slop;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setTouchModeAbove(int mode) {
        touchMode = mode;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getResources().getDimensionPixelSize(resId));
    }

    public void setBehindOffset(int px) {
        behindOffset = px;
        LayoutParams lp = (LayoutParams) behind.getLayoutParams();
        lp.leftMargin = mode == RIGHT ? px : 0;
        lp.rightMargin = mode == LEFT ? px : 0;
        behind.setLayoutParams(lp);
        if (menuShowing) showMenu();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setMode(int mode) {
        this.mode = mode;
        setBehindOffset(behindOffset);
    }

    /** SLIDING_CONTENT: the activity's content view moves into the content frame. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (slideStyle == SLIDING_WINDOW) {
            content = (ViewGroup) activity.getWindow().getDecorView();
        }
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContent(int layoutResId) {
        setContent(LayoutInflater.from(getContext()).inflate(layoutResId, above, false));
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view);
    }

    public void setMenu(int layoutResId) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, behind, false));
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view);
    }

    /**
     * The content jumps straight to its end place with no animation, unlike the library's
     * SlidingMenu, which scrolls it over smoothly.
     */
    public void showMenu() {
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        behind.setAlpha(1f);
        int distance = Math.max(0, (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) - behindOffset);
        above.setTranslationX(mode == LEFT ? distance : -distance);
        invalidate();
    }

    public void showContent() {
        menuShowing = false;
        above.setTranslationX(0);
        // The fade degree only sets the alpha of a menu that is hidden on the next line, so no
        // fade is ever seen; the library dims the menu by this degree as it slides.
        behind.setAlpha(1f - fadeDegree);
        behind.setVisibility(INVISIBLE);
        invalidate();
    }

    public void toggle() {
        if (menuShowing) showContent();
        else showMenu();
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (menuShowing) showMenu();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // a touch on the uncovered part of the content while the menu shows is ours
                return menuShowing && onAbove(downX);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) <= slop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) return false;
                if (menuShowing) return true;
                boolean opening = mode == LEFT ? dx > 0 : dx < 0;
                return opening && (touchMode == TOUCHMODE_FULLSCREEN
                        || (touchMode == TOUCHMODE_MARGIN && nearEdge(downX)));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) return true;
        // The content does not follow the finger during a drag; only the lift decides whether the
        // menu opens or closes, whereas the library drags the content along with the touch.
        if (action == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) <= slop) {
                if (menuShowing) showContent();
            } else if (mode == LEFT ? dx > 0 : dx < 0) {
                showMenu();
            } else {
                showContent();
            }
        }
        return true;
    }

    private boolean onAbove(float x) {
        float left = above.getLeft() + above.getTranslationX();
        return x >= left && x <= left + above.getWidth();
    }

    private boolean nearEdge(float x) {
        int margin = (int) (48 * getResources().getDisplayMetrics().density);
        return mode == LEFT ? x < margin : x > getWidth() - margin;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null && shadowWidth > 0 && menuShowing) {
            int edge = (int) (above.getLeft() + above.getTranslationX());
            if (mode == LEFT) shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            else shadow.setBounds(edge + above.getWidth(), 0, edge + above.getWidth() + shadowWidth, getHeight());
            shadow.draw(canvas);
        }
    }
}

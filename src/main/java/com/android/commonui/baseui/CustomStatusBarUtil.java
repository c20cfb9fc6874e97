/*
 * Styles an activity's window so its content runs edge to edge under a transparent status bar.
 * with only holds the activity, and nothing changes until init is called.
 */
package com.android.commonui.baseui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen status bar styling: {@code CustomStatusBarUtil.with(activity).init()} makes the
 * status bar transparent and lets the content draw beneath it.
 */
public class CustomStatusBarUtil {
    private final Activity activity;

    private CustomStatusBarUtil(Activity activity) {
        this.activity = activity;
    }

    public static CustomStatusBarUtil with(Activity activity) {
        return new CustomStatusBarUtil(activity);
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The window must draw the system bar backgrounds itself for setStatusBarColor to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays content out beneath the status bar, and LAYOUT_STABLE keeps the
        // insets steady when bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

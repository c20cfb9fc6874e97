package com.android.commonui.baseui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar helpers for activities drawn under a translucent status bar.
 */
public class StatusBarUtil {

    /**
     * With fitSystemWindows true, the layout roots inside android.R.id.content are padded below the
     * status bar instead of being drawn under it; false lets them extend beneath it again.
     */
    public static void setRootView(Activity activity, boolean fitSystemWindows) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(fitSystemWindows);
                ((ViewGroup) childView).setClipToPadding(fitSystemWindows);
            }
        }
    }
}

/* Stand-in for XUI's XUI entry class (com.xuexiang:xui), not served by any registry: only the members this app calls. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

/**
 * Keeps the application context that XUI's helpers (XToast through XToastUtils) take their
 * context from.
 */
public final class XUI {

    private static Application sContext;

    private XUI() {
    }

    /**
     * Must run before the first toast; App.onCreate calls it first thing.
     */
    public static void init(Application context) {
        sContext = context;
    }

    /**
     * The application given to init, or null before init.
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * No custom font is configured in this app, so the default typeface is the system one.
     */
    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }
}

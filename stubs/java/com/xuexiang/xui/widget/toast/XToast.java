/* Stand-in for XUI's XToast (com.xuexiang:xui), not served by any registry: only the members this app calls. */
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

/**
 * Builds plain Android toasts. The five kinds (normal, error, success, info, warning) differ only
 * in styling in the library; here they all make the same Toast with the given text and duration
 * (Toast.LENGTH_SHORT when none is given). Int messages are string resource ids.
 */
public final class XToast {

    private static Toast sLastToast;

    private XToast() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast normal(Context context, int message, int duration) {
        return make(context, context.getString(message), duration);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast error(Context context, int message, int duration) {
        return make(context, context.getString(message), duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast success(Context context, int message, int duration) {
        return make(context, context.getString(message), duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast info(Context context, int message, int duration) {
        return make(context, context.getString(message), duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, int message) {
        return make(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast warning(Context context, int message, int duration) {
        return make(context, context.getString(message), duration);
    }

    /**
     * Without queueing (Config.allowQueue(false)) a new toast cancels the one made before it.
     */
    private static Toast make(Context context, CharSequence message, int duration) {
        if (!Config.get().mAllowQueue && sLastToast != null) {
            sLastToast.cancel();
        }
        Toast toast = Toast.makeText(context, message, duration);
        sLastToast = toast;
        return toast;
    }

    /**
     * Shared toast settings. Alpha and typeface are kept but the plain system toast does not use
     * them; allowQueue is honoured.
     */
    public static final class Config {

        private static final Config INSTANCE = new Config();

        private int mAlpha = 255;
        private Typeface mTypeface;
        private boolean mAllowQueue = true;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        public Config setAlpha(int alpha) {
            mAlpha = alpha;
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            mAllowQueue = allowQueue;
            return this;
        }
    }
}

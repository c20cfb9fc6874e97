/*
 * Static shorthand for showing XUI toasts of five kinds: normal, error, success, info and warning.
 * Each kind takes a text or an int message, with an optional duration, and every call uses the
 * context XUI returns. A static block configures XToast when the class is first initialised: alpha
 * 200, XUI's default typeface, and queueing turned off.
 */
package com.android.common_utils;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * Toast utilities
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class XToastUtils {

    static {
        // Runs once, before the first toast method can execute, so these settings are in place for
        // every toast shown through this class.
        XToast.Config.get()
                .setAlpha(200)  // base alpha
                .setToastTypeface(XUI.getDefaultTypeface())  // message typeface
                .allowQueue(false);  // whether toasts may be queued
    }

    // Throws even when reached by reflection, so the class is used only through its static
    // methods.
    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // region Normal toast

    public static void toast(final CharSequence message) {
        XToast.normal(XUI.getContext(), message).show();
    }

    // An int message goes to XToast's int overload, which resolves it as a resource id rather than
    // printing the number.
    public static void toast(int message) {
        XToast.normal(XUI.getContext(), message).show();
    }

    // duration is handed to XToast unchanged. The forms without it leave the length to XToast's
    // default.
    public static void toast(final CharSequence message, int duration) {
        XToast.normal(XUI.getContext(), message, duration).show();
    }

    public static void toast(int message, int duration) {
        XToast.normal(XUI.getContext(), message, duration).show();
    }

    // endregion


    // region Error toast

    public static void error(final CharSequence message) {
        XToast.error(XUI.getContext(), message).show();
    }

    // Shows error.getMessage(), which is null for exceptions built without a message. A null error
    // throws NullPointerException here.
    public static void error(final Exception error) {
        XToast.error(XUI.getContext(), error.getMessage()).show();
    }

    public static void error(int message) {
        XToast.error(XUI.getContext(), message).show();
    }

    public static void error(final CharSequence message, int duration) {
        XToast.error(XUI.getContext(), message, duration).show();
    }

    public static void error(int message, int duration) {
        XToast.error(XUI.getContext(), message, duration).show();
    }

    // endregion

    // region Success toast

    public static void success(final CharSequence message) {
        XToast.success(XUI.getContext(), message).show();
    }

    public static void success(int message) {
        XToast.success(XUI.getContext(), message).show();
    }

    public static void success(final CharSequence message, int duration) {
        XToast.success(XUI.getContext(), message, duration).show();
    }

    public static void success(int message, int duration) {
        XToast.success(XUI.getContext(), message, duration).show();
    }

    // endregion

    // region Info toast

    public static void info(final CharSequence message) {
        XToast.info(XUI.getContext(), message).show();
    }

    public static void info(int message) {
        XToast.info(XUI.getContext(), message).show();
    }

    public static void info(final CharSequence message, int duration) {
        XToast.info(XUI.getContext(), message, duration).show();
    }

    public static void info(int message, int duration) {
        XToast.info(XUI.getContext(), message, duration).show();
    }

    // endregion

    // region Warning toast

    public static void warning(final CharSequence message) {
        // Like every method here, it builds and shows the toast in one call and keeps no reference
        // to it.
        XToast.warning(XUI.getContext(), message).show();
    }

    public static void warning(int message) {
        XToast.warning(XUI.getContext(), message).show();
    }

    public static void warning(final CharSequence message, int duration) {
        XToast.warning(XUI.getContext(), message, duration).show();
    }

    public static void warning(int message, int duration) {
        XToast.warning(XUI.getContext(), message, duration).show();
    }

    // endregion
}

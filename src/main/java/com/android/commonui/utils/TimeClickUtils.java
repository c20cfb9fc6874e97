package com.android.commonui.utils;

/**
 * Guard against repeated taps, shared by every screen.
 */
public class TimeClickUtils {
    /**
     * Minimum time between two accepted clicks, in milliseconds.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when this click comes less than a second after the last accepted one and should be
     * ignored. A rejected click does not restart the second.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}

/* Stand-in for XUI's DensityUtils (com.xuexiang:xui), not served by any registry: only the members this app calls. */
package com.xuexiang.xui.utils;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Converts dp to whole pixels with the context's display density, rounded to nearest.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

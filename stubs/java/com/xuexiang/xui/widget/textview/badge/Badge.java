/* Stand-in for XUI's Badge (com.xuexiang:xui), not served by any registry: only the members this app calls. */
package com.xuexiang.xui.widget.textview.badge;

import android.view.View;

/**
 * A number badge shown at a corner of a target view; the setters return the badge for chaining.
 */
public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setExactMode(boolean isExact);

    Badge setBadgeGravity(int gravity);

    /**
     * Offsets from the badge's corner of the target, in dp when isDpValue, else in pixels.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    /**
     * Told when the user starts dragging the badge, lets it go near its place (canceled) or drags
     * it away (succeed, and the badge is hidden).
     */
    interface OnDragStateChangedListener {
        int STATE_START = 1;
        int STATE_CANCELED = 2;
        int STATE_SUCCEED = 3;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}

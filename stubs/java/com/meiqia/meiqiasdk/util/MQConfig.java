/* Stand-in for Meiqia's MQConfig (Meiqia customer-service SDK), not served by any registry: only the members this app calls. */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;

/**
 * SDK set-up. Initialising needs the Meiqia service, which this build cannot reach, so init
 * reports onFailure (on the main thread, after the caller returns), as the SDK does when its
 * server is unreachable.
 */
public final class MQConfig {

    private MQConfig() {
    }

    public static void init(Context context, String appKey, final OnInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(MQManager.ERROR_CODE_NO_SERVER, MQManager.ERROR_MESSAGE_NO_SERVER);
            }
        });
    }
}

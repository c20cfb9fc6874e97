/* Stand-in for Meiqia's MQManager (Meiqia customer-service SDK), not served by any registry: only the members this app calls. */
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnClientOnlineCallback;

/**
 * Customer-service client. This build has no Meiqia service to reach, so bringing the client
 * online fails, reported on the main thread like the SDK's network answers.
 */
public class MQManager {

    /** Error code reported by this stand-in: no customer-service server can be reached. */
    public static final int ERROR_CODE_NO_SERVER = -1;
    public static final String ERROR_MESSAGE_NO_SERVER = "no Meiqia service in this build";

    private static MQManager sInstance;

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MQManager();
        }
        return sInstance;
    }

    public void setCurrentClientOnline(final OnClientOnlineCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(ERROR_CODE_NO_SERVER, ERROR_MESSAGE_NO_SERVER);
            }
        });
    }
}

/* Stand-in for Meiqia's OnInitCallback (Meiqia customer-service SDK), not served by any registry: only the members this app calls. */
package com.meiqia.core.callback;

/**
 * Result of initialising the SDK: the client id on success, or an error code and message.
 */
public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}

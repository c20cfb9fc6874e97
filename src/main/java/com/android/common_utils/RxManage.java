package com.android.common_utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Collects the RxJava subscriptions of one presenter or dialog so they can be cancelled together,
 * e.g. when the owning screen is destroyed.
 */
public class RxManage {

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Keeps the subscription until {@link #clear()} is called.
     */
    public void add(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    /**
     * Unsubscribes everything added so far. The manager stays usable, so later adds still work.
     */
    public void clear() {
        mCompositeSubscription.clear();
    }
}

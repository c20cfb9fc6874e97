package com.android.common_utils.socket.bean;

/**
 * Prize state of the pusher machine ("reward"): status "1" starts the prize animation, anything
 * else stops it.
 */
public class RewardBus {
    private String status;

    public RewardBus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}

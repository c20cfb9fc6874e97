package com.android.common_utils.socket.bean;

/**
 * Queue update of a machine ("reserve"): count is the number of users still waiting, uid the user
 * whose turn it is, position the seat it is for.
 */
public class TbjReserveBean {
    private int count;
    private int uid;
    private int position;

    public TbjReserveBean(int count, int uid) {
        this.count = count;
        this.uid = uid;
    }

    public TbjReserveBean setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getCount() {
        return count;
    }

    public int getUid() {
        return uid;
    }

    public int getPosition() {
        return position;
    }
}

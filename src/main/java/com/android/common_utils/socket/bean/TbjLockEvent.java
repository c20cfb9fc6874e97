/*
 * Holds the data for a "lock" or "contract" socket message. WsUtils fills uid, second and status
 * through the constructor, then sets the room id with a chained call before posting it on the
 * EventBus.
 */
package com.android.common_utils.socket.bean;

/**
 status 1时间倒计时 2主动下座 -1开始以后
 second -- 倒计时
 uid -- 用户id
 */
public class TbjLockEvent {

    private String room_id;
    /**
     * For lock messages, status is parsed from the message's status text. For contract messages it
     * is always -1.
     */
    private int uid,second,status;

    public TbjLockEvent(int uid, int second, int status) {
        this.uid = uid;
        this.second = second;
        this.status = status;
    }

    /**
     * Returns this so it can be chained right after the constructor. The other setters return
     * void.
     */
    public TbjLockEvent setRoom_id(String room_id) {
        this.room_id = room_id;
        return this;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

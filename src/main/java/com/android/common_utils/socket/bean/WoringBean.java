package com.android.common_utils.socket.bean;

/**
 * A machine fault alarm ("fix"): the room it happened in, its description and when it happened
 * (milliseconds since the epoch).
 */
public class WoringBean {
    private int uid;
    private String room_id;
    private String content;
    private long time;

    public WoringBean(int uid, String room_id, String content, long time) {
        this.uid = uid;
        this.room_id = room_id;
        this.content = content;
        this.time = time;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}

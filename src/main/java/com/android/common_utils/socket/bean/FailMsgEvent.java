package com.android.common_utils.socket.bean;

/**
 * A socket message whose statues is "fail"; msg is the server's error text, e.g. "用户离线".
 */
public class FailMsgEvent {
    private String msg;

    public FailMsgEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

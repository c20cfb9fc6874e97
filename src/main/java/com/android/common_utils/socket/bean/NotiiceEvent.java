package com.android.common_utils.socket.bean;

/**
 * A notice broadcast by the socket server ("notice"); the server's info text is the content.
 */
public class NotiiceEvent {
    private String title;
    private String content;

    public NotiiceEvent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

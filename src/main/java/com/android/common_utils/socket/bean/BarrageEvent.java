package com.android.common_utils.socket.bean;

/**
 * A danmaku from the socket ("barrage"). A text danmaku has content; a picture danmaku has only
 * imgage (sic, the server's key).
 */
public class BarrageEvent {
    private String barrage_type;
    private String nickname;
    private String avatar;
    private String content;
    private String imgage;

    public BarrageEvent(String barrage_type, String nickname, String avatar, String content, String imgage) {
        this.barrage_type = barrage_type;
        this.nickname = nickname;
        this.avatar = avatar;
        this.content = content;
        this.imgage = imgage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getImgage() {
        return imgage;
    }
}

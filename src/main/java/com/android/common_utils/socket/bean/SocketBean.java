package com.android.common_utils.socket.bean;

/**
 * One message from the socket server, parsed with Gson, so the field names are the JSON keys.
 * Which fields are filled depends on type:
 * <ul>
 * <li>every message: statues ("fail" means an error whose text is in message), type</li>
 * <li>connect: client_id</li>
 * <li>game: position, play_uid, reserve_uid, is_game</li>
 * <li>reserve: count, uid, position</li>
 * <li>coin: integral_total, gold, integral_win</li>
 * <li>lock: uid, second, statues (the lock status as a number), room_id</li>
 * <li>contract: uid, second</li>
 * <li>barrage: barrage_type, nickname, avatar, content, imgage</li>
 * <li>reward: statues ("1" while a prize is being won)</li>
 * <li>contract_end: title, coin, integral, content</li>
 * <li>fix: uid, room_id, content, time</li>
 * <li>notice: title, info</li>
 * </ul>
 */
public class SocketBean {
    private String statues;
    private String type;
    private String message;
    private String client_id;

    private String position;
    private String play_uid;
    private String reserve_uid;
    private String is_game;

    private int count;
    private int uid;

    private String integral_total;
    private String gold;
    private int integral_win;

    private int second;
    private String room_id;

    private String barrage_type;
    private String nickname;
    private String avatar;
    private String content;
    private String imgage;

    private String title;
    private String coin;
    private String integral;
    private String info;
    private long time;

    public String getStatues() {
        return statues;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getPosition() {
        return position;
    }

    public String getPlay_uid() {
        return play_uid;
    }

    public String getReserve_uid() {
        return reserve_uid;
    }

    public String getIs_game() {
        return is_game;
    }

    public int getCount() {
        return count;
    }

    public int getUid() {
        return uid;
    }

    public String getIntegral_total() {
        return integral_total;
    }

    public String getGold() {
        return gold;
    }

    public int getIntegral_win() {
        return integral_win;
    }

    public int getSecond() {
        return second;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getBarrage_type() {
        return barrage_type;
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

    public String getTitle() {
        return title;
    }

    public String getCoin() {
        return coin;
    }

    public String getIntegral() {
        return integral;
    }

    public String getInfo() {
        return info;
    }

    public long getTime() {
        return time;
    }
}

/*
 * Carries room state from a "game" socket message. WsUtils creates it with no arguments and fills
 * it by chaining setters, each returning this, then posts it on the EventBus. Position is an int
 * parsed from the message text, and the other fields are copied strings.
 */
package com.android.common_utils.socket.bean;

public class UpRoomInfoEvent {

    /**
     * type -- game
     * is_game -- 是否有参加游戏
     * play_uid -- 进入游戏的uid
     */
    private String is_game,play_uid,reserve_uid;
    /**
     * Stays 0 unless setPosition is called; WsUtils always sets it from the parsed message field.
     */
    private int position;

    public String getReserve_uid() {
        return reserve_uid;
    }

    public UpRoomInfoEvent setReserve_uid(String reserve_uid) {
        this.reserve_uid = reserve_uid;
        return this;
    }

    public int getPosition() {
        return position;
    }
    public UpRoomInfoEvent setPlay_uid(String play_uid) {
        this.play_uid = play_uid;
        return this;
    }

    public String getPlay_uid() {
        return play_uid;
    }
    public UpRoomInfoEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    public String getIs_game() {
        return is_game;
    }

    public UpRoomInfoEvent setIs_game(String is_game) {
        this.is_game = is_game;
        return this;
    }
}

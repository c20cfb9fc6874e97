/*
 * Gathers one room's state into flat fields, three optional nested objects and a looker list, all
 * filled by JSON field names since there are no setters. Every int field reads as 0 when its key
 * is missing, which fits the rule that a 0 uid means nobody, while nested objects and lists stay
 * null. The looker list reuses another bean's nested class, so that class must keep the shape this
 * answer sends.
 */
package com.jaldador.netword.bean;

import java.util.List;

/**
 * State of one room (game/room/show). Uids are 0 when nobody plays, reserves or locks;
 * reserve, playUser and playInfo may be null.
 */
public class TbjGameRoomInfo {

    private String title;
    private String live_url;
    private int mode;
    private int type;
    private int multiple;
    private int status;
    private int game_uid;
    private int time_left;
    private int reserves;
    private int reserve_uid;
    /**
     * Read getUid only after a null check, since the object may be absent even when reserve_uid is
     * set.
     */
    private ReserveDTO reserve;
    private PlayUserDTO playUser;
    /**
     * Null together with playUser when nobody plays, so check it before reading the level.
     */
    private PlayInfoDTO playInfo;
    private int is_contract;
    private int is_lock;
    private int lock_uid;
    private int lock_end_second;
    private int lookers;
    /**
     * Entries map into GameRoomBean.DataDTO.LookerUsersDTO, so a change to that class changes how
     * this list is read; null when the key is missing.
     */
    private List<GameRoomBean.DataDTO.LookerUsersDTO> lookerUsers;
    /**
     * jpall and jp1 to jp3 stay strings as sent, so any arithmetic needs a parse that fails on a
     * non-numeric value.
     */
    private String jpall;
    private String jp1;
    private String jp2;
    private String jp3;

    public String getTitle() {
        return title;
    }

    public String getLive_url() {
        return live_url;
    }

    public int getMode() {
        return mode;
    }

    public int getType() {
        return type;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getStatus() {
        return status;
    }

    public int getGame_uid() {
        return game_uid;
    }

    public int getTime_left() {
        return time_left;
    }

    public int getReserves() {
        return reserves;
    }

    public int getReserve_uid() {
        return reserve_uid;
    }

    public ReserveDTO getReserve() {
        return reserve;
    }

    public PlayUserDTO getPlayUser() {
        return playUser;
    }

    public PlayInfoDTO getPlayInfo() {
        return playInfo;
    }

    public int getIs_contract() {
        return is_contract;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public int getLock_uid() {
        return lock_uid;
    }

    public int getLock_end_second() {
        return lock_end_second;
    }

    public int getLookers() {
        return lookers;
    }

    public List<GameRoomBean.DataDTO.LookerUsersDTO> getLookerUsers() {
        return lookerUsers;
    }

    public String getJpall() {
        return jpall;
    }

    public String getJp1() {
        return jp1;
    }

    public String getJp2() {
        return jp2;
    }

    public String getJp3() {
        return jp3;
    }

    /**
     * The user whose reservation is first in line.
     */
    public static class ReserveDTO {

        /**
         * Reads 0 when the object is present but carries no uid key.
         */
        private int uid;

        public int getUid() {
            return uid;
        }
    }

    /**
     * The user playing now.
     */
    public static class PlayUserDTO {

        private int uid;
        private String avatar;
        private String nickname;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * VIP level of the user playing now.
     */
    public static class PlayInfoDTO {

        /**
         * A string, so compare level codes as text rather than as numbers.
         */
        private String level_code;

        public String getLevel_code() {
            return level_code;
        }
    }
}

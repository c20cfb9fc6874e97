/*
 * Maps the signed-in user's profile with a nested object of balances and level, filled by JSON
 * field names since there are no setters.
 */
package com.jaldador.netword.bean;

/**
 * The signed-in user (user/user/show). info holds the balances; gold is a string that
 * callers parse as an int.
 */
public class UserInfoBean {

    private int uid;
    private String nickname;
    private String avatar;
    private String mobile;
    private String address;
    private String invite_code;
    /**
     * Null when the answer has no info object, so balance reads need a check first.
     */
    private InfoDTO info;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public InfoDTO getInfo() {
        return info;
    }

    public static class InfoDTO {

        /**
         * Read from the info object's own uid key, separate from the outer uid.
         */
        private int uid;
        /**
         * Parsing fails on null or a non-numeric value, e.g. Integer.parseInt("12.5") throws
         * NumberFormatException, so callers must guard it.
         */
        private String gold;
        private int diamond;
        private int integral;
        private String level_code;
        private int room_delay;

        public int getUid() {
            return uid;
        }

        public String getGold() {
            return gold;
        }

        public int getDiamond() {
            return diamond;
        }

        public int getIntegral() {
            return integral;
        }

        public String getLevel_code() {
            return level_code;
        }

        public int getRoom_delay() {
            return room_delay;
        }
    }
}

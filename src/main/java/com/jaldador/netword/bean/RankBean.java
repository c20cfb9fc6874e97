package com.jaldador.netword.bean;

/**
 * One entry of a ranking list. is_like 0 means the current user has not liked it yet.
 * user and userInfo may be null.
 */
public class RankBean {

    private int id;
    private int is_like;
    private int integral;
    private int coins;
    private int likes;
    private int ranking;
    private UserDTO user;
    private UserInfoDTO userInfo;

    public int getId() {
        return id;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCoins() {
        return coins;
    }

    public int getLikes() {
        return likes;
    }

    public int getRanking() {
        return ranking;
    }

    public UserDTO getUser() {
        return user;
    }

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    /**
     * Nickname and avatar of the ranked user.
     */
    public static class UserDTO {

        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * VIP level of the ranked user.
     */
    public static class UserInfoDTO {

        private String level_code;

        public String getLevel_code() {
            return level_code;
        }
    }
}

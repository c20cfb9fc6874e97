/*
 * Maps a winners answer to a list of entries, each nesting the winner's nickname and avatar in its
 * own object. Values come only from JSON mapping by field name, so renaming a field drops its key.
 */
package com.jaldador.netword.bean;

import java.util.List;

/**
 * Jackpot winners (game/winner/index and game/winner/lists). status 1 means the prize can
 * be claimed.
 */
public class PrizeBean {

    /**
     * Null when the answer has no data key.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private int id;
        /**
         * A missing key reads as 0, which is not the claimable value 1.
         */
        private int status;
        private String room_title;
        private String type_title;
        private int amount;
        private int reward_amount;
        /**
         * Null when the entry has no user_info object, so check it before reading the nickname or
         * avatar.
         */
        private UserInfoDTO user_info;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getRoom_title() {
            return room_title;
        }

        public String getType_title() {
            return type_title;
        }

        public int getAmount() {
            return amount;
        }

        public int getReward_amount() {
            return reward_amount;
        }

        public UserInfoDTO getUser_info() {
            return user_info;
        }

        /**
         * Nickname and avatar of the user an entry belongs to.
         */
        public static class UserInfoDTO {

            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}

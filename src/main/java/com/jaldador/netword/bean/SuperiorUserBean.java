package com.jaldador.netword.bean;

import java.util.List;

/**
 * Big winners of a room (game/winner/lists). status 1 means the prize can be claimed by
 * the user with that uid.
 */
public class SuperiorUserBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private int id;
        private int uid;
        private int status;
        private int amount;
        private int reward_amount;
        private String type_title;
        private String created_at;
        private UserInfoDTO user_info;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public int getStatus() {
            return status;
        }

        public int getAmount() {
            return amount;
        }

        public int getReward_amount() {
            return reward_amount;
        }

        public String getType_title() {
            return type_title;
        }

        public String getCreated_at() {
            return created_at;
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

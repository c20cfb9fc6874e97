package com.jaldador.netword.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Room list (game/room/index). A DataDTO is passed to the game screens as an Intent extra,
 * so it and everything nested in it are Serializable.
 */
public class GameRoomBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One room. status: -1 fault, 0 offline, 1 idle, 2 playing, 3 locked.
     */
    public static class DataDTO implements Serializable {

        private int id;
        private String image;
        private String title;
        private String subtitle;
        private int status;
        private int game_num;
        private int lookers;
        private List<LookerUsersDTO> lookerUsers;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getStatus() {
            return status;
        }

        public int getGame_num() {
            return game_num;
        }

        public int getLookers() {
            return lookers;
        }

        public List<LookerUsersDTO> getLookerUsers() {
            return lookerUsers;
        }

        /**
         * A user watching the room.
         */
        public static class LookerUsersDTO implements Serializable {

            private UserDTO user;

            public UserDTO getUser() {
                return user;
            }

            public static class UserDTO implements Serializable {

                private String avatar;

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}

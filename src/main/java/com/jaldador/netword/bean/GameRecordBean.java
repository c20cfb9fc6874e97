/*
 * Holds game history as a list of DataDTO entries, each pairing a room title and time with the
 * gold spent and points won in that game.
 */
package com.jaldador.netword.bean;

import java.util.List;

/**
 * Game history (game/play/index): gold spent and points won per game.
 */
public class GameRecordBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String room_title;
        private String created_at;
        /**
         * Gold and integral are separate counts per game. For example, 10 and 0 mean a game that
         * cost 10 gold and won nothing.
         */
        private int gold;
        private int integral;

        public String getRoom_title() {
            return room_title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getGold() {
            return gold;
        }

        public int getIntegral() {
            return integral;
        }
    }
}

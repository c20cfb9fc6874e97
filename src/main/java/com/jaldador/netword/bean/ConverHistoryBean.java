package com.jaldador.netword.bean;

import java.util.List;

/**
 * Point-to-gold exchange history (user/coins/convert_list, also the convert answer).
 */
public class ConverHistoryBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One exchange: gold gained and points spent.
     */
    public static class DataDTO {

        private int gold;
        private int integral;
        private String created_at;

        public int getGold() {
            return gold;
        }

        public int getIntegral() {
            return integral;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}

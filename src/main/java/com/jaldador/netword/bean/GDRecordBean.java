/*
 * Wraps balance history as a list of DataDTO entries. Each entry's type decides whether its coins
 * count as income or spending.
 */
package com.jaldador.netword.bean;

import java.util.List;

/**
 * Coin, diamond or voucher history (user/coins/index). type 1 is income, anything else
 * spending.
 */
public class GDRecordBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String title;
        private String created_at;
        /**
         * Type 1 shows the coins as income; 2 or any other value counts as spending.
         */
        private int type;
        /**
         * Holds the amount only, while its direction comes from type.
         */
        private int coins;

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getType() {
            return type;
        }

        public int getCoins() {
            return coins;
        }
    }
}

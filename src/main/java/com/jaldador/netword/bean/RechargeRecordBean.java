/*
 * Maps the recharge history to a list of entries filled by JSON field names, each telling which
 * currency a recharge added.
 */
package com.jaldador.netword.bean;

import java.util.List;

/**
 * Recharge history (user/coins/charge). charge_type 1 is gold, anything else diamonds.
 */
public class RechargeRecordBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String charge_title;
        private String created_at;
        private int charge_coins;
        /**
         * A missing key reads as 0, which falls under the diamonds case because only 1 means gold.
         */
        private int charge_type;

        public String getCharge_title() {
            return charge_title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getCharge_coins() {
            return charge_coins;
        }

        public int getCharge_type() {
            return charge_type;
        }
    }
}

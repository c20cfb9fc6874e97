/*
 * Wraps the data array of an invite answer in a list of entries; with no setters, values arrive
 * only through JSON mapping by field name, so names must match the keys.
 */
package com.jaldador.netword.bean;

import java.util.List;

/**
 * Invited users (user/invite/nums) or rewards earned from them (user/invite/reward).
 */
public class IncentivePeopleBean {

    /**
     * Null when the answer has no data key, so check it before iterating.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String avatar;
        private String nickname;
        private String created_at;
        private int amount;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getAmount() {
            return amount;
        }
    }
}

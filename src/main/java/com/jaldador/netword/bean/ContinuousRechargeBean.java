/*
 * Carries the continuous-recharge offer and exposes its fields only through getters. The tier list
 * is indexed by the 1-based cur_continuous.
 */
package com.jaldador.netword.bean;

import java.util.List;

/**
 * Continuous-recharge offer. cur_continuous is 1-based: the current tier is
 * list.get(cur_continuous - 1).
 */
public class ContinuousRechargeBean {

    private int can_continuous;
    /**
     * A value of 2 selects list.get(1). A value of 0 would give index -1, so check it before
     * indexing.
     */
    private int cur_continuous;
    private List<ListDTO> list;

    public int getCan_continuous() {
        return can_continuous;
    }

    public int getCur_continuous() {
        return cur_continuous;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One tier: give_bill is the extra percentage given.
     */
    public static class ListDTO {

        private int id;
        /**
         * Price is kept as a String, so callers must parse it before any arithmetic.
         */
        private String price;
        private String desc1;
        private String desc2;
        private String title;
        /**
         * An int percentage: a value of 10 means 10% extra on top of the price.
         */
        private int give_bill;

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public String getTitle() {
            return title;
        }

        public int getGive_bill() {
            return give_bill;
        }
    }
}

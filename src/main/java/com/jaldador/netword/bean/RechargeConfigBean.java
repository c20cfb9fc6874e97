package com.jaldador.netword.bean;

/**
 * Recharge bonus of the user's VIP level: give_rate percent extra.
 */
public class RechargeConfigBean {

    private String level_code;
    private int give_rate;

    public String getLevel_code() {
        return level_code;
    }

    public int getGive_rate() {
        return give_rate;
    }
}

package com.jaldador.netword.bean;

/**
 * Reward of one sign-in day.
 */
public class SignListInfoBean {

    private int coins;

    public int getCoins() {
        return coins;
    }
}

package com.jaldador.netword.bean;

/**
 * Number of coins the user put into an arcade room in the current period
 * (game/play/total).
 */
public class ArcadeGameCoinsBean {

    private int total;

    public int getTotal() {
        return total;
    }
}

package com.jaldador.netword.bean;

/**
 * The current user's own entry in a ranking. is_receive 0 means its prize is not yet
 * claimed.
 */
public class MyRankInfo {

    private int id;
    private int coins;
    private int likes;
    private int ranking;
    private int is_receive;

    public int getId() {
        return id;
    }

    public int getCoins() {
        return coins;
    }

    public int getLikes() {
        return likes;
    }

    public int getRanking() {
        return ranking;
    }

    public int getIs_receive() {
        return is_receive;
    }
}

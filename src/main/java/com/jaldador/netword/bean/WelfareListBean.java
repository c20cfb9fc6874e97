package com.jaldador.netword.bean;

/**
 * A welfare task. amount is its target; userTask is non-null once the reward was claimed.
 */
public class WelfareListBean {

    private int id;
    private String image;
    private String title;
    private int coins;
    private int amount;
    private Object userTask;
    private int available;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getCoins() {
        return coins;
    }

    public int getAmount() {
        return amount;
    }

    public Object getUserTask() {
        return userTask;
    }

    public int getAvailable() {
        return available;
    }
}

package com.jaldador.netword.bean;

/**
 * A daily or time-limited task. userTask is non-null once the reward was claimed;
 * available 0 means it cannot be claimed yet.
 */
public class EveryTaskBean {

    private int id;
    private String image;
    private String title;
    private int coins;
    private Object userTask;
    private int available;
    private String start_at;
    private String end_at;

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

    public Object getUserTask() {
        return userTask;
    }

    public int getAvailable() {
        return available;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }
}

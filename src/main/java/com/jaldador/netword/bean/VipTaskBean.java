package com.jaldador.netword.bean;

/**
 * One VIP level with its reward task and privileges. userTask is non-null once the reward
 * was claimed; available 1 means it can be claimed. Flags (can_barrage, welcome) are 1 for yes.
 */
public class VipTaskBean {

    private int id;
    private String image;
    private String title;
    private int coins;
    private Object userTask;
    private int available;
    private String rate;
    private int give_rate;
    private int can_barrage;
    private int room_multiple;
    private int welcome;
    private int room_delay;
    private int lock_time;
    private int days_coin;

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

    public String getRate() {
        return rate;
    }

    public int getGive_rate() {
        return give_rate;
    }

    public int getCan_barrage() {
        return can_barrage;
    }

    public int getRoom_multiple() {
        return room_multiple;
    }

    public int getWelcome() {
        return welcome;
    }

    public int getRoom_delay() {
        return room_delay;
    }

    public int getLock_time() {
        return lock_time;
    }

    public int getDays_coin() {
        return days_coin;
    }
}

package com.jaldador.netword.bean;

/**
 * One lock or charter plan of a pusher room. desc may be null.
 */
public class TbjLockRoomBean {

    private int id;
    private String price;
    private int coins;
    private int times;
    private String title;
    private String desc;

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public int getCoins() {
        return coins;
    }

    public int getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}

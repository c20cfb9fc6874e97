package com.jaldador.netword.bean;

import java.io.Serializable;

/**
 * A welfare task group, shown as one tab. Passed in a fragment Bundle, so Serializable.
 * amount is the user's progress, type the action used to load the group's tasks.
 */
public class WelfareTaskTitleBean implements Serializable {

    private String title;
    private String desc;
    private double amount;
    private int type;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}

package com.jaldador.netword.bean;

/**
 * Number of days the user has signed in this cycle.
 */
public class LastSignBean {

    private int days;

    public int getDays() {
        return days;
    }
}

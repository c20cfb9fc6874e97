package com.jaldador.netword.bean;

/**
 * Number of unread messages.
 */
public class MessageCountBean {

    private int nums;

    public int getNums() {
        return nums;
    }
}

package com.jaldador.netword.bean;

/**
 * Number of task rewards waiting to be claimed.
 */
public class TaskNubBean {

    private int nums;

    public int getNums() {
        return nums;
    }
}

package com.jaldador.netword.bean;

/**
 * Promotion summary: number of invited users and the amount earned.
 */
public class IncentiveInfoBean {

    private int nums;
    private String price;

    public int getNums() {
        return nums;
    }

    public String getPrice() {
        return price;
    }
}

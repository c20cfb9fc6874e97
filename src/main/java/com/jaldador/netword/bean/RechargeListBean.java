package com.jaldador.netword.bean;

/**
 * One recharge package. charge_type 1 is the first top-up, 3 has no label.
 */
public class RechargeListBean {

    private int id;
    private int charge_type;
    private int coins;
    private String price;

    public int getId() {
        return id;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public int getCoins() {
        return coins;
    }

    public String getPrice() {
        return price;
    }
}

/*
 * Same shape as the charter order: a price string and an order number, each null when absent.
 */
package com.jaldador.netword.bean;

/**
 * Recharge order created by market/charge/order.
 */
public class RechargeOrderBean {

    private String charge_price;
    private String order_no;

    public String getCharge_price() {
        return charge_price;
    }

    public String getOrder_no() {
        return order_no;
    }
}

/*
 * Holds the price exactly as the server's string, plus the order number; either is null when its
 * key is absent.
 */
package com.jaldador.netword.bean;

/**
 * Charter (contract) order created by game/contract/order.
 */
public class RechargeContralOrderBean {

    private String contract_price;
    private String order_no;

    public String getContract_price() {
        return contract_price;
    }

    public String getOrder_no() {
        return order_no;
    }
}

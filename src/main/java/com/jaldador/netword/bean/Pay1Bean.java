package com.jaldador.netword.bean;

/**
 * Alipay answer of a pay request: payInfo is the signed order string for PayTask.
 */
public class Pay1Bean {

    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}

package com.jaldador.netword.eventbus;

/**
 * Posted when WeChat reports the end of a payment.
 */
public class WxPayBus {

}

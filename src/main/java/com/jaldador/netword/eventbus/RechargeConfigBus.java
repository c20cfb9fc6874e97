package com.jaldador.netword.eventbus;

/**
 * Posted by UserInfoUtil after the recharge config has been reloaded.
 */
public class RechargeConfigBus {

}

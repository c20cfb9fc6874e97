package com.jaldador.netword.eventbus;

/**
 * Posted by UserInfoUtil after the VIP level info has been reloaded.
 */
public class VipWeightBus {

}

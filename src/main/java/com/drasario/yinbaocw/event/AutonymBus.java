package com.drasario.yinbaocw.event;

/**
 * 实名认证eventBus bean bin
 */
public class AutonymBus {
}

package com.jaldador.netword.eventbus;

/**
 * Posted by UserInfoUtil after the user info has been reloaded.
 */
public class GetNewUserInfoBus {

}

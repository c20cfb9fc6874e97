package com.jaldador.netword.eventbus;

import java.io.Serializable;

/**
 * Carries the code of a WeChat login. When the account still needs a phone number, the login
 * presenter stores the server's account id in openid and passes this object on as an Intent
 * extra, so it is Serializable.
 */
public class WxLoginBus implements Serializable {

    private String code;
    public String openid;

    public WxLoginBus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getOpenid() {
        return openid;
    }
}

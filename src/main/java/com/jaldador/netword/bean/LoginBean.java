package com.jaldador.netword.bean;

/**
 * Login answer. user_status 1 means logged in with access_token; otherwise id names the
 * WeChat account that still has to bind a phone number.
 */
public class LoginBean {

    private int user_status;
    private String access_token;
    private String id;

    public int getUser_status() {
        return user_status;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getId() {
        return id;
    }
}

package com.jaldador.netword.bean;

/**
 * Whether the user has bound an inviter code (bind_status non-zero) and which one.
 */
public class CheckInviteBean {

    private int bind_status;
    private String invite_code;

    public int getBind_status() {
        return bind_status;
    }

    public String getInvite_code() {
        return invite_code;
    }
}

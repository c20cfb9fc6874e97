/*
 * Holds thirteen configuration values, every one a String, with a getter and setter per field that
 * reads or writes it unchanged. There is no constructor taking values and no validation, so each
 * field stays null until its setter runs.
 */
package com.jaldador.netword.bean;

public class ConfigBean {

    /**
     * Field names keep their underscores and the accessor names repeat them, so renaming a field
     * means renaming its getter and setter to match.
     */
    private String room_notice;
    private String room_fault;
    private String game_rule;
    private String audio_url;
    /**
     * Stored as text even though it is named as an amount; callers must parse it and handle null
     * or non-numeric input before any arithmetic.
     */
    private String invite_amount;
    private String default_logo;
    private String charges_explain2;
    private String share_desc;
    private String share_url;
    private String fix_mobile;
    /**
     * show_update and show_android are Strings, not booleans, so any test needs equals on the text
     * and must allow for null.
     */
    private String show_update;
    private String show_android;
    private String play_type;

    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }

    public String getRoom_fault() {
        return room_fault;
    }

    public void setRoom_fault(String room_fault) {
        this.room_fault = room_fault;
    }

    public String getGame_rule() {
        return game_rule;
    }

    public void setGame_rule(String game_rule) {
        this.game_rule = game_rule;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getInvite_amount() {
        return invite_amount;
    }

    public void setInvite_amount(String invite_amount) {
        this.invite_amount = invite_amount;
    }

    public String getDefault_logo() {
        return default_logo;
    }

    public void setDefault_logo(String default_logo) {
        this.default_logo = default_logo;
    }

    public String getCharges_explain2() {
        return charges_explain2;
    }

    public void setCharges_explain2(String charges_explain2) {
        this.charges_explain2 = charges_explain2;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getFix_mobile() {
        return fix_mobile;
    }

    public void setFix_mobile(String fix_mobile) {
        this.fix_mobile = fix_mobile;
    }

    public String getShow_update() {
        return show_update;
    }

    public void setShow_update(String show_update) {
        this.show_update = show_update;
    }

    public String getShow_android() {
        return show_android;
    }

    public void setShow_android(String show_android) {
        this.show_android = show_android;
    }

    public String getPlay_type() {
        return play_type;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }
}

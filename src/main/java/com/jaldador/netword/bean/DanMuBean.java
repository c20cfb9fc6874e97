package com.jaldador.netword.bean;

/**
 * One preset barrage the user can send; its id goes into the Barrage socket message.
 */
public class DanMuBean {

    private int id;
    private String image;
    private String title;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}

package com.jaldador.netword.bean;

/**
 * One home banner. link_type 2 means url holds an article id; any other type means url is
 * opened as a link. image is the picture the banner shows.
 */
public class BannerBean {

    private int link_type;
    private String url;
    private String title;
    private String image;

    public int getLink_type() {
        return link_type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}

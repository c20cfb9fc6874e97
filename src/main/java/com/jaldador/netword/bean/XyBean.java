/*
 * Holds an agreement's title and content as strings; each is null when its key is missing.
 */
package com.jaldador.netword.bean;

/**
 * An agreement or article (site/article/show).
 */
public class XyBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

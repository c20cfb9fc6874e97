package com.jaldador.netword.bean;

/**
 * Full text of one message (site/article/show).
 */
public class MessageInfoBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Holds one entry of a grid or tab menu: a title, an icon resource id, the class name of the
 * activity to open, an optional URL, an optional tab-click listener name and an activity type. The
 * setters for url and tabClickListance return this, so they can be chained right after a
 * constructor. The other setters return nothing.
 */
package com.android.commonui.entity;

import java.io.Serializable;

public class GrildEntity implements Serializable {
    private int resId;//图片
    private String url;//跳转URL
    private String title;//标题
    private String ClassName;//跳转Act ClassName
    private String tabClickListance;//tab标签点击监听
    /**
     * Stays -1 unless the four-argument constructor or setActType gives a value, so -1 marks an
     * entry built without a type.
     */
    private int actType = -1;//跳转的act类型
    /**
     * @param title     标题
     * @param ClassName ACT类名
     * @param resId     图标
     */
    public GrildEntity(String title, String ClassName, int resId) {
        this.title = title;
        this.ClassName = ClassName;
        this.resId = resId;
    }
    /**
     * @param title     标题
     * @param ClassName ACT类名
     * @param resId     图标
     */
    public GrildEntity(String title, String ClassName, int resId, int actType) {
        this.title = title;
        this.ClassName = ClassName;
        this.resId = resId;
        this.actType = actType;
    }

    /**
     * Returns this so the call can follow construction in one expression, e.g. new GrildEntity(t,
     * c, r).setUrl(u).
     */
    public GrildEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Chainable in the same way as setUrl, so an entry can carry both a URL and a listener name:
     * new GrildEntity(t, c, r).setUrl(u).setTabClickListance(n).
     */
    public GrildEntity setTabClickListance(String tabClickListance) {
        this.tabClickListance = tabClickListance;
        return this;
    }

    public String getTabClickListance() {
        return tabClickListance;
    }

    public int getActType() {
        return actType;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}

package com.android.commonui.entity;

/**
 * An image to preview, given by its path or URL.
 */
public class ImageViewInfo {
    private String url;

    public ImageViewInfo(String url) {
        this.url = url;
    }
}
